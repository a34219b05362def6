/*
 * Robolectric test of ShopMeActivity, opened signed in for a PartnerShop passed in the intent
 * under KEY_SHOP. It checks the shop title and the user's nickname, then waits for the per-status
 * order counters loaded from the server. The assertions expect a counter to be VISIBLE with its
 * count when it has orders, and INVISIBLE when it has none. Clicking the status rows starts
 * OrderListActivity with a status extra, or RefundListActivity for the tksh row.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.view.View;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;
import com.m1248.android.vendor.model.shop.PartnerShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.m1248.android.vendor.activity.MessageListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopMeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void countsTheOrdersIBoughtFromTheShopAndOpensTheirLists() throws Exception {
        // Only id and name are set: the id picks the shop whose orders are counted, and the name
        // is what tv_title shows.
        PartnerShop shop = new PartnerShop();
        shop.setId(2002);
        shop.setName("绿源农场旗舰店");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMeActivity.class)
                .putExtra(ShopMeActivity.KEY_SHOP, shop);
        final ShopMeActivity activity = Robolectric.buildActivity(ShopMeActivity.class, intent).setup().get();
        assertEquals("绿源农场旗舰店", text(activity, R.id.tv_title));
        assertEquals("王小明", text(activity, R.id.tv_nickname));
        // of 2002: 20190101 unpaid, 20190103 shipped, 20190107 closed after its refund
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The unpaid counter turning VISIBLE marks that the counts have arrived; the other
                // counters are then read without waiting.
                return activity.findViewById(R.id.tv_msg_order_dfk).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", text(activity, R.id.tv_msg_order_dfk));
        assertEquals("1", text(activity, R.id.tv_msg_order_yfh));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_msg_order_yfh).getVisibility());
        // The order closed after its refund adds to no counter, so dfh, dpj and tksh all stay
        // INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_msg_order_dfh).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_msg_order_dpj).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_msg_order_tksh).getVisibility());

        TestSupport.click(activity.findViewById(R.id.tv_order_dpj));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // The dpj row passes status -10 to OrderListActivity; if the extra were missing,
        // getIntExtra would return the default 0 and fail this check.
        assertEquals(-10, list.getIntExtra(OrderListActivity.KEY_STATUS, 0));
        // The tksh row opens RefundListActivity rather than a filtered OrderListActivity.
        TestSupport.click(activity.findViewById(R.id.tv_order_tksh));
        assertEquals(RefundListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
