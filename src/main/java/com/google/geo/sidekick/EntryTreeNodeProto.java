/*
 * Holds one tree node, with an optional title, child nodes of the same type, entries, actions, an
 * optional group entry and an expanded flag, and moves it to and from the protocol buffer wire
 * format. Because child holds EntryTreeNode instances, writeTo, computeSerializedSize and
 * mergeFrom recurse once per level of nesting. writeTo and computeSerializedSize walk the fields
 * in the same order with the same null checks and presence bits, so they must change together.
 * mergeFrom appends repeated fields, merges groupEntry into any existing instance and overwrites
 * the title and flag.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EntryTreeNodeProto {

    public static final class EntryTreeNode extends
            ExtendableMessageNano<EntryTreeNode> {

        /**
         * Lazily created zero-length array shared by every node; clear() uses it for child, so
         * nodes without children do not each allocate one.
         */
        private static volatile EntryTreeNode[] _emptyArray;
        public static EntryTreeNode[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EntryTreeNode[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 for title_ and 0x2 for isExpanded_. Each scalar is written only when
         * its bit is set, so an empty title or false flag read from input survives a round trip.
         */
        private int bitField0_;
        private String title_;
        public EntryTreeNode[] child;
        public EntryProto.Entry[] entry;
        public ActionProto.Action[] action;
        public EntryProto.Entry groupEntry;
        private boolean isExpanded_;

        public EntryTreeNode() {
            clear();
        }

        public EntryTreeNode clear() {
            bitField0_ = 0;
            // The empty string is the default, and with bit 0x1 cleared it is not written at all.
            title_ = "";
            child = emptyArray();
            entry = EntryProto.Entry.emptyArray();
            action = ActionProto.Action.emptyArray();
            groupEntry = null;
            isExpanded_ = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, title_);
            }
            // Each child is written as a nested message, which in turn writes its own children;
            // null slots are skipped.
            if (child != null && child.length > 0) {
                for (int i = 0; i < child.length; i++) {
                    EntryTreeNode element = child[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (entry != null && entry.length > 0) {
                for (int i = 0; i < entry.length; i++) {
                    EntryProto.Entry element = entry[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (action != null && action.length > 0) {
                for (int i = 0; i < action.length; i++) {
                    ActionProto.Action element = action[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (groupEntry != null) {
                output.writeMessage(5, groupEntry);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeBool(6, isExpanded_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title_);
            }
            if (child != null && child.length > 0) {
                for (int i = 0; i < child.length; i++) {
                    // computeMessageSize asks the child for its size, which walks that child's
                    // subtree, so the total covers the whole tree below this node.
                    EntryTreeNode element = child[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (entry != null && entry.length > 0) {
                for (int i = 0; i < entry.length; i++) {
                    EntryProto.Entry element = entry[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (action != null && action.length > 0) {
                for (int i = 0; i < action.length; i++) {
                    ActionProto.Action element = action[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (groupEntry != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, groupEntry);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, isExpanded_);
            }
            return size;
        }

        @Override
        public EntryTreeNode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 (string), 18/26/34 are the repeated messages of fields 2-4, 42
                // is groupEntry and 48 is the varint flag; anything else goes to default.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are kept so they can be written again; a false return ends
                        // this node's merge.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated title overwrites, so the last one read wins.
                        title_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        // A run of consecutive tag-18 children is appended in one allocation, and
                        // each new node parses its own subtree through readMessage. Example: no
                        // existing children and a run of 2 give a 2-slot array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = child == null ? 0 : child.length;
                        EntryTreeNode[] newArray = new EntryTreeNode[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(child, 0, newArray, 0, i);
                        }
                        // The readTag after every element but the last consumes the next tag 18,
                        // leaving the outer loop to read the tag that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EntryTreeNode();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EntryTreeNode();
                        input.readMessage(newArray[i]);
                        child = newArray;
                        break;
                    }
                    case 26: {
                        // Entries (field 3) and actions (field 4) are appended with the same
                        // counted-run pattern.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = entry == null ? 0 : entry.length;
                        EntryProto.Entry[] newArray = new EntryProto.Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(entry, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EntryProto.Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EntryProto.Entry();
                        input.readMessage(newArray[i]);
                        entry = newArray;
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = action == null ? 0 : action.length;
                        ActionProto.Action[] newArray = new ActionProto.Action[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(action, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ActionProto.Action();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ActionProto.Action();
                        input.readMessage(newArray[i]);
                        action = newArray;
                        break;
                    }
                    case 42: {
                        // Allocating only when null lets repeated group entries merge into one
                        // instance.
                        if (groupEntry == null) {
                            groupEntry = new EntryProto.Entry();
                        }
                        input.readMessage(groupEntry);
                        break;
                    }
                    case 48: {
                        // A later flag value replaces an earlier one, and bit 0x2 marks it
                        // present.
                        isExpanded_ = input.readBool();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }
}
