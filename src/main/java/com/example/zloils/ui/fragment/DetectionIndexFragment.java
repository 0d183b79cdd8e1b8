/*
 * Inflates the detection index layout as this fragment's whole view, with no logic or state.
 */
package com.example.zloils.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.zloils.R;

public class DetectionIndexFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container itself.
        return  inflater.inflate(R.layout.fragment_detection_index,container,false);
    }
}
