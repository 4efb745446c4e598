package com.util;

/**
 * Implemented by the host activities that own the SignalR service, so that a tab can ask them to
 * start or stop it.
 */
public interface InitiateSignalR {

    void startService();

    void stopService();
}
