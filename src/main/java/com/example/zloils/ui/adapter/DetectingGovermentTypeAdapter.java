/*
 * Binds DetectingGovermentBean rows to detecting_goverment_list_view rows. Each row shows Sjjg, Dz
 * and Ypbh, plus a type label built from the integer Jctype code. Tapping anywhere on the row's
 * layout opens DetectionDetailsActivity for that bean's id. Data arrives through addData, which
 * replaces the list and redraws; getItemCount returns zero while the list is null.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.DetectingGovermentBean;
import com.example.zloils.ui.activity.government.DetectionDetailsActivity;
import com.ivying.base.BaseActivity;
import com.ivying.utils.ActivityManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** 政府端检测项目类型
 *
 */
public class DetectingGovermentTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DetectingGovermentBean> mDataList;
    private String mSource;
    public DetectingGovermentTypeAdapter(BaseActivity context, String source){
        mContext = context;
        mSource = source;
    }
    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).
                inflate(R.layout.detecting_goverment_list_view, parent, false);
        DetectingGovermentViewHolder detectingViewHolder = new DetectingGovermentViewHolder(convertView);
        return detectingViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        DetectingGovermentViewHolder detectingGovermentViewHolder = (DetectingGovermentViewHolder) holder;
        detectingGovermentViewHolder.mWork.setText(mDataList.get(position).getSjjg());
        detectingGovermentViewHolder.mLocation.setText(mDataList.get(position).getDz());
        detectingGovermentViewHolder.mCount.setText(mDataList.get(position).getYpbh());
        DetectingGovermentBean detectingTypeBean = mDataList.get(position);
        // Codes 1, 2 and 5 append the bean's Yhbh in parentheses followed by 号, while codes 3 and
        // 4 show a plain label. For example, Jctype 1 with Yhbh 92 gives "汽油检测 (92号)". The int
        // comparison needs no null check.
        if (1 == detectingTypeBean.getJctype()){
            detectingGovermentViewHolder.mType.setText("汽油检测" + " (" + detectingTypeBean.getYhbh() + "号" + ")");
        } else if (2 == detectingTypeBean.getJctype()){
            detectingGovermentViewHolder.mType.setText("柴油检测" + " (" + detectingTypeBean.getYhbh() + "号" + ")");
        } else if (3 == detectingTypeBean.getJctype()){
            detectingGovermentViewHolder.mType.setText("车用尿素检测");
        }  else if (4 == detectingTypeBean.getJctype()){
            detectingGovermentViewHolder.mType.setText("添加剂检测");
        } else if (5 == detectingTypeBean.getJctype()){
            detectingGovermentViewHolder.mType.setText("乙醇汽油" + " (" + detectingTypeBean.getYhbh() + "号" + ")");
        }
        // The listener is set on the whole item layout, not on a single text view, so a tap
        // anywhere in the row opens the details.
        detectingGovermentViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetectionDetailsActivity.class);
                // The source extra always carries the same fixed value here. Only driver_data_id
                // changes from row to row.
                intent.putExtra("test_result_soure","government_fdl_soure");
                intent.putExtra("driver_data_id", detectingTypeBean.getId());
                ActivityManager.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();

    }
    /**
     * Stores the given list reference and redraws all rows.
     */
    public void addData(List<DetectingGovermentBean> data){
        mDataList = data;
        notifyDataSetChanged();
    }
    private class DetectingGovermentViewHolder extends RecyclerView.ViewHolder{
        private TextView mWork;
        private TextView mLocation;
        private TextView mCount;
        private TextView mType;
        private LinearLayout mLayout;
        /**
         * The view ids share the detecting_driver_ prefix, so the government layout must declare
         * those ids as well as detecting_goverment_layout.
         */
        public DetectingGovermentViewHolder(@NonNull View itemView) {
            super(itemView);
            mWork = itemView.findViewById(R.id.detecting_driver_work);
            mLocation = itemView.findViewById(R.id.detecting_driver_location);
            mType = itemView.findViewById(R.id.detecting_driver_type);
            mCount = itemView.findViewById(R.id.detecting_driver_count);
            mLayout = itemView.findViewById(R.id.detecting_goverment_layout);
        }
    }

}
