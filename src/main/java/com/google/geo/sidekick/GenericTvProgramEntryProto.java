/*
 * Holds one TV program entry as a nano protobuf message and converts it to and from the protobuf
 * wire format. clear() puts every field in its unset state. writeTo emits the set fields in
 * field-number order, and computeSerializedSize predicts the exact byte count of that output.
 * mergeFrom reads tagged fields back, appending repeated values and merging nested messages into
 * instances that already exist. Scalar strings record whether they were set in presenceBits, while
 * message and array fields use null or emptiness, so all three methods must test the same
 * conditions to stay consistent.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GenericTvProgramEntryProto {

  public static final class GenericTvProgramEntry extends
      ExtendableMessageNano<GenericTvProgramEntry> {

    /**
     * Bit 0x1 marks name_ as set, 0x2 marks description_ and 0x4 marks castLabel_; once a bit is
     * set its string is written even when it is empty.
     */
    private int presenceBits;
    private String name_;
    /**
     * Repeated field 2; null slots in this array and the other public arrays are skipped when
     * writing and when sizing.
     */
    public String[] metaInfo;
    private String description_;
    public PhotoProto.Photo photo;
    public CrewMemberProto.CrewMember[] crewMember;
    private String castLabel_;
    public CastMemberProto.CastMember[] castMember;
    public DestinationProto.Destination photoDestination;
    public ClickActionProto.ClickAction clickAction;
    public DestinationProto.Destination destination;

    public GenericTvProgramEntry() {
      clear();
    }

    /**
     * Restores the unset state and returns this for chaining; a cachedSize of -1 means the
     * serialized size has not been computed since the reset.
     */
    public GenericTvProgramEntry clear() {
      presenceBits = 0;
      name_ = "";
      metaInfo = WireFormatNano.EMPTY_STRING_ARRAY;
      description_ = "";
      photo = null;
      crewMember = CrewMemberProto.CrewMember.emptyArray();
      castLabel_ = "";
      castMember = CastMemberProto.CastMember.emptyArray();
      photoDestination = null;
      clickAction = null;
      destination = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order (1, 2, 3, 4, 5, 7, 8, 9, 10, 11) rather than
     * declaration order, then lets the superclass append any unknown or extension data it kept.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((presenceBits & 0x1) != 0) {
        output.writeString(1, name_);
      }
      // Each non-null element becomes its own tagged field 2 entry rather than part of a packed
      // block.
      if (metaInfo != null && metaInfo.length > 0) {
        for (int i = 0; i < metaInfo.length; i++) {
          String element = metaInfo[i];
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      if ((presenceBits & 0x2) != 0) {
        output.writeString(3, description_);
      }
      if (photo != null) {
        output.writeMessage(4, photo);
      }
      if (crewMember != null && crewMember.length > 0) {
        for (int i = 0; i < crewMember.length; i++) {
          CrewMemberProto.CrewMember element = crewMember[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (castMember != null && castMember.length > 0) {
        for (int i = 0; i < castMember.length; i++) {
          CastMemberProto.CastMember element = castMember[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (photoDestination != null) {
        output.writeMessage(8, photoDestination);
      }
      if ((presenceBits & 0x4) != 0) {
        output.writeString(9, castLabel_);
      }
      if (destination != null) {
        output.writeMessage(10, destination);
      }
      if (clickAction != null) {
        output.writeMessage(11, clickAction);
      }
      super.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo produces, so every condition here mirrors one in
     * writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((presenceBits & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name_);
      }
      if (metaInfo != null && metaInfo.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < metaInfo.length; i++) {
          String element = metaInfo[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // The tag of field 2 (18) fits in one varint byte, so each counted element adds one tag
        // byte; for example "ab" and "c" have data sizes 3 and 2 (a length byte plus the
        // characters), giving 5 + 2 = 7 bytes.
        size += 1 * dataCount;
      }
      if ((presenceBits & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(3, description_);
      }
      if (photo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, photo);
      }
      if (crewMember != null && crewMember.length > 0) {
        for (int i = 0; i < crewMember.length; i++) {
          CrewMemberProto.CrewMember element = crewMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if (castMember != null && castMember.length > 0) {
        for (int i = 0; i < castMember.length; i++) {
          CastMemberProto.CastMember element = castMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if (photoDestination != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, photoDestination);
      }
      if ((presenceBits & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(9, castLabel_);
      }
      if (destination != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, destination);
      }
      if (clickAction != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, clickAction);
      }
      return size;
    }

    /**
     * Reads tags until the input ends (tag 0) or storeUnknownField returns false. Each tag is the
     * field number shifted left three bits plus wire type 2 for length-delimited data, so 10 is
     * field 1 and 90 is field 11. Repeated and message fields that already hold data are extended
     * or merged into, not replaced.
     */
    @Override
    public GenericTvProgramEntry mergeFrom(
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
          case 10: {
            name_ = input.readString();
            presenceBits |= 0x1;
            break;
          }
          case 18: {
            // Counts how many consecutive field 2 entries start here, including the current one,
            // so the array grows only once for the whole run.
            int arrayLength =
                WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // Existing elements are kept and the new ones are appended after them.
            int i = metaInfo == null ? 0 : metaInfo.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(metaInfo, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag, which consumes the next identical
            // tag. The last element is not, so the loop's own readTag picks up the tag after the
            // run. Example: 1 existing element and a run of 3 give a length-4 array, with indices
            // 1 and 2 read here and index 3 read below.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readString();
              input.readTag();
            }
            newArray[i] = input.readString();
            metaInfo = newArray;
            break;
          }
          case 26: {
            description_ = input.readString();
            presenceBits |= 0x2;
            break;
          }
          case 34: {
            // An existing photo is reused, so a repeated field 4 merges into it instead of
            // replacing it.
            if (photo == null) {
              photo = new PhotoProto.Photo();
            }
            input.readMessage(photo);
            break;
          }
          // Uses the same append-by-run scheme as field 2, with a fresh CrewMember for each
          // element.
          case 42: {
            int arrayLength =
                WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = crewMember == null ? 0 : crewMember.length;
            CrewMemberProto.CrewMember[] newArray = new CrewMemberProto.CrewMember[i + arrayLength];
            if (i != 0) {
              System.arraycopy(crewMember, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new CrewMemberProto.CrewMember();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CrewMemberProto.CrewMember();
            input.readMessage(newArray[i]);
            crewMember = newArray;
            break;
          }
          // Field 7, castMember, follows the same scheme.
          case 58: {
            int arrayLength =
                WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = castMember == null ? 0 : castMember.length;
            CastMemberProto.CastMember[] newArray = new CastMemberProto.CastMember[i + arrayLength];
            if (i != 0) {
              System.arraycopy(castMember, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new CastMemberProto.CastMember();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CastMemberProto.CastMember();
            input.readMessage(newArray[i]);
            castMember = newArray;
            break;
          }
          case 66: {
            if (photoDestination == null) {
              photoDestination = new DestinationProto.Destination();
            }
            input.readMessage(photoDestination);
            break;
          }
          case 74: {
            castLabel_ = input.readString();
            presenceBits |= 0x4;
            break;
          }
          case 82: {
            if (destination == null) {
              destination = new DestinationProto.Destination();
            }
            input.readMessage(destination);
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
