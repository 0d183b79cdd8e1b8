/*
 * Shows a driver's detection orders as a list whose rows use one of three layouts, picked from
 * each order's flag text. getItemViewType maps the flag to a type code. onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the shared GovernmentMainViewHolder fields
 * from the order's numbered business fields. The data arrives through addData, and the count stays
 * zero until then. For oil rows whose sixth field is "0", a confirm button can open
 * ConfirmOrderActivity for that order; mState, fixed at construction, decides whether that button
 * is shown.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.DriverDetectionOrderBean;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.activity.driver.ConfirmOrderActivity;
import com.example.zloils.ui.viewholder.GovernmentMainViewHolder;
import com.ivying.utils.ActivityManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DriverVehicleDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<DriverDetectionOrderBean> mlist;
    /**
     * Type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder; each code selects one layout.
     */
    private final int TYPE_VEHICLE = 1;
    private final int TYPE_MACHINE = 2;
    private final int TYPE_OIL = 3;
    /**
     * When null or empty, oil rows whose sixth field is "0" show the confirm button; any other
     * value keeps the button hidden.
     */
    private String mState;


    /**
     * No list is set here; getItemCount reports 0 until addData supplies one.
     */
    public DriverVehicleDetailsAdapter(DetectionVehicleDetailsActivity mContext, String state) {
        this.mContext = mContext;
        mState = state;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // getItemViewType returns only 1, 2 or 3, so one branch always inflates a view. The same
        // holder class wraps all three layouts and is bound through mType, mNumber, mLocation,
        // mResult and, for oil rows, mButton.
        View view = null;
        if (viewType == TYPE_MACHINE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.details_type_machine, parent, false);
        } else if (viewType == TYPE_VEHICLE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.details_type_vehicle, parent, false);
        } else if (viewType == TYPE_OIL) {
            view = LayoutInflater.from(mContext).inflate(R.layout.details_type_oil, parent, false);
        }
        return new GovernmentMainViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal lets a null flag fall through to TYPE_OIL, as does any
        // text other than the two labels.
        String flag = mlist.get(position).getFlag();
        if ("非道路".equals(flag)) {
            return TYPE_MACHINE;
        } else if ("机动车".equals(flag)) {
            return TYPE_VEHICLE;
        } else {
            return TYPE_OIL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        GovernmentMainViewHolder viewHolder = ((GovernmentMainViewHolder) holder);

        DriverDetectionOrderBean driverDetectionOrderBean = mlist.get(position);
        int itemViewType = getItemViewType(position);
        // Machine and vehicle rows bind the same fields in the same way and differ only in layout.
        // A fourth field of "1" shows 合格, "0" shows 不合格, and anything else, null included, clears
        // the result.
        if (itemViewType == TYPE_MACHINE) {
            viewHolder.mType.setText(driverDetectionOrderBean.getThirdBusiness());
            viewHolder.mNumber.setText(driverDetectionOrderBean.getSecondBusiness());
            viewHolder.mLocation.setText(driverDetectionOrderBean.getFirstBusiness());
            if ("1".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("合格");
            } else if ("0".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("不合格");
            } else {
                viewHolder.mResult.setText("");
            }
        } else if (itemViewType == TYPE_VEHICLE) {
            viewHolder.mType.setText(driverDetectionOrderBean.getThirdBusiness());
            viewHolder.mNumber.setText(driverDetectionOrderBean.getSecondBusiness());
            viewHolder.mLocation.setText(driverDetectionOrderBean.getFirstBusiness());
            if ("1".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("合格");
            } else if ("0".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("不合格");
            } else {
                viewHolder.mResult.setText("");
            }
        } else if (itemViewType == TYPE_OIL) {
            // The button's visibility is set on every bind because holders are recycled between
            // rows, so a hidden or shown state from an earlier row must not carry over.
            if ("0".equals(driverDetectionOrderBean.getSixBusiness())) {
                if (TextUtils.isEmpty(mState)) {
                    viewHolder.mButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mButton.setVisibility(View.GONE);
                }
                viewHolder.mButton.setText("确认订单");
                // The listener captures this row's bean, so a click sends that order's id under
                // "confirm_order_id" and its second field under "confirm_authorized".
                viewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        intent.putExtra("confirm_order_id", driverDetectionOrderBean.getId());
                        intent.putExtra("confirm_authorized", driverDetectionOrderBean.getSecondBusiness());
                        ActivityManager.startActivity(intent);
                    }
                });
            } else {
                viewHolder.mButton.setVisibility(View.GONE);
            }
            // Oil rows place the fields differently from the other two types: the first field goes
            // into mType, the third into mNumber and the second into mLocation.
            viewHolder.mType.setText(driverDetectionOrderBean.getFirstBusiness());
            viewHolder.mNumber.setText(driverDetectionOrderBean.getThirdBusiness());
            viewHolder.mLocation.setText(driverDetectionOrderBean.getSecondBusiness());
            // Cleared first so a recycled holder does not keep an earlier row's text when the
            // fourth field matches none of "1" to "5".
            viewHolder.mResult.setText("");
            // Codes 1, 2 and 5 add the fifth field in brackets, and 3 and 4 use fixed text. For
            // example, a fourth field of "2" with a fifth of "0" gives "柴油检测 (0)号".
            if ("1".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("汽油检测"+" ("+driverDetectionOrderBean.getFiveBusiness()+")"+"号");
            } else if ("2".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("柴油检测"+" ("+driverDetectionOrderBean.getFiveBusiness()+")"+"号");
            } else if ("3".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("车用尿素检测");
            } else if ("4".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("添加剂检测");
            } else if ("5".equals(driverDetectionOrderBean.getFourthBusiness())) {
                viewHolder.mResult.setText("乙醇汽油"+" ("+driverDetectionOrderBean.getFiveBusiness()+")"+"号");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been given, so no row is bound before addData.
        return mlist == null ? 0 : mlist.size();
    }


    /**
     * Keeps the caller's list object itself and redraws every row. Later changes to that list
     * appear only after another notify.
     */
    public void addData(List<DriverDetectionOrderBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }


}
