/*
 * Robolectric tests of a course's study screens against a local stub server: chapter materials,
 * lists of study guides, guide slides, terms and flashcards. The setup writes the course prefs.
 * opened() builds the extras the materials screen would pass, with three chapters, and also places
 * them in the static chapter list of ActivityChapterUnderCourse. Each test builds a screen, polls
 * with await until the expected texts appear, and feeds started intents and their results back by
 * hand, because Robolectric runs none of the activities it is asked to start. Server failure,
 * garbled replies, a stopped server and a dropped connection are simulated to reach the retry and
 * error states.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.util.CustomGallery;
import com.util.PojoChaptersList;
import com.util.PojoStudyGuides;
import com.util.PojoTermsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.DravoniaServer;

/** Study guides, terms and flashcards, opened as ActivityContentUnderChapter opens them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Set to null by tests that stop the server early, so tearDown does not stop it twice.
     */
    private DravoniaServer mServer;

    @Before
    public void setUp() {
        // Same port as the server URL the course screens are expected to use from
        // StartTest.storeUser.
        mServer = DravoniaServer.start(8765);
        // The course prefs the course screens write for anna's course 81 (brand 11, certification 5)
        StartTest.storeUser(1001, "anna@example.com");
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putInt("CourseId", 81).putInt("customerCourseId", 5001).putInt("Course_LanguageId", 1)
                .putInt("BrandId", 11).putInt("CertificationId", 5).putInt("ProviderType", 4)
                .putString("CourseName", "Project Management Essentials").commit();
    }

    @After
    public void tearDown() {
        // Null here means the test already stopped the server itself.
        if (mServer != null)
            mServer.stop();
    }

    /** The extras ActivityContentUnderChapter passes, on chapter List_Index of course 81. */
    private static Intent opened(Class<? extends Activity> screen, int listIndex, int callFrom) {
        // Builds three chapters with ids 811, 812 and 813. List_Index picks one: index 1 is
        // chapter 812, "Planning and Scheduling".
        ArrayList<PojoChaptersList> chapters = new ArrayList<>();
        String[] titles = {"Introduction to Projects", "Planning and Scheduling", "Managing Risk"};
        for (int i = 0; i < 3; i++) {
            PojoChaptersList chapter = new PojoChaptersList();
            chapter.setChapterId(811 + i);
            chapter.setAreaTitle(titles[i]);
            chapters.add(chapter);
        }
        // The same list goes into the static field and the intent. A test can later change a
        // chapter through the static list, as aSingleTermOpensAloneAndMissingDataOrNetworkIsShown
        // does with index 2.
        ActivityChapterUnderCourse.mListChapters = chapters;
        // CallFrom varies by screen in these tests: 0 for the materials and guide lists, 1 for a
        // guide or single term opened directly, 2 for terms, flashcards and a guide picked from a
        // list.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("List_Index", listIndex)
                .putExtra("CallFrom", callFrom).putExtra("list_chapterlist", chapters)
                .putExtra("mutiple_studyguidelist", "0").putExtra("ProgressCompleted", 0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Keeps idling the main looper until the condition holds.
        ChatTest.idleUntil(condition);
    }

    private static boolean shows(Activity a, int id, String text) {
        // Exact string match; the view must be a TextView or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString().equals(text);
    }

    private static void setOnline(Activity a, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the network that ConnectivityManager reports, so the app's later checks see the new
        // state.
        shadowOf(cm).setActiveNetworkInfo(info);
        // Broadcasts the connectivity change so registered receivers react, and idling the main
        // looper delivers it before returning.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readAGuideSlideBySlideJumpAndQueueProgressOffline() throws Exception {
        // Chapter 811's guide, opened directly with CallFrom 1.
        Activity a = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 0, 1)).setup().get();
        // The percentage counts pages already turned past. At "1 of 4" it is 0%, and after one
        // turn, at "2 of 4", one page of four gives 25%.
        await(() -> shows(a, R.id.text_slidecount, "1 of 4") && shows(a, R.id.text_percentagecomplete, "0% complete"));
        a.findViewById(R.id.slide_next).performClick();
        await(() -> shows(a, R.id.text_slidecount, "2 of 4") && shows(a, R.id.text_percentagecomplete, "25% complete"));

        // Keeps the current network info so it can be restored after the offline part.
        NetworkInfo online = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the screen see the device as offline.
        setOnline(a, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        a.findViewById(R.id.slide_next).performClick();
        // Offline, the slide still turns, but progress stays at 25% until the connection returns.
        assertTrue(shows(a, R.id.text_slidecount, "3 of 4"));
        assertTrue(shows(a, R.id.text_percentagecomplete, "25% complete"));
        setOnline(a, online);
        // Back online, the progress held back while offline appears as 50%.
        await(() -> shows(a, R.id.text_percentagecomplete, "50% complete"));

        // The slides button shows 75% complete and starts the list of slide titles.
        a.findViewById(R.id.slides).performClick();
        await(() -> shows(a, R.id.text_percentagecomplete, "75% complete"));
        Intent pick = shadowOf(a).getNextStartedActivity();
        // Index 3 of the titles extra is the guide's fourth slide.
        assertEquals("The Project Manager", pick.getStringArrayListExtra("List_StudyGuides").get(3));
        Activity list = Robolectric.buildActivity(ActivityListOfStudyGuides.class, pick).setup().get();
        ListView slides = list.findViewById(R.id.list_studyGuides);
        // Clicking slide 0 sets the list's result, which is handed back to the guide by hand.
        shadowOf(slides).performItemClick(0);
        shadowOf(a).receiveResult(pick, 1, shadowOf(list).getResultIntent());
        // The result moves the guide back to its first slide.
        assertTrue(shows(a, R.id.text_slidecount, "1 of 4"));

        // The next load shows the stored pages and resumes after the first range read (pages 1-3)
        Activity again = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 0, 1)).setup().get();
        // The stored progress keeps 75% complete and resumes on slide 4 of 4.
        await(() -> shows(again, R.id.text_slidecount, "4 of 4") && shows(again, R.id.text_percentagecomplete, "75% complete"));
    }

    @Test
    public void turningAGuideBeforeItsSlidesCameLoadsItAgainAndTurningItAgainKeepsCountingProgress() throws Exception {
        // With the guide request failing, the screen shows its no-network retry state.
        mServer.failing("StudyGuide_URL", true);
        ActivityController<ActivityStudyGuides> guide = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 0, 1)).setup();
        await(() -> shows(guide.get(), R.id.text_retry, "No Network Connection"));
        mServer.failing("StudyGuide_URL", false);
        // Recreating the activity after the failure is turned off loads the guide again.
        Activity loaded = guide.recreate().get();
        await(() -> shows(loaded, R.id.text_slidecount, "1 of 4"));

        Activity turned = guide.recreate().get();
        // Recreating again keeps the loaded guide on slide 1 of 4.
        assertTrue(shows(turned, R.id.text_slidecount, "1 of 4"));
        turned.findViewById(R.id.slide_next).performClick();
        // Turning a slide after two recreations still counts progress, as on the first load.
        await(() -> shows(turned, R.id.text_slidecount, "2 of 4") && shows(turned, R.id.text_percentagecomplete, "25% complete"));
    }

    @Test
    public void pickAmongSeveralGuidesAndDownloadAPdf() throws Exception {
        // Chapter 812 has two guides: its guides row (after its one video) opens the list of guides
        Activity materials = Robolectric.buildActivity(ActivityContentUnderChapter.class, opened(ActivityContentUnderChapter.class, 1, 0)).setup().get();
        ListView rows = materials.findViewById(R.id.list_contentunderchapter);
        await(() -> rows.getAdapter() != null);
        // Row 1 follows the chapter's single video row.
        shadowOf(rows).performItemClick(1);
        Intent toGuides = shadowOf(materials).getNextStartedActivity();
        // With two guides, the row opens the list of guides rather than a guide.
        assertEquals(ActivityAvailableStudyGuides.class.getName(), toGuides.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ActivityAvailableStudyGuides.class, toGuides).setup().get();
        ListView guides = a.findViewById(R.id.list_contentunderchapter);
        await(() -> guides.getAdapter() != null && shows(a, R.id.text_numchapters, "2 Guides"));

        // getView builds a fresh row view for guide 1, and its download button must queue exactly
        // one DownloadManager request.
        guides.getAdapter().getView(1, null, guides).findViewById(R.id.downloadpdf).performClick();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor download = dm.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        // Fetches the queued URI directly from the stub server to check what the download would
        // receive.
        HttpURLConnection pdf = (HttpURLConnection) new URL(download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI))).openConnection();
        assertEquals("application/pdf", pdf.getContentType());
        try (InputStream in = pdf.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            // The body must start with the PDF header, hold the text "(Scheduling)" and end with
            // the PDF trailer line.
            assertTrue(body.startsWith("%PDF-") && body.contains("(Scheduling)") && body.endsWith("%%EOF\n"));
        }

        shadowOf(guides).performItemClick(0);
        Intent open = shadowOf(a).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(ActivityStudyGuides.class, open).setup().get();
        // Guide 0 of chapter 812 has three slides, so one turn gives 33%.
        await(() -> shows(guide, R.id.text_slidecount, "1 of 3"));
        guide.findViewById(R.id.slide_next).performClick();
        await(() -> shows(guide, R.id.text_percentagecomplete, "33% complete"));
        // The started intent itself is passed back as the result data.
        shadowOf(a).receiveResult(open, 1, open);
        // The list screen then shows its overall progress as 16% complete.
        await(() -> shows(a, R.id.text_percentagecomplete, "16% complete"));
        // The first guide's row now shows its own 33%.
        assertEquals("33% complete", ((TextView) guides.getAdapter().getView(0, null, guides)
                .findViewById(R.id.text_progresscomplete)).getText().toString());
        shadowOf(guides).performItemClick(1);
        Activity second = Robolectric.buildActivity(ActivityStudyGuides.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The second guide has two slides.
        await(() -> shows(second, R.id.text_slidecount, "1 of 2"));
    }

    @Test
    public void pickingTheFirstChapterAfterTheMaterialsScreenWasRecreatedOnTheSecondLoadsTheFirst() throws Exception {
        ActivityController<ActivityContentUnderChapter> screen = Robolectric.buildActivity(ActivityContentUnderChapter.class, opened(ActivityContentUnderChapter.class, 1, 0)).setup();
        // The materials screen of chapter 812 is recreated before any choice, and the rest of the
        // test runs on the new instance.
        Activity a = screen.recreate().get();
        ListView rows = a.findViewById(R.id.list_contentunderchapter);
        await(() -> rows.getAdapter() != null);
        // The first adapter is kept so the wait below can tell when the list is replaced.
        ListAdapter second = rows.getAdapter();
        a.findViewById(R.id.icon_chapters).performClick();
        // The chapter picker's result chooses List_Index 0, chapter 811.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1, new Intent().putExtra("List_Index", 0));
        await(() -> rows.getAdapter() != second);
        assertTrue(shows(a, R.id.text_courseName, "1. Introduction to Projects"));
        // The reloaded list shows chapter 811's header and its first row, "3 Videos".
        assertEquals("3 Videos", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_numbercontent)).getText().toString());
    }

    @Test
    public void aGuideListOfTwoMarksOnlyThePagesReadInTheGuideItOpens() throws Exception {
        // Chapter 812's list holds two guides; the screen opens the last, Scheduling, and its first page is read
        Activity read = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 1, 1)).setup().get();
        await(() -> shows(read, R.id.text_slidecount, "1 of 2"));
        read.findViewById(R.id.slide_next).performClick();
        // With two slides, one turn gives 50%.
        await(() -> shows(read, R.id.text_percentagecomplete, "50% complete"));

        Activity again = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 1, 1)).setup().get();
        // Reopening resumes on the second slide.
        await(() -> shows(again, R.id.text_slidecount, "2 of 2"));
        again.findViewById(R.id.slides).performClick();
        // The slide list marks both pages of the opened guide, one flag per page.
        assertEquals(List.of("1", "1"), shadowOf(again).getNextStartedActivity().getStringArrayListExtra("List_ChapterCheck"));
    }

    @Test
    public void retryOnAGuidePickedFromTheListOfGuidesLoadsThatGuide() throws Exception {
        mServer.failing("StudyGuide_URL", true);
        // Passes a guide as if picked from the list (CallFrom 2), with three objects and "null" as
        // its object data.
        PojoStudyGuides first = new PojoStudyGuides();
        first.setId(9121);
        first.setObjectId(7121);
        first.setObjectCount(3);
        first.setObjectData("null");
        Activity a = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 1, 2).putExtra("List_StudyGuides", first)).setup().get();
        await(() -> shows(a, R.id.text_retry, "No Network Connection"));
        mServer.failing("StudyGuide_URL", false);
        a.findViewById(R.id.btn_retry).performClick();
        // Retry loads the passed guide's three slides, not another guide of the chapter.
        await(() -> shows(a, R.id.text_slidecount, "1 of 3"));
    }

    @Test
    public void theListOfGuidesOffersRetryWhenTheServerFails() throws Exception {
        // With no server, requests fail; clearing the field keeps tearDown from stopping it again.
        mServer.stop();
        mServer = null;
        Activity a = Robolectric.buildActivity(ActivityAvailableStudyGuides.class, opened(ActivityAvailableStudyGuides.class, 1, 0)).setup().get();
        // The list of guides shows the app's generic error text and a visible retry button.
        await(() -> shows(a, R.id.text_retry, a.getString(R.string.alert_error)) && a.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void theMaterialsOfAChapterOfferRetryWhenTheReplyIsNotTheirList() throws Exception {
        // The stub server answers the chapter summary request with a reply that is not the
        // expected list.
        mServer.garbled("GetChapterContentSummary_Url", true);
        Activity a = Robolectric.buildActivity(ActivityContentUnderChapter.class, opened(ActivityContentUnderChapter.class, 1, 0)).setup().get();
        await(() -> shows(a, R.id.text_retry, a.getString(R.string.alert_error)) && a.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void browseTheTermsAndPageThroughTheDefinitions() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityTerms.class, opened(ActivityTerms.class, 1, 2)).setup().get();
        // Chapter 812 has three terms, and row 1 opens ActivityTerms1 on the second.
        await(() -> shows(a, R.id.text_numchapters, "3 Terms"));
        shadowOf((ListView) a.findViewById(R.id.list_contentunderchapter)).performItemClick(1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityTerms1.class.getName(), open.getComponent().getClassName());

        Activity terms = Robolectric.buildActivity(ActivityTerms1.class, open).setup().get();
        assertTrue(shows(terms, R.id.text_numterms, "2 of 3"));
        terms.findViewById(R.id.slide_next).performClick();
        assertTrue(shows(terms, R.id.text_numterms, "3 of 3"));
        // Next is disabled on the last term.
        assertFalse(terms.findViewById(R.id.slide_next).isEnabled());
        ViewPager pager = terms.findViewById(R.id.pager);
        // Idling lets the pager lay out its pages. Only nearby pages are attached as children, so
        // every attached child is searched for the definition text.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++)
            shown |= ((TextView) pager.getChildAt(i).findViewById(R.id.text_decription)).getText().toString()
                    .equals("How long an activity can slip without delaying the project.");
        assertTrue(shown);
        terms.findViewById(R.id.slide_prev).performClick();
        terms.findViewById(R.id.slide_prev).performClick();
        assertTrue(shows(terms, R.id.text_numterms, "1 of 3"));
        // Two Previous presses reach the first term, and Previous is then disabled.
        assertFalse(terms.findViewById(R.id.slide_prev).isEnabled());
    }

    @Test
    public void flipTheFlashcardsAndTheSettingsChangeThem() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityFlashCard.class, opened(ActivityFlashCard.class, 1, 2)).setup().get();
        CustomGallery cards = a.findViewById(R.id.gallery);
        // Chapter 812 has three flashcards; the wait also needs a selected card view before the
        // card is checked.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3 && cards.getSelectedView() != null);
        assertEquals(View.GONE, a.findViewById(R.id.layout_progressinfo).getVisibility());
        View card = cards.getSelectedView();
        assertEquals("Baseline", ((TextView) card.findViewById(R.id.textView_term)).getText().toString());
        // The definition is hidden until See Concept is tapped.
        assertEquals(View.GONE, card.findViewById(R.id.textView_def).getVisibility());
        card.findViewById(R.id.btn_seeconcept).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.textView_def).getVisibility());
        a.findViewById(R.id.slide_next).performClick();
        a.findViewById(R.id.slide_next).performClick();
        // Two Next presses reach position 2, and one Previous press returns to position 1.
        await(() -> cards.getSelectedItemPosition() == 2);
        a.findViewById(R.id.slide_prev).performClick();
        await(() -> cards.getSelectedItemPosition() == 1);

        a.findViewById(R.id.slides).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        Activity s = Robolectric.buildActivity(ActivitySettingFlashcard.class, settings).setup().get();
        // Toggles the description, read-aloud and shuffle settings, then presses the view with id
        // logout.
        s.findViewById(R.id.check_selectdescription).performClick();
        s.findViewById(R.id.check_readsound).performClick();
        s.findViewById(R.id.check_shuffle).performClick();
        s.findViewById(R.id.logout).performClick();
        // A null result data is enough: the flashcards reload their settings when a result
        // arrives.
        shadowOf(a).receiveResult(settings, 1, null);
        await(() -> cards.getSelectedView() != null && ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null);
        PojoTermsData first = (PojoTermsData) cards.getAdapter().getItem(cards.getSelectedItemPosition());
        // With the description setting on, the term view shows the definition and text-to-speech
        // reads it.
        assertEquals(first.getDefinition(), ((TextView) cards.getSelectedView().findViewById(R.id.textView_term)).getText().toString());
        assertEquals(first.getDefinition(), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Shuffled on each return from the settings: some deal differs from the chapter's order
        boolean reordered = false;
        // Shuffles are random, so up to 20 returns are tried before failing if Baseline always
        // stays first.
        for (int i = 0; i < 20 && !reordered; i++) {
            shadowOf(a).receiveResult(settings, 1, null);
            reordered = !((PojoTermsData) cards.getAdapter().getItem(0)).getTerm().equals("Baseline");
        }
        assertTrue(reordered);
    }

    @Test
    public void nextOnTheOnlyFlashcardKeepsIt() throws Exception {
        // Chapter 813 has a single flashcard.
        Activity a = Robolectric.buildActivity(ActivityFlashCard.class, opened(ActivityFlashCard.class, 2, 2)).setup().get();
        CustomGallery cards = a.findViewById(R.id.gallery);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1 && cards.getSelectedView() != null);
        a.findViewById(R.id.slide_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next on the only card keeps position 0.
        assertEquals(0, cards.getSelectedItemPosition());
    }

    @Test
    public void aSingleTermOpensAloneAndMissingDataOrNetworkIsShown() throws Exception {
        // One term (chapter 813): ActivityTerms1 is opened with CallFrom 1 and fetches it itself
        Intent one = opened(ActivityTerms1.class, 2, 1).putExtra("ChapterName", "Managing Risk").putExtra("ChapterId", 813);
        Activity term = Robolectric.buildActivity(ActivityTerms1.class, one).setup().get();
        await(() -> shows(term, R.id.text_numterms, "1 of 1"));

        Intent none = opened(ActivityStudyGuides.class, 2, 1);
        // The static list shares its chapter objects with the intent built above, so chapter 813
        // is replaced by 899 before the screen reads it. The screen then shows "No data found.".
        ActivityChapterUnderCourse.mListChapters.get(2).setChapterId(899);
        Activity empty = Robolectric.buildActivity(ActivityStudyGuides.class, none).setup().get();
        await(() -> shows(empty, R.id.text_retry, "No data found."));

        mServer.stop();
        mServer = null;
        // With the server stopped, a guide shows its no-network retry text.
        Activity offline = Robolectric.buildActivity(ActivityStudyGuides.class, opened(ActivityStudyGuides.class, 0, 1)).setup().get();
        await(() -> shows(offline, R.id.text_retry, "No Network Connection"));
        Robolectric.buildActivity(ActivityFlashCard.class, opened(ActivityFlashCard.class, 0, 2)).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Flashcards report the same network failure in an alert dialog instead of a retry view.
        assertEquals("Network error. Please try again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
