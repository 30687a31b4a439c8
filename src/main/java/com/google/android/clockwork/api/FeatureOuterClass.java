/*
 * A holder with no members; its private constructor keeps the class from being instantiated.
 */
package com.google.android.clockwork.api;

public final class FeatureOuterClass {
   private FeatureOuterClass() {}
}
