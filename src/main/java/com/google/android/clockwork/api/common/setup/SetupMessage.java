package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class SetupMessage extends GeneratedMessageLite<SetupMessage, SetupMessage$Builder>
    implements SetupMessageOrBuilder {
  private SetupMessage() {
  }
  private int bitField0_;
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Cases are the ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 3: return new SetupMessage();
      case 0:
        return (byte) 1;
      case 4:
        return new SetupMessage$Builder(0);
      case 2:
        SetupMessage$Type typeValue = SetupMessage$Type.TYPE_UNKNOWN;
        Object[] objects = new Object[]{
          "bitField0_", "type_", SetupMessage$Type$TypeVerifier.INSTANCE, "command_", "event_", "status_", "info_", "companionTime_", "connectionInfo_", "enrollmentInfo_"
        };
        String info =
          "\u0001\b\0\u0001\u0001\t\b\0\0\0\u0001\u180c\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\b\u1009\u0006\t\u1009\u0007";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (SetupMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    throw null;
  }

  private static volatile Parser PARSER;

  public static final int COMMAND_FIELD_NUMBER = 2;
  private Command command_;
  public final Command getCommand() {
    return command_ == null ? Command.getDefaultInstance() : command_;
  }

  public final void setCommand(Command value) {
    command_ = value;
    bitField0_ |= 2;
  }

  public static final int EVENT_FIELD_NUMBER = 3;
  private Event event_;
  public final Event getEvent() {
    return event_ == null ? Event.getDefaultInstance() : event_;
  }

  public final void setEvent(Event value) {
    event_ = value;
    bitField0_ |= 4;
  }

  public static final int INFO_FIELD_NUMBER = 5;
  private SystemInfo info_;
  public final SystemInfo getInfo() {
    return info_ == null ? SystemInfo.getDefaultInstance() : info_;
  }

  public final void setInfo(SystemInfo value) {
    value.getClass();
    info_ = value;
    bitField0_ |= 16;
  }

  public static final int COMPANION_TIME_FIELD_NUMBER = 6;
  private CompanionTime companionTime_;
  public final CompanionTime getCompanionTime() {
    return companionTime_ == null ? CompanionTime.getDefaultInstance() : companionTime_;
  }

  public final void setCompanionTime(CompanionTime value) {
    companionTime_ = value;
    bitField0_ |= 32;
  }

  public static final int STATUS_FIELD_NUMBER = 4;
  private Status status_;
  public final Status getStatus() {
    return status_ == null ? Status.getDefaultInstance() : status_;
  }

  public final void setStatus(Status value) {
    status_ = value;
    bitField0_ |= 8;
  }

  public static final int CONNECTION_INFO_FIELD_NUMBER = 8;
  private ConnectionInfo connectionInfo_;
  public final ConnectionInfo getConnectionInfo() {
    return connectionInfo_ == null ? ConnectionInfo.getDefaultInstance() : connectionInfo_;
  }

  public final void setConnectionInfo(ConnectionInfo value) {
    value.getClass();
    connectionInfo_ = value;
    bitField0_ |= 64;
  }

  public static final int ENROLLMENT_INFO_FIELD_NUMBER = 9;
  private EnrollmentInfo enrollmentInfo_;
  public final EnrollmentInfo getEnrollmentInfo() {
    return enrollmentInfo_ == null ? EnrollmentInfo.getDefaultInstance() : enrollmentInfo_;
  }

  static final SetupMessage DEFAULT_INSTANCE = new SetupMessage();

  public static SetupMessage$Builder newBuilder() {
    return (SetupMessage$Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static SetupMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (SetupMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  public final SetupMessage$Type getType() {
    SetupMessage$Type result = SetupMessage$Type.forNumber(type_);
    return result == null ? SetupMessage$Type.TYPE_UNKNOWN : result;
  }
  public final void setTypeInternal(SetupMessage$Type value) {
    type_ = value.value;
    bitField0_ |= 1;
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(SetupMessage.class, DEFAULT_INSTANCE);
  }
}
