/*
 * Holds a side-by-side comparison made of four repeated lists: TextOrIcon labels, two lists of
 * nested Value messages and TemplatedString talkBack entries. It serializes them with the nano
 * protocol buffer library. Value wraps either a BarGraphValue or a display string, and
 * BarGraphValue carries a string, a double and a fixed 32-bit integer. Each class pairs writeTo
 * with a computeSerializedSize that mirrors it field for field. mergeFrom appends repeated entries
 * and merges singular submessages into existing instances. The parent holds no presence bits
 * because all of its fields are arrays.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SportSideBySideComparisonProto {

	public static final class SportSideBySideComparison extends
			ExtendableMessageNano<SportSideBySideComparison> {

		public TextOrIconProto.TextOrIcon[] label;

		public Value[] firstValue;

		public Value[] secondValue;

		public TemplatedStringProto.TemplatedString[] talkBack;

		/**
		 * Empty arrays come from shared emptyArray() instances, so the fields are non-null after
		 * clear(), although writeTo still guards against null in case a caller assigns one.
		 */
		public SportSideBySideComparison clear() {
			this.label = TextOrIconProto.TextOrIcon.emptyArray();
			this.firstValue = SportSideBySideComparisonProto.SportSideBySideComparison.Value
					.emptyArray();
			this.secondValue = SportSideBySideComparisonProto.SportSideBySideComparison.Value
					.emptyArray();
			this.talkBack = TemplatedStringProto.TemplatedString.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Fields are written in field-number order and each list's elements keep their array
		 * order; null elements are skipped, matching computeSerializedSize.
		 */
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((this.label != null) && (this.label.length > 0)) {
				for (int i = 0; i < this.label.length; ++i) {
					TextOrIconProto.TextOrIcon element = this.label[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if ((this.firstValue != null) && (this.firstValue.length > 0)) {
				for (int i = 0; i < this.firstValue.length; ++i) {
					Value element = this.firstValue[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if ((this.secondValue != null) && (this.secondValue.length > 0)) {
				for (int i = 0; i < this.secondValue.length; ++i) {
					Value element = this.secondValue[i];
					if (element != null) {
						output.writeMessage(3, element);
					}
				}
			}
			if ((this.talkBack != null) && (this.talkBack.length > 0)) {
				for (int i = 0; i < this.talkBack.length; ++i) {
					TemplatedStringProto.TemplatedString element = this.talkBack[i];
					if (element != null) {
						output.writeMessage(4, element);
					}
				}
			}

			super.writeTo(output);
		}

		/**
		 * Each present element adds its tag, length prefix and body, e.g. a Value whose body is 3
		 * bytes adds 1 + 1 + 3 = 5 bytes under field 2.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.label != null) && (this.label.length > 0)) {
				for (int i = 0; i < this.label.length; ++i) {
					TextOrIconProto.TextOrIcon element = this.label[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if ((this.firstValue != null) && (this.firstValue.length > 0)) {
				for (int i = 0; i < this.firstValue.length; ++i) {
					Value element = this.firstValue[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			if ((this.secondValue != null) && (this.secondValue.length > 0)) {
				for (int i = 0; i < this.secondValue.length; ++i) {
					Value element = this.secondValue[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(3, element);
					}
				}
			}
			if ((this.talkBack != null) && (this.talkBack.length > 0)) {
				for (int i = 0; i < this.talkBack.length; ++i) {
					TemplatedStringProto.TemplatedString element = this.talkBack[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(4, element);
					}
				}
			}

			return size;
		}

		public SportSideBySideComparison mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// All four cases are length-delimited fields 1 to 4 (tags 10, 18, 26, 34); readTag
				// returns 0 at end of input.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					// Counts the run of consecutive tag-10 entries so the label array grows once;
					// existing labels from earlier merges are kept in front of the new ones.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);

					int i = this.label == null ? 0 : this.label.length;
					TextOrIconProto.TextOrIcon[] newArray = new TextOrIconProto.TextOrIcon[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.label, 0, newArray, 0, i);
					}
					// Every entry except the last reads its body and then the next entry's tag,
					// which belongs to the same run; the last leaves the following tag for the
					// outer readTag.
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = new TextOrIconProto.TextOrIcon();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new TextOrIconProto.TextOrIcon();
					input.readMessage(newArray[i]);
					this.label = newArray;
					break;
				case 18:
					int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

					// With 1 existing firstValue and a run of 2, newArray2 has 3 slots: slot 0 is
					// copied, slot 1 is read in the loop and slot 2 after it.
					int i2 = this.firstValue == null ? 0 : this.firstValue.length;
					Value[] newArray2 = new Value[i2 + arrayLength2];
					if (i2 != 0) {
						System.arraycopy(this.firstValue, 0, newArray2, 0, i2);
					}
					for (; i2 < newArray2.length - 1; ++i2) {
						newArray2[i2] = new Value();
						input.readMessage(newArray2[i2]);
						input.readTag();
					}
					newArray2[i2] = new Value();
					input.readMessage(newArray2[i2]);
					this.firstValue = newArray2;
					break;
				case 26:
					// secondValue is built exactly like firstValue but under tag 26, so the two
					// lists stay separate even though both hold Value messages.
					int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);

					int i3 = this.secondValue == null ? 0 : this.secondValue.length;
					Value[] newArray3 = new Value[i3 + arrayLength3];
					if (i3 != 0) {
						System.arraycopy(this.secondValue, 0, newArray3, 0, i3);
					}
					for (; i3 < newArray3.length - 1; ++i3) {
						newArray3[i3] = new Value();
						input.readMessage(newArray3[i3]);
						input.readTag();
					}
					newArray3[i3] = new Value();
					input.readMessage(newArray3[i3]);
					this.secondValue = newArray3;
					break;
				case 34:
					// talkBack entries are appended the same way, as TemplatedString messages
					// under tag 34.
					int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);

					int i4 = this.talkBack == null ? 0 : this.talkBack.length;
					TemplatedStringProto.TemplatedString[] newArray4 = new TemplatedStringProto.TemplatedString[i4
							+ arrayLength4];
					if (i4 != 0) {
						System.arraycopy(this.talkBack, 0, newArray4, 0, i4);
					}
					for (; i4 < newArray4.length - 1; ++i4) {
						newArray4[i4] = new TemplatedStringProto.TemplatedString();
						input.readMessage(newArray4[i4]);
						input.readTag();
					}
					newArray4[i4] = new TemplatedStringProto.TemplatedString();
					input.readMessage(newArray4[i4]);
					this.talkBack = newArray4;
					break;
				default:
					// Unknown tags are kept for re-emission by super.writeTo; parsing returns when
					// storeUnknownField reports false.
					if (!storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}

		public SportSideBySideComparison() {
			clear();
		}

		/**
		 * A bar graph entry with three optional scalar fields, each written only when its presence
		 * bit is set, including zero or empty values.
		 */
		public static final class BarGraphValue extends ExtendableMessageNano<BarGraphValue> {

			private String display_;

			private double ratio_;

			private int color_;

			/**
			 * Bit 0x1 marks display_, 0x2 marks ratio_ and 0x4 marks color_.
			 */
			private int bitField0_;

			public BarGraphValue clear() {
				this.bitField0_ = 0;
				this.display_ = "";
				this.ratio_ = 0.0D;
				this.color_ = 0;
				this.unknownFieldData = null;
				this.cachedSize = -1;
				return this;
			}

			public void writeTo(CodedOutputByteBufferNano output) throws IOException {
				if ((this.bitField0_ & 0x1) != 0) {
					output.writeString(1, this.display_);
				}
				if ((this.bitField0_ & 0x2) != 0) {
					// A double is always 8 data bytes, so a set ratio adds 1 tag byte plus 8, i.e.
					// 9 bytes, to the size.
					output.writeDouble(2, this.ratio_);
				}
				if ((this.bitField0_ & 0x4) != 0) {
					// Fixed32 always takes 4 data bytes regardless of the value, unlike a varint,
					// so the encoded size is 5 bytes for any color_.
					output.writeFixed32(3, this.color_);
				}
				super.writeTo(output);
			}

			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if ((this.bitField0_ & 0x1) != 0) {
					size += CodedOutputByteBufferNano.computeStringSize(1, this.display_);
				}
				if ((this.bitField0_ & 0x2) != 0) {
					size += CodedOutputByteBufferNano.computeDoubleSize(2, this.ratio_);
				}
				if ((this.bitField0_ & 0x4) != 0) {
					size += CodedOutputByteBufferNano.computeFixed32Size(3, this.color_);
				}
				return size;
			}

			public BarGraphValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
				while (true) {
					int tag = input.readTag();
					// Tag 17 is field 2 with wire type 1 (64-bit) and tag 29 is field 3 with wire
					// type 5 (32-bit); the read methods must match these wire types or the input
					// goes out of step.
					switch (tag) {
					case 0:
						return this;
					case 10:
						this.display_ = input.readString();
						this.bitField0_ |= 1;
						break;
					case 17:
						this.ratio_ = input.readDouble();
						this.bitField0_ |= 2;
						break;
					case 29:
						this.color_ = input.readFixed32();
						this.bitField0_ |= 4;
						break;
					default:
						if (!storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}

			public BarGraphValue() {
				clear();
			}

		}

		/**
		 * One comparison cell, holding an optional BarGraphValue submessage and an optional
		 * display string.
		 */
		public static final class Value extends ExtendableMessageNano<Value> {

			public BarGraphValue barGraph;

			private int bitField0_;

			private String displayString_;

			/**
			 * Volatile so that a thread seeing a non-null reference in the double-checked read
			 * also sees the fully built array.
			 */
			private static volatile Value[] _emptyArray;

			/**
			 * Lazily creates one shared zero-length array under the library-wide LAZY_INIT_LOCK;
			 * the second null check stops two racing threads from each creating one.
			 */
			public static Value[] emptyArray() {
				if (_emptyArray == null) {
					synchronized (InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new Value[0];
						}
					}
				}
				return _emptyArray;
			}

			public Value clear() {
				this.bitField0_ = 0;
				this.barGraph = null;
				this.displayString_ = "";
				this.unknownFieldData = null;
				this.cachedSize = -1;
				return this;
			}

			public void writeTo(CodedOutputByteBufferNano output) throws IOException {
				if (this.barGraph != null) {
					output.writeMessage(1, this.barGraph);
				}
				if ((this.bitField0_ & 0x1) != 0) {
					output.writeString(2, this.displayString_);
				}
				super.writeTo(output);
			}

			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (this.barGraph != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, this.barGraph);
				}
				if ((this.bitField0_ & 0x1) != 0) {
					size += CodedOutputByteBufferNano.computeStringSize(2, this.displayString_);
				}
				return size;
			}

			public Value mergeFrom(CodedInputByteBufferNano input) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					case 10:
						// A repeated barGraph field is merged into the existing instance, while a
						// repeated displayString_ keeps only its last value.
						if (this.barGraph == null) {
							this.barGraph = new BarGraphValue();
						}
						input.readMessage(this.barGraph);
						break;
					case 18:
						this.displayString_ = input.readString();
						this.bitField0_ |= 1;
						break;
					default:
						if (!storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}

			public Value() {
				clear();
			}

		}

	}

}
