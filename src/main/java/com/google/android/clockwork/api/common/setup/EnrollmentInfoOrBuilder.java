/*
 * Marker interface with no methods, implemented by EnrollmentInfo and its builder.
 */
package com.google.android.clockwork.api.common.setup;

public interface EnrollmentInfoOrBuilder {
}
