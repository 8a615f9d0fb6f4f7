package com.zalritix.videoplus.client.wordfilter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The sensitive-word tree read from a word list, one word a line, as SensitiveWordLoader builds
 * it: each node maps a character to the next node, and "isEnd" is "1" where a word ends.
 */
public final class SensitiveWordTrie {
    /** 1: a match reads on to the longest word; 2: it stops at the first word end. */
    public static int matchType = 1;

    public Map sensitiveWordMap;

    /** A list that can't be read gives an empty tree. */
    public SensitiveWordTrie(InputStream inputStream) {
        Map wordMap = new SensitiveWordLoader().buildWordMap(inputStream);
        sensitiveWordMap = wordMap != null ? wordMap : new HashMap();
    }
}
