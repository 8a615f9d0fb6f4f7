package com.zalritix.videoplus.client.core.view.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.plugin.sdk.mvp.PluginPresenter;
import cn.elreza.ko.plugin.sdk.router.KOSDKRouterActivity;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OpenVipActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The 游戏 tab, its game list and the gift screens, from the main screen the app's start reaches. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void gameTabShowsItsTwoPagesTheServersGamesAndTheVipEntry() {
        MainActivity main = openGameTab();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals("对战专区", tabs.getTabAt(0).getText().toString());
        assertEquals("游戏列表", tabs.getTabAt(1).getText().toString());

        RecyclerView games = gameList(main);
        assertEquals(Arrays.asList("王者对战", "街机格斗", "棋牌大师"), texts(games, R.id.game_name));
        assertEquals(1, server.requestsTo("/ord-api/getGameList").size());

        AppTestSupport.click(games.getChildAt(1).findViewById(R.id.game_start));
        Intent router = shadowOf(main).getNextStartedActivity();
        assertEquals(KOSDKRouterActivity.class.getName(), router.getComponent().getClassName());
        assertEquals("街机格斗", PluginPresenter.launchBundle.getString("gameName"));

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        AppTestSupport.click(main.findViewById(R.id.open_sjyl_vip_rl));
        assertEquals(OpenVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGiftCodeIsTakenOnceAndAnEmptyPackIsRefused() {
        GameGiftActivity gifts = openGifts(openGameTabAs("13800000001"));
        RecyclerView list = gifts.findViewById(R.id.game_gift_list);
        assertEquals(Arrays.asList("王者对战", "街机格斗", "棋牌大师"), texts(list, R.id.game_name));
        assertEquals("礼包数量：0/3", ((TextView) list.getChildAt(0).findViewById(R.id.game_gift_count)).getText().toString());

        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.game_start));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.game_dialog_message)).getText().toString().contains("WZDZ-0001"));
        AppTestSupport.click(dialog.findViewById(R.id.game_dialog_right));
        ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WZDZ-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已领取", ((TextView) list.getChildAt(0).findViewById(R.id.game_start)).getText().toString());

        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.game_start));
        assertEquals("已领取，不可重复领取。", ShadowToast.getTextOfLatestToast());
        AppTestSupport.click(list.getChildAt(2).findViewById(R.id.game_start));
        assertEquals("礼包数量为空，不可领取。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saves().size());
    }

    @Test
    public void theServerRefusesASecondCodeOfTheSamePack() {
        GameGiftActivity first = openGifts(openGameTabAs("13800000001"));
        RecyclerView firstList = first.findViewById(R.id.game_gift_list);
        GameGiftActivity second = (GameGiftActivity) org.robolectric.Robolectric.buildActivity(GameGiftActivity.class).setup().get();
        RecyclerView secondList = second.findViewById(R.id.game_gift_list);
        AppTestSupport.waitFor(() -> secondList.getChildCount() == 3);

        AppTestSupport.click(firstList.getChildAt(1).findViewById(R.id.game_start));
        AppTestSupport.waitFor(() -> saves().size() == 1 && ShadowDialog.getLatestDialog() != null);
        AppTestSupport.click(secondList.getChildAt(1).findViewById(R.id.game_start));
        AppTestSupport.waitFor(() -> "礼包领取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, saves().size());
    }

    @Test
    public void takenCodesListWithTheirDatesAndNoneShowsTheEmptyState() {
        GameGiftActivity gifts = openGifts(openGameTabAs("13800000001"));
        GameGiftTakeActivity none = openTaken(gifts);
        LoadResultView empty = none.findViewById(R.id.load_result_view);
        assertEquals(2, empty.state);
        assertEquals(View.GONE, none.findViewById(R.id.game_gift_take_list).getVisibility());

        RecyclerView list = gifts.findViewById(R.id.game_gift_list);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.game_start));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AppTestSupport.click(list.getChildAt(1).findViewById(R.id.game_start));
        AppTestSupport.waitFor(() -> saves().size() == 2 && "已领取".equals(
                ((TextView) list.getChildAt(1).findViewById(R.id.game_start)).getText().toString()));

        GameGiftTakeActivity taken = openTaken(gifts);
        RecyclerView codes = taken.findViewById(R.id.game_gift_take_list);
        assertEquals(Arrays.asList("王者对战", "街机格斗"), texts(codes, R.id.game_name));
        assertEquals(Arrays.asList("礼物兑换码：\nWZDZ-0001", "礼物兑换码：\nJJGD-0002"), texts(codes, R.id.game_gift_code));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("领取时间：" + today, texts(codes, R.id.game_gift_take_date).get(0));
    }

    @Test
    public void twoPacksTappedBeforeTheFirstAnswerAreBothMarkedTaken() {
        GameGiftActivity gifts = openGifts(openGameTabAs("13800000001"));
        RecyclerView list = gifts.findViewById(R.id.game_gift_list);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.game_start));
        AppTestSupport.click(list.getChildAt(1).findViewById(R.id.game_start));
        AppTestSupport.waitFor(() -> saves().size() == 2 && "已领取".equals(
                ((TextView) list.getChildAt(1).findViewById(R.id.game_start)).getText().toString()));
        assertEquals("已领取", ((TextView) list.getChildAt(0).findViewById(R.id.game_start)).getText().toString());
    }

    /** Boots to the main screen and opens the 游戏 tab. */
    static MainActivity openGameTab() {
        return openGameTab((MainActivity) AppTestSupport.boot());
    }

    /** Logs a user in from the app's start and opens the 游戏 tab. */
    private static MainActivity openGameTabAs(String phone) {
        return openGameTab((MainActivity) AppTestSupport.loginFromStart(phone));
    }

    private static MainActivity openGameTab(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.ll_game));
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tablayout) != null);
        return main;
    }

    /** The 游戏列表 page's list, once the server's games are in it. */
    private static RecyclerView gameList(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppTestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.game_list);
            return list != null && list.getChildCount() == 3;
        });
        return main.findViewById(R.id.game_list);
    }

    /** Opens the gift packs from the 游戏列表 page and waits for them. */
    private static GameGiftActivity openGifts(MainActivity main) {
        gameList(main);
        AppTestSupport.click(main.findViewById(R.id.game_list_gift));
        GameGiftActivity gifts = (GameGiftActivity) AppTestSupport.follow(main);
        AppTestSupport.waitFor(() -> ((RecyclerView) gifts.findViewById(R.id.game_gift_list)).getChildCount() == 3);
        return gifts;
    }

    /** Opens the taken codes from the gift screen's toolbar and waits for its answer. */
    private static GameGiftTakeActivity openTaken(GameGiftActivity gifts) {
        AppTestSupport.click(gifts.findViewById(R.id.toolbar_title_layout_right_tv));
        GameGiftTakeActivity taken = (GameGiftTakeActivity) AppTestSupport.follow(gifts);
        LoadResultView state = taken.findViewById(R.id.load_result_view);
        AppTestSupport.waitFor(() -> state.state != 0);
        return taken;
    }

    private List<String> saves() {
        List<String> saves = new ArrayList<>();
        for (String request : server.requestsTo("/ord-api/getGameGiftCode")) {
            if (request.contains("\"type\":\"save\"")) {
                saves.add(request);
            }
        }
        return saves;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
