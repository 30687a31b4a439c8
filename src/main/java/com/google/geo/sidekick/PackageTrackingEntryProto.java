/*
 * Holds one package-tracking entry as a protobuf nano message and converts it to and from the
 * protobuf wire format. clear() sets every field to its default. writeTo() emits the set fields in
 * field-number order, and computeSerializedSize() adds up the bytes writeTo() would produce.
 * mergeFrom() reads tagged fields from an input buffer until it ends. Scalar and string fields
 * share the presence mask bitField0_, which parsing sets and writing checks. Nested messages count
 * as present when non-null, and repeated messages contribute only their non-null elements.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PackageTrackingEntryProto {
  public static final class PackageTrackingEntry extends ExtendableMessageNano<PackageTrackingEntry> {

    /**
     * Presence mask for the scalar and string fields: each has its own bit, set when mergeFrom()
     * reads the field and tested by writeTo() and computeSerializedSize(). The bits do not follow
     * field numbers; estimatedDeliverySecs_ (field 13) uses 0x00000008 while shippingCompanyName_
     * (field 4) uses 0x00000010. Message and repeated fields have no bit here.
     */
    private int bitField0_;
    /**
     * String fields default to the empty string, so only the presence bit tells an explicitly
     * received empty value from an absent one.
     */
    private String status_;
    /**
     * Holds only values 0 to 7, because mergeFrom() discards any other number read for field 2.
     */
    private int statusCode_;
    private long lastUpdateTimeSecs_;
    private long estimatedDeliverySecs_;
    private String shippingCompanyName_;
    private String shippingCompanyLogoUrl_;
    private String shippingCompanyDomain_;
    private String currentLocation_;
    private String shippingService_;
    private String fromAddress_;
    private String toAddress_;
    private String trackingNumber_;
    private String trackingUrl_;
    private String orderId_;
    /**
     * Repeated field 11: mergeFrom() appends to this array, and writeTo() skips null elements.
     */
    public GmailReferenceProto.GmailReference[] gmailReference;
    private String emailTitle_;
    private int parserSourceBitmap_;
    private String packageTitle_;
    private String moreItemsString_;
    public PackageItemProto.PackageItem[] items;
    private String secondaryPageUrl_;
    private String secondaryPageUrlTitle_;
    private boolean secondaryPageUrlRequiresGaiaLogin_;
    private boolean trackingButtonUrlRequiresGaiaLogin_;
    private boolean packageStatusUpdatesEnabled_;
    /**
     * Presence is this reference being non-null; a second occurrence on the wire merges into the
     * same instance instead of replacing it.
     */
    public LocationProto.Location pickupLocation;
    private String pickupLocationAdditionalInformation_;
    public PickupLocationDetailsProto.PickupLocationDetails pickupLocationDetails;
    private boolean isPackageOfInterest_;
    private String manageDeliveryTitle_;
    private String manageDeliveryUrl_;

    /**
     * Starts from the same default state that clear() produces.
     */
    public PackageTrackingEntry() {
      clear();
    }

    /**
     * Resets every field to its default and returns this for chaining. Zeroing bitField0_ means
     * writeTo() emits none of the scalar or string fields afterwards, and a cachedSize of -1 marks
     * the stored serialized size as not yet computed.
     */
    public PackageTrackingEntry clear() {
      bitField0_ = 0;
      status_ = "";
      statusCode_ = 0;
      lastUpdateTimeSecs_ = 0L;
      estimatedDeliverySecs_ = 0L;
      shippingCompanyName_ = "";
      shippingCompanyLogoUrl_ = "";
      shippingCompanyDomain_ = "";
      currentLocation_ = "";
      shippingService_ = "";
      fromAddress_ = "";
      toAddress_ = "";
      trackingNumber_ = "";
      trackingUrl_ = "";
      orderId_ = "";
      // Repeated fields reset to an empty array rather than null, although writeTo() and
      // mergeFrom() also accept null.
      gmailReference = GmailReferenceProto.GmailReference.emptyArray();
      emailTitle_ = "";
      parserSourceBitmap_ = 0;
      packageTitle_ = "";
      moreItemsString_ = "";
      items = PackageItemProto.PackageItem.emptyArray();
      secondaryPageUrl_ = "";
      secondaryPageUrlTitle_ = "";
      secondaryPageUrlRequiresGaiaLogin_ = false;
      trackingButtonUrlRequiresGaiaLogin_ = false;
      packageStatusUpdatesEnabled_ = false;
      pickupLocation = null;
      pickupLocationAdditionalInformation_ = "";
      pickupLocationDetails = null;
      isPackageOfInterest_ = false;
      manageDeliveryTitle_ = "";
      manageDeliveryUrl_ = "";
      // Drops unrecognised fields kept by earlier parsing, so they are not written back out.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes each present field under its field number, in ascending field-number order rather
     * than bit order, then lets the base class append extension and unknown-field data. Any change
     * to a condition here has to be repeated in computeSerializedSize(), or the computed length
     * will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, status_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, statusCode_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt64(3, lastUpdateTimeSecs_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(4, shippingCompanyName_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(5, shippingCompanyLogoUrl_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeString(6, shippingService_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeString(7, fromAddress_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(8, toAddress_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeString(9, trackingNumber_);
      }
      if ((bitField0_ & 0x00001000) != 0) {
        output.writeString(10, trackingUrl_);
      }
      // Each non-null element is written as its own field 11 entry; an empty array writes nothing.
      if (gmailReference != null && gmailReference.length > 0) {
        for (int i = 0; i < gmailReference.length; i++) {
          GmailReferenceProto.GmailReference element = gmailReference[i];
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          PackageItemProto.PackageItem element = items[i];
          if (element != null) {
            output.writeMessage(12, element);
          }
        }
      }
      // Field 13 is written after the repeated fields 11 and 12 because output follows field
      // numbers, even though its bit 0x00000008 sits among those of fields 3 and 4.
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(13, estimatedDeliverySecs_);
      }
      if ((bitField0_ & 0x00040000) != 0) {
        output.writeString(14, secondaryPageUrl_);
      }
      if ((bitField0_ & 0x00080000) != 0) {
        output.writeString(15, secondaryPageUrlTitle_);
      }
      if ((bitField0_ & 0x00002000) != 0) {
        output.writeString(16, orderId_);
      }
      if ((bitField0_ & 0x00100000) != 0) {
        output.writeBool(17, secondaryPageUrlRequiresGaiaLogin_);
      }
      if ((bitField0_ & 0x00200000) != 0) {
        output.writeBool(18, trackingButtonUrlRequiresGaiaLogin_);
      }
      if ((bitField0_ & 0x00400000) != 0) {
        output.writeBool(19, packageStatusUpdatesEnabled_);
      }
      // Nested messages have no presence bit, so a non-null reference alone decides whether field
      // 20 is written.
      if (pickupLocation != null) {
        output.writeMessage(20, pickupLocation);
      }
      if ((bitField0_ & 0x00800000) != 0) {
        output.writeString(21, pickupLocationAdditionalInformation_);
      }
      if ((bitField0_ & 0x00008000) != 0) {
        output.writeInt32(22, parserSourceBitmap_);
      }
      if ((bitField0_ & 0x00010000) != 0) {
        output.writeString(23, packageTitle_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeString(24, shippingCompanyDomain_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(25, currentLocation_);
      }
      if (pickupLocationDetails != null) {
        output.writeMessage(26, pickupLocationDetails);
      }
      if ((bitField0_ & 0x00004000) != 0) {
        output.writeString(27, emailTitle_);
      }
      if ((bitField0_ & 0x00020000) != 0) {
        output.writeString(28, moreItemsString_);
      }
      if ((bitField0_ & 0x01000000) != 0) {
        output.writeBool(29, isPackageOfInterest_);
      }
      if ((bitField0_ & 0x02000000) != 0) {
        output.writeString(30, manageDeliveryTitle_);
      }
      if ((bitField0_ & 0x04000000) != 0) {
        output.writeString(31, manageDeliveryUrl_);
      }
      super.writeTo(output);
    }

    /**
     * Sums the encoded size of exactly the fields writeTo() emits, starting from the base class's
     * size for extensions and unknown fields. For example, a present status_ of "ok" costs 1 byte
     * of tag, 1 byte of length and 2 bytes of text, so computeStringSize(1, status_) returns 4.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, status_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, statusCode_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, lastUpdateTimeSecs_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, shippingCompanyName_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, shippingCompanyLogoUrl_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, shippingService_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, fromAddress_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, toAddress_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, trackingNumber_);
      }
      if ((bitField0_ & 0x00001000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, trackingUrl_);
      }
      // Null elements add nothing, matching writeTo(), which skips them.
      if (gmailReference != null && gmailReference.length > 0) {
        for (int i = 0; i < gmailReference.length; i++) {
          GmailReferenceProto.GmailReference element = gmailReference[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, element);
          }
        }
      }
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          PackageItemProto.PackageItem element = items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, element);
          }
        }
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(13, estimatedDeliverySecs_);
      }
      if ((bitField0_ & 0x00040000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(14, secondaryPageUrl_);
      }
      if ((bitField0_ & 0x00080000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(15, secondaryPageUrlTitle_);
      }
      if ((bitField0_ & 0x00002000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(16, orderId_);
      }
      if ((bitField0_ & 0x00100000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(17, secondaryPageUrlRequiresGaiaLogin_);
      }
      if ((bitField0_ & 0x00200000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(18, trackingButtonUrlRequiresGaiaLogin_);
      }
      if ((bitField0_ & 0x00400000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(19, packageStatusUpdatesEnabled_);
      }
      if (pickupLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, pickupLocation);
      }
      if ((bitField0_ & 0x00800000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(21, pickupLocationAdditionalInformation_);
      }
      if ((bitField0_ & 0x00008000) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(22, parserSourceBitmap_);
      }
      if ((bitField0_ & 0x00010000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(23, packageTitle_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(24, shippingCompanyDomain_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(25, currentLocation_);
      }
      if (pickupLocationDetails != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(26, pickupLocationDetails);
      }
      if ((bitField0_ & 0x00004000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(27, emailTitle_);
      }
      if ((bitField0_ & 0x00020000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(28, moreItemsString_);
      }
      if ((bitField0_ & 0x01000000) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(29, isPackageOfInterest_);
      }
      if ((bitField0_ & 0x02000000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(30, manageDeliveryTitle_);
      }
      if ((bitField0_ & 0x04000000) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(31, manageDeliveryUrl_);
      }
      return size;
    }

    /**
     * Reads tags until the input ends. It overwrites scalar fields, appends to repeated fields and
     * merges into nested messages, so calling it on a filled entry combines both. Each tag packs
     * the field number and wire type as field * 8 + type: case 10 is field 1 with length-delimited
     * type 2, and case 16 is field 2 with varint type 0.
     */
    @Override
    public PackageTrackingEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A zero tag means the input has ended, so parsing stops and returns the message.
          case 0:
            return this;
          default: {
            // Tags not handled below are kept as unknown field data; a false result from
            // storeUnknownField() ends parsing early.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            status_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            // Only status codes 0 through 7 are stored. For any other value, the continue skips to
            // the next tag. statusCode_ then keeps its earlier value, its bit stays unchanged, and
            // the number is not kept as unknown data.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
                statusCode_ = value;
                bitField0_ |= 0x00000002;
                break;
              default:
                continue;
            }
            break;
          }
          case 24: {
            lastUpdateTimeSecs_ = input.readInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            shippingCompanyName_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 42: {
            shippingCompanyLogoUrl_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 50: {
            shippingService_ = input.readString();
            bitField0_ |= 0x00000100;
            break;
          }
          case 58: {
            fromAddress_ = input.readString();
            bitField0_ |= 0x00000200;
            break;
          }
          case 66: {
            toAddress_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
          case 74: {
            trackingNumber_ = input.readString();
            bitField0_ |= 0x00000800;
            break;
          }
          case 82: {
            trackingUrl_ = input.readString();
            bitField0_ |= 0x00001000;
            break;
          }
          case 90: {
            // Counts how many field 11 entries follow back to back, so the array grows only once.
            // The loop reads each message and then consumes the repeated tag that precedes the
            // next entry. The last element is read without that extra readTag(), because the outer
            // loop reads the following tag. For example, 2 existing references and 3 incoming ones
            // give a new array of 5: indices 0 and 1 are copied, 2 and 3 are read in the loop, and
            // 4 after it.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
            // A null array counts as empty, so appending still works if a caller set
            // gmailReference to null.
            int i = gmailReference == null ? 0 : gmailReference.length;
            GmailReferenceProto.GmailReference[] newArray =
                new GmailReferenceProto.GmailReference[i + arrayLength];
            if (i != 0) {
              System.arraycopy(gmailReference, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GmailReferenceProto.GmailReference();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GmailReferenceProto.GmailReference();
            input.readMessage(newArray[i]);
            gmailReference = newArray;
            break;
          }
          case 98: {
            // Uses the same growth and read pattern as field 11, applied to items with tag 98
            // (field 12, length-delimited).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
            int i = items == null ? 0 : items.length;
            PackageItemProto.PackageItem[] newArray =
                new PackageItemProto.PackageItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(items, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PackageItemProto.PackageItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PackageItemProto.PackageItem();
            input.readMessage(newArray[i]);
            items = newArray;
            break;
          }
          // Field 13 is read here but sets bit 0x00000008, which sits between the bits of fields 3
          // and 4 in the mask.
          case 104: {
            estimatedDeliverySecs_ = input.readInt64();
            bitField0_ |= 0x00000008;
            break;
          }
          case 114: {
            secondaryPageUrl_ = input.readString();
            bitField0_ |= 0x00040000;
            break;
          }
          case 122: {
            secondaryPageUrlTitle_ = input.readString();
            bitField0_ |= 0x00080000;
            break;
          }
          case 130: {
            orderId_ = input.readString();
            bitField0_ |= 0x00002000;
            break;
          }
          case 136: {
            secondaryPageUrlRequiresGaiaLogin_ = input.readBool();
            bitField0_ |= 0x00100000;
            break;
          }
          case 144: {
            trackingButtonUrlRequiresGaiaLogin_ = input.readBool();
            bitField0_ |= 0x00200000;
            break;
          }
          case 152: {
            packageStatusUpdatesEnabled_ = input.readBool();
            bitField0_ |= 0x00400000;
            break;
          }
          case 162: {
            // Creating the instance only when absent lets repeated occurrences of field 20 merge
            // into one Location, instead of the last occurrence replacing earlier ones.
            if (pickupLocation == null) {
              pickupLocation = new LocationProto.Location();
            }
            input.readMessage(pickupLocation);
            break;
          }
          case 170: {
            pickupLocationAdditionalInformation_ = input.readString();
            bitField0_ |= 0x00800000;
            break;
          }
          // Stored as read with no range check, unlike statusCode_.
          case 176: {
            parserSourceBitmap_ = input.readInt32();
            bitField0_ |= 0x00008000;
            break;
          }
          case 186: {
            packageTitle_ = input.readString();
            bitField0_ |= 0x00010000;
            break;
          }
          case 194: {
            shippingCompanyDomain_ = input.readString();
            bitField0_ |= 0x00000040;
            break;
          }
          case 202: {
            currentLocation_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
          case 210: {
            // Merges repeated occurrences of field 26 into one instance, as field 20 does above.
            if (pickupLocationDetails == null) {
              pickupLocationDetails = new PickupLocationDetailsProto.PickupLocationDetails();
            }
            input.readMessage(pickupLocationDetails);
            break;
          }
          case 218: {
            emailTitle_ = input.readString();
            bitField0_ |= 0x00004000;
            break;
          }
          case 226: {
            moreItemsString_ = input.readString();
            bitField0_ |= 0x00020000;
            break;
          }
          // Tag 232 is field 29 with the varint wire type, which is the form booleans take.
          case 232: {
            isPackageOfInterest_ = input.readBool();
            bitField0_ |= 0x01000000;
            break;
          }
          case 242: {
            manageDeliveryTitle_ = input.readString();
            bitField0_ |= 0x02000000;
            break;
          }
          case 250: {
            manageDeliveryUrl_ = input.readString();
            bitField0_ |= 0x04000000;
            break;
          }
        }
      }
    }
  }
}
