/*
 * Shows TestListBean rows in three text columns from getZwzdm, getBzb and getSjz, using the same
 * disqualification_list_view layout as TestDisqualificationAdapter. The list starts empty and
 * addData replaces it by reference before a full redraw. The two adapters differ only in the name
 * of their setter.
 */
package com.example.zloils.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.TestListBean;

import java.util.ArrayList;
import java.util.List;

public class TestQualificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Package-private and initially empty, so the adapter shows zero rows before addData is
     * called.
     */
    List<TestListBean> data = new ArrayList<>();

    public TestQualificationAdapter(Activity activity) {
        this.mContext = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.disqualification_list_view, parent, false);
        return new DisqualificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DisqualificationViewHolder dholder = (DisqualificationViewHolder)holder;
        // Values are set as plain text with no formatting or fallback.
        dholder.mItemProject.setText(this.data.get(position).getZwzdm());
        dholder.mItemValue.setText(this.data.get(position).getBzb());
        dholder.mItemReality.setText(this.data.get(position).getSjz());

    }

    @Override
    public int getItemCount() {
        // Zero when addData was given null.
        return data== null ? 0: data.size();
    }

    /**
     * Stores the caller's list without copying and redraws.
     */
    public void addData(List<TestListBean> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    /**
     * Looks up the three column views once per holder.
     */
    private class DisqualificationViewHolder extends RecyclerView.ViewHolder{

        private TextView mItemProject;
        private TextView mItemValue;
        private TextView mItemReality;

        public DisqualificationViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemProject = itemView.findViewById(R.id.disqualification_project);
            mItemValue = itemView.findViewById(R.id.disqualification_values);
            mItemReality = itemView.findViewById(R.id.disqualification_reality);
        }
    }
}
