/*
 * Empty interface shared by Certificate and its builder.
 */
package com.google.android.clockwork.api.common.remoteevent;

public interface CertificateOrBuilder {
}
