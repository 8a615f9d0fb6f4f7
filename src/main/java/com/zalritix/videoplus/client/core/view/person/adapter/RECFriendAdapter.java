package com.zalritix.videoplus.client.core.view.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of the recommended friends (the phone's contacts), grouped under the upper-case initial of
 * their pinyin. A contact who uses the app (customizetype 1) is added, or opened once a friend;
 * any other contact is invited by SMS. SideBar finds a letter's first row through SectionIndexer.
 */
public class RECFriendAdapter extends BaseAdapter implements SectionIndexer {

    public interface OnFriendActionListener {
        void addFriendAt(RecFriendBean bean, int position);

        void inviteBySms(RecFriendBean bean);

        void openFriendInfo(RecFriendBean bean);
    }

    private final Context context;
    private final OnFriendActionListener listener;
    private List<RecFriendBean> data = new ArrayList<>();

    public RECFriendAdapter(Context context, OnFriendActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sorts the list in place by letter, A to Z then # as SideBar lists them (the order within a
     * letter is kept), so each letter's header stands once, above its rows.
     */
    public void setData(List<RecFriendBean> data) {
        Collections.sort(data, new Comparator<RecFriendBean>() {
            @Override
            public int compare(RecFriendBean a, RecFriendBean b) {
                return SideBar.LETTERS.indexOf(letterOf(a)) - SideBar.LETTERS.indexOf(letterOf(b));
            }
        });
        this.data = data;
        notifyDataSetChanged();
    }

    /** The upper-case pinyin initial of a contact, "#" when it is not a letter. */
    private static char letterOf(RecFriendBean bean) {
        String first = bean.getPinyinfirst();
        char c = TextUtils.isEmpty(first) ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_rec_friend, parent, false);
        final RecFriendBean bean = data.get(position);
        TextView letter = view.findViewById(R.id.item_rec_letter);
        char c = letterOf(bean);
        letter.setText(String.valueOf(c));
        letter.setVisibility(position == getPositionForSection(c) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.item_rec_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.item_rec_phone)).setText(bean.getPhoneNo());
        Button action = view.findViewById(R.id.item_rec_action);
        if (bean.getCustomizetype() == 1 && bean.getUserId() > 0) {
            final boolean isFriend = FriendService.getInstance().getFriendById(bean.getUserId()) != null;
            action.setText(isFriend ? R.string.add_friend_open : R.string.add_friend_button);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFriend) {
                        listener.openFriendInfo(bean);
                    } else {
                        listener.addFriendAt(bean, position);
                    }
                }
            });
        } else {
            action.setText(R.string.add_friend_invite);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.inviteBySms(bean);
                }
            });
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row under the letter, or -1 when no contact has it. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (letterOf(data.get(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return letterOf(data.get(position));
    }
}
