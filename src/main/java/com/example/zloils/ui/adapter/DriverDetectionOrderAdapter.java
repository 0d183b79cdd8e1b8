/*
 * Lists a driver's orders, one driver_detection_order_layout row per DriverOrderCarBean. Each row
 * shows Yydw, Yyr, Lxfs, the Yp count and the Kssj to Jssj range. A row gets an action button only
 * while its Gzzt status is empty; the button opens DriverReturnCarActivity. Tapping the time text
 * opens DetectionVehicleDetailsActivity with the order's fields. addData swaps in the list and
 * redraws; a null list counts as zero rows.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.DriverOrderCarBean;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.activity.driver.DriverReturnCarActivity;
import com.ivying.utils.ActivityManager;

import java.util.List;

/**
 * 司机端订单adapter
 */
public class DriverDetectionOrderAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DriverOrderCarBean> mDataList;
    public DriverDetectionOrderAdapter(Context context){
        mContext = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).
                inflate(R.layout.driver_detection_order_layout, parent, false);
        DriverOrderViewHolder orderViewHolder = new DriverOrderViewHolder(convertView);
        return orderViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DriverOrderViewHolder orderViewHolder = (DriverOrderViewHolder) holder;
        orderViewHolder.mWork.setText(mDataList.get(position).getYydw());
        orderViewHolder.mName.setText(mDataList.get(position).getYyr());
        orderViewHolder.mPhone.setText(mDataList.get(position).getLxfs());
        // Appending "" makes setText take the count as text; an int passed directly would be
        // treated as a resource id.
        orderViewHolder.mNumber.setText(mDataList.get(position).getYpCount() + "");
        // Shows the range as Kssj, then 至, then Jssj.
        orderViewHolder.mTime.setText(mDataList.get(position).getKssj() + "至" + mDataList.get(position).getJssj());
        DriverOrderCarBean driverOrderCarBean = mDataList.get(position);
        //状态为空就展示按钮
        if (TextUtils.isEmpty(mDataList.get(position).getGzzt())){
            // Both branches set the visibility explicitly. Holders are recycled, so a row that
            // once showed the button would otherwise keep it for an order whose status is set.
            orderViewHolder.mButton.setVisibility(View.VISIBLE);
        }else {
            orderViewHolder.mButton.setVisibility(View.GONE);
        }
        // The id and the bean are captured at bind time, so each listener sends the values of the
        // row it was bound to.
        String id = mDataList.get(position).getId();
        orderViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five extras are sent: the order id under return_id, plus the name, start time,
                // phone and work unit. The receiving activity must read them under these exact
                // keys.
                Intent intent = new Intent(mContext, DriverReturnCarActivity.class);
                intent.putExtra("return_id", id);
                intent.putExtra("driver_return_name", driverOrderCarBean.getYyr());
                intent.putExtra("driver_return_time", driverOrderCarBean.getKssj());
                intent.putExtra("driver_return_phone", driverOrderCarBean.getLxfs());
                intent.putExtra("driver_return_work", driverOrderCarBean.getYydw());
                ActivityManager.startActivity(intent);
            }
        });
        orderViewHolder.mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same fields as the return button plus Jssj, Clbh and Gzzt, the last
                // under vehicle_details_whether. The start-time, end-time, name, number and id
                // keys match the ones DetectingAdapter sends to this activity.
                Intent intent2 = new Intent(mContext, DetectionVehicleDetailsActivity.class);
                intent2.putExtra("vehicle_details_start_time", driverOrderCarBean.getKssj());
                intent2.putExtra("vehicle_details_end_time", driverOrderCarBean.getJssj());
                intent2.putExtra("vehicle_details_name", driverOrderCarBean.getYyr());
                intent2.putExtra("vehicle_details_work", driverOrderCarBean.getYydw());
                intent2.putExtra("vehicle_details_phone", driverOrderCarBean.getLxfs());
                intent2.putExtra("vehicle_details_id", driverOrderCarBean.getId());
                intent2.putExtra("vehicle_details_number", driverOrderCarBean.getClbh());
                intent2.putExtra("vehicle_details_whether", driverOrderCarBean.getGzzt());
                ActivityManager.startActivity(intent2);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();

    }
    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void addData(List<DriverOrderCarBean> data){
        mDataList = data;
        notifyDataSetChanged();
    }
    /**
     * The fields are private, but the enclosing adapter can still read them because Java lets an
     * outer class reach an inner class's private members.
     */
    public class DriverOrderViewHolder extends RecyclerView.ViewHolder{
        private TextView mWork;
        private TextView mName;
        private TextView mPhone;
        private TextView mNumber;
        private TextView mButton;
        private TextView mTime;
        public DriverOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            mWork = itemView.findViewById(R.id.driver_order_car_work);
            mName = itemView.findViewById(R.id.driver_order_car_name);
            mPhone = itemView.findViewById(R.id.driver_order_car_phone);
            mNumber = itemView.findViewById(R.id.driver_order_car_number);
            mButton = itemView.findViewById(R.id.driver_order_car_button);
            mTime = itemView.findViewById(R.id.driver_order_car_time);
        }
    }
}
