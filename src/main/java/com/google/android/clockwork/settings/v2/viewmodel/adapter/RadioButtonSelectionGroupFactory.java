/*
 * Declares an abstract type with no members, so subclasses inherit nothing.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter;

public abstract class RadioButtonSelectionGroupFactory {}
