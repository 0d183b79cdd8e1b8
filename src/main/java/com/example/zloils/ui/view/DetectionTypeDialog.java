/*
 * A centered dialog, not dismissed by a touch outside it, that asks which kind of detection order
 * to add and opens the matching screen. The checked radio button's text is stored on each change
 * and compared on confirm against three fixed labels. Each match starts its activity with the id,
 * the start and end time and the number passed to the constructor, then closes the dialog. With no
 * match, a toast asks for a choice and the dialog stays open.
 */
package com.example.zloils.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.zloils.R;
import com.example.zloils.ui.activity.AddDetectionFdlActivity;
import com.example.zloils.ui.activity.government.AddDetectionActivity;
import com.example.zloils.ui.activity.government.DetectionActivity;
import com.ivying.utils.ActivityManager;
import com.luck.picture.lib.tools.ToastUtils;

public class DetectionTypeDialog extends Dialog {
    private Context mContext;
    private String id;
    private String startTime;
    private String endTime;
    private String number;
    private TextView mSure;
    private TextView mClose;
    /**
     * Holds the checked button's label; it starts empty, so confirming before any choice falls
     * through to the toast branch.
     */
    private String mSelect = "";
    private RadioGroup mGroup;

    public DetectionTypeDialog(@NonNull Context context, String id,String startTime,String endTime,String number) {
        super(context);
        mContext = context;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.number =number ;
        // The no-title feature is requested before setContentView, because the platform only
        // accepts window features requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detection_type_dialog_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);// 设置是否点击外围解散

        initView();
        initData();
    }

    private void initView() {
        mSure = findViewById(R.id.dialog_sure);
        mClose = findViewById(R.id.dialog_close);
        mGroup = findViewById(R.id.dialog_radio_group);
    }

    private void initData() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is resolved within this dialog's layout, and the button's visible
                // text, not its id, is what the confirm handler compares.
                RadioButton oilBtn = findViewById(checkedId);
                mSelect = oilBtn.getText().toString();
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching uses the labels' exact text, so these strings must equal the button
                // texts in the layout.
                if ("机动车油品".equals(mSelect)) {
                    Intent intent = new Intent(mContext, AddDetectionActivity.class);
                    intent.putExtra("test_start_time",startTime);
                    intent.putExtra("test_end_time",endTime);
                    intent.putExtra("test_id",id);
                    intent.putExtra("test_number",number);
                    ActivityManager.startActivity(intent);
                    dismiss();
                } else if ("非道路机械油品".equals(mSelect)) {
                    Intent intent = new Intent(mContext, AddDetectionFdlActivity.class);
                    intent.putExtra("test_start_time",startTime);
                    intent.putExtra("test_end_time",endTime);
                    intent.putExtra("test_id",id);
                    intent.putExtra("test_number",number);
                    ActivityManager.startActivity(intent);
                    dismiss();
                }else if("油站油品".equals(mSelect)){
                    // Only this branch adds the oils_detection_source extra; the other two pass
                    // just the four order values.
                    Intent intent = new Intent(mContext, DetectionActivity.class);
                    intent.putExtra("oils_detection_source","oils_driver_source");
                    intent.putExtra("test_start_time",startTime);
                    intent.putExtra("test_end_time",endTime);
                    intent.putExtra("test_id",id);
                    intent.putExtra("test_number",number);
                    ActivityManager.startActivity(intent);
                    dismiss();
                }else {
                    ToastUtils.s(getContext(), "请选择新增检测订单类型~");
                }
            }
        });

        // Closing dismisses the dialog without starting anything.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
