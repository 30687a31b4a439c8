/*
 * Declares an interface with no methods; DefaultSystemInfoManager implements it and adds fetch
 * itself.
 */
package com.google.android.clockwork.settings.utils;

public interface SystemInfoManager {
}
