/*
 * Holds one TV episode entry as a protobuf-nano message. clear() sets the defaults, writeTo() and
 * computeSerializedSize() emit and count the same set fields in field-number order, and
 * mergeFrom() reads tags until the input ends. Strings and the long use presence bits in
 * bitField0_, while the image submessage uses null for absent.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface TvEpisodeEntryProto {
	public static final class TvEpisodeEntry extends ExtendableMessageNano<TvEpisodeEntry> {
		/**
		 * Presence bits do not follow field numbers: 1 title_, 2 stationShortName_, 4
		 * startTimeSecs_, 8 formattedShowtimeAndStation_, 16 episodeInfo_, 32 reasonEntityName_.
		 */
		private int bitField0_;
		private String title_;
		public PhotoProto.Photo image;
		private String stationShortName_;
		private long startTimeSecs_;
		private String formattedShowtimeAndStation_;
		private String episodeInfo_;
		private String reasonEntityName_;

		public TvEpisodeEntry() {
			clear();
		}

		public TvEpisodeEntry clear() {
			bitField0_ = 0;
			title_ = "";
			image = null;
			stationShortName_ = "";
			startTimeSecs_ = 0L;
			formattedShowtimeAndStation_ = "";
			episodeInfo_ = "";
			reasonEntityName_ = "";
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if ((bitField0_ & 1) != 0) {
				output.writeString(1, title_);
			}
			if (image != null) {
				output.writeMessage(2, image);
			}
			if ((bitField0_ & 2) != 0) {
				output.writeString(3, stationShortName_);
			}
			if ((bitField0_ & 4) != 0) {
				output.writeInt64(4, startTimeSecs_);
			}
			// Field 5 is guarded by bit 32, not bit 8. Keeping this pairing the same in writeTo,
			// computeSerializedSize and mergeFrom keeps the byte counts consistent.
			if ((bitField0_ & 32) != 0) {
				output.writeString(5, reasonEntityName_);
			}
			if ((bitField0_ & 8) != 0) {
				output.writeString(6, formattedShowtimeAndStation_);
			}
			if ((bitField0_ & 16) != 0) {
				output.writeString(7, episodeInfo_);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((bitField0_ & 1) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(1, title_);
			}
			if (image != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, image);
			}
			if ((bitField0_ & 2) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(3, stationShortName_);
			}
			if ((bitField0_ & 4) != 0) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, startTimeSecs_);
			}
			if ((bitField0_ & 32) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(5, reasonEntityName_);
			}
			if ((bitField0_ & 8) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(6, formattedShowtimeAndStation_);
			}
			if ((bitField0_ & 16) != 0) {
				size += CodedOutputByteBufferNano.computeStringSize(7, episodeInfo_);
			}
			return size;
		}

		/**
		 * Each tag is field << 3 | wire type. For example, 32 is field 4 as a varint, and 58 is
		 * field 7 length-delimited. A repeated scalar tag overwrites the earlier value and sets
		 * its bit again.
		 */
		@Override
		public TvEpisodeEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0: {
					return this;
				}
				case 10:
					title_ = input.readString();
					bitField0_ |= 1;
					break;
				case 18:
					// A repeated image field merges into the existing photo instead of replacing
					// it.
					if (image == null) {
						image = new PhotoProto.Photo();
					}
					input.readMessage(image);
					break;
				case 26:
					stationShortName_ = input.readString();
					bitField0_ |= 2;
					break;
				case 32:
					startTimeSecs_ = input.readInt64();
					bitField0_ |= 4;
					break;
				case 42:
					reasonEntityName_ = input.readString();
					bitField0_ |= 32;
					break;
				case 50:
					formattedShowtimeAndStation_ = input.readString();
					bitField0_ |= 8;
					break;
				case 58:
					episodeInfo_ = input.readString();
					bitField0_ |= 16;
					break;

				// Unknown tags are kept for writeTo. When storeUnknownField returns false, parsing
				// stops.
				default:
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
