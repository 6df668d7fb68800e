/*
 * Uses the same deferred scheme as CommentDialogBinding, for a dialog with unlock, cancel and
 * confirm buttons. The bits are 0x1 for message, 0x2 for requireConfirm and 0x4 for a full
 * invalidate. executeBindings only ever writes the message, so requireConfirm is recorded without
 * reaching a view.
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

public class SureDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final Button btnCancel;
    public final Button btnConfirm;
    public final Button btnUnlock;
    private final LinearLayout rootLayout;
    /** The text view tagged binding_1, which shows message. */
    private final TextView messageView;
    private String message;
    private boolean requireConfirm;
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.btn_unlock, 2);
        viewIdMap.put(R.id.btn_cancel, 3);
        viewIdMap.put(R.id.btn_confirm, 4);
    }

    public SureDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order is root, message view, then unlock, cancel and confirm by id, and the casts
        // depend on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.btnUnlock = (Button) bindings[2];
        this.btnCancel = (Button) bindings[3];
        this.btnConfirm = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x5 mask, so the first pass writes the message even when it is
            // null.
            dirtyFlags = 0x4L;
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
     * No BR ids are generated for this app; the variables are set through their setters.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The write is deferred, so only the last message set before the pass is shown.
        super.requestRebind();
    }

    /** Declared by the layout; no view is bound to it (SureDialog sets the unlock text itself). */
    public void setRequireConfirm(boolean requireConfirm) {
        this.requireConfirm = requireConfirm;
        synchronized (this) {
            // No rebind is requested here; the bit only keeps hasPendingBindings true until the
            // next pass clears it.
            dirtyFlags |= 0x2L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after setRequireConfirm alone the flags are 0x2, and 0x2 & 0x5 is 0, so the
        // message view is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            messageView.setText(message);
        }
    }

    public static SureDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag data binding gives this layout; any other view is refused
        // with an exception.
        if (!"layout/sure_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SureDialogBinding(bindingComponent, view);
    }
}
