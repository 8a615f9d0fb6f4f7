/*
 * Drives the top of the search screen as a fixed three-row RecyclerView: row 0 holds a "no result"
 * notice, row 1 lays out hot keyword tags, and row 2 lists saved search history read from the
 * database. Callers fill hotTagList, set listener, and change nullResultVisible or editMode
 * through the setters, which refresh only the affected row. Taps on tags or history entries report
 * the keyword through OnSearchListener. The history delete button toggles edit mode, which shows a
 * delete icon on each entry. Deleting an entry removes it from the database and rebinds every row.
 */
package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.core.bean.vod.SearchHistoryBean;
import com.zalritix.videoplus.client.core.user.SearchHistoryService;
import com.zalritix.videoplus.client.greendao.SearchHistoryBeanDao;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面顶部adapter
 */
public class SearchMultiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read on each bind of row 1. Changing the list alone does not redraw anything; the tags are
     * rebuilt only on the row's next bind.
     */
    public List<String> hotTagList = new ArrayList<>();
    /**
     * Read when row 0 is bound; false hides both the row and its text.
     */
    private boolean nullResultVisible = false;
    /**
     * Shared by setEditMode and the history holder's onClick. When true, every history entry shows
     * its delete icon and the header button reads cancel.
     */
    private boolean editMode = false;
    /**
     * Must be set before any tag, history entry or delete button is tapped, because those handlers
     * call it directly.
     */
    public OnSearchListener listener;

    public SearchMultiItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        nullResultVisible = false;
    }

    /**
     * 设置搜索"无结果"提示visible状态
     *
     * @param visible
     */
    public final void setNullResultVisible(boolean visible) {
        this.nullResultVisible = visible;
        // Only position 0 holds the notice, so a one-item range starting there rebinds just that
        // row.
        notifyItemRangeChanged(0, 1);
    }

    /**
     * 设置搜索历史状态
     *
     * @param editMode
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds only row 2, which redraws its entries with or without delete icons and swaps the
        // header label.
        notifyItemRangeChanged(2, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position: 0 for the notice, 1 for hot tags, 2 for history. Any
        // other position falls back to 0, but getItemCount never produces one.
        int type = 0;
        switch (position) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout, using parent only for layout params. Any other type
        // yields null, which getItemViewType never returns.
        return viewType == 0 ? new SearchResultNullViewHolder(inflater.inflate(R.layout.layout_search_result_null, parent, false))
                : viewType == 1 ? new HotTagsViewHolder(inflater.inflate(R.layout.layout_search_hottags, parent, false))
                : viewType == 2 ? new SearchHistroyViewHolder(inflater.inflate(R.layout.layout_search_history, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultNullViewHolder) {
            // The row and its text are shown or hidden together.
            if (nullResultVisible) {
                ((SearchResultNullViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((SearchResultNullViewHolder) holder).mSearchResultNull.setVisibility(View.VISIBLE);
            } else {
                ((SearchResultNullViewHolder) holder).itemView.setVisibility(View.GONE);
                ((SearchResultNullViewHolder) holder).mSearchResultNull.setVisibility(View.GONE);
            }
        } else if (holder instanceof HotTagsViewHolder) {
            ((HotTagsViewHolder) holder).mHotTags.removeAllViews();
            // Old tags were removed just above, so each bind rebuilds the tags from scratch and a
            // recycled holder never keeps stale ones.
            for (int i = 0; i < hotTagList.size(); i++) {
                // Inflated without a parent; addView below attaches it to the flow layout.
                TextView tv = (TextView) inflater.inflate(R.layout.layout_hottags_item, null);

                // Colour depends on rank: index 0 is red, 1 orange, 2 yellow, and every tag from
                // index 3 on is gray. With five tags that gives red, orange, yellow, gray, gray.
                switch (i) {
                    case 0:
                        tv.setTextColor(context.getResources().getColorStateList(R.color.selector_hottag_color_red));
                        tv.setBackgroundResource(R.drawable.selector_hottag_bg_red);
                        break;
                    case 1:
                        tv.setTextColor(context.getResources().getColorStateList(R.color.selector_hottag_color_orange));
                        tv.setBackgroundResource(R.drawable.selector_hottag_bg_orange);
                        break;
                    case 2:
                        tv.setTextColor(context.getResources().getColorStateList(R.color.selector_hottag_color_yellow));
                        tv.setBackgroundResource(R.drawable.selector_hottag_bg_yellow);
                        break;
                    default:
                        tv.setTextColor(context.getResources().getColorStateList(R.color.selector_hottag_color_gray));
                        tv.setBackgroundResource(R.drawable.selector_hottag_bg_gray);
                        break;
                }

                // Captured as final so each tag's listener reports its own keyword.
                final String key = hotTagList.get(i);
                tv.setText(key);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onKeywordClick(key);
                    }
                });
                ((HotTagsViewHolder) holder).mHotTags.addView(tv);
            }
        } else if (holder instanceof SearchHistroyViewHolder) {
            ((SearchHistroyViewHolder) holder).mSearchHistoryLayout.removeAllViews();
            // Read from the database on every bind, newest first by Time, so the row reflects
            // deletions without keeping a cached copy.
            final List<SearchHistoryBean> history = SearchHistoryService.getInstance().searchHistoryBeanDao
                    .queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).list();
            // An empty history hides the whole row, including the delete button in its header.
            if (history.size() > 0) {
                ((SearchHistroyViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                for (int i = 0; i < history.size(); i++) {
                    final SearchHistoryBean historyBean = history.get(i);
                    View searchHistoryItem = inflater.inflate(R.layout.layout_search_history_item, null);
                    TextView historyItemKeywordTv = (TextView) searchHistoryItem.findViewById(R.id.layout_serach_history_item_keyword_tv);
                    historyItemKeywordTv.setText(historyBean.getKeyword());
                    ImageView deleteImg = (ImageView) searchHistoryItem.findViewById(R.id.delete_history_item_iv);
                    deleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletes from the database only. The captured list still holds the
                            // entry, so the size check below sees the count from before the
                            // deletion.
                            SearchHistoryService.getInstance().searchHistoryBeanDao.delete(historyBean);
                            // A size of 1 means the last entry was just removed, so edit mode is
                            // switched off and the listener is told, leaving no delete state with
                            // nothing left to delete.
                            if (history.size() == 1) {
                                listener.onEditModeChanged(false);
                                setEditMode(false);
                            }
                            // Rebinds all three rows. Row 2 then queries the database again and
                            // drops the deleted entry, or hides itself if none remain.
                            notifyDataSetChanged();
                        }
                    });
                    // The header label is set inside the loop, once per entry, always to the same
                    // value for the current mode.
                    if (editMode) {
                        deleteImg.setVisibility(View.VISIBLE);
                        ((SearchHistroyViewHolder) holder).mDeleteHistoryBtn.setText(context.getString(R.string.cancel));
                    } else {
                        deleteImg.setVisibility(View.GONE);
                        ((SearchHistroyViewHolder) holder).mDeleteHistoryBtn.setText(context.getString(R.string.delete));
                    }
                    // Tapping the body of an entry reports its keyword; the delete icon has its
                    // own handler.
                    searchHistoryItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onKeywordClick(historyBean.getKeyword());
                        }
                    });
                    ((SearchHistroyViewHolder) holder).mSearchHistoryLayout.addView(searchHistoryItem);
                }
            } else {
                ((SearchHistroyViewHolder) holder).itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count matching the three view types; the notice row is hidden, not removed.
        return 3;
    }

    public class SearchResultNullViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_result_null_tv)
        TextView mSearchResultNull;

        public SearchResultNullViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HotTagsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hottags_flowlayout)
        FlowLayout mHotTags;

        public HotTagsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets 10-dimen spacing between tags on both axes once per holder, not on each bind.
            mHotTags.setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.dimen_10));
            mHotTags.setVerticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.dimen_10));
        }
    }

    public class SearchHistroyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete_history_tv)
        TextView mDeleteHistoryBtn;
        @BindView(R.id.search_history_ll)
        LinearLayout mSearchHistoryLayout;

        public SearchHistroyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.delete_history_tv)
        public void onClick(View view) {
            // Toggles the shared editMode. setEditMode then rebinds row 2, and the listener
            // receives the new state.
            if (editMode) {
                editMode = false;
            } else {
                editMode = true;
            }
            setEditMode(editMode);
            listener.onEditModeChanged(editMode);
        }
    }

    public interface OnSearchListener {
        /**
         * 关键字点击回调
         *
         * @param keyword
         */
        void onKeywordClick(String keyword);

        /**
         * 编辑模式状态改变
         *
         * @param editMode
         */
        void onEditModeChanged(boolean editMode);
    }
}
