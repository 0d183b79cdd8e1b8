/*
 * Shows VehicleDetailsBean entries in three layouts chosen by getJcdx, and binds each row from its
 * getLdjccJcxqVo detail. getItemViewType maps "1" to vehicle, "2" to machine and anything else,
 * null included, to oil. onCreateViewHolder inflates the matching layout. onBindViewHolder calls
 * getItemViewType again to pick the result text and the screen a tap opens. All three layouts
 * share GovernmentMainViewHolder, so each must contain the views that holder looks up.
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
import com.example.zloils.bean.VehicleDetailsBean;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.activity.driver.DriverDataTestResultActivity;
import com.example.zloils.ui.activity.government.DetectionDetailsActivity;
import com.example.zloils.ui.activity.government.TestResultFDLActivity;
import com.example.zloils.ui.viewholder.GovernmentMainViewHolder;
import com.ivying.utils.ActivityManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VehicleDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<VehicleDetailsBean> mlist;

    /**
     * The only values getItemViewType returns, and the keys onCreateViewHolder branches on.
     */
    private final int TYPE_VEHICLE = 1;
    private final int TYPE_MACHINE = 2;
    private final int TYPE_OIL = 3;

    private String mState;

    public VehicleDetailsAdapter(DetectionVehicleDetailsActivity activity, String state) {
        this.mContext = activity;
        this.mState = state;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Starts null, but since getItemViewType returns only the three constants, one branch
        // always assigns it.
        View view = null;
        if (viewType == TYPE_VEHICLE){
            view = LayoutInflater.from(mContext).inflate(R.layout.details_type_vehicle, parent, false);
        }else if (viewType == TYPE_MACHINE){
            view = LayoutInflater.from(mContext).inflate(R.layout.details_type_machine, parent, false);
        }else if (viewType == TYPE_OIL){
            view = LayoutInflater.from(mContext).inflate(R.layout.details_type_oil, parent, false);
        }
        return new GovernmentMainViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the literal sends a null getJcdx to TYPE_OIL without throwing. The list
        // must already be set through addData.
        String jcdx = mlist.get(position).getJcdx();
        return "1".equals(jcdx) ? TYPE_VEHICLE : "2".equals(jcdx) ? TYPE_MACHINE : TYPE_OIL;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        GovernmentMainViewHolder mholder = (GovernmentMainViewHolder) holder;

        // Type, sample number and location are filled the same way in all three layouts.
        VehicleDetailsBean.LdjccJcxqVoDTO ldjccJcxqVo = mlist.get(position).getLdjccJcxqVo();

        mholder.mType.setText(ldjccJcxqVo.getSjdx());
        mholder.mNumber.setText(ldjccJcxqVo.getYpbh());
        mholder.mLocation.setText(ldjccJcxqVo.getCydd());



        // Derives the type again from the same position, so the binding matches the layout
        // inflated for this row.
        int itemViewType = getItemViewType(position);
        // A code that no branch below knows shows no result.
        mholder.mResult.setText("");
        // Vehicle rows turn getJcjg "0", "1" and "2" into a status word; any other code leaves the
        // cleared text.
        if (itemViewType == TYPE_VEHICLE){
            String jcjg = ldjccJcxqVo.getJcjg();
            if ("0".equals(jcjg)) {//待检测
                mholder.mResult.setText("待检测");
            } else if ("1".equals(jcjg)) {//检测中
                mholder.mResult.setText("检测中");
            } else if ("2".equals(jcjg)) {//已完成
                mholder.mResult.setText("已完成");
            }

            // Vehicle rows open DriverDataTestResultActivity with the detail id.
            mholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DriverDataTestResultActivity.class);
                    intent.putExtra("driver_data_id",ldjccJcxqVo.getId());
                    ActivityManager.startActivity(intent);
                }
            });

        }else if(itemViewType == TYPE_MACHINE){
            // Machine rows use the same status mapping as vehicle rows; only the target screen
            // differs.
            String jcjg = ldjccJcxqVo.getJcjg();
            if ("0".equals(jcjg)) {//待检测
                mholder.mResult.setText("待检测");
            } else if ("1".equals(jcjg)) {//检测中
                mholder.mResult.setText("检测中");
            } else if ("2".equals(jcjg)) {//已完成
                mholder.mResult.setText("已完成");
            }

            mholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Machine rows open TestResultFDLActivity under the same "driver_data_id" key.
                    Intent intent = new Intent(mContext, TestResultFDLActivity.class);
                    intent.putExtra("driver_data_id", ldjccJcxqVo.getId());
                    ActivityManager.startActivity(intent);
                }
            });


        }else if (itemViewType == TYPE_OIL){
            // Oil rows show the product kind from getType. Types "1", "2" and "5" add getYhbh as a
            // grade, so type "2" with Yhbh "0" reads "柴油 (0号)". Unknown types leave the text
            // empty.
            String type = ldjccJcxqVo.getType();
            if ("1".equals(type)){
                mholder.mResult.setText( "汽油 (" + ldjccJcxqVo.getYhbh() + "号)");
            }else if ("2".equals(type)){
                mholder.mResult.setText("柴油 (" + ldjccJcxqVo.getYhbh() + "号)");
            }else if ("3".equals(type)){
                mholder.mResult.setText("车用尿素");
            }else if ("4".equals(type)){
                mholder.mResult.setText("添加剂");
            }else if ("5".equals(type)){
                mholder.mResult.setText("乙醇汽油 (" + ldjccJcxqVo.getYhbh() + "号)");
            }
            mholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Oil rows open DetectionDetailsActivity and add a fixed source marker next to
                    // the id.
                    Intent intent = new Intent(mContext, DetectionDetailsActivity.class);
                    intent.putExtra("test_result_soure","driver_fdl_soure");
                    intent.putExtra("driver_data_id",ldjccJcxqVo.getId());
                    ActivityManager.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list, before addData is called, yields zero rows.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Stores the caller's list by reference and redraws. Row types are worked out again from this
     * list on the next layout pass.
     */
    public void addData(List<VehicleDetailsBean> datas) {
        this.mlist = datas;
        notifyDataSetChanged();
    }
}
