/*
 * Holds a birthday card record as a nano protobuf message: a flag for whether the birthday is the
 * user's own, name and contact strings, two photos, a seconds value and two focus ids. Each scalar
 * or string field has a presence bit in bitField0_, and the two Photo fields count as present when
 * non-null. writeTo and computeSerializedSize walk the fields in number order under identical
 * conditions. mergeFrom reads tags until input ends, overwriting scalars and merging into existing
 * photos. The constructor calls clear, so every field starts at its default with no bits set.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface BirthdayCardEntryProto {

  public static final class BirthdayCardEntry extends
      ExtendableMessageNano<BirthdayCardEntry> {
  
    /**
     * Bits 0x1 through 0x80 map, in order, to ownBirthday_, name_, email_, phone_, plusUrl_,
     * ownBirthdaySeconds_, senderFocusId_ and recipientFocusId_; the photo fields have no bit.
     */
    private int bitField0_;
    
    // optional bool own_birthday = 1;
    private boolean ownBirthday_;
    
    // optional string name = 2;
    private String name_;
    
    // optional Photo photo = 3;
    public PhotoProto.Photo photo;
    
    // optional string email = 4;
    private String email_;
    
    // optional string phone = 5;
    private String phone_;
    
    // optional string plus_url = 6;
    private String plusUrl_;
    
    // optional int64 own_birthday_seconds = 7;
    private long ownBirthdaySeconds_;
    
    // optional Photo birthday_doodle = 8;
    public PhotoProto.Photo birthdayDoodle;
    
    // optional string sender_focus_id = 9;
    private String senderFocusId_;
    
    // optional string recipient_focus_id = 10;
    private String recipientFocusId_;
    
    public BirthdayCardEntry() {
      clear();
    }
    
    /**
     * Resets every field and returns this; a cachedSize of -1 forces the next size request to
     * recompute.
     */
    public BirthdayCardEntry clear() {
      bitField0_ = 0;
      ownBirthday_ = false;
      name_ = "";
      photo = null;
      email_ = "";
      phone_ = "";
      plusUrl_ = "";
      ownBirthdaySeconds_ = 0L;
      birthdayDoodle = null;
      senderFocusId_ = "";
      recipientFocusId_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // ownBirthday_ is written whenever bit 0x1 is set, so a stored false still goes out on the
      // wire.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeBool(1, ownBirthday_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, name_);
      }
      if (photo != null) {
        output.writeMessage(3, photo);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(4, email_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, phone_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(6, plusUrl_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt64(7, ownBirthdaySeconds_);
      }
      if (birthdayDoodle != null) {
        output.writeMessage(8, birthdayDoodle);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeString(9, senderFocusId_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(10, recipientFocusId_);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Must add the same fields under the same tests as writeTo, because the result becomes the
      // length prefix when this card is nested as a message field.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, ownBirthday_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, name_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, photo);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, email_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, phone_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, plusUrl_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, ownBirthdaySeconds_);
      }
      if (birthdayDoodle != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, birthdayDoodle);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, senderFocusId_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, recipientFocusId_);
      }
      return size;
    }
    
    @Override
    public BirthdayCardEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // Tags are field*8+wireType. So 8 is the field-1 bool varint, 56 is the field-7 int64
        // varint (7*8+0), and each other case, such as 82 = 10*8+2, is a length-delimited string
        // or photo.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are saved for re-output; a false result ends the parse.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            ownBirthday_ = input.readBool();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            name_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // A second photo record merges into the first instead of replacing it, and
            // birthdayDoodle behaves the same way.
            if (photo == null) {
              photo = new PhotoProto.Photo();
            }
            input.readMessage(photo);
            break;
          }
          case 34: {
            email_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            phone_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 50: {
            plusUrl_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 56: {
            // Read as a signed 64-bit varint; a negative value takes ten bytes on the wire.
            ownBirthdaySeconds_ = input.readInt64();
            bitField0_ |= 0x00000020;
            break;
          }
          case 66: {
            if (birthdayDoodle == null) {
              birthdayDoodle = new PhotoProto.Photo();
            }
            input.readMessage(birthdayDoodle);
            break;
          }
          case 74: {
            senderFocusId_ = input.readString();
            bitField0_ |= 0x00000040;
            break;
          }
          case 82: {
            recipientFocusId_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
        }
      }
    }
  }

}
