/*
 * Defines EventPerformer, a message with optional name (field 1) and image_url (field 2) strings,
 * along with its protobuf encoding and decoding. mergeFrom() reads tags 10 and 18, setting bits
 * 0x1 and 0x2 respectively. writeTo() and computeSerializedSize() check the same bits in the same
 * order. emptyArray() hands out one shared zero-length array.
 */
package com.google.geo.sidekick;

public interface EventPerformerProto {

  public static final class EventPerformer extends
      com.google.protobuf.nano.ExtendableMessageNano<EventPerformer> {

    private static volatile EventPerformer[] _emptyArray;
    /**
     * Creates the array once under the library's lock. The check is repeated inside the lock so
     * that racing first calls cannot create two arrays.
     */
    public static EventPerformer[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EventPerformer[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string name = 1;
    private java.lang.String name_;
    // optional string image_url = 2;
    private java.lang.String imageUrl_;

    /**
     * Bit 0x1 marks name_ as present and 0x2 marks imageUrl_. clear() drops both bits, so neither
     * string is serialized until mergeFrom reads it.
     */
    private int bitField0_;

    public EventPerformer() {
      super();
      clear();
    }

    public EventPerformer clear() {
      bitField0_ = 0;
      name_ = "";
      imageUrl_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, imageUrl_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(1, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeStringSize(2, imageUrl_);
      }
      return size;
    }

    @Override
    public EventPerformer mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      int tag;
      // Stops at end of input (tag 0), or when storeUnknownField rejects an end-group tag.
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            name_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            imageUrl_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
      return this;
    }
  }

}
