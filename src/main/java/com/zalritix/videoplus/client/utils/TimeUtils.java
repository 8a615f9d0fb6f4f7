/*
 * Time helpers: formatting a millisecond time with a pattern, reading the server-adjusted clock,
 * computing a live progress percent, and zero-padding small numbers.
 */
package com.zalritix.videoplus.client.utils;

import com.zalritix.videoplus.client.App;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
	public static String formatTime(long paramLong, String paramString) {
		Date date = new Date(paramLong);

		// SimpleDateFormat uses the default locale and time zone, so the text differs between
		// devices.
		SimpleDateFormat dateFormat = new SimpleDateFormat(paramString);
		return dateFormat.format(date);
	}

	public static Long getServerTime() {
		SpUtils spUtils = SpUtils.getInstance();
		// SERVER_TIME is an offset subtracted from the local clock, e.g. local 10000 minus 400
		// gives 9600. With no stored value the offset is 0, giving plain local time.
		Long time = App.instance.getSharedPreferences(spUtils.PREFS_NAME, 0).getLong("SERVER_TIME", 0L);
		return System.currentTimeMillis() - time;
	}

	public static int getProgressPercent(Long paramLong1, Long paramLong2) {

		ServerUrls.getInstance();
		String str = ServerUrls.getUrl("BIMS_LIVE_DELAY_SECOND");
		// The delay setting is in seconds and is turned into milliseconds; it must parse as a
		// long.
		Long l = Long.parseLong(str) * 1000;

		StringBuilder sb = new StringBuilder();
		sb.append("getProgress:");
		sb.append("\n delayStr:");
		sb.append(str);
		sb.append("\n getCurrentTime() - start - delay:");
		sb.append(getServerTime() - paramLong1 - l);
		sb.append("\n (end - start):");
		sb.append(paramLong2 - paramLong1);
		sb.append("\n progress:");
		int percent = (int) ((getServerTime() - paramLong1 - l) * 100.0 / (paramLong2 - paramLong1));
		sb.append(percent);
		// E.g. start 0, end 100000, server time 60000 and a 10 s delay give (60000 - 0 - 10000) *
		// 100 / 100000 = 50. The result is not clamped, so it can be below 0 or above 100.
		return (int) (100.0 * (getServerTime() - paramLong1 - l)
				/ (paramLong2 - paramLong1));
	}

	public static String padTwoDigits(int paramInt) {
		String s = "";
		// 7 becomes "07". Negative values and values of 10 or more are left as they are, e.g. -3
		// stays "-3".
		if (paramInt >= 0 && paramInt < 10){
			s = "0" +  Integer.toString(paramInt);
		}else{
			s = String.valueOf(paramInt);
		}

		return s;
	}
}
