/*
 * Loads the paths of all images in MediaStore, newest first, through a support CursorLoader
 * started in the constructor with loader id 0. When the loader finishes, onLoadFinished passes the
 * cursor to extractPaths, which collects the file path of every row and hands the list to the
 * callback. The callback is used without a null check, so setCallback must run before results
 * arrive.
 */
package com.sytatec.diary.util;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.List;

public class PhotoLoader implements LoaderManager.LoaderCallbacks {
    public FragmentActivity activity;
    /**
     * Four columns are queried, but only the file path is read, and DATE_ADDED sets the order.
     */
    private final String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns._ID };
    private PhotoCallback callback;

    public PhotoLoader(FragmentActivity activity) {
        this.activity = activity;
        LoaderManager manager = activity.getSupportLoaderManager();
        // Loader id 0 ties this loader to the activity's LoaderManager, which calls back into this
        // object.
        manager.initLoader(0, null, this);
    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null, null,
            projection[2] + " DESC"
        );
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        extractPaths(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {
    }

    public void extractPaths(@NonNull Loader<Cursor> loader, Cursor data) {
        // A null cursor produces no callback at all.
        if (data != null) {
            List<String> list = new ArrayList<>();
            // An empty cursor still calls the callback, with an empty list.
            if (data.getCount() > 0) {
                data.moveToFirst();
                do {
                    // getColumnIndexOrThrow fails loudly if the path column is missing, instead of
                    // reading index -1.
                    list.add(data.getString(data.getColumnIndexOrThrow(projection[0])));
                } while (data.moveToNext());
            }
            callback.onPhotosLoaded(list);
        }
    }

    public interface PhotoCallback {
        void onPhotosLoaded(List<String> pics);
    }
}
