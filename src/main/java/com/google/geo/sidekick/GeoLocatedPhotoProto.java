/*
 * Holds a photo with a location and up to three image sizes as a nano protobuf message, and
 * converts it to and from the wire format. writeTo and computeSerializedSize test the same
 * conditions, so the predicted size matches the bytes written. mergeFrom reads the tags back into
 * the same fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface GeoLocatedPhotoProto {

  public static final class GeoLocatedPhoto extends
      ExtendableMessageNano<GeoLocatedPhoto> {

    /**
     * A shared zero-length array is built lazily on first request. Being volatile, with the null
     * check repeated inside the lock, ensures only one instance is created and that other threads
     * see it fully built.
     */
    private static volatile GeoLocatedPhoto[] cachedEmptyArray;
           public static GeoLocatedPhoto[] emptyArray() {

             if (cachedEmptyArray == null) {
               synchronized (
                   InternalNano.LAZY_INIT_LOCK) {
                 if (cachedEmptyArray == null) {

                   cachedEmptyArray = new GeoLocatedPhoto[0];
                 }
               }
             }
             return cachedEmptyArray;

           }

    /**
     * Bit 0x1 records that name_ was set, so even an empty name is written once set; the message
     * fields use null to mean unset.
     */
    private int presenceBits;

    private String name_;
    public LocationProto.Location location;

    public PhotoProto.Photo thumbnail;

    public PhotoProto.Photo mediumSizedPhoto;

    public PhotoProto.Photo originalPhoto;

    public GeoLocatedPhoto() {
      clear();
    }

    /**
     * Resets to the unset state and returns this; a cachedSize of -1 marks the size as not yet
     * computed.
     */
    public GeoLocatedPhoto clear() {
      presenceBits = 0;
      name_ = "";
      location = null;
      thumbnail = null;
      mediumSizedPhoto = null;
      originalPhoto = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((presenceBits & 0x1) != 0) {
        output.writeString(1, name_);
      }
      if (location != null) {
        output.writeMessage(2, location);
      }
      if (thumbnail != null) {
        output.writeMessage(3, thumbnail);
      }
      if (mediumSizedPhoto != null) {
        output.writeMessage(4, mediumSizedPhoto);
      }
      if (originalPhoto != null) {
        output.writeMessage(5, originalPhoto);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((presenceBits & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name_);
      }
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, location);
      }
      if (thumbnail != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, thumbnail);
      }
      if (mediumSizedPhoto != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, mediumSizedPhoto);
      }
      if (originalPhoto != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, originalPhoto);
      }
      return size;
    }

    /**
     * Tag 0 ends the input. Other known tags are the field number times eight plus wire type 2, so
     * 18 is field 2 and 42 is field 5. Unknown tags are kept by storeUnknownField, and parsing
     * stops when it returns false.
     */
    @Override
    public GeoLocatedPhoto mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            name_ = input.readString();
            presenceBits |= 0x1;
            break;
          }
          case 18: {
            // Existing nested messages are reused, so a repeated tag merges into them rather than
            // replacing them.
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          }
          case 26: {
            if (thumbnail == null) {
              thumbnail = new PhotoProto.Photo();
            }
            input.readMessage(thumbnail);
            break;
          }
          case 34: {
            if (mediumSizedPhoto == null) {
              mediumSizedPhoto = new PhotoProto.Photo();
            }
            input.readMessage(mediumSizedPhoto);
            break;
          }
          case 42: {
            if (originalPhoto == null) {
              originalPhoto = new PhotoProto.Photo();
            }
            input.readMessage(originalPhoto);
            break;
          }
        }
      }
    }
  }
}
