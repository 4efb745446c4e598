/*
 * The server replacement's subscription and payment part: the catalogue counts and the customer's premium
 * (level 2) subscriptions shown by ActivitySubscription, the country list, the billing service (Payment_Url)
 * and the registration after a PayPal payment, and the referral page (PromoDisplayData).
 * Billing stand-in: every payment is recorded in s.mData "Payments" and answered unpaid (Status "0") unless
 * test code has called DravoniaServer.setPaymentsPaid(true); a paid premium payment (PaymentFor 1) gives the
 * premium package, any other paid payment unlocks its course (CourseID) for AddCustomerCourses.
 * AfterPaymentRegistration_Url only accepts a TransactionID the billing stand-in recorded as paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import stubserver.DravoniaServer.Reply;
import stubserver.DravoniaServer.Request;

final class PaymentEndpoints {

    private static final int PREMIUM_PACKAGE = 32;
    /** Joins that earn free days (the promo screen counts up to 10). */
    private static final int MAX_REFERRAL_JOINS = 10;

    private PaymentEndpoints() {
    }

    static void register(DravoniaServer s) {
        s.on("GetCourseCount_Url", false, r -> courseCount(s));
        s.on("getGetCLPCount_Url", false, r -> clpCount(s));
        s.on("getSubscribedCLPrograms_Url", false, r -> subscribed(s, r, "CLP", "ProgramName", "ProgramValidTill"));
        s.on("getCustomerSubscribedPublicCourses_Url", false, r -> subscribed(s, r, "Others", "CourseName", "ValidTill"));
        s.on("GetCountryList_Url", false, r -> countries(s));
        s.on("Payment_Url", true, r -> pay(s, r));
        s.on("AfterPaymentRegistration_Url", true, r -> afterPayment(s, r));
        s.on("PromoDisplayData", false, r -> promoPage(s, r));
    }

    /** GET: {PublicCourseCount, CLPCount}: the catalogue's courses by Tag. */
    private static Reply courseCount(DravoniaServer s) {
        int clp = 0, other = 0;
        for (JsonElement e : s.mData.getAsJsonArray("Courses")) {
            if (DravoniaServer.str(e.getAsJsonObject(), "Tag").equals("CLP"))
                clp++;
            else
                other++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("PublicCourseCount", other);
        o.addProperty("CLPCount", clp);
        return new Reply(200, o);
    }

    /** GET: [{CategoryId, CategoryName, CLPCount}] for the categories holding programs (Tag "CLP"). */
    private static Reply clpCount(DravoniaServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement c : s.mData.getAsJsonArray("Categories")) {
            int n = 0;
            for (JsonElement e : s.mData.getAsJsonArray("Courses"))
                if (DravoniaServer.str(e.getAsJsonObject(), "Tag").equals("CLP") && DravoniaServer.str(e.getAsJsonObject(),
                        "CategoryId").equals(DravoniaServer.str(c.getAsJsonObject(), "CategoryId")))
                    n++;
            if (n > 0) {
                JsonObject o = c.getAsJsonObject().deepCopy();
                o.addProperty("CLPCount", n);
                out.add(o);
            }
        }
        return new Reply(200, out);
    }

    /** GET custId: the customer's premium (level 2) enrolments of courses with this Tag, with their end date. */
    private static Reply subscribed(DravoniaServer s, Request r, String tag, String nameKey, String validKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("Enrolments")) {
            JsonObject en = e.getAsJsonObject();
            JsonObject course = s.find("Courses", "CourseId", DravoniaServer.str(en, "CourseId"));
            if (DravoniaServer.str(en, "CustId").equals(r.param("custId")) && en.get("CourseLevel").getAsInt() == 2
                    && DravoniaServer.str(course, "Tag").equals(tag)) {
                JsonObject o = new JsonObject();
                o.add("CourseId", course.get("CourseId"));
                o.add(nameKey, course.get("ItemName"));
                o.add(validKey, en.get("ValidTill"));
                out.add(o);
            }
        }
        return new Reply(200, out);
    }

    /** GET: [{Country, CountryId}]. */
    private static Reply countries(DravoniaServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("Countries")) {
            JsonObject o = new JsonObject();
            o.add("Country", e.getAsJsonObject().get("CountryName"));
            o.add("CountryId", e.getAsJsonObject().get("CountryId"));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * POST CustID, CourseID, Card, Month, Year, CVV, Amount, PaymentFor, ...: the billing service's charge,
     * {TransactionID, RecurringStatus, ProfileID, AmountPaid, Status}. Status "1" only in paid mode and for
     * a well-formed card; every charge is recorded.
     */
    private static Reply pay(DravoniaServer s, Request r) {
        if (r.intParam("CustID") != r.mAuthUser)
            return DravoniaServer.error(403, "Not your account");
        boolean valid = r.param("Card").matches("\\d{12,19}") && r.param("Month").matches("0?[1-9]|1[0-2]")
                && r.param("Year").matches("\\d{2}") && r.param("CVV").matches("\\d{3,4}") && r.intParam("Amount") > 0;
        boolean paid = valid && s.mData.has("PaymentsPaid") && s.mData.get("PaymentsPaid").getAsBoolean();
        if (!s.mData.has("Payments"))
            s.mData.add("Payments", new JsonArray());
        JsonObject p = new JsonObject();
        p.addProperty("TransactionID", "TX" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        p.addProperty("CustId", r.mAuthUser);
        p.addProperty("CourseId", r.param("CourseID"));
        p.addProperty("PaymentFor", r.param("PaymentFor"));
        p.addProperty("Amount", r.intParam("Amount"));
        p.addProperty("Status", paid ? "1" : "0");
        s.mData.getAsJsonArray("Payments").add(p);
        if (paid && r.param("PaymentFor").equals("1"))
            s.find("Users", "CustId", "" + r.mAuthUser).addProperty("PackageId", PREMIUM_PACKAGE);
        JsonObject o = new JsonObject();
        o.addProperty("TransactionID", DravoniaServer.str(p, "TransactionID"));
        o.addProperty("RecurringStatus", paid ? "Active" : "None");
        o.addProperty("ProfileID", paid ? "PR" + r.mAuthUser : "");
        o.addProperty("AmountPaid", paid ? r.param("Amount") : "0");
        o.addProperty("Status", DravoniaServer.str(p, "Status"));
        return new Reply(200, o);
    }

    /** Whether the billing stand-in recorded a paid charge of this customer for this course. */
    static boolean paidFor(DravoniaServer s, int cust, int courseId) {
        if (s.mData.has("Payments"))
            for (JsonElement e : s.mData.getAsJsonArray("Payments")) {
                JsonObject p = e.getAsJsonObject();
                if (DravoniaServer.str(p, "Status").equals("1") && p.get("CustId").getAsInt() == cust
                        && DravoniaServer.str(p, "CourseId").equals("" + courseId))
                    return true;
            }
        return false;
    }

    /** POST EmailID, TransactionID, DurationMonths, ...: 200 and the premium package for a paid, unused transaction; else 402. */
    private static Reply afterPayment(DravoniaServer s, Request r) {
        JsonObject user = s.find("Users", "Email", r.param("EmailID"));
        if (user == null || user.get("CustId").getAsInt() != r.mAuthUser)
            return DravoniaServer.error(403, "Not your account");
        JsonObject p = r.param("TransactionID").isEmpty() ? null
                : s.mData.has("Payments") ? s.find("Payments", "TransactionID", r.param("TransactionID")) : null;
        if (p == null || !DravoniaServer.str(p, "Status").equals("1") || p.has("Registered"))
            return DravoniaServer.error(402, "The transaction is not paid");
        p.addProperty("Registered", true);
        user.addProperty("PackageId", PREMIUM_PACKAGE);
        return new Reply(200, new JsonPrimitive(true));
    }

    /** The customer's referral fields for the GetMyCourses_Url reply (joins that earn days, capped at 10). */
    static void addReferral(DravoniaServer s, JsonObject user, JsonObject into) {
        int joins = 0;
        for (JsonElement e : s.mData.getAsJsonArray("Referrals"))
            if (e.getAsJsonObject().get("CustId").getAsInt() == user.get("CustId").getAsInt()
                    && e.getAsJsonObject().get("Joined").getAsBoolean())
                joins++;
        into.addProperty("ReferralCode", DravoniaServer.str(user, "ReferralCode"));
        into.addProperty("NoOfJoins", joins);
        into.addProperty("ReferAFriendCount", Math.max(0, MAX_REFERRAL_JOINS - joins));
        into.addProperty("PromoDisplayData", "http://127.0.0.1:" + s.port() + "/api/PromoDisplayData?code="
                + DravoniaServer.str(user, "ReferralCode"));
    }

    /** GET code: the invite page of the referral code's owner. */
    private static Reply promoPage(DravoniaServer s, Request r) {
        JsonObject user = r.param("code").isEmpty() ? null : s.find("Users", "ReferralCode", r.param("code"));
        if (user == null)
            return DravoniaServer.error(404, "No such referral code");
        String html = "<html><body><h3>Invite your friends</h3><p>Each friend who joins with the code "
                + DravoniaServer.str(user, "ReferralCode") + " earns you 5 free days of premium.</p></body></html>";
        return new Reply(200, null, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
