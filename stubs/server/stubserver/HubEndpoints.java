/*
 * The SignalR hub "ChatHub" of the server replacement, and the chat endpoints that read its state.
 *
 * Wire (spoken by the client stand-in microsoft.aspnet.signalr.client.hubs.HubConnection):
 *   GET  /signalr/events?connectionId=ID  held open; each push is a line "data: {"H":"ChatHub","M":method,"A":[args]}"
 *                                         and a blank line (server-sent events)
 *   POST /signalr/invoke                  {"H","M","A","I","C":ID} -> {"I":I}, or {"I":I,"E":message} when it fails
 *   POST /signalr/abort?connectionId=ID   ends that event stream
 *
 * Live state (here, not in the data file): the connections by ID, each with what its Join said
 * (class, CAType, user, group) and a queue of pushes its event stream writes out.
 *
 * Stored state: top-level lists of s.mData (seeded from catalogue.json, changed in place):
 *   ClassMembers      {ClassId, GroupID, CustId}: who is in which group of a live class. Join adds the caller.
 *   ClassChats        {ClassId, GroupID, CustId, FirstName, QueryText, AddedDate (UTC, yyyy-MM-ddTHH:mm:ss),
 *                     Destination "group" | "admin" (support) | "" (whole class), ResponseList [{ResponseText,
 *                     AddedDate}] when support answered}. Send adds to it.
 *   ToolUserData      POJOShowUserData {classId, toolId, userId, userName, userInfoLists [{infoTypeID, infoNo,
 *                     toolInfoLists [{infoName, infoVal}]}]}: one user's answers in one tool. send3 merges into it.
 *   ToolGroupData     POJOSend4Data {classId, toolId, groupId, userName, groupInfoList [{infoTypeID, infoNo, mode,
 *                     status, infoName, groupUserInfoList}]}: a group's shared state of a tool. send4 merges into it.
 *   ATPGroups         {GroupId, ATPName, ProviderId}: course chat groups; a user sees those of his providers.
 *   ChatConversations {GroupId, CustId, Message, ConversationDate (UTC)}: their messages.
 *
 * Hub methods (invoked by com.util.SignalRService) and their pushes:
 *   Join("ClassID:CAType:UserId:GroupID")  the connection joins the class and group; a new member is stored in
 *                                          ClassMembers and updateGroupMembers(members) goes to the group.
 *                                          CAType "admin" marks a support connection: it gets the class's
 *                                          support messages and is no group member.
 *   Send(FirstName, Email, Text, ClassID, GroupID, UserId, Destination, TimeZone)
 *                                          stored in ClassChats; pushes (FirstName, Text, date in TimeZone, null,
 *                                          null): "group" addNewMessageToPage to the group, "admin"
 *                                          addNewMessageToPage to the sender's connections and support, else
 *                                          addBroadcastMessageToPage to the whole class.
 *   send1(UserData{classId,toolId,userId}) showUserData(the stored ToolUserData, or an empty one) to the caller.
 *   send3(POJOShowUserData)                merges into ToolUserData, userInfoLists by (infoTypeID, infoNo) and
 *                                          their toolInfoLists by infoName.
 *   send2(POJOSend2Data{classId,toolId})   showGroupData(the stored ToolGroupData, or an empty one) to the group.
 *   send4(POJOSend4Data)                   merges into ToolGroupData, groupInfoList by (infoTypeID, infoNo), then
 *                                          showGroupData to the group.
 *   send2/send4 take the group from the caller's Join (the app's payloads do not always hold it).
 * Other parts push through s.mHub from their own endpoints when their state changes: pushToClass, pushToGroup,
 * pushToUser (e.g. displayNewQuestion, displayStats, updateEmbedcode to a class). All run under the server's lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class HubEndpoints {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String END = "";

    /** One client connection: what its Join said, and the pushes waiting for its event stream. */
    static final class Conn {
        final BlockingQueue<String> mOut = new LinkedBlockingQueue<>();
        int mClassId = -1;
        int mGroupId = -1;
        int mUserId = -1;
        String mCaType = "";
    }

    private final DravoniaServer s;
    private final Map<String, Conn> mConns = new LinkedHashMap<>();

    private HubEndpoints(DravoniaServer server) {
        s = server;
    }

    static void register(DravoniaServer s) {
        HubEndpoints hub = new HubEndpoints(s);
        s.mHub = hub;
        s.on("getClassChatsByGroupId", false, hub::classChats);
        s.on("getMembersByClassId", false, hub::classMembers);
        s.on("GetATpGroups_Url", false, hub::atpGroups);
        s.on("GetChatConversations_Url", false, hub::conversations);
        s.on("SaveChatConversation_Url", false, hub::saveConversation);
    }

    // ---- wire ----

    /** The "/signalr/" context: events, invoke, abort. */
    void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getQuery();
        if (raw != null)
            for (String pair : raw.split("&"))
                if (pair.indexOf('=') > 0)
                    query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        String id = query.getOrDefault("connectionId", "");
        if (path.endsWith("/events") && !id.isEmpty()) {
            events(ex, id);
            return;
        }
        JsonObject reply = new JsonObject();
        int status = 200;
        if (path.endsWith("/invoke")) {
            reply = invoke(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } else if (path.endsWith("/abort")) {
            synchronized (s) {
                Conn c = mConns.remove(id);
                if (c != null)
                    c.mOut.offer(END);
            }
        } else {
            status = 404;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Holds the exchange open and writes the connection's pushes until abort, a failed write or the server's stop. */
    private void events(HttpExchange ex, String id) throws IOException {
        Conn c;
        synchronized (s) {
            c = conn(id);
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            out.flush();
            for (String message = c.mOut.take(); message != END; message = c.mOut.take()) {
                out.write(("data: " + message + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (InterruptedException | IOException e) {
            // The client or the server went away
        } finally {
            synchronized (s) {
                mConns.remove(id, c);
            }
        }
    }

    private JsonObject invoke(JsonObject call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("I", DravoniaServer.str(call, "I"));
        JsonArray a = call.has("A") ? call.getAsJsonArray("A") : new JsonArray();
        synchronized (s) {
            try {
                Conn c = conn(DravoniaServer.str(call, "C"));
                switch (DravoniaServer.str(call, "M").toLowerCase()) {
                    case "join" -> join(c, a.get(0).getAsString());
                    case "send" -> send(a);
                    case "send1" -> send1(c, a.get(0).getAsJsonObject());
                    case "send2" -> send2(c, a.get(0).getAsJsonObject());
                    case "send3" -> send3(a.get(0).getAsJsonObject());
                    case "send4" -> send4(c, a.get(0).getAsJsonObject());
                    default -> reply.addProperty("E", "ChatHub has no method " + DravoniaServer.str(call, "M"));
                }
            } catch (RuntimeException e) {
                reply.addProperty("E", e.toString());
            }
        }
        return reply;
    }

    private Conn conn(String id) {
        return mConns.computeIfAbsent(id, k -> new Conn());
    }

    // ---- pushes (call under the server's lock) ----

    private static void push(Conn c, String method, JsonElement... args) {
        JsonObject m = new JsonObject();
        m.addProperty("H", "ChatHub");
        m.addProperty("M", method);
        JsonArray a = new JsonArray();
        for (JsonElement arg : args)
            a.add(arg == null ? JsonNull.INSTANCE : arg);
        m.add("A", a);
        c.mOut.offer(m.toString());
    }

    void pushToClass(int classId, String method, JsonElement... args) {
        for (Conn c : mConns.values())
            if (c.mClassId == classId)
                push(c, method, args);
    }

    void pushToGroup(int classId, int groupId, String method, JsonElement... args) {
        for (Conn c : mConns.values())
            if (c.mClassId == classId && c.mGroupId == groupId && !isSupport(c))
                push(c, method, args);
    }

    void pushToUser(int classId, int userId, String method, JsonElement... args) {
        for (Conn c : mConns.values())
            if (c.mClassId == classId && c.mUserId == userId)
                push(c, method, args);
    }

    private static boolean isSupport(Conn c) {
        return c.mCaType.equalsIgnoreCase("admin");
    }

    // ---- hub methods ----

    private void join(Conn c, String arg) {
        String[] p = arg.split(":", -1);
        c.mClassId = Integer.parseInt(p[0].trim());
        c.mCaType = p[1].trim();
        c.mUserId = Integer.parseInt(p[2].trim());
        c.mGroupId = Integer.parseInt(p[3].trim());
        if (isSupport(c))
            return;
        JsonObject member = member(c.mClassId, c.mUserId);
        if (member != null && member.get("GroupID").getAsInt() == c.mGroupId)
            return;
        if (member == null) {
            member = new JsonObject();
            member.addProperty("ClassId", c.mClassId);
            member.addProperty("CustId", c.mUserId);
            s.mData.getAsJsonArray("ClassMembers").add(member);
        }
        member.addProperty("GroupID", c.mGroupId);
        pushToGroup(c.mClassId, c.mGroupId, "updateGroupMembers", members(c.mClassId, c.mGroupId));
    }

    private void send(JsonArray a) {
        String firstName = a.get(0).getAsString(), text = a.get(2).getAsString(), destination = a.get(6).getAsString();
        int classId = a.get(3).getAsInt(), groupId = a.get(4).getAsInt(), userId = a.get(5).getAsInt();
        String now = LocalDateTime.now(ZoneOffset.UTC).format(DATE);
        JsonObject chat = new JsonObject();
        chat.addProperty("ClassId", classId);
        chat.addProperty("GroupID", groupId);
        chat.addProperty("CustId", userId);
        chat.addProperty("FirstName", firstName);
        chat.addProperty("QueryText", text);
        chat.addProperty("AddedDate", now);
        chat.addProperty("Destination", destination);
        s.mData.getAsJsonArray("ClassChats").add(chat);
        JsonElement[] args = {new JsonPrimitive(firstName), new JsonPrimitive(text),
                new JsonPrimitive(inZone(now, a.size() > 7 ? a.get(7).getAsString() : "")), null, null};
        if (destination.equals("group")) {
            pushToGroup(classId, groupId, "addNewMessageToPage", args);
        } else if (destination.equals("admin")) {
            for (Conn c : mConns.values())
                if (c.mClassId == classId && (c.mUserId == userId || isSupport(c)))
                    push(c, "addNewMessageToPage", args);
        } else {
            pushToClass(classId, "addBroadcastMessageToPage", args);
        }
    }

    private void send1(Conn c, JsonObject key) {
        JsonObject data = userData(key.get("classId").getAsInt(), key.get("toolId").getAsInt(), key.get("userId").getAsInt());
        if (data == null) {
            data = key.deepCopy();
            data.addProperty("userName", "");
            data.add("userInfoLists", new JsonArray());
        }
        push(c, "showUserData", data);
    }

    private void send3(JsonObject in) {
        JsonObject data = userData(in.get("classId").getAsInt(), in.get("toolId").getAsInt(), in.get("userId").getAsInt());
        if (data == null) {
            data = in.deepCopy();
            data.add("userInfoLists", new JsonArray());
            s.mData.getAsJsonArray("ToolUserData").add(data);
        }
        if (!DravoniaServer.str(in, "userName").isEmpty())
            data.addProperty("userName", DravoniaServer.str(in, "userName"));
        merge(data.getAsJsonArray("userInfoLists"), in.getAsJsonArray("userInfoLists"));
    }

    private void send2(Conn c, JsonObject key) {
        int groupId = c.mGroupId >= 0 ? c.mGroupId : key.get("groupId").getAsInt();
        JsonObject data = groupData(key.get("classId").getAsInt(), key.get("toolId").getAsInt(), groupId, false);
        pushToGroup(key.get("classId").getAsInt(), groupId, "showGroupData", data);
    }

    private void send4(Conn c, JsonObject in) {
        int groupId = c.mGroupId >= 0 ? c.mGroupId : in.get("groupId").getAsInt();
        JsonObject data = groupData(in.get("classId").getAsInt(), in.get("toolId").getAsInt(), groupId, true);
        if (!DravoniaServer.str(in, "userName").isEmpty())
            data.addProperty("userName", DravoniaServer.str(in, "userName"));
        merge(data.getAsJsonArray("groupInfoList"), in.getAsJsonArray("groupInfoList"));
        pushToGroup(in.get("classId").getAsInt(), groupId, "showGroupData", data);
    }

    /**
     * Puts each entry of from into into, replacing the one with the same (infoTypeID, infoNo); a tool
     * group (toolInfoLists) already there takes the items by infoName instead, so what an earlier save
     * held under other names (e.g. Review) stays.
     */
    private static void merge(JsonArray into, JsonArray from) {
        if (from == null)
            return;
        for (JsonElement e : from) {
            JsonObject o = e.getAsJsonObject();
            int at = -1;
            for (int i = 0; i < into.size() && at < 0; i++) {
                JsonObject old = into.get(i).getAsJsonObject();
                if (old.get("infoTypeID").getAsInt() == o.get("infoTypeID").getAsInt()
                        && old.get("infoNo").getAsInt() == o.get("infoNo").getAsInt())
                    at = i;
            }
            if (at < 0)
                into.add(o.deepCopy());
            else if (o.has("toolInfoLists") && into.get(at).getAsJsonObject().has("toolInfoLists"))
                mergeByName(into.get(at).getAsJsonObject().getAsJsonArray("toolInfoLists"), o.getAsJsonArray("toolInfoLists"));
            else
                into.set(at, o.deepCopy());
        }
    }

    /** Puts each {infoName, infoVal} of from into into, replacing the one with the same infoName. */
    private static void mergeByName(JsonArray into, JsonArray from) {
        for (JsonElement e : from) {
            int at = -1;
            for (int i = 0; i < into.size() && at < 0; i++)
                if (DravoniaServer.str(into.get(i).getAsJsonObject(), "infoName").equals(DravoniaServer.str(e.getAsJsonObject(), "infoName")))
                    at = i;
            if (at < 0)
                into.add(e.deepCopy());
            else
                into.set(at, e.deepCopy());
        }
    }

    private JsonObject userData(int classId, int toolId, int userId) {
        for (JsonElement e : s.mData.getAsJsonArray("ToolUserData")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("classId").getAsInt() == classId && o.get("toolId").getAsInt() == toolId && o.get("userId").getAsInt() == userId)
                return o;
        }
        return null;
    }

    /** The stored group state; a new empty one (stored when store is set) when there is none. */
    private JsonObject groupData(int classId, int toolId, int groupId, boolean store) {
        for (JsonElement e : s.mData.getAsJsonArray("ToolGroupData")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("classId").getAsInt() == classId && o.get("toolId").getAsInt() == toolId && o.get("groupId").getAsInt() == groupId)
                return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("classId", classId);
        o.addProperty("toolId", toolId);
        o.addProperty("groupId", groupId);
        o.addProperty("userName", "");
        o.add("groupInfoList", new JsonArray());
        if (store)
            s.mData.getAsJsonArray("ToolGroupData").add(o);
        return o;
    }

    // ---- class chat and members ----

    private JsonObject member(int classId, int custId) {
        for (JsonElement e : s.mData.getAsJsonArray("ClassMembers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ClassId").getAsInt() == classId && o.get("CustId").getAsInt() == custId)
                return o;
        }
        return null;
    }

    /** [{GroupID, MemberName}] of one group of a class, in joining order. */
    private JsonArray members(int classId, int groupId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("ClassMembers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ClassId").getAsInt() != classId || o.get("GroupID").getAsInt() != groupId)
                continue;
            JsonObject user = s.find("Users", "CustId", DravoniaServer.str(o, "CustId"));
            JsonObject m = new JsonObject();
            m.addProperty("GroupID", DravoniaServer.str(o, "GroupID"));
            m.addProperty("MemberName", user == null ? "" : DravoniaServer.str(user, "FirstName") + " " + DravoniaServer.str(user, "LastName"));
            out.add(m);
        }
        return out;
    }

    /** A stored UTC date shown in a time zone (UTC when the zone is empty or unknown). */
    private static String inZone(String utc, String zone) {
        ZoneId id;
        try {
            id = zone.isEmpty() ? ZoneOffset.UTC : ZoneId.of(zone);
        } catch (RuntimeException e) {
            id = ZoneOffset.UTC;
        }
        return LocalDateTime.parse(utc, DATE).atOffset(ZoneOffset.UTC).atZoneSameInstant(id).format(DATE);
    }

    /** GET classID, senderId, groupId, timeZone: the group's messages, the class's broadcasts and the sender's own support messages. */
    private DravoniaServer.Reply classChats(DravoniaServer.Request r) {
        int classId = r.intParam("classID"), senderId = r.intParam("senderId"), groupId = r.intParam("groupId");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("ClassChats")) {
            JsonObject o = e.getAsJsonObject();
            String destination = DravoniaServer.str(o, "Destination");
            if (o.get("ClassId").getAsInt() != classId
                    || destination.equals("group") && o.get("GroupID").getAsInt() != groupId
                    || destination.equals("admin") && o.get("CustId").getAsInt() != senderId)
                continue;
            JsonObject m = new JsonObject();
            m.addProperty("FirstName", DravoniaServer.str(o, "FirstName"));
            m.addProperty("QueryText", DravoniaServer.str(o, "QueryText"));
            m.addProperty("AddedDate", inZone(DravoniaServer.str(o, "AddedDate"), r.param("timeZone")));
            if (o.has("ResponseList"))
                m.add("ResponseList", o.get("ResponseList").deepCopy());
            out.add(m);
        }
        return new DravoniaServer.Reply(200, out);
    }

    /** GET CustId, ClassId: the members of the caller's group in the class ([] when not a member). */
    private DravoniaServer.Reply classMembers(DravoniaServer.Request r) {
        int classId = r.intParam("ClassId");
        JsonObject me = member(classId, r.intParam("CustId"));
        return new DravoniaServer.Reply(200, me == null ? new JsonArray() : members(classId, me.get("GroupID").getAsInt()));
    }

    private boolean inGroupOfUser(JsonObject group, int custId) {
        JsonObject user = s.find("Users", "CustId", String.valueOf(custId));
        return user != null && user.getAsJsonArray("ProviderIds").contains(group.get("ProviderId"));
    }

    /** GET (the Authorization header's user): [{GroupId, ATPName}] of the user's providers. */
    private DravoniaServer.Reply atpGroups(DravoniaServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("ATPGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (inGroupOfUser(g, r.mAuthUser)) {
                JsonObject o = new JsonObject();
                o.add("GroupId", g.get("GroupId"));
                o.addProperty("ATPName", DravoniaServer.str(g, "ATPName"));
                out.add(o);
            }
        }
        return new DravoniaServer.Reply(200, out);
    }

    /**
     * GET groupId: the group's messages, oldest first, [{CustId, Message, ConversationDate, FirstName, LastName}];
     * a group without messages gives one row of nulls (the app reads the first row).
     */
    private DravoniaServer.Reply conversations(DravoniaServer.Request r) {
        JsonObject group = s.find("ATPGroups", "GroupId", r.param("groupId"));
        if (group == null)
            return DravoniaServer.error(404, "No such group");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("ChatConversations")) {
            JsonObject o = e.getAsJsonObject();
            if (!DravoniaServer.str(o, "GroupId").equals(r.param("groupId")))
                continue;
            JsonObject user = s.find("Users", "CustId", DravoniaServer.str(o, "CustId"));
            JsonObject m = o.deepCopy();
            m.remove("GroupId");
            m.addProperty("FirstName", user == null ? "" : DravoniaServer.str(user, "FirstName"));
            m.addProperty("LastName", user == null ? "" : DravoniaServer.str(user, "LastName"));
            out.add(m);
        }
        if (out.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("CustId", 0);
            for (String key : new String[]{"Message", "ConversationDate", "FirstName", "LastName"})
                none.add(key, JsonNull.INSTANCE);
            out.add(none);
        }
        return new DravoniaServer.Reply(200, out);
    }

    /** POST custId, groupId, message: stores the message in a group of the customer's providers. */
    private DravoniaServer.Reply saveConversation(DravoniaServer.Request r) {
        JsonObject group = s.find("ATPGroups", "GroupId", r.param("groupId"));
        if (group == null || !inGroupOfUser(group, r.intParam("custId")))
            return DravoniaServer.error(404, "No such group of this customer");
        if (r.param("message").isEmpty())
            return DravoniaServer.error(400, "The message is empty");
        JsonObject o = new JsonObject();
        o.add("GroupId", group.get("GroupId"));
        o.addProperty("CustId", r.intParam("custId"));
        o.addProperty("Message", r.mParams.get("message"));
        o.addProperty("ConversationDate", LocalDateTime.now(ZoneOffset.UTC).format(DATE));
        s.mData.getAsJsonArray("ChatConversations").add(o);
        return new DravoniaServer.Reply(200, new JsonPrimitive(true));
    }
}
