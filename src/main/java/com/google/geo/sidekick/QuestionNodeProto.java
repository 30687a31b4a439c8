/*
 * Stores a tree of questions. Each node holds an optional question, child nodes of the same type,
 * and the answers of its parent's question that lead to it, all encoded as protocol buffer
 * messages. writeTo and computeSerializedSize walk the children recursively, skipping null array
 * slots. mergeFrom appends parsed children and answers to whatever arrays already exist. clear()
 * points both arrays at shared zero-length arrays, so an empty node costs no allocation and writes
 * nothing for them.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface QuestionNodeProto {
  /** A node containing a question and children question nodes. */
  final class QuestionNode extends ExtendableMessageNano<QuestionNode> {
    // The question of this node.
    public com.google.geo.sidekick.QuestionProto.Question question;
    // The question node children of this question node.
    public com.google.geo.sidekick.QuestionNodeProto.QuestionNode[] child;
    // Answers of the parent node's question that this node matches.
    public com.google.geo.sidekick.QuestionProto.Question.Answer[] parentQuestionAnswerMatch;

    public QuestionNode() {
      clear();
    }

    public QuestionNode clear() {
      question = null;
      // A zero-length array cannot be written into, so one instance serves every node.
      child = emptyArray();
      parentQuestionAnswerMatch = com.google.geo.sidekick.QuestionProto.Question.Answer.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (question != null) {
        output.writeMessage(1, question);
      }
      // Each non-null child is written as its own field-2 entry, recursing through its subtree;
      // null slots are dropped, so they do not survive a round trip.
      if (child != null && child.length > 0) {
        for (int i = 0; i < child.length; i++) {
          com.google.geo.sidekick.QuestionNodeProto.QuestionNode element = child[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (parentQuestionAnswerMatch != null && parentQuestionAnswerMatch.length > 0) {
        for (int i = 0; i < parentQuestionAnswerMatch.length; i++) {
          com.google.geo.sidekick.QuestionProto.Question.Answer element = parentQuestionAnswerMatch[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (question != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, question);
      }
      // Must skip the same null slots as writeTo, or the length prefix written for this node by
      // its parent would not match.
      if (child != null && child.length > 0) {
        for (int i = 0; i < child.length; i++) {
          com.google.geo.sidekick.QuestionNodeProto.QuestionNode element = child[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (parentQuestionAnswerMatch != null && parentQuestionAnswerMatch.length > 0) {
        for (int i = 0; i < parentQuestionAnswerMatch.length; i++) {
          com.google.geo.sidekick.QuestionProto.Question.Answer element = parentQuestionAnswerMatch[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public QuestionNode mergeFrom(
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
          case 10: {
            if (question == null) {
              question = new com.google.geo.sidekick.QuestionProto.Question();
            }
            input.readMessage(question);
            break;
          }
          case 18: {
            // Counts how many field-2 entries follow back to back, including the current one, and
            // leaves the input where it was, so arrayLength is at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // i starts past the existing children, so new ones are appended; for example, 2
            // existing children and 3 consecutive entries give an array of 5 with slots 2 to 4
            // parsed.
            int i = child == null ? 0 : child.length;
            com.google.geo.sidekick.QuestionNodeProto.QuestionNode[] newArray =
                new com.google.geo.sidekick.QuestionNodeProto.QuestionNode[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(child, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.google.geo.sidekick.QuestionNodeProto.QuestionNode();
              input.readMessage(newArray[i]);
              // Consumes the next tag, which the count guaranteed is another field-2 tag, before
              // reading the next child.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.QuestionNodeProto.QuestionNode();
            // The last child is read without consuming a tag, which leaves the following tag for
            // the outer loop's readTag.
            input.readMessage(newArray[i]);
            child = newArray;
            break;
          }
          case 26: {
            // Field 3 answers are appended the same way as children: counted, copied, then parsed
            // in place.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = parentQuestionAnswerMatch == null ? 0 : parentQuestionAnswerMatch.length;
            com.google.geo.sidekick.QuestionProto.Question.Answer[] newArray =
                new com.google.geo.sidekick.QuestionProto.Question.Answer[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(parentQuestionAnswerMatch, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.google.geo.sidekick.QuestionProto.Question.Answer();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.google.geo.sidekick.QuestionProto.Question.Answer();
            input.readMessage(newArray[i]);
            parentQuestionAnswerMatch = newArray;
            break;
          }
        }
      }
    }

    /**
     * volatile makes the assigned array visible to threads that read it outside the lock.
     */
    private static volatile QuestionNode[] _emptyArray;
    public static QuestionNode[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock so that concurrent first callers create only one array.
          if (_emptyArray == null) {
            _emptyArray = new QuestionNode[0];
          }
        }
      }
      return _emptyArray;
    }
  }
}
