/*
 * The support centre and certificates part of the server replacement: counts and campaign
 * notifications, push tokens, tickets (raise, list, thread, reply, status, rating, read flags) with
 * their image attachments, e-mail communications, and the customer's certificates with a PDF per
 * kind (PDU, RCU, completion, exam) made from the stored data. State lives in the data file's
 * SupportBrands, SupportCategories, SupportTickets, SupportEmails, SupportCampaigns and Certificates lists.
 * Every call but the campaign page (opened in a WebView, without the session) needs the caller's session and
 * answers only for the caller's own data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.DravoniaServer.Reply;
import stubserver.DravoniaServer.Request;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.DravoniaServer.error;
import static stubserver.DravoniaServer.str;

public final class SupportEndpoints {

    private final DravoniaServer mServer;

    private SupportEndpoints(DravoniaServer server) {
        mServer = server;
    }

    static void register(DravoniaServer s) {
        SupportEndpoints e = new SupportEndpoints(s);
        s.on("GetSupportCenterCountByUserIdAndTypeOfAccount_Url", true, e::counts);
        s.on("GetCampaignsDetailsByUserIdAndTypeOfAccount_Url", true, e::campaigns);
        s.on("AddUserNotificationToken_Url", true, e::addToken);
        s.on("TrackSwipeNotification_Url", true, e::trackSwipe);
        s.on("TrackCampaign_Url", false, e::campaignPage);
        s.on("GetAllBrandsByBrandingType_Url", true, e::brands);
        s.on("GetCoursesByCustIdAndBrandId_Url", true, e::courses);
        s.on("GetAllSupportCenterCategoriesByBrandId_Url", true, e::categories);
        s.on("SubmitTicket_Url", true, e::submitTicket);
        s.on("GetAllSupportTickets_Url", true, e::tickets);
        s.on("GetAllEmailCommunicationsByCustId_Url", true, e::emails);
        s.on("GetSupportTicketDetailsByQueryNo_Url", true, e::ticketDetails);
        s.on("ReplyToTicket_Url", true, e::reply);
        s.on("UpdateStatus_Url", true, e::updateStatus);
        s.on("UpdateRating_Url", true, e::updateRating);
        s.on("UpdateReadStatus_Url", true, e::updateReadStatus);
        s.on("getMyCertificates_url", true, e::certificates);
        s.on("getvmeduCoursePDU_url", true, r -> e.certificatePdf(r, "PDU"));
        s.on("getcobrandCoursePDU_url", true, r -> e.certificatePdf(r, "PDU"));
        s.on("getvmeducourseRCU_url", true, r -> e.certificatePdf(r, "RCU"));
        s.on("getDravoniaCC_url", true, r -> e.certificatePdf(r, "Completion"));
        s.on("getcobrandCC_url", true, r -> e.certificatePdf(r, "Completion"));
        s.on("getDravoniaCourseCertification_url", true, r -> e.certificatePdf(r, "Exam"));
    }

    /** For tests: a copy of the stored item of a list whose key equals value, or null. */
    public static JsonObject stored(DravoniaServer s, String list, String key, Object value) {
        synchronized (s) {
            JsonObject o = s.find(list, key, String.valueOf(value));
            return o == null ? null : o.deepCopy();
        }
    }

    // ---- counts and notifications ----

    /** GET userId, emailId, typeofaccount: {PastTicketCount, CommunicationCount}. */
    private Reply counts(Request r) {
        if (!r.param("userId").equals(String.valueOf(r.mAuthUser)) || !r.param("emailId").equalsIgnoreCase(email(r)))
            return error(403, "Not your account");
        JsonObject o = new JsonObject();
        o.addProperty("PastTicketCount", mine(r, "SupportTickets").size());
        o.addProperty("CommunicationCount", mine(r, "SupportEmails").size());
        return new Reply(200, o);
    }

    /** GET userId, typeofaccount: the campaigns sent to the caller, CCReadCount 1 once swiped away. */
    private Reply campaigns(Request r) {
        if (!r.param("userId").equals(String.valueOf(r.mAuthUser)))
            return error(403, "Not your account");
        JsonArray out = new JsonArray();
        for (JsonElement e : mServer.mData.getAsJsonArray("SupportCampaigns")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.getAsJsonArray("CustIds").contains(new JsonPrimitive(r.mAuthUser)))
                continue;
            JsonObject o = new JsonObject();
            o.add("CCId", c.get("CCId"));
            o.addProperty("CCReadCount", c.getAsJsonArray("ReadBy").contains(new JsonPrimitive(r.mAuthUser)) ? 1 : 0);
            o.add("CampaignSendingTypeId", c.get("CampaignSendingTypeId"));
            o.add("AddedDate", c.get("AddedDate"));
            o.add("CampaignText", c.get("CampaignText"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** POST CustId, EmailId, DeviceToken, DeviceTypeId, TypeofAccount: keeps the device's push token. */
    private Reply addToken(Request r) {
        if (!r.param("CustId").equals(String.valueOf(r.mAuthUser)))
            return error(403, "Not your account");
        if (r.param("DeviceToken").isEmpty())
            return error(400, "No device token");
        JsonObject user = mServer.find("Users", "CustId", String.valueOf(r.mAuthUser));
        if (!user.has("DeviceTokens"))
            user.add("DeviceTokens", new JsonArray());
        JsonPrimitive token = new JsonPrimitive(r.param("DeviceToken"));
        if (!user.getAsJsonArray("DeviceTokens").contains(token))
            user.getAsJsonArray("DeviceTokens").add(token);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** POST CCIdSet (the last one sent counts): marks that campaign read for the caller. */
    private Reply trackSwipe(Request r) {
        JsonObject c = mServer.find("SupportCampaigns", "CCId", r.param("CCIdSet"));
        JsonPrimitive me = new JsonPrimitive(r.mAuthUser);
        if (c == null || !c.getAsJsonArray("CustIds").contains(me))
            return error(404, "No such notification");
        if (!c.getAsJsonArray("ReadBy").contains(me))
            c.getAsJsonArray("ReadBy").add(me);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** GET CCId: the campaign's page, an HTML page with its date and text. */
    private Reply campaignPage(Request r) {
        JsonObject c = mServer.find("SupportCampaigns", "CCId", r.param("CCId"));
        if (c == null)
            return error(404, "No such campaign");
        String html = "<html><body><p>" + str(c, "AddedDate").substring(0, 10) + "</p><h3>"
                + str(c, "CampaignText") + "</h3></body></html>";
        return new Reply(200, null, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- raising a ticket ----

    /** GET brandingType, custId: all brands that take tickets from customers of that branding type, in the data's order. */
    private Reply brands(Request r) {
        if (!r.param("custId").equals(String.valueOf(r.mAuthUser)))
            return error(403, "Not your account");
        JsonPrimitive type = new JsonPrimitive(r.intParam("brandingType"));
        JsonArray out = new JsonArray();
        for (JsonElement e : mServer.mData.getAsJsonArray("SupportBrands")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.getAsJsonArray("BrandingTypes").contains(type))
                continue;
            JsonObject o = new JsonObject();
            o.add("BrandId", b.get("BrandId"));
            o.add("BrandName", b.get("BrandName"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** GET custId, brandingType, BrandId ("null" = any brand): the caller's courses of that brand. */
    private Reply courses(Request r) {
        if (!r.param("custId").equals(String.valueOf(r.mAuthUser)))
            return error(403, "Not your account");
        JsonArray out = new JsonArray();
        for (JsonObject course : myCourses(r)) {
            if (!r.param("BrandId").equals("null") && !r.param("BrandId").equals(str(course, "BrandId")))
                continue;
            JsonObject o = new JsonObject();
            o.add("ItemName", course.get("ItemName"));
            o.add("CourseId", course.get("CourseId"));
            o.add("BrandId", course.get("BrandId"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** GET BrandId: the ticket categories of that brand. */
    private Reply categories(Request r) {
        JsonPrimitive brand = new JsonPrimitive(r.intParam("BrandId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : mServer.mData.getAsJsonArray("SupportCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.getAsJsonArray("BrandIds").contains(brand))
                continue;
            JsonObject o = new JsonObject();
            o.add("CategoryId", c.get("CategoryId"));
            o.add("CategoryName", c.get("CategoryName"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * POST Subject, Query, Email, Source, BrandId, CategoryId, CourseId, CreatedBy, QAttachment (the image in
     * Base64, or empty), UserId, FileType (the image's file name): a new open ticket, {QueryNo}.
     */
    private Reply submitTicket(Request r) {
        if (r.param("Subject").isEmpty() || r.param("Query").isEmpty())
            return error(400, "A subject and a query are required");
        if (mServer.find("SupportCategories", "CategoryId", r.param("CategoryId")) == null)
            return error(400, "No such category");
        JsonArray tickets = mServer.mData.getAsJsonArray("SupportTickets");
        int queryNo = 0;
        for (JsonElement e : tickets)
            queryNo = Math.max(queryNo, e.getAsJsonObject().get("QueryNo").getAsInt());
        JsonObject t = new JsonObject();
        t.addProperty("QueryNo", queryNo + 1);
        t.addProperty("CustId", r.mAuthUser);
        t.addProperty("Subject", r.param("Subject"));
        t.addProperty("Query", r.param("Query"));
        t.addProperty("BrandId", r.intParam("BrandId"));
        t.addProperty("CategoryId", r.intParam("CategoryId"));
        t.addProperty("CourseId", r.intParam("CourseId"));
        t.addProperty("CreatedBy", r.param("CreatedBy"));
        t.addProperty("CreatedOn", now());
        t.addProperty("QueryStatus", 1);
        t.addProperty("QReadStatus", 1);
        t.addProperty("QAReadStatus", 1);
        t.addProperty("QAttachment", attachment(r, "QAttachment"));
        t.addProperty("Rating", 0);
        t.add("Replies", new JsonArray());
        tickets.add(t);
        JsonObject o = new JsonObject();
        o.addProperty("QueryNo", queryNo + 1);
        return new Reply(200, o);
    }

    // ---- tickets and e-mails ----

    /** GET emailId: the caller's tickets, newest first. */
    private Reply tickets(Request r) {
        if (!r.param("emailId").equalsIgnoreCase(email(r)))
            return error(403, "Not your account");
        JsonArray out = new JsonArray();
        List<JsonObject> tickets = mine(r, "SupportTickets");
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JsonObject t = tickets.get(i);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"QueryNo", "QReadStatus", "QAReadStatus", "CreatedBy", "QueryStatus", "Subject", "CreatedOn"})
                o.add(key, t.get(key));
            o.addProperty("ReplyCount", t.getAsJsonArray("Replies").size());
            o.addProperty("CategoryName", str(mServer.find("SupportCategories", "CategoryId", str(t, "CategoryId")), "CategoryName"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** GET custId: the e-mails sent to the caller. */
    private Reply emails(Request r) {
        if (!r.param("custId").equals(String.valueOf(r.mAuthUser)))
            return error(403, "Not your account");
        JsonArray out = new JsonArray();
        for (JsonObject m : mine(r, "SupportEmails")) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"EcommID", "EmailSubject", "EmailBody", "AddedDate"})
                o.add(key, m.get(key));
            o.addProperty("BrandName", brandName(str(m, "BrandId")));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * GET queryNo: the thread of one of the caller's tickets, one row per reply (one row without Answer when
     * there is none), each row carrying the ticket's own fields.
     */
    private Reply ticketDetails(Request r) {
        JsonObject t = myTicket(r, r.param("queryNo"));
        if (t == null)
            return error(404, "No such ticket");
        JsonArray replies = t.getAsJsonArray("Replies");
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.max(1, replies.size()); i++) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"QueryNo", "CreatedBy", "CreatedOn", "Subject", "QueryStatus", "Query", "QAttachment"})
                o.add(key, t.get(key));
            o.addProperty("CategoryName", str(mServer.find("SupportCategories", "CategoryId", str(t, "CategoryId")), "CategoryName"));
            o.addProperty("BrandName", brandName(str(t, "BrandId")));
            if (i < replies.size())
                for (String key : new String[]{"Answer", "AnsAttachment", "UserType", "RepliedBy", "RepliedOn"})
                    o.add(key, replies.get(i).getAsJsonObject().get(key));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** POST UserId, FileType, Answer, CreatedBy, QueryNo, AnsAttachment (Base64 or empty): {AnsAttachment}. */
    private Reply reply(Request r) {
        JsonObject t = myTicket(r, r.param("QueryNo"));
        if (t == null)
            return error(404, "No such ticket");
        if (r.param("Answer").isEmpty())
            return error(400, "The reply is empty");
        JsonObject reply = new JsonObject();
        reply.addProperty("Answer", r.param("Answer"));
        reply.addProperty("AnsAttachment", attachment(r, "AnsAttachment"));
        reply.addProperty("UserType", "User");
        reply.addProperty("RepliedBy", r.param("CreatedBy"));
        reply.addProperty("RepliedOn", now());
        t.getAsJsonArray("Replies").add(reply);
        JsonObject o = new JsonObject();
        o.add("AnsAttachment", reply.get("AnsAttachment"));
        return new Reply(200, o);
    }

    /** POST QueryNo, QueryStatus (1 open, 3 closed). */
    private Reply updateStatus(Request r) {
        JsonObject t = myTicket(r, r.param("QueryNo"));
        if (t == null)
            return error(404, "No such ticket");
        int status = r.intParam("QueryStatus");
        if (status != 1 && status != 3)
            return error(400, "The status is 1 (open) or 3 (closed)");
        t.addProperty("QueryStatus", status);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** POST ?queryNo, rating (1 poor, 2 average, 3 excellent). */
    private Reply updateRating(Request r) {
        JsonObject t = myTicket(r, r.param("queryNo"));
        if (t == null)
            return error(404, "No such ticket");
        int rating = r.intParam("rating");
        if (rating < 1 || rating > 3)
            return error(400, "The rating is 1 to 3");
        t.addProperty("Rating", rating);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** POST ?queryNo: the caller has read the ticket and its answers. */
    private Reply updateReadStatus(Request r) {
        JsonObject t = myTicket(r, r.param("queryNo"));
        if (t == null)
            return error(404, "No such ticket");
        t.addProperty("QReadStatus", 1);
        t.addProperty("QAReadStatus", 1);
        return new Reply(200, new JsonPrimitive(true));
    }

    // ---- certificates ----

    /** GET custId: one entry per course the caller holds certificates of. */
    private Reply certificates(Request r) {
        if (!r.param("custId").equals(String.valueOf(r.mAuthUser)))
            return error(403, "Not your account");
        JsonArray out = new JsonArray();
        for (JsonObject c : mine(r, "Certificates")) {
            JsonObject course = mServer.find("Courses", "CourseId", str(c, "CourseId"));
            JsonObject o = new JsonObject();
            o.add("CertId", course.get("CertId"));
            o.add("CertName", course.get("ItemName"));
            for (String key : new String[]{"CertCode", "CertificateNumber", "ExamDate", "PDUCount", "RCUCount", "CourseCompleted", "ExamStatusId", "ActivityId"})
                o.add(key, c.get(key));
            o.addProperty("CertificateCount", kinds(c).size());
            o.add("BrandId", course.get("BrandId"));
            o.add("BrandName", course.get("BrandName"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /** GET FirstName, LastName, CertId, CertName, CertDate, BrandId, ...: {PDFLink} to the caller's earned certificate of this kind (a cobrand one names the provider, vatpname). */
    private Reply certificatePdf(Request r, String kind) {
        for (JsonObject c : mine(r, "Certificates")) {
            JsonObject course = mServer.find("Courses", "CourseId", str(c, "CourseId"));
            if (!str(course, "CertId").equals(r.param("CertId")))
                continue;
            if (!kinds(c).contains(kind))
                return error(404, "No " + kind + " certificate earned");
            JsonObject user = mServer.find("Users", "CustId", String.valueOf(r.mAuthUser));
            List<String> lines = new ArrayList<>();
            lines.add(kind.equals("Exam") ? "Certification" : kind.equals("Completion") ? "Certificate of Completion" : kind + " Certificate");
            lines.add("This certifies that " + str(user, "FirstName") + " " + str(user, "LastName"));
            lines.add(kind.equals("Exam") ? "passed the exam of" : "completed");
            lines.add(str(course, "ItemName") + " (" + str(course, "BrandName") + ")");
            if (!r.param("vatpname").isEmpty())
                lines.add("at " + r.param("vatpname"));
            if (kind.equals("PDU") || kind.equals("RCU"))
                lines.add("earning " + str(c, kind + "Count") + " " + kind + "s");
            lines.add("Certificate number " + str(c, "CertificateNumber") + ", " + str(c, "ExamDate").substring(0, 10));
            JsonObject o = new JsonObject();
            o.addProperty("PDFLink", mServer.putFile(kind + "_" + str(c, "CertificateNumber") + ".pdf", pdf(lines)));
            return new Reply(200, o);
        }
        return error(404, "No such certificate");
    }

    /** The kinds of certificate earned: PDU, RCU, Completion, Exam. */
    private static List<String> kinds(JsonObject c) {
        List<String> kinds = new ArrayList<>();
        if (c.get("PDUCount").getAsInt() > 0)
            kinds.add("PDU");
        if (c.get("RCUCount").getAsInt() > 0)
            kinds.add("RCU");
        if (c.get("CourseCompleted").getAsInt() == 100)
            kinds.add("Completion");
        if (c.get("ExamStatusId").getAsInt() == 1)
            kinds.add("Exam");
        return kinds;
    }

    /** A one-page PDF (Helvetica, one line of text each), written out by hand with its cross-reference table. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 720 Td 28 TL");
        for (String line : lines)
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets)
            pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // One byte a character (others become '?'), so the offsets above stay byte offsets
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- helpers ----

    private String email(Request r) {
        return str(mServer.find("Users", "CustId", String.valueOf(r.mAuthUser)), "Email");
    }

    /** The items of a list whose CustId is the caller's. */
    private List<JsonObject> mine(Request r, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : mServer.mData.getAsJsonArray(list))
            if (e.getAsJsonObject().get("CustId").getAsInt() == r.mAuthUser)
                out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject myTicket(Request r, String queryNo) {
        JsonObject t = mServer.find("SupportTickets", "QueryNo", queryNo);
        return t != null && t.get("CustId").getAsInt() == r.mAuthUser ? t : null;
    }

    /** The courses the caller is enrolled in. */
    private List<JsonObject> myCourses(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : mine(r, "Enrolments"))
            out.add(mServer.find("Courses", "CourseId", str(e, "CourseId")));
        return out;
    }

    private String brandName(String brandId) {
        JsonObject brand = mServer.find("SupportBrands", "BrandId", brandId);
        return brand == null ? null : str(brand, "BrandName");
    }

    /** The posted Base64 image of this field, kept under the posted FileType name; its URL, or null when none. */
    private String attachment(Request r, String field) {
        if (r.param(field).isEmpty())
            return null;
        byte[] image = Base64.getMimeDecoder().decode(r.param(field));
        return mServer.putFile(r.param("FileType").isEmpty() ? "attachment" : r.param("FileType"), image);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
