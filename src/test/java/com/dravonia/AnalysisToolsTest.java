/*
 * Robolectric tests of the live-class business tools. Before each test a local test server starts,
 * the Login preferences get the user and class values a login and class join would store, and a
 * SignalRService is started, joined and registered as the binder the app gets when it binds that
 * service; then the Tools tab is added to a bare FragmentActivity. Tests open a tool from the
 * tab's RecyclerView, wait for its saved state, fill category pages through the footer buttons and
 * check the review activity. They then destroy and rebuild the host to show the entries come back
 * from the hub.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
import java.util.Arrays;
import java.util.List;

import stubserver.DravoniaServer;

/** Business tools: PPA, behavioral segmentation, CCBS, value chain, market analysis, perceptual map. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisToolsTest {

    /**
     * Review sections in category order; assertShows pairs SECTIONS[c] with labels[c], so a tool
     * here has at most seven categories.
     */
    private static final int[] SECTIONS = {R.id.incTodayBreadWinners, R.id.incTomorrowBreadWinners, R.id.incYesterdayBreadWinners,
            R.id.incDevelopments, R.id.incSleepers, R.id.incInvestments, R.id.incFailures};

    private DravoniaServer mServer;
    /**
     * Kept so leave() can destroy the service after the host.
     */
    private ServiceController<SignalRService> mService;
    private ActivityController<FragmentActivity> mHost;

    @Before
    public void joinLiveClass() {
        mServer = DravoniaServer.start(8765);
        Application app = RuntimeEnvironment.getApplication();
        StartTest.storeUser(1001, "anna@example.com");
        // As the login and joining the live class store them
        app.getSharedPreferences("Login", 0).edit().putString("FirstName", "Anna").putString("LastName", "Berg")
                .putString("ServerlUrl", "http://127.0.0.1:8765/").putString("ClassID", "701").putString("GroupID", "1").commit();
        // The live class (ActivityToolHome) starts the service and joins; the host hands out its binder
        mService = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
        mService.get().join(null, "701", "1", "1001", "1");
        // Any bindService for SignalRService in the app then receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), mService.get().onBind(null));
        openToolsTab();
    }

    /** The live class's Tools tab. */
    private void openToolsTab() {
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the tab synchronously, so its views exist when open() runs.
        mHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ToolsTab()).commitNow();
    }

    @After
    public void leave() {
        // The server is stopped in finally so a failed destroy does not leave port 8765 taken for
        // the next test.
        try {
            if (mHost != null)
                mHost.destroy();
            if (mService != null)
                mService.destroy();
        } finally {
            if (mServer != null)
                mServer.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the Tools tab and waits until the tool has its saved state from the hub. */
    private Fragment open(int row, Class<? extends Fragment> tool) throws InterruptedException {
        FragmentActivity host = mHost.get();
        RecyclerView list = host.findViewById(R.id.rvToolsLanding);
        // Scrolls and lays the list out on a 1080 by 1920 screen so the row's ViewHolder is bound;
        // a RecyclerView that was never laid out binds no rows.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        // The tapped tool replaces the landing content in rlToolsLandingFrameLayout.
        Fragment tab = host.getSupportFragmentManager().findFragmentById(R.id.rlToolsLandingFrameLayout);
        assertEquals(tool, tab.getClass());
        // The tool hides its progress view once the hub's saved state has arrived.
        ChatTest.idleUntil(() -> tab.getView().findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        return tab;
    }

    private View page() {
        // Each tool page is the fragment in frameTools; type and the assertions read fields from
        // it.
        return mHost.get().getSupportFragmentManager().findFragmentById(R.id.frameTools).getView();
    }

    private void click(Fragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) page().findViewById(id)).setText(text);
    }

    private static List<String> items(ViewGroup section) {
        // A review section's entries are the TextViews inside llEnteredPestelItems, in order.
        ViewGroup entered = section.findViewById(R.id.llEnteredPestelItems);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < entered.getChildCount(); i++)
            out.add(((TextView) entered.getChildAt(i)).getText().toString());
        return out;
    }

    private <T extends android.app.Activity> T review(Class<T> type) throws InterruptedException {
        // The review button starts the review activity from the host, which is built from that
        // Intent.
        Intent next = StartTest.awaitNextStarted(mHost.get());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The review shows each category's label and its entries. */
    private static void assertShows(android.app.Activity review, String title, String[] labels, List<List<String>> entries) {
        assertEquals(title, ((TextView) review.findViewById(R.id.txt_topContent)).getText().toString());
        for (int c = 0; c < labels.length; c++) {
            ViewGroup section = review.findViewById(SECTIONS[c]);
            assertEquals(labels[c], ((TextView) section.findViewById(R.id.tvPestelLabelDesc)).getText().toString());
            // labels[c] also serves as the failure message, naming the category that differs.
            assertEquals(labels[c], entries.get(c), items(section));
        }
    }

    /**
     * Jobs 1 and 2 of a tool: choose a track, fill every category page and review; edit the second
     * category from the review; leave and reopen the tool, go to the last category and review again.
     */
    private void fillReviewEditReopen(int row, Class<? extends Fragment> type, Class<? extends android.app.Activity> reviewType,
                                      String tool, boolean company, String[] labels) throws InterruptedException {
        // Company tracks put "FOR YOUR COMPANY" after the tool name in the review title.
        String title = company ? tool + " FOR YOUR COMPANY" : tool;
        Fragment tab = open(row, type);
        click(tab, company ? R.id.btnCompany : R.id.btn_dravonia);
        // One footer button a page (each after a divider): home, scenario, the categories, the sample (built-in case only), the end
        assertEquals(2 * (labels.length + (company ? 3 : 4)) + 1, ((ViewGroup) tab.getView().findViewById(R.id.btnLay)).getChildCount());
        if (company)
            type(R.id.edt_companyScenario, "Garden tools for city balconies");
        List<List<String>> entries = new ArrayList<>();
        for (int c = 0; c < labels.length; c++) {
            // Next moves from the scenario page, or the previous category, to category c, which
            // gets two entries such as "needs one" and "needs two".
            click(tab, R.id.btn_next);
            entries.add(new ArrayList<>(Arrays.asList(labels[c].toLowerCase() + " one", labels[c].toLowerCase() + " two")));
            type(R.id.etTask1, entries.get(c).get(0));
            type(R.id.etTask2, entries.get(c).get(1));
        }
        // The last category page lets me on only after the review
        assertFalse(tab.getView().findViewById(R.id.btn_next).isClickable());
        click(tab, R.id.btn_review);
        android.app.Activity review = review(reviewType);
        assertShows(review, title, labels, entries);

        // Edit the second category from the review
        review.findViewById(SECTIONS[1]).findViewById(R.id.ivEdit).performClick();
        idle();
        // The edit icon of section 1 opens the second category with its first entry loaded.
        assertEquals(entries.get(1).get(0), ((EditText) page().findViewById(R.id.etTask1)).getText().toString());
        entries.get(1).set(0, "edited entry");
        type(R.id.etTask1, "edited entry");
        // Moving on with Next keeps the edit, as the reopened review below checks.
        click(tab, R.id.btn_next);

        // Leave the live class, come back and reopen the tool: the hub gives it back
        mHost.destroy();
        openToolsTab();
        tab = open(row, type);
        ViewGroup footer = tab.getView().findViewById(R.id.btnLay);
        // Button k sits at child 2k + 1 (home 0, scenario 1, categories from 2), so the last of n
        // categories is child 2 × (n + 1) + 1, e.g. 17 for PPA's seven.
        footer.getChildAt(2 * (labels.length + 1) + 1).performClick();
        idle();
        assertEquals(entries.get(labels.length - 1).get(1), ((EditText) page().findViewById(R.id.etTask2)).getText().toString());
        // A clickable Next on the last page shows the earlier review was remembered after
        // reopening.
        assertTrue("reviewed before", tab.getView().findViewById(R.id.btn_next).isClickable());
        click(tab, R.id.btn_review);
        assertShows(review(reviewType), title, labels, entries);
        if (company) {
            // Child 3 is the scenario button, whose page must still show the typed scenario.
            footer.getChildAt(3).performClick();
            idle();
            assertEquals("Garden tools for city balconies", ((EditText) page().findViewById(R.id.edt_companyScenario)).getText().toString());
        }
    }

    @Test
    public void productPortfolioAnalysis() throws Exception {
        fillReviewEditReopen(5, PPAToolsTab.class, ActivityPPAReview.class, "PRODUCT PORTFOLIO ANALYSIS", false, new String[]{"TODAY\u2019S BREADWINNERS",
                "TOMORROW\u2019S BREADWINNERS", "YESTERDAY\u2019S BREADWINNERS", "DEVELOPMENTS", "SLEEPERS", "INVESTMENTS IN MANAGERIAL EGO", "FAILURES"});
    }

    @Test
    public void behavioralSegmentation() throws Exception {
        fillReviewEditReopen(6, BehavioralSegmentationToolsTab.class, ActivityBehavioralSegmentationReview.class, "BEHAVIORAL SEGMENTATION", true, new String[]{"NEEDS",
                "CONSUMPTION BEHAVIOR", "PURCHASE BEHAVIOR", "COMMUNICATION BEHAVIOR", "CONSUMER PURCHASING ROLES"});
    }

    @Test
    public void companyCharacteristicBasedSegmentation() throws Exception {
        fillReviewEditReopen(7, CCBSToolsTab.class, ActivityCCBSReview.class, "COMPANY CHARACTERISTICS-BASED SEGMENTATION", true, new String[]{"INDUSTRY TYPE", "COMPANY SIZE",
                "COMPANY LOCATION", "TECHNOLOGY", "LEVEL OF CENTRALIZATION", "HOW PURCHASING DECISIONS ARE MADE"});
    }

    @Test
    public void valueChainAnalysis() throws Exception {
        fillReviewEditReopen(8, ValueChainAnalysisToolsTab.class, ActivityValueChainAnalysisReview.class, "VALUE CHAIN ANALYSIS", false, new String[]{
                "ANALYZE ACTIVITIES", "ANALYZE VALUE CREATED BY THOSE ACTIVITIES", "DETERMINE HOW TO CREATE ADDITIONAL VALUE"});
    }

    @Test
    public void marketAnalysis() throws Exception {
        fillReviewEditReopen(9, MarketAnalysisToolsTab.class, ActivityMarketAnalysisReview.class, "MARKET ANALYSIS", true, new String[]{"MARKET SIZE",
                "MARKET TRENDS", "MARKET GROWTH RATE AND PROFITABILITY", "INDUSTRY COST STRUCTURE", "DISTRIBUTION CHANNELS", "KEY SUCCESS FACTORS"});
    }

    @Test
    public void aFourthCompanyEntryIsInSightWhenItsPageIsReopened() throws Exception {
        // Row 9 is market analysis, taken on the company track to its first category page.
        Fragment tab = open(9, MarketAnalysisToolsTab.class);
        click(tab, R.id.btnCompany);
        click(tab, R.id.btn_next);
        // After addMore the page takes four entries, etTask1 to etTask4.
        page().findViewById(R.id.addMore).performClick();
        String[] entries = {"Ten million homes", "Two big chains", "Online shops", "Garden centres"};
        int[] fields = {R.id.etTask1, R.id.etTask2, R.id.etTask3, R.id.etTask4};
        for (int i = 0; i < entries.length; i++)
            type(fields[i], entries[i]);
        click(tab, R.id.btn_next);

        mHost.destroy();
        openToolsTab();
        // After reopening, footer child 2 × 2 + 1 = 5 is the first category's button, the page
        // filled above.
        tab = open(9, MarketAnalysisToolsTab.class);
        ((ViewGroup) tab.getView().findViewById(R.id.btnLay)).getChildAt(2 * 2 + 1).performClick();
        idle();
        assertEquals(entries[3], ((EditText) page().findViewById(R.id.etTask4)).getText().toString());
        // isShown needs the fourth row and all its parents visible, so the reopened page must
        // display the extra field, not just hold its text.
        assertTrue(page().findViewById(R.id.rlTask4).isShown());
    }

    @Test
    public void perceptualMap() throws Exception {
        fillReviewEditReopen(10, PerceptualMapToolsTab.class, ActivityPerceptualMapReview.class, "PERCEPTUAL MAP", false, new String[]{"CURATIVE",
                "HOMEOPATHIC", "PREVENTATIVE", "SCIENTIFIC"});
    }

    @Test
    public void knowMoreOpensTheHelpPages() throws Exception {
        // Rows 5 to 10 hold these tools in this order, matching the rows the other tests open.
        List<Class<? extends Fragment>> tools = Arrays.asList(PPAToolsTab.class, BehavioralSegmentationToolsTab.class, CCBSToolsTab.class,
                ValueChainAnalysisToolsTab.class, MarketAnalysisToolsTab.class, PerceptualMapToolsTab.class);
        for (int t = 0; t < tools.size(); t++) {
            open(5 + t, tools.get(t));
            page().findViewById(R.id.ivKnowMore).performClick();
            idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ViewPager pager = dialog.findViewById(R.id.vpDialog);
            // Each help dialog has three pages: tvDefn goes to page 1, ivBack back to 0,
            // tvPolitical to page 2.
            assertEquals(3, pager.getAdapter().getCount());
            pager.findViewById(R.id.tvDefn).performClick();
            assertEquals(1, pager.getCurrentItem());
            pager.findViewById(R.id.ivBack).performClick();
            assertEquals(0, pager.getCurrentItem());
            pager.findViewById(R.id.tvPolitical).performClick();
            assertEquals(2, pager.getCurrentItem());
            // Closed so the dialog does not sit over the next tool's page.
            dialog.findViewById(R.id.btnClose).performClick();
        }
    }
}
