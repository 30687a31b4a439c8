/*
 * Describes a secondary-page header as a nano protocol buffer message with a title, a subtitle, a
 * header photo and two templated strings, and converts it to and from the wire format. The two
 * strings are tracked by bits in bitField0_ and the three nested messages by being non-null.
 * clear(), run by the constructor, resets everything. writeTo and computeSerializedSize apply the
 * same presence tests, and mergeFrom reads tags until the input ends, merging repeated nested
 * messages into the ones already held.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface SecondaryPageHeaderDescriptorProto {

  public static final class SecondaryPageHeaderDescriptor
      extends ExtendableMessageNano<SecondaryPageHeaderDescriptor> {
    /**
     * Bit 0x1 marks title_ (field 1) and bit 0x2 marks subtitle_ (field 3); once its bit is set, a
     * string is written even when empty.
     */
    private int bitField0_;
    private String title_;
    public TemplatedStringProto.TemplatedString titleTalkBack;
    public PhotoProto.Photo contextHeaderImage;
    private String subtitle_;
    public TemplatedStringProto.TemplatedString subtitleTalkBack;

    public SecondaryPageHeaderDescriptor() {
      clear();
    }

    public SecondaryPageHeaderDescriptor clear() {
      bitField0_ = 0;
      title_ = "";
      titleTalkBack = null;
      contextHeaderImage = null;
      subtitle_ = "";
      subtitleTalkBack = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Output follows field numbers, so contextHeaderImage (field 2) is written between title_
      // and subtitle_, although titleTalkBack is declared first.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if (contextHeaderImage != null) {
        output.writeMessage(2, contextHeaderImage);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(3, subtitle_);
      }
      if (titleTalkBack != null) {
        output.writeMessage(4, titleTalkBack);
      }
      if (subtitleTalkBack != null) {
        output.writeMessage(5, subtitleTalkBack);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of stored unknown fields and must add each field under the same
      // condition writeTo uses, or the length prefix an enclosing message writes will be wrong.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if (contextHeaderImage != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, contextHeaderImage);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, subtitle_);
      }
      if (titleTalkBack != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, titleTalkBack);
      }
      if (subtitleTalkBack != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, subtitleTalkBack);
      }
      return size;
    }

    @Override
    public SecondaryPageHeaderDescriptor mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Tags here are the field number times eight plus wire type 2, so 10, 18, 26, 34 and 42 are
      // fields 1 to 5; tag 0 ends the input and any other tag goes to storeUnknownField.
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
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // A second occurrence of field 2 merges into the existing Photo rather than replacing
            // it, and fields 4 and 5 below behave the same way.
            if (contextHeaderImage == null) {
              contextHeaderImage = new PhotoProto.Photo();
            }
            input.readMessage(contextHeaderImage);
            break;
          }
          case 26: {
            subtitle_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 34: {
            if (titleTalkBack == null) {
              titleTalkBack = new TemplatedStringProto.TemplatedString();
            }
            input.readMessage(titleTalkBack);
            break;
          }
          case 42: {
            if (subtitleTalkBack == null) {
              subtitleTalkBack = new TemplatedStringProto.TemplatedString();
            }
            input.readMessage(subtitleTalkBack);
            break;
          }
        }
      }
    }
  }
}
