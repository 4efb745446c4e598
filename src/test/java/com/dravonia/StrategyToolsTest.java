/*
 * Robolectric tests that drive the strategy tools of a joined live class against a local stub
 * server and a bound SignalRService. The setup stores the login and class prefs, then creates the
 * service and registers its binder so the host activity binds to it. Each test builds
 * ActivityToolHome and taps a row of its Tools tab. It then clicks through the tool's pages, types
 * into their boxes and presses Review. Robolectric does not launch started activities, so the test
 * builds the review screen from the intent the host started and reads each category's entries back
 * through a Section. The host controller is shared field state: openTool destroys the previous
 * host before building a new one.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.util.SignalRService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import stubserver.DravoniaServer;

/** Business tools (SWOT, Porter, PESTEL, BCG, MSAM) from the Tools tab of a joined live class, saved through the hub. */
@RunWith(RobolectricTestRunner.class)
public class StrategyToolsTest {

    /**
     * Stub server started fresh for each test and stopped in leave; its port must match the
     * ServerlUrl pref written in joinLiveClass.
     */
    private DravoniaServer mServer;
    /**
     * Controller of the service whose binder is handed to any bind of SignalRService; destroyed
     * after the host in leave.
     */
    private ServiceController<SignalRService> mService;
    /**
     * The live-class host currently open; null until a test calls openTool, so leave checks it
     * before destroying.
     */
    private ActivityController<ActivityToolHome> mHost;

    @Before
    public void joinLiveClass() {
        // Port 8765 is the same one spelled out in the ServerlUrl pref below, so the app's
        // requests reach this server.
        mServer = DravoniaServer.start(8765);
        Application app = RuntimeEnvironment.getApplication();
        StartTest.storeUser(1001, "anna@example.com");
        // As the login and joining the live class store them
        app.getSharedPreferences("Login", 0).edit().putString("FirstName", "Anna").putString("LastName", "Berg")
                .putString("ServerlUrl", "http://127.0.0.1:8765/").putString("ClassID", "701").putString("GroupID", "1").putString("CAType", "1").commit();
        // The service is created and started before any activity is built, so its binder exists
        // when the next line registers it.
        mService = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
        // Registers the service's binder with Robolectric, so a bindService call for this
        // component connects to the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), mService.get().onBind(null));
    }

    @After
    public void leave() {
        // Both controllers may be null: theFiveToolHomesOpenWithTheirToolsTab builds its own
        // activities and never sets mHost.
        if (mHost != null)
            mHost.destroy();
        if (mService != null)
            mService.destroy();
        // The server stops last, after the host and service built on it are destroyed.
        mServer.stop();
    }

    private static void idle() throws InterruptedException {
        // Runs every task queued on the main looper, such as click handlers and UI updates posted
        // from callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        // The short sleep gives work on other threads a moment to post its results back before the
        // next idle.
        Thread.sleep(10);
    }

    /**
     * Opens the live class (ActivityToolHome) and picks the tool in row `row` of its Tools tab; returns the tab's view
     * (which then holds the tool) once the hub's data is shown.
     */
    private View openTool(int row) throws InterruptedException {
        // fillReviewEditReopen calls openTool twice, so the first host is destroyed before the
        // second is built and only one host stays alive.
        if (mHost != null)
            mHost.destroy();
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist when this returns.
        mHost = Robolectric.buildActivity(ActivityToolHome.class).setup();
        // Fetches the ToolsTab fragment of the new host and taps the requested row in its view.
        return pickTool(WebinarTest.fragment(mHost.get(), ToolsTab.class).getView(), row);
    }

    /** Taps row `row` of the Tools tab's list; returns the tab's view once the hub's data is shown. */
    private static View pickTool(View tools, int row) throws InterruptedException {
        // Row 0 is SWOT, 1 Porter, 2 PESTEL, 3 BCG and 4 MSAM, as the tests below use them.
        WebinarTest.row(tools.findViewById(R.id.rvToolsLanding), row).performClick();
        idle();
        // The progress layout goes GONE once the hub's reply is shown; idleUntil keeps idling
        // until the check holds, so the caller sees the loaded tool.
        ChatTest.idleUntil(() -> tools.findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        return tools;
    }

    private static void click(View a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        idle();
    }

    /** Types the entries into the page's boxes (rows 4 and 5 after "add more"), then Next. */
    private static void fillPage(View a, String... entries) throws InterruptedException {
        // Only three boxes are filled unless "add more" is pressed. With four entries, addMore is
        // clicked and boxes 1 to 4 are set. More than five entries would run past this array.
        int[] boxes = {R.id.etTask1, R.id.etTask2, R.id.etTask3, R.id.etTask4, R.id.etTask5};
        // The add-more click must come before the loop, since boxes 4 and 5 are filled only after
        // it.
        if (entries.length > 3)
            click(a, R.id.addMore);
        for (int i = 0; i < entries.length; i++)
            ((EditText) a.findViewById(boxes[i])).setText(entries[i]);
    }

    /** The texts of the views with id `textId` (any TextView for 0) inside `section`, in order. */
    static List<String> texts(View section, int textId) {
        // collect walks the tree depth-first, parent before children, so the list follows the
        // on-screen order of the rows.
        List<String> out = new ArrayList<>();
        collect(section, textId, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // With id 0 every TextView matches, including subclasses such as EditText and Button, so
        // callers pass 0 only for containers that hold just the entries.
        if ((id == 0 || v.getId() == id) && v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        // The parent is matched before its children are searched, and children are visited in
        // index order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The entries a review shows for one category. */
    interface Section {
        /**
         * The category index is 0-based and matches the row order of the categories array passed
         * to fillReviewEditReopen.
         */
        List<String> entries(Activity review, int category);
    }

    /** Entries shown as numbered rows (tvSwotEnteredText) inside the category's view. */
    private static Section rows(int... ids) {
        // ids[c] picks the container of category c, and only its tvSwotEnteredText rows are read.
        // For rows(A, B, C, D) with c = 2, the rows inside C are returned.
        return (review, c) -> texts(review.findViewById(ids[c]), R.id.tvSwotEnteredText);
    }

    /** Picks the built-in case or my company, describes the company, fills one page per category and presses Review. */
    private Activity fillAndReview(View host, boolean company, Class<? extends Activity> review, String[][] categories) throws Exception {
        // The company path also types a company description. The built-in case goes straight to
        // its first page.
        click(host, company ? R.id.btnCompany : R.id.btn_dravonia);
        if (company)
            ((EditText) host.findViewById(R.id.edt_companyScenario)).setText("We make wooden toys");
        // Each category is reached with Next and then filled. For SWOT's four categories, the
        // first Next leaves the scenario page for strengths, and the fourth reaches threats before
        // Review.
        for (int c = 0; c < categories.length; c++) {
            click(host, R.id.btn_next);
            fillPage(host, categories[c]);
        }
        click(host, R.id.btn_review);
        // Review starts an activity that Robolectric does not run, so the test waits for the
        // started intent and builds the review screen from it with its extras.
        return Robolectric.buildActivity(review, StartTest.awaitNextStarted(mHost.get())).setup().get();
    }

    private static void assertShows(String[][] categories, Activity review, Section section) {
        // List.of(categories[c]) must equal the shown entries exactly, in count and order, for
        // every category.
        for (int c = 0; c < categories.length; c++)
            assertEquals(List.of(categories[c]), section.entries(review, c));
    }

    /**
     * Jobs 1 and 2 of one tool: fill and review; edit category `edited` from the review (tapping `edit`), go on,
     * leave, reopen the tool and review again.
     */
    private void fillReviewEditReopen(int row, boolean company, Class<? extends Activity> reviewClass, Section section,
                                      String[][] categories, int edited, Function<Activity, View> edit) throws Exception {
        // First pass: pick the case, fill every category and check that the review shows all
        // entries.
        View host = openTool(row);
        Activity review = fillAndReview(host, company, reviewClass, categories);
        assertShows(categories, review, section);

        // Tapping the category's edit control takes the host back to that category's page.
        edit.apply(review).performClick();
        idle();
        // The edited category keeps its first entry and gains a second. For SWOT's weaknesses,
        // {"No online shop"} becomes {"No online shop", "Added after review"}. The array is
        // changed in place, so the final assertShows expects the new entries.
        categories[edited] = new String[]{categories[edited][0], "Added after review"};
        // The page's first two boxes are overwritten with the edited entries.
        fillPage(host, categories[edited]);
        click(host, R.id.btn_next);

        // A fresh host reopens the tool, so anything the review then shows must come back from the
        // hub, not from the old screen.
        host = openTool(row);
        // Review is pressed straight away, without refilling any page.
        click(host, R.id.btn_review);
        review = Robolectric.buildActivity(reviewClass, StartTest.awaitNextStarted(mHost.get())).setup().get();
        assertShows(categories, review, section);
    }

    @Test
    public void swotOnTheBuiltInCase() throws Exception {
        // SWOT's third category has four entries, which exercises "add more". Category 1
        // (weaknesses) is the one edited.
        fillReviewEditReopen(0, false, ActivitySWOTReview.class,
                (review, c) -> texts(review.findViewById(new int[]{R.id.incStrengths, R.id.incWeaknesses, R.id.incOpp, R.id.incThreats}[c]), R.id.tvSwotEnteredText),
                new String[][]{{"Strong brand", "Skilled staff"}, {"No online shop"}, {"Online sales", "Schools", "Referrals", "Apps"}, {"New rival"}},
                1, review -> review.findViewById(R.id.incWeaknesses).findViewById(R.id.ivEdit));
    }

    @Test
    public void porterOnMyCompany() throws Exception {
        int[] viewAll = {R.id.tvViewEntrants, R.id.tvViewSubstitution, R.id.tvViewBuyerPower, R.id.tvViewSupplierPower, R.id.tvViewRivalry};
        // Porter has five categories on my company. Its review shows entries only in dialogs, so
        // the Section clicks each "view" link and reads the newest dialog.
        fillReviewEditReopen(1, true, ActivityPorterReview.class,
                (review, c) -> {
                    review.findViewById(viewAll[c]).performClick();
                    // Id 0 collects every TextView inside the dialog's entry list.
                    return texts(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.llUserEnteredItems), 0);
                },
                new String[][]{{"Low start-up cost"}, {"Tablet games", "Libraries"}, {"Big retail chains"}, {"Few wood mills"}, {"Three big brands"}},
                1, review -> review.findViewById(R.id.tvEditSubstitution));
    }

    @Test
    public void pestelOnTheBuiltInCase() throws Exception {
        int[] sections = {R.id.incPolitical, R.id.incEconomic, R.id.incSocial, R.id.incTechnological, R.id.incEnvironmental, R.id.incLegal};
        // Each PESTEL section lists its entries in llEnteredPestelItems. Category 3,
        // technological, is the one edited.
        fillReviewEditReopen(2, false, ActivityPESTELReview.class,
                (review, c) -> texts(review.findViewById(sections[c]).findViewById(R.id.llEnteredPestelItems), 0),
                new String[][]{{"Toy safety rules"}, {"Falling incomes"}, {"Screen time worries", "More single children"}, {"Tablets"}, {"Plastic bans"}, {"Import duties"}},
                3, review -> review.findViewById(R.id.incTechnological).findViewById(R.id.ivEdit));
    }

    @Test
    public void homeFromTheEndOfTheBuiltInCaseKeepsItsPagesOnThatCase() throws Exception {
        // Fills all six PESTEL pages of the built-in case and presses Review; the review screen
        // itself is not checked.
        View host = openTool(2);
        fillAndReview(host, false, ActivityPESTELReview.class, new String[][]{{"Toy safety rules"}, {"Falling incomes"},
                {"Screen time worries"}, {"Tablets"}, {"Plastic bans"}, {"Import duties"}});
        // Two Next presses go on past the last input page before the tool's home page button is
        // pressed.
        click(host, R.id.btn_next);
        click(host, R.id.btn_next);
        click(host, R.id.btnSWOTHomePage);
        // The footer's "03" from the tool's home page opens the political factors of the built-in case
        ((ViewGroup) host.findViewById(R.id.btnLay)).getChildAt(2 * 2 + 1).performClick();
        idle();
        // The footer tap must land on the built-in case's political page, not a page of the
        // company path.
        assertEquals("IDENTIFY POLITICAL FACTORS", ((TextView) host.findViewById(R.id.txt_topContent1)).getText().toString());
    }

    @Test
    public void bcgMatrixOnMyCompany() throws Exception {
        // BCG reads numbered rows from four containers; category 1, the question marks, is the one
        // edited.
        fillReviewEditReopen(3, true, ActivityBCGMatrixReview.class,
                rows(R.id.llEnteredStars, R.id.llEnteredQuestions, R.id.llEnteredCashCows, R.id.llEnteredDogs),
                new String[][]{{"Learning tablet"}, {"Robot kit", "Puzzle app"}, {"Wooden blocks"}, {"Board games"}},
                1, review -> review.findViewById(R.id.tvEditQuestions));
        // BCG saves under its own tool id
        assertEquals("5", RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString("ToolID", ""));
    }

    @Test
    public void msamOnTheBuiltInCase() throws Exception {
        // MSAM's review uses the same container and edit ids as BCG's. Category 2 is the one
        // edited.
        fillReviewEditReopen(4, false, ActivityMSAMReview.class,
                rows(R.id.llEnteredStars, R.id.llEnteredQuestions, R.id.llEnteredCashCows, R.id.llEnteredDogs),
                new String[][]{{"Schools"}, {"Collectors"}, {"Grandparents", "Toy libraries"}, {"Teenagers"}},
                2, review -> review.findViewById(R.id.tvEditCashCows));
    }

    @Test
    public void lastInputPageWaitsForTheReviewAndTheHubRemembersIt() throws Exception {
        // SWOT's tool home page, just loaded, with no other page shown yet.
        View host = openTool(0);
        // The footer's "01" on the tool's home page, before any other page was shown
        SWOToolsTab.tabToFragment(null);
        ((ViewGroup) host.findViewById(R.id.btnLay)).getChildAt(1).performClick();
        click(host, R.id.btn_dravonia);
        // Four Next presses lead from the scenario through the four SWOT pages, ending on the last
        // input page.
        for (int page = 1; page <= 4; page++)
            click(host, R.id.btn_next);
        // On the last input page Next is not clickable until Review has been pressed.
        assertEquals(false, host.findViewById(R.id.btn_next).isClickable());
        click(host, R.id.btn_review);
        StartTest.awaitNextStarted(mHost.get());
        // Once Review has started the review screen, Next on the last page becomes clickable.
        assertEquals(true, host.findViewById(R.id.btn_next).isClickable());
        // On to the sample: the save of the threats page leaves the review flag out
        click(host, R.id.btn_next);

        // Reopened from its row in the same Tools tab
        host = pickTool(host, 0);
        // After reopening the tool, one Previous press from where it resumes must still leave Next
        // clickable.
        click(host, R.id.btn_previous);
        assertEquals(true, host.findViewById(R.id.btn_next).isClickable());
    }

    @Test
    public void goingBackAndForthUnlocksNoPageNotYetReached() throws Exception {
        // Built-in case, then two Next presses: strengths, then weaknesses, the furthest page
        // reached.
        View host = openTool(0);
        click(host, R.id.btn_dravonia);
        click(host, R.id.btn_next);
        click(host, R.id.btn_next);
        // Weaknesses is the furthest page reached; the user steps back and forth twice over it
        for (int i = 0; i < 2; i++) {
            click(host, R.id.btn_previous);
            click(host, R.id.btn_next);
        }
        // Three Previous presses from weaknesses go back through strengths and the scenario to the
        // tool's home page.
        for (int i = 0; i < 3; i++)
            click(host, R.id.btn_previous);
        // Back on the tool's home page, the built-in case resumes on a page already reached
        click(host, R.id.btn_dravonia);
        String shown = ((TextView) host.findViewById(R.id.txt_topContent1)).getText().toString();
        // The shown title is passed as the message, so a failure reports which page opened.
        assertEquals(shown, true, List.of("SCENARIO", "IDENTIFY STRENGTHS", "IDENTIFY WEAKNESSES").contains(shown));
    }

    @Test
    public void knowMoreOpensTheHelpPagesOfEachTool() throws Exception {
        // Help pager page counts by row: SWOT's has five pages, each of the other four tools has
        // three.
        int[] pages = {5, 3, 3, 3, 3};
        int[] exampleLinks = {R.id.tvSWOTExample, R.id.tvEntrant, R.id.tvPolitical, R.id.tvBCGExample, R.id.tvMSAMExample};
        // Each row opens a fresh host through openTool, so one tool's help dialog cannot carry
        // over to the next.
        for (int row = 0; row < 5; row++) {
            View host = openTool(row);
            click(host, R.id.ivKnowMore);
            AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
            ViewPager pager = help.findViewById(R.id.vpDialog);
            assertEquals(pages[row], pager.getAdapter().getCount());
            // findViewById on the pager searches all of its attached pages. The definition link
            // goes to page 1, back returns to page 0, and each tool's example link goes to page 2.
            pager.findViewById(R.id.tvDefn).performClick();
            assertEquals(1, pager.getCurrentItem());
            pager.findViewById(R.id.ivBack).performClick();
            assertEquals(0, pager.getCurrentItem());
            pager.findViewById(exampleLinks[row]).performClick();
            assertEquals(2, pager.getCurrentItem());
            help.findViewById(R.id.btnClose).performClick();
            // Close must dismiss the dialog, not just move the pager.
            assertEquals(false, help.isShowing());
        }
    }

    @Test
    public void anEmptyCategoryOffersAddInTheReviewWhichOpensItsPage() throws Exception {
        // Each entry holds the Tools row, the review class and the title of the page that Add must
        // open. PESTEL, row 2, is not in this list.
        Object[][] tools = {
                {0, ActivitySWOTReview.class, "IDENTIFY STRENGTHS"},
                {1, ActivityPorterReview.class, "IDENTIFY THREAT OF NEW ENTRANTS"},
                {3, ActivityBCGMatrixReview.class, "IDENTIFY STARS"},
                {4, ActivityMSAMReview.class, "IDENTIFY BEST PROSPECTS"}};
        for (Object[] tool : tools) {
            View host = openTool((int) tool[0]);
            // The first Next opens the first category and the second moves past it unfilled, so
            // only the second category gets an entry.
            click(host, R.id.btn_dravonia);
            click(host, R.id.btn_next);
            click(host, R.id.btn_next);
            fillPage(host, "Only the second category");
            click(host, R.id.btn_review);
            Activity review = Robolectric.buildActivity((Class<? extends Activity>) tool[1], StartTest.awaitNextStarted(mHost.get())).setup().get();
            View add, edit;
            // SWOT and Porter have their own add and edit ids; BCG and MSAM share the ids used in
            // the else branch.
            if (review instanceof ActivitySWOTReview) {
                add = review.findViewById(R.id.incLabelStrengths).findViewById(R.id.btnSwotAddMore);
                edit = review.findViewById(R.id.incStrengths).findViewById(R.id.ivEdit);
            } else if (review instanceof ActivityPorterReview) {
                add = review.findViewById(R.id.tvAddEntrant);
                edit = review.findViewById(R.id.tvEditEntrants);
            } else {
                add = review.findViewById(R.id.btnAddStars);
                edit = review.findViewById(R.id.tvEditStars);
            }
            // An empty first category shows Add and hides Edit.
            assertEquals(true, add.isShown());
            assertEquals(false, edit.isShown());
            add.performClick();
            idle();
            // Add goes back to the host on the first category's input page.
            assertEquals(tool[2], ((TextView) host.findViewById(R.id.txt_topContent1)).getText().toString());
        }
    }

    @Test
    public void theFiveToolHomesOpenWithTheirToolsTab() throws Exception {
        // All five per-tool home activities are covered, each set up on its own.
        for (Class<? extends FragmentActivity> home : List.of(ActivitySWOToolHome.class, ActivityPORTERToolHome.class,
                ActivityPESTLEToolHome.class, ActivityBCGMatrixToolHome.class, ActivityMSAMMatrixToolHome.class)) {
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(home).setup();
            idle();
            // No assertion follows: the check is that each home sets up, idles and yields a
            // ToolsTab fragment without throwing.
            WebinarTest.fragment(controller.get(), ToolsTab.class);
            // Each home is destroyed before the next is built, so only one is alive at a time.
            controller.destroy();
        }
    }
}
