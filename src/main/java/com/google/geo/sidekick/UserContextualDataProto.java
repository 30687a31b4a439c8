/*
 * Models contextual user data and a nested voice suggestion as protocol buffer nano messages. In
 * each class, clear() restores defaults and writeTo() and computeSerializedSize() walk the same
 * present fields in ascending field-number order. mergeFrom() reads tags until the input ends,
 * merging into the current object. Presence of scalar and string fields is tracked in bitField0_,
 * and of message fields by non-null references. VoiceSuggestion's repeated integer field is always
 * written unpacked but can be read in either unpacked or packed form.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserContextualDataProto {
  public static final class UserContextualData extends ExtendableMessageNano<UserContextualData> {
    /**
     * Bit 0 marks userGreeting_, bit 1 contextSummary_ and bit 2 backgroundFillColor_. Because
     * presence comes from the bit, a color of 0 read from input is still written back.
     */
    private int bitField0_;
    private String userGreeting_;
    private String contextSummary_;
    public PhotoProto.Photo image;
    private int backgroundFillColor_;
    public UserContextualData.VoiceSuggestion voiceSuggestion;

    public UserContextualData() {
      clear();
    }

    public UserContextualData clear() {
      bitField0_ = 0;
      userGreeting_ = "";
      contextSummary_ = "";
      image = null;
      backgroundFillColor_ = 0;
      voiceSuggestion = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & (1 << 0)) != 0) {
        output.writeString(1, userGreeting_);
      }
      if ((bitField0_ & (1 << 1)) != 0) {
        output.writeString(2, contextSummary_);
      }
      if (image != null) {
        output.writeMessage(5, image);
      }
      if ((bitField0_ & (1 << 2)) != 0) {
        // A fixed32 value always takes four bytes after the tag, regardless of its value.
        output.writeFixed32(6, backgroundFillColor_);
      }
      if (voiceSuggestion != null) {
        output.writeMessage(8, voiceSuggestion);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & (1 << 0)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, userGreeting_);
      }
      if ((bitField0_ & (1 << 1)) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, contextSummary_);
      }
      if (image != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, image);
      }
      if ((bitField0_ & (1 << 2)) != 0) {
        size += CodedOutputByteBufferNano.computeFixed32Size(6, backgroundFillColor_);
      }
      if (voiceSuggestion != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, voiceSuggestion);
      }
      return size;
    }

    @Override
    public UserContextualData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            userGreeting_ = input.readString();
            bitField0_ |= (1 << 0);
            break;
          }
          case 18: {
            contextSummary_ = input.readString();
            bitField0_ |= (1 << 1);
            break;
          }
          case 42: {
            if (image == null) {
              image = new PhotoProto.Photo();
            }
            input.readMessage(image);
            break;
          }
          // 53 is field 6 with wire type 5 (6 << 3 | 5), the 32-bit fixed type that matches
          // writeFixed32 above.
          case 53: {
            backgroundFillColor_ = input.readFixed32();
            bitField0_ |= (1 << 2);
            break;
          }
          case 66: {
            // The nested VoiceSuggestion is created on first use and merged into if it already
            // exists.
            if (voiceSuggestion == null) {
              voiceSuggestion = new UserContextualData.VoiceSuggestion();
            }
            input.readMessage(voiceSuggestion);
            break;
          }
        }
      }
    }

    /**
     * Nested message with prompt and command strings, a single unsigned type value and a repeated
     * list of unsigned subtypes.
     */
    public static final class VoiceSuggestion
        extends ExtendableMessageNano<UserContextualData.VoiceSuggestion> {
      /**
       * Bits 0 to 2 mark prompt_, command_ and voiceSearchSuggestionType_ as present. The subtype
       * array needs no bit because an empty array writes nothing.
       */
      private int bitField0_;
      private String prompt_;
      private String command_;
      private int voiceSearchSuggestionType_;
      public int[] voiceSearchSuggestionSubtype;

      public VoiceSuggestion() {
        clear();
      }

      public UserContextualData.VoiceSuggestion clear() {
        bitField0_ = 0;
        prompt_ = "";
        command_ = "";
        voiceSearchSuggestionType_ = 0;
        voiceSearchSuggestionSubtype = WireFormatNano.EMPTY_INT_ARRAY;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & (1 << 0)) != 0) {
          output.writeString(1, prompt_);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          output.writeString(2, command_);
        }
        if ((bitField0_ & (1 << 2)) != 0) {
          output.writeUInt32(3, voiceSearchSuggestionType_);
        }
        if (voiceSearchSuggestionSubtype != null && voiceSearchSuggestionSubtype.length > 0) {
          // Each value gets its own field-4 varint record rather than sharing a packed block.
          for (int i = 0; i < voiceSearchSuggestionSubtype.length; i++) {
            output.writeUInt32(4, voiceSearchSuggestionSubtype[i]);
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & (1 << 0)) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, prompt_);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, command_);
        }
        if ((bitField0_ & (1 << 2)) != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(3, voiceSearchSuggestionType_);
        }
        if (voiceSearchSuggestionSubtype != null && voiceSearchSuggestionSubtype.length > 0) {
          int dataSize = 0;
          for (int i = 0; i < voiceSearchSuggestionSubtype.length; i++) {
            int element = voiceSearchSuggestionSubtype[i];
            dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
          }
          size += dataSize;
          // Adds one byte per element for the tag, since tag 32 for field 4 fits in a single
          // varint byte. For example, values 1 and 300 take 1 + 2 data bytes plus 2 tag bytes, 5
          // in all.
          size += 1 * voiceSearchSuggestionSubtype.length;
        }
        return size;
      }

      @Override
      public UserContextualData.VoiceSuggestion mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              // A false return marks an end-group tag and ends parsing of this nested message.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              prompt_ = input.readString();
              bitField0_ |= (1 << 0);
              break;
            }
            case 18: {
              command_ = input.readString();
              bitField0_ |= (1 << 1);
              break;
            }
            case 24: {
              voiceSearchSuggestionType_ = input.readUInt32();
              bitField0_ |= (1 << 2);
              break;
            }
            case 32: {
              // Handles the unpacked form. A run of consecutive tag-32 varints is appended in one
              // allocation, and readTag() inside the loop consumes each following tag 32, so only
              // after the final value does the outer loop read a tag.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
              int i = voiceSearchSuggestionSubtype == null 
                  ? 0 
                  : voiceSearchSuggestionSubtype.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(voiceSearchSuggestionSubtype, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readUInt32();
                input.readTag();
              }
              newArray[i] = input.readUInt32();
              voiceSearchSuggestionSubtype = newArray;
              break;
            }
            case 34: {
              // Handles the packed form, tag 34 (field 4 with wire type 2). The length prefix
              // bounds the block, and pushLimit confines reads to it.
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              int arrayLength = 0;
              int startPos = input.getPosition();
              // A first pass only counts varints to size the array, then rewinds to startPos to
              // read them again. For example, a 3-byte block holding 1 and 300 gives arrayLength
              // 2.
              while (input.getBytesUntilLimit() > 0) {
                input.readUInt32();
                arrayLength++;
              }
              input.rewindToPosition(startPos);
              int i = voiceSearchSuggestionSubtype == null 
                  ? 0 
                  : voiceSearchSuggestionSubtype.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(voiceSearchSuggestionSubtype, 0, newArray, 0, i);
              }
              for (; i < newArray.length; i++) {
                newArray[i] = input.readUInt32();
              }
              voiceSearchSuggestionSubtype = newArray;
              // Restores the outer limit so parsing continues after the packed block.
              input.popLimit(limit);
              break;
            }
          }
        }
      }
    }
  }
}
