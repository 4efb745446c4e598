/*
 * The server replacement's case-study part. Built-in case studies (type 1) are the data's "CaseStudies" of a
 * course; a customer's own ones (type 2) are "MyCaseStudies" of a CustomerCourseId and share the question set
 * "MyCaseStudyPhases". Answers are kept in "CaseStudyAnswers" per CustomerCourseId, case study and question.
 * The add and update calls are served as AddMyCaseStudy / UpdateMyCaseStudy: the app picks its toast by those
 * words in the URL. POSTs act for the header's user, on one of that user's enrolments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Serves the case-study calls from the in-memory JSON s.mData, so each add, update, delete or
 * answer changes that shared data directly and later GETs read the changed lists. A list row
 * counts the questions across a case study's phases and chapters, and counts as answered each one
 * whose stored CustomerAnswer is not blank. Save and answer check that the body's CustomerCourseId
 * is an enrolment of r.mAuthUser before writing. Delete instead checks the enrolment of the stored
 * case study, then drops every answer with that CaseStudyId whatever its CustomerCourseId. A new
 * own case study takes the highest id in MyCaseStudies, at least 9500, plus one.
 */
final class CaseStudyEndpoints {

    private CaseStudyEndpoints() {
    }

    static void register(DravoniaServer s) {
        s.on("CaseStudyList_Url", false, r -> list(s, r));
        s.on("Casestudiescategories_Url", false, r -> new DravoniaServer.Reply(200, s.mData.get("CaseStudyCategories").deepCopy()));
        s.on("AddMyCaseStudy", false, r -> save(s, r, true));
        s.on("UpdateMyCaseStudy", false, r -> save(s, r, false));
        s.on("DeleteCaseStudy", false, r -> delete(s, r));
        s.on("CaseStudyPhase_Url", false, r -> phases(s, r));
        s.on("UpdateCaseStudyAnswer", false, r -> answer(s, r));
    }

    /** GET customerCourseId, courseId: the course's case studies, then the customer's own, with counts. */
    private static DravoniaServer.Reply list(DravoniaServer s, DravoniaServer.Request r) {
        String ccId = r.param("customerCourseId");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("CaseStudies"))
            if (DravoniaServer.str(e.getAsJsonObject(), "CourseId").equals(r.param("courseId")))
                out.add(row(s, e.getAsJsonObject(), 1, ccId));
        for (JsonElement e : s.mData.getAsJsonArray("MyCaseStudies"))
            if (DravoniaServer.str(e.getAsJsonObject(), "CustomerCourseId").equals(ccId))
                out.add(row(s, e.getAsJsonObject(), 2, ccId));
        return new DravoniaServer.Reply(200, out);
    }

    private static JsonObject row(DravoniaServer s, JsonObject cs, int type, String ccId) {
        int questions = 0, answered = 0;
        for (JsonElement p : phasesOf(s, cs, type))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("Chapters"))
                for (JsonElement q : c.getAsJsonObject().getAsJsonArray("Questions")) {
                    questions++;
                    if (!answerOf(s, ccId, DravoniaServer.str(cs, "CaseStudyId"), DravoniaServer.str(q.getAsJsonObject(), "QuestionId")).isBlank())
                        answered++;
                }
        JsonObject category = s.find("CaseStudyCategories", "CSCategoryId", DravoniaServer.str(cs, "CaseStudyCategoryId"));
        JsonObject o = new JsonObject();
        o.add("CaseStudyId", cs.get("CaseStudyId"));
        o.add("CaseStudyName", cs.get("CaseStudyName"));
        o.add("CaseStudyScenario", cs.get("CaseStudyScenario"));
        o.addProperty("CaseStudyTypeId", type);
        o.addProperty("NoOfQuestions", questions);
        o.addProperty("Answered", answered);
        o.addProperty("CaseStudyVideo", DravoniaServer.str(cs, "CaseStudyVideo"));
        o.addProperty("CaseStudyCategoryName", category == null ? "" : DravoniaServer.str(category, "CSCategoryName"));
        return o;
    }

    private static JsonArray phasesOf(DravoniaServer s, JsonObject cs, int type) {
        return type == 1 ? cs.getAsJsonArray("Phases") : s.mData.getAsJsonArray("MyCaseStudyPhases");
    }

    private static String answerOf(DravoniaServer s, String ccId, String caseStudyId, String questionId) {
        JsonObject a = findAnswer(s, ccId, caseStudyId, questionId);
        return a == null ? "" : DravoniaServer.str(a, "CustomerAnswer");
    }

    private static JsonObject findAnswer(DravoniaServer s, String ccId, String caseStudyId, String questionId) {
        for (JsonElement e : s.mData.getAsJsonArray("CaseStudyAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (DravoniaServer.str(a, "CustomerCourseId").equals(ccId) && DravoniaServer.str(a, "CaseStudyId").equals(caseStudyId)
                    && DravoniaServer.str(a, "QuestionId").equals(questionId))
                return a;
        }
        return null;
    }

    /** The case study of this type and id visible to the customer course, or null. */
    private static JsonObject caseStudy(DravoniaServer s, String id, int type, String ccId) {
        JsonObject cs = s.find(type == 1 ? "CaseStudies" : "MyCaseStudies", "CaseStudyId", id);
        return cs == null || type == 2 && !DravoniaServer.str(cs, "CustomerCourseId").equals(ccId) ? null : cs;
    }

    /** The JSON body, or null unless its CustomerCourseId is an enrolment of the header's user. */
    private static JsonObject ownBody(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject b = JsonParser.parseString(r.mBody).getAsJsonObject();
        JsonObject enrolment = s.find("Enrolments", "CustomerCourseId", DravoniaServer.str(b, "CustomerCourseId"));
        return enrolment != null && enrolment.get("CustId").getAsInt() == r.mAuthUser ? b : null;
    }

    /** POST {CaseStudyId, CaseStudyCategoryId, CustomerCourseId, CaseStudyName, CaseStudyScenario}. */
    private static DravoniaServer.Reply save(DravoniaServer s, DravoniaServer.Request r, boolean add) {
        JsonObject b = ownBody(s, r);
        if (b == null)
            return DravoniaServer.error(403, "Not your course");
        if (DravoniaServer.str(b, "CaseStudyName").isBlank() || DravoniaServer.str(b, "CaseStudyScenario").isBlank()
                || s.find("CaseStudyCategories", "CSCategoryId", DravoniaServer.str(b, "CaseStudyCategoryId")) == null)
            return DravoniaServer.error(400, "A name, a scenario and a known category are required");
        JsonArray mine = s.mData.getAsJsonArray("MyCaseStudies");
        JsonObject cs;
        if (add) {
            int id = 9500;
            for (JsonElement e : mine)
                id = Math.max(id, e.getAsJsonObject().get("CaseStudyId").getAsInt());
            cs = new JsonObject();
            cs.addProperty("CaseStudyId", id + 1);
            cs.add("CustomerCourseId", b.get("CustomerCourseId"));
            mine.add(cs);
        } else {
            cs = caseStudy(s, DravoniaServer.str(b, "CaseStudyId"), 2, DravoniaServer.str(b, "CustomerCourseId"));
            if (cs == null)
                return DravoniaServer.error(404, "No such case study of yours");
        }
        cs.add("CaseStudyName", b.get("CaseStudyName"));
        cs.add("CaseStudyScenario", b.get("CaseStudyScenario"));
        cs.add("CaseStudyCategoryId", b.get("CaseStudyCategoryId"));
        return new DravoniaServer.Reply(200, cs.get("CaseStudyId"));
    }

    /** POST {CaseStudyId, ...}: removes the header user's own case study and its answers. */
    private static DravoniaServer.Reply delete(DravoniaServer s, DravoniaServer.Request r) {
        String id = DravoniaServer.str(JsonParser.parseString(r.mBody).getAsJsonObject(), "CaseStudyId");
        JsonObject cs = s.find("MyCaseStudies", "CaseStudyId", id);
        JsonObject enrolment = cs == null ? null : s.find("Enrolments", "CustomerCourseId", DravoniaServer.str(cs, "CustomerCourseId"));
        if (enrolment == null || enrolment.get("CustId").getAsInt() != r.mAuthUser)
            return DravoniaServer.error(404, "No such case study of yours");
        s.mData.getAsJsonArray("MyCaseStudies").remove(cs);
        s.mData.getAsJsonArray("CaseStudyAnswers").asList().removeIf(a -> DravoniaServer.str(a.getAsJsonObject(), "CaseStudyId").equals(id));
        return new DravoniaServer.Reply(200, new JsonPrimitive(true));
    }

    /** GET customerCourseId, caseStudyId, caseStudyTypeId: phases, chapters, questions (with the saved answers), hints. */
    private static DravoniaServer.Reply phases(DravoniaServer s, DravoniaServer.Request r) {
        String ccId = r.param("customerCourseId");
        int type = r.intParam("caseStudyTypeId");
        JsonObject cs = caseStudy(s, r.param("caseStudyId"), type, ccId);
        if (cs == null)
            return DravoniaServer.error(404, "No such case study");
        JsonArray out = new JsonArray();
        for (JsonElement pe : phasesOf(s, cs, type)) {
            JsonObject p = pe.getAsJsonObject(), po = new JsonObject();
            copy(p, po, "PhaseId", "PhaseSeqNo", "PhaseName", "PhaseScenario", "PhaseVideo", "PhaseIOSVideo");
            JsonArray chapters = new JsonArray();
            for (JsonElement ce : p.getAsJsonArray("Chapters")) {
                JsonObject c = ce.getAsJsonObject(), co = new JsonObject();
                copy(c, co, "ChapterId", "ChapterSeqNo", "ChapterName", "ChapterScenario", "ChapterVideo", "ChapterIOSVideo");
                JsonArray questions = new JsonArray();
                for (JsonElement qe : c.getAsJsonArray("Questions")) {
                    JsonObject q = qe.getAsJsonObject(), qo = new JsonObject();
                    copy(q, qo, "QuestionId", "QuestionSeqNo", "QuestionText", "RecommendedAnswer");
                    qo.addProperty("CustomerAnswer", answerOf(s, ccId, DravoniaServer.str(cs, "CaseStudyId"), DravoniaServer.str(q, "QuestionId")));
                    qo.add("HintsList", q.getAsJsonArray("Hints").deepCopy());
                    questions.add(qo);
                }
                co.add("QuestionsList", questions);
                chapters.add(co);
            }
            po.add("ChaptersList", chapters);
            out.add(po);
        }
        return new DravoniaServer.Reply(200, out);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys)
            to.add(k, from.has(k) ? from.get(k) : new JsonPrimitive(""));
    }

    /** POST {CaseStudyId, CaseStudyTypeId, CustomerAnswer, CustomerCourseId, QuestionId}: stores the answer. */
    private static DravoniaServer.Reply answer(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject b = ownBody(s, r);
        if (b == null)
            return DravoniaServer.error(403, "Not your course");
        String ccId = DravoniaServer.str(b, "CustomerCourseId"), id = DravoniaServer.str(b, "CaseStudyId");
        JsonObject cs = caseStudy(s, id, b.get("CaseStudyTypeId").getAsInt(), ccId);
        boolean known = false;
        if (cs != null)
            for (JsonElement p : phasesOf(s, cs, b.get("CaseStudyTypeId").getAsInt()))
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("Chapters"))
                    for (JsonElement q : c.getAsJsonObject().getAsJsonArray("Questions"))
                        known |= DravoniaServer.str(q.getAsJsonObject(), "QuestionId").equals(DravoniaServer.str(b, "QuestionId"));
        if (!known)
            return DravoniaServer.error(404, "No such question");
        JsonObject a = findAnswer(s, ccId, id, DravoniaServer.str(b, "QuestionId"));
        if (a == null) {
            a = new JsonObject();
            a.add("CustomerCourseId", b.get("CustomerCourseId"));
            a.add("CaseStudyId", b.get("CaseStudyId"));
            a.add("QuestionId", b.get("QuestionId"));
            s.mData.getAsJsonArray("CaseStudyAnswers").add(a);
        }
        a.addProperty("CustomerAnswer", DravoniaServer.str(b, "CustomerAnswer"));
        return new DravoniaServer.Reply(200, new JsonPrimitive(true));
    }
}
