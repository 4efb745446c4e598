/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): a callback given an error. */
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
