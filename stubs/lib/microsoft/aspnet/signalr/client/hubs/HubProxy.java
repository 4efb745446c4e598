/*
 * Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): one hub of a connection.
 * invoke calls a hub method on the server; subscribe gives the handlers of a method the server
 * calls (names match case-insensitively, as in SignalR).
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {

    private final HubConnection mConnection;
    private final String mHub;
    private final Map<String, Subscription> mSubscriptions = new HashMap<>();

    HubProxy(HubConnection connection, String hub) {
        mConnection = connection;
        mHub = hub;
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return mConnection.send(mHub, method, args);
    }

    public synchronized Subscription subscribe(String method) {
        String key = method.toLowerCase(Locale.ROOT);
        Subscription subscription = mSubscriptions.get(key);
        if (subscription == null) {
            subscription = new Subscription();
            mSubscriptions.put(key, subscription);
        }
        return subscription;
    }

    void onMessage(String method, JsonElement[] args) throws Exception {
        Subscription subscription;
        synchronized (this) {
            subscription = mSubscriptions.get(method.toLowerCase(Locale.ROOT));
        }
        if (subscription != null) {
            subscription.onReceived(args);
        }
    }
}
