/*
 * Holds a task's display name as one string, and equality, hash code and toString all rest on that
 * string alone.
 */
package com.google.android.clockwork.common.concurrent;

public final class CwTaskName {
    public String mName;

    public CwTaskName(Class cls, String prefix) {
        // For example, (Foo.class, "Unnamed") gives "Unnamed:com.example.Foo".
        this.mName = prefix + ":" + cls.getName();
    }

    /**
     * Leaves mName null, so mName must be set before equals, hashCode or toString is used.
     */
    public CwTaskName() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Demands the exact class, so a subclass instance never equals a CwTaskName.
        return obj != null && CwTaskName.class == obj.getClass() && this.mName.equals(((CwTaskName) obj).mName);
    }

    public final int hashCode() {
        return this.mName.hashCode();
    }

    public final String toString() {
        return this.mName;
    }
}
