/*
 * Defines GmailReference, a nano protobuf message with seven optional fields: an identifier, the
 * sender's address and display name, a URL, a forwarding flag and two label texts. clear() resets
 * it, and mergeFrom() reads a stream and records in bitField0_ which fields arrived.
 * computeSerializedSize() and writeTo() then emit exactly those fields in field-number order,
 * followed by any stored unknown fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public abstract interface GmailReferenceProto
{
  public static final class GmailReference
    extends ExtendableMessageNano<GmailReference>
  {
    /**
     * Shared zero-length array created at most once under the library lock; the volatile field
     * makes the published instance visible to other threads.
     */
    private static volatile GmailReference[] _emptyArray;
    /**
     * Presence bits follow field order, so bit 0x1 marks field 1 and bit 0x40 marks field 7.
     */
    private int bitField0_;
    private String emailIdentifier_;
    private String senderEmailAddress_;
    private String emailUrl_;
    private String senderDisplayName_;
    private boolean forwardingDetected_;
    private String primaryLabelText_;
    private String secondaryLabelText_;
    
    public static GmailReference[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GmailReference[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public GmailReference()
    {
      clear();
    }
    
    /**
     * Sets all bits to zero so nothing is written until mergeFrom sets them; a cachedSize of -1
     * marks the size as stale.
     */
    public GmailReference clear()
    {
      bitField0_ = 0;
      emailIdentifier_ = "";
      senderEmailAddress_ = "";
      emailUrl_ = "";
      senderDisplayName_ = "";
      forwardingDetected_ = false;
      primaryLabelText_ = "";
      secondaryLabelText_ = "";
      
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, emailIdentifier_);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, senderEmailAddress_);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeString(3, emailUrl_);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeString(4, senderDisplayName_);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeBool(5, forwardingDetected_);
      }
      if ((bitField0_ & 0x20) != 0) {
        output.writeString(6, primaryLabelText_);
      }
      if ((bitField0_ & 0x40) != 0) {
        output.writeString(7, secondaryLabelText_);
      }
      super.writeTo(output);
    }
    
    /**
     * Must test the same bits as writeTo so the reported length matches the written bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, emailIdentifier_);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, senderEmailAddress_);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, emailUrl_);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, senderDisplayName_);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, forwardingDetected_);
      }
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, primaryLabelText_);
      }
      if ((bitField0_ & 0x40) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, secondaryLabelText_);
      }
      return size;
    }
    
    /**
     * The decimal masks here equal the hex masks in writeTo, for example 16 is 0x10 and 64 is
     * 0x40. Tag 40 is field 5 as a varint; every other tag is a length-delimited string at field
     * times eight plus two, so field 7 is tag 58.
     */
    public GmailReference mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        default: 
          // Unknown tags are preserved for super.writeTo, and a false return ends parsing.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        case 10: 
          emailIdentifier_ = input.readString();
          bitField0_ |= 1;
          break;
        case 18: 
          senderEmailAddress_ = input.readString();
          bitField0_ |= 2;
          break;
        case 26: 
          emailUrl_ = input.readString();
          bitField0_ |= 4;
          break;
        case 34: 
          senderDisplayName_ = input.readString();
          bitField0_ |= 8;
          break;
        case 40: 
          forwardingDetected_ = input.readBool();
          bitField0_ |= 16;
          break;
        case 50: 
          primaryLabelText_ = input.readString();
          bitField0_ |= 32;
          break;
        case 58: 
          secondaryLabelText_ = input.readString();
          bitField0_ |= 64;
        }
      }
    }
  }
}
