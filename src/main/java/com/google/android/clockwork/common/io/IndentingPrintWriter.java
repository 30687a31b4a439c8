package com.google.android.clockwork.common.io;

import java.io.Writer;

/** PrintWriter for dumps that indents each line by the current level, two spaces a level. */
public class IndentingPrintWriter extends android.util.IndentingPrintWriter {
    public IndentingPrintWriter(Writer writer) {
        super(writer, "  ");
    }
}
