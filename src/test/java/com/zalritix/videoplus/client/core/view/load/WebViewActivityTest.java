package com.zalritix.videoplus.client.core.view.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.view.vod.ui.FilterSortActivity;
import com.zalritix.videoplus.client.core.view.vod.ui.SearchActivity;
import com.zalritix.videoplus.client.widget.webview.X5WebView;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private BackendServer server;
    private WebViewActivity web;
    private Object bridge;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
        MainActivity main = (MainActivity) AppTestSupport.boot();
        Intent intent = new Intent(main, WebViewActivity.class).putExtra("actionUrl", server.baseUrl() + "/topic.html");
        web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        bridge = shadowOf((android.webkit.WebView) web.mWebView.getView()).getJavascriptInterface("APP_NATIVE");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Calls APP_NATIVE.openPage as the page's script does; returns the screen it started, if any. */
    private Intent openPage(String type, String params) throws ReflectiveOperationException {
        Method openPage = bridge.getClass().getMethod("openPage", String.class, String.class);
        openPage.setAccessible(true);
        openPage.invoke(bridge, type, params);
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void thePageLoadsAndItsBridgeOpensDetailSearchAndFilter() throws ReflectiveOperationException {
        X5WebView page = web.mWebView;
        assertEquals(server.baseUrl() + "/topic.html",
                shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl());

        Intent detail = openPage("detail", "{\"psId\":\"1002\",\"psName\":\"流浪地球\"}");
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("专题", detail.getStringExtra("first_nav"));
        assertEquals("流浪地球", detail.getStringExtra("program_name"));
        PlayData data = (PlayData) detail.getSerializableExtra("PlayData");
        assertEquals("1002", data.getProgramSetId());
        assertEquals("vod", data.getVideoType());

        assertEquals(SearchActivity.class.getName(), openPage("search", null).getComponent().getClassName());
        assertEquals(FilterSortActivity.class.getName(), openPage("filter", null).getComponent().getClassName());
    }

    @Test
    public void aDetailWithoutPsIdOpensNothing() throws ReflectiveOperationException {
        assertNull(openPage("detail", "{\"psName\":\"流浪地球\"}"));
        assertNull(openPage("detail", ""));
    }
}
