package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.PlayEndpoints;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** What the play screen sends when the user watched a programme (endpoint name, as the app posts it). */
    static void post(BackendServer server, String endpoint, String objectId, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/user-center/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"uid\":\"" + UserInfoService.getInstance().getUid() + "\",\"businessType\":\"vod\",\"playType\":\"vod\","
                + "\"objectId\":\"" + objectId + "\",\"objectName\":\"" + name + "\"}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Logs in, lets the test place records, and opens the tab's entry. */
    static android.app.Activity open(String phone, int entry, Seeder seeder) throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart(phone);
        seeder.seed();
        AppTestSupport.click(main.findViewById(R.id.ll_person));
        AppTestSupport.click(main.findViewById(entry));
        return AppTestSupport.follow(main);
    }

    interface Seeder {
        void seed() throws Exception;
    }

    /** The list row showing name. */
    static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_record_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theHistoryIsListedOpenedAndDeleted() throws Exception {
        final HistoryActivity screen = (HistoryActivity) open("13800000071", R.id.person_history, () -> {
            post(server, "addUserWatched", "1001", "山海情");
            post(server, "addUserWatched", "9999", "下线节目");
        });
        AppTestSupport.waitFor(() -> screen.historyList.size() == 2);
        assertEquals(View.VISIBLE, screen.tbRightTv.getVisibility());

        AppTestSupport.click(row(screen.activityHistoryRv, "山海情"));
        assertEquals("PlayDetailActivity", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));

        // An expired programme can't be opened: its toast, and it is deleted.
        AppTestSupport.click(row(screen.activityHistoryRv, "下线节目"));
        assertEquals(screen.getString(R.string.programlost), ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> screen.historyList.size() == 1);
        assertTrue(server.requestsTo("/user-center/batchUserDeleteHistory").get(0).contains("\"objectId\":\"9999\""));

        AppTestSupport.click(screen.tbRightTv);
        assertEquals(View.VISIBLE, screen.historyBottom.getVisibility());
        AppTestSupport.click(screen.btnCancle);
        AppTestSupport.waitFor(() -> screen.historyLoad.state == 2);
        assertTrue(screen.historyList.isEmpty());
        assertTrue(PlayEndpoints.historyListOf(UserInfoService.getInstance().getUid()).isEmpty());
    }

    @Test
    public void aRecordAlreadyGoneFromTheServerStaysWithTheDeleteError() throws Exception {
        final HistoryActivity screen = (HistoryActivity) open("13800000073", R.id.person_history,
                () -> post(server, "addUserWatched", "9999", "下线节目"));
        AppTestSupport.waitFor(() -> screen.historyList.size() == 1);
        post(server, "batchUserDeleteHistory", "9999", "下线节目");

        AppTestSupport.click(row(screen.activityHistoryRv, "下线节目"));
        AppTestSupport.waitFor(() -> screen.getString(R.string.delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.historyList.size());
    }

    @Test
    public void anEmptyHistoryShowsItsEmptyState() throws Exception {
        final HistoryActivity screen = (HistoryActivity) open("13800000072", R.id.person_history, () -> { });
        AppTestSupport.waitFor(() -> screen.historyLoad.state == 2);
        assertEquals(1, server.requestsTo("/user-center/getUserWatched").size());
        assertEquals(View.INVISIBLE, screen.tbRightTv.getVisibility());
    }
}
