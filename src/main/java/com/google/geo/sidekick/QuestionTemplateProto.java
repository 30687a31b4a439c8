/*
 * Defines the QuestionTemplate protobuf nano message and its two nested messages,
 * ClientActionWithIcon and YesNoQuestionClientAction, and converts them to and from the protobuf
 * wire format. Each message keeps its optional scalar fields in private members and records which
 * were actually set in a bitField0_ mask. writeTo and computeSerializedSize both consult that
 * mask, so only set fields are emitted and counted. mergeFrom reads tags until end of input, and
 * any repeated arrays it reads are appended to the existing ones. Enum-like int fields accept only
 * a fixed range of values, and any other value is dropped without setting the field.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Holds no members of its own and only acts as a namespace for the nested message class.
 */
public interface QuestionTemplateProto {
/**
 * Each instance starts in its cleared state, and mergeFrom adds to whatever it already holds, so
 * call clear() first to parse into a reused instance.
 */
public static final class QuestionTemplate extends
    ExtendableMessageNano<QuestionTemplate> {
  /**
   * Presence bits: 0x01 id, 0x02 type, 0x04 questionStringKey, 0x08 justificationStringKey, 0x10
   * variant, 0x20 unansweredStringKey, 0x40 fulfillAction, 0x80 locale; the bit order does not
   * follow field-number order.
   */
  private int bitField0_;
  private long id_;
  private int type_;
  /**
   * When filled by mergeFrom, holds only values 1 through 6, because the parser drops any other
   * value.
   */
  public int[] attribute;
  private String questionStringKey_;
  private String justificationStringKey_;
  private String variant_;
  private String unansweredStringKey_;
  /**
   * Has no presence bit, so null means absent and any non-null value is written as field 5.
   */
  public YesNoQuestionClientAction yesNoQuestionClientAction;
  /**
   * These public arrays may contain null entries, which writeTo and computeSerializedSize skip
   * instead of failing on.
   */
  public ClientActionWithIcon[] actionCompanion;
  public ClientActionWithIcon[] clientOnlyAction;
  public ClientActionWithIcon[] multipleChoiceAnswer;
  public ClientActionWithIcon[] multipleSelectOption;
  private int fulfillAction_;
  private String locale_;
  /**
   * A repeated element type of QuestionTemplate, used for the multipleChoiceAnswer,
   * actionCompanion, clientOnlyAction and multipleSelectOption fields.
   */
  public static final class ClientActionWithIcon extends
      ExtendableMessageNano<ClientActionWithIcon> {
    private int bitField0_;
    private String displayStringKey_;
    private int icon_;
    private int clientAction_;
    private int value_;
    /**
     * Lazily creates one shared zero-length array using double-checked locking, which the volatile
     * field makes correct across threads, so clear() can reset arrays without allocating.
     */
    public static ClientActionWithIcon[] emptyArray() {
      if (ClientActionWithIcon._emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (ClientActionWithIcon._emptyArray == null) {
            ClientActionWithIcon._emptyArray = new ClientActionWithIcon[0];
          }
        }
      }
      return ClientActionWithIcon._emptyArray;
    }
    private static volatile ClientActionWithIcon[] _emptyArray;
    public String getDisplayStringKey() {
      return displayStringKey_;
    }
    public ClientActionWithIcon() {
      clear();
    }
    /**
     * clientAction_ defaults to 1 rather than 0 because mergeFrom accepts only 1 through 11 for
     * that field, so 0 would never come off the wire.
     */
    public ClientActionWithIcon clear() {
      bitField0_ = 0;
      displayStringKey_ = "";
      icon_ = 0;
      clientAction_ = 1;
      value_ = 0;
      unknownFieldData = null;
      // -1 marks the cached serialized size as stale so the next size request recomputes it.
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, displayStringKey_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, icon_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(3, clientAction_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt32(4, value_);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, displayStringKey_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, icon_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, clientAction_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, value_);
      }
      return size;
    }
    @Override
    public ClientActionWithIcon mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 marks the end of the input or of the current length limit, so parsing stops
          // there.
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept as unknown field data so they can be written back out;
            // parsing returns early if storeUnknownField reports false.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            displayStringKey_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            int value = input.readInt32();
            // icon accepts 0 through 13; a value such as 14 is read and then discarded, so icon_
            // keeps its previous value and its presence bit stays unchanged.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
                icon_ = value;
                bitField0_ |= 0x00000002;
                break;
            }
            break;
          }
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
                clientAction_ = value;
                bitField0_ |= 0x00000004;
                break;
            }
            break;
          }
          case 32: {
            // value_ has no range check and takes any int32.
            value_ = input.readInt32();
            bitField0_ |= 0x00000008;
            break;
          }
        }
      }
    }
  }
  /**
   * Both actions default to 1, and mergeFrom keeps a value only if it is in 1 through 11.
   */
  public static final class YesNoQuestionClientAction extends
      ExtendableMessageNano<YesNoQuestionClientAction> {
    private int bitField0_;
    private int yesAction_;
    private int noAction_;
    public YesNoQuestionClientAction() {
      clear();
    }
    public YesNoQuestionClientAction clear() {
      bitField0_ = 0;
      yesAction_ = 1;
      noAction_ = 1;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, yesAction_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, noAction_);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, yesAction_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, noAction_);
      }
      return size;
    }
    @Override
    public YesNoQuestionClientAction mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 as a varint (1<<3|0), and tag 16 is field 2.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
                yesAction_ = value;
                bitField0_ |= 0x00000001;
                break;
            }
            break;
          }
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
                noAction_ = value;
                bitField0_ |= 0x00000002;
                break;
            }
            break;
          }
        }
      }
    }
  }
  /**
   * These getters return "" when the field was never set, so use the matching has method to tell
   * an empty string from an absent one.
   */
  public String getQuestionStringKey() {
    return questionStringKey_;
  }
  public boolean hasQuestionStringKey() {
    return (bitField0_ & 0x00000004) != 0;
  }
  public String getJustificationStringKey() {
    return justificationStringKey_;
  }
  public boolean hasJustificationStringKey() {
    return (bitField0_ & 0x00000008) != 0;
  }
  public String getUnansweredStringKey() {
    return unansweredStringKey_;
  }
  public boolean hasUnansweredStringKey() {
    return (bitField0_ & 0x00000020) != 0;
  }
  public QuestionTemplate() {
    clear();
  }
  /**
   * Repeated fields are reset to shared empty arrays rather than null, and type_ and
   * fulfillAction_ default to 1, the lowest value their parsers accept.
   */
  public QuestionTemplate clear() {
    bitField0_ = 0;
    attribute = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
    id_ = 0L;
    type_ = 1;
    questionStringKey_ = "";
    justificationStringKey_ = "";
    variant_ = "";
    unansweredStringKey_ = "";
    yesNoQuestionClientAction = null;
    fulfillAction_ = 1;
    multipleChoiceAnswer = ClientActionWithIcon.emptyArray();
    actionCompanion = ClientActionWithIcon.emptyArray();
    clientOnlyAction = ClientActionWithIcon.emptyArray();
    multipleSelectOption = ClientActionWithIcon.emptyArray();
    locale_ = "";
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Fields are written in field-number order, so variant (field 15, bit 0x10) comes last even
    // though its bit sits before those of unanswered and locale.
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt64(1, id_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeInt32(2, type_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeString(3, questionStringKey_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      output.writeString(4, justificationStringKey_);
    }
    // The nested message is written with a length prefix, which the library takes from the child's
    // computed size.
    if (yesNoQuestionClientAction != null) {
      output.writeMessage(5, yesNoQuestionClientAction);
    }
    if (multipleChoiceAnswer != null && multipleChoiceAnswer.length > 0) {
      for (int i = 0; i < multipleChoiceAnswer.length; i++) {
        ClientActionWithIcon element = multipleChoiceAnswer[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    // Attributes are written unpacked, one tag-8 varint per element, but mergeFrom also accepts
    // the packed form under tag 66.
    if (attribute != null && attribute.length > 0) {
      for (int i = 0; i < attribute.length; i++) {
        output.writeInt32(8, attribute[i]);
      }
    }
    if ((bitField0_ & 0x00000040) != 0) {
      output.writeInt32(9, fulfillAction_);
    }
    if (clientOnlyAction != null && clientOnlyAction.length > 0) {
      for (int i = 0; i < clientOnlyAction.length; i++) {
        ClientActionWithIcon element = clientOnlyAction[i];
        if (element != null) {
          output.writeMessage(10, element);
        }
      }
    }
    if (actionCompanion != null && actionCompanion.length > 0) {
      for (int i = 0; i < actionCompanion.length; i++) {
        ClientActionWithIcon element = actionCompanion[i];
        if (element != null) {
          output.writeMessage(11, element);
        }
      }
    }
    if (multipleSelectOption != null && multipleSelectOption.length > 0) {
      for (int i = 0; i < multipleSelectOption.length; i++) {
        ClientActionWithIcon element = multipleSelectOption[i];
        if (element != null) {
          output.writeMessage(12, element);
        }
      }
    }
    if ((bitField0_ & 0x00000020) != 0) {
      output.writeString(13, unansweredStringKey_);
    }
    if ((bitField0_ & 0x00000080) != 0) {
      output.writeString(14, locale_);
    }
    if ((bitField0_ & 0x00000010) != 0) {
      output.writeString(15, variant_);
    }
    super.writeTo(output);
  }
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano
          .computeInt64Size(1, id_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano
          .computeInt32Size(2, type_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputByteBufferNano
          .computeStringSize(3, questionStringKey_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      size += CodedOutputByteBufferNano
          .computeStringSize(4, justificationStringKey_);
    }
    if (yesNoQuestionClientAction != null) {
      size += CodedOutputByteBufferNano
          .computeMessageSize(5, yesNoQuestionClientAction);
    }
    if (multipleChoiceAnswer != null && multipleChoiceAnswer.length > 0) {
      for (int i = 0; i < multipleChoiceAnswer.length; i++) {
        ClientActionWithIcon element = multipleChoiceAnswer[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(6, element);
        }
      }
    }
    // Field 8 has a one-byte tag (64), so each element adds its varint size plus exactly 1 byte
    // for the tag.
    if (attribute != null && attribute.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < attribute.length; i++) {
        int element = attribute[i];
        dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(element);
      }
      size += dataSize;
      size += 1 * attribute.length;
    }
    if ((bitField0_ & 0x00000040) != 0) {
      size += CodedOutputByteBufferNano
          .computeInt32Size(9, fulfillAction_);
    }
    if (clientOnlyAction != null && clientOnlyAction.length > 0) {
      for (int i = 0; i < clientOnlyAction.length; i++) {
        ClientActionWithIcon element = clientOnlyAction[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(10, element);
        }
      }
    }
    if (actionCompanion != null && actionCompanion.length > 0) {
      for (int i = 0; i < actionCompanion.length; i++) {
        ClientActionWithIcon element = actionCompanion[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(11, element);
        }
      }
    }
    if (multipleSelectOption != null && multipleSelectOption.length > 0) {
      for (int i = 0; i < multipleSelectOption.length; i++) {
        ClientActionWithIcon element = multipleSelectOption[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(12, element);
        }
      }
    }
    if ((bitField0_ & 0x00000020) != 0) {
      size += CodedOutputByteBufferNano
          .computeStringSize(13, unansweredStringKey_);
    }
    if ((bitField0_ & 0x00000080) != 0) {
      size += CodedOutputByteBufferNano
          .computeStringSize(14, locale_);
    }
    if ((bitField0_ & 0x00000010) != 0) {
      size += CodedOutputByteBufferNano
          .computeStringSize(15, variant_);
    }
    return size;
  }
  @Override
  public QuestionTemplate mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    // Scalar fields are overwritten by later occurrences, the nested message is merged into, and
    // repeated fields are appended to.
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
        case 8: {
          id_ = input.readInt64();
          bitField0_ |= 0x00000001;
          break;
        }
        case 16: {
          // type accepts 1 through 8; any other value is dropped, so type_ keeps its previous
          // value and the presence bit is left as it was.
          int value = input.readInt32();
          switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
              type_ = value;
              bitField0_ |= 0x00000002;
              break;
          }
          break;
        }
        case 26: {
          questionStringKey_ = input.readString();
          bitField0_ |= 0x00000004;
          break;
        }
        case 34: {
          justificationStringKey_ = input.readString();
          bitField0_ |= 0x00000008;
          break;
        }
        case 42: {
          // Reuses an existing nested instance, so a second field-5 entry merges into the first
          // rather than replacing it.
          if (yesNoQuestionClientAction == null) {
            yesNoQuestionClientAction = new YesNoQuestionClientAction();
          }
          input.readMessage(yesNoQuestionClientAction);
          break;
        }
        case 50: {
          // getRepeatedFieldArrayLength counts how many tag-50 entries come in a row without
          // consuming them; for example, with 2 existing answers and 3 consecutive entries, the
          // new array has length 5 and slots 2 to 4 are filled.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 50);
          int i = multipleChoiceAnswer == null ? 0 : multipleChoiceAnswer.length;
          ClientActionWithIcon[] newArray = new ClientActionWithIcon[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(multipleChoiceAnswer, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ClientActionWithIcon();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next consecutive entry, which is known to be 50 because of
            // the count above.
            input.readTag();
          }
          // The last element is read without consuming a following tag, so the outer loop's
          // readTag sees whatever comes after the run.
          newArray[i] = new ClientActionWithIcon();
          input.readMessage(newArray[i]);
          multipleChoiceAnswer = newArray;
          break;
        }
        case 64: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 64);
          // Entries outside 1 through 6 are skipped, so arrayDataPos can end below arrayLength;
          // for example, input 2, 9, 4 gives values {2, 4, 0} with arrayDataPos 2.
          int[] values = new int[arrayLength];
          int arrayDataPos = 0;
          int i = 0;
          while (i < arrayLength) {
            if (i != 0) {
              input.readTag();
            }
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
                values[arrayDataPos++] = value;
                break;
            }
            i++;
          }
          if (arrayDataPos != 0) {
            int i2 = attribute == null ? 0 : attribute.length;
            int[] newArray;
            // The temporary array is used directly only when nothing came before and every entry
            // was valid; otherwise the valid part is copied after the existing attributes.
            if (i2 == 0 && arrayDataPos == values.length) {
              newArray = values;
            } else {
              newArray = new int[i2 + arrayDataPos];
              if (i2 != 0) {
                java.lang.System.arraycopy(attribute, 0, newArray, 0, i2);
              }
              java.lang.System.arraycopy(values, 0, newArray, i2, arrayDataPos);
            }
            attribute = newArray;
          }
          break;
        }
        case 66: {
          // Tag 66 is field 8 in packed form: a byte length followed by varints, with the reading
          // bounded by pushLimit.
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int position = input.getPosition();
          // First pass only counts valid values so the combined array can be sized exactly, and
          // the second pass after rewinding fills it.
          while (input.getBytesUntilLimit() > 0) {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
                arrayLength++;
                break;
            }
          }
          if (arrayLength != 0) {
            input.rewindToPosition(position);
            int i2 = attribute == null ? 0 : attribute.length;
            int[] newArray = new int[i2 + arrayLength];
            if (i2 != 0) {
              java.lang.System.arraycopy(attribute, 0, newArray, 0, i2);
            }
            while (input.getBytesUntilLimit() > 0) {
              int value = input.readInt32();
              switch (value) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                  newArray[i2++] = value;
                  break;
              }
            }
            attribute = newArray;
          }
          // Restores the outer limit; this must run even when no valid values were found, because
          // the first pass has already consumed the packed bytes.
          input.popLimit(limit);
          break;
        }
        case 72: {
          // fulfillAction accepts 1 through 11; out-of-range values are dropped and leave bit 0x40
          // unchanged.
          int value = input.readInt32();
          switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
              fulfillAction_ = value;
              bitField0_ |= 0x00000040;
              break;
          }
          break;
        }
        case 82: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 82);
          // Same run-length append as for multipleChoiceAnswer, here for consecutive tag-82 (field
          // 10) entries.
          int i = clientOnlyAction == null ? 0 : clientOnlyAction.length;
          ClientActionWithIcon[] newArray = new ClientActionWithIcon[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(clientOnlyAction, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ClientActionWithIcon();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ClientActionWithIcon();
          input.readMessage(newArray[i]);
          clientOnlyAction = newArray;
          break;
        }
        case 90: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 90);
          // Same append scheme for consecutive tag-90 (field 11) entries.
          int i = actionCompanion == null ? 0 : actionCompanion.length;
          ClientActionWithIcon[] newArray = new ClientActionWithIcon[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(actionCompanion, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ClientActionWithIcon();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ClientActionWithIcon();
          input.readMessage(newArray[i]);
          actionCompanion = newArray;
          break;
        }
        case 98: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 98);
          // Same append scheme for consecutive tag-98 (field 12) entries.
          int i = multipleSelectOption == null ? 0 : multipleSelectOption.length;
          ClientActionWithIcon[] newArray = new ClientActionWithIcon[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(multipleSelectOption, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ClientActionWithIcon();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ClientActionWithIcon();
          input.readMessage(newArray[i]);
          multipleSelectOption = newArray;
          break;
        }
        case 106: {
          unansweredStringKey_ = input.readString();
          bitField0_ |= 0x00000020;
          break;
        }
        case 114: {
          locale_ = input.readString();
          bitField0_ |= 0x00000080;
          break;
        }
        // Tags 106, 114 and 122 are fields 13, 14 and 15 as strings, whose presence bits are 0x20,
        // 0x80 and 0x10.
        case 122: {
          variant_ = input.readString();
          bitField0_ |= 0x00000010;
          break;
        }
      }
    }
  }
}
}
