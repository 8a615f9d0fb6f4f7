/*
 * Reads a word list, one word per line in UTF-8, and builds a character trie of nested HashMaps.
 * Each node maps a Character to its child node and holds the key isEnd: "1" where a word ends and
 * "0" elsewhere.
 */
package com.zalritix.videoplus.client.wordfilter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词库读取，并构建敏感词库树
 */
public final class SensitiveWordLoader {

    public HashMap wordMap;

    private String encoding = "utf-8";

    /**
     * Lines go into a set, so duplicates collapse. The reader is closed in finally, which also
     * closes the given stream. A reader that is not ready throws, as an empty stream does.
     */
    private Set<String> readWords(InputStream word) throws Exception {
        InputStreamReader read = null;
        try {
            read = new InputStreamReader(word, encoding);
            if (read.ready()) {
                Set<String> result = new HashSet<String>();
                BufferedReader bfreader = new BufferedReader(read);
                String txt = null;
                while ((txt = bfreader.readLine()) != null) {
                    result.add(txt);
                }
                return result;
            } else {
                throw new Exception("敏感词库文件不存在");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (read != null) {
                read.close();
            }
        }
    }

    /**
     * Example: the words ab and abc give a, then b, then c, with isEnd "1" on b and c. Set order
     * does not matter, because existing nodes are reused and a "1" is never reset. Read errors are
     * printed, and the previous wordMap, possibly null, is returned.
     */
    public final Map buildWordMap(InputStream inputStream) {
        try {
            Set<String> keys = readWords(inputStream);
            wordMap = new HashMap(keys.size());
            // An empty line skips the inner loop and adds nothing.
            for (String key : keys) {
                Map fire = wordMap;
                for (int i = 0; i < key.length(); i++) {
                    char word = key.charAt(i);
                    Object value = fire.get(word);
                    if (value != null) {
                        fire = (Map) value;
                    } else {
                        // New nodes start at "0"; the check below marks the last character's node,
                        // whether new or shared.
                        Map<String, String> addWord = new HashMap();
                        addWord.put("isEnd", "0");
                        fire.put(word, addWord);
                        fire = addWord;
                    }
                    if (i == key.length() - 1) {
                        fire.put("isEnd", "1");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordMap;
    }
}
