/*
 * Declares no methods; Status and Status$Builder implement it as a common type.
 */
package com.google.android.clockwork.api.common.setup;

public interface StatusOrBuilder {
}
