package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.PlayEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void theFavouritesAreListedOpenedAndDeleted() throws Exception {
        final CollectionActivity screen = (CollectionActivity) HistoryActivityTest.open("13800000081", R.id.person_collection, () -> {
            HistoryActivityTest.post(server, "addUserCollection", "1001", "山海情");
            HistoryActivityTest.post(server, "addUserCollection", "1002", "第二部");
        });
        AppTestSupport.waitFor(() -> screen.dataList.size() == 2);
        assertEquals(screen.getString(R.string.collection_title), screen.toolbarTitleLayoutTitle.getText().toString());

        AppTestSupport.click(HistoryActivityTest.row(screen.collectionRv, "山海情"));
        assertEquals("PlayDetailActivity", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));

        AppTestSupport.click(screen.tbTitleRightTv);
        AppTestSupport.click(HistoryActivityTest.row(screen.collectionRv, "第二部").findViewById(R.id.item_record_delete));
        AppTestSupport.waitFor(() -> screen.dataList.size() == 1);
        assertTrue(server.requestsTo("/user-center/batchUserDeleteCollection").get(0).contains("\"objectId\":\"1002\""));
        assertEquals(1, PlayEndpoints.favouritesOf(UserInfoService.getInstance().getUid()).size());
    }
}
