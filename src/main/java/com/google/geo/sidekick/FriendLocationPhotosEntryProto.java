/*
 * Holds a protobuf message with a location, a friend Person and a list of photos, and converts it
 * to and from the wire format. With no scalar fields there is no presence bitmask. A nested
 * message counts as present when non-null, and the photo list counts by its non-null elements, so
 * writeTo and computeSerializedSize test the same nulls.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FriendLocationPhotosEntryProto {

  public static final class FriendLocationPhotosEntry extends
      ExtendableMessageNano<FriendLocationPhotosEntry> {

    // optional .Location location = 1;
    public LocationProto.Location location;

    // optional .Person friend = 2;
    public PersonProto.Person friend;

    // repeated .Photo photo = 6;
    public PhotoProto.Photo[] photo;

    public FriendLocationPhotosEntry() {
      clear();
    }

    public FriendLocationPhotosEntry clear() {
      location = null;
      friend = null;
      // An empty array, not null, so callers can iterate it directly after clear(); cachedSize -1
      // below marks the size as stale.
      photo = PhotoProto.Photo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (location != null) {
        output.writeMessage(1, location);
      }
      if (friend != null) {
        output.writeMessage(2, friend);
      }
      // Each non-null photo is written as its own field-6 entry; null slots are dropped rather
      // than written empty.
      if (photo != null) {
        for (PhotoProto.Photo element : photo) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (location != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, location);
      }
      if (friend != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, friend);
      }
      if (photo != null) {
        for (PhotoProto.Photo element : photo) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public FriendLocationPhotosEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int arrayLength;
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // optional .Location location = 1;
          case 10:
            // A second location on the wire merges into the first rather than replacing it, since
            // readMessage fills the existing object.
            if (location == null) {
              location = new LocationProto.Location();
            }
            input.readMessage(location);
            break;
          // optional .Person friend = 2;
          case 18:
            if (friend == null) {
              friend = new PersonProto.Person();
            }
            input.readMessage(friend);
            break;
          // repeated .Photo photo = 6;
          case 50:
            // Counts the run of consecutive field-6 tags (50 is 6 << 3 | 2) to size the array
            // once. Example: 0 existing photos and 2 on the wire give a 2-slot array; slot 0 is
            // read and its following tag consumed, then slot 1 is read last.
            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = photo == null ? 0 : photo.length;
            PhotoProto.Photo[] newArray = new PhotoProto.Photo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(photo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PhotoProto.Photo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PhotoProto.Photo();
            input.readMessage(newArray[i]);
            photo = newArray;
            break;
          default:
            // Unknown tags are kept for super.writeTo; a false return ends parsing early with the
            // fields read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

  }
}
