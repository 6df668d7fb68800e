/*
 * Dialog that shows the loading layout on a transparent window, cannot be dismissed by the user,
 * and replaces the layout's text only when a non-empty message was passed to the constructor.
 */
package com.sytatec.diary.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.sytatec.diary.databinding.LoadingDialogBinding;

public class MessageDialog extends Dialog {

    private Context context;
    private String message;

    public MessageDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent and attachToRoot false, because setContentView on the next line attaches the
        // inflated root itself.
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(LayoutInflater.from(context), null,false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The user cannot dismiss it with back or an outside tap, so whoever shows it must also
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // A null or empty message keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(message)) {
            binding.tvMsg.setText(message);
        }
    }
}
