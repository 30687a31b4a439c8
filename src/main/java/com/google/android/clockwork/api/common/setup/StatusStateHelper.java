/*
 * Has only an empty constructor; Status$State's static initializer creates one instance of it.
 */
package com.google.android.clockwork.api.common.setup;

class StatusStateHelper {
  StatusStateHelper() {}
}
