/*
 * Stand-in for JW Player's JWPlayerSupportFragment (JW Player Android SDK, not served): a
 * fragment whose view is a JWPlayerView set up with the given config. getPlayer makes the view on
 * first use, so it works right after the fragment is added.
 */
package com.longtailvideo.jwplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;

public class JWPlayerSupportFragment extends Fragment {

    private PlayerConfig mConfig;
    private JWPlayerView mPlayerView;

    public static JWPlayerSupportFragment newInstance(PlayerConfig config) {
        JWPlayerSupportFragment fragment = new JWPlayerSupportFragment();
        fragment.mConfig = config;
        return fragment;
    }

    public JWPlayerView getPlayer() {
        if (mPlayerView == null) {
            mPlayerView = new JWPlayerView(requireContext(), mConfig);
        }
        return mPlayerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPlayer().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
    }
}
