/*
 * Defines protobuf nano message classes for a configuration message and its nested per-card
 * settings: stock quotes with a repeated list of stock entries, movies, public alerts, travel
 * clock, currency and translate. Every class follows the same cycle. The constructor calls clear()
 * to set defaults and reset presence bits. mergeFrom reads wire tags from a
 * CodedInputByteBufferNano and sets both a value and its bit in bitField0_. writeTo emits only
 * fields whose bit is set, then hands off to the superclass for extension and unknown data, and
 * computeSerializedSize mirrors writeTo field for field so nested messages can be length-prefixed
 * correctly.
 */
package com.google.geo.sidekick;

/**
 * Declares no methods; the interface only gives the nested message classes a common enclosing
 * scope.
 */
public interface SidekickConfigurationProto {

  /**
   * Declares no fields or serialization overrides of its own here; its static nested classes are
   * separate messages that can be built and parsed without an outer instance.
   */
  public static final class SidekickConfiguration extends
      com.google.protobuf.nano.ExtendableMessageNano<SidekickConfiguration> {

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
  }
}
