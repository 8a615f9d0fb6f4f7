package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.zalritix.videoplus.client.sjyl.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatting helpers.
 */
public class FormatUtils {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A price in fen as yuan with two decimals ("1500" gives "15.00"); null gives "" and other
     * text that is not a number is returned as it is.
     */
    public static String formatMoney(String fen) {
        if (fen == null) {
            return "";
        }
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    /** A "yyyyMMddHHmmss" time as its date "yyyy-MM-dd"; other text is returned as it is. */
    public static String formatDateTimeToDashDate(String dateTime) {
        if (dateTime == null || !dateTime.matches("\\d{8}.*")) {
            return dateTime;
        }
        return dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-" + dateTime.substring(6, 8);
    }

    /** A name of 1 to 10 characters, each a Chinese character, a letter or a digit. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9]{1,10}");
    }

    /** A price in fen as the money tag and yuan, the yuan figures larger ("1500" gives "¥15.00"). */
    public static CharSequence buildMoneySpan(Context context, String fen) {
        String tag = context.getString(R.string.order_money_tag);
        SpannableString span = new SpannableString(tag + formatMoney(fen));
        span.setSpan(new RelativeSizeSpan(1.4f), tag.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** A server date-time "yyyy-MM-dd HH:mm:ss" as "yyyy年MM月dd日"; other text is returned as it is. */
    public static String formatDateTimeToChineseDate(String dateTime) {
        return reformat(dateTime, "yyyy年MM月dd日");
    }

    /** A server date-time "yyyy-MM-dd HH:mm:ss" as "yyyy年MM月dd日 HH:mm"; other text is returned as it is. */
    public static String formatDateTimeToChineseDateTime(String dateTime) {
        return reformat(dateTime, "yyyy年MM月dd日 HH:mm");
    }

    private static String reformat(String dateTime, String pattern) {
        if (dateTime == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
