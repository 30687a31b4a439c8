/*
 * Holds one transportation booking as a protobuf nano message and converts it to and from the
 * protobuf wire format. Scalar and string fields record their presence in bits of bitField0_.
 * Embedded messages count as present when non-null, and repeated fields when they hold non-null
 * elements. writeTo and computeSerializedSize walk the same fields under the same presence tests,
 * so a size computed beforehand matches the bytes later written. mergeFrom reads tags until the
 * input ends, overwriting singular values, merging into existing sub-messages and appending to
 * repeated arrays; clear resets everything to the empty state the constructor also starts from.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TransportationEntryProto {
    /**
     * Each private string, int and boolean field pairs with a bit in bitField0_. A value left at
     * its default but with its bit set is still written, while a value whose bit is clear is
     * skipped even if it is non-empty.
     */
    public final class TransportationEntry extends ExtendableMessageNano<TransportationEntry> {
        /**
         * Embedded message for field 13 with no presence bit, so null means absent and any
         * non-null instance, even an empty one, is serialized.
         */
        public LocationProto.Location arrivalStationLocation;
        /**
         * Repeated string field 21; null elements are skipped both when writing and when sizing,
         * and parsing appends to the array rather than replacing it.
         */
        public String[] vendorMid;
        private String subtitle_;
        private String reservationNumber_;
        /**
         * Holds field 2; mergeFrom stores only the values 0, 1 and 2, and any other value on the
         * wire leaves type_ and its bit as they were.
         */
        private int type_;
        private String transportOperator_;
        /**
         * Repeated message field 18, appended to during parsing and written as one record per
         * non-null element.
         */
        public GmailReferenceProto.GmailReference[] gmailReference;
        private String additionalText_;
        private String departureStationName_;
        private String departurePlatform_;
        private boolean showTime_;
        /**
         * Repeated message field 28, filled by the same append-on-parse scheme as passengerInfo.
         */
        public CommuteSummaryProto.CommuteSummary[] route;
        public PhotoProto.Photo barcode;
        /**
         * Field 22, accepted as any int32 without the range check applied to status_ and type_;
         * its presence bit is 0x2000.
         */
        private int parserSourceBitmap_;
        private String arrivalStationName_;
        public TimeWithZoneProto.TimeWithZone arrivalTime;
        private String departureCity_;
        private String arrivalCity_;
        /**
         * Presence bits follow declaration order rather than field-number order: 0x1 status_, 0x2
         * type_, 0x4 to 0x400 for fields 3 to 8, 11, 12 and 15, 0x800 modifyUrlHeader_ (field 24),
         * 0x1000 modifyUrl_ (field 17), 0x2000 field 22, 0x4000 field 19, 0x8000 field 29, 0x10000
         * field 23, 0x20000 field 30, and 0x40000 to 0x100000 for fields 25 to 27.
         */
        private int bitField0_;
        private boolean showBarcodeBlock_;
        private String modifyUrl_;
        public TransportationPassengerInfoProto.TransportationPassengerInfo[] passengerInfo;
        private boolean showTimeBlock_;
        private String currentStatusLink_;
        public TimeWithZoneProto.TimeWithZone departureTime;
        private String routeNumber_;
        public LocationProto.Location departureStationLocation;
        private String modifyUrlHeader_;
        /**
         * Field 1; mergeFrom keeps only the values 0 through 3 here and consumes any other number
         * without setting bit 0x1.
         */
        private int status_;
        private String trainScheduleLink_;
        private String routeCode_;
        
        /**
         * Starts from the cleared state, so every array is empty rather than null and every string
         * is empty.
         */
        public TransportationEntry() {
            this.clear();
        }
        
        /**
         * Resets every field to its default and drops all presence bits, returning this so the
         * call can be chained; afterwards writeTo emits nothing for the declared fields.
         */
        public TransportationEntry clear() {
            this.bitField0_ = 0;
            this.status_ = 0;
            this.type_ = 0;
            this.transportOperator_ = "";
            this.routeCode_ = "";
            this.routeNumber_ = "";
            this.reservationNumber_ = "";
            this.departureCity_ = "";
            this.departureStationName_ = "";
            this.departureStationLocation = null;
            this.departureTime = null;
            this.arrivalCity_ = "";
            this.arrivalStationName_ = "";
            this.arrivalStationLocation = null;
            this.arrivalTime = null;
            this.departurePlatform_ = "";
            // Shares one zero-length array across instances. Sharing is possible because mergeFrom
            // never writes into an existing array but always allocates a larger one.
            this.passengerInfo = TransportationPassengerInfoProto.TransportationPassengerInfo.emptyArray();
            this.modifyUrlHeader_ = "";
            this.modifyUrl_ = "";
            this.gmailReference = GmailReferenceProto.GmailReference.emptyArray();
            this.parserSourceBitmap_ = 0;
            this.subtitle_ = "";
            this.barcode = null;
            this.vendorMid = WireFormatNano.EMPTY_STRING_ARRAY;
            this.showTimeBlock_ = false;
            this.showTime_ = false;
            this.showBarcodeBlock_ = false;
            this.trainScheduleLink_ = "";
            this.currentStatusLink_ = "";
            this.additionalText_ = "";
            this.route = CommuteSummaryProto.CommuteSummary.emptyArray();
            // Discards any unknown fields kept from earlier parsing, which the superclass would
            // otherwise include in output and size.
            this.unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size request recomputes it
            // after the reset.
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeInt32(1, this.status_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.writeInt32(2, this.type_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                output.writeString(3, this.transportOperator_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                output.writeString(4, this.routeCode_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                output.writeString(5, this.routeNumber_);
            }
            if ((this.bitField0_ & 0x20) != 0x0) {
                output.writeString(6, this.reservationNumber_);
            }
            if ((this.bitField0_ & 0x40) != 0x0) {
                output.writeString(7, this.departureCity_);
            }
            if ((this.bitField0_ & 0x80) != 0x0) {
                output.writeString(8, this.departureStationName_);
            }
            // Sub-messages carry no presence bit; a non-null reference alone causes the field to
            // be written.
            if (this.departureStationLocation != null) {
                output.writeMessage(9, this.departureStationLocation);
            }
            if (this.departureTime != null) {
                output.writeMessage(10, this.departureTime);
            }
            if ((this.bitField0_ & 0x100) != 0x0) {
                output.writeString(11, this.arrivalCity_);
            }
            if ((this.bitField0_ & 0x200) != 0x0) {
                output.writeString(12, this.arrivalStationName_);
            }
            if (this.arrivalStationLocation != null) {
                output.writeMessage(13, this.arrivalStationLocation);
            }
            if (this.arrivalTime != null) {
                output.writeMessage(14, this.arrivalTime);
            }
            if ((this.bitField0_ & 0x400) != 0x0) {
                output.writeString(15, this.departurePlatform_);
            }
            // Each non-null element becomes its own tag-16 record, and null slots are skipped, so
            // holes in the array simply produce fewer records.
            if (this.passengerInfo != null && this.passengerInfo.length > 0) {
                for (int i = 0; i < this.passengerInfo.length; ++i) {
                    final TransportationPassengerInfoProto.TransportationPassengerInfo element = this.passengerInfo[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            // Field 17 is guarded by 0x1000 while field 24 further down uses 0x800, because the
            // bits follow declaration order. Copying a neighbour's mask here would test the wrong
            // field.
            if ((this.bitField0_ & 0x1000) != 0x0) {
                output.writeString(17, this.modifyUrl_);
            }
            if (this.gmailReference != null && this.gmailReference.length > 0) {
                for (int i = 0; i < this.gmailReference.length; ++i) {
                    final GmailReferenceProto.GmailReference element2 = this.gmailReference[i];
                    if (element2 != null) {
                        output.writeMessage(18, element2);
                    }
                }
            }
            if ((this.bitField0_ & 0x4000) != 0x0) {
                output.writeString(19, this.subtitle_);
            }
            if (this.barcode != null) {
                output.writeMessage(20, this.barcode);
            }
            // Strings are written one per tag-21 record; null entries are dropped, matching the
            // count used for sizing.
            if (this.vendorMid != null && this.vendorMid.length > 0) {
                for (int i = 0; i < this.vendorMid.length; ++i) {
                    final String element3 = this.vendorMid[i];
                    if (element3 != null) {
                        output.writeString(21, element3);
                    }
                }
            }
            if ((this.bitField0_ & 0x2000) != 0x0) {
                output.writeInt32(22, this.parserSourceBitmap_);
            }
            if ((this.bitField0_ & 0x10000) != 0x0) {
                output.writeBool(23, this.showTime_);
            }
            if ((this.bitField0_ & 0x800) != 0x0) {
                output.writeString(24, this.modifyUrlHeader_);
            }
            if ((this.bitField0_ & 0x40000) != 0x0) {
                output.writeString(25, this.trainScheduleLink_);
            }
            if ((this.bitField0_ & 0x80000) != 0x0) {
                output.writeString(26, this.currentStatusLink_);
            }
            if ((this.bitField0_ & 0x100000) != 0x0) {
                output.writeString(27, this.additionalText_);
            }
            if (this.route != null && this.route.length > 0) {
                for (int i = 0; i < this.route.length; ++i) {
                    final CommuteSummaryProto.CommuteSummary element4 = this.route[i];
                    if (element4 != null) {
                        output.writeMessage(28, element4);
                    }
                }
            }
            if ((this.bitField0_ & 0x8000) != 0x0) {
                output.writeBool(29, this.showTimeBlock_);
            }
            if ((this.bitField0_ & 0x20000) != 0x0) {
                output.writeBool(30, this.showBarcodeBlock_);
            }
            // Appends any unknown fields retained by mergeFrom after all declared fields.
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.transportOperator_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.routeCode_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.routeNumber_);
            }
            if ((this.bitField0_ & 0x20) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.reservationNumber_);
            }
            if ((this.bitField0_ & 0x40) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.departureCity_);
            }
            if ((this.bitField0_ & 0x80) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.departureStationName_);
            }
            if (this.departureStationLocation != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.departureStationLocation);
            }
            if (this.departureTime != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.departureTime);
            }
            if ((this.bitField0_ & 0x100) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.arrivalCity_);
            }
            if ((this.bitField0_ & 0x200) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.arrivalStationName_);
            }
            if (this.arrivalStationLocation != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.arrivalStationLocation);
            }
            if (this.arrivalTime != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.arrivalTime);
            }
            if ((this.bitField0_ & 0x400) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.departurePlatform_);
            }
            if (this.passengerInfo != null && this.passengerInfo.length > 0) {
                for (int i = 0; i < this.passengerInfo.length; ++i) {
                    final TransportationPassengerInfoProto.TransportationPassengerInfo element = this.passengerInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x1000) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.modifyUrl_);
            }
            if (this.gmailReference != null && this.gmailReference.length > 0) {
                for (int i = 0; i < this.gmailReference.length; ++i) {
                    final GmailReferenceProto.GmailReference element2 = this.gmailReference[i];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, element2);
                    }
                }
            }
            if ((this.bitField0_ & 0x4000) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.subtitle_);
            }
            if (this.barcode != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, this.barcode);
            }
            if (this.vendorMid != null && this.vendorMid.length > 0) {
                // Counts the non-null strings and their length-prefixed payload sizes separately,
                // so the tag cost can be added once per element afterwards.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.vendorMid.length; ++i) {
                    final String element3 = this.vendorMid[i];
                    if (element3 != null) {
                        ++dataCount;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element3);
                    }
                }
                size += dataSize;
                // Field 21 with wire type 2 has tag (21 << 3) | 2 = 170, which exceeds 127 and so
                // needs two varint bytes per element. For example, three non-null 4-byte strings
                // give 3 * (1 + 4) + 2 * 3 = 21 bytes.
                size += 2 * dataCount;
            }
            if ((this.bitField0_ & 0x2000) != 0x0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.parserSourceBitmap_);
            }
            if ((this.bitField0_ & 0x10000) != 0x0) {
                size += CodedOutputByteBufferNano.computeBoolSize(23, this.showTime_);
            }
            if ((this.bitField0_ & 0x800) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.modifyUrlHeader_);
            }
            if ((this.bitField0_ & 0x40000) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.trainScheduleLink_);
            }
            if ((this.bitField0_ & 0x80000) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.currentStatusLink_);
            }
            if ((this.bitField0_ & 0x100000) != 0x0) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.additionalText_);
            }
            if (this.route != null && this.route.length > 0) {
                for (int i = 0; i < this.route.length; ++i) {
                    final CommuteSummaryProto.CommuteSummary element4 = this.route[i];
                    if (element4 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(28, element4);
                    }
                }
            }
            if ((this.bitField0_ & 0x8000) != 0x0) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, this.showTimeBlock_);
            }
            if ((this.bitField0_ & 0x20000) != 0x0) {
                size += CodedOutputByteBufferNano.computeBoolSize(30, this.showBarcodeBlock_);
            }
            return size;
        }
        
        @Override
        public TransportationEntry mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            int arrayLength;
            int i;
            while (true) {
                // A tag is (fieldNumber << 3) | wireType, so each case label below encodes both;
                // for example, 26 is field 3 with wire type 2, a length-delimited string.
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Unrecognised tags are handed to storeUnknownField, which keeps them for
                        // later output; when it returns false, parsing ends with the fields read
                        // so far.
                        if (!this.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                    // Tag 0 means readTag found no more input, which ends a normal parse.
                    case 0: {
                        return this;
                    }
                    case 8: {
                        final int value = input.readInt32();
                        // Only the four accepted status numbers are stored. Any other value has
                        // already been consumed from the input, so it is dropped without being
                        // kept as an unknown field and without setting bit 0x1.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                this.status_ = value;
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                    case 16: {
                        final int value = input.readInt32();
                        // Field 2 keeps only 0 to 2; unlike for status_, a 3 here is read and
                        // discarded.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2: {
                                this.type_ = value;
                                this.bitField0_ |= 0x2;
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                    case 26: {
                        this.transportOperator_ = input.readString();
                        this.bitField0_ |= 0x4;
                        continue;
                    }
                    case 34: {
                        this.routeCode_ = input.readString();
                        this.bitField0_ |= 0x8;
                        continue;
                    }
                    case 42: {
                        this.routeNumber_ = input.readString();
                        this.bitField0_ |= 0x10;
                        continue;
                    }
                    case 50: {
                        this.reservationNumber_ = input.readString();
                        this.bitField0_ |= 0x20;
                        continue;
                    }
                    case 58: {
                        this.departureCity_ = input.readString();
                        this.bitField0_ |= 0x40;
                        continue;
                    }
                    case 66: {
                        this.departureStationName_ = input.readString();
                        this.bitField0_ |= 0x80;
                        continue;
                    }
                    // Field 9 merges into an existing Location instead of replacing it, so two
                    // tag-74 records combine their contents; a new instance is made only when none
                    // exists.
                    case 74: {
                        if (this.departureStationLocation == null) {
                            this.departureStationLocation = new LocationProto.Location();
                        }
                        input.readMessage(this.departureStationLocation);
                        continue;
                    }
                    case 82: {
                        if (this.departureTime == null) {
                            this.departureTime = new TimeWithZoneProto.TimeWithZone();
                        }
                        input.readMessage(this.departureTime);
                        continue;
                    }
                    case 90: {
                        this.arrivalCity_ = input.readString();
                        this.bitField0_ |= 0x100;
                        continue;
                    }
                    case 98: {
                        this.arrivalStationName_ = input.readString();
                        this.bitField0_ |= 0x200;
                        continue;
                    }
                    case 106: {
                        if (this.arrivalStationLocation == null) {
                            this.arrivalStationLocation = new LocationProto.Location();
                        }
                        input.readMessage(this.arrivalStationLocation);
                        continue;
                    }
                    case 114: {
                        if (this.arrivalTime == null) {
                            this.arrivalTime = new TimeWithZoneProto.TimeWithZone();
                        }
                        input.readMessage(this.arrivalTime);
                        continue;
                    }
                    case 122: {
                        this.departurePlatform_ = input.readString();
                        this.bitField0_ |= 0x400;
                        continue;
                    }
                    case 130: {
                        // Counts how many tag-130 records (field 16, wire type 2) follow back to
                        // back, including the one whose tag was just read, so one array can hold
                        // them all; the count is at least 1 here.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int j;
                        if (this.passengerInfo == null) {
                            j = 0;
                        }
                        else {
                            j = this.passengerInfo.length;
                        }
                        // Grows by copying. With 2 existing passengers and 3 consecutive records,
                        // newArray has length 5: slots 0 and 1 keep the old elements and slots 2
                        // to 4 are parsed.
                        final TransportationPassengerInfoProto.TransportationPassengerInfo[] newArray = new TransportationPassengerInfoProto.TransportationPassengerInfo[j + arrayLength];
                        if (j != 0) {
                            System.arraycopy(this.passengerInfo, 0, newArray, 0, j);
                        }
                        i = j;
                        // Every new element but the last is followed by another tag-130 record, so
                        // the readTag after each one consumes that repeated tag before the next
                        // message is read.
                        while (i < newArray.length - 1) {
                            newArray[i] = new TransportationPassengerInfoProto.TransportationPassengerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        // The last element is read without a following readTag, leaving the next,
                        // different tag for the outer loop to read.
                        newArray[i] = new TransportationPassengerInfoProto.TransportationPassengerInfo();
                        input.readMessage(newArray[i]);
                        // The field is pointed at the new array only after all elements are read,
                        // so the shared empty array from clear is never written into.
                        this.passengerInfo = newArray;
                        continue;
                    }
                    case 138: {
                        this.modifyUrl_ = input.readString();
                        this.bitField0_ |= 0x1000;
                        continue;
                    }
                    case 146: {
                        // Same counting and appending scheme as for field 16, using tag 146 (field
                        // 18); here j holds the new count and k the existing length, the reverse
                        // of the other repeated cases.
                        int j = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                        int k;
                        if (this.gmailReference == null) {
                            k = 0;
                        }
                        else {
                            k = this.gmailReference.length;
                        }
                        final GmailReferenceProto.GmailReference[] newArray2 = new GmailReferenceProto.GmailReference[k + j];
                        if (k != 0) {
                            System.arraycopy(this.gmailReference, 0, newArray2, 0, k);
                        }
                        i = k;
                        while (i < newArray2.length - 1) {
                            newArray2[i] = new GmailReferenceProto.GmailReference();
                            input.readMessage(newArray2[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray2[i] = new GmailReferenceProto.GmailReference();
                        input.readMessage(newArray2[i]);
                        this.gmailReference = newArray2;
                        continue;
                    }
                    case 154: {
                        this.subtitle_ = input.readString();
                        this.bitField0_ |= 0x4000;
                        continue;
                    }
                    case 162: {
                        if (this.barcode == null) {
                            this.barcode = new PhotoProto.Photo();
                        }
                        input.readMessage(this.barcode);
                        continue;
                    }
                    // Field 21 strings are appended exactly like the repeated messages, with
                    // readString taking the place of readMessage.
                    case 170: {
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                        int j;
                        if (this.vendorMid == null) {
                            j = 0;
                        }
                        else {
                            j = this.vendorMid.length;
                        }
                        final String[] newArray3 = new String[j + arrayLength];
                        if (j != 0) {
                            System.arraycopy(this.vendorMid, 0, newArray3, 0, j);
                        }
                        i = j;
                        while (i < newArray3.length - 1) {
                            newArray3[i] = input.readString();
                            input.readTag();
                            ++i;
                        }
                        newArray3[i] = input.readString();
                        this.vendorMid = newArray3;
                        continue;
                    }
                    case 176: {
                        // Tag 176 is field 22 as a varint. Any int32 is accepted, including
                        // negative values, which the int32 encoding writes back in ten bytes.
                        this.parserSourceBitmap_ = input.readInt32();
                        this.bitField0_ |= 0x2000;
                        continue;
                    }
                    case 184: {
                        // Tag 184 is field 23 as a varint boolean; its bit 0x10000 comes after
                        // field 29's 0x8000 in the mask order.
                        this.showTime_ = input.readBool();
                        this.bitField0_ |= 0x10000;
                        continue;
                    }
                    case 194: {
                        // Tag 194 is field 24; it sets bit 0x800, the bit just below modifyUrl_'s
                        // 0x1000.
                        this.modifyUrlHeader_ = input.readString();
                        this.bitField0_ |= 0x800;
                        continue;
                    }
                    case 202: {
                        this.trainScheduleLink_ = input.readString();
                        this.bitField0_ |= 0x40000;
                        continue;
                    }
                    case 210: {
                        this.currentStatusLink_ = input.readString();
                        this.bitField0_ |= 0x80000;
                        continue;
                    }
                    case 218: {
                        this.additionalText_ = input.readString();
                        this.bitField0_ |= 0x100000;
                        continue;
                    }
                    case 226: {
                        // Tag 226 is field 28; CommuteSummary records are appended to route with
                        // the same count, copy and read-loop scheme as passengerInfo.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 226);
                        int j;
                        if (this.route == null) {
                            j = 0;
                        }
                        else {
                            j = this.route.length;
                        }
                        final CommuteSummaryProto.CommuteSummary[] newArray4 = new CommuteSummaryProto.CommuteSummary[j + arrayLength];
                        if (j != 0) {
                            System.arraycopy(this.route, 0, newArray4, 0, j);
                        }
                        i = j;
                        while (i < newArray4.length - 1) {
                            newArray4[i] = new CommuteSummaryProto.CommuteSummary();
                            input.readMessage(newArray4[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray4[i] = new CommuteSummaryProto.CommuteSummary();
                        input.readMessage(newArray4[i]);
                        this.route = newArray4;
                        continue;
                    }
                    case 232: {
                        // Tags 232 and 240 are fields 29 and 30 as varints, the highest fields
                        // handled here; any other tag goes to the default branch.
                        this.showTimeBlock_ = input.readBool();
                        this.bitField0_ |= 0x8000;
                        continue;
                    }
                    case 240: {
                        this.showBarcodeBlock_ = input.readBool();
                        this.bitField0_ |= 0x20000;
                        continue;
                    }
                }
            }
        }
    }
}
