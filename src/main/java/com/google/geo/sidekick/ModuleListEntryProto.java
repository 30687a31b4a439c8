/*
 * Holds two lists of card modules, header and footer, as a protobuf nano message. The arrays are
 * public and have no presence bits: an empty array writes nothing, and null elements are skipped
 * on output. mergeFrom appends to the existing arrays, growing each one in a single step for every
 * run of consecutive entries with the same tag.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.ExtendableMessageNano;

public interface ModuleListEntryProto {

  public static final class ModuleListEntry extends ExtendableMessageNano<ModuleListEntry> {
    
    
    // repeated CardModule header = 1;
    public ServerModules.CardModule[] header;
      
    // repeated CardModule footer = 2;
    public ServerModules.CardModule[] footer;
      
    public ModuleListEntry() {
      clear();
    }
    
    public ModuleListEntry clear() {
      // Both arrays start as the shared empty array from CardModule.emptyArray() rather than null,
      // though writeTo and computeSerializedSize also accept null.
      header = ServerModules.CardModule.emptyArray();
      footer = ServerModules.CardModule.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    /**
     * Each non-null element goes out as its own field 1 or field 2 entry, in array order. The null
     * checks must match those in computeSerializedSize.
     */
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (header != null && header.length > 0) {
        for (int i = 0; i < header.length; i++) {
          ServerModules.CardModule element = header[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (footer != null && footer.length > 0) {
        for (int i = 0; i < footer.length; i++) {
          ServerModules.CardModule element = footer[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }
    
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (header != null && header.length > 0) {
        for (int i = 0; i < header.length; i++) {
          ServerModules.CardModule element = header[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (footer != null && footer.length > 0) {
        for (int i = 0; i < footer.length; i++) {
          ServerModules.CardModule element = footer[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }
    
    public ModuleListEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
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
          // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how many
          // tag-10 entries follow in a row from here, so the array grows only once. With 2
          // existing headers and 3 on the wire, newArray has 5 slots and slots 2 to 4 are filled.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = header == null ? 0 : header.length;
            ServerModules.CardModule[] newArray =
                new ServerModules.CardModule[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(header, 0, newArray, 0, i);
            }
            // Every element except the last reads its message and then consumes the next tag,
            // which the count showed is another 10.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ServerModules.CardModule();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ServerModules.CardModule();
            // The last element leaves the following tag unread, so the outer loop's readTag sees
            // it.
            input.readMessage(newArray[i]);
            header = newArray;
            break;
          }
          // Works like tag 10 but for footer, field 2 (2 << 3 | 2 = 18).
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = footer == null ? 0 : footer.length;
            ServerModules.CardModule[] newArray =
                new ServerModules.CardModule[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(footer, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ServerModules.CardModule();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ServerModules.CardModule();
            input.readMessage(newArray[i]);
            footer = newArray;
            break;
          }
        }
      }
    }
  }
  
}
