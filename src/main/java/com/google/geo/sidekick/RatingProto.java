/*
 * Holds the Rating message: six optional fields, each marked present by its own bit in bitField0_,
 * moved to and from the protobuf wire format through the nano runtime. clear() resets the fields
 * and bits. writeTo() and computeSerializedSize() cover only fields whose bit is set, so the two
 * must stay in step. mergeFrom() reads tags until the input ends and sets the matching bit for
 * each accepted value; it passes unrecognized tags to the base class, so writeTo() can emit them
 * again.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

/** Nano proto holder for Rating. */
public interface RatingProto {

  /** A nano proto message for Rating. */
  public static final class Rating extends ExtendableMessageNano<Rating> {

    /**
     * Zero-length array created on the first emptyArray() call and returned by every later call.
     */
    private static volatile Rating[] _emptyArray;

    /**
     * The volatile field lets callers that skip the lock see the finished array. The second null
     * check, made under the shared nano lock, stops two threads from each creating one.
     */
    public static Rating[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Rating[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence bits: 0x01 source, 0x02 rating, 0x04 url, 0x08 freshness, 0x10 num_rating_stars_e3,
     * 0x20 num_reviews. A set bit means the field is written even when it holds its default.
     */
    private int bitField0_;

    // optional int32 source = 1 [default = 1];
    private int source_;

    // optional string rating = 2;
    private String rating_;

    // optional string url = 3;
    private String url_;

    // optional int32 freshness = 4;
    private int freshness_;

    // optional int32 num_rating_stars_e3 = 5;
    private int numRatingStarsE3_;

    // optional int32 num_reviews = 6;
    private int numReviews_;

    public Rating() {
      clear();
    }

    public Rating clear() {
      bitField0_ = 0;
      // Matches the declared default of 1 for source.
      source_ = 1;
      rating_ = "";
      url_ = "";
      freshness_ = 0;
      numRatingStarsE3_ = 0;
      numReviews_ = 0;
      unknownFieldData = null;
      // -1 means no size has been computed yet, so a size cached before the reset is not reused.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, source_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, rating_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, url_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt32(4, freshness_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(5, numRatingStarsE3_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(6, numReviews_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields. Each branch below must match one write
      // in writeTo, or the reported size will differ from the bytes written.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, source_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, rating_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, url_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, freshness_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, numRatingStarsE3_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, numReviews_);
      }
      return size;
    }

    @Override
    public Rating mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Merges into the current state without clearing it: fields found in the input overwrite
      // their values, and all other fields keep their values and bits.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false result from storeUnknownField ends the merge.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. Only 1, 2 and 3 are stored. Any other value is consumed
          // and dropped, so source_ and its bit stay as they were: reading 7 just after clear()
          // leaves source_ at 1 and the bit clear.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
                source_ = value;
                bitField0_ |= 0x00000001;
                break;
              default:
                break;
            }
            break;
          }
          case 18: {
            rating_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            url_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 32: {
            // Only 0, 1 and 2 are kept; other values are consumed without setting bit 0x08.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                freshness_ = value;
                bitField0_ |= 0x00000008;
                break;
              default:
                break;
            }
            break;
          }
          case 40: {
            numRatingStarsE3_ = input.readInt32();
            bitField0_ |= 0x00000010;
            break;
          }
          case 48: {
            numReviews_ = input.readInt32();
            bitField0_ |= 0x00000020;
            break;
          }
        }
      }
    }
  }
}
