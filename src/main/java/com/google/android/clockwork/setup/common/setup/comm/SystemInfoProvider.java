/*
 * Empty interface, so implementing it adds no methods to a class.
 */
package com.google.android.clockwork.setup.common.setup.comm;

public interface SystemInfoProvider {
}
