/*
 * Pairs a location with a walking time in seconds and a list of geolocated photos, and moves them
 * through the protobuf wire format via the nano runtime. Only the walking time has a presence bit.
 * The location is present when non-null, and the photo list is emitted element by element.
 * mergeFrom appends photos to whatever the array already holds, so parsing into an instance that
 * was not cleared accumulates entries.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PhotoSpotEntryProto {
    // Message com.google.geo.sidekick.PhotoSpotEntry
    final class PhotoSpotEntry extends ExtendableMessageNano<PhotoSpotEntry> {

        /**
         * Bit 0x1 marks walkingTimeSeconds_ as present. mergeFrom sets it and clear() resets it,
         * and writeTo and computeSerializedSize include field 2 only while it is set.
         */
        private int bitField0_;
        // optional .com.google.geo.sidekick.Location location = 1;
        public LocationProto.Location location;
        // optional int32 walking_time_seconds = 2;
        private int walkingTimeSeconds_;
        // repeated .com.google.geo.sidekick.GeoLocatedPhoto photo = 3;
        public GeoLocatedPhotoProto.GeoLocatedPhoto[] photo;

        public PhotoSpotEntry() {
            clear();
        }

        public PhotoSpotEntry clear() {
            bitField0_ = 0;
            location = null;
            walkingTimeSeconds_ = 0;
            // Starts from the shared zero-length array rather than null, so the repeated-field
            // code in mergeFrom begins appending at index 0.
            photo = GeoLocatedPhotoProto.GeoLocatedPhoto.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (location != null) {
                output.writeMessage(1, location);
            }
            if ((bitField0_ & (0x00000001)) != 0) {
                output.writeInt32(2, walkingTimeSeconds_);
            }
            // Null slots in the array are skipped both here and in computeSerializedSize, so the
            // computed size and the written bytes stay consistent.
            if (photo != null && photo.length > 0) {
                for (int i = 0; i < photo.length; i++) {
                    GeoLocatedPhotoProto.GeoLocatedPhoto element = photo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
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
            if ((bitField0_ & (0x00000001)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, walkingTimeSeconds_);
            }
            if (photo != null && photo.length > 0) {
                for (int i = 0; i < photo.length; i++) {
                    GeoLocatedPhotoProto.GeoLocatedPhoto element = photo[i];
                    if (element != null) {
                        // Each photo costs its tag, a length prefix and its own serialized size,
                        // summed the same way writeTo emits them.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PhotoSpotEntry mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // A second location record merges into the existing object rather than
                        // replacing it.
                        if (location == null) {
                            location = new LocationProto.Location();
                        }
                        input.readMessage(location);
                        break;
                    }
                    case 16: {
                        walkingTimeSeconds_ = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 26: {
                        // Counts consecutive tag-26 records so the array is resized once, with new
                        // photos placed after existing ones. Example: 2 existing and 3 incoming
                        // photos give a 5-slot array filled at indexes 2, 3 and 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = photo == null ? 0 : photo.length;
                        GeoLocatedPhotoProto.GeoLocatedPhoto[] newArray = new GeoLocatedPhotoProto.GeoLocatedPhoto[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(photo, 0, newArray, 0, i);
                        }
                        // Each fresh message is filled by readMessage, then the next tag, known to
                        // be 26, is consumed. The final photo is read after the loop, so the tag
                        // following it remains for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.google.geo.sidekick.GeoLocatedPhotoProto.GeoLocatedPhoto();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GeoLocatedPhotoProto.GeoLocatedPhoto();
                        input.readMessage(newArray[i]);
                        photo = newArray;
                        break;
                    }
                }
            }
        }
    }
}
