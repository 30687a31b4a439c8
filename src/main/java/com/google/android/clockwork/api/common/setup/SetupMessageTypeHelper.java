/*
 * Has only an empty constructor; SetupMessage$Type's static initializer creates one instance of
 * it.
 */
package com.google.android.clockwork.api.common.setup;

class SetupMessageTypeHelper {
  SetupMessageTypeHelper() {}
}
