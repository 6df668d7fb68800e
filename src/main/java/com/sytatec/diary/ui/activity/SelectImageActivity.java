/*
 * Lets the user pick one picture for a diary, either from a four-column grid of device photos or
 * from a new camera shot, then crops it and hands the result on. ImageTaskThread does the photo
 * loading and bitmap saving away from the UI thread and posts its follow-up back through handler.
 * For a camera shot, the path is openCamera, then onActivityResult with code 2 decodes the shot,
 * then ImageTaskThread saves a copy, then startCrop. Album picks go straight to cropping. The crop
 * result comes back with code 1000; if no crop file exists, the uncropped source is used instead.
 * That image either replaces the matching attachment of the current diary or is stored in
 * AdApplication.mImagePath, and then an event is posted and the activity finishes.
 */
package com.sytatec.diary.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytatec.diary.R;
import com.sytatec.diary.adapter.AddImageAdapter;
import com.sytatec.diary.adapter.SelectImageAdapter;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.BackupSwitch;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.entity.MediaItem;
import com.sytatec.diary.entity.SyncSwitch;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.util.ImageCropUtils;
import com.sytatec.diary.util.MediaUtils;
import com.sytatec.diary.util.PhotoLoader;
import com.sytatec.diary.util.TransparentStatusBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout addImagePrompt;
    private RecyclerView selectedRecycler;
    private RecyclerView albumRecycler;
    private SelectImageAdapter selectedAdapter;
    private AddImageAdapter albumAdapter;
    private PhotoLoader photoLoader;
    /**
     * Paths shown in the horizontal strip. The same list object is given to both adapters, so
     * after any change to it both adapters must be refreshed.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Grid contents. Index 0 always holds an empty placeholder for the camera tile and real photo
     * paths start at index 1, so a grid position is also an index into this list.
     */
    private List<String> albumPaths = new ArrayList<>();
    /**
     * cameraImagePath is the copy written by MediaUtils.saveBitmap after the camera returns. It is
     * the file startCrop crops and the file used when the crop produces nothing.
     */
    private String task, cameraImagePath;
    /**
     * Decoded camera shot passed from onActivityResult to ImageTaskThread. It is assigned before
     * the thread starts, so the thread always sees it.
     */
    private Bitmap cameraBitmap;
    private String cameraOutputPath;
    /**
     * Set to "1" by openCamera and startCrop and to "2" by selectAlbumImage. It stays null until
     * one of them runs.
     */
    private String imageSource;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Read from the launching intent. "1" selects the branch that edits
     * AdApplication.mDiaryDetailBean. Any other value, including null when the extra is absent,
     * stores the path in AdApplication instead.
     */
    private String type = "";
    /**
     * Crop output folder on external storage. Each crop attempt writes a new file in it named with
     * the current time in milliseconds plus .jpg.
     */
    private String cropDir = Environment.getExternalStorageDirectory().getPath() + "/QiheDiary/crop/";
    private File cropFile;
    /**
     * Where the crop tool writes its output. onActivityResult turns it back into a path to test
     * whether a crop file was really produced.
     */
    private Uri cropUri;
    /**
     * Album file picked last. The no-crop fallback uses it when imageSource is "2".
     */
    private String albumImagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);

        type = getIntent().getStringExtra("type");

        initViews();
        TransparentStatusBar.applyTransparent(getWindow());
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        titleView = findViewById(R.id.title);
        titleView.setOnClickListener(this);
        addImagePrompt = findViewById(R.id.add_image);
        selectedRecycler = findViewById(R.id.select_rv);
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albumRecycler = findViewById(R.id.add_rv);
        albumRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        RelativeLayout selectRl = findViewById(R.id.select_rl);
        // The strip's container starts hidden, and nothing in this class makes it visible again.
        selectRl.setVisibility(View.GONE);

        initData();
    }

    private void initData() {
        selectedAdapter = new SelectImageAdapter(this, selectedPaths);
        selectedRecycler.setAdapter(selectedAdapter);
        selectedAdapter.setOnDeleteListener(new SelectImageAdapter.ImageDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes the first entry equal to the path at that position. Both adapters are
                // refreshed because the grid reads the same selectedPaths list. The add prompt
                // comes back only once the list is empty.
                selectedPaths.remove(selectedPaths.get(position));
                selectedAdapter.notifyDataSetChanged();
                albumAdapter.notifyDataSetChanged();
                if (selectedPaths.size() > 0) {
                    addImagePrompt.setVisibility(View.GONE);
                } else {
                    addImagePrompt.setVisibility(View.VISIBLE);
                }
            }
        });

        // The loader thread is started only after the delete listener is attached, and it is the
        // loader that builds and installs the album grid.
        photoLoader = new PhotoLoader(this);
        // task picks the work ImageTaskThread does: 加载 loads the photo list, 保存 saves the camera
        // bitmap.
        task = "加载";
        new ImageTaskThread().start();
    }

    /**
     * Crops the camera shot saved at cameraImagePath into a new file under cropDir. imageSource = "1"
     * marks the camera source for the no-crop fallback in onActivityResult.
     */
    private void startCrop() {
        imageSource = "1";

        Uri uri = Uri.fromFile(new File(cameraImagePath));
        // Each call picks a new output file, so cropUri always refers to the latest crop attempt.
        cropFile = new File(cropDir + System.currentTimeMillis() + ".jpg");
        cropUri = Uri.fromFile(cropFile);
        Log.e("aaa", "path..." + cameraImagePath);
        Log.e("aaa", "拍照Uri..." + uri);

        // Request code 1000 sends the crop result to the case 1000 branch of onActivityResult.
        ImageCropUtils.cropImage(this, uri, cropUri, 1, 1, 1, 1, 1000);
    }

    /**
     * 加载图片
     */
    private void loadImages() {
        // Only registers the callback. The grid is built later, when PhotoLoader reports its photo
        // list.
        photoLoader.setCallback(new PhotoLoader.PhotoCallback() {
            @Override
            public void onPhotosLoaded(List<String> photos) {
                // Rebuilds the list from scratch on every callback. It clears the list, puts the
                // camera placeholder at index 0, then keeps only non-empty files for which
                // MediaUtils.getMediaType returns 0. Example: photos [a, b, c], where a has 0
                // bytes and c has media type 1, gives ["", b].
                albumPaths.clear();
                albumPaths.add(0, "");
                for (int i = 0; i < photos.size(); i++) {
                    if (new File(photos.get(i)).length() != 0) {
                        if (MediaUtils.getMediaType(photos.get(i)) == 0) {
                            albumPaths.add(photos.get(i));
                        }
                    }
                }

                // A new adapter is made on every load, so the grid always matches the rebuilt
                // albumPaths.
                albumAdapter = new AddImageAdapter(SelectImageActivity.this, albumPaths, selectedPaths);
                albumRecycler.setAdapter(albumAdapter);
                albumAdapter.setOnImageClickListener(new AddImageAdapter.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position) {
                        // Position 0 is the camera placeholder. From API 23 the camera runtime
                        // permission is checked; if it is denied, it is requested with code 1, and
                        // the answer arrives in onRequestPermissionsResult.
                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission = ContextCompat.checkSelfPermission(SelectImageActivity.this, Manifest.permission.CAMERA);
                                if (permission == PackageManager.PERMISSION_DENIED) {
                                    ActivityCompat.requestPermissions(SelectImageActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                                } else {
                                    openCamera();
                                }
                            } else {
                                openCamera();
                            }
                        } else {
                            // Any other position indexes albumPaths directly, because the
                            // placeholder sits at index 0.
                            selectAlbumImage(position);
                        }
                    }
                });
            }
        });
    }

    //相册选取
    private void selectAlbumImage(int position) {
        // imageSource = "2" marks the album source, and albumImagePath keeps the original path for the no-crop fallback.
        imageSource = "2";
        albumImagePath = albumPaths.get(position);
        Uri uri = Uri.fromFile(new File(albumImagePath));
        Log.e("aaa", "path..." + albumImagePath);
        Log.e("aaa", "相册Uri..." + uri);
        cropFile = new File(cropDir + System.currentTimeMillis() + ".jpg");
        cropUri = Uri.fromFile(cropFile);

        // The original file is resolved through ImageCropUtils.getPath and parsed again as a Uri.
        // From API 24 it is wrapped as a content Uri under the app's FileProvider authority; older
        // versions pass the parsed path Uri unchanged.
        Uri outputUri = Uri.fromFile(new File(albumImagePath));
        String outputPath = ImageCropUtils.getPath(this, outputUri);
        Uri pathUri = Uri.parse(outputPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pathUri = FileProvider.getUriForFile(this, "com.sytatec.diary.fileprovider", new File(pathUri.getPath()));
        }

        // The crop output still goes to the file Uri in cropUri, and request code 1000 sends the
        // result to onActivityResult.
        ImageCropUtils.cropImage(this, pathUri, cropUri, 1, 1, 1, 1, 1000);
    }

    //开起相机
    private void openCamera() {
        // Marks the camera as the source before any result comes back.
        imageSource = "1";

        //判断内存卡是否可用，可用的话就进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // onActivityResult reads cameraOutputPath back to decode the photo once the camera returns.
            cameraOutputPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraOutputPath)));
            // Request code 2 sends the camera result to onActivityResult. If the card is not
            // mounted, only a toast is shown.
            startActivityForResult(intent, 2);
        } else {
            Toast.makeText(this, "sdcard不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the camera permission request made from the grid's first tile.
        if (requestCode == 1) {
            // Any value but PERMISSION_DENIED opens the camera. An interrupted request gives no
            // result and counts as denied.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                openCamera();
            } else {
                Toast.makeText(this, "请先打开权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed shot leaves no decodable file. decodeFile then returns null and
        // nothing more happens.
        if (requestCode == 2) {
            //拍照返回
            Log.e("aaa", "返回了");
            cameraBitmap = BitmapFactory.decodeFile(cameraOutputPath);
            if (cameraBitmap != null) {
                task = "保存";
                // Saving the bitmap runs on ImageTaskThread, and its posted step then calls
                // startCrop on the UI thread.
                new ImageTaskThread().start();
            }
        }
        // This switch runs after the camera check as well, but it only handles code 1000, so code
        // 2 passes through untouched.
        switch (requestCode) {
            case 1000:
                //判断文件是否存在
                String path = ImageCropUtils.getPath(this, cropUri);
                Log.e("aaa", "裁剪..." + path);
                File croppedFile = new File(path);
                if (croppedFile.isFile() && croppedFile.exists()) {
                    Log.e("aaa", "裁剪..." + path);
                    //通知相册更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    // Editing an existing diary: a new DiaryDetail copies the title, content,
                    // date, weather and mood of AdApplication.mDiaryDetailBean.
                    if ("1".equals(type)) {
                        DiaryDetail diaryDetail = new DiaryDetail();
                        diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                        diaryDetail.setContent(AdApplication.mDiaryDetailBean.getContent());
                        diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                        diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                        diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());

                        // Each attachment whose duration equals AdApplication.mTimeMillisImage is
                        // replaced by a new MediaItem built from its path, its duration and the
                        // cropped path; the others are kept in order. Example: durations [5, 9]
                        // with mTimeMillisImage 9 keep the first item and rebuild the second. With
                        // no attachments, setAttachments is never called.
                        List<MediaItem> items = AdApplication.mDiaryDetailBean.getAttachments();
                        List<MediaItem> itemList = new ArrayList<>();
                        if (items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                MediaItem item = items.get(i);
                                String type = item.getPath();
                                long time = item.getDuration();
                                if (AdApplication.mTimeMillisImage == time) {
                                    MediaItem mediaItem = new MediaItem();
                                    mediaItem.setPath(type);
                                    mediaItem.setType(path);
                                    mediaItem.setDuration(time);
                                    itemList.add(mediaItem);
                                } else {
                                    itemList.add(item);
                                }
                            }
                            diaryDetail.setAttachments(itemList);
                        }

                        // The rebuilt copy is inserted and the old bean removed. Then a SyncSwitch
                        // with enabled true is posted on the default EventBus and the screen
                        // closes.
                        DiaryDetailManager.getInstance(this).insert(diaryDetail);

                        DiaryDetailManager.getInstance(this).remove(AdApplication.mDiaryDetailBean);

                        SyncSwitch syncSwitch = new SyncSwitch();
                        syncSwitch.setEnabled(true);
                        EventBus.getDefault().post(syncSwitch);

                        finish();
                    } else {
                        // Not editing: the cropped path is left in AdApplication.mImagePath, and a
                        // BackupSwitch with enabled true is posted before closing.
                        AdApplication.mImagePath = path;

                        BackupSwitch backupSwitch = new BackupSwitch();
                        backupSwitch.setEnabled(true);
                        EventBus.getDefault().post(backupSwitch);

                        finish();
                    }
                } else {
                    Log.e("aaa", "没有裁剪..." + imageSource);
                    // imageSource records where the uncropped image came from: "1" is the camera (saved
                    // at cameraImagePath), "2" is the album (albumImagePath). With any other value nothing is saved and the
                    // activity stays open.
                    if ("1".equals(imageSource)) {
                        Log.e("aaa", "拍照没有裁剪..." + cameraImagePath);

                        // The same edit steps as the cropped case, but with the saved camera copy
                        // in cameraImagePath as the new attachment path.
                        if ("1".equals(type)) {
                            DiaryDetail diaryDetail = new DiaryDetail();
                            diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                            diaryDetail.setContent(AdApplication.mDiaryDetailBean.getContent());
                            diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                            diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                            diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());

                            List<MediaItem> items = AdApplication.mDiaryDetailBean.getAttachments();
                            List<MediaItem> itemList = new ArrayList<>();
                            if (items.size() > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    MediaItem item = items.get(i);
                                    String type = item.getPath();
                                    long time = item.getDuration();
                                    if (AdApplication.mTimeMillisImage == time) {
                                        MediaItem mediaItem = new MediaItem();
                                        mediaItem.setPath(type);
                                        mediaItem.setType(cameraImagePath);
                                        mediaItem.setDuration(time);
                                        itemList.add(mediaItem);
                                    } else {
                                        itemList.add(item);
                                    }
                                }
                                diaryDetail.setAttachments(itemList);
                            }

                            DiaryDetailManager.getInstance(this).insert(diaryDetail);

                            DiaryDetailManager.getInstance(this).remove(AdApplication.mDiaryDetailBean);

                            SyncSwitch syncSwitch = new SyncSwitch();
                            syncSwitch.setEnabled(true);
                            EventBus.getDefault().post(syncSwitch);
                            finish();
                        } else {
                            // Not editing: the saved camera copy goes to AdApplication.mImagePath,
                            // followed by the same BackupSwitch event.
                            AdApplication.mImagePath = cameraImagePath;

                            BackupSwitch backupSwitch = new BackupSwitch();
                            backupSwitch.setEnabled(true);
                            EventBus.getDefault().post(backupSwitch);

                            finish();
                        }
                    } else if ("2".equals(imageSource)) {
                        Log.e("aaa", "相册没有裁剪..." + albumImagePath);

                        // The same edit steps again, using the original album path instead of a
                        // cropped file.
                        if ("1".equals(type)) {
                            DiaryDetail diaryDetail = new DiaryDetail();
                            diaryDetail.setTitle(AdApplication.mDiaryDetailBean.getTitle());
                            diaryDetail.setContent(AdApplication.mDiaryDetailBean.getContent());
                            diaryDetail.setDate(AdApplication.mDiaryDetailBean.getDate());
                            diaryDetail.setWeather(AdApplication.mDiaryDetailBean.getWeather());
                            diaryDetail.setMood(AdApplication.mDiaryDetailBean.getMood());

                            List<MediaItem> items = AdApplication.mDiaryDetailBean.getAttachments();
                            List<MediaItem> itemList = new ArrayList<>();
                            if (items.size() > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    MediaItem item = items.get(i);
                                    String type = item.getPath();
                                    long time = item.getDuration();
                                    if (AdApplication.mTimeMillisImage == time) {
                                        MediaItem mediaItem = new MediaItem();
                                        mediaItem.setPath(type);
                                        mediaItem.setType(albumImagePath);
                                        mediaItem.setDuration(time);
                                        itemList.add(mediaItem);
                                    } else {
                                        itemList.add(item);
                                    }
                                }
                                diaryDetail.setAttachments(itemList);
                            }

                            DiaryDetailManager.getInstance(this).insert(diaryDetail);

                            DiaryDetailManager.getInstance(this).remove(AdApplication.mDiaryDetailBean);

                            SyncSwitch syncSwitch = new SyncSwitch();
                            syncSwitch.setEnabled(true);
                            EventBus.getDefault().post(syncSwitch);
                            finish();
                        } else {
                            // Not editing: the original album path is stored for the caller,
                            // followed by the BackupSwitch event.
                            AdApplication.mImagePath = albumImagePath;

                            BackupSwitch backupSwitch = new BackupSwitch();
                            backupSwitch.setEnabled(true);
                            EventBus.getDefault().post(backupSwitch);

                            finish();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a case. The title view is also registered here, but a click on
        // it matches no case and does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs the step named by task off the UI thread, then posts back. For 加载 the posted runnable
     * matches no case, so only 保存 continues to startCrop on the UI thread.
     */
    class ImageTaskThread extends Thread {
        @Override
        public void run() {
            // task is read here when the thread runs and read again in the posted runnable. It is
            // written on the UI thread just before each thread starts.
            switch (task) {
                case "加载":
                    loadImages();
                    break;
                case "保存":
                    // The returned path becomes cameraImagePath, which startCrop reads once the
                    // posted runnable runs.
                    cameraImagePath = MediaUtils.saveBitmap(SelectImageActivity.this, cameraBitmap);
                    break;
            }

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    switch (task) {
                        case "保存":
                            startCrop();
                            break;
                    }
                }
            };

            // Posting to handler moves the follow-up onto the UI thread, after the work above has
            // finished.
            handler.post(runnable);
        }
    }
}
