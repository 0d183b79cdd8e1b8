/*
 * Binds DetectingTypeBean rows to detecting_driver_list_view rows. The source string fixed at
 * construction decides whether a row gets an action button. Each row shows Jcsj, with Wtjg
 * appended when it is non-empty, then Sjjg, Dz, Ypbh and a test-type label mapped from the Jclx
 * code. Only the "under" source shows the button, labels it and wires it to open
 * ConfirmOrderActivity. Data arrives through addData, which swaps the list and redraws; until then
 * the list is null and the count is zero.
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
import com.example.zloils.bean.DetectingTypeBean;
import com.example.zloils.ui.activity.driver.ConfirmOrderActivity;
import com.ivying.base.BaseActivity;
import com.ivying.utils.ActivityManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//检测项目adapter
public class DetectingDriverTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DetectingTypeBean> mDataList;
    /**
     * mSource never changes after construction, so every row of one adapter takes the same branch
     * below. Calling equals on the literals means a null source simply matches nothing.
     */
    private String mSource;
    public DetectingDriverTypeAdapter(BaseActivity context, String source){
        mContext = context;
        mSource = source;
    }
    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).
                inflate(R.layout.detecting_driver_list_view, parent, false);
        DetectingDriverViewHolder detectingViewHolder = new DetectingDriverViewHolder(convertView);
        return detectingViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        DetectingDriverViewHolder detectingDriverViewHolder = (DetectingDriverViewHolder) holder;
        // TextUtils.isEmpty treats both null and "" as empty. For example, Jcsj "X" with Wtjg "Y"
        // shows "X Y", while Jcsj "X" with a null Wtjg shows just "X".
        if (TextUtils.isEmpty(mDataList.get(position).getWtjg())){
            detectingDriverViewHolder.mTime.setText(mDataList.get(position).getJcsj());
        }  else {
            detectingDriverViewHolder.mTime.setText(mDataList.get(position).getJcsj()+ " " +mDataList.get(position).getWtjg());
        }
        detectingDriverViewHolder.mWork.setText(mDataList.get(position).getSjjg());
        detectingDriverViewHolder.mLocation.setText(mDataList.get(position).getDz());
        detectingDriverViewHolder.mCount.setText(mDataList.get(position).getYpbh());
        DetectingTypeBean detectingTypeBean = mDataList.get(position);
        // Jclx is a string code "1" to "5"; calling equals on the literal keeps a null code from
        // throwing, and such a code matches no branch and shows no type.
        detectingDriverViewHolder.mType.setText("");
        if ("1".equals(detectingTypeBean.getJclx())) {
            detectingDriverViewHolder.mType.setText("汽油检测");
        } else if ("2".equals(detectingTypeBean.getJclx())) {
            detectingDriverViewHolder.mType.setText("柴油检测");
        } else if ("3".equals(detectingTypeBean.getJclx())) {
            detectingDriverViewHolder.mType.setText("车用尿素检测");
        } else if ("4".equals(detectingTypeBean.getJclx())){
            detectingDriverViewHolder.mType.setText("添加剂检测");
        }else if ("5".equals(detectingTypeBean.getJclx())){
            detectingDriverViewHolder.mType.setText("乙醇汽油");
        }
        // Of the three known sources, only "under" touches the button. Rows for "finish",
        // "detecting" or any other value keep the visibility and text the layout inflated with.
        if("finish".equals(mSource)){
            //完成
        } else if ("under".equals(mSource)){
            //待确认
             detectingDriverViewHolder.mButton.setVisibility(View.VISIBLE);
             detectingDriverViewHolder.mButton.setText("确认订单");
            // The listener captures detectingTypeBean for this bind, so the id sent is the one for
            // the row being tapped.
            detectingDriverViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                    // The receiving activity must read these values under the same two keys, so a
                    // key renamed here has to be renamed where it is read.
                    intent.putExtra("confirm_order_id", detectingTypeBean.getId());
                    intent.putExtra("confirm_authorized", detectingTypeBean.getWtjg());
                    ActivityManager.startActivity(intent);
                }
            });
        } else if ("detecting".equals(mSource)){
            //待检测
        }
    }
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();

    }
    /**
     * Replaces the whole list and redraws every row. Passing null empties the list because
     * getItemCount then returns zero.
     */
    public void addData(List<DetectingTypeBean> data){
        mDataList = data;
        notifyDataSetChanged();
    }
    private class DetectingDriverViewHolder extends RecyclerView.ViewHolder{
        private TextView mTime;
        private TextView mWork;
        private TextView mLocation;
        private TextView mCount;
        private TextView mType;
        private TextView mButton;
        /**
         * The views are looked up once per holder so that binding only sets values. mButton is
         * typed as TextView, which is enough for setText, setVisibility and a click listener.
         */
        public DetectingDriverViewHolder(@NonNull View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.detecting_driver_time);
            mWork = itemView.findViewById(R.id.detecting_driver_work);
            mLocation = itemView.findViewById(R.id.detecting_driver_location);
            mType = itemView.findViewById(R.id.detecting_driver_type);
            mCount = itemView.findViewById(R.id.detecting_driver_count);
            mButton = itemView.findViewById(R.id.detecting_driver_button);
        }
    }

}
