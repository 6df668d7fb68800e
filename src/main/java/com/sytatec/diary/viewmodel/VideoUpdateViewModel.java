/*
 * Backing state for a video settings form. Resolution, frame rate, bitrate and format each pair a
 * display string with a click command that posts this view model to its own LiveData event, so an
 * observer can open a chooser and write the picked value back into the field. saveClick posts
 * saveEvent the same way. Title, path and remark are plain text fields that start empty.
 */
package com.sytatec.diary.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.ClickCommand;

public class VideoUpdateViewModel extends BaseViewModel {

    public VideoUpdateViewModel(@NonNull Application application) {
        super(application);
    }

    // 分辨率
    public ClickCommand resolutionCommand = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            // resolutionEvent is declared further down, but the field is read only when call()
            // runs, after construction, so the initializer order does not matter.
            resolutionEvent.postValue(VideoUpdateViewModel.this);
        }
    });

    /**
     * The default is a display string in "width x height" form, such as "640x480", not parsed
     * numbers.
     */
    public ObservableField<String> resolution = new ObservableField<>("640x480");

    public MutableLiveData<VideoUpdateViewModel> resolutionEvent = new MutableLiveData<>();

    /**
     * Posts to the same event as resolutionCommand, so either command opens the same resolution
     * handling.
     */
    public ClickCommand resolutionClick = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            resolutionEvent.postValue(VideoUpdateViewModel.this);
        }
    });

    // 帧率
    public ObservableField<String> frameRate = new ObservableField<>("25");

    public MutableLiveData<VideoUpdateViewModel> frameRateEvent = new MutableLiveData<>();

    public ClickCommand frameRateClick = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            frameRateEvent.postValue(VideoUpdateViewModel.this);
        }
    });

    // 码率
    public ObservableField<String> bitrate = new ObservableField<>("1000kb/s(高清)");

    public MutableLiveData<VideoUpdateViewModel> bitrateEvent = new MutableLiveData<>();

    public ClickCommand bitrateClick = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            bitrateEvent.postValue(VideoUpdateViewModel.this);
        }
    });

    // 格式
    public ObservableField<String> format = new ObservableField<>("mp4");

    public MutableLiveData<VideoUpdateViewModel> formatEvent = new MutableLiveData<>();

    public ClickCommand formatClick = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            formatEvent.postValue(VideoUpdateViewModel.this);
        }
    });

    /**
     * Observers receive the whole view model, so they read title, path, remark and every setting
     * from it at save time.
     */
    public MutableLiveData<VideoUpdateViewModel> saveEvent = new MutableLiveData<>();

    public ClickCommand saveClick = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            saveEvent.postValue(VideoUpdateViewModel.this);
        }
    });

    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> path = new ObservableField<>("");

    public ObservableField<String> remark = new ObservableField<>("");
}
