/*
 * Holds one bill record as a nano protobuf message and converts it to and from the protobuf wire
 * format. Scalar and string fields record their presence in bits of bitField0_, nested messages
 * count as present when non-null, and the repeated gmailReference writes only its non-null
 * elements. writeTo emits fields in field-number order, and computeSerializedSize must add exactly
 * the bytes writeTo writes under the same conditions. mergeFrom reads tags until input ends and
 * merges into whatever the object already holds. The constructor runs clear, so a new instance
 * starts empty with its size cache marked as not computed.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BillEntryProto {

  public static final class BillEntry extends
      ExtendableMessageNano<BillEntry> {
  
    /**
     * Presence bits are 0x1 state_, 0x2 category_, 0x4 accountNumber_, 0x8 parserSourceBitmap_ and
     * 0x10 payUrl_. A value is written only while its bit is set, even when it equals the default.
     */
    private int bitField0_;
    
    private int state_;
    
    private int category_;
    
    // optional BusinessData business_data = 3;
    public BusinessDataProto.BusinessData businessData;
    
    // optional TimeWithZone due_date = 4;
    public TimeWithZoneProto.TimeWithZone dueDate;
    
    // optional Money amount_due = 5;
    public MoneyProto.Money amountDue;
    
    // optional Money minimum_amount_due = 6;
    public MoneyProto.Money minimumAmountDue;
    
    // optional Money last_amount_due = 7;
    public MoneyProto.Money lastAmountDue;
    
    // optional string account_number = 8;
    private String accountNumber_;
    
    // repeated GmailReference gmail_reference = 9;
    public GmailReferenceProto.GmailReference[] gmailReference;
    
    // optional string pay_url = 10;
    private String payUrl_;
    
    // optional int32 parser_source_bitmap = 11;
    private int parserSourceBitmap_;
    
    public BillEntry() {
      clear();
    }
    
    /**
     * Returns this so calls can chain. A cachedSize of -1 marks the serialized size as stale, and
     * gmailReference gets an empty array rather than null, so loops see zero length.
     */
    public BillEntry clear() {
      bitField0_ = 0;
      state_ = 0;
      category_ = 0;
      businessData = null;
      dueDate = null;
      amountDue = null;
      minimumAmountDue = null;
      lastAmountDue = null;
      accountNumber_ = "";
      gmailReference = GmailReferenceProto.GmailReference.emptyArray();
      parserSourceBitmap_ = 0;
      payUrl_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, state_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, category_);
      }
      // Message fields have no presence bit; setting one to null removes it from the output.
      if (businessData != null) {
        output.writeMessage(3, businessData);
      }
      if (dueDate != null) {
        output.writeMessage(4, dueDate);
      }
      if (amountDue != null) {
        output.writeMessage(5, amountDue);
      }
      if (minimumAmountDue != null) {
        output.writeMessage(6, minimumAmountDue);
      }
      if (lastAmountDue != null) {
        output.writeMessage(7, lastAmountDue);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(8, accountNumber_);
      }
      // Null slots are skipped, so an array of three with one null writes two field-9 records.
      if (gmailReference != null && gmailReference.length > 0) {
        for (int i = 0; i < gmailReference.length; i++) {
          GmailReferenceProto.GmailReference element = gmailReference[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      // Field 10 is written before field 11 to keep field-number order, even though its bit 0x10
      // is higher than the 0x8 used for field 11.
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(10, payUrl_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt32(11, parserSourceBitmap_);
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      // Starts from the size of any stored unknown data, then adds each field under the same test
      // writeTo uses. Any change here must be mirrored in writeTo, or the length prefix of an
      // enclosing message will not match the bytes written.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, state_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, category_);
      }
      if (businessData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, businessData);
      }
      if (dueDate != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, dueDate);
      }
      if (amountDue != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, amountDue);
      }
      if (minimumAmountDue != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, minimumAmountDue);
      }
      if (lastAmountDue != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, lastAmountDue);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, accountNumber_);
      }
      if (gmailReference != null && gmailReference.length > 0) {
        for (int i = 0; i < gmailReference.length; i++) {
          GmailReferenceProto.GmailReference element = gmailReference[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, payUrl_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, parserSourceBitmap_);
      }
      return size;
    }
    
    @Override
    public BillEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is field number times 8 plus wire type, so 26 is field 3 with the length-delimited
        // type (3*8+2); 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept in unknownFieldData so writeTo can pass them back out; a
            // false result ends parsing.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // Only 0, 1 and 2 are accepted. Any other number is consumed and dropped, leaving
            // state_ and bit 0x1 as they were, so a 5 on the wire parses as if the field were
            // absent.
            switch (value) {
              case 0:
              case 1:
              case 2:
                state_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Same rule for category_, with 0 through 4 accepted.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                category_ = value;
                bitField0_ |= 0x00000002;
                break;
            }
            break;
          }
          case 26: {
            // An existing businessData is merged into rather than replaced, so two field-3 records
            // on the wire combine into one message.
            if (businessData == null) {
              businessData = new BusinessDataProto.BusinessData();
            }
            input.readMessage(businessData);
            break;
          }
          case 34: {
            if (dueDate == null) {
              dueDate = new TimeWithZoneProto.TimeWithZone();
            }
            input.readMessage(dueDate);
            break;
          }
          case 42: {
            if (amountDue == null) {
              amountDue = new MoneyProto.Money();
            }
            input.readMessage(amountDue);
            break;
          }
          case 50: {
            if (minimumAmountDue == null) {
              minimumAmountDue = new MoneyProto.Money();
            }
            input.readMessage(minimumAmountDue);
            break;
          }
          case 58: {
            if (lastAmountDue == null) {
              lastAmountDue = new MoneyProto.Money();
            }
            input.readMessage(lastAmountDue);
            break;
          }
          case 66: {
            // A repeated occurrence overwrites the string, so the last one wins.
            accountNumber_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 74: {
            // Counts how many field-9 records follow back to back, starting with the one just
            // tagged, so the array grows once per run. For example, 2 existing elements and a run
            // of 3 records give a new array of 5, filled at indices 2 to 4.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = gmailReference == null ? 0 : gmailReference.length;
            GmailReferenceProto.GmailReference[] newArray =
                new GmailReferenceProto.GmailReference[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(gmailReference, 0, newArray, 0, i);
            }
            // Each record but the last is followed by reading the next tag, which is known to be
            // 74 and is discarded. The tag after the final record belongs to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GmailReferenceProto.GmailReference();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new GmailReferenceProto.GmailReference();
            input.readMessage(newArray[i]);
            gmailReference = newArray;
            break;
          }
          case 82: {
            payUrl_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 88: {
            // No range check here: any int32 is stored and sets bit 0x8.
            parserSourceBitmap_ = input.readInt32();
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    }
  }

}
