/*
 * Fills a RecyclerView with one detecting_list_view row per GovermentOrderCarBean. The list stays
 * null until addData supplies it, and getItemCount reports zero until then, so binding only runs
 * after data arrives. Each row shows the bean's time range, number, name and count. Tapping the
 * time text opens DetectionVehicleDetailsActivity with that bean's fields as extras.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.GovermentOrderCarBean;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.viewholder.DetectingViewHolder;
import com.ivying.base.BaseActivity;
import com.ivying.utils.ActivityManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DetectingAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<GovermentOrderCarBean> mData;
    /**
     * Only a BaseActivity is accepted, so mContext, which is used both for inflating and for
     * building intents, is always an activity.
     */
    public DetectingAdapter(BaseActivity context){
        mContext = context;
    }
    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).
                inflate(R.layout.detecting_list_view, parent, false);
        DetectingViewHolder detectingViewHolder = new DetectingViewHolder(convertView);
        return detectingViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        DetectingViewHolder detectingViewHolder = (DetectingViewHolder) holder;
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so mData is non-null
        // whenever this runs.
        GovermentOrderCarBean carBean = mData.get(position);
        // String concatenation joins start and end with 至; a null getter result would show as the
        // text "null".
        detectingViewHolder.mDetectingTime.setText(carBean.getYykssj() + "至" + carBean.getYyjssj());
        detectingViewHolder.mDetectingNumber.setText(carBean.getClbh());
        detectingViewHolder.mDetectingName.setText(carBean.getGssyy());
        // Appending "" turns the count into a String, so the CharSequence overload of setText is
        // used; an int passed directly would select setText(int resId) and be looked up as a
        // resource.
        detectingViewHolder.mDetectingCount.setText(carBean.getJcyps() + "");
        // Every bind sets a new listener that captures this carBean, so a recycled holder always
        // opens the bean it was last bound to.
        detectingViewHolder.mDetectingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(mContext, DetectionVehicleDetailsActivity.class);
                intent2.putExtra("vehicle_details_start_time", carBean.getYykssj());
                intent2.putExtra("vehicle_details_end_time", carBean.getYyjssj());
                intent2.putExtra("vehicle_details_name", carBean.getGssyy());
                intent2.putExtra("vehicle_details_number", carBean.getClbh());
                intent2.putExtra("vehicle_details_id", carBean.getId());
                ActivityManager.startActivity(intent2);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();

    }
    /**
     * The caller's list reference is stored as is. notifyDataSetChanged then redraws every row
     * instead of working out item-level changes.
     */
    public void addData(List<GovermentOrderCarBean> data){
        mData = data;
        notifyDataSetChanged();
    }

}
