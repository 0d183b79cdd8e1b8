/*
 * Shows a list whose first row is a header holding a count and whose other rows each show one
 * MainListShowBean as text. getItemViewType picks the row type from the position alone, and both
 * layouts share MainListViewHolder. How a list row's text is built depends on the login user type,
 * which is read from Preferences on each bind. The data is set through addDada.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.MainListShowBean;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.utils.Preferences;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GovernmentMainAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MainListShowBean> mlist;
    /**
     * Row types. Position 0 is TYPE_TOP and every other position is TYPE_LIST.
     */
    private final int TYPE_TOP = 1;
    private final int TYPE_LIST = 2;

    public GovernmentMainAdapter(GovernmentMainActivity mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_TOP) {
            view = LayoutInflater.from(mContext).inflate(R.layout.government_top_viewholder, parent, false);
        } else if (viewType == TYPE_LIST) {
            view = LayoutInflater.from(mContext).inflate(R.layout.government_main_viewholder, parent, false);
        }
        // Both layouts are wrapped in MainListViewHolder, so each must contain R.id.main_list_tv.
        return new MainListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        MainListViewHolder mainListViewHolder = ((MainListViewHolder) holder);
        if (itemViewType == TYPE_TOP) {
            // The count leaves out the slot taken by the header. For example, a list of 6 beans
            // shows "最新检测消息(5)".
            mainListViewHolder.mListTv.setText("最新检测消息(" + (mlist.size() - 1) + ")");
        } else if (itemViewType == TYPE_LIST) {
            // User type "13" shows the bean's concat text as it is. "16" joins date, sample number
            // and a result word with no separator. Other types set no text.
            String loginUserType = Preferences.getPreferences(mContext).getLoginUserType();
            if ("13".equals(loginUserType)) {
                mainListViewHolder.mListTv.setText(mlist.get(position).getConcat());
            } else if ("16".equals(loginUserType)) {
                // Only "1" gives 合格; null or any other value gives 不合格.
                if ("1".equals(mlist.get(position).getJcjg())) {
                    mainListViewHolder.mListTv.setText(mlist.get(position).getJcrq() + mlist.get(position).getYpbh() + "合格");
                } else {
                    mainListViewHolder.mListTv.setText(mlist.get(position).getJcrq() + mlist.get(position).getYpbh() + "不合格");
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because position 0 is always the header, the bean at index 0 of the list is never shown
        // as a row.
        if (position == 0) {
            return TYPE_TOP;
        }
        return TYPE_LIST;
    }

    /**
     * Keeps the given list object and redraws every row, header count included.
     */
    public void addDada(List<MainListShowBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    private class MainListViewHolder extends RecyclerView.ViewHolder {
        private TextView mListTv;

        public MainListViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            mListTv = itemView.findViewById(R.id.main_list_tv);
        }
    }
}
