/*
 * Defines protobuf-nano message classes for Sidekick user configuration, nested in an interface
 * that holds nothing but these classes: Weather card preferences, a notification setting per
 * source group, and a mask of show flags for each card. Each message keeps its optional scalars in
 * private fields and tracks which were present with has-bits packed into int words. clear()
 * installs defaults with every has-bit off, and mergeFrom() reads wire tags and sets a value and
 * its bit together. writeTo() and computeSerializedSize() emit only fields whose bit is set, so a
 * default reaches the wire only if it was parsed. Unknown tags are stored by the base class and
 * written again by super.writeTo().
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface SidekickConfigurationProto
{
    /**
     * Nested message containing user preferences for Sidekick.
     */
    public final static class SidekickConfiguration extends
            ExtendableMessageNano<SidekickConfiguration>
    {

        private int bitField0_;

        /**
         * User preferences for weather-related cards.
         */
        public final static class Weather extends ExtendableMessageNano<Weather>
        {

            /**
             * Has-bits for Weather's scalar fields, assigned out of field-number order: 0x1 is
             * notificationSetting_ (field 8), 0x2 is showAlways_ (field 7), 0x4 through 0x40 are
             * showMorning_ through showAtCurrentLocation_ (fields 2 to 6), and 0x80 is
             * showUpcomingTrips_ (field 9). notificationPolicy has no bit, because a non-null
             * reference is its presence marker.
             */
            private int bitField0_;

            /**
             * Whether to show weather at the user's home.
             */
            private boolean showAtHome_;

            /**
             * Whether to fetch and surface weather information given the
             * user's current location.
             */
            private boolean showAtCurrentLocation_;

            /**
             * Whether or not to show morning weather
             */
            private boolean showMorning_;

            /**
             * Whether or not to show evening weather
             */
            private boolean showEvening_;

            /**
             * Notification policy when the user receives a weather/commute
             * related card.
             */
            public NotificationPolicy notificationPolicy;

            /**
             * Whether to fetch and surface weather information at the users
             * place of work
             */
            private boolean showAtWork_;

            /**
             * Whether to always present weather information.
             */
            private boolean showAlways_;

            /**
             * Notification Settings for weather
             */
            private int notificationSetting_;

            /**
             * Whether to show weather cards for upcoming trips.
             */
            private boolean showUpcomingTrips_;

            public Weather()
            {
                // Delegates to clear() so a new instance gets the same defaults and invalid cached
                // size that a reset gives.
                clear();
            }

            public Weather clear()
            {
                // With every bit off, the defaults assigned below count as absent, so writeTo()
                // emits none of them.
                bitField0_ = 0;
                notificationPolicy = null;
                // The default of 1 matters because mergeFrom() leaves this field alone when it
                // reads an out-of-range setting. For example, a parsed 5 leaves 1 here and bit 0x1
                // clear.
                notificationSetting_ = 1;
                showAlways_ = true;
                showMorning_ = true;
                showEvening_ = true;
                // showAtHome_ and showAtWork_ are the only Weather flags that default to false.
                showAtHome_ = false;
                showAtWork_ = false;
                showAtCurrentLocation_ = true;
                showUpcomingTrips_ = true;
                // Drops unknown fields kept from an earlier mergeFrom(), so they are not written
                // out again after the reset.
                unknownFieldData = null;
                // -1 marks the serialized size as not yet computed, so the next size query
                // recounts it instead of reusing a stale value.
                cachedSize = -1;
                return this;
            }

            /**
             * Writes fields in ascending field-number order, each guarded by its has-bit rather
             * than by comparison with its default. A field parsed with a value equal to its
             * default, such as showMorning_ read as true, is therefore still written.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException
            {
                // The nested policy is written whenever it exists, even if it is empty;
                // writeMessage gives it a tag and a length prefix.
                if (notificationPolicy != null)
                {
                    output.writeMessage(1, notificationPolicy);
                }
                // The bit tested here is 0x4, not 0x1, because of the bit assignment described on
                // the bit field.
                if ((bitField0_ & 0x00000004) != 0)
                {
                    output.writeBool(2, showMorning_);
                }
                if ((bitField0_ & 0x00000008) != 0)
                {
                    output.writeBool(3, showEvening_);
                }
                if ((bitField0_ & 0x00000010) != 0)
                {
                    output.writeBool(4, showAtHome_);
                }
                if ((bitField0_ & 0x00000020) != 0)
                {
                    output.writeBool(5, showAtWork_);
                }
                if ((bitField0_ & 0x00000040) != 0)
                {
                    output.writeBool(6, showAtCurrentLocation_);
                }
                if ((bitField0_ & 0x00000002) != 0)
                {
                    output.writeBool(7, showAlways_);
                }
                // Field 8 is guarded by bit 0x1 and written as a varint; only 0, 1 or 2 ever get
                // past mergeFrom() with this bit set.
                if ((bitField0_ & 0x00000001) != 0)
                {
                    output.writeInt32(8, notificationSetting_);
                }
                if ((bitField0_ & 0x00000080) != 0)
                {
                    output.writeBool(9, showUpcomingTrips_);
                }
                // Appends the unknown fields and extensions kept by the base class after the known
                // fields.
                super.writeTo(output);
            }

            /**
             * Must test exactly the same conditions as writeTo(), because an enclosing message's
             * length prefix comes from this count. Every field here is numbered below 16, so each
             * present bool costs 2 bytes: a one-byte tag and a one-byte value. For example, with
             * only showMorning_ and showAlways_ set, the result is 4 plus the base class's bytes.
             */
            @Override
            protected int computeSerializedSize()
            {
                // Starts from the base size, which covers the stored unknown fields and
                // extensions.
                int size = super.computeSerializedSize();
                if (notificationPolicy != null)
                {
                    // Counts the nested message's tag, its length varint and its own serialized
                    // size.
                    size += CodedOutputByteBufferNano.computeMessageSize(1,
                            notificationPolicy);
                }
                if ((bitField0_ & 0x00000004) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(2,
                            showMorning_);
                }
                if ((bitField0_ & 0x00000008) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(3,
                            showEvening_);
                }
                if ((bitField0_ & 0x00000010) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(4,
                            showAtHome_);
                }
                if ((bitField0_ & 0x00000020) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(5,
                            showAtWork_);
                }
                if ((bitField0_ & 0x00000040) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(6,
                            showAtCurrentLocation_);
                }
                if ((bitField0_ & 0x00000002) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(7,
                            showAlways_);
                }
                if ((bitField0_ & 0x00000001) != 0)
                {
                    // The setting holds 1 from clear() or 0 to 2 from mergeFrom(), so its varint
                    // always takes one byte here.
                    size += CodedOutputByteBufferNano.computeInt32Size(8,
                            notificationSetting_);
                }
                if ((bitField0_ & 0x00000080) != 0)
                {
                    size += CodedOutputByteBufferNano.computeBoolSize(9,
                            showUpcomingTrips_);
                }
                return size;
            }

            /**
             * Reads tag and value pairs until the input ends or an end-group tag appears. It
             * merges into the current state instead of clearing first, so a scalar seen twice
             * keeps its last value. Each case label is the field number shifted left by three plus
             * the wire type: 16 is field 2 as a varint, and 10 is field 1 as a length-delimited
             * message.
             */
            @Override
            public Weather mergeFrom(CodedInputByteBufferNano input)
                    throws IOException
            {
                while (true)
                {
                    // Returns 0 at the end of the buffer or of the current length limit.
                    int tag = input.readTag();
                    switch (tag)
                    {
                    case 0:
                        // A normal end of input ends the parse with the merged state.
                        return this;
                    case 10:
                    {
                        // Reuses an existing policy, so repeated occurrences of field 1 merge into
                        // one object instead of replacing it.
                        if (notificationPolicy == null)
                        {
                            notificationPolicy = new NotificationPolicy();
                        }
                        // Parses a length-prefixed nested message into the object, limited to that
                        // length.
                        input.readMessage(notificationPolicy);
                        break;
                    }
                    case 16:
                    {
                        showMorning_ = input.readBool();
                        // Sets the has-bit together with the value, so writeTo() and
                        // computeSerializedSize() will include the field.
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 24:
                    {
                        showEvening_ = input.readBool();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 32:
                    {
                        showAtHome_ = input.readBool();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 40:
                    {
                        showAtWork_ = input.readBool();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 48:
                    {
                        showAtCurrentLocation_ = input.readBool();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 56:
                    {
                        showAlways_ = input.readBool();
                        // showAlways_ is field 7 but owns bit 0x2.
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 64:
                    {
                        // Unknown notification setting values are ignored.
                        int value = input.readInt32();
                        // A value other than 0, 1 or 2 changes neither the stored setting nor its
                        // bit, so an earlier parsed setting or the default of 1 survives.
                        switch (value)
                        {
                        case 0:
                        case 1:
                        case 2:
                        {
                            notificationSetting_ = value;
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        }
                        // Ends the tag case; the inner break only left the value switch.
                        break;
                    }
                    case 72:
                    {
                        showUpcomingTrips_ = input.readBool();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    default:
                    {
                        // The base class keeps an unrecognised field for later re-serialisation. A
                        // false return means an end-group tag was read, which ends this message.
                        if (!storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    }
                }
            }
        }

        /**
         * Source-specific policies (e.g, notification settings).
         */
        public final static class EntrySourceGroup extends
                ExtendableMessageNano<EntrySourceGroup>
        {

            /**
             * Only bit 0x1 is used, marking notification_ as present.
             */
            private int bitField0_;

            /**
             * Notification settings for the source group
             */
            private int notification_;

            public EntrySourceGroup()
            {
                // Delegates to clear() so construction and reset give the same state.
                clear();
            }

            public EntrySourceGroup clear()
            {
                bitField0_ = 0;
                // The default 1 is also one of the two values mergeFrom() accepts.
                notification_ = 1;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException
            {
                // Emitted only after a value has been parsed; the default alone produces no bytes.
                if ((bitField0_ & 0x00000001) != 0)
                {
                    output.writeInt32(1, notification_);
                }
                // Appends stored unknown fields and extensions after field 1.
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize()
            {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x00000001) != 0)
                {
                    // A present field 1 holding 1 or 2 costs 2 bytes: tag 8 and a one-byte varint.
                    size += CodedOutputByteBufferNano.computeInt32Size(1,
                            notification_);
                }
                return size;
            }

            /**
             * Uses the same loop as Weather.mergeFrom(); tag 8 is field 1 as a varint.
             */
            @Override
            public EntrySourceGroup mergeFrom(CodedInputByteBufferNano input)
                    throws IOException
            {
                while (true)
                {
                    int tag = input.readTag();
                    switch (tag)
                    {
                    case 0:
                        return this;
                    case 8:
                    {
                        // Unknown notification values are ignored.
                        int value = input.readInt32();
                        // Unlike Weather's setting, 0 is rejected here as well, so only 1 and 2
                        // are stored and flagged.
                        switch (value)
                        {
                        case 1:
                        case 2:
                        {
                            notification_ = value;
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        }
                        // Leaves the tag case; the earlier break only exited the value switch.
                        break;
                    }
                    default:
                    {
                        // Unrecognised fields are kept by the base class, and a false return on an
                        // end-group tag ends the parse.
                        if (!storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    }
                }
            }
        }

        /**
         * A list of individual settings indicating whether a card should show
         * or not.
         */
        public final static class ShowCardMask extends
                ExtendableMessageNano<ShowCardMask>
        {

            /**
             * Sixty-three flags need more than 32 has-bits, so presence spans two words. This word
             * holds 32 bits, weather_ at 0x1 through gmail_ at 0x80000000, and its bits follow
             * neither field numbers nor declaration order.
             */
            private int bitField0_;
            /**
             * Holds the remaining 31 bits, realEstate_ at 0x1 through
             * filterByCastableWhenCastDetected_ at 0x40000000.
             */
            private int bitField1_;

            /**
             * Until a has-bit is set, each flag holds the default from clear() and is not
             * serialized.
             */
            private boolean weather_;

            private boolean traffic_;

            private boolean nextMeeting_;

            private boolean travel_;

            private boolean travelCurrency_;

            private boolean travelHomeTime_;

            private boolean travelTranslate_;

            private boolean transit_;

            private boolean places_;

            private boolean sports_;

            private boolean publicAlerts_;

            private boolean movies_;

            private boolean stockQuotes_;

            private boolean travelAttractions_;

            private boolean news_;

            private boolean hyperlocalNews_;

            private boolean breakingNews_;

            private boolean personalizedNews_;

            private boolean photoSpot_;

            private boolean packageTracking_;

            private boolean restaurantReservations_;

            private boolean eventReservations_;

            private boolean hotelReservations_;

            private boolean flightReservations_;

            private boolean carRentalReservations_;

            private boolean birthday_;

            private boolean flight_;

            private boolean researchTopics_;

            private boolean events_;

            private boolean locationHistory_;

            private boolean barcodes_;

            private boolean gmail_;

            private boolean realEstate_;

            private boolean websiteUpdate_;

            private boolean reminders_;

            private boolean inferredEvents_;

            private boolean books_;

            private boolean albums_;

            private boolean videoGames_;

            private boolean tvEpisodes_;

            private boolean relevantWebsites_;

            private boolean lastTrainHome_;

            private boolean sharedLocation_;

            private boolean walletOffers_;

            private boolean walletLoyalty_;

            private boolean tvRecognition_;

            private boolean browseMode_;

            private boolean thingsToWatch_;

            private boolean thingsToWatchVod_;

            private boolean thingsToWatchTv_;

            private boolean appSuggestions_;

            private boolean contactSuggestions_;

            private boolean bills_;

            private boolean nearbyProduct_;

            private boolean trafficIncidents_;

            private boolean atAPlaceLookupMall_;

            private boolean vehicleParkedLocation_;

            private boolean transportations_;

            /**
             * Determine if personal bills (like utility bills) are shown.
             */
            private boolean personalBills_;

            private boolean friendLocationPhotos_;

            /**
             * Show reading mode.
             */
            private boolean readingMode_;

            private boolean fitnessSummary_;

            /**
             * Whether cards are filtered by castable when cast is detected.
             */
            private boolean filterByCastableWhenCastDetected_;

            public ShowCardMask()
            {
                // Delegates to clear() so every flag starts at its default with both has-bit words
                // empty.
                clear();
            }

            public ShowCardMask clear()
            {
                // Both words are zeroed, so none of the defaults assigned below is treated as
                // present or written.
                bitField0_ = 0;
                bitField1_ = 0;
                weather_ = true;
                traffic_ = true;
                nextMeeting_ = true;
                travel_ = true;
                travelCurrency_ = true;
                travelHomeTime_ = true;
                travelTranslate_ = true;
                flight_ = true;
                transit_ = true;
                places_ = true;
                sports_ = true;
                publicAlerts_ = true;
                movies_ = true;
                stockQuotes_ = true;
                travelAttractions_ = true;
                news_ = true;
                hyperlocalNews_ = true;
                breakingNews_ = true;
                personalizedNews_ = true;
                photoSpot_ = true;
                packageTracking_ = true;
                restaurantReservations_ = true;
                eventReservations_ = true;
                hotelReservations_ = true;
                flightReservations_ = true;
                carRentalReservations_ = true;
                birthday_ = true;
                researchTopics_ = true;
                events_ = true;
                locationHistory_ = true;
                barcodes_ = true;
                gmail_ = true;
                realEstate_ = true;
                websiteUpdate_ = true;
                reminders_ = true;
                inferredEvents_ = true;
                books_ = true;
                albums_ = true;
                videoGames_ = true;
                tvEpisodes_ = true;
                relevantWebsites_ = true;
                lastTrainHome_ = true;
                sharedLocation_ = true;
                walletOffers_ = true;
                walletLoyalty_ = true;
                tvRecognition_ = true;
                browseMode_ = true;
                thingsToWatch_ = true;
                thingsToWatchVod_ = true;
                thingsToWatchTv_ = true;
                appSuggestions_ = true;
                contactSuggestions_ = true;
                bills_ = true;
                nearbyProduct_ = true;
                trafficIncidents_ = true;
                atAPlaceLookupMall_ = true;
                vehicleParkedLocation_ = true;
                transportations_ = true;
                // personalBills_ is the only flag defaulting to false; every other card is shown
                // by default.
                personalBills_ = false;
                friendLocationPhotos_ = true;
                readingMode_ = true;
                fitnessSummary_ = true;
                filterByCastableWhenCastDetected_ = true;
                // Discards stored unknown fields so a reset message serializes only what is parsed
                // afterwards.
                unknownFieldData = null;
                // -1 invalidates the cached serialized size after the reset.
                cachedSize = -1;
                return this;
            }

            /**
             * Emits flags in ascending field-number order, 1 to 64 with 19 skipped, so the word
             * and bit tested jump around. For example, field 11 tests bitField0_ 0x8, and field 43
             * tests bitField0_ 0x02000000. Each block pairs a field number with one specific bit,
             * and that pairing must match the bit the reader sets for the same field.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException
            {
                if ((bitField0_ & 0x00000001) != 0)
                {
                    output.writeBool(1, weather_);
                }
                if ((bitField0_ & 0x00000002) != 0)
                {
                    output.writeBool(2, traffic_);
                }
                if ((bitField0_ & 0x00000004) != 0)
                {
                    output.writeBool(3, nextMeeting_);
                }
                if ((bitField0_ & 0x00000010) != 0)
                {
                    output.writeBool(4, travelCurrency_);
                }
                if ((bitField0_ & 0x00000020) != 0)
                {
                    output.writeBool(5, travelHomeTime_);
                }
                if ((bitField0_ & 0x00000040) != 0)
                {
                    output.writeBool(6, travelTranslate_);
                }
                if ((bitField0_ & 0x00000080) != 0)
                {
                    output.writeBool(7, flight_);
                }
                if ((bitField0_ & 0x00000100) != 0)
                {
                    output.writeBool(8, transit_);
                }
                if ((bitField0_ & 0x00000200) != 0)
                {
                    output.writeBool(9, places_);
                }
                if ((bitField0_ & 0x00000400) != 0)
                {
                    output.writeBool(10, sports_);
                }
                // travel_ owns bit 0x8 but is field 11, so it is written here by number rather
                // than beside its bit neighbours.
                if ((bitField0_ & 0x00000008) != 0)
                {
                    output.writeBool(11, travel_);
                }
                if ((bitField0_ & 0x00000800) != 0)
                {
                    output.writeBool(12, publicAlerts_);
                }
                if ((bitField0_ & 0x00001000) != 0)
                {
                    output.writeBool(13, movies_);
                }
                if ((bitField0_ & 0x00002000) != 0)
                {
                    output.writeBool(14, stockQuotes_);
                }
                if ((bitField0_ & 0x00004000) != 0)
                {
                    output.writeBool(15, travelAttractions_);
                }
                if ((bitField0_ & 0x00008000) != 0)
                {
                    // From field 16 upward, the tag (field number times 8) is at least 128 and
                    // needs two varint bytes. Each flag from here on therefore costs 3 bytes when
                    // present.
                    output.writeBool(16, news_);
                }
                // photoSpot_ is field 17 with bit 0x80000. Bits 0x10000 to 0x40000 belong to the
                // news flags written later as fields 48 to 50.
                if ((bitField0_ & 0x00080000) != 0)
                {
                    output.writeBool(17, photoSpot_);
                }
                if ((bitField0_ & 0x00100000) != 0)
                {
                    output.writeBool(18, packageTracking_);
                }
                // Field numbering jumps from 18 to 20 here; no flag uses 19.
                if ((bitField0_ & 0x00200000) != 0)
                {
                    output.writeBool(20, restaurantReservations_);
                }
                if ((bitField0_ & 0x00400000) != 0)
                {
                    output.writeBool(21, eventReservations_);
                }
                if ((bitField0_ & 0x00800000) != 0)
                {
                    output.writeBool(22, hotelReservations_);
                }
                if ((bitField0_ & 0x01000000) != 0)
                {
                    output.writeBool(23, flightReservations_);
                }
                // birthday_ uses 0x04000000 because 0x02000000 belongs to carRentalReservations_,
                // field 43.
                if ((bitField0_ & 0x04000000) != 0)
                {
                    output.writeBool(24, birthday_);
                }
                if ((bitField0_ & 0x08000000) != 0)
                {
                    output.writeBool(25, researchTopics_);
                }
                if ((bitField0_ & 0x10000000) != 0)
                {
                    output.writeBool(26, events_);
                }
                if ((bitField0_ & 0x20000000) != 0)
                {
                    output.writeBool(27, locationHistory_);
                }
                if ((bitField0_ & 0x40000000) != 0)
                {
                    output.writeBool(28, barcodes_);
                }
                // 0x80000000 is the int's sign bit. The test works because it compares with zero
                // for inequality rather than checking the value is positive.
                if ((bitField0_ & 0x80000000) != 0)
                {
                    output.writeBool(29, gmail_);
                }
                // From field 30 on, most flags take their bits from the second word.
                if ((bitField1_ & 0x00000001) != 0)
                {
                    output.writeBool(30, realEstate_);
                }
                if ((bitField1_ & 0x00000002) != 0)
                {
                    output.writeBool(31, websiteUpdate_);
                }
                if ((bitField1_ & 0x00000004) != 0)
                {
                    output.writeBool(32, reminders_);
                }
                // books_ is field 33 with bit 0x10. Bit 0x8 belongs to inferredEvents_, which is
                // written as field 51.
                if ((bitField1_ & 0x00000010) != 0)
                {
                    output.writeBool(33, books_);
                }
                if ((bitField1_ & 0x00000020) != 0)
                {
                    output.writeBool(34, albums_);
                }
                if ((bitField1_ & 0x00000040) != 0)
                {
                    output.writeBool(35, videoGames_);
                }
                if ((bitField1_ & 0x00000080) != 0)
                {
                    output.writeBool(36, tvEpisodes_);
                }
                if ((bitField1_ & 0x00000100) != 0)
                {
                    output.writeBool(37, relevantWebsites_);
                }
                if ((bitField1_ & 0x00000200) != 0)
                {
                    output.writeBool(38, lastTrainHome_);
                }
                if ((bitField1_ & 0x00000400) != 0)
                {
                    output.writeBool(39, sharedLocation_);
                }
                if ((bitField1_ & 0x00000800) != 0)
                {
                    output.writeBool(40, walletOffers_);
                }
                if ((bitField1_ & 0x00001000) != 0)
                {
                    output.writeBool(41, walletLoyalty_);
                }
                if ((bitField1_ & 0x00002000) != 0)
                {
                    output.writeBool(42, tvRecognition_);
                }
                // carRentalReservations_ is field 43, yet its bit lives in the first word at
                // 0x02000000.
                if ((bitField0_ & 0x02000000) != 0)
                {
                    output.writeBool(43, carRentalReservations_);
                }
                if ((bitField1_ & 0x00004000) != 0)
                {
                    output.writeBool(44, browseMode_);
                }
                if ((bitField1_ & 0x00008000) != 0)
                {
                    output.writeBool(45, thingsToWatch_);
                }
                // appSuggestions_ uses 0x40000 because 0x10000 and 0x20000 belong to the two
                // thingsToWatch variants written as fields 62 and 63.
                if ((bitField1_ & 0x00040000) != 0)
                {
                    output.writeBool(46, appSuggestions_);
                }
                if ((bitField1_ & 0x00080000) != 0)
                {
                    output.writeBool(47, contactSuggestions_);
                }
                // Fields 48 to 50 switch back to the first word, bits 0x10000 through 0x40000.
                if ((bitField0_ & 0x00010000) != 0)
                {
                    output.writeBool(48, hyperlocalNews_);
                }
                if ((bitField0_ & 0x00020000) != 0)
                {
                    output.writeBool(49, breakingNews_);
                }
                if ((bitField0_ & 0x00040000) != 0)
                {
                    output.writeBool(50, personalizedNews_);
                }
                // inferredEvents_ is field 51 but uses bitField1_ bit 0x8.
                if ((bitField1_ & 0x00000008) != 0)
                {
                    output.writeBool(51, inferredEvents_);
                }
                if ((bitField1_ & 0x00100000) != 0)
                {
                    output.writeBool(52, bills_);
                }
                if ((bitField1_ & 0x00200000) != 0)
                {
                    output.writeBool(53, nearbyProduct_);
                }
                if ((bitField1_ & 0x00400000) != 0)
                {
                    output.writeBool(54, trafficIncidents_);
                }
                if ((bitField1_ & 0x00800000) != 0)
                {
                    output.writeBool(55, atAPlaceLookupMall_);
                }
                if ((bitField1_ & 0x01000000) != 0)
                {
                    output.writeBool(56, vehicleParkedLocation_);
                }
                if ((bitField1_ & 0x02000000) != 0)
                {
                    output.writeBool(57, transportations_);
                }
                if ((bitField1_ & 0x04000000) != 0)
                {
                    output.writeBool(58, personalBills_);
                }
                if ((bitField1_ & 0x08000000) != 0)
                {
                    output.writeBool(59, friendLocationPhotos_);
                }
                if ((bitField1_ & 0x10000000) != 0)
                {
                    output.writeBool(60, readingMode_);
                }
                if ((bitField1_ & 0x20000000) != 0)
                {
                    output.writeBool(61, fitnessSummary_);
                }
                // thingsToWatchVod_ and thingsToWatchTv_ have bits next to thingsToWatch_, but
                // their field numbers are 62 and 63.
                if ((bitField1_ & 0x00010000) != 0)
                {
                    output.writeBool(62, thingsToWatchVod_);
                }
                if ((bitField1_ & 0x00020000) != 0)
                {
                    output.writeBool(63, thingsToWatchTv_);
                }
                if ((bitField1_ & 0x40000000) != 0)
                {
                    // Field 64 is the highest number here, and its tag, 512, still fits in two
                    // varint bytes.
                    output.writeBool(64, filterByCastableWhenCastDetected_);
                }
                // Appends stored unknown fields and extensions after all known flags.
                super.writeTo(output);
            }
        }
    }
}
