/*
 * Describes a generic card (texts, image size and layout choices, photos, click actions, an
 * optional back-of-card question and a backend id) and converts it to and from the protocol buffer
 * wire format. Scalar fields carry presence bits in bitField0_. Sub-messages count as present when
 * non-null, and repeated fields when they hold non-null elements. writeTo emits fields in
 * ascending field number, and computeSerializedSize must count exactly those bytes. mergeFrom
 * overwrites scalars, merges into existing sub-messages and appends to arrays, so parsing twice
 * without clear() accumulates entries.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Specifies information about a generic card.
 */
public interface GenericCardEntryProto {

/**
 * Specifies information about a generic card.
 */
public static final class GenericCardEntry extends
    ExtendableMessageNano<GenericCardEntry> {

  /**
   * Bits: 0x1 cardType_, 0x2 title_, 0x4 text_, 0x8 imageUrl_, 0x10 template_, 0x20 style_, 0x40
   * imageWidth_, 0x80 imageHeight_, 0x100 backOfCardQuestionType_, 0x200 customQuestionId_, 0x400
   * backendCardId_. Bit order does not follow field numbers; cardType_ is field 5 yet uses 0x1.
   * Any change must keep writeTo, computeSerializedSize and mergeFrom on the same bit.
   */
  private int bitField0_;

  /**
   * The selected card type.
   */
  private String cardType_;

  /**
   * A title for the card.
   */
  private String title_;

  /**
   * Front side text of the card.
   */
  private String text_;

  /**
   * The URI of the image to be shown within the card.
   */
  private String imageUrl_;

  /**
   * Photos to include in the card.
   */
  public com.google.geo.sidekick.PhotoProto.Photo[] photo;

  /**
   * Indicates the template to be used to render the image.
   */
  private int template_;

  /**
   * Indicates the style to be used to render the image.
   */
  private int style_;

  /**
   * The width of the image inside the card.
   */
  private int imageWidth_;

  /**
   * The height of the image inside the card.
   */
  private int imageHeight_;

  /**
   * Actions to open when the user clicks on this card.
   */
  public ClickActionProto.ClickAction[] viewAction;

  /**
   * Action for the details button at the bottom of the card.
   */
  public ClickActionProto.ClickAction detailsClickAction;

  /**
   * Type of the question to be shown on the back of the card.
   */
  private int backOfCardQuestionType_;

  /**
   * Present when non-null; repeated field-11 entries are merged into this one instance.
   */
  public BackOfCardQuestion backOfCardQuestion;

  /**
   * The ID of the question to be asked.
   */
  private long customQuestionId_;

  /**
   * The parameters of the custom question to be asked.
   */
  public String[] customQuestionParameter;

  /**
   * The backend ID of the generic card.
   */
  private byte[] backendCardId_;

  public GenericCardEntry() {
    clear();
  }

  /**
   * template_, style_ and backOfCardQuestionType_ reset to 1, the lowest value mergeFrom accepts.
   * Their bits are cleared too, so writeTo still leaves them out until a value is parsed.
   */
  public GenericCardEntry clear() {
    bitField0_ = 0;
    cardType_ = "";
    title_ = "";
    text_ = "";
    imageUrl_ = "";
    photo = com.google.geo.sidekick.PhotoProto.Photo.emptyArray();
    template_ = 1;
    style_ = 1;
    imageWidth_ = 0;
    imageHeight_ = 0;
    viewAction = com.google.geo.sidekick.ClickActionProto.ClickAction.emptyArray();
    detailsClickAction = null;
    backOfCardQuestionType_ = 1;
    backOfCardQuestion = null;
    customQuestionId_ = 0L;
    customQuestionParameter = WireFormatNano.EMPTY_STRING_ARRAY;
    backendCardId_ = WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  /**
   * Encodes the entity into a protocol buffer message.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Fields go out in ascending field number, from 1 through 17, independent of the order of the
    // presence bits.
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeString(1, title_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeString(2, text_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      output.writeString(3, imageUrl_);
    }
    if (viewAction != null && viewAction.length > 0) {
      for (int i = 0; i < viewAction.length; i++) {
        ClickActionProto.ClickAction element = viewAction[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeString(5, cardType_);
    }
    if ((bitField0_ & 0x00000040) != 0) {
      output.writeInt32(6, imageWidth_);
    }
    if ((bitField0_ & 0x00000080) != 0) {
      output.writeInt32(7, imageHeight_);
    }
    if (photo != null && photo.length > 0) {
      for (int i = 0; i < photo.length; i++) {
        PhotoProto.Photo element = photo[i];
        if (element != null) {
          output.writeMessage(8, element);
        }
      }
    }
    if ((bitField0_ & 0x00000010) != 0) {
      output.writeInt32(9, template_);
    }
    if ((bitField0_ & 0x00000100) != 0) {
      output.writeInt32(10, backOfCardQuestionType_);
    }
    if (backOfCardQuestion != null) {
      output.writeMessage(11, backOfCardQuestion);
    }
    if (detailsClickAction != null) {
      output.writeMessage(12, detailsClickAction);
    }
    // When the bit is set, the bytes are written even if the array is empty.
    if ((bitField0_ & 0x00000400) != 0) {
      output.writeBytes(13, backendCardId_);
    }
    if ((bitField0_ & 0x00000020) != 0) {
      output.writeInt32(15, style_);
    }
    if ((bitField0_ & 0x00000200) != 0) {
      output.writeInt64(16, customQuestionId_);
    }
    // Each non-null parameter becomes a separate field-17 string; null entries are skipped.
    if (customQuestionParameter != null && customQuestionParameter.length > 0) {
      for (int i = 0; i < customQuestionParameter.length; i++) {
        String element = customQuestionParameter[i];
        if (element != null) {
          output.writeString(17, element);
        }
      }
    }
    super.writeTo(output);
  }

  /**
   * Get the number of bytes required to encode this entity.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(1, title_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, text_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, imageUrl_);
    }
    if (viewAction != null && viewAction.length > 0) {
      for (int i = 0; i < viewAction.length; i++) {
        ClickActionProto.ClickAction element = viewAction[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(5, cardType_);
    }
    if ((bitField0_ & 0x00000040) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(6, imageWidth_);
    }
    if ((bitField0_ & 0x00000080) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(7, imageHeight_);
    }
    if (photo != null && photo.length > 0) {
      for (int i = 0; i < photo.length; i++) {
        PhotoProto.Photo element = photo[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, element);
        }
      }
    }
    if ((bitField0_ & 0x00000010) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(9, template_);
    }
    if ((bitField0_ & 0x00000100) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(10, backOfCardQuestionType_);
    }
    if (backOfCardQuestion != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(11, backOfCardQuestion);
    }
    if (detailsClickAction != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(12, detailsClickAction);
    }
    if ((bitField0_ & 0x00000400) != 0) {
      size += CodedOutputByteBufferNano.computeBytesSize(13, backendCardId_);
    }
    if ((bitField0_ & 0x00000020) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(15, style_);
    }
    if ((bitField0_ & 0x00000200) != 0) {
      size += CodedOutputByteBufferNano.computeInt64Size(16, customQuestionId_);
    }
    // Each string's tag is added separately as 2 bytes. Field 17 with wire type 2 gives tag 138,
    // and a varint above 127 takes two bytes. For parameters "a" and "bc", the data is
    // (1+1)+(1+2)=5, plus 2*2 for the tags, giving 9.
    if (customQuestionParameter != null && customQuestionParameter.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < customQuestionParameter.length; i++) {
        String element = customQuestionParameter[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 2 * dataCount;
    }
    return size;
  }

  /**
   * Constructs the entity from raw protocol buffer data.
   */
  @Override
  public GenericCardEntry mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags are (field << 3) | wireType. 120 is field 15 varint, 128 is field 16 varint and 138
      // is field 17 length-delimited; the last two arrive as two-byte varints.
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
          this.title_ = input.readString();
          bitField0_ |= 0x00000002;
          break;
        }
        case 18: {
          this.text_ = input.readString();
          bitField0_ |= 0x00000004;
          break;
        }
        case 26: {
          this.imageUrl_ = input.readString();
          bitField0_ |= 0x00000008;
          break;
        }
        case 34: {
          // Counts consecutive field-4 entries and appends them after any existing actions. Every
          // message except the last consumes the next tag. The last leaves the following tag for
          // the loop.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = viewAction == null ? 0 : viewAction.length;
          ClickActionProto.ClickAction[] newArray =
            new ClickActionProto.ClickAction[i + arrayLength];
          if (i != 0) {
            System.arraycopy(viewAction, 0, newArray, 0, i);
          }
          for ( ; i < newArray.length - 1; i++) {
            newArray[i] = new ClickActionProto.ClickAction();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new ClickActionProto.ClickAction();
          input.readMessage(newArray[i]);
          viewAction = newArray;
          break;
        }
        case 42: {
          this.cardType_ = input.readString();
          bitField0_ |= 0x00000001;
          break;
        }
        case 48: {
          this.imageWidth_ = input.readInt32();
          bitField0_ |= 0x00000040;
          break;
        }
        case 56: {
          this.imageHeight_ = input.readInt32();
          bitField0_ |= 0x00000080;
          break;
        }
        case 66: {
          // Photos follow the same batch-append pattern as viewAction, keyed on tag 66 (field 8).
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i = photo == null ? 0 : photo.length;
          com.google.geo.sidekick.PhotoProto.Photo[] newArray =
            new com.google.geo.sidekick.PhotoProto.Photo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(photo, 0, newArray, 0, i);
          }
          for ( ; i < newArray.length - 1; i++) {
            newArray[i] = new com.google.geo.sidekick.PhotoProto.Photo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new com.google.geo.sidekick.PhotoProto.Photo();
          input.readMessage(newArray[i]);
          photo = newArray;
          break;
        }
        case 72: {
          int value = input.readInt32();
          // Only templates 1 to 4 are stored. Other values, including 0, are consumed without
          // changing the field or its bit.
          switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
              this.template_ = value;
              bitField0_ |= 0x00000010;
              break;
          }
          break;
        }
        case 80: {
          int value = input.readInt32();
          // Question types 1 to 3 are accepted; other values are dropped.
          switch (value) {
            case 1:
            case 2:
            case 3:
              this.backOfCardQuestionType_ = value;
              bitField0_ |= 0x00000100;
              break;
          }
          break;
        }
        case 90: {
          // Reuses an existing question, so several field-11 entries merge into one message.
          if (backOfCardQuestion == null) {
            backOfCardQuestion = new BackOfCardQuestion();
          }
          input.readMessage(backOfCardQuestion);
          break;
        }
        case 98: {
          if (detailsClickAction == null) {
            detailsClickAction = new ClickActionProto.ClickAction();
          }
          input.readMessage(detailsClickAction);
          break;
        }
        case 106: {
          this.backendCardId_ = input.readBytes();
          bitField0_ |= 0x00000400;
          break;
        }
        case 120: {
          int value = input.readInt32();
          // Style accepts only 1 or 2.
          switch (value) {
            case 1:
            case 2:
              this.style_ = value;
              bitField0_ |= 0x00000020;
              break;
          }
          break;
        }
        case 128: {
          this.customQuestionId_ = input.readInt64();
          bitField0_ |= 0x00000200;
          break;
        }
        case 138: {
          // Appends strings to the existing list. With 1 stored parameter and 2 incoming tags, the
          // result has 3 entries.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
          int i = customQuestionParameter == null ? 0 : customQuestionParameter.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(customQuestionParameter, 0, newArray, 0, i);
          }
          for ( ; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          customQuestionParameter = newArray;
          break;
        }
      }
    }
  }

  /**
   * Defines a question that is to be asked about a generic card.
   */
  public static final class BackOfCardQuestion extends
      ExtendableMessageNano<BackOfCardQuestion> {

    /**
     * Bits: 0x1 question_, 0x2 positiveAnswer_, 0x4 negativeAnswer_.
     */
    private int bitField0_;

    /**
     * The question to be asked.
     */
    private String question_;

    /**
     * The positive answer to show.
     */
    private String positiveAnswer_;

    /**
     * The negative answer to show.
     */
    private String negativeAnswer_;

    public BackOfCardQuestion() {
      clear();
    }

    public BackOfCardQuestion clear() {
      bitField0_ = 0;
      question_ = "";
      positiveAnswer_ = "";
      negativeAnswer_ = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, question_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, positiveAnswer_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(3, negativeAnswer_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, question_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, positiveAnswer_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, negativeAnswer_);
      }
      return size;
    }

    @Override
    public BackOfCardQuestion mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Tags 10, 18 and 26 are fields 1 to 3, each length-delimited. A later occurrence of a field
      // overwrites the earlier string.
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
            this.question_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            this.positiveAnswer_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            this.negativeAnswer_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    }
  }
}
}
