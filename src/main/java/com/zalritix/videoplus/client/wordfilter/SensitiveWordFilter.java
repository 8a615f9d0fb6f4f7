/*
 * Checks text against a sensitive word list held as a character trie. The shared instance loads
 * the list once. It reads wordfilter.zip from the app root directory, unzipped there, when that
 * file exists; otherwise it reads the wordfilter.txt asset. containsSensitiveWord walks the trie
 * from every start position of the input.
 */
package com.zalritix.videoplus.client.wordfilter;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

public final class SensitiveWordFilter {


    private SensitiveWordTrie trie;

    //单例模式
    private static SensitiveWordFilter instance = null;


    /**
     * Creates the shared instance lazily on first call. The constructor stays public, so other
     * instances can still be made.
     */
    public static SensitiveWordFilter getInstance() {
        if (instance == null) {
            instance = new SensitiveWordFilter();
        }
        return instance;
    }

    /**
     * Any failure is printed and leaves trie null, which makes containsSensitiveWord return false
     * for all input.
     */
    public SensitiveWordFilter() {
        try {
            if (new File(FileUtils.getRootDir() + "/wordfilter.zip").exists()) {
                // The file returned by unzip is read as the word list; a null result leaves trie
                // unset.
                File outFile = FileUtils.unzip(FileUtils.getRootDir()  + "/wordfilter.zip",
                        FileUtils.getRootDir().getPath());
                if (outFile != null) {
                    FileInputStream is = new FileInputStream(outFile.getPath());
                    new StringBuilder("fileOut = ").append(outFile.getPath());
                    trie = new SensitiveWordTrie(is);
                }
            } else {
                InputStream in;
                try {
                    in = App.getInstance().getAssets().open("wordfilter.txt");
                    trie = new SensitiveWordTrie(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when some start position reaches a word end after walking at least two
     * characters. matchLength counts every character walked, not just those up to the word end.
     * Example with the word "ab" and input "xab": start 0 fails at once; start 1 walks a then b,
     * ends a word with length 2, so the result is true. A one-character walk never counts. sub
     * must not be null once a trie is loaded.
     */
    public final boolean containsSensitiveWord(String sub) {
        boolean result = false;
        if (trie != null) {
            // 从每个位置开始沿敏感词树向后匹配
            for (int i = 0; i < sub.length(); i++) {
                Map nowMap = trie.sensitiveWordMap;
                int matchLength = 0;
                boolean matched = false;
                for (int j = i; j < sub.length(); j++) {
                    nowMap = (Map) nowMap.get(sub.charAt(j));
                    if (nowMap == null) {
                        break;
                    }
                    matchLength++;
                    if ("1".equals(nowMap.get("isEnd"))) {
                        matched = true;
                        // With matchType 2 the walk stops at the first complete word; otherwise it
                        // continues along the longest path.
                        if (SensitiveWordTrie.matchType == 2) {
                            break;
                        }
                    }
                }
                if (matchLength < 2 || !matched) {
                    matchLength = 0;
                }
                if (matchLength > 0) {
                    result = true;
                }
            }
        }
        return result;
    }
}
