/*
 * Shows a list of selectable detection-type chips for DetectionActivity. The source string picks
 * which item layout to inflate. Tapping a chip flips its SelectListBean selection flag and
 * restyles it to match. When the chip's name equals one of five fixed labels, the matching
 * OnShowListener method is called with the new selection state. Unlike the other adapters, the
 * list is passed in at construction and is never null-checked.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.SelectListBean;
import com.example.zloils.ui.activity.government.DetectionActivity;
import com.example.zloils.ui.viewholder.DetectionTypeViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DetectionTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SelectListBean> mData;
    private OnShowListener onShowListener;
    private String mSource;
    /**
     * Both the list and source must be non-null: getItemCount calls mData.size() and
     * onCreateViewHolder calls mSource.equals without a guard.
     */
    public DetectionTypeAdapter(DetectionActivity detectionActivity, List<SelectListBean> selectListBeans, String source){
       mContext = detectionActivity;
       mData = selectListBeans;
       mSource = source;
    }
    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // "two" selects detection_type_two_item_layout and any other value selects the default
        // layout. Both layouts feed the same DetectionTypeViewHolder, so both must contain the
        // view that holder looks up.
        if (mSource.equals("two")){
            View convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.detection_type_two_item_layout, parent, false);
            DetectionTypeViewHolder detectionTypeViewHolder = new DetectionTypeViewHolder(convertView);
            return detectionTypeViewHolder;
        } else {
            View convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.detection_type_item_layout, parent, false);
            DetectionTypeViewHolder detectionTypeViewHolder = new DetectionTypeViewHolder(convertView);
            return detectionTypeViewHolder;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        DetectionTypeViewHolder detectionTypeViewHolder = (DetectionTypeViewHolder) holder;
        SelectListBean selectListBean = mData.get(position);
        detectionTypeViewHolder.mTypeTv.setText(selectListBean.getName());
        detectionTypeViewHolder.mTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection state lives in the SelectListBean itself, so it persists in mData
                // after the click. Each tap flips it and restyles the chip: blue background with
                // white text when selected, gray with black_33 when not.
                if (!selectListBean.isSelecet()){
                    selectListBean.setSelecet(true);
                    detectionTypeViewHolder.mTypeTv.setBackground(mContext.getResources().getDrawable( R.drawable.button_bg_blue));
                    detectionTypeViewHolder.mTypeTv.setTextColor(mContext.getResources().getColor( R.color.white));
                }else {
                    selectListBean.setSelecet(false);
                    detectionTypeViewHolder.mTypeTv.setBackground(mContext.getResources().getDrawable( R.drawable.button_bg_gray));
                    detectionTypeViewHolder.mTypeTv.setTextColor(mContext.getResources().getColor(R.color.black_33));
                }
                // Names are compared by exact string equality, so a label that differs by even one
                // character never reaches the listener. At most one of the five checks can match a
                // given name.
                if("汽油检测".equals(selectListBean.getName())){
                    // The listener is optional. Without it the chip still toggles and restyles,
                    // and the change is only stored in the bean.
                    if(onShowListener != null){
                        onShowListener.onOilsShow(selectListBean.isSelecet());
                    }
                }
                if("柴油检测".equals(selectListBean.getName())){
                    if(onShowListener != null){
                        onShowListener.onDieselShow(selectListBean.isSelecet());
                    }
                }
                if ("车用尿素检测".equals(selectListBean.getName())){
                    if(onShowListener != null){
                        onShowListener.onUreaShow(selectListBean.isSelecet());
                    }
                }
                if ("添加检测剂".equals(selectListBean.getName())){
                    if(onShowListener != null){
                        onShowListener.onAdditveShow(selectListBean.isSelecet());
                    }
                }
                if ("乙醇汽油".equals(selectListBean.getName())){
                    if(onShowListener != null){
                        onShowListener.onGasoholShow(selectListBean.isSelecet());
                    }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The listener is read at click time, not at bind time, so it can be set or replaced after
     * rows are already bound.
     */
    public void setOnShowListener(OnShowListener onShowListener){
        this.onShowListener = onShowListener;
    }

    /**
     * Each method receives the new selection state of its type, true right after the chip is
     * selected and false right after it is cleared.
     */
    public interface OnShowListener{
        /**
         * 是否选中汽油检测
         */
        void onOilsShow(boolean isShow);

        /**
         * 柴油
         * @param isShow
         */
        void onDieselShow(boolean isShow);

        /**
         * 车用尿素
         * @param isShow
         */
        void onUreaShow(boolean isShow);

        /**
         * 添加剂
         */
        void onAdditveShow(boolean isShow);

        /**
         * 乙醇
         * @param isShow
         */
        void onGasoholShow(boolean isShow);

    }
}
