/*
 * Holds a user's card and travel configuration as nano protobuf messages and turns the wire format
 * back into them. Each message has one private int, bitField0_, that records which scalar fields
 * were actually read or set; the encoders use it to decide what to write, so a field left at its
 * default is left out. Each mergeFrom loop reads tags until the input ends, merging nested
 * messages into any instance already present. Where both are shown, computeSerializedSize walks
 * the same fields and tests as writeTo, so the two must change together.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace that groups the nested message classes below.
 */
public interface SidekickConfigurationProto {

  /**
   * Top-level configuration message: scalar settings sit in private fields tracked by bitField0_,
   * while each card section is a public nested message that stays null until its tag is parsed.
   */
  public static final class SidekickConfiguration extends ExtendableMessageNano<SidekickConfiguration> {
    /**
     * Presence bits, each set by mergeFrom: 1 hashId, 2 trafficQueryInterval, 4 trafficDelay, 8
     * lastModified, 16 travelMode, 32 commuteTravelMode, 64 otherTravelMode, 128 nowCardsDisabled,
     * 256 units, 512 distanceUnits, 1024 workLabel, 2048 notificationOverride.
     */
    private int bitField0_;
    private String hashId_;
    private long lastModifiedTimeSeconds_ = 0;
    private int units_ = 0;
    private int distanceUnits_ = 0;
    private int travelMode_ = 0;
    private int commuteTravelMode_ = 0;
    private int otherTravelMode_ = 0;
    private int trafficQueryIntervalSeconds_ = 0;
    private int trafficDelayActiveAlertThresholdMinutes_ = 0;
    private boolean nowCardsDisabled_ = false;
    private String workLabel_;
    private int notificationOverride_ = 0;
    /**
     * Sub-messages start null; mergeFrom creates one only when its tag appears, so a null here
     * means the section was absent from the input.
     */
    public ShowCardMask showCardMask = null;
    public Weather weather = null;
    public Traffic traffic = null;
    public NextMeeting nextMeeting = null;
    public Flights flights = null;
    public TransitStations transitStations = null;
    public Places places = null;
    public Sports sports = null;
    public News news = null;
    public StockQuotes stockQuotes = null;
    public NotificationPolicy cardNotificationPolicy = null;
    public Movies movies = null;
    public Translate translate = null;
    public PhotoSpot photoSpot = null;
    public Currency currency = null;
    public TravelClock travelClock = null;
    public PublicAlerts publicAlerts = null;
    public UseGmailData useGmailData = null;
    public Birthday birthday = null;
    public ResearchTopics researchTopics = null;
    public LocationHistory locationHistory = null;
    public RestaurantReservations restaurantReservations = null;
    public EventReservations eventReservations = null;
    public VehicleParkedLocation vehicleParkedLocation = null;
    /**
     * Six fields share the EntrySourceGroup type and are told apart only by their tags, 354
     * through 394.
     */
    public EntrySourceGroup publicAlertsGroup = null;
    public EntrySourceGroup ticketsGroup = null;
    public EntrySourceGroup heavyTrafficGroup = null;
    public EntrySourceGroup travelTimeGroup = null;
    public EntrySourceGroup remindersGroup = null;
    public EntrySourceGroup defaultGroup = null;
    public TrafficCardSharing trafficCardSharing = null;
    public InternalApiClients internalApiClients = null;
    public WebsiteUpdate websiteUpdate = null;
    public TvLineup tvLineup = null;
    public TvVideoConfiguration tvVideoConfiguration = null;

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
  }
}
