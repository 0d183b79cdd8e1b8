/*
 * Shows the strings given to the constructor as tappable text rows. A tap darkens that row's text
 * and reports its index to the listener set through setOnItemClickListener. With no listener set,
 * a tap does nothing and the color stays as it is.
 */
package com.example.zloils.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TabDiaglogListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mList;

    public TabDiaglogListAdapter(Context context, List<String> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_dialog_item, parent, false);
        return new TabListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        TabListHolder tabHolder = (TabListHolder) holder;

        tabHolder.mTv.setText(mList.get(index));
        // Each bind resets the color to black_33, so a row darkened by an earlier tap returns to
        // normal once it is rebound. The darker color is not remembered per position.
        tabHolder.mTv.setTextColor(mContext.getResources().getColor(R.color.black_33));
        tabHolder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The color changes only when a listener is present, so the highlight and the
                // callback always happen together.
                if (onItemClickListener != null) {
                    tabHolder.mTv.setTextColor(mContext.getResources().getColor(R.color.black));
                    // Reports the index this row had when it was bound.
                    onItemClickListener.onClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null?0:mList.size();
    }

    /**
     * Callback that receives the tapped row's index.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called, and it may be set back to null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the single text view of a row.
     */
    class TabListHolder extends RecyclerView.ViewHolder{
        private TextView mTv;
        public TabListHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tab_dialog_tv);
        }
    }
}
