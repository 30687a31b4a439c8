/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.google.android.clockwork.companionrelay;

public class Constants {}
