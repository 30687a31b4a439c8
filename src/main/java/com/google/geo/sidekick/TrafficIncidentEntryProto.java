/*
 * Wraps a repeated list of TrafficIncident messages and one optional string as a protobuf nano
 * message. When mergeFrom reads more entries it replaces the incident array with a longer copy and
 * never resizes it in place. Null slots are skipped both when the size is computed and when the
 * message is written, so writeTo and computeSerializedSize agree.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrafficIncidentEntryProto {

  public static final class TrafficIncidentEntry extends ExtendableMessageNano<TrafficIncidentEntry> {
    private int bitField0_;
    public TrafficIncidentProto.TrafficIncident[] trafficIncident;
    private String multipleTrafficIncidents_;

    public TrafficIncidentEntry() {
      this.clear();
    }

    public TrafficIncidentEntryProto.TrafficIncidentEntry clear() {
      this.bitField0_ = 0;
      // Starts from the shared zero-length array rather than null, though the write paths still
      // accept a null array.
      this.trafficIncident = TrafficIncidentProto.TrafficIncident.emptyArray();
      this.multipleTrafficIncidents_ = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(this.trafficIncident != null && this.trafficIncident.length > 0) {
        for(int i = 0; i < this.trafficIncident.length; ++i) {
          TrafficIncidentProto.TrafficIncident element = this.trafficIncident[i];
          if(element != null) {
            output.writeMessage(1, element);
          }
        }
      }

      if((this.bitField0_ & 1) != 0) {
        output.writeString(2, this.multipleTrafficIncidents_);
      }

      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if(this.trafficIncident != null && this.trafficIncident.length > 0) {
        for(int i = 0; i < this.trafficIncident.length; ++i) {
          TrafficIncidentProto.TrafficIncident element = this.trafficIncident[i];
          if(element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }

      if((this.bitField0_ & 1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.multipleTrafficIncidents_);
      }

      return size;
    }

    public TrafficIncidentEntryProto.TrafficIncidentEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        switch(tag) {
        case 0:
          return this;
        case 10:
          // Counts how many consecutive field-1 entries follow, starting with the one whose tag
          // was just read, so the array grows once per run rather than once per element.
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.trafficIncident == null?0:this.trafficIncident.length;
          TrafficIncidentProto.TrafficIncident[] newArray = new TrafficIncidentProto.TrafficIncident[i + length];
          if(i != 0) {
            System.arraycopy(this.trafficIncident, 0, newArray, 0, i);
          }

          // Each element except the last is followed by readTag, which consumes the tag of the
          // next entry in the run. The final element is read without it, so the outer loop reads
          // the following tag. For example, 2 existing incidents and a run of 3 give an array of
          // 5: slots 2 and 3 are read here and slot 4 below.
          for(; i < newArray.length - 1; ++i) {
            newArray[i] = new TrafficIncidentProto.TrafficIncident();
            input.readMessage(newArray[i]);
            input.readTag();
          }

          newArray[i] = new TrafficIncidentProto.TrafficIncident();
          input.readMessage(newArray[i]);
          this.trafficIncident = newArray;
          break;
        case 18:
          this.multipleTrafficIncidents_ = input.readString();
          this.bitField0_ |= 1;
          break;
        default:
          if(!this.storeUnknownField(input, tag)) {
            return this;
          }
        }
      }
    }
  }
}
