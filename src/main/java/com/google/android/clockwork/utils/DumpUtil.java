/*
 * Writes the state of registered Dumpable objects to a PrintWriter as a diagnostic dump. Arguments
 * choose verbose output and name filters. Each live object whose name matches gets a banner, its
 * name and its own dumpState output. Any Throwable is reported as a single line instead of
 * propagating.
 */
package com.google.android.clockwork.utils;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DumpUtil {
    /**
     * Dumps dumpables for the given {@code args}.
     */
    public static void dumpDumpables(Map<String, WeakReference<Dumpable>> namesAndDumpables,
            PrintWriter fout, String[] args) {
        try {
            boolean verbose = false;
            Set<String> nameFilters = new HashSet<>();
            for (String arg : args) {
                // verbose or -v, in any case, turns on verbose output; every other argument
                // becomes a lowercase name filter.
                if ("verbose".equalsIgnoreCase(arg) || "-v".equalsIgnoreCase(arg)) {
                    verbose = true;
                } else {
                    nameFilters.add(arg.toLowerCase());
                }
            }

            IndentingPrintWriter ipw = new IndentingPrintWriter(fout, "  ");
            for (Map.Entry<String, WeakReference<Dumpable>> nameAndDumpableRef :
                    namesAndDumpables.entrySet()) {
                // Objects already garbage collected leave a cleared reference and are skipped.
                Dumpable dumpable = nameAndDumpableRef.getValue().get();
                if (dumpable != null && matchesNameFilters(nameFilters, nameAndDumpableRef.getKey())) {
                    ipw.println("#####################################");
                    ipw.println(nameAndDumpableRef.getKey());
                    dumpable.dumpState(ipw, verbose);
                    ipw.println();
                }
            }
            ipw.flush();
        } catch (Throwable e) {
            fout.println("caught exception while dumping" + e.getMessage());
        }
    }

    private static boolean matchesNameFilters(Set<String> nameFilters, String name) {
        // With no filters, every name matches.
        if (nameFilters.isEmpty()) {
            return true;
        }
        String nameLower = name.toLowerCase();
        for (String nameFilter : nameFilters) {
            // Matching is a case-insensitive substring test, so the filter user selects
            // UserSettingsManager.
            if (nameLower.contains(nameFilter)) {
                return true;
            }
        }
        return false;
    }
}
