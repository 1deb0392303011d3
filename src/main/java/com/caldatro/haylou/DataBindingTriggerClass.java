/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldatro.haylou;

public class DataBindingTriggerClass { }
