/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): where a connection writes its log lines. */
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message);
}
