/*
 * Stand-in for the app's REST server and its SignalR hub (HubEndpoints, under "/signalr/"): serves each endpoint
 * the app calls as "/api/<R.string name>" on http://127.0.0.1:<port>/. State (users, sessions, ...) is kept in memory, seeded
 * from the data file stubs/server/catalogue.json, and every reply is computed from that state and the request.
 * Tests start it in-process with start(port); main() runs it alone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DravoniaServer {

    /** One endpoint: computes the reply from the request and the state (called under the server's lock). */
    interface Handler {
        Reply handle(Request r);
    }

    /** What handlers read of a request: query and form parameters, the raw body, the DravoNiaAuth header. */
    static class Request {
        final Map<String, String> mParams = new HashMap<>();
        String mBody = "";
        // What follows the endpoint name in the path ("api/<name>/<mPath>"), for endpoints serving files
        String mPath = "";
        int mAuthUser = -1;
        String mAuthSession;

        String param(String name) {
            String v = mParams.get(name);
            return v == null ? "" : v.trim();
        }

        int intParam(String name) {
            return Integer.parseInt(param(name));
        }
    }

    /** HTTP status and JSON body, or a file's content type and bytes (raw not null). */
    record Reply(int status, JsonElement body, String type, byte[] raw) {
        Reply(int status, JsonElement body) {
            this(status, body, null, null);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Map<String, Handler> mHandlers = new HashMap<>();
    // Endpoints that need the caller's current session (checked in checkSession)
    private final Set<String> mNeedSession = new HashSet<>();
    // The data file's content; users are added and updated in place
    final JsonObject mData;
    // CustId -> SessionId of the open session
    private final Map<Integer, String> mSessions = new HashMap<>();
    private final List<String> mSentPasswordResets = new ArrayList<>();
    // Files the endpoints received or made (attachments, certificates), by path "/files/<n>/<name>"
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private String mAndroidAppVersion;
    // Endpoints that answer a server error (see failing)
    private final Set<String> mFailing = new HashSet<>();
    // Endpoints that answer 200 with an error object instead of their reply (see garbled)
    private final Set<String> mGarbled = new HashSet<>();
    // The SignalR hub, set by HubEndpoints.register; other parts push through it
    HubEndpoints mHub;

    private DravoniaServer(int port) throws IOException {
        mData = JsonParser.parseString(Files.readString(Path.of("stubs/server/catalogue.json"))).getAsJsonObject();
        mAndroidAppVersion = mData.get("AndroidAppVersion").getAsString();
        on("ATP_List_Url1", false, this::providers);
        on("Login_Url", false, this::login);
        on("Registration_Url", false, this::register);
        on("Forgotpassword_Url", false, this::forgotPassword);
        on("Changepassword_Url", true, this::changePassword);
        on("Logout_Url", true, this::logout);
        on("GetMarketingMessages_Url", false, this::marketingMessage);
        // Each part of the app registers its endpoints from its own file, one line each:
        HubEndpoints.register(this);
        CaseStudyEndpoints.register(this);
        ExamsEndpoints.register(this);
        WebinarEndpoints.register(this);
        VideoEndpoints.register(this);
        StudyEndpoints.register(this);
        CatalogueEndpoints.register(this);
        SupportEndpoints.register(this);
        PaymentEndpoints.register(this);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::exchange);
        mServer.createContext("/signalr/", mHub::exchange);
        mServer.setExecutor(mExecutor);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), waiting up to a minute while the port is taken. */
    public static DravoniaServer start(int port) {
        long giveUp = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                DravoniaServer server = new DravoniaServer(port);
                server.mServer.start();
                return server;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > giveUp)
                    throw new UncheckedIOException(e);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    throw new UncheckedIOException(e);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The version the login reply announces; higher than the app's makes it ask for an update. */
    public synchronized void setAndroidAppVersion(String version) {
        mAndroidAppVersion = version;
    }

    /** For tests only: the billing stand-in (PaymentEndpoints) answers paid from now on; it answers unpaid by default. */
    public synchronized void setPaymentsPaid(boolean paid) {
        mData.addProperty("PaymentsPaid", paid);
    }

    /** For tests only: the endpoint answers 500 (as a server failing on it does) until called again with false. */
    public synchronized void failing(String endpoint, boolean failing) {
        if (failing)
            mFailing.add(endpoint);
        else
            mFailing.remove(endpoint);
    }

    /** For tests only: the endpoint answers 200 with an error object, not the reply it promises, until called again with false. */
    public synchronized void garbled(String endpoint, boolean garbled) {
        if (garbled)
            mGarbled.add(endpoint);
        else
            mGarbled.remove(endpoint);
    }

    /** Emails the server has "sent" a password to, oldest first. */
    public synchronized List<String> sentPasswordResets() {
        return List.copyOf(mSentPasswordResets);
    }

    /** The current password of the account with this email, or null. */
    public synchronized String passwordOf(String email) {
        JsonObject user = find("Users", "Email", email);
        return user == null ? null : str(user, "Password");
    }

    public static void main(String[] args) {
        DravoniaServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("DravoniaServer listening on http://127.0.0.1:" + server.port() + "/");
    }

    void on(String name, boolean needsSession, Handler handler) {
        mHandlers.put(name, handler);
        if (needsSession)
            mNeedSession.add(name);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            sendFile(ex, path);
            return;
        }
        String name = path.startsWith("/api/") ? path.substring(5) : "";
        String rest = "";
        if (!mHandlers.containsKey(name) && name.indexOf('/') > 0) {
            rest = name.substring(name.indexOf('/') + 1);
            name = name.substring(0, name.indexOf('/'));
        }
        Handler handler = mHandlers.get(name);
        Reply reply;
        if (handler == null) {
            reply = error(404, "No such endpoint: " + path);
        } else {
            Request r = new Request();
            r.mPath = rest;
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Charset charset = type.contains("charset=")
                    ? Charset.forName(type.replaceAll(".*charset=([^;\\s]+).*", "$1")) : StandardCharsets.UTF_8;
            parse(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, r.mParams);
            r.mBody = new String(ex.getRequestBody().readAllBytes(), charset);
            if (type.contains("x-www-form-urlencoded"))
                parse(r.mBody, charset, r.mParams);
            String[] auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "")
                    .replaceFirst("^DravoNiaAuth ", "").split(":", 3);
            if (auth.length == 3 && auth[0].matches("\\d{1,9}")) {
                r.mAuthUser = Integer.parseInt(auth[0]);
                r.mAuthSession = auth[2];
            }
            synchronized (this) {
                try {
                    reply = mFailing.contains(name) ? error(500, "The server failed") : mNeedSession.contains(name) ? checkSession(r) : null;
                    if (reply == null)
                        reply = mGarbled.contains(name) ? new Reply(200, error(500, "The server failed").body()) : handler.handle(r);
                } catch (NumberFormatException e) {
                    reply = error(400, "Bad number: " + e.getMessage());
                } catch (RuntimeException e) {
                    reply = error(500, e.toString());
                }
            }
        }
        byte[] bytes = reply.raw() != null ? reply.raw() : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.raw() != null ? reply.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /files/...: the bytes stored by putFile, as they are. */
    private void sendFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = mFiles.get(path);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type",
                Objects.toString(URLConnection.guessContentTypeFromName(path), "application/octet-stream"));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Charset charset, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty())
            return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
        }
    }

    /** null when the header names the user's open session; 401 without one, 409 when another sign-in took it over. */
    private Reply checkSession(Request r) {
        String open = mSessions.get(r.mAuthUser);
        if (open == null)
            return error(401, "Not signed in");
        if (!open.equals(r.mAuthSession))
            return error(409, "The session was taken over by another sign-in");
        return null;
    }

    // ---- endpoints ----

    /** GET custId [brandingType]: the customer's providers (all when brandingType is absent or -1). */
    private Reply providers(Request r) {
        JsonObject user = find("Users", "CustId", r.param("custId"));
        String brandingType = r.param("brandingType");
        JsonArray out = new JsonArray();
        if (user != null)
            for (JsonElement id : user.getAsJsonArray("ProviderIds")) {
                JsonObject p = find("Providers", "ProviderId", id.getAsString());
                if (brandingType.isEmpty() || brandingType.equals("-1") || brandingType.equals(str(p, "BrandingType")))
                    out.add(p.deepCopy());
            }
        return new Reply(200, out);
    }

    /** POST Username, Password, ForceLogin, DeviceTypeID: opens a new session (replacing an open one if forced). */
    private Reply login(Request r) {
        JsonObject user = find("Users", "Email", r.param("Username"));
        if (user == null || !str(user, "Password").equals(r.mParams.get("Password")))
            return error(401, "Invalid user name or password");
        int id = user.get("CustId").getAsInt();
        String open = mSessions.get(id);
        if (open != null && !open.equals(r.mAuthSession) && !r.param("ForceLogin").equalsIgnoreCase("true"))
            return error(409, "The account is signed in elsewhere");
        String session = UUID.randomUUID().toString();
        mSessions.put(id, session);
        String base = "http://127.0.0.1:" + port() + "/";
        JsonObject o = new JsonObject();
        o.addProperty("FirstName", str(user, "FirstName"));
        o.addProperty("Email", str(user, "Email"));
        o.addProperty("LastName", str(user, "LastName"));
        o.addProperty("SessionId", session);
        o.addProperty("ChangePassword", user.get("ChangePassword").getAsBoolean());
        o.addProperty("CustId", id);
        o.addProperty("BrandingType", str(user, "BrandingType"));
        o.addProperty("ServerlUrl", base);
        o.addProperty("ClientUrl", base);
        o.addProperty("AndroidAppVersion", mAndroidAppVersion);
        return new Reply(200, o);
    }

    /** POST FirstName, Lastname, EmailId: a new account gets a server-made password and a referral code (CustID "0" = new). */
    private Reply register(Request r) {
        String email = r.param("EmailId");
        if (r.param("FirstName").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return error(400, "A first name and a valid email are required");
        JsonObject user = find("Users", "Email", email);
        JsonObject o = new JsonObject();
        if (user != null) {
            o.addProperty("CustID", str(user, "CustId"));
            o.addProperty("EmailID", str(user, "Email"));
            o.addProperty("Password", "");
            return new Reply(200, o);
        }
        JsonArray users = mData.getAsJsonArray("Users");
        int id = 0;
        for (JsonElement u : users)
            id = Math.max(id, u.getAsJsonObject().get("CustId").getAsInt());
        String password = newPassword();
        user = new JsonObject();
        user.addProperty("CustId", id + 1);
        user.addProperty("FirstName", r.param("FirstName"));
        user.addProperty("LastName", r.param("Lastname"));
        user.addProperty("Email", email);
        user.addProperty("Password", password);
        user.addProperty("BrandingType", "0");
        user.addProperty("ChangePassword", true);
        user.add("ProviderIds", new JsonArray());
        user.addProperty("ReferralCode", newReferralCode(r.param("FirstName")));
        users.add(user);
        o.addProperty("CustID", "0");
        o.addProperty("EmailID", email);
        o.addProperty("Password", password);
        return new Reply(200, o);
    }

    /** POST EmailId: "sends" the password of a known account (recorded in mSentPasswordResets). */
    private Reply forgotPassword(Request r) {
        JsonObject user = find("Users", "Email", r.param("EmailId"));
        if (user == null)
            return error(404, "No account with this email");
        mSentPasswordResets.add(str(user, "Email"));
        return new Reply(200, new JsonPrimitive(true));
    }

    /** POST CustId, Password, NewPassword, ConfirmNewPassword (own account, open session). */
    private Reply changePassword(Request r) {
        JsonObject user = find("Users", "CustId", r.param("CustId"));
        if (user == null || user.get("CustId").getAsInt() != r.mAuthUser)
            return error(403, "Not your account");
        if (!str(user, "Password").equals(r.mParams.get("Password")))
            return error(401, "The current password is wrong");
        String password = r.mParams.get("NewPassword");
        if (password == null || password.isBlank() || !password.equals(r.mParams.get("ConfirmNewPassword")))
            return error(400, "The new passwords are empty or differ");
        user.addProperty("Password", password);
        user.addProperty("ChangePassword", false);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** POST, no body: ends the caller's session. */
    private Reply logout(Request r) {
        mSessions.remove(r.mAuthUser);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** GET MessageCategoryId, MessageSubCategoryId, LanguageId: {Message, DisplayTime} (English if the language has none) or null. */
    private Reply marketingMessage(Request r) {
        int category = r.intParam("MessageCategoryId");
        int subCategory = r.intParam("MessageSubCategoryId");
        int language = r.intParam("LanguageId");
        JsonObject found = null;
        for (JsonElement e : mData.getAsJsonArray("MarketingMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("MessageCategoryId").getAsInt() != category || m.get("MessageSubCategoryId").getAsInt() != subCategory)
                continue;
            if (m.get("LanguageId").getAsInt() == language) {
                found = m;
                break;
            }
            if (m.get("LanguageId").getAsInt() == 1)
                found = m;
        }
        if (found == null)
            return new Reply(200, JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.addProperty("Message", str(found, "Message"));
        o.addProperty("DisplayTime", str(found, "DisplayTime"));
        return new Reply(200, o);
    }

    // ---- helpers ----

    /** The first object of the data file's list whose key equals value (ignoring case), or null. */
    JsonObject find(String list, String key, String value) {
        for (JsonElement e : mData.getAsJsonArray(list))
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value.trim()))
                return e.getAsJsonObject();
        return null;
    }

    /** Keeps bytes to serve at /files/<n>/<name> and returns their URL (its last segment is the name). */
    String putFile(String name, byte[] bytes) {
        String path = "/files/" + (mFiles.size() + 1) + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        mFiles.put(path, bytes);
        return "http://127.0.0.1:" + port() + path;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return new Reply(status, o);
    }

    /** A code like the seeded ones: the first name's letters in capitals and two random characters, unused so far. */
    private String newReferralCode(String firstName) {
        String code;
        do
            code = (firstName.replaceAll("[^A-Za-z]", "") + newPassword().substring(0, 2)).toUpperCase(Locale.ROOT);
        while (find("Users", "ReferralCode", code) != null);
        return code;
    }

    private static String newPassword() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++)
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }
}
