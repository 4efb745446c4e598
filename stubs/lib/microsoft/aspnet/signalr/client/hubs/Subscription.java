/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): the handlers of one hub method the server calls. */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.Action;

public class Subscription {

    private final List<Action<JsonElement[]>> mHandlers = new CopyOnWriteArrayList<>();

    public void addReceivedHandler(Action<JsonElement[]> handler) {
        mHandlers.add(handler);
    }

    void onReceived(JsonElement[] args) throws Exception {
        for (Action<JsonElement[]> handler : mHandlers) {
            handler.run(args);
        }
    }
}
