package com.m1248.android.vendor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscountCouponDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static String text(DiscountCouponDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void couponMessageCellOpensTheServersCoupon() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        MessageShopListActivity shops = Robolectric.setupActivity(MessageShopListActivity.class);
        ListView shopRows = MessageListActivityTest.loadedRows(shops, 2);
        shopRows.performItemClick(shopRows.getAdapter().getView(0, null, shopRows), 0, 0);
        MessageListActivity list = MessageListActivityTest.opened(shops, MessageListActivity.class);
        ListView rows = MessageListActivityTest.loadedRows(list, 3);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        final DiscountCouponDetailActivity activity = MessageListActivityTest.opened(list, DiscountCouponDetailActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "20.00".equals(text(activity, R.id.tv_value));
            }
        });
        assertEquals("优惠券", activity.getTitle().toString());
        assertEquals("绿源农场满100减20", activity.mTvTitle.getText().toString());
        assertEquals("满100.00可用", text(activity, R.id.tv_extra));
        assertEquals(LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + "前有效",
                text(activity, R.id.tv_date));
        assertEquals(View.GONE, activity.findViewById(R.id.ly_earn).getVisibility());
    }
}
