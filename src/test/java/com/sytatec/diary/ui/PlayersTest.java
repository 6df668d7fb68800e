/*
 * Opens the video player and the image viewer with a "path" extra, then checks what they show and
 * that their back buttons finish them. The video test keeps the ActivityController so it can pause
 * the screen after setup, and reads playback through Robolectric's ShadowVideoView.
 */
package com.sytatec.diary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.sytatec.diary.R;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.ui.activity.ImageActivity;
import com.sytatec.diary.ui.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Test
    public void theVideoScreenPlaysTheFileAndPausesWithTheScreen() throws Exception {
        Context context = AdApplication.getContext();
        File video = new File(context.getFilesDir(), "clip.mp4");
        // The file is created fresh so its name, "clip.mp4", can be matched against the title
        // view.
        assertTrue(video.createNewFile());
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("path", video.getPath())).setup();
        VideoPlayActivity activity = controller.get();
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The VideoView sits as the first child of the player container. The shadow is what
        // exposes its URI and play state.
        ShadowVideoView player = shadowOf((VideoView) ((ViewGroup) activity.findViewById(R.id.player)).getChildAt(0));
        assertEquals("file://" + video.getAbsolutePath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Pausing the activity through the controller is expected to pause playback, not just the
        // screen.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theImageScreenGoesBack() {
        Context context = AdApplication.getContext();
        // No file is created for this path; only the back button's effect is checked.
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class,
                new Intent(context, ImageActivity.class).putExtra("path", "/sdcard/a.jpg")).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
