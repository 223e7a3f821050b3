/*
 * Exercises the report callback n against the manager l, with l's handler on the main looper. A
 * failed ConnectionResult is recorded, a successful one advances the step, and reports are ignored
 * once the step has moved on. A report made off the handler's thread throws IllegalStateException
 * and records nothing.
 */
package com.google.android.gms.common.api.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ServiceBindingReportTest {
    @Test
    public void reportsOnTheHandlerThreadPassFailuresAndGoOnWhenNoneIsAwaited() {
        // Two reports are awaited, so the step stays 0 after the first report and reaches 1 after
        // the second, when none is awaited any more.
        l manager = new l(Looper.getMainLooper(), 2);
        n report = new n(manager, new Api<>(), 7);
        ConnectionResult failed = new ConnectionResult(8);

        report.a(failed);
        assertEquals(List.of(failed), manager.failures);
        assertEquals(0, manager.step);

        report.a(new ConnectionResult(0));
        assertEquals(List.of(failed), manager.failures);
        assertEquals(1, manager.step);

        // The manager is no longer at step 0, so this failure is not recorded and the list keeps
        // its single entry.
        report.a(new ConnectionResult(8));
        assertEquals(1, manager.failures.size());
    }

    @Test
    public void reportOffTheHandlerThreadThrows() throws InterruptedException {
        l manager = new l(Looper.getMainLooper(), 1);
        n report = new n(manager, new Api<>(), 7);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // The throwable is carried back through the AtomicReference because an assertion failing
        // on a worker thread would not fail the test.
        Thread other = new Thread(() -> {
            try {
                report.a(new ConnectionResult(8));
            } catch (Throwable e) {
                thrown.set(e);
            }
        });
        other.start();
        other.join();
        assertTrue(thrown.get() instanceof IllegalStateException);
        assertTrue(manager.failures.isEmpty());
    }
}
