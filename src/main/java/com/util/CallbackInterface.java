package com.util;

/**
 * Receives the outcome of the login task: whether it succeeded, whether the caller should stop,
 * and a message to show.
 */
public interface CallbackInterface {

    void getResult(boolean result, boolean terminate, String msg);
}
