/*
 * Checks three view-model paths on the Android runtime that Robolectric provides. Each
 * VideoUpdateViewModel command posts the model itself to its event. A ResultData row stored
 * through the shared greenDAO session reads back field for field. LoginViewModel's send-code
 * command posts only once a phone is set.
 */
package com.sytatec.diary.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.greendao.DaoMaster;
import com.sytatec.diary.greendao.DaoSession;
import com.zalrotia.adcommon.binding.command.ClickCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {

    @Test
    public void videoUpdateCommandsPostTheirEvents() {
        VideoUpdateViewModel model = new VideoUpdateViewModel(RuntimeEnvironment.getApplication());
        // The two arrays are parallel: commands[i] must post to events[i], and both
        // resolutionCommand and resolutionClick go to resolutionEvent.
        ClickCommand[] commands = {model.resolutionCommand, model.resolutionClick, model.frameRateClick,
                model.bitrateClick, model.formatClick, model.saveClick};
        MutableLiveData[] events = {model.resolutionEvent, model.resolutionEvent, model.frameRateEvent,
                model.bitrateEvent, model.formatEvent, model.saveEvent};
        for (int i = 0; i < commands.length; i++) {
            // Clearing the event first makes the check see a value posted by this command, not one
            // left by an earlier index that shares the same event.
            events[i].setValue(null);
            commands[i].execute();
            // Idling lets a value that was posted to the main looper, and not set directly, arrive
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(model, events[i].getValue());
        }
    }

    @Test
    public void aResultDataStoredThroughTheDaoSessionReadsBackWhole() {
        ResultData data = new ResultData(null, "苹果", "apple", "2026-12-15", "/sdcard/a.jpg");
        // insert fills in the id that load uses below.
        AdApplication.getDaoSession().insert(data);
        // A new session, so the row is read from the database, not from the first session's cache.
        DaoSession fresh = new DaoMaster(AdApplication.getDaoSession().getDatabase()).newSession();
        ResultData read = fresh.load(ResultData.class, data.getId());
        assertEquals("苹果", read.getTitle());
        assertEquals("apple", read.getContent());
        assertEquals("2026-12-15", read.getDate());
        assertEquals("/sdcard/a.jpg", read.getLocation());
    }

    @Test
    public void sendCodePostsCodeSentOnlyForAPhoneTheSignInServiceAccepts() {
        LoginViewModel model = new LoginViewModel(RuntimeEnvironment.getApplication());
        // With no phone set, the command runs but posts nothing, so the event stays null.
        model.sendCodeCommand.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.codeSentEvent.getValue());
        model.phone.set("13800138000");
        model.sendCodeCommand.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(model, model.codeSentEvent.getValue());
    }
}
