/*
 * Shows TestListBean rows in three text columns from getZwzdm, getBzb and getSjz, using the
 * disqualification_list_view layout. The list starts empty, so the row count is zero until
 * addDisData replaces it by reference and triggers a redraw. The layout and binding match
 * TestQualificationAdapter; only the name of the setter differs.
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

public class TestDisqualificationAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Package-private and initially empty; addDisData replaces the reference instead of copying
     * into it.
     */
    List<TestListBean> disData = new ArrayList<>();

    public TestDisqualificationAdapter(Activity activity) {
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
        DisqualificationViewHolder dholder = (DisqualificationViewHolder) holder;
        // Each column reads its bean again by position; the three values go straight to the views
        // without formatting.
        dholder.mItemProject.setText(disData.get(position).getZwzdm());
        dholder.mItemValue.setText(disData.get(position).getBzb());
        dholder.mItemReality.setText(disData.get(position).getSjz());

    }

    @Override
    public int getItemCount() {
        // The null check matters only if addDisData is passed null.
        return disData == null ? 0 : disData.size();
    }

    /**
     * Takes the caller's list as is and redraws all rows.
     */
    public void addDisData(List<TestListBean> datas) {
        this.disData = datas;
        notifyDataSetChanged();
    }


    /**
     * Caches the three column views of one row.
     */
    private class DisqualificationViewHolder extends RecyclerView.ViewHolder{

        private TextView mItemProject;
        private TextView mItemValue;
        private TextView mItemReality;

        public DisqualificationViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemProject = (TextView) itemView.findViewById(R.id.disqualification_project);
            mItemValue = (TextView) itemView.findViewById(R.id.disqualification_values);
            mItemReality = (TextView) itemView.findViewById(R.id.disqualification_reality);
        }
    }
}
