package com.zalritix.videoplus.client.core.bean.play;

import java.util.List;

/**
 * A live or replay programme set as the VOD server's related-programme list sends it: the set,
 * its posters, play order and type, and its programmes, each with its channel and time window.
 */
public class LiveReplayData {
    private long programSetId;
    private String programSetName;
    private String vPosterAddr;
    private String hPosterAddr;
    private String clickRate;
    /** "0" for ascending play order. */
    private String programOrder;
    private String orderType;
    private List<CornerBean> corner;
    private List<Object> ppvList;
    private List<ProgramListBean> programList;

    public long getProgramSetId() {
        return programSetId;
    }

    public String getProgramSetName() {
        return programSetName;
    }

    public String getVPosterAddr() {
        return vPosterAddr;
    }

    public String getHPosterAddr() {
        return hPosterAddr;
    }

    public String getClickRate() {
        return clickRate;
    }

    public String getProgramOrder() {
        return programOrder;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<CornerBean> getCorner() {
        return corner;
    }

    public List<Object> getPpvList() {
        return ppvList;
    }

    public List<ProgramListBean> getProgramList() {
        return programList;
    }

    /**
     * One programme: its id, name and addresses, its channel (for channel programmes), series
     * number, whether it is on air, its time window and media type.
     */
    public static class ProgramListBean {
        private long programId;
        private String programName;
        private String programMobileUrl;
        private String programUrl;
        private String uuid;
        private String channelUuid;
        private String channelName;
        private int seriesNum;
        private boolean cur;
        private long startTime;
        private long endTime;
        private String mediaType;
        private List<CornerBean> corner;
        private List<Object> ppvList;

        public long getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getProgramMobileUrl() {
            return programMobileUrl;
        }

        public String getProgramUrl() {
            return programUrl;
        }

        public String getUuid() {
            return uuid;
        }

        public String getChannelUuid() {
            return channelUuid;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getSeriesNum() {
            return seriesNum;
        }

        public boolean isCur() {
            return cur;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getMediaType() {
            return mediaType;
        }

        public List<CornerBean> getCorner() {
            return corner;
        }

        public List<Object> getPpvList() {
            return ppvList;
        }
    }
}
