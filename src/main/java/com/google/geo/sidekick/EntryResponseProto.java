/*
 * Holds an EntryResponse message that groups a configuration, entry trees, background photos and
 * their descriptors, precache directives, a registration flag, user contextual data and a header
 * descriptor, and moves it to and from the protocol buffer wire format. writeTo walks the fields
 * in ascending field number and computeSerializedSize adds up the same bytes, so a change to one
 * must be mirrored in the other. mergeFrom reads tag by tag until the input ends: single message
 * fields merge into any existing instance, repeated fields are appended and the flag overwrites.
 * Unrecognised tags are kept and written back by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EntryResponseProto {

    public static final class EntryResponse extends
            ExtendableMessageNano<EntryResponse> {

        /**
         * Presence bits: 0x1 is set once forceDeviceRegistration_ is read, so an explicit false is
         * still serialized.
         */
        private int bitField0_;
        /**
         * Single message fields use null for absent, and writeTo and the size count skip them when
         * null.
         */
        public ConfigurationProto.Configuration configuration;
        /**
         * clear() resets the repeated fields to each type's shared empty array rather than null,
         * though the code below still tolerates null.
         */
        public EntryTreeProto.EntryTree[] entryTree;
        public PhotoProto.Photo[] backgroundImage;
        public BackgroundPhotoDescriptorProto.BackgroundPhotoDescriptor[] backgroundImageDescriptor;
        public PrecacheDirectiveProto.PrecacheDirective[] precacheDirective;
        private boolean forceDeviceRegistration_;
        public UserContextualDataProto.UserContextualData userContextualData;
        public SecondaryPageHeaderDescriptorProto.SecondaryPageHeaderDescriptor headerDescriptor;

        public EntryResponse() {
            clear();
        }

        /**
         * Resets to the empty state the constructor relies on and returns this so calls can chain.
         * Nested values are dropped, not cleared in place.
         */
        public EntryResponse clear() {
            bitField0_ = 0;
            entryTree = EntryTreeProto.EntryTree.emptyArray();
            configuration = null;
            backgroundImage = PhotoProto.Photo.emptyArray();
            backgroundImageDescriptor = BackgroundPhotoDescriptorProto.BackgroundPhotoDescriptor
                    .emptyArray();
            precacheDirective = PrecacheDirectiveProto.PrecacheDirective.emptyArray();
            forceDeviceRegistration_ = false;
            userContextualData = null;
            headerDescriptor = null;
            unknownFieldData = null;
            // Invalidates any cached size so the next size computation starts fresh.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Configuration is field 1 and goes first even though entryTree is declared before it;
            // output order follows field numbers, not declaration order.
            if (configuration != null) {
                output.writeMessage(1, configuration);
            }
            if (entryTree != null && entryTree.length > 0) {
                for (int i = 0; i < entryTree.length; i++) {
                    EntryTreeProto.EntryTree element = entryTree[i];
                    // Null slots are skipped here and in computeSerializedSize alike, so both
                    // agree on the byte count.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (backgroundImage != null && backgroundImage.length > 0) {
                for (int i = 0; i < backgroundImage.length; i++) {
                    PhotoProto.Photo element = backgroundImage[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (backgroundImageDescriptor != null && backgroundImageDescriptor.length > 0) {
                for (int i = 0; i < backgroundImageDescriptor.length; i++) {
                    BackgroundPhotoDescriptorProto.BackgroundPhotoDescriptor element =
                            backgroundImageDescriptor[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (precacheDirective != null && precacheDirective.length > 0) {
                for (int i = 0; i < precacheDirective.length; i++) {
                    PrecacheDirectiveProto.PrecacheDirective element = precacheDirective[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            // The flag is written only when its presence bit is set, so a false read from input is
            // re-emitted, while a false never read is omitted.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(7, forceDeviceRegistration_);
            }
            if (userContextualData != null) {
                output.writeMessage(8, userContextualData);
            }
            if (headerDescriptor != null) {
                output.writeMessage(9, headerDescriptor);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the superclass size, which covers the stored unknown fields that
            // super.writeTo emits.
            int size = super.computeSerializedSize();
            if (configuration != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, configuration);
            }
            if (entryTree != null && entryTree.length > 0) {
                for (int i = 0; i < entryTree.length; i++) {
                    EntryTreeProto.EntryTree element = entryTree[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length prefix and the nested
                        // message's own size.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (backgroundImage != null && backgroundImage.length > 0) {
                for (int i = 0; i < backgroundImage.length; i++) {
                    PhotoProto.Photo element = backgroundImage[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (backgroundImageDescriptor != null && backgroundImageDescriptor.length > 0) {
                for (int i = 0; i < backgroundImageDescriptor.length; i++) {
                    BackgroundPhotoDescriptorProto.BackgroundPhotoDescriptor element =
                            backgroundImageDescriptor[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (precacheDirective != null && precacheDirective.length > 0) {
                for (int i = 0; i < precacheDirective.length; i++) {
                    PrecacheDirectiveProto.PrecacheDirective element = precacheDirective[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, forceDeviceRegistration_);
            }
            if (userContextualData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, userContextualData);
            }
            if (headerDescriptor != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, headerDescriptor);
            }
            return size;
        }

        @Override
        public EntryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags are (field number << 3) | wire type: 10 is field 1 length-delimited, 56 is
                // field 7 varint, and so on. Field 3 has no case and falls to default.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unhandled tags are stored in unknownFieldData; a false return stops the
                        // merge and keeps the fields already read.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creating the message only when it is absent makes a second occurrence
                        // merge into the first instead of replacing it.
                        if (configuration == null) {
                            configuration = new ConfigurationProto.Configuration();
                        }
                        input.readMessage(configuration);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts how many consecutive entries carry
                        // tag 18, so the array is grown once per run. Example: 2 existing trees
                        // and a run of 3 give a 5-slot array with the old ones copied to the
                        // front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = entryTree == null ? 0 : entryTree.length;
                        EntryTreeProto.EntryTree[] newArray
                                = new EntryTreeProto.EntryTree[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(entryTree, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next entry's tag 18. The last is read without it, so the outer loop
                        // reads whatever tag comes after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EntryTreeProto.EntryTree();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EntryTreeProto.EntryTree();
                        input.readMessage(newArray[i]);
                        entryTree = newArray;
                        break;
                    }
                    case 34: {
                        // Field 4 uses the same grow-once-and-append pattern as entryTree.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = backgroundImage == null ? 0 : backgroundImage.length;
                        PhotoProto.Photo[] newArray = new PhotoProto.Photo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(backgroundImage, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PhotoProto.Photo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PhotoProto.Photo();
                        input.readMessage(newArray[i]);
                        backgroundImage = newArray;
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        // Field 5 descriptors are appended the same way and stored apart from
                        // backgroundImage; nothing here pairs the two arrays by index.
                        int i = backgroundImageDescriptor == null ? 0
                                : backgroundImageDescriptor.length;
                        BackgroundPhotoDescriptorProto.BackgroundPhotoDescriptor[] newArray
                                = new BackgroundPhotoDescriptorProto.BackgroundPhotoDescriptor
                                [i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(backgroundImageDescriptor, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BackgroundPhotoDescriptorProto
                                    .BackgroundPhotoDescriptor();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BackgroundPhotoDescriptorProto
                                .BackgroundPhotoDescriptor();
                        input.readMessage(newArray[i]);
                        backgroundImageDescriptor = newArray;
                        break;
                    }
                    case 50: {
                        // Precache directives are appended the same way; a run of one still
                        // allocates a new array one slot longer than the old.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = precacheDirective == null ? 0 : precacheDirective.length;
                        PrecacheDirectiveProto.PrecacheDirective[] newArray
                                = new PrecacheDirectiveProto.PrecacheDirective[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(precacheDirective, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PrecacheDirectiveProto.PrecacheDirective();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PrecacheDirectiveProto.PrecacheDirective();
                        input.readMessage(newArray[i]);
                        precacheDirective = newArray;
                        break;
                    }
                    case 56: {
                        // A repeated flag overwrites, so the last value read wins and the presence
                        // bit stays set.
                        forceDeviceRegistration_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 66: {
                        // Fields 8 and 9 merge into existing instances the same way configuration
                        // does.
                        if (userContextualData == null) {
                            userContextualData = new UserContextualDataProto.UserContextualData();
                        }
                        input.readMessage(userContextualData);
                        break;
                    }
                    case 74: {
                        if (headerDescriptor == null) {
                            headerDescriptor =
                                    new SecondaryPageHeaderDescriptorProto
                                            .SecondaryPageHeaderDescriptor();
                        }
                        input.readMessage(headerDescriptor);
                        break;
                    }
                }
            }
        }
    }
}
