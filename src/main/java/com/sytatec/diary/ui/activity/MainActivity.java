/*
 * Runs the diary app's main screen. It builds a three-tab bottom bar that drives a ViewPager of
 * fragments, asks for storage, audio and camera permissions, and creates the diary folders on
 * external storage. It also shows a bottom dialog where the user picks one of eight diary types
 * before AddDiaryActivity opens. initData runs the startup steps in order: permission check,
 * folder creation, tab setup, clearing the "updateApp" flag on LiveDataBus, then an update check.
 * The chosen type is shared through the static AdApplication.mDiaryType. The permission result
 * either retries folder creation or sends the user to system settings, and leaving the screen
 * takes two back presses within two seconds.
 */
package com.sytatec.diary.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.diary.R;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.databinding.MainActivityBinding;
import com.sytatec.diary.ui.fragment.HomeFragment;
import com.sytatec.diary.ui.fragment.MineFragment;
import com.sytatec.diary.ui.fragment.VipFragment;
import com.sytatec.diary.util.LunarDate;
import com.sytatec.diary.util.UpdateChecker;
import com.sytatec.diary.viewmodel.MainViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Ties the screen to its generated data binding class and MainViewModel through BaseActivity,
 * which supplies the binding field used throughout.
 */
public class MainActivity extends BaseActivity<MainActivityBinding, MainViewModel> {
    /**
     * 底部标签图标
     */
    private int[] tabIcons = {
            R.drawable.sel_main_home,R.drawable.shape_word_bg9,R.drawable.sel_main_mine};


    /**
     * Held in its own field and also placed in the fragments array, so both refer to the same
     * instance.
     */
    private MineFragment mineFragment=new MineFragment();

    /**
     * Order must match tabIcons: initData takes tabIcons[i] for fragment i, so both arrays need
     * the same length (three here) or the tab loop goes out of bounds.
     */
    private Fragment[] fragments = {
            new HomeFragment(),new VipFragment(),mineFragment};

    //是否还需检查运行时权限

    private boolean needPermissionCheck=true;





    @Override
    public int initContentView(Bundle savedInstanceState) {
        // BaseActivity inflates this layout and binds it to the binding field that initData uses.
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        // The parent setup runs first so that binding is ready before the tabs and pager are
        // wired.
        super.initData();
        // Permissions are requested before the folders are made. On a first run, mkdirs may not
        // succeed until access is granted, which is why onRequestPermissionsResult calls
        // createDiaryFolders again.
        checkMyPermission();
        createDiaryFolders();
        // One tab per fragment, each with a custom view. The view is inflated with attachToRoot
        // false because addTab attaches it to the tab.
        for (int i = 0; i < fragments.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            View itemView = getLayoutInflater().inflate(R.layout.item_layout_main_tab, binding.tabLayout, false);
            tab.setCustomView(itemView);
            ImageView imageView = itemView.findViewById(R.id.iv_tab_icon);
            imageView.setImageResource(tabIcons[i]);
            binding.tabLayout.addTab(tab);
        }
        // With three pages, a limit of 2 keeps both off-screen pages alive, so switching tabs
        // never destroys a fragment's view.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // The two listeners sync the two views: paging moves the tab indicator, and picking a tab
        // moves the pager.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page with no smooth scroll. This replaces
                // the default behaviour of ViewPagerOnTabSelectedListener.
                binding.viewPager.setCurrentItem(tab.getPosition(), false);
            }
        });

        // postValue delivers false to "updateApp" observers later on the main thread, before the
        // update check begins.
        LiveDataBus.get().with("updateApp", Boolean.class).postValue(false);
        UpdateChecker.checkUpdate(this,false);

        // The add button clears the shared diary type first, so a type picked in an earlier dialog
        // does not carry over when this one is cancelled or reopened.
        binding.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                加日记
                AdApplication.mDiaryType="";
                showDiaryTypeDialog();

            }
        });



    }


    /**
     * Builds a LunarDate from the current time and returns its string form, logging it under the
     * "aaa" tag.
     */
    public String getYinLi(){
        Calendar calendar = Calendar.getInstance();
        LunarDate lunar=new LunarDate(calendar);
       String lunarDateStr= lunar.toString();
        Log.e("aaa",lunarDateStr);
          return  lunarDateStr;
    }


    /**
     * Returns the weekday name of the first day of the current month. Example: on 15 March the
     * calendar moves to 15 February, is set to the last day of February, and one day is added,
     * giving 1 March.
     */
    public String getWeek(){
//        获取本月第一天是星期几
        Calendar calendar = Calendar.getInstance();
//获取上个月，因为这个Calendar的对象默认是系统当前时间
        calendar.add(Calendar.MONTH, -1);
//获取上个月最大一天
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
//这个时候日子已经是最后一天了
        Date date = calendar.getTime();
        // 86400000 ms is 24 × 60 × 60 × 1000, one day, which moves from last month's final day to
        // this month's first.
        Long timeL=date.getTime()+86400000L;
        String weekNameB=getWeekNameFromMillis(timeL);
        Log.e("aaa","weekNameFromMillis..."+weekNameB);
        return  weekNameB;
    }






    /**
     * A null or zero input logs an error and returns the empty string. Any other millisecond value
     * is mapped to a Chinese short weekday name.
     */
    public  String getWeekNameFromMillis(Long mill) {
        String weekName = "";
        if(null!=mill&&mill!=0){
           int weekVlaue= getWeekValueFromMillis(mill);
            // Calendar.DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, so case 1 is Sunday and
            // case 2 is Monday. A value outside 1 to 7 would leave the name empty.
            switch (weekVlaue){
                case 1:
                    weekName="周日";
                    break;
                case 2:
                    weekName="周一";
                    break;
                case 3:
                    weekName="周二";
                    break;
                case 4:
                    weekName="周三";
                    break;
                case 5:
                    weekName="周四";
                    break;
                case 6:
                    weekName="周五";
                    break;
                case 7:
                    weekName="周六";
                    break;

            }
        }else{
            Log.e("aaa","时间有错");
        }
        return weekName;
    }

//    获取星期值
    public static int getWeekValueFromMillis(long mill) {
        // Uses the default time zone, so the same instant can fall on a different weekday on a
        // device set to another zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mill);
        return cal.get(Calendar.DAY_OF_WEEK);
    }








    /**
     * Eight rows (rl_1 to rl_8) each pair with a check icon (iv_1 to iv_8). Tapping a row shows
     * only its own icon, enables the confirm button and stores the row's zero-based index as a
     * string in AdApplication.mDiaryType. For example, rl_3 stores "2".
     */
    private void showDiaryTypeDialog() {
        final Dialog dialog=new Dialog(this);
        View view=View.inflate(this,R.layout.word_idcard_dialog,null);
        RelativeLayout rl1=view.findViewById(R.id.rl_1);
        RelativeLayout rl2=view.findViewById(R.id.rl_2);
        RelativeLayout rl3=view.findViewById(R.id.rl_3);
        RelativeLayout rl4=view.findViewById(R.id.rl_4);
        RelativeLayout rl5=view.findViewById(R.id.rl_5);
        RelativeLayout rl6=view.findViewById(R.id.rl_6);
        RelativeLayout rl7=view.findViewById(R.id.rl_7);
        RelativeLayout rl8=view.findViewById(R.id.rl_8);
        final ImageView ivIcon0=view.findViewById(R.id.iv_1);
        final ImageView ivIcon1=view.findViewById(R.id.iv_2);
        final ImageView ivIcon2=view.findViewById(R.id.iv_3);
        final ImageView ivIcon3=view.findViewById(R.id.iv_4);
        final ImageView ivIcon4=view.findViewById(R.id.iv_5);
        final ImageView ivIcon5=view.findViewById(R.id.iv_6);
        final ImageView ivIcon6=view.findViewById(R.id.iv_7);
        final ImageView ivIcon7=view.findViewById(R.id.iv_8);
        TextView tvCancle=view.findViewById(R.id.tv_cancel);
        final TextView tvSure=view.findViewById(R.id.tv_sure);
        // All eight row handlers follow the same pattern and differ only in which icon stays
        // visible and which index is stored.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.VISIBLE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="0";

            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="1";

            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);

                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.VISIBLE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="2";

            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.VISIBLE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="3";

            }
        });rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.VISIBLE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="4";

            }
        });rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.VISIBLE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="5";

            }
        });rl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.VISIBLE);
                ivIcon7.setVisibility(View.GONE);
                AdApplication.mDiaryType="6";

            }
        });rl8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSure.setEnabled(true);
                ivIcon0.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                ivIcon3.setVisibility(View.GONE);
                ivIcon4.setVisibility(View.GONE);
                ivIcon5.setVisibility(View.GONE);
                ivIcon6.setVisibility(View.GONE);
                ivIcon7.setVisibility(View.VISIBLE);
                AdApplication.mDiaryType="7";

            }
        });
        // Cancel only dismisses the dialog. mDiaryType keeps whatever the last tapped row set, or
        // the empty string if no row was tapped.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm does not check mDiaryType itself. Only the row handlers enable this button, and
        // it opens AddDiaryActivity before closing the dialog.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, AddDiaryActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // The content view is set before the window is styled, so the width, gravity and
        // background below apply to this layout.
        dialog.setContentView(view);
        Window window=dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));

        // 设置窗口宽度为充满全屏，高度为包裹内容
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Full width, wrap-content height and bottom gravity make the dialog sit along the bottom
        // edge like a sheet.
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    //    判断并申请运行时权限
    public void checkMyPermission() {
        //Android 6.0申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // After the first pass on API 23 and above, the flag is cleared, so later calls never
            // request again. Below API 23 the block is skipped entirely.
            if (needPermissionCheck) {
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                };

                // If any one of the four permissions is denied, all four are requested together.
                // The code 1024 is matched in onRequestPermissionsResult.
                if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(permissions[2]) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(permissions[3]) == PackageManager.PERMISSION_DENIED
                ) {
                    requestPermissions(permissions, 1024);
                }
            }
            needPermissionCheck = false;
        }


    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        // Any other request code, or any denied permission, falls through to the settings prompt.
        // Only a fully granted 1024 request retries the folder creation.
        if (reqCode == 1024 && allPermissionsGranted(grantResults)) {

            createDiaryFolders();

        } else {
            //弹出对话框
            new android.app.AlertDialog.Builder(MainActivity.this)
                    .setTitle("提示")
                    .setMessage("应用缺少必要的权限！请点击设置按钮先授权")
                    .setCancelable(false)
                    .setPositiveButton("设置", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // First tries to open this app's own details page in system settings.
                            // If starting that intent throws, it falls back to the general
                            // settings screen.
                            try {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Any PERMISSION_DENIED returns false at once. An empty grantResults array returns true,
     * so an empty result counts as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // Returns the false held in flag as soon as a denial is seen, and true only after the
        // whole array has been scanned.
        boolean flag = false;
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                return flag;
            }
        }
        flag = true;
        return flag;
    }


    private void createDiaryFolders() {
        // All five folders sit under /QiheDiary at the root of external storage. mkdirs also creates
        // the missing parent folders.
        String ediaryTextPath = Environment.getExternalStorageDirectory()+"/QiheDiary/text/";
        String ediaryImagePath = Environment.getExternalStorageDirectory()+"/QiheDiary/image/";
        String ediaryCropPath = Environment.getExternalStorageDirectory()+"/QiheDiary/crop/";
        String ediaryAudioPath = Environment.getExternalStorageDirectory()+"/QiheDiary/audio/";
        String ediaryVideoPath = Environment.getExternalStorageDirectory()+"/QiheDiary/video/";

        //        创建文件夹
        File edairyTextFile = new File(ediaryTextPath);
        // Each folder is created only when absent, so calling this from both initData and the
        // permission callback does no repeated work.
        if (!edairyTextFile.exists()) {
            edairyTextFile.mkdirs();// mkdirs创建此抽象路径名指定的目录
        }
        File edairyImageFile = new File(ediaryImagePath);
        if (!edairyImageFile.exists()) {
            edairyImageFile.mkdirs();
        }

        File edairyCropFile = new File(ediaryCropPath);
        if (!edairyCropFile.exists()) {
            edairyCropFile.mkdirs();
        }

        File edairyAudioFile = new File(ediaryAudioPath);
        if (!edairyAudioFile.exists()) {
            edairyAudioFile.mkdirs();// mkdirs创建此抽象路径名指定的目录
        }

        File edairyVideoFile = new File(ediaryVideoPath);
        if (!edairyVideoFile.exists()) {
            edairyVideoFile.mkdirs();// mkdirs创建此抽象路径名指定的目录
            Log.e("aaa","视频文件夹创建成功");
        }else{
            Log.e("aaa","视频文件夹已经创建");
        }
        Log.e("aaa","所有文件夹创建成功");
    }


    @Override
    public boolean isShowBannerAd() {
        // Banner, native and vertical ads are all switched off for this screen through these
        // BaseActivity hooks.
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


    /**
     * These BaseActivity callbacks take no action on this screen.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    /**
     * Serves the pre-built fragments by index. FragmentPagerAdapter calls getItem only when the
     * FragmentManager has no fragment for that position, so after the activity is recreated the
     * restored fragments may be other instances than those in the array or mineFragment.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 ensures the first press
     * always shows the hint.
     */
    private long lastBackPressTime=0l;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. Example: presses at t and t+1500 give a gap of 1500
        // ≤ 2000, so the app exits; a second press at t+2500 shows the hint again and resets the
        // timer.
        if(System.currentTimeMillis()-lastBackPressTime>2000){
            ToastUtils.show("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Only the parent cleanup runs; this screen holds nothing else to release.
        super.onDestroy();


    }
}
