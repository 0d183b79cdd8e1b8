/*
 * Shows a list of YcqyDTO entries, each with its getZwname text and a toggle image, and keeps each
 * row's selected state in the bean's select flag rather than in the view. addData hands the
 * adapter a list by reference, nodfiyData refills that same list in place, and setData sets every
 * entry's flag at once. Every path ends with a full redraw. onBindViewHolder reads isSelect on
 * every bind, so the flag decides which image a row shows and a toggle survives scrolling and view
 * recycling.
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

public class IndexItensYcqyAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from addData, so flags changed here through setSelect are visible to
     * whoever owns the list. Stays null until addData runs.
     */
    private List<IndexItemBean.YcqyDTO> mDataList;
    private Context mContext;

    public IndexItensYcqyAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.index_itens_item_layout, parent, false);
        return new IndexItenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IndexItenViewHolder mHolder = (IndexItenViewHolder) holder;
        // The image is chosen from the bean on every bind, because a recycled holder still carries
        // the drawable of the row it showed before.
        IndexItemBean.YcqyDTO listBean = this.mDataList.get(position);
        if (listBean.isSelect()) {
            //选中状态
            mHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
        } else {
            //未选中状态
            mHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
        }
        mHolder.mTv.setText(listBean.getZwname());
        // A fresh listener replaces the old one on each bind, so a click always flips the bean now
        // bound to this holder. It swaps the image directly instead of notifying the adapter, so
        // only this row is touched.
        mHolder.mItemChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!listBean.isSelect()) {
                    mHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_select));
                    listBean.setSelect(true);
                } else {
                    mHolder.mItemChoose.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_choose_unselect));
                    listBean.setSelect(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before addData is called, yields zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void addData(List<IndexItemBean.YcqyDTO> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the list object already set by addData rather than replacing it, so
     * outside references see the new contents. With null input the list is left as it is, but the
     * views are still redrawn.
     */
    public void nodfiyData(List<IndexItemBean.YcqyDTO> datas) {
        if (datas != null) {
            mDataList.clear();
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     *  @param sellectAll if true then all data select
     *           else data unselected
     */
    public void setData(boolean sellectAll) {
        // Each entry's flag is set to sellectAll, then one full redraw makes every image match.
        for (IndexItemBean.YcqyDTO datum : this.mDataList) {
            if (sellectAll){
                datum.setSelect(true);
            }else {
                datum.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Caches the toggle image and text view so binding does not repeat the view lookups.
     */
    private class IndexItenViewHolder extends RecyclerView.ViewHolder{

        private ImageView mItemChoose;
        private TextView mTv;

        public IndexItenViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemChoose = itemView.findViewById(R.id.index_item_choose);
            mTv = itemView.findViewById(R.id.index_item_tv);
        }
    }
}
