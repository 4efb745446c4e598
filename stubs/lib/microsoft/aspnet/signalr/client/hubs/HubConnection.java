/*
 * Stand-in for the old ASP.NET SignalR Java client's HubConnection (microsoft.aspnet.signalr.client,
 * not served): a small client over plain HTTP. With base = url + "/signalr" (unless url already
 * ends so):
 * - start opens GET base/events?connectionId=ID on a background thread and reads server-sent
 *   events; each "data: {json}" line goes to the received handlers and, when it is a hub call
 *   {"H": hub, "M": method, "A": [args]}, to that hub's subscriptions for the method;
 * - invoke POSTs {"H", "M", "A" (Gson-serialized), "I": invocation id, "C": ID} as JSON to
 *   base/invoke, one at a time in call order; a JSON reply goes to the received handlers and an
 *   "E" in it fails the invoke;
 * - stop POSTs base/abort?connectionId=ID so that the server ends the event stream.
 * ID is made by the client. Credentials' headers go with every request.
 */
package microsoft.aspnet.signalr.client.hubs;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class HubConnection {

    private final String mUrl;
    /**
     * The real client gets its connection id and token from the server's negotiate call; here the
     * id is a random UUID made locally and no negotiate request is ever sent.
     */
    private final String mConnectionId = UUID.randomUUID().toString();
    private final Map<String, HubProxy> mProxies = new HashMap<>();
    private final List<Runnable> mConnected = new CopyOnWriteArrayList<>();
    private final List<Runnable> mClosed = new CopyOnWriteArrayList<>();
    private final List<ErrorCallback> mErrors = new CopyOnWriteArrayList<>();
    private final List<MessageReceivedHandler> mReceived = new CopyOnWriteArrayList<>();
    private final ExecutorService mSender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SignalR invoke");
        thread.setDaemon(true);
        return thread;
    });
    private final Logger mLogger = message -> Log.d("SignalR", message);
    private Credentials mCredentials;
    private SignalRFuture<Void> mStart;
    private volatile HttpURLConnection mEvents;
    private volatile boolean mStopped;
    private int mInvocationId;

    public HubConnection(String url) {
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        mUrl = base.endsWith("/signalr") ? base : base + "/signalr";
    }

    public Logger getLogger() {
        return mLogger;
    }

    public void setCredentials(Credentials credentials) {
        mCredentials = credentials;
    }

    /**
     * Proxies can be added at any time here, where the real client refuses to create one once the
     * connection has left the disconnected state.
     */
    public synchronized HubProxy createHubProxy(String hub) {
        String key = hub.toLowerCase(Locale.ROOT);
        if (!mProxies.containsKey(key)) {
            mProxies.put(key, new HubProxy(this, hub));
        }
        return mProxies.get(key);
    }

    public void connected(Runnable handler) {
        mConnected.add(handler);
    }

    public void closed(Runnable handler) {
        mClosed.add(handler);
    }

    public void error(ErrorCallback callback) {
        mErrors.add(callback);
    }

    public void received(MessageReceivedHandler handler) {
        mReceived.add(handler);
    }

    public SignalRFuture<Void> start() {
        return start(new ServerSentEventsTransport(mLogger));
    }

    /** Starts listening, unless already started and not stopped since. */
    public synchronized SignalRFuture<Void> start(ServerSentEventsTransport transport) {
        // The transport argument is never used: events are always read over one plain
        // HttpURLConnection, while the real client lets the given transport carry them.
        if (mStart == null || mStopped) {
            mStopped = false;
            final SignalRFuture<Void> future = mStart = new SignalRFuture<>();
            Thread thread = new Thread(() -> listen(future), "SignalR events");
            thread.setDaemon(true);
            thread.start();
        }
        return mStart;
    }

    public void stop() {
        if (mStopped) {
            return;
        }
        mStopped = true;
        final HttpURLConnection events = mEvents;
        // Asks the server to end the event stream, then drops it, on a thread of its own: a
        // disconnect can wait for the blocked read to return.
        Thread closer = new Thread(() -> {
            try {
                HttpURLConnection abort = open("/abort?connectionId=" + mConnectionId);
                abort.setRequestMethod("POST");
                abort.getResponseCode();
                abort.disconnect();
            } catch (IOException ignored) {
                // The stream is dropped below anyway.
            }
            if (events != null) {
                events.disconnect();
            }
        }, "SignalR stop");
        closer.setDaemon(true);
        closer.start();
        for (Runnable handler : mClosed) {
            handler.run();
        }
    }

    private void listen(SignalRFuture<Void> future) {
        HttpURLConnection connection = null;
        boolean connected = false;
        try {
            connection = open("/events?connectionId=" + mConnectionId);
            connection.setRequestProperty("Accept", "text/event-stream");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("SignalR connect failed: HTTP " + connection.getResponseCode());
            }
            mEvents = connection;
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            connected = true;
            future.setResult(null);
            for (Runnable handler : mConnected) {
                handler.run();
            }
            String line;
            while (!mStopped && (line = in.readLine()) != null) {
                if (line.startsWith("data:")) {
                    dispatch(line.substring(5).trim());
                }
            }
        } catch (Exception e) {
            if (!mStopped) {
                future.triggerError(e);
                onError(e);
                mLogger.log("SignalR connection error: " + e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // When the event stream ends on its own the connection stops for good; the real client
            // would first try to reconnect.
            if (connected && !mStopped) {
                stop();
            }
        }
    }

    private void dispatch(String data) {
        JsonElement json;
        try {
            json = JsonParser.parseString(data);
        } catch (RuntimeException e) {
            return;
        }
        try {
            for (MessageReceivedHandler handler : mReceived) {
                handler.onMessageReceived(json);
            }
            JsonObject message = json.isJsonObject() ? json.getAsJsonObject() : null;
            // Only a hub call at the top level of the message is routed; in the ASP.NET SignalR
            // protocol the server wraps hub calls in an "M" array beside a cursor "C", which is
            // not unwrapped here.
            if (message != null && message.has("H") && message.has("M")) {
                HubProxy proxy;
                synchronized (this) {
                    proxy = mProxies.get(message.get("H").getAsString().toLowerCase(Locale.ROOT));
                }
                JsonArray args = message.has("A") ? message.getAsJsonArray("A") : new JsonArray();
                JsonElement[] argArray = new JsonElement[args.size()];
                for (int i = 0; i < argArray.length; i++) {
                    argArray[i] = args.get(i);
                }
                if (proxy != null) {
                    proxy.onMessage(message.get("M").getAsString(), argArray);
                }
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    SignalRFuture<Void> send(String hub, String method, Object[] args) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.addProperty("H", hub);
        body.addProperty("M", method);
        JsonArray argArray = new JsonArray();
        for (Object arg : args) {
            argArray.add(gson.toJsonTree(arg));
        }
        body.add("A", argArray);
        synchronized (this) {
            body.addProperty("I", mInvocationId++);
        }
        body.addProperty("C", mConnectionId);
        final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        mSender.execute(() -> {
            // A call still queued when the connection stops is not sent: it would reach whatever
            // server listens on the address by then.
            if (mStopped) {
                future.triggerError(new IOException("SignalR invoke " + method + ": connection stopped"));
                return;
            }
            try {
                HttpURLConnection connection = open("/invoke");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("SignalR invoke " + method + " failed: HTTP " + code);
                }
                String reply = read(connection.getInputStream()).trim();
                connection.disconnect();
                if (!reply.isEmpty()) {
                    JsonElement json = JsonParser.parseString(reply);
                    for (MessageReceivedHandler handler : mReceived) {
                        handler.onMessageReceived(json);
                    }
                    if (json.isJsonObject() && json.getAsJsonObject().has("E")) {
                        throw new IOException(json.getAsJsonObject().get("E").getAsString());
                    }
                }
                // Any result "R" in the reply is dropped and the future carries no value, where
                // the real client can hand the server's return value to an invoke that asks for a
                // result type.
                future.setResult(null);
            } catch (Exception e) {
                future.triggerError(e);
            }
        });
        return future;
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl + path).openConnection();
        if (mCredentials != null) {
            Request request = new Request();
            mCredentials.prepareRequest(request);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private void onError(Throwable error) {
        for (ErrorCallback callback : mErrors) {
            callback.onError(error);
        }
    }
}
