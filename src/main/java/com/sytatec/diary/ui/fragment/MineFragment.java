/*
 * Builds a summary of everything stored: the diary count with a horizontal list of moods, a
 * four-column image grid, a two-column video grid and an audio count, plus links to settings and
 * the audio screen. initData sets each list's adapter and click handler before calling the
 * matching loader, so each loader finds its adapter already set. reloadDiaries reads diaries
 * through FocusModelManager. loadImages, loadVideos and loadAudios each read every DiaryDetail and
 * collect the attachment values of one kind. A LockSwitch event with getEnabled() true reruns all
 * four loaders.
 */
package com.sytatec.diary.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.sytatec.diary.R;
import com.sytatec.diary.entity.DiarySummary;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.adapter.RLVAllDiaryAdapter;
import com.sytatec.diary.adapter.RLVAllImageAdapter;
import com.sytatec.diary.adapter.RLVAllVideoAdapter;
import com.sytatec.diary.databinding.MineFragmentBinding;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.ui.activity.AllAudioActivity;
import com.sytatec.diary.ui.activity.DiaryListActivity;
import com.sytatec.diary.ui.activity.ImageActivity;
import com.sytatec.diary.ui.activity.SettingActivity;
import com.sytatec.diary.ui.activity.VideoPlayActivity;
import com.sytatec.diary.viewmodel.MainViewModel;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment<MineFragmentBinding, MainViewModel> implements SimpleImmersionOwner {
    private RLVAllDiaryAdapter allDiaryAdapter;
    private RLVAllImageAdapter allImageAdapter;
    private RLVAllVideoAdapter allVideoAdapter;

    /**
     * Every stored diary. reloadDiaries clears this list and then replaces it with a fresh load.
     */
    private List<Diary> diaries = new ArrayList<>();
    /**
     * One entry per diary that has a non-empty mood, so a mood shared by several diaries appears
     * that many times until getDistinctTypes filters the list.
     */
    private List<DiarySummary> diaryTypeCounts = new ArrayList<>();
    /**
     * What the mood list shows and what clicks index into. reloadDiaries replaces it with the
     * filtered list and hands that same object to the adapter.
     */
    private List<DiarySummary> distinctTypes = new ArrayList<>();
    /**
     * Image, video and audio values; each loader clears its list first and adds each value only
     * once.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<String> videoPaths = new ArrayList<>();
    private List<String> audioPaths = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs for each new view, while onDestroy unregisters once, so a recreated view must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        // Opens the settings screen with no extras.
        binding.settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        binding.diaryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts on the current, still empty distinctTypes list; reloadDiaries below
        // supplies the filled one.
        allDiaryAdapter = new RLVAllDiaryAdapter(getActivity(), distinctTypes);
        binding.diaryRecyclerView.setAdapter(allDiaryAdapter);
        allDiaryAdapter.setOnAllDiaryClickListener(new RLVAllDiaryAdapter.OnAllDiaryClickListener() {
            @Override
            public void onDiaryClick(int position) {
                // position indexes distinctTypes, and the mood of that entry goes to
                // DiaryListActivity as the "type" extra.
                String type = distinctTypes.get(position).getType();
                Intent intent = new Intent(getActivity(), DiaryListActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        // Runs after the adapter is set, so the null check inside reloadDiaries passes and the
        // loaded moods reach the list.
        reloadDiaries();

        binding.imageRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        allImageAdapter = new RLVAllImageAdapter(getActivity(), imagePaths);
        binding.imageRecyclerView.setAdapter(allImageAdapter);
        allImageAdapter.setOnAllImageClickListener(new RLVAllImageAdapter.OnAllImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // The tapped value from imagePaths goes to ImageActivity as the "path" extra.
                String path = imagePaths.get(position);
                Intent intent = new Intent(getActivity(),ImageActivity.class);
                intent.putExtra("path",path);
                startActivity(intent);
            }
        });
        loadImages();

        binding.videoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        allVideoAdapter = new RLVAllVideoAdapter(getActivity(), videoPaths);
        binding.videoRecyclerView.setAdapter(allVideoAdapter);
        allVideoAdapter.setOnAllVideoClickListener(new RLVAllVideoAdapter.OnAllVideoClickListener() {
            @Override
            public void onVideoClick(int position) {
                String path = videoPaths.get(position);
                // Takes the text after the last dot, so "clip.avi" gives "avi", while a path with
                // no dot gives the whole path. The match below is exact and case-sensitive.
                String extension = path.substring(path.lastIndexOf(".")+1,path.length());
                if(extension.equals("avi")){
                    // An avi file gets a toast telling the user to open it in the phone's gallery
                    // or a folder, instead of opening the player.
                    ToastUtils.show("不支持直接播放哦,请在手机相册或文件夹中打开");
                }else {
                    Intent intent = new Intent(getActivity(),VideoPlayActivity.class);
                    intent.putExtra("path",path);
                    startActivity(intent);
                }
            }
        });
        loadVideos();
        // Audio has no grid; only its count is shown, and audioPaths decides what a tap on the
        // audio view does.
        loadAudios();

        binding.audioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio screen opens only when at least one audio value was found; otherwise a
                // toast reports that there is none.
                if(audioPaths.size()>0){
                    Intent intent = new Intent(getActivity(),AllAudioActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtils.show("暂无日记录音文件");
                }

            }
        });
    }

    /**
     * Clears the lists, reloads all diaries and shows their count. For each diary with a non-empty
     * mood it queries findByType for that mood and records the mood with the result size. For
     * example, moods A, A, B record (A,2), (A,2), (B,1) before deduplication. With no diaries the
     * list is hidden, the count reads 0 and setDiaries is not called.
     */
    private void reloadDiaries() {
        diaries.clear();
        diaryTypeCounts.clear();
        distinctTypes.clear();
        diaries = FocusModelManager.getInstance(getActivity()).loadAll();
        if (diaries.size() > 0) {
            binding.diaryRecyclerView.setVisibility(View.VISIBLE);
            binding.diaryCountText.setText("" + diaries.size());
            for (int i = 0; i < diaries.size(); i++) {
                String type = diaries.get(i).getMood();
                // Null and empty moods are skipped, so those diaries count toward the total but
                // add no mood entry.
                if (!"".equals(type) && !TextUtils.isEmpty(type) && type != null) {
                    List<Diary> typeList = FocusModelManager.getInstance(getActivity()).findByType(type);
                    diaryTypeCounts.add(new DiarySummary(type, typeList.size()));
                }
            }
            if (allDiaryAdapter != null) {
                // Reassigns the field, so the click handler and the adapter both use the filtered
                // list.
                distinctTypes = getDistinctTypes();
                allDiaryAdapter.setDiaries(distinctTypes);
            }
        } else {
            binding.diaryRecyclerView.setVisibility(View.GONE);
            binding.diaryCountText.setText("0");
        }
    }

    /**
     * Returns a new list holding the first occurrence of each DiarySummary, in its original order.
     * contains relies on DiarySummary.equals, so whether two (A,2) entries collapse into one
     * depends on how that class defines equality.
     */
    public List<DiarySummary> getDistinctTypes() {
        List<DiarySummary> distinctTypes = new ArrayList<>();
        for (int i = 0; i < diaryTypeCounts.size(); i++) {
            DiarySummary diaryTypeCount = diaryTypeCounts.get(i);
            if (!distinctTypes.contains(diaryTypeCount)) {
                distinctTypes.add(diaryTypeCount);
            }
        }
        return distinctTypes;
    }

    /**
     * Reads every DiaryDetail and, for each attachment whose getPath() is "image", adds its
     * getType() value unless it is already present, keeping first-seen order. The grid is shown
     * whenever any DiaryDetail exists, even when none has an image; the count then reads 0.
     */
    private void loadImages() {
        imagePaths.clear();
        List<DiaryDetail> list = DiaryDetailManager.getInstance(getActivity()).loadAll();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<MediaItem> attachments = list.get(i).getAttachments();
                if(attachments.size()>0){
                    for(int j=0;j<attachments.size();j++){
                        if("image".equals(attachments.get(j).getPath())){
                            String imagePath = attachments.get(j).getType();
                            if(!imagePaths.contains(imagePath)){
                                imagePaths.add(imagePath);
                            }
                        }
                    }
                }
            }

            binding.imageRecyclerView.setVisibility(View.VISIBLE);
            binding.imageCountText.setText("" + imagePaths.size());
            if (allImageAdapter != null) {
                allImageAdapter.setImages(imagePaths);
            }
        } else {
            binding.imageRecyclerView.setVisibility(View.GONE);
            binding.imageCountText.setText("0");
        }
    }

    /**
     * The same scan as loadImages with "video" as the kind. Two details attaching the same value
     * list it once.
     */
    private void loadVideos() {
        videoPaths.clear();
        List<DiaryDetail> list = DiaryDetailManager.getInstance(getActivity()).loadAll();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<MediaItem> attachments = list.get(i).getAttachments();
                if(attachments.size()>0){
                    for(int j=0;j<attachments.size();j++){
                        if("video".equals(attachments.get(j).getPath())){
                            String videoPath = attachments.get(j).getType();
                            if(!videoPaths.contains(videoPath)){
                                videoPaths.add(videoPath);
                            }
                        }
                    }
                }
            }

            binding.videoRecyclerView.setVisibility(View.VISIBLE);
            binding.videoCountText.setText("" + videoPaths.size());
            if (allVideoAdapter != null) {
                allVideoAdapter.setVideos(videoPaths);
            }
        } else {
            binding.videoRecyclerView.setVisibility(View.GONE);
            binding.videoCountText.setText("0");
        }
    }

    /**
     * The same scan with "audio" as the kind. There is no audio grid, so only the count text and
     * audioPaths change.
     */
    private void loadAudios() {
        audioPaths.clear();
        List<DiaryDetail> list = DiaryDetailManager.getInstance(getActivity()).loadAll();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<MediaItem> attachments = list.get(i).getAttachments();
                if(attachments.size()>0){
                    for(int j=0;j<attachments.size();j++){
                        if("audio".equals(attachments.get(j).getPath())){
                            String audioPath = attachments.get(j).getType();
                            if(!audioPaths.contains(audioPath)){
                                audioPaths.add(audioPath);
                            }
                        }
                    }
                }
            }
            binding.audioCountText.setText("" + audioPaths.size());
        } else {
            binding.audioCountText.setText("0");
        }
    }

    @Subscribe
    public void upData(LockSwitch event) {
        // An enabled LockSwitch refreshes all four sections; a null or disabled event does
        // nothing.
        if (event != null && event.getEnabled()) {
            reloadDiaries();
            loadImages();
            loadVideos();
            loadAudios();
        }
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        super.onLoginResult(isSuccess);
    }

    @Override
    public void onUserInfo(UserModel.DataBean userInfo) {
        super.onUserInfo(userInfo);
    }

    @Override
    public void onVipStateChanged(boolean msg) {
        super.onVipStateChanged(msg);
    }

    @Override
    protected void onPayResult(boolean result) {
        super.onPayResult(result);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
    }

    /**
     * This forward and the ones below keep immersionProxy informed, so it can apply
     * initImmersionBar's dark status-bar text when the page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fixed ad flags for this screen: banner and interstitial return true, and native returns
     * false.
     */
    @Override
    public boolean isShowBannerAd() {
        return true;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowInterstitialAd() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Unregisters from EventBus, pairing with the registration in initContentView, before
     * destroying the immersion proxy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        immersionProxy.onDestroy();
    }

}
