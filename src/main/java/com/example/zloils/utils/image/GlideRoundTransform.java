package com.example.zloils.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    private float radius = 10f;

    public GlideRoundTransform(Context context) {
        this(context, 10);
    }

    public GlideRoundTransform(Context context, int dp) {
        radius = dp2px(context, dp);
    }

    // Сначала обрезка по центру, затем скругление углов
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Crop first so the rounded rect matches the output size and the radius is in output
        // pixels.
        Bitmap crop = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, crop);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded rect stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //Shader.TileMode — три варианта.
        //CLAMP: x и y рисуются аналогично ближайшим пикселям
        //REPEAT: x и y повторить исходную картинку
        //MIRROR: x и y повторить исходную картинку то же, что и REPEAT, только последнее использование изображения инвертируется в каждом повторении.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Create draw area
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The rect equals the bitmap bounds, so the shader never samples outside the source and
        // the tile mode has no visible effect.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    // Идентификатор с учётом радиуса
    public String getId() {
        // Example: 10 dp at density 3.0 gives radius 30 and the id
        // "com.example.zloils.utils.image.GlideRoundTransform30".
        return getClass().getName() + Math.round(radius);
    }

    /**
     * The cast truncates toward zero: 3 dp at density 1.5 is 4.5 and is returned as 4.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    // Ключ кеша учитывает радиус, как и getId
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }
}
