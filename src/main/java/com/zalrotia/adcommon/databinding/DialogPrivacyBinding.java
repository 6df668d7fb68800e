/*
 * Data-binding class for the dialog_privacy layout that exposes its buttons, text views and
 * containers as fields and holds no bound variables. The constructor maps the inflated view tree
 * into an array once. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears that flag because there are no expressions to apply.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotia.adcommon.R;

public class DialogPrivacyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
     * has no id entry here.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final Button btnEnter;
    public final Button btnExit;
    public final LinearLayout layoutToDo;
    public final View line;
    private final LinearLayout rootLayout;

    public final TextView tvNote;

    public final TextView tvPrivacyTips;
    /**
     * Starts with every bit set, so a rebind is pending even before the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_note, 1);
        viewIdMap.put(com.sytatec.diary.R.id.tv_privacy_tips, 2);
        viewIdMap.put(R.id.line, 3);
        viewIdMap.put(R.id.layout_to_do, 4);
        viewIdMap.put(com.sytatec.diary.R.id.btn_exit, 5);
        viewIdMap.put(com.sytatec.diary.R.id.btn_enter, 6);
    }

    public DialogPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root at 0 and the six ids from viewIdMap at 1 to 6, matching the
        // indexes cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.btnEnter = (Button) bindings[6];
        this.btnExit = (Button) bindings[5];
        this.layoutToDo = (LinearLayout) bindings[4];
        this.line = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping has used it.
        this.rootLayout.setTag(null);
        this.tvNote = (TextView) bindings[1];
        this.tvPrivacyTips = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class uses.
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
     * No variable id is accepted, so every call returns false.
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
     * Takes and clears the flags under the lock; no view is updated because the layout has no
     * binding expressions.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogPrivacyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged layout/dialog_privacy_0 is accepted; any other tag, null included,
        // throws.
        if (!"layout/dialog_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrivacyBinding(bindingComponent, view);
    }
}
