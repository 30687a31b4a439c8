/*
 * Defines the nano protobuf message for a things-to-watch card, plus a nested pair of click
 * actions, and converts each to and from the protobuf wire format. clear() sets every field to its
 * default, and each constructor runs it. writeTo and computeSerializedSize visit the same fields
 * in field-number order under the same presence tests. mergeFrom reads tags until the input ends,
 * filling fields, presence bits and repeated arrays. Scalar fields record presence in bitField0_,
 * repeated fields by array length and nested messages by being non-null; tags not handled here are
 * kept by the base class and written back after the known fields.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

public interface ThingsToWatchEntryProto {

// Nested Classes

  public static final class ThingsToWatchEntry extends ExtendableMessageNano<ThingsToWatchEntry> {

    // Fields

    /**
     * Title of the ThingsToWatchEntry card.
     */
    private java.lang.String title_ = "";

    /**
     * Subtitle of the ThingsToWatchEntry card.
     */
    private java.lang.String subtitle_ = "";

    /**
     * The images associated with the ThingsToWatchEntry.
     */
    public com.google.geo.sidekick.PhotoProto.Photo[] image
        = com.google.geo.sidekick.PhotoProto.Photo.emptyArray();

    /**
     * Justification text of the ThingsToWatchEntry.
     */
    private java.lang.String justification_ = "";

    /**
     * The time when the ThingsToWatchEntry airs, pre-formatted with HTML tags.
     */
    private java.lang.String formattedHtmlTimeString_ = "";

    /**
     * The alternate time format string to display in Talkback mode.
     */
    private java.lang.String talkbackTimeString_ = "";

    /**
     * Click actions to take when the ThingsToWatchEntry is clicked, each with an optional fallback.
     */
    public com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback[]
        clickAction =
        com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback.emptyArray();

    /**
     * The episode title.
     */
    private java.lang.String episodeTitle_ = "";

    /**
     * The type of program that this entry represents.
     */
    private int programType_ = 1;

    /**
     * The URL of the trailer.
     */
    private java.lang.String trailerUrl_ = "";

    /**
     * The ratings for the show or movie.
     */
    public com.google.geo.sidekick.RatingProto.Rating[] rating
        = com.google.geo.sidekick.RatingProto.Rating.emptyArray();

    /**
     * A brief description of the show or movie that this entry represents.
     */
    private java.lang.String description_ = "";

    /**
     * Whether the entry is live.
     */
    private boolean isLive_ = false;

    /**
     * A string containing the cast members of the movie.
     */
    private java.lang.String movieCastMembers_ = "";

    /**
     * Whether the entry should be treated as "In Progress".
     */
    private boolean isInProgress_ = false;

    /**
     * Presence bits for the scalar fields, so a field is serialized only after mergeFrom has read
     * it. Bits follow the order of declaration, not field numbers: for example 0x10 marks
     * talkbackTimeString_ (field 17) while 0x20 marks episodeTitle_ (field 10). Repeated fields
     * and the default-valued state carry no bit.
     */
    private int bitField0_;

    // Constructors

    public ThingsToWatchEntry() {
      super();
      // Running clear() here makes a new message start from the same defaults as a cleared one,
      // including programType_ of 1 rather than the int default of 0.
      clear();
    }

    // Public Methods

    public ThingsToWatchEntry clear() {
      // Zeroing the bits first means nothing read earlier is written again, even though the string
      // values are also reset.
      bitField0_ = 0;
      title_ = "";
      subtitle_ = "";
      this.image = com.google.geo.sidekick.PhotoProto.Photo.emptyArray();
      justification_ = "";
      formattedHtmlTimeString_ = "";
      talkbackTimeString_ = "";
      this.clickAction =
          com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback.emptyArray();
      episodeTitle_ = "";
      programType_ = 1;
      trailerUrl_ = "";
      this.rating = com.google.geo.sidekick.RatingProto.Rating.emptyArray();
      description_ = "";
      isLive_ = false;
      movieCastMembers_ = "";
      isInProgress_ = false;
      // Dropping unknown field data and resetting cachedSize to -1 marks the cached size as
      // unknown, so the next size request recomputes it from the cleared fields.
      this.unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // A string field is written whenever its bit is set, even if it holds the empty default,
      // because presence and value are tracked separately.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(2, subtitle_);
      }
      // Each repeated field writes one length-delimited entry per element under the same field
      // number; null elements are skipped, and a null or empty array writes nothing.
      if (this.image != null && this.image.length > 0) {
        for (int i0 = 0; i0 < this.image.length; ++i0) {
          com.google.geo.sidekick.PhotoProto.Photo element0 = this.image[i0];
          if (element0 != null) {
            output.writeMessage(3, element0);
          }
        }
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeString(4, justification_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeString(5, formattedHtmlTimeString_);
      }
      if (this.clickAction != null && this.clickAction.length > 0) {
        for (int i1 = 0; i1 < this.clickAction.length; ++i1) {
          com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback element1 =
              this.clickAction[i1];
          if (element1 != null) {
            output.writeMessage(9, element1);
          }
        }
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeString(10, episodeTitle_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt32(11, programType_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeString(12, trailerUrl_);
      }
      if (this.rating != null && this.rating.length > 0) {
        for (int i2 = 0; i2 < this.rating.length; ++i2) {
          com.google.geo.sidekick.RatingProto.Rating element2 = this.rating[i2];
          if (element2 != null) {
            output.writeMessage(13, element2);
          }
        }
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeString(14, description_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeBool(15, isLive_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(16, movieCastMembers_);
      }
      // Field 17 is written after field 16 to keep the output in field-number order, even though
      // its presence bit, 0x10, comes earlier in the mask.
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeString(17, talkbackTimeString_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeBool(18, isInProgress_);
      }
      // The base class appends any preserved unknown fields and extensions after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each test here must match the one in writeTo exactly; if a field were counted here but
      // skipped there, or the reverse, the computed length would disagree with the bytes written.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, title_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subtitle_);
      }
      if (this.image != null && this.image.length > 0) {
        for (int i0 = 0; i0 < this.image.length; ++i0) {
          com.google.geo.sidekick.PhotoProto.Photo element0 = this.image[i0];
          if (element0 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element0);
          }
        }
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(4, justification_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, formattedHtmlTimeString_);
      }
      if (this.clickAction != null && this.clickAction.length > 0) {
        for (int i1 = 0; i1 < this.clickAction.length; ++i1) {
          com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback element1 =
              this.clickAction[i1];
          if (element1 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element1);
          }
        }
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(10, episodeTitle_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, programType_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(12, trailerUrl_);
      }
      if (this.rating != null && this.rating.length > 0) {
        for (int i2 = 0; i2 < this.rating.length; ++i2) {
          com.google.geo.sidekick.RatingProto.Rating element2 = this.rating[i2];
          if (element2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, element2);
          }
        }
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(14, description_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, isLive_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(16, movieCastMembers_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(17, talkbackTimeString_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(18, isInProgress_);
      }
      return size;
    }

    @Override
    public ThingsToWatchEntry mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      int tag;
      // readTag returns 0 at the end of the input, which ends the loop; repeated calls therefore
      // merge into the existing state instead of replacing it.
      while ((tag = input.readTag()) != 0) {
        switch (tag) {
          default: {
            // The base class keeps the unrecognized field for re-serialization; a false result
            // means the tag closed an enclosing group, so parsing of this message stops there.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each case value is the field number shifted left three bits, OR'd with the wire type;
          // for example 10 is field 1 with wire type 2 (length-delimited), and 88 is field 11 with
          // wire type 0 (varint).
          case 10: {
            title_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            subtitle_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            // Counts how many tag-26 entries follow one another from here without consuming them.
            // For example, with 2 photos already held and 3 consecutive entries on the wire,
            // arrayLength is 3 and the new array has 5 slots; the first 2 are copied from the old
            // array.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.image == null ? 0 : this.image.length;
            com.google.geo.sidekick.PhotoProto.Photo[] newArray =
                new com.google.geo.sidekick.PhotoProto.Photo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.image, 0, newArray, 0, i);
            }
            // All elements but the last are followed by the same tag, so readTag consumes it
            // before the next element is read. In the 5-slot example, slots 2 and 3 are read here,
            // and slot 4 is read below.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new com.google.geo.sidekick.PhotoProto.Photo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.PhotoProto.Photo();
            input.readMessage(newArray[i]);
            // The last element is read without consuming a tag, so the outer loop reads the next
            // tag itself. The grown array replaces the old one, which keeps earlier elements and
            // appends the new ones.
            this.image = newArray;
            break;
          }
          case 34: {
            justification_ = input.readString();
            bitField0_ |= 0x00000004;
            break;
          }
          case 42: {
            formattedHtmlTimeString_ = input.readString();
            bitField0_ |= 0x00000008;
            break;
          }
          case 74: {
            // Same append-and-grow scheme as images, applied to click actions under field 9.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = this.clickAction == null ? 0 : this.clickAction.length;
            com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback[] newArray =
                new com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.clickAction, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback();
            input.readMessage(newArray[i]);
            this.clickAction = newArray;
            break;
          }
          case 82: {
            episodeTitle_ = input.readString();
            bitField0_ |= 0x00000020;
            break;
          }
          case 88: {
            int value = input.readInt32();
            // Only known program types are accepted; others are ignored.
            switch (value) {
              case 1:
              case 2:
              case 3:
                programType_ = value;
                bitField0_ |= 0x00000040;
                break;
              // A rejected value leaves programType_ and its bit unchanged, so an earlier accepted
              // value, or the default of 1, survives.
              default:
                break;
            }
            break;
          }
          case 98: {
            trailerUrl_ = input.readString();
            bitField0_ |= 0x00000080;
            break;
          }
          case 106: {
            // Same append-and-grow scheme as images, applied to ratings under field 13.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
            int i = this.rating == null ? 0 : this.rating.length;
            com.google.geo.sidekick.RatingProto.Rating[] newArray =
                new com.google.geo.sidekick.RatingProto.Rating[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.rating, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new com.google.geo.sidekick.RatingProto.Rating();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.RatingProto.Rating();
            input.readMessage(newArray[i]);
            this.rating = newArray;
            break;
          }
          case 114: {
            description_ = input.readString();
            bitField0_ |= 0x00000100;
            break;
          }
          case 120: {
            isLive_ = input.readBool();
            bitField0_ |= 0x00000200;
            break;
          }
          // Field numbers from 16 upward give tags of 128 or more, such as 130 for field 16 with
          // wire type 2, so these tags take two bytes on the wire.
          case 130: {
            movieCastMembers_ = input.readString();
            bitField0_ |= 0x00000400;
            break;
          }
          case 138: {
            talkbackTimeString_ = input.readString();
            // Sets bit 0x10, the bit that writeTo and computeSerializedSize test for field 17.
            bitField0_ |= 0x00000010;
            break;
          }
          case 144: {
            // Tag 144 is field 18 with wire type 0.
            isInProgress_ = input.readBool();
            bitField0_ |= 0x00000800;
            break;
          }
        }
      }
      return this;
    }

    // Nested Classes

    /**
     * A ClickAction for a ThingsToWatch entry, grouped with an optional fallback used if the
     * preferred ClickAction cannot be launched.
     */
    public static final class ClickActionWithFallback
        extends ExtendableMessageNano<ClickActionWithFallback> {

      // Static Fields

      private static volatile com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback[] _emptyArray;

      // Static Public Methods

      public static com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          // Double-checked locking: the volatile field is read once outside the lock and checked
          // again inside it, so concurrent first callers all receive a single shared zero-length
          // array.
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new com.google.geo.sidekick.ThingsToWatchEntryProto.ThingsToWatchEntry.ClickActionWithFallback[0];
            }
          }
        }
        // The same zero-length instance is returned on every call and used as the default for the
        // clickAction field.
        return _emptyArray;
      }

      // Fields

      /**
       * The preferred ClickAction.
       */
      public com.google.geo.sidekick.ClickActionProto.ClickAction preferredClickAction;

      /**
       * The ClickAction to use if the preferred one cannot be launched.
       */
      public com.google.geo.sidekick.ClickActionProto.ClickAction fallbackClickAction;

      // Constructors

      public ClickActionWithFallback() {
        super();
        clear();
      }

      // Public Methods

      public ClickActionWithFallback clear() {
        // Both actions become null, which is how their absence is represented, since this class
        // has no presence bits.
        preferredClickAction = null;
        fallbackClickAction = null;
        this.unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Each nested action is written only when non-null; fallbackClickAction can be present
        // without preferredClickAction.
        if (this.preferredClickAction != null) {
          output.writeMessage(1, preferredClickAction);
        }
        if (this.fallbackClickAction != null) {
          output.writeMessage(2, fallbackClickAction);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.preferredClickAction != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, preferredClickAction);
        }
        if (this.fallbackClickAction != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, fallbackClickAction);
        }
        return size;
      }

      @Override
      public ClickActionWithFallback mergeFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        int tag;
        while ((tag = input.readTag()) != 0) {
          switch (tag) {
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              // An existing action object is reused, so a second tag-10 entry merges into the
              // first instead of replacing it; a new one is created only when the field is null.
              if (this.preferredClickAction == null) {
                this.preferredClickAction = new com.google.geo.sidekick.ClickActionProto.ClickAction();
              }
              input.readMessage(this.preferredClickAction);
              break;
            }
            case 18: {
              // Same reuse-or-create rule for the fallback action, read from field 2.
              if (this.fallbackClickAction == null) {
                this.fallbackClickAction = new com.google.geo.sidekick.ClickActionProto.ClickAction();
              }
              input.readMessage(this.fallbackClickAction);
              break;
            }
          }
        }
        return this;
      }
    }
  }
}
