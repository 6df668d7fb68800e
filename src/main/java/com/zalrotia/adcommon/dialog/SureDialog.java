/*
 * Shows a centred message dialog through the sure_dialog layout, with cancel, confirm and unlock
 * buttons. The message and requireConfirm are passed to the binding. The inner Dialog is built
 * inside the outer constructor, so its view and button texts are fixed at that point. The cancel
 * and confirm buttons dismiss the dialog first and then report to the optional callback.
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
import com.zalrotia.adcommon.databinding.SureDialogBinding;
import com.zalrotia.adcommon.util.DensityUtil;

public class SureDialog {

    private Context context;
    private String message;
    private boolean requireConfirm;
    private SureDialogCallback listener;
    private SureDialogView dialog;
    /**
     * Field initializers run before the constructor body, so these texts are already set when the
     * constructor builds the dialog view.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    private String unlockText = "解锁";

    public interface SureDialogCallback {
        void onConfirm();
        void onCancel();
    }

    public SureDialog(Context context, String message, boolean requireConfirm) {
        this.context = context;
        this.message = message;
        this.requireConfirm = requireConfirm;
        // Created after message and requireConfirm are assigned, because setupView reads both.
        this.dialog = new SureDialogView(context);
    }

    // Setter for the listener
    public void setCallback(SureDialogCallback listener) {
        this.listener = listener;
    }

    // Method chaining to set the listener
    public SureDialog withCallback(SureDialogCallback listener) {
        setCallback(listener);
        return this;
    }

    public SureDialog show(){
        dialog.show();
        return this;
    }

    public final class SureDialogView extends Dialog {
        public SureDialogView(@NonNull Context context) {
            super(context, R.style.PrivacyThemeDialog);
            setupView();
        }

        private void setupView(){
            SureDialogBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sure_dialog,null, false);
            setContentView(mBinding.getRoot());
            mBinding.setMessage(message);
            mBinding.setRequireConfirm(requireConfirm);
            mBinding.btnUnlock.setText(unlockText);
            mBinding.btnCancel.setText(cancelText);
            mBinding.btnConfirm.setText(confirmText);
            // When confirmation is required, the unlock button's text is replaced with 请确认,
            // overriding the unlockText set just above.
            if(requireConfirm){
                mBinding.btnUnlock.setText("请确认");
            }
            // onCancel fires only from this button; a back press or a touch outside closes the
            // dialog without any callback.
            mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(listener != null){
                        listener.onCancel();
                    }
                }
            });
            mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the callback runs.
                    dismiss();
                    if(listener != null){
                        listener.onConfirm();
                    }
                }
            });
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.CENTER);
            // Uses the same five-sixths width with division first, so a 1080 px screen gives 180 ×
            // 5 = 900 px.
            getWindow().setLayout((DensityUtil.getScreenWidth(context)/6)*5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


}
