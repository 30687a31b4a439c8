/*
 * Defines protocol-buffer nano message types nested under SidekickConfiguration, each holding a
 * few settings and converting them to and from the protocol-buffer wire format. Every message
 * follows the same cycle. The constructor calls clear to load defaults. mergeFrom reads tagged
 * fields from a CodedInputByteBufferNano and sets one presence bit per scalar field. writeTo emits
 * only the fields whose bit is set, and computeSerializedSize counts exactly those same fields.
 * Because the bit in bitField0_ decides what goes on the wire, a value equal to its default still
 * round-trips once it has been read. News nests a NotificationPolicy, tracked by nullness, and a
 * repeated list of ExcludedQuery children.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * As members of an interface, the nested classes here are implicitly public and static.
 */
public interface SidekickConfigurationProto {

    /**
     * Container for the nested message classes below; its own body declares no fields.
     */
    final class SidekickConfiguration extends ExtendableMessageNano<SidekickConfiguration> {

        /**
         * Settings message that uses wire fields 1, 2, 5, 6, 7 and 8: a nested NotificationPolicy,
         * an interest level, repeated ExcludedQuery entries and three boolean toggles.
         */
        public static final class News extends ExtendableMessageNano<News> {
            /**
             * Presence bits: 1 for interestLevel_, 2 for hyperlocalNewsNearWork_, 4 for
             * hyperlocalNewsNearHome_ and 8 for hyperlocalNewsNearCurrentLocation_. A set bit is
             * what makes writeTo and computeSerializedSize include the field.
             */
            private int bitField0_;
            /**
             * Present exactly when non-null, with no bit in bitField0_. mergeFrom reuses an
             * existing instance, so a second occurrence on the wire is read into the same object
             * instead of a fresh one.
             */
            public NotificationPolicy notificationPolicy;
            private int interestLevel_;
            /**
             * Public, so callers may reassign it, which is why every use checks for null and skips
             * null elements. clear resets it to the shared empty array rather than null.
             */
            public ExcludedQuery[] excludedQueries;
            private boolean hyperlocalNewsNearWork_;
            private boolean hyperlocalNewsNearHome_;
            private boolean hyperlocalNewsNearCurrentLocation_;

            public News() {
                clear();
            }

            /**
             * Resets every field to its default and clears all presence bits, so a freshly cleared
             * News writes no bytes even though the toggles hold true and interestLevel_ holds 1.
             * Setting cachedSize to -1 marks any cached size as stale so it is recomputed before
             * the next write. Returns this for chaining.
             */
            public News clear() {
                bitField0_ = 0;
                notificationPolicy = null;
                // Default seen while bit 1 is unset; it lies in the 0 to 2 range that mergeFrom
                // accepts.
                interestLevel_ = 1;
                excludedQueries = ExcludedQuery.emptyArray();
                hyperlocalNewsNearWork_ = true;
                hyperlocalNewsNearHome_ = true;
                hyperlocalNewsNearCurrentLocation_ = true;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Emits fields in ascending field-number order and must stay in step with
             * computeSerializedSize, which sizes exactly the same fields. Any field added to one
             * needs the same condition in the other. Unknown fields captured while parsing are
             * appended last by the superclass call.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (notificationPolicy != null) {
                    output.writeMessage(1, notificationPolicy);
                }
                if ((bitField0_ & 1) != 0) {
                    output.writeInt32(2, interestLevel_);
                }
                // Each non-null element is written as its own field-5 entry, so the list goes out
                // as repeated length-delimited messages rather than one block.
                if (excludedQueries != null && excludedQueries.length > 0) {
                    for (int i = 0; i < excludedQueries.length; i++) {
                        ExcludedQuery element = excludedQueries[i];
                        // Null slots are skipped rather than failing. An array of length 3 holding
                        // one null writes two entries and reads back with length 2.
                        if (element != null) {
                            output.writeMessage(5, element);
                        }
                    }
                }
                if ((bitField0_ & 2) != 0) {
                    output.writeBool(6, hyperlocalNewsNearWork_);
                }
                if ((bitField0_ & 4) != 0) {
                    output.writeBool(7, hyperlocalNewsNearHome_);
                }
                if ((bitField0_ & 8) != 0) {
                    output.writeBool(8, hyperlocalNewsNearCurrentLocation_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Starts from the superclass size, which covers the stored unknown fields, then
                // adds each field under the same presence test that writeTo uses.
                int size = super.computeSerializedSize();
                if (notificationPolicy != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, notificationPolicy);
                }
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, interestLevel_);
                }
                if (excludedQueries != null && excludedQueries.length > 0) {
                    for (int i = 0; i < excludedQueries.length; i++) {
                        ExcludedQuery element = excludedQueries[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                        }
                    }
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(6, hyperlocalNewsNearWork_);
                }
                if ((bitField0_ & 4) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(7, hyperlocalNewsNearHome_);
                }
                if ((bitField0_ & 8) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(8, hyperlocalNewsNearCurrentLocation_);
                }
                return size;
            }

            /**
             * Reads tags until tag 0, which marks the end of input, and merges each recognised
             * field into this object. Fields absent from the input keep their current values, and
             * excludedQueries entries are appended rather than replaced. Each tag is the field
             * number times 8 plus the wire type; for example, field 5 as a length-delimited
             * message gives 5 * 8 + 2 = 42.
             */
            public News mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                int i;
                int arrLength;
                // Every handled field ends its case with continue to read the next tag; the loop
                // exits only through the return below.
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        // Field 1 with wire type 2 (length-delimited): 1 * 8 + 2 = 10.
                        case 10: {
                            if (notificationPolicy == null) {
                                notificationPolicy = new NotificationPolicy();
                            }
                            input.readMessage(notificationPolicy);

                            continue;
                        }
                        // Field 2 as a varint: 2 * 8 + 0 = 16.
                        case 16: {
                            int value = input.readInt32();
                            // Only 0, 1 and 2 are stored and set bit 1. Any other value has
                            // already been consumed from the stream, so it is dropped and
                            // interestLevel_ keeps its prior value. For example, reading 7 into a
                            // cleared message leaves it at 1 with bit 1 still unset.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    interestLevel_ = value;
                                    bitField0_ |= 1;
                                    continue;
                            }

                            continue;
                        }
                        case 42: {
                            // Counts how many field-5 entries follow back to back from the current
                            // position, without consuming them, so the whole run can be added with
                            // a single array allocation.
                            arrLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            // excludedQueries is null only if a caller assigned null, in which
                            // case appending starts at index 0.
                            if (excludedQueries == null) {
                                i = 0;
                            } else {
                                i = excludedQueries.length;
                            }
                            // Worked case: with 2 existing entries and a run of 3, the new array
                            // has 5 slots. Slots 0 and 1 are copied, slots 2 and 3 are read in the
                            // loop, and slot 4 is read after it.
                            ExcludedQuery[] newArray = new ExcludedQuery[i + arrLength];
                            if (i != 0) {
                                System.arraycopy(excludedQueries, 0, newArray, 0, i);
                            }
                            // Between entries the loop reads and discards the next tag, which is
                            // the repeated tag 42 counted above. The last entry is read after the
                            // loop, so the tag that follows it is left for the main loop's
                            // readTag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new ExcludedQuery();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new ExcludedQuery();
                            input.readMessage(newArray[i]);
                            // The new array is assigned only after every entry has been read, so
                            // if a read throws, excludedQueries still holds the old array.
                            excludedQueries = newArray;

                            continue;
                        }
                        // Fields 6, 7 and 8 are varint booleans with tags 48, 56 and 64. Each read
                        // also sets its presence bit, so the value is written back out even when
                        // it equals the default true.
                        case 48: {
                            hyperlocalNewsNearWork_ = input.readBool();
                            bitField0_ |= 2;

                            continue;
                        }
                        case 56: {
                            hyperlocalNewsNearHome_ = input.readBool();
                            bitField0_ |= 4;

                            continue;
                        }
                        case 64: {
                            hyperlocalNewsNearCurrentLocation_ = input.readBool();
                            bitField0_ |= 8;

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }

            /**
             * Repeated child of News with a string in field 1 and a 64-bit integer in field 2.
             * Presence bit 1 covers query_ and bit 2 covers timestampSeconds_.
             */
            public static final class ExcludedQuery extends ExtendableMessageNano<ExcludedQuery> {
                /**
                 * Zero-length array shared by emptyArray. It is volatile so that a thread seeing
                 * it non-null also sees the fully built array.
                 */
                private static volatile ExcludedQuery[] _emptyArray;
                private int bitField0_;
                private String query_;
                private long timestampSeconds_;

                /**
                 * Creates the shared empty array lazily, using double-checked locking on
                 * InternalNano.LAZY_INIT_LOCK. The unlocked check keeps later calls cheap, and the
                 * second check inside the lock stops two racing threads from each creating an
                 * array. One instance can serve every cleared News because a zero-length array has
                 * no slots that could be written.
                 */
                public static ExcludedQuery[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new ExcludedQuery[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public ExcludedQuery() {
                    clear();
                }

                /**
                 * query_ starts as an empty string and timestampSeconds_ as 0. Neither is written
                 * until mergeFrom sets its bit.
                 */
                public ExcludedQuery clear() {
                    bitField0_ = 0;
                    query_ = "";
                    timestampSeconds_ = 0L;
                    unknownFieldData = null;
                    cachedSize = -1;
                    return this;
                }

                /**
                 * Writes field 1, then field 2, each only when its bit is set, then any unknown
                 * fields. computeSerializedSize below must test the same bits.
                 */
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    if ((bitField0_ & 1) != 0) {
                        output.writeString(1, query_);
                    }
                    if ((bitField0_ & 2) != 0) {
                        output.writeInt64(2, timestampSeconds_);
                    }
                    super.writeTo(output);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 1) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, query_);
                    }
                    if ((bitField0_ & 2) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(2, timestampSeconds_);
                    }
                    return size;
                }

                /**
                 * Reads tag 10 (field 1, a length-delimited string) and tag 16 (field 2, a varint)
                 * until tag 0. A later occurrence of either field overwrites the earlier value
                 * rather than adding to it.
                 */
                public ExcludedQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    int tag;
                    while (true) {
                        tag = input.readTag();
                        switch (tag) {
                            case 0: break;
                            case 10: {
                                query_ = input.readString();
                                bitField0_ |= 1;

                                continue;
                            }
                            case 16: {
                                timestampSeconds_ = input.readInt64();
                                bitField0_ |= 2;

                                continue;
                            }
                            default:
                                if (!storeUnknownField(input, tag)) break;
                        }

                        return this;
                    }
                }
            }
        }
        /**
         * Two boolean toggles in fields 1 and 2, both defaulting to true; bit 1 tracks the first
         * and bit 2 the second.
         */
        public static final class PhotoSpot extends ExtendableMessageNano<PhotoSpot> {
            private int bitField0_;
            private boolean showWhenAwayFromHomeWork_;
            private boolean showWhenTraveling_;

            public PhotoSpot() {
                clear();
            }

            /**
             * A cleared PhotoSpot holds true for both toggles but writes neither, because writeTo
             * keys on the bits rather than the values.
             */
            public PhotoSpot clear() {
                bitField0_ = 0;
                showWhenAwayFromHomeWork_ = true;
                showWhenTraveling_ = true;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeBool(1, showWhenAwayFromHomeWork_);
                }
                if ((bitField0_ & 2) != 0) {
                    output.writeBool(2, showWhenTraveling_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Each present boolean costs one tag byte plus one value byte, so a PhotoSpot with
                // both bits set sizes to 4 bytes plus any unknown fields.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, showWhenAwayFromHomeWork_);
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, showWhenTraveling_);
                }
                return size;
            }

            /**
             * Tag 8 is field 1 as a varint (1 * 8 + 0) and tag 16 is field 2. Each read sets its
             * bit, so the value, even the default true, is written back out.
             */
            public PhotoSpot mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            showWhenAwayFromHomeWork_ = input.readBool();
                            bitField0_ |= 1;

                            continue;
                        }
                        case 16: {
                            showWhenTraveling_ = input.readBool();
                            bitField0_ |= 2;

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }
        /**
         * Four settings: booleans in fields 1, 2 and 4 and a 64-bit integer in field 3. Presence
         * bits 1, 2, 4 and 8 follow field order.
         */
        public static final class UseGmailData extends ExtendableMessageNano<UseGmailData> {
            private int bitField0_;
            private boolean userActedOnCard_;
            private boolean useData_;
            private long optOutFirstShownTimestampSeconds_;
            private boolean showGmailCardSettings_;

            public UseGmailData() {
                clear();
            }

            /**
             * Defaults differ by field: useData_ starts true, the other booleans start false and
             * the integer starts at 0. None is written until mergeFrom sets its bit.
             */
            public UseGmailData clear() {
                bitField0_ = 0;
                userActedOnCard_ = false;
                useData_ = true;
                optOutFirstShownTimestampSeconds_ = 0L;
                showGmailCardSettings_ = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Fields are emitted in number order, 1 to 4. Field 3 uses int64 varint encoding, so a
             * negative value takes ten bytes on the wire.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeBool(1, userActedOnCard_);
                }
                if ((bitField0_ & 2) != 0) {
                    output.writeBool(2, useData_);
                }
                if ((bitField0_ & 4) != 0) {
                    output.writeInt64(3, optOutFirstShownTimestampSeconds_);
                }
                if ((bitField0_ & 8) != 0) {
                    output.writeBool(4, showGmailCardSettings_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // With all four bits set and field 3 holding 0, the size is 2 + 2 + 2 + 2 = 8
                // bytes, since a one-byte tag and a zero or boolean varint take one byte each.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, userActedOnCard_);
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, useData_);
                }
                if ((bitField0_ & 4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, optOutFirstShownTimestampSeconds_);
                }
                if ((bitField0_ & 8) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(4, showGmailCardSettings_);
                }
                return size;
            }

            /**
             * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints (field number times 8). The int64
             * read for tag 24 sets bit 4.
             */
            public UseGmailData mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            userActedOnCard_ = input.readBool();
                            bitField0_ |= 1;

                            continue;
                        }
                        case 16: {
                            useData_ = input.readBool();
                            bitField0_ |= 2;

                            continue;
                        }
                        case 24: {
                            optOutFirstShownTimestampSeconds_ = input.readInt64();
                            bitField0_ |= 4;

                            continue;
                        }
                        case 32: {
                            showGmailCardSettings_ = input.readBool();
                            bitField0_ |= 8;

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }
        /**
         * Two boolean toggles in fields 1 and 2, both defaulting to true, with presence bits 1 and
         * 2; the same layout as PhotoSpot.
         */
        public static final class Birthday extends ExtendableMessageNano<Birthday> {
            private int bitField0_;
            private boolean showFriend_;
            private boolean showOwn_;

            public Birthday() {
                clear();
            }

            public Birthday clear() {
                bitField0_ = 0;
                showFriend_ = true;
                showOwn_ = true;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeBool(1, showFriend_);
                }
                if ((bitField0_ & 2) != 0) {
                    output.writeBool(2, showOwn_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, showFriend_);
                }
                if ((bitField0_ & 2) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, showOwn_);
                }
                return size;
            }

            /**
             * Reads tag 8 into showFriend_ and tag 16 into showOwn_, setting bits 1 and 2. A
             * repeated tag overwrites the earlier value.
             */
            public Birthday mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            showFriend_ = input.readBool();
                            bitField0_ |= 1;

                            continue;
                        }
                        case 16: {
                            showOwn_ = input.readBool();
                            bitField0_ |= 2;

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }

        /**
         * A single interest level in field 1 that, like the one in News, accepts only 0 to 2 and
         * defaults to 1.
         */
        public static final class ResearchTopics extends ExtendableMessageNano<ResearchTopics> {
            private int bitField0_;
            private int interestLevel_;

            public ResearchTopics() {
                clear();
            }

            public ResearchTopics clear() {
                bitField0_ = 0;
                interestLevel_ = 1;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeInt32(1, interestLevel_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // The field-1 tag is one byte, and a value from 0 to 2 fits in one varint byte, so
                // a present level adds 2 bytes.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, interestLevel_);
                }
                return size;
            }

            public ResearchTopics mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            // Values outside 0 to 2 are read and then discarded, leaving
                            // interestLevel_ and bit 1 as they were. For example, reading 3 into a
                            // cleared message leaves it at 1, and writeTo then emits nothing for
                            // field 1.
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    interestLevel_ = value;
                                    bitField0_ |= 1;
                                    continue;
                            }

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }

        /**
         * One boolean in field 1, defaulting to false and tracked by bit 1.
         */
        public static final class LocationHistory extends ExtendableMessageNano<LocationHistory> {
            private int bitField0_;
            private boolean userActedOnActivitySummaryOptIn_;

            public LocationHistory() {
                clear();
            }

            public LocationHistory clear() {
                bitField0_ = 0;
                userActedOnActivitySummaryOptIn_ = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeBool(1, userActedOnActivitySummaryOptIn_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, userActedOnActivitySummaryOptIn_);
                }
                return size;
            }

            /**
             * Tag 8 is field 1 as a varint. Reading it sets bit 1, so even a false value is
             * written back out.
             */
            public LocationHistory mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            userActedOnActivitySummaryOptIn_ = input.readBool();
                            bitField0_ |= 1;

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }

        /**
         * A single notification setting in field 1 that accepts 0 to 2 and defaults to 2, with
         * presence bit 1; the same shape as EventReservations.
         */
        public static final class RestaurantReservations extends ExtendableMessageNano<RestaurantReservations> {
            private int bitField0_;
            private int notificationSetting_;

            public RestaurantReservations() {
                clear();
            }

            public RestaurantReservations clear() {
                bitField0_ = 0;
                // The default of 2 applies only while bit 1 is unset, and in that state nothing is
                // written for field 1.
                notificationSetting_ = 2;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeInt32(1, notificationSetting_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, notificationSetting_);
                }
                return size;
            }

            public RestaurantReservations mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            // Only 0, 1 or 2 is stored. Any other number is consumed and ignored,
                            // so the setting keeps its earlier value and its bit is unchanged.
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    notificationSetting_ = value;
                                    bitField0_ |= 1;
                                    continue;
                            }

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }

        /**
         * One setting in field 1 with range 0 to 2, default 2 and presence bit 1, matching
         * RestaurantReservations.
         */
        public static final class EventReservations extends ExtendableMessageNano<EventReservations> {
            private int bitField0_;
            private int notificationSetting_;

            public EventReservations() {
                clear();
            }

            public EventReservations clear() {
                bitField0_ = 0;
                notificationSetting_ = 2;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((bitField0_ & 1) != 0) {
                    output.writeInt32(1, notificationSetting_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // A present setting adds 2 bytes: a one-byte tag plus a one-byte varint for a
                // value from 0 to 2.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, notificationSetting_);
                }
                return size;
            }

            public EventReservations mergeFrom(CodedInputByteBufferNano input) throws IOException {
                int tag;
                while (true) {
                    tag = input.readTag();
                    switch (tag) {
                        case 0: break;
                        case 8: {
                            // Values outside 0 to 2 are dropped after being read. For example,
                            // reading 5 into a cleared message leaves notificationSetting_ at 2
                            // with bit 1 unset, so writeTo emits nothing for field 1.
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    notificationSetting_ = value;
                                    bitField0_ |= 1;
                                    continue;
                            }

                            continue;
                        }
                        default:
                            if (!storeUnknownField(input, tag)) break;
                    }

                    return this;
                }
            }
        }

    }
}
