/*
 * Full-screen viewer for one image whose address arrives in the url extra; Picasso loads it into a
 * zoomable PhotoView. A tap on the photo or outside it finishes the activity.
 */
package com.zalmedor.yangyu.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalmedor.yangyu.app.R;
import com.squareup.picasso.Picasso;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends Activity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photoview);

        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);

        // The launching intent must carry extras holding a url string, because getExtras() is used
        // directly with no check.
        String url = getIntent().getExtras().getString("url");


        Picasso.with(this).load(url).into(photoView);


        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {
                finish();
            }

        });


    }
}
