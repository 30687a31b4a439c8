/*
 * Holds a two-sided sport event (two entities, their scores, an optional comparison chart and two
 * text fields) and converts it to and from the protocol buffer wire format through the nano
 * library. The constructor calls clear(), so a new instance starts with null submessages and empty
 * strings. writeTo and computeSerializedSize test the same fields in the same order, so the size
 * reported matches the bytes written. mergeFrom reads tags until the input ends and fills or
 * merges into those same fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface SportEventVersusProto {

	public static final class SportEventVersus extends ExtendableMessageNano<SportEventVersus> {

		public SportEventEntityProto.SportEventEntity firstEntity;

		public SportEventEntityProto.SportEventEntity secondEntity;

		public SportEventEntityScoreProto.SportEventEntityScore firstEntityScore;

		public SportEventEntityScoreProto.SportEventEntityScore secondEntityScore;

		public SportSideBySideComparisonProto.SportSideBySideComparison versusChart;

		/**
		 * Presence bits for the two string fields: bit 1 marks noScoreDisplay_ (field 5) and bit 2
		 * marks scoreSubtitle_ (field 7); the submessages are marked present by being non-null
		 * instead.
		 */
		private int bitField0_;

		private String noScoreDisplay_;

		private String scoreSubtitle_;

		public SportEventVersus clear() {
			this.bitField0_ = 0;
			this.firstEntity = null;
			this.secondEntity = null;
			this.firstEntityScore = null;
			this.secondEntityScore = null;
			this.noScoreDisplay_ = "";
			this.versusChart = null;
			this.scoreSubtitle_ = "";
			// Drops unknown fields kept by an earlier mergeFrom; -1 marks the cached serialized
			// size as not computed, so the next size request recomputes it.
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.firstEntity != null) {
				output.writeMessage(1, this.firstEntity);
			}
			if (this.secondEntity != null) {
				output.writeMessage(2, this.secondEntity);
			}
			if (this.firstEntityScore != null) {
				output.writeMessage(3, this.firstEntityScore);
			}
			if (this.secondEntityScore != null) {
				output.writeMessage(4, this.secondEntityScore);
			}
			// A string is written whenever its bit is set, even if it is empty, so an explicitly
			// set empty value survives a round trip.
			if ((this.bitField0_ & 1) != 0) {
				output.writeString(5, this.noScoreDisplay_);
			}
			if (this.versusChart != null) {
				output.writeMessage(6, this.versusChart);
			}
			if ((this.bitField0_ & 2) != 0) {
				output.writeString(7, this.scoreSubtitle_);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.firstEntity != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.firstEntity);
			}
			if (this.secondEntity != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, this.secondEntity);
			}
			if (this.firstEntityScore != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(3, this.firstEntityScore);
			}
			if (this.secondEntityScore != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(4, this.secondEntityScore);
			}
			if ((this.bitField0_ & 1) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(5, this.noScoreDisplay_);
			}
			if (this.versusChart != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(6, this.versusChart);
			}
			if ((this.bitField0_ & 2) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(7, this.scoreSubtitle_);
			}
			return size;
		}

		public SportEventVersus mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				// A tag is the field number shifted left three bits plus the wire type, e.g. 42 =
				// 5 << 3 | 2 is field 5, length-delimited; readTag returns 0 at end of input,
				// which ends the merge.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					// An existing submessage is merged into rather than replaced, so a field that
					// appears twice combines both occurrences, while a repeated string just keeps
					// the last one.
					if (this.firstEntity == null) {
						this.firstEntity = new SportEventEntityProto.SportEventEntity();
					}
					input.readMessage(this.firstEntity);
					break;
				case 18:
					if (this.secondEntity == null) {
						this.secondEntity = new SportEventEntityProto.SportEventEntity();
					}
					input.readMessage(this.secondEntity);
					break;
				case 26:
					if (this.firstEntityScore == null) {
						this.firstEntityScore = new SportEventEntityScoreProto.SportEventEntityScore();
					}
					input.readMessage(this.firstEntityScore);
					break;
				case 34:
					if (this.secondEntityScore == null) {
						this.secondEntityScore = new SportEventEntityScoreProto.SportEventEntityScore();
					}
					input.readMessage(this.secondEntityScore);
					break;
				case 42:
					this.noScoreDisplay_ = input.readString();
					this.bitField0_ |= 1;
					break;
				case 50:
					if (this.versusChart == null) {
						this.versusChart = new SportSideBySideComparisonProto.SportSideBySideComparison();
					}
					input.readMessage(this.versusChart);
					break;
				case 58:
					this.scoreSubtitle_ = input.readString();
					this.bitField0_ |= 2;
					break;
				default:
					// Unrecognised tags are kept in unknownFieldData and re-emitted by
					// super.writeTo; the loop returns early when storeUnknownField reports false.
					if (!storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}

		public SportEventVersus() {
			clear();
		}

	}

}
