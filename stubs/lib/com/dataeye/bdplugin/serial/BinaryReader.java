// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.serial;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads what BinaryWriter writes: each field a head (tag in the high 4 bits, type in the low 4;
 * 0xF0|type plus a tag byte for tags 15 and up), integers in their narrowest type, big-endian.
 * A read of a tag skips the fields of lower tags; a missing field gives the default.
 */
public final class BinaryReader {
    private final ByteBuffer buffer;

    public BinaryReader(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public String readString(String defaultValue, int tag) {
        int type = seek(tag);
        if (type == 6 || type == 7) {
            int length = type == 6 ? buffer.get() & 0xFF : buffer.getInt();
            byte[] bytes = new byte[length];
            buffer.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return defaultValue;
    }

    public long readLong(long defaultValue, int tag) {
        int type = seek(tag);
        return type < 0 ? defaultValue : number(type);
    }

    public int readInt(int defaultValue, int tag) {
        return (int) readLong(defaultValue, tag);
    }

    public boolean readBoolean(boolean defaultValue, int tag) {
        return readLong(defaultValue ? 1 : 0, tag) != 0;
    }

    /** Moves to the field of this tag and returns its type, or -1 when there is none. */
    private int seek(int tag) {
        while (buffer.hasRemaining()) {
            int start = buffer.position();
            int head = buffer.get() & 0xFF;
            int type = head & 0x0F;
            int fieldTag = head >> 4;
            if (fieldTag == 15) {
                fieldTag = buffer.get() & 0xFF;
            }
            if (type == 11 || fieldTag > tag) {
                buffer.position(start);
                return -1;
            }
            if (fieldTag == tag) {
                return type;
            }
            skip(type);
        }
        return -1;
    }

    private long number(int type) {
        switch (type) {
            case 0: return buffer.get();
            case 1: return buffer.getShort();
            case 2: return buffer.getInt();
            case 3: return buffer.getLong();
            case 12: return 0;
            default: throw new EncodeException("not a number: type " + type);
        }
    }

    private void skipField() {
        int head = buffer.get() & 0xFF;
        if ((head >> 4) == 15) {
            buffer.get();
        }
        skip(head & 0x0F);
    }

    private void skip(int type) {
        switch (type) {
            case 4: buffer.getFloat(); break;
            case 5: buffer.getDouble(); break;
            case 6: buffer.position(buffer.position() + (buffer.get() & 0xFF)); break;
            case 7: buffer.position(buffer.position() + buffer.getInt()); break;
            case 8: case 9: {
                int head = buffer.get() & 0xFF;
                long count = number(head & 0x0F);
                for (long i = 0; i < (type == 8 ? 2 * count : count); i++) {
                    skipField();
                }
                break;
            }
            case 10: {
                while ((buffer.get(buffer.position()) & 0x0F) != 11) {
                    skipField();
                }
                buffer.get();
                break;
            }
            case 13: {
                buffer.get();
                int head = buffer.get() & 0xFF;
                buffer.position(buffer.position() + (int) number(head & 0x0F));
                break;
            }
            default: number(type);
        }
    }
}
