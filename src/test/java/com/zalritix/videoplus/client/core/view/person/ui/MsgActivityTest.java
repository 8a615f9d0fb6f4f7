package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.view.order.ui.OpenVipActivity;
import com.zalritix.videoplus.client.core.view.order.ui.TicketActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/**
 * The message inbox, opened as the 我的 tab opens it after a login from the app's start: ten a
 * page, more on load-more, a message opens its detail and is read, the detail acts by type, and
 * one or all messages can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private Activity main;

    /** Logs in from the start and opens the inbox from the 我的 tab; waits for page 1. */
    private MsgActivity openInbox(String phone) {
        main = AppTestSupport.loginFromStart(phone);
        return inbox();
    }

    private MsgActivity inbox() {
        MsgActivity inbox = (MsgActivity) AppTestSupport.openFromPersonTab(main, R.id.person_msg);
        AppTestSupport.waitFor(() -> inbox.loadResultView.state != 0);
        return inbox;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.item_msg_title)).getText().toString();
    }

    /** Taps a row and sets up the detail it opens, waiting until the detail is shown. */
    private static MsgDetailActivity openDetail(MsgActivity inbox, int position) {
        AppTestSupport.click(row(inbox.rvMsg, position));
        MsgDetailActivity detail = (MsgDetailActivity) AppTestSupport.follow(inbox);
        AppTestSupport.waitFor(() -> detail.loadResultView.state == 4);
        return detail;
    }

    private static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pagesOfTenLoadMoreOpeningReadsAndDeletingOne() {
        MsgActivity inbox = openInbox("13800000201");
        assertEquals(10, inbox.rvMsg.getAdapter().getItemCount());
        assertEquals("一起看邀请", title(inbox.rvMsg, 0));
        assertTrue(server.requestsTo("/ms-facade/getMsgList").get(0).contains("\"start\":\"1\""));

        inbox.rvMsg.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.waitFor(() -> inbox.rvMsg.getAdapter().getItemCount() == 12);
        assertTrue(server.requestsTo("/ms-facade/getMsgList").get(1).contains("\"start\":\"2\""));
        assertEquals("第6周会员周报", title(inbox.rvMsg, 11));

        assertEquals(View.VISIBLE, row(inbox.rvMsg, 2).findViewById(R.id.item_msg_unread).getVisibility());
        MsgDetailActivity detail = openDetail(inbox, 2);
        assertEquals("系统消息", detail.tvTitle.getText().toString());
        assertTrue(server.requestsTo("/ms-facade/getMsgDetail").get(0).contains("\"msgId\":\"notice-vip\""));
        assertEquals(View.INVISIBLE, row(inbox.rvMsg, 2).findViewById(R.id.item_msg_unread).getVisibility());

        AppTestSupport.click(inbox.findViewById(R.id.toolbar_title_layout_right_tv));
        assertEquals(View.VISIBLE, inbox.btnDelete.getVisibility());
        AppTestSupport.click(row(inbox.rvMsg, 0).findViewById(R.id.item_msg_delete));
        AppTestSupport.waitFor(() -> server.requestsTo("/ms-facade/getMsgList").size() == 3
                && inbox.rvMsg.getAdapter().getItemCount() == 10);
        assertTrue(server.requestsTo("/ms-facade/deleteMsg").get(0).contains("\"msgId\":\"notice-invite\""));
        assertEquals("壁纸下载", title(inbox.rvMsg, 0));
    }

    @Test
    public void theDetailActsByType() throws Exception {
        MsgActivity inbox = openInbox("13800000202");

        MsgDetailActivity invite = openDetail(inbox, 0);
        assertEquals(invite.getString(R.string.msg_accept), invite.btnBottm.getText().toString());
        AppTestSupport.click(invite.btnBottm);
        assertEquals(PlayDetailActivity.class.getName(), nextScreen(invite));

        MsgDetailActivity vip = openDetail(inbox, 2);
        AppTestSupport.click(vip.btnBottm);
        assertEquals(OpenVipActivity.class.getName(), nextScreen(vip));

        MsgDetailActivity ticket = openDetail(inbox, 3);
        assertEquals(ticket.getString(R.string.msg_ticket), ticket.btnBottm.getText().toString());
        AppTestSupport.click(ticket.btnBottm);
        assertEquals(TicketActivity.class.getName(), nextScreen(ticket));

        MsgDetailActivity gift = openDetail(inbox, 1);
        assertEquals(gift.getString(R.string.msg_download), gift.btnBottm.getText().toString());
        AppTestSupport.click(gift.btnBottm);
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/download/msg-gift.json");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("节日壁纸"));
        assertFalse(server.requestsTo("/ms-facade/files/msg-gift.json").isEmpty());
    }

    @Test
    public void deletingAllLeavesTheEmptyInbox() {
        MsgActivity inbox = openInbox("13800000203");
        AppTestSupport.click(inbox.findViewById(R.id.toolbar_title_layout_right_tv));
        AppTestSupport.click(inbox.btnDelete);
        AppTestSupport.waitFor(() -> inbox.loadResultView.state == 2);
        assertTrue(server.requestsTo("/ms-facade/deleteMsg").get(0).contains("\"msgId\":\"all\""));
        assertEquals(View.GONE, inbox.rlData.getVisibility());
        assertEquals(inbox.getString(R.string.msg_null),
                ((TextView) inbox.loadResultView.getChildAt(2)).getText().toString());

        MsgActivity again = inbox();
        AppTestSupport.waitFor(() -> again.loadResultView.state == 2);
        assertEquals(0, again.rvMsg.getAdapter().getItemCount());
    }
}
