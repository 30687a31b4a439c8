/*
 * Holds a titled list entry with an optional ClickAction as a protobuf nano message and converts
 * it to and from wire format. The constructor runs clear(), which sets the defaults. mergeFrom
 * fills the fields, writeTo emits them and computeSerializedSize predicts their length. Unknown
 * fields are kept and written again by the base class.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

public interface NearbyPlacesListEntryProto {
  public final static class NearbyPlacesListEntry extends ExtendableMessageNano<NearbyPlacesListEntry> {

    /**
     * Bit 0x01 records that title was read. title is written only when this bit is set, whatever
     * its value.
     */
    private int bitField0_;

    // optional string title = 1;
    private String title_;

    // optional ClickAction search_for_more = 2;
    public ClickActionProto.ClickAction searchForMore;

    public NearbyPlacesListEntry() {
      clear();
    }

    public NearbyPlacesListEntry clear() {
      bitField0_ = 0;
      title_ = "";
      searchForMore = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if (searchForMore != null) {
        output.writeMessage(2, searchForMore);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (searchForMore != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, searchForMore);
      }
      return size;
    }

    /**
     * Tag 10 is field 1 length-delimited and tag 18 is field 2. A repeated field 2 merges into the
     * existing ClickAction rather than replacing it, and a tag that storeUnknownField rejects ends
     * the parse.
     */
    public NearbyPlacesListEntry mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            if (searchForMore == null) {
              searchForMore = new ClickActionProto.ClickAction();
            }
            input.readMessage(searchForMore);
            break;
          }
        }
      }
    }
  }
}
