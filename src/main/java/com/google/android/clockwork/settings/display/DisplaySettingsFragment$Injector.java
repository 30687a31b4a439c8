/*
 * Empty class that the fragment creates by default and can also receive through its second
 * constructor.
 */
package com.google.android.clockwork.settings.display;

public class DisplaySettingsFragment$Injector {
}
