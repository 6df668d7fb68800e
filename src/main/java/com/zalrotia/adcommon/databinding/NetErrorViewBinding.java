/*
 * Data-binding class for the net_error_view layout, which has a NestedScrollView root holding one
 * LinearLayout and no bound variables. The constructor maps the views once and marks the binding
 * dirty, and executeBindings only clears that flag because nothing is bound.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sytatec.diary.R;

public class NetErrorViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout netErrorLl;

    private final NestedScrollView scrollView;
    private long dirtyFlags = -1L;

    static {
        // The LinearLayout takes slot 1, and the scroll-view root takes slot 0 without an id
        // entry.
        viewIdMap.put(R.id.net_error_ll, 1);
    }

    public NetErrorViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the single id from viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.netErrorLl = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings resets the flags to zero.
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
     * The layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only swaps the flags to zero under the lock, since there is nothing to write to the views.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static NetErrorViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any tag other than layout/net_error_view_0, null included.
        if (!"layout/net_error_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NetErrorViewBinding(bindingComponent, view);
    }
}
