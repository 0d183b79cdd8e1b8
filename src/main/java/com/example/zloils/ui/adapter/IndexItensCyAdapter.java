/*
 * Shows a checklist of IndexItemBean.CyDTO entries, each with a name and a tick icon. The selected
 * state is kept on each bean, so it outlives holder recycling. Binding draws the icon from that
 * state, and a tap toggles the bean and the icon together. addData sets the list, nodfiyData later
 * replaces its contents in place, and setData selects or clears all entries.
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

public class IndexItensCyAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<IndexItemBean.CyDTO> mDataList;

    public IndexItensCyAdapter(Context mContext) {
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
        IndexItemBean.CyDTO listBean = mDataList.get(position);
        // Redrawn on each bind so that a reused holder reflects this bean rather than whatever row
        // it showed before.
        if (listBean.isSelect()) {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
        } else {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
        }
        viewHolder.mTv.setText(listBean.getZwname());
        // The listener holds this row's bean and swaps the icon itself without a notify; later
        // binds read the state back from the bean.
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
        // Returns 0 until addData has supplied a list, so no bind reads a null list.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Keeps the caller's list object rather than a copy, and nodfiyData later clears and refills
     * that same object.
     */
    public void addData(List<IndexItemBean.CyDTO> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier addData because it writes into mDataList. With a null argument the
     * contents stay as they are and the rows are only redrawn.
     */
    public void nodfiyData(List<IndexItemBean.CyDTO> list){
        if(list != null){
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Gives every entry the flag's value, true for all selected and false for none, then redraws
     * so every icon matches.
     */
    public void setData(boolean sellectAll) {
        for (IndexItemBean.CyDTO dto : mDataList) {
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
