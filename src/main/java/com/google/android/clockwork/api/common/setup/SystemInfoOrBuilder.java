/*
 * Declares no methods and carries no state; it acts purely as a type.
 */
package com.google.android.clockwork.api.common.setup;

public interface SystemInfoOrBuilder {
}
