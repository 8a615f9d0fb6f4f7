package com.dataeye.bdplugin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.dataeye.bdplugin.model.AccountData;
import com.dataeye.bdplugin.model.TrackingEvent;
import com.dataeye.bdplugin.serial.BinaryReader;
import com.dataeye.bdplugin.serial.ByteCodec;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account SDK as the app's start sets it up. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void theFirstStartCreatesTheAccountAndALaterVersionRecordsTheUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        String record = SystemUtil.readFile(uidFile());
        assertEquals(AccountManager.getUid() + "|0", record);
        assertEquals(32, AccountManager.getUid().length());
        assertEquals(record, PrefsStore.getString(SdkConfig.appId + "_DC_UID_ActTime", null));
        TrackingEvent activation = last("_DESelf_BeforeLogin_Event");
        assertEquals("_DESelf_Device_Active", activation.params.get("_DESelf_BeforeLogin_Event"));
        String firstVersion = PrefsStore.getString("DC_APP_VERSIONCODE", "");
        assertEquals(SystemUtil.getVersionCode(app), firstVersion);

        // The manifest names no version: the installed app is 6.5, started once more as it is.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "6.5";
        app.onCreate();
        assertTrue(SdkCore.events.stream().noneMatch(event -> "_DESelf_App_Update".equals(event.eventId)));
        info.versionCode = Integer.parseInt(firstVersion) + 1;
        info.versionName = "6.6";
        app.onCreate();

        TrackingEvent update = last("_DESelf_App_Update");
        assertEquals(firstVersion, update.params.get("oldVersionCode"));
        assertEquals(String.valueOf(info.versionCode), update.params.get("newVersionCode"));
        assertEquals(AccountManager.getUid(), update.params.get("uid"));
        assertEquals(record, SystemUtil.readFile(uidFile()));
    }

    @Test
    public void fileWriteTaskWritesARecordThatReadsBackTheSame() {
        AccountData account = new AccountData();
        account.accountId = "玩家-0001";
        account.registTime = 1481932800;
        account.gender = 2;
        account.age = 300;
        account.extraInfo = "vip";
        String path = AccountManager.accountUidDir + SystemUtil.md5(account.accountId);

        new FileWriteTask(ByteCodec.encode(account.toByteArray()), path).run();

        AccountData read = new AccountData();
        read.readFrom(new BinaryReader(ByteCodec.decode(SystemUtil.readFile(path))));
        assertEquals(account.accountId, read.accountId);
        assertEquals(account.registTime, read.registTime);
        assertEquals(account.gender, read.gender);
        assertEquals(account.age, read.age);
        assertEquals(account.extraInfo, read.extraInfo);
        assertTrue(new File(path).isFile());
    }

    /** The uid file, on external storage when there is some. */
    private static String uidFile() {
        return (SystemUtil.hasExternalStorage() ? AccountManager.uidDir : AccountManager.uidDirExternal) + "uid";
    }

    /** The latest kept event of this id. */
    private static TrackingEvent last(String eventId) {
        TrackingEvent found = null;
        for (TrackingEvent event : SdkCore.events) {
            if (eventId.equals(event.eventId)) {
                found = event;
            }
        }
        assertNotNull(eventId, found);
        return found;
    }
}
