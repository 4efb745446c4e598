package com.util;

import com.google.gson.JsonElement;

/**
 * Implemented by the screens that show webinar chat; SignalRService forwards the hub's chat
 * pushes to it.
 */
public interface ChatSignalRService {

    void addNewMessageToPage(JsonElement[] message);

    void addBroadcastToPage(JsonElement[] message);

    void updateGroupMembers(JsonElement[] members);
}
