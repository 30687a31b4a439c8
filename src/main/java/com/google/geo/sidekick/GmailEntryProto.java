/*
 * Defines nano protobuf messages for a Gmail entry. GmailEntry carries an optional photo, an
 * unread count, a timezone string, a repeated list of GmailMessageDescription and a Contact for
 * the user, and each description nests further Contact messages for sender, recipients and
 * participants. Every message follows the same cycle: clear() resets fields and presence bits, and
 * mergeFrom() reads tags and sets those bits. computeSerializedSize() and writeTo() then emit only
 * present scalars, non-null sub-messages and non-null array entries before deferring to the
 * superclass for stored unknown fields. The size and write methods must test identical conditions
 * so that a precomputed length matches the bytes actually written.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GmailEntryProto {

  /**
   * Scalar fields are private and their presence is tracked in bitField0_, while message and array
   * fields are public and count as present when non-null or non-empty.
   */
  public static final class GmailEntry extends ExtendableMessageNano<GmailEntry> {

    public PhotoProto.Photo profilePhoto;
    /**
     * Field 2; it is written only when bit 0x1 is set, so an explicit zero read from the wire
     * still round-trips, while the zero from clear() does not.
     */
    private long numUnreadEmails_;
    public GmailMessageDescription[] messages;
    public Contact gmailUser;
    /**
     * Field 5, present only when bit 0x2 is set.
     */
    private String userTimezoneId_;
    private int bitField0_;

    public GmailEntry() {
      clear();
    }

    /**
     * Restores every default, clears the presence bits and unknown fields, and sets cachedSize to
     * -1 so the next size query recomputes. The constructor relies on this, and it also lets an
     * instance be reused before another mergeFrom.
     */
    public GmailEntry clear() {
      bitField0_ = 0;
      profilePhoto = null;
      numUnreadEmails_ = 0L;
      gmailUser = null;
      userTimezoneId_ = "";
      // Uses the shared zero-length array rather than null, so callers can iterate without a null
      // check.
      messages = GmailMessageDescription.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields go out in field-number order, and nested messages are written with a length prefix
      // taken from their own computed size.
      if (profilePhoto != null) {
        output.writeMessage(1, profilePhoto);
      }
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt64(2, numUnreadEmails_);
      }
      // Null slots are skipped, so the output can hold fewer entries than the array length.
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          GmailMessageDescription element = messages[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (gmailUser != null) {
        output.writeMessage(4, gmailUser);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(5, userTimezoneId_);
      }
      // Appends any unknown fields kept by mergeFrom, so data this class does not model survives a
      // read-write cycle.
      super.writeTo(output);
    }

    /**
     * Must mirror writeTo condition for condition, because a field counted here but not written,
     * or the reverse, would give an enclosing message a wrong length prefix.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (profilePhoto != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, profilePhoto);
      }
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, numUnreadEmails_);
      }
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          GmailMessageDescription element = messages[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (gmailUser != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, gmailUser);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, userTimezoneId_);
      }
      return size;
    }

    /**
     * Loops until tag 0 (end of input) or until storeUnknownField declines a tag. Each tag is the
     * field number times eight plus the wire type, so 10 is field 1 length-delimited and 16 is
     * field 2 varint. Fields absent from the input keep their current values.
     */
    public GmailEntry mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unrecognized tags are stored and later re-emitted by super.writeTo; a false return
            // ends this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          case 10:
            // A repeated occurrence of field 1 merges into the existing photo instead of replacing
            // it.
            if (profilePhoto == null) {
              profilePhoto = new PhotoProto.Photo();
            }
            input.readMessage(profilePhoto);
            break;
          case 16:
            numUnreadEmails_ = input.readInt64();
            bitField0_ |= 0x1;
            break;
          case 26:
            // Counts the run of consecutive field-3 entries, starting with the one whose tag was
            // just read, so the array grows once per run rather than once per entry.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = messages == null ? 0 : messages.length;
            // Appends to existing messages. With 2 already held and a run of 3, the new array has
            // 5 slots: indexes 0 and 1 are copied and indexes 2 to 4 are read.
            GmailMessageDescription[] newArray = new GmailMessageDescription[i + arrayLength];
            if (i != 0) {
              System.arraycopy(messages, 0, newArray, 0, i);
            }
            // Every element but the last consumes the following tag, which the count above proved
            // is 26. The last element leaves the next tag for readTag at the top of the loop.
            while (i < newArray.length - 1) {
              newArray[i] = new GmailMessageDescription();
              input.readMessage(newArray[i]);
              input.readTag();
              i++;
            }
            // The run always includes the entry whose tag led here, so this final slot exists.
            newArray[i] = new GmailMessageDescription();
            input.readMessage(newArray[i]);
            messages = newArray;
            break;
          case 34:
            // As with profilePhoto, repeated field-4 data merges into a single Contact.
            if (gmailUser == null) {
              gmailUser = new Contact();
            }
            input.readMessage(gmailUser);
            break;
          case 42:
            userTimezoneId_ = input.readString();
            bitField0_ |= 0x2;
        }
      }
    }

    /**
     * Holds one message summary inside GmailEntry: flags, text, labels, a timestamp and Contact
     * lists. Scalar presence is tracked in bitField0_ just as in the outer message.
     */
    public static final class GmailMessageDescription extends ExtendableMessageNano<GmailMessageDescription> {
      /**
       * Bits are not in field-number order. 0x1, 0x2 and 0x4 are fields 1 to 3; 0x8, 0x10 and 0x20
       * are fields 12 to 14; 0x40, 0x80 and 0x100 are fields 4 to 6; and 0x200 is field 8. A new
       * field needs an unused bit, applied alike in mergeFrom, writeTo and computeSerializedSize.
       */
      private int bitField0_;
      private boolean hasAttachment_;
      private boolean hasStar_;
      private boolean isUnread_;
      public String[] labels;
      private long threadTimeSec_;
      public Contact sender;
      public Contact[] recipients;
      public Contact[] participants;
      private String subject_;
      private String snippet_;
      private String url_;
      private boolean isImportant_;
      private int numMessagesInThread_;
      private int numThreadParticipants_;
      /**
       * Lazily created shared zero-length array. The volatile field plus the re-check under the
       * library lock means concurrent callers create at most one instance and see it fully built.
       */
      private static volatile GmailMessageDescription[] _emptyArray;

      public static GmailMessageDescription[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new GmailMessageDescription[0];
            }
          }
        }
        return _emptyArray;
      }

      public GmailMessageDescription() {
        clear();
      }

      /**
       * Arrays reset to shared empty arrays and sender to null. The strings reset to empty with
       * their bits cleared, so they are not written.
       */
      public GmailMessageDescription clear() {
        bitField0_ = 0;
        hasAttachment_ = false;
        hasStar_ = false;
        isUnread_ = false;
        isImportant_ = false;
        numMessagesInThread_ = 0;
        numThreadParticipants_ = 0;
        subject_ = "";
        snippet_ = "";
        url_ = "";
        labels = WireFormatNano.EMPTY_STRING_ARRAY;
        threadTimeSec_ = 0L;

        sender = null;
        recipients = Contact.emptyArray();
        participants = Contact.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if ((bitField0_ & 0x1) != 0) {
          output.writeBool(1, hasAttachment_);
        }
        if ((bitField0_ & 0x2) != 0) {
          output.writeBool(2, hasStar_);
        }
        if ((bitField0_ & 0x4) != 0) {
          output.writeBool(3, isUnread_);
        }
        if ((bitField0_ & 0x40) != 0) {
          output.writeString(4, subject_);
        }
        if ((bitField0_ & 0x80) != 0) {
          output.writeString(5, snippet_);
        }
        if ((bitField0_ & 0x100) != 0) {
          output.writeString(6, url_);
        }
        // Each label is written as its own field-7 entry, and null entries are dropped.
        if (labels != null && labels.length > 0) {
          for (int i = 0; i < labels.length; i++) {
            String element = labels[i];
            if (element != null) {
              output.writeString(7, element);
            }
          }
        }
        if ((bitField0_ & 0x200) != 0) {
          output.writeInt64(8, threadTimeSec_);
        }
        if (sender != null) {
          output.writeMessage(9, sender);
        }
        if (recipients != null && recipients.length > 0) {
          for (int i = 0; i < recipients.length; i++) {
            Contact element = recipients[i];
            if (element != null) {
              output.writeMessage(10, element);
            }
          }
        }
        if (participants != null && participants.length > 0) {
          for (int i = 0; i < participants.length; i++) {
            Contact element = participants[i];
            if (element != null) {
              output.writeMessage(11, element);
            }
          }
        }
        if ((bitField0_ & 0x8) != 0) {
          output.writeBool(12, isImportant_);
        }
        if ((bitField0_ & 0x10) != 0) {
          // Both counts are written as unsigned 32-bit varints and read back with readUInt32.
          output.writeUInt32(13, numMessagesInThread_);
        }
        if ((bitField0_ & 0x20) != 0) {
          output.writeUInt32(14, numThreadParticipants_);
        }
        super.writeTo(output);
      }

      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(1, hasAttachment_);
        }
        if ((bitField0_ & 0x2) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, hasStar_);
        }
        if ((bitField0_ & 0x4) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, isUnread_);
        }
        if ((bitField0_ & 0x40) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(4, subject_);
        }
        if ((bitField0_ & 0x80) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(5, snippet_);
        }
        if ((bitField0_ & 0x100) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(6, url_);
        }
        if (labels != null && labels.length > 0) {
          // Labels are sized by hand: each string costs its length prefix plus its bytes, plus one
          // tag byte, because tag 58 fits in a single varint byte. For labels "a" and "bc" the
          // data is 2 + 3 = 5 bytes and the tags add 2, giving 7.
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < labels.length; i++) {
            String element = labels[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        if ((bitField0_ & 0x200) != 0) {
          size += CodedOutputByteBufferNano.computeInt64Size(8, threadTimeSec_);
        }
        if (sender != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, sender);
        }
        if (recipients != null && recipients.length > 0) {
          for (int i = 0; i < recipients.length; i++) {
            Contact element = recipients[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(10, element);
            }
          }
        }
        if (participants != null && participants.length > 0) {
          for (int i = 0; i < participants.length; i++) {
            Contact element = participants[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(11, element);
            }
          }
        }
        if ((bitField0_ & 0x8) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(12, isImportant_);
        }
        if ((bitField0_ & 0x10) != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(13, numMessagesInThread_);
        }
        if ((bitField0_ & 0x20) != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(14, numThreadParticipants_);
        }
        return size;
      }

      /**
       * Uses the same loop as GmailEntry.mergeFrom. Tags 8 to 112 are fields 1 to 14: the flags,
       * counts and timestamp use the varint wire type, and the strings and messages are
       * length-delimited.
       */
      public GmailMessageDescription mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            case 8:
              hasAttachment_ = input.readBool();
              bitField0_ |= 0x1;
              break;
            case 16:
              hasStar_ = input.readBool();
              bitField0_ |= 0x2;
              break;
            case 24:
              isUnread_ = input.readBool();
              bitField0_ |= 0x4;
              break;
            case 34:
              subject_ = input.readString();
              bitField0_ |= 0x40;
              break;
            case 42:
              snippet_ = input.readString();
              bitField0_ |= 0x80;
              break;
            case 50:
              url_ = input.readString();
              bitField0_ |= 0x100;
              break;
            case 58:
              // Labels, recipients and participants all use the grow-and-append scheme from
              // GmailEntry, consuming the next tag for every entry of the run except the last.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
              int i = labels == null ? 0 : labels.length;
              String[] newArray = new String[i + arrayLength];
              if (i != 0) {
                System.arraycopy(labels, 0, newArray, 0, i);
              }
              while (i < newArray.length - 1) {
                newArray[i] = input.readString();
                input.readTag();
                i++;
              }
              newArray[i] = input.readString();
              labels = newArray;
              break;
            case 64:
              threadTimeSec_ = input.readInt64();
              bitField0_ |= 0x200;
              break;
            case 74:
              if (sender == null) {
                sender = new Contact();
              }
              input.readMessage(sender);
              break;
            case 82:
              // arrayLength and i are declared in the switch's shared scope by the labels case, so
              // each later case assigns them before use.
              arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
              i = recipients == null ? 0 : recipients.length;
              Contact[] newArray2 = new Contact[i + arrayLength];
              if (i != 0) {
                System.arraycopy(recipients, 0, newArray2, 0, i);
              }
              while (i < newArray2.length - 1) {
                newArray2[i] = new Contact();
                input.readMessage(newArray2[i]);
                input.readTag();
                i++;
              }
              newArray2[i] = new Contact();
              input.readMessage(newArray2[i]);
              recipients = newArray2;
              break;
            case 90:
              arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
              i = participants == null ? 0 : participants.length;
              Contact[] newArray3 = new Contact[i + arrayLength];
              if (i != 0) {
                System.arraycopy(participants, 0, newArray3, 0, i);
              }
              while (i < newArray3.length - 1) {
                newArray3[i] = new Contact();
                input.readMessage(newArray3[i]);
                input.readTag();
                i++;
              }
              newArray3[i] = new Contact();
              input.readMessage(newArray3[i]);
              participants = newArray3;
              break;
            case 96:
              isImportant_ = input.readBool();
              bitField0_ |= 0x8;
              break;
            case 104:
              numMessagesInThread_ = input.readUInt32();
              bitField0_ |= 0x10;
              break;
            case 112:
              numThreadParticipants_ = input.readUInt32();
              bitField0_ |= 0x20;
            }
          }
      }
    }

    /**
     * Represents a person for the Gmail user, sender, recipients and participants. Its presence
     * bits are 0x1 for username_, 0x2 for fullName_ and 0x4 for isSelf_.
     */
    public static final class Contact extends ExtendableMessageNano<Contact> {
      private String username_;
      private String fullName_;
      private boolean isSelf_;
      private int bitField0_;
      private static volatile Contact[] _emptyArray;

      public static Contact[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Contact[0];
            }
          }
        }
        return _emptyArray;
      }

      public Contact() {
        clear();
      }

      /**
       * An empty name read from the wire still sets its bit and is written back, unlike the empty
       * default set here.
       */
      public Contact clear() {
        bitField0_ = 0;
        username_ = "";
        fullName_ = "";
        isSelf_ = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if ((bitField0_ & 0x1) != 0) {
          output.writeString(1, username_);
        }
        if ((bitField0_ & 0x2) != 0) {
          output.writeString(2, fullName_);
        }
        if ((bitField0_ & 0x4) != 0) {
          output.writeBool(3, isSelf_);
        }
        super.writeTo(output);
      }

      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, username_);
        }
        if ((bitField0_ & 0x2) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, fullName_);
        }
        if ((bitField0_ & 0x4) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, isSelf_);
        }
        return size;
      }

      /**
       * Tags 10 and 18 are length-delimited fields 1 and 2, and tag 24 is varint field 3; anything
       * else is kept as an unknown field.
       */
      public Contact mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            case 10:
              username_ = input.readString();
              bitField0_ |= 0x1;
              break;
            case 18:
              fullName_ = input.readString();
              bitField0_ |= 0x2;
              break;
            case 24:
              isSelf_ = input.readBool();
              bitField0_ |= 0x4;
            }
          }
      }
    }
  }
}
