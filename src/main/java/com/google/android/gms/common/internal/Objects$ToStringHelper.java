/*
 * Renders the collected entries after the simple class name of zzb, inside braces and separated by
 * ", ".
 */
package com.google.android.gms.common.internal;

import androidx.collection.MutableObjectList$$ExternalSyntheticOutline0;

import java.util.ArrayList;
import java.util.List;

public final class Objects$ToStringHelper {
    public List zza;
    public Object zzb;

    public final void add(Object value, String name) {
        // String.valueOf maps a null value to the text null.
        String entry = MutableObjectList$$ExternalSyntheticOutline0.m(name, "=", String.valueOf(value));
        zza.add(entry);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(100);
        builder.append(zzb.getClass().getSimpleName());
        builder.append('{');
        ArrayList values = (ArrayList) this.zza;
        int size = values.size();
        for (int i = 0; i < size; i++) {
            builder.append((String) values.get(i));
            // No separator follows the last entry. For class Foo with entries e1 and e2 the result
            // is Foo{e1, e2}, and with no entries it is Foo{}.
            if (i < size - 1) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }
}
