/*
 * Holds no members, and the private constructor keeps the class from being instantiated.
 */
package com.google.android.clockwork.actions;

public final class ActionsConstants {
   private ActionsConstants() {}
}
