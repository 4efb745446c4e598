/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): marks the Android platform (see Platform). */
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
}
