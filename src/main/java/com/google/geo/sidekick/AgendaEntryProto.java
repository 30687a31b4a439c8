/*
 * Protocol buffer nano message classes for an agenda entry and its nested secondary-page time
 * window. Each message records which scalar fields are present in bitField0_, while nested message
 * fields count as present when they are non-null. clear() resets every field to its default,
 * writeTo and computeSerializedSize emit only present fields, and mergeFrom reads tags until input
 * ends. writeTo and computeSerializedSize must cover the same fields with the same field numbers;
 * otherwise the cached size will not match the bytes actually written.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface AgendaEntryProto {

    public static final class AgendaEntry extends
            ExtendableMessageNano<AgendaEntry> {

        /**
         * Presence bits: 0x1 is title, 0x2 is justification (field 5), and 0x4 is numEntriesToShow
         * (field 2). Bits are not in field-number order, so a new field needs the next free bit
         * and matching checks in writeTo, computeSerializedSize and mergeFrom.
         */
        private int bitField0_;
        private String title_;
        private int numEntriesToShow_;
        public SecondaryPageParameters secondaryPageParameters;
        public SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor secondaryPageHeader;
        private String justification_;

        public AgendaEntry() {
            // Delegates to clear so a new message and a reused one start from the same defaults.
            clear();
        }

        public AgendaEntry clear() {
            bitField0_ = 0;
            title_ = "";
            justification_ = "";
            numEntriesToShow_ = 0;
            secondaryPageParameters = null;
            secondaryPageHeader = null;
            // Setting unknownFieldData to null drops fields kept from earlier parses, and setting
            // cachedSize to -1 marks the serialized size as not yet computed.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending field-number order; absent scalars and null messages
            // are left out entirely.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, title_);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(2, numEntriesToShow_);
            }
            if (secondaryPageParameters != null) {
                output.writeMessage(3, secondaryPageParameters);
            }
            if (secondaryPageHeader != null) {
                output.writeMessage(4, secondaryPageHeader);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(5, justification_);
            }
            // The superclass then writes any unknown fields saved by storeUnknownField, so fields
            // this class does not know survive a parse-then-write round trip.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Starts from the superclass size, which covers unknown fields, then adds tag and
            // payload bytes for each field that writeTo would emit.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        1, title_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, numEntriesToShow_);
            }
            if (secondaryPageParameters != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        3, secondaryPageParameters);
            }
            if (secondaryPageHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        4, secondaryPageHeader);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        5, justification_);
            }
            return size;
        }

        public AgendaEntry mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type: 10 is field 1 length-delimited
                // (1<<3|2), 16 is field 2 as a varint (2<<3|0), and 26, 34 and 42 are fields 3 to
                // 5 length-delimited. A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    title_ = input.readString();
                    bitField0_ |= 0x1;
                    break;
                case 16:
                    numEntriesToShow_ = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                case 26:
                    // An existing nested message is reused rather than replaced, so a second
                    // occurrence of field 3 merges into the first.
                    if (secondaryPageParameters == null) {
                        secondaryPageParameters = new SecondaryPageParameters();
                    }
                    input.readMessage(secondaryPageParameters);
                    break;
                case 34:
                    if (secondaryPageHeader == null) {
                        secondaryPageHeader = new SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor();
                    }
                    input.readMessage(secondaryPageHeader);
                    break;
                case 42:
                    justification_ = input.readString();
                    bitField0_ |= 0x2;
                    break;
                default:
                    // Unrecognized tags are skipped and stored for writeTo; a false return ends
                    // parsing early.
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static final class SecondaryPageParameters extends
                ExtendableMessageNano<SecondaryPageParameters> {

            /**
             * Presence bits: 0x1 is earliestStartTimeMs_ and 0x2 is latestStartTimeMs_.
             */
            private int bitField0_;
            private long earliestStartTimeMs_;
            private long latestStartTimeMs_;

            public SecondaryPageParameters() {
                clear();
            }

            public SecondaryPageParameters clear() {
                bitField0_ = 0;
                earliestStartTimeMs_ = 0L;
                latestStartTimeMs_ = 0L;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    output.writeInt64(1, earliestStartTimeMs_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    output.writeInt64(2, latestStartTimeMs_);
                }
                super.writeTo(output);
            }

            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(
                            1, earliestStartTimeMs_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(
                            2, latestStartTimeMs_);
                }
                return size;
            }

            public SecondaryPageParameters mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 and tag 16 is field 2, both varints read as signed 64-bit
                    // values.
                    case 8:
                        earliestStartTimeMs_ = input.readInt64();
                        bitField0_ |= 0x1;
                        break;
                    case 16:
                        latestStartTimeMs_ = input.readInt64();
                        bitField0_ |= 0x2;
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }

        }

    }

}
