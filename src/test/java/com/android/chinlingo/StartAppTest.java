/*
 * Starts the app as the launcher would: the launcher intent is resolved to its activity, which is
 * built through Robolectric's full lifecycle, and then its decor view is walked for visible texts
 * and drawn into a bitmap saved as PNG. BackendTest's setup has already started the backend and
 * signed everyone out. Native graphics mode lets the draw produce real pixels.
 */
package com.android.chinlingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chinlingo.activity.LeaderPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the Application and the launcher activity, against the stand-in
 * backend; prints the texts of the first screen and writes its picture to target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends BackendTest {

    @Test
    public void startsAtTheIntro() throws Exception {
        // setPackage limits resolution to this app, so get(0) is its own launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        assertEquals(LeaderPagerActivity.class.getName(), info.activityInfo.name);

        Class<? extends Activity> first = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
        // An always-true condition skips the wait loop and only drains the main looper, so work
        // posted during setup runs before the views are read.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();

        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("First screen (" + first.getSimpleName() + "):" + texts);
        assertTrue(texts.toString(), texts.toString().contains("Learn Chinese"));

        // The size comes from the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks depth-first in child order and puts each non-empty TextView on its own indented line;
     * a hidden or off-screen view returns early and so skips its whole subtree.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
