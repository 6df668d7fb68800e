/*
 * Gives the diary detail layout's views to callers as typed final fields, found once instead of by
 * repeated lookups. bind first checks that the root carries this layout's tag. The constructor
 * then has mapBindings walk the view tree once, fills an eight-slot array through viewIdMap, and
 * casts each slot into its field. With no layout variables, the rebind cycle carries no data:
 * invalidateAll sets bit 0x1 and requests a rebind, executeBindings clears the flags, and
 * hasPendingBindings tests them.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.diary.R;

/**
 * Binding of activity_diary_detail.xml: the views the screen uses, by id.
 */
public class DiaryDetailBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** View ids to slots of the bindings array; slot 0 is the root. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView tvTitle;
    public final ImageView ivMood;
    public final TextView tvDate;
    public final TextView tvContent;
    public final LinearLayout llContainer;
    public final ImageView ivBack;
    public final ImageView ivDelete;
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings; after that, invalidateAll only ever sets 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.iv_mood, 2);
        viewIdMap.put(R.id.tv_date, 3);
        viewIdMap.put(R.id.tv_content, 4);
        viewIdMap.put(R.id.ll_container, 5);
        viewIdMap.put(R.id.iv_back, 6);
        viewIdMap.put(R.id.iv_delete, 7);
    }

    public DiaryDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root slot plus the seven slots in viewIdMap; it has to stay one above
        // the highest slot there.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIdMap);
        this.tvTitle = (TextView) bindings[1];
        this.ivMood = (ImageView) bindings[2];
        this.tvDate = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        this.llContainer = (LinearLayout) bindings[5];
        this.ivBack = (ImageView) bindings[6];
        this.ivDelete = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag, which bind checks, is cleared here; setRootTag then ties the root
        // view to this binding.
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

    public static DiaryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails, because equals on the literal returns false for null, so another
        // layout's root is rejected before a binding is built.
        if (!"layout/activity_diary_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiaryDetailBinding(bindingComponent, view);
    }
}
