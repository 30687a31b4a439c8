/*
 * An empty class; App's static initializer creates one instance of it.
 */
package com.google.android.clockwork.api;

class AppConstructorAccess {
   public AppConstructorAccess() {}
}
