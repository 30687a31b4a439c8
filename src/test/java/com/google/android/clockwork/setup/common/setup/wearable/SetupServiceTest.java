/*
 * Runs SetupService against a fake phone over an in-memory channel and checks its replies to setup
 * messages. setUp loads the Play services metadata, makes sure the watch executors exist, installs
 * SetupContentProvider and sets its status to 3. It then starts the service with a PipeChannel
 * whose input yields what send writes to phone and whose output collects the service's bytes in
 * watch. On the wire, each message is a 4-byte big-endian length followed by the protobuf bytes.
 * ask sends a command and parses the first framed reply, while the time test polls for the service
 * intent the watch starts.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.api.common.setup.Command;
import com.google.android.clockwork.api.common.setup.CompanionTime;
import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.api.common.setup.SetupMessage$Builder;
import com.google.android.clockwork.api.common.setup.SetupMessage$Type;
import com.google.android.clockwork.api.common.setup.Status$State;
import com.google.android.clockwork.api.common.setup.SystemInfo$SetupCapability;
import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.settings.time.PlayServicesMetadata;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.wearable.setup.SetupContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetupServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Writing end for the test. Bytes written here become readable from the channel's input stream
     * through a 4096-byte pipe buffer.
     */
    private final PipedOutputStream phone = new PipedOutputStream();
    /**
     * Collects everything the service writes to the channel. ask reads it as one array.
     */
    private final ByteArrayOutputStream watch = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        PlayServicesMetadata.readNow(app);
        // Initialized only when not already set, so several tests in one process do not set them
        // up twice.
        if (Executors.INSTANCE.mValue == null) {
            Executors.initializeWatchExecutors();
        }
        Robolectric.setupContentProvider(SetupContentProvider.class, "com.google.android.wearable.setup");
        ContentValues status = new ContentValues();
        status.put("current_status", 3);
        app.getContentResolver().update(Uri.parse("content://com.google.android.wearable.setup/status"), status, null, null);
        // 4096 is the pipe's buffer size. Once that many unread bytes are waiting, further writes
        // to phone block until the service reads.
        Channel channel = new PipeChannel(new PipedInputStream(phone, 4096), watch);
        // The channel reaches the service as the channel intent extra. startCommand(0, 1) passes
        // flags 0 and start id 1.
        Robolectric.buildService(SetupService.class, new Intent().putExtra("channel", channel)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(SetupMessage$Builder message) throws Exception {
        byte[] bytes = message.build().toByteArray();
        // ByteBuffer is big-endian by default, so a 300-byte message is prefixed with the bytes 00
        // 00 01 2C.
        phone.write(ByteBuffer.allocate(4).putInt(bytes.length).array());
        phone.write(bytes);
        phone.flush();
    }

    private SetupMessage ask(Command.Type type) throws Exception {
        SetupMessage$Builder request = SetupMessage.newBuilder();
        request.setType(SetupMessage$Type.COMMAND);
        Command.Builder command = Command.newBuilder();
        command.setType(type);
        request.setCommand(command.build());
        send(request);
        byte[] reply = new byte[0];
        // Polls up to 500 times, 10 ms apart, until at least the 4-byte length has arrived. watch
        // is copied again on each round to pick up new bytes.
        for (int i = 0; i < 500 && reply.length < 4; i++) {
            Thread.sleep(10);
            reply = watch.toByteArray();
        }
        // Decodes the length from the first 4 bytes and parses exactly that many bytes after them.
        // A reply starting 00 00 00 0A has its message in bytes 4 to 13. If nothing arrived in
        // time, reading the length throws and the test fails.
        return SetupMessage.parseFrom(Arrays.copyOfRange(reply, 4, 4 + ByteBuffer.wrap(reply).getInt()));
    }

    @Test
    public void answersStatusRequestWithWatchStatus() throws Exception {
        SetupMessage status = ask(Command.Type.GET_STATUS);
        assertEquals(SetupMessage$Type.STATUS, status.getType());
        assertEquals(Status$State.READY, status.getStatus().getState());
    }

    @Test
    public void systemInfoCarriesOnlyTheAlwaysOfferedSetupCapabilities() throws Exception {
        Settings.Global.putLong(app.getContentResolver(), "android_wear_version", 4L);
        SetupMessage info = ask(Command.Type.GET_SYSTEM_INFO);
        assertEquals(SetupMessage$Type.SYSTEM_INFO, info.getType());
        // With wear version 4, exactly these three capabilities are expected, in this order.
        assertEquals(Arrays.asList(SystemInfo$SetupCapability.SETUP_CAPABILITY_SIGNALS_OOBE_DONE,
                SystemInfo$SetupCapability.SETUP_CAPABILITY_ENHANCED_CAPABILITY_EXCHANGE,
                SystemInfo$SetupCapability.SETUP_CAPABILITY_RESUME_OOBE_ON_REBOOT_SUPPORTED),
                info.getInfo().getSetupCapabilitiesList());
    }

    @Test
    public void systemInfoIsSentForANewerWearVersion() throws Exception {
        Settings.Global.putLong(app.getContentResolver(), "android_wear_version", 5L);
        SetupMessage info = ask(Command.Type.GET_SYSTEM_INFO);
        assertEquals(SetupMessage$Type.SYSTEM_INFO, info.getType());
        // Version 5 still yields a system info reply, carrying three capabilities.
        assertEquals(3, info.getInfo().getSetupCapabilitiesList().size());
    }

    @Test
    public void connectionInfoIsAnsweredWithoutTelephony() throws Exception {
        SetupMessage info = ask(Command.Type.GET_CONNECTION_INFO);
        assertEquals(SetupMessage$Type.CONNECTION_INFO, info.getType());
    }

    @Test
    public void phoneTimeReachesTimeService() throws Exception {
        SetupMessage$Builder message = SetupMessage.newBuilder();
        message.setType(SetupMessage$Type.TIME);
        CompanionTime.Builder time = CompanionTime.newBuilder();
        // The companion time in ms, checked again later on the started intent's currentTimeMillis
        // extra.
        time.setCompanionTimeMs(1_700_000_000_000L);
        time.setTimeZoneId("Europe/Paris");
        message.setCompanionTime(time.build());
        send(message);

        Intent started = null;
        // Loops until a SET_TIME service intent is seen or 500 tries pass. Other started services
        // are passed over, and the last non-null one is kept, so the assertion below reports what
        // was actually started.
        for (int i = 0; i < 500 && (started == null || !"com.google.android.clockwork.settings.SET_TIME".equals(started.getAction())); i++) {
            Thread.sleep(10);
            // Idling the main looper runs the work the service posted, which is where a service
            // start can happen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedService();
            started = next != null ? next : started;
        }
        // If no service was started at all, started stays null and this line throws.
        assertEquals("com.google.android.clockwork.settings.SET_TIME", started.getAction());
        assertEquals(1_700_000_000_000L, started.getLongExtra("currentTimeMillis", 0));
    }

    /** The phone's end of a Wearable channel: the watch reads what the phone wrote, and vice versa. */
    private static final class PipeChannel implements Channel {
        private final InputStream in;
        private final OutputStream out;

        PipeChannel(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        @Override
        public PendingResult<GetInputStreamResult> getInputStream(GoogleApiClient client) {
            // Results are immediate and successful, so the service gets the streams without
            // waiting.
            return PendingResults.immediatePendingResult(new GetInputStreamResult() {
                @Override public InputStream getInputStream() { return in; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
                @Override public void release() {}
            });
        }

        @Override
        public PendingResult<GetOutputStreamResult> getOutputStream(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(new GetOutputStreamResult() {
                @Override public OutputStream getOutputStream() { return out; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
                @Override public void release() {}
            });
        }

        /**
         * Listeners are accepted but never called.
         */
        @Override public PendingResult<Status> addListener(GoogleApiClient c, ChannelApi.ChannelListener l) { return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS); }
        @Override public PendingResult<Status> removeListener(GoogleApiClient c, ChannelApi.ChannelListener l) { return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS); }
        @Override public PendingResult<Status> close(GoogleApiClient c) { return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS); }
        /**
         * close with an error code and the file transfer calls all report success, the same way
         * close does.
         */
        @Override public PendingResult<Status> close(GoogleApiClient c, int errorCode) { return close(c); }
        @Override public PendingResult<Status> receiveFile(GoogleApiClient c, Uri uri, boolean append) { return close(c); }
        @Override public PendingResult<Status> sendFile(GoogleApiClient c, Uri uri) { return close(c); }
        @Override public PendingResult<Status> sendFile(GoogleApiClient c, Uri uri, long offset, long length) { return close(c); }
        @Override public String getNodeId() { return "phone"; }
        @Override public String getPath() { return "/setup"; }
        @Override public int describeContents() { return 0; }
        /**
         * Writes nothing, so the object carries its streams only in memory.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {}
    }
}
