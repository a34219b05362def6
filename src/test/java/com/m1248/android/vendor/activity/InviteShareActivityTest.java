/*
 * Robolectric tests for the invite-share screen, run against the test server with a user signed in
 * by setUp. open() starts the activity and blocks until the invite code has loaded, so every test
 * starts from a filled screen. The share sheet is a CustomDialog that holds a ListView. findList
 * digs that list out of the dialog's decor view, and performItemClick fires an entry by position
 * without a row view. The tests check the clipboard and toast, a poster file in the cache
 * directory, and the contact-picker round trip that ends in an SMS intent.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.widget.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteShareActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts signed in with the same account.
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The screen once the invite data (default code DY2002A1) is shown. */
    private static InviteShareActivity open() throws Exception {
        final InviteShareActivity activity = Robolectric.setupActivity(InviteShareActivity.class);
        // setupActivity returns once the activity is resumed, but the code comes from a server
        // load, so the test waits on the TextView before reading it.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "DY2002A1".equals(((TextView) activity.findViewById(R.id.tv_invite_code)).getText().toString());
            }
        });
        return activity;
    }

    /**
     * Depth-first search that returns the first ListView met in child order, or null when the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void copiesCode() throws Exception {
        InviteShareActivity activity = open();
        TestSupport.click(activity.findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DY2002A1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void makesPoster() throws Exception {
        InviteShareActivity activity = open();
        TestSupport.click(activity.findViewById(R.id.tv_invite));
        final Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof CustomDialog);
        // "生成海报"
        findList(share.getWindow().getDecorView()).performItemClick(null, 3, 3);
        // The poster counts as done once a second CustomDialog, not the share sheet, is showing;
        // the file is checked only after that.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != share && latest instanceof CustomDialog && latest.isShowing();
            }
        });
        // The test passes if any file in the cache directory ends in _v4.jpg and is non-empty;
        // other files are ignored.
        File[] posters = new File(AppConstants.CACHE_DIR).listFiles();
        boolean found = false;
        for (File f : posters) {
            if (f.getName().endsWith("_v4.jpg") && f.length() > 0) {
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void sendsTheInviteToPickedContacts() throws Exception {
        InviteShareActivity activity = open();
        TestSupport.click(activity.findViewById(R.id.tv_invite));
        // "发送给联系人"
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 4, 4);
        // This entry starts the client picker for a result instead of sending anything at once.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectClientActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The picker's answer is the numbers joined by semicolons under key_data, and the same
        // string is expected after smsto: in the SMS intent.
        Intent picked = new Intent().putExtra("key_data", "13900000021;13900000022");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000021;13900000022", sms.getDataString());
    }
}
