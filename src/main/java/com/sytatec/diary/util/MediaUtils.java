package com.sytatec.diary.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.sytatec.diary.entity.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Media helpers for the app: fixed storage folders, existence checks, listing videos from
 * MediaStore with size and duration, saving a bitmap to the camera folder, and classifying paths
 * as image or video by suffix. getVideoList relies on pathExists and formatDuration to filter and
 * label each row, and on ByteSizeFormatter for sizes.
 */
public class MediaUtils {

    /**
     * Absolute folders under the external storage root, one per media kind.
     */
    public static String textDir = Environment.getExternalStorageDirectory() + "/QiheDiary/text/";
    public static String imageDir = Environment.getExternalStorageDirectory() + "/QiheDiary/image/";
    public static String audioDir = Environment.getExternalStorageDirectory() + "/QiheDiary/audio/";
    public static String videoDir = Environment.getExternalStorageDirectory() + "/QiheDiary/video/";


    /**
     * Plain relative text, not built from the external storage root, so these are not usable as
     * file system paths on their own.
     */
    public static String altTextDir = "手机存储/QiheDiary/text/";
    public static String altImageDir = "手机存储/QiheDiary/image/";
    public static String altAudioDir = "手机存储/QiheDiary/audio/";
    public static String altVideoDir = "手机存储/QiheDiary/video/";

    /**
     * Differs from audioDir only by the capital letter in the folder name.
     */
    public static String audioDirUpper = Environment.getExternalStorageDirectory() + "/QiheDiary/Audio/";
    /**
     * Same values as imageDir and videoDir.
     */
    public static String imageDirCopy = Environment.getExternalStorageDirectory() + "/QiheDiary/image/";
    public static String videoDirCopy = Environment.getExternalStorageDirectory() + "/QiheDiary/video/";

    public static String rootDir = Environment.getExternalStorageDirectory() + "/QiheDiary/";



    public static File toFile(String path) {
        // Returns null when StringUtils.isEmpty reports the path empty, which fileExists then
        // treats as missing.
        return (!StringUtils.isEmpty(path))?new File(path):null;
    }

    public static boolean pathExists(String path) {
        return fileExists(toFile(path));
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static List<VideoItem> getVideoList(Context context) {
        List<VideoItem> videoList = new ArrayList<>();

        // Only the file path and duration columns are read.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " desc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                    // Rows whose file is no longer on disk are skipped.
                    if (!pathExists(videoPath)) {
                        continue;
                    }
                    String size = "";
                    long videoSize = (pathExists(videoPath))?new File(videoPath).length():0;

                    // Zero-byte files are skipped as well.
                    if (videoSize == 0) continue;

                    size = ByteSizeFormatter.formatSize(videoSize);

                    String duration = "";
                    // 视频时长，解析失败时跳过该视频
                    try {
                        long videoDuration = 0;
                        // A null duration leaves the text empty but the item is still added.
                        String millisText = cursor.getString(cursor.getColumnIndex(projection[1]));
                        if (millisText != null) {
                            videoDuration = Long.valueOf(millisText);
                            duration = formatDuration(videoDuration);
                        }
                        videoList.add(new VideoItem(videoPath, size, duration));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Closed only when the loop finishes; any exception goes to the outer catch and
                // the list built so far is returned.
                cursor.close();
            }
        } catch (Exception e) {
        }
        return videoList;
    }

    public static String formatDuration(long videoDuration) {
        // 时间格式转换
        long totalSeconds = Math.round(videoDuration / 1000.0);
        long minute = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        String duration = "";
        if (minute < 10) {
            duration += "0";
        }
        duration += minute + ":";
        if (seconds < 10) {
            duration += "0";
        }
        duration += seconds;
        return duration;
    }

    /**
     * 将绘图保存到本地
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {

        // Saved to the camera folder; mkdir creates only the last level, so it fails if the
        // parents are missing.
        String storePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        Log.i("storePath", storePath);
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess = false;
        try{
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast lets the gallery index the file; it is sent even when compress
            // returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return file.getPath();
            } else {
                return "";
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when writing failed: no path, as when compress fails.
        Log.i("storePath", file.getPath());
        // An empty string means no saved image, the same result as a failed compress.
        return "";
    }

    /**
     * 0:图片
     * 1:视频
     * -1:其他
     * @param path
     * @return
     */
    public static int getMediaType(String path) {
        int type = -1;
        // Lowercased first, so "A.MP4" is matched as video; a null path throws here.
        path = path.toLowerCase(Locale.ROOT);
        // Matching is by suffix only, without a dot, so any path ending in these letters counts.
        if(path.endsWith("jpg") || path.endsWith("png") || path.endsWith("webp") || path.endsWith("jpeg") || path.endsWith("gif")) {
            type = 0;
        }else if(path.endsWith("mp4") || path.endsWith("rmvb") || path.endsWith("avi") || path.endsWith("3gp") || path.endsWith("flv")) {
            type = 1;
        }
        return type;
    }
}
