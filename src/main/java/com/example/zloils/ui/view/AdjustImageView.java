/*
 * Sizes an image view so its height follows the drawable's aspect ratio: the width is taken from
 * the width measure spec and the height is that width times the drawable's intrinsic height over
 * its intrinsic width, rounded up. With no drawable set, it measures as a plain image view.
 */
package com.example.zloils.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @Describe: 根据图片资源设置ImageView的宽高
 */
public class AdjustImageView extends AppCompatImageView {

    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The measure mode is ignored and only the size of the width spec is used. For example, a
     * width of 200 with a 100×50 drawable gives ceil(200 × 50 / 100) = 100 as the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取该View设置的图片
        Drawable drawable = getDrawable();
        //如果不为空情况下
        if (drawable != null) {
            //获取该View宽的测量模式下的尺寸大小
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            //按图片宽高比计算高度，Math.ceil()向上取整
            setMeasuredDimension(width, (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));
        } else {//若该View无设置图片
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
