package com.zalritix.videoplus.client.core.view.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.XmppManager;
import com.zalritix.videoplus.client.sjyl.R;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.XmppServer;

/**
 * The albums, opened as the 我的 tab opens them after a login from the app's start: the cloud
 * albums of the family's TVs and the local album; a cloud album's picture, which loads from its
 * address as the video's thumb does, is cast to the current
 * TV, a second XMPP client, and turned left and right there;
 * without the phone's XMPP connection the cast is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static View cell(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) cell(list, position).findViewById(R.id.item_album_name)).getText().toString();
    }

    /** The current TV online as a second client of the XMPP server; what it gets goes to the list. */
    private XmppConnection currentTv(List<Message> got) {
        String jid = App.getInstance().currentDevice.getJid();
        XmppServer.registerJid(jid, "tv-code");
        XmppConnection tv = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        tv.addMessageReceiver(got::add);
        assertTrue(tv.login(jid, "tv-code", "888888_1_tv"));
        return tv;
    }

    @Test
    public void theFamilysAlbumsOpenAndAPictureIsCastAndTurnedOnTheTv() throws Exception {
        Activity main = AppTestSupport.loginFromStart("13800000301");
        AppTestSupport.waitFor(() -> FamilyDeviceService.getInstance().loadAll().size() == 3
                && server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid()));
        List<Message> got = new CopyOnWriteArrayList<>();
        XmppConnection tv = currentTv(got);

        MyAlbumActivity albums = (MyAlbumActivity) AppTestSupport.openFromPersonTab(main, R.id.person_album);
        AppTestSupport.waitFor(() -> albums.loadResultView.state == 4);
        assertEquals(3, albums.mRecyclerView.getAdapter().getItemCount());
        assertEquals("客厅电视相册", name(albums.mRecyclerView, 0));
        assertEquals("书房电视相册", name(albums.mRecyclerView, 1));
        assertEquals("本地相册", name(albums.mRecyclerView, 2));
        String asked = server.requestsTo("/cas-api/getAlbumList").get(0);
        assertTrue(asked, asked.contains("\"uid\":\"10001,20001") && asked.contains("\"caller\":\"APP\""));

        AppTestSupport.click(cell(albums.mRecyclerView, 2));
        AlbumLocalListActivity local = (AlbumLocalListActivity) AppTestSupport.follow(albums);
        assertEquals(2, ((com.zalritix.videoplus.client.widget.LoadResultView) local.findViewById(R.id.load_result_view)).state);

        AppTestSupport.click(cell(albums.mRecyclerView, 0));
        AlbumYunListActivity album = (AlbumYunListActivity) AppTestSupport.follow(albums);
        AppTestSupport.waitFor(() -> album.loadResultView.state == 4);
        assertEquals(3, album.adapter.getItemCount());
        assertTrue(server.requestsTo("/cas-api/getAlbumFiles").get(0).contains("\"code\":\"ALBUM-10001\""));

        AppTestSupport.click(cell(album.fileList, 0));
        assertEquals(album.getString(R.string.album_cast_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, album.rotateBar.getVisibility());
        AppTestSupport.click(album.findViewById(R.id.btn_album_rotate_left));
        AppTestSupport.click(album.findViewById(R.id.btn_album_rotate_right));
        AppTestSupport.waitFor(() -> got.size() == 3);
        String picture = server.baseUrl() + "/cas-api/files/beach.jpg";
        String[] actions = {"play", "rotateL", "rotateR"};
        for (int i = 0; i < 3; i++) {
            assertEquals(9, got.get(i).getType());
            assertTrue(got.get(i).getBody(), got.get(i).getBody().contains("\"action\":\"" + actions[i] + "\"")
                    && got.get(i).getBody().contains("\"playerType\":\"photo\"")
                    && got.get(i).getBody().contains(picture.replace("/", "\\/")));
        }
        tv.disconnect();
        assertNotNull(ImageIO.read(new URL(picture)));
        assertNotNull(ImageIO.read(new URL(album.adapter.dataList.get(2).getThumb())));

        XmppManager.getInstance().stopXmpp();
        AppTestSupport.click(cell(album.fileList, 1));
        assertEquals(" xmpp is not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, album.rotateBar.getVisibility());
    }
}
