package com.zalritix.videoplus.client.core.bean.familytv;

import java.util.List;

/**
 * The answer of getDistrustTvs: the TVs on the user's network that do not trust the phone yet.
 */
public class DistrustTvs {
    private List<DistrustTvsBean> distrustTvs;

    public List<DistrustTvsBean> getDistrustTvs() {
        return distrustTvs;
    }

    /**
     * One such TV: its uid and its address on the local network.
     */
    public static class DistrustTvsBean {
        private String tvUid;
        private String insideIp;

        public String getTvUid() {
            return tvUid;
        }

        public String getInsideIp() {
            return insideIp;
        }
    }
}
