/*
 * Lists StationInformaticaListBean entries by their getBusiness text and opens
 * StationDetailsActivity when a row is tapped. The entry's id and getTypes value are passed as the
 * extras "oils_data_id" and "oils_data_type". addData stores the caller's list by reference and
 * redraws. The row count is zero until addData is called.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.bean.StationInformaticaListBean;
import com.example.zloils.ui.activity.driver.StationDetailsActivity;
import com.ivying.utils.ActivityManager;

import java.util.List;

public class StationInformaticAdapter extends RecyclerView.Adapter {

    /**
     * Null until addData runs; getItemCount treats null as an empty list.
     */
    private List<StationInformaticaListBean> mDatalist;
    private Context mContext;

    public StationInformaticAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.station_infotmatic_item_layout, parent, false);
        return new StationInformaticViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StationInformaticViewHolder tholder = (StationInformaticViewHolder) holder;

        // The list is read twice for the same position, once for the text and once for the bean
        // the listener uses.
        tholder.mTv.setText(this.mDatalist.get(position).getBusiness());

        StationInformaticaListBean bean = this.mDatalist.get(position);
        // Replaced on every bind and capturing this position's bean, so a recycled row opens the
        // entry it now shows.
        tholder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StationDetailsActivity.class);
                intent.putExtra("oils_data_id",bean.getId());
                intent.putExtra("oils_data_type",bean.getTypes());
                ActivityManager.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatalist == null ? 0 : mDatalist.size();
    }

    /**
     * Takes the caller's list without copying, so later changes to it show only after another
     * notify.
     */
    public void addData(List<StationInformaticaListBean> mDatalist) {
        this.mDatalist = mDatalist;
        notifyDataSetChanged();
    }

    /**
     * Caches the text view and the tappable container.
     */
    private class StationInformaticViewHolder extends RecyclerView.ViewHolder{
        public TextView mTv;
        public RelativeLayout mLayout;

        public StationInformaticViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.station_item_tv);
            mLayout = itemView.findViewById(R.id.station_item_layout);
        }
    }
}
