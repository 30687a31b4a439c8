/*
 * Holds one knowledge entry as a protocol buffer nano message and converts it to and from the wire
 * format. clear() sets every field to its default. writeTo() emits the present fields in ascending
 * field-number order, and computeSerializedSize() adds up exactly the bytes writeTo() will
 * produce. mergeFrom() reads tags until the input ends and folds each value into the current
 * object. String fields record presence in bitField0_ and message fields count as present when
 * non-null, so both serializer methods must test the same conditions to agree on size.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TvKnowledgeEntryProto {
  public static final class TvKnowledgeEntry extends ExtendableMessageNano<TvKnowledgeEntry> {
    /**
     * Presence bits for the strings: bit 0 title_, 1 subTitle_, 2 snippet_, 3 snippetAttribution_,
     * 4 lastMentionedTimeDescription_. A string is written only when its bit is set, even if it
     * equals the empty default.
     */
    private int bitField0_;
    private String title_;
    private String subTitle_;
    private String snippet_;
    private String snippetAttribution_;
    public ClickActionProto.ClickAction snippetAttributionAction;
    public DestinationProto.Destination attributionDestination;
    /**
     * Repeated field 6. clear() leaves it as an empty array rather than null, and null elements
     * are skipped by both writing and sizing.
     */
    public KnowledgeFactProto.KnowledgeFact[] fact;
    private String lastMentionedTimeDescription_;
    public PhotoProto.Photo photo;
    public ClickActionProto.ClickAction clickAction;
    public DestinationProto.Destination destination;

    public TvKnowledgeEntry() {
      clear();
    }

    public TvKnowledgeEntry clear() {
      bitField0_ = 0;
      title_ = "";
      subTitle_ = "";
      snippet_ = "";
      snippetAttribution_ = "";
      snippetAttributionAction = null;
      attributionDestination = null;
      fact = KnowledgeFactProto.KnowledgeFact.emptyArray();
      lastMentionedTimeDescription_ = "";
      photo = null;
      clickAction = null;
      destination = null;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so the next size request recomputes it
      // after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields go out in field-number order 1 through 11, which is why snippetAttributionAction
      // (10) and clickAction (11) follow destination (9) despite being declared earlier.
      if ((bitField0_ & (1 << 0)) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & (1 << 1)) != 0) {
        output.writeString(2, subTitle_);
      }
      if ((bitField0_ & (1 << 2)) != 0) {
        output.writeString(3, snippet_);
      }
      if ((bitField0_ & (1 << 3)) != 0) {
        output.writeString(4, snippetAttribution_);
      }
      if (attributionDestination != null) {
        output.writeMessage(5, attributionDestination);
      }
      if (fact != null && fact.length > 0) {
        for (int i = 0; i < fact.length; i++) {
          KnowledgeFactProto.KnowledgeFact element = fact[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if ((bitField0_ & (1 << 4)) != 0) {
        output.writeString(7, lastMentionedTimeDescription_);
      }
      if (photo != null) {
        output.writeMessage(8, photo);
      }
      if (destination != null) {
        output.writeMessage(9, destination);
      }
      if (snippetAttributionAction != null) {
        output.writeMessage(10, snippetAttributionAction);
      }
      if (clickAction != null) {
        output.writeMessage(11, clickAction);
      }
      // Unknown fields kept by storeUnknownField during parsing are written back after the known
      // ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields so the total matches what writeTo()
      // emits.
      int size = super.computeSerializedSize();
      if ((bitField0_ & (1 << 0)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & (1 << 1)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subTitle_);
      }
      if ((bitField0_ & (1 << 2)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, snippet_);
      }
      if ((bitField0_ & (1 << 3)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, snippetAttribution_);
      }
      if (attributionDestination != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, attributionDestination);
      }
      if (fact != null && fact.length > 0) {
        for (int i = 0; i < fact.length; i++) {
          KnowledgeFactProto.KnowledgeFact element = fact[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if ((bitField0_ & (1 << 4)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(7, lastMentionedTimeDescription_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, photo);
      }
      if (destination != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, destination);
      }
      if (snippetAttributionAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, snippetAttributionAction);
      }
      if (clickAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, clickAction);
      }
      return size;
    }

    @Override
    public TvKnowledgeEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted. A false result from storeUnknownField means an
          // end-group tag was reached, so parsing of this message stops there as well.
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each case label is a wire tag: the field number shifted left by three, plus the wire
          // type. 10 is field 1 with length-delimited type 2, and a later duplicate string
          // overwrites the earlier one.
          case 10: {
            title_ = input.readString();
            bitField0_ |= (1 << 0);
            break;
          }
          case 18: {
            subTitle_ = input.readString();
            bitField0_ |= (1 << 1);
            break;
          }
          case 26: {
            snippet_ = input.readString();
            bitField0_ |= (1 << 2);
            break;
          }
          case 34: {
            snippetAttribution_ = input.readString();
            bitField0_ |= (1 << 3);
            break;
          }
          case 42: {
            // An existing instance is reused, so a second occurrence of field 5 merges into the
            // earlier value instead of replacing it.
            if (attributionDestination == null) {
              attributionDestination = new DestinationProto.Destination();
            }
            input.readMessage(attributionDestination);
            break;
          }
          case 50: {
            // Counts how many tag-50 records follow back to back so the array grows once per run.
            // For example, 2 existing facts and a run of 3 give an array of 5: indices 2 and 3 are
            // filled in the loop and index 4 after it.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = fact == null ? 0 : fact.length;
            KnowledgeFactProto.KnowledgeFact[] newArray =
                new KnowledgeFactProto.KnowledgeFact[i + arrayLength];
            if (i != 0) {
              System.arraycopy(fact, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new KnowledgeFactProto.KnowledgeFact();
              input.readMessage(newArray[i]);
              // Consumes the next tag, already known to be another 50, so the next readMessage
              // starts on the payload. The last element skips this step so the outer loop reads
              // the following tag.
              input.readTag();
            }
            newArray[i] = new KnowledgeFactProto.KnowledgeFact();
            input.readMessage(newArray[i]);
            fact = newArray;
            break;
          }
          case 58: {
            lastMentionedTimeDescription_ = input.readString();
            bitField0_ |= (1 << 4);
            break;
          }
          case 66: {
            if (photo == null) {
              photo = new PhotoProto.Photo();
            }
            input.readMessage(photo);
            break;
          }
          case 74: {
            if (destination == null) {
              destination = new DestinationProto.Destination();
            }
            input.readMessage(destination);
            break;
          }
          case 82: {
            if (snippetAttributionAction == null) {
              snippetAttributionAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(snippetAttributionAction);
            break;
          }
          case 90: {
            if (clickAction == null) {
              clickAction = new ClickActionProto.ClickAction();
            }
            input.readMessage(clickAction);
            break;
          }
        }
      }
    }
  }
}
