/*
 * Drives the case-study screens under Robolectric against a stub server that is started before
 * each test and stopped after it. Each step reads the Intent the current activity started, checks
 * its class, and builds the next activity from that Intent, so extras carry over as they do in the
 * app. The helpers chain into each other. caseStudies stores the login preferences and opens the
 * list from the course home, chapters goes on through the first case study's scenario to its
 * chapter list, and firstAnswer continues through the chapter grid to an answer screen. Tests
 * check row texts, counts, toasts, dialogs and retry controls, polling the main looper until
 * asynchronous loads finish.
 */
package com.dravonia;

import static com.dravonia.StartTest.awaitNextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DravoniaServer;

/** Case studies: the list, own case studies, scenario and chapters, answering on the bubble grid. */
@RunWith(RobolectricTestRunner.class)
public class CaseStudyTest {

    /**
     * The stub server that the app's requests reach; single endpoints can be made to fail with
     * failing(name, true) and restored with false.
     */
    private DravoniaServer mServer;

    @Before
    public void startServer() {
        // A new server for every test, stopped again in stopServer so the port is free for the
        // next start.
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Delegates to ChatTest.idleUntil, which runs pending main-looper work and sleeps 10 ms in a
     * loop until the condition holds, failing with "timed out" after 20 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        ChatTest.idleUntil(done);
    }

    /**
     * Takes the Intent that from started next via awaitNextStarted and builds the activity through
     * setup, so it is created, started and resumed with the extras the previous screen put in.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        Intent next = awaitNextStarted(from);
        // Fails with a readable message when the previous screen navigated to a different activity
        // than expected.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Throws if the view with this id is missing or is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of case studies as the course screen opens it for this customer and course, once loaded. */
    private static ListView caseStudies(int custId, int courseId, int customerCourseId, int rows) throws InterruptedException {
        // The screens read the user, course and customer-course ids from the "Login" preferences,
        // so they are written with a synchronous commit before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putInt("UserId", custId).putInt("CourseId", courseId).putInt("customerCourseId", customerCourseId)
                .putString("CourseName", "Project Management Essentials").commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityBubbleManHome.class)
                .putExtra("Footer", "").putExtra("CourseName", "Project Management Essentials").putExtra("BrandName", "Northwind");
        Activity home = Robolectric.buildActivity(ActivityBubbleManHome.class, i).setup().get();
        // The start button leads to the case-study list; reloaded opens it and waits until the
        // rows parameter's count is reached.
        home.findViewById(R.id.btn_start).performClick();
        return reloaded(home, rows);
    }

    /** The list the activity opens, once it shows this many rows. */
    private static ListView reloaded(Activity from, int rows) throws InterruptedException {
        ListView list = open(from, ActivityCaseStudiesList.class).findViewById(R.id.list_casestudies);
        // The adapter is null until the load finishes, so both the adapter and the exact count are
        // checked; a wrong expected count ends in the 20-second timeout rather than a plain
        // assertion.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** Long-presses a row and picks an item of its context menu. */
    private static void contextMenu(ListView list, int row, int item) {
        // Measuring and laying out the list at 480 by 4000 pixels gives it attached child views,
        // so getChildAt(row) returns a real row; the tall height leaves room for every row these
        // tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.getChildAt(row).performLongClick();
        // The long click shows the context menu as an alert dialog; in the tests below, item 0
        // opens the edit form and item 1 asks to delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Chapters of the library case study, through its scenario screen. */
    private static ListView chapters() throws InterruptedException {
        // Customer 1001 with course 81 has two case studies, and row 0 is the one that has a
        // scenario.
        ListView list = caseStudies(1001, 81, 5001, 2);
        list.performItemClick(null, 0, 0);
        Activity scenario = open((Activity) list.getContext(), ActivityCaseStudyMainScenario.class);
        // The scenario text is checked before btn_go moves on to the chapter list.
        assertTrue(text(scenario.getWindow().getDecorView(), R.id.text_scenario).contains("library renovated"));
        scenario.findViewById(R.id.btn_go).performClick();
        ListView chapters = open(scenario, ActivityCasestudyChapters.class).findViewById(R.id.list_casestudies);
        // The library case study has three chapters.
        waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 3);
        return chapters;
    }

    @Test
    public void listShowsCourseAndOwnCaseStudiesWithCounts() throws Exception {
        ListView list = caseStudies(1001, 81, 5001, 2);
        // getView with a null convertView inflates a fresh row, so the texts are read from the
        // adapter without laying out the list.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Riverside Library Renovation", text(first, R.id.text_contentName));
        // The course's case study comes first and the customer's own one second. These rows use
        // two spaces around the bar, while the chapter rows use one.
        assertEquals("Questions: 4  |  Answered: 1", text(first, R.id.text_numbercontent));
        View own = list.getAdapter().getView(1, null, list);
        assertEquals("Office Move", text(own, R.id.text_contentName));
        assertEquals("Questions: 2  |  Answered: 0", text(own, R.id.text_numbercontent));
    }

    @Test
    public void aFailedCaseStudyListRequestOffersRetry() throws Exception {
        // The list endpoint fails before the screen is built, so the very first load already
        // fails.
        mServer.failing("CaseStudyList_Url", true);
        // Only the ids are stored, because the list screen is built directly and the home screen
        // is skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putInt("UserId", 1001).putInt("CourseId", 81).putInt("customerCourseId", 5001).commit();
        Activity screen = Robolectric.buildActivity(ActivityCaseStudiesList.class).setup().get();
        // The wait ends once the error text and the retry button are both shown.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.text_retry).equals(screen.getString(R.string.alert_error))
                && screen.findViewById(R.id.btn_retry).isShown());
        // Restoring the endpoint before the click lets the retried request succeed.
        mServer.failing("CaseStudyList_Url", false);
        screen.findViewById(R.id.btn_retry).performClick();
        ListView list = screen.findViewById(R.id.list_casestudies);
        // The list must be visible again and hold both rows.
        waitFor(() -> list.isShown() && list.getAdapter().getCount() == 2);
    }

    /** Fills the case-study form, confirms it and returns the list it goes back to. */
    private static ListView save(Activity form, String name, String scenario, int category, int rows) throws InterruptedException {
        // The five categories load asynchronously, so the spinner is only set after they arrive.
        Spinner spinner = form.findViewById(R.id.spinner_category);
        waitFor(() -> spinner.getAdapter().getCount() == 5);
        ((EditText) form.findViewById(R.id.edit_casestudyname)).setText(name);
        ((EditText) form.findViewById(R.id.edit_scenario)).setText(scenario);
        spinner.setSelection(category);
        form.findViewById(R.id.btn_submit).performClick();
        // An empty name is expected to stop at a field error, so no confirmation is clicked and
        // null is returned; the caller then checks the error on the form.
        if (name.isEmpty())
            return null;
        // The confirm dialog's btn_terminate sends the form, and the list it returns to is
        // reopened and waited on for rows entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_terminate).performClick();
        return reloaded(form, rows);
    }

    @Test
    public void createEditAndDeleteOwnCaseStudy() throws Exception {
        ListView list = caseStudies(1001, 81, 5001, 2);
        // The add button is taken from row 1's inflated view.
        list.getAdapter().getView(1, null, list).findViewById(R.id.button_add).performClick();
        Activity add = open((Activity) list.getContext(), ActivityCaseStudyAddNew.class);
        // An empty name is submitted first, and the same form is then reused for the valid save.
        save(add, "", "Robots pick the orders.", 2, 0);
        assertNotNull(((EditText) add.findViewById(R.id.edit_casestudyname)).getError());
        // Three rows after adding: the two earlier ones plus the new one at index 2.
        list = save(add, "Warehouse Robots", "Robots pick the orders.", 2, 3);
        assertEquals("Case study added.", ShadowToast.getTextOfLatestToast());
        assertEquals("Warehouse Robots", text(list.getAdapter().getView(2, null, list), R.id.text_contentName));

        // Menu item 0 on the new row opens the same form, prefilled for editing.
        contextMenu(list, 2, 0);
        Activity edit = open((Activity) list.getContext(), ActivityCaseStudyAddNew.class);
        assertEquals("Warehouse Robots", ((EditText) edit.findViewById(R.id.edit_casestudyname)).getText().toString());
        list = save(edit, "Warehouse Robots 2", "Robots pick and pack.", 2, 3);
        assertEquals("Case study updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Warehouse Robots 2", text(list.getAdapter().getView(2, null, list), R.id.text_contentName));

        // Menu item 1 and then the confirm button delete the row.
        contextMenu(list, 2, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_terminate).performClick();
        waitFor(() -> "Case study deleted.".equals(ShadowToast.getTextOfLatestToast()));
        // caseStudies waits for exactly two rows, so this call checks that the deleted row is gone
        // after a fresh load from the home screen.
        caseStudies(1001, 81, 5001, 2);
    }

    @Test
    public void aFailedDeleteOfAnOwnCaseStudyOffersRetry() throws Exception {
        ListView list = caseStudies(1001, 81, 5001, 2);
        // Failing is switched on only after the list has loaded, so only the delete request fails.
        mServer.failing("DeleteCaseStudy", true);
        contextMenu(list, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_terminate).performClick();
        Activity screen = (Activity) list.getContext();
        // A failed delete shows the same error text and retry button as a failed list load.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.text_retry).equals(screen.getString(R.string.alert_error))
                && screen.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void scenarioAndChapterGridOfQuestions() throws Exception {
        ListView chapters = chapters();
        View first = chapters.getAdapter().getView(0, null, chapters);
        // Each chapter row carries a section header, a chapter name, and counts with single spaces
        // around the bar.
        assertEquals("Initiating", text(first, R.id.header_section));
        assertEquals("Stakeholders", text(first, R.id.text_contentName));
        assertEquals("Questions: 2 | Answered: 0", text(first, R.id.text_numbercontent));
        // The second chapter has its one question already answered.
        assertEquals("Questions: 1 | Answered: 1", text(chapters.getAdapter().getView(1, null, chapters), R.id.text_numbercontent));
        chapters.performItemClick(null, 0, 0);
        Activity grid = open((Activity) chapters.getContext(), ActivityBubbleManScenario.class);
        assertEquals("1. Stakeholders", text(grid.getWindow().getDecorView(), R.id.text_courseName));
        // The grid's first table row holds one cell per question, two for the first chapter.
        assertEquals(2, ((TableRow) ((TableLayout) grid.findViewById(R.id.tablelayout)).getChildAt(0)).getChildCount());
    }

    @Test
    public void reviewOpensTheChapterPickedOnTheChapterList() throws Exception {
        ListView chapters = chapters();
        // The chapter list in review mode, as the review screen's chapters icon opens it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityCasestudyChapters.class).putExtra("From_Screen", "Review")
                .putExtra("SelectedCaseStudy", ((Activity) chapters.getContext()).getIntent().getSerializableExtra("SelectedCaseStudy"));
        // The SelectedCaseStudy extra is copied from the chapter screen reached the normal way, so
        // the review-mode list loads the same three chapters.
        ListView list = Robolectric.buildActivity(ActivityCasestudyChapters.class, i).setup().get().findViewById(R.id.list_casestudies);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // In review mode, picking position 1 opens the review screen for the second chapter
        // instead of the question grid.
        list.performItemClick(null, 1, 1);
        View review = open((Activity) list.getContext(), ActivityBubbleManReview.class).getWindow().getDecorView();
        assertEquals("Project Charter", text(review, R.id.text_courseName));
        // "1 of 1" matches the single question the chapter list showed for this chapter.
        assertEquals("1 of 1 Questions", text(review, R.id.text_numchapters));
    }

    /** The answer screen of the first chapter's first question, opened through the chapter list and its grid. */
    private static Activity firstAnswer() throws InterruptedException {
        // Clicks the first cell of the grid's first row, which is the first chapter's first
        // question.
        ListView chapters = chapters();
        chapters.performItemClick(null, 0, 0);
        Activity grid = open((Activity) chapters.getContext(), ActivityBubbleManScenario.class);
        ((TableRow) ((TableLayout) grid.findViewById(R.id.tablelayout)).getChildAt(0)).getChildAt(0).performClick();
        return open(grid, ActivityBubbleManAnswer.class);
    }

    /** Answers the question the answer screen shows and continues to the attempt screen. */
    private static Activity answer(Activity answer, String text) throws InterruptedException {
        ((EditText) answer.findViewById(R.id.edttext_answer)).setText(text);
        // Continue moves to the attempt screen, which shows the entered answer next to the
        // recommended one.
        answer.findViewById(R.id.btn_Continue).performClick();
        return open(answer, ActivityBubbleManQuestionAttempt.class);
    }

    @Test
    public void answerWithHintsStepOnAndFindTheAnswersStored() throws Exception {
        Activity answer = firstAnswer();
        // The hints dialog shows only once the main looper has run, so it is idled before the
        // dialog is read.
        answer.findViewById(R.id.btn_hints).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Think of who pays.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_info));
        ShadowDialog.getLatestDialog().dismiss();

        Activity attempt = answer(answer, "Council, staff and readers");
        View screen = attempt.getWindow().getDecorView();
        assertEquals("Council, staff and readers", text(screen, R.id.txt_useranswer));
        assertEquals("The council, library staff, readers and the builders.", text(screen, R.id.text_recommendedanswer));
        // From the attempt screen, next opens the answer screen of the chapter's second question.
        attempt.findViewById(R.id.nextquestionlayout).performClick();
        attempt = answer(open(attempt, ActivityBubbleManAnswer.class), "A newsletter");
        // After the chapter's last question, next leads on to the grid of the second chapter.
        attempt.findViewById(R.id.nextquestionlayout).performClick();
        Activity next = open(attempt, ActivityBubbleManScenario.class);
        assertEquals("2. Project Charter", text(next.getWindow().getDecorView(), R.id.text_courseName));

        // Reopening through the whole path reloads the counts, which arrive asynchronously, so the
        // row is polled until both questions show as answered.
        ListView reopened = chapters();
        waitFor(() -> text(reopened.getAdapter().getView(0, null, reopened), R.id.text_numbercontent).equals("Questions: 2 | Answered: 2"));
    }

    @Test
    public void eachHintPageShowsItsOwnHint() throws Exception {
        firstAnswer().findViewById(R.id.btn_hints).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.pager);
        // Two hint pages are checked without swiping, since a ViewPager keeps the page next to the
        // current one attached by default.
        assertEquals(2, pager.getChildCount());
        // Page 1 has its own text, different from page 0's hint checked in the test above.
        assertEquals("Think of who uses the library.", text(pager.getChildAt(1), R.id.txt_info));
    }

    @Test
    public void aSkippedQuestionStaysUnansweredWhenSteppedOver() throws Exception {
        Activity attempt = answer(firstAnswer(), "Council, staff and readers");
        attempt.findViewById(R.id.nextquestionlayout).performClick();
        // An empty answer still continues to the attempt screen, where it is shown as "Not
        // answered".
        attempt = answer(open(attempt, ActivityBubbleManAnswer.class), "");
        assertEquals("Not answered", text(attempt.getWindow().getDecorView(), R.id.txt_useranswer));
        // After going back and then forward again, open must still find an answer screen as the
        // next started activity.
        attempt.findViewById(R.id.prevquestionlayout).performClick();
        attempt.findViewById(R.id.nextquestionlayout).performClick();
        open(attempt, ActivityBubbleManAnswer.class);
    }

    @Test
    public void caseStudyWithoutScenarioOpensItsChapters() throws Exception {
        // Customer 1002 with course 82 has one case study and no scenario, so clicking it leads
        // straight to the chapter list.
        ListView list = caseStudies(1002, 82, 5002, 1);
        list.performItemClick(null, 0, 0);
        ListView chapters = open((Activity) list.getContext(), ActivityCasestudyChapters.class).findViewById(R.id.list_casestudies);
        waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 1);
        assertEquals("Product Backlog", text(chapters.getAdapter().getView(0, null, chapters), R.id.text_contentName));
    }
}
