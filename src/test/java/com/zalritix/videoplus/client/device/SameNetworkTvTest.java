package com.zalritix.videoplus.client.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.packet.UdpPacketHeader;
import com.zalritix.videoplus.client.device.packet.buffer.PacketWriter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.BackendServer;
import stubserver.DeviceEndpoints;
import stubserver.XmppServer;

/**
 * TVs on the phone's network: their UDP packets reach the monitoring the login starts, and the
 * TVs the server lists as untrusted get the app's packet at their inside address.
 */
@RunWith(RobolectricTestRunner.class)
public class SameNetworkTvTest {
    private static final String TV = "TV-C3001";
    private BackendServer server;
    /** The TV's UDP port, at the inside address the server lists for it. */
    private DatagramSocket tvSocket;

    @Before
    public void setUp() throws IOException {
        server = AppTestSupport.startServer();
        tvSocket = new DatagramSocket(null);
        tvSocket.setReuseAddress(true);
        tvSocket.bind(new InetSocketAddress("127.0.0.2", DeviceReporter.udpPort));
        tvSocket.setSoTimeout(5000);
    }

    @After
    public void tearDown() {
        tvSocket.close();
        AppTestSupport.stopServer(server);
    }

    /** The TV's packet of this type about itself, as the phone's monitoring reads it. */
    private void sendFromTv(int type) throws IOException {
        PacketWriter body = new PacketWriter();
        body.write(type);
        body.write(TV);
        UdpPacketHeader header = new UdpPacketHeader();
        header.setBody(body.build().data);
        PacketWriter packet = new PacketWriter();
        packet.write(-1412567041);
        packet.write(1);
        packet.write(0);
        packet.write(header.bodyLength);
        packet.write("com.multiscreen.framework.send.box");
        packet.write("com.multiscreen.framework.receiver.isapp");
        packet.write(header.body);
        packet.write(-74566);
        byte[] data = packet.build().data;
        tvSocket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), DeviceReporter.udpPort));
    }

    private static boolean reportedTv(long uid) {
        for (JsonObject report : DeviceEndpoints.reportsOf(uid)) {
            if (TV.equals(report.getAsJsonObject("states").get("tvAnonymousUid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTvOnTheNetworkIsReportedConfirmedAndDroppedAndAnUntrustedTvGetsTheAppsPacketTenTimes() throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppTestSupport.loginFromStart("13800000061");
        final long uid = UserInfoService.getInstance().getUid();
        final String phoneJid = UserInfoService.getInstance().getUserInfo().getJid();
        AppTestSupport.waitFor(() -> DeviceReporter.reported && server.xmpp.isOnline(phoneJid));

        sendFromTv(2);
        AppTestSupport.waitFor(() -> DeviceReporter.getInstance().reportTimes.containsKey(TV));
        assertTrue(reportedTv(uid));

        XmppServer.registerJid("tv-c3001@888888_1_tv", "tv-code");
        XmppConnection tv = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        assertTrue(tv.login("tv-c3001@888888_1_tv", "tv-code", "888888_1_tv"));
        Message found = new Message();
        found.setType(22);
        found.setBody("{\"tvUid\":\"" + TV + "\"}");
        ComNode phone = new ComNode();
        phone.setJid(phoneJid);
        found.setTo(new ComNode[]{phone});
        tv.send(found);
        byte[] buffer = new byte[2048];
        for (int i = 0; i < 10; i++) {
            DatagramPacket received = new DatagramPacket(buffer, buffer.length);
            tvSocket.receive(received);
            UdpPacketHeader header = new UdpPacketHeader();
            assertTrue(header.parse(Arrays.copyOf(received.getData(), received.getLength())));
            assertEquals(-1412567041, header.magic);
            assertEquals(-74566, header.tailMagic);
            assertEquals("com.multiscreen.framework.receiver.isbox", header.toAction);
            assertEquals(TV, new PacketWriter(header.body).readString());
        }
        tvSocket.setSoTimeout(500);
        try {
            tvSocket.receive(new DatagramPacket(buffer, buffer.length));
            throw new AssertionError("an eleventh packet");
        } catch (SocketTimeoutException expected) {
            // ten and no more
        }
        assertTrue(server.requestsTo("/ms-facade/getDistrustTvs").get(0).contains(String.valueOf(uid)));

        sendFromTv(3);
        AppTestSupport.waitFor(() -> !server.requestsTo("/ms-facade/confirmTvNet").isEmpty());
        String confirm = server.requestsTo("/ms-facade/confirmTvNet").get(0);
        assertTrue(confirm.contains("\"tvUids\":\"" + TV + "\"") && confirm.contains("\"identityNet\":\"sameNet\""));

        sendFromTv(1);
        AppTestSupport.waitFor(() -> !DeviceReporter.getInstance().reportTimes.containsKey(TV));
        tv.disconnect();
    }
}
