/*
 * Caches the six views of one vehicle-details row, which are five text views and one container
 * layout. They are looked up once from the row view so an adapter can fill them and attach
 * listeners when binding.
 */
package com.example.zloils.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;

import org.jetbrains.annotations.NotNull;

public class GovernmentMainViewHolder extends RecyclerView.ViewHolder {
    public TextView mType;
    public TextView mNumber;
    public TextView mLocation;
    public TextView mResult;
    public LinearLayout mLayout;
    public TextView mButton;

    public GovernmentMainViewHolder(@NonNull @NotNull View view) {
        super(view);
        mType = view.findViewById(R.id.vehicle_details_type);
        mNumber = view.findViewById(R.id.vehicle_details_number);
        mLocation = view.findViewById(R.id.vehicle_details_location);
        mResult = view.findViewById(R.id.vehicle_details_result);
        mLayout = view.findViewById(R.id.vehicle_details_layout);
        // The generic findViewById casts to the field's type, so each id must name a view of that
        // type or the assignment throws ClassCastException.
        mButton = view.findViewById(R.id.vehicle_details_button);
    }
}
