/*
 * A data binding for the comment dialog. The constructor finds the views, and setContent only
 * stores the text and marks it dirty, leaving the binding framework to write it in
 * executeBindings. dirtyFlags uses 0x1 for content and 0x2 for a full invalidate.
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

public class CommentDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the button ids to their slots in the bindings array; slots 0 and 1 are found by their
     * binding tags instead.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final Button btnCancel;
    public final Button btnConfirm;
    private final LinearLayout rootLayout;
    /** The text view tagged binding_1, which shows content. */
    private final TextView contentView;
    private String content;
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.btn_cancel, 2);
        viewIdMap.put(R.id.btn_confirm, 3);
    }

    public CommentDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order is root, content view, cancel, confirm, and the casts below depend on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (TextView) bindings[1];
        this.contentView.setTag(null);
        this.btnCancel = (Button) bindings[2];
        this.btnConfirm = (Button) bindings[3];
        setRootTag(root);
        // Marks everything dirty so the first pass writes content, even while content is still
        // null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, so a full invalidate replaces any pending bits; 0x2
            // alone still passes the 0x3 mask.
            dirtyFlags = 0x2L;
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
     * No BR ids are generated for this app; content is set through setContent.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setContent(String content) {
        this.content = content;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // requestRebind defers the write, so when setContent is called several times before the
        // next pass, only the last text reaches the view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags under the lock means a bit set by a later setter
            // survives for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            contentView.setText(content);
        }
    }

    public static CommentDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/comment_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentDialogBinding(bindingComponent, view);
    }
}
