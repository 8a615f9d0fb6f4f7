package com.zalritix.videoplus.client.core.bean.play;

import java.util.List;

/**
 * The programmes recommended after a purchase: each entry holds its content, with its type (vod,
 * watchtv, live, replay) and info.
 */
public class RecommendResult {
    private List<ResultListEntity> resultList;

    public List<ResultListEntity> getResultList() {
        return resultList;
    }

    public static class ResultListEntity {
        private List<ContentEntity> content;

        public List<ContentEntity> getContent() {
            return content;
        }

        public static class ContentEntity {
            private String contentType;
            private ContentInfo contentInfo;

            public String getContentType() {
                return contentType;
            }

            public ContentInfo getContentInfo() {
                return contentInfo;
            }

            /** Start and end times are in ms, as text. */
            public static class ContentInfo {
                private String startTime;
                private String endTime;
                private String channelUuid;
                private String programSeriesId;
                private String programSeriesName;
                private String poster;

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getChannelUuid() {
                    return channelUuid;
                }

                public String getProgramSeriesId() {
                    return programSeriesId;
                }

                public String getProgramSeriesName() {
                    return programSeriesName;
                }

                public String getPoster() {
                    return poster;
                }
            }
        }
    }
}
