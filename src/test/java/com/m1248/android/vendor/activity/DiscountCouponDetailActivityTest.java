/*
 * Robolectric tests that follow a signed-in user from the message shop list into a shop's message
 * list and on to a coupon's detail screen, all served by the test server. couponShopMessages walks
 * that path and waits until four message rows are loaded. openedCoupon taps row 0 and blocks until
 * the value reads "20.00", so the assertions never read text from before the load. The tests then
 * check the coupon's texts, its drawn background, and that a reused cell clears a date the new
 * coupon lacks.
 */
package com.m1248.android.vendor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiscountCouponDetailActivityTest {

    @Before
    public void setUp() {
        // Runs before every test; the sign-in and all the screens below talk to the server that
        // TestSupport hands out here.
        TestSupport.server();
    }

    private static String text(DiscountCouponDetailActivity activity, int id) {
        // Throws ClassCastException if id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shop's messages: its coupon of message 9 first, then 3, 11 and 13. */
    private static ListView couponShopMessages() throws Exception {
        // Signs in before the shop list is created, so the list's load runs as this account.
        TestSupport.signIn("13800000001", "123456");
        MessageShopListActivity shops = Robolectric.setupActivity(MessageShopListActivity.class);
        ListView shopRows = MessageListActivityTest.loadedRows(shops, 2);
        // Builds row 0's view through the adapter and clicks it at position 0 with id 0, as a tap
        // on the first shop would.
        shopRows.performItemClick(shopRows.getAdapter().getView(0, null, shopRows), 0, 0);
        MessageListActivity list = MessageListActivityTest.opened(shops, MessageListActivity.class);
        return MessageListActivityTest.loadedRows(list, 4);
    }

    private static DiscountCouponDetailActivity openedCoupon() throws Exception {
        ListView rows = couponShopMessages();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        final DiscountCouponDetailActivity activity = MessageListActivityTest.opened(
                (MessageListActivity) rows.getContext(), DiscountCouponDetailActivity.class);
        // The coupon arrives asynchronously; waiting for the server's value keeps the later
        // assertions from reading the layout's initial texts.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "20.00".equals(text(activity, R.id.tv_value));
            }
        });
        return activity;
    }

    @Test
    public void couponMessageCellOpensTheServersCoupon() throws Exception {
        DiscountCouponDetailActivity activity = openedCoupon();
        assertEquals("优惠券", activity.getTitle().toString());
        assertEquals("绿源农场满100减20", activity.mTvTitle.getText().toString());
        assertEquals("满100.00可用", text(activity, R.id.tv_extra));
        // The expected end date is computed when the test runs (today plus 30 days as yyyy.MM.dd,
        // then "前有效"), so the check does not depend on the run day.
        assertEquals(LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + "前有效",
                text(activity, R.id.tv_date));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_earn).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCouponIsDrawnInItsGradient() throws Exception {
        DiscountCouponDetailActivity activity = openedCoupon();
        // The value text's parent is the coupon card whose background is sampled.
        View coupon = (View) activity.findViewById(R.id.tv_value).getParent();
        View root = activity.getWindow().getDecorView();
        // The bitmap spans the whole decor view and keeps alpha (ARGB_8888), so window coordinates
        // can index it directly.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        coupon.getLocationInWindow(at);
        // above the texts, between the left edge's strips and the right edge's notches
        int pixel = screen.getPixel(at[0] + coupon.getWidth() / 2, at[1] + 1);
        // Full alpha plus a colour other than white shows the card paints an opaque fill of its
        // own, not the white behind it.
        assertEquals(255, Color.alpha(pixel));
        assertNotEquals(Color.WHITE, pixel);
    }

    @Test
    public void aRecycledCouponCellWithoutAValidDateShowsNoDate() throws Exception {
        ListView rows = couponShopMessages();
        // A fresh cell for row 0 shows that coupon's date, ending in "前有效".
        View cell = rows.getAdapter().getView(0, null, rows);
        assertTrue(((TextView) cell.findViewById(R.id.tv_date)).getText().toString().endsWith("前有效"));
        // message 13's coupon has no valid date
        assertEquals(13, ((Message) rows.getAdapter().getItem(3)).getId());
        // Passing the row-0 cell as convertView makes the adapter rebind that same view for row 3.
        assertSame(cell, rows.getAdapter().getView(3, cell, rows));
        // The date must be cleared, not left over from row 0.
        assertEquals("", ((TextView) cell.findViewById(R.id.tv_date)).getText().toString());
    }
}
