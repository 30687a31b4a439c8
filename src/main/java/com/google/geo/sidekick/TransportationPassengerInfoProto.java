/*
 * Holds one passenger's booking details as a protobuf nano message with five optional string
 * fields. Each field sets a bit in bitField0_ when parsed, and writeTo and computeSerializedSize
 * emit or count only the fields whose bit is set, in the same order. emptyArray supplies a lazily
 * created, shared zero-length array for holders of repeated instances.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface TransportationPassengerInfoProto {
    public final class TransportationPassengerInfo extends
            ExtendableMessageNano<TransportationPassengerInfo> {
        /**
         * Zero-length array shared by all callers; volatile so that a thread seeing it non-null
         * also sees the fully built array.
         */
        private static volatile TransportationPassengerInfo[] _emptyArray;
        private String seatClass_;
        /**
         * Presence bits in field order, from 0x1 for passengerName_ (field 1) up to 0x10 for
         * waitlistStatus_ (field 5).
         */
        private int bitField0_;
        private String seatNumber_;
        private String passengerName_;
        private String waitlistStatus_;
        private String carriageNumber_;

        /**
         * Uses double-checked locking on the library's shared lock. The unsynchronized test avoids
         * locking once the array exists, and the second test inside the lock stops two threads
         * from each assigning a new array.
         */
        public static TransportationPassengerInfo[] emptyArray() {
            if (TransportationPassengerInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (TransportationPassengerInfo._emptyArray == null) {
                        TransportationPassengerInfo._emptyArray = new TransportationPassengerInfo[0];
                    }
                }
            }
            return TransportationPassengerInfo._emptyArray;
        }

        public TransportationPassengerInfo() {
            this.clear();
        }

        /**
         * Empties all five strings and clears their bits, so a reused instance serializes to
         * nothing until new data is merged; cachedSize -1 forces the size to be recomputed.
         */
        public TransportationPassengerInfo clear() {
            this.bitField0_ = 0;
            this.passengerName_ = "";
            this.carriageNumber_ = "";
            this.seatNumber_ = "";
            this.seatClass_ = "";
            this.waitlistStatus_ = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeString(1, this.passengerName_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.writeString(2, this.carriageNumber_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                output.writeString(3, this.seatNumber_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                output.writeString(4, this.seatClass_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                output.writeString(5, this.waitlistStatus_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.passengerName_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.carriageNumber_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.seatNumber_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.seatClass_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.waitlistStatus_);
            }
            return size;
        }

        @Override
        public TransportationPassengerInfo mergeFrom(final CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // Other tags are kept through storeUnknownField and later re-emitted by
                    // super.writeTo; a false return ends parsing.
                    default: {
                        if (!this.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    // Tags 10 to 42 in steps of 8 are fields 1 to 5 with wire type 2, the
                    // length-delimited string form.
                    case 10: {
                        this.passengerName_ = input.readString();
                        this.bitField0_ |= 0x1;
                        continue;
                    }
                    case 18: {
                        this.carriageNumber_ = input.readString();
                        this.bitField0_ |= 0x2;
                        continue;
                    }
                    case 26: {
                        this.seatNumber_ = input.readString();
                        this.bitField0_ |= 0x4;
                        continue;
                    }
                    case 34: {
                        this.seatClass_ = input.readString();
                        this.bitField0_ |= 0x8;
                        continue;
                    }
                    case 42: {
                        this.waitlistStatus_ = input.readString();
                        this.bitField0_ |= 0x10;
                        continue;
                    }
                }
            }
        }
    }
}
