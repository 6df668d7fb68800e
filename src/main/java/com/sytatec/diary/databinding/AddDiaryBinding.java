/*
 * Holds the views of the add-diary layout so the screen can reach them as fields instead of
 * looking them up by id. The constructor lets the library walk the inflated tree once and fill an
 * array whose slots come from viewIdMap; each public field is then cast from its slot. The layout
 * has no variables, so the dirty-flag methods only track the rebind the library is asked for after
 * construction.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.diary.R;

public class AddDiaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 7 and the array needs 8 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final EditText etTitle;
    public final ImageView ivDiaryType;
    public final TextView tvTime;
    public final ImageView ivBack;
    public final ImageView ivSave;
    public final LinearLayout llAdd;
    public final LinearLayout llContent;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so bindings count as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.et_title, 1);
        viewIdMap.put(R.id.iv_diary_type, 2);
        viewIdMap.put(R.id.tv_time, 3);
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.iv_save, 5);
        viewIdMap.put(R.id.ll_add, 6);
        viewIdMap.put(R.id.ll_content, 7);
    }

    public AddDiaryBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches; it has none.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the "layout/activity_add_diary_0" tag that bind checked. Because the root is slot
        // 0, binding the same view a second time fails that check.
        this.rootLayout.setTag(null);
        this.etTitle = (EditText) bindings[1];
        this.ivDiaryType = (ImageView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.ivBack = (ImageView) bindings[4];
        this.ivSave = (ImageView) bindings[5];
        this.llAdd = (LinearLayout) bindings[6];
        this.llContent = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 instead of -1 still leaves the flags nonzero, and nonzero is all that
            // hasPendingBindings looks at.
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
            this.dirtyFlags = 0;
        }
    }

    public static AddDiaryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_add_diary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddDiaryBinding(bindingComponent, view);
    }
}
