/*
 * Playback helpers: formatting seconds as a clock string, decrypting a prefixed hex string with
 * AES, building the Bundle of extras a player screen reads, and getting the current activity's
 * short class name. buildPlayBundle picks videoType, pID, datePoint and channelUuid by object
 * type: live, replay, vod or watchtv. For any other type, videoType falls back to the PlayData's
 * own type. Fields from the source at index obj are then added.
 */
package com.zalritix.videoplus.client.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class VideoPlayUtils {

    private static VideoPlayUtils instance = null;

    public static VideoPlayUtils getInstance() {
        if (instance == null) {
            instance = new VideoPlayUtils();
        }
        return instance;
    }

    /**
     * 视频长度格式化
     *
     * @param time 秒
     */
    public static String formatTime(int time) {
        // Example: 3725 s gives hour 1, minute 2, second 5, so "01:02:05"; 125 s gives "02:05"
        // with no hour part. Hours are not wrapped, so 360000 s prints "100:00:00".
        int hour = time / (3600);
        int minute = (time % 3600) / 60;
        int second = time % 60;
        if (hour == 0)
            return String.format("%02d:%02d", minute, second);
        else
            return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * The input is a 6-character prefix followed by hex ciphertext, and each pair of hex digits
     * becomes one byte, e.g. "3f" gives 63. An odd last digit is ignored. ECB with no padding
     * needs a byte count that is a multiple of 16, which is 32 hex characters per block. Null
     * input and input of 6 characters or fewer return an empty string, and so does any exception,
     * such as bad hex or a bad length.
     */
    public static String decrypt(String password) {
        String password1 = "";
        if (password != null && password.length() > 6) {
            try {
                // 跳过6位前缀，其余为十六进制密文
                password1 = password.substring(6);

                byte[] enByte = new byte[password1.length() / 2];
                for (int i = 0; i < enByte.length; ++i) {
                    enByte[i] = Integer.valueOf(password1.substring(i * 2, i * 2 + 2), 16).byteValue();
                }

                SecretKeySpec key = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
                Cipher cipher;
                cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] decryptedBytes = cipher.doFinal(enByte);
                String returnString = new String(decryptedBytes);
                // trim strips characters up to a space, NUL included, from both ends, so filler
                // bytes left in place by NoPadding are removed.
                password1 = returnString.trim();

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e);
                return "";
            }
        }
        return password1.trim();
    }

    /**
     * Returns null when information or its sources list is null. obj must be a valid index into
     * sources, and objectType and data must be non-null.
     */
    public static Bundle buildPlayBundle(PlayData data, MediaData information, String imgUrl, String objectType, EMVideoView videoView, int obj) {
        if (information == null || information.getSources() == null) {
            return null;
        }
        Bundle dataBundle = new Bundle();
        dataBundle.putString("videoPath", imgUrl);
        if (objectType.equalsIgnoreCase("live")) {
            dataBundle.putString("videoType", "live");
            dataBundle.putString("pID", information.getId());
            dataBundle.putString("programSeriesId", information.getId());
            dataBundle.putInt("datePoint", 0);
            dataBundle.putString("channelUuid", information.getSources().get(obj).getUuid());
        } else if (objectType.equalsIgnoreCase("replay")) {
            dataBundle.putString("videoType", "replay");
            dataBundle.putString("pID", information.getId());
            dataBundle.putString("programSeriesId", information.getId());
            // No view, or a position of three hours (10,800,000 ms) or more, records 0; a position
            // of 5,000,000 ms is kept as it is.
            if (videoView != null && videoView.getCurrentPosition() < 10800000) {
                dataBundle.putInt("datePoint", (int) videoView.getCurrentPosition());
            } else {
                dataBundle.putInt("datePoint", 0);
            }
            dataBundle.putString("channelUuid", information.getSources().get(obj).getUuid());

        } else if (objectType.equalsIgnoreCase("vod")) {
            dataBundle.putString("pID", information.getId());
            dataBundle.putString("videoType", "vod");
            if (videoView != null && videoView.getCurrentPosition() < 10800000) {
                dataBundle.putInt("datePoint", (int) videoView.getCurrentPosition());
            } else {
                dataBundle.putInt("datePoint", 0);
            }
            // Here channelUuid comes from data, whereas the live and replay branches take it from
            // the chosen source.
            dataBundle.putString("channelUuid", data.getUuid());
        } else if (objectType.equalsIgnoreCase("watchtv")) {
            // videoType follows the chosen source's media type: "live" stays live, and any other
            // value is treated as replay.
            if (information.getSources().get(obj).getMediaType().equals("live")) {
                dataBundle.putString("videoType", "live");
            } else {
                dataBundle.putString("videoType", "replay");
            }
            dataBundle.putString("pID", information.getId());
            if (videoView != null && videoView.getCurrentPosition() < 10800000) {
                dataBundle.putInt("datePoint", (int) videoView.getCurrentPosition());
            } else {
                dataBundle.putInt("datePoint", 0);
            }

            dataBundle.putString("channelUuid", data.getUuid());
        }
        // getVImg is preferred, and getHImg is used when it is null or empty.
        String url = information.getVImg();
        if (TextUtils.isEmpty(url)) {
            url = information.getHImg();
        }
        // An unknown objectType adds nothing above, so videoType comes from data, and pID,
        // datePoint and channelUuid are absent.
        if (!dataBundle.containsKey("videoType")) {
            dataBundle.putString("videoType", data.getVideoType());
        }
        dataBundle.putString("businessType", data.getBusinessType());
        dataBundle.putString("businessType", data.getBusinessType());
        dataBundle.putString("thumPath", url);
        dataBundle.putString("programId", information.getSources().get(obj).getId());
        dataBundle.putString("programName", information.getSources().get(obj).getName());
        dataBundle.putString("startTime", information.getSources().get(obj).getStartTime());
        dataBundle.putString("endTime", information.getSources().get(obj).getEndTime());
        dataBundle.putString("directors", information.getDirector());
        dataBundle.putString("actors", information.getActor());
        // shareId and video_url both carry the source's action URL.
        dataBundle.putString("shareId", information.getSources().get(obj).getActionURL());
        dataBundle.putString("video_url", information.getSources().get(obj).getActionURL());
        dataBundle.putString("programseriesname", information.getName());
        // Duration is in milliseconds, so dividing by 1000 stores whole seconds, e.g. 125,900 ms
        // gives 125.
        dataBundle.putInt("videoLen", videoView != null ? (int) (videoView.getDuration() / 1000) : 0);
        return dataBundle;
    }

    public static String getCurrentActivityName() {
        // getLocalClassName is relative to the package, and the part after the last dot is kept,
        // e.g. "ui.play.PlayerActivity" becomes "PlayerActivity". A name with no dot is kept
        // whole, since lastIndexOf returns -1.
        String clazzName = App.getInstance().getCurrentContext().getLocalClassName();
        clazzName = clazzName.substring(clazzName.lastIndexOf(".") + 1);
        return clazzName;
    }
}
