/*
 * Gives the mine layout's views to callers as typed final fields: the settings entry, the diary,
 * image and video counts with their RecyclerViews, and the audio row with its count. bind checks
 * the root's layout tag. The constructor maps the tree once into a ten-slot array through
 * viewIdMap, casts each slot into its field, and ties the ScrollView root to this binding through
 * setRootTag. The layout declares no variables, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test the dirty flags.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sytatec.diary.R;

/**
 * The binding of fragment_mine.xml: its views by id; the layout declares no variables.
 */
public class MineFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout settingView;
    public final TextView diaryCountText;
    public final RecyclerView diaryRecyclerView;
    public final TextView imageCountText;
    public final RecyclerView imageRecyclerView;
    public final TextView videoCountText;
    public final RecyclerView videoRecyclerView;
    public final LinearLayout audioView;
    public final TextView audioCountText;
    private final ScrollView rootLayout;
    /**
     * -1 marks every bit dirty, so the binding is pending from construction until executeBindings
     * first clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot must be unique and below the array size passed to mapBindings, and the
        // constructor reads the fields back by these same numbers.
        viewIdMap.put(R.id.setting_view, 1);
        viewIdMap.put(R.id.diary_count_text, 2);
        viewIdMap.put(R.id.diary_recycler_view, 3);
        viewIdMap.put(R.id.image_count_text, 4);
        viewIdMap.put(R.id.image_recycler_view, 5);
        viewIdMap.put(R.id.video_count_text, 6);
        viewIdMap.put(R.id.video_recycler_view, 7);
        viewIdMap.put(R.id.audio_view, 8);
        viewIdMap.put(R.id.audio_count_text, 9);
    }

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 10 is root slot 0 plus slots 1 to 9, one per id in viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewIdMap);
        this.settingView = (RelativeLayout) bindings[1];
        this.diaryCountText = (TextView) bindings[2];
        this.diaryRecyclerView = (RecyclerView) bindings[3];
        this.imageCountText = (TextView) bindings[4];
        this.imageRecyclerView = (RecyclerView) bindings[5];
        this.videoCountText = (TextView) bindings[6];
        this.videoRecyclerView = (RecyclerView) bindings[7];
        this.audioView = (LinearLayout) bindings[8];
        this.audioCountText = (TextView) bindings[9];
        // The root cast expects a ScrollView; another root type throws ClassCastException here.
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** No variables: the view model handed over is not kept. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Nothing to bind; clears the pending flags. */
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static MineFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails as well, since equals on the literal returns false for null.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);
    }
}
