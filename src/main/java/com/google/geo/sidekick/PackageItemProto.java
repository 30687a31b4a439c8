/*
 * Holds one item of a package, with name, quantity, landing page and photo, and converts it to and
 * from protocol buffer wire format. mergeFrom sets a bit in bitField0_ for each scalar or string
 * it reads. writeTo and computeSerializedSize emit only flagged fields and a non-null photo.
 * emptyArray hands out a single shared zero-length array, built lazily under the library's init
 * lock.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface PackageItemProto {
  public static final class PackageItem extends
      ExtendableMessageNano<PackageItem> {
    /**
     * Bit 0x1 marks name_ (field 2), 0x2 marks quantity_ (field 3) and 0x4 marks landingPageUrl_
     * (field 4). No field 1 is defined, and photo is tracked by null.
     */
    private int bitField0_;

    /**
     * The item name
     */
    private String name_;

    /**
     * The item quantity
     */
    private int quantity_;

    /**
     * The landing page URL for the item.
     */
    private String landingPageUrl_;

    /**
     * The item photo
     */
    public PhotoProto.Photo photo;

    /**
     * volatile lets the unlocked first check in emptyArray see a fully assigned array written by
     * another thread.
     */
    private static volatile PackageItem[] _emptyArray;

    /**
     * Callers can share the returned array freely, since a zero-length array has no elements to
     * change.
     */
    public static PackageItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again inside the lock, so that when two threads pass the first check together
          // only one array is created.
          if (_emptyArray == null) {
            _emptyArray = new PackageItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public PackageItem() {
      clear();
    }

    public PackageItem clear() {
      bitField0_ = 0;
      name_ = "";
      quantity_ = 0;
      landingPageUrl_ = "";
      photo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(2, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(3, quantity_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(4, landingPageUrl_);
      }
      if (photo != null) {
        output.writeMessage(5, photo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, name_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, quantity_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, landingPageUrl_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, photo);
      }
      return size;
    }

    @Override
    public PackageItem mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tags are field number * 8 + wire type. For example, 18 = 2*8+2 is name_, and 24 = 3*8+0
        // is quantity_. A tag for field 1 has no case and goes to the unknown-field store.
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
          case 18: {
            name_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 24: {
            quantity_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
          case 34: {
            landingPageUrl_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            // A repeated photo field merges into the existing Photo instead of replacing it.
            if (photo == null) {
              photo = new PhotoProto.Photo();
            }
            input.readMessage(photo);
            break;
          }
        }
      }
    }
  }
}
