/*
 * Carries a source and a target language, each as a name, a code and a text, in one protobuf nano
 * message of six optional strings. Each string has its own bit in bitField0_, from 1 for field 1
 * up to 32 for field 6. writeTo and computeSerializedSize include a field only when its bit is
 * set, and mergeFrom sets the bit as it reads the field.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface TranslateEntryProto {

  public static final class TranslateEntry extends ExtendableMessageNano<TranslateEntry> {
    private int bitField0_;
    private String sourceLanguage_;
    private String sourceLanguageCode_;
    private String sourceText_;
    private String targetLanguage_;
    private String targetLanguageCode_;
    private String targetText_;

    public TranslateEntry() {
      this.clear();
    }

    public TranslateEntryProto.TranslateEntry clear() {
      this.bitField0_ = 0;
      // The defaults are cleared together with their presence bits, so a cleared message writes no
      // fields.
      this.sourceLanguage_ = "";
      this.sourceLanguageCode_ = "";
      this.sourceText_ = "";
      this.targetLanguage_ = "";
      this.targetLanguageCode_ = "";
      this.targetText_ = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * The bit alone decides presence, so a string read from input as empty is still written back.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if((this.bitField0_ & 1) != 0) {
        output.writeString(1, this.sourceLanguage_);
      }

      if((this.bitField0_ & 2) != 0) {
        output.writeString(2, this.sourceLanguageCode_);
      }

      if((this.bitField0_ & 4) != 0) {
        output.writeString(3, this.sourceText_);
      }

      if((this.bitField0_ & 8) != 0) {
        output.writeString(4, this.targetLanguage_);
      }

      if((this.bitField0_ & 16) != 0) {
        output.writeString(5, this.targetLanguageCode_);
      }

      if((this.bitField0_ & 32) != 0) {
        output.writeString(6, this.targetText_);
      }

      super.writeTo(output);
    }

    /**
     * Each set string costs a one-byte tag, a varint length and its UTF-8 bytes; for example, a
     * three-character ASCII text adds 1 + 1 + 3 = 5 bytes.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if((this.bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sourceLanguage_);
      }

      if((this.bitField0_ & 2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.sourceLanguageCode_);
      }

      if((this.bitField0_ & 4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.sourceText_);
      }

      if((this.bitField0_ & 8) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.targetLanguage_);
      }

      if((this.bitField0_ & 16) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.targetLanguageCode_);
      }

      if((this.bitField0_ & 32) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.targetText_);
      }

      return size;
    }

    public TranslateEntryProto.TranslateEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        switch(tag) {
        case 0:
          return this;
        // Tags 10 through 50, in steps of 8, are fields 1 to 6 with the length-delimited wire type
        // (n << 3 | 2).
        case 10:
          // A repeated field 1 overwrites the earlier value, as happens for every string field
          // here.
          this.sourceLanguage_ = input.readString();
          this.bitField0_ |= 1;
          break;
        case 18:
          this.sourceLanguageCode_ = input.readString();
          this.bitField0_ |= 2;
          break;
        case 26:
          this.sourceText_ = input.readString();
          this.bitField0_ |= 4;
          break;
        case 34:
          this.targetLanguage_ = input.readString();
          this.bitField0_ |= 8;
          break;
        case 42:
          this.targetLanguageCode_ = input.readString();
          this.bitField0_ |= 16;
          break;
        case 50:
          this.targetText_ = input.readString();
          this.bitField0_ |= 32;
          break;
        default:
          // Unrecognized fields are kept by the superclass and written back by super.writeTo.
          if(!this.storeUnknownField(input, tag)) {
            return this;
          }
        }
      }
    }
  }
}
