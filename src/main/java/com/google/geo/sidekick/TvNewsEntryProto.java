/*
 * Wraps a news entry message together with a text description and a cluster click action, as a
 * protocol buffer nano message. Only the description uses a presence bit in bitField0_. The two
 * message fields count as present when non-null, and mergeFrom() reuses existing instances so
 * repeated occurrences merge.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface TvNewsEntryProto {
  public static final class TvNewsEntry extends ExtendableMessageNano<TvNewsEntry> {
    private int bitField0_;
    public NewsEntryProto.NewsEntry newsEntry;
    private String lastMentionedTimeDescription_;
    public ClickActionProto.ClickAction newsClusterAction;

    public TvNewsEntry() {
      clear();
    }

    public TvNewsEntry clear() {
      bitField0_ = 0;
      newsEntry = null;
      lastMentionedTimeDescription_ = "";
      newsClusterAction = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Field numbers are 1, 2 and 8, written in that ascending order to match the size computed
      // below.
      if (newsEntry != null) {
        output.writeMessage(1, newsEntry);
      }
      if ((bitField0_ & (1 << 0)) != 0) {
        output.writeString(2, lastMentionedTimeDescription_);
      }
      if (newsClusterAction != null) {
        output.writeMessage(8, newsClusterAction);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields, which super.writeTo() appends after the
      // known fields.
      int size = super.computeSerializedSize();
      if (newsEntry != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, newsEntry);
      }
      if ((bitField0_ & (1 << 0)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, lastMentionedTimeDescription_);
      }
      if (newsClusterAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, newsClusterAction);
      }
      return size;
    }

    @Override
    public TvNewsEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false result signals an end-group tag, which ends parsing of this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (newsEntry == null) {
              newsEntry = new NewsEntryProto.NewsEntry();
            }
            input.readMessage(newsEntry);
            break;
          }
          case 18: {
            lastMentionedTimeDescription_ = input.readString();
            bitField0_ |= (1 << 0);
            break;
          }
          // 66 is field 8 with wire type 2 (8 << 3 | 2). An existing newsClusterAction is merged
          // into rather than replaced.
          case 66: {
            if (newsClusterAction == null) {
              newsClusterAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(newsClusterAction);
            break;
          }
        }
      }
    }
  }
}
