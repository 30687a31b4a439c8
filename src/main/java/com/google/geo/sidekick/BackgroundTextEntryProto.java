/*
 * Wraps one optional nested TemplatedString in field 1, and its presence is a non-null text
 * reference rather than a bit. mergeFrom parses into the existing object or into a new one.
 * writeTo emits it as a length-delimited message, and computeSerializedSize counts the same bytes
 * so the two stay in step.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface BackgroundTextEntryProto {
    public static final class BackgroundTextEntry extends ExtendableMessageNano<BackgroundTextEntry> {
        public TemplatedStringProto.TemplatedString text;

        public BackgroundTextEntry() {
            this.clear();
        }

        public BackgroundTextEntry clear() {
            this.text = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.text != null) {
                codedOutputByteBufferNano.writeMessage(1, this.text);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int total = size;
            if (this.text != null) {
                total = size + CodedOutputByteBufferNano.computeMessageSize(1, this.text);
            }
            return total;
        }

        @Override
        public BackgroundTextEntry mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            block3 : do {
                int tag;
                // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2). Unknown tags are
                // kept by storeUnknownField, and a false return from it ends parsing with what has
                // been read so far.
                while ((tag = codedInputByteBufferNano.readTag()) != 0) {
                    switch (tag) {
                        default: {
                            if (!this.storeUnknownField(codedInputByteBufferNano, tag)) break block3;
                            continue block3;
                        }
                        case 10: 
                    }
                    // Reusing an existing text merges the new fields into it, so a repeated field
                    // 1 on the wire combines with the earlier one instead of replacing it.
                    if (this.text == null) {
                        this.text = new TemplatedStringProto.TemplatedString();
                    }
                    codedInputByteBufferNano.readMessage(this.text);
                }
                break;
            } while (true);
            return this;
        }
    }

}
