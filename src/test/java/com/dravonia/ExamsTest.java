/*
 * Exercises chapter tests and simulated exams of the app under Robolectric against the stub server
 * on port 8765. signIn logs in over real HTTP and writes the Login prefs the screens read. post
 * and get then talk to the server directly, to seed progress and to check what the app sent. The
 * helpers open each screen with the intent the previous one started: chooser lists a course's
 * tests, begin and exam start an attempt, and chapterTestHome reaches a chapter test through the
 * materials screen. Time is moved with idleFor on the main looper to drive the countdowns, and
 * failing turns an endpoint's errors on and off to reach the retry panels.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.util.PojoChaptersList;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DravoniaServer;

/** Chapter tests and simulated exams against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ExamsTest {

    /**
     * Maps an answer number 1 to 4 onto the four answer rows; answer reads index choice - 1, so a
     * choice outside 1 to 4 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] ROWS = {R.id.firstAnswer, R.id.secondAnswer, R.id.thirdAnswer, R.id.fourthAnswer};
    /**
     * Started before and stopped after each test so every test sees the stub's starting data.
     */
    private DravoniaServer mServer;
    /**
     * The Robolectric application, used for string resources and for the Login prefs the screens
     * share.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // The URLs built below hard-code this port, so the two must match.
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Signs in over HTTP and writes the Login prefs as the login and course screens write them. */
    private SharedPreferences signIn(String email, String password, int courseId, int customerCourseId, int level) throws Exception {
        // The credentials are URL-encoded because they go into a form body; a password such as
        // Anna#2024 contains a character that is not sent as-is in form data.
        JsonObject user = JsonParser.parseReader(new InputStreamReader(post("Login_Url",
                "Username=" + URLEncoder.encode(email, "UTF-8") + "&Password=" + URLEncoder.encode(password, "UTF-8"), null)
                .getInputStream())).getAsJsonObject();
        SharedPreferences pref = mApp.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The reply supplies only CustId and SessionId; course, customer course, level and the
        // single-entry ListCourseIds set come from the caller, standing for what the course
        // screens would have stored.
        pref.edit().putInt("UserId", user.get("CustId").getAsInt()).putString("SessionId", user.get("SessionId").getAsString())
                .putString("UserName", email).putInt("ProviderType", 4).putInt("CourseId", courseId)
                .putInt("customerCourseId", customerCourseId).putInt("Course_LanguageId", 1).putInt("CourseLevel", level)
                .putStringSet("ListCourseIds", Collections.singleton(String.valueOf(courseId))).commit();
        // Returned so callers can add further keys with edit or pass it to post as the
        // authorization source.
        return pref;
    }

    private static HttpURLConnection post(String endpoint, String form, SharedPreferences auth) throws Exception {
        // A new connection per call; setDoOutput makes it send the form as a POST body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        // The header is built from the UserId and SessionId in the given prefs, so a null auth
        // sends an unauthenticated request such as the login itself.
        if (auth != null)
            c.setRequestProperty("Authorization", "DravoNiaAuth " + auth.getInt("UserId", 0) + ":2:" + auth.getString("SessionId", ""));
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response code forces the request to be sent and answered before returning,
        // so the server's state has changed when the caller goes on.
        c.getResponseCode();
        return c;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        ChatTest.idleUntil(done);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the intent at the wanted screen, so a blank intent or one captured from
        // getNextStartedActivity can both be used to build it.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idling runs the work the button posts, such as starting the next screen, before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GET as the signed-in user. */
    private JsonObject get(String endpointAndQuery) {
        // Reads the prefs each time, so the header follows any session the test has changed since
        // sign-in.
        SharedPreferences auth = mApp.getSharedPreferences("Login", 0);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + endpointAndQuery).openConnection();
            c.setRequestProperty("Authorization", "DravoNiaAuth " + auth.getInt("UserId", 0) + ":2:" + auth.getString("SessionId", ""));
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Wrapped unchecked so get can run inside await's BooleanSupplier lambdas, which
            // cannot throw checked exceptions.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The simulated test list of a course, opened as ActivityCourseContent opens it; taps the test at position. */
    private ActivitySimulatedChooseTest chooser(String email, String password, int course, int customerCourse, int level,
                                                int position, int count) throws Exception {
        // The chooser path starts from a fresh sign-in, so the course and level given here decide
        // which tests are listed.
        signIn(email, password, course, customerCourse, level);
        // The FromScreen extra tells the test list it was opened from the course content screen,
        // as the app opens it.
        ActivitySimulatedTestHome home = open(ActivitySimulatedTestHome.class, new Intent().putExtra("FromScreen", "CourseContent"));
        ListView tests = home.findViewById(R.id.listview_Courses);
        await(() -> tests.getAdapter() != null);
        // The count checks the level rule: the calls below show level 1 listing one test and level
        // 2 listing two.
        assertEquals(count, tests.getAdapter().getCount());
        // The click goes to the list's item handler directly; the null view is enough because the
        // handler uses only the position.
        tests.performItemClick(null, position, position);
        return open(ActivitySimulatedChooseTest.class, shadowOf(home).getNextStartedActivity());
    }

    /** Begins a new attempt from the chooser and opens the exam once its questions show. */
    private static ActivitySimulatedExam begin(ActivitySimulatedChooseTest chooser) throws Exception {
        // Begin shows a dialog, and the attempt starts from the Continue button inside it.
        chooser.findViewById(R.id.btn_beginTest).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // Only the activity is needed here; exam returns the controller for callers that must
        // drive its lifecycle.
        return exam(chooser).get();
    }

    /** OK in the chooser's dialog: the exam, once its questions show. */
    private static ActivityController<ActivitySimulatedExam> exam(ActivitySimulatedChooseTest chooser) throws Exception {
        // The Continue button inside the latest dialog starts the exam screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Continue).performClick();
        ActivityController<ActivitySimulatedExam> exam = Robolectric.buildActivity(ActivitySimulatedExam.class,
                shadowOf(chooser).getNextStartedActivity()).setup();
        // Four children are the four answer rows; a question with fewer choices hides a row rather
        // than removing it, so this count also holds for such questions.
        await(() -> ((ViewGroup) exam.get().findViewById(R.id.layout_simulatedexam)).getChildCount() == 4);
        return exam;
    }

    /** The test of chapter 811 (of 811 and 812), opened from its row (after 3 videos and a guide) on the chapter's materials screen. */
    private ActivityChapterTestHome chapterTestHome() throws Exception {
        // The chapter list is built here as the chapter screen would pass it, with ids 811 and 812
        // and their titles.
        ArrayList<PojoChaptersList> chapters = new ArrayList<>();
        for (int id : new int[]{811, 812}) {
            PojoChaptersList chapter = new PojoChaptersList();
            chapter.setChapterId(id);
            chapter.setAreaTitle(id == 811 ? "Introduction to Projects" : "Planning and Scheduling");
            chapters.add(chapter);
        }
        ActivityContentUnderChapter materials = open(ActivityContentUnderChapter.class, new Intent().putExtra("List_Index", 0)
                .putExtra("list_chapterlist", chapters).putExtra("Footer", "PM"));
        ListView rows = materials.findViewById(R.id.list_contentunderchapter);
        await(() -> rows.getAdapter() != null);
        // Position 2 is the chapter test row on the materials screen.
        rows.performItemClick(null, 2, 2);
        ActivityChapterTestHome home = open(ActivityChapterTestHome.class, shadowOf(materials).getNextStartedActivity());
        // both replies in: the summary shows the screen, the test data colours the percentage
        await(() -> home.findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE
                && ((TextView) home.findViewById(R.id.text_percentagecomplete)).getCurrentTextColor() == Color.BLACK);
        return home;
    }

    /** Picks each choice in turn (1-4) and submits it. */
    private static void answer(Activity exam, int... choices) {
        for (int choice : choices) {
            // The row is tapped before Submit each time, so several choices in one call are
            // separate tries on the same question.
            exam.findViewById(ROWS[choice - 1]).performClick();
            exam.findViewById(R.id.btn_submit).performClick();
        }
    }

    /** Signs Ben in with his half-done test 7001 (of an hour) as the current test. */
    private void signInWithBensTest() throws Exception {
        // TestDuration 1 is the one-hour length, which the continued test shows as 00:45:00 left.
        signIn("ben@example.com", "Ben#2024", 82, 5002, 1).edit().putString("CustomerTestId", "7001").putInt("TestDuration", 1).commit();
    }

    /** Ben's half-done test 7001, opened as the chooser's Continue opens it; its questions may still be on their way. */
    private ActivitySimulatedExam continueBensTest() throws Exception {
        signInWithBensTest();
        // Marked 2 and FromScreen SimulatedChooseTest are the extras the chooser's Continue
        // passes.
        return open(ActivitySimulatedExam.class, new Intent().putExtra("Marked", "2").putExtra("FromScreen", "SimulatedChooseTest"));
    }

    /** Waits for the screen's retry panel with the error message and its Retry button. */
    private void awaitRetry(Activity a) throws InterruptedException {
        // Both the error message and a visible Retry button are required, so the wait does not end
        // while the button is still hidden.
        await(() -> text(a, R.id.text_retry).equals(mApp.getString(R.string.alert_error)) && a.findViewById(R.id.btn_retry).isShown());
    }

    /** Opens the screen while its endpoint fails, waits for the retry panel and taps Retry with the endpoint answering again. */
    private <T extends Activity> T openFailingThenRetry(Class<T> screen, String endpoint) throws InterruptedException {
        // The endpoint fails before the screen opens so its first load hits the error.
        mServer.failing(endpoint, true);
        T a = open(screen, new Intent());
        awaitRetry(a);
        // The endpoint is restored before Retry so the retry can succeed; callers then wait for
        // the loaded data.
        mServer.failing(endpoint, false);
        a.findViewById(R.id.btn_retry).performClick();
        return a;
    }

    @Test
    public void chapterTestFromTheStartQuestionToTheResultPostsProgress() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001, 1);
        ActivityChapterTestHome home = chapterTestHome();
        Spinner batch = home.findViewById(R.id.text_questioncount);
        // The batch spinner offers 5 questions and the chapter's full 12, and the start field
        // begins at question 1.
        assertEquals(2, batch.getCount());
        assertEquals(5, batch.getItemAtPosition(0));
        assertEquals(12, batch.getItemAtPosition(1));
        assertEquals("1", text(home, R.id.edit_startwith));
        home.findViewById(R.id.btn_start).performClick();
        Intent examIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(5, examIntent.getIntExtra("question_Count", 0));
        // The app's completion is over the chapter's 12 questions, as the server's is
        assertEquals(12, examIntent.getIntExtra("Total_Questions", 0));
        assertEquals(12, examIntent.getIntExtra("mObjectCount", 0));

        ActivityChapterTestExam exam = open(ActivityChapterTestExam.class, examIntent);
        // Questions come from the server, so the title is awaited before any answer is tapped.
        await(() -> text(exam, R.id.knowledgename).equals("Question 1 of 5"));
        answer(exam, 1);
        assertEquals("A is correct.", text(exam, R.id.correct_title));
        assertTrue(text(exam, R.id.text_justification).contains("textbook definition of a project"));
        exam.findViewById(R.id.btn_nextquestion).performClick();
        answer(exam, 1);
        assertEquals("A is incorrect.Try again", text(exam, R.id.correct_title));
        answer(exam, 2);
        exam.findViewById(R.id.btn_nextquestion).performClick();
        answer(exam, 1, 2);
        assertEquals("B is incorrect., C is correct.", text(exam, R.id.correct_title));
        exam.findViewById(R.id.btn_nextquestion).performClick();
        answer(exam, 4);
        exam.findViewById(R.id.btn_nextquestion).performClick();
        answer(exam, 2, 3);
        exam.findViewById(R.id.btn_nextquestion).performClick();

        ActivityChapterTestResult result = open(ActivityChapterTestResult.class, shadowOf(exam).getNextStartedActivity());
        // Three of the five questions are counted correct, which gives 3 × 100 / 5 = 60%.
        assertEquals("3", text(result, R.id.text_answeredcorrectly));
        assertEquals("60%", text(result, R.id.text_percentage));
        // 41 matches 5 of the 12 questions, 5 × 100 / 12 = 41.67 truncated, which shows the post
        // used Total_Questions rather than the batch of 5.
        await(() -> get("GetChapterTestDataV2?ChapterId=811&courseId=81").get("Completed").getAsInt() == 41);
        SpinnerAdapter before = batch.getAdapter();
        // Returning to the test home with RESULT_CANCELED makes it reload its summary and test
        // data.
        shadowOf(home).receiveResult(examIntent, Activity.RESULT_CANCELED, null);
        // both replies in: the summary makes a new batch list, the test data the start field
        await(() -> batch.getAdapter() != before && text(home, R.id.edit_startwith).equals("6"));
        assertEquals("41% complete", text(home, R.id.text_percentagecomplete));

        // Chapter 812 picked on this screen offers its own 3 questions
        home.findViewById(R.id.icon_chapters).performClick();
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        ActivityListOfChapters picker = open(ActivityListOfChapters.class, toPicker);
        ((ListView) picker.findViewById(R.id.list_chapterundercourses)).performItemClick(null, 1, 1);
        shadowOf(home).receiveResult(toPicker, 1, shadowOf(picker).getResultIntent());
        // Chapter 812 has only 3 questions, so the batch list shrinks to that single entry.
        await(() -> batch.getCount() == 1 && batch.getItemAtPosition(0).equals(3));
    }

    @Test
    public void aJustificationWithAPictureKeepsItsQuestionAndTheNext() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001, 1);
        ActivityChapterTestHome home = chapterTestHome();
        ((EditText) home.findViewById(R.id.edit_startwith)).setText("11");
        home.findViewById(R.id.btn_start).performClick();
        // Question 11's justification names a file before its picture
        ActivityChapterTestExam exam = open(ActivityChapterTestExam.class, shadowOf(home).getNextStartedActivity());
        await(() -> text(exam, R.id.knowledgename).equals("Question 11 of 12"));
        answer(exam, 3);
        exam.findViewById(R.id.btn_nextquestion).performClick();
        // Reaching question 12 shows that question 11 and its picture justification did not
        // disturb the batch.
        assertEquals("Question 12 of 12", text(exam, R.id.knowledgename));
    }

    @Test
    public void simulatedExamFromTheListToThePercentageScores() throws Exception {
        // A basic-level course lists only the first of its two tests
        ActivitySimulatedExam exam = begin(chooser("anna@example.com", "Anna#2024", 81, 5001, 1, 0, 1));
        ViewGroup choices = exam.findViewById(R.id.layout_simulatedexam);
        // This test of Anna's course runs two hours.
        assertEquals("Time left: 02:00:00", text(exam, R.id.text_simulatedtimeleft));
        // 90 seconds are spent on question 1 before a choice is picked, then it is marked and the
        // exam moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        ((ViewGroup) choices.getChildAt(1)).getChildAt(1).performClick();
        exam.findViewById(R.id.txt_mark).performClick();
        exam.findViewById(R.id.btn_simulatednext).performClick();
        // 30 more seconds on question 2 before answering it; question 3 is left unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ((ViewGroup) choices.getChildAt(0)).getChildAt(1).performClick();
        exam.findViewById(R.id.txt_viewanswers).performClick();

        Intent viewAllIntent = StartTest.awaitNextStarted(exam);
        ActivitySimulatedViewAllAnswers viewAll = open(ActivitySimulatedViewAllAnswers.class, viewAllIntent);
        ListView rows = viewAll.findViewById(R.id.list_questions);
        assertEquals("1. Marked for review", rows.getItemAtPosition(0));
        assertEquals("2. Answered", rows.getItemAtPosition(1));
        assertEquals("3. Not answered", rows.getItemAtPosition(2));
        // With 90 + 30 + 10 = 130 s gone, 02:00:00 leaves 01:57:50; the range lets the countdown
        // be up to two seconds behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Tapping question 3 sends the time left back to the exam in the result intent.
        rows.performItemClick(null, 2, 2);
        String left = shadowOf(viewAll).getResultIntent().getStringExtra("TimeLeft");
        assertTrue(left, left.compareTo("01:57:48") >= 0 && left.compareTo("01:57:50") <= 0);
        // The result is fed back by hand, which puts the exam on question 3 with the time left
        // restored.
        shadowOf(exam).receiveResult(viewAllIntent, Activity.RESULT_OK, shadowOf(viewAll).getResultIntent());
        ((ViewGroup) choices.getChildAt(0)).getChildAt(1).performClick();
        exam.findViewById(R.id.txt_endexam).performClick();
        // Confirming the end-exam alert opens the evaluation screen.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        ActivitySimulatedEvaluateAnswers evaluation = open(ActivitySimulatedEvaluateAnswers.class, shadowOf(exam).getNextStartedActivity());
        ListView answers = evaluation.findViewById(R.id.listview_EvaluateAnswers);
        await(() -> answers.getAdapter() != null);
        assertEquals("50 %", text(evaluation, R.id.txt_percentageCorrectValue));
        assertEquals("3", text(evaluation, R.id.txt_questionsAnsweredValue));
        // 130 s and a little more show as 2 min.
        assertEquals("2 min", text(evaluation, R.id.txt_timeTakenValue));
        answers.performItemClick(null, 0, 0);
        ActivitySimulatedQuestionDetails details = open(ActivitySimulatedQuestionDetails.class, shadowOf(evaluation).getNextStartedActivity());
        // Question details come from the server, so the correct-choice text is awaited.
        await(() -> text(details, R.id.text_correctQuestion).equals("Correct choice: 2"));
        evaluation.findViewById(R.id.btn_Continue).performClick();

        ActivitySimulatedPercentageScores scores = open(ActivitySimulatedPercentageScores.class, shadowOf(evaluation).getNextStartedActivity());
        ListView chapters = scores.findViewById(R.id.listview_PercentageScores);
        await(() -> chapters.getAdapter() != null);
        assertEquals(3, chapters.getAdapter().getCount());
        // Each chapter's percentage arrives as a formatted string with two decimals.
        String[] pct = {"50.00", "100.00", "0.00"};
        for (int i = 0; i < 3; i++)
            assertEquals(pct[i], ((com.util.PojoSimulatedPercentageScores) chapters.getItemAtPosition(i)).getCorrectPercentage());
    }

    @Test
    public void continueATestLeftHalfWayAndReviewAFinishedOne() throws Exception {
        ActivitySimulatedChooseTest chooser = chooser("ben@example.com", "Ben#2024", 82, 5002, 1, 0, 1);
        ((Spinner) chooser.findViewById(R.id.spinner_ContinueTest)).setSelection(1);
        chooser.findViewById(R.id.btn_continueTest).performClick();
        ActivityController<ActivitySimulatedExam> controller = exam(chooser);
        ActivitySimulatedExam exam = controller.get();
        assertEquals("Time left: 00:45:00", text(exam, R.id.text_simulatedtimeleft));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        exam.findViewById(R.id.btn_simulatednext).performClick();
        // Question 2 was marked in the earlier sitting, so its mark control offers Unmark.
        assertEquals("Unmark", text(exam, R.id.txt_mark));
        exam.findViewById(R.id.btn_simulatedprevious).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        exam.findViewById(R.id.btn_simulatednext).performClick();
        exam.onBackPressed();
        assertTrue(exam.isFinishing());
        // Pausing, stopping and destroying the screen after back must stop the countdown and save
        // the time of each question.
        controller.pause().stop().destroy();
        // Both visits of question 1 count (600 + 60 + 30 s), and the countdown stopped with the screen
        await(() -> {
            int seconds = 0;
            for (JsonElement q : get("GetMyTestQuestions_Url?customerTestId=7001").getAsJsonArray("Questions"))
                seconds += q.getAsJsonObject().get("DurationSeconds").getAsInt();
            return seconds == 990;
        });
        // Running the whole 45 minutes brings no time-up alert, so the stopped screen's timer no
        // longer runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        ((Spinner) chooser.findViewById(R.id.spinner_finishedTest)).setSelection(1);
        chooser.findViewById(R.id.btn_finishedTest).performClick();
        ActivitySimulatedEvaluateAnswers evaluation = open(ActivitySimulatedEvaluateAnswers.class, shadowOf(chooser).getNextStartedActivity());
        await(() -> text(evaluation, R.id.txt_percentageCorrectValue).length() > 0);
        // 2 correct of 3 answers gives 2 × 100 / 3 = 66.67, shown truncated as 66 %.
        assertEquals("66 %", text(evaluation, R.id.txt_percentageCorrectValue));
        assertEquals("2", text(evaluation, R.id.txt_answeredCorrectlyValue));
        assertEquals("5 min", text(evaluation, R.id.txt_timeTakenValue));
    }

    @Test
    public void theTimerRunningOutEndsTheTest() throws Exception {
        ActivitySimulatedExam exam = begin(chooser("ben@example.com", "Ben#2024", 82, 5002, 1, 0, 1));
        // Ben's course test is one hour long.
        assertEquals("Time left: 01:00:00", text(exam, R.id.text_simulatedtimeleft));
        // Idling through the full hour lets the countdown reach zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertEquals(mApp.getString(R.string.alert_timeup), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Confirming the time-up alert both opens the evaluation and finishes the exam screen.
        assertEquals(ActivitySimulatedEvaluateAnswers.class.getName(),
                shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void chapterTestStartFieldEndingEarlyAndATakenOverSession() throws Exception {
        SharedPreferences pref = signIn("anna@example.com", "Anna#2024", 81, 5001, 1);
        // Seeds the server with questions 1 to 5 of the 12 already done, the same state the first
        // chapter test ends in, so the start field becomes 6.
        post("Scorm_postURLUpdateProgress", "CustomerCourseId=5001&CustId=1001&CourseId=81&ChapterId=811&ObjectTypeId=4&ObjectId=8114&Completed=41"
                + "&ObjectCount=12&ObjectData=1,0,1,5", pref);
        ActivityChapterTestHome home = chapterTestHome();
        EditText startWith = home.findViewById(R.id.edit_startwith);
        await(() -> startWith.getText().toString().equals("6"));
        // 13 is past the chapter's 12 questions, so the field keeps 6.
        startWith.setText("13");
        assertEquals("6", startWith.getText().toString());
        startWith.setText("0");
        // A start of 0 is rejected, so Start launches nothing.
        home.findViewById(R.id.btn_start).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        startWith.setText("6");
        home.findViewById(R.id.btn_start).performClick();

        // Ending after one answer posts question 6 alone; the server joins it to 1-5, so the next start is 7
        ActivityChapterTestExam exam = open(ActivityChapterTestExam.class, shadowOf(home).getNextStartedActivity());
        // Starting at 6 with a batch of 5 runs questions 6 to 10.
        await(() -> text(exam, R.id.knowledgename).equals("Question 6 of 10"));
        answer(exam, 2);
        // The title bar's right action ends the test early after one answer.
        exam.findViewById(R.id.title_right).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(1, result.getIntExtra("Questions_Attempted", 0));
        // One question of a batch of five counts as 1 × 100 / 5 = 20.
        assertEquals(20, result.getIntExtra("Percentage", 0));
        await(() -> get("GetChapterTestDataV2?ChapterId=811&courseId=81").get("ObjectData").getAsString()
                .equals("[{\"start\":\"1\",\"end\":\"6\"}]"));

        // A sign-in elsewhere takes the session over: loading questions leads to the login screen
        post("Login_Url", "Username=anna%40example.com&Password=Anna%232024&ForceLogin=true", null);
        // Reuses the result intent with start 7, the start the server now gives, so only the
        // session change is under test.
        ActivityChapterTestExam again = open(ActivityChapterTestExam.class, result.setClass(mApp, ActivityChapterTestExam.class)
                .putExtra("start_From", 7).putExtra("question_Count", 5).putExtra("Total_Questions", 12));
        // The taken-over session makes the question request refused, and the screen starts the
        // login screen.
        assertEquals(ActivityLogin.class.getName(), StartTest.awaitNextStarted(again).getComponent().getClassName());
    }

    @Test
    public void premiumCourseListsEveryTestAnEmptyExamCannotEndAnotherUsersTestIsRefused() throws Exception {
        // Level 2 lists both tests; position 1 is the second one.
        ActivitySimulatedExam exam = begin(chooser("anna@example.com", "Anna#2024", 81, 5001, 2, 1, 2));
        // Beginning the test stored its duration in the prefs.
        assertEquals(1, mApp.getSharedPreferences("Login", 0).getInt("TestDuration", 0));
        exam.findViewById(R.id.txt_endexam).performClick();
        assertEquals(mApp.getString(R.string.alert_mes), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Confirming ending an exam with no answers starts nothing, so an empty exam cannot be
        // ended.
        assertEquals(null, shadowOf(exam).getNextStartedActivity());

        // 7002 is a test that does not belong to Anna, and the evaluation must show the server's
        // refusal.
        mApp.getSharedPreferences("Login", 0).edit().putString("CustomerTestId", "7002").commit();
        ActivitySimulatedEvaluateAnswers evaluation = open(ActivitySimulatedEvaluateAnswers.class, new Intent());
        await(() -> text(evaluation, R.id.text_retry).length() > 0);
        assertEquals("No such test of yours", text(evaluation, R.id.text_retry));
    }

    @Test
    public void aFailedQuestionsRequestOffersARetryThatLoadsThem() throws Exception {
        // The questions endpoint fails before the exam opens.
        mServer.failing("GetMyTestQuestions_Url", true);
        ActivitySimulatedExam exam = continueBensTest();
        awaitRetry(exam);
        mServer.failing("GetMyTestQuestions_Url", false);
        exam.findViewById(R.id.btn_retry).performClick();
        await(() -> ((ViewGroup) exam.findViewById(R.id.layout_simulatedexam)).getChildCount() == 4);
        // After the retry the time left is still the 00:45:00 of the continued test, so the failed
        // load used none of it.
        assertEquals("Time left: 00:45:00", text(exam, R.id.text_simulatedtimeleft));
    }

    @Test
    public void backOnAnExamWhoseQuestionsFailedToLoadLeavesIt() throws Exception {
        mServer.failing("GetMyTestQuestions_Url", true);
        ActivitySimulatedExam exam = continueBensTest();
        awaitRetry(exam);
        // Back while only the retry panel shows finishes the screen.
        exam.onBackPressed();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void anExamOpenedFromTheAnswerListChargesAQuestionOnlyTheTimeSpentOnIt() throws Exception {
        ActivitySimulatedExam exam = continueBensTest();
        await(() -> ((ViewGroup) exam.findViewById(R.id.layout_simulatedexam)).getChildCount() == 4);
        exam.findViewById(R.id.txt_viewanswers).performClick();
        // Opened anew with the list and the time left (00:45:00) that the answer list hands on
        ActivitySimulatedExam again = open(ActivitySimulatedExam.class, StartTest.awaitNextStarted(exam)
                .putExtra("FromScreen", "SimulatedViewAllAnswers").putExtra("Marked", "2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        again.findViewById(R.id.btn_simulatednext).performClick();
        // A one-element array so the lambda can store the value it read, since lambdas cannot
        // assign local variables.
        int[] seconds = new int[1];
        // Waits until the saved duration of question 1 moves from its 600 s.
        await(() -> (seconds[0] = get("GetMyTestQuestions_Url?customerTestId=7001").getAsJsonArray("Questions")
                .get(0).getAsJsonObject().get("DurationSeconds").getAsInt()) != 600);
        // Question 1's 600 s and the minute since (the countdown may show a second less at its start)
        assertTrue(String.valueOf(seconds[0]), seconds[0] >= 660 && seconds[0] <= 661);
    }

    @Test
    public void aFailedEvaluationRequestOffersARetryThatLoadsIt() throws Exception {
        signInWithBensTest();
        // After the retry, Ben's test evaluates to three answer rows.
        ActivitySimulatedEvaluateAnswers evaluation = openFailingThenRetry(ActivitySimulatedEvaluateAnswers.class, "EvaluateMyTest_Url");
        ListView answers = evaluation.findViewById(R.id.listview_EvaluateAnswers);
        await(() -> answers.getAdapter() != null);
        assertEquals(3, answers.getAdapter().getCount());
    }

    @Test
    public void aRefusedEvaluationShowsTheServersMessage() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001, 1);
        // Anna's prefs have no CustomerTestId, so the server refuses and the screen shows its
        // message in the retry area.
        ActivitySimulatedEvaluateAnswers evaluation = open(ActivitySimulatedEvaluateAnswers.class, new Intent());
        await(() -> text(evaluation, R.id.text_retry).length() > 0);
        assertTrue(evaluation.findViewById(R.id.text_retry).isShown());
    }

    @Test
    public void aFailedPercentageScoresRequestOffersARetryThatLoadsThem() throws Exception {
        signInWithBensTest();
        // The summary endpoint feeds the percentage scores screen.
        ActivitySimulatedPercentageScores scores = openFailingThenRetry(ActivitySimulatedPercentageScores.class, "GetMyTestSummaryData_Url");
        ListView chapters = scores.findViewById(R.id.listview_PercentageScores);
        await(() -> chapters.getAdapter() != null);
    }

    @Test
    public void aFailedTestListRequestOffersARetryThatLoadsIt() throws Exception {
        signInWithBensTest();
        // The test list endpoint feeds the simulated test home.
        ActivitySimulatedTestHome home = openFailingThenRetry(ActivitySimulatedTestHome.class, "GetMyCourseSimulatedTests_Url");
        ListView tests = home.findViewById(R.id.listview_Courses);
        await(() -> tests.getAdapter() != null);
    }

    @Test
    public void aClosedTestListNoLongerListensForTheNetwork() {
        // setup registers the screen and destroy closes it; afterwards no receiver may still
        // listen for network changes.
        Robolectric.buildActivity(ActivitySimulatedTestHome.class).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void aClosedExamNoLongerListensForTheNetwork() {
        // Marked 0 and FromScreen SimulatedChooseTest let the exam screen be created without an
        // earlier screen.
        Robolectric.buildActivity(ActivitySimulatedExam.class, new Intent(mApp, ActivitySimulatedExam.class)
                .putExtra("Marked", "0").putExtra("FromScreen", "SimulatedChooseTest")).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void aClosedEvaluationNoLongerListensForTheNetwork() {
        // Opened with no extras, since only creating and destroying the screen is checked here.
        Robolectric.buildActivity(ActivitySimulatedEvaluateAnswers.class).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void aQuestionWithFewerChoicesShowsOnlyItsOwn() throws Exception {
        // The last question of the course's second test has three choices, the others four
        ActivitySimulatedExam exam = begin(chooser("anna@example.com", "Anna#2024", 81, 5001, 2, 1, 2));
        ViewGroup choices = exam.findViewById(R.id.layout_simulatedexam);
        // Two taps of Next reach the last question of the second test.
        exam.findViewById(R.id.btn_simulatednext).performClick();
        exam.findViewById(R.id.btn_simulatednext).performClick();
        // Row 2 shows the third choice of that question.
        assertEquals("Stakeholders", ((TextView) ((ViewGroup) choices.getChildAt(2)).getChildAt(1)).getText().toString());
        assertEquals(View.GONE, choices.getChildAt(3).getVisibility());
        exam.findViewById(R.id.btn_simulatedprevious).performClick();
        // Going back restores the fourth row, so a hidden row comes back for a question that has
        // four choices.
        assertEquals(View.VISIBLE, choices.getChildAt(3).getVisibility());
    }

    @Test
    public void anErrorMessageWithoutACodeIsShownWhole() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001, 1);
        // Without a CustomerTestId the server's message has no code, and the screen shows it
        // unchanged.
        ActivitySimulatedEvaluateAnswers evaluation = open(ActivitySimulatedEvaluateAnswers.class, new Intent());
        await(() -> text(evaluation, R.id.text_retry).length() > 0);
        assertEquals("No test was given", text(evaluation, R.id.text_retry));
    }
}
