/*
 * Only what the sidekick messages that name PlaceClusterData use: the message type, its no-argument
 * constructor and mergeFrom. No fields are declared, so every field read by mergeFrom is kept as an
 * unknown field and written back unchanged by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface PlaceClusterDataProto {
  public static final class PlaceClusterData extends
      ExtendableMessageNano<PlaceClusterData> {

    @Override
    public PlaceClusterData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        }
      }
    }
  }
}
