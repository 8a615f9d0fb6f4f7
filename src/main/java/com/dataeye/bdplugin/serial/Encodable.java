/*
 * Base for objects that write their fields into a BinaryWriter in writeTo and read them back from
 * a BinaryReader in readFrom.
 */
package com.dataeye.bdplugin.serial;

import java.io.Serializable;

/**
 * 通用自解析二进制数据协议的类
 */
public abstract class Encodable implements Serializable
{	
	/**
	 * 编码
	 * 
	 * @param _stream
	 *            BinaryWriter -
	 */
	public abstract void writeTo(BinaryWriter _stream);

	/**
	 * 解码
	 * 
	 * @param _stream
	 *            BinaryReader -
	 */
	public abstract void readFrom(BinaryReader _stream);

	/**
	 * 获取编码后的字节数组
	 * 
	 * @return byte[] - 字节数组
	 */
	public final byte[] toByteArray()
	{
		BinaryWriter _stream = new BinaryWriter((byte) 0);

		this.writeTo(_stream);

		// Copies only up to position, because the buffer usually has unused capacity left over.
		byte ret[] = new byte[_stream.buffer.position()];
		System.arraycopy(_stream.buffer.array(), 0, ret, 0, _stream.buffer.position());
		return ret;
	}
}
