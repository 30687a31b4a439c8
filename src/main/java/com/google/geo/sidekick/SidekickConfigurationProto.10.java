/*
 * Defines a protocol buffer "nano" message whose nested ShowCardMask holds 64 optional boolean
 * flags, each paired with a presence bit in one of two int words. computeSerializedSize and
 * mergeFrom both rely on the same mapping from field number to presence bit, and that mapping does
 * not follow field-number order: several later fields reuse low bits in bitField0_, and some early
 * bitField1_ bits serve high field numbers. mergeFrom fills values and sets bits as tags arrive
 * from the input. computeSerializedSize counts only the fields whose bit is set, so a flag that
 * was never set adds no bytes, while a flag explicitly set to false still does. Any change to a
 * field's bit must be made in both methods, or a field will be read into one bit and sized from
 * another.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Used only as a namespace for the nested message classes; the interface declares no methods of
 * its own.
 */
public interface SidekickConfigurationProto {

  /**
   * Outer message, which carries the card mask as a nested type and has its own presence word.
   */
  public final class SidekickConfiguration extends ExtendableMessageNano<SidekickConfiguration> {

    /**
     * Presence word for this outer message's own fields, kept separate from the two words inside
     * ShowCardMask.
     */
    private int bitField0_;

    /**
     * Boolean mask message in which every field is optional: the boolean holds the value, and a
     * bit in bitField0_ or bitField1_ records whether the field was present on the wire, so an
     * unset flag can be told apart from one explicitly set to false.
     */
    public static final class ShowCardMask
        extends ExtendableMessageNano<ShowCardMask> {

      /**
       * Every value field starts as false, and it is only meaningful once its presence bit is set;
       * mergeFrom always writes the value and the bit together.
       */
      private boolean weather_;
      private boolean traffic_;
      private boolean nextMeeting_;
      private boolean travelCurrency_;
      private boolean travelHomeTime_;
      private boolean travelTranslate_;
      private boolean flight_;
      private boolean transit_;
      private boolean places_;
      private boolean sports_;
      private boolean travel_;
      private boolean publicAlerts_;
      private boolean movies_;
      private boolean stockQuotes_;
      private boolean travelAttractions_;
      private boolean news_;
      private boolean photoSpot_;
      private boolean packageTracking_;
      private boolean restaurantReservations_;
      private boolean eventReservations_;
      private boolean hotelReservations_;
      private boolean flightReservations_;
      private boolean carRentalReservations_;
      private boolean birthday_;
      private boolean researchTopics_;
      private boolean events_;
      private boolean locationHistory_;
      private boolean barcodes_;
      private boolean gmail_;
      private boolean realEstate_;
      private boolean websiteUpdate_;
      private boolean reminders_;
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
      private boolean appSuggestions_;
      private boolean contactSuggestions_;
      private boolean hyperlocalNews_;
      private boolean breakingNews_;
      private boolean personalizedNews_;
      private boolean inferredEvents_;
      private boolean bills_;
      private boolean nearbyProduct_;
      private boolean trafficIncidents_;
      private boolean atAPlaceLookupMall_;
      private boolean vehicleParkedLocation_;
      private boolean transportations_;
      private boolean personalBills_;
      private boolean friendLocationPhotos_;
      private boolean readingMode_;
      private boolean fitnessSummary_;
      private boolean thingsToWatchVod_;
      private boolean thingsToWatchTv_;
      private boolean filterByCastableWhenCastDetected_;
      /**
       * Presence bits for fields 1 to 18 and 20 to 29, plus fields 43 and 48 to 50, in a
       * non-sequential layout; for example bit 0x00000008 is field 11 (travel_) and bit 0x02000000
       * is field 43 (carRentalReservations_).
       */
      private int bitField0_;
      /**
       * Presence bits for fields 30 to 42, 44 to 47 and 51 to 64, again out of order (0x00000008
       * is field 51, 0x00010000 is field 62); mergeFrom never sets the top bit 0x80000000.
       */
      private int bitField1_;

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
