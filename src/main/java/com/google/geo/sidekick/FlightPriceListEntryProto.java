/*
 * Holds a protobuf message of four optional strings and converts it to and from the wire format.
 * mergeFrom records each string it reads in a presence bit of bitField0_. writeTo and
 * computeSerializedSize emit only the fields whose bits are set, so all three methods must agree
 * on which bit belongs to which field.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface FlightPriceListEntryProto {

  public static final class FlightPriceListEntry extends
      ExtendableMessageNano<FlightPriceListEntry> {

    // Presence bits of the optional fields.
    private int bitField0_;

    // optional string title = 1;
    private String title_;

    // optional string subtitle = 2;
    private String subtitle_;

    // optional string show_more_url = 3;
    private String showMoreUrl_;

    // optional string show_more_url_text = 4;
    private String showMoreUrlText_;

    public FlightPriceListEntry() {
      clear();
    }

    public FlightPriceListEntry clear() {
      bitField0_ = 0;
      title_ = "";
      subtitle_ = "";
      showMoreUrl_ = "";
      showMoreUrlText_ = "";
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so it is worked out again after the
      // reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 1) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 2) != 0) {
        output.writeString(2, subtitle_);
      }
      if ((bitField0_ & 4) != 0) {
        output.writeString(3, showMoreUrl_);
      }
      if ((bitField0_ & 8) != 0) {
        output.writeString(4, showMoreUrlText_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subtitle_);
      }
      if ((bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, showMoreUrl_);
      }
      if ((bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, showMoreUrlText_);
      }
      return size;
    }

    @Override
    public FlightPriceListEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags combine field number and wire type as number << 3 | type, so 10 is field 1,
      // length-delimited; tag 0 means end of input.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // optional string title = 1;
          case 10:
            title_ = input.readString();
            // A later occurrence of the field overwrites the earlier value. The bit is set
            // whatever string was read, so writeTo will emit it again.
            bitField0_ |= 1;
            break;
          // optional string subtitle = 2;
          case 18:
            subtitle_ = input.readString();
            bitField0_ |= 2;
            break;
          // optional string show_more_url = 3;
          case 26:
            showMoreUrl_ = input.readString();
            bitField0_ |= 4;
            break;
          // optional string show_more_url_text = 4;
          case 34:
            showMoreUrlText_ = input.readString();
            bitField0_ |= 8;
            break;
          default:
            // Unrecognized fields are kept in unknownFieldData and written back by super.writeTo;
            // a false return ends parsing early with the fields read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

  }
}
