/*
 * Encodes values as tagged fields in a growing ByteBuffer. Each field starts with a head holding
 * the tag in the high nibble and a type code in the low nibble, followed by the value. Integers
 * shrink to the smallest type that holds them, and a zero byte is written as a head alone.
 * Encodable.toByteArray creates a writer, lets the object write its fields and copies out the
 * bytes up to position. Maps, collections, arrays and nested structs recurse through writeObject.
 */
package com.dataeye.bdplugin.serial;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通用自解析二进制数据协议的类
 * 编码器
 */
public final class BinaryWriter
{
	/**
	 * Charset for string bytes, set to UTF-8 by the constructor.
	 */
	protected  String charset;
	/**
	 * Package-visible so Encodable.toByteArray can read its array and position; ensureCapacity
	 * replaces it rather than resizing it.
	 */
	ByteBuffer buffer;

	/**
	 * Constructor
	 */
	private BinaryWriter() {
		charset = "UTF-8";
		buffer = ByteBuffer.allocate(128);
	}

	// the argument is not used
	public BinaryWriter(byte ignored) {
		this();
	}

	/**
	 * Allocates twice the old capacity plus the request and copies the written bytes, so position
	 * carries over; e.g. capacity 128 with 100 used, needing 40, gives a 336-byte buffer at
	 * position 100.
	 */
	private void ensureCapacity(int newBytes){
		if (buffer.remaining() < newBytes) {
			ByteBuffer buf = ByteBuffer.allocate((buffer.capacity() + newBytes) * 2);
			buf.put(buffer.array(),0, buffer.position());
			buffer = buf;
		}
	}
	/**
	 * 写入传入的类型和对应的tag到编码器
	 * 
	 * @param n
	 *            int - tag值
	 * @param type
	 *            byte
	 */
	private void writeHead(byte type, int n)
	{
		// Tags 0 to 14 fit in one byte; tags 15 to 255 write 0xF in the high nibble and then the
		// tag byte; e.g. tag 3 type 6 gives 0x36, and tag 20 type 6 gives 0xF6 then 0x14. Larger
		// tags throw.
		if (n < 15)
		{
			buffer.put((byte) (n << 4 | type));
		}
		else if (n < 256)
		{
			buffer.put((byte) (0xF0 | type));
			buffer.put((byte) n);
		}
		else
			throw new EncodeException("tag is too large: " + n);
	}

    /**
	 * 写入对象到编码器
	 * @param obj Object
	 * @param tag int
	 */
	private void writeObject(Object obj, int tag){
		// A null value writes nothing, so the field is absent from the output.
		if(obj == null) return;
		if(obj instanceof Byte){
			writeByte((Byte)obj,tag);
		}
		else if(obj instanceof Boolean){
			writeBoolean((Boolean)obj,tag);
		}
		else if(obj instanceof Short){
			writeShort((Short)obj,tag);
		}
		else if(obj instanceof Integer){
			writeInt((Integer)obj,tag);
		}
		else if(obj instanceof Long){
			writeLong((Long)obj,tag);
		}
		else if(obj instanceof Float){
			writeFloat((Float)obj,tag);
		}
		else if(obj instanceof Double){
			writeDouble((Double)obj,tag);
		}
		else if(obj instanceof String){
			writeString((String)obj,tag);
		}
		else if(obj instanceof Map){
			writeMap((Map)obj,tag);
		}
		else if(obj instanceof List){
			writeCollection((List)obj,tag);
		}
		else if(obj instanceof Encodable){
			writeStruct((Encodable)obj,tag);
		}
		else if(obj instanceof byte[]){
			writeBytes((byte[])obj,tag);
		}
		else if(obj instanceof boolean[]){
			// Primitive arrays are written as type-9 lists: the length as an int at tag 0, then
			// each element at tag 0.
			boolean[] na = (boolean[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(boolean n : na)
				writeBoolean(n,0);
		}
		else if(obj instanceof short[]){
			short[] na = (short[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(short n : na)
				writeShort(n,0);
		}
		else if(obj instanceof int[]){
			int[] na = (int[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(int n : na)
				writeInt(n,0);
		}
		else if(obj instanceof long[]){
			long[] na = (long[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(long n : na)
				writeLong(n,0);
		}
		else if(obj instanceof float[]){
			float[] na = (float[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(float n : na)
				writeFloat(n,0);
		}
		else if(obj instanceof double[]){
			double[] na = (double[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(double n : na)
				writeDouble(n,0);
		}
		else if(obj instanceof char[]){
			// Each char is stored as its int code.
			char[] na = (char[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(char n : na)
				writeInt(n,0);
		}
		else if(obj.getClass().isArray()){
			Object[] na = (Object[])obj;
			ensureCapacity(8);
			writeHead((byte)9, tag);
			writeInt(na.length,0);
			for(Object o : na)
				writeObject(o,0);
		}
		else if(obj instanceof Collection){
			writeCollection((Collection)obj,tag);
		}
		else{
			throw new EncodeException("write object error: unsupport type. " + obj.getClass());
		}
	}

	/**
	 * 编码Byte
	 * 
	 * @param b
	 *            byte
	 * @param tag
	 *            int - tag值
	 */
	public final void writeByte(byte b, int tag)
	{
		ensureCapacity(3);

		// Zero is a type-12 head with no payload; e.g. writeBoolean(false, 1) emits only 0x1C.
		if (b == 0)
		{
			writeHead((byte) 12, tag);
		}
		else
		{
			writeHead((byte) 0, tag);
			buffer.put(b);
		}
	}

    public final void writeBoolean(boolean b, int tag){
        byte v= (byte)(b? 1: 0);
        writeByte(v, tag);
    }

	/**
	 * 编码short
	 * 
	 * @param n
	 *            short
	 * @param tag
	 *            int -
	 */
	private void writeShort(short n, int tag)
	{
		ensureCapacity(4);

		// Values in byte range go to writeByte; e.g. short 5 takes two bytes and short 300 takes
		// three.
		if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE)
		{
			writeByte((byte) n, tag);
		}
		else
		{
			writeHead((byte) 1, tag);
			buffer.putShort(n);
		}
	}


	/**
	 * 编码int
	 * 
	 * @param n
	 *            int -
	 * @param tag
	 *            int -
	 */
	public final void writeInt(int n, int tag)
	{
		ensureCapacity(6);

		// Values in short range go down the same chain; e.g. 0 ends as a lone type-12 head, while
		// 70000 takes five bytes with type 2.
		if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE)
		{
			writeShort((short) n, tag);
		}
		else
		{
			writeHead((byte) 2, tag);
			buffer.putInt(n);
		}
	}

	/**
	 * 编码long
	 * 
	 * @param n
	 *            long -
	 * @param tag
	 *            int -
	 */
	public final void writeLong(long n, int tag)
	{
		ensureCapacity(10);

		// Values in int range go to writeInt, so only longs beyond it use nine bytes with type 3.
		if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE)
		{
			writeInt((int) n, tag);
		}
		else
		{
			writeHead((byte) 3, tag);
			buffer.putLong(n);
		}
	}

	/**
	 * 编码float
	 * 
	 * @param n
	 *            float -
	 * @param tag
	 *            int -
	 */
	private void writeFloat(float n, int tag)
	{
		// Floats and doubles always use their full width, with no narrowing.
		ensureCapacity(6);
		writeHead((byte) 4, tag);
		buffer.putFloat(n);
	}

	/**
	 * 编码double
	 * 
	 * @param n
	 *            double -
	 * @param tag
	 *            int -
	 */
	public final void writeDouble(double n, int tag)
	{
		ensureCapacity(10);
		writeHead((byte) 5, tag);
		buffer.putDouble(n);
	}

	/**
	 * 编码String
	 * 
	 * @param s
	 *            String -
	 * @param tag
	 *            int -
	 */
	public final void writeString(String s, int tag)
	{
		byte[] bs;
		try{
			bs = s.getBytes(charset);
		}catch(UnsupportedEncodingException ex){
			// Falls back to the platform default charset if charset is not supported.
			bs = s.getBytes();
		}
		ensureCapacity(bs.length + 10);

		// More than 255 encoded bytes use type 7 with a four-byte length; otherwise type 6 with a
		// one-byte length, e.g. "abc" at tag 0 becomes 0x06 0x03 and then the three bytes.
		if (bs.length > 255)
		{
			writeHead((byte) 7, tag);
			buffer.putInt(bs.length);
			buffer.put(bs);
		}
		else
		{
			writeHead((byte) 6, tag);
			buffer.put((byte) bs.length);
			buffer.put(bs);
		}
	}

	/***
	 * Map
	 * @param m
	 *            Map -
	 * @param tag
	 *            int -
	 */
	public final void writeMap(Map m, int tag) {
		ensureCapacity(8);
		writeHead((byte)8, tag);
		// A null map still writes its head and a size of 0; each key is written at tag 0 and each
		// value at tag 1.
		writeInt(m == null ? 0 : m.size(), 0);
		if(m != null) {
			Set<Map.Entry> es = m.entrySet();
			for (Map.Entry e : es) {
				writeObject(e.getKey(), 0);
				writeObject(e.getValue(), 1);
			}
		}
	}

	/**
	 * 编码collection
	 * 
	 * @param c
	 *            collection -
	 * @param tag
	 *            int -
	 */
	public final void writeCollection(Collection c, int tag)
	{
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		// A null collection writes its head and a size of 0; elements are written at tag 0.
		writeInt(c == null ? 0 : c.size(), 0);
		if(c!=null) {
			for (Object o : c)
				writeObject(o,0);
		}
	}

	/**
	 * 编码struct
	 * 
	 * @param v
	 *            Encodable -
	 * @param tag
	 *            int -
	 */
	public final void writeStruct(Encodable v, int tag)
	{
		// The struct opens with a type-10 head at the given tag, is filled by its own writeTo and
		// closes with a type-11 head at tag 0 that marks where its fields end.
		ensureCapacity(2);
		writeHead((byte) 10, tag);
		v.writeTo(this);
		ensureCapacity(2);
		writeHead((byte) 11, 0);
	}

	/**
	 * 编码byte[]
	 * 
	 * @param v
	 *            byte[] -
	 * @param tag
	 *            int -
	 */
	public final void writeBytes(byte v[], int tag)
	{
		// Writes a type-13 head, a type-0 head at tag 0 for the element type, the length as an
		// int, then the raw bytes.
		ensureCapacity(8 + v.length);
		 writeHead((byte)13, tag);
		 writeHead((byte)0, 0);
		 writeInt(v.length, 0);
		 buffer.put(v);
	}
}
