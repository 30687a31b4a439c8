/*
 * Defines a protocol buffer message, built on the nano runtime, that holds a user's card and
 * notification settings and writes them to a coded output buffer. Scalar and string settings are
 * written only when their bit in bitField0_ is set, while each nested message setting is written
 * only when its field is non-null. clear() sets the defaults and is called from the constructor.
 * writeTo emits the present fields in ascending field-number order, and computeSerializedSize adds
 * up the bytes for exactly the same fields under the same conditions, so the two methods must be
 * changed together.
 */
package com.google.geo.sidekick;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds no members of its own and serves only as the enclosing namespace for the nested message
 * class.
 */
public interface SidekickConfigurationProto {

  /**
   * Message class whose unknownFieldData and cachedSize come from ExtendableMessageNano, which is
   * why clear() resets them and both serialization methods finish by calling the superclass.
   */
  public static final class SidekickConfiguration
      extends ExtendableMessageNano<SidekickConfiguration> {

    /**
     * Fields ending in an underscore are written only when their presence bit is set, so a
     * non-default value with a clear bit is silently left out of the output.
     */
    private long lastModifiedTimeSeconds_;
    private int trafficQueryIntervalSeconds_;
    private String hashId_;
    private int trafficDelayActiveAlertThresholdMinutes_;
    private int distanceUnits_;
    private int travelMode_;
    private int otherTravelMode_;
    private int units_;
    private boolean nowCardsDisabled_;
    private String workLabel_;
    /**
     * Nested message fields carry no presence bit: null means absent, and any non-null instance is
     * written even if all of its own fields are empty.
     */
    public ShowCardMask showCardMask;
    private int notificationOverride_;
    public EntrySourceGroup publicAlertsGroup;
    public EntrySourceGroup ticketsGroup;
    public EntrySourceGroup heavyTrafficGroup;
    public EntrySourceGroup travelTimeGroup;
    public EntrySourceGroup defaultGroup;
    public EntrySourceGroup remindersGroup;
    public Weather weather;
    public Traffic traffic;
    public NextMeeting nextMeeting;
    public Flights flights;
    public TransitStations transitStations;
    public Places places;
    public Sports sports;
    public Translate translate;
    public Currency currency;
    public TravelClock travelClock;
    public PublicAlerts publicAlerts;
    public Movies movies;
    public StockQuotes stockQuotes;
    public News news;
    public PhotoSpot photoSpot;
    public UseGmailData useGmailData;
    public Birthday birthday;
    public ResearchTopics researchTopics;
    public LocationHistory locationHistory;
    public RestaurantReservations restaurantReservations;
    public EventReservations eventReservations;
    public TrafficCardSharing trafficCardSharing;
    public InternalApiClients internalApiClients;
    public WebsiteUpdate websiteUpdate;
    public TvLineup tvLineup;
    public TvVideoConfiguration tvVideoConfiguration;
    public VehicleParkedLocation vehicleParkedLocation;
    private int commuteTravelMode_;
    public NotificationPolicy cardNotificationPolicy;

    // Presence bits for the optional scalar and string fields.
    private int bitField0_;

    /**
     * Delegates to clear() so a new instance starts with the same defaults as a reset one.
     */
    public SidekickConfiguration() {
      clear();
    }

    /**
     * Restores every field to its default and returns this so calls can be chained, and it can be
     * used to reuse an instance.
     */
    public SidekickConfiguration clear() {
      // Clearing all presence bits first means the non-zero defaults set below, such as 300 or 1,
      // are not written until their bits are set again.
      bitField0_ = 0;
      hashId_ = "";
      // Defaults differ per field: the traffic query interval is 300, the alert threshold is 5,
      // and units_ and notificationOverride_ are 1, while the other scalars are 0, false or empty.
      trafficQueryIntervalSeconds_ = 300;
      trafficDelayActiveAlertThresholdMinutes_ = 5;
      lastModifiedTimeSeconds_ = 0L;
      travelMode_ = 0;
      commuteTravelMode_ = 0;
      otherTravelMode_ = 0;
      nowCardsDisabled_ = false;
      units_ = 1;
      distanceUnits_ = 0;
      workLabel_ = "";
      showCardMask = null;
      notificationOverride_ = 1;
      publicAlertsGroup = null;
      ticketsGroup = null;
      heavyTrafficGroup = null;
      travelTimeGroup = null;
      remindersGroup = null;
      defaultGroup = null;
      weather = null;
      traffic = null;
      nextMeeting = null;
      flights = null;
      transitStations = null;
      places = null;
      sports = null;
      translate = null;
      currency = null;
      travelClock = null;
      publicAlerts = null;
      movies = null;
      stockQuotes = null;
      news = null;
      photoSpot = null;
      useGmailData = null;
      birthday = null;
      researchTopics = null;
      locationHistory = null;
      restaurantReservations = null;
      eventReservations = null;
      trafficCardSharing = null;
      internalApiClients = null;
      websiteUpdate = null;
      tvLineup = null;
      tvVideoConfiguration = null;
      vehicleParkedLocation = null;
      cardNotificationPolicy = null;
      // Dropping unknownFieldData discards any unrecognized fields kept from earlier input, so a
      // cleared message writes none of them.
      unknownFieldData = null;
      // Setting the cached size to -1 marks it as not yet computed, so a stale size from before
      // the reset is never reused.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each presence mask tests one bit: 0x2 is the traffic query interval, 0x4 the delay
      // threshold, 0x8 the modification time and 0x10 travelMode_, all written as varint fields 1
      // to 4.
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(1, trafficQueryIntervalSeconds_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt32(2, trafficDelayActiveAlertThresholdMinutes_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(3, lastModifiedTimeSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(4, travelMode_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        output.writeInt32(5, units_);
      }
      // writeMessage writes the nested message with a length prefix, and that length comes from
      // the nested message's own size calculation.
      if (showCardMask != null) {
        output.writeMessage(6, showCardMask);
      }
      if (weather != null) {
        output.writeMessage(10, weather);
      }
      if (traffic != null) {
        output.writeMessage(11, traffic);
      }
      if (nextMeeting != null) {
        output.writeMessage(12, nextMeeting);
      }
      if (flights != null) {
        output.writeMessage(13, flights);
      }
      if (transitStations != null) {
        output.writeMessage(14, transitStations);
      }
      if (places != null) {
        output.writeMessage(15, places);
      }
      if (sports != null) {
        output.writeMessage(16, sports);
      }
      if (cardNotificationPolicy != null) {
        output.writeMessage(17, cardNotificationPolicy);
      }
      if (translate != null) {
        output.writeMessage(18, translate);
      }
      if (currency != null) {
        output.writeMessage(19, currency);
      }
      if (travelClock != null) {
        output.writeMessage(20, travelClock);
      }
      // When bit 0x400 is set, workLabel_ is written as field 21 even if it is the empty string,
      // because only the bit decides presence.
      if ((bitField0_ & 0x00000400) != 0) {
        output.writeString(21, workLabel_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeBool(24, nowCardsDisabled_);
      }
      if (publicAlerts != null) {
        output.writeMessage(26, publicAlerts);
      }
      if (movies != null) {
        output.writeMessage(27, movies);
      }
      if (stockQuotes != null) {
        output.writeMessage(28, stockQuotes);
      }
      if (news != null) {
        output.writeMessage(29, news);
      }
      if (photoSpot != null) {
        output.writeMessage(31, photoSpot);
      }
      if (useGmailData != null) {
        output.writeMessage(33, useGmailData);
      }
      if (birthday != null) {
        output.writeMessage(34, birthday);
      }
      // hashId_ uses presence bit 0x1 and is written between fields 34 and 36 to keep the output
      // in field-number order.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(35, hashId_);
      }
      if (researchTopics != null) {
        output.writeMessage(36, researchTopics);
      }
      if (locationHistory != null) {
        output.writeMessage(38, locationHistory);
      }
      if (restaurantReservations != null) {
        output.writeMessage(39, restaurantReservations);
      }
      if (eventReservations != null) {
        output.writeMessage(40, eventReservations);
      }
      // Bits 0x20 and 0x40 control commuteTravelMode_ and otherTravelMode_, fields 41 and 42. A
      // negative int32 is sign-extended and takes ten bytes on the wire.
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(41, commuteTravelMode_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt32(42, otherTravelMode_);
      }
      // notificationOverride_ defaults to 1 after clear(), but it is written only when bit 0x800
      // is set.
      if ((bitField0_ & 0x00000800) != 0) {
        output.writeInt32(43, notificationOverride_);
      }
      if (publicAlertsGroup != null) {
        output.writeMessage(44, publicAlertsGroup);
      }
      if (ticketsGroup != null) {
        output.writeMessage(45, ticketsGroup);
      }
      if (heavyTrafficGroup != null) {
        output.writeMessage(46, heavyTrafficGroup);
      }
      if (travelTimeGroup != null) {
        output.writeMessage(47, travelTimeGroup);
      }
      if (remindersGroup != null) {
        output.writeMessage(48, remindersGroup);
      }
      if (defaultGroup != null) {
        output.writeMessage(49, defaultGroup);
      }
      if (trafficCardSharing != null) {
        output.writeMessage(51, trafficCardSharing);
      }
      if (internalApiClients != null) {
        output.writeMessage(52, internalApiClients);
      }
      if (websiteUpdate != null) {
        output.writeMessage(53, websiteUpdate);
      }
      if (tvLineup != null) {
        output.writeMessage(54, tvLineup);
      }
      if (tvVideoConfiguration != null) {
        output.writeMessage(55, tvVideoConfiguration);
      }
      if (vehicleParkedLocation != null) {
        output.writeMessage(56, vehicleParkedLocation);
      }
      // distanceUnits_ is the highest field number, 57, with bit 0x200, so it comes last among the
      // known fields.
      if ((bitField0_ & 0x00000200) != 0) {
        output.writeInt32(57, distanceUnits_);
      }
      // The superclass writes any retained unknown or extension data after all the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000002) != 0) {
        // For example, with bit 0x2 set and the default of 300: the tag for field 1 is 8, which
        // takes one byte, and 300 as a varint takes two bytes, giving 3 bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(1, trafficQueryIntervalSeconds_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, trafficDelayActiveAlertThresholdMinutes_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        // An int64 of 0 for field 3 costs 2 bytes: one for tag 24 and one for the zero varint.
        // Larger timestamps need more varint bytes.
        size += CodedOutputByteBufferNano.computeInt64Size(3, lastModifiedTimeSeconds_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, travelMode_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, units_);
      }
      if (showCardMask != null) {
        // Message size includes the tag, the varint length prefix and the nested message's own
        // serialized size.
        size += CodedOutputByteBufferNano.computeMessageSize(6, showCardMask);
      }
      if (weather != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, weather);
      }
      if (traffic != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, traffic);
      }
      if (nextMeeting != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, nextMeeting);
      }
      if (flights != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, flights);
      }
      if (transitStations != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(14, transitStations);
      }
      if (places != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, places);
      }
      if (sports != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(16, sports);
      }
      if (cardNotificationPolicy != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(17, cardNotificationPolicy);
      }
      if (translate != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(18, translate);
      }
      if (currency != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(19, currency);
      }
      if (travelClock != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, travelClock);
      }
      if ((bitField0_ & 0x00000400) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(21, workLabel_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        // A bool for field 24 costs 3 bytes, because its tag 192 exceeds 127 and needs two varint
        // bytes, plus one byte for the value.
        size += CodedOutputByteBufferNano.computeBoolSize(24, nowCardsDisabled_);
      }
      if (publicAlerts != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(26, publicAlerts);
      }
      if (movies != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(27, movies);
      }
      if (stockQuotes != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(28, stockQuotes);
      }
      if (news != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(29, news);
      }
      if (photoSpot != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(31, photoSpot);
      }
      if (useGmailData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(33, useGmailData);
      }
      if (birthday != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(34, birthday);
      }
      if ((bitField0_ & 0x00000001) != 0) {
        // String size counts the tag, a varint length and the UTF-8 byte length, so "ab" for field
        // 35 costs 2 + 1 + 2 = 5 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(35, hashId_);
      }
      if (researchTopics != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(36, researchTopics);
      }
      if (locationHistory != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(38, locationHistory);
      }
      if (restaurantReservations != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(39, restaurantReservations);
      }
      if (eventReservations != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(40, eventReservations);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(41, commuteTravelMode_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(42, otherTravelMode_);
      }
      if ((bitField0_ & 0x00000800) != 0) {
        // This uses the same bit 0x800 test as writeTo, so a default of 1 that was never marked
        // present adds nothing.
        size += CodedOutputByteBufferNano.computeInt32Size(43, notificationOverride_);
      }
      if (publicAlertsGroup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(44, publicAlertsGroup);
      }
      if (ticketsGroup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(45, ticketsGroup);
      }
      if (heavyTrafficGroup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(46, heavyTrafficGroup);
      }
      if (travelTimeGroup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(47, travelTimeGroup);
      }
      if (remindersGroup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(48, remindersGroup);
      }
      if (defaultGroup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(49, defaultGroup);
      }
      if (trafficCardSharing != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(51, trafficCardSharing);
      }
      if (internalApiClients != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(52, internalApiClients);
      }
      if (websiteUpdate != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(53, websiteUpdate);
      }
      if (tvLineup != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(54, tvLineup);
      }
      if (tvVideoConfiguration != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(55, tvVideoConfiguration);
      }
      if (vehicleParkedLocation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(56, vehicleParkedLocation);
      }
      if ((bitField0_ & 0x00000200) != 0) {
        // Field 57 has tag 456, which needs two varint bytes, so even a zero value adds 3 bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(57, distanceUnits_);
      }
      // Returns the total without storing it. Caching the value in cachedSize is left to the
      // superclass's size accessor.
      return size;
    }

    /**
     * Merges rather than replaces: scalars take the last value seen, and a sub-message appearing
     * twice is read into the same instance, so its fields combine instead of the second copy
     * discarding the first.
     */
    @Override
    public SidekickConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Each tag packs the field number and wire type as number * 8 + type, so 8 is field 1 as a
        // varint and 50 is field 6 as a length-delimited message.
        int tag = input.readTag();
        switch (tag) {
          // readTag yields 0 at the end of the input, which ends the merge and returns this
          // message.
          case 0:
            return this;
          // Int32 reads set the value and then the presence bit; the order within the case does
          // not matter, but leaving out the bit would make the value look unset to the encoder.
          case 8:
            trafficQueryIntervalSeconds_ = input.readInt32();
            bitField0_ |= 2;
            break;
          case 16:
            trafficDelayActiveAlertThresholdMinutes_ = input.readInt32();
            bitField0_ |= 4;
            break;
          case 24:
            lastModifiedTimeSeconds_ = input.readInt64();
            bitField0_ |= 8;
            break;
          // Field 4 is an enum; only 0 to 3 are accepted, and any other number is read and then
          // dropped, neither stored nor kept as an unknown field, so the previous travelMode_ and
          // its bit stay as they were.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3: {
                travelMode_ = value;
                bitField0_ |= 16;
                break;
              }
            }
            break;
          }
          // Units accepts only 0 or 1; a value such as 2 leaves units_ and bit 256 untouched.
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1: {
                units_ = value;
                bitField0_ |= 256;
                break;
              }
            }
            break;
          }
          // Tag 50 is field 6 with wire type 2; readMessage reads a length prefix and merges that
          // many bytes into showCardMask.
          case 50:
            if (showCardMask == null) {
              showCardMask = new ShowCardMask();
            }
            input.readMessage(showCardMask);
            break;
          case 82:
            if (weather == null) {
              weather = new Weather();
            }
            input.readMessage(weather);
            break;
          case 90:
            if (traffic == null) {
              traffic = new Traffic();
            }
            input.readMessage(traffic);
            break;
          case 98:
            if (nextMeeting == null) {
              nextMeeting = new NextMeeting();
            }
            input.readMessage(nextMeeting);
            break;
          case 106:
            if (flights == null) {
              flights = new Flights();
            }
            input.readMessage(flights);
            break;
          case 114:
            if (transitStations == null) {
              transitStations = new TransitStations();
            }
            input.readMessage(transitStations);
            break;
          case 122:
            if (places == null) {
              places = new Places();
            }
            input.readMessage(places);
            break;
          case 130:
            if (sports == null) {
              sports = new Sports();
            }
            input.readMessage(sports);
            break;
          case 138:
            if (cardNotificationPolicy == null) {
              cardNotificationPolicy = new NotificationPolicy();
            }
            input.readMessage(cardNotificationPolicy);
            break;
          case 146:
            if (translate == null) {
              translate = new Translate();
            }
            input.readMessage(translate);
            break;
          case 154:
            if (currency == null) {
              currency = new Currency();
            }
            input.readMessage(currency);
            break;
          case 162:
            if (travelClock == null) {
              travelClock = new TravelClock();
            }
            input.readMessage(travelClock);
            break;
          // Tag 170 is field 21, length-delimited, decoded as a string; a later occurrence
          // overwrites the earlier one.
          case 170:
            workLabel_ = input.readString();
            bitField0_ |= 1024;
            break;
          // Tag 192 is field 24 as a varint, read as a boolean.
          case 192:
            nowCardsDisabled_ = input.readBool();
            bitField0_ |= 128;
            break;
          case 210:
            if (publicAlerts == null) {
              publicAlerts = new PublicAlerts();
            }
            input.readMessage(publicAlerts);
            break;
          case 218:
            if (movies == null) {
              movies = new Movies();
            }
            input.readMessage(movies);
            break;
          case 226:
            if (stockQuotes == null) {
              stockQuotes = new StockQuotes();
            }
            input.readMessage(stockQuotes);
            break;
          case 234:
            if (news == null) {
              news = new News();
            }
            input.readMessage(news);
            break;
          case 250:
            if (photoSpot == null) {
              photoSpot = new PhotoSpot();
            }
            input.readMessage(photoSpot);
            break;
          case 266:
            if (useGmailData == null) {
              useGmailData = new UseGmailData();
            }
            input.readMessage(useGmailData);
            break;
          case 274:
            if (birthday == null) {
              birthday = new Birthday();
            }
            input.readMessage(birthday);
            break;
          // Tag 282 is field 35, a string; it sets bit 1, the lowest, even though it is far down
          // the tag order.
          case 282:
            hashId_ = input.readString();
            bitField0_ |= 1;
            break;
          case 290:
            if (researchTopics == null) {
              researchTopics = new ResearchTopics();
            }
            input.readMessage(researchTopics);
            break;
          case 306:
            if (locationHistory == null) {
              locationHistory = new LocationHistory();
            }
            input.readMessage(locationHistory);
            break;
          case 314:
            if (restaurantReservations == null) {
              restaurantReservations = new RestaurantReservations();
            }
            input.readMessage(restaurantReservations);
            break;
          case 322:
            if (eventReservations == null) {
              eventReservations = new EventReservations();
            }
            input.readMessage(eventReservations);
            break;
          // Commute and other travel modes accept the same 0 to 3 range as travelMode_, each with
          // its own presence bit, 32 and 64.
          case 328: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3: {
                commuteTravelMode_ = value;
                bitField0_ |= 32;
                break;
              }
            }
            break;
          }
          case 336: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3: {
                otherTravelMode_ = value;
                bitField0_ |= 64;
                break;
              }
            }
            break;
          }
          // Unlike the other enums here, 0 is not accepted: only 1 or 2 set notificationOverride_,
          // so a 0 on the wire leaves the field and bit 2048 unset.
          case 344: {
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2: {
                notificationOverride_ = value;
                bitField0_ |= 2048;
                break;
              }
            }
            break;
          }
          // Tags 354 to 394 step by 8, one field number each, fields 44 to 49, all
          // length-delimited and each parsed into its own EntrySourceGroup.
          case 354:
            if (publicAlertsGroup == null) {
              publicAlertsGroup = new EntrySourceGroup();
            }
            input.readMessage(publicAlertsGroup);
            break;
          case 362:
            if (ticketsGroup == null) {
              ticketsGroup = new EntrySourceGroup();
            }
            input.readMessage(ticketsGroup);
            break;
          case 370:
            if (heavyTrafficGroup == null) {
              heavyTrafficGroup = new EntrySourceGroup();
            }
            input.readMessage(heavyTrafficGroup);
            break;
          case 378:
            if (travelTimeGroup == null) {
              travelTimeGroup = new EntrySourceGroup();
            }
            input.readMessage(travelTimeGroup);
            break;
          case 386:
            if (remindersGroup == null) {
              remindersGroup = new EntrySourceGroup();
            }
            input.readMessage(remindersGroup);
            break;
          case 394:
            if (defaultGroup == null) {
              defaultGroup = new EntrySourceGroup();
            }
            input.readMessage(defaultGroup);
            break;
          case 410:
            if (trafficCardSharing == null) {
              trafficCardSharing = new TrafficCardSharing();
            }
            input.readMessage(trafficCardSharing);
            break;
          case 418:
            if (internalApiClients == null) {
              internalApiClients = new InternalApiClients();
            }
            input.readMessage(internalApiClients);
            break;
          case 426:
            if (websiteUpdate == null) {
              websiteUpdate = new WebsiteUpdate();
            }
            input.readMessage(websiteUpdate);
            break;
          case 434:
            if (tvLineup == null) {
              tvLineup = new TvLineup();
            }
            input.readMessage(tvLineup);
            break;
          case 442:
            if (tvVideoConfiguration == null) {
              tvVideoConfiguration = new TvVideoConfiguration();
            }
            input.readMessage(tvVideoConfiguration);
            break;
          case 450:
            if (vehicleParkedLocation == null) {
              vehicleParkedLocation = new VehicleParkedLocation();
            }
            input.readMessage(vehicleParkedLocation);
            break;
          // Tag 456 is field 57 as a varint; distanceUnits accepts 0, 1 or 2.
          case 456: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2: {
                distanceUnits_ = value;
                bitField0_ |= 512;
                break;
              }
            }
            break;
          }
          // Unrecognised tags are handed to storeUnknownField, which keeps them so super.writeTo
          // can emit them again; when it reports false, parsing stops and returns what was read so
          // far.
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
          }
        }
      }
    }

    /**
     * Three optional booleans; a flag is written only when its bit shows it was read or set, not
     * when it merely differs from its default.
     */
    public static final class NotificationPolicy extends ExtendableMessageNano<NotificationPolicy> {
      private int bitField0_;
      private boolean showAlerts_ = false;
      /**
       * Defaults to true, unlike the other two flags; clear restores this same default.
       */
      private boolean showFirstTime_ = true;
      private boolean showAmbient_ = false;

      /**
       * The constructor runs clear so a new instance starts with no presence bits, no unknown
       * fields and no cached size.
       */
      public NotificationPolicy() {
        clear();
      }

      /**
       * Resets to the defaults and returns this so calls can be chained; after it, writeTo emits
       * only unknown data handled by the superclass, which clear has also dropped.
       */
      public NotificationPolicy clear() {
        bitField0_ = 0;
        showAlerts_ = false;
        showFirstTime_ = true;
        showAmbient_ = false;
        unknownFieldData = null;
        // A size of -1 marks the cached serialized size as stale, so it is recomputed on the next
        // request.
        cachedSize = -1;
        return this;
      }

      /**
       * Fields go out in field-number order, each only when its bit is set; for example bits 1 and
       * 4 set write fields 1 and 3 and skip showFirstTime_ even though it holds true.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) {
          output.writeBool(1, showAlerts_);
        }
        if ((bitField0_ & 2) != 0) {
          output.writeBool(2, showFirstTime_);
        }
        if ((bitField0_ & 4) != 0) {
          output.writeBool(3, showAmbient_);
        }
        // The superclass then appends any stored unknown fields after the known ones.
        super.writeTo(output);
      }

      /**
       * Must add exactly what writeTo writes, with the same bit tests, or a length prefix computed
       * from it would disagree with the bytes written.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 1) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(1, showAlerts_);
        }
        if ((bitField0_ & 2) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, showFirstTime_);
        }
        if ((bitField0_ & 4) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, showAmbient_);
        }
        return size;
      }

      /**
       * Tags 8, 16 and 24 are fields 1 to 3 as varints; each read sets the flag and its presence
       * bit.
       */
      @Override
      public NotificationPolicy mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              showAlerts_ = input.readBool();
              bitField0_ |= 1;
              break;
            case 16:
              showFirstTime_ = input.readBool();
              bitField0_ |= 2;
              break;
            case 24:
              showAmbient_ = input.readBool();
              bitField0_ |= 4;
              break;
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
            }
          }
        }
      }
    }

    /**
     * Two optional booleans, both defaulting to true, tracked by presence bits 1 and 2.
     */
    public static final class VehicleParkedLocation extends ExtendableMessageNano<VehicleParkedLocation> {
      private int bitField0_;
      private boolean showAtHome_ = true;
      private boolean showAtWork_ = true;

      public VehicleParkedLocation() {
        clear();
      }

      /**
       * Puts both flags back to true and clears presence, unknown data and the cached size.
       */
      public VehicleParkedLocation clear() {
        bitField0_ = 0;
        showAtHome_ = true;
        showAtWork_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes fields 1 and 2 only when their bits are set, then hands off to the superclass.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) {
          output.writeBool(1, showAtHome_);
        }
        if ((bitField0_ & 2) != 0) {
          output.writeBool(2, showAtWork_);
        }
        super.writeTo(output);
      }

      /**
       * Adds the same two conditional bool sizes that writeTo writes.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 1) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(1, showAtHome_);
        }
        if ((bitField0_ & 2) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, showAtWork_);
        }
        return size;
      }

      /**
       * Tags 8 and 16 are fields 1 and 2 as varints; any other tag goes to storeUnknownField.
       */
      @Override
      public VehicleParkedLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              showAtHome_ = input.readBool();
              bitField0_ |= 1;
              break;
            case 16:
              showAtWork_ = input.readBool();
              bitField0_ |= 2;
              break;
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
            }
          }
        }
      }
    }

    /**
     * Holds an optional TvLineup and a repeated list of VodProvider entries; it has no presence
     * bits, since null and array length show what is set.
     */
    public static final class TvVideoConfiguration extends ExtendableMessageNano<TvVideoConfiguration> {
      public TvLineup tvLineup = null;
      /**
       * Starts as the shared zero-length array rather than null, so loops over it need no null
       * check, though writeTo still guards against null.
       */
      public VodProvider vodProvider[] = VodProvider.emptyArray();

      public TvVideoConfiguration() {
        clear();
      }

      /**
       * Drops the lineup and resets the list to the shared empty array instead of allocating a new
       * one.
       */
      public TvVideoConfiguration clear() {
        tvLineup = null;
        vodProvider = VodProvider.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes the lineup as field 1, then each non-null provider as its own field 2 entry; null
       * slots are skipped, not written as empty messages.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (tvLineup != null) {
          output.writeMessage(1, tvLineup);
        }
        if (vodProvider != null && vodProvider.length > 0) {
          for (int i = 0; i < vodProvider.length; i++) {
            VodProvider element = vodProvider[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo, skipping the same null elements so the size matches the bytes written.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (tvLineup != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, tvLineup);
        }
        if (vodProvider != null && vodProvider.length > 0) {
          for (int i = 0; i < vodProvider.length; i++) {
            VodProvider element = vodProvider[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
          }
        }
        return size;
      }

      /**
       * Providers read here are appended to any already in the array, never replacing them.
       */
      @Override
      public TvVideoConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              if (tvLineup == null) {
                tvLineup = new TvLineup();
              }
              input.readMessage(tvLineup);
              break;
            // getRepeatedFieldArrayLength counts how many tag-18 entries follow in a row, so the
            // array grows once per run rather than once per element.
            case 18:
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              // i starts at the current length, so new entries go after existing ones; with 2
              // already present and a run of 3, newArray has 5 slots, slots 0 and 1 are copied and
              // 2 to 4 are parsed.
              int i = vodProvider == null ? 0 : vodProvider.length;
              VodProvider newArray[] = new VodProvider[i + arrayLength];
              if (i != 0) {
                System.arraycopy(vodProvider, 0, newArray, 0, i);
              }
              // Every element except the last is followed by readTag to consume the tag of the
              // next element in the run.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new VodProvider();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // The last element is read without a following readTag, because the outer loop reads
              // the next tag itself; reading it here would skip a field.
              newArray[i] = new VodProvider();
              input.readMessage(newArray[i]);
              // The grown array replaces the field only after all reads have finished.
              vodProvider = newArray;
              break;
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
            }
          }
        }
      }

      /**
       * One video provider entry: an enum-valued provider number and a string identifier, each
       * with its own presence bit.
       */
      public static final class VodProvider extends ExtendableMessageNano<VodProvider> {
        private int bitField0_;
        /**
         * Defaults to 1, the lowest value mergeFrom accepts.
         */
        private int provider_ = 1;
        private String providerId_ = "";

        public VodProvider() {
          clear();
        }

        /**
         * Returns one shared zero-length array, created on first use; checking the field both
         * outside and inside the lock means the lock is taken only until it exists.
         */
        public static VodProvider[] emptyArray() {
          if (_emptyArray == null) {
            // Locks on the library's shared lazy-init lock, so two threads never create separate
            // instances.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new VodProvider[0];
              }
            }
          }
          return _emptyArray;
        }

        /**
         * Restores provider_ to 1 and providerId_ to the empty string, and clears presence bits,
         * unknown data and the cached size.
         */
        public VodProvider clear() {
          bitField0_ = 0;
          provider_ = 1;
          providerId_ = "";
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes provider as an int32 field 1 and the id as a string field 2, each only when its
         * bit is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          if ((bitField0_ & 1) != 0) {
            output.writeInt32(1, provider_);
          }
          if ((bitField0_ & 2) != 0) {
            output.writeString(2, providerId_);
          }
          super.writeTo(output);
        }

        /**
         * Adds the int32 and string sizes under the same bit tests that writeTo uses.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, provider_);
          }
          if ((bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, providerId_);
          }
          return size;
        }

        @Override
        public VodProvider mergeFrom(CodedInputByteBufferNano input) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              // Tag 8 is field 1; only values 1 to 11 are kept, so a 0 or a 12 is read and
              // discarded, leaving provider_ and bit 1 as they were.
              case 8:
                int value = input.readInt32();
                switch (value) {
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
                  case 11: {
                    provider_ = value;
                    bitField0_ |= 1;
                    break;
                  }
                }
                break;
              // Tag 18 is field 2, a string; a repeated occurrence overwrites the previous id.
              case 18:
                providerId_ = input.readString();
                bitField0_ |= 2;
                break;
              default: {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
              }
            }
          }
        }

        /**
         * Volatile so the double-checked lazy initialisation in emptyArray publishes the array
         * fully built to every thread.
         */
        private static volatile VodProvider[] _emptyArray;
      }
    }

    /**
     * Sharing settings: a repeated contact list in field 1 plus three optional booleans in fields
     * 3, 4 and 5, whose presence is tracked in bits 0x1, 0x2 and 0x4 of bitField0_.
     */
    public static final class TrafficCardSharing
        extends ExtendableMessageNano<TrafficCardSharing> {

      /**
       * One contact entry. Scalar fields 1, 2, 3, 6 and 7 record presence in bitField0_ bits 0x01,
       * 0x02, 0x04, 0x08 and 0x10 respectively. The two sub-messages in fields 4 and 5 count as
       * present exactly when their public references are non-null.
       */
      public static final class LocationSharingContact
          extends ExtendableMessageNano<LocationSharingContact> {

        /**
         * Shared zero-length array used as the default for repeated fields of this type; it has no
         * slots, so every instance can hold it without altering it. It is created lazily with
         * double-checked locking, and volatile makes a thread that skips the lock see the fully
         * built array.
         */
        private static volatile LocationSharingContact[] _emptyArray;
        public static LocationSharingContact[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new LocationSharingContact[0];
              }
            }
          }
          return _emptyArray;
        }

        /**
         * Presence bits for the scalar fields: a value equal to its default is still written if
         * its bit is set, and a non-default value is skipped if its bit is clear.
         */
        private int bitField0_;
        // optional int64 obfuscated_gaia_id = 1;
        private long obfuscatedGaiaId_;
        // optional bool hide = 2;
        private boolean hide_;
        // optional string name = 3;
        private String name_;
        // optional Photo profile_photo = 4;
        public PhotoProto.Photo profilePhoto;
        // optional Location location = 5;
        public LocationProto.Location location;
        // optional int64 location_last_update_timestamp_seconds = 6;
        private long locationLastUpdateTimestampSeconds_;
        // optional enum gender = 7;
        private int gender_;

        /**
         * Delegates to clear() so a fresh instance and a reused one start from the same state.
         */
        public LocationSharingContact() {
          clear();
        }

        /**
         * Resets every field to its default and clears all presence bits, so writeTo emits nothing
         * for scalars until mergeFrom sets them again; returns this so calls can be chained.
         */
        public LocationSharingContact clear() {
          bitField0_ = 0;
          obfuscatedGaiaId_ = 0L;
          hide_ = false;
          name_ = "";
          profilePhoto = null;
          location = null;
          locationLastUpdateTimestampSeconds_ = 0L;
          gender_ = 0;
          // Drops unknown fields kept from earlier parsing; -1 in cachedSize marks the size as not
          // yet computed, so it is recalculated after the reset.
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields in ascending field-number order, each guarded by the same test used in
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt64(1, obfuscatedGaiaId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, hide_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, name_);
          }
          // Sub-messages have no presence bit, so a non-null reference alone causes the field to
          // be written, even if the nested message is itself empty.
          if (profilePhoto != null) {
            output.writeMessage(4, profilePhoto);
          }
          if (location != null) {
            output.writeMessage(5, location);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt64(6, locationLastUpdateTimestampSeconds_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeInt32(7, gender_);
          }
          // Appends the unknown fields retained by storeUnknownField after the known ones.
          super.writeTo(output);
        }

        /**
         * Sums the encoded size of each present field on top of the unknown-field size from the
         * superclass. The conditions mirror writeTo one for one. If they drifted, the length
         * prefix the library writes when this message is nested would disagree with the bytes
         * actually emitted.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt64Size(1, obfuscatedGaiaId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(2, hide_);
          }
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputByteBufferNano
              .computeStringSize(3, name_);
          }
          if (profilePhoto != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(4, profilePhoto);
          }
          if (location != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(5, location);
          }
          if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputByteBufferNano
              .computeInt64Size(6, locationLastUpdateTimestampSeconds_);
          }
          if ((bitField0_ & 0x00000010) == 0x00000010) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(7, gender_);
          }
          return size;
        }

        /**
         * Reads tags until the input ends or an end-group tag appears, and dispatches on each one.
         * A tag is the field number shifted left three bits, ORed with the wire type. For example,
         * 26 = (3 << 3) | 2 is the length-delimited string in field 3, and 56 = (7 << 3) | 0 is
         * the varint in field 7. A later occurrence of a scalar overwrites an earlier one.
         */
        @Override
        public LocationSharingContact mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is exhausted, which ends the merge normally.
              case 0:
                return this;
              default: {
                // Unknown tags are kept for re-serialization; a false return, as for an end-group
                // tag, stops parsing at this level.
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
              case 8: {
                obfuscatedGaiaId_ = input.readInt64();
                // The bit is set only after the read returns, so it marks only values actually
                // taken from the input.
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                hide_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                name_ = input.readString();
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                // An existing sub-message is reused, so a second occurrence of field 4 merges into
                // the first rather than replacing it.
                if (profilePhoto == null) {
                  profilePhoto = new PhotoProto.Photo();
                }
                input.readMessage(profilePhoto);
                break;
              }
              case 42: {
                if (location == null) {
                  location = new LocationProto.Location();
                }
                input.readMessage(location);
                break;
              }
              case 48: {
                locationLastUpdateTimestampSeconds_ = input.readInt64();
                bitField0_ |= 0x00000008;
                break;
              }
              // Enum field: only 0, 1 or 2 are accepted, and the varint has already been consumed
              // when it is checked. Any other number, say 5, is dropped without touching gender_
              // or its presence bit, and it is not kept among the unknown fields either.
              case 56: {
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                    gender_ = value;
                    bitField0_ |= 0x00000010;
                    break;
                }
                break;
              }
            }
          }
        }
      }

      private int bitField0_;
      // repeated LocationSharingContact location_sharing_contact = 1;
      public LocationSharingContact[] locationSharingContact;
      // optional bool share_commute = 3;
      private boolean shareCommute_;
      // optional bool user_prompted_to_share_commute = 4;
      private boolean userPromptedToShareCommute_;
      // optional bool share_location = 5;
      private boolean shareLocation_;

      public TrafficCardSharing() {
        clear();
      }

      public TrafficCardSharing clear() {
        bitField0_ = 0;
        // The shared empty array keeps the field non-null after a reset without allocating;
        // mergeFrom always copies into a new array rather than writing into this one.
        locationSharingContact = LocationSharingContact.emptyArray();
        shareCommute_ = false;
        userPromptedToShareCommute_ = false;
        shareLocation_ = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Each element is written as its own field-1 entry. Null slots are skipped, and
        // computeSerializedSize makes the same skip, so both agree.
        if (locationSharingContact != null && locationSharingContact.length > 0) {
          for (int i = 0; i < locationSharingContact.length; i++) {
            LocationSharingContact element = locationSharingContact[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeBool(3, shareCommute_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(4, userPromptedToShareCommute_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(5, shareLocation_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Adds one length-prefixed entry per non-null contact, then the booleans whose bits are
        // set, matching writeTo's choices exactly.
        int size = super.computeSerializedSize();
        if (locationSharingContact != null && locationSharingContact.length > 0) {
          for (int i = 0; i < locationSharingContact.length; i++) {
            LocationSharingContact element = locationSharingContact[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(1, element);
            }
          }
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, shareCommute_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(4, userPromptedToShareCommute_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(5, shareLocation_);
        }
        return size;
      }

      /**
       * Same tag loop as the contact message; tags 24, 32 and 40 are the varint booleans for
       * fields 3, 4 and 5.
       */
      @Override
      public TrafficCardSharing mergeFrom(
              CodedInputByteBufferNano input)
          throws java.io.IOException {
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
              // Counts how many consecutive field-1 entries start here, including the one whose
              // tag was just read, without consuming input. This lets the array grow once per run
              // instead of once per element.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // Existing elements are kept, so separate runs of field 1 append to each other. For
              // example, 2 existing contacts and a run of 3 give a 5-slot array: slots 0 and 1 are
              // copied, and slots 2 to 4 are parsed.
              int i = locationSharingContact == null ? 0 : locationSharingContact.length;
              LocationSharingContact newArray[] = new LocationSharingContact[i + arrayLength];
              if (i != 0) {
                System.arraycopy(locationSharingContact, 0, newArray, 0, i);
              }
              // Every element but the last is followed by readTag, which consumes the next field-1
              // tag that the count above guaranteed is there. In the 5-slot example, slots 2 and 3
              // are read here.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LocationSharingContact();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LocationSharingContact();
              // Reading the final element without consuming a tag leaves the outer loop's readTag
              // to see whatever field follows the run.
              input.readMessage(newArray[i]);
              locationSharingContact = newArray;
              break;
            }
            case 24: {
              shareCommute_ = input.readBool();
              bitField0_ |= 0x00000001;
              break;
            }
            case 32: {
              userPromptedToShareCommute_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            case 40: {
              shareLocation_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }
    }

    /**
     * Holds a repeated list of site entries in field 1; it keeps no presence bits because its only
     * field is an array.
     */
    public static final class WebsiteUpdate
        extends ExtendableMessageNano<WebsiteUpdate> {

      /**
       * Site entry with a string in field 1 and a boolean in field 2, whose presence is tracked by
       * bits 0x1 and 0x2.
       */
      public static final class WebsiteInterest
          extends ExtendableMessageNano<WebsiteInterest> {

        /**
         * Same lazily created shared empty array as in the contact class, used as the default for
         * the site list.
         */
        private static volatile WebsiteInterest[] _emptyArray;
        public static WebsiteInterest[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new WebsiteInterest[0];
              }
            }
          }
          return _emptyArray;
        }

        private int bitField0_;
        // optional string url = 1;
        private String url_;
        // optional bool wants_updates = 2;
        private boolean wantsUpdates_;

        public WebsiteInterest() {
          clear();
        }

        /**
         * Resets url_ to the empty string and clears both bits, so neither field is written until
         * it is parsed again; an empty string with its bit set is still written as a zero-length
         * field.
         */
        public WebsiteInterest clear() {
          bitField0_ = 0;
          url_ = "";
          wantsUpdates_ = false;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, url_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, wantsUpdates_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeStringSize(1, url_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(2, wantsUpdates_);
          }
          return size;
        }

        /**
         * Tag 10 is field 1 length-delimited ((1 << 3) | 2), and tag 16 is field 2 as a varint ((2
         * << 3) | 0).
         */
        @Override
        public WebsiteInterest mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                url_ = input.readString();
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                wantsUpdates_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        }
      }

      // repeated WebsiteInterest site = 1;
      public WebsiteInterest[] site;

      /**
       * Calls clear() so site starts as the shared empty array rather than null.
       */
      public WebsiteUpdate() {
        clear();
      }

      public WebsiteUpdate clear() {
        site = WebsiteInterest.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // The null check covers callers that assign null to the public array directly; null
        // elements are skipped one by one.
        if (site != null && site.length > 0) {
          for (int i = 0; i < site.length; i++) {
            WebsiteInterest element = site[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (site != null && site.length > 0) {
          for (int i = 0; i < site.length; i++) {
            WebsiteInterest element = site[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(1, element);
            }
          }
        }
        return size;
      }

      /**
       * Only field 1 is recognised; every other tag goes to the unknown-field store.
       */
      @Override
      public WebsiteUpdate mergeFrom(
              CodedInputByteBufferNano input)
          throws java.io.IOException {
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
              // Same grow-and-append scheme as the contact list: one allocation per run of
              // consecutive field-1 entries, with existing entries copied first.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = site == null ? 0 : site.length;
              WebsiteInterest newArray[] = new WebsiteInterest[i + arrayLength];
              if (i != 0) {
                System.arraycopy(site, 0, newArray, 0, i);
              }
              // readTag after each element but the last consumes the following field-1 tag, so the
              // next readMessage starts on the payload.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new WebsiteInterest();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new WebsiteInterest();
              input.readMessage(newArray[i]);
              site = newArray;
              break;
            }
          }
        }
      }
    }

    /**
     * Wraps a repeated list of per-client settings in field 1.
     */
    public static final class InternalApiClients
        extends ExtendableMessageNano<InternalApiClients> {

      /**
       * A client number (field 1, int32) with an on flag (field 2, bool), whose presence is
       * tracked in bits 0x1 and 0x2.
       */
      public static final class ClientSetting
          extends ExtendableMessageNano<ClientSetting> {

        private static volatile ClientSetting[] _emptyArray;
        public static ClientSetting[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new ClientSetting[0];
              }
            }
          }
          return _emptyArray;
        }

        private int bitField0_;
        // optional int32 client_id = 1;
        private int clientId_;
        // optional bool on = 2;
        private boolean on_;

        public ClientSetting() {
          clear();
        }

        /**
         * Zero and false are only defaults; with both bits cleared, writeTo emits neither field.
         */
        public ClientSetting clear() {
          bitField0_ = 0;
          clientId_ = 0;
          on_ = false;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, clientId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBool(2, on_);
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(1, clientId_);
          }
          if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputByteBufferNano
              .computeBoolSize(2, on_);
          }
          return size;
        }

        /**
         * Tag 8 is the int32 in field 1 and tag 16 is the bool in field 2, both varints; a
         * repeated tag overwrites the earlier value and leaves the bit set.
         */
        @Override
        public ClientSetting mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                clientId_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                on_ = input.readBool();
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        }
      }

      // repeated ClientSetting client_setting = 1;
      public ClientSetting[] clientSetting;

      public InternalApiClients() {
        clear();
      }

      public InternalApiClients clear() {
        // Defaults to the shared empty array, so writeTo's length test skips the field without a
        // null dereference.
        clientSetting = ClientSetting.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (clientSetting != null && clientSetting.length > 0) {
          for (int i = 0; i < clientSetting.length; i++) {
            ClientSetting element = clientSetting[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each non-null setting adds its tag, a length varint and its own computed size; null
        // slots add nothing, as in writeTo.
        if (clientSetting != null && clientSetting.length > 0) {
          for (int i = 0; i < clientSetting.length; i++) {
            ClientSetting element = clientSetting[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(1, element);
            }
          }
        }
        return size;
      }

      @Override
      public InternalApiClients mergeFrom(
              CodedInputByteBufferNano input)
          throws java.io.IOException {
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
              // The array is sized by counting the run of tag 10 ahead, then the new settings are
              // appended after any held from an earlier run.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = clientSetting == null ? 0 : clientSetting.length;
              ClientSetting newArray[] = new ClientSetting[i + arrayLength];
              if (i != 0) {
                System.arraycopy(clientSetting, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ClientSetting();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ClientSetting();
              input.readMessage(newArray[i]);
              clientSetting = newArray;
              break;
            }
          }
        }
      }
    }

    /**
     * Three optional strings in fields 1 to 3, with presence bits 0x1, 0x2 and 0x4.
     */
    public static final class TvLineup extends
        ExtendableMessageNano<TvLineup> {

      private int bitField0_;
      // optional string display_string = 1;
      private String displayString_;
      // optional string lineup_id = 2;
      private String lineupId_;
      // optional string zipcode = 3;
      private String zipcode_;

      public TvLineup() {
        clear();
      }

      /**
       * Each string defaults to the empty string, and clearing the bits means none of them is
       * written until parsed or set again.
       */
      public TvLineup clear() {
        bitField0_ = 0;
        displayString_ = "";
        lineupId_ = "";
        zipcode_ = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits each string whose bit is set, in field order, followed by the retained unknown
       * fields.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeString(1, displayString_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeString(2, lineupId_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeString(3, zipcode_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeStringSize(1, displayString_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeStringSize(2, lineupId_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeStringSize(3, zipcode_);
        }
        return size;
      }

      /**
       * Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, each read as a length-delimited
       * string.
       */
      @Override
      public TvLineup mergeFrom(
              CodedInputByteBufferNano input)
          throws java.io.IOException {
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
              displayString_ = input.readString();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              lineupId_ = input.readString();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              zipcode_ = input.readString();
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      }
    }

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
                            continue;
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
                                continue;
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
                            continue;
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
                            continue;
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
                            continue;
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
                            continue;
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
                            continue;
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
                            continue;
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
                            continue;
                    }

                    return this;
                }
            }
        }

    /**
     * Message with the notification policy, six boolean display flags and a repeated list of
     * StockData entries written as field 7.
     */
    public static final class StockQuotes extends
        com.google.protobuf.nano.ExtendableMessageNano<StockQuotes> {
      /**
       * Presence bits: bit 0 showAlways_ (field 2), bit 1 showWhenMarketIsOpen_ (3), bit 2
       * showInTheMorningsAndEvenings_ (4), bit 3 the percent-change flag (5), bit 4 the earnings
       * flag (6), bit 5 showOnlyWhenRelevant_ (8). Bit order follows field numbers, not
       * declaration order.
       */
      private int bitField0_;
      /**
       * Has no presence bit; it counts as present whenever non-null, and parsing merges into an
       * existing instance instead of replacing it.
       */
      public NotificationPolicy notificationPolicy;
      private boolean showAlways_;
      private boolean showInTheMorningsAndEvenings_;
      private boolean showOnlyWhenPriceChangesByMoreThanAPercent_;
      private boolean showOnlyBeforeAndAfterEarningsAnnouncement_;
      private boolean showWhenMarketIsOpen_;
      private boolean showOnlyWhenRelevant_;
      /**
       * clear() sets this to a zero-length array, never null. Null elements are skipped when
       * writing and sizing.
       */
      public StockData[] stockData;

      public static final class StockData extends
          com.google.protobuf.nano.ExtendableMessageNano<StockData> {
        /**
         * volatile so the double-checked lazy initialisation in emptyArray() publishes a fully
         * built array to other threads.
         */
        private static volatile StockData[] _emptyArray;

        /**
         * Presence bits: bit 0 exchange_ (field 1), bit 1 symbol_ (2), bit 2 description_ (3), bit
         * 3 gin_ (4), bit 4 mid_ (6), bit 5 deleted_ (5). Bits 4 and 5 are swapped relative to
         * field numbers, so each bit must stay paired with its own field in all three methods.
         */
        private int bitField0_;
        private String exchange_;
        private String symbol_;
        private String description_;
        private long gin_;
        private String mid_;
        private boolean deleted_;

        /**
         * Returns one shared zero-length array, created on first use under the library's common
         * lazy-init lock; a zero-length array has no slots to mutate, so sharing it is harmless.
         */
        public static StockData[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
              // Re-checked inside the lock because another thread may have created the array
              // between the first check and acquiring the lock.
              if (_emptyArray == null) {
                _emptyArray = new StockData[0];
              }
            }
          }
          return _emptyArray;
        }

        public StockData() {
          clear();
        }

        /**
         * Resets every field to its default and clears all presence bits, so a freshly cleared
         * entry serialises to nothing but superclass data.
         */
        public StockData clear() {
          bitField0_ = 0;
          exchange_ = "";
          symbol_ = "";
          description_ = "";
          gin_ = 0L;
          mid_ = "";
          deleted_ = false;
          // Drops any unknown fields kept from earlier parsing, so they are no longer re-emitted
          // by writeTo.
          unknownFieldData = null;
          // -1 marks the cached serialized size as not yet computed, forcing the next size request
          // to recompute it after the reset.
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(
            com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
          // Fields are written in field-number order, so deleted_ (field 5, bit 5) comes before
          // mid_ (field 6, bit 4).
          if ((bitField0_ & (1 << 0)) != 0) {
            output.writeString(1, exchange_);
          }
          if ((bitField0_ & (1 << 1)) != 0) {
            output.writeString(2, symbol_);
          }
          if ((bitField0_ & (1 << 2)) != 0) {
            output.writeString(3, description_);
          }
          if ((bitField0_ & (1 << 3)) != 0) {
            // gin_ is written as an unsigned varint; a negative long is treated as a large
            // unsigned value and takes the full 10 bytes.
            output.writeUInt64(4, gin_);
          }
          if ((bitField0_ & (1 << 5)) != 0) {
            output.writeBool(5, deleted_);
          }
          if ((bitField0_ & (1 << 4)) != 0) {
            output.writeString(6, mid_);
          }
          // Appends stored unknown fields and extensions after the known fields.
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          // Starts from the superclass size so unknown and extension bytes are counted exactly as
          // super.writeTo emits them; each branch below must match a branch in writeTo or length
          // prefixes of enclosing messages would be wrong.
          int size = super.computeSerializedSize();
          if ((bitField0_ & (1 << 0)) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(1, exchange_);
          }
          if ((bitField0_ & (1 << 1)) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(2, symbol_);
          }
          if ((bitField0_ & (1 << 2)) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, description_);
          }
          if ((bitField0_ & (1 << 3)) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(4, gin_);
          }
          if ((bitField0_ & (1 << 5)) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBoolSize(5, deleted_);
          }
          if ((bitField0_ & (1 << 4)) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(6, mid_);
          }
          return size;
        }

        @Override
        public StockData mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
          // Loops until end of input or an end-group tag. Fields found again overwrite earlier
          // values, so merging two encodings keeps the later scalar values.
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 once the input is exhausted, which ends a normal parse.
              case 0:
                return this;
              // Tag is field number shifted left by 3 and OR'd with the wire type; 10 is (1 << 3)
              // | 2, field 1 as a length-delimited string.
              case 10:
                {
                  exchange_ = input.readString();
                  bitField0_ |= (1 << 0);
                  break;
                }
              case 18:
                {
                  symbol_ = input.readString();
                  bitField0_ |= (1 << 1);
                  break;
                }
              case 26:
                {
                  description_ = input.readString();
                  bitField0_ |= (1 << 2);
                  break;
                }
              // 32 is (4 << 3) | 0, field 4 as a varint.
              case 32:
                {
                  gin_ = input.readUInt64();
                  bitField0_ |= (1 << 3);
                  break;
                }
              // Field 5 sets bit 5 here, matching the bit that writeTo tests for deleted_.
              case 40:
                {
                  deleted_ = input.readBool();
                  bitField0_ |= (1 << 5);
                  break;
                }
              case 50:
                {
                  mid_ = input.readString();
                  bitField0_ |= (1 << 4);
                  break;
                }
              default:
                {
                  // Unrecognised tags are kept in unknownFieldData so a parse and rewrite
                  // round-trip preserves them; a false return means an end-group tag, which ends
                  // this message.
                  if (!storeUnknownField(input, tag)) {
                    return this;
                  }
                  break;
                }
            }
          }
        }
      }

      public StockQuotes() {
        clear();
      }

      /**
       * Three flags default to true, but their bits are cleared, so the defaults are not written
       * until a parse sets the bits.
       */
      public StockQuotes clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        showAlways_ = false;
        showWhenMarketIsOpen_ = false;
        showInTheMorningsAndEvenings_ = false;
        showOnlyWhenPriceChangesByMoreThanAPercent_ = true;
        showOnlyBeforeAndAfterEarningsAnnouncement_ = true;
        showOnlyWhenRelevant_ = true;
        // Uses the shared empty array rather than null so the append logic in mergeFrom and the
        // loops in writeTo see length 0.
        stockData = StockData.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(
          com.google.protobuf.nano.CodedOutputByteBufferNano output)
              throws java.io.IOException {
        // Emits fields in field-number order, with the repeated entries (field 7) placed between
        // field 6 and field 8.
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          output.writeBool(2, showAlways_);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          output.writeBool(3, showWhenMarketIsOpen_);
        }
        if ((bitField0_ & (1 << 2)) != 0) {
          output.writeBool(4, showInTheMorningsAndEvenings_);
        }
        if ((bitField0_ & (1 << 3)) != 0) {
          output.writeBool(5, showOnlyWhenPriceChangesByMoreThanAPercent_);
        }
        if ((bitField0_ & (1 << 4)) != 0) {
          output.writeBool(6, showOnlyBeforeAndAfterEarningsAnnouncement_);
        }
        // Each non-null entry is written as its own length-delimited field 7 record, one tag per
        // element; an array holding only nulls writes nothing.
        if (stockData != null && stockData.length > 0) {
          for (int i = 0; i < stockData.length; i++) {
            StockData element = stockData[i];
            if (element != null) {
              output.writeMessage(7, element);
            }
          }
        }
        if ((bitField0_ & (1 << 5)) != 0) {
          output.writeBool(8, showOnlyWhenRelevant_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Must add the same fields as writeTo, including one message size per non-null stock
        // entry.
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, showAlways_);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3, showWhenMarketIsOpen_);
        }
        if ((bitField0_ & (1 << 2)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(4, showInTheMorningsAndEvenings_);
        }
        if ((bitField0_ & (1 << 3)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(5, showOnlyWhenPriceChangesByMoreThanAPercent_);
        }
        if ((bitField0_ & (1 << 4)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(6, showOnlyBeforeAndAfterEarningsAnnouncement_);
        }
        if (stockData != null && stockData.length > 0) {
          for (int i = 0; i < stockData.length; i++) {
            StockData element = stockData[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, element);
            }
          }
        }
        if ((bitField0_ & (1 << 5)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, showOnlyWhenRelevant_);
        }
        return size;
      }

      @Override
      public StockQuotes mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // A second field-1 record merges into the existing policy, so later sub-fields
            // overwrite earlier ones while fields absent from the later record survive.
            case 10:
              {
                if (notificationPolicy == null) {
                  notificationPolicy = new NotificationPolicy();
                }
                input.readMessage(notificationPolicy);
                break;
              }
            case 16:
              {
                showAlways_ = input.readBool();
                bitField0_ |= (1 << 0);
                break;
              }
            case 24:
              {
                showWhenMarketIsOpen_ = input.readBool();
                bitField0_ |= (1 << 1);
                break;
              }
            case 32:
              {
                showInTheMorningsAndEvenings_ = input.readBool();
                bitField0_ |= (1 << 2);
                break;
              }
            case 40:
              {
                showOnlyWhenPriceChangesByMoreThanAPercent_ = input.readBool();
                bitField0_ |= (1 << 3);
                break;
              }
            case 48:
              {
                showOnlyBeforeAndAfterEarningsAnnouncement_ = input.readBool();
                bitField0_ |= (1 << 4);
                break;
              }
            case 58:
              {
                // Counts how many field-7 records follow back to back, then returns the input to
                // its starting position, so all of them can be read into one resized array.
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                    .getRepeatedFieldArrayLength(input, 58);
                // New entries are appended after any already parsed, so separate runs of field 7
                // accumulate rather than replace.
                int i = stockData == null ? 0 : stockData.length;
                StockData[] newArray = new StockData[i + arrayLength];
                if (i != 0) {
                  java.lang.System.arraycopy(stockData, 0, newArray, 0, i);
                }
                // Each entry but the last is read and then followed by readTag, which consumes the
                // next field-7 tag known to be present. Example: with 2 existing entries and 3
                // incoming, newArray has length 5, this loop fills indexes 2 and 3, and index 4 is
                // read below.
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new StockData();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new StockData();
                input.readMessage(newArray[i]);
                // The array is replaced only after every entry has been read.
                stockData = newArray;
                break;
              }
            case 64:
              {
                // Field 8 sets bit 5; it follows the repeated field in both writeTo and
                // computeSerializedSize.
                showOnlyWhenRelevant_ = input.readBool();
                bitField0_ |= (1 << 5);
                break;
              }
            default:
              {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
          }
        }
      }
    }

    /**
     * Message with the notification policy and three boolean flags, fields 2 to 4 on bits 0 to 2.
     */
    public static final class Movies extends
        com.google.protobuf.nano.ExtendableMessageNano<Movies> {
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private boolean showWhenNearTheater_;
      private boolean showFromRecentSearch_;
      private boolean showUpcomingMovies_;

      public Movies() {
        clear();
      }

      /**
       * All three flags default to true with their bits cleared, so an unparsed instance writes
       * only the policy, when non-null, plus superclass data.
       */
      public Movies clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        showWhenNearTheater_ = true;
        showFromRecentSearch_ = true;
        showUpcomingMovies_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(
          com.google.protobuf.nano.CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        // Writes a flag only when its bit is set, so an explicit false from parsing is written but
        // the cleared default is not.
        if ((bitField0_ & (1 << 0)) != 0) {
          output.writeBool(2, showWhenNearTheater_);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          output.writeBool(3, showFromRecentSearch_);
        }
        if ((bitField0_ & (1 << 2)) != 0) {
          output.writeBool(4, showUpcomingMovies_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must stay branch-for-branch identical to writeTo.
        if (notificationPolicy != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, showWhenNearTheater_);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3, showFromRecentSearch_);
        }
        if ((bitField0_ & (1 << 2)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(4, showUpcomingMovies_);
        }
        return size;
      }

      @Override
      public Movies mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        // Same tag loop as the other messages: 10 merges the policy, and 16, 24 and 32 are fields
        // 2, 3 and 4 as varints.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              {
                if (notificationPolicy == null) {
                  notificationPolicy = new NotificationPolicy();
                }
                input.readMessage(notificationPolicy);
                break;
              }
            case 16:
              {
                showWhenNearTheater_ = input.readBool();
                bitField0_ |= (1 << 0);
                break;
              }
            case 24:
              {
                showFromRecentSearch_ = input.readBool();
                bitField0_ |= (1 << 1);
                break;
              }
            case 32:
              {
                showUpcomingMovies_ = input.readBool();
                bitField0_ |= (1 << 2);
                break;
              }
            default:
              {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
          }
        }
      }
    }

    /**
     * Message with the notification policy, a boolean flag and an int enum setting restricted to
     * 0, 1 and 2 during parsing.
     */
    public static final class PublicAlerts extends
        com.google.protobuf.nano.ExtendableMessageNano<PublicAlerts> {
      /**
       * Presence bits: bit 0 notificationSetting_ (field 3), bit 1 showWhenAlertPosted_ (field 2);
       * bit order does not follow field order here.
       */
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private boolean showWhenAlertPosted_;
      private int notificationSetting_;

      public PublicAlerts() {
        clear();
      }

      public PublicAlerts clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        // Defaults to 1 with its bit cleared, so the default is not written.
        notificationSetting_ = 1;
        showWhenAlertPosted_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(
          com.google.protobuf.nano.CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        // Written in field-number order: field 2 (bit 1) before field 3 (bit 0).
        if ((bitField0_ & (1 << 1)) != 0) {
          output.writeBool(2, showWhenAlertPosted_);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          // Parsing only stores 0 to 2, so this varint takes a single byte whenever the value came
          // from mergeFrom.
          output.writeInt32(3, notificationSetting_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 1)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, showWhenAlertPosted_);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, notificationSetting_);
        }
        return size;
      }

      @Override
      public PublicAlerts mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              {
                if (notificationPolicy == null) {
                  notificationPolicy = new NotificationPolicy();
                }
                input.readMessage(notificationPolicy);
                break;
              }
            case 16:
              {
                showWhenAlertPosted_ = input.readBool();
                bitField0_ |= (1 << 1);
                break;
              }
            case 24:
              {
                // 24 is (3 << 3) | 0, field 3 as a varint.
                int value = input.readInt32();
                // Unknown enum values are dropped.
                switch (value) {
                  case 0: // fall through
                  case 1: // fall through
                  case 2:
                    notificationSetting_ = value;
                    bitField0_ |= (1 << 0);
                }
                break;
              }
            default:
              {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
          }
        }
      }
    }

    /**
     * Message with the notification policy and one boolean flag, field 2 on bit 0, which defaults
     * to true.
     */
    public static final class TravelClock extends
        com.google.protobuf.nano.ExtendableMessageNano<TravelClock> {
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private boolean showWhenTimeZoneDifferent_;

      public TravelClock() {
        clear();
      }

      public TravelClock clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        // The true default is not written, because bit 0 stays clear until a parse sets it.
        showWhenTimeZoneDifferent_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(
          com.google.protobuf.nano.CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          output.writeBool(2, showWhenTimeZoneDifferent_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, showWhenTimeZoneDifferent_);
        }
        return size;
      }

      @Override
      public TravelClock mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        // Tag 10 merges the policy and tag 16 is field 2 as a varint; anything else goes to the
        // unknown-field store.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              {
                if (notificationPolicy == null) {
                  notificationPolicy = new NotificationPolicy();
                }
                input.readMessage(notificationPolicy);
                break;
              }
            case 16:
              {
                showWhenTimeZoneDifferent_ = input.readBool();
                bitField0_ |= (1 << 0);
                break;
              }
            default:
              {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
          }
        }
      }
    }

    /**
     * Same shape as TravelClock: the notification policy plus one boolean flag, field 2 on bit 0,
     * defaulting to true.
     */
    public static final class Currency extends
        com.google.protobuf.nano.ExtendableMessageNano<Currency> {
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private boolean showWhenCurrencyDifferent_;

      public Currency() {
        clear();
      }

      public Currency clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        showWhenCurrencyDifferent_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(
          com.google.protobuf.nano.CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        // Written only when a parse set bit 0, so the cleared default of true never reaches the
        // output.
        if ((bitField0_ & (1 << 0)) != 0) {
          output.writeBool(2, showWhenCurrencyDifferent_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, showWhenCurrencyDifferent_);
        }
        return size;
      }

      /**
       * Tag 10 merges the policy and tag 16 reads the flag; an end-group tag ends the parse.
       */
      @Override
      public Currency mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              {
                if (notificationPolicy == null) {
                  notificationPolicy = new NotificationPolicy();
                }
                input.readMessage(notificationPolicy);
                break;
              }
            case 16:
              {
                showWhenCurrencyDifferent_ = input.readBool();
                bitField0_ |= (1 << 0);
                break;
              }
            default:
              {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
          }
        }
      }
    }

    /**
     * Same shape as Currency: the notification policy plus one boolean flag, field 2 on bit 0,
     * defaulting to true.
     */
    public static final class Translate extends
        com.google.protobuf.nano.ExtendableMessageNano<Translate> {
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private boolean showWhenLanguageDifferent_;

      public Translate() {
        clear();
      }

      public Translate clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        showWhenLanguageDifferent_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(
          com.google.protobuf.nano.CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        // As in the other messages, presence rather than value decides whether the flag is
        // written.
        if ((bitField0_ & (1 << 0)) != 0) {
          output.writeBool(2, showWhenLanguageDifferent_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & (1 << 0)) != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, showWhenLanguageDifferent_);
        }
        return size;
      }

      @Override
      public Translate mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              {
                if (notificationPolicy == null) {
                  notificationPolicy = new NotificationPolicy();
                }
                input.readMessage(notificationPolicy);
                break;
              }
            case 16:
              {
                // Later occurrences of field 2 overwrite earlier ones; the bit stays set once any
                // occurrence was read.
                showWhenLanguageDifferent_ = input.readBool();
                bitField0_ |= (1 << 0);
                break;
              }
            default:
              {
                if (!storeUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
          }
        }
      }
    }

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

    /**
     * Message with an optional NotificationPolicy, one enum-like int limited to 0..2 on parse, and
     * seven boolean flags that default to true.
     */
    public static final class Places extends ExtendableMessageNano<Places> {

      /**
       * Presence bits for Places: 0x01 notificationSetting_, 0x02 showAll_, 0x04 showRestaurants_,
       * 0x08 showAttractions_, 0x10 showRecommendedPlaces_, 0x20 showInterestingWhenTraveling_,
       * 0x40 showMuseumsAndArt_, 0x80 showShopping_; bit order does not follow field numbers.
       */
      private int bitField0_;

      /**
       * Tracked by null rather than by a bit, so a non-null value is always serialized as field 1.
       */
      public NotificationPolicy notificationPolicy;

      /**
       * Only 0, 1 or 2 are ever stored by mergeFrom; the default 0 is not written unless bit 0x01
       * is set.
       */
      private int notificationSetting_;

      private boolean showAll_;

      private boolean showRestaurants_;

      private boolean showAttractions_;

      private boolean showRecommendedPlaces_;

      private boolean showInterestingWhenTraveling_;

      private boolean showShopping_;

      private boolean showMuseumsAndArt_;

      public Places() {
        clear();
      }
      /**
       * Resets every value and clears all presence bits, so fields that were parsed before are no
       * longer written; cachedSize of -1 marks the serialized size as not yet computed.
       */
      public Places clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 0;
        showAll_ = true;
        showRestaurants_ = true;
        showAttractions_ = true;
        showRecommendedPlaces_ = true;
        showInterestingWhenTraveling_ = true;
        showMuseumsAndArt_ = true;
        showShopping_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }
      /**
       * Writes fields in ascending field number (1 to 9), testing each field's presence bit;
       * because the bits are in a different order, each check uses its own mask rather than a
       * running shift.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(2, showRestaurants_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(3, showAttractions_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          output.writeBool(4, showRecommendedPlaces_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          output.writeBool(5, showInterestingWhenTraveling_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(6, showAll_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(7, notificationSetting_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
          output.writeBool(8, showMuseumsAndArt_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
          output.writeBool(9, showShopping_);
        }
        // Unknown fields kept by mergeFrom are written after all known fields.
        super.writeTo(output);
      }
      /**
       * Must test exactly the same conditions as writeTo; if the two disagree, the size the
       * library caches will not match the bytes actually written.
       */
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        // Example: showRestaurants_ present as true costs computeBoolSize(2, true) = 1 tag byte
        // (tag 16) + 1 value byte = 2 bytes.
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showRestaurants_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showAttractions_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(4, showRecommendedPlaces_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(5, showInterestingWhenTraveling_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(6, showAll_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(7, notificationSetting_);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(8, showMuseumsAndArt_);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(9, showShopping_);
        }
        return size;
      }
      /**
       * Reads tags in a loop and dispatches on each one; repeated fields overwrite earlier values,
       * and the method returns only at end of input or when storeUnknownField returns false.
       */
      public Places mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input is exhausted.
            case 0:
              return this;
            // Any unrecognized tag is stored as unknown data so writeTo can write it back; a false
            // result stops parsing and returns the message as read so far.
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited, 1 << 3 | 2); an existing
            // instance is reused, so a repeated field 1 is merged into it rather than replacing
            // it.
            case 10: {
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            // Tag 16 is field 2 with varint wire type 0 (2 << 3); the other boolean tags follow
            // the same pattern, for example 48 is field 6.
            case 16: {
              showRestaurants_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showAttractions_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 32: {
              showRecommendedPlaces_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              showInterestingWhenTraveling_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            }
            case 48: {
              showAll_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            // The varint is always consumed, but a value outside 0..2 is dropped:
            // notificationSetting_ and bit 0x01 stay unchanged and the value is not kept as
            // unknown data.
            case 56: {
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
            case 64: {
              showMuseumsAndArt_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            }
            case 72: {
              showShopping_ = input.readBool();
              bitField0_ |= 0x00000080;
              break;
            }
          }
        }
      }
    }

    /**
     * Message with an optional NotificationPolicy, an int limited to 0..2 on parse, and three
     * boolean flags that default to true.
     */
    public static final class TransitStations extends ExtendableMessageNano<TransitStations> {

      /**
       * Presence bits: 0x01 notificationSetting_ (field 5), 0x02 showTrainStations_ (field 2),
       * 0x04 showBusStops_ (field 3), 0x08 showWhenTraveling_ (field 4).
       */
      private int bitField0_;

      public NotificationPolicy notificationPolicy;

      private int notificationSetting_;

      private boolean showTrainStations_;

      private boolean showBusStops_;

      private boolean showWhenTraveling_;

      public TransitStations() {
        clear();
      }
      /**
       * Clears all presence bits, so a fresh or cleared instance serializes only
       * notificationPolicy, if set, plus any unknown fields.
       */
      public TransitStations clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 0;
        showTrainStations_ = true;
        showBusStops_ = true;
        showWhenTraveling_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }
      /**
       * Field order is 1 through 5; notificationSetting_ is written last even though its presence
       * bit is the lowest.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeBool(2, showTrainStations_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(3, showBusStops_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(4, showWhenTraveling_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(5, notificationSetting_);
        }
        super.writeTo(output);
      }
      /**
       * Mirrors writeTo condition by condition, so the size matches the bytes written.
       */
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showTrainStations_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showBusStops_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(4, showWhenTraveling_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(5, notificationSetting_);
        }
        return size;
      }
      /**
       * Same parsing scheme as Places.mergeFrom, with tags 16, 24 and 32 for the booleans and tag
       * 40 for field 5.
       */
      public TransitStations mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            case 16: {
              showTrainStations_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              showBusStops_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              showWhenTraveling_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 40 is field 5 as a varint; values other than 0, 1 or 2 are read and ignored
            // without setting bit 0x01.
            case 40: {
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
          }
        }
      }
    }

    /**
     * Message with an optional NotificationPolicy, two enum-like ints limited to 0..2 on parse,
     * two boolean flags and two minute counts with non-zero defaults.
     */
    public static final class Flights extends ExtendableMessageNano<Flights> {

      /**
       * Presence bits: 0x01 notificationSetting_ (field 4), 0x02
       * notificationSettingForTimeToLeave_ (field 7), 0x04 showFromRecentSearch_ (field 2), 0x08
       * showFromEmail_ (field 3), 0x10 domesticArriveMinutesBefore_ (field 5), 0x20
       * internationalArriveMinutesBefore_ (field 6).
       */
      private int bitField0_;

      public NotificationPolicy notificationPolicy;

      private int notificationSetting_;

      private int notificationSettingForTimeToLeave_;

      private boolean showFromRecentSearch_;

      private boolean showFromEmail_;

      /**
       * Accepted from input without range checks; a negative value is stored as read and, as an
       * int32 varint, takes 10 bytes when written.
       */
      private int domesticArriveMinutesBefore_;

      private int internationalArriveMinutesBefore_;

      public Flights() {
        clear();
      }
      /**
       * Defaults differ between fields (1 and 2 for the two settings, 90 and 120 for the minute
       * counts), but with bitField0_ at 0 none of them is written.
       */
      public Flights clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        notificationSetting_ = 1;
        notificationSettingForTimeToLeave_ = 2;
        showFromRecentSearch_ = true;
        showFromEmail_ = true;
        domesticArriveMinutesBefore_ = 90;
        internationalArriveMinutesBefore_ = 120;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }
      /**
       * Writes fields 1 through 7 in order; notificationSettingForTimeToLeave_ (field 7, bit 0x02)
       * comes last.
       */
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          output.writeBool(2, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          output.writeBool(3, showFromEmail_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeInt32(4, notificationSetting_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          output.writeInt32(5, domesticArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          output.writeInt32(6, internationalArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          output.writeInt32(7, notificationSettingForTimeToLeave_);
        }
        super.writeTo(output);
      }
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(2, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
          size += CodedOutputByteBufferNano
            .computeBoolSize(3, showFromEmail_);
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(4, notificationSetting_);
        }
        // Example: 90 fits in one varint byte, so computeInt32Size(5, 90) is 1 tag byte + 1 = 2
        // bytes; 120 is also 2, while 130 would need 3.
        if ((bitField0_ & 0x00000010) == 0x00000010) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(5, domesticArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(6, internationalArriveMinutesBefore_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          size += CodedOutputByteBufferNano
            .computeInt32Size(7, notificationSettingForTimeToLeave_);
        }
        return size;
      }
      /**
       * Same loop as the other messages; tags 32 and 56 carry the two enum-like ints, and tags 40
       * and 48 carry the minute counts.
       */
      public Flights mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            case 16: {
              showFromRecentSearch_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showFromEmail_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 32 is field 4; only 0..2 are stored, other values are read and discarded,
            // leaving the previous setting and its bit as they were.
            case 32: {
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
            case 40: {
              domesticArriveMinutesBefore_ = input.readInt32();
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              internationalArriveMinutesBefore_ = input.readInt32();
              bitField0_ |= 0x00000020;
              break;
            }
            // Tag 56 is field 7 and gets the same 0..2 filter, setting bit 0x02 only when the
            // value is stored.
            case 56: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  notificationSettingForTimeToLeave_ = value;
                  bitField0_ |= 0x00000002;
                  break;
              }
              break;
            }
          }
        }
      }
    }

    /**
     * Fields 1 to 7 on the wire are a nested NotificationPolicy, five scalar options and a
     * repeated CalendarAccount list. Scalars use presence bits, so a default value is told apart
     * from one that was explicitly read.
     */
    public static final class NextMeeting extends
        ExtendableMessageNano<NextMeeting> {

      /**
       * Presence mask, not in field-number order: 0x01 is notificationSetting_ (field 6), 0x02
       * showNextMeeting_ (5), 0x04 showImminent_ (2), 0x08 showDriveTo_ (3) and 0x10 showNextDay_
       * (4). A new scalar must take a free bit and use it the same way in writeTo,
       * computeSerializedSize and mergeFrom.
       */
      private int bitField0_;
      public NotificationPolicy notificationPolicy;
      private int notificationSetting_;

      private boolean showImminent_;
      private boolean showDriveTo_;
      private boolean showNextDay_;
      private boolean showNextMeeting_;

      /**
       * Never null after clear(); it starts as the shared zero-length array and grows by appending
       * in mergeFrom.
       */
      public CalendarAccount[] calendarAccount;

      public NextMeeting() {
        clear();
      }

      /**
       * Resets to defaults and returns this for chaining. Because every presence bit is cleared,
       * the non-zero defaults set below are not written out until mergeFrom reads the field again.
       */
      public NextMeeting clear() {
        bitField0_ = 0;
        notificationPolicy = null;
        // Default 2 applies when field 6 is absent or carried a value outside 0 to 2.
        notificationSetting_ = 2;
        showNextMeeting_ = true;
        showImminent_ = true;
        showDriveTo_ = true;
        showNextDay_ = true;
        calendarAccount = CalendarAccount.emptyArray();
        // Dropping unknownFieldData discards unrecognised tags kept from earlier parses, and a
        // cachedSize of -1 makes the next size query recompute.
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits fields in ascending field number. Message fields are written when non-null, and
       * scalars only when their presence bit is set.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (notificationPolicy != null) {
          output.writeMessage(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeBool(2, showImminent_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeBool(3, showDriveTo_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeBool(4, showNextDay_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeBool(5, showNextMeeting_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(6, notificationSetting_);
        }
        // Null slots are skipped, so an array with holes serialises only its non-null entries;
        // computeSerializedSize applies the same check so the two stay in step.
        if (calendarAccount != null && calendarAccount.length > 0) {
          for (int i = 0; i < calendarAccount.length; i++) {
            CalendarAccount element = calendarAccount[i];
            if (element != null) {
              output.writeMessage(7, element);
            }
          }
        }
        // Appends the unknown fields retained by the base class after the known ones.
        super.writeTo(output);
      }

      /**
       * Must test exactly the same conditions as writeTo, because the byte count it returns
       * becomes the length prefix when this message is nested. A field counted here but not
       * written, or the reverse, would misalign the enclosing message.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (notificationPolicy != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, notificationPolicy);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, showImminent_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, showDriveTo_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, showNextDay_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, showNextMeeting_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(6, notificationSetting_);
        }
        if (calendarAccount != null && calendarAccount.length > 0) {
          for (int i = 0; i < calendarAccount.length; i++) {
            CalendarAccount element = calendarAccount[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(7, element);
            }
          }
        }
        return size;
      }

      /**
       * Reads tags until the input ends and merges into the current state rather than replacing
       * it: scalars overwrite, an existing NotificationPolicy is merged into, and calendar
       * accounts are appended. Each tag is the field number shifted left three bits plus the wire
       * type. For example, 10 is field 1 length-delimited, 16 is field 2 varint and 58 is field 7
       * length-delimited.
       */
      @Override
      public NextMeeting mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 signals the end of the buffer or of the current length-limited message.
            case 0:
              return this;
            // Unrecognised tags are stored for re-emission; a false return ends this message's
            // parse and keeps what has been read so far.
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Reusing the existing instance means two occurrences of field 1 are merged field by
            // field instead of the later one replacing the earlier.
            case 10: {
              if (notificationPolicy == null) {
                notificationPolicy = new NotificationPolicy();
              }
              input.readMessage(notificationPolicy);
              break;
            }
            case 16: {
              showImminent_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showDriveTo_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 32: {
              showNextDay_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              showNextMeeting_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            // Only 0, 1 and 2 are accepted. Any other number, such as 5, is read and dropped,
            // leaving both the stored value and its presence bit unchanged.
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
            // The current tag 58 has already been consumed. getRepeatedFieldArrayLength counts
            // this entry plus the consecutive tag-58 entries that follow it, without advancing the
            // input.
            case 58: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
              // Existing entries are kept, so accounts from earlier runs or earlier mergeFrom
              // calls stay ahead of the new ones. Example: 2 existing and 3 consecutive new
              // entries give a length-5 array, with slots 0 and 1 copied.
              int i = calendarAccount == null ? 0 : calendarAccount.length;
              CalendarAccount[] newArray = new CalendarAccount[i + arrayLength];
              if (i != 0) {
                System.arraycopy(calendarAccount, 0, newArray, 0, i);
              }
              // For every entry but the last, the tag after the message is consumed here, because
              // the count guarantees it is another 58. Continuing the example, slots 2 and 3 are
              // read in this loop. Slot 4 is read after it, and the tag that follows is left for
              // the outer loop.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new CalendarAccount();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new CalendarAccount();
              input.readMessage(newArray[i]);
              calendarAccount = newArray;
              break;
            }
          }
        }
      }

      /**
       * Repeated element of NextMeeting with four scalar fields, each tracked by a presence bit: a
       * string as field 1, a boolean as field 2, and strings as fields 3 and 4.
       */
      public static final class CalendarAccount extends
          ExtendableMessageNano<CalendarAccount> {
        /**
         * One zero-length array shared by all callers; volatile so the double-checked
         * initialisation in emptyArray publishes it fully to other threads.
         */
        private static volatile CalendarAccount[] _emptyArray;
        /**
         * Bits: 0x1 is id_ (field 1), 0x2 hashedId_ (field 4), 0x4 on_ (field 2) and 0x8 account_
         * (field 3).
         */
        private int bitField0_;
        private String id_;
        private boolean on_;
        private String account_;
        private String hashedId_;

        /**
         * Lazily creates the shared array under InternalNano.LAZY_INIT_LOCK. The second null check
         * stops two threads that both saw null from each creating one. Callers always get the same
         * instance, and a zero-length array has no elements to change.
         */
        public static CalendarAccount[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new CalendarAccount[0];
              }
            }
          }
          return _emptyArray;
        }

        public CalendarAccount() {
          clear();
        }

        /**
         * Clears presence bits and resets the strings and the flag; as in NextMeeting, no field is
         * serialised until mergeFrom sets its bit.
         */
        public CalendarAccount clear() {
          bitField0_ = 0;
          id_ = "";
          hashedId_ = "";
          on_ = false;
          account_ = "";
          unknownFieldData = null;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 4 in order, each guarded by its own bit; field 4 uses bit 0x2 rather
         * than the next bit in sequence.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            output.writeBool(2, on_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(3, account_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(4, hashedId_);
          }
          super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition, so the length prefix written by the enclosing
         * NextMeeting matches the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id_);
          }
          if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, on_);
          }
          if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, account_);
          }
          if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, hashedId_);
          }
          return size;
        }

        /**
         * Same loop as NextMeeting.mergeFrom. Tags 10, 26 and 34 are length-delimited strings for
         * fields 1, 3 and 4, and tag 16 is a varint bool for field 2. A repeated scalar tag
         * overwrites the earlier value.
         */
        @Override
        public CalendarAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
              case 16: {
                on_ = input.readBool();
                bitField0_ |= 0x00000004;
                break;
              }
              case 26: {
                account_ = input.readString();
                bitField0_ |= 0x00000008;
                break;
              }
              case 34: {
                hashedId_ = input.readString();
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        }

      }
    }

    /**
     * Fields 1 to 14 hold four NotificationPolicy messages, present when non-null, two int
     * settings restricted to 0 to 2, and eight boolean options. All follow the same read, size and
     * write pattern as NextMeeting.
     */
    public static final class Traffic extends
        ExtendableMessageNano<Traffic> {

      /**
       * Presence bits: 0x001 is heavyTrafficNotificationSetting_ (13) and 0x002
       * regularTrafficNotificationSetting_ (14). Bits 0x004 to 0x080 cover the booleans for fields
       * 2 to 7 in order, 0x100 covers field 9 and 0x200 covers field 12.
       */
      private int bitField0_;
      public NotificationPolicy heavyTrafficNotification;
      private int heavyTrafficNotificationSetting_;

      public NotificationPolicy regularTrafficNotification;
      private int regularTrafficNotificationSetting_;

      private boolean showToWork_;
      private boolean showToHome_;
      private boolean showToFrequentPlaces_;
      private boolean showFromRecentSearch_;
      private boolean showTravelHotelAirport_;
      private boolean showTravelToFrequentPlaces_;
      private boolean dEPRECATEDShowRestaurantReservationFromEmail_;
      private boolean dEPRECATEDShowEventsFromEmail_;
      public NotificationPolicy eventsFromEmailNotification;
      public NotificationPolicy restaurantReservationsFromEmailNotification;

      public Traffic() {
        clear();
      }

      public Traffic clear() {
        bitField0_ = 0;
        heavyTrafficNotification = null;
        heavyTrafficNotificationSetting_ = 2;
        regularTrafficNotification = null;
        // The two settings have different defaults, 2 for the heavy setting and 1 for the regular
        // one, used whenever field 13 or 14 is absent or out of range.
        regularTrafficNotificationSetting_ = 1;
        eventsFromEmailNotification = null;
        restaurantReservationsFromEmailNotification = null;
        showToWork_ = true;
        showToHome_ = true;
        showToFrequentPlaces_ = true;
        showFromRecentSearch_ = true;
        showTravelHotelAirport_ = true;
        showTravelToFrequentPlaces_ = true;
        dEPRECATEDShowRestaurantReservationFromEmail_ = true;
        dEPRECATEDShowEventsFromEmail_ = true;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Emits in field-number order, so the settings at fields 13 and 14 come last even though
       * they hold the lowest presence bits.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (heavyTrafficNotification != null) {
          output.writeMessage(1, heavyTrafficNotification);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          output.writeBool(2, showToWork_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          output.writeBool(3, showToHome_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          output.writeBool(4, showToFrequentPlaces_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          output.writeBool(5, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          output.writeBool(6, showTravelHotelAirport_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          output.writeBool(7, showTravelToFrequentPlaces_);
        }
        // Field 8 is a message placed between the boolean runs; a non-null reference is enough for
        // it to be written, even if the policy itself has no fields set.
        if (regularTrafficNotification != null) {
          output.writeMessage(8, regularTrafficNotification);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          output.writeBool(9, dEPRECATEDShowRestaurantReservationFromEmail_);
        }
        if (eventsFromEmailNotification != null) {
          output.writeMessage(10, eventsFromEmailNotification);
        }
        if (restaurantReservationsFromEmailNotification != null) {
          output.writeMessage(11, restaurantReservationsFromEmailNotification);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          output.writeBool(12, dEPRECATEDShowEventsFromEmail_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(13, heavyTrafficNotificationSetting_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          output.writeInt32(14, regularTrafficNotificationSetting_);
        }
        super.writeTo(output);
      }

      /**
       * Each condition here has a counterpart in writeTo; adding a field to one without the other
       * makes the reported size disagree with the bytes written.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (heavyTrafficNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, heavyTrafficNotification);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, showToWork_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, showToHome_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, showToFrequentPlaces_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, showFromRecentSearch_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(6, showTravelHotelAirport_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(7, showTravelToFrequentPlaces_);
        }
        if (regularTrafficNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, regularTrafficNotification);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(9, dEPRECATEDShowRestaurantReservationFromEmail_);
        }
        if (eventsFromEmailNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(10, eventsFromEmailNotification);
        }
        if (restaurantReservationsFromEmailNotification != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(11, restaurantReservationsFromEmailNotification);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(12, dEPRECATEDShowEventsFromEmail_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(13, heavyTrafficNotificationSetting_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(14, regularTrafficNotificationSetting_);
        }
        return size;
      }

      /**
       * Tags follow field << 3 | wire type. 66, 82 and 90 are length-delimited messages for fields
       * 8, 10 and 11, while 72 and 96 are varint booleans for fields 9 and 12.
       */
      @Override
      public Traffic mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // As in NextMeeting, repeated occurrences of a message field merge into the one
            // existing instance.
            case 10: {
              if (heavyTrafficNotification == null) {
                heavyTrafficNotification = new NotificationPolicy();
              }
              input.readMessage(heavyTrafficNotification);
              break;
            }
            case 16: {
              showToWork_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 24: {
              showToHome_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 32: {
              showToFrequentPlaces_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              showFromRecentSearch_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            }
            case 48: {
              showTravelHotelAirport_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            }
            case 56: {
              showTravelToFrequentPlaces_ = input.readBool();
              bitField0_ |= 0x00000080;
              break;
            }
            case 66: {
              if (regularTrafficNotification == null) {
                regularTrafficNotification = new NotificationPolicy();
              }
              input.readMessage(regularTrafficNotification);
              break;
            }
            case 72: {
              dEPRECATEDShowRestaurantReservationFromEmail_ = input.readBool();
              bitField0_ |= 0x00000100;
              break;
            }
            case 82: {
              if (eventsFromEmailNotification == null) {
                eventsFromEmailNotification = new NotificationPolicy();
              }
              input.readMessage(eventsFromEmailNotification);
              break;
            }
            case 90: {
              if (restaurantReservationsFromEmailNotification == null) {
                restaurantReservationsFromEmailNotification = new NotificationPolicy();
              }
              input.readMessage(restaurantReservationsFromEmailNotification);
              break;
            }
            case 96: {
              dEPRECATEDShowEventsFromEmail_ = input.readBool();
              bitField0_ |= 0x00000200;
              break;
            }
            // Tag 104 is field 13 as a varint. Values outside 0 to 2 are not stored as unknown
            // fields either, so a later writeTo does not reproduce them.
            case 104: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  heavyTrafficNotificationSetting_ = value;
                  bitField0_ |= 0x00000001;
                  break;
              }
              break;
            }
            // Tag 112 is field 14 with the same 0 to 2 check; an accepted value sets bit 0x002 and
            // leaves the heavy-traffic setting untouched.
            case 112: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  regularTrafficNotificationSetting_ = value;
                  bitField0_ |= 0x00000002;
                  break;
              }
              break;
            }
          }
        }
      }

    }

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

      @Override
      protected int computeSerializedSize() {
        // Starting from the base size keeps unknown fields preserved by mergeFrom in the total.
        int size = super.computeSerializedSize();
        // A bool field costs its varint tag plus one value byte: fields 1 to 15 have a one-byte
        // tag and cost 2 bytes, fields 16 to 64 have a two-byte tag and cost 3, so weather plus
        // news alone add 2 + 3 = 5.
        if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(1, this.weather_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, this.traffic_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, this.nextMeeting_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, this.travelCurrency_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, this.travelHomeTime_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(6, this.travelTranslate_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(7, this.flight_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(8, this.transit_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(9, this.places_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(10, this.sports_);
        }
        // Field 11 is tracked by bit 0x00000008, which sits between the bits of fields 3 and 4; it
        // must stay the same bit that mergeFrom sets for tag 88.
        if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(11, this.travel_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(12, this.publicAlerts_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(13, this.movies_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(14, this.stockQuotes_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(15, this.travelAttractions_);
        }
        // Field 16 is the first field whose tag needs two varint bytes, so from here each present
        // flag adds 3 bytes.
        if ((bitField0_ & 0x00008000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(16, this.news_);
        }
        // Field 17 uses bit 0x00080000 because bits 0x00010000 to 0x00040000 belong to fields 48
        // to 50.
        if ((bitField0_ & 0x00080000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(17, this.photoSpot_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(18, this.packageTracking_);
        }
        // There is no field 19 in this class, so the next field is 20; a field 19 read from input
        // is kept only as unknown data and is sized by the base class.
        if ((bitField0_ & 0x00200000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(20, this.restaurantReservations_);
        }
        if ((bitField0_ & 0x00400000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(21, this.eventReservations_);
        }
        if ((bitField0_ & 0x00800000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(22, this.hotelReservations_);
        }
        if ((bitField0_ & 0x01000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(23, this.flightReservations_);
        }
        // Field 24 uses bit 0x04000000, skipping 0x02000000, which holds field 43.
        if ((bitField0_ & 0x04000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(24, this.birthday_);
        }
        if ((bitField0_ & 0x08000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(25, this.researchTopics_);
        }
        if ((bitField0_ & 0x10000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(26, this.events_);
        }
        if ((bitField0_ & 0x20000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(27, this.locationHistory_);
        }
        if ((bitField0_ & 0x40000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(28, this.barcodes_);
        }
        if ((bitField0_ & 0x80000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(29, this.gmail_);
        }
        // From field 30 on, most presence bits are in the second word, starting again at bit
        // 0x00000001.
        if ((bitField1_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(30, this.realEstate_);
        }
        if ((bitField1_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(31, this.websiteUpdate_);
        }
        if ((bitField1_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(32, this.reminders_);
        }
        // Field 33 uses bit 0x00000010 because bit 0x00000008 of this word is taken by field 51.
        if ((bitField1_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(33, this.books_);
        }
        if ((bitField1_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(34, this.albums_);
        }
        if ((bitField1_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(35, this.videoGames_);
        }
        if ((bitField1_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(36, this.tvEpisodes_);
        }
        if ((bitField1_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(37, this.relevantWebsites_);
        }
        if ((bitField1_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(38, this.lastTrainHome_);
        }
        if ((bitField1_ & 0x00000400) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(39, this.sharedLocation_);
        }
        if ((bitField1_ & 0x00000800) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(40, this.walletOffers_);
        }
        if ((bitField1_ & 0x00001000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(41, this.walletLoyalty_);
        }
        if ((bitField1_ & 0x00002000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(42, this.tvRecognition_);
        }
        // Field 43 is the one field in this run whose bit is in bitField0_, not bitField1_.
        if ((bitField0_ & 0x02000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(43, this.carRentalReservations_);
        }
        if ((bitField1_ & 0x00004000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(44, this.browseMode_);
        }
        if ((bitField1_ & 0x00008000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(45, this.thingsToWatch_);
        }
        // Field 46 jumps to bit 0x00040000 because 0x00010000 and 0x00020000 hold fields 62 and
        // 63.
        if ((bitField1_ & 0x00040000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(46, this.appSuggestions_);
        }
        if ((bitField1_ & 0x00080000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(47, this.contactSuggestions_);
        }
        // Fields 48 to 50 are sized from bitField0_ bits 0x00010000 to 0x00040000, between the
        // bits of fields 16 and 17.
        if ((bitField0_ & 0x00010000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(48, this.hyperlocalNews_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(49, this.breakingNews_);
        }
        if ((bitField0_ & 0x00040000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(50, this.personalizedNews_);
        }
        // Field 51 is tracked by bitField1_ bit 0x00000008, the gap left before field 33's bit.
        if ((bitField1_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(51, this.inferredEvents_);
        }
        if ((bitField1_ & 0x00100000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(52, this.bills_);
        }
        if ((bitField1_ & 0x00200000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(53, this.nearbyProduct_);
        }
        if ((bitField1_ & 0x00400000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(54, this.trafficIncidents_);
        }
        if ((bitField1_ & 0x00800000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(55, this.atAPlaceLookupMall_);
        }
        if ((bitField1_ & 0x01000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(56, this.vehicleParkedLocation_);
        }
        if ((bitField1_ & 0x02000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(57, this.transportations_);
        }
        if ((bitField1_ & 0x04000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(58, this.personalBills_);
        }
        if ((bitField1_ & 0x08000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(59, this.friendLocationPhotos_);
        }
        if ((bitField1_ & 0x10000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(60, this.readingMode_);
        }
        if ((bitField1_ & 0x20000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(61, this.fitnessSummary_);
        }
        // Fields 62 and 63 reuse the bitField1_ bits 0x00010000 and 0x00020000 skipped after field
        // 45.
        if ((bitField1_ & 0x00010000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(62, this.thingsToWatchVod_);
        }
        if ((bitField1_ & 0x00020000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(63, this.thingsToWatchTv_);
        }
        // Field 64 is the highest field known to this class and uses bit 0x40000000, the last bit
        // that mergeFrom ever sets.
        if ((bitField1_ & 0x40000000) != 0) {
          size += CodedOutputByteBufferNano.computeBoolSize(64, this.filterByCastableWhenCastDetected_);
        }
        // The total covers only flags whose presence bit is set; with no bits set and no unknown
        // data it is just the base size.
        return size;
      }

      @Override
      public ShowCardMask mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        // Each pass reads one tag and handles one field, and the loop exits only through one of
        // the return statements.
        while (true) {
          // A tag is the field number shifted left by three, ORed with the wire type; every known
          // field here is a varint, so its tag is field number times 8.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once no bytes remain, which ends the message normally.
            case 0:
              return this;
            // Tags with no matching case end up here, including a known field number sent with
            // another wire type (for example tag 10, field 1 length-delimited); storeUnknownField
            // keeps such data, and a false result means an end-group tag, which stops parsing.
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 8 is field 1 as a varint; readBool treats any non-zero varint as true.
            case 8: {
              this.weather_ = input.readBool();
              // Bits are only ever ORed in, never cleared, so merging a second message cannot mark
              // a field as absent.
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              this.traffic_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              this.nextMeeting_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              this.travelCurrency_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            }
            case 40: {
              this.travelHomeTime_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            }
            case 48: {
              this.travelTranslate_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            }
            case 56: {
              this.flight_ = input.readBool();
              bitField0_ |= 0x00000080;
              break;
            }
            case 64: {
              this.transit_ = input.readBool();
              bitField0_ |= 0x00000100;
              break;
            }
            case 72: {
              this.places_ = input.readBool();
              bitField0_ |= 0x00000200;
              break;
            }
            case 80: {
              this.sports_ = input.readBool();
              bitField0_ |= 0x00000400;
              break;
            }
            // Tag 88 is 11 times 8 (field 11), recorded in bit 0x00000008, matching the size check
            // for field 11.
            case 88: {
              this.travel_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            }
            case 96: {
              this.publicAlerts_ = input.readBool();
              bitField0_ |= 0x00000800;
              break;
            }
            case 104: {
              this.movies_ = input.readBool();
              bitField0_ |= 0x00001000;
              break;
            }
            case 112: {
              this.stockQuotes_ = input.readBool();
              bitField0_ |= 0x00002000;
              break;
            }
            case 120: {
              this.travelAttractions_ = input.readBool();
              bitField0_ |= 0x00004000;
              break;
            }
            // Tag 128 is field 16, the first case whose tag arrives as two varint bytes; readTag
            // combines them into one int.
            case 128: {
              this.news_ = input.readBool();
              bitField0_ |= 0x00008000;
              break;
            }
            case 136: {
              this.photoSpot_ = input.readBool();
              bitField0_ |= 0x00080000;
              break;
            }
            case 144: {
              this.packageTracking_ = input.readBool();
              bitField0_ |= 0x00100000;
              break;
            }
            // Tag 160 is field 20; tag 152 (field 19) has no case and goes to the default branch.
            case 160: {
              this.restaurantReservations_ = input.readBool();
              bitField0_ |= 0x00200000;
              break;
            }
            case 168: {
              this.eventReservations_ = input.readBool();
              bitField0_ |= 0x00400000;
              break;
            }
            case 176: {
              this.hotelReservations_ = input.readBool();
              bitField0_ |= 0x00800000;
              break;
            }
            case 184: {
              this.flightReservations_ = input.readBool();
              bitField0_ |= 0x01000000;
              break;
            }
            case 192: {
              this.birthday_ = input.readBool();
              bitField0_ |= 0x04000000;
              break;
            }
            case 200: {
              this.researchTopics_ = input.readBool();
              bitField0_ |= 0x08000000;
              break;
            }
            case 208: {
              this.events_ = input.readBool();
              bitField0_ |= 0x10000000;
              break;
            }
            case 216: {
              this.locationHistory_ = input.readBool();
              bitField0_ |= 0x20000000;
              break;
            }
            case 224: {
              this.barcodes_ = input.readBool();
              bitField0_ |= 0x40000000;
              break;
            }
            case 232: {
              this.gmail_ = input.readBool();
              bitField0_ |= 0x80000000;
              break;
            }
            // Tag 240 is field 30, the first case that records its presence in bitField1_.
            case 240: {
              this.realEstate_ = input.readBool();
              bitField1_ |= 0x00000001;
              break;
            }
            case 248: {
              this.websiteUpdate_ = input.readBool();
              bitField1_ |= 0x00000002;
              break;
            }
            case 256: {
              this.reminders_ = input.readBool();
              bitField1_ |= 0x00000004;
              break;
            }
            case 264: {
              this.books_ = input.readBool();
              bitField1_ |= 0x00000010;
              break;
            }
            case 272: {
              this.albums_ = input.readBool();
              bitField1_ |= 0x00000020;
              break;
            }
            case 280: {
              this.videoGames_ = input.readBool();
              bitField1_ |= 0x00000040;
              break;
            }
            case 288: {
              this.tvEpisodes_ = input.readBool();
              bitField1_ |= 0x00000080;
              break;
            }
            case 296: {
              this.relevantWebsites_ = input.readBool();
              bitField1_ |= 0x00000100;
              break;
            }
            case 304: {
              this.lastTrainHome_ = input.readBool();
              bitField1_ |= 0x00000200;
              break;
            }
            case 312: {
              this.sharedLocation_ = input.readBool();
              bitField1_ |= 0x00000400;
              break;
            }
            case 320: {
              this.walletOffers_ = input.readBool();
              bitField1_ |= 0x00000800;
              break;
            }
            case 328: {
              this.walletLoyalty_ = input.readBool();
              bitField1_ |= 0x00001000;
              break;
            }
            case 336: {
              this.tvRecognition_ = input.readBool();
              bitField1_ |= 0x00002000;
              break;
            }
            // Tag 344 is field 43, whose presence goes to bitField0_ bit 0x02000000 even though
            // its neighbours use bitField1_.
            case 344: {
              this.carRentalReservations_ = input.readBool();
              bitField0_ |= 0x02000000;
              break;
            }
            case 352: {
              this.browseMode_ = input.readBool();
              bitField1_ |= 0x00004000;
              break;
            }
            case 360: {
              this.thingsToWatch_ = input.readBool();
              bitField1_ |= 0x00008000;
              break;
            }
            case 368: {
              this.appSuggestions_ = input.readBool();
              bitField1_ |= 0x00040000;
              break;
            }
            case 376: {
              this.contactSuggestions_ = input.readBool();
              bitField1_ |= 0x00080000;
              break;
            }
            // Tags 384, 392 and 400 are fields 48 to 50, all recorded in bitField0_.
            case 384: {
              this.hyperlocalNews_ = input.readBool();
              bitField0_ |= 0x00010000;
              break;
            }
            case 392: {
              this.breakingNews_ = input.readBool();
              bitField0_ |= 0x00020000;
              break;
            }
            case 400: {
              this.personalizedNews_ = input.readBool();
              bitField0_ |= 0x00040000;
              break;
            }
            // Tag 408 is field 51, stored in bitField1_ bit 0x00000008.
            case 408: {
              this.inferredEvents_ = input.readBool();
              bitField1_ |= 0x00000008;
              break;
            }
            case 416: {
              this.bills_ = input.readBool();
              bitField1_ |= 0x00100000;
              break;
            }
            case 424: {
              this.nearbyProduct_ = input.readBool();
              bitField1_ |= 0x00200000;
              break;
            }
            case 432: {
              this.trafficIncidents_ = input.readBool();
              bitField1_ |= 0x00400000;
              break;
            }
            case 440: {
              this.atAPlaceLookupMall_ = input.readBool();
              bitField1_ |= 0x00800000;
              break;
            }
            case 448: {
              this.vehicleParkedLocation_ = input.readBool();
              bitField1_ |= 0x01000000;
              break;
            }
            case 456: {
              this.transportations_ = input.readBool();
              bitField1_ |= 0x02000000;
              break;
            }
            case 464: {
              this.personalBills_ = input.readBool();
              bitField1_ |= 0x04000000;
              break;
            }
            case 472: {
              this.friendLocationPhotos_ = input.readBool();
              bitField1_ |= 0x08000000;
              break;
            }
            case 480: {
              this.readingMode_ = input.readBool();
              bitField1_ |= 0x10000000;
              break;
            }
            case 488: {
              this.fitnessSummary_ = input.readBool();
              bitField1_ |= 0x20000000;
              break;
            }
            // Tags 496 and 504 are fields 62 and 63, filling bitField1_ bits 0x00010000 and
            // 0x00020000.
            case 496: {
              this.thingsToWatchVod_ = input.readBool();
              bitField1_ |= 0x00010000;
              break;
            }
            case 504: {
              this.thingsToWatchTv_ = input.readBool();
              bitField1_ |= 0x00020000;
              break;
            }
            // Tag 512 is 64 times 8, the highest known field; any larger tag goes to the default
            // branch.
            case 512: {
              this.filterByCastableWhenCastDetected_ = input.readBool();
              bitField1_ |= 0x40000000;
              break;
            }
          }
        }
      }
        }
  }
}
