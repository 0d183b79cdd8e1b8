/*
 * Lists MaintenanceInformationBean records as one text line each and opens
 * MaintenceDetailsActivity for the tapped record. getLx picks the wording: "1" gives the 维修信息
 * suffix and shows an extra marker view only when getFlag is "未完成". Any other value, null
 * included, gives the 保养信息 suffix with the marker hidden. The record's id, type and flag travel to
 * the details screen as intent extras. addData swaps in the list by reference and redraws.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.MaintenanceInformationBean;
import com.example.zloils.ui.activity.driver.MaintenceDetailsActivity;
import com.ivying.utils.ActivityManager;

import java.util.List;

public class MiantenanceAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MaintenanceInformationBean> mDataList;
    public MiantenanceAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.miantence_item_layout, parent, false);
        return new MaintenanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaintenanceViewHolder mholder = (MaintenanceViewHolder) holder;
        MaintenanceInformationBean bean = mDataList.get(position);
        // Comparing from the literal keeps a null Lx from throwing; it simply falls to the else
        // branch.
        if("1".equals(bean.getLx())){
            //维修信息 未完成维修时显示标识
            if ("未完成".equals(bean.getFlag())){//未完成
                // Visibility is set in both branches, because a recycled holder may still show the
                // marker from an earlier row.
                mholder.mMainteanceType.setVisibility(View.VISIBLE);
            }else {//已完成
                mholder.mMainteanceType.setVisibility(View.GONE);
            }
            String sj = bean.getSj();
            String clbh = bean.getClbh();
            // Null or empty parts become empty strings before the suffix is appended. For example,
            // sj null and clbh "A1" give "A1维修信息".
            mholder.mMaintenanceTv.setText((TextUtils.isEmpty(sj) ? "":sj) + (TextUtils.isEmpty(clbh) ? "":clbh) + "维修信息");
        }else{
            // Hidden here as well, so a recycled row that had the marker does not keep it.
            mholder.mMainteanceType.setVisibility(View.GONE);
            String sj = bean.getSj();
            String clbh = bean.getClbh();
            //保养信息
            mholder.mMaintenanceTv.setText((TextUtils.isEmpty(sj) ? "":sj) + (TextUtils.isEmpty(clbh) ? "":clbh) + "保养信息");
        }

        // The listener captures this bind's bean, so a recycled row opens the record it currently
        // shows.
        mholder.mMainteanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MaintenceDetailsActivity.class);
                // The extras carry the record id, its Lx value and its flag under these keys.
                intent.putExtra("maintenance_id",bean.getId());
                intent.putExtra("maintenance_type",bean.getLx());
                intent.putExtra("maintenance_flag",bean.getFlag());
                ActivityManager.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before addData is called, yields zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Stores the caller's list by reference, without copying, and redraws all rows.
     */
    public void addData(List<MaintenanceInformationBean> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }



    /**
     * Caches the text line, the marker view and the tappable container for reuse across binds.
     */
    private class MaintenanceViewHolder extends RecyclerView.ViewHolder{

        public TextView mMaintenanceTv;
        public TextView mMainteanceType;
        public RelativeLayout mMainteanceLayout;

        public MaintenanceViewHolder(@NonNull View itemView) {
            super(itemView);
            mMaintenanceTv = itemView.findViewById(R.id.miantence_item_tv);
            mMainteanceType = itemView.findViewById(R.id.miantence_type);
            mMainteanceLayout = itemView.findViewById(R.id.miantence_item_layout);
        }
    }
}
