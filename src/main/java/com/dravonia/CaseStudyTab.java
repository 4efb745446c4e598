/*
 * Shows a webinar tab that either displays a status message or plays a live stream in an embedded
 * JW Player child fragment. The stream link is read from the "Login" shared preferences when the
 * view is created. Later links arrive through updateEmbedcodeResponse, which stores the link and
 * redraws the tab. The fragment keeps itself in a static field while its view exists, so a holder
 * of that field can push new links. resetPlayer runs before every setupVideoPlayer call, so the
 * container never holds more than one player fragment.
 */
package com.dravonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.longtailvideo.jwplayer.JWPlayerSupportFragment;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.util.WebinarTabSiganlRService;

public class CaseStudyTab extends Fragment implements WebinarTabSiganlRService {
    private JWPlayerView mPlayerView;
    private JWPlayerSupportFragment mPlayerFragment;
    View view;
    RelativeLayout videoSurfaceContainer;
    /**
     * Holds the instance whose view is currently live. It is set in onCreateView and cleared in
     * onDestroyView.
     */
    public static WebinarTabSiganlRService webinarTabSiganlRService;
    FrameLayout fragment_container;
    private static final String TAG = "MainActivity";
    RelativeLayout rlResetStream;
    TextView tvRestartStream;
    /**
     * The last link received, kept so the restart button can rebuild the player with it.
     */
    String streamLink;
    TextView tvWebinarInstructions;
    RelativeLayout rlWebinarInstructions;
    private SharedPreferences mPref;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_video_player_webinar, container, false);
        tvWebinarInstructions = view.findViewById(R.id.tvWebinarInstructions);
        rlWebinarInstructions = view.findViewById(R.id.rlWebinarInstructions);
        videoSurfaceContainer = view.findViewById(R.id.videoSurfaceContainer);
        fragment_container = view.findViewById(R.id.fragment_container);
        rlResetStream = view.findViewById(R.id.rlResetStream);
        tvRestartStream = view.findViewById(R.id.tvRestartStream);
        // Restart tears down any running player first, then builds a fresh one from the stored
        // link.
        tvRestartStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPlayer();
                setupVideoPlayer(streamLink);
            }
        });
        webinarTabSiganlRService=this;
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // With no saved link the default is "", which takes the "Starts soon" branch of
        // updateWebinarUI.
        streamLink = mPref.getString("StreamLink", "");
        updateWebinarUI(streamLink);
        return view;
    }

    private void updateWebinarUI(String streamLink) {
        // The values "", "0" and "1" are status codes that each show a fixed message with the
        // player removed. Any other string is treated as a stream source. For example, "1" hides
        // the video area and shows the break message.
        if (streamLink.equals("")) {
            resetPlayer();
            videoSurfaceContainer.setVisibility(View.GONE);
            rlWebinarInstructions.setVisibility(View.VISIBLE);
            tvWebinarInstructions.setText("Starts soon");
        } else if (streamLink.equals("0")) {
            resetPlayer();
            videoSurfaceContainer.setVisibility(View.GONE);
            rlWebinarInstructions.setVisibility(View.VISIBLE);
            tvWebinarInstructions.setText("Webinar on Introduction to Scrum and Agile and Training for Scrum Fundamentals Certified (SFC) Certification");
        } else if (streamLink.equals("1")) {
            resetPlayer();
            videoSurfaceContainer.setVisibility(View.GONE);
            rlWebinarInstructions.setVisibility(View.VISIBLE);
            tvWebinarInstructions.setText("Let's take 5 mins break");
        } else {
            rlWebinarInstructions.setVisibility(View.GONE);
            videoSurfaceContainer.setVisibility(View.VISIBLE);
            // Resetting before setup means a repeated or new link replaces the running player
            // rather than adding a second fragment to the container.
            resetPlayer();
            setupVideoPlayer(streamLink);
            // Clearing the requested orientation lets the screen rotate freely while the stream
            // plays.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void setupVideoPlayer(String streamLink) {
        // Set up the player
        PlayerConfig config = new PlayerConfig.Builder()
                .file(streamLink)
            .build();
        mPlayerFragment = JWPlayerSupportFragment.newInstance(config);
        // FragmentManager used to add the player fragment to this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();

        // Use a FragmentTransaction to add the player fragment to its container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, mPlayerFragment);
        transaction.commit();

        // This forces the add to run now, so getPlayer on the next line reads from a fragment that
        // is already attached.
        fragmentManager.executePendingTransactions();

        mPlayerView = mPlayerFragment.getPlayer();
        // Start playing immediately on load
        mPlayerView.play();

        // Keeps the screen on while the player is playing
        new KeepScreenOnHandler(mPlayerView, getActivity().getWindow());
    }

    /**
     * Does nothing when no player exists. Otherwise it stops playback, removes the fragment at
     * once, and nulls both references, so a second call in a row is a no-op.
     */
    private void resetPlayer() {
        if (this.mPlayerView != null) {
            this.mPlayerView.stop();
            FragmentManager fragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(mPlayerFragment);
            transaction.commit();
            fragmentManager.executePendingTransactions();
            mPlayerFragment = null;
            mPlayerView = null;
        }
    }

    @Override
    public void updateEmbedcodeResponse(String streamLink) {
        // Any exception raised while redrawing is printed and not passed back to the caller that
        // pushed the link.
        try {
            this.streamLink = streamLink;
            updateWebinarUI(streamLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The identity check keeps a newer instance that registered later from being unregistered
        // when an older one is destroyed.
        if (webinarTabSiganlRService == this) {
            webinarTabSiganlRService = null;
        }
        super.onDestroyView();
    }
}
