/*
 * Holds no constants, and the private constructor prevents instantiation.
 */
package com.google.android.clockwork.settings.common;

public final class JobIds {

  private JobIds() {}

}
