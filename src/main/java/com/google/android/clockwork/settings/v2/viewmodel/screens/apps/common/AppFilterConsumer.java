/*
 * Declares an interface with no members, so implementing it adds no methods to write.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common;

public interface AppFilterConsumer {
}
