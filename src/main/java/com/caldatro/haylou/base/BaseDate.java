/*
 * Abstract base whose subclasses define how a picker view is shown.
 */
package com.caldatro.haylou.base;

public abstract class BaseDate {
    public abstract void showPickerView();
}
