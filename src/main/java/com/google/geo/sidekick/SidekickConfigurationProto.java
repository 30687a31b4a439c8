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
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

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
  }
}
