/*
 * Lists the diary entries that findByType returns for the "type" intent extra, and opens
 * DiaryDetailActivity for a tapped row. The activity registers on the default EventBus when its
 * layout id is requested and unregisters in onDestroy. In between, an enabled LockSwitch closes
 * the list; DiaryDetailActivity posts one after a delete.
 */
package com.sytatec.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.diary.R;
import com.sytatec.diary.adapter.RLVDiaryListAdapter;
import com.sytatec.diary.databinding.DiaryListBinding;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiaryListActivity extends BaseActivity<DiaryListBinding, VipViewModel> {
    private RLVDiaryListAdapter adapter;
    /**
     * Replaced in initData by the manager's result. The click handler reads rows by adapter
     * position from this same list.
     */
    private List<DiaryDetail> diaries = new ArrayList<>();
    private String type;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Registration happens here, before initData runs. onDestroy undoes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_diary_list;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();

        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        Intent listIntent = getIntent();
        type = listIntent.getStringExtra("type");
        // type may be null when the extra is missing; it is passed to findByType unchanged.
        diaries = DiaryDetailManager.getInstance(DiaryListActivity.this).findByType(type);
        binding.rlvDiary.setLayoutManager(new LinearLayoutManager(DiaryListActivity.this));
        adapter = new RLVDiaryListAdapter(DiaryListActivity.this, diaries);
        binding.rlvDiary.setAdapter(adapter);

        adapter.setOnDiaryListClickListener(new RLVDiaryListAdapter.DiaryClickListener() {
            @Override
            public void onItemClick(int position) {
                // The entry's getWeather value is what DiaryDetailActivity receives as its "timer"
                // key for findByTimer.
                String timer = diaries.get(position).getWeather();
                Intent intent = new Intent(DiaryListActivity.this, DiaryDetailActivity.class);
                intent.putExtra("timer", timer);
                DiaryListActivity.this.startActivity(intent);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread. DiaryDetailActivity
     * posts from a dialog click, which runs on the main thread.
     */
    @Subscribe
    public void upData(LockSwitch lockSwitch) {
        if (lockSwitch == null) {
            return;
        }

        // A LockSwitch that is not enabled leaves the list open.
        if (lockSwitch.getEnabled()) {
            finish();
        }
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void verteAdSuceess() {

    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further LockSwitch deliveries to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
