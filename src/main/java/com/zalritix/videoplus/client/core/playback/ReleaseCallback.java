/*
 * Converts a live or replay program set into the MediaData shape the media view uses, then reports
 * it through the MediaPresenter. Set-level fields are copied with fallbacks, and the video type is
 * chosen from where programId sits in the program list. Each non-null program becomes one source.
 * A null program list reports a data error, and so does a failed request.
 */
package com.zalritix.videoplus.client.core.playback;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.play.LiveReplayData;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseCallback implements ResultCallback<LiveReplayData> {

    final MediaPresenter presenter;
    final String videoType;
    final String programId;

    /**
     * videoType must be non-null, since onSuccess calls equals on it. programId may be null, in
     * which case it matches no program.
     */
    public ReleaseCallback(MediaPresenter presenter, String videoType, String programId) {
        this.presenter = presenter;
        this.videoType = videoType;
        this.programId = programId;
    }

    @Override
    public final void onSuccess(LiveReplayData r) {
        MediaData bean = new MediaData();
        MediaData.SourcesBean source;
        // A program set id of 0 becomes an empty id, which PlayPresenter.checkAuth treats as
        // absent and replaces with the first source's uuid. An id of 15 becomes "15".
        if (r.getProgramSetId() == 0) {
            bean.setId("");
        } else {
            bean.setId(r.getProgramSetId() + "");
        }
        bean.setName(r.getProgramSetName());
        // Only one poster is kept. A vertical address is used and the horizontal one is cleared;
        // with no vertical address, the horizontal address is used.
        if (TextUtils.isEmpty(r.getVPosterAddr())) {
            bean.setVImg("");
            bean.setHImg(r.getHPosterAddr());
        } else {
            bean.setVImg(r.getVPosterAddr());
            bean.setHImg("");
        }
        bean.setPlayCounts(r.getClickRate());
        bean.setDirector("");
        bean.setActor("");
        bean.setInformation("");
        // Program order "0" maps to an ascending play sort; any other value, including null, maps
        // to descending.
        if ("0".equals(r.getProgramOrder())) {
            bean.setPlaySort("asc");
        } else {
            bean.setPlaySort("desc");
        }
        bean.setTypeCode(r.getOrderType());
        // For non-replay types, programId at position 0 means live and at a later position means
        // replay. Each unmatched pass sets the first program's media type, so that type stays if
        // nothing matches. A null or empty program list, or a null first program, leaves the type
        // unset.
        if (!videoType.equals("replay")) {
            for (int i = 0; r.getProgramList() != null && i < r.getProgramList().size(); i++) {
                if (r.getProgramList().get(i) != null
                        && TextUtils.equals(programId, Long.toString(r.getProgramList().get(i).getProgramId()))) {
                    if (i == 0) {
                        bean.setVideoType("live");
                    } else {
                        bean.setVideoType("replay");
                    }
                    break;
                } else if (r.getProgramList().get(0) != null) {
                    bean.setVideoType(r.getProgramList().get(0).getMediaType());
                }
            }
        } else {
            bean.setVideoType(videoType);
        }
        bean.setCorner(r.getCorner());
        bean.setPpvList(r.getPpvList());
        List<LiveReplayData.ProgramListBean> priceList = r.getProgramList();
        List<MediaData.SourcesBean> sourcesBeans = new ArrayList<>();
        if (priceList != null) {
            for (LiveReplayData.ProgramListBean list : priceList) {
                source = new MediaData.SourcesBean();
                // Null program entries are skipped, so sources can be shorter than the program
                // list, and a source's index need not match its position in that list.
                if (list != null) {
                    source.setPpvList(list.getPpvList());
                    source.setCorner(list.getCorner());
                    source.setId(list.getProgramId() + "");
                    source.setName(list.getProgramName());
                    if (TextUtils.isEmpty(list.getProgramMobileUrl())) {
                        source.setActionURL(list.getProgramUrl());
                    } else {
                        source.setActionURL(list.getProgramMobileUrl());
                    }

                    // A channel uuid marks a channel program. Its uuid replaces the program uuid,
                    // and the channel name, series number and current flag are copied; otherwise
                    // only the program uuid is set.
                    if (TextUtils.isEmpty(list.getChannelUuid())) {
                        source.setUuid(list.getUuid());
                    } else {
                        source.setUuid(list.getChannelUuid());
                        source.setChannelName(list.getChannelName());
                        source.setSetNumber(list.getSeriesNum() + "");
                        source.setCur(list.isCur());
                    }
                    source.setStartTime(list.getStartTime() + "");
                    source.setEndTime(list.getEndTime() + "");
                    source.setMediaType(list.getMediaType());
                    sourcesBeans.add(source);
                }
            }
            // An empty but non-null program list still reports success with no sources, unlike
            // DetailCallback, which treats empty sources as a data error.
            bean.setSources(sourcesBeans);
            presenter.view.onMediaDataLoaded(bean);
        } else {
            presenter.view.onDataError();
        }
    }

    @Override
    public final void onError(String response) {
        presenter.view.onDataError();
    }
}
