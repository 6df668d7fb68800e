/*
 * Full-screen picture viewer. On creation it reads the "path" string extra and has Glide load it
 * into iv_image; tapping iv_back finishes the activity.
 */
package com.sytatec.diary.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sytatec.diary.R;

/**
 * Shows the picture at the "path" extra full screen; the back mark closes it.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        String path = getIntent().getStringExtra("path");
        ImageView ivImage = findViewById(R.id.iv_image);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request ends when
        // the activity is destroyed.
        Glide.with(this).load(path).into(ivImage);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
