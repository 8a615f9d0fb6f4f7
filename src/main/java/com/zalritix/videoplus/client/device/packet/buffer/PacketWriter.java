package com.zalritix.videoplus.client.device.packet.buffer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Encodes and decodes the fields of the phone-TV UDP messages: an int as 4 bytes big-endian, a
 * byte array as its int length then its bytes, a String as its UTF-8 bytes written that way (null
 * as empty). Built with no argument it writes; built on received bytes it reads them in order, and
 * for a TV's message body it gives the body's fields, an int type and the TV uid.
 */
public class PacketWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;

    public PacketWriter() {
        in = null;
    }

    public PacketWriter(byte[] data) {
        in = ByteBuffer.wrap(data == null ? new byte[0] : data);
    }

    public void write(int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    public void write(byte[] value) {
        write(value.length);
        out.write(value, 0, value.length);
    }

    public void write(String value) {
        write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    public EncodedPacket build() {
        return new EncodedPacket(out.toByteArray());
    }

    public int readInt() {
        return in.getInt();
    }

    public byte[] readBytes() {
        int length = in.getInt();
        if (length < 0 || length > in.remaining()) {
            throw new IllegalArgumentException("bad length " + length);
        }
        byte[] value = new byte[length];
        in.get(value);
        return value;
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** The type of a TV's message body (its first field), or 0 when the body is too short. */
    public int getType() {
        return in.limit() < 4 ? 0 : in.getInt(0);
    }

    /** The TV uid of a TV's message body (its second field), or null when it has none. */
    public String getTvUid() {
        try {
            in.position(4);
            return readString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
