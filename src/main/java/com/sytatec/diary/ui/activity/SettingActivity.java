/*
 * Settings screen with two tap handlers: iv_back finishes the activity, and tv_check_update asks
 * UpdateChecker for a check.
 */
package com.sytatec.diary.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sytatec.diary.R;
import com.sytatec.diary.util.UpdateChecker;

/**
 * The settings screen the mine tab opens: a way back and the manual update check.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing disables the view, so each tap starts another check.
                UpdateChecker.checkUpdate(SettingActivity.this, true);
            }
        });
    }
}
