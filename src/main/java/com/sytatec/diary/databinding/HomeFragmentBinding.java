/*
 * Gives the home layout's year, month and lunar texts, its MonthPager and its diary RecyclerView
 * to callers as typed final fields. bind rejects a view without this layout's tag. The constructor
 * then maps the tree once into a six-slot array through viewIdMap and casts each slot into its
 * field. No variables are declared, so the rebind cycle only moves the dirty flags: invalidateAll
 * sets 0x1 and requests a rebind, and executeBindings clears them.
 */
package com.sytatec.diary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ldf.calendar.view.MonthPager;
import com.sytatec.diary.R;

/**
 * The binding of fragment_home.xml: its views by id; the layout declares no variables.
 */
public class HomeFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView yearText;
    public final TextView monthText;
    public final TextView lunarText;
    public final MonthPager monthPager;
    public final RecyclerView diaryRecyclerView;
    private final LinearLayout rootLayout;
    /**
     * -1 means every bit is dirty, so hasPendingBindings returns true until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.year_text, 1);
        viewIdMap.put(R.id.month_text, 2);
        viewIdMap.put(R.id.lunar_text, 3);
        viewIdMap.put(R.id.month_pager, 4);
        viewIdMap.put(R.id.diary_recycler_view, 5);
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers slot 0, the root, and slots 1 to 5 from viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.yearText = (TextView) bindings[1];
        this.monthText = (TextView) bindings[2];
        this.lunarText = (TextView) bindings[3];
        // Each cast assumes the view type the layout has at that id; a different type fails here
        // with ClassCastException.
        this.monthPager = (MonthPager) bindings[4];
        this.diaryRecyclerView = (RecyclerView) bindings[5];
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

    public static HomeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is checked before any mapping, so a root of another layout throws instead of
        // yielding wrong fields.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
}
