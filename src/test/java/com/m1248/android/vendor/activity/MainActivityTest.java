/*
 * Robolectric tests for the main screen's four bottom-navigation tabs (shop, manager, chat
 * sessions, me), run against the test server. The helpers read a TextView by id, find the fragment
 * in R.id.container, switch tabs through the BottomNavigationBar, and search a view tree for shown
 * text. The tests cover the shop figures and message strip, the service tab's badge and unread
 * counts, a chat started with a supplier, the signed-out and me tabs, and sign-out on an invalid
 * token. For the token cases the server's stored token is replaced and a load is triggered.
 * opensSignInOnceSignedOut then follows the restart of MainActivity through to SignInActivity.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.m1248.android.mall.im.main.fragment.SessionListFragment;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.fragment.main.MainManagerFragment;
import com.m1248.android.vendor.fragment.main.MainMeFragment;
import com.m1248.android.vendor.fragment.main.MainShopFragment;
import com.netease.nim.uikit.session.P2PChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Tests start with storage permission granted; the permission test denies it again before
        // it builds the activity.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment currentTab(MainActivity activity) {
        // The selected tab's fragment is the one held in R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static MainActivity selectTab(MainActivity activity, int index) throws Exception {
        ((BottomNavigationBar) activity.findViewById(R.id.navigation)).selectTab(index);
        // This condition is true from the start, so the wait ends on its first check; callers read
        // currentTab right after it returns.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        return activity;
    }

    /**
     * Returns true when this view or any descendant is a shown TextView with exactly the given
     * text; isShown() leaves out views hidden directly or through a parent.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensOnShopTabWithTheShopFiguresAndSwitchesTabs() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The shop tab is already in place when setup returns, before any server answer arrives.
        assertTrue(currentTab(activity) instanceof MainShopFragment);
        // Waiting on all three answers keeps the assertions below from racing whichever answer
        // lands last.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // three answers: the figures, the messages and the withdraw check
                return "2".equals(text(activity, R.id.tv_today_order))
                        && activity.findViewById(R.id.ly_msg).getVisibility() == View.VISIBLE
                        && activity.findViewById(R.id.tv_withdraw).getVisibility() == View.VISIBLE;
            }
        });
        // Money figures carry a thousands separator and two decimals.
        assertEquals("1,461.40", text(activity, R.id.tv_total_income));
        assertEquals("187.90", text(activity, R.id.tv_today_income));
        assertEquals("36", text(activity, R.id.tv_today_visitor));
        assertTrue(text(activity, R.id.tv_first_msg).length() > 0);

        // Indices 1, 2 and 3 select the manager, session list and me fragments; going back to 0
        // checks that the shop fragment is shown again.
        assertTrue(currentTab(selectTab(activity, 1)) instanceof MainManagerFragment);
        assertTrue(currentTab(selectTab(activity, 2)) instanceof SessionListFragment);
        assertTrue(currentTab(selectTab(activity, 3)) instanceof MainMeFragment);
        assertTrue(currentTab(selectTab(activity, 0)) instanceof MainShopFragment);
    }

    @Test
    public void serviceTabBadgeCountsServerAndChatUnread() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        // The supplier's message is stored locally before the screen starts, so it already exists
        // when MainActivity first builds the badge.
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                new IMMessage("supplier10003", MsgTypeEnum.text, "您好", null, true), true);
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The badge is matched as shown text anywhere in the bar; 4 is the total the test
                // expects from the server's unread count and the chat together.
                return showsText(activity.findViewById(R.id.navigation), "4");
            }
        });
    }

    @Test
    public void signedOutShowsNoShopDataAndAsksToSignIn() throws Exception {
        // There is no signIn here, so the screen runs without an access token.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ly_msg).getVisibility());
        selectTab(activity, 3);
        // The me tab shows the signed-out label in place of a nickname.
        assertEquals("未登录", text(activity, R.id.tv_nickname));
    }

    @Test
    public void serviceTabListsTheChatOpenedWithASupplier() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        selectTab(activity, 2);
        // Before any chat exists, the session list shows its empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_im_session_empty).getVisibility());

        selectTab(activity, 0);
        TestSupport.click(activity.findViewById(R.id.tv_contact));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the suppliers' dialog, not the wait dialog before it
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact) != null;
            }
        });
        // This is the tv_contact inside the dialog, not the activity's own view with the same id.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact));
        // The chat screen starts only after the click is handled, so the wait only peeks at the
        // intent; getNextStartedActivity takes it out afterwards.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && P2PChatActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        assertEquals("supplier10003", shadowOf(activity).getNextStartedActivity().getStringExtra(P2PChatActivity.EXTRA_ACCOUNT));

        // Back on the service tab, the opened chat should be the single session row, named by its
        // account.
        selectTab(activity, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_im_session_empty).getVisibility());
        ListView sessions = activity.findViewById(R.id.lv_im_session);
        assertEquals(1, sessions.getAdapter().getCount());
        View row = sessions.getAdapter().getView(0, null, sessions);
        assertEquals("supplier10003", ((TextView) row.findViewById(R.id.tv_im_session_name)).getText().toString());
    }

    @Test
    public void meTabShowsTheUserAndItsEntries() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity activity = selectTab(Robolectric.setupActivity(MainActivity.class), 3);
        // The nickname is already set when the tab is selected; the avatar is waited for because
        // its drawable arrives later.
        assertEquals("王小明", text(activity, R.id.tv_nickname));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.iv_avatar)).getDrawable() != null;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_order_all).getVisibility());
        TestSupport.click(activity.findViewById(R.id.ly_settings));
        // The shadow records the started intent instead of launching SettingsActivity.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceTabCountsUnreadMessagesPerKindAndOpensTheirLists() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity activity = selectTab(Robolectric.setupActivity(MainActivity.class), 2);
        // Only the order count is waited for; the system and shop counts are read without waiting,
        // so they must be set by the same time.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(activity, R.id.tv_msg_order_count));
            }
        });
        assertEquals("1", text(activity, R.id.tv_msg_system_count));
        assertEquals("1", text(activity, R.id.tv_msg_shop_count));
        TestSupport.click(activity.findViewById(R.id.ly_msg_order));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing category extra fails the check against 2020.
        assertEquals(2020, list.getIntExtra(MessageListActivity.KEY_CATEGORY, 0));
    }

    @Test
    public void invalidTokenSignsOutToTheSignInScreenSayingWhy() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Replacing the token stored on the server makes the token the app holds stale; the pause
        // and resume then make the screen load again with it.
        TestSupport.server().state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "renewed");
        main.pause().resume();
        opensSignInOnceSignedOut(main);
    }

    @Test
    public void invalidTokenOnAListLoadSignsOutToo() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(main.get(), R.id.tv_today_order))
                        && main.get().findViewById(R.id.ly_msg).getVisibility() == View.VISIBLE
                        && main.get().findViewById(R.id.tv_withdraw).getVisibility() == View.VISIBLE;
            }
        });
        // The token changes only after the dashboard has fully loaded, so the sign-out must come
        // from ClientListActivity's list load.
        TestSupport.server().state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "renewed");
        Robolectric.setupActivity(ClientListActivity.class);
        opensSignInOnceSignedOut(main);
    }

    @Test
    public void storagePermissionGrantedInItsDialogLeavesSignOutWorking() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001", "123456");
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // This is the request the activity made during setup; its code and permissions are
        // answered back below.
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        // the system's permission dialog, answered with a grant
        shadowOf(main.get()).getNextStartedActivity();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is recorded on the shadow first, so later permission checks pass, and then the
        // callback is called directly with the result.
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // From here the steps match the invalid-token test: sign-out must still work after the
        // permission answer.
        TestSupport.server().state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "renewed");
        main.pause().resume();
        opensSignInOnceSignedOut(main);
    }

    @Test
    public void messageStripStopsTurningOnceTheScreenIsLeft() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The strip must be visible, with its messages loaded, before the screen is left.
                return main.get().findViewById(R.id.ly_msg).getVisibility() == View.VISIBLE;
            }
        });
        // the strip's next turn would fill the second page's rows
        TextView secondPage = main.get().findViewById(R.id.tv_first_msg_2);
        // Full teardown; the check below holds only if leaving the screen stops the strip's
        // scheduled turns.
        main.pause().stop().destroy();
        // Moves the main looper clock forward 12,500 ms (6250 × 2); any turn still posted would
        // run now and write to the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6250 * 2));
        // Empty text shows that no turn ran after destroy.
        assertEquals("", secondPage.getText().toString());
    }

    private static void opensSignInOnceSignedOut(
            org.robolectric.android.controller.ActivityController<MainActivity> main) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sign-out is detected through the app-wide token state; the intents are checked
                // only after it clears.
                return !App.hasAccessToken();
            }
        });
        // MainActivity reacts to sign-out by restarting itself; passing that intent to newIntent
        // should make it open SignInActivity and finish.
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        main.newIntent(restart);
        Intent signIn = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        // The screen is built from the exact intent MainActivity sent, so the tip shown is the one
        // this sign-out path produces.
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        assertEquals("登录已失效，请重新登录", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
    }
}
