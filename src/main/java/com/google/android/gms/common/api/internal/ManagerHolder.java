/*
 * Carries a back-reference to the PendingResultTracker that creates it.
 */
package com.google.android.gms.common.api.internal;

public final class ManagerHolder {
	public PendingResultTracker manager;
}
