/*
 * Robolectric tests of the shop settings screens against the test server. ShopSettingsActivity
 * starts ShopEditActivity or ShopAddressActivity for a result; each test builds that child from
 * the captured intent, edits and saves, and checks the server's stored shop. It then feeds
 * RESULT_OK back and checks the settings screen. The server side is read from the first entry of
 * the shops array in the server state. The last test reaches ShopAddressActivity from the delivery
 * screen of a sold order instead, and checks that delivery moves on once the address is saved.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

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
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.m1248.android.vendor.activity.GoodsManagerActivityTest.waitForToast;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.rowView;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.shownDialog;
import static com.m1248.android.vendor.activity.SoldOrderListActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopSettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * Returns the first shop in the server state, read fresh on each call so it reflects the
     * latest save.
     */
    private static JsonObject serverShop() {
        return TestSupport.server().state().getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    /**
     * Waits until the TextView with this id shows exactly text; the view is looked up again on
     * each poll.
     */
    private static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /**
     * Waits for the activity to finish, then requires RESULT_OK, so a save that closes without OK
     * fails here rather than in a later wait.
     */
    private static void waitFinishing(final Activity activity) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Clicks a settings row, stores the intent started for a result in started[0], builds
     * ShopEditActivity from it, and waits until the current name has loaded. The one-element array
     * hands the intent back next to the activity, so the caller can later return a result for that
     * same intent.
     */
    private static ShopEditActivity openEdit(ShopSettingsActivity settings, int row, Intent[] started) throws Exception {
        TestSupport.click(settings.findViewById(row));
        started[0] = shadowOf(settings).getNextStartedActivityForResult().intent;
        ShopEditActivity edit = Robolectric.buildActivity(ShopEditActivity.class, started[0]).setup().get();
        waitForText(edit, R.id.et_name, "小明优选生活馆");
        return edit;
    }

    @Test
    public void changesTheNameAndIntroduction() throws Exception {
        ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        waitForText(settings, R.id.tv_name, "小明优选生活馆");
        assertEquals("精选好物，品质生活，每日上新", ((TextView) settings.findViewById(R.id.tv_introduce)).getText().toString());
        Intent[] started = new Intent[1];
        ShopEditActivity edit = openEdit(settings, R.id.ly_name, started);

        ((EditText) edit.findViewById(R.id.et_name)).setText("小明严选");
        ((EditText) edit.findViewById(R.id.et_introduce)).setText("只卖好东西");
        TestSupport.click(edit.findViewById(R.id.btn_save));
        waitFinishing(edit);
        assertEquals("小明严选", serverShop().get("name").getAsString());
        assertEquals("只卖好东西", serverShop().get("introduce").getAsString());

        // Returning RESULT_OK for the same intent makes the settings screen reload, after which
        // both texts show the saved values; null result data is enough for that.
        shadowOf(settings).receiveResult(started[0], Activity.RESULT_OK, null);
        waitForText(settings, R.id.tv_name, "小明严选");
        waitForText(settings, R.id.tv_introduce, "只卖好东西");
    }

    @Test
    public void refusesAnEmptyName() throws Exception {
        ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        waitForText(settings, R.id.tv_name, "小明优选生活馆");
        // The introduce row opens the same ShopEditActivity with the name loaded, so the
        // empty-name rule also applies from this row.
        ShopEditActivity edit = openEdit(settings, R.id.ly_introduce, new Intent[1]);

        ((EditText) edit.findViewById(R.id.et_name)).setText("  ");
        // A name of only spaces is rejected as empty: the toast appears, the activity stays open,
        // and the server keeps the old name.
        TestSupport.click(edit.findViewById(R.id.btn_save));
        waitForToast("店铺名称不能为空");
        assertFalse(edit.isFinishing());
        assertEquals("小明优选生活馆", serverShop().get("name").getAsString());
    }

    @Test
    public void uploadsALogo() throws Exception {
        ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        waitForText(settings, R.id.tv_name, "小明优选生活馆");
        ShopEditActivity edit = openEdit(settings, R.id.ly_logo, new Intent[1]);

        // Eight bytes are written to the picked file, and the served copy is later required to
        // have the same length.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-logo.png");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        out.close();
        TestSupport.click(edit.findViewById(R.id.ly_logo));
        // The logo row asks for an image with ACTION_PICK, and the test answers with a file Uri
        // for the written file.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the wait dialog goes once the upload has answered
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Saving only after the upload has answered stores the uploaded file's URL as the shop
        // logo.
        TestSupport.click(edit.findViewById(R.id.btn_save));
        waitFinishing(edit);

        String logo = serverShop().get("logo").getAsString();
        // The stored logo must be under the server's files/ path; fetching it must return all 8
        // bytes, and the URL itself is the failure message.
        assertTrue(logo, logo.startsWith(TestSupport.server().url() + "files/"));
        Response response = new OkHttpClient().newCall(new Request.Builder().url(logo).build()).execute();
        assertEquals(200, response.code());
        assertEquals(8, response.body().bytes().length);
    }

    @Test
    public void savesTheShopAddress() throws Exception {
        ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        // The shown address joins province, city, area and street with no separator: 浙江省 + 杭州市 +
        // 西湖区 + 文三路 100 号 2 楼, while et_address holds only the street part.
        waitForText(settings, R.id.tv_address, "浙江省杭州市西湖区文三路 100 号 2 楼");
        TestSupport.click(settings.findViewById(R.id.ly_address));
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, intent).setup().get();
        assertEquals("文三路 100 号 2 楼", ((EditText) address.findViewById(R.id.et_address)).getText().toString());

        ((EditText) address.findViewById(R.id.et_area)).setText("余杭区");
        ((EditText) address.findViewById(R.id.et_address)).setText("文一西路 969 号");
        // Only area and street change, and province and city keep their loaded values, so after
        // reload the text is 浙江省杭州市 + 余杭区 + 文一西路 969 号.
        TestSupport.click(address.findViewById(R.id.btn_save));
        waitFinishing(address);
        JsonObject saved = serverShop().getAsJsonObject("address");
        assertEquals("余杭区", saved.get("areaName").getAsString());
        assertEquals("文一西路 969 号", saved.get("address").getAsString());

        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null);
        waitForText(settings, R.id.tv_address, "浙江省杭州市余杭区文一西路 969 号");
    }

    @Test
    public void savesTheOfflineStoreAddressApartFromTheShopAddress() throws Exception {
        ShopSettingsActivity settings = Robolectric.setupActivity(ShopSettingsActivity.class);
        // With no offline store address set, the row reads 未设置 and the form opens with an empty
        // street.
        waitForText(settings, R.id.tv_offline_address, "未设置");
        TestSupport.click(settings.findViewById(R.id.ly_offline_address));
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, intent).setup().get();
        assertEquals("", ((EditText) address.findViewById(R.id.et_address)).getText().toString());

        ((EditText) address.findViewById(R.id.et_province)).setText("浙江省");
        ((EditText) address.findViewById(R.id.et_city)).setText("杭州市");
        ((EditText) address.findViewById(R.id.et_area)).setText("上城区");
        ((EditText) address.findViewById(R.id.et_address)).setText("验证门店街 246 号");
        TestSupport.click(address.findViewById(R.id.btn_save));
        waitFinishing(address);
        // The offline form saves under offlineAddress and leaves the shop's own address alone,
        // which is checked on the server here and on the settings screen after reload.
        assertEquals("验证门店街 246 号", serverShop().getAsJsonObject("offlineAddress").get("address").getAsString());
        assertEquals("文三路 100 号 2 楼", serverShop().getAsJsonObject("address").get("address").getAsString());

        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null);
        waitForText(settings, R.id.tv_offline_address, "浙江省杭州市上城区验证门店街 246 号");
        assertEquals("浙江省杭州市西湖区文三路 100 号 2 楼", ((TextView) settings.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void completesTheShippingAddressAskedForByTheDelivery() throws Exception {
        // Removing the first shipping address from the server state is what makes the delivery
        // below ask for an address.
        TestSupport.server().state().getAsJsonArray("shippingAddresses").remove(0);
        SoldOrderListActivity orders = Robolectric.setupActivity(SoldOrderListActivity.class);
        tab(orders, 0, 12);
        // Row 0 of the list returned by tab(orders, 2, 1) has a btn_red that starts
        // DeliverGoodsActivity for a result.
        TestSupport.click(rowView(tab(orders, 2, 1), 0, R.id.btn_red));
        ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
        final DeliverGoodsActivity delivery = Robolectric.buildActivity(DeliverGoodsActivity.class, started.intent)
                .setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The delivery list must hold two rows before submit is tried.
                return ((ListView) delivery.findViewById(R.id.list_view)).getAdapter().getCount() == 2;
            }
        });
        TestSupport.click(delivery.findViewById(R.id.tv_submit));
        // Confirming the submit dialog makes the delivery start ShopAddressActivity for a result,
        // because the shipping address is missing.
        TestSupport.click(shownDialog().findViewById(R.id.positive));

        Intent intent = shadowOf(delivery).getNextStartedActivityForResult().intent;
        assertEquals(ShopAddressActivity.class.getName(), intent.getComponent().getClassName());
        ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, intent).setup().get();
        // The form opens with the shop address street loaded, and only the street is changed.
        waitForText(address, R.id.et_address, "文三路 100 号 2 楼");
        ((EditText) address.findViewById(R.id.et_address)).setText("文三路 200 号");
        TestSupport.click(address.findViewById(R.id.btn_save));
        waitFinishing(address);

        // the delivery reloads with the address and goes on to the next check
        shadowOf(delivery).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Submit is clicked again on every poll, because the reload after the result takes
                // time; once the address is in place the delivery passes the address step and
                // stops at the missing courier, which that toast shows.
                delivery.findViewById(R.id.tv_submit).performClick();
                return "请选择快递公司".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
