package com.zalritix.videoplus.client.device.packet;

import com.zalritix.videoplus.client.device.packet.buffer.PacketWriter;

/**
 * The fields of a UDP message between the phone and a TV, in wire order: magic, version, flags,
 * body length, the sender's and receiver's actions, the body and the tail magic (see PacketWriter
 * for the encoding).
 */
public class UdpPacketHeader {
    public int magic;
    public int version;
    public int flags;
    public int bodyLength;
    public String fromAction;
    public String toAction;
    public byte[] body;
    public int tailMagic;

    public void setBody(byte[] body) {
        this.body = body;
        bodyLength = body == null ? 0 : body.length;
    }

    /**
     * Reads the fields from a received message; false when the bytes are too short or malformed.
     */
    public boolean parse(byte[] data) {
        if (data == null) {
            return false;
        }
        try {
            PacketWriter reader = new PacketWriter(data);
            magic = reader.readInt();
            version = reader.readInt();
            flags = reader.readInt();
            bodyLength = reader.readInt();
            fromAction = reader.readString();
            toAction = reader.readString();
            body = reader.readBytes();
            tailMagic = reader.readInt();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
