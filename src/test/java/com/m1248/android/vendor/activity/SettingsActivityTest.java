/*
 * Robolectric tests of SettingsActivity: the version row and update check, the cache size and
 * clearing, and the sign-out row, which shows only when signed in. setUp does not sign in, so only
 * the last test has a session. The update tests either edit what the test server reports as the
 * latest version or point the API at an unreachable address, then wait for the toast or dialog
 * that the check produces. The cache test writes a file into the app cache directory and watches
 * the shown size go from at least 4K to 0K after clearing.
 */
package com.m1248.android.vendor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.api.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Returns the current text of the TextView with this id as a String, for comparing against
     * expected labels.
     */
    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a wait condition that holds once the most recent toast has exactly this text; only
     * the latest toast is compared, so an earlier matching toast stops counting once another one
     * appears.
     */
    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void showsVersionAndAnswersUpdateCheckWhenLatest() throws Exception {
        // With the server's default latestVersion the check answers with the already-latest toast,
        // and without a session ly_logout is GONE.
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("1.2.4", text(activity, R.id.tv_version));
        assertEquals("设置", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_logout).getVisibility());

        TestSupport.click(activity.findViewById(R.id.ly_version));
        TestSupport.waitUntil(toastIs("当前已是最新版本"));
    }

    @Test
    public void offersNewerVersionFromServer() throws Exception {
        // latestVersion is edited in place in the server state, so the next update check sees
        // versionCode 211 and name 1.2.5.
        JsonObject latest = TestSupport.server().state().getAsJsonObject("latestVersion");
        latest.addProperty("versionCode", 211);
        latest.addProperty("versionName", "1.2.5");
        final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        TestSupport.click(activity.findViewById(R.id.ly_version));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // versionCode goes back to 210 only after the dialog is showing; the title still reads
        // 1.2.5 because it was built from the earlier answer.
        latest.addProperty("versionCode", 210);
        assertEquals("发现新版本 1.2.5", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog's positive button starts an ACTION_VIEW intent that carries a data URI, which
        // the activity's shadow records.
        TestSupport.click(dialog.findViewById(R.id.positive));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertNotNull(started.getData());
    }

    @Test
    public void reportsWhenServerCannotBeReached() throws Exception {
        // This points the API base URL, under HttpUtils.KEY_API_URL, at loopback port 1, where
        // nothing is expected to listen, so the update request fails and the cannot-fetch toast is
        // shown.
        System.setProperty(HttpUtils.KEY_API_URL, "http://127.0.0.1:1/");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        TestSupport.click(activity.findViewById(R.id.ly_version));
        TestSupport.waitUntil(toastIs("暂无法获取更新,请稍后再试"));
    }

    @Test
    public void measuresAndClearsCache() throws Exception {
        // image.cache gets 4096 zero bytes before the activity starts, so the first size it
        // measures includes them.
        final File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // at least the 4K written here (the app may have cached more of its own)
                String size = text(activity, R.id.tv_cache_size);
                // The shown size is a number followed by K; whether K is 1000 or 1024 bytes, 4096
                // bytes alone give at least 4.0, so this passes for the file written above.
                return size.endsWith("K") && Float.parseFloat(size.substring(0, size.length() - 1)) >= 4.0f;
            }
        });

        // The cache row opens a confirm dialog; its positive button clears the cache, after which
        // the size reads 0K and the written file no longer exists.
        TestSupport.click(activity.findViewById(R.id.ly_cache_size));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0K".equals(text(activity, R.id.tv_cache_size));
            }
        });
        assertFalse(cached.exists());
    }

    @Test
    public void signedInShowsSignOutWhichSignsOut() throws Exception {
        // Signing in before the activity starts makes ly_logout VISIBLE. After sign-out is
        // confirmed, the dropped token and the finishing state are checked straight after the
        // click, with no wait.
        TestSupport.signIn("13800000001", "123456");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_logout).getVisibility());

        TestSupport.click(activity.findViewById(R.id.tv_logout));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertFalse(App.hasAccessToken());
        assertTrue(activity.isFinishing());
    }
}
