package com.zalritix.videoplus.client.device;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.familytv.DistrustTvs;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.device.packet.UdpMessageParser;
import com.zalritix.videoplus.client.device.packet.UdpPacketHeader;
import com.zalritix.videoplus.client.device.packet.buffer.EncodedPacket;
import com.zalritix.videoplus.client.device.packet.buffer.PacketWriter;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.List;

/**
 * For each distrusted TV from the server, records when it was first seen and sends its uid to its
 * inside IP over UDP.
 */
final class DistrustTvsCallback implements ResultCallback {
    final DeviceReporter reporter;

    DistrustTvsCallback(DeviceReporter deviceReporter) {
        reporter=deviceReporter;
    }

    @Override
    public void onSuccess(Object data) {
        DistrustTvs distrustTvs = (DistrustTvs) data;
        List<DistrustTvs.DistrustTvsBean> distrustTvsList = distrustTvs.getDistrustTvs();
        String tag = reporter.tag;
        StringBuilder sb =
                new StringBuilder("distrustTvs size : ").append(distrustTvsList.size());
        for (int i = 0; i < distrustTvsList.size(); i++) {
            DistrustTvs.DistrustTvsBean bean = distrustTvsList.get(i);
            String ip = bean.getInsideIp();
            String uid = bean.getTvUid();
            // The lock keeps the check and the put together on the plain HashMap. Only the first
            // sighting time is kept.
            synchronized (reporter.distrustTimes) {
                if (!reporter.distrustTimes.containsKey(uid)) {
                    reporter.distrustTimes.put(uid, System.currentTimeMillis());
                }
            }
            // The body is just the TV uid as written by PacketWriter.
            PacketWriter writer = new PacketWriter();
            writer.write(uid);
            byte[] body = writer.build().data;

            UdpMessageParser parser = new UdpMessageParser();
            // Without a network nothing is sent, but the first-seen time above is still recorded.
            if (NetworkUtils.isNetworkAvailable(App.context)) {
                //UDP发送10次
                for (int n = 10; n > 0; n--) {
                    // Each send is followed by a 100 ms sleep. One TV therefore blocks the calling
                    // thread for about 1 s (10 x 100 ms), and n TVs for about n seconds.
                    HttpStatisticsNative statistics = HttpStatisticsNative.getInstance();
                    String fromAction = reporter.sendAppAction;
                    String toAction = reporter.receiveBoxAction;
                    parser.header.magic = -1412567041;
                    parser.header.version = 1;
                    parser.header.flags = 0;
                    parser.header.fromAction = fromAction;
                    parser.header.toAction = toAction;
                    parser.header.setBody(body);
                    parser.header.tailMagic = -74566;
                    UdpPacketHeader header = parser.header;
                    // 按顺序序列化报文各字段
                    PacketWriter packetWriter = new PacketWriter();
                    // The write order is the layout sent: magic, version, flags, body length, both
                    // actions, body, then tail magic. Reordering changes the bytes sent.
                    packetWriter.write(header.magic);
                    packetWriter.write(header.version);
                    packetWriter.write(header.flags);
                    packetWriter.write(header.bodyLength);
                    packetWriter.write(header.fromAction);
                    packetWriter.write(header.toAction);
                    if (header.body != null) {
                        packetWriter.write(header.body);
                    } else {
                        // A missing body is written as an int 0 in its place.
                        packetWriter.write(0);
                    }
                    packetWriter.write(header.tailMagic);
                    EncodedPacket packet = packetWriter.build();
                    // A null packet passes null data to sendUdp.
                    statistics.sendUdp(ip, packet != null ? packet.data : null, DeviceReporter.udpPort);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        String tag = reporter.tag;
    }
}
