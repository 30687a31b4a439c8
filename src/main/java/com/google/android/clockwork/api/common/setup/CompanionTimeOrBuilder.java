/*
 * Empty marker interface shared by CompanionTime and CompanionTime.Builder; declares no methods.
 */
package com.google.android.clockwork.api.common.setup;

public interface CompanionTimeOrBuilder {
}
