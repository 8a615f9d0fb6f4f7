/*
 * Holds the view that the channel callbacks report to and a LiveDataLoader. It also offers a
 * static lookup from an MM-dd date string to a position in a program list.
 */
package com.zalritix.videoplus.client.core.presenter.channel;

import com.zalritix.videoplus.client.core.bean.live.ProgramBean;
import com.zalritix.videoplus.client.core.contract.channel.ChannelContract;
import com.zalritix.videoplus.client.core.friend.LiveDataLoader;
import com.zalritix.videoplus.client.utils.TimeUtils;

import java.util.List;

public final class ChannelPresenter {
    public LiveDataLoader repository = new LiveDataLoader();
    ChannelContract.ChannelView view;

    public ChannelPresenter(ChannelContract.ChannelView view) {
        this.view = view;
    }

    // Index of the program whose play date (MM-dd) matches checkDate, 0 if none does
    public static int findDateIndex(String checkDate, List<ProgramBean> dateList) {
        int index = 0;
        for (int i = 0; i < dateList.size(); i++) {
            // playDate is read as seconds, hence the multiplication by 1000 to get milliseconds; a
            // non-numeric value throws NumberFormatException.
            String _date = TimeUtils.formatTime(Long.parseLong(dateList.get(i).getPlayDate()) * 1000, "MM-dd");
            if (checkDate != null && checkDate.equals(_date)) {
                // The first match wins. For example, with dates that format to "05-01" and
                // "05-02", checkDate "05-02" gives 1, while "05-03" gives 0, the same result as a
                // match at index 0.
                index = i;
                break;
            }
        }
        return index;
    }
}
