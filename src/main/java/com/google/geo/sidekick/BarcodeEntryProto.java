/*
 * Models a barcode entry as a nano protobuf message: an optional photo (field 1), an optional
 * action URL string (field 2) and an optional nested FlightBoardingPass (field 3) that carries
 * boarding-pass strings, a departure time, two 0-or-1 codes and a repeated list of GmailReference
 * messages. Both classes follow the same cycle. clear resets every field and presence marker, and
 * mergeFrom reads tags until end of input or an unstored tag. computeSerializedSize predicts the
 * byte count, and writeTo emits the set fields in field-number order followed by kept unknown
 * fields. Strings and scalars track presence in a bitField0_ bit, nested messages by a non-null
 * reference, and the repeated list by its array length.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BarcodeEntryProto {
    /**
     * barcode and flightBoardingPass count as present when non-null. actionUrl_ uses bit 1 of
     * bitField0_ instead, because its reset value is an empty string, which is also a value that
     * can be read.
     */
    public static final class BarcodeEntry extends ExtendableMessageNano<BarcodeEntry> {
        public PhotoProto.Photo barcode;
        private int bitField0_;
        private String actionUrl_;
        public FlightBoardingPass flightBoardingPass;

        public BarcodeEntry() {
            this.clear();
        }

        public BarcodeEntry clear() {
            this.bitField0_ = 0;
            this.barcode = null;
            // actionUrl_ starts empty with its presence bit cleared, so writeTo omits it until
            // mergeFrom reads field 2.
            this.actionUrl_ = "";
            this.flightBoardingPass = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Fields go out in ascending field number, 1, 2, 3. The superclass call then appends
            // any unknown fields that storeUnknownField kept during parsing.
            if (this.barcode != null) {
                codedOutputByteBufferNano.writeMessage(1, this.barcode);
            }
            if ((this.bitField0_ & 1) != 0) {
                codedOutputByteBufferNano.writeString(2, this.actionUrl_);
            }
            if (this.flightBoardingPass != null) {
                codedOutputByteBufferNano.writeMessage(3, this.flightBoardingPass);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each guard matches the one in writeTo. An enclosing message takes this message's
            // length prefix from this sum, so any mismatch with the bytes actually written would
            // corrupt the output.
            if (this.barcode != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.barcode);
            }
            int total = size;
            if ((this.bitField0_ & 1) != 0) {
                total = size + CodedOutputByteBufferNano.computeStringSize(2, this.actionUrl_);
            }
            size = total;
            if (this.flightBoardingPass != null) {
                size = total + CodedOutputByteBufferNano.computeMessageSize(3, this.flightBoardingPass);
            }
            return size;
        }

        @Override
        public BarcodeEntry mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            block5 : do {
                int tag;
                while ((tag = codedInputByteBufferNano.readTag()) != 0) {
                    // Tags are field << 3 | wire type, so 10, 18 and 26 are fields 1, 2 and 3, all
                    // length-delimited. Case order has no effect, and tag 10 falls out of the
                    // switch to the barcode code below.
                    switch (tag) {
                        default: {
                            // A false return from storeUnknownField ends parsing with the fields
                            // read so far. A true return jumps back to read the next tag.
                            if (!this.storeUnknownField(codedInputByteBufferNano, tag)) break block5;
                            continue block5;
                        }
                        case 26: {
                            // A second field 3 on the wire merges into the same boarding pass
                            // object instead of replacing it.
                            if (this.flightBoardingPass == null) {
                                this.flightBoardingPass = new FlightBoardingPass();
                            }
                            codedInputByteBufferNano.readMessage(this.flightBoardingPass);
                            continue;
                        }
                        case 18: {
                            // The last field 2 wins, and the bit stays set even when the string
                            // read is empty.
                            this.actionUrl_ = codedInputByteBufferNano.readString();
                            this.bitField0_ |= 1;
                            continue;
                        }
                        case 10: 
                    }
                    // The photo is created on the first field 1, and later field 1 occurrences
                    // merge into it.
                    if (this.barcode == null) {
                        this.barcode = new PhotoProto.Photo();
                    }
                    codedInputByteBufferNano.readMessage(this.barcode);
                }
                break;
            } while (true);
            return this;
        }

        /**
         * Presence bits in bitField0_ don't follow field numbers: airlineCode_ (field 12) uses 2,
         * and parserSourceBitmap_ (field 25) uses 1024. Look up each mask in mergeFrom rather than
         * deriving it from the field number. Twenty-six bits, 1 through 33554432, are in use, and
         * gmailReference has no bit.
         */
        public static final class FlightBoardingPass extends ExtendableMessageNano<FlightBoardingPass> {
            private int bitField0_;
            private String airlineName_;
            private String airlineCode_;
            private String flightNumber_;
            private String airportCode_;
            private String passengerName_;
            private String terminal_;
            private String gate_;
            private String seat_;
            private String group_;
            private String boardingTime_;
            /**
             * Repeated field 10. clear sets it to an empty array rather than null, and mergeFrom
             * grows it by appending.
             */
            public GmailReferenceProto.GmailReference[] gmailReference;
            /**
             * Field 25 is kept as a plain int32 with no value check, unlike securityProgram_ and
             * boardingPolicy_.
             */
            private int parserSourceBitmap_;
            private String manageFlightUrl_;
            private String additionalTicketText_;
            private String operatingAirlineName_;
            private String operatingAirlineCode_;
            private String arrivalAirportCode_;
            /**
             * Field 17, read and written as int64 with no conversion applied here.
             */
            private long departureTimeInMs_;
            private String ticketNumber_;
            private String seatClass_;
            private String frequentFlyerProgram_;
            private String sequenceNumber_;
            /**
             * Field 22. mergeFrom stores only 0 or 1 here.
             */
            private int securityProgram_;
            private String boardingPrivilege_;
            private String airlineLogo_;
            private String reservationNumber_;
            /**
             * Field 27, with the same 0-or-1 rule as securityProgram_.
             */
            private int boardingPolicy_;

            public FlightBoardingPass() {
                this.clear();
            }

            /**
             * Zeroing bitField0_ clears all twenty-six presence bits at once. Together with the
             * empty list and null unknown fields, this makes writeTo emit no bytes after clear.
             */
            public FlightBoardingPass clear() {
                this.bitField0_ = 0;
                this.airlineName_ = "";
                this.airlineCode_ = "";
                this.flightNumber_ = "";
                this.airportCode_ = "";
                this.passengerName_ = "";
                this.terminal_ = "";
                this.gate_ = "";
                this.seat_ = "";
                this.group_ = "";
                this.boardingTime_ = "";
                // An empty array rather than null, so the loops in writeTo and
                // computeSerializedSize find no elements and mergeFrom appends from index 0.
                this.gmailReference = GmailReferenceProto.GmailReference.emptyArray();
                this.parserSourceBitmap_ = 0;
                this.manageFlightUrl_ = "";
                this.additionalTicketText_ = "";
                this.operatingAirlineName_ = "";
                this.operatingAirlineCode_ = "";
                this.arrivalAirportCode_ = "";
                this.departureTimeInMs_ = 0;
                this.ticketNumber_ = "";
                this.seatClass_ = "";
                this.frequentFlyerProgram_ = "";
                this.sequenceNumber_ = "";
                this.securityProgram_ = 0;
                this.boardingPrivilege_ = "";
                this.airlineLogo_ = "";
                this.reservationNumber_ = "";
                this.boardingPolicy_ = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
                // Each string or scalar is written only when its bit is set, whether or not the
                // value equals its reset default.
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputByteBufferNano.writeString(1, this.airlineName_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    codedOutputByteBufferNano.writeString(2, this.flightNumber_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    codedOutputByteBufferNano.writeString(3, this.airportCode_);
                }
                if ((this.bitField0_ & 16) != 0) {
                    codedOutputByteBufferNano.writeString(4, this.passengerName_);
                }
                if ((this.bitField0_ & 32) != 0) {
                    codedOutputByteBufferNano.writeString(5, this.terminal_);
                }
                if ((this.bitField0_ & 64) != 0) {
                    codedOutputByteBufferNano.writeString(6, this.gate_);
                }
                if ((this.bitField0_ & 128) != 0) {
                    codedOutputByteBufferNano.writeString(7, this.seat_);
                }
                if ((this.bitField0_ & 256) != 0) {
                    codedOutputByteBufferNano.writeString(8, this.group_);
                }
                if ((this.bitField0_ & 512) != 0) {
                    codedOutputByteBufferNano.writeString(9, this.boardingTime_);
                }
                // Each element becomes its own tag-10 message in array order. Null slots are
                // skipped, so the count on the wire can be smaller than the array length.
                if (this.gmailReference != null && this.gmailReference.length > 0) {
                    for (int i = 0; i < this.gmailReference.length; ++i) {
                        GmailReferenceProto.GmailReference gmailReference = this.gmailReference[i];
                        if (gmailReference == null) continue;
                        codedOutputByteBufferNano.writeMessage(10, gmailReference);
                    }
                }
                if ((this.bitField0_ & 2048) != 0) {
                    codedOutputByteBufferNano.writeString(11, this.manageFlightUrl_);
                }
                // airlineCode_ is written here, in field-number order, even though its bit, 2, is
                // the second lowest.
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputByteBufferNano.writeString(12, this.airlineCode_);
                }
                if ((this.bitField0_ & 4096) != 0) {
                    codedOutputByteBufferNano.writeString(13, this.additionalTicketText_);
                }
                if ((this.bitField0_ & 8192) != 0) {
                    codedOutputByteBufferNano.writeString(14, this.operatingAirlineName_);
                }
                if ((this.bitField0_ & 16384) != 0) {
                    codedOutputByteBufferNano.writeString(15, this.operatingAirlineCode_);
                }
                if ((this.bitField0_ & 32768) != 0) {
                    codedOutputByteBufferNano.writeString(16, this.arrivalAirportCode_);
                }
                if ((this.bitField0_ & 65536) != 0) {
                    // A negative departure time is sign-extended as an int64 varint and takes ten
                    // bytes.
                    codedOutputByteBufferNano.writeInt64(17, this.departureTimeInMs_);
                }
                if ((this.bitField0_ & 131072) != 0) {
                    codedOutputByteBufferNano.writeString(18, this.ticketNumber_);
                }
                if ((this.bitField0_ & 262144) != 0) {
                    codedOutputByteBufferNano.writeString(19, this.seatClass_);
                }
                if ((this.bitField0_ & 524288) != 0) {
                    codedOutputByteBufferNano.writeString(20, this.frequentFlyerProgram_);
                }
                if ((this.bitField0_ & 1048576) != 0) {
                    codedOutputByteBufferNano.writeString(21, this.sequenceNumber_);
                }
                if ((this.bitField0_ & 2097152) != 0) {
                    codedOutputByteBufferNano.writeInt32(22, this.securityProgram_);
                }
                if ((this.bitField0_ & 4194304) != 0) {
                    codedOutputByteBufferNano.writeString(23, this.boardingPrivilege_);
                }
                if ((this.bitField0_ & 8388608) != 0) {
                    codedOutputByteBufferNano.writeString(24, this.airlineLogo_);
                }
                // parserSourceBitmap_ is field 25 but uses bit 1024, which sits between
                // boardingTime_ and manageFlightUrl_ in bit order.
                if ((this.bitField0_ & 1024) != 0) {
                    codedOutputByteBufferNano.writeInt32(25, this.parserSourceBitmap_);
                }
                if ((this.bitField0_ & 16777216) != 0) {
                    codedOutputByteBufferNano.writeString(26, this.reservationNumber_);
                }
                if ((this.bitField0_ & 33554432) != 0) {
                    codedOutputByteBufferNano.writeInt32(27, this.boardingPolicy_);
                }
                super.writeTo(codedOutputByteBufferNano);
            }

            @Override
            protected int computeSerializedSize() {
                // Sums the same fields under the same guards and in the same order as writeTo.
                // size and total only take turns holding the running sum. The result must equal
                // the bytes writeTo produces, or an enclosing writeMessage length prefix will be
                // wrong.
                int size = super.computeSerializedSize();
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.airlineName_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.flightNumber_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.airportCode_);
                }
                if ((this.bitField0_ & 16) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.passengerName_);
                }
                if ((this.bitField0_ & 32) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, this.terminal_);
                }
                if ((this.bitField0_ & 64) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(6, this.gate_);
                }
                if ((this.bitField0_ & 128) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(7, this.seat_);
                }
                if ((this.bitField0_ & 256) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(8, this.group_);
                }
                if ((this.bitField0_ & 512) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(9, this.boardingTime_);
                }
                int total = size;
                // Skips null elements just as writeTo does. Each element adds its tag, its length
                // varint and its body.
                if (this.gmailReference != null && this.gmailReference.length > 0) {
                    for (int i = 0; i < this.gmailReference.length; ++i) {
                        GmailReferenceProto.GmailReference gmailReference = this.gmailReference[i];
                        if (gmailReference == null) continue;
                        total += CodedOutputByteBufferNano.computeMessageSize(10, gmailReference);
                    }
                }
                size = total;
                if ((this.bitField0_ & 2048) != 0) {
                    size = total + CodedOutputByteBufferNano.computeStringSize(11, this.manageFlightUrl_);
                }
                total = size;
                if ((this.bitField0_ & 2) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(12, this.airlineCode_);
                }
                size = total;
                if ((this.bitField0_ & 4096) != 0) {
                    size = total + CodedOutputByteBufferNano.computeStringSize(13, this.additionalTicketText_);
                }
                total = size;
                if ((this.bitField0_ & 8192) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(14, this.operatingAirlineName_);
                }
                size = total;
                if ((this.bitField0_ & 16384) != 0) {
                    size = total + CodedOutputByteBufferNano.computeStringSize(15, this.operatingAirlineCode_);
                }
                total = size;
                if ((this.bitField0_ & 32768) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(16, this.arrivalAirportCode_);
                }
                size = total;
                if ((this.bitField0_ & 65536) != 0) {
                    size = total + CodedOutputByteBufferNano.computeInt64Size(17, this.departureTimeInMs_);
                }
                total = size;
                if ((this.bitField0_ & 131072) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(18, this.ticketNumber_);
                }
                size = total;
                if ((this.bitField0_ & 262144) != 0) {
                    size = total + CodedOutputByteBufferNano.computeStringSize(19, this.seatClass_);
                }
                total = size;
                if ((this.bitField0_ & 524288) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(20, this.frequentFlyerProgram_);
                }
                size = total;
                if ((this.bitField0_ & 1048576) != 0) {
                    size = total + CodedOutputByteBufferNano.computeStringSize(21, this.sequenceNumber_);
                }
                total = size;
                if ((this.bitField0_ & 2097152) != 0) {
                    total = size + CodedOutputByteBufferNano.computeInt32Size(22, this.securityProgram_);
                }
                size = total;
                if ((this.bitField0_ & 4194304) != 0) {
                    size = total + CodedOutputByteBufferNano.computeStringSize(23, this.boardingPrivilege_);
                }
                total = size;
                if ((this.bitField0_ & 8388608) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(24, this.airlineLogo_);
                }
                size = total;
                if ((this.bitField0_ & 1024) != 0) {
                    size = total + CodedOutputByteBufferNano.computeInt32Size(25, this.parserSourceBitmap_);
                }
                total = size;
                if ((this.bitField0_ & 16777216) != 0) {
                    total = size + CodedOutputByteBufferNano.computeStringSize(26, this.reservationNumber_);
                }
                size = total;
                if ((this.bitField0_ & 33554432) != 0) {
                    size = total + CodedOutputByteBufferNano.computeInt32Size(27, this.boardingPolicy_);
                }
                return size;
            }

            @Override
            public FlightBoardingPass mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                int value;
                block23 : do {
                    int tag;
label0:
                    while ((tag = codedInputByteBufferNano.readTag()) != 0) {
                        // Larger field numbers need two-byte tags. For example, 194 is field 24
                        // (24 << 3 = 192) plus wire type 2 for airlineLogo_, and 176 is field 22
                        // with varint type 0.
                        switch (tag) {
                            default: {
                                // An unknown tag is kept, and parsing resumes at the next tag. A
                                // false return from storeUnknownField leaves the loop and returns
                                // what was read so far.
                                if (this.storeUnknownField(codedInputByteBufferNano, tag)) continue block23;
                                break label0;
                            }
                            case 194: {
                                this.airlineLogo_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 8388608;
                                continue;
                            }
                            case 186: {
                                this.boardingPrivilege_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 4194304;
                                continue;
                            }
                            case 176: {
                                value = codedInputByteBufferNano.readInt32();
                                // Values other than 0 and 1 are read and discarded. The jump to
                                // the next tag skips both the assignment and the bit, so a
                                // previous securityProgram_ survives.
                                switch (value) {
                                    default: {
                                        continue block23;
                                    }
                                    case 0: 
                                    case 1: 
                                }
                                this.securityProgram_ = value;
                                this.bitField0_ |= 2097152;
                                continue;
                            }
                            case 170: {
                                this.sequenceNumber_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 1048576;
                                continue;
                            }
                            case 162: {
                                this.frequentFlyerProgram_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 524288;
                                continue;
                            }
                            case 154: {
                                this.seatClass_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 262144;
                                continue;
                            }
                            case 146: {
                                this.ticketNumber_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 131072;
                                continue;
                            }
                            case 136: {
                                // Any int64 is accepted with no range check.
                                this.departureTimeInMs_ = codedInputByteBufferNano.readInt64();
                                this.bitField0_ |= 65536;
                                continue;
                            }
                            case 130: {
                                this.arrivalAirportCode_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 32768;
                                continue;
                            }
                            case 122: {
                                this.operatingAirlineCode_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 16384;
                                continue;
                            }
                            case 114: {
                                this.operatingAirlineName_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 8192;
                                continue;
                            }
                            case 106: {
                                this.additionalTicketText_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 4096;
                                continue;
                            }
                            case 98: {
                                this.airlineCode_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 2;
                                continue;
                            }
                            case 90: {
                                this.manageFlightUrl_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 2048;
                                continue;
                            }
                            case 82: {
                                // Appends a run of consecutive repeated messages to the existing array.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 82);
                                // Writing starts at the current length, so new elements go after
                                // those from earlier occurrences or earlier merges. For example, 2
                                // existing entries plus 3 consecutive tag-82 entries on the wire
                                // give a new array of 5, filled at indexes 2, 3 and 4.
                                int i = this.gmailReference == null ? 0 : this.gmailReference.length;
                                GmailReferenceProto.GmailReference[] newArray = new GmailReferenceProto.GmailReference[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(this.gmailReference, 0, newArray, 0, i);
                                }
                                // Every element but the last is followed by readTag, which
                                // consumes the next tag 82 already counted by
                                // getRepeatedFieldArrayLength. The last element's following tag is
                                // left for the outer loop to read and dispatch.
                                while (i < newArray.length - 1) {
                                    newArray[i] = new GmailReferenceProto.GmailReference();
                                    codedInputByteBufferNano.readMessage(newArray[i]);
                                    codedInputByteBufferNano.readTag();
                                    ++i;
                                }
                                // The tag that led into this case counts as one element, so the
                                // last slot is always filled here.
                                newArray[i] = new GmailReferenceProto.GmailReference();
                                codedInputByteBufferNano.readMessage(newArray[i]);
                                // The field is replaced only after every read succeeds, so an
                                // IOException partway through leaves the previous array in place.
                                this.gmailReference = newArray;
                                continue;
                            }
                            case 74: {
                                this.boardingTime_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 512;
                                continue;
                            }
                            case 66: {
                                this.group_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 256;
                                continue;
                            }
                            case 58: {
                                this.seat_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 128;
                                continue;
                            }
                            case 50: {
                                this.gate_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 64;
                                continue;
                            }
                            case 42: {
                                this.terminal_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 32;
                                continue;
                            }
                            case 34: {
                                this.passengerName_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 16;
                                continue;
                            }
                            case 26: {
                                this.airportCode_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 8;
                                continue;
                            }
                            case 18: {
                                this.flightNumber_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 4;
                                continue;
                            }
                            // Tag 216 is field 27 with varint type. As with field 22, only 0 and 1
                            // are stored.
                            case 216: {
                                value = codedInputByteBufferNano.readInt32();
                                switch (value) {
                                    default: {
                                        continue block23;
                                    }
                                    case 0: 
                                    case 1: 
                                }
                                this.boardingPolicy_ = value;
                                this.bitField0_ |= 33554432;
                                continue;
                            }
                            case 210: {
                                this.reservationNumber_ = codedInputByteBufferNano.readString();
                                this.bitField0_ |= 16777216;
                                continue;
                            }
                            case 200: {
                                // Any int32 is kept, because field 25 has no enum check.
                                this.parserSourceBitmap_ = codedInputByteBufferNano.readInt32();
                                this.bitField0_ |= 1024;
                                continue;
                            }
                            // Tag 10, field 1, falls out of the switch to the airlineName_ read
                            // below.
                            case 10: 
                        }
                        // The last occurrence of field 1 wins, and bit 1 marks it present even
                        // when the string is empty.
                        this.airlineName_ = codedInputByteBufferNano.readString();
                        this.bitField0_ |= 1;
                    }
                    // Reached only when readTag returns 0 or storeUnknownField returns false.
                    // Every other path jumps back to read another tag.
                    break;
                } while (true);
                return this;
            }
        }

    }

}
