/*
 * Gives the main layout's TabLayout, ViewPager and add area to callers as typed final fields. bind
 * checks the root's layout tag. The constructor maps the tree once into a four-slot array through
 * viewIdMap, casts each slot, and ties the root to this binding through setRootTag. With no
 * variables declared, the rebind cycle only sets and clears the dirty flags.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sytatec.diary.R;

/**
 * The binding of activity_main.xml: its views by id; the layout declares no variables.
 */
public class MainActivityBinding extends ViewDataBinding {
    /**
     * Null because there are no included layouts, so no nested bindings are built.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final RelativeLayout rlAdd;
    private final RelativeLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tabLayout, 1);
        viewIdMap.put(R.id.viewPager, 2);
        viewIdMap.put(R.id.rl_add, 3);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus slots 1 to 3 of viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.rlAdd = (RelativeLayout) bindings[3];
        // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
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

    public static MainActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws before any view is mapped.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }
}
