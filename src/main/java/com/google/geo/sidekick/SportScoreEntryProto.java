/*
 * Holds a sports score entry and its nested parts as nano protocol buffer messages that read and
 * write the standard protobuf wire format. Each message class keeps its scalar fields private and
 * records which of them were set in a bitField0_ mask. A nested-message reference counts as
 * present when it is non-null. Every constructor calls clear(), which resets all fields.
 * mergeFrom() decodes tags into fields and raises presence bits, and computeSerializedSize() and
 * writeTo() must agree field for field so that the sizes the library caches match the bytes
 * written. SportScoreEntry is the root: it owns arrays of Period and SportEntity plus optional
 * CricketDetails, AuxiliaryMessage and ClickAction children, while SportEntity can hold
 * BaseballScore and TeamStats, which in turn holds up to three Record values.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Declares no methods or constants of its own and serves only to group the nested message classes
 * under one outer name.
 */
public interface SportScoreEntryProto {
    /**
     * Root message with field numbers 1 to 25. Its one int presence mask uses bits 0x1 through
     * 0x80000, so twelve more optional scalar fields fit before a second mask would be needed.
     */
    public static final class SportScoreEntry extends
            ExtendableMessageNano<SportScoreEntry> {

        /**
         * Represents the team or player that participates in a sports game.
         */
        public static final class SportEntity extends
                ExtendableMessageNano<SportEntity> {

            /**
             * One zero-length array shared by every caller of emptyArray(). It is declared
             * volatile so that the lock-free first check in emptyArray() sees a fully published
             * array.
             */
            private static volatile SportEntity[] _emptyArray;
            /**
             * Presence bits here do not follow field numbers: 0x1 name (1), 0x2 abbreviation (11),
             * 0x4 affiliationName (12), 0x8 givenName (13), 0x10 isWinner (2), 0x20 logoUrl (8),
             * 0x40 spriteOffsetFromTop (3), 0x80 spriteOffsetFromLeft (4), 0x100 score (5), 0x200
             * isUserInterest (7), 0x400 primaryKey (9), 0x800 backgroundColor (14). Any new field
             * needs a bit that is unused in all three of writeTo, computeSerializedSize and
             * mergeFrom.
             */
            private int bitField0_;
            /**
             * Encoded as fixed32, so it always takes four bytes plus a one-byte tag, whatever its
             * value.
             */
            private int backgroundColor_;
            private String name_;
            private String abbreviation_;
            private String affiliationName_;
            private String givenName_;
            private boolean isWinner_;
            private String logoUrl_;
            private int spriteOffsetFromTop_;
            private int spriteOffsetFromLeft_;
            private String score_;
            /**
             * Has no presence bit: a non-null reference alone causes field 6 to be written, even
             * when the nested message is empty.
             */
            public BaseballScore baseballScore;
            private boolean isUserInterest_;
            private String primaryKey_;
            /**
             * Like baseballScore, presence of this field is signalled only by a non-null value,
             * not by bitField0_.
             */
            public TeamStats teamStats;

            /**
             * Returns the shared zero-length array, creating it on first use. The check is
             * repeated inside the lock so that two threads racing past the outer check still leave
             * exactly one instance.
             */
            public static SportEntity[] emptyArray() {
                if (_emptyArray == null) {
                    // The library-wide lazy-init lock is shared with other message types, so this
                    // block must stay short and never call out to other code.
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SportEntity[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Delegating to clear() keeps the default values in one place, so a new instance and a
             * cleared instance cannot differ.
             */
            public SportEntity() {
                clear();
            }

            /**
             * Resets every field to its default and clears all presence bits, then returns this so
             * calls can be chained. Nested messages are dropped (set to null), not cleared in
             * place, so other holders of the old BaseballScore or TeamStats are unaffected.
             */
            public SportEntity clear() {
                bitField0_ = 0;
                name_ = "";
                abbreviation_ = "";
                affiliationName_ = "";
                givenName_ = "";
                isWinner_ = false;
                logoUrl_ = "";
                spriteOffsetFromTop_ = 0;
                spriteOffsetFromLeft_ = 0;
                score_ = "";
                baseballScore = null;
                isUserInterest_ = false;
                primaryKey_ = "";
                teamStats = null;
                backgroundColor_ = 0;
                // Discards any unrecognised fields that earlier mergeFrom calls kept, so they are
                // not written out again.
                unknownFieldData = null;
                // A value of -1 marks the serialized size as not yet computed, forcing the next
                // size query to call computeSerializedSize() again.
                cachedSize = -1;
                return this;
            }

            /**
             * Writes only the fields whose presence bit is set or whose message reference is
             * non-null, in ascending field-number order. A set bit writes the value even when it
             * equals the default: isWinner false with bit 0x10 set still costs two bytes.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if ((this.bitField0_ & 0x1) != 0) {
                    output.writeString(1, this.name_);
                }
                if ((this.bitField0_ & 0x10) != 0) {
                    output.writeBool(2, this.isWinner_);
                }
                if ((this.bitField0_ & 0x40) != 0) {
                    output.writeInt32(3, this.spriteOffsetFromTop_);
                }
                if ((this.bitField0_ & 0x80) != 0) {
                    output.writeInt32(4, this.spriteOffsetFromLeft_);
                }
                if ((this.bitField0_ & 0x100) != 0) {
                    output.writeString(5, this.score_);
                }
                // A non-null but empty BaseballScore still produces a tag byte and a zero length
                // byte, so holders who want field 6 absent must leave the reference null.
                if (this.baseballScore != null) {
                    output.writeMessage(6, this.baseballScore);
                }
                if ((this.bitField0_ & 0x200) != 0) {
                    output.writeBool(7, this.isUserInterest_);
                }
                if ((this.bitField0_ & 0x20) != 0) {
                    output.writeString(8, this.logoUrl_);
                }
                if ((this.bitField0_ & 0x400) != 0) {
                    output.writeString(9, this.primaryKey_);
                }
                if (this.teamStats != null) {
                    output.writeMessage(10, this.teamStats);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    output.writeString(11, this.abbreviation_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    output.writeString(12, this.affiliationName_);
                }
                if ((this.bitField0_ & 0x8) != 0) {
                    output.writeString(13, this.givenName_);
                }
                if ((this.bitField0_ & 0x800) != 0) {
                    // Field 14 is written as fixed32: one tag byte plus four value bytes, five
                    // bytes in total.
                    output.writeFixed32(14, this.backgroundColor_);
                }
                // Appends data held by the base class, such as extensions and unknown fields saved
                // during parsing, after all known fields.
                super.writeTo(output);
            }

            /**
             * Must mirror writeTo exactly, checking the same bit or null test and using the same
             * field number and encoding for each field. Any mismatch makes a parent's length
             * prefix disagree with the bytes that writeTo actually emits.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // A string costs tag, length varint and UTF-8 bytes. For a three-character ASCII
                // name this is 1 + 1 + 3 = 5 bytes.
                if ((this.bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1,
                            this.name_);
                }
                if ((this.bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2,
                            this.isWinner_);
                }
                // Int32 values are written as varints with sign extension, so a negative offset
                // such as -1 costs 1 tag byte plus 10 value bytes, while 0 through 127 cost 1
                // value byte.
                if ((this.bitField0_ & 0x40) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3,
                            this.spriteOffsetFromTop_);
                }
                if ((this.bitField0_ & 0x80) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4,
                            this.spriteOffsetFromLeft_);
                }
                if ((this.bitField0_ & 0x100) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(5,
                            this.score_);
                }
                // computeMessageSize adds the tag, the nested message's own length prefix and its
                // serialized size, and that size is computed recursively through
                // BaseballScore.computeSerializedSize().
                if (this.baseballScore != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6,
                            this.baseballScore);
                }
                if ((this.bitField0_ & 0x200) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(7,
                            this.isUserInterest_);
                }
                if ((this.bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(8,
                            this.logoUrl_);
                }
                if ((this.bitField0_ & 0x400) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(9,
                            this.primaryKey_);
                }
                if (this.teamStats != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(10,
                            this.teamStats);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(11,
                            this.abbreviation_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(12,
                            this.affiliationName_);
                }
                if ((this.bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(13,
                            this.givenName_);
                }
                // Fixed32 is always five bytes here: one tag byte for field 14 plus four data
                // bytes.
                if ((this.bitField0_ & 0x800) != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(14,
                            this.backgroundColor_);
                }
                return size;
            }

            /**
             * Reads tag after tag until the input ends or a field cannot be kept. Each tag equals
             * (fieldNumber << 3) | wireType, so tag 10 means field 1 with wire type 2
             * (length-delimited). Fields already set are overwritten, and nested messages are
             * merged into.
             */
            @Override
            public SportEntity mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    // readTag() returns 0 at the end of the input, which ends the merge normally.
                    case 0:
                        return this;
                    case 10:
                        this.name_ = input.readString();
                        // Marks field 1 as present. Without this bit, writeTo would skip the value
                        // just read.
                        this.bitField0_ |= 1;
                        break;
                    // Tag 16 is field 2 with wire type 0 (varint), which is how the bool is
                    // encoded.
                    case 16:
                        this.isWinner_ = input.readBool();
                        this.bitField0_ |= 16;
                        break;
                    case 24:
                        this.spriteOffsetFromTop_ = input.readInt32();
                        this.bitField0_ |= 64;
                        break;
                    case 32:
                        this.spriteOffsetFromLeft_ = input.readInt32();
                        this.bitField0_ |= 128;
                        break;
                    case 42:
                        this.score_ = input.readString();
                        this.bitField0_ |= 256;
                        break;
                    // Tag 50 is field 6, length-delimited. The existing BaseballScore is reused,
                    // so a second occurrence in the input merges into the first rather than
                    // replacing it.
                    case 50:
                        if (this.baseballScore == null) {
                            this.baseballScore = new BaseballScore();
                        }
                        input.readMessage(this.baseballScore);
                        break;
                    // Tag 56 is field 7 as a varint, setting bit 0x200. The order of bits in this
                    // switch follows the mask map described at bitField0_, not the field numbers.
                    case 56:
                        this.isUserInterest_ = input.readBool();
                        this.bitField0_ |= 512;
                        break;
                    case 66:
                        this.logoUrl_ = input.readString();
                        this.bitField0_ |= 32;
                        break;
                    case 74:
                        this.primaryKey_ = input.readString();
                        this.bitField0_ |= 1024;
                        break;
                    // Tag 82 is field 10, length-delimited, and merges into any TeamStats already
                    // present.
                    case 82:
                        if (this.teamStats == null) {
                            this.teamStats = new TeamStats();
                        }
                        input.readMessage(this.teamStats);
                        break;
                    case 90:
                        this.abbreviation_ = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    case 98:
                        this.affiliationName_ = input.readString();
                        this.bitField0_ |= 4;
                        break;
                    case 106:
                        this.givenName_ = input.readString();
                        this.bitField0_ |= 8;
                        break;
                    // Tag 117 is field 14 (14 << 3 = 112) with wire type 5 (32-bit fixed),
                    // matching the fixed32 write.
                    case 117:
                        this.backgroundColor_ = input.readFixed32();
                        this.bitField0_ |= 2048;
                        break;
                    // Tags this class does not recognise, including known field numbers that
                    // arrive with an unexpected wire type, are passed to storeUnknownField. When
                    // it returns false, parsing stops and the partly filled message is returned.
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Statistics for a sports team
         */
        public static final class TeamStats extends
                ExtendableMessageNano<TeamStats> {

            /**
             * This provides information regarding the win-loss-tie record for a
             * team with respect to some grouping of teams (overall, conference,
             * or division).
             */
            public static final class Record extends
                    ExtendableMessageNano<Record> {
                /**
                 * The presence bits follow field order: 0x1 position (1), 0x2 wins (2), 0x4 losses
                 * (3), 0x8 ties (4), 0x10 overtimeLosses (5).
                 */
                private int bitField0_;
                private int position_;
                private int wins_;
                private int losses_;
                private int ties_;
                private int overtimeLosses_;

                /**
                 * All fields start cleared, so a new Record writes nothing but base-class data
                 * until mergeFrom sets a field.
                 */
                public Record() {
                    clear();
                }

                /**
                 * Resets the five counters and their presence bits, and drops any unknown fields
                 * kept from earlier parsing.
                 */
                public Record clear() {
                    bitField0_ = 0;
                    position_ = 0;
                    wins_ = 0;
                    losses_ = 0;
                    ties_ = 0;
                    overtimeLosses_ = 0;
                    unknownFieldData = null;
                    cachedSize = -1;
                    return this;
                }

                /**
                 * Each set counter is one tag byte plus a varint. For example, a Record with only
                 * wins = 10 set serializes to two bytes.
                 */
                @Override
                public void writeTo(CodedOutputByteBufferNano output)
                        throws IOException {
                    if ((this.bitField0_ & 0x1) != 0) {
                        output.writeInt32(1, this.position_);
                    }
                    if ((this.bitField0_ & 0x2) != 0) {
                        output.writeInt32(2, this.wins_);
                    }
                    if ((this.bitField0_ & 0x4) != 0) {
                        output.writeInt32(3, this.losses_);
                    }
                    if ((this.bitField0_ & 0x8) != 0) {
                        output.writeInt32(4, this.ties_);
                    }
                    if ((this.bitField0_ & 0x10) != 0) {
                        output.writeInt32(5, this.overtimeLosses_);
                    }
                    super.writeTo(output);
                }

                /**
                 * Must stay consistent with writeTo, because TeamStats uses this size as the
                 * length prefix for each Record it writes.
                 */
                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((this.bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1,
                                this.position_);
                    }
                    if ((this.bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(2,
                                this.wins_);
                    }
                    if ((this.bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(3,
                                this.losses_);
                    }
                    if ((this.bitField0_ & 0x8) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(4,
                                this.ties_);
                    }
                    if ((this.bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(5,
                                this.overtimeLosses_);
                    }
                    return size;
                }

                /**
                 * All five fields are varint int32, so their tags are field << 3: 8, 16, 24, 32
                 * and 40.
                 */
                @Override
                public Record mergeFrom(CodedInputByteBufferNano input)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.position_ = input.readInt32();
                            this.bitField0_ |= 0x1;
                            break;
                        case 16:
                            this.wins_ = input.readInt32();
                            this.bitField0_ |= 0x2;
                            break;
                        case 24:
                            this.losses_ = input.readInt32();
                            this.bitField0_ |= 0x4;
                            break;
                        case 32:
                            this.ties_ = input.readInt32();
                            this.bitField0_ |= 0x8;
                            break;
                        case 40:
                            this.overtimeLosses_ = input.readInt32();
                            this.bitField0_ |= 0x10;
                            break;
                        default:
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Bits run from 0x1 winFraction (field 4) to 0x800 points (field 15), so bit index =
             * field number - 4. The three Record fields (1 to 3) have no bits and count as present
             * when non-null.
             */
            private int bitField0_;
            /**
             * Overall, conference and division records share the Record type and are written as
             * fields 1, 2 and 3 respectively.
             */
            public Record overallRecord;
            public Record conferenceRecord;
            public Record divisionRecord;
            /**
             * Doubles use wire type 1 and always cost one tag byte plus eight bytes.
             */
            private double winFraction_;
            private String lastTenRecord_;
            private String streak_;
            private int teamPoints_;
            private int pointsFor_;
            private int pointsAgainst_;
            private int gamesPlayed_;
            private double gamesBack_;
            private int winStreak_;
            private int loseStreak_;
            private int pointsDifference_;
            private int points_;

            public TeamStats() {
                clear();
            }

            /**
             * Sets the three Record references to null instead of clearing them, so Record
             * instances handed out earlier keep their values.
             */
            public TeamStats clear() {
                bitField0_ = 0;
                overallRecord = null;
                conferenceRecord = null;
                divisionRecord = null;
                winFraction_ = 0.0;
                lastTenRecord_ = "";
                streak_ = "";
                teamPoints_ = 0;
                pointsFor_ = 0;
                pointsAgainst_ = 0;
                gamesPlayed_ = 0;
                gamesBack_ = 0.0;
                winStreak_ = 0;
                loseStreak_ = 0;
                pointsDifference_ = 0;
                points_ = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes the three records first, then the scalar fields 4 to 15 whose bits are set,
             * in field-number order. super.writeTo appends saved extras last.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // A Record that is present but empty still emits its tag and a zero length byte.
                if (this.overallRecord != null) {
                    output.writeMessage(1, this.overallRecord);
                }
                if (this.conferenceRecord != null) {
                    output.writeMessage(2, this.conferenceRecord);
                }
                if (this.divisionRecord != null) {
                    output.writeMessage(3, this.divisionRecord);
                }
                if ((this.bitField0_ & 0x1) != 0) {
                    output.writeDouble(4, this.winFraction_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    output.writeString(5, this.lastTenRecord_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    output.writeString(6, this.streak_);
                }
                if ((this.bitField0_ & 0x8) != 0) {
                    output.writeInt32(7, this.teamPoints_);
                }
                if ((this.bitField0_ & 0x10) != 0) {
                    output.writeInt32(8, this.pointsFor_);
                }
                if ((this.bitField0_ & 0x20) != 0) {
                    output.writeInt32(9, this.pointsAgainst_);
                }
                if ((this.bitField0_ & 0x40) != 0) {
                    output.writeInt32(10, this.gamesPlayed_);
                }
                if ((this.bitField0_ & 0x80) != 0) {
                    output.writeDouble(11, this.gamesBack_);
                }
                if ((this.bitField0_ & 0x100) != 0) {
                    output.writeInt32(12, this.winStreak_);
                }
                if ((this.bitField0_ & 0x200) != 0) {
                    output.writeInt32(13, this.loseStreak_);
                }
                if ((this.bitField0_ & 0x400) != 0) {
                    output.writeInt32(14, this.pointsDifference_);
                }
                if ((this.bitField0_ & 0x800) != 0) {
                    output.writeInt32(15, this.points_);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo. For example, with only overallRecord holding wins = 10, the size is
             * 1 tag + 1 length + 2 nested bytes = 4.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.overallRecord != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1,
                            this.overallRecord);
                }
                if (this.conferenceRecord != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2,
                            this.conferenceRecord);
                }
                if (this.divisionRecord != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3,
                            this.divisionRecord);
                }
                // A double costs a fixed 1 + 8 = 9 bytes for field 4, regardless of its value.
                if ((this.bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeDoubleSize(4,
                            this.winFraction_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(5,
                            this.lastTenRecord_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(6,
                            this.streak_);
                }
                if ((this.bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7,
                            this.teamPoints_);
                }
                if ((this.bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8,
                            this.pointsFor_);
                }
                if ((this.bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9,
                            this.pointsAgainst_);
                }
                if ((this.bitField0_ & 0x40) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10,
                            this.gamesPlayed_);
                }
                if ((this.bitField0_ & 0x80) != 0) {
                    size += CodedOutputByteBufferNano.computeDoubleSize(11,
                            this.gamesBack_);
                }
                if ((this.bitField0_ & 0x100) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(12,
                            this.winStreak_);
                }
                if ((this.bitField0_ & 0x200) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(13,
                            this.loseStreak_);
                }
                if ((this.bitField0_ & 0x400) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(14,
                            this.pointsDifference_);
                }
                if ((this.bitField0_ & 0x800) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(15,
                            this.points_);
                }
                return size;
            }

            /**
             * Parses records as nested length-delimited messages and scalars as varints or 64-bit
             * values. The wire type in each tag must match, or the field goes to the unknown-field
             * path.
             */
            @Override
            public TeamStats mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18 and 26 are fields 1, 2 and 3, length-delimited. Each reuses an
                    // existing Record, so repeated occurrences merge into it.
                    case 10:
                        if (this.overallRecord == null) {
                            this.overallRecord = new Record();
                        }
                        input.readMessage(this.overallRecord);
                        break;
                    case 18:
                        if (this.conferenceRecord == null) {
                            this.conferenceRecord = new Record();
                        }
                        input.readMessage(this.conferenceRecord);
                        break;
                    case 26:
                        if (this.divisionRecord == null) {
                            this.divisionRecord = new Record();
                        }
                        input.readMessage(this.divisionRecord);
                        break;
                    // Tag 33 is field 4 (32) with wire type 1, the eight-byte form that readDouble
                    // expects.
                    case 33:
                        this.winFraction_ = input.readDouble();
                        this.bitField0_ |= 0x1;
                        break;
                    case 42:
                        this.lastTenRecord_ = input.readString();
                        this.bitField0_ |= 0x2;
                        break;
                    case 50:
                        this.streak_ = input.readString();
                        this.bitField0_ |= 0x4;
                        break;
                    case 56:
                        this.teamPoints_ = input.readInt32();
                        this.bitField0_ |= 0x8;
                        break;
                    case 64:
                        this.pointsFor_ = input.readInt32();
                        this.bitField0_ |= 0x10;
                        break;
                    case 72:
                        this.pointsAgainst_ = input.readInt32();
                        this.bitField0_ |= 0x20;
                        break;
                    case 80:
                        this.gamesPlayed_ = input.readInt32();
                        this.bitField0_ |= 0x40;
                        break;
                    // Tag 89 is field 11 (88) with wire type 1, a double like winFraction.
                    case 89:
                        this.gamesBack_ = input.readDouble();
                        this.bitField0_ |= 0x80;
                        break;
                    case 96:
                        this.winStreak_ = input.readInt32();
                        this.bitField0_ |= 0x100;
                        break;
                    case 104:
                        this.loseStreak_ = input.readInt32();
                        this.bitField0_ |= 0x200;
                        break;
                    case 112:
                        this.pointsDifference_ = input.readInt32();
                        this.bitField0_ |= 0x400;
                        break;
                    // Tag 120 is field 15 (15 << 3) as a varint, the last field of this message.
                    case 120:
                        this.points_ = input.readInt32();
                        this.bitField0_ |= 0x800;
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }

        }

        /**
         * Three optional int32 counters (fields 1 to 3), carried as field 6 of SportEntity.
         */
        public static final class BaseballScore extends
                ExtendableMessageNano<BaseballScore> {

            /**
             * Presence bits follow field order: 0x1 runs, 0x2 hits, 0x4 errors.
             */
            private int bitField0_;
            private int runs_;
            private int hits_;
            private int errors_;

            public BaseballScore() {
                clear();
            }

            /**
             * Resets the counters and bits. Reused by the constructor and by callers that want to
             * recycle an instance before another mergeFrom.
             */
            public BaseballScore clear() {
                bitField0_ = 0;
                runs_ = 0;
                hits_ = 0;
                errors_ = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes only the counters whose bit is set. An instance with none set writes only
             * base-class data, which may be nothing.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if ((this.bitField0_ & 0x1) != 0) {
                    output.writeInt32(1, this.runs_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    output.writeInt32(2, this.hits_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    output.writeInt32(3, this.errors_);
                }
                super.writeTo(output);
            }

            /**
             * Each set counter adds one tag byte plus its varint length: for example, runs = 300
             * costs 1 + 2 = 3 bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((this.bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1,
                            this.runs_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2,
                            this.hits_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3,
                            this.errors_);
                }
                return size;
            }

            /**
             * Tags 8, 16 and 24 are fields 1 to 3 as varints. A later occurrence of the same field
             * overwrites the earlier value.
             */
            @Override
            public BaseballScore mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.runs_ = input.readInt32();
                        this.bitField0_ |= 0x1;
                        break;
                    case 16:
                        this.hits_ = input.readInt32();
                        this.bitField0_ |= 0x2;
                        break;
                    case 24:
                        this.errors_ = input.readInt32();
                        this.bitField0_ |= 0x4;
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * A repeated entry of SportScoreEntry (field 7). It carries a list of score strings, and
         * optional time, type and number values.
         */
        public static final class Period extends ExtendableMessageNano<Period> {
            /**
             * Shared zero-length array returned by emptyArray(), which SportScoreEntry.clear()
             * uses as its empty period list.
             */
            private static volatile Period[] _emptyArray;
            /**
             * Bits: 0x1 timeSeconds (field 2), 0x2 periodType (field 3), 0x4 number (field 4). The
             * repeated score field needs no bit, since an empty array means absent.
             */
            private int bitField0_;
            /**
             * Repeated string field 1. It is public and may be replaced wholesale. writeTo and
             * computeSerializedSize tolerate a null array and null elements.
             */
            public String[] score;
            private int timeSeconds_;
            private int periodType_;
            private int number_;

            /**
             * Same double-checked lazy creation as SportEntity.emptyArray(): the volatile read
             * skips the lock once the array exists.
             */
            public static Period[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Period[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Period() {
                clear();
            }

            /**
             * Resets score to the library's shared empty string array rather than allocating a new
             * one. mergeFrom always builds a new array, so the shared one is never written into.
             */
            public Period clear() {
                bitField0_ = 0;
                score = WireFormatNano.EMPTY_STRING_ARRAY;
                timeSeconds_ = 0;
                periodType_ = 0;
                number_ = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Repeated strings are written unpacked: each non-null element gets its own field
                // 1 tag, and null elements are skipped silently.
                if ((this.score != null) && (this.score.length > 0)) {
                    for (int i = 0; i < this.score.length; i++) {
                        String element = this.score[i];
                        if (element != null) {
                            output.writeString(1, element);
                        }
                    }
                }
                if ((this.bitField0_ & 0x1) != 0) {
                    output.writeInt32(2, this.timeSeconds_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    output.writeInt32(3, this.periodType_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    output.writeInt32(4, this.number_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Sizes the repeated strings without tags first, then adds one byte per written
                // element. For example, "3" and "12" give (1+1) + (1+2) = 5 data bytes plus 2 tag
                // bytes = 7.
                if ((this.score != null) && (this.score.length > 0)) {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < this.score.length; i++) {
                        String element = this.score[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // One byte per element suffices because the tag for field 1 with wire type 2
                    // (value 10) fits in a single varint byte. This multiplier must change if the
                    // field number grows past 15.
                    size += 1 * dataCount;
                }
                if ((this.bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2,
                            this.timeSeconds_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3,
                            this.periodType_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4,
                            this.number_);
                }
                return size;
            }

            @Override
            public Period mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    // Appends a run of consecutive field 1 strings to any scores already held.
                    // getRepeatedFieldArrayLength counts how many of the following tags are 10,
                    // starting with the current one, and rewinds the input to where it was.
                    case 10:
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.score == null ? 0 : this.score.length;
                        // With two existing scores and a run of three on the wire, newArray has
                        // length 5. The old two are copied, then indices 2 to 4 are filled from
                        // the input.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.score, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next tag 10 of the run. The last element is read without that call, so
                        // the outer loop's readTag sees whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.score = newArray;
                        break;
                    case 16:
                        this.timeSeconds_ = input.readInt32();
                        this.bitField0_ |= 0x1;
                        break;
                    // Tag 24 is field 3. Only values 0 to 3 are kept and flagged. Any other value
                    // is read and dropped, setting no bit and keeping nothing as an unknown field.
                    case 24:
                        int value = input.readInt32();
                        switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.periodType_ = value;
                            this.bitField0_ |= 0x2;
                            break;
                        default:
                        }
                        break;
                    // Tag 32 is field 4 as a varint, setting bit 0x4.
                    case 32:
                        this.number_ = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Optional details message with one int32 code (field 1) and five strings (fields 2 to 6),
         * carried as field 24 of SportScoreEntry.
         */
        public static final class CricketDetails extends
                ExtendableMessageNano<CricketDetails> {

            /**
             * Bits follow field order: 0x1 playType, 0x2 result, 0x4 metadata, 0x8
             * tossInformation, 0x10 playTypeString, 0x20 gameResult.
             */
            private int bitField0_;
            /**
             * Resets to 1 rather than 0. mergeFrom accepts only 1 to 7 for this field, so 0 is
             * never stored from parsed input.
             */
            private int playType_;
            private String result_;
            private String metadata_;
            private String tossInformation_;
            private String playTypeString_;
            private String gameResult_;

            public CricketDetails() {
                clear();
            }

            /**
             * Resets every field and drops saved unknown data. playType_ returns to 1 while its
             * bit is cleared, so it is not written.
             */
            public CricketDetails clear() {
                bitField0_ = 0;
                playType_ = 1;
                result_ = "";
                metadata_ = "";
                tossInformation_ = "";
                playTypeString_ = "";
                gameResult_ = "";
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes only the fields whose bit is set, in field order 1 to 6, followed by
             * base-class data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if ((this.bitField0_ & 0x1) != 0) {
                    output.writeInt32(1, this.playType_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    output.writeString(2, this.result_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    output.writeString(3, this.metadata_);
                }
                if ((this.bitField0_ & 0x8) != 0) {
                    output.writeString(4, this.tossInformation_);
                }
                if ((this.bitField0_ & 0x10) != 0) {
                    output.writeString(5, this.playTypeString_);
                }
                if ((this.bitField0_ & 0x20) != 0) {
                    output.writeString(6, this.gameResult_);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo. For example, with only result "Won" set, the size is 1 tag + 1
             * length + 3 bytes = 5.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((this.bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1,
                            this.playType_);
                }
                if ((this.bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2,
                            this.result_);
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(3,
                            this.metadata_);
                }
                if ((this.bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(4,
                            this.tossInformation_);
                }
                if ((this.bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(5,
                            this.playTypeString_);
                }
                if ((this.bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(6,
                            this.gameResult_);
                }
                return size;
            }

            /**
             * Tag 8 is field 1 as a varint. Tags 18 to 50 in steps of 8 are the length-delimited
             * string fields 2 to 6.
             */
            @Override
            public CricketDetails mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Values outside 1 to 7 are consumed and ignored: neither the field nor
                        // its bit changes, and the value is not kept as unknown data.
                        int value = input.readInt32();
                        switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.playType_ = value;
                            this.bitField0_ |= 0x1;
                            break;
                        default:
                        }
                        break;
                    case 18:
                        this.result_ = input.readString();
                        this.bitField0_ |= 0x2;
                        break;
                    case 26:
                        this.metadata_ = input.readString();
                        this.bitField0_ |= 0x4;
                        break;
                    case 34:
                        this.tossInformation_ = input.readString();
                        this.bitField0_ |= 0x8;
                        break;
                    case 42:
                        this.playTypeString_ = input.readString();
                        this.bitField0_ |= 0x10;
                        break;
                    case 50:
                        this.gameResult_ = input.readString();
                        this.bitField0_ |= 0x20;
                        break;
                    default:
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Bits: 0x1 sport (1), 0x2 statusCode (2), 0x4 status (3), 0x8 startTimeSeconds (4), 0x10
         * startTimeZone (5), 0x20 location (6), 0x40 numRemainingPeriods (8), 0x80 through 0x2000
         * the URLs of fields 10 to 16, 0x4000 source (18), 0x8000 webSearchQuery (19), 0x10000
         * primaryKey (20), 0x20000 tournamentRound (21), 0x40000 isNcaa (22), 0x80000 hideScores
         * (25). Fields 7, 9, 17, 23 and 24 have no bit.
         */
        private int bitField0_;
        private int sport_;
        private int statusCode_;
        private String status_;
        /**
         * A 64-bit value written as a varint. Negative values cost ten bytes, and values below
         * 2^35 cost at most five bytes.
         */
        private long startTimeSeconds_;
        private String startTimeZone_;
        private String location_;
        /**
         * Repeated message field 7. It is public, may be replaced, and may contain nulls, which
         * are skipped on write.
         */
        public Period[] period;
        private int numRemainingPeriods_;
        /**
         * Repeated message field 9. Parsing appends to this array rather than replacing it, so
         * merging two entries concatenates their entity lists.
         */
        public SportEntity[] sportEntity;
        private String spriteUrl_;
        private String recapUrl_;
        private String boxScoresUrl_;
        private String liveUpdateUrl_;
        private String liveStreamUrl_;
        private String previewUrl_;
        private String ticketsUrl_;
        /**
         * Optional nested message field 17, present when non-null and merged into on repeated
         * occurrences.
         */
        public AuxiliaryMessageProto.AuxiliaryMessage oneboxData;
        private int source_;
        private String webSearchQuery_;
        private String primaryKey_;
        private String tournamentRound_;
        private boolean isNcaa_;
        public ClickActionProto.ClickAction clickAction;
        public CricketDetails cricketDetails;
        private boolean hideScores_;

        public SportScoreEntry() {
            clear();
        }

        /**
         * Resets every scalar and bit, sets both repeated fields to the shared empty arrays, and
         * nulls all nested messages. Elements of the old arrays are not cleared, so holders of
         * those arrays keep their contents.
         */
        public SportScoreEntry clear() {
            bitField0_ = 0;
            sport_ = 0;
            statusCode_ = 0;
            status_ = "";
            startTimeSeconds_ = 0L;
            startTimeZone_ = "";
            location_ = "";
            // The shared empty array is never written into, because mergeFrom always allocates a
            // new array before adding periods.
            period = Period.emptyArray();
            numRemainingPeriods_ = 0;
            sportEntity = SportEntity.emptyArray();
            spriteUrl_ = "";
            recapUrl_ = "";
            boxScoresUrl_ = "";
            liveUpdateUrl_ = "";
            liveStreamUrl_ = "";
            previewUrl_ = "";
            ticketsUrl_ = "";
            oneboxData = null;
            source_ = 0;
            webSearchQuery_ = "";
            primaryKey_ = "";
            tournamentRound_ = "";
            isNcaa_ = false;
            clickAction = null;
            cricketDetails = null;
            hideScores_ = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 25 in field-number order. Repeated fields emit one tag per non-null
         * element, nested messages are written when non-null, and base-class data goes last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.sport_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.statusCode_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeString(3, this.status_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeInt64(4, this.startTimeSeconds_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeString(5, this.startTimeZone_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                output.writeString(6, this.location_);
            }
            // Each non-null Period is written as its own field 7 entry with a length prefix, so
            // order within the array is kept on the wire.
            if ((this.period != null) && (this.period.length > 0)) {
                for (int i = 0; i < this.period.length; i++) {
                    Period element = this.period[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x40) != 0) {
                output.writeInt32(8, this.numRemainingPeriods_);
            }
            // SportEntity elements are written as separate field 9 entries. A null element is
            // skipped rather than written as an empty message.
            if ((this.sportEntity != null) && (this.sportEntity.length > 0)) {
                for (int i = 0; i < this.sportEntity.length; i++) {
                    SportEntity element = this.sportEntity[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x80) != 0) {
                output.writeString(10, this.spriteUrl_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                output.writeString(11, this.recapUrl_);
            }
            if ((this.bitField0_ & 0x200) != 0) {
                output.writeString(12, this.boxScoresUrl_);
            }
            if ((this.bitField0_ & 0x400) != 0) {
                output.writeString(13, this.liveUpdateUrl_);
            }
            if ((this.bitField0_ & 0x800) != 0) {
                output.writeString(14, this.liveStreamUrl_);
            }
            if ((this.bitField0_ & 0x1000) != 0) {
                output.writeString(15, this.previewUrl_);
            }
            if ((this.bitField0_ & 0x2000) != 0) {
                output.writeString(16, this.ticketsUrl_);
            }
            // Field 17 has a two-byte tag because field numbers above 15 need a second varint
            // byte.
            if (this.oneboxData != null) {
                output.writeMessage(17, this.oneboxData);
            }
            if ((this.bitField0_ & 0x4000) != 0) {
                output.writeInt32(18, this.source_);
            }
            if ((this.bitField0_ & 0x8000) != 0) {
                output.writeString(19, this.webSearchQuery_);
            }
            if ((this.bitField0_ & 0x10000) != 0) {
                output.writeString(20, this.primaryKey_);
            }
            if ((this.bitField0_ & 0x20000) != 0) {
                output.writeString(21, this.tournamentRound_);
            }
            if ((this.bitField0_ & 0x40000) != 0) {
                output.writeBool(22, this.isNcaa_);
            }
            if (this.clickAction != null) {
                output.writeMessage(23, this.clickAction);
            }
            if (this.cricketDetails != null) {
                output.writeMessage(24, this.cricketDetails);
            }
            if ((this.bitField0_ & 0x80000) != 0) {
                output.writeBool(25, this.hideScores_);
            }
            // Extensions and saved unknown fields follow all known fields.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field. The length prefix that a parent writes for this message
         * depends on this sum.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.sport_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2,
                        this.statusCode_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.status_);
            }
            // computeInt64Size sizes the varint of the 64-bit value plus a one-byte tag for field
            // 4.
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4,
                        this.startTimeSeconds_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.startTimeZone_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6,
                        this.location_);
            }
            // Each element adds its own tag, length prefix and body. For example, a Period holding
            // only number = 2 adds 1 + 1 + 2 = 4 bytes.
            if ((this.period != null) && (this.period.length > 0)) {
                for (int i = 0; i < this.period.length; i++) {
                    Period element = this.period[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7,
                                element);
                    }
                }
            }
            if ((this.bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8,
                        this.numRemainingPeriods_);
            }
            if ((this.sportEntity != null) && (this.sportEntity.length > 0)) {
                for (int i = 0; i < this.sportEntity.length; i++) {
                    SportEntity element = this.sportEntity[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9,
                                element);
                    }
                }
            }
            if ((this.bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10,
                        this.spriteUrl_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(11,
                        this.recapUrl_);
            }
            if ((this.bitField0_ & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(12,
                        this.boxScoresUrl_);
            }
            if ((this.bitField0_ & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(13,
                        this.liveUpdateUrl_);
            }
            if ((this.bitField0_ & 0x800) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14,
                        this.liveStreamUrl_);
            }
            if ((this.bitField0_ & 0x1000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(15,
                        this.previewUrl_);
            }
            // From field 16 onward the tag takes two bytes, so an empty ticketsUrl_ with its bit
            // set still costs 2 + 1 = 3 bytes.
            if ((this.bitField0_ & 0x2000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(16,
                        this.ticketsUrl_);
            }
            if (this.oneboxData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17,
                        this.oneboxData);
            }
            if ((this.bitField0_ & 0x4000) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18,
                        this.source_);
            }
            if ((this.bitField0_ & 0x8000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(19,
                        this.webSearchQuery_);
            }
            if ((this.bitField0_ & 0x10000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(20,
                        this.primaryKey_);
            }
            if ((this.bitField0_ & 0x20000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(21,
                        this.tournamentRound_);
            }
            if ((this.bitField0_ & 0x40000) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(22,
                        this.isNcaa_);
            }
            if (this.clickAction != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(23,
                        this.clickAction);
            }
            if (this.cricketDetails != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24,
                        this.cricketDetails);
            }
            if ((this.bitField0_ & 0x80000) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(25,
                        this.hideScores_);
            }
            return size;
        }

        /**
         * Decodes tags until the input ends or storeUnknownField declines a tag. Enum-like int
         * fields accept only listed values, and repeated fields append to their arrays.
         */
        @Override
        public SportScoreEntry mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Sport accepts 0 to 7. Case 7 falls to the end of the inner switch, and any other
                // value is read and dropped without setting bit 0x1 or keeping it as unknown data.
                case 8:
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
                        this.sport_ = value;
                        this.bitField0_ |= 1;
                    }
                    break;
                // Status code accepts 0 to 8. Unlisted values are consumed and discarded, and the
                // previous statusCode_ and its bit stay as they were.
                case 16:
                    value = input.readInt32();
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
                        this.statusCode_ = value;
                        this.bitField0_ |= 2;
                        break;
                    }
                    break;
                case 26:
                    this.status_ = input.readString();
                    this.bitField0_ |= 4;
                    break;
                // Tag 32 is field 4 as a varint, read as a full 64-bit value into
                // startTimeSeconds_.
                case 32:
                    this.startTimeSeconds_ = input.readInt64();
                    this.bitField0_ |= 8;
                    break;
                case 42:
                    this.startTimeZone_ = input.readString();
                    this.bitField0_ |= 16;
                    break;
                case 50:
                    this.location_ = input.readString();
                    this.bitField0_ |= 32;
                    break;
                // Tag 58 is field 7, length-delimited. Counts the run of consecutive tag 58
                // entries, grows the array by that many, and parses each into a new Period.
                case 58:
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 58);
                    int i = this.period == null ? 0 : this.period.length;
                    Period[] newArray = new Period[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.period, 0, newArray, 0, i);
                    }
                    // Every Period but the last is followed by readTag to consume the next 58 of
                    // the run. With one existing period and two on the wire, indices 1 and 2 are
                    // filled and the array ends with three.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Period();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last Period is read without consuming the tag after it, so the outer
                    // loop can dispatch that tag normally.
                    newArray[i] = new Period();
                    input.readMessage(newArray[i]);
                    this.period = newArray;
                    break;
                case 64:
                    this.numRemainingPeriods_ = input.readInt32();
                    this.bitField0_ |= 64;
                    break;
                // Tag 74 is field 9. It reuses the same run-counting and append steps as the
                // period case, storing new SportEntity instances.
                case 74:
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 74);
                    i = this.sportEntity == null ? 0 : this.sportEntity.length;
                    SportEntity[] newArray2 = new SportEntity[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.sportEntity, 0, newArray2, 0, i);
                    }
                    for (; i < newArray2.length - 1; i++) {
                        newArray2[i] = new SportEntity();
                        input.readMessage(newArray2[i]);
                        input.readTag();
                    }
                    newArray2[i] = new SportEntity();
                    input.readMessage(newArray2[i]);
                    this.sportEntity = newArray2;
                    break;
                // Tags 82 through 122 in steps of 8 are the URL strings of fields 10 to 15, each
                // setting its bit from 0x80 to 0x1000.
                case 82:
                    this.spriteUrl_ = input.readString();
                    this.bitField0_ |= 128;
                    break;
                case 90:
                    this.recapUrl_ = input.readString();
                    this.bitField0_ |= 256;
                    break;
                case 98:
                    this.boxScoresUrl_ = input.readString();
                    this.bitField0_ |= 512;
                    break;
                case 106:
                    this.liveUpdateUrl_ = input.readString();
                    this.bitField0_ |= 1024;
                    break;
                case 114:
                    this.liveStreamUrl_ = input.readString();
                    this.bitField0_ |= 2048;
                    break;
                case 122:
                    this.previewUrl_ = input.readString();
                    this.bitField0_ |= 4096;
                    break;
                // Tag 130 is field 16 (16 << 3 = 128) with wire type 2. It is the first tag here
                // that needs two varint bytes.
                case 130:
                    this.ticketsUrl_ = input.readString();
                    this.bitField0_ |= 8192;
                    break;
                // Tag 138 is field 17, length-delimited. It merges into an existing
                // AuxiliaryMessage when one is already held.
                case 138:
                    if (this.oneboxData == null) {
                        this.oneboxData = new AuxiliaryMessageProto.AuxiliaryMessage();
                    }
                    input.readMessage(this.oneboxData);
                    break;
                // Tag 144 is field 18 as a varint. Only 0 and 1 are stored, and other values are
                // read and dropped.
                case 144:
                    value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                        this.source_ = value;
                        this.bitField0_ |= 16384;
                    }
                    break;
                case 154:
                    this.webSearchQuery_ = input.readString();
                    this.bitField0_ |= 32768;
                    break;
                case 162:
                    this.primaryKey_ = input.readString();
                    this.bitField0_ |= 65536;
                    break;
                case 170:
                    this.tournamentRound_ = input.readString();
                    this.bitField0_ |= 131072;
                    break;
                // Tag 176 is field 22 as a varint bool, setting bit 0x40000.
                case 176:
                    this.isNcaa_ = input.readBool();
                    this.bitField0_ |= 262144;
                    break;
                // Tag 186 is field 23, length-delimited, and merges into any ClickAction already
                // present.
                case 186:
                    if (this.clickAction == null) {
                        this.clickAction = new ClickActionProto.ClickAction();
                    }
                    input.readMessage(this.clickAction);
                    break;
                // Tag 194 is field 24, length-delimited, and merges into any CricketDetails
                // already present, so repeated occurrences combine field by field.
                case 194:
                    if (this.cricketDetails == null) {
                        this.cricketDetails = new CricketDetails();
                    }
                    input.readMessage(this.cricketDetails);
                    break;
                // Tag 200 is field 25 as a varint bool, using the highest presence bit, 0x80000.
                case 200:
                    this.hideScores_ = input.readBool();
                    this.bitField0_ |= 524288;
                    break;
                // Unrecognised tags, or known fields with an unexpected wire type, are kept by
                // storeUnknownField. When it returns false, the merge ends and the entry is
                // returned with whatever was read so far.
                default:
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
