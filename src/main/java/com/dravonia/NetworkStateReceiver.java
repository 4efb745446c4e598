package com.dravonia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells its listeners whether a network is connected. onReceive (CONNECTIVITY_ACTION) reports the
 * active network to every listener; a listener added with addListener also gets the current state
 * once the main looper runs, whether or not the receiver is registered yet. A listener is not told
 * the same state twice in a row.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }

    private final List<NetworkStateReceiverListener> mListeners = new ArrayList<>();
    /** Last state each listener was told. */
    private final Map<NetworkStateReceiverListener, Boolean> mToldState = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected(context);
        for (NetworkStateReceiverListener listener : new ArrayList<>(mListeners)) {
            notifyState(listener, connected);
        }
    }

    public void addListener(final NetworkStateReceiverListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = UILApplication.getInstance();
                if (context != null && mListeners.contains(listener) && !mToldState.containsKey(listener)) {
                    notifyState(listener, isConnected(context));
                }
            }
        });
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        mListeners.remove(listener);
        mToldState.remove(listener);
    }

    private void notifyState(NetworkStateReceiverListener listener, boolean connected) {
        if (Boolean.valueOf(connected).equals(mToldState.get(listener))) {
            return;
        }
        mToldState.put(listener, connected);
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
