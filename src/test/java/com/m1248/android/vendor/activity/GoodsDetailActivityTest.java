/*
 * Robolectric tests of the goods detail screen against the test server. openOwnGoods launches it
 * with GoodsDetailArgs for one of the account's own goods and waits until the title loads.
 * productStatus reads a product's status straight from the server's state. The tests cover the
 * comments tab with its ratings header, putting goods back on the shelf, and cancelling a
 * consignment offer through a confirm dialog. They also open the screen from a shop's new-goods
 * message and check the poster file it draws.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.ShopMessage;
import com.m1248.android.vendor.model.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.MessageListActivityTest.loadedRows;
import static com.m1248.android.vendor.activity.MessageListActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        // Each test signs in itself, after the server is obtained here.
        TestSupport.server();
    }

    /** The detail screen as the goods manager opens one of my own goods (sold type 0). */
    static GoodsDetailActivity openOwnGoods(long id, final String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(GoodsDetailActivity.KEY_ARGS, new GoodsDetailArgs(id, 0, false, false, id));
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title fills in only after the server answers, so matching it marks the
                // screen as loaded.
                return title.equals(detail.mTvTitle.getText().toString());
            }
        });
        return detail;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shelf status of an own product in the server's data. */
    static int productStatus(long id) {
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (product.get("id").getAsLong() == id) {
                return product.get("status").getAsInt();
            }
        }
        // Fails the test outright when the server has no such product, rather than returning a
        // default status.
        throw new AssertionError("no product " + id);
    }

    @Test
    public void commentsTabShowsTheRatingsAndTheServersComments() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final GoodsDetailActivity detail = openOwnGoods(3101, "小明家土鸡蛋");
        // The tab label carries the comment count before the tab is opened.
        assertEquals("评价(10)", detail.mTvTabComment.getText().toString());

        TestSupport.click(detail.mTvTabComment);
        // Checked with no wait, so the tab must show its comment frame as soon as it is clicked.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_comment).getVisibility());
        final ListView list = detail.findViewById(R.id.fl_comment).findViewById(R.id.list_view);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list wraps its rows with a header, so the wrapped adapter's count is the
                // comments alone.
                return list.getAdapter() != null
                        && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10;
            }
        });
        // Position 0 of the wrapping adapter is the ratings header.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("70%", text(header, R.id.tv_comment_value));
        assertEquals("好评 70%", text(header, R.id.tv_positive));
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Index 0 of the wrapped adapter is the first comment, not the header.
        View first = rows.getView(0, null, list);
        assertEquals("陈**", text(first, R.id.tv_name));
        assertEquals("掌柜回复：谢谢支持，欢迎再来！", text(first, R.id.tv_shop_reply));
    }

    @Test
    public void puttingAnOffShelfGoodsOnTheShelfChangesTheServerAndReturnsOk() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final GoodsDetailActivity detail = openOwnGoods(3113, "手工艾草青团 12只");
        // Goods that are off the shelf offer "上架" and show "已下架".
        assertEquals("上架", detail.mTvShelf.getText().toString());
        assertEquals("已下架", detail.mTvStatus.getText().toString());

        TestSupport.click(detail.mTvShelf);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button flipping to "下架" shows the server's answer has been applied.
                return "下架".equals(detail.mTvShelf.getText().toString());
            }
        });
        // The server's stored status for 3113 changes to 10.
        assertEquals(10, productStatus(3113));
        assertEquals("在售中", detail.mTvStatus.getText().toString());
        // The screen reports RESULT_OK to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void cancellingTheConsignmentOfOwnGoodsEndsTheOfferAndHidesTheButton() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // 3101 is on offer (6101) for other shops to consign
        final GoodsDetailActivity detail = openOwnGoods(3101, "小明家土鸡蛋");
        final View cancel = detail.findViewById(R.id.tv_cancel_consignment);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        TestSupport.click(cancel);
        // Cancelling asks first; the dialog's positive button confirms.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button hides once the server confirms, so waiting on it orders the state
                // check after the request.
                return cancel.getVisibility() == View.GONE;
            }
        });
        for (JsonElement e : TestSupport.server().state().getAsJsonArray("partnerProducts")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("id").getAsLong() == 6101) {
                // The offer's stored status changes to 50.
                assertEquals(50, offer.get("status").getAsInt());
            }
        }
    }

    @Test
    public void newGoodsMessageOfAShopOpensTheGoodsDetail() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        MessageShopListActivity shops = Robolectric.setupActivity(MessageShopListActivity.class);
        ListView shopRows = loadedRows(shops, 2);
        // Picks whichever of the two shop rows has id 2002; if row 0 isn't it, row 1 is taken.
        int shop = ((ShopMessage) shopRows.getAdapter().getItem(0)).getId() == 2002 ? 0 : 1;
        shopRows.performItemClick(shopRows.getAdapter().getView(shop, null, shopRows), shop, shop);
        final MessageListActivity list = opened(shops, MessageListActivity.class);
        final ListView rows = list.findViewById(R.id.list_view);
        // An array so the anonymous Callable can hand the row index back.
        final int[] found = {-1};
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null while the list loads; the null check keeps waiting
                // instead of failing.
                for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                    Object item = rows.getAdapter().getItem(i);
                    // Skips items that are not Messages, and matches the new-goods template code
                    // 301001.
                    if (item instanceof Message && ((Message) item).getTemplateCode() == 301001) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        rows.performItemClick(rows.getAdapter().getView(found[0], null, rows), found[0], found[0]);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click may start the detail screen later, so this waits until a started
                // activity is recorded.
                return shadowOf(list).peekNextStartedActivity() != null;
            }
        });
        final GoodsDetailActivity detail = opened(list, GoodsDetailActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "高山有机蔬菜礼盒 5kg".equals(detail.mTvTitle.getText().toString());
            }
        });
        assertEquals("在售中", detail.mTvStatus.getText().toString());
        // Goods on sale offer "下架".
        assertEquals("下架", detail.mTvShelf.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterOfAGoodsIsDrawnToAFileWithTheProductImageAboveItsQrFooter() throws Exception {
        // Grants the write-storage permission before the poster is made, as the file is then read
        // back from AppConstants.CACHE_DIR.
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001", "123456");
        GoodsDetailActivity detail = openOwnGoods(3101, "小明家土鸡蛋");
        TestSupport.click(detail.findViewById(R.id.tv_poster));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                // The dialog titled "商品海报" appears once the poster has been made.
                return shown != null && shown.isShowing() && shown.findViewById(R.id.title) != null
                        && "商品海报".equals(((TextView) shown.findViewById(R.id.title)).getText().toString());
            }
        });
        File[] posters = new File(AppConstants.CACHE_DIR).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Poster files are told apart by their "_qr.jpg" suffix.
                return name.endsWith("_qr.jpg");
            }
        });
        // Exactly one poster file is expected in the cache directory.
        assertEquals(1, posters.length);
        Bitmap poster = BitmapFactory.decodeFile(posters[0].getAbsolutePath());
        // the server's 400 x 400 product image widened to the poster's 650, the QR footer below it
        assertEquals(650, poster.getWidth());
        // The 400 x 400 image scaled to a width of 650 is 650 high, and 353 more rows hold the QR
        // footer, for 1003 in all.
        assertEquals(650 + 353, poster.getHeight());
    }
}
