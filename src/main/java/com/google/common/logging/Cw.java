/*
 * Defines nano-protobuf message classes for one logging event and the records nested inside it.
 * CwEvent is the root: it holds optional nested messages and two repeated lists, and its mergeFrom
 * creates or reuses nested objects and passes the stream to their own mergeFrom. Every class keeps
 * one contract: clear() restores defaults and resets cachedSize to -1, and writeTo and
 * computeSerializedSize skip the same default-valued fields in the same order, so the computed
 * length matches the bytes written. Int fields that act as enums are filtered on read, so a value
 * outside the accepted set is dropped and the field keeps its previous value.
 */
package com.google.common.logging;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Only a namespace for the message classes, which are nested static types; it declares no methods.
 */
public interface Cw {

  /**
   * Root message. Field numbers, as fixed by writeTo and mergeFrom, are: combinedAndroidId 1,
   * component 2, streamletLog 3, systemLog 4, searchLog 5, connectionLog 6, otherAndroidId 7,
   * companionUiLog 8, uxLog 9, watchFaceLog 10, voiceSessionLog 11, timezoneOffsetSeconds 12.
   */
  public static final class CwEvent extends MessageNano {
    /**
     * Optional nested message that is null when absent; writeTo then omits field 1 entirely
     * instead of writing an empty message.
     */
    public CwCombinedAndroidId combinedAndroidId;
    /**
     * Int that acts as an enum. Only 0 to 6 survive parsing, but any int set in code is written as
     * it is.
     */
    public int component;
    /**
     * Repeated field 3. clear() installs the shared empty array, so it is never null after
     * clear(); writeTo still tolerates null and skips null elements.
     */
    public CwStreamletLog[] streamletLog;
    public CwConnectionLog connectionLog;
    public CwCompanionUiLog companionUiLog;
    public CwUxLog uxLog;
    public CwWatchFaceLog watchFaceLog;
    public CwSystemLog systemLog;
    public CwVoiceSession[] voiceSessionLog;
    /**
     * Defaults to 180000, not 0. That value counts as unset and is left off the wire, so a real
     * offset of 0 is still written.
     */
    public int timezoneOffsetSeconds;
    public long otherAndroidId;
    public CwSearchLog searchLog;

    public CwEvent() {
      // clear() is the only place defaults are set, so a new instance is identical to a cleared
      // one.
      clear();
    }

    public CwEvent clear() {
      combinedAndroidId = null;
      component = 0;
      // Uses the shared zero-length array rather than null, so callers can iterate without a null
      // check and clear() allocates nothing.
      streamletLog = CwStreamletLog.emptyArray();
      systemLog = null;
      searchLog = null;
      timezoneOffsetSeconds = 180000;
      connectionLog = null;
      otherAndroidId = 0L;
      companionUiLog = null;
      uxLog = null;
      watchFaceLog = null;
      voiceSessionLog = CwVoiceSession.emptyArray();
      // -1 marks the cached serialized size as stale, so the next size query recomputes it instead
      // of returning a size computed before the fields were reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (combinedAndroidId != null) {
        output.writeMessage(1, combinedAndroidId);
      }
      if (component != 0) {
        // Goes out under tag 16, that is (2 << 3) | 0, a varint.
        output.writeInt32(2, component);
      }
      // Each non-null element becomes its own field-3 entry with its own tag. Null slots are
      // skipped, so the number of entries written can be smaller than the array length.
      if (streamletLog != null && streamletLog.length > 0) {
        for (int i = 0; i < streamletLog.length; i++) {
          CwStreamletLog element = streamletLog[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (systemLog != null) {
        output.writeMessage(4, systemLog);
      }
      if (searchLog != null) {
        output.writeMessage(5, searchLog);
      }
      if (connectionLog != null) {
        output.writeMessage(6, connectionLog);
      }
      // Zero is the default for otherAndroidId, so after a round trip an id of 0 cannot be told
      // apart from a missing one.
      if (otherAndroidId != 0L) {
        output.writeInt64(7, otherAndroidId);
      }
      if (companionUiLog != null) {
        output.writeMessage(8, companionUiLog);
      }
      if (uxLog != null) {
        output.writeMessage(9, uxLog);
      }
      if (watchFaceLog != null) {
        output.writeMessage(10, watchFaceLog);
      }
      if (voiceSessionLog != null && voiceSessionLog.length > 0) {
        for (int i = 0; i < voiceSessionLog.length; i++) {
          CwVoiceSession element = voiceSessionLog[i];
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      // Compared with 180000 rather than 0. For example, 3600 and 0 are both written, while 180000
      // produces no bytes and reads back as the same default through clear().
      if (timezoneOffsetSeconds != 180000) {
        output.writeInt32(12, timezoneOffsetSeconds);
      }
      // The base-class contribution comes last, after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base-class size and adds the tag and payload length of each field that
      // writeTo would emit. Every condition here mirrors one in writeTo.
      int size = super.computeSerializedSize();
      if (combinedAndroidId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, combinedAndroidId);
      }
      if (component != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, component);
      }
      if (streamletLog != null && streamletLog.length > 0) {
        for (int i = 0; i < streamletLog.length; i++) {
          CwStreamletLog element = streamletLog[i];
          if (element != null) {
            // Summed per element because each element carries its own tag and length prefix;
            // nothing is packed.
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (systemLog != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, systemLog);
      }
      if (searchLog != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, searchLog);
      }
      if (connectionLog != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, connectionLog);
      }
      if (otherAndroidId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, otherAndroidId);
      }
      if (companionUiLog != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, companionUiLog);
      }
      if (uxLog != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, uxLog);
      }
      if (watchFaceLog != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, watchFaceLog);
      }
      if (voiceSessionLog != null && voiceSessionLog.length > 0) {
        for (int i = 0; i < voiceSessionLog.length; i++) {
          CwVoiceSession element = voiceSessionLog[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, element);
          }
        }
      }
      if (timezoneOffsetSeconds != 180000) {
        size += CodedOutputByteBufferNano.computeInt32Size(12, timezoneOffsetSeconds);
      }
      return size;
    }

    @Override
    public CwEvent mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the buffer or the current length limit, which is how
          // parsing of a nested message stops inside its parent.
          case 0:
            return this;
          // Matched only when no other case fits; where a label sits in a Java switch does not
          // change which one is chosen. Unknown fields are skipped, and a false result (a
          // group-end tag) stops parsing this message.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Reuses an existing nested message, so repeated occurrences of field 1 merge into it
            // instead of replacing it.
            if (combinedAndroidId == null) {
              combinedAndroidId = new CwCombinedAndroidId();
            }
            input.readMessage(combinedAndroidId);
            break;
          }
          case 16: {
            // Only 0 through 6 are kept. Any other value, for example 7, is read and thrown away,
            // and component keeps its previous value.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
                component = value;
                break;
            }
            break;
          }
          case 26: {
            // Counts how many consecutive field-3 entries start here, so the array grows only
            // once. The count includes the entry whose tag was just read, so it is at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // Existing elements are kept and new ones are appended after them. For example, with 2
            // present and 3 incoming the new array has length 5: slots 0 and 1 are copied and
            // slots 2 to 4 are parsed.
            int i = streamletLog == null ? 0 : streamletLog.length;
            CwStreamletLog[] newArray = new CwStreamletLog[i + arrayLength];
            if (i != 0) {
              System.arraycopy(streamletLog, 0, newArray, 0, i);
            }
            // For every element except the last, the tag that follows is consumed here, because it
            // is known to be another field-3 tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CwStreamletLog();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CwStreamletLog();
            // The last element is read without consuming a tag, so the outer loop's readTag sees
            // whatever field follows the run.
            input.readMessage(newArray[i]);
            // The field is replaced only after every element has been parsed; if readMessage
            // throws, the old array stays in place.
            streamletLog = newArray;
            break;
          }
          case 34: {
            if (systemLog == null) {
              systemLog = new CwSystemLog();
            }
            input.readMessage(systemLog);
            break;
          }
          case 42: {
            if (searchLog == null) {
              searchLog = new CwSearchLog();
            }
            input.readMessage(searchLog);
            break;
          }
          case 50: {
            if (connectionLog == null) {
              connectionLog = new CwConnectionLog();
            }
            input.readMessage(connectionLog);
            break;
          }
          case 56: {
            // Tag 56 is field 7 as a varint. Any value is kept, and the last occurrence wins.
            otherAndroidId = input.readInt64();
            break;
          }
          case 66: {
            if (companionUiLog == null) {
              companionUiLog = new CwCompanionUiLog();
            }
            input.readMessage(companionUiLog);
            break;
          }
          case 74: {
            if (uxLog == null) {
              uxLog = new CwUxLog();
            }
            input.readMessage(uxLog);
            break;
          }
          case 82: {
            if (watchFaceLog == null) {
              watchFaceLog = new CwWatchFaceLog();
            }
            input.readMessage(watchFaceLog);
            break;
          }
          case 90: {
            // Same append pattern as streamletLog, here for field 11 (tag 90 = (11 << 3) | 2).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
            int i = voiceSessionLog == null ? 0 : voiceSessionLog.length;
            CwVoiceSession[] newArray = new CwVoiceSession[i + arrayLength];
            if (i != 0) {
              System.arraycopy(voiceSessionLog, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CwVoiceSession();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CwVoiceSession();
            input.readMessage(newArray[i]);
            voiceSessionLog = newArray;
            break;
          }
          case 96: {
            // Tag 96 is field 12 as a varint. Any value is accepted, including 180000, which
            // counts as unset again on the next write.
            timezoneOffsetSeconds = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /**
   * Record for one stream item and the element type of CwEvent.streamletLog. It nests a
   * CwStreamItemId at field 1 and a CwRankingEvent at field 6.
   */
  public static final class CwStreamletLog extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that double-checked
     * initialization publishes the finished array to other threads.
     */
    private static volatile CwStreamletLog[] _emptyArray;
    public CwStreamItemId streamItemId;
    public int lifeCycleEvent;
    public int streamletSourceType;
    public int touchGesture;
    public int handGesture;
    public CwRankingEvent rankingEvent;
    public String streamletLifecycleEvent;
    public String userActionEvent;
    public long elaspsedTimesMs;
    public String cardTemplate;
    public boolean cardBuzzed;
    public long cardAgeMs;

    /**
     * Returns one shared zero-length array, created on the first call. The unlocked first check
     * skips locking once the array exists; the second check, under the library-wide lock, keeps
     * two threads from each creating one.
     */
    public static CwStreamletLog[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CwStreamletLog[0];
          }
        }
      }
      return _emptyArray;
    }

    public CwStreamletLog() {
      clear();
    }

    public CwStreamletLog clear() {
      streamItemId = null;
      lifeCycleEvent = 0;
      streamletSourceType = 0;
      touchGesture = 0;
      handGesture = 0;
      rankingEvent = null;
      // Strings default to the empty string, not null. writeTo and computeSerializedSize call
      // equals on them, so they must stay non-null.
      streamletLifecycleEvent = "";
      userActionEvent = "";
      elaspsedTimesMs = 0L;
      cardTemplate = "";
      cardBuzzed = false;
      cardAgeMs = 0L;
      // Marks the cached size as stale after the reset, as in every clear() here.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (streamItemId != null) {
        output.writeMessage(1, streamItemId);
      }
      if (lifeCycleEvent != 0) {
        output.writeInt32(2, lifeCycleEvent);
      }
      if (streamletSourceType != 0) {
        output.writeInt32(3, streamletSourceType);
      }
      if (touchGesture != 0) {
        output.writeInt32(4, touchGesture);
      }
      if (handGesture != 0) {
        output.writeInt32(5, handGesture);
      }
      if (rankingEvent != null) {
        output.writeMessage(6, rankingEvent);
      }
      // The empty string is the unset marker, so an empty value is never written.
      if (!streamletLifecycleEvent.equals("")) {
        output.writeString(7, streamletLifecycleEvent);
      }
      if (!userActionEvent.equals("")) {
        output.writeString(8, userActionEvent);
      }
      if (elaspsedTimesMs != 0L) {
        output.writeInt64(9, elaspsedTimesMs);
      }
      if (!cardTemplate.equals("")) {
        output.writeString(10, cardTemplate);
      }
      // Only true is written; false is the default and adds no bytes.
      if (cardBuzzed != false) {
        output.writeBool(11, cardBuzzed);
      }
      if (cardAgeMs != 0L) {
        output.writeInt64(12, cardAgeMs);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo field by field. String sizes use the UTF-8 byte length, not the char
      // count.
      int size = super.computeSerializedSize();
      if (streamItemId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, streamItemId);
      }
      if (lifeCycleEvent != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, lifeCycleEvent);
      }
      if (streamletSourceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, streamletSourceType);
      }
      if (touchGesture != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, touchGesture);
      }
      if (handGesture != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, handGesture);
      }
      if (rankingEvent != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, rankingEvent);
      }
      if (!streamletLifecycleEvent.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, streamletLifecycleEvent);
      }
      if (!userActionEvent.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, userActionEvent);
      }
      if (elaspsedTimesMs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, elaspsedTimesMs);
      }
      if (!cardTemplate.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, cardTemplate);
      }
      if (cardBuzzed != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, cardBuzzed);
      }
      if (cardAgeMs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(12, cardAgeMs);
      }
      return size;
    }

    @Override
    public CwStreamletLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (streamItemId == null) {
              streamItemId = new CwStreamItemId();
            }
            input.readMessage(streamItemId);
            break;
          }
          case 16: {
            // lifeCycleEvent keeps only 0 to 3; any other value is dropped.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
                lifeCycleEvent = value;
                break;
            }
            break;
          }
          case 24: {
            // Only 0 is accepted for streamletSourceType, so any non-zero value on the wire is
            // dropped and the field stays as it was. touchGesture and handGesture below use the
            // same single-value filter.
            int value = input.readInt32();
            switch (value) {
              case 0:
                streamletSourceType = value;
                break;
            }
            break;
          }
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case 0:
                touchGesture = value;
                break;
            }
            break;
          }
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case 0:
                handGesture = value;
                break;
            }
            break;
          }
          case 50: {
            // Reuses an existing rankingEvent, so a second field-6 entry merges into the first.
            if (rankingEvent == null) {
              rankingEvent = new CwRankingEvent();
            }
            input.readMessage(rankingEvent);
            break;
          }
          case 58: {
            // Strings overwrite, so a later field-7 entry replaces an earlier one.
            streamletLifecycleEvent = input.readString();
            break;
          }
          case 66: {
            userActionEvent = input.readString();
            break;
          }
          case 72: {
            elaspsedTimesMs = input.readInt64();
            break;
          }
          case 82: {
            cardTemplate = input.readString();
            break;
          }
          case 88: {
            // Tag 88 is field 11 as a varint.
            cardBuzzed = input.readBool();
            break;
          }
          case 96: {
            cardAgeMs = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 10 of CwEvent: an event code, limited on read to 0 to 2, and a string. Both are omitted
   * when at their defaults.
   */
  public static final class CwWatchFaceLog extends MessageNano {
    public int event;
    public String chosenWatchFace;

    public CwWatchFaceLog() {
      clear();
    }

    public CwWatchFaceLog clear() {
      event = 0;
      chosenWatchFace = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (event != 0) {
        output.writeInt32(1, event);
      }
      // The empty string is the unset marker, so a chosenWatchFace of "" is never written.
      if (!chosenWatchFace.equals("")) {
        output.writeString(2, chosenWatchFace);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (event != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, event);
      }
      if (!chosenWatchFace.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, chosenWatchFace);
      }
      return size;
    }

    @Override
    public CwWatchFaceLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tags 8 and 18 are fields 1 (varint) and 2 (length-delimited); every other tag is skipped.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Values outside 0 to 2 are read and dropped; event keeps its previous value.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                event = value;
                break;
            }
            break;
          }
          case 18: {
            chosenWatchFace = input.readString();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 9 of CwEvent: an int acting as an enum (0 to 2 on read), a long duration and three
   * flags, each flag written only when true.
   */
  public static final class CwUxLog extends MessageNano {
    public int okGoogle;
    public long activeModeSessionLengthMs;
    public boolean touched;
    public boolean zenMode;
    public boolean airplaneMode;

    public CwUxLog() {
      clear();
    }

    public CwUxLog clear() {
      okGoogle = 0;
      activeModeSessionLengthMs = 0L;
      touched = false;
      zenMode = false;
      airplaneMode = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // okGoogle is written whenever it is non-zero, even for a value such as 5 that mergeFrom
      // would later drop.
      if (okGoogle != 0) {
        output.writeInt32(1, okGoogle);
      }
      if (activeModeSessionLengthMs != 0L) {
        output.writeInt64(2, activeModeSessionLengthMs);
      }
      // Booleans are written only when true, so false and absent look the same on the wire.
      if (touched != false) {
        output.writeBool(3, touched);
      }
      if (zenMode != false) {
        output.writeBool(4, zenMode);
      }
      if (airplaneMode != false) {
        output.writeBool(5, airplaneMode);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (okGoogle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, okGoogle);
      }
      if (activeModeSessionLengthMs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, activeModeSessionLengthMs);
      }
      if (touched != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, touched);
      }
      if (zenMode != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, zenMode);
      }
      if (airplaneMode != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, airplaneMode);
      }
      return size;
    }

    @Override
    public CwUxLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tags 8 through 40 cover fields 1 to 5; the bools and the long are kept exactly as read.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                okGoogle = value;
                break;
            }
            break;
          }
          case 16: {
            activeModeSessionLengthMs = input.readInt64();
            break;
          }
          case 24: {
            touched = input.readBool();
            break;
          }
          case 32: {
            zenMode = input.readBool();
            break;
          }
          case 40: {
            airplaneMode = input.readBool();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 1 of CwEvent, holding two int64 ids. Zero is the default, so a zero id is not written
   * and reads back as absent.
   */
  public static final class CwCombinedAndroidId extends MessageNano {
    public long homeAndroidId;
    public long companionAndroidId;

    public CwCombinedAndroidId() {
      clear();
    }

    public CwCombinedAndroidId clear() {
      homeAndroidId = 0L;
      companionAndroidId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (homeAndroidId != 0L) {
        output.writeInt64(1, homeAndroidId);
      }
      if (companionAndroidId != 0L) {
        output.writeInt64(2, companionAndroidId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (homeAndroidId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, homeAndroidId);
      }
      if (companionAndroidId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, companionAndroidId);
      }
      return size;
    }

    @Override
    public CwCombinedAndroidId mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Tags 8 and 16 are fields 1 and 2 as varints. No filtering is applied, and the last
            // value wins.
            homeAndroidId = input.readInt64();
            break;
          }
          case 16: {
            companionAndroidId = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 4 of CwEvent. batteryPercentage and pairedDeviceBtRssi are read without filtering, while
   * screenStatus and connectionsStatus accept only 0 on read.
   */
  public static final class CwSystemLog extends MessageNano {
    public int batteryPercentage;
    public int pairedDeviceBtRssi;
    public int screenStatus;
    public int connectionsStatus;
    public String systemEvent;

    public CwSystemLog() {
      clear();
    }

    public CwSystemLog clear() {
      batteryPercentage = 0;
      pairedDeviceBtRssi = 0;
      screenStatus = 0;
      connectionsStatus = 0;
      systemEvent = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (batteryPercentage != 0) {
        // A negative int32, such as a negative pairedDeviceBtRssi, is encoded by writeInt32 as a
        // ten-byte varint, and computeInt32Size counts it the same way.
        output.writeInt32(1, batteryPercentage);
      }
      if (pairedDeviceBtRssi != 0) {
        output.writeInt32(2, pairedDeviceBtRssi);
      }
      if (screenStatus != 0) {
        output.writeInt32(3, screenStatus);
      }
      if (connectionsStatus != 0) {
        output.writeInt32(4, connectionsStatus);
      }
      // The empty string is the unset marker and is never written.
      if (!systemEvent.equals("")) {
        output.writeString(5, systemEvent);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (batteryPercentage != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, batteryPercentage);
      }
      if (pairedDeviceBtRssi != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, pairedDeviceBtRssi);
      }
      if (screenStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, screenStatus);
      }
      if (connectionsStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, connectionsStatus);
      }
      if (!systemEvent.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, systemEvent);
      }
      return size;
    }

    @Override
    public CwSystemLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Read without range checks, so any int32, negatives included, is kept.
            batteryPercentage = input.readInt32();
            break;
          }
          case 16: {
            pairedDeviceBtRssi = input.readInt32();
            break;
          }
          case 24: {
            // Only 0 is kept; a non-zero screenStatus on the wire is dropped.
            int value = input.readInt32();
            switch (value) {
              case 0:
                screenStatus = value;
                break;
            }
            break;
          }
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case 0:
                connectionsStatus = value;
                break;
            }
            break;
          }
          case 42: {
            systemEvent = input.readString();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 8 of CwEvent: an event code limited to 0 to 4 on read, plus a package-name string.
   */
  public static final class CwCompanionUiLog extends MessageNano {
    public int event;
    public String blacklistedAppPackage;

    public CwCompanionUiLog() {
      clear();
    }

    public CwCompanionUiLog clear() {
      event = 0;
      blacklistedAppPackage = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (event != 0) {
        output.writeInt32(1, event);
      }
      // An empty package name means unset and is not written.
      if (!blacklistedAppPackage.equals("")) {
        output.writeString(2, blacklistedAppPackage);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (event != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, event);
      }
      if (!blacklistedAppPackage.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, blacklistedAppPackage);
      }
      return size;
    }

    @Override
    public CwCompanionUiLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Values 0 to 4 are kept; for example, 5 is read and dropped.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                event = value;
                break;
            }
            break;
          }
          case 18: {
            blacklistedAppPackage = input.readString();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 6 of CwEvent with a single state value, accepted on read only in the range 0 to 5.
   */
  public static final class CwConnectionLog extends MessageNano {
    public int state;

    public CwConnectionLog() {
      clear();
    }

    public CwConnectionLog clear() {
      state = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Only a non-zero state produces bytes. With state 0 this message is empty, but CwEvent
      // still writes its tag and a zero length when connectionLog is non-null.
      if (state != 0) {
        output.writeInt32(1, state);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (state != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, state);
      }
      return size;
    }

    @Override
    public CwConnectionLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Values 0 to 5 are kept; for example, 6 is read and dropped, leaving state unchanged.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
                state = value;
                break;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Field 5 of CwEvent. Both type and action accept only 0 on read, so after parsing they hold a
   * non-zero value only if it was set in code before merging.
   */
  public static final class CwSearchLog extends MessageNano {
    public int type;
    public int action;

    public CwSearchLog() {
      clear();
    }

    public CwSearchLog clear() {
      type = 0;
      action = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (type != 0) {
        output.writeInt32(1, type);
      }
      if (action != 0) {
        output.writeInt32(2, action);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      if (action != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, action);
      }
      return size;
    }

    @Override
    public CwSearchLog mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Only 0 is kept for type; the same rule applies to action under tag 16.
            int value = input.readInt32();
            switch (value) {
              case 0:
                type = value;
                break;
            }
            break;
          }
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case 0:
                action = value;
                break;
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Element of CwEvent.voiceSessionLog. It holds a bucket value (0 to 9 on read) and a repeated
   * list of CwVoiceSessionEvent at field 2.
   */
  public static final class CwVoiceSession extends MessageNano {
    private static volatile CwVoiceSession[] _emptyArray;
    public int voiceResponseBucket;
    public CwVoiceSessionEvent[] latencySessionEvents;

    /**
     * Same lazily created shared empty array as CwStreamletLog.emptyArray, guarded by the same
     * library-wide lock.
     */
    public static CwVoiceSession[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CwVoiceSession[0];
          }
        }
      }
      return _emptyArray;
    }

    public CwVoiceSession() {
      clear();
    }

    public CwVoiceSession clear() {
      voiceResponseBucket = 0;
      // The default list is the shared empty array of CwVoiceSessionEvent, so clear() allocates
      // nothing.
      latencySessionEvents = CwVoiceSessionEvent.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (voiceResponseBucket != 0) {
        output.writeInt32(1, voiceResponseBucket);
      }
      // Each non-null event is written as its own field-2 entry; null slots are skipped.
      if (latencySessionEvents != null && latencySessionEvents.length > 0) {
        for (int i = 0; i < latencySessionEvents.length; i++) {
          CwVoiceSessionEvent element = latencySessionEvents[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (voiceResponseBucket != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, voiceResponseBucket);
      }
      if (latencySessionEvents != null && latencySessionEvents.length > 0) {
        for (int i = 0; i < latencySessionEvents.length; i++) {
          CwVoiceSessionEvent element = latencySessionEvents[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public CwVoiceSession mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Values 0 to 9 are kept; for example, 10 is discarded and voiceResponseBucket keeps
            // its prior value.
            int value = input.readInt32();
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
                voiceResponseBucket = value;
                break;
            }
            break;
          }
          case 18: {
            // Append pattern for field 2 (tag 18 = (2 << 3) | 2). For example, with one existing
            // event and one incoming, the array has two slots, the loop body runs zero times and
            // only the final read happens.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = latencySessionEvents == null ? 0 : latencySessionEvents.length;
            CwVoiceSessionEvent[] newArray = new CwVoiceSessionEvent[i + arrayLength];
            if (i != 0) {
              System.arraycopy(latencySessionEvents, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CwVoiceSessionEvent();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CwVoiceSessionEvent();
            input.readMessage(newArray[i]);
            // Replaced only after every element has been parsed, so an exception part-way leaves
            // the old list in place.
            latencySessionEvents = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * Element of CwVoiceSession.latencySessionEvents. source is limited to 0 to 2 and type to 0 to
   * 29 on read; time, requestId, requestCommand and error are read without filtering.
   */
  public static final class CwVoiceSessionEvent extends MessageNano {
    private static volatile CwVoiceSessionEvent[] _emptyArray;
    public int source;
    public int type;
    public long time;
    public int requestId;
    public int requestCommand;
    public int error;

    /**
     * Same lazily created shared empty array used by the other emptyArray methods.
     */
    public static CwVoiceSessionEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CwVoiceSessionEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public CwVoiceSessionEvent() {
      clear();
    }

    public CwVoiceSessionEvent clear() {
      source = 0;
      type = 0;
      time = 0L;
      requestId = 0;
      requestCommand = 0;
      error = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (source != 0) {
        output.writeInt32(1, source);
      }
      if (type != 0) {
        output.writeInt32(2, type);
      }
      // time is compared as a long, and 0L means unset.
      if (time != 0L) {
        output.writeInt64(3, time);
      }
      if (requestId != 0) {
        output.writeInt32(4, requestId);
      }
      if (requestCommand != 0) {
        output.writeInt32(5, requestCommand);
      }
      if (error != 0) {
        output.writeInt32(6, error);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (source != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, source);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, type);
      }
      if (time != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, time);
      }
      if (requestId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, requestId);
      }
      if (requestCommand != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, requestCommand);
      }
      if (error != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, error);
      }
      return size;
    }

    @Override
    public CwVoiceSessionEvent mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Values 0 to 2 are kept for source; any other value is dropped.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                source = value;
                break;
            }
            break;
          }
          case 16: {
            // Accepts 0 through 29 inclusive; 30 or higher, or any negative value, is discarded.
            int value = input.readInt32();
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
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
              case 23:
              case 24:
              case 25:
              case 26:
              case 27:
              case 28:
              case 29:
                type = value;
                break;
            }
            break;
          }
          case 24: {
            // time is an int64 varint at field 3 (tag 24).
            time = input.readInt64();
            break;
          }
          case 32: {
            requestId = input.readInt32();
            break;
          }
          case 40: {
            requestCommand = input.readInt32();
            break;
          }
          case 48: {
            error = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /**
   * Identifies one stream item. It is used by CwStreamletLog field 1, CwRankingEvent field 3 and
   * CwRankedItem field 1, and holds three strings and three numbers, all omitted when at their
   * defaults.
   */
  public static final class CwStreamItemId extends MessageNano {
    public String originalPackageName;
    /**
     * Named tag, the same name as the local variable in mergeFrom that shadows it.
     */
    public String tag;
    public int id;
    public String species;
    public long postTimeMs;
    public int streamRanking;

    public CwStreamItemId() {
      clear();
    }

    public CwStreamItemId clear() {
      // All three strings start empty rather than null, because writeTo calls equals on them.
      originalPackageName = "";
      tag = "";
      id = 0;
      species = "";
      postTimeMs = 0L;
      streamRanking = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!originalPackageName.equals("")) {
        output.writeString(1, originalPackageName);
      }
      if (!tag.equals("")) {
        output.writeString(2, tag);
      }
      if (id != 0) {
        output.writeInt32(3, id);
      }
      if (!species.equals("")) {
        output.writeString(4, species);
      }
      if (postTimeMs != 0L) {
        output.writeInt64(5, postTimeMs);
      }
      if (streamRanking != 0) {
        output.writeInt32(6, streamRanking);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo field by field; each string size counts its UTF-8 bytes plus the tag and
      // length prefix.
      if (!originalPackageName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, originalPackageName);
      }
      if (!tag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, tag);
      }
      if (id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, id);
      }
      if (!species.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, species);
      }
      if (postTimeMs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, postTimeMs);
      }
      if (streamRanking != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, streamRanking);
      }
      return size;
    }

    @Override
    public CwStreamItemId mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // The local variable tag holds the wire tag, not the string field of the same name.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            originalPackageName = input.readString();
            break;
          }
          case 18: {
            // this. is needed because the local tag variable shadows this field; without it the
            // string would be assigned to the int local, which does not compile.
            this.tag = input.readString();
            break;
          }
          case 24: {
            id = input.readInt32();
            break;
          }
          case 34: {
            species = input.readString();
            break;
          }
          case 40: {
            postTimeMs = input.readInt64();
            break;
          }
          case 48: {
            streamRanking = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /**
   * Field 6 of CwStreamletLog: a repeated list of CwRankedItem at field 1, a reason accepted only
   * as 0 on read, and an optional changedItem at field 3.
   */
  public static final class CwRankingEvent extends MessageNano {
    public CwRankedItem[] items;
    public int reason;
    public CwStreamItemId changedItem;

    public CwRankingEvent() {
      clear();
    }

    public CwRankingEvent clear() {
      // The default list is the shared empty array, so clear() allocates nothing.
      items = CwRankedItem.emptyArray();
      reason = 0;
      changedItem = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Each non-null ranked item is written as a separate field-1 entry.
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          CwRankedItem element = items[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (reason != 0) {
        output.writeInt32(2, reason);
      }
      if (changedItem != null) {
        output.writeMessage(3, changedItem);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          CwRankedItem element = items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (reason != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, reason);
      }
      if (changedItem != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, changedItem);
      }
      return size;
    }

    @Override
    public CwRankingEvent mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Same append pattern as the other repeated fields, here for field 1 (tag 10 = (1 <<
            // 3) | 2).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = items == null ? 0 : items.length;
            CwRankedItem[] newArray = new CwRankedItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(items, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CwRankedItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CwRankedItem();
            // The last item is read without consuming the next tag, so the outer loop reads it.
            input.readMessage(newArray[i]);
            items = newArray;
            break;
          }
          case 16: {
            // Only 0 is kept for reason; any non-zero value is dropped.
            int value = input.readInt32();
            switch (value) {
              case 0:
                reason = value;
                break;
            }
            break;
          }
          case 26: {
            // Reuses an existing changedItem, so repeated field-3 entries merge into one instance.
            if (changedItem == null) {
              changedItem = new CwStreamItemId();
            }
            input.readMessage(changedItem);
            break;
          }
        }
      }
    }

    /**
     * Nested in CwRankingEvent. It pairs a CwStreamItemId at field 1 with a rank at field 3;
     * neither writeTo nor mergeFrom uses field number 2.
     */
    public static final class CwRankedItem extends MessageNano {
      private static volatile CwRankedItem[] _emptyArray;
      public CwStreamItemId streamItemId;
      public int rank;

      /**
       * Same lazily created shared empty array used by the other emptyArray methods.
       */
      public static CwRankedItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new CwRankedItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public CwRankedItem() {
        clear();
      }

      public CwRankedItem clear() {
        streamItemId = null;
        rank = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // A non-null id is written even when all its own fields are at their defaults, as a tag
        // followed by a zero length.
        if (streamItemId != null) {
          output.writeMessage(1, streamItemId);
        }
        if (rank != 0) {
          // Field number 3, matching tag 24 in mergeFrom; an entry with tag 16 (field 2) would be
          // skipped as unknown.
          output.writeInt32(3, rank);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (streamItemId != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, streamItemId);
        }
        if (rank != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, rank);
        }
        return size;
      }

      @Override
      public CwRankedItem mergeFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              // Reuses an existing streamItemId, so repeated field-1 entries merge into it.
              if (streamItemId == null) {
                streamItemId = new CwStreamItemId();
              }
              input.readMessage(streamItemId);
              break;
            }
            case 24: {
              // rank is read as an int32 without filtering, and the last occurrence wins.
              rank = input.readInt32();
              break;
            }
          }
        }
      }
    }
  }
}
