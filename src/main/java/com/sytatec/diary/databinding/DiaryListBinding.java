/*
 * Gives the diary list layout's RecyclerView and back button to callers as typed final fields.
 * bind checks the root's layout tag. The constructor then maps the tree once into a three-slot
 * array through viewIdMap and casts each slot. The layout has no variables, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test the dirty flags.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytatec.diary.R;

/**
 * Binding of activity_diary_list.xml: the views the screen uses, by id.
 */
public class DiaryListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** View ids to slots of the bindings array; slot 0 is the root. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RecyclerView rlvDiary;
    public final ImageView ivBack;
    private final LinearLayout rootLayout;
    /**
     * -1 keeps the binding pending from construction until the first executeBindings clears it to
     * 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rlv_diary, 1);
        viewIdMap.put(R.id.iv_back, 2);
    }

    public DiaryListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root in slot 0 plus the two slots in viewIdMap; adding a view id means
        // raising this to its slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.rlvDiary = (RecyclerView) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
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

    public static DiaryListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag fails too, since equals on the literal is false for null.
        if (!"layout/activity_diary_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiaryListBinding(bindingComponent, view);
    }
}
