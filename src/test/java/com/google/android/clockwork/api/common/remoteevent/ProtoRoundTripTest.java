/*
 * Checks that protobuf messages survive a write and a read. The first test writes
 * RemoteEventRequest bytes by hand with CodedOutputStream, parses them, serializes and parses
 * again, then compares both the messages and the bytes. The other two tests build SetupMessage
 * values through builders, round-trip them with toByteArray and parseFrom, and then check the
 * nested fields one by one. The tests share no state.
 */
package com.google.android.clockwork.api.common.remoteevent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.clockwork.api.common.setup.Command;
import com.google.android.clockwork.api.common.setup.Event;
import com.google.android.clockwork.api.common.setup.Event$Builder;
import com.google.android.clockwork.api.common.setup.Event$Type;
import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.api.common.setup.SetupMessage$Builder;
import com.google.android.clockwork.api.common.setup.SetupMessage$Type;
import com.google.android.clockwork.api.common.setup.Status;
import com.google.android.clockwork.api.common.setup.Status$Builder;
import com.google.android.clockwork.api.common.setup.Status$State;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Builds the messages the remote-event and setup jobs exchange, writes them with toByteArray and
 * reads them back with parseFrom: the copy read back must equal the one built.
 */
@RunWith(JUnit4.class)
public final class ProtoRoundTripTest {

  @Test
  public void remoteEventRequest_keepsEventType() throws Exception {
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    // Field 1 is written as an enum number and field 3 as a string, so the test needs only the
    // field numbers, not RemoteEventRequest's builder.
    CodedOutputStream out = CodedOutputStream.newInstance(wire);
    out.writeEnum(1, RemoteEventType.EVENT_TYPE_BEDTIME_SCHEDULE_DEEPLINK.getNumber());
    out.writeString(3, "event-1");
    // CodedOutputStream buffers its writes, so without flush the bytes taken from wire could be
    // empty or cut short.
    out.flush();

    RemoteEventRequest request =
        RemoteEventRequest.DEFAULT_INSTANCE.getParserForType().parseFrom(wire.toByteArray());
    // A second round trip from the parsed message's own bytes, so the comparisons below test the
    // message's serializer rather than the hand-written input.
    RemoteEventRequest parsed = request.getParserForType().parseFrom(request.toByteArray());

    assertEquals(request, parsed);
    assertArrayEquals(wire.toByteArray(), parsed.toByteArray());
  }

  @Test
  public void setupMessage_keepsCommand() throws Exception {
    Command.Builder command = Command.newBuilder();
    command.setType(Command.Type.GET_SYSTEM_INFO);
    command.setId(42L);
    SetupMessage$Builder builder = SetupMessage.newBuilder();
    builder.setType(SetupMessage$Type.COMMAND);
    builder.setCommand(command.build());
    SetupMessage message = builder.build();

    SetupMessage parsed = SetupMessage.parseFrom(message.toByteArray());

    // equals covers the whole tree, including the nested Command, while the asserts that follow
    // show which value was lost if it fails.
    assertEquals(message, parsed);
    assertEquals(SetupMessage$Type.COMMAND, parsed.getType());
    assertEquals(Command.Type.GET_SYSTEM_INFO, parsed.getCommand().getType());
    assertEquals(42L, parsed.getCommand().getId());
  }

  @Test
  public void setupMessage_keepsStatusAndEvent() throws Exception {
    Status$Builder status = Status.newBuilder();
    status.setState(Status$State.STATUS_READY_RESUMABLE_OOBE);
    Event$Builder event = Event.newBuilder();
    event.setType(Event$Type.UNSUPPORTED_COMMAND);
    event.setCommandId(7L);
    SetupMessage$Builder builder = SetupMessage.newBuilder();
    builder.setType(SetupMessage$Type.STATUS);
    builder.setStatus(status.build());
    // Status and event are both set on one message of type STATUS, so a single round trip must
    // keep both nested messages.
    builder.setEvent(event.build());
    SetupMessage message = builder.build();

    SetupMessage parsed = SetupMessage.parseFrom(message.toByteArray());

    assertEquals(message, parsed);
    assertEquals(Status$State.STATUS_READY_RESUMABLE_OOBE, parsed.getStatus().getState());
    assertEquals(Event$Type.UNSUPPORTED_COMMAND, parsed.getEvent().getType());
    assertEquals(7L, parsed.getEvent().getCommandId());
  }
}
