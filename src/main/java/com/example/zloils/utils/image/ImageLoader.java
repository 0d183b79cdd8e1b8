/*
 * Glide.get forces Glide's singleton to be created now instead of on the first image load.
 */
package com.example.zloils.utils.image;

import android.app.Application;

import com.bumptech.glide.Glide;

/**
 * 图片加载初始化
 */
public class ImageLoader {

    public static void init(Application application) {
        Glide.get(application);
    }
}
