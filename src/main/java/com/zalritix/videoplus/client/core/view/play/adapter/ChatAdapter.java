package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.chat.MessageBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.List;

/**
 * Lines of a chat room: a room notice, or a member's text or voice message with the sender's
 * icon and name. Tapping a voice plays it; a voice that can't be played is told to the listener.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {

    /** The chat screen around the list. */
    public interface ChatItemListener {
        /** An emoji was picked: its value, to add to the input. */
        void onEmojiSelected(String value);

        /** A tip to show the user. */
        void onTipReceived(String msg);
    }

    public ChatItemListener listener;
    private final List<MessageBean> messages;
    private final Context context;
    private MediaPlayer player;

    public ChatAdapter(List<MessageBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void addMessage(MessageBean message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final MessageBean message = messages.get(position);
        if (message.isNotice()) {
            holder.tvNotice.setVisibility(View.VISIBLE);
            holder.llBody.setVisibility(View.GONE);
            holder.tvNotice.setText(message.getMessage());
            return;
        }
        holder.tvNotice.setVisibility(View.GONE);
        holder.llBody.setVisibility(View.VISIBLE);
        ImageLoader2.loadImage(context, message.getIcon(), holder.ivIcon, R.mipmap.icon_head);
        holder.tvName.setText(message.getName());
        if (TextUtils.isEmpty(message.getVideourl())) {
            // Texts may carry the markup of picked emoji.
            holder.tvContent.setText(Html.fromHtml(message.getMessage()));
            holder.tvContent.setOnClickListener(null);
        } else {
            holder.tvContent.setText(context.getString(R.string.chat_voice, message.getSeconds()));
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVoice(message.getVideourl());
                }
            });
        }
    }

    private void playVoice(String url) {
        release();
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    voiceFailed();
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            voiceFailed();
        }
    }

    private void voiceFailed() {
        release();
        if (listener != null) {
            listener.onTipReceived(context.getString(R.string.chat_voice_error));
        }
    }

    /** Stops the voice playing, if any. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    static final class MessageHolder extends RecyclerView.ViewHolder {
        final TextView tvNotice;
        final LinearLayout llBody;
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvContent;

        MessageHolder(View itemView) {
            super(itemView);
            tvNotice = (TextView) itemView.findViewById(R.id.chat_item_notice);
            llBody = (LinearLayout) itemView.findViewById(R.id.chat_item_body);
            ivIcon = (ImageView) itemView.findViewById(R.id.chat_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.chat_item_name);
            tvContent = (TextView) itemView.findViewById(R.id.chat_item_content);
        }
    }
}
