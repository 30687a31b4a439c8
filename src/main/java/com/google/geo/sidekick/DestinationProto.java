/*
 * Protobuf nano message naming a destination by a type (SEARCH or NAVIGATION), a search term and a
 * URL. Each field is tracked by a presence bit that mergeFrom sets and that the two serializers
 * check in the same order. Only the two known type codes are accepted while parsing.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface DestinationProto {

  public static final class Destination extends
      ExtendableMessageNano<Destination> {

    /**
     * Allowed values of type_; SEARCH is also the cleared default, but it is not written until
     * parsing sets bit 1.
     */
    public static final int SEARCH = 1;

    public static final int NAVIGATION = 2;

    private int bitField0_;
    private int type_;
    private String searchTerm_;
    private String url_;

    public Destination() {
      clear();
    }

    public Destination clear() {
      bitField0_ = 0;
      type_ = SEARCH;
      searchTerm_ = "";
      url_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 1) != 0) {
        output.writeInt32(1, type_);
      }
      if ((bitField0_ & 2) != 0) {
        output.writeString(2, searchTerm_);
      }
      if ((bitField0_ & 4) != 0) {
        output.writeString(3, url_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type_);
      }
      if ((bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, searchTerm_);
      }
      if ((bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, url_);
      }
      return size;
    }

    @Override
    public Destination mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Field 1 as a varint. A value other than 1 or 2 is consumed and dropped: the inner
          // switch falls through to the outer continue, leaving type_ and bit 1 as they were, so
          // an input of 3 after an earlier 2 keeps 2.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case SEARCH:
              case NAVIGATION:
                type_ = value;
                bitField0_ |= 1;
                continue;
            }
          continue;
          }
          case 18: {
            searchTerm_ = input.readString();
            bitField0_ |= 2;
            continue;
          }
          case 26: {
            url_ = input.readString();
            bitField0_ |= 4;
            continue;
          }
        }
        // Tags not matched above, including unknown field numbers, are kept so writeTo can re-emit
        // them through the base class.
        if (!storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }
}
