/*
 * Shows a checklist of IndexItemBean.TjjDTO entries, each with a name and a tick icon. Selection
 * is stored on the beans, so recycled holders always redraw the right state from their bean. A tap
 * flips the bean's flag and swaps the icon in place. addData supplies the list, nodfiyData refills
 * that list object, and setData sets one selection value on all entries.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.IndexItemBean;

import java.util.List;

public class IndexItensJcjAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<IndexItemBean.TjjDTO> mDataList;

    public IndexItensJcjAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.index_itens_item_layout, parent, false);
        return new IndexItenViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IndexItenViewHolder viewHolder = ((IndexItenViewHolder) holder);
        IndexItemBean.TjjDTO listBean = mDataList.get(position);
        // Set on every bind because holders are reused. Without this, a row could keep the icon of
        // the row the holder showed before.
        if (listBean.isSelect()) {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
        } else {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
        }
        viewHolder.mTv.setText(listBean.getZwname());
        // Toggles this row's bean and changes the icon directly, with no notify, so the rest of
        // the list is not redrawn.
        viewHolder.mItemChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listBean.isSelect()) {
                    viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
                    listBean.setSelect(true);
                } else {
                    viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
                    listBean.setSelect(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 while no list is set, so no row is bound before addData.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Holds on to the caller's list object, so the caller and nodfiyData share one list.
     */
    public void addData(List<IndexItemBean.TjjDTO> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * mDataList must already be set by addData before this runs. A null argument skips the refill
     * and only redraws.
     */
    public void nodfiyData(List<IndexItemBean.TjjDTO> list) {
        if (list != null) {
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Forces each entry to the given value and redraws every row. For example, false unticks all
     * icons.
     */
    public void setData(boolean sellectAll) {
        for (IndexItemBean.TjjDTO dto : mDataList) {
            if (sellectAll) {
                dto.setSelect(true);
            } else {
                dto.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    private class IndexItenViewHolder extends RecyclerView.ViewHolder {

        private ImageView mItemChoose;
        private TextView mTv;

        public IndexItenViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemChoose = itemView.findViewById(R.id.index_item_choose);
            mTv = itemView.findViewById(R.id.index_item_tv);
        }
    }
}
