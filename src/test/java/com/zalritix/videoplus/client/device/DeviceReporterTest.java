package com.zalritix.videoplus.client.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.DeviceEndpoints;

@RunWith(RobolectricTestRunner.class)
public class DeviceReporterTest {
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
    public void afterLoginTheDeviceIsReportedAndTheTvListReplacesTheLocalTable() {
        FamilyDevice stale = new FamilyDevice();
        stale.setTvUid("TV-OLD");
        FamilyDeviceService.getInstance().familyDeviceDao.insert(stale);
        AppTestSupport.loginFromStart("13800000003");
        long uid = UserInfoService.getInstance().getUid();

        AppTestSupport.waitFor(() -> !DeviceEndpoints.reportsOf(uid).isEmpty());
        AppTestSupport.waitFor(() -> FamilyDeviceService.getInstance().loadAll().size() == 3);

        List<FamilyDevice> devices = FamilyDeviceService.getInstance().loadAll();
        for (FamilyDevice device : devices) {
            assertFalse("TV-OLD".equals(device.getTvUid()));
        }
        assertEquals("TV-A1001", App.getInstance().currentDevice.getTvUid());
    }
}
