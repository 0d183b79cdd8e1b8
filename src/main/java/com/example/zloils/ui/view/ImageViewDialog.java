/*
 * A centered dialog that shows one image and closes on a touch outside it. The image comes either
 * from a URL loaded with Glide or from a bitmap set directly. Both constructors set up the window
 * the same way, and only the URL constructor calls initData.
 */
package com.example.zloils.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zloils.R;

public class ImageViewDialog extends Dialog {

    private Context context;
    private ImageView mImgView;
    private String mImagUrl;

    public ImageViewDialog(@NonNull Context context, String imgUrl) {
        super(context);
        this.context = context;
        this.mImagUrl = imgUrl;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        initView();
        initData();
    }

    public ImageViewDialog(@NonNull Context context,Bitmap bitmap) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        initView();
        // This path skips initData, so mImagUrl stays null and Glide is never asked to load
        // anything.
        mImgView.setImageBitmap(bitmap);
    }

    private void initView() {
        mImgView = findViewById(R.id.img_dialog);
    }

    private void initData() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_fail);
        // Glide.with(context) ties the request to the lifecycle of the context passed in.
        Glide.with(context).load(mImagUrl).apply(options).into(mImgView);
    }
}
