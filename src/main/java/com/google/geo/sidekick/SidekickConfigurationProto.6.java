/*
 * Holds the protobuf nano messages for the sports part of a configuration: a Sports message and
 * its three repeated child messages (SportTeamPlayer, Tournament, UserHideScoresInterest). Each
 * message tracks its optional scalars in a private bitField0_. clear() resets the fields and the
 * bits. mergeFrom sets a bit whenever it parses the matching field, and writeTo and
 * computeSerializedSize emit a scalar only when its bit is set. Sports parses each child through
 * the child's own mergeFrom and writes it through writeMessage, which sizes the child with its
 * computeSerializedSize. That method must therefore always agree byte for byte with writeTo.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

public interface SidekickConfigurationProto {

  /**
   * Encloses the Sports message and its nested messages.
   */
  public static final class SidekickConfiguration extends
      ExtendableMessageNano<SidekickConfiguration> {

    /**
     * Carries per-sport display settings, a nested policy message and three repeated lists of
     * child entries. Parsing appends to those lists rather than replacing them.
     */
    public static final class Sports extends
        ExtendableMessageNano<Sports> {

      /**
       * Records a sport, a name, an id string, a hide-scores flag and a type, all optional on the
       * wire as fields 1 to 5.
       */
      public static final class UserHideScoresInterest extends
          ExtendableMessageNano<UserHideScoresInterest> {
        /**
         * One zero-length array shared by every caller, so cleared messages can point at it
         * instead of allocating; volatile makes the double-checked read in emptyArray see the
         * finished array.
         */
        private static volatile UserHideScoresInterest[] _emptyArray;
        /**
         * Only values 0 to 7 are ever stored by mergeFrom; anything else on the wire is read and
         * dropped.
         */
        private int sport_;
        private String name_;
        private String freebaseId_;
        private boolean hideScores_;
        /**
         * Defaults to 1 after clear(); mergeFrom only accepts 1, 2 or 3.
         */
        private int type_;
        /**
         * Bit 0x1 marks sport_, 0x2 name_, 0x4 freebaseId_, 0x8 hideScores_ and 0x10 type_ as
         * present; only set bits are serialized.
         */
        private int bitField0_;

        /**
         * Double-checked lazy init: the unsynchronized null test keeps the common path lock-free,
         * and the second test inside the shared library lock stops two threads from each creating
         * an array.
         */
        public static UserHideScoresInterest[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new UserHideScoresInterest[0];
              }
            }
          }
          return _emptyArray;
        }

        public UserHideScoresInterest() {
          clear();
        }

        /**
         * Resets every field to its default and clears all presence bits, so a reset message
         * serializes to no scalar fields at all even though type_ holds 1.
         */
        public UserHideScoresInterest clear() {
          bitField0_ = 0;
          sport_ = 0;
          name_ = "";
          freebaseId_ = "";
          hideScores_ = false;
          type_ = 1;
          // Drops unknown fields kept from earlier parses, and the -1 marks the cached serialized
          // size as stale so it is recomputed.
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes present fields in field-number order, then hands the unknown fields to the
         * superclass; an unset field costs no bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, sport_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeString(2, name_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, freebaseId_);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBool(4, hideScores_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt32(5, type_);
          }
          // Unknown or extension data kept by storeUnknownField is emitted last, after all known
          // fields.
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(1, sport_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeStringSize(2, name_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputByteBufferNano
              .computeStringSize(3, freebaseId_);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(4, hideScores_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(5, type_);
          }
          return size;
        }

        /**
         * Reads tags until the input ends and overlays each known field onto the current values,
         * so merging into an unreset message keeps fields that the input does not mention.
         */
        @Override
        public UserHideScoresInterest mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              // A zero tag means the end of the input (or of the enclosing length-limited
              // message), which ends the merge.
              case 0:
                return this;
              default: {
                // Unknown tags are stored for re-serialization; a false result, as for an
                // end-group tag, stops parsing here.
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0). A value outside 0 to 7 falls
              // through the inner switch, so sport_ and its bit keep their earlier state and the
              // value is not kept as unknown data.
              case 8: {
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
                    sport_ = value;
                    bitField0_ |= 0x00000001;
                    break;
                }
                break;
              }
              // Tag 18 is field 2 as a length-delimited string (2 << 3 | 2); the later tags 26, 32
              // and 40 follow the same rule for fields 3, 4 and 5.
              case 18: {
                name_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                freebaseId_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              case 32: {
                hideScores_ = input.readBool();
                bitField0_ |= 0x00000008;
                break;
              }
              // Field 5 accepts only 1, 2 or 3; for example, a wire value of 4 is consumed and
              // ignored, leaving type_ at its default of 1 with no presence bit.
              case 40: {
                int value = input.readInt32();
                switch (value) {
                  case 1:
                  case 2:
                  case 3:
                    type_ = value;
                    bitField0_ |= 0x00000010;
                    break;
                }
                break;
              }
            }
          }
        }
      }

      /**
       * Has the same shape as UserHideScoresInterest for fields 1 to 3, but field 4 is hide_ and
       * field 5 is a plain boolean rather than a restricted integer.
       */
      public static final class Tournament extends
          ExtendableMessageNano<Tournament> {
        private static volatile Tournament[] _emptyArray;
        private int sport_;
        private String name_;
        private String freebaseId_;
        private boolean hide_;
        private boolean hideScores_;
        /**
         * Bit 0x1 marks sport_, 0x2 name_, 0x4 freebaseId_, 0x8 hide_ and 0x10 hideScores_.
         */
        private int bitField0_;

        public static Tournament[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Tournament[0];
              }
            }
          }
          return _emptyArray;
        }

        public Tournament() {
          clear();
        }

        /**
         * Clears the presence bits and restores defaults; no field here has a non-zero default.
         */
        public Tournament clear() {
          bitField0_ = 0;
          sport_ = 0;
          name_ = "";
          freebaseId_ = "";
          hide_ = false;
          hideScores_ = false;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Emits fields 1 to 5 in order, each guarded by its presence bit, then the unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, sport_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeString(2, name_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, freebaseId_);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBool(4, hide_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeBool(5, hideScores_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(1, sport_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeStringSize(2, name_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputByteBufferNano
              .computeStringSize(3, freebaseId_);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(4, hide_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(5, hideScores_);
          }
          return size;
        }

        @Override
        public Tournament mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
              // Sport values outside 0 to 7 are discarded without touching sport_ or its bit.
              case 8: {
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
                    sport_ = value;
                    bitField0_ |= 0x00000001;
                    break;
                }
                break;
              }
              case 18: {
                name_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                freebaseId_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              case 32: {
                hide_ = input.readBool();
                bitField0_ |= 0x00000008;
                break;
              }
              // Tag 40 is read here as a boolean, so the same field number 5 means a flag in this
              // message and a restricted integer in UserHideScoresInterest.
              case 40: {
                hideScores_ = input.readBool();
                bitField0_ |= 0x00000010;
                break;
              }
            }
          }
        }
      }

      /**
       * Holds a sport, team, player, city, id string, two hide flags and a type. Its field numbers
       * skip 6, so fields 7, 8 and 9 sit on bits 0x20, 0x40 and 0x80.
       */
      public static final class SportTeamPlayer extends
          ExtendableMessageNano<SportTeamPlayer> {
        private static volatile SportTeamPlayer[] _emptyArray;
        private int sport_;
        private String team_;
        private String player_;
        private boolean hide_;
        private String city_;
        private String freebaseId_;
        private boolean hideScores_;
        private int type_;
        /**
         * The bits run contiguously while the field numbers do not: bit 0x10 is city_ (field 5)
         * and bit 0x20 is freebaseId_ (field 7).
         */
        private int bitField0_;

        public static SportTeamPlayer[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new SportTeamPlayer[0];
              }
            }
          }
          return _emptyArray;
        }

        public SportTeamPlayer() {
          clear();
        }

        /**
         * type_ again defaults to 1, and all strings reset to empty with their presence bits
         * cleared.
         */
        public SportTeamPlayer clear() {
          bitField0_ = 0;
          sport_ = 0;
          team_ = "";
          player_ = "";
          hide_ = false;
          city_ = "";
          freebaseId_ = "";
          hideScores_ = false;
          type_ = 1;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 5 and then 7 to 9 in ascending order; field 6 never appears, so
         * parsing treats any field 6 in the input as unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, sport_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeString(2, team_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, player_);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBool(4, hide_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeString(5, city_);
          }
          if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeString(7, freebaseId_);
          }
          if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeBool(8, hideScores_);
          }
          if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeInt32(9, type_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(1, sport_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeStringSize(2, team_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputByteBufferNano
              .computeStringSize(3, player_);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(4, hide_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputByteBufferNano
              .computeStringSize(5, city_);
          }
          if ((bitField0_ & 0x00000020) == 0x00000020) {
            size += CodedOutputByteBufferNano
              .computeStringSize(7, freebaseId_);
          }
          if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(8, hideScores_);
          }
          if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(9, type_);
          }
          return size;
        }

        @Override
        public SportTeamPlayer mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                    sport_ = value;
                    bitField0_ |= 0x00000001;
                    break;
                }
                break;
              }
              case 18: {
                team_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                player_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              case 32: {
                hide_ = input.readBool();
                bitField0_ |= 0x00000008;
                break;
              }
              // Tag 42 is field 5 as a length-delimited string (5 << 3 | 2 = 42).
              case 42: {
                city_ = input.readString();
                bitField0_ |= 0x00000010;
                break;
              }
              // Tag 58 is field 7 as a string (7 << 3 | 2 = 58), stored on bit 0x20.
              case 58: {
                freebaseId_ = input.readString();
                bitField0_ |= 0x00000020;
                break;
              }
              case 64: {
                hideScores_ = input.readBool();
                bitField0_ |= 0x00000040;
                break;
              }
              // Tag 72 is field 9 as a varint (9 << 3 = 72); values other than 1, 2 or 3 are
              // dropped.
              case 72: {
                int value = input.readInt32();
                switch (value) {
                  case 1:
                  case 2:
                  case 3:
                    type_ = value;
                    bitField0_ |= 0x00000080;
                    break;
                }
                break;
              }
            }
          }
        }
      }

      /**
       * These three repeated fields are public and may hold nulls. writeTo and
       * computeSerializedSize skip null entries, and a null array counts as empty.
       */
      public SportTeamPlayer[] sportTeamPlayer;
      /**
       * Stays null until the input carries field 5; writeTo then tests for null rather than a
       * presence bit.
       */
      public NotificationPolicy notificationPolicy;
      /**
       * Restricted by mergeFrom to 0, 1 or 2, with a default of 1 after clear().
       */
      private int notificationSetting_;
      /**
       * The three show flags default to true, but they are written only after mergeFrom has set
       * their bits, so the defaults alone never reach the wire.
       */
      private boolean showBefore_;
      private boolean showDuring_;
      private boolean showAfter_;
      public Tournament[] tournament;
      public UserHideScoresInterest[] userHideScoresInterests;
      /**
       * Bit 0x1 marks notificationSetting_ (field 6), while bits 0x2, 0x4 and 0x8 mark
       * showBefore_, showDuring_ and showAfter_ (fields 1 to 3).
       */
      private int bitField0_;

      public Sports() {
        clear();
      }

      /**
       * Resets the policy to null and points each list at the shared empty array, so after clear()
       * the arrays are non-null and a later merge appends to length zero.
       */
      public Sports clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 1;
        showBefore_ = true;
        showDuring_ = true;
        showAfter_ = true;
        sportTeamPlayer = SportTeamPlayer.emptyArray();
        tournament = Tournament.emptyArray();
        userHideScoresInterests = UserHideScoresInterest.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits fields in ascending number order: the three flags, each player entry, the policy,
       * the setting, each tournament and each hide-scores entry, then the unknown data.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(1, showBefore_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(2, showDuring_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(3, showAfter_);
        }
        // Each non-null element is written as its own field-4 record, so a list of three produces
        // three consecutive tag-34 entries.
        if (sportTeamPlayer != null && sportTeamPlayer.length > 0) {
          for (int i = 0; i < sportTeamPlayer.length; i++) {
            SportTeamPlayer element = sportTeamPlayer[i];
            if (element != null) {
              output.writeMessage(4, element);
            }
          }
        }
        // Presence of the policy is tracked by non-null rather than by a bit; a fresh message here
        // is written even if all its fields are unset.
        if (notificationPolicy != null) {
          output.writeMessage(5, notificationPolicy);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(6, notificationSetting_);
        }
        if (tournament != null && tournament.length > 0) {
          for (int i = 0; i < tournament.length; i++) {
            Tournament element = tournament[i];
            if (element != null) {
              output.writeMessage(7, element);
            }
          }
        }
        if (userHideScoresInterests != null && userHideScoresInterests.length > 0) {
          for (int i = 0; i < userHideScoresInterests.length; i++) {
            UserHideScoresInterest element = userHideScoresInterests[i];
            if (element != null) {
              output.writeMessage(8, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(1, showBefore_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showDuring_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showAfter_);
        }
        if (sportTeamPlayer != null && sportTeamPlayer.length > 0) {
          for (int i = 0; i < sportTeamPlayer.length; i++) {
            SportTeamPlayer element = sportTeamPlayer[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                .computeMessageSize(4, element);
            }
          }
        }
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(5, notificationPolicy);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(6, notificationSetting_);
        }
        if (tournament != null && tournament.length > 0) {
          for (int i = 0; i < tournament.length; i++) {
            Tournament element = tournament[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                .computeMessageSize(7, element);
            }
          }
        }
        if (userHideScoresInterests != null && userHideScoresInterests.length > 0) {
          for (int i = 0; i < userHideScoresInterests.length; i++) {
            UserHideScoresInterest element = userHideScoresInterests[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                .computeMessageSize(8, element);
            }
          }
        }
        return size;
      }

      @Override
      public Sports mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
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
            // Tags 8, 16 and 24 are fields 1 to 3 as varint booleans; each parse sets the bit for
            // that flag.
            case 8: {
              showBefore_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            case 16: {
              showDuring_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showAfter_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 34 is field 4 as a length-delimited message. getRepeatedFieldArrayLength counts
            // how many tag-34 records appear in a row, so one allocation holds them all.
            case 34: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 34);
              // Existing entries are kept and new ones appended; for example, with 2 entries
              // already present and 3 consecutive records, the new array has length 5 and indices
              // 2, 3 and 4 are filled.
              int i = sportTeamPlayer == null ? 0 : sportTeamPlayer.length;
              SportTeamPlayer[] newArray =
                  new SportTeamPlayer[i + arrayLength];
              if (i != 0) {
                System.arraycopy(sportTeamPlayer, 0, newArray, 0, i);
              }
              // After each message except the last, the loop consumes the next tag, which is known
              // to repeat this same tag. The last message is read without readTag so the outer
              // loop reads the following, different tag itself.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new SportTeamPlayer();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new SportTeamPlayer();
              input.readMessage(newArray[i]);
              sportTeamPlayer = newArray;
              break;
            }
            // A repeated field 5 merges into the same policy object rather than replacing it, so
            // later occurrences overlay earlier ones.
            case 42: {
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            // Tag 48 is field 6 as a varint; only 0, 1 or 2 are stored, and any other value leaves
            // the setting and its bit unchanged.
            case 48: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  notificationSetting_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
            // Same append scheme as field 4, for tournaments under tag 58 (field 7,
            // length-delimited).
            case 58: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 58);
              int i = tournament == null ? 0 : tournament.length;
              Tournament[] newArray = new Tournament[i + arrayLength];
              if (i != 0) {
                System.arraycopy(tournament, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new Tournament();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new Tournament();
              input.readMessage(newArray[i]);
              tournament = newArray;
              break;
            }
            // Same append scheme for hide-scores entries under tag 66 (8 << 3 | 2); the last entry
            // is read without consuming a further tag.
            case 66: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 66);
              int i = userHideScoresInterests == null ? 0 : userHideScoresInterests.length;
              UserHideScoresInterest[] newArray =
                  new UserHideScoresInterest[i + arrayLength];
              if (i != 0) {
                System.arraycopy(userHideScoresInterests, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new UserHideScoresInterest();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new UserHideScoresInterest();
              input.readMessage(newArray[i]);
              userHideScoresInterests = newArray;
              break;
            }
          }
        }
      }
    }
  }
}
