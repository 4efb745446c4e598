/*
 * The server replacement's part for the home screens and the course catalogue: the customer's
 * courses (GetMyCourses_Url, read by HomePage and ActivityClp), public categories and course search,
 * enrolment and premium upgrade, the course and chapter summaries with the progress the material
 * screens post, the about-course info, the country list and instructor-led class requests.
 * State in s.mData: "Enrolments" (grown by AddCustomerCourses_Url), "Progress" and
 * "InstructorLedRequests" (created on the first post). A chapter's material counts are those of its stored
 * materials ("Videos", "StudyGuides", the questions of its "ChapterTests" entry, "Terms"); a course's NoOf*
 * counts are the sums over its chapters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.DravoniaServer.Reply;
import stubserver.DravoniaServer.Request;

final class CatalogueEndpoints {

    /** Free premium upgrades per kind of course (Tag "Others" or "CLP") for the premium package. */
    private static final int FREE_PREMIUM_SLOTS = 3;
    private static final int PREMIUM_PACKAGE = 32;
    /** Chapter material kinds (ObjectTypeId), the course field summing their count and the data list holding them. */
    private static final int[] MATERIAL_TYPES = {1, 3, 4, 6};
    private static final String[] MATERIAL_COUNTS = {"NoOfVideos", "NoOfStudyGuides", "NoOfQuestions", "NoOfTerms"};
    private static final String[] MATERIAL_LISTS = {"Videos", "StudyGuides", "ChapterTests", "Terms"};

    private final DravoniaServer s;

    private CatalogueEndpoints(DravoniaServer s) {
        this.s = s;
    }

    static void register(DravoniaServer s) {
        CatalogueEndpoints c = new CatalogueEndpoints(s);
        s.on("GetMyCourses_Url", false, c::myCourses);
        s.on("getPublicCourseCategories_Url", false, r -> new Reply(200, s.mData.get("Categories").deepCopy()));
        s.on("SearchPublicCourses_Url", false, c::search);
        s.on("AddCustomerCourses_Url", true, c::addCustomerCourse);
        s.on("GetCourseContentSummary_Url", false, c::courseSummary);
        s.on("GetAboutCourseInfo_Url", false, c::aboutCourse);
        s.on("ListOfChapters_Url", false, c::chapters);
        s.on("GetChapterContentSummary_Url", false, c::chapterSummary);
        s.on("getAllCountries_url", false, r -> new Reply(200, s.mData.get("Countries").deepCopy()));
        s.on("AddInstructorLedClassDetails_Url", true, c::addInstructorLedRequest);
    }

    /** GET custId: {PackageId, Courses: [the customer's enrolments with the PojoEnrolledCourses fields]}. */
    private Reply myCourses(Request r) {
        JsonObject user = s.find("Users", "CustId", r.param("custId"));
        if (user == null)
            return DravoniaServer.error(404, "No such customer");
        int cust = num(user, "CustId");
        JsonArray courses = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("Enrolments")) {
            JsonObject en = e.getAsJsonObject();
            if (num(en, "CustId") != cust)
                continue;
            JsonObject course = s.find("Courses", "CourseId", DravoniaServer.str(en, "CourseId"));
            JsonObject provider = s.find("Providers", "ProviderId", DravoniaServer.str(course, "ProviderId"));
            int done = courseProgress(cust, course);
            JsonObject o = new JsonObject();
            o.addProperty("CourseId", num(course, "CourseId"));
            o.addProperty("customerCourseId", num(en, "CustomerCourseId"));
            o.addProperty("courseName", DravoniaServer.str(course, "ItemName"));
            o.addProperty("BrandName", DravoniaServer.str(course, "BrandName"));
            o.addProperty("BrandId", num(course, "BrandId"));
            o.addProperty("certificationId", num(course, "CertId"));
            o.addProperty("CourseLevel", num(en, "CourseLevel"));
            o.addProperty("LanguageId", num(course, "LanguageId"));
            o.addProperty("LanguageName", DravoniaServer.str(course, "LanguageName"));
            o.addProperty("CategoryId", num(course, "CategoryId"));
            o.addProperty("Thumbnail", DravoniaServer.str(course, "Thumbnail"));
            o.addProperty("Footer", DravoniaServer.str(course, "Footer"));
            // Days left, counted as the app counts them (the valid-till day included)
            o.addProperty("expirydate", "" + (ChronoUnit.DAYS.between(LocalDate.now(),
                    LocalDate.parse(DravoniaServer.str(en, "ValidTill"))) + 1));
            o.addProperty("num_chapters", activeChapters(course).size());
            o.addProperty("ChaptersProgressed", done);
            o.addProperty("CourseCompleted", done);
            for (String count : MATERIAL_COUNTS)
                o.addProperty(count, courseCount(course, count));
            o.addProperty("BrandingType", num(provider, "BrandingType"));
            o.addProperty("ATPLogoUrl", DravoniaServer.str(provider, "ProviderLogoUrl"));
            courses.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("PackageId", num(user, "PackageId"));
        o.add("Courses", courses);
        PaymentEndpoints.addReferral(s, user, o);
        return new Reply(200, o);
    }

    /** GET keyword, custId, languageId, categoryId (0 = any), pageId, displayrows: [PojoPublicCourses]. */
    private Reply search(Request r) {
        String keyword = r.param("keyword").toLowerCase(Locale.ROOT);
        int language = r.intParam("languageId");
        int category = r.intParam("categoryId");
        int rows = Math.max(1, r.intParam("displayrows"));
        int first = (Math.max(1, r.intParam("pageId")) - 1) * rows;
        int cust = r.param("custId").isEmpty() ? 0 : r.intParam("custId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.mData.getAsJsonArray("Courses")) {
            JsonObject c = e.getAsJsonObject();
            if (DravoniaServer.str(c, "ItemName").toLowerCase(Locale.ROOT).contains(keyword)
                    && (language == 0 || num(c, "LanguageId") == language)
                    && (category == 0 || num(c, "CategoryId") == category))
                found.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : found.subList(Math.min(first, found.size()), Math.min(first + rows, found.size()))) {
            JsonObject en = enrolment(cust, num(c, "CourseId"));
            JsonObject o = new JsonObject();
            o.addProperty("CourseId", num(c, "CourseId"));
            o.addProperty("BrandingType", num(s.find("Providers", "ProviderId", DravoniaServer.str(c, "ProviderId")), "BrandingType"));
            for (String key : new String[]{"ItemName", "BrandName", "LanguageName", "Thumbnail", "Tag"})
                o.addProperty(key, DravoniaServer.str(c, key));
            o.addProperty("CertId", num(c, "CertId"));
            o.addProperty("LanguageId", num(c, "LanguageId"));
            for (String count : MATERIAL_COUNTS)
                o.addProperty(count, courseCount(c, count));
            o.addProperty("ActiveChaptersCount", activeChapters(c).size());
            // An enrolment's own end, else the end a new enrolment (one month) would get
            o.addProperty("CourseValidTill", en != null ? DravoniaServer.str(en, "ValidTill")
                    : LocalDate.now().plusMonths(1).toString());
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * POST CustId, CourseId, ExtDays, ExtMonths, BrandingType, ATPId, CourseLevel (1 enrols, 2 upgrades),
     * Course_ValidTill, IsUpgrade: {CustomerCourseId: "id"}. An enrolment is never lowered; an upgrade needs
     * the premium package and a free slot among the customer's premium courses of the same Tag, unless the
     * customer has paid for this course.
     */
    private Reply addCustomerCourse(Request r) {
        int cust = r.intParam("CustId");
        if (cust != r.mAuthUser)
            return DravoniaServer.error(403, "Not your account");
        JsonObject user = s.find("Users", "CustId", "" + cust);
        JsonObject course = s.find("Courses", "CourseId", r.param("CourseId"));
        int level = r.intParam("CourseLevel");
        if (user == null || course == null || (level != 1 && level != 2))
            return DravoniaServer.error(400, "Unknown customer or course, or a course level other than 1 or 2");
        JsonObject en = enrolment(cust, num(course, "CourseId"));
        if (level == 2 && (en == null || num(en, "CourseLevel") < 2) && !PaymentEndpoints.paidFor(s, cust, num(course, "CourseId"))) {
            if (num(user, "PackageId") != PREMIUM_PACKAGE)
                return DravoniaServer.error(403, "Premium content needs the premium package");
            int used = 0;
            for (JsonElement e : s.mData.getAsJsonArray("Enrolments")) {
                JsonObject other = e.getAsJsonObject();
                JsonObject otherCourse = s.find("Courses", "CourseId", DravoniaServer.str(other, "CourseId"));
                if (num(other, "CustId") == cust && num(other, "CourseLevel") == 2
                        && DravoniaServer.str(otherCourse, "Tag").equals(DravoniaServer.str(course, "Tag")))
                    used++;
            }
            if (used >= FREE_PREMIUM_SLOTS)
                return DravoniaServer.error(403, "No free premium slot left");
        }
        if (en == null) {
            int id = 0;
            for (JsonElement e : s.mData.getAsJsonArray("Enrolments"))
                id = Math.max(id, num(e.getAsJsonObject(), "CustomerCourseId"));
            en = new JsonObject();
            en.addProperty("CustId", cust);
            en.addProperty("CourseId", num(course, "CourseId"));
            en.addProperty("CustomerCourseId", id + 1);
            en.addProperty("CourseLevel", level);
            en.addProperty("ValidTill", LocalDate.now().plusMonths(r.intParam("ExtMonths"))
                    .plusDays(r.intParam("ExtDays")).toString());
            en.addProperty("ATPId", r.param("ATPId"));
            s.mData.getAsJsonArray("Enrolments").add(en);
        } else if (level > num(en, "CourseLevel")) {
            en.addProperty("CourseLevel", level);
        }
        JsonObject o = new JsonObject();
        o.addProperty("CustomerCourseId", DravoniaServer.str(en, "CustomerCourseId"));
        return new Reply(200, o);
    }

    /** GET customerCourseId, courseId, custId, languageId: [{ObjectTypeId 8/11, ObjectTypeCount, Completed}]. */
    private Reply courseSummary(Request r) {
        JsonObject en = ownEnrolment(r);
        if (en == null)
            return DravoniaServer.error(404, "No such enrolment");
        JsonObject course = s.find("Courses", "CourseId", DravoniaServer.str(en, "CourseId"));
        JsonArray out = new JsonArray();
        int[] types = {8, 11};
        String[] counts = {"NoOfSimulatedTests", "NoOfCaseStudies"};
        for (int i = 0; i < types.length; i++) {
            int n = num(course, counts[i]);
            if (n <= 0)
                continue;
            JsonObject o = new JsonObject();
            o.addProperty("ObjectTypeId", types[i]);
            o.addProperty("ObjectTypeCount", n);
            o.addProperty("Completed", completed(num(en, "CustId"), num(course, "CourseId"), -1, types[i], n));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * GET custId, courseId, providerTypeId: [PojoAboutCourse]. Type 1 lists the course's material counts,
     * type 2 its benefits, type 3 the other courses of the catalogue (count = price).
     */
    private Reply aboutCourse(Request r) {
        JsonObject course = s.find("Courses", "CourseId", r.param("courseId"));
        if (course == null)
            return DravoniaServer.error(404, "No such course");
        JsonArray out = new JsonArray();
        String[] labels = {"Videos", "Study Guides", "Practice Questions", "Terms and Definitions"};
        for (int i = 0; i < labels.length; i++)
            if (courseCount(course, MATERIAL_COUNTS[i]) > 0)
                out.add(element(num(course, "CourseId") * 10 + i, 1, labels[i], labels[i],
                        labels[i] + " of " + DravoniaServer.str(course, "ItemName"), courseCount(course, MATERIAL_COUNTS[i])));
        int k = 5;
        for (JsonElement b : course.getAsJsonArray("Benefits"))
            out.add(element(num(course, "CourseId") * 10 + k++, 2, b.getAsString(), b.getAsString(), b.getAsString(), 0));
        for (JsonElement e : s.mData.getAsJsonArray("Courses")) {
            JsonObject other = e.getAsJsonObject();
            if (num(other, "CourseId") != num(course, "CourseId"))
                out.add(element(num(other, "CourseId"), 3, DravoniaServer.str(other, "ItemName"),
                        DravoniaServer.str(other, "ItemName"), DravoniaServer.str(other, "BrandName") + ", "
                                + DravoniaServer.str(other, "LanguageName"), num(other, "Price")));
        }
        return new Reply(200, out);
    }

    /** GET customerCourseId, languageId, courseId, custId: [{SeqNo, ChapterId, ChapterName, IsEnabled, CourseLevel, Completed}]. */
    private Reply chapters(Request r) {
        JsonObject en = ownEnrolment(r);
        if (en == null)
            return DravoniaServer.error(404, "No such enrolment");
        JsonObject course = s.find("Courses", "CourseId", DravoniaServer.str(en, "CourseId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("Chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"SeqNo", "ChapterId", "ChapterName", "IsEnabled", "CourseLevel"})
                o.add(key, ch.get(key));
            o.addProperty("Completed", chapterProgress(num(en, "CustId"), course, ch));
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * GET customerCourseId, ChapterId, languageId, courseId, custId: [{ObjectTypeId 1/3/4/6, ObjectCount, Completed,
     * Progressed}]; Progressed is the same percent done (ActivityChapterTestHome reads both).
     */
    private Reply chapterSummary(Request r) {
        JsonObject en = ownEnrolment(r);
        JsonObject ch = en == null ? null : chapter(s.find("Courses", "CourseId", DravoniaServer.str(en, "CourseId")), r.param("ChapterId"));
        if (ch == null)
            return DravoniaServer.error(404, "No such enrolment or chapter");
        JsonArray out = new JsonArray();
        for (int i = 0; i < MATERIAL_TYPES.length; i++) {
            int n = materials(ch, i);
            if (n <= 0)
                continue;
            int done = completed(num(en, "CustId"), num(en, "CourseId"), num(ch, "ChapterId"), MATERIAL_TYPES[i], objects(MATERIAL_TYPES[i], n));
            JsonObject o = new JsonObject();
            o.addProperty("ObjectTypeId", MATERIAL_TYPES[i]);
            o.addProperty("ObjectCount", n);
            o.addProperty("Completed", done);
            o.addProperty("Progressed", done);
            out.add(o);
        }
        return new Reply(200, out);
    }

    /**
     * POST Name, EmailId, CompanyName, NoOfStudents, Location, CountryId, PhoneNumber, Query, CustId: stores
     * the request; every field is required, NoOfStudents a positive number and CountryId a listed country.
     */
    private Reply addInstructorLedRequest(Request r) {
        if (r.intParam("CustId") != r.mAuthUser)
            return DravoniaServer.error(403, "Not your account");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"Name", "EmailId", "CompanyName", "NoOfStudents", "Location", "CountryId", "PhoneNumber", "Query"}) {
            if (r.param(key).isEmpty())
                return DravoniaServer.error(400, key + " is required");
            o.addProperty(key, r.param(key));
        }
        if (r.intParam("NoOfStudents") < 1 || s.find("Countries", "CountryId", r.param("CountryId")) == null)
            return DravoniaServer.error(400, "Unknown country or no students");
        o.addProperty("CustId", r.mAuthUser);
        if (!s.mData.has("InstructorLedRequests"))
            s.mData.add("InstructorLedRequests", new JsonArray());
        s.mData.getAsJsonArray("InstructorLedRequests").add(o);
        return new Reply(200, new JsonPrimitive(true));
    }

    // ---- helpers ----

    private static int num(JsonObject o, String key) {
        String v = DravoniaServer.str(o, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private JsonObject enrolment(int cust, int courseId) {
        for (JsonElement e : s.mData.getAsJsonArray("Enrolments")) {
            JsonObject en = e.getAsJsonObject();
            if (num(en, "CustId") == cust && num(en, "CourseId") == courseId)
                return en;
        }
        return null;
    }

    /** The enrolment named by the customerCourseId, courseId and custId parameters, or null. */
    private JsonObject ownEnrolment(Request r) {
        JsonObject en = enrolment(r.intParam("custId"), r.intParam("courseId"));
        return en != null && num(en, "CustomerCourseId") == r.intParam("customerCourseId") ? en : null;
    }

    private static JsonObject chapter(JsonObject course, String chapterId) {
        if (course != null)
            for (JsonElement e : course.getAsJsonArray("Chapters"))
                if (DravoniaServer.str(e.getAsJsonObject(), "ChapterId").equals(chapterId))
                    return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> activeChapters(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : course.getAsJsonArray("Chapters"))
            if (e.getAsJsonObject().get("IsEnabled").getAsBoolean())
                out.add(e.getAsJsonObject());
        return out;
    }

    private int courseCount(JsonObject course, String count) {
        int n = 0;
        for (JsonElement e : course.getAsJsonArray("Chapters"))
            n += materials(e.getAsJsonObject(), Arrays.asList(MATERIAL_COUNTS).indexOf(count));
        return n;
    }

    /** The number of a chapter's stored materials of kind i: its videos, study guides, test questions or terms. */
    private int materials(JsonObject ch, int i) {
        int n = 0;
        for (JsonElement e : s.mData.getAsJsonArray(MATERIAL_LISTS[i]))
            if (num(e.getAsJsonObject(), "ChapterId") == num(ch, "ChapterId"))
                n += MATERIAL_TYPES[i] == 4 ? e.getAsJsonObject().getAsJsonArray("Questions").size() : 1;
        return n;
    }

    /** A chapter test is one object whatever its question count; other kinds count their objects. */
    private static int objects(int type, int count) {
        return type == 4 ? 1 : count;
    }

    private static JsonObject element(int id, int type, String name, String summary, String description, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("CourseElementId", id);
        o.addProperty("CourseElementTypeId", type);
        o.addProperty("CourseElementName", name);
        o.addProperty("CourseElementSummary", summary);
        o.addProperty("CourseElementDescription", description);
        o.addProperty("CourseElementCount", count);
        return o;
    }

    /** Percent done of a kind: the stored Completed of its objects summed over their number (chapterId -1 = any). */
    private int completed(int cust, int courseId, int chapterId, int type, int objects) {
        int sum = 0;
        if (s.mData.has("Progress"))
            for (JsonElement e : s.mData.getAsJsonArray("Progress")) {
                JsonObject p = e.getAsJsonObject();
                if (num(p, "CustId") == cust && num(p, "CourseId") == courseId && num(p, "ObjectTypeId") == type
                        && (chapterId == -1 || num(p, "ChapterId") == chapterId))
                    sum += num(p, "Completed");
            }
        return Math.min(100, sum / Math.max(1, objects));
    }

    /** A chapter's percent: the mean over its videos, study guides and chapter test (as the chapter screen averages). */
    private int chapterProgress(int cust, JsonObject course, JsonObject ch) {
        int sum = 0, kinds = 0;
        for (int i = 0; i < 3; i++) {
            int n = materials(ch, i);
            if (n > 0) {
                sum += completed(cust, num(course, "CourseId"), num(ch, "ChapterId"), MATERIAL_TYPES[i], objects(MATERIAL_TYPES[i], n));
                kinds++;
            }
        }
        return kinds == 0 ? 0 : sum / kinds;
    }

    /** A course's percent: the mean over its enabled chapters. */
    private int courseProgress(int cust, JsonObject course) {
        List<JsonObject> active = activeChapters(course);
        int sum = 0;
        for (JsonObject ch : active)
            sum += chapterProgress(cust, course, ch);
        return active.isEmpty() ? 0 : sum / active.size();
    }
}
