package com.android.chinlingo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.briritec.stubs.backend.StubBackend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run the app against the stand-in backend of stubs/: the server runs on the
 * address the manifest names, in its seed state at the start of each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("BRIRITEC_API_BASE");
        backend = StubBackend.start(Uri.parse(base).getPort());
        backend.reset();
        backend.setFailing(false);
    }

    /** Runs the main looper until the condition holds: network work runs on real threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // Lets the clock move a frame, so that posted layouts and animations run too.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
