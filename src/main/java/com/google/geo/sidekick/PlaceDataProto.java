/*
 * Bundles a display name with optional contact, business and place-cluster sub-messages, and
 * converts them to and from the protobuf wire format. Only the display name carries a presence
 * bit. Each sub-message is present exactly when its reference is non-null, and writeTo and
 * computeSerializedSize both check this in the same field order. mergeFrom creates a sub-message
 * the first time its tag appears and merges later records of that field into it. emptyArray
 * supplies one shared zero-length array for callers needing an empty PlaceData array.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

// Message com.google.geo.sidekick.PlaceData
public interface PlaceDataProto {
    final class PlaceData extends ExtendableMessageNano<PlaceData> {

        /**
         * Shared zero-length array, built lazily. volatile lets other threads see it fully built
         * once the locked check has created it.
         */
        private static volatile PlaceData[] _emptyArray;

        /**
         * Double-checked locking on the nano library's shared lock creates only one instance, even
         * when several threads call this at once.
         */
        public static PlaceData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlaceData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 is the only bit used, and it marks displayName_ as present.
         */
        private int bitField0_;
        // optional string display_name = 1;
        private String displayName_;
        // optional .com.google.geo.sidekick.ContactData contact_data = 2;
        public ContactDataProto.ContactData contactData;
        // optional .com.google.geo.sidekick.BusinessData business_data = 3;
        public BusinessDataProto.BusinessData businessData;
        // optional .com.google.geo.sidekick.PlaceClusterData place_cluster_data = 4;
        public PlaceClusterDataProto.PlaceClusterData placeClusterData;

        public PlaceData() {
            clear();
        }

        public PlaceData clear() {
            bitField0_ = 0;
            displayName_ = "";
            contactData = null;
            businessData = null;
            placeClusterData = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & (0x00000001)) != 0) {
                output.writeString(1, displayName_);
            }
            // A null sub-message is omitted entirely. A non-null but empty one is still written,
            // as its tag followed by a zero length.
            if (contactData != null) {
                output.writeMessage(2, contactData);
            }
            if (businessData != null) {
                output.writeMessage(3, businessData);
            }
            if (placeClusterData != null) {
                output.writeMessage(4, placeClusterData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & (0x00000001)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, displayName_);
            }
            if (contactData != null) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own serialized size.
                size += CodedOutputByteBufferNano.computeMessageSize(2, contactData);
            }
            if (businessData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, businessData);
            }
            if (placeClusterData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, placeClusterData);
            }
            return size;
        }

        @Override
        public PlaceData mergeFrom(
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
                        displayName_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 as a length-delimited record. Reusing the existing
                        // object means repeated records merge their fields into one contact entry.
                        if (contactData == null) {
                            contactData = new ContactDataProto.ContactData();
                        }
                        input.readMessage(contactData);
                        break;
                    }
                    case 26: {
                        if (businessData == null) {
                            businessData = new BusinessDataProto.BusinessData();
                        }
                        input.readMessage(businessData);
                        break;
                    }
                    case 34: {
                        if (placeClusterData == null) {
                            placeClusterData = new PlaceClusterDataProto.PlaceClusterData();
                        }
                        input.readMessage(placeClusterData);
                        break;
                    }
                }
            }
        }
    }
}
