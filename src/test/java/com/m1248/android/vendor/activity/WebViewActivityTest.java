/*
 * Tests WebViewActivity in two ways: with a title and URL given in its intent, and when reached
 * from the dashboard's guide and shop-preview links. Robolectric's WebView shadow records the last
 * loaded URL and exposes the chrome client. This lets the test read what was loaded and simulate a
 * page title arriving, with no network. The dashboard part signs in, drives MainActivity, and
 * captures the intents it starts.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Storage write permission is granted before any activity starts, so a runtime permission
        // check during setup finds it granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String title(WebViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String loadedUrl(WebViewActivity activity) {
        // The shadow records the URL passed to loadUrl, not a page delivered by a network.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheGivenUrlUnderTheGivenTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.KEY_TITLE, "店铺公告");
        intent.putExtra(WebViewActivity.KEY_URL, "https://m.vendor.example/notice/1");
        // Both extras must be in the intent before setup, because the title and the load are
        // applied during creation.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("店铺公告", title(activity));
        assertEquals("https://m.vendor.example/notice/1", loadedUrl(activity));
    }

    @Test
    public void dashboardGuideAndShopLinksOpenTheWebPage() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);

        TestSupport.click(main.findViewById(R.id.tv_guide));
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, guide).setup().get();
        // The guide intent carries its URL, query string included, and no title.
        assertEquals("http://h5.vendor.example/activity/novice/index.html?isFromApp=YES", loadedUrl(page));
        // no title given: the page's own once it arrives
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        // Calls the page's chrome client directly, as a real WebView would once the document title
        // is known.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "新手指南");
        assertEquals("新手指南", title(page));

        // Waiting until today's order count shows 2 means the dashboard data has loaded before the
        // preview link is clicked.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(((TextView) main.findViewById(R.id.tv_today_order)).getText().toString());
            }
        });
        TestSupport.click(main.findViewById(R.id.tv_preview));
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        // Only the URL extra is checked here, and the page is not opened. The URL ends in 2001,
        // the signed-in owner's own shop id.
        assertEquals("https://m.vendor.example/shop/2001", shop.getStringExtra(WebViewActivity.KEY_URL));
    }
}
