/*
 * Wraps one optional byte-string field, encodedServerPayload_ (field 1), and serializes it with
 * the nano protocol buffer library. clear() resets it to an empty byte array with its presence bit
 * off. mergeFrom stores the bytes read under tag 10 and sets the bit, and writeTo and
 * computeSerializedSize include the field only while that bit is set.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface StaticMapPayloadProto {

	public static final class StaticMapPayload extends ExtendableMessageNano<StaticMapPayload> {

		private byte[] encodedServerPayload_;

		/**
		 * Bit 0x1 marks encodedServerPayload_ as set; the field holds an empty array whether or
		 * not it is set.
		 */
		private int bitField0_;

		public StaticMapPayload clear() {
			this.bitField0_ = 0;
			this.encodedServerPayload_ = WireFormatNano.EMPTY_BYTES;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// The bit, not the array length, decides output, so a set but empty payload is still
			// written as a zero-length field.
			if ((this.bitField0_ & 0x1) != 0) {
				output.writeBytes(1, this.encodedServerPayload_);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.bitField0_ & 0x1) != 0) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.encodedServerPayload_);
			}
			return size;
		}

		public StaticMapPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					this.encodedServerPayload_ = input.readBytes();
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

		public StaticMapPayload() {
			clear();
		}

	}

}
