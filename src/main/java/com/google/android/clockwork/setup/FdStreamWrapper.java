/*
 * Public class declaring no fields, methods or constructors of its own.
 */
package com.google.android.clockwork.setup;

public class FdStreamWrapper {
}
