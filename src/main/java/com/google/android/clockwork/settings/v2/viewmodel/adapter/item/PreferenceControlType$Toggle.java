/*
 * A control type that carries one boolean flag, with value semantics: toggles with the same
 * enabled value are equal and hash alike.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

public final class PreferenceControlType$Toggle implements PreferenceControlType {
    /**
     * Set once at construction, this flag alone decides equality, hash code and the string form.
     */
    public final boolean enabled;

    public PreferenceControlType$Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceControlType$Toggle)) {
            return false;
        }
        return this.enabled == ((PreferenceControlType$Toggle) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "Toggle(enabled=" + this.enabled + ")";
    }
}
