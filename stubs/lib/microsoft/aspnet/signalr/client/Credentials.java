/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): adds headers to each request of a connection. */
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {
    void prepareRequest(Request request);
}
