package com.google.android.clockwork.utils;

import java.io.Writer;

/** A print writer that indents each line by the current indent (see android.util's). */
public class IndentingPrintWriter extends android.util.IndentingPrintWriter {
    public IndentingPrintWriter(Writer writer, String singleIndent) {
        super(writer, singleIndent);
    }
}
