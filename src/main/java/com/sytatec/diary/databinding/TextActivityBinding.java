/*
 * Gives the text editing layout's title, EditText, back and save buttons to callers as typed final
 * fields. bind checks that the root carries this layout's tag. The constructor then maps the tree
 * once into a five-slot array through viewIdMap, clears the root's tag, casts the other slots and
 * ties the root to this binding. No variables exist, so the dirty flags alone hold the rebind
 * state that invalidateAll sets and executeBindings clears.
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

public class TextActivityBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView tvTitle;
    public final EditText etText;
    public final ImageView ivBack;
    public final ImageView ivSave;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so bindings count as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.et_text, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.iv_save, 4);
    }

    public TextActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus the four slots in viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        // The view at et_text must be an EditText, or this cast throws ClassCastException in the
        // constructor.
        this.etText = (EditText) bindings[2];
        this.ivBack = (ImageView) bindings[3];
        this.ivSave = (ImageView) bindings[4];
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

    public static TextActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is checked before mapping; a null tag also throws, since equals on the literal
        // is false for null.
        if (!"layout/activity_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextActivityBinding(bindingComponent, view);
    }
}
