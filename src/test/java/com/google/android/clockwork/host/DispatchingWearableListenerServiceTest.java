/*
 * Checks that the manifest resolves a MESSAGE_RECEIVED intent with a wear URI to
 * DispatchingWearableListenerService. It then registers a listener for the feature "rpcfeature" on
 * a new WearableHost, creates the service and feeds it four message paths. Only the path with the
 * leading slash, the feature and a further segment is delivered.
 */
package com.google.android.clockwork.host;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages from the phone reach the listeners registered for their feature through the listener service. */
@RunWith(RobolectricTestRunner.class)
public final class DispatchingWearableListenerServiceTest {

    private static MessageEvent message(String path) {
        // A stub event in which only the path varies; request id, source node and an empty payload
        // stay fixed.
        return new MessageEvent() {
            @Override public int getRequestId() { return 1; }
            @Override public String getPath() { return path; }
            @Override public String getSourceNodeId() { return "phone"; }
            @Override public byte[] getData() { return new byte[0]; }
        };
    }

    @Test
    public void message_reachesListenersOfItsFeatureOnly() {
        Context app = ApplicationProvider.getApplicationContext();
        // setPackage limits resolution to this app's own services.
        Intent intent = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://*/rpcfeature/ping")).setPackage(app.getPackageName());
        assertEquals(DispatchingWearableListenerService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        List<String> heard = new ArrayList<>();
        MessageApi.MessageListener listener = event -> heard.add(event.getPath());
        // Registration goes through a separate WearableHost before the service exists, yet the
        // service still reaches the listener.
        new WearableHost().addMessageListenerForFeature("rpcfeature", listener);
        DispatchingWearableListenerService service =
                Robolectric.buildService(DispatchingWearableListenerService.class, intent).create().get();

        service.onMessageReceived(message("/rpcfeature/ping"));
        // Traced cases: the feature name with no further segment, a different feature, and a path
        // without a leading slash are not delivered.
        service.onMessageReceived(message("/rpcfeature"));
        service.onMessageReceived(message("/otherfeature/ping"));
        service.onMessageReceived(message("rpcfeature/ping/x"));

        // Exact list equality, so an extra or duplicate delivery would also fail.
        assertEquals(List.of("/rpcfeature/ping"), heard);
    }
}
