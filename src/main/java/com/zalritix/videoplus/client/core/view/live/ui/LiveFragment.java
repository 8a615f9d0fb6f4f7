package com.zalritix.videoplus.client.core.view.live.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.live.ChannelBean;
import com.zalritix.videoplus.client.core.bean.live.ProgramBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.contract.channel.ChannelContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.presenter.channel.ChannelListCallback;
import com.zalritix.videoplus.client.core.presenter.channel.ChannelPresenter;
import com.zalritix.videoplus.client.core.presenter.channel.ProgramListCallback;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.TimeUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 直播 tab: the live channels and, for the picked one (the first at start), the programmes of
 * today as findDateIndex picks the day from its guide. A programme on air opens the play screen
 * live, one that has ended opens it as a replay; one still to come does nothing.
 */
public class LiveFragment extends BaseFragment implements ChannelContract.ChannelView {
    private ChannelPresenter presenter;
    private LoadResultView loadResultView;
    private LoadResultView programLoadView;
    private List<ChannelBean> channels;
    private ChannelBean picked;
    private final List<ProgramBean.ProgramListBean> programs = new ArrayList<>();
    private final RecyclerView.Adapter<Holder> channelAdapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ChannelBean channel = channels.get(position);
            holder.itemView.setSelected(channel == picked);
            ((TextView) holder.itemView).setText(channel.getChannelName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(channel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return channels == null ? 0 : channels.size();
        }
    };
    private final RecyclerView.Adapter<Holder> programAdapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_program, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ProgramBean.ProgramListBean program = programs.get(position);
            long now = TimeUtils.getServerTime();
            final boolean onAir = program.getStartTime() * 1000 <= now && now < program.getEndTime() * 1000;
            final boolean ended = program.getEndTime() * 1000 <= now;
            ((TextView) holder.itemView.findViewById(R.id.tv_live_program_time))
                    .setText(TimeUtils.formatTime(program.getStartTime() * 1000, "HH:mm"));
            ((TextView) holder.itemView.findViewById(R.id.tv_live_program_name)).setText(program.getProgramName());
            ((TextView) holder.itemView.findViewById(R.id.tv_live_program_state))
                    .setText(onAir ? getString(R.string.live_on_air) : ended ? getString(R.string.live_replay) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAir || ended) {
                        play(program, onAir);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return programs.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        RecyclerView rvChannel = view.findViewById(R.id.rv_live_channel);
        rvChannel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChannel.setAdapter(channelAdapter);
        RecyclerView rvProgram = view.findViewById(R.id.rv_live_program);
        rvProgram.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProgram.setAdapter(programAdapter);
        loadResultView = view.findViewById(R.id.live_load_result_view);
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannels();
            }
        });
        programLoadView = view.findViewById(R.id.live_program_load_view);
        programLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(picked);
            }
        });
        presenter = new ChannelPresenter(this);
        loadChannels();
        return view;
    }

    private void loadChannels() {
        loadResultView.setState(0);
        presenter.repository.getChannelList(new ChannelListCallback(presenter));
    }

    /** Asks for the channel's guide; an answer that comes after another channel is picked is dropped. */
    private void pick(final ChannelBean channel) {
        picked = channel;
        channelAdapter.notifyDataSetChanged();
        programs.clear();
        programAdapter.notifyDataSetChanged();
        programLoadView.setState(0);
        final ProgramListCallback callback = new ProgramListCallback(presenter);
        presenter.repository.getProgramList(channel.getUuid(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (channel == picked) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String error) {
                if (channel == picked) {
                    callback.onError(error);
                }
            }
        });
    }

    private void play(ProgramBean.ProgramListBean program, boolean onAir) {
        PlayData data = new PlayData();
        data.setVideoType(onAir ? "live" : "replay");
        data.setUuid(picked.getUuid());
        data.setProgramId(program.getProgramId());
        data.setProgramName(program.getProgramName());
        data.setStartTime(program.getStartTime());
        data.setEndTime(program.getEndTime());
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", data);
        PlayDetailActivity.start(getActivity(), bundle, getString(R.string.tab_living), picked.getChannelName(),
                program.getProgramName());
    }

    @Override
    public void showChannelList(List channels) {
        this.channels = channels;
        loadResultView.setState(4);
        pick(this.channels.get(0));
    }

    @Override
    public void showChannelEmpty() {
        loadResultView.setState(2);
        loadResultView.setTvLoadResult(R.string.live_channel_empty);
    }

    @Override
    public void showProgramList(List<ProgramBean> days) {
        String today = TimeUtils.formatTime(TimeUtils.getServerTime(), "MM-dd");
        List<ProgramBean.ProgramListBean> dayPrograms = days.get(ChannelPresenter.findDateIndex(today, days)).getProgramList();
        if (dayPrograms == null || dayPrograms.isEmpty()) {
            showProgramEmpty();
            return;
        }
        programs.clear();
        programs.addAll(dayPrograms);
        programAdapter.notifyDataSetChanged();
        programLoadView.setState(4);
    }

    @Override
    public void showProgramEmpty() {
        programLoadView.setState(2);
        programLoadView.setTvLoadResult(R.string.live_program_empty);
    }

    /** A failed or empty answer: the channels' when none has come yet, else the programmes'. */
    @Override
    public void showError(String error) {
        if (channels == null) {
            loadResultView.setState(3);
        } else {
            programLoadView.setState(3);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
