/*
 * Caches the single type label of a detection-type row so an adapter can set its text on each
 * bind.
 */
package com.example.zloils.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;

import org.jetbrains.annotations.NotNull;

public class DetectionTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView mTypeTv;

    public DetectionTypeViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        mTypeTv=itemView.findViewById(R.id.type_tv);
    }
}
