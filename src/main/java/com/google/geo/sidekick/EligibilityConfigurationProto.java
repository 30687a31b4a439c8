/*
 * Protobuf nano messages describing eligibility. An EligibilityConfiguration holds an overall
 * eligibility code with an ineligible message and a learn-more URL, plus a repeated list of
 * OptInSettingEligibility entries. Each entry pairs an OptInProto.OptInSetting with the same three
 * kinds of data. Scalar fields carry presence bits that mergeFrom sets and that writeTo and
 * computeSerializedSize test, while the nested setting message and the repeated list use null and
 * array length to mark presence instead. Parsing accepts eligibility codes only from 0 to 4, and
 * the cleared default is 1.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EligibilityConfigurationProto {

  public static final class EligibilityConfiguration extends
      ExtendableMessageNano<EligibilityConfiguration> {

    public static final class OptInSettingEligibility extends
        ExtendableMessageNano<OptInSettingEligibility> {

      /**
       * Shared zero-length array, created lazily under the library lock, used as the cleared value
       * of settingEligibility.
       */
      private static volatile OptInSettingEligibility[] _emptyArray;

      public static OptInSettingEligibility[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new OptInSettingEligibility[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Public message field with no presence bit: null means absent, and writeTo sends field 1
       * only when it is non-null.
       */
      public OptInProto.OptInSetting setting;

      /**
       * Bits: 1 eligibility_, 2 ineligibleMessage_, 4 ineligibleLearnMoreUrl_.
       */
      private int bitField0_;
      private int eligibility_;
      private String ineligibleMessage_;
      private String ineligibleLearnMoreUrl_;

      public OptInSettingEligibility() {
        clear();
      }

      public OptInSettingEligibility clear() {
        bitField0_ = 0;
        setting = null;
        // The default code is 1, but it is written only after parsing has set bit 1.
        eligibility_ = 1;
        ineligibleMessage_ = "";
        ineligibleLearnMoreUrl_ = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (setting != null) {
          output.writeMessage(1, setting);
        }
        if ((bitField0_ & 1) != 0) {
          output.writeInt32(2, eligibility_);
        }
        if ((bitField0_ & 2) != 0) {
          output.writeString(3, ineligibleMessage_);
        }
        if ((bitField0_ & 4) != 0) {
          output.writeString(4, ineligibleLearnMoreUrl_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (setting != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, setting);
        }
        if ((bitField0_ & 1) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, eligibility_);
        }
        if ((bitField0_ & 2) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(3, ineligibleMessage_);
        }
        if ((bitField0_ & 4) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(4, ineligibleLearnMoreUrl_);
        }
        return size;
      }

      @Override
      public OptInSettingEligibility mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10: {
              // A repeated field-1 entry merges into the existing setting instead of replacing it.
              if (setting == null) {
                setting = new OptInProto.OptInSetting();
              }
              input.readMessage(setting);
              continue;
            }
            case 16: {
              int value = input.readInt32();
              // Codes 0 through 4 are stored and set bit 1. Any other code is read and dropped, so
              // a 7 leaves eligibility_ and its bit as they were.
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                  eligibility_ = value;
                  bitField0_ |= 1;
                  continue;
              }
            continue;
            }
            case 26: {
              ineligibleMessage_ = input.readString();
              bitField0_ |= 2;
              continue;
            }
            case 34: {
              ineligibleLearnMoreUrl_ = input.readString();
              bitField0_ |= 4;
              continue;
            }
          }
          // Unrecognised tags are saved as unknown data; a false return stops the merge.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
        }
      }
    }

    /**
     * Top-level presence bits: 1 nowEligibility_, 2 nowIneligibleMessage_, 4
     * nowIneligibleLearnMoreUrl_.
     */
    private int bitField0_;
    private int nowEligibility_;
    private String nowIneligibleMessage_;
    private String nowIneligibleLearnMoreUrl_;
    public OptInSettingEligibility[] settingEligibility;

    public EligibilityConfiguration() {
      clear();
    }

    public EligibilityConfiguration clear() {
      bitField0_ = 0;
      nowEligibility_ = 1;
      nowIneligibleMessage_ = "";
      nowIneligibleLearnMoreUrl_ = "";
      settingEligibility = OptInSettingEligibility.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 1) != 0) {
        output.writeInt32(1, nowEligibility_);
      }
      if ((bitField0_ & 2) != 0) {
        output.writeString(2, nowIneligibleMessage_);
      }
      if ((bitField0_ & 4) != 0) {
        output.writeString(3, nowIneligibleLearnMoreUrl_);
      }
      // Entries are written in array order as separate field-4 messages; nulls are skipped here
      // and in computeSerializedSize alike.
      if (settingEligibility != null && settingEligibility.length > 0) {
        for (int i = 0; i < settingEligibility.length; i++) {
          OptInSettingEligibility element = settingEligibility[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, nowEligibility_);
      }
      if ((bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, nowIneligibleMessage_);
      }
      if ((bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, nowIneligibleLearnMoreUrl_);
      }
      if (settingEligibility != null && settingEligibility.length > 0) {
        for (int i = 0; i < settingEligibility.length; i++) {
          OptInSettingEligibility element = settingEligibility[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    @Override
    public EligibilityConfiguration mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // Same 0 to 4 filter as the nested eligibility field: out-of-range codes are consumed
            // without changing nowEligibility_.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                nowEligibility_ = value;
                bitField0_ |= 1;
                continue;
            }
          continue;
          }
          case 18: {
            nowIneligibleMessage_ = input.readString();
            bitField0_ |= 2;
            continue;
          }
          case 26: {
            nowIneligibleLearnMoreUrl_ = input.readString();
            bitField0_ |= 4;
            continue;
          }
          case 34: {
            // Tag 34 is field 4 length-delimited. The count covers this entry and every directly
            // following tag-34 entry, so two adjacent entries added to an array of 3 give a new
            // array of 5 with the old three first.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = settingEligibility == null ? 0 : settingEligibility.length;
            OptInSettingEligibility[] newArray = new OptInSettingEligibility[i + arrayLength];
            if (i != 0) {
              System.arraycopy(settingEligibility, 0, newArray, 0, i);
            }
            // readTag after each entry but the last skips the repeated tag that was just counted;
            // the last entry leaves the next unread tag to the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new OptInSettingEligibility();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new OptInSettingEligibility();
            input.readMessage(newArray[i]);
            settingEligibility = newArray;
            continue;
          }
        }
        if (!storeUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }
}
