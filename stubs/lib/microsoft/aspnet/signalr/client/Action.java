/* Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): a callback given a value. */
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    void run(E obj) throws Exception;
}
