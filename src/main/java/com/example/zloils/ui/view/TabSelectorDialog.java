/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen and reports which row
 * the user tapped. The constructor sets up the window, then finds the list and close icon, then
 * wires up the adapter and click handlers. Tapping a row passes its position to the caller's
 * OnSlectClick and dismisses the dialog, while the close icon only dismisses it. Touches outside
 * the dialog do not cancel it.
 */
package com.example.zloils.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.ui.adapter.TabDiaglogListAdapter;

import java.util.List;

public class TabSelectorDialog extends Dialog {
    private Context mContext;
    private List<String> mList;
    private RecyclerView mTabDialogList;
    private ImageView mLeftFinish;

    public TabSelectorDialog(@NonNull Context context, List<String> list, OnSlectClick onSlectClick) {
        super(context, R.style.TabDialog);
        mContext = context;
        mList = list;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before initView runs, because findViewById searches this content.
        setContentView(R.layout.tab_selector_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // Caps the width at the shorter screen side, so a 1920x1080 landscape display gives a
        // dialog 1080 pixels wide, the same as in portrait.
        width = width > height ? height : width;
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        initView();
        initData(onSlectClick);

    }

    private void initView() {
        mTabDialogList = (RecyclerView) findViewById(R.id.tab_dialog_list);
        mLeftFinish = (ImageView) findViewById(R.id.tab_dialog_finish);

    }

    private void initData(OnSlectClick onSlectClick) {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mTabDialogList.setLayoutManager(lm);
        TabDiaglogListAdapter adapter = new TabDiaglogListAdapter(mContext, mList);
        mTabDialogList.setAdapter(adapter);
        adapter.setOnItemClickListener(new TabDiaglogListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                // The callback may be null; the dialog still closes either way.
                if (onSlectClick != null) {
                    onSlectClick.onSelect(postion);
                }
                dismiss();
            }
        });
        mLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives the position the adapter reports for the tapped row, and is called before the
     * dialog is dismissed.
     */
    public interface OnSlectClick {
        void onSelect(int positon);
    }
}
