/*
 * Interface with no methods or constants, so implementing it requires nothing.
 */
package com.google.android.clockwork.api;

public interface SettingApiOrBuilder {
}
