/*
 * Holds a location record as a protobuf nano message and converts it to and from the protobuf wire
 * format. Scalar fields are private and each has a presence bit in bitField0_. The nested chain
 * message is public and counts as present when it is non-null. The constructor runs clear().
 * writeTo and computeSerializedSize walk the same present fields in field-number order, and
 * mergeFrom reads tags until the input ends, setting the matching bits so that a later writeTo
 * emits what was read.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.ExtendableMessageNano;

public interface LocationProto {

  public static final class Location extends ExtendableMessageNano<Location> {
    /**
     * Shared zero-length array handed out by emptyArray(); it is volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile Location[] _emptyArray;
    
    /**
     * Uses double-checked locking on the nano library's shared lock, so only one array is ever
     * created and later calls skip the lock.
     */
    public static Location[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Location[0];
          }
        }
      }
      return _emptyArray;
    }
    
    /**
     * Presence bits: 0x1 lat, 0x2 lng, 0x4 name, 0x8 address, 0x10 radius_meters, 0x20 cid, 0x40
     * skip_geocode, 0x80 alias, 0x100 feature_type, 0x200 geocode_token, 0x400 postal_code, 0x800
     * encoded_server_payload. A field is written only when its bit is set, whatever its value.
     */
    private int bitField0_;
    
    // optional double lat = 1;
    private double lat_;
      
    // optional double lng = 2;
    private double lng_;
      
    // optional string name = 3;
    private String name_;
      
    // optional string address = 4;
    private String address_;
      
    // optional double radius_meters = 6;
    private double radiusMeters_;
      
    // optional int64 cid = 7;
    private long cid_;
      
    // optional bool skip_geocode = 8;
    private boolean skipGeocode_;
      
    // optional enum alias = 9; only values 0 to 2 are accepted
    private int alias_;
      
    // optional int32 feature_type = 10;
    private int featureType_;
      
    // optional string geocode_token = 11;
    private String geocodeToken_;
      
    // optional Chain chain = 12;
    public ChainProto.Chain chain;
      
    // optional string postal_code = 13;
    private String postalCode_;
      
    // optional bytes encoded_server_payload = 14;
    private byte[] encodedServerPayload_;
      
    public Location() {
      clear();
    }
    
    /**
     * Clears all presence bits so nothing is serialized, puts defaults back into the fields and
     * drops any kept unknown fields. It returns this so calls can be chained.
     */
    public Location clear() {
      bitField0_ = 0;
      lat_ = 0D;
      lng_ = 0D;
      name_ = "";
      address_ = "";
      radiusMeters_ = 0D;
      cid_ = 0L;
      skipGeocode_ = false;
      alias_ = 0;
      featureType_ = 0;
      geocodeToken_ = "";
      chain = null;
      postalCode_ = "";
      encodedServerPayload_ = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      // Marks the cached size as unknown, so the next size query recomputes it instead of reusing
      // a value from before the reset.
      cachedSize = -1;
      return this;
    }
    
    /**
     * Each present field goes out under its field number. The checks must stay in step with
     * computeSerializedSize, or a length prefix taken from one would disagree with the bytes
     * written by the other.
     */
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeDouble(1, lat_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeDouble(2, lng_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, name_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(4, address_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeDouble(6, radiusMeters_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt64(7, cid_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeBool(8, skipGeocode_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeInt32(9, alias_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeInt32(10, featureType_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(11, geocodeToken_);
      }
      // chain has no presence bit, so a non-null reference is what gets it written, between fields
      // 11 and 13.
      if (chain != null) {
        output.writeMessage(12, chain);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(13, postalCode_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeBytes(14, encodedServerPayload_);
      }
      super.writeTo(output);
    }
    
    /**
     * Starts from the size of the kept unknown fields and adds the encoded size of each field
     * under the same conditions writeTo uses.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(1, lat_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(2, lng_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, name_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, address_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(6, radiusMeters_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(7, cid_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(8, skipGeocode_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(9, alias_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(10, featureType_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, geocodeToken_);
      }
      if (chain != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(12, chain);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(13, postalCode_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(14, encodedServerPayload_);
      }
      return size;
    }
    
    /**
     * Merges into the current values without clearing first, so a field seen twice keeps its last
     * value. Each tag is the field number shifted left by three, ORed with the wire type.
     */
    public Location mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input has no more bytes for this message.
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept as unknown field data, and a false result ends parsing of
            // this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 9 is field 1 (1 << 3 = 8) with wire type 1, a fixed 64-bit double; in the same way
          // 17 is field 2 and 49 is field 6.
          case 9: {
            lat_ = input.readDouble();
            bitField0_ |= 0x00000001;
            break;
          }
          case 17: {
            lng_ = input.readDouble();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            name_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            address_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 49: {
            radiusMeters_ = input.readDouble();
            bitField0_ |= 0x00000010;
            break;
          }
          case 56: {
            cid_ = input.readInt64();
            bitField0_ |= 0x00000020;
            break;
          }
          case 64: {
            skipGeocode_ = input.readBool();
            bitField0_ |= 0x00000040;
            break;
          }
          // Only 0, 1 and 2 are stored. Any other value is read and dropped, leaving alias_ and
          // its bit as they were: reading 5 after an earlier 1 leaves 1 in place.
          case 72: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                alias_ = value;
                bitField0_ |= 0x00000080;
                break;
            }
            break;
          }
          case 80: {
            featureType_ = input.readInt32();
            bitField0_ |= 0x00000100;
            break;
          }
          case 90: {
            geocodeToken_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
          // A second occurrence of field 12 merges into the existing Chain rather than replacing
          // it.
          case 98: {
            if (chain == null) {
              chain = new ChainProto.Chain();
            }
            input.readMessage(chain);
            break;
          }
          case 106: {
            postalCode_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
          case 114: {
            encodedServerPayload_ = input.readBytes();
            bitField0_ |= 0x00000800;
            break;
          }
        }
      }
    }
  }
  
}
