/*
 * Downloads over HTTP with one connection opened in the constructor, then either reads the
 * response as text or copies it into DCIM/download on external storage. Both readers use that
 * single connection, and download disconnects it, so each instance serves one request. The no-arg
 * constructor leaves the connection null, so both readers then fail inside their try blocks.
 */
package com.zalritix.videoplus.client.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpDownloader {
	private File targetFile = null;

	private HttpURLConnection connection;
	private File downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "download");
	private String url2;

	public HttpDownloader(){
		
	}
	
	public HttpDownloader(String urlTemp){
		url2 = urlTemp;
		// openConnection returns null for a malformed URL.
		connection = openConnection();
	}

	public String readResponse() {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String temp ;
			// readLine strips line terminators, so a body of a, newline, b comes back as "ab".
			while ((temp = reader.readLine()) != null) {
				sb.append(temp);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private HttpURLConnection openConnection() {
		HttpURLConnection uc = null;
		try {
			URL url = new URL(url2);
			uc = (HttpURLConnection) url.openConnection();

			StringBuilder sb = new StringBuilder();
			sb.append("url=");
			sb.append(url);
			sb.append("\nurlcon=");
			sb.append(uc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uc;
	}

	/**
	 * Returns 1 after the full copy and the callback, and 0 on any failure; the callback runs only
	 * on success.
	 */
	public int download(String fileName, DownloadCallback callback) {
		targetFile = new File(downloadDir, fileName);
		int result = 0;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			is = connection.getInputStream();
			downloadDir.mkdirs();
			// createNewFile leaves an existing file in place, and the FileOutputStream then
			// truncates it.
			targetFile.createNewFile();
			fos = new FileOutputStream(targetFile);
			byte[] buff = new byte[1024];
			int len;
			while ((len = is.read(buff)) != -1) {
				fos.write(buff, 0, len);
			}
			is.close();
			callback.onComplete();
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Inner and not static, so a callback needs an enclosing instance, as in downloader.new
	 * DownloadCallback() { ... }.
	 */
	public abstract class DownloadCallback{
		public abstract void onComplete();
	}
}
