package com.android.chinlingo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.rxandroid.ApiService;
import com.briritec.stubs.backend.StubBackend;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run the app against the stand-in backend of stubs/: the server runs on the
 * address the manifest names, in its seed state at the start of each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected StubBackend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String base = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("BRIRITEC_API_BASE");
        backend = StubBackend.start(Uri.parse(base).getPort());
        backend.reset();
        backend.setFailing(false);
        // Each test starts signed out, as a new process: the account center would otherwise keep
        // the previous test's user.
        AccountCenter.getInstance(app).quit();
        enableClicks();
    }

    /**
     * ButterKnife takes a click only after a runnable it posts has run on the main looper; one left
     * over from an earlier step would leave every @OnClick dead.
     */
    protected static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the seed user in, with the User the backend returns (the app sends the MD5). */
    protected User signIn() {
        User user = ApiService.getInstance().signIn("demo@example.com", PasswordEncoder.encode("123456"))
                .toBlocking().first().getData();
        AccountCenter.getInstance(app).cacheUserInfo(user);
        return user;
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
