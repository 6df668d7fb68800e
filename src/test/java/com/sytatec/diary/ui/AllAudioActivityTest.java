/*
 * Checks AllAudioActivity's playback on taps: three audio blocks of one entry are stored, the
 * screen lists them, and each tap is followed by a main-looper idle before AudioPlayer's private
 * player is inspected. ShadowMediaPlayer is told beforehand which files can play and which throw.
 */
package com.sytatec.diary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.diary.R;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.DiaryDetail;
import com.sytatec.diary.manager.DiaryDetailManager;
import com.sytatec.diary.ui.activity.AllAudioActivity;
import com.sytatec.diary.util.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AllAudioActivityTest {

    private RecyclerView rows;

    private void tap(int position) {
        // Clicks the laid-out child at that position, so the list must already be laid out.
        rows.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaPlayer player() {
        // Reads AudioPlayer's private mediaPlayer by reflection; null means no player is held.
        return ReflectionHelpers.getField(AudioPlayer.getInstance(), "mediaPlayer");
    }

    @Test
    public void aTapPlaysARowASecondTapStopsItAnotherRowSwitches() {
        // The singleton is cleared so a player left from an earlier test cannot answer here.
        AudioPlayer.instance = null;
        Context context = AdApplication.getContext();
        for (String file : new String[]{"/sdcard/a.amr", "/sdcard/b.amr"}) {
            // Media info with a 5000 ms duration lets the shadow player prepare and start a and b.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // c cannot be read
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/c.amr"), new IOException("unreadable"));
        // All three are audio blocks of one DiaryDetail; the last argument is the duration text
        // each row shows.
        DiaryDetailManager.getInstance(context).insert(new DiaryDetail(null, "12:30", "公园", "12/15", "t1", "3",
                Arrays.asList(DiaryDetailScreensTest.block("audio", "/sdcard/c.amr", null, "00:01"),
                        DiaryDetailScreensTest.block("audio", "/sdcard/a.amr", null, "00:03"),
                        DiaryDetailScreensTest.block("audio", "/sdcard/b.amr", null, "00:09"))));

        AllAudioActivity activity = Robolectric.buildActivity(AllAudioActivity.class,
                new Intent(context, AllAudioActivity.class)).setup().get();
        rows = activity.findViewById(R.id.rlv_audio);
        shadowOf(Looper.getMainLooper()).idle();
        // largest duration first: b was added last
        assertEquals("00:09", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());

        // The first tap on row 0, b, starts it; a second tap on the same row releases the player.
        tap(0);
        assertEquals(DataSource.toDataSource("/sdcard/b.amr"), shadowOf(player()).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        tap(0);
        assertNull(player());
        // Row 1 is a: it starts and its icon changes to the playing drawable, checked by the
        // resource it was created from.
        tap(1);
        assertEquals(DataSource.toDataSource("/sdcard/a.amr"), shadowOf(player()).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        ImageView state = rows.getChildAt(1).findViewById(R.id.iv_state);
        assertEquals(R.drawable.audio_playing_icon, shadowOf(state.getDrawable()).getCreatedFromResId());
        // a file that cannot be played leaves no player behind
        tap(2);
        assertNull(player());
    }
}
