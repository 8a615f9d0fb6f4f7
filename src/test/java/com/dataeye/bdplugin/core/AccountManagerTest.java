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
    public void theFirstStartActivatesTheDeviceOnceAndALaterVersionRecordsTheUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        String record = SystemUtil.readFile(uidFile());
        assertEquals(AccountManager.getUid() + "|1", record);
        assertEquals(32, AccountManager.getUid().length());
        assertEquals(record, PrefsStore.getString(SdkConfig.appId + "_DC_UID_ActTime", null));
        TrackingEvent activation = last("_DESelf_BeforeLogin_Event");
        assertEquals("_DESelf_Device_Active", activation.params.get("_DESelf_BeforeLogin_Event"));

        // A second start of the same version records nothing.
        int kept = SdkCore.events.size();
        app.onCreate();
        assertEquals(kept, SdkCore.events.size());

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 66;
        info.versionName = "SJYL_6.6.181201_1000";
        app.onCreate();

        TrackingEvent update = last("_DESelf_App_Update");
        assertEquals("65", update.params.get("oldVersionCode"));
        assertEquals("SJYL_6.5.180921_1052", update.params.get("oldVersionName"));
        assertEquals("66", update.params.get("newVersionCode"));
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
