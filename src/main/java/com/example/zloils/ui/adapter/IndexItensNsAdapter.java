/*
 * Shows a checklist of IndexItemBean.CynsDTO entries, each with a name and a tick icon. Each bean
 * carries its own selected flag, which binding reads to choose the icon, so state survives holder
 * recycling. Tapping the icon toggles the flag and swaps the drawable together. addData sets the
 * list, nodfiyData replaces the contents of that list object, and setData applies one selection
 * value to every entry.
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

public class IndexItensNsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<IndexItemBean.CynsDTO> mDataList;

    public IndexItensNsAdapter(Context mContext) {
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
        IndexItemBean.CynsDTO listBean = mDataList.get(position);
        // Drawn from the bean on every bind, so a holder reused from another row shows this
        // entry's state.
        if (listBean.isSelect()) {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
        } else {
            viewHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
        }
        viewHolder.mTv.setText(listBean.getZwname());
        // The listener captures this row's bean and the holder, flipping both directly without a
        // notify.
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
        // Returns 0 until addData has set a list, so nothing is bound earlier.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Stores the given list object itself; nodfiyData later clears and refills that same object.
     */
    public void addData(List<IndexItemBean.CynsDTO> list) {
        mDataList = list;
        notifyDataSetChanged();
    }
    /**
     * Needs a list already set by addData, because it writes into mDataList. Null input leaves the
     * contents unchanged and only redraws.
     */
    public void nodfiyData(List<IndexItemBean.CynsDTO> list){
        if(list != null){
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Sets each entry to the given flag, true for select all and false for none, then redraws all
     * rows so the icons agree.
     */
    public void setData(boolean sellectAll) {
        for (IndexItemBean.CynsDTO dto : mDataList) {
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
