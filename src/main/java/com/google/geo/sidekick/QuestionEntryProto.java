/*
 * Wraps an optional question and an optional question node as nested messages and reads and writes
 * them in the protocol buffer wire format. No presence bits are needed, because each field is
 * present exactly when it is non-null, and writeTo, computeSerializedSize and mergeFrom all test
 * the same null checks.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public interface QuestionEntryProto {
  /** Entry holding a question or a question node. */
  final class QuestionEntry extends ExtendableMessageNano<QuestionEntry> {
    // The question being asked.
    public com.google.geo.sidekick.QuestionProto.Question question;
    // The question node being asked.
    public com.google.geo.sidekick.QuestionNodeProto.QuestionNode questionNode;

    public QuestionEntry() {
      clear();
    }

    public QuestionEntry clear() {
      question = null;
      questionNode = null;
      unknownFieldData = null;
      // -1 forces the next size query to recompute.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (question != null) {
        output.writeMessage(1, question);
      }
      if (questionNode != null) {
        output.writeMessage(2, questionNode);
      }
      // Appends the unknown fields retained from parsing after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (question != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, question);
      }
      if (questionNode != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, questionNode);
      }
      return size;
    }

    @Override
    public QuestionEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 is field 1, length-delimited; the nested Question is created on first sight and
          // later occurrences merge into it.
          case 10: {
            if (question == null) {
              question = new com.google.geo.sidekick.QuestionProto.Question();
            }
            input.readMessage(question);
            break;
          }
          // The same lazy creation applies to field 2, so a node the caller has already set is
          // merged into, not replaced.
          case 18: {
            if (questionNode == null) {
              questionNode = new com.google.geo.sidekick.QuestionNodeProto.QuestionNode();
            }
            input.readMessage(questionNode);
            break;
          }
        }
      }
    }
  }
}
