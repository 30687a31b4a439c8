/*
 * Turns raw bytes from an input stream into SetupMessages and passes each one to the controller
 * held by the reader callback. A DefaultStreamReader, configured by hand in the constructor, reads
 * the stream on its own background executor and hands each chunk to onRead. onRead rebuilds frames
 * made of a 4-byte big-endian length followed by that many message bytes. Its parse state lives in
 * the sizeBuffer, protoSize and protoBuffer fields, so one frame can span many chunks and one
 * chunk can hold many frames. read must be called before data arrives, because onRead uses the
 * callback it stores.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.stream;

import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.streams.DefaultStreamReader;
import com.google.android.clockwork.common.streams.StreamReader$Callback;
import com.google.android.clockwork.common.streams.StreamStateListener;
import com.google.android.clockwork.setup.common.setup.comm.SetupMessageParser;
import com.google.android.clockwork.setup.common.setup.protocomm.BaseController;
import com.google.android.clockwork.setup.common.setup.protocomm.ConnectionStateListener;
import com.google.android.clockwork.setup.common.setup.protocomm.ProtoParser;
import com.google.android.clockwork.setup.common.setup.protocomm.Reader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A stream reader which reads SetupMessages from the stream and passes them up to the controller
 */
public class ProtoStreamReader implements Reader, StreamReader$Callback {
    public final ProtoParser parser;
    public final DefaultStreamReader reader;
    public BaseController.ReaderCallback callback;
    public ConnectionStateListener connectionListener;

    /**
     * Passed to the stream reader so that its state changes and errors reach the connection
     * listener as fixed state and error codes.
     */
    public final StreamStateListener streamStateListener = new StreamStateListener() {
        @Override
        public void onStreamStateChanged() {
            LogUtil.logDOrNotUser(
                    "ProtoStreamReader",
                    "onStreamStateChanged - state: %d",
                    2);
            // Copies the field to a local first, because close sets it to null, and checks for
            // null so that events after close are dropped.
            ConnectionStateListener listener = connectionListener;
            if (listener != null) {
                listener.onStateChanged(1);
            }
        }

        @Override
        public void onError() {
            ConnectionStateListener listener = connectionListener;
            if (listener != null) {
                listener.onError(3);
            }
        }
    };

    /**
     * Collects the 4 length bytes, which may arrive split across several chunks.
     */
    public final ByteBuffer sizeBuffer = ByteBuffer.allocate(4);
    /**
     * Null while a length prefix is still being read; once set, it holds the body length of the
     * current frame.
     */
    public Integer protoSize;
    /**
     * Collects the current frame's body; its capacity never exceeds protoSize, so it is full
     * exactly when the frame is complete.
     */
    public ByteBuffer protoBuffer;

    public ProtoStreamReader(SetupMessageParser parser, IExecutors executors,
            InputStream inputStream, ConnectionStateListener connectionListener) {
        this.parser = parser;
        this.connectionListener = connectionListener;
        // The fields are set directly with a 1024-byte read size and a single background thread,
        // so chunks reach onRead one at a time and in order.
        DefaultStreamReader reader = new DefaultStreamReader();
        reader.mLock = new Object();
        reader.mClosed = false;
        reader.mExecutor = executors.newSingleThreadBackgroundExecutor("StreamReader");
        reader.mStream = inputStream;
        reader.mBufferSize = 1024;
        reader.mListener = streamStateListener;
        reader.mName = "ProtoStreamReader";
        reader.mLogId = LogUtil.instancePrefix(reader, "ProtoStreamReader");
        this.reader = reader;
    }

    @Override
    public void close() throws IOException {
        // Clears the listener before closing, so state or error events raised while the reader
        // shuts down are not forwarded.
        connectionListener = null;
        reader.close();
    }

    /** Splits the incoming bytes into size-prefixed messages. */
    public void onRead(byte[] bytes) {
        int offset = 0;
        while (offset < bytes.length) {
            // In the header phase, only as many bytes are taken as the length prefix still needs,
            // and the rest of the chunk is left for the body.
            if (protoSize == null) {
                int toCopy = Math.min(bytes.length - offset,
                        sizeBuffer.capacity() - sizeBuffer.position());
                sizeBuffer.put(bytes, offset, toCopy);
                offset += toCopy;
                if (sizeBuffer.position() == sizeBuffer.capacity()) {
                    // Reads the length with an absolute get, so the position stays at 4 until
                    // rewind sets it back to 0 for the next frame.
                    protoSize = sizeBuffer.getInt(0);
                    sizeBuffer.rewind();
                    if (protoSize < 0) {
                        throw new IllegalStateException("malformed stream");
                    }
                    // Allocates only what this chunk can supply. For example, if a 10-byte chunk
                    // holds a 4-byte header for size 100, the buffer starts at 6 bytes and is
                    // grown later; a size of 0 gives an empty body that is parsed in the same
                    // pass.
                    protoBuffer = ByteBuffer.allocate(Math.min(protoSize, bytes.length - offset));
                }
            }
            if (protoBuffer != null) {
                int toCopy = Math.min(bytes.length - offset,
                        protoSize - protoBuffer.position());
                ensureCapacity(toCopy);
                protoBuffer.put(bytes, offset, toCopy);
                offset += toCopy;
                // Capacity is at most protoSize, so the buffer is full at this point and array()
                // holds exactly the message bytes.
                if (protoBuffer.position() == protoSize) {
                    try {
                        SetupMessage message = parser.parse(protoBuffer.array());
                        BaseController controller = callback.controller;
                        LogUtil.logDOrNotUser("ProtoCommController", "onMessage");
                        controller.handleMessage(message);
                    } catch (IOException e) {
                        throw new IllegalStateException("malformed stream", e);
                    }
                    // Resets both fields so the next bytes are read as a new length prefix.
                    protoSize = null;
                    protoBuffer = null;
                }
            }
        }
    }

    /**
     * Grows the buffer to at least the needed size, doubling where that helps but never past
     * protoSize. For example, with capacity 6, position 6 and 94 more bytes of a 100-byte body, it
     * gets max(100, min(100, 12)) = 100.
     */
    private void ensureCapacity(int additional) {
        int required = protoBuffer.position() + additional;
        if (required > protoBuffer.capacity()) {
            // Doubles in a long so that a large capacity cannot overflow; the result is capped by
            // protoSize, so the int cast is exact.
            long doubled = 2L * protoBuffer.capacity();
            int grown = (int) Math.max(required, Math.min(protoSize, doubled));
            ByteBuffer larger = ByteBuffer.allocate(grown);
            // flip limits the old buffer to the bytes written so far, and put copies them, leaving
            // the new buffer's position where the old one was.
            protoBuffer.flip();
            larger.put(protoBuffer);
            protoBuffer = larger;
        }
    }

    /** Starts reading messages and hands each one to the callback's controller. */
    @Override
    public void read(BaseController.ReaderCallback callback) {
        // The callback is stored before reading starts, because onRead dereferences it for every
        // complete message.
        this.callback = callback;
        reader.read(this);
    }
}
