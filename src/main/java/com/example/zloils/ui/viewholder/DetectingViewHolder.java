/*
 * Holds the four text views of one detection row, found once when the holder is created so binding
 * can set their text without repeating the lookups.
 */
package com.example.zloils.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;

import org.jetbrains.annotations.NotNull;

public class DetectingViewHolder extends RecyclerView.ViewHolder {
    public TextView mDetectingTime;
    public TextView mDetectingNumber;
    public TextView mDetectingName;
    public TextView mDetectingCount;

    public DetectingViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        mDetectingTime = itemView.findViewById(R.id.detecting_time);
        // The layout must contain all four ids; findViewById returns null for any missing one,
        // leaving that field null.
        mDetectingNumber = itemView.findViewById(R.id.decelerate_number);
        mDetectingName = itemView.findViewById(R.id.decelerate_name);
        mDetectingCount = itemView.findViewById(R.id.decelerate_count);
    }
}
