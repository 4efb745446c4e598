/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): sees every message the connection receives. */
package microsoft.aspnet.signalr.client;

import com.google.gson.JsonElement;

public interface MessageReceivedHandler {
    void onMessageReceived(JsonElement json);
}
