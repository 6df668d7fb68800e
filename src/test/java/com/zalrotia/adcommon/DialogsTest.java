/*
 * Checks the library's SureDialog and CommentDialog by showing each over a plain
 * AppCompatActivity, finding the shown instance through ShadowDialog and tapping its buttons.
 * Every callback appends to the calls list, so its final contents give the callbacks that fired,
 * in order. texts walks a dialog's whole view tree, so the message is found wherever the layout
 * places it.
 */
package com.zalrotia.adcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalrotia.adcommon.config.AdConfig;
import com.zalrotia.adcommon.dialog.CommentDialog;
import com.zalrotia.adcommon.dialog.SureDialog;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;
    /**
     * Each test gets a fresh list, since JUnit builds a new instance per test, and both dialogs in
     * a test append to it.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @Test
    public void sureDialogShowsMessageAndEachButtonDismissesAndCallsBack() {
        // With requireConfirm false the unlock button reads "解锁"; with true it reads "请确认".
        Dialog dialog = showSureDialog("删除这篇日记?", false);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("删除这篇日记?"));
        assertEquals("解锁", ((Button) dialog.findViewById(R.id.btn_unlock)).getText().toString());
        // Confirm both dismisses the dialog and fires onConfirm, which the final calls check
        // shows.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog = showSureDialog("删除这篇日记?", true);
        assertEquals("请确认", ((Button) dialog.findViewById(R.id.btn_unlock)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, cancel]", calls.toString());
    }

    @Test
    public void commentDialogConfirmCallsBackAndClearsTheFlagOnlyWhenAsked() {
        // The flag starts true so the test can see whether confirm clears it.
        SharedPreferencesUtil.setParam(AdConfig.COMMENT_DIALOG_KEY, true);
        Dialog dialog = showCommentDialog("给个好评吧", false);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("给个好评吧"));
        // With resetOnConfirm false, confirm fires the callback but leaves both the flag and the
        // open dialog as they were.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(true, SharedPreferencesUtil.getParam(AdConfig.COMMENT_DIALOG_KEY, true));
        assertTrue(dialog.isShowing());

        dialog = showCommentDialog("给个好评吧", true);
        // With resetOnConfirm true the same tap also sets the flag to false; cancel then closes
        // the dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(false, SharedPreferencesUtil.getParam(AdConfig.COMMENT_DIALOG_KEY, true));
        assertEquals("[comment, comment]", calls.toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    private Dialog showSureDialog(String message, boolean requireConfirm) {
        new SureDialog(activity, message, requireConfirm).withCallback(new SureDialog.SureDialogCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        }).show();
        return latestShownDialog();
    }

    private Dialog showCommentDialog(String content, boolean resetOnConfirm) {
        new CommentDialog(activity, content, resetOnConfirm).withCallback(new CommentDialog.CommentCallback() {
            @Override
            public void onConfirm() {
                calls.add("comment");
            }
        }).show();
        return latestShownDialog();
    }

    private static Dialog latestShownDialog() {
        // show may post work to the main looper, so that runs first; the latest dialog created
        // must then be the one on screen.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The two checks are independent, and children are visited depth first in child order, so
        // texts follow the layout's order; a view that is neither adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
