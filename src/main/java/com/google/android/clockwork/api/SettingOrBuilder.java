/*
 * Empty interface implemented by both Setting and Setting$Builder.
 */
package com.google.android.clockwork.api;

public interface SettingOrBuilder {
}
