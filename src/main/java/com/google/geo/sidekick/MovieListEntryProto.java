/*
 * Holds a list of movies plus a theater name, id, location and link string, and converts it to and
 * from the protobuf nano wire format. The string and id fields carry presence bits in bitField0_.
 * The movie array and the location count as present when they are non-empty or non-null. writeTo
 * and computeSerializedSize apply the same tests in the same order. mergeFrom appends incoming
 * movies to any already held and merges into an existing location.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface MovieListEntryProto {
  public static final class MovieListEntry extends ExtendableMessageNano<MovieListEntry> {

    /**
     * Bit 0x1 marks moreUrl_, 0x2 marks theaterName_ and 0x4 marks theaterId_.
     */
    private int bitField0_;
    public MovieProto.Movie[] movieEntry;
    private String moreUrl_;
    private String theaterName_;
    private long theaterId_;
    public LocationProto.Location theaterLocation;

    public MovieListEntry() {
      clear();
    }

    public MovieListEntry clear() {
      bitField0_ = 0;
      movieEntry = MovieProto.Movie.emptyArray();
      moreUrl_ = "";
      theaterName_ = "";
      theaterId_ = 0L;
      theaterLocation = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each non-null movie is written as a separate field-1 entry. Null slots are skipped both
      // here and in the size count.
      if (movieEntry != null && movieEntry.length > 0) {
        for (int i = 0; i < movieEntry.length; i++) {
          MovieProto.Movie element = movieEntry[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(2, moreUrl_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(3, theaterName_);
      }
      // theaterId_ is written as an unsigned varint, so a negative long is sent as its 64-bit
      // unsigned value and takes ten bytes.
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeUInt64(4, theaterId_);
      }
      if (theaterLocation != null) {
        output.writeMessage(5, theaterLocation);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (movieEntry != null && movieEntry.length > 0) {
        for (int i = 0; i < movieEntry.length; i++) {
          MovieProto.Movie element = movieEntry[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, moreUrl_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, theaterName_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, theaterId_);
      }
      if (theaterLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, theaterLocation);
      }
      return size;
    }

    @Override
    public MovieListEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts the consecutive field-1 entries ahead. For example, with 1 movie held and 2
            // incoming, a 3-slot array is built, the old movie is copied into slot 0 and the new
            // ones are read into slots 1 and 2.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = movieEntry == null ? 0 : movieEntry.length;
            MovieProto.Movie[] newArray =
                new MovieProto.Movie[i + arrayLength];
            if (i != 0) {
              System.arraycopy(movieEntry, 0, newArray, 0, i);
            }
            // The tag between entries is consumed here. The last entry is read without it, so the
            // outer loop reads the next field's tag itself.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new MovieProto.Movie();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new MovieProto.Movie();
            input.readMessage(newArray[i]);
            movieEntry = newArray;
            break;
          }
          case 18: {
            moreUrl_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 26: {
            theaterName_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          // Tag 32 is field 4 as a varint (4*8+0), read back unsigned to match writeUInt64.
          case 32: {
            theaterId_ = input.readUInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          // Merges into an existing location rather than replacing it, so several field-5 entries
          // combine.
          case 42: {
            if (theaterLocation == null) {
              theaterLocation = new LocationProto.Location();
            }
            input.readMessage(theaterLocation);
            break;
          }
        }
      }
    }

  }
}
