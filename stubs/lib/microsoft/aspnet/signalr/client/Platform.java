/*
 * Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): this client always talks
 * plain java.net HTTP, so loading the Android platform component changes nothing.
 */
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class Platform {

    public static void loadPlatformComponent(AndroidPlatformComponent component) {
    }
}
