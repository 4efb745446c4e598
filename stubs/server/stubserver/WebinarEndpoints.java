/*
 * Webinars and the live class: the customer's webinars, joining a class, its questions and answers, the class
 * history mail and leaving. Pushes go through the hub (s.mHub) to the connections that joined the class.
 *
 * Stored state (top-level lists of s.mData, seeded from catalogue.json, changed in place):
 *   Webinars          {ClassId, ClassName, StartsInMinutes (from the server's start, so the seed stays current),
 *                     DurationMinutes, ClassTimeZone, Language, CAType, GroupCount, CustIds [enrolled], ToolList
 *                     [{ToolID, ToolName}], StreamLink, PastVideoLink, ReportDownloadLink (null, or a path whose
 *                     last segment names the recording, a short MP4, or the report, a one-page PDF of the class's
 *                     data, that the list stores as files on this server)}
 *   ClassQuestions    {ClassId, CQID, CQNo, CQType "1" choice | "2" text, Question, ChoiceList [{ChoiceNo,
 *                     ChoiceValue}], CorrectChoice, Justification, Duration, Published}
 *   ClassAnswers      {ClassId, CQID, CustId, SelectedChoice, TextAnswer, Duration, IsAdminSelectedAnswer}
 *   WebinarAttendance {ClassId, CustId, JoinedAt, LeftAt}: joining opens one, leaving closes it
 *   HistoryMails      {CustId, ClassId, Email}: the class history mails asked for
 * The presenter's side (publishing a question, starting the stream) is the public static methods below.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class WebinarEndpoints {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    /** Length of the stand-in recording of a past class. */
    private static final int RECORDING_SECONDS = 10;

    private final DravoniaServer s;

    private WebinarEndpoints(DravoniaServer server) {
        s = server;
    }

    static void register(DravoniaServer s) {
        long now = System.currentTimeMillis();
        for (JsonElement e : s.mData.getAsJsonArray("Webinars"))
            e.getAsJsonObject().addProperty("StartMillis", now + e.getAsJsonObject().get("StartsInMinutes").getAsLong() * 60000);
        WebinarEndpoints w = new WebinarEndpoints(s);
        s.on("getAllEnrolledWebinars", false, w::enrolledWebinars);
        s.on("GetStudentWebinarData_Url", false, w::join);
        s.on("getAllClassQuestions_url", false, w::questions);
        s.on("AddMyClassAnswer_URL", false, w::answer);
        s.on("SendStudentHistory_Url", false, w::historyMail);
        s.on("WebinarLogout_POST_URL", false, w::leave);
    }

    // ---- the presenter's side ----

    /** Publishes a question of the class and pushes it (displayNewQuestion) to everyone in the class. */
    public static void publishQuestion(DravoniaServer s, int classId, int cqNo) {
        synchronized (s) {
            WebinarEndpoints w = new WebinarEndpoints(s);
            for (JsonObject q : w.list("ClassQuestions", classId))
                if (q.get("CQNo").getAsInt() == cqNo) {
                    q.addProperty("Published", true);
                    JsonArray one = new JsonArray();
                    one.add(w.question(q, -1));
                    s.mHub.pushToClass(classId, "displayNewQuestion", one);
                }
        }
    }

    /** Sets the class's stream link and pushes it (updateEmbedcode(classId, link)) to everyone in the class. */
    public static void setStream(DravoniaServer s, int classId, String link) {
        synchronized (s) {
            new WebinarEndpoints(s).webinar(classId).addProperty("StreamLink", link);
            s.mHub.pushToClass(classId, "updateEmbedcode", new JsonPrimitive(classId), new JsonPrimitive(link));
        }
    }

    // ---- endpoints ----

    /** GET emailId, certId: {FutureWebinar, PastWebinar} of the customer's webinars (upcoming first, latest past first). */
    private DravoniaServer.Reply enrolledWebinars(DravoniaServer.Request r) {
        JsonObject user = s.find("Users", "Email", r.param("emailId"));
        if (user == null)
            return DravoniaServer.error(404, "No account with this email");
        long now = System.currentTimeMillis();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.mData.getAsJsonArray("Webinars"))
            if (enrolled(e.getAsJsonObject(), user.get("CustId").getAsInt()))
                mine.add(e.getAsJsonObject());
        mine.sort(Comparator.comparingLong(w -> w.get("StartMillis").getAsLong()));
        JsonArray future = new JsonArray(), past = new JsonArray();
        for (JsonObject w : mine) {
            ZonedDateTime start = Instant.ofEpochMilli(w.get("StartMillis").getAsLong()).atZone(ZoneId.of(DravoniaServer.str(w, "ClassTimeZone")));
            JsonObject o = new JsonObject();
            o.add("ClassId", w.get("ClassId"));
            o.add("ClassName", w.get("ClassName"));
            o.addProperty("ClassDate", start.format(DATE));
            o.addProperty("StartTime", start.format(TIME));
            o.addProperty("EndTime", start.plusMinutes(w.get("DurationMinutes").getAsLong()).format(TIME));
            o.add("ClassTimeZone", w.get("ClassTimeZone"));
            o.add("Language", w.get("Language"));
            o.addProperty("RemainingTimeStamp", Math.max(0, w.get("StartMillis").getAsLong() - now));
            o.add("PastVideoLink", link(w, "PastVideoLink"));
            o.add("ReportDownloadLink", link(w, "ReportDownloadLink"));
            if (ended(w, now))
                past.add(o);
            else
                future.add(o);
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = past.size() - 1; i >= 0; i--)
            latestFirst.add(past.get(i));
        JsonObject out = new JsonObject();
        out.add("FutureWebinar", future);
        out.add("PastWebinar", latestFirst);
        return new DravoniaServer.Reply(200, out);
    }

    /**
     * POST EmailID, FirstName, LastName, ClassId: an enrolled customer joins a class that is not over:
     * {GroupID (his group, or the one with fewest members), CAType, ClassID, ToolList}.
     */
    private DravoniaServer.Reply join(DravoniaServer.Request r) {
        JsonObject user = s.find("Users", "Email", r.param("EmailID"));
        JsonObject w = webinar(r.intParam("ClassId"));
        if (user == null || w == null || !enrolled(w, user.get("CustId").getAsInt()))
            return DravoniaServer.error(404, "Not enrolled in this class");
        if (ended(w, System.currentTimeMillis()))
            return DravoniaServer.error(410, "The class is over");
        int classId = w.get("ClassId").getAsInt(), custId = user.get("CustId").getAsInt();
        int[] members = new int[w.get("GroupCount").getAsInt() + 1];
        int group = 0;
        for (JsonObject m : list("ClassMembers", classId)) {
            if (m.get("CustId").getAsInt() == custId)
                group = m.get("GroupID").getAsInt();
            else if (m.get("GroupID").getAsInt() < members.length)
                members[m.get("GroupID").getAsInt()]++;
        }
        if (group == 0) {
            group = 1;
            for (int g = 2; g < members.length; g++)
                if (members[g] < members[group])
                    group = g;
        }
        if (attendance(classId, custId) == null) {
            JsonObject a = new JsonObject();
            a.addProperty("ClassId", classId);
            a.addProperty("CustId", custId);
            a.addProperty("JoinedAt", Instant.now().toString());
            s.mData.getAsJsonArray("WebinarAttendance").add(a);
        }
        JsonObject out = new JsonObject();
        out.addProperty("GroupID", group);
        out.add("CAType", w.get("CAType"));
        out.addProperty("ClassID", classId);
        out.add("ToolList", w.get("ToolList").deepCopy());
        return new DravoniaServer.Reply(200, out);
    }

    /** GET CustId, ClassId: the class's published questions, newest first, with the customer's answers. */
    private DravoniaServer.Reply questions(DravoniaServer.Request r) {
        int custId = r.intParam("CustId");
        List<JsonObject> published = new ArrayList<>();
        for (JsonObject q : list("ClassQuestions", r.intParam("ClassId")))
            if (q.get("Published").getAsBoolean())
                published.add(q);
        published.sort(Comparator.comparingInt((JsonObject q) -> q.get("CQNo").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject q : published)
            out.add(question(q, custId));
        return new DravoniaServer.Reply(200, out);
    }

    /**
     * POST ClassID, CQID, CustID, SelectedChoice (1-4 for a choice question), TextAnswer (for a text question),
     * Duration: one answer per customer and question; pushes the question's answers (displayStats) to the class.
     */
    private DravoniaServer.Reply answer(DravoniaServer.Request r) {
        int classId = r.intParam("ClassID"), custId = r.intParam("CustID");
        JsonObject q = null;
        for (JsonObject c : list("ClassQuestions", classId))
            if (DravoniaServer.str(c, "CQID").equals(r.param("CQID")) && c.get("Published").getAsBoolean())
                q = c;
        if (q == null)
            return DravoniaServer.error(404, "No such question in this class");
        if (answerOf(q, custId) != null)
            return DravoniaServer.error(409, "Already answered");
        boolean choice = DravoniaServer.str(q, "CQType").equals("1");
        String selected = r.param("SelectedChoice");
        if (choice && !selected.matches("[1-9]\\d*") || choice && Integer.parseInt(selected) > q.getAsJsonArray("ChoiceList").size())
            return DravoniaServer.error(400, "Pick one of the choices");
        if (!choice && r.param("TextAnswer").isEmpty())
            return DravoniaServer.error(400, "The answer is empty");
        JsonObject a = new JsonObject();
        a.addProperty("ClassId", classId);
        a.add("CQID", q.get("CQID"));
        a.addProperty("CustId", custId);
        a.addProperty("SelectedChoice", choice ? selected : "0");
        a.add("TextAnswer", choice ? JsonNull.INSTANCE : new JsonPrimitive(r.param("TextAnswer")));
        a.addProperty("Duration", r.param("Duration"));
        a.addProperty("IsAdminSelectedAnswer", 0);
        s.mData.getAsJsonArray("ClassAnswers").add(a);
        JsonObject stats = new JsonObject();
        stats.add("CQNo", q.get("CQNo"));
        stats.add("PublicQuesAnsList", answers(q));
        s.mHub.pushToClass(classId, "displayStats", stats);
        return new DravoniaServer.Reply(200, new JsonPrimitive(true));
    }

    /** GET custID, classID: records that the class history is to be mailed to the enrolled customer. */
    private DravoniaServer.Reply historyMail(DravoniaServer.Request r) {
        JsonObject user = s.find("Users", "CustId", r.param("custID"));
        JsonObject w = webinar(r.intParam("classID"));
        if (user == null || w == null || !enrolled(w, user.get("CustId").getAsInt()))
            return DravoniaServer.error(404, "Not enrolled in this class");
        JsonObject mail = new JsonObject();
        mail.add("CustId", user.get("CustId"));
        mail.add("ClassId", w.get("ClassId"));
        mail.add("Email", user.get("Email"));
        s.mData.getAsJsonArray("HistoryMails").add(mail);
        return new DravoniaServer.Reply(200, new JsonPrimitive(true));
    }

    /** POST CustId, ClassID: leaves the class joined (409 when not in it). */
    private DravoniaServer.Reply leave(DravoniaServer.Request r) {
        JsonObject a = attendance(r.intParam("ClassID"), r.intParam("CustId"));
        if (a == null)
            return DravoniaServer.error(409, "Not in this class");
        a.addProperty("LeftAt", Instant.now().toString());
        return new DravoniaServer.Reply(200, new JsonPrimitive(true));
    }

    // ---- helpers ----

    private List<JsonObject> list(String name, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.mData.getAsJsonArray(name))
            if (e.getAsJsonObject().get("ClassId").getAsInt() == classId)
                out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject webinar(int classId) {
        return s.find("Webinars", "ClassId", String.valueOf(classId));
    }

    private static boolean enrolled(JsonObject w, int custId) {
        return w.getAsJsonArray("CustIds").contains(new JsonPrimitive(custId));
    }

    private static boolean ended(JsonObject w, long now) {
        return w.get("StartMillis").getAsLong() + w.get("DurationMinutes").getAsLong() * 60000 <= now;
    }

    /** The URL of the class's recording or report (made from its data, stored as a file), or null without one. */
    private JsonElement link(JsonObject w, String key) {
        String path = DravoniaServer.str(w, key);
        if (path.isEmpty())
            return JsonNull.INSTANCE;
        ZonedDateTime start = Instant.ofEpochMilli(w.get("StartMillis").getAsLong()).atZone(ZoneId.of(DravoniaServer.str(w, "ClassTimeZone")));
        byte[] file = key.equals("PastVideoLink") ? VideoEndpoints.Mp4.make(RECORDING_SECONDS) : SupportEndpoints.pdf(List.of(
                DravoniaServer.str(w, "ClassName"), "Date: " + start.toLocalDate(), "Time: " + start.format(TIME) + " - "
                        + start.plusMinutes(w.get("DurationMinutes").getAsLong()).format(TIME) + " (" + start.getZone() + ")",
                "Language: " + DravoniaServer.str(w, "Language"), "Participants: " + w.getAsJsonArray("CustIds").size()));
        return new JsonPrimitive(s.putFile(path.substring(path.lastIndexOf('/') + 1), file));
    }

    private JsonObject attendance(int classId, int custId) {
        for (JsonObject a : list("WebinarAttendance", classId))
            if (a.get("CustId").getAsInt() == custId && !a.has("LeftAt"))
                return a;
        return null;
    }

    private JsonObject answerOf(JsonObject q, int custId) {
        for (JsonObject a : list("ClassAnswers", q.get("ClassId").getAsInt()))
            if (a.get("CQID").equals(q.get("CQID")) && a.get("CustId").getAsInt() == custId)
                return a;
        return null;
    }

    /** [{IsAdminSelectedAnswer, TextAnswer, Name}] of everyone who answered the question. */
    private JsonArray answers(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list("ClassAnswers", q.get("ClassId").getAsInt())) {
            if (!a.get("CQID").equals(q.get("CQID")))
                continue;
            JsonObject user = s.find("Users", "CustId", DravoniaServer.str(a, "CustId"));
            JsonObject o = new JsonObject();
            o.add("IsAdminSelectedAnswer", a.get("IsAdminSelectedAnswer"));
            o.add("TextAnswer", a.get("TextAnswer"));
            o.addProperty("Name", user == null ? "" : DravoniaServer.str(user, "FirstName") + " " + DravoniaServer.str(user, "LastName"));
            out.add(o);
        }
        return out;
    }

    /**
     * A question as one customer sees it: his SelectedChoice ("0" unanswered) and TextAnswer (null unanswered),
     * the share of correct choices, and the others' answers once he has answered.
     */
    private JsonObject question(JsonObject q, int custId) {
        JsonObject o = q.deepCopy();
        o.remove("ClassId");
        o.remove("Published");
        JsonObject mine = answerOf(q, custId);
        o.addProperty("SelectedChoice", mine == null ? "0" : DravoniaServer.str(mine, "SelectedChoice"));
        o.add("TextAnswer", mine == null ? JsonNull.INSTANCE : mine.get("TextAnswer"));
        JsonArray answers = answers(q);
        int correct = 0;
        for (JsonObject a : list("ClassAnswers", q.get("ClassId").getAsInt()))
            if (a.get("CQID").equals(q.get("CQID")) && DravoniaServer.str(a, "SelectedChoice").equals(DravoniaServer.str(q, "CorrectChoice")))
                correct++;
        o.addProperty("CorrectAnswers", answers.isEmpty() ? "0%" : correct * 100 / answers.size() + "%");
        o.add("AnswerList", mine == null ? new JsonArray() : answers);
        return o;
    }
}
