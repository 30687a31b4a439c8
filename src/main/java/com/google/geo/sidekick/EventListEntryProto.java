/*
 * Defines EventListEntry, a message with a single optional title string (field 1), along with its
 * wire encoding and decoding. clear() empties the title and clears its presence bit, and
 * mergeFrom() sets both when it meets tag 10 (1 << 3 | 2). writeTo() and computeSerializedSize()
 * include the title only while bit 0x1 is set, so a title that was read is written back even if it
 * equals the default.
 */
package com.google.geo.sidekick;

public interface EventListEntryProto {

  public static final class EventListEntry extends
      com.google.protobuf.nano.ExtendableMessageNano<EventListEntry> {

    // optional string title = 1;
    private java.lang.String title_;

    private int bitField0_;

    public EventListEntry() {
      super();
      clear();
    }

    public EventListEntry clear() {
      bitField0_ = 0;
      title_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(1, title_);
      }
      return size;
    }

    @Override
    public EventListEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      int tag;
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            // Any other tag is stored as unknown data and is written back by super.writeTo.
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
        }
      }
      return this;
    }
  }

}
