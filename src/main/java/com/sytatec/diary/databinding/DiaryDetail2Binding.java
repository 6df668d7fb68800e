/*
 * Wraps the second diary-detail layout for its screen. bind accepts only a root tagged for that
 * layout, and the constructor has the library find eight views in one pass over the tree and store
 * them in final fields. The layout declares no variables, so setVariable refuses every id and
 * executeBindings does nothing but clear the dirty flag.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.diary.R;

/**
 * Binding of activity_diary_detail2.xml: the views the screen uses, by id.
 */
public class DiaryDetail2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** View ids to slots of the bindings array; slot 0 is the root. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView tvTitleTime;
    public final ImageView ivDiaryType;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final RecyclerView rlvContent;
    public final ImageView ivBack;
    public final ImageView ivMore;
    public final ImageView ivEdit;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_title_time, 1);
        viewIdMap.put(R.id.iv_diary_type, 2);
        viewIdMap.put(R.id.tv_time, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.rlv_content, 5);
        viewIdMap.put(R.id.iv_back, 6);
        viewIdMap.put(R.id.iv_more, 7);
        viewIdMap.put(R.id.iv_edit, 8);
    }

    public DiaryDetail2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the root in slot 0 plus the eight slots 1 to 8 listed in viewIdMap; a view whose id
        // is not in the map is not captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdMap);
        this.tvTitleTime = (TextView) bindings[1];
        this.ivDiaryType = (ImageView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        this.rlvContent = (RecyclerView) bindings[5];
        this.ivBack = (ImageView) bindings[6];
        this.ivMore = (ImageView) bindings[7];
        this.ivEdit = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag held the layout key; once it is cleared, a later bind call on this view
        // throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding as pending and asks the library for a rebind; since there is nothing
        // to bind, its only effect is to clear the flag again.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads dirtyFlags under the same lock that invalidateAll and executeBindings use, so a check
     * from one thread sees the value the others wrote.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables, so no id is ever accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so this only clears the pending flags.
     */
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static DiaryDetail2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_diary_detail2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiaryDetail2Binding(bindingComponent, view);
    }
}
