/*
 * Shows a centred confirm/cancel dialog that displays a given text through the comment_dialog
 * layout. The outer object holds the text, the flag and the callback. Its inner Dialog subclass
 * builds the view in its own constructor by reading those outer fields. On confirm the dialog can
 * store false under AdConfig.COMMENT_DIALOG_KEY and then calls the callback, which is read at
 * click time, so the callback may be set before or after show.
 */
package com.zalrotia.adcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.adcommon.R;
import com.zalrotia.adcommon.config.AdConfig;
import com.zalrotia.adcommon.databinding.CommentDialogBinding;
import com.zalrotia.adcommon.util.DensityUtil;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

public class CommentDialog {

    private Context context;
    private String content;
    private CommentCallback listener;
    private CommentDialogView dialog;
    /**
     * The two-argument constructor leaves this false, so that form never writes the preference.
     */
    private boolean resetOnConfirm;

    public interface CommentCallback {
        void onConfirm();
    }

    public CommentDialog(Context context, String content, boolean resetOnConfirm) {
        this.context = context;
        this.content = content;
        this.resetOnConfirm = resetOnConfirm;
        this.dialog = new CommentDialogView(context);
    }

    public CommentDialog(Context context, String content) {
        this.context = context;
        this.content = content;
        this.dialog = new CommentDialogView(context);
    }
    public void setCallback(CommentCallback listener) {
        this.listener = listener;
    }

    public CommentDialog withCallback(CommentCallback listener) {
        setCallback(listener);
        return this;
    }

    /**
     * Returns this, so construction, withCallback and show can be chained.
     */
    public CommentDialog show(){
        dialog.show();
        return this;
    }

    public final class CommentDialogView extends Dialog {
        public CommentDialogView(@NonNull Context context) {
            super(context, R.style.PrivacyThemeDialog);
            setupView();
        }

        private void setupView(){
            CommentDialogBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comment_dialog,null, false);
            setContentView(mBinding.getRoot());
            mBinding.setContent(content);
            mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference is written before the callback runs; confirm does not dismiss
                    // the dialog, so it stays shown unless the callback closes it.
                    if(resetOnConfirm){
                        SharedPreferencesUtil.setParam(AdConfig.COMMENT_DIALOG_KEY, false);
                    }
                    if(listener != null){
                        listener.onConfirm();
                    }
                }
            });
            mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // A back press or a touch outside closes the dialog without calling the callback.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.CENTER);
            // The width is five sixths of the screen, divided first: a 1000 px screen gives 1000/6
            // = 166, times 5 = 830 px.
            getWindow().setLayout((DensityUtil.getScreenWidth(context)/6)*5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


}
