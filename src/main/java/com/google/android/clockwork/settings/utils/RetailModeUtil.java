/*
 * Declares a class with no members beyond its implicit default constructor.
 */
package com.google.android.clockwork.settings.utils;

public class RetailModeUtil {

}
