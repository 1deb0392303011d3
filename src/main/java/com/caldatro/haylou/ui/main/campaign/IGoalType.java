/*
 * Marks a goal screen by the GoalType it edits.
 */
package com.caldatro.haylou.ui.main.campaign;

public interface IGoalType {
    GoalType goalType();
}
