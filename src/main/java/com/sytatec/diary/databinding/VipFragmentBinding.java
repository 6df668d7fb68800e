/*
 * Wraps only the vip layout's FrameLayout root and exposes no child views. bind checks the root's
 * layout tag, and the constructor maps just slot 0 and ties the root to this binding.
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test the dirty flags.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.sytatec.diary.R;

/**
 * The binding of fragment_vip.xml: no views by id, no variables.
 */
public class VipFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private final FrameLayout rootLayout;
    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public VipFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With a null id map and size 1, mapBindings fills only the root slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, null);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapped; setRootTag then ties the root to this
        // binding.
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

    public static VipFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws before the binding is made.
        if (!"layout/fragment_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VipFragmentBinding(bindingComponent, view);
    }
}
