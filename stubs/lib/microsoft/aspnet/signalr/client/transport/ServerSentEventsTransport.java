/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): selects server-sent events, the only transport this client has. */
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport {

    public ServerSentEventsTransport(Logger logger) {
    }
}
