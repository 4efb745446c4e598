package com.dravonia;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.longtailvideo.jwplayer.JWPlayerSupportFragment;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;

/**
 * Hosts the player fragment in R.id.fragment_container and keeps a direct reference to its player
 * view for key handling.
 */
public class TestPlayer extends AppCompatActivity {

    private JWPlayerSupportFragment mPlayerFragment;
    private JWPlayerView mPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_player);

        // Create player configuration
        PlayerConfig config = new PlayerConfig.Builder()
                .file("http://playertest.longtailvideo.com/adaptive/bipbop/gear4/prog_index.m3u8")
                .build();

        // Initialize player fragment from configuration
        mPlayerFragment = JWPlayerSupportFragment.newInstance(config);

        // Use the FragmentManager from AppCompat
        FragmentManager fm = getSupportFragmentManager();

        // Use the FragmentManager to open a transaction
        FragmentTransaction ft = fm.beginTransaction();

        // Add the JWPlayerSupportFragment to the fragment_container
        ft.add(R.id.fragment_container, mPlayerFragment);

        // Commit the transaction
        ft.commit();

        // Run the transaction now so the player is available below
        fm.executePendingTransactions();

        // The view is only available here because executePendingTransactions above ran the add
        // synchronously.
        mPlayerView = mPlayerFragment.getPlayer();
        new KeepScreenOnHandler(mPlayerView, getWindow());
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen, Back leaves fullscreen instead of closing the activity. The event is not
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
