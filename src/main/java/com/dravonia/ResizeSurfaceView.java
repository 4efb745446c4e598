/*
 * Sizes a SurfaceView to the video's aspect ratio, fitting it inside the parent in portrait or the
 * whole screen in landscape. It then fixes the surface buffer to the video's pixel size and shows
 * the view. Nothing happens when either video dimension is zero or negative. On a square screen
 * the layout size is left as it was.
 */
package com.dravonia;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class ResizeSurfaceView extends SurfaceView {

    /**
     * With 0 dp the margin is 0 px at any density, so landscape sizes use the full screen height.
     */
    private static final int MARGIN_DP = 0;

    public ResizeSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public void adjustSize(int parentWidth, int parentHeight, int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {

            ViewGroup.LayoutParams lp = getLayoutParams();
            DisplayMetrics displayMetrics =this.getContext().getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            final int margin = (int) (getContext().getResources().getDisplayMetrics().density * MARGIN_DP);
            float videoRatio;
            // The ratio is width over height in portrait but height over width in landscape, and
            // each branch below divides or multiplies by it to match.
            if(screenWidth < screenHeight) {
                videoRatio = (float) videoWidth / videoHeight;
            } else {
                videoRatio = (float) videoHeight / videoWidth;
            }
            if (screenWidth < screenHeight) {
                if (videoWidth > videoHeight) {
                    // Example: a 1920x1080 video gives a ratio of 1.78. In a 1080x1920 parent the
                    // fitted height 1080/1.78 = 607 is under 1920, so the view becomes 1080 wide
                    // and 607 tall.
                    if (parentWidth / videoRatio > parentHeight) {
                        lp.height = parentHeight;
                        lp.width = (int) (parentHeight * videoRatio);
                    } else {
                        lp.height = (int) (parentWidth / videoRatio);
                        lp.width = parentWidth;
                    }
                } else if (videoWidth <= videoHeight) {
                    if ((parentHeight * videoRatio) > parentWidth) {
                        lp.height = (int) (parentWidth / videoRatio);
                        lp.width = parentWidth;
                    } else {
                        lp.height = parentHeight;
                        lp.width = (int) (parentHeight * videoRatio);
                    }
                }
            } else if (screenWidth > screenHeight) {
                if (videoWidth > videoHeight) {
                    // This compares the height needed at full screen width against the screen
                    // height, so the branch chosen keeps the video within the screen.
                    if (screenWidth * videoRatio > screenHeight - margin) {
                        lp.height = screenHeight - margin;
                        lp.width = (int) ((screenHeight - margin) / videoRatio);
                    } else {
                        // Example: the same video in landscape gives a ratio of 0.5625. On a
                        // 1920x1080 screen, 1920*0.5625 = 1080 is not above 1080, so the view
                        // fills 1920x1080.
                        lp.height = (int) (screenWidth * videoRatio);
                        lp.width = screenWidth;
                    }
                } else if (videoWidth < videoHeight) {
                    lp.width = (int) ((screenHeight - margin) / videoRatio);
                    lp.height = screenHeight - margin;
                } else {
                    lp.height = screenHeight - margin;
                    lp.width = lp.height;
                }
            }

            setLayoutParams(lp);
            // The surface buffer matches the video's pixel size, and the view scales it to the
            // layout size set above.
            getHolder().setFixedSize(videoWidth, videoHeight);
            setVisibility(VISIBLE);
        }
    }
}
