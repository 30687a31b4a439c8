/*
 * Holds a highlight row (title, subtitle, photo, row header and two repeated TextOrIcon lists,
 * label and value) and serializes it with the nano protocol buffer library. Strings use presence
 * bits, the photo uses null, and clear() sets the lists to shared empty arrays rather than null.
 * mergeFrom appends to the lists rather than replacing them, so merging the same bytes twice
 * doubles their entries. writeTo and computeSerializedSize must stay in step so the cached size
 * matches the written bytes.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SportHighlightEntryProto {

	public static final class SportHighlightEntry extends ExtendableMessageNano<SportHighlightEntry> {

		private String title_;

		private String subTitle_;

		/**
		 * Bits 0x1, 0x2 and 0x4 mark title_, subTitle_ and rowHeader_ as set; the parse cases 10,
		 * 18 and 34 set them.
		 */
		private int bitField0_;

		public PhotoProto.Photo photo;

		private String rowHeader_;

		public TextOrIconProto.TextOrIcon[] label;

		public TextOrIconProto.TextOrIcon[] value;

		public SportHighlightEntry clear() {
			this.bitField0_ = 0;
			this.title_ = "";
			this.subTitle_ = "";
			this.photo = null;
			this.rowHeader_ = "";
			this.label = TextOrIconProto.TextOrIcon.emptyArray();
			this.value = TextOrIconProto.TextOrIcon.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.bitField0_ & 0x1) != 0) {
				output.writeString(1, this.title_);
			}
			if ((this.bitField0_ & 0x2) != 0) {
				output.writeString(2, this.subTitle_);
			}
			if (this.photo != null) {
				output.writeMessage(3, this.photo);
			}
			if ((this.bitField0_ & 0x4) != 0) {
				output.writeString(4, this.rowHeader_);
			}
			// Null array elements are skipped here and in computeSerializedSize, so a gap in the
			// array shortens the output instead of throwing.
			if ((this.label != null) && (this.label.length > 0)) {
				for (int i = 0; i < this.label.length; ++i) {
					TextOrIconProto.TextOrIcon element = this.label[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if ((this.value != null) && (this.value.length > 0)) {
				for (int i = 0; i < this.value.length; ++i) {
					TextOrIconProto.TextOrIcon element = this.value[i];
					if (element != null) {
						output.writeMessage(6, element);
					}
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.bitField0_ & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.title_);
			}
			if ((this.bitField0_ & 0x2) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.subTitle_);
			}
			if (this.photo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(3, this.photo);
			}
			if ((this.bitField0_ & 0x4) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(4, this.rowHeader_);
			}
			if ((this.label != null) && (this.label.length > 0)) {
				for (int i = 0; i < this.label.length; ++i) {
					TextOrIconProto.TextOrIcon element = this.label[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(5, element);
					}
				}
			}
			if ((this.value != null) && (this.value.length > 0)) {
				for (int i = 0; i < this.value.length; ++i) {
					TextOrIconProto.TextOrIcon element = this.value[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(6, element);
					}
				}
			}
			return size;
		}

		public SportHighlightEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					this.title_ = input.readString();
					this.bitField0_ |= 1;
					break;
				case 18:
					this.subTitle_ = input.readString();
					this.bitField0_ |= 2;
					break;
				case 26:
					if (this.photo == null) {
						this.photo = new PhotoProto.Photo();
					}
					input.readMessage(this.photo);
					break;
				case 34:
					this.rowHeader_ = input.readString();
					this.bitField0_ |= 4;
					break;
				case 42:
					// Counts how many consecutive entries carry tag 42, so the array is grown once
					// per run instead of once per element.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
					// i starts at the old length: with 2 existing labels and a run of 3, newArray
					// has 5 slots, the old 2 are copied, slots 2 and 3 are read in the loop and
					// slot 4 after it.
					int i = this.label == null ? 0 : this.label.length;
					TextOrIconProto.TextOrIcon[] newArray = new TextOrIconProto.TextOrIcon[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.label, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = new TextOrIconProto.TextOrIcon();
						input.readMessage(newArray[i]);
						// Consumes the tag of the next entry in the run; the last entry skips this
						// because the outer loop's readTag must read whatever tag follows the run.
						input.readTag();
					}
					newArray[i] = new TextOrIconProto.TextOrIcon();
					input.readMessage(newArray[i]);
					this.label = newArray;
					break;
				case 50:
					int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);

					// Same append-by-run logic as label, applied to value under tag 50 (field 6).
					int i2 = this.value == null ? 0 : this.value.length;
					TextOrIconProto.TextOrIcon[] newArray2 = new TextOrIconProto.TextOrIcon[i2 + arrayLength2];
					if (i2 != 0) {
						System.arraycopy(this.value, 0, newArray2, 0, i2);
					}
					for (; i2 < newArray2.length - 1; ++i2) {
						newArray2[i2] = new TextOrIconProto.TextOrIcon();
						input.readMessage(newArray2[i2]);
						input.readTag();
					}
					newArray2[i2] = new TextOrIconProto.TextOrIcon();
					input.readMessage(newArray2[i2]);
					this.value = newArray2;
					break;
				default:
					if (!storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}

		public SportHighlightEntry() {
			clear();
		}

	}

}
