package com.zalritix.videoplus.client.utils;

/**
 * Pinyin helper used for sorting and searching contact names.
 */
public class PinyinUtils {

    /**
     * No pinyin library is available: ASCII letters are lower-cased and every other character
     * (Chinese included) is kept as it is; null gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                c = (char) (c + ('a' - 'A'));
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
