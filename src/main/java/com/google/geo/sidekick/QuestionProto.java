/*
 * Holds the message classes for a question, its parameters and its answer, each able to reset,
 * parse and serialize itself in the protocol buffer wire format. A Question carries a template id,
 * three lists of Entity values, a list of Action messages, an optional Answer, timestamps and two
 * byte payloads. An Entity bundles a string value, a source code and many optional typed parts,
 * and an Answer records yes/no, single, multiple or entity choices. Every class follows one cycle:
 * clear sets defaults, mergeFrom reads tags and marks private scalars present in bitField0_, and
 * computeSerializedSize and writeTo emit only present fields in the same field order. Public
 * message and array fields need no bit: null or an empty array means absent.
 */
package com.google.geo.sidekick;

import com.google.geo.sidekick.ActionProto.Action;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.Sports.SportTeamPlayer;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.Sports.Tournament;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.Sports.UserHideScoresInterest;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.StockQuotes.StockData;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.TrafficCardSharing.LocationSharingContact;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.TvLineup;
import com.google.geo.sidekick.SidekickConfigurationProto.SidekickConfiguration.WebsiteUpdate.WebsiteInterest;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Used only as a container for the nested message classes; it declares no members of its own.
 */
public interface QuestionProto {
  /**
   * Private scalar fields count as present only when their bit in bitField0_ is set, so a field
   * set to its default value is still written if its bit is on.
   */
  public static final class Question extends
      ExtendableMessageNano<Question> {

    /**
     * Field 1, presence bit 0x01; zero after clear and not written until mergeFrom sets the bit.
     */
    private long templateId_;
    
    /**
     * Repeated field 2; clear sets it to a shared zero-length array, but since it is public a
     * caller may assign null, which writeTo and computeSerializedSize both treat as empty.
     */
    public Entity[] parameter;
    
    /**
     * Field 3; null means absent, and a second occurrence on the wire merges into the existing
     * instance rather than replacing it.
     */
    public Answer answer;
    
    private long answerTimestampMillis_;
    
    private long answerExpireDeltaMillis_;
    
    public Action[] action;
    
    public Entity[] dynamicMultipleChoice;
    
    /**
     * Field 10 but presence bit 0x02: bits are assigned per field, not in field-number order, so
     * check bitField0_ usage before adding a field.
     */
    private String initialZipcode_;
    
    /**
     * Field 6, bit 0x10; holds the byte array returned by readBytes as is, and a later occurrence
     * replaces it.
     */
    private byte[] fingerprint_;
    
    // Server-side payload.
    private byte[] encodedServerPayload_;
    
    /**
     * Field 12, presence bit 0x40.
     */
    private long timestamp_;

    // Justification question parameters.
    public Entity[] justificationParameter;
    
    /**
     * Starts from the same state clear produces, so a new message and a cleared one behave
     * identically.
     */
    public Question() {
      clear();
    }
    
    /**
     * Resets every field and presence bit, drops any stored unknown fields, and sets cachedSize to
     * -1 so a size computed for the old contents is not reused; returns this so calls can be
     * chained.
     */
    public Question clear() {
      bitField0_ = 0;
      templateId_ = 0L;
      parameter = Entity.emptyArray();
      dynamicMultipleChoice = Entity.emptyArray();
      justificationParameter = Entity.emptyArray();
      initialZipcode_ = "";
      answer = null;
      answerTimestampMillis_ = 0L;
      answerExpireDeltaMillis_ = 0L;
      action = Action.emptyArray();
      fingerprint_ = WireFormatNano.EMPTY_BYTES;
      encodedServerPayload_ = WireFormatNano.EMPTY_BYTES;
      timestamp_ = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes present fields in ascending field number, 1 through 12. Null slots inside the
     * repeated arrays are skipped, so an array of [a, null, b] produces two field-2 entries and
     * the list shrinks on a round trip.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt64(1, templateId_);
      }
      if (parameter != null && parameter.length > 0) {
        for (int i = 0; i < parameter.length; i++) {
          Entity element = parameter[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (answer != null) {
        output.writeMessage(3, answer);
      }
      if (justificationParameter != null && justificationParameter.length > 0) {
        for (int i = 0; i < justificationParameter.length; i++) {
          Entity element = justificationParameter[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (action != null && action.length > 0) {
        for (int i = 0; i < action.length; i++) {
          Action element = action[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      // Bit 0x10 guards field 6; the bit-to-field pairing here must match the one used in
      // mergeFrom and computeSerializedSize.
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeBytes(6, fingerprint_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt64(7, answerTimestampMillis_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeBytes(8, encodedServerPayload_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(9, answerExpireDeltaMillis_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeString(10, initialZipcode_);
      }
      if (dynamicMultipleChoice != null && dynamicMultipleChoice.length > 0) {
        for (int i = 0; i < dynamicMultipleChoice.length; i++) {
          Entity element = dynamicMultipleChoice[i];
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt64(12, timestamp_);
      }
      // Appends the unknown fields kept by mergeFrom, so tags this class does not recognise
      // survive a parse-and-write round trip.
      super.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo emits, field for field and with the same null and bit
     * checks; if the two disagree, a length prefix computed from this size no longer matches the
     * written body and the output cannot be parsed.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown fields, which writeTo emits last.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(1, templateId_);
      }
      if (parameter != null && parameter.length > 0) {
        for (int i = 0; i < parameter.length; i++) {
          Entity element = parameter[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (answer != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, answer);
      }
      if (justificationParameter != null && justificationParameter.length > 0) {
        for (int i = 0; i < justificationParameter.length; i++) {
          Entity element = justificationParameter[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(4, element);
          }
        }
      }
      if (action != null && action.length > 0) {
        for (int i = 0; i < action.length; i++) {
          Action element = action[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(5, element);
          }
        }
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(6, fingerprint_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(7, answerTimestampMillis_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(8, encodedServerPayload_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(9, answerExpireDeltaMillis_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(10, initialZipcode_);
      }
      if (dynamicMultipleChoice != null && dynamicMultipleChoice.length > 0) {
        for (int i = 0; i < dynamicMultipleChoice.length; i++) {
          Entity element = dynamicMultipleChoice[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(11, element);
          }
        }
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(12, timestamp_);
      }
      return size;
    }

    /**
     * Reads tags until 0 (end of input) or an end-group tag. Each tag is field number shifted left
     * by three, OR'd with the wire type: 8 is field 1 as a varint, 18 is field 2 length-delimited.
     * Scalars overwrite, repeated fields append, and message fields merge into what is already
     * there.
     */
    @Override
    public Question mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField keeps the raw field in unknownFieldData and returns false when the
            // tag ends a group, which stops parsing of this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            templateId_ = input.readInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // Counts how many consecutive field-2 entries start at the current position, then
            // leaves the input where it was, so the array is resized once per run instead of once
            // per element.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            // Appends to the existing list: with 2 entities already present and a run of 3, the
            // new array has length 5, indices 0 and 1 are copied and 2 to 4 are read.
            int i = parameter == null ? 0 : parameter.length;
            Entity[] newArray = new Entity[i + arrayLength];
            if (i != 0) {
              System.arraycopy(parameter, 0, newArray, 0, i);
            }
            // After each message but the last, readTag consumes the next tag, which the counting
            // step already showed to be another field-2 tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Entity();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Entity();
            input.readMessage(newArray[i]);
            // The final element is read without consuming a tag, so the tag that follows the run
            // is left for the outer loop to dispatch.
            parameter = newArray;
            break;
          }
          case 26: {
            // Merges rather than replaces, matching the wire-format rule that repeated occurrences
            // of a singular message field are combined.
            if (answer == null) {
              answer = new Answer();
            }
            input.readMessage(answer);
            break;
          }
          case 34: {
            // Same run-and-append scheme as field 2, for field 4 (tag 34) into
            // justificationParameter.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            int i = justificationParameter == null ? 0 : justificationParameter.length;
            Entity[] newArray = new Entity[i + arrayLength];
            if (i != 0) {
              System.arraycopy(justificationParameter, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Entity();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Entity();
            input.readMessage(newArray[i]);
            justificationParameter = newArray;
            break;
          }
          case 42: {
            // Same run-and-append scheme for field 5 (tag 42), building Action instances.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 42);
            int i = action == null ? 0 : action.length;
            Action[] newArray = new Action[i + arrayLength];
            if (i != 0) {
              System.arraycopy(action, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Action();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Action();
            input.readMessage(newArray[i]);
            action = newArray;
            break;
          }
          case 50: {
            // Tag 50 is field 6, length-delimited; the bytes replace any earlier value rather than
            // concatenating.
            fingerprint_ = input.readBytes();
            bitField0_ |= 0x00000010;
            break;
          }
          case 56: {
            answerTimestampMillis_ = input.readInt64();
            bitField0_ |= 0x00000004;
            break;
          }
          case 66: {
            encodedServerPayload_ = input.readBytes();
            bitField0_ |= 0x00000020;
            break;
          }
          case 72: {
            answerExpireDeltaMillis_ = input.readInt64();
            bitField0_ |= 0x00000008;
            break;
          }
          case 82: {
            initialZipcode_ = input.readString();
            bitField0_ |= 0x00000002;
            break;
          }
          case 90: {
            // Same run-and-append scheme for field 11 (tag 90) into dynamicMultipleChoice.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 90);
            int i = dynamicMultipleChoice == null ? 0 : dynamicMultipleChoice.length;
            Entity[] newArray = new Entity[i + arrayLength];
            if (i != 0) {
              System.arraycopy(dynamicMultipleChoice, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Entity();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Entity();
            input.readMessage(newArray[i]);
            dynamicMultipleChoice = newArray;
            break;
          }
          case 96: {
            timestamp_ = input.readInt64();
            bitField0_ |= 0x00000040;
            break;
          }
        }
      }
    }

    /**
     * Presence bits: 0x01 templateId_, 0x02 initialZipcode_, 0x04 answerTimestampMillis_, 0x08
     * answerExpireDeltaMillis_, 0x10 fingerprint_, 0x20 encodedServerPayload_, 0x40 timestamp_.
     */
    private int bitField0_;
    
    /**
     * Nothing here limits an Entity to one typed part: every non-null message field and every
     * string with its bit set is written, and parsing fills whichever fields appear.
     */
    public static final class Entity extends
        ExtendableMessageNano<Entity> {
      
      /**
       * Presence bits: 0x01 value_, 0x02 source_, 0x04 calendarAccountHash_, 0x08
       * reminderSubscriptionId_, 0x10 internalApiClientId_, 0x20 tvProgramId_, 0x40
       * programProviderId_, 0x80 frequentPlaceId_, 0x100 transitPattern_, 0x200
       * thirdPartyPartnerId_.
       */
      private int bitField0_;

      // Entity value.
      private String value_;
      
      // Entity source.
      private int source_;

      // Sports team player.
      public SportTeamPlayer sportTeamPlayer;
      
      // Stock data.
      public StockData stockData;
      
      // Sports tournament.
      public Tournament tournament;
      
      // Interest in hiding scores from user.
      public UserHideScoresInterest userHideScoresInterest;
 
      // Contact with whom location is shared.
      public LocationSharingContact locationSharingContact;
      
      // Calendar account hash.
      private String calendarAccountHash_;
     
      // Reminder subscription ID. 
      private String reminderSubscriptionId_;
      
      // Internal API client ID.
      private int internalApiClientId_;
      
      // TV program ID.
      private String tvProgramId_;

      // TV program provider ID.
      private String programProviderId_;
      
      // Website interest.
      public WebsiteInterest websiteInterest;
      
      // TV entity.
      public TvEntity tvEntity;
      
      // TV lineup.
      public TvLineup tvLineup;
 
      // Frequent place ID.
      private String frequentPlaceId_;

      // Transit pattern.
      private String transitPattern_;
      
      // Third-party partner ID.
      private String thirdPartyPartnerId_;
      
      public Entity() {
        clear();
      }
      
      /**
       * Restores defaults and clears all presence bits, dropping unknown fields and the cached
       * size.
       */
      public Entity clear() {
        bitField0_ = 0;
        value_ = "";
        // Defaults to 1, not 0, yet its bit is cleared, so a fresh Entity does not write field 7
        // even though source_ holds a value.
        source_ = 1;
        sportTeamPlayer = null;
        stockData = null;
        tournament = null;
        userHideScoresInterest = null;
        locationSharingContact = null;
        calendarAccountHash_ = "";
        reminderSubscriptionId_ = "";
        internalApiClientId_ = 0;
        tvProgramId_ = "";
        programProviderId_ = "";
        websiteInterest = null;
        tvEntity = null;
        tvLineup = null;
        frequentPlaceId_ = "";
        transitPattern_ = "";
        thirdPartyPartnerId_ = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes fields 1 to 5 and 7 to 19 in ascending order; there is no field 6 in this message.
       */
      @Override
      public void writeTo(
          CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, value_);
        }
        if (sportTeamPlayer != null) {
          output.writeMessage(2, sportTeamPlayer);
        }
        if (stockData != null) {
          output.writeMessage(3, stockData);
        }
        if (locationSharingContact != null) {
          output.writeMessage(4, locationSharingContact);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeString(5, reminderSubscriptionId_);
        }
        // Field 7 appears only after mergeFrom accepted a source value, because nothing else in
        // this class sets bit 0x02.
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(7, source_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeInt32(8, internalApiClientId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeString(9, calendarAccountHash_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          output.writeString(10, tvProgramId_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          output.writeString(11, programProviderId_);
        }
        if (websiteInterest != null) {
          output.writeMessage(12, websiteInterest);
        }
        if (tvEntity != null) {
          output.writeMessage(13, tvEntity);
        }
        if (tvLineup != null) {
          output.writeMessage(14, tvLineup);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          output.writeString(15, transitPattern_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          output.writeString(16, frequentPlaceId_);
        }
        if (tournament != null) {
          output.writeMessage(17, tournament);
        }
        if (userHideScoresInterest != null) {
          output.writeMessage(18, userHideScoresInterest);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          output.writeString(19, thirdPartyPartnerId_);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo field for field; a new field added to one must be added to the other with
       * the same guard.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano             
              .computeStringSize(1, value_);
        }
        if (sportTeamPlayer != null) {
          size += CodedOutputByteBufferNano             
              .computeMessageSize(2, sportTeamPlayer);
        }
        if (stockData != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(3, stockData);
        }
        if (locationSharingContact != null) {
          size += CodedOutputByteBufferNano             
              .computeMessageSize(4, locationSharingContact);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(5, reminderSubscriptionId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(7, source_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(8, internalApiClientId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(9, calendarAccountHash_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(10, tvProgramId_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(11, programProviderId_);
        }
        if (websiteInterest != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(12, websiteInterest);
        }
        if (tvEntity != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(13, tvEntity);
        }
        if (tvLineup != null) {
          size += CodedOutputByteBufferNano             
              .computeMessageSize(14, tvLineup);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(15, transitPattern_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(16, frequentPlaceId_);
        }
        if (tournament != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(17, tournament);
        }
        if (userHideScoresInterest != null) {
          size += CodedOutputByteBufferNano             
              .computeMessageSize(18, userHideScoresInterest);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano
              .computeStringSize(19, thirdPartyPartnerId_);
        }
        return size;
      }

      /**
       * Dispatches on the combined tag value; tags from 128 up, such as 130 for field 16, take two
       * bytes on the wire but are handled the same way.
       */
      @Override
      public Entity mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
              value_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              if (sportTeamPlayer == null) {
                sportTeamPlayer = new SportTeamPlayer();
              }
              input.readMessage(sportTeamPlayer);
              break;
            }
            case 26: {
              if (stockData == null) {
                stockData = new StockData();
              }
              input.readMessage(stockData);
              break;
            }
            case 34: {
              if (locationSharingContact == null) {
                locationSharingContact = new LocationSharingContact();
              }
              input.readMessage(locationSharingContact);
              break;
            }
            case 42: {
              reminderSubscriptionId_ = input.readString();
              bitField0_ |= 0x00000008;
              break;
            }
            case 56: {
              int value = input.readInt32();
              // Only known source values are accepted.
              switch (value) {
                // Values other than 1 and 2 are read and discarded: they are not kept as unknown
                // fields, and source_ and its bit keep whatever they held before, so reading 3
                // leaves an unset source still unset.
                case 1:
                case 2:
                  source_ = value;
                  bitField0_ |= 0x00000002;
                  break;
              }
              break;
            }
            case 64: {
              internalApiClientId_ = input.readInt32();
              bitField0_ |= 0x00000010;
              break;
            }
            case 74: {
              calendarAccountHash_ = input.readString();
              bitField0_ |= 0x00000004;
              break;
            }
            case 82: {
              tvProgramId_ = input.readString();
              bitField0_ |= 0x00000020;
              break;
            }
            case 90: {
              programProviderId_ = input.readString();
              bitField0_ |= 0x00000040;
              break;
            }
            case 98: {
              if (websiteInterest == null) {
                websiteInterest = new WebsiteInterest();
              }
              input.readMessage(websiteInterest);
              break;
            }
            case 106: {
              if (tvEntity == null) {
                tvEntity = new TvEntity();
              }
              input.readMessage(tvEntity);
              break;
            }
            case 114: {
              if (tvLineup == null) {
                tvLineup = new TvLineup();
              }
              input.readMessage(tvLineup);
              break;
            }
            case 122: {
              transitPattern_ = input.readString();
              bitField0_ |= 0x00000100;
              break;
            }
            // Tag 130 is field 16 with wire type 2; it sets bit 0x80, while field 15 above uses
            // 0x100.
            case 130: {
              frequentPlaceId_ = input.readString();
              bitField0_ |= 0x00000080;
              break;
            }
            case 138: {
              if (tournament == null) {
                tournament = new Tournament();
              }
              input.readMessage(tournament);
              break;
            }
            case 146: {
              if (userHideScoresInterest == null) {
                userHideScoresInterest = new UserHideScoresInterest();
              }
              input.readMessage(userHideScoresInterest);
              break;
            }
            case 154: {
              thirdPartyPartnerId_ = input.readString();
              bitField0_ |= 0x00000200;
              break;
            }
          }
        }
      }
      
      /**
       * Volatile so a thread that sees a non-null value also sees the fully constructed array.
       */
      private static volatile Entity[] _emptyArray;
      /**
       * Uses double-checked locking on the shared InternalNano.LAZY_INIT_LOCK; a zero-length array
       * has no slots to change, so one instance serves every caller, including Question.clear.
       */
      public static Entity[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Entity[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Four optional strings, fields 1 to 4, whose presence bits 0x01, 0x02, 0x04 and 0x08 follow
       * field order.
       */
      public static final class TvEntity extends
          ExtendableMessageNano<TvEntity> {

        private int bitField0_;
        
        private String id_;

        // Freebase MID.
        private String freebaseMid_;

        // Program provider ID.
        private String programProviderId_;

        // Interest MID.
        private String interestMid_;
        
        public TvEntity() {
          clear();
        }
        
        /**
         * Clears all four strings to empty and their bits, so none is written until parsed.
         */
        public TvEntity clear() {
          bitField0_ = 0;
          id_ = "";
          freebaseMid_ = "";
          programProviderId_ = "";
          interestMid_ = "";
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Emits only the strings whose bits are set; an id set to an empty string is still written
         * if its bit is on.
         */
        @Override
        public void writeTo(
            CodedOutputByteBufferNano output) throws IOException {
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, freebaseMid_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, programProviderId_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, interestMid_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(1, id_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(2, freebaseMid_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(3, programProviderId_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(4, interestMid_);
          }
          return size;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited; any other tag goes to
         * the unknown-field store.
         */
        @Override
        public TvEntity mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
                id_ = input.readString();
                bitField0_ |= 0x00000001;
                break;
              }
              case 18: {
                freebaseMid_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                programProviderId_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                interestMid_ = input.readString();
                bitField0_ |= 0x00000008;
                break;
              }
            }
          }
        }
      }
    }
    
    /**
     * Holds the answer in one of several forms; every form that is set is written, and nothing
     * here makes them exclusive.
     */
    public static final class Answer extends
        ExtendableMessageNano<Answer> {

      /**
       * Presence bits: 0x01 yesNoAnswer_, 0x02 multipleChoiceAnswer_; the list and the two Entity
       * answers use null or empty instead.
       */
      private int bitField0_;
      
      // Yes/No question answer.
      private boolean yesNoAnswer_;

      // MCQ answer.
      private int multipleChoiceAnswer_;

      // MSQ answer.
      public int[] multipleSelectAnswer;
      
      // Open-choice question answer.
      public Entity openChoiceAnswer;
      
      // Dynamic MCQ question answer.
      public Entity dynamicMultipleChoiceAnswer;

      public Answer() {
        clear();
      }
      
      /**
       * Sets the multi-select list to the shared empty int array and the entity answers to null,
       * and clears both bits.
       */
      public Answer clear() {
        bitField0_ = 0;
        yesNoAnswer_ = false;
        multipleChoiceAnswer_ = 0;
        multipleSelectAnswer = WireFormatNano.EMPTY_INT_ARRAY;
        openChoiceAnswer = null;
        dynamicMultipleChoiceAnswer = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Field numbers start at 2 in this message. multipleSelectAnswer is written unpacked, one
       * tag-32 entry per element, even though mergeFrom also accepts the packed form.
       */
      @Override
      public void writeTo(
          CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeBool(2, yesNoAnswer_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(3, multipleChoiceAnswer_);
        }
        if (multipleSelectAnswer != null && multipleSelectAnswer.length > 0) {
          for (int i = 0; i < multipleSelectAnswer.length; i++) {
            // Each value is a varint; a negative int32 is sign-extended and takes ten bytes.
            output.writeInt32(4, multipleSelectAnswer[i]);
          }
        }
        if (openChoiceAnswer != null) {
          output.writeMessage(5, openChoiceAnswer);
        }
        if (dynamicMultipleChoiceAnswer != null) {
          output.writeMessage(6, dynamicMultipleChoiceAnswer);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano
              .computeBoolSize(2, yesNoAnswer_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(3, multipleChoiceAnswer_);
        }
        // Size of the unpacked list is each value's varint length plus one tag byte per value,
        // since tag 32 fits in a single byte.
        if (multipleSelectAnswer != null && multipleSelectAnswer.length > 0) {
          int dataSize = 0;
          for (int i = 0; i < multipleSelectAnswer.length; i++) {
            int element = multipleSelectAnswer[i];
            dataSize += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(element);
          }
          size += dataSize;
          // Example: [3, 200] gives varint sizes 1 and 2, so dataSize is 3, plus 2 tag bytes,
          // adding 5 to the total.
          size += 1 * multipleSelectAnswer.length;
        }
        if (openChoiceAnswer != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(5, openChoiceAnswer);
        }
        if (dynamicMultipleChoiceAnswer != null) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(6, dynamicMultipleChoiceAnswer);
        }
        return size;
      }

      /**
       * Field 4 is accepted both unpacked (tag 32, one varint per tag) and packed (tag 34, one
       * length-prefixed block of varints); both forms append to the same array.
       */
      @Override
      public Answer mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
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
            case 16: {
              yesNoAnswer_ = input.readBool();
              bitField0_ |= 0x00000001;
              break;
            }
            case 24: {
              multipleChoiceAnswer_ = input.readInt32();
              bitField0_ |= 0x00000002;
              break;
            }
            case 32: {
              // Same run-and-append scheme as Question's repeated messages, counting consecutive
              // tag-32 entries and reading a varint per element.
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 32);
              int i = multipleSelectAnswer == null ? 0 : multipleSelectAnswer.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(multipleSelectAnswer, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readInt32();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readInt32();
              multipleSelectAnswer = newArray;
              break;
            }
            // Packed form: the length prefix bounds the block, the varints are counted by reading
            // them once, then the input rewinds and reads them again into an array of the right
            // size.
            case 34: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              int arrayLength = 0;
              int startPos = input.getPosition();
              // Example: a block of 3 bytes holding 3 (one byte) and 200 (two bytes) yields
              // arrayLength 2.
              while (input.getBytesUntilLimit() > 0) {
                input.readInt32();
                arrayLength++;
              }
              // Returns to the start of the block, because counting consumed the varints that are
              // now needed as values.
              input.rewindToPosition(startPos);
              int i = multipleSelectAnswer == null ? 0 : multipleSelectAnswer.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(multipleSelectAnswer, 0, newArray, 0, i);
              }
              // No readTag between values, since packed elements carry no tags of their own.
              for (; i < newArray.length; i++) {
                newArray[i] = input.readInt32();
              }
              multipleSelectAnswer = newArray;
              // Restores the enclosing limit so parsing resumes after the block with the rest of
              // the message.
              input.popLimit(limit);
              break;
            }
            case 42: {
              // Field 5; a repeated occurrence merges into the existing Entity, as does field 6
              // below.
              if (openChoiceAnswer == null) {
                openChoiceAnswer = new Entity();
              }
              input.readMessage(openChoiceAnswer);
              break;
            }
            case 50: {
              if (dynamicMultipleChoiceAnswer == null) {
                dynamicMultipleChoiceAnswer = new Entity();
              }
              input.readMessage(dynamicMultipleChoiceAnswer);
              break;
            }
          }
        }
      }

      /**
       * Same lazily built shared zero-length array as Entity.emptyArray, for Answer arrays.
       */
      private static volatile Answer[] _emptyArray;
      public static Answer[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Answer[0];
            }
          }
        }
        return _emptyArray;
      }

    }

  }

}
