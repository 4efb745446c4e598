/*
 * Drives the course screens of the app under Robolectric against a local stub server, from search,
 * catalogue and home through the course content, chapter, materials, about and contact screens.
 * Each test starts a fresh DravoniaServer on port 8765 and signs a customer in with the helpers
 * shared from HomeTest. The private helpers then walk the same screen chain a user would,
 * collecting each started activity with next. setNetwork swaps the shadowed connectivity state and
 * broadcasts the change, which lets tests cover offline queuing, reloads and retries. Several
 * tests switch one server endpoint into failure with failing and back again to reach the retry
 * panels.
 */
package com.dravonia;

import static com.dravonia.HomeTest.await;
import static com.dravonia.HomeTest.click;
import static com.dravonia.HomeTest.next;
import static com.dravonia.HomeTest.post;
import static com.dravonia.HomeTest.prefs;
import static com.dravonia.HomeTest.rows;
import static com.dravonia.HomeTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DravoniaServer;

/** A course: search and enrol, its content screen, chapters and materials, upgrade, instructor-led classes. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * The stub server for the current test, started before it and stopped after it so the port is
     * free for the next test.
     */
    private DravoniaServer mServer;

    @Before
    public void startServer() {
        // Every helper and screen in these tests talks to this port, so a test cannot start until
        // the server is listening.
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        // If start threw, the field is still null; skipping stop then keeps the original failure
        // from being hidden by a NullPointerException in teardown.
        if (mServer != null)
            mServer.stop();
    }

    /**
     * Reads a string resource from the application, so assertions compare against the same
     * localized text the screens show.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Reads the message of a dialog through its shadow; getMessage is read as a CharSequence and
     * turned into a String so assertEquals compares it as text.
     */
    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Opens one of the customer's courses from HomePage, through the intermediate screen. */
    private static ActivityCourseContent openFromHome(String name) throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ListView courses = home.findViewById(R.id.list_mycourses);
        // The home list fills after a server reply, so the wait must come before the row index is
        // looked up; indexOf would give -1 otherwise.
        await(() -> rows(courses).contains(name));
        click(courses, rows(courses).indexOf(name));
        // Tapping the course starts the intermediate overview, and that screen then starts the
        // content screen, so two next calls are needed.
        return next(next(home, ActivityIntermediateCourseOverview.class), ActivityCourseContent.class);
    }

    /** Opens a course of the catalogue from ActivityClp (enrolling the customer), through the intermediate screen. */
    private static ActivityCourseContent openFromCatalogue(String name) throws Exception {
        // The FromScreen extra set to HomePage is what this screen is given here; the content
        // screen reached this way reports CourseCatalogue as its own FromScreen in the upgrade
        // test.
        ActivityClp clp = Robolectric.buildActivity(ActivityClp.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityClp.class).putExtra("FromScreen", "HomePage")).setup().get();
        ListView catalogue = clp.findViewById(R.id.list_catalogue);
        await(() -> rows(catalogue).contains(name));
        click(catalogue, rows(catalogue).indexOf(name));
        return next(next(clp, ActivityIntermediateCourseOverview.class), ActivityCourseContent.class);
    }

    /**
     * Opens the chapter list from a course's first row, which the progress test shows is the
     * chapters row, and returns once at least three rows have loaded.
     */
    private static ActivityChapterUnderCourse openChapters(ActivityCourseContent course) throws Exception {
        ListView rows = course.findViewById(R.id.list_contentundercourse);
        // Three rows are the chapters, simulated test and case study rows; clicking before they
        // arrive would tap an empty list.
        await(() -> rows(rows).size() >= 3);
        click(rows, 0);
        ActivityChapterUnderCourse chapters = next(course, ActivityChapterUnderCourse.class);
        // The wait is on rows of the new screen, which loads its chapters on its own after being
        // started.
        await(() -> rows(chapters.findViewById(R.id.list_chapterundercourses)).size() >= 3);
        return chapters;
    }

    /**
     * Passing null makes the device look offline, and passing the saved NetworkInfo brings it
     * back.
     */
    private static void setNetwork(NetworkInfo network) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // The shadow only changes what getActiveNetworkInfo returns, so this broadcast is needed
        // for any receiver on CONNECTIVITY_ACTION to react.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the method returns, so the caller
        // sees the screens' reaction at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchingAPublicCourseAndTappingItEnrolsAndOpensIt() throws Exception {
        // Ben is used here because the searched course is not yet among his courses; the tap below
        // enrols him.
        signIn("ben@example.com", "Ben#2024", 102, 5);
        ActivitySearchCourses search = Robolectric.buildActivity(ActivitySearchCourses.class).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search);
        keyword.setText("proyectos");
        // Firing the IME search action is how the search screen is asked to send the keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.listview_search);
        await(() -> rows(found).size() == 1);
        assertTrue(rows(found).get(0).startsWith("Gestión ágil de proyectos|"));
        click(found, 0);
        // A search result opens the content screen directly, without the intermediate overview
        // used by the home and catalogue paths.
        ActivityCourseContent course = next(search, ActivityCourseContent.class);
        // The tapped result stores its course and language in the prefs; 83 and 2 are the values
        // the stub returns for this course.
        assertEquals(83, prefs().getInt("CourseId", 0));
        assertEquals(2, prefs().getInt("Course_LanguageId", 0));
        await(() -> rows(course.findViewById(R.id.list_contentundercourse)).size() >= 2);

        // A fresh course list screen showing the course among my courses is the proof that the tap
        // enrolled Ben, not only that it opened the course.
        ActivityClp home = Robolectric.buildActivity(ActivityClp.class).setup().get();
        await(() -> rows(home.findViewById(R.id.list_mycourses)).contains("Gestión ágil de proyectos"));
    }

    @Test
    public void aCourseShowsItsProgressItsRowsAndItsAboutPage() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        // the study guide of chapter 811 done: chapter (0 + 100 + 0) / 3 = 33, course 33 / 3 chapters = 11
        assertEquals(200, post("Scorm_postURLUpdateProgress", "CustomerCourseId=5001&CustId=1001&CourseId=81&LanguageId=1"
                + "&ChapterId=811&ObjectTypeId=3&ObjectId=7111&Completed=100&ObjectCount=1&ObjectData=1,0,1,1")[0]);
        // The 11% asserted below follows from the progress just posted for chapter 811.
        ActivityCourseContent course = openFromHome("Project Management Essentials");
        ListView rows = course.findViewById(R.id.list_contentundercourse);
        await(() -> rows(rows).size() >= 3);
        assertTrue(rows(rows).get(0).contains(text(R.string.title_chaptersListpage)));
        assertTrue(rows(rows).get(0).contains("11%"));
        assertTrue(rows(rows).get(1).contains(text(R.string.title_simulatedtest)));
        assertTrue(rows(rows).get(2).contains(text(R.string.title_casestudy)));
        // The course's footer text (from its data), once, under the rows
        assertEquals(1, rows(rows).stream().filter(row -> row.startsWith("Northwind Content Library")).count());
        // The course progress bar carries the same 11 as the chapters row, so both read the one
        // course figure.
        assertEquals(11, ((ProgressBar) course.findViewById(R.id.progressbar)).getProgress());
        assertEquals("Project Management Essentials", ((TextView) course.findViewById(R.id.text_certification)).getText().toString());

        course.findViewById(R.id.layout_AboutCourse).performClick();
        // The About layout opens the instructor-led classes screen, which groups the course
        // information.
        ActivityInstructorLedClasses about = next(course, ActivityInstructorLedClasses.class);
        ExpandableListView groups = about.findViewById(R.id.explistview);
        await(() -> groups.getExpandableListAdapter() != null);
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void chaptersLockAboveTheCourseLevelAndPostedProgressShowsInTheChapter() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        ActivityChapterUnderCourse chapters = openChapters(openFromHome("Project Management Essentials"));
        ListView chapterList = chapters.findViewById(R.id.list_chapterundercourses);
        // Position 2 is a chapter above Anna's course level, so the tap must show the lock alert
        // and start nothing.
        click(chapterList, 2);
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains(text(R.string.alert_click)));
        assertNull(shadowOf(chapters).getNextStartedActivity());

        click(chapterList, 0);
        // The materials screen is started asynchronously after the tap, so the intent is awaited
        // rather than read at once.
        Intent toMaterials = StartTest.awaitNextStarted(chapters);
        ActivityContentUnderChapter materials = Robolectric.buildActivity(ActivityContentUnderChapter.class, toMaterials).setup().get();
        await(() -> rows(materials.findViewById(R.id.list_contentunderchapter)).size() >= 5);
        // the chapter picker switches the materials to another chapter
        materials.findViewById(R.id.icon_chapters).performClick();
        Intent toPicker = StartTest.awaitNextStarted(materials);
        ActivityListOfChapters picker = Robolectric.buildActivity(ActivityListOfChapters.class, toPicker).setup().get();
        click(picker.findViewById(R.id.list_chapterundercourses), 1);
        // Feeding the picker's result back stands in for the system delivering it, which switches
        // the materials screen to chapter 812.
        shadowOf(materials).receiveResult(toPicker, 1, shadowOf(picker).getResultIntent());
        assertEquals("2. Planning and Scheduling", ((TextView) materials.findViewById(R.id.text_courseName)).getText().toString());
        await(() -> rows(materials.findViewById(R.id.list_contentunderchapter)).get(0).contains("1" + text(R.string.title_video)));

        // A study guide read while offline (queued as the material screens queue it) is posted when the network returns
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after going offline; restoring it is
        // what triggers the queued post.
        NetworkInfo network = cm.getActiveNetworkInfo();
        setNetwork(null);
        UILApplication app = UILApplication.getInstance();
        // These four setters load the app object with the progress of object 8121 exactly as a
        // material screen would while offline.
        app.setObjectId(8121);
        app.setCompleted(100);
        app.setmObjectCount(1);
        app.setmObjectDataValueNoNetwork("1,1");
        setNetwork(network);
        // Back on the chapter list, chapter 812 (one video, two guides, a test) shows (0 + 100 / 2 + 0) / 3 = 16
        for (int i = 0; !rows(chapterList).get(1).contains("16% "); i++) {
            assertTrue("no progress", i < 50);
            // Delivering the result with List_Index 1 makes the chapter list reload, which is when
            // it fetches the new progress.
            shadowOf(chapters).receiveResult(toMaterials, 1, new Intent().putExtra("List_Index", 1));
            await(() -> chapterList.getVisibility() == View.VISIBLE);
            Thread.sleep(50);
        }
    }

    @Test
    public void tappingTheFooterUnderTheChaptersOpensNothing() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        ActivityChapterUnderCourse chapters = openChapters(openFromHome("Project Management Essentials"));
        ListView chapterList = chapters.findViewById(R.id.list_chapterundercourses);
        // Three chapters plus the footer give four rows; index 3 below is therefore the footer.
        assertEquals(4, rows(chapterList).size());
        click(chapterList, 3);
        // No alert means the footer is not handled as a locked chapter either.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(chapters).getNextStartedActivity());
    }

    @Test
    public void tappingTheFooterUnderTheCourseRowsOpensNothing() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        ActivityCourseContent course = openFromHome("Project Management Essentials");
        ListView rows = course.findViewById(R.id.list_contentundercourse);
        // The four rows are the three course rows plus the footer, so index 3 is the footer.
        await(() -> rows(rows).size() == 4);
        click(rows, 3);
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void aFailedAboutCourseRequestOffersRetry() throws Exception {
        signIn("ben@example.com", "Ben#2024", 102, 5);
        // The about request is failed before the course opens, so the content screen's first load
        // shows the retry panel.
        mServer.failing("GetAboutCourseInfo_Url", true);
        ActivityCourseContent course = openFromCatalogue("Agile Foundations");
        TextView message = course.findViewById(R.id.text_retry);
        // Both the error text and a visible Retry button are required, since the text alone could
        // be set while the button is still hidden.
        await(() -> message.getText().toString().equals(text(R.string.alert_error)) && course.findViewById(R.id.btn_retry).isShown());
        // The endpoint must answer again before Retry is tapped, or the retry would fail the same
        // way.
        mServer.failing("GetAboutCourseInfo_Url", false);
        course.findViewById(R.id.btn_retry).performClick();
        ListView rows = course.findViewById(R.id.list_contentundercourse);
        await(() -> rows.isShown());
        // Its three rows and the footer, each once
        assertEquals(4, rows(rows).size());
    }

    @Test
    public void aFailedAboutCourseRequestOnTheAboutPageOffersRetry() throws Exception {
        mServer.failing("GetAboutCourseInfo_Url", true);
        // Without a sign-in the about screen takes its course from this pref, so 81 is written
        // first.
        prefs().edit().putInt("CourseId", 81).commit();
        ActivityInstructorLedClasses about = Robolectric.buildActivity(ActivityInstructorLedClasses.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityInstructorLedClasses.class).putExtra("FromScreen", "AboutCourse")).setup().get();
        TextView message = about.findViewById(R.id.text_retry);
        await(() -> message.getText().toString().equals(text(R.string.alert_error)) && message.isShown());
        mServer.failing("GetAboutCourseInfo_Url", false);
        about.findViewById(R.id.btn_retry).performClick();
        ExpandableListView groups = about.findViewById(R.id.explistview);
        // The panel must also be hidden, so the list is shown in its place after the retry
        // succeeds.
        await(() -> groups.getExpandableListAdapter() != null && !message.isShown());
    }

    @Test
    public void theAboutPageCountsTheOtherCertificationsOnceWhenItReloadsAsTheNetworkReturns() throws Exception {
        prefs().edit().putInt("CourseId", 81).commit();
        ActivityInstructorLedClasses about = Robolectric.buildActivity(ActivityInstructorLedClasses.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityInstructorLedClasses.class).putExtra("FromScreen", "AboutCourse")).setup().get();
        ExpandableListView groups = about.findViewById(R.id.explistview);
        await(() -> groups.getExpandableListAdapter() != null);
        // The first adapter is kept so the wait below can tell a reload by identity, since the new
        // adapter has the same content.
        Object loaded = groups.getExpandableListAdapter();
        NetworkInfo network = ((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setNetwork(null);
        // Going offline and back online is the trigger for the about screen to reload.
        setNetwork(network);
        await(() -> groups.getExpandableListAdapter() != loaded);
        View header = groups.getExpandableListAdapter().getGroupView(2, true, null, groups);
        // Group 2 is the other-certifications group; after the reload it must still show 3 rather
        // than a count carried over from the first load.
        assertEquals("3" + text(R.string.text_course2), ((TextView) header.findViewById(R.id.text_numberofprograms)).getText().toString());
    }

    @Test
    public void aFreePremiumSlotUpgradesTheCourseAndOpensItsPremiumChapter() throws Exception {
        signIn("ben@example.com", "Ben#2024", 102, 5);
        ActivityCourseContent course = openFromCatalogue("Project Management Essentials");
        // Opening through the catalogue marks the content screen as coming from CourseCatalogue,
        // which is the case that shows the subscribe panel.
        assertEquals("CourseCatalogue", course.getIntent().getStringExtra("FromScreen"));
        assertEquals(View.VISIBLE, course.findViewById(R.id.layout_Subscribe).getVisibility());
        ActivityChapterUnderCourse chapters = openChapters(course);
        ListView chapterList = chapters.findViewById(R.id.list_chapterundercourses);
        click(chapterList, 2);
        // Confirming the alert on the locked chapter uses Ben's free premium slot; the wait then
        // watches CourseLevel reach 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> prefs().getInt("CourseLevel", 0) == 2);
        // The same chapter now opens its materials instead of the lock alert.
        click(chapterList, 2);
        assertEquals(ActivityContentUnderChapter.class.getName(),
                StartTest.awaitNextStarted(chapters).getComponent().getClassName());
    }

    @Test
    public void withoutAFreeSlotTheCourseOffersNoUpgrade() throws Exception {
        signIn("ben@example.com", "Ben#2024", 102, 5);
        // Three subscribed public courses are written before the course opens so the screen finds
        // no free slot.
        prefs().edit().putInt("SubscribedPublicCourses_Count", 3).commit();
        ActivityCourseContent course = openFromCatalogue("Project Management Essentials");
        View panel = course.findViewById(R.id.layout_Subscribe);
        assertEquals(text(R.string.text_mes_subscribeaccess), ((TextView) panel.findViewById(R.id.text_contentName)).getText().toString());
        panel.findViewById(R.id.infoicon).performClick();
        assertEquals(text(R.string.text_mes_alreadysubcribed_othercourses),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialogcontent)).getText().toString());
        ActivityChapterUnderCourse chapters = openChapters(course);
        click(chapters.findViewById(R.id.list_chapterundercourses), 2);
        // Idling lets any dialog or start posted by the tap happen before the nulls are checked,
        // so the checks do not pass only because nothing ran yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(chapters).getNextStartedActivity());
    }

    @Test
    public void anInstructorLedClassRequestNeedsEveryFieldAndIsSent() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        ActivityCourseContent course = openFromHome("Project Management Essentials");
        course.findViewById(R.id.layout_AboutCourse).performClick();
        ActivityInstructorLedClasses about = next(course, ActivityInstructorLedClasses.class);
        about.findViewById(R.id.btn_ContactDravoNia).performClick();
        ActivityContactDravonia contact = next(about, ActivityContactDravonia.class);
        Spinner countries = contact.findViewById(R.id.spinner_Country);
        // The country spinner is filled from a server reply; four entries are what the stub
        // returns, and submitting before that would test an empty list.
        await(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);

        // Submitting the empty form must only show the missing-details alert.
        contact.findViewById(R.id.btn_submit).performClick();
        assertEquals(text(R.string.alert_enterdetails), message(ShadowAlertDialog.getLatestAlertDialog()));

        int[] fields = {R.id.edtxt_Name, R.id.edtxt_EmailId, R.id.edtxt_Company, R.id.edtxt_NoOfStudents,
                R.id.edtxt_City, R.id.edtxt_PhoneNumber, R.id.edtxt_Query};
        String[] values = {"Anna Berg", "anna@example.com", "Berg GmbH", "12", "Berlin", "+49 30 1234", "Classes in May?"};
        for (int i = 0; i < fields.length; i++)
            ((EditText) contact.findViewById(fields[i])).setText(values[i]);
        // Position 1 picks a country; the offline test shows that a form without one is refused.
        countries.setSelection(1);
        // Spinner selection is reported through a posted callback, so the looper is idled before
        // submitting for the screen to see the choice.
        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.btn_submit).performClick();
        // The confirmation is awaited because it appears only after the request has been sent and
        // answered.
        await(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals(text(R.string.dailog_query)));
    }

    @Test
    public void anInstructorLedClassRequestWrittenOfflineAsksForTheMissingCountry() throws Exception {
        // The screen is opened offline, so its country list cannot load and no country can be
        // chosen.
        setNetwork(null);
        ActivityContactDravonia contact = Robolectric.buildActivity(ActivityContactDravonia.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) contact.findViewById(R.id.edtxt_Name)).setText("Anna Berg");
        ((EditText) contact.findViewById(R.id.edtxt_EmailId)).setText("anna@example.com");
        ((EditText) contact.findViewById(R.id.edtxt_Company)).setText("Berg GmbH");
        contact.findViewById(R.id.btn_submit).performClick();
        // Even with name, email and company filled, the missing country and other fields keep the
        // form from being sent.
        assertEquals(text(R.string.alert_enterdetails), message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aFailedCountryListRequestOffersRetry() throws Exception {
        // With the country endpoint failing from the start, the contact screen's first load lands
        // on the retry panel.
        mServer.failing("getAllCountries_url", true);
        ActivityContactDravonia contact = Robolectric.buildActivity(ActivityContactDravonia.class).setup().get();
        TextView message = contact.findViewById(R.id.text_retry);
        await(() -> message.getText().toString().equals(text(R.string.alert_error)) && contact.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void countriesThatFailedToLoadOfflineLoadWhenRetryIsTapped() throws Exception {
        setNetwork(null);
        ActivityContactDravonia contact = Robolectric.buildActivity(ActivityContactDravonia.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening offline must already show Retry without any server call having failed.
        assertTrue(contact.findViewById(R.id.btn_retry).isShown());
        contact.findViewById(R.id.btn_retry).performClick();
        Spinner countries = contact.findViewById(R.id.spinner_Country);
        // After Retry the spinner must be shown again with the four countries the stub returns.
        await(() -> countries.isShown() && countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
    }
}
