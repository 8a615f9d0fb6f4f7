/*
 * Decides whether media may play and loads the related playlist for the play view. checkAuth picks
 * an id for the media and uses Gson to serialise the chosen source's pay-per-view list to JSON. It
 * then either authorizes at once or sends both to ActionLoader, mapping the result codes onto view
 * calls. loadPlaylist fetches PlayData through ListLoader and shows it. Other callbacks in this
 * package report through the view field.
 */
package com.zalritix.videoplus.client.core.playback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.play.PlayContract;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.model.ListLoader;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

import java.util.List;

public final class PlayPresenter {

    PlayContract.PlayContractCallback view;
    public ApiCall loader;
    private ActionLoader repository;
    private ListLoader listLoader;

    public PlayPresenter(PlayContract.PlayContractCallback view) {
        this.view = view;
        repository = new ActionLoader();
        listLoader = new ListLoader();
        loader = new ApiCall();
    }

    /**
     * index must be a valid position when sources is non-empty, because it is read without a range
     * check. Sources must also be non-empty when m has no id, since the uuid then comes from the
     * first source.
     */
    public final void checkAuth(MediaData m,int index) {
        String uuid = "";
        String ppvJson = "";
        if (TextUtils.isEmpty(m.getId())) {
            uuid = m.getSources().get(0).getUuid();
        }else {
            uuid=m.getId();
        }
        MediaData.SourcesBean curSource = null;
        if (m.getSources() != null && m.getSources().size() != 0) {
            curSource = m.getSources().get(index);
        }
        if (curSource != null && curSource.getPpvList() != null && curSource.getPpvList().size()>0) {
            ppvJson = new Gson().toJson(curSource.getPpvList());
        }
        // With no ppv entries no request is sent, and the view is authorized directly.
        if (TextUtils.isEmpty(ppvJson)) {
            new AuthenticBean();
            view.onAuthorized();
        }else {
            repository.loadAuth(uuid, ppvJson,m.getPpvId(), new ResultCallback<AuthenticBean>() {
                @Override
                public void onSuccess(AuthenticBean result) {
                    // constant comparison: the TPBJ branch is never taken in this build
                    if ("TPSJYL".equals("TPBJ")) {
                        if ("0".equals(result.getReturncode())) {
                            view.onAuthorized();
                        } else if ("400".equals(result.getReturncode())) {
                            view.onNeedOrder(result);
                        } else {
                            view.showError(result.getDescription());
                        }
                    } else {
                        // Result "ORD-000" authorizes, "ORD-400" hands the full result to
                        // onNeedOrder, and anything else shows the result's message.
                        if ("ORD-000".equals(result.getResult())) {
                            view.onAuthorized();
                        } else if ("ORD-400".equals(result.getResult())) {
                            view.onNeedOrder(result);
                        } else {
                            view.showError(result.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String response) {
                    view.showError(response);
                }
            });
        }
    }

    public final void loadPlaylist(PlayData resumeResult) {
        listLoader.loadList(resumeResult, new ResultCallback<List<PlayData>>() {
            @Override
            public final void onSuccess(List<PlayData> beans) {
                view.showPlaylist(beans);
            }

            // A failed playlist load leaves the view unchanged.
            @Override
            public final void onError(String response) {

            }
        });
    }

}
