package com.zalmedor.yangyu.app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.zalmedor.yangyu.app.R;

/**
 * Loads the banner images (full URLs) with Glide, showing the placeholder until (or unless) one loads.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.zhi_bo_32).into(imageView);
    }
}
