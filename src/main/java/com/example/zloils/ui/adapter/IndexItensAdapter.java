/*
 * Shows a checklist of IndexItemBean.QyDTO entries, each with a name and a tick icon. The selected
 * state lives in each bean, not in the holder, so it survives recycling. Each bind redraws the
 * icon from that state, and a tap flips both the bean and the icon at once. addData sets the list.
 * After that, nodfiyData refills the same list object and setData selects or clears every entry.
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

public class IndexItensAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<IndexItemBean.QyDTO> mDataList;

    public IndexItensAdapter(Context mContext) {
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
        IndexItemBean.QyDTO listBean = mDataList.get(position);
        // The icon is set on every bind so that a recycled holder shows this bean's state, not the
        // previous row's.
        if (listBean.isSelect()) {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
        } else {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
        }
        viewHolder.mTv.setText(listBean.getZwname());
        // The tap updates the icon directly, with no notify, so only this row redraws; the bean
        // stays the source of truth for later binds.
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
        // Zero until addData gives a list, so nothing is bound before then.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Stores the caller's list object itself, so nodfiyData's clear and addAll act on that same
     * object.
     */
    public void addData(List<IndexItemBean.QyDTO> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Needs addData to have run first, since it writes into mDataList. A null argument leaves the
     * contents as they are and only redraws.
     */
    public void nodfiyData(List<IndexItemBean.QyDTO> list) {
        if (list != null) {
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every entry to the flag's value, for example true to select all, then redraws every
     * icon to match.
     */
    public void setData(boolean sellectAll) {
        for (IndexItemBean.QyDTO dto : mDataList) {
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
