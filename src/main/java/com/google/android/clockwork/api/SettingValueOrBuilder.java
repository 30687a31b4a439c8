/*
 * Empty interface implemented by SettingValue and SettingValue$Builder.
 */
package com.google.android.clockwork.api;

public interface SettingValueOrBuilder {
}
