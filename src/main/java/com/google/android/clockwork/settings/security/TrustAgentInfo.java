/*
 * Holds one trust agent's component name and display label; equality and ordering both compare
 * only the component name, so two entries with different labels but the same component count as
 * the same agent.
 */
package com.google.android.clockwork.settings.security;

import android.content.ComponentName;

public class TrustAgentInfo implements Comparable {
    public ComponentName mComponentName;
    public CharSequence mLabel;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TrustAgentInfo)) {
            return false;
        }
        return this.mComponentName.equals(((TrustAgentInfo) obj).mComponentName);
    }

    @Override
    public final int compareTo(Object obj) {
        TrustAgentInfo other = (TrustAgentInfo) obj;
        return mComponentName.compareTo(other.mComponentName);
    }
}
