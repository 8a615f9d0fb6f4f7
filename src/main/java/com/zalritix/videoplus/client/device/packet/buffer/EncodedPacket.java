package com.zalritix.videoplus.client.device.packet.buffer;

/**
 * The bytes PacketWriter built.
 */
public class EncodedPacket {
    public final byte[] data;

    public EncodedPacket(byte[] data) {
        this.data = data;
    }
}
