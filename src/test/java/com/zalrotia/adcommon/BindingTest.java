/*
 * Checks two parts of the binding support. ViewClickAdapter throttles clicks, which is counted
 * through the runs field that the shared ClickCommand's action increments. DataBindingUtil
 * inflates two library layouts into their generated binding classes, with view fields tied to the
 * layout ids.
 */
package com.zalrotia.adcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.ClickCommand;
import com.zalrotia.adcommon.binding.viewadapter.click.ViewClickAdapter;
import com.zalrotia.adcommon.databinding.DialogPrivacyBinding;
import com.zalrotia.adcommon.databinding.NetErrorViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * Field initializers run again for the fresh instance JUnit makes per test, so each test gets
     * its own activity and a runs count starting at zero.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private int runs;
    /**
     * One command is shared by both views in the first test, so runs adds up across them.
     */
    private final ClickCommand command = new ClickCommand(new BindingAction() {
        @Override
        public void call() {
            runs++;
        }
    });

    @Test
    public void onClickCommandRunsOnceForTapsWithinASecondUnlessThrottleFirst() {
        View view = new View(activity);
        // false means throttled: three taps within a second are expected to run the action once.
        ViewClickAdapter.setOnClickCommand(view, command, false);
        view.performClick();
        view.performClick();
        view.performClick();
        assertEquals(1, runs);

        View unthrottled = new View(activity);
        // true turns the throttle off, so all three taps run, taking runs from 1 to 4.
        ViewClickAdapter.setOnClickCommand(unthrottled, command, true);
        unthrottled.performClick();
        unthrottled.performClick();
        unthrottled.performClick();
        assertEquals(4, runs);
    }

    @Test
    public void dataBindingUtilBindsTheLibraryLayoutsToTheirClasses() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent and not attached; only the binding's class and its fields' ids
        // are checked.
        ViewDataBinding privacy = DataBindingUtil.inflate(inflater, R.layout.dialog_privacy, null, false);
        assertTrue(privacy instanceof DialogPrivacyBinding);
        assertEquals(R.id.btn_enter, ((DialogPrivacyBinding) privacy).btnEnter.getId());
        assertEquals(R.id.layout_to_do, ((DialogPrivacyBinding) privacy).layoutToDo.getId());

        ViewDataBinding netError = DataBindingUtil.inflate(inflater, R.layout.net_error_view, null, false);
        assertTrue(netError instanceof NetErrorViewBinding);
        assertEquals(R.id.net_error_ll, ((NetErrorViewBinding) netError).netErrorLl.getId());
    }
}
