package com.zalritix.videoplus.client.core.view.familytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.DeviceEndpoints;

@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Each row as "name[*]", * marking the current TV. */
    private static String rows(FamilyActivity screen) {
        screen.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.mRecyclerView.layout(0, 0, 720, 1280);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < screen.mRecyclerView.getChildCount(); i++) {
            View row = screen.mRecyclerView.getChildAt(i);
            text.append(((TextView) row.findViewById(R.id.tv_family_name)).getText());
            text.append(row.findViewById(R.id.tv_family_current).getVisibility() == View.VISIBLE ? "*;" : ";");
        }
        return text.toString();
    }

    private static View rowButton(FamilyActivity screen, int row, int id) {
        rows(screen);
        return screen.mRecyclerView.getChildAt(row).findViewById(id);
    }

    /** Types text at the end of the field, as a keyboard does. */
    private static void type(EditText field, String text) {
        field.setSelection(field.length());
        field.getText().insert(field.getSelectionStart(), text);
    }

    @Test
    public void theBoundTvsAreListedUnboundRenamedAndAnotherIsAddedByScanning() {
        AppTestSupport.loginFromStart("13800000041");
        long uid = UserInfoService.getInstance().getUid();
        AppTestSupport.waitFor(() -> FamilyDeviceService.getInstance().loadAll().size() == 3);
        // Started as the play screen's cast dialog starts it.
        FamilyActivity screen = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        String nick = FamilyDeviceService.getInstance().loadAll().get(0).getOwnerNickName();
        assertEquals(nick + "的家*;爸爸的家;爸爸的家;", rows(screen));

        AppTestSupport.click(rowButton(screen, 1, R.id.tv_family_unbind));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppTestSupport.click(confirm.findViewById(R.id.btn_alert_positive));
        AppTestSupport.waitFor(() -> screen.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DeviceEndpoints.tvUidsOf(uid).contains("TV-B2001"));
        assertEquals(nick + "的家*;爸爸的家;", rows(screen));

        AppTestSupport.click(rowButton(screen, 0, R.id.tv_family_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_rename);
        name.getText().clear();
        type(name, "客厅电视一二三四五六七");
        type(name, "八");
        assertEquals(screen.getString(R.string.nickname_max), ShadowToast.getTextOfLatestToast());
        assertEquals(10, name.length());
        name.getText().clear();
        type(name, " ");
        AppTestSupport.click(rename.findViewById(R.id.btn_ok));
        assertEquals(screen.getString(R.string.nickname_null), ShadowToast.getTextOfLatestToast());
        name.getText().clear();
        type(name, "客厅");
        AppTestSupport.click(rename.findViewById(R.id.btn_ok));
        assertFalse(rename.isShowing());
        assertEquals("客厅的家*;爸爸的家;", rows(screen));

        ConnectTVHelpTest.showQr("http://tv.example/bind?userid=TV-C3001");
        AppTestSupport.click(screen.findViewById(R.id.toolbar_title_layout_right_iv));
        final android.app.Activity scanner = AppTestSupport.follow(screen);
        AppTestSupport.waitFor(scanner::isFinishing);
        Intent back = shadowOf(scanner).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("isAddSuccess", false));
        assertTrue(DeviceEndpoints.tvUidsOf(uid).contains("TV-C3001"));
        AppTestSupport.waitFor(() -> FamilyDeviceService.getInstance().loadAll().size() == 3);
        FamilyActivity added = Robolectric.buildActivity(FamilyActivity.class, back).setup().get();
        assertEquals(screen.getString(R.string.scan_success), AppTestSupport.toastText(R.id.layout_toast_text));
        assertEquals(3, added.mRecyclerView.getAdapter().getItemCount());
    }
}
