/*
 * Each pipeBytes call moves the bytes from one read of the input stream to the output stream
 * through a buffer the caller supplies. Verbose logging goes under the given tag.
 */
package com.google.android.apps.wearable.adboverbluetooth;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BytePiper {
    private final String mTag;
    private final InputStream mInput;
    private final byte[] mBuff;
    private final OutputStream mOutput;

    public BytePiper(String tag, byte[] buff, InputStream input, OutputStream output) {
        mTag = tag;
        mBuff = buff;
        mInput = input;
        mOutput = output;
    }

    public void pipeBytes() throws IOException {
        if (Log.isLoggable(mTag, Log.VERBOSE)) Log.v(mTag, "about to read bytes");

        // A single read may fill only part of the buffer, so it takes repeated calls to move a
        // whole stream.
        int bytesRead = mInput.read(mBuff);

        if (Log.isLoggable(mTag, Log.VERBOSE)) Log.v(mTag, "read bytecount " + bytesRead);

        // End of stream (-1) is raised as an IOException rather than turned into an empty write.
        if (bytesRead < 0) {
            throw new IOException("Read " + bytesRead + ", stream closed");
        }

        if (Log.isLoggable(mTag, Log.VERBOSE)) Log.v(mTag, "before writing");
        mOutput.write(mBuff, 0, bytesRead);
        if (Log.isLoggable(mTag, Log.VERBOSE)) Log.v(mTag, "after writing");
    }
}
