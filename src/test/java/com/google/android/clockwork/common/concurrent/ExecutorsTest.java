/*
 * Tests the executors that Executors.INSTANCE hands out: that an ordered background executor and a
 * named single-thread executor each run tasks in posting order, and that an exception thrown
 * inside a task comes back through its Future. setUp fills INSTANCE only when it has no value yet.
 */
package com.google.android.clockwork.common.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Work posted to the app's named executors (Executors.INSTANCE, as the screens reach them). */
@RunWith(RobolectricTestRunner.class)
public final class ExecutorsTest {
    private IExecutors executors;

    @Before
    public void setUp() {
        // initializeWatchExecutors runs only when INSTANCE holds no value, so a value already set
        // is reused rather than built again.
        if (Executors.INSTANCE.mValue == null) {
            Executors.initializeWatchExecutors();
        }
        executors = Executors.INSTANCE.get(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void orderedAndNamedExecutors_runTasksInPostingOrder() throws Exception {
        // Tasks add from executor threads while the test thread reads the list at the end, so
        // access goes through a synchronized wrapper.
        List<Integer> ran = Collections.synchronizedList(new ArrayList<>());
        Future<?> last = null;
        for (int i = 0; i < 5; i++) {
            int n = i;
            last = executors.getOrderedBackgroundExecutor().submit(() -> ran.add(n));
        }
        // Waiting on the last future alone covers the earlier tasks only if they run one after
        // another, and the 5 second cap turns a hang into a TimeoutException.
        last.get(5, TimeUnit.SECONDS);
        InstrumentedExecutor named = executors.newSingleThreadBackgroundExecutor("Named");
        for (int i = 5; i < 8; i++) {
            int n = i;
            last = named.submit(new AbstractCwRunnable("task" + n) {
                @Override
                public void run() {
                    ran.add(n);
                }
            });
        }
        last.get(5, TimeUnit.SECONDS);
        // 0 to 4 come from the ordered executor, 5 to 7 from the named one, and any reordering
        // fails the equality.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), ran);
    }

    @Test
    public void failingTask_failsItsFuture() throws Exception {
        Future<?> future = executors.getBackgroundExecutor().submit(() -> {
            throw new IllegalStateException("boom");
        });
        try {
            future.get(5, TimeUnit.SECONDS);
            // Reached only if get returns normally, which would mean the thrown exception was
            // swallowed.
            throw new AssertionError("no failure");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
