/*
 * Declares a listener interface that has no methods to implement.
 */
package com.google.android.clockwork.settings.system;

public interface DatePickerPreference$DateSelectedListener {
}
