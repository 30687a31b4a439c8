/*
 * Protocol buffer nano message for an entry along a route: location, next-step text, logo,
 * repeated feature strings, route summary, gas station data and open status. Only
 * navigateNextStep_ and openStatus_ use presence bits; message fields use null and feature uses an
 * empty array for absence. writeTo, computeSerializedSize and mergeFrom must treat the same fields
 * and numbers alike, with each feature string carried as its own field-4 entry.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface AlongRouteEntryProto {
    
    public static final class AlongRouteEntry extends ExtendableMessageNano<AlongRouteEntry> {
        
        public LocationProto.Location location;
        /**
         * Presence bits: 0x1 is navigateNextStep_ (field 2) and 0x2 is openStatus_ (field 7).
         */
        private int bitField0_;
        private String navigateNextStep_;
        public PhotoProto.Photo logo;
        /**
         * After clear this is the shared empty array rather than null; null elements inside it are
         * skipped when writing and sizing.
         */
        public String[] feature;
        public CommuteSummaryProto.CommuteSummary route;
        public GasStationDataProto.GasStationData gasStationData;
        private String openStatus_;
        
        public AlongRouteEntry() { clear(); }
        public AlongRouteEntry clear() { bitField0_ = 0; location = null; navigateNextStep_ = ""; logo = null; feature = WireFormatNano.EMPTY_STRING_ARRAY; route = null; gasStationData = null; openStatus_ = ""; unknownFieldData = null; cachedSize = -1; return this; }
        /**
         * Each non-null feature element is written as a separate field-4 string rather than one
         * packed block.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (location != null) { output.writeMessage(1, location); } if ((bitField0_ & 0x1) != 0) { output.writeString(2, navigateNextStep_); } if (logo != null) { output.writeMessage(3, logo); } if (feature != null && feature.length > 0) { for (int i = 0; i < feature.length; i++) { String element = feature[i]; if (element != null) { output.writeString(4, element); } } } if (route != null) { output.writeMessage(5, route); } if (gasStationData != null) { output.writeMessage(6, gasStationData); } if ((bitField0_ & 0x2) != 0) { output.writeString(7, openStatus_); } super.writeTo(output); }
        /**
         * Each non-null feature string adds its length-prefixed bytes plus one tag byte, because
         * tag 34 fits in a single varint byte. For example, ["ab", "c"] gives 3 + 2 = 5 data bytes
         * and 2 tag bytes, 7 in all.
         */
        protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (location != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, location); } if ((bitField0_ & 0x1) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, navigateNextStep_); } if (logo != null) { size += CodedOutputByteBufferNano.computeMessageSize(3, logo); } if (feature != null && feature.length > 0) { int dataCount = 0; int dataSize = 0; for (int i = 0; i < feature.length; i++) { String element = feature[i]; if (element != null) { dataCount++; dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element); } } size += dataSize; size += 1 * dataCount; } if (route != null) { size += CodedOutputByteBufferNano.computeMessageSize(5, route); } if (gasStationData != null) { size += CodedOutputByteBufferNano.computeMessageSize(6, gasStationData); } if ((bitField0_ & 0x2) != 0) { size += CodedOutputByteBufferNano.computeStringSize(7, openStatus_); } return size; }
        /**
         * For tag 34, getRepeatedFieldArrayLength counts the run of back-to-back field-4 tags and
         * rewinds the input. The array then grows by that run and keeps earlier elements: with 2
         * existing strings and a run of 3 it becomes 5. Each string except the last is followed by
         * readTag to consume the next tag-34 marker; the tag after the last one is left for the
         * loop's own readTag.
         */
        public AlongRouteEntry mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException{ while(true) { int tag = input.readTag(); switch(tag) { case 0: return this; case 10: { if (location == null) { location = new LocationProto.Location(); } input.readMessage(location); break; } case 18: { navigateNextStep_ = input.readString(); bitField0_ |= 0x1; break; } case 26: { if (logo == null) { logo = new PhotoProto.Photo(); } input.readMessage(logo); break; } case 34: { int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34); int i = feature == null ? 0 : feature.length; String[] newArray = new String[i + arrayLength]; if (i != 0) { System.arraycopy(feature, 0, newArray, 0, i); } for (; i < newArray.length - 1; ++i) { newArray[i] = input.readString(); input.readTag(); } newArray[i] = input.readString(); feature = newArray; break; } case 42: { if (route == null) { route = new CommuteSummaryProto.CommuteSummary(); } input.readMessage(route); break; } case 50: { if (gasStationData == null) { gasStationData = new GasStationDataProto.GasStationData(); } input.readMessage(gasStationData); break; } case 58: { openStatus_ = input.readString(); bitField0_ |= 0x2; break; } default: { if (!storeUnknownField(input, tag)) { return this; } break; } } } }
    }
}
