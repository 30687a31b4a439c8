/*
 * Writes SetupMessages to an output stream, each framed as a 4-byte big-endian length followed by
 * the serialized message, the same framing ProtoStreamReader parses. A DefaultStreamWriter built
 * in the constructor does the actual writes on a single background executor. Its state changes and
 * errors are passed to the connection listener until close clears that listener.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.stream;

import android.os.Handler;

import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.streams.DefaultStreamWriter;
import com.google.android.clockwork.common.streams.StreamStateListener;
import com.google.android.clockwork.setup.common.setup.protocomm.ConnectionStateListener;
import com.google.android.clockwork.setup.common.setup.protocomm.Writer;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * A stream writer which writes SetupMessages to the stream
 */
public class ProtoStreamWriter implements Writer {
    public final DefaultStreamWriter writer;
    public ConnectionStateListener connectionListener;

    /**
     * Passes the writer's state changes and errors to the connection listener as fixed codes,
     * without logging.
     */
    public final StreamStateListener streamStateListener = new StreamStateListener() {
        @Override
        public void onStreamStateChanged() {
            // Reads the field once into a local, since close may set it to null at any time.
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

    public ProtoStreamWriter(IExecutors executors, OutputStream outputStream,
            ConnectionStateListener connectionListener) {
        new Handler();
        DefaultStreamWriter writer = new DefaultStreamWriter();
        writer.mLock = new Object();
        writer.mClosed = false;
        writer.mExecutor = executors.newSingleThreadBackgroundExecutor("StreamWriter");
        writer.mStream = outputStream;
        writer.mStateListener = streamStateListener;
        writer.mName = "ProtoStreamWriter";
        writer.mLogId = LogUtil.instancePrefix(writer, "ProtoStreamWriter");
        this.writer = writer;
        this.connectionListener = connectionListener;
    }

    @Override
    public void close() throws IOException {
        // Drops the listener before closing the writer, so shutdown events are not reported.
        connectionListener = null;
        writer.close();
    }

    /** Writes the message prefixed with its 4-byte size. */
    @Override
    public void doWrite(SetupMessage message) {
        LogUtil.logDOrNotUser("ProtoStreamWriter", "write");

        // Builds the whole frame in one array. For example, a 10-byte message gives a 14-byte
        // array whose first four bytes are 0, 0, 0, 10.
        int size = message.getSerializedSize();
        ByteBuffer buffer = ByteBuffer.allocate(4 + size);
        buffer.putInt(size);
        byte[] bytes = buffer.array();
        try {
            // Serializes directly into the array, starting after the prefix and limited to exactly
            // size bytes.
            message.writeTo(CodedOutputStream.newInstance(bytes, 4, size));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The whole frame goes out in a single write call, so its prefix and body are written
        // together.
        writer.write(bytes, null);
    }
}
