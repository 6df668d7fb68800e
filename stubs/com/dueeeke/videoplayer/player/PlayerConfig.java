// Stand-in for the video player library's PlayerConfig (com.dueeeke.videoplayer, served by no
// registry): the options IjkVideoView reads, made through the Builder.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    /** Follow the device's rotation while playing. */
    public final boolean autoRotate;
    /** Draw on a SurfaceView (the platform VideoView that plays always does). */
    public final boolean usingSurfaceView;

    private PlayerConfig(Builder builder) {
        this.autoRotate = builder.autoRotate;
        this.usingSurfaceView = builder.usingSurfaceView;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean usingSurfaceView;

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
