/*
 * Chapter tests and simulated exams: the chapter question banks ("ChapterTests"), the progress posted for a
 * chapter's materials ("Progress", made on first post), the simulated tests of a course ("SimulatedTests")
 * and the customer's attempts at them ("CustomerTests": answers, marks, time, status 0 open / 1 finished).
 */
package stubserver;

import static stubserver.DravoniaServer.error;
import static stubserver.DravoniaServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Serves chapter question batches and simulated-exam attempts from the lists in s.mData, changing
 * those lists in place. A caller owns an attempt only when the attempt's enrolment has a CustId
 * equal to r.mAuthUser, and each attempt handler checks this first. addTest gives a new attempt
 * the id one more than the larger of 7000 and the highest stored id (7001 when none exist), status
 * 0 and no answers. updateAnswer makes an answer row on its first write, and only while the status
 * is 0. evaluate sets the status to 1 and scores by integer percent (2 of 3 correct gives 66).
 */
final class ExamsEndpoints {

    private ExamsEndpoints() {
    }

    static void register(DravoniaServer s) {
        s.on("chapterTest_Url", true, r -> chapterTest(s, r));
        s.on("GetChapterTestDataV2", true, r -> chapterTestData(s, r));
        s.on("GetMyCourseSimulatedTests_Url", true, r -> simulatedTests(s, r));
        s.on("AddMyTest_Url", true, r -> addTest(s, r));
        s.on("GetMyTestQuestions_Url", true, r -> testQuestions(s, r));
        s.on("UpdateMyTestAnswer_Url", true, r -> updateAnswer(s, r));
        s.on("EvaluateMyTest_Url", true, r -> evaluate(s, r));
        s.on("GetMyTestSummaryData_Url", true, r -> summary(s, r));
        s.on("GetMyTestQuestion_Url", true, r -> questionDetails(s, r));
    }

    // ---- chapter tests ----

    /** GET chapterId, startQuestionNo, noOfQuestions: {ObjectId, Questions} of that batch of the chapter's bank. */
    private static DravoniaServer.Reply chapterTest(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject test = s.find("ChapterTests", "ChapterId", r.param("chapterId"));
        if (test == null)
            return error(404, "No test for this chapter");
        int first = r.intParam("startQuestionNo"), last = first + r.intParam("noOfQuestions") - 1;
        JsonArray questions = new JsonArray();
        for (JsonElement e : test.getAsJsonArray("Questions")) {
            int no = e.getAsJsonObject().get("QuestionNo").getAsInt();
            if (no >= first && no <= last)
                questions.add(withChoices(e.getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.add("ObjectId", test.get("ObjectId"));
        o.add("Questions", questions);
        return new DravoniaServer.Reply(200, o);
    }

    /** GET ChapterId: {ObjectCount, Completed, ObjectData (JSON text of [{start,end}] or "null")} of the user's chapter test. */
    private static DravoniaServer.Reply chapterTestData(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject test = s.find("ChapterTests", "ChapterId", r.param("ChapterId"));
        if (test == null)
            return error(404, "No test for this chapter");
        JsonObject p = progress(s, r.mAuthUser, r.param("courseId"), r.param("ChapterId"), "4");
        JsonObject o = new JsonObject();
        o.addProperty("ObjectCount", test.getAsJsonArray("Questions").size());
        o.addProperty("Completed", p == null ? 0 : p.get("Completed").getAsInt());
        if (p == null || p.getAsJsonArray("Ranges").isEmpty()) {
            o.addProperty("ObjectData", "null");
        } else {
            JsonArray ranges = p.getAsJsonArray("Ranges");
            o.addProperty("ObjectData", ranges.toString());
        }
        return new DravoniaServer.Reply(200, o);
    }

    /** The user's progress record (kept by StudyEndpoints' Scorm_postURLUpdateProgress) on a chapter's material type, or null. */
    private static JsonObject progress(DravoniaServer s, int user, String courseId, String chapterId, String type) {
        for (JsonElement e : s.mData.getAsJsonArray("Progress")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "CustId").equals(String.valueOf(user)) && str(p, "CourseId").equals(courseId)
                    && str(p, "ChapterId").equals(chapterId) && str(p, "ObjectTypeId").equals(type))
                return p;
        }
        return null;
    }

    // ---- simulated exams ----

    /** GET customerCourseId: the course's simulated tests with the enrolment's attempts (Tests_List). */
    private static DravoniaServer.Reply simulatedTests(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject enrolment = ownEnrolment(s, r, r.param("customerCourseId"));
        if (enrolment == null)
            return error(404, "No such course of yours");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("SimulatedTests")) {
            JsonObject test = e.getAsJsonObject();
            if (!str(test, "CourseId").equals(str(enrolment, "CourseId")))
                continue;
            JsonObject o = new JsonObject();
            o.add("CertTestId", test.get("CertTestId"));
            o.add("SimulatedTestName", test.get("SimulatedTestName"));
            o.addProperty("No_of_Questions", String.valueOf(test.getAsJsonArray("Questions").size()));
            o.add("Test_Duation", test.get("Test_Duation"));
            JsonArray attempts = new JsonArray();
            for (JsonElement a : s.mData.getAsJsonArray("CustomerTests")) {
                JsonObject attempt = a.getAsJsonObject();
                if (str(attempt, "CustomerCourseId").equals(str(enrolment, "CustomerCourseId"))
                        && str(attempt, "CertTestId").equals(str(test, "CertTestId"))) {
                    JsonObject item = new JsonObject();
                    item.add("CustomerTestId", attempt.get("CustomerTestId"));
                    item.add("TestStatus", attempt.get("TestStatus"));
                    attempts.add(item);
                }
            }
            o.add("Tests_List", attempts);
            out.add(o);
        }
        return new DravoniaServer.Reply(200, out);
    }

    /** POST CustomerCourseId, CertTestId: starts a new attempt, {CustomerTestId}. */
    private static DravoniaServer.Reply addTest(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject enrolment = ownEnrolment(s, r, r.param("CustomerCourseId"));
        JsonObject test = s.find("SimulatedTests", "CertTestId", r.param("CertTestId"));
        if (enrolment == null || test == null || !str(test, "CourseId").equals(str(enrolment, "CourseId")))
            return error(404, "No such test in a course of yours");
        int id = 7000;
        for (JsonElement e : s.mData.getAsJsonArray("CustomerTests"))
            id = Math.max(id, e.getAsJsonObject().get("CustomerTestId").getAsInt());
        JsonObject attempt = new JsonObject();
        attempt.addProperty("CustomerTestId", id + 1);
        attempt.add("CustomerCourseId", enrolment.get("CustomerCourseId"));
        attempt.add("CertTestId", test.get("CertTestId"));
        attempt.addProperty("TestStatus", 0);
        attempt.add("Answers", new JsonArray());
        s.mData.getAsJsonArray("CustomerTests").add(attempt);
        JsonObject o = new JsonObject();
        o.addProperty("CustomerTestId", id + 1);
        return new DravoniaServer.Reply(200, o);
    }

    /** GET customerTestId: {Questions} numbered from 1, each with the stored answer, mark and time. */
    private static DravoniaServer.Reply testQuestions(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject attempt = ownAttempt(s, r, r.param("customerTestId"));
        if (attempt == null)
            return error(404, "No such test of yours");
        JsonArray out = new JsonArray();
        int no = 0;
        for (JsonElement e : bank(s, attempt)) {
            JsonObject q = withChoices(e.getAsJsonObject());
            JsonObject answer = answer(attempt, q.get("QuestionId").getAsInt(), false);
            q.addProperty("QuestionNo", ++no);
            q.remove("Justification");
            q.remove("CorrectChoice");
            q.remove("ChapterId");
            for (String key : new String[]{"Marked", "DurationSeconds", "SelectedChoiceNo"})
                q.addProperty(key, answer == null ? 0 : answer.get(key).getAsInt());
            out.add(q);
        }
        JsonObject o = new JsonObject();
        o.add("Questions", out);
        return new DravoniaServer.Reply(200, o);
    }

    /** POST CustomerTestId, QuestionId, Marked, DurationSeconds, SelectedChoiceNo: stores them while the test is open. */
    private static DravoniaServer.Reply updateAnswer(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject attempt = ownAttempt(s, r, r.param("CustomerTestId"));
        if (attempt == null)
            return error(404, "No such test of yours");
        if (attempt.get("TestStatus").getAsInt() != 0)
            return error(400, "The test is finished");
        int questionId = r.intParam("QuestionId");
        boolean inTest = false;
        for (JsonElement e : bank(s, attempt))
            inTest |= e.getAsJsonObject().get("QuestionId").getAsInt() == questionId;
        if (!inTest)
            return error(400, "The question is not in this test");
        JsonObject answer = answer(attempt, questionId, true);
        for (String key : new String[]{"Marked", "DurationSeconds", "SelectedChoiceNo"})
            answer.addProperty(key, r.intParam(key));
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        return new DravoniaServer.Reply(200, o);
    }

    /** POST CustomerTestId: finishes the test and scores the stored answers against the bank (no id: a message without a code). */
    private static DravoniaServer.Reply evaluate(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject o = new JsonObject();
        JsonObject attempt = ownAttempt(s, r, r.param("CustomerTestId"));
        if (attempt == null) {
            o.addProperty("Success", false);
            o.addProperty("ErrorMessage", r.param("CustomerTestId").isEmpty() ? "No test was given" : "1:No such test of yours");
            return new DravoniaServer.Reply(200, o);
        }
        attempt.addProperty("TestStatus", 1);
        int no = 0, correct = 0, answered = 0, seconds = 0;
        JsonArray rows = new JsonArray();
        for (JsonElement e : bank(s, attempt)) {
            JsonObject q = e.getAsJsonObject();
            JsonObject answer = answer(attempt, q.get("QuestionId").getAsInt(), false);
            int selected = answer == null ? 0 : answer.get("SelectedChoiceNo").getAsInt();
            int time = answer == null ? 0 : answer.get("DurationSeconds").getAsInt();
            answered += selected != 0 ? 1 : 0;
            correct += selected == q.get("CorrectChoice").getAsInt() ? 1 : 0;
            seconds += time;
            JsonObject row = new JsonObject();
            row.addProperty("QuestionNo", ++no);
            row.addProperty("SelectedChoiceNo", selected);
            row.add("CorrectAnsNo", q.get("CorrectChoice"));
            row.addProperty("TimeTaken", String.format("%02d:%02d", time / 60, time % 60));
            row.add("QuestionId", q.get("QuestionId"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("NoOfQuestions", no);
        data.addProperty("NoOfDummyQuestions", 0);
        data.addProperty("NoOfCorrectQuestions", correct);
        data.addProperty("NoOfAnsweredQuestions", answered);
        data.addProperty("TimeTaken", seconds / 60);
        data.addProperty("PctCorrectQuestions", no == 0 ? 0 : correct * 100 / no);
        data.add("Questions", rows);
        o.addProperty("Success", true);
        o.addProperty("ErrorMessage", "");
        o.add("TestSummaryData", data);
        return new DravoniaServer.Reply(200, o);
    }

    /** GET customerTestId: per chapter of the test (in course order) the time, % correct, average time and count. */
    private static DravoniaServer.Reply summary(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject attempt = ownAttempt(s, r, r.param("customerTestId"));
        if (attempt == null)
            return error(404, "No such test of yours");
        JsonObject test = s.find("SimulatedTests", "CertTestId", str(attempt, "CertTestId"));
        JsonArray chapters = new JsonArray();
        for (JsonElement c : s.find("Courses", "CourseId", str(test, "CourseId")).getAsJsonArray("Chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            int total = 0, correct = 0, seconds = 0;
            for (JsonElement e : bank(s, attempt)) {
                JsonObject q = e.getAsJsonObject();
                if (!str(q, "ChapterId").equals(str(chapter, "ChapterId")))
                    continue;
                JsonObject answer = answer(attempt, q.get("QuestionId").getAsInt(), false);
                total++;
                correct += answer != null && answer.get("SelectedChoiceNo").getAsInt() == q.get("CorrectChoice").getAsInt() ? 1 : 0;
                seconds += answer == null ? 0 : answer.get("DurationSeconds").getAsInt();
            }
            if (total == 0)
                continue;
            JsonObject row = new JsonObject();
            row.addProperty("ChapterNo", str(chapter, "SeqNo"));
            row.addProperty("ChapterName", str(chapter, "ChapterName"));
            row.addProperty("TimeTaken", String.valueOf(seconds / 60));
            row.addProperty("PctCorrect", String.format("%.2f", correct * 100.0 / total));
            row.addProperty("AvgTimeTaken", String.format("%02d:%02d", seconds / total / 60, seconds / total % 60));
            row.addProperty("TotalQuestions", String.valueOf(total));
            chapters.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("Chapters", chapters);
        JsonObject o = new JsonObject();
        o.add("TestSummaryData", data);
        return new DravoniaServer.Reply(200, o);
    }

    /** GET customerTestId, QuestionId: {Questions: [the question with its choices, correct choice and justification]}. */
    private static DravoniaServer.Reply questionDetails(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject attempt = ownAttempt(s, r, r.param("customerTestId"));
        if (attempt == null)
            return error(404, "No such test of yours");
        JsonArray out = new JsonArray();
        for (JsonElement e : bank(s, attempt))
            if (str(e.getAsJsonObject(), "QuestionId").equals(r.param("QuestionId")))
                out.add(withChoices(e.getAsJsonObject()));
        if (out.isEmpty())
            return error(404, "The question is not in this test");
        JsonObject o = new JsonObject();
        o.add("Questions", out);
        return new DravoniaServer.Reply(200, o);
    }

    // ---- helpers ----

    /** A copy of a bank question with its choice texts as [{ChoiceNumber, ChoiceValue}]. */
    private static JsonObject withChoices(JsonObject question) {
        JsonObject q = question.deepCopy();
        JsonArray choices = new JsonArray();
        int n = 0;
        for (JsonElement c : question.getAsJsonArray("Choices")) {
            JsonObject choice = new JsonObject();
            choice.addProperty("ChoiceNumber", ++n);
            choice.add("ChoiceValue", c);
            choices.add(choice);
        }
        q.add("Choices", choices);
        return q;
    }

    /** The caller's enrolment with this CustomerCourseId, or null. */
    private static JsonObject ownEnrolment(DravoniaServer s, DravoniaServer.Request r, String customerCourseId) {
        JsonObject enrolment = s.find("Enrolments", "CustomerCourseId", customerCourseId);
        return enrolment != null && enrolment.get("CustId").getAsInt() == r.mAuthUser ? enrolment : null;
    }

    /** The caller's attempt with this CustomerTestId, or null. */
    private static JsonObject ownAttempt(DravoniaServer s, DravoniaServer.Request r, String customerTestId) {
        JsonObject attempt = s.find("CustomerTests", "CustomerTestId", customerTestId);
        return attempt != null && ownEnrolment(s, r, str(attempt, "CustomerCourseId")) != null ? attempt : null;
    }

    private static JsonArray bank(DravoniaServer s, JsonObject attempt) {
        return s.find("SimulatedTests", "CertTestId", str(attempt, "CertTestId")).getAsJsonArray("Questions");
    }

    /** The stored answer of a question of the attempt (made blank when create is set), or null. */
    private static JsonObject answer(JsonObject attempt, int questionId, boolean create) {
        for (JsonElement e : attempt.getAsJsonArray("Answers"))
            if (e.getAsJsonObject().get("QuestionId").getAsInt() == questionId)
                return e.getAsJsonObject();
        if (!create)
            return null;
        JsonObject a = new JsonObject();
        a.addProperty("QuestionId", questionId);
        attempt.getAsJsonArray("Answers").add(a);
        return a;
    }
}
