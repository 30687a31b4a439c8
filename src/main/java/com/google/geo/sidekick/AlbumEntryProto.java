/*
 * Protocol buffer nano message for an album entry: title, artist, image, release time in seconds,
 * a store click action, availability and a reason entity name. String fields and the release time
 * have presence bits, while the two nested messages count as present when they are non-null.
 * clear, writeTo, computeSerializedSize and mergeFrom all deal with fields 1 to 7, and the two
 * size and write paths must agree field for field.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface AlbumEntryProto {

    public static final class AlbumEntry extends ExtendableMessageNano<AlbumEntry> {
        
        /**
         * Presence bits: 0x1 is title, 0x2 is artist, 0x4 is releaseDateSecs_, 0x8 is
         * availability_ (field 7) and 0x10 is reasonEntityName_ (field 6). The last two swap bit
         * order against field order.
         */
        private int bitField0_;
        private String title_;
        private String artist_;
        public PhotoProto.Photo image;
        private long releaseDateSecs_;
        public ClickActionProto.ClickAction playStoreViewAction;
        private String availability_;
        private String reasonEntityName_;
        
        public AlbumEntry() { clear(); }
        public AlbumEntry clear() { bitField0_ = 0; title_ = ""; artist_ = ""; image = null; releaseDateSecs_ = 0L; playStoreViewAction = null; availability_ = ""; reasonEntityName_ = ""; unknownFieldData = null; cachedSize = -1; return this; }
        /**
         * Writes present fields in field-number order, so field 6 goes before field 7 whatever
         * their bit values, then adds unknown fields through the superclass.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException { if ((bitField0_ & 0x1) != 0) { output.writeString(1, title_); } if ((bitField0_ & 0x2) != 0) { output.writeString(2, artist_); } if (image != null) { output.writeMessage(3, image); } if ((bitField0_ & 0x4) != 0) { output.writeInt64(4, releaseDateSecs_); } if (playStoreViewAction != null) { output.writeMessage(5, playStoreViewAction); } if ((bitField0_ & 0x10) != 0) { output.writeString(6, reasonEntityName_); } if ((bitField0_ & 0x8) != 0) { output.writeString(7, availability_); } super.writeTo(output); }
        /**
         * Adds the same fields writeTo emits. For example, a present title "ab" costs 1 tag byte,
         * 1 length byte and 2 data bytes, so 4 in all.
         */
        protected int computeSerializedSize() { int size = super.computeSerializedSize(); if ((bitField0_ & 0x1) != 0) { size += CodedOutputByteBufferNano.computeStringSize(1, title_); } if ((bitField0_ & 0x2) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, artist_); } if (image != null) { size += CodedOutputByteBufferNano.computeMessageSize(3, image); } if ((bitField0_ & 0x4) != 0) { size += CodedOutputByteBufferNano.computeInt64Size(4, releaseDateSecs_); } if (playStoreViewAction != null) { size += CodedOutputByteBufferNano.computeMessageSize(5, playStoreViewAction); } if ((bitField0_ & 0x10) != 0) { size += CodedOutputByteBufferNano.computeStringSize(6, reasonEntityName_); } if ((bitField0_ & 0x8) != 0) { size += CodedOutputByteBufferNano.computeStringSize(7, availability_); } return size; }
        /**
         * Tags 10, 18, 26, 32, 42, 50 and 58 map to fields 1 to 7; 32 is field 4 as a varint
         * (4<<3|0). An image or action that is already set is reused, so repeated occurrences
         * merge. Unknown tags are stored, and tag 0 ends the loop.
         */
        public AlbumEntry mergeFrom(CodedInputByteBufferNano input) throws IOException{ while(true) { int tag = input.readTag(); switch(tag) { case 0: return this; case 10: { title_ = input.readString(); bitField0_ |= 0x1; break; } case 18: { artist_ = input.readString(); bitField0_ |= 0x2; break; } case 26: { if (image == null) { image = new PhotoProto.Photo(); } input.readMessage(image); break; } case 32: { releaseDateSecs_ = input.readInt64(); bitField0_ |= 0x4; break; } case 42: { if (playStoreViewAction == null) { playStoreViewAction = new ClickActionProto.ClickAction(); } input.readMessage(playStoreViewAction); break; } case 50: { reasonEntityName_ = input.readString(); bitField0_ |= 0x10; break; } case 58: { availability_ = input.readString(); bitField0_ |= 0x8; break; } default: { if (!storeUnknownField(input, tag)) { return this; } break; } } } }
    
    }

}
