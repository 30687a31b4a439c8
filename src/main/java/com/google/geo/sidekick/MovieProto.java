/*
 * Holds one movie record as a protobuf nano message and converts it to and from the protobuf wire
 * format. The constructor runs clear(), which sets every field to its default. mergeFrom reads
 * tags from a CodedInputByteBufferNano and fills the fields, writeTo emits them, and
 * computeSerializedSize returns the byte count writeTo will produce. Optional string and scalar
 * fields record their presence in bitField0_, one bit each, while the nested image and the
 * repeated arrays are written whenever they are non-null or non-empty. Fields not known here are
 * kept in unknownFieldData by the base class and written again after the known ones.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

public interface MovieProto {
  public final static class Movie extends ExtendableMessageNano<Movie> {

    /**
     * Shared zero-length array returned by emptyArray(); it is volatile so that the double-checked
     * lazy init below publishes it safely to other threads.
     */
    private static volatile Movie[] _emptyArray;
    public static Movie[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The second null check inside the lock stops two racing threads from each creating an
        // array.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Movie[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits for optional non-message fields: 0x01 title, 0x02 mpaaRating, 0x04 length,
     * 0x08 imageUrl, 0x10 trailerUrl, 0x20 webUrl, 0x40 openingDateSecs and 0x80
     * onCardJustification. mergeFrom sets them, writeTo and computeSerializedSize test them, and
     * clear() zeroes them.
     */
    private int bitField0_;

    // optional string title = 1;
    private String title_;

    // repeated string actor = 2;
    public String[] actor;

    // optional string mpaa_rating = 3;
    private String mpaaRating_;

    // optional string length = 4;
    private String length_;

    // repeated string showtime = 5;
    public String[] showtime;

    // optional string imageUrl = 6;
    private String imageUrl_;

    // optional string trailerUrl = 7;
    private String trailerUrl_;

    // optional string webUrl = 8;
    private String webUrl_;

    // optional Photo image = 9;
    public PhotoProto.Photo image;

    // optional int64 openingDateSecs = 10;
    private long openingDateSecs_;

    // repeated Rating rating = 11;
    public RatingProto.Rating[] rating;

    // optional string onCardJustification = 12;
    private String onCardJustification_;

    public Movie() {
      clear();
    }

    /**
     * Strings become empty and arrays become shared empty arrays rather than null, so the write
     * and size loops see length 0. Any stored unknown fields are dropped, and the method returns
     * this so calls can be chained.
     */
    public Movie clear() {
      bitField0_ = 0;
      title_ = "";
      actor = WireFormatNano.EMPTY_STRING_ARRAY;
      mpaaRating_ = "";
      length_ = "";
      showtime = WireFormatNano.EMPTY_STRING_ARRAY;
      imageUrl_ = "";
      trailerUrl_ = "";
      webUrl_ = "";
      image = null;
      openingDateSecs_ = 0L;
      rating = RatingProto.Rating.emptyArray();
      onCardJustification_ = "";
      unknownFieldData = null;
      // -1 marks the cached serialized size as stale, so it will be computed again.
      cachedSize = -1;
      return this;
    }

    /**
     * Each test here must match the one in computeSerializedSize, because that size is what
     * prefixes this message when it is embedded in another message.
     */
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if (actor != null && actor.length > 0) {
        for (int i = 0; i < actor.length; i++) {
          String element = actor[i];
          // Null elements are skipped, so an array with holes writes only its non-null entries.
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(3, mpaaRating_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(4, length_);
      }
      if (showtime != null && showtime.length > 0) {
        for (int i = 0; i < showtime.length; i++) {
          String element = showtime[i];
          if (element != null) {
            output.writeString(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(6, imageUrl_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(7, trailerUrl_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(8, webUrl_);
      }
      if (image != null) {
        output.writeMessage(9, image);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt64(10, openingDateSecs_);
      }
      if (rating != null && rating.length > 0) {
        for (int i = 0; i < rating.length; i++) {
          RatingProto.Rating element = rating[i];
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(12, onCardJustification_);
      }
      // Appends the preserved unknown fields after the known ones.
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (actor != null && actor.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < actor.length; i++) {
          String element = actor[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Each actor element carries tag 18 (field 2, length-delimited), which fits in one varint
        // byte, so the tags add one byte per non-null element. For example, actors "ab" and "c"
        // give dataSize 3+2=5, and size grows by 7.
        size += 1 * dataCount;
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, mpaaRating_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, length_);
      }
      if (showtime != null && showtime.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < showtime.length; i++) {
          String element = showtime[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, imageUrl_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, trailerUrl_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(8, webUrl_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, image);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, openingDateSecs_);
      }
      if (rating != null && rating.length > 0) {
        for (int i = 0; i < rating.length; i++) {
          RatingProto.Rating element = rating[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, element);
          }
        }
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, onCardJustification_);
      }
      return size;
    }

    /**
     * Reads tags and merges them into the current contents: strings and scalars are overwritten,
     * image is merged into any existing Photo, and repeated fields are appended to. Each case
     * value is the wire tag, which is the field number shifted left by 3 plus the wire type. For
     * example, 10 is field 1 length-delimited and 80 is field 10 varint.
     */
    public Movie mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the parse.
          case 0:
            return this;
          default: {
            // Unrecognized tags go to the base class, which keeps them in unknownFieldData; a
            // false result ends this message's parse.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries starting
            // here, so the whole run is read into one resized array. For example, with 2 existing
            // actors and a run of 3, newArray has 5 slots: indices 0-1 are copied and indices 2-4
            // are read.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = actor == null ? 0 : actor.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(actor, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              // Consumes the tag of the next element in the run. The last element, read after the
              // loop, leaves the tag that follows it for the outer readTag.
              input.readTag();
            }
            newArray[i] = input.readString();
            actor = newArray;
            break;
          }
          case 26: {
            mpaaRating_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 34: {
            length_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            // Same append scheme as actor, applied to the run of tag-42 entries.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = showtime == null ? 0 : showtime.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(showtime, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            showtime = newArray;
            break;
          }
          case 50: {
            imageUrl_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 58: {
            trailerUrl_ = input.readString();
            bitField0_ |= 0x00000010;
            break;
          }
          case 66: {
            webUrl_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 74: {
            // Reuses an existing Photo, so a second field-9 record merges into it rather than
            // replacing it.
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          case 80: {
            openingDateSecs_ = input.readInt64();
            bitField0_ |= 0x00000040;
            break;
          }
          case 90: {
            // Same run-based append as actor, except that each element is a fresh Rating read as a
            // length-delimited message.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
            int i = rating == null ? 0 : rating.length;
            RatingProto.Rating[] newArray = new RatingProto.Rating[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(rating, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RatingProto.Rating();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new RatingProto.Rating();
            input.readMessage(newArray[i]);
            rating = newArray;
            break;
          }
          case 98: {
            onCardJustification_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
        }
      }
    }
  }
}
