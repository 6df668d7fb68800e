/*
 * Wraps the loading dialog's layout so its message TextView is reached through tvMsg. inflate
 * hands inflation to DataBindingUtil, which builds the binding; bind instead takes a view that is
 * already inflated, after checking its tag. The constructor maps the tree once into a two-slot
 * array. Since no variables exist, the dirty flags alone carry the rebind state between
 * invalidateAll and executeBindings.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.diary.R;

public class LoadingDialogBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView tvMsg;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so bindings count as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_msg, 1);
    }

    public LoadingDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 holds the root in slot 0 and tv_msg in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMsg = (TextView) bindings[1];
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
            this.dirtyFlags = 0;
        }
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The declared return type fixes the generic result of DataBindingUtil.inflate;
        // attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.loading_dialog, root, attachToRoot);
    }

    public static LoadingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // This also fails on a null tag, since equals on the literal is false for null.
        if (!"layout/loading_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingDialogBinding(bindingComponent, view);
    }
}
