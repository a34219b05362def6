/*
 * Drives the app end to end in one JUnit method under Robolectric with native graphics, so drawing
 * yields real pixels. It runs the launcher, sign-in and main screens in order, waiting through
 * TestSupport.waitUntil before each next step, then walks the laid-out view tree with
 * collectTexts.
 */
package com.m1248.android.vendor;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.m1248.android.vendor.activity.MainActivity;
import com.m1248.android.vendor.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, launches the launcher activity under
 * Robolectric, signs in as the seeded shop owner on the sign-in screen that it opens, prints what
 * the main screen then shows and writes a screenshot to target/start-screen.png. Not part of the
 * test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + TestSupport.server().url());
        // The write-storage permission is granted before any activity starts, so screens that
        // check it see it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        // Robolectric starts nothing by itself: the intent the launcher recorded is built and set
        // up by hand, and the same is done after sign-in below.
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        System.out.println("signed out, the launcher opened " + signIn.getTitle());
        ((EditText) signIn.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("123456");
        TestSupport.click(signIn.findViewById(R.id.btn_sign_in));
        // The sign-in result arrives asynchronously; waiting for the screen to finish keeps the
        // next-activity lookup from running too early.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return signIn.isFinishing();
            }
        });
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();
        // The visitor total leaves "0" once the main screen's data has arrived, so the printout
        // and screenshot show the loaded numbers.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"0".equals(((TextView) activity.findViewById(R.id.tv_total_visitor)).getText().toString());
            }
        });
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly 480 by 800 fixes the size the texts
        // are read at and matches the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder shown = new StringBuilder();
        collectTexts(root, shown);
        System.out.println("first screen shows:" + shown);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target directory must already exist,
        // or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first, parents before children. EditText and Button are TextViews, so typed text and
     * button labels are listed too. isShown leaves out views with a hidden ancestor.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
