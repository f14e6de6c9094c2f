package com.android.chinlingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application object starts under Robolectric with the manifest's values.
 */
@RunWith(RobolectricTestRunner.class)
public class BriritecApplicationTest {

    @Test
    public void startsWithManifestValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BriritecApplication);

        // The manifest's channel is "googleplay", so readChannelValue leaves the flag false.
        ApplicationInfo info = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals("googleplay", info.metaData.getString("BRIRITEC_CHANNEL_VALUE"));
        assertFalse(BriritecApplication.nonGooglePlayChannel);

        // onCreate ran to the end: analytics tracker created, image loader initialised.
        assertNotNull(BriritecApplication.tracker);
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
