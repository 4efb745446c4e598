/*
 * Single-method callback that receives a tab broadcast message as a String.
 */
package com.util;

public interface SCRUMToolHomeSignalRService {
    public void addTabBroadcastMessageToPage(String message);
}
