package com.zalritix.videoplus.client.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin helper used for sorting and searching contact names.
 */
public class PinyinUtils {

    /**
     * Chinese characters become their pinyin without tones (王五 gives "wangwu"), ASCII letters are
     * lower-cased and every other character is kept as it is; null gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            return PinyinHelper.toHanYuPinyinString(text, format, "", true).toLowerCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return text.toLowerCase();
        }
    }
}
