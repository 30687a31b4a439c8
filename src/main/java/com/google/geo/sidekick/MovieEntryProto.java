/*
 * Holds a movie message together with a reason string and converts it to and from the protobuf
 * nano wire format. The movie counts as present when it is non-null. The string counts as present
 * only when bit 0x1 of bitField0_ is set, which in this code only mergeFrom does. writeTo and
 * computeSerializedSize use the same tests so their sizes agree, and mergeFrom merges into an
 * existing movie instead of replacing it.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface MovieEntryProto {
  public static final class MovieEntry extends ExtendableMessageNano<MovieEntry> {

    private int bitField0_;
    public MovieProto.Movie movieEntry;
    private String reasonEntityName_;

    public MovieEntry() {
      clear();
    }

    public MovieEntry clear() {
      bitField0_ = 0;
      movieEntry = null;
      reasonEntityName_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (movieEntry != null) {
        output.writeMessage(1, movieEntry);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(2, reasonEntityName_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (movieEntry != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, movieEntry);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, reasonEntityName_);
      }
      return size;
    }

    @Override
    public MovieEntry mergeFrom(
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
          // Tag 10 is field 1, length-delimited (1*8+2). A second occurrence merges into the same
          // Movie object.
          case 10: {
            if (movieEntry == null) {
              movieEntry = new MovieProto.Movie();
            }
            input.readMessage(movieEntry);
            break;
          }
          case 18: {
            reasonEntityName_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }

  }
}
