/*
 * Holds one trigger condition as a protobuf-nano message and converts it to and from the wire
 * format. clear() sets every field to its empty default. writeTo() emits the set fields in
 * ascending field-number order. computeSerializedSize() must count exactly the same fields and
 * elements that writeTo() emits, so the two methods have to change together. mergeFrom() reads
 * tags until end of input and appends repeated values to any arrays already present. Scalar fields
 * that keep an explicit "has" flag record it in bitField0_, while message fields use null to mean
 * absent.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TriggerConditionProto {
	public static final class TriggerCondition extends ExtendableMessageNano<TriggerCondition> {
		/**
		 * Presence bits for the private scalars: 1 tcUpdateId_, 2 timeSeconds_, 4 expiresSeconds_,
		 * 8 encodedServerPayload_, 16 requiredAppId_. A private scalar is written only when its
		 * bit is set, so a zero value with its bit set is still serialized.
		 */
		private int bitField0_;
		private long tcUpdateId_;
		private long timeSeconds_;
		private long expiresSeconds_;
		private byte[] encodedServerPayload_;
		private String requiredAppId_;
		/**
		 * Holds only the int values accepted by mergeFrom (2–5 and 7–13); any other value read
		 * from the wire is dropped rather than stored.
		 */
		public int[] condition;
		public DiscUnionProto.DiscUnion[] discRegion;
		public LocationProto.Location[] location;
		public ContactIdProto.ContactId contactId;
		public ContactDataProto.ContactData contactData;
		public DetectedActivityProto.DetectedActivity.ActivityRecord[] detectedActivity;
		public String[] requiredPermission;

		public TriggerCondition() {
			clear();
		}

		/**
		 * Resets to the same state a fresh instance has. Arrays become shared empty constants
		 * instead of null, so the loops below see length 0.
		 */
		public TriggerCondition clear() {
			bitField0_ = 0;
			tcUpdateId_ = 0L;
			condition = WireFormatNano.EMPTY_INT_ARRAY;
			discRegion = DiscUnionProto.DiscUnion.emptyArray();
			location = LocationProto.Location.emptyArray();
			timeSeconds_ = 0L;
			expiresSeconds_ = 0L;
			contactId = null;
			contactData = null;
			detectedActivity = DetectedActivityProto.DetectedActivity.ActivityRecord.emptyArray();
			encodedServerPayload_ = WireFormatNano.EMPTY_BYTES;
			requiredAppId_ = "";
			requiredPermission = WireFormatNano.EMPTY_STRING_ARRAY;
			this.unknownFieldData = null;
			// A size of -1 marks the cached serialized size as unknown, so the next size request
			// recomputes it.
			cachedSize = -1;
			return this;
		}

		/**
		 * Fields are written in field-number order 1, 2, 3, 5 … 13. Repeated fields emit one tag
		 * per element and skip null elements. Field 1 is written unpacked, although mergeFrom also
		 * accepts the packed form.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (condition != null && condition.length > 0) {
				for (int i = 0; i < condition.length; i++) {
					output.writeInt32(1, condition[i]);
				}
			}
			if (location != null && location.length > 0) {
				for (int i = 0; i < location.length; i++) {
					LocationProto.Location element = location[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if ((bitField0_ & 2) != 0) {
				output.writeInt64(3, timeSeconds_);
			}
			if (discRegion != null && discRegion.length > 0) {
				for (int i = 0; i < discRegion.length; i++) {
					DiscUnionProto.DiscUnion element = discRegion[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if (this.contactId != null) {
				output.writeMessage(6, this.contactId);
			}
			if ((bitField0_ & 4) != 0) {
				output.writeInt64(7, expiresSeconds_);
			}
			if (this.contactData != null) {
				output.writeMessage(8, this.contactData);
			}
			if (detectedActivity != null && detectedActivity.length > 0) {
				for (int i = 0; i < detectedActivity.length; i++) {
					DetectedActivityProto.DetectedActivity.ActivityRecord element = detectedActivity[i];
					if (element != null) {
						output.writeMessage(9, element);
					}
				}
			}
			if ((bitField0_ & 1) != 0) {
				output.writeInt64(10, tcUpdateId_);
			}
			if ((bitField0_ & 8) != 0) {
				output.writeBytes(11, encodedServerPayload_);
			}
			if ((bitField0_ & 16) != 0) {
				output.writeString(12, requiredAppId_);
			}
			if (requiredPermission != null && requiredPermission.length > 0) {
				for (int i = 0; i < requiredPermission.length; i++) {
					String element = requiredPermission[i];
					if (element != null) {
						output.writeString(13, element);
					}
				}
			}
			// Unknown fields kept by mergeFrom are written last, after all known fields.
			super.writeTo(output);
		}

		/**
		 * Must mirror writeTo exactly, including the skipping of null array elements, or the
		 * length prefix of an enclosing message would not match the bytes written.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (condition != null && condition.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < condition.length; i++) {
					int element = condition[i];
					dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
				}
				size += dataSize;
				// Each field-1 tag is one byte on the wire. For example, condition {2, 3} costs 1
				// + 1 bytes of data plus 2 tag bytes, 4 bytes in total.
				size += 1 * condition.length;
			}
			if (location != null && location.length > 0) {
				for (int i = 0; i < location.length; i++) {
					LocationProto.Location element = location[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			if ((bitField0_ & 2) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, timeSeconds_);
			}
			if (discRegion != null && discRegion.length > 0) {
				for (int i = 0; i < discRegion.length; i++) {
					DiscUnionProto.DiscUnion element = discRegion[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(5, element);
					}
				}
			}
			if (this.contactId != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(6, this.contactId);
			}
			if ((bitField0_ & 4) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(7, expiresSeconds_);
			}
			if (this.contactData != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(8, this.contactData);
			}
			if (detectedActivity != null && detectedActivity.length > 0) {
				for (int i = 0; i < detectedActivity.length; i++) {
					DetectedActivityProto.DetectedActivity.ActivityRecord element = detectedActivity[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(9, element);
					}
				}
			}
			if ((bitField0_ & 1) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(10, tcUpdateId_);
			}
			if ((bitField0_ & 8) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(11, encodedServerPayload_);
			}
			if ((bitField0_ & 16) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(12, requiredAppId_);
			}
			// Only non-null strings are counted, matching writeTo. Each string gets one tag byte
			// because tag 106 fits in a single varint byte.
			if (requiredPermission != null && requiredPermission.length > 0) {
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < requiredPermission.length; i++) {
					String element = requiredPermission[i];
					if (element != null) {
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 1 * dataCount;
			}
			return size;
		}

		/**
		 * Each tag is (field number << 3) | wire type. For example, 18 is field 2 with wire type 2
		 * (length-delimited), and 24 is field 3 with wire type 0 (varint). Repeated fields are
		 * appended to existing contents, and single message fields are merged into any existing
		 * instance.
		 */
		@Override
		public TriggerCondition mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted, so the accumulated message is returned.
				case 0: {
					return this;
				}
				// Unpacked field 1. getRepeatedFieldArrayLength counts the run of consecutive
				// tag-8 entries, so the whole run is consumed in one pass.
				case 8: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
					int[] validValues = new int[length];
					int validCount = 0;
					for (int i = 0; i < length; i++) {
						// The first tag was already read by the outer loop. Each later element is
						// preceded by its own tag, which must be skipped before its value is read.
						if (i != 0) {
							input.readTag();
						}
						int value = input.readInt32();
						switch (value) {
						case 2:
						case 3:
						case 4:
						case 5:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
							validValues[validCount++] = value;
							break;
						}
					}
					if (validCount != 0) {
						int i1 = this.condition == null ? 0 : this.condition.length;
						// When nothing existed before and every value was accepted, the scratch
						// array is adopted directly. Otherwise the accepted values are copied
						// after the existing ones, which also trims slots left unused by rejected
						// values.
						if (i1 == 0 && validCount == validValues.length) {
							this.condition = validValues;
						} else {
							int[] newArray = new int[i1 + validCount];
							if (i1 != 0) {
								System.arraycopy(this.condition, 0, newArray, 0, i1);
							}
							System.arraycopy(validValues, 0, newArray, i1, validCount);
							this.condition = newArray;
						}
					}
					break;
				}
				// Packed field 1. The first pass only counts accepted values inside the length
				// limit so the array can be sized exactly. The input is then rewound and read a
				// second time to fill the array.
				case 10:
						{
							int bytes = input.readRawVarint32();
							int limit = input.pushLimit(bytes);
							int arrayLength = 0;
							int startPos = input.getPosition();
							while (input.getBytesUntilLimit() > 0) {
								switch (input.readInt32()) {
								case 2:
								case 3:
								case 4:
								case 5:
								case 7:
								case 8:
								case 9:
								case 10:
								case 11:
								case 12:
								case 13:
									arrayLength++;
									break;
								}
							}
							if (arrayLength != 0) {
								input.rewindToPosition(startPos);
								int i = this.condition == null ? 0 : this.condition.length;
								int[] newArray = new int[i + arrayLength];
								if (i != 0) {
									System.arraycopy(this.condition, 0, newArray, 0, i);
								}
								while (input.getBytesUntilLimit() > 0) {
									int value = input.readInt32();
									switch (value) {
									case 2:
									case 3:
									case 4:
									case 5:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									case 13:
										newArray[i++] = value;
										break;
									}
								}
								this.condition = newArray;
							}
							// Restores the outer limit. The position already sits at the end of
							// the packed block, even when no value was accepted.
							input.popLimit(limit);
							break;
						}
				// The array is sized for the existing elements plus the run of consecutive tag-18
				// entries. For example, with 1 existing location and 3 incoming, newArray has 4
				// slots and slots 1 to 3 are parsed.
				case 18: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = this.location == null ? 0 : this.location.length;
					LocationProto.Location[] newArray = new LocationProto.Location[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.location, 0, newArray, 0, i);
					}
					// Every element except the last is followed by a readTag that consumes the
					// next repeated tag. The last element is read without it, so the tag after the
					// run is left for the outer loop.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new LocationProto.Location();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new LocationProto.Location();
					input.readMessage(newArray[i]);
					this.location = newArray;
					break;
				}
				case 24: {
					timeSeconds_ = input.readInt64();
					bitField0_ |= 2;
					break;
				}
				case 42: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
					int i = this.discRegion == null ? 0 : this.discRegion.length;
					DiscUnionProto.DiscUnion[] newArray = new DiscUnionProto.DiscUnion[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.discRegion, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new DiscUnionProto.DiscUnion();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new DiscUnionProto.DiscUnion();
					input.readMessage(newArray[i]);
					this.discRegion = newArray;
					break;
				}
				// A second occurrence of field 6 merges into the existing contactId instead of
				// replacing it.
				case 50:
					if (this.contactId == null) {
						this.contactId = new ContactIdProto.ContactId();
					    }
					          input.readMessage(this.contactId);
					break;
				case 56:
					this.expiresSeconds_ = input.readInt64();
					this.bitField0_ |= 4;
					break;
				case 66:
					if (this.contactData == null) {
						this.contactData = new ContactDataProto.ContactData();
					    }
					          input.readMessage(this.contactData);
					break;
				case 74: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
					int i = this.detectedActivity == null ? 0 : this.detectedActivity.length;
					DetectedActivityProto.DetectedActivity.ActivityRecord[] newArray = new DetectedActivityProto.DetectedActivity.ActivityRecord[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.detectedActivity, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new DetectedActivityProto.DetectedActivity.ActivityRecord();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new DetectedActivityProto.DetectedActivity.ActivityRecord();
					input.readMessage(newArray[i]);
					this.detectedActivity = newArray;
					break;
				}
				case 80:
					tcUpdateId_ = input.readInt64();
					bitField0_ |= 1;
					break;
				case 90:
					this.encodedServerPayload_ = input.readBytes();
					this.bitField0_ |= 8;
					break;
				case 98:
					this.requiredAppId_ = input.readString();
					this.bitField0_ |= 16;
					break;
				// Repeated strings follow the same run-counting and append pattern as the message
				// arrays above.
				case 106:
				    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
				    int i = this.requiredPermission == null ? 0 : this.requiredPermission.length;
				    String[] newArray = new String[i + arrayLength];
				    if (i != 0) {
				      System.arraycopy(this.requiredPermission, 0, newArray, 0, i);
				            }
				    for (; i < newArray.length - 1; i++) {
				      newArray[i] = input.readString();
				      input.readTag();
				            }
				    newArray[i] = input.readString();
				    this.requiredPermission = newArray;
				    break;
				// Unrecognized tags are preserved for re-serialization by writeTo. When
				// storeUnknownField returns false, parsing stops and the message is returned as it
				// stands.
				default: {
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}
	}
}
