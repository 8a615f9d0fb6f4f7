package com.zalritix.videoplus.client.core.bean.live;

import java.util.List;

/**
 * One day of a channel's programme guide: the day (its first second, in epoch seconds, as text)
 * and its programmes in time order.
 */
public class ProgramBean {
    private String playDate;
    private List<ProgramListBean> programList;

    public String getPlayDate() {
        return playDate;
    }

    public List<ProgramListBean> getProgramList() {
        return programList;
    }

    /** A programme; start and end in epoch seconds. */
    public static class ProgramListBean {
        private String programId;
        private String programName;
        private long startTime;
        private long endTime;

        public String getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
