package cn.elreza.ko.plugin.sdk.mvp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import cn.elreza.ko.plugin.sdk.R;
import cn.elreza.ko.plugin.sdk.customview.LoopViewFlipper;
import cn.elreza.ko.plugin.sdk.router.KOSDKRouterActivity;
import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;

import com.vsp.framework.client.core.VirtualCore;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.GameEndpoints;

/** 开始游戏 on the 游戏 tab: the router, and the detail screen that downloads, installs and starts the arena. */
@RunWith(RobolectricTestRunner.class)
public class KoPluginDetailActivityTest {
    private static final String ARENA = "cn.elreza.ko.arena";
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
        app = RuntimeEnvironment.getApplication();
        // The container is part of this new device: nothing is installed in it yet.
        VirtualCore.get().installed.clear();
        VirtualCore.get().launched.clear();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void theArenaIsDownloadedFromAPartialFileInstalledAndStartedAndThePicturesFlip() throws IOException {
        MainActivity main = openGameTab();
        File apk = new File(ArenaUrls.getPluginDir(app), ArenaUrls.getPluginApkFileName(app));
        apk.getParentFile().mkdirs();
        Files.write(new File(apk.getPath() + ".temp").toPath(), Arrays.copyOf(GameEndpoints.arenaApk(), 10000));

        KoPluginDetailActivity detail = startGame(main);
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals(Arrays.asList("bytes=10000-"), GameEndpoints.apkRanges());
        assertArrayEquals(GameEndpoints.arenaApk(), Files.readAllBytes(apk.toPath()));
        assertEquals(apk.getPath(), VirtualCore.get().installed.get(ARENA));
        assertTrue(VirtualCore.get().launched.contains(ARENA));
        assertEquals(100, ((ProgressBar) detail.findViewById(R.id.probar)).getProgress());

        LoopViewFlipper flipper = detail.findViewById(R.id.activity_detail_vf_detail);
        AppTestSupport.waitFor(() -> flipper.getChildCount() == 3 && flipper.getChildAt(2).findViewById(R.id.rootRly).getBackground() != null);
        int shown = flipper.getDisplayedChild();
        AppTestSupport.waitFor(() -> flipper.getDisplayedChild() != shown);

        // Installed now: the router itself fetches the arena again, installs and starts it.
        int launches = VirtualCore.get().launched.size();
        AppTestSupport.click(main.findViewById(com.zalritix.videoplus.client.sjyl.R.id.startGameTv));
        Activity router = AppTestSupport.follow(main);
        AppTestSupport.waitFor(router::isFinishing);
        assertTrue(VirtualCore.get().launched.size() > launches);
    }

    @Test
    public void aFailedDownloadIsRetriedByATap() {
        MainActivity main = openGameTab();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        KoPluginDetailActivity detail = startGame(main);
        AppTestSupport.waitFor(() -> app.getString(R.string.ko_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(VirtualCore.get().installed.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        LoopViewFlipper flipper = detail.findViewById(R.id.activity_detail_vf_detail);
        flipper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppTestSupport.waitFor(detail::isFinishing);
        assertTrue(VirtualCore.get().launched.contains(ARENA));
    }

    @Test
    public void unreadableStorageStopsTheLaunchWithAToast() throws IOException {
        MainActivity main = openGameTab();
        File notADirectory = File.createTempFile("storage", ".file");
        ShadowEnvironment.setExternalStorageDirectory(notADirectory.toPath());

        AppTestSupport.click(main.findViewById(com.zalritix.videoplus.client.sjyl.R.id.startGameTv));
        assertEquals("不能读取手机内部存储", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static MainActivity openGameTab() {
        MainActivity main = (MainActivity) AppTestSupport.boot();
        AppTestSupport.click(main.findViewById(com.zalritix.videoplus.client.sjyl.R.id.ll_game));
        AppTestSupport.waitFor(() -> main.findViewById(com.zalritix.videoplus.client.sjyl.R.id.startGameTv) != null);
        return main;
    }

    /** Taps 开始游戏 with the arena not installed: the router opens the detail screen and closes. */
    private static KoPluginDetailActivity startGame(MainActivity main) {
        AppTestSupport.click(main.findViewById(com.zalritix.videoplus.client.sjyl.R.id.startGameTv));
        Activity router = AppTestSupport.follow(main);
        assertEquals(KOSDKRouterActivity.class, router.getClass());
        assertTrue(router.isFinishing());
        return (KoPluginDetailActivity) AppTestSupport.follow(router);
    }
}
