/*
 * Holds two boolean switches and converts them to and from the protobuf binary wire format,
 * writing each one only when its presence bit is set. clear() restores the defaults and drops both
 * bits, and the constructor calls it. mergeFrom sets a bit whenever it reads the matching field.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface LocaleConfigurationProto {
    public static final class LocaleConfiguration extends ExtendableMessageNano<LocaleConfiguration> {

        /**
         * Bit 0x1 marks enabled_ and bit 0x2 marks bikingDirectionsEnabled_.
         */
        private int bitField0_;
        private boolean enabled_;
        private boolean bikingDirectionsEnabled_;

        public LocaleConfiguration() {
            super();
            clear();
        }

        public LocaleConfiguration clear() {
            bitField0_ = 0;
            // enabled_ defaults to true, but clear() also drops its bit, so the default is never
            // serialized. A reader that starts from clear() gets true again for an absent field.
            enabled_ = true;
            bikingDirectionsEnabled_ = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // An explicitly parsed false is still written, because the check uses the presence
                // bit and not the value.
                output.writeBool(1, enabled_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBool(2, bikingDirectionsEnabled_);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // A bool field costs one tag byte plus one value byte for these small field
                // numbers, so each set field adds 2.
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, bikingDirectionsEnabled_);
            }
            return size;
        }

        public LocaleConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 = (1 << 3) | 0 is field 1 as a varint. The next case, 16, is field 2.
                    case 8: {
                        enabled_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }case 16:
                        bikingDirectionsEnabled_ = input.readBool();
                        // This is the last case, so leaving the switch without a break simply
                        // continues the read loop.
                        bitField0_ |= 0x00000002;
                }
            }
        }
    }
}
