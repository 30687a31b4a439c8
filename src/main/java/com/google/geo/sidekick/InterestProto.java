/*
 * Only what the sidekick messages that name Interest use: the message type, its no-argument
 * constructor and mergeFrom. No fields are declared, so every field read by mergeFrom is kept as an
 * unknown field and written back unchanged by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface InterestProto {
  public static final class Interest extends
      ExtendableMessageNano<Interest> {

    @Override
    public Interest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
