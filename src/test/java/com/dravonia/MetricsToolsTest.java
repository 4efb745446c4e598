package com.dravonia;

import static com.dravonia.ChatTest.idleUntil;
import static com.dravonia.WebinarTest.fragment;
import static com.dravonia.WebinarTest.row;
import static com.dravonia.WebinarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.List;

import stubserver.DravoniaServer;

/** Business tools: discount strategy and the CRM, BPM, PAM and SPM metrics, from a live class's Tools tab. */
@RunWith(RobolectricTestRunner.class)
public class MetricsToolsTest {

    /** The review's sections, in the order of the tool's categories. */
    private static final int[] SECTIONS = {R.id.incTodayBreadWinners, R.id.incTomorrowBreadWinners, R.id.incYesterdayBreadWinners,
            R.id.incDevelopments, R.id.incSleepers, R.id.incInvestments};

    private DravoniaServer mServer;
    private ServiceController<SignalRService> mService;
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    private Intent mJoin;

    @Before
    public void startServer() throws Exception {
        mServer = DravoniaServer.start(8765);
        // The hub hands showUserData to the first tool tab whose hook is set: clear hooks other tests' tabs left
        for (Class<?> tab : new Class<?>[]{SWOToolsTab.class, PORTERToolsTab.class, PESTLEToolsTab.class, BCGMatrixToolsTab.class,
                MSAMToolsTab.class, PPAToolsTab.class, BehavioralSegmentationToolsTab.class, CCBSToolsTab.class,
                ValueChainAnalysisToolsTab.class, MarketAnalysisToolsTab.class, PerceptualMapToolsTab.class, SCRUMToolTab.class})
            tab.getField("showUserData").set(null, null);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : mOpened)
            c.pause().stop().destroy();
        if (mService != null)
            mService.destroy();
        if (mServer != null)
            mServer.stop();
    }

    /** Ben joins the live class (as WebinarTest does), and picks a row of its Tools tab once the tool has loaded. */
    private ActivityToolHome openTool(int row) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (mJoin == null) {
            StartTest.storeUser(1002, "ben@example.com");
            app.getSharedPreferences("Login", 0).edit().putString("FirstName", "Ben").putString("LastName", "Cole")
                    .putString("ServerlUrl", "http://127.0.0.1:8765/").commit();
            ActivityWebinarHome home = WebinarTest.openWebinarHome();
            RecyclerView upcoming = fragment(home, EnrolledWebinarTab.class).getView().findViewById(R.id.recyclerView);
            idleUntil(() -> WebinarTest.count(upcoming) == 1);
            row(upcoming, 0).findViewById(R.id.txt_viewRecording).performClick();
            mJoin = StartTest.awaitNextStarted(home);
            mService = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), mService.get().onBind(null));
        }
        ActivityController<ActivityToolHome> c = Robolectric.buildActivity(ActivityToolHome.class, mJoin).setup();
        mOpened.add(c);
        ActivityToolHome live = c.get();
        row(fragment(live, ToolsTab.class).getView().findViewById(R.id.rvToolsLanding), row).performClick();
        idleUntil(() -> tab(live) != null && tab(live).findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        return live;
    }

    /** The tool's pager shell: the fragment in the Tools tab's frame. */
    private static View tab(FragmentActivity live) {
        Fragment f = live.getSupportFragmentManager().findFragmentById(R.id.rlToolsLandingFrameLayout);
        return f == null ? null : f.getView();
    }

    /** The page the tool shows under tag "frag" + n. */
    private static View page(FragmentActivity live, int n) throws Exception {
        idleUntil(() -> live.getSupportFragmentManager().findFragmentByTag("frag" + n) != null
                && live.getSupportFragmentManager().findFragmentByTag("frag" + n).getView() != null);
        return live.getSupportFragmentManager().findFragmentByTag("frag" + n).getView();
    }

    private static <T extends Activity> T review(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, StartTest.awaitNextStarted(from)).setup().get();
    }

    private static ViewGroup items(Activity review, int category) {
        return review.findViewById(SECTIONS[category]).findViewById(R.id.llEnteredPestelItems);
    }

    /**
     * Jobs 1 and 2 of a tool with the given categories (their review labels): choose the built-in case, or the
     * company when its review title is given, fill one item a category and review it; edit the second category
     * from the review; leave, reopen and review what the hub gave back.
     */
    private <T extends Activity> void fillReviewEditReopen(int row, String companyTitle, Class<T> reviewType, String... labels)
            throws Exception {
        boolean company = companyTitle != null;
        ActivityToolHome live = openTool(row);
        page(live, 0).findViewById(company ? R.id.btnCompany : R.id.btn_dravonia).performClick();
        View scenario = page(live, 1);
        if (company)
            ((EditText) scenario.findViewById(R.id.edt_companyScenario)).setText("We sell puzzles");
        for (int p = 2; p < labels.length + 2; p++) {
            tab(live).findViewById(R.id.btn_next).performClick();
            ((EditText) page(live, p).findViewById(R.id.etTask1)).setText("Entry for " + labels[p - 2]);
        }
        // One footer button a page (home, scenario, categories, the built-in case's sample, end);
        // on the last category page Next waits for the review
        ViewGroup footer = tab(live).findViewById(R.id.btnLay);
        assertEquals(labels.length + (company ? 3 : 4), footer.getChildCount() / 2);
        assertFalse(tab(live).findViewById(R.id.btn_next).isClickable());
        tab(live).findViewById(R.id.btn_review).performClick();
        T review = review(live, reviewType);
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(review.findViewById(SECTIONS[i]), R.id.tvPestelLabelDesc));
            assertEquals("Entry for " + labels[i], text(items(review, i).getChildAt(0), View.NO_ID));
        }
        // Edit the second category from the review, and go on to the next page
        review.findViewById(SECTIONS[1]).findViewById(R.id.ivEdit).performClick();
        ((EditText) page(live, 3).findViewById(R.id.etTask2)).setText("Added later");
        tab(live).findViewById(R.id.btn_next).performClick();
        page(live, 4);
        mOpened.remove(0).pause().stop().destroy();
        // Reopened, the tool comes back on that page with all entries
        ActivityToolHome again = openTool(row);
        page(again, 4);
        tab(again).findViewById(R.id.btn_review).performClick();
        T reviewAgain = review(again, reviewType);
        assertEquals("Added later", text(items(reviewAgain, 1).getChildAt(1), View.NO_ID));
        for (int i = 0; i < labels.length; i++)
            assertEquals("Entry for " + labels[i], text(items(reviewAgain, i).getChildAt(0), View.NO_ID));
        if (company)
            assertEquals(companyTitle, text(reviewAgain.findViewById(R.id.txt_topContent), View.NO_ID));
    }

    @Test
    public void discountStrategy() throws Exception {
        fillReviewEditReopen(11, "DISCOUNT STRATEGY FOR YOUR COMPANY", ActivityDiscountStrategyReview.class,
                "SPECIAL EVENT PRICING", "SEASONAL PRICING", "SPECIAL CUSTOMER PRICING", "CASH REBATES",
                "LOW-INTEREST FINANCING", "PSYCHOLOGICAL DISCOUNTING");
    }

    @Test
    public void customerReachMetrics() throws Exception {
        fillReviewEditReopen(12, null, ActivityCRMReview.class, "REACH", "FREQUENCY", "NUMBER OF PRODUCT OUTLETS",
                "SOCIAL MEDIA COVERAGE", "MEDIA COVERAGE");
    }

    @Test
    public void brandPerceptionMetrics() throws Exception {
        fillReviewEditReopen(13, "BRAND PERCEPTION METRICS FOR YOUR COMPANY", ActivityBPMReview.class,
                "BRAND RECALL", "BRAND LOYALTY", "SHARE OF MIND", "SHARE OF HEART", "NET PROMOTER SCORE");
    }

    @Test
    public void productAvailabilityMetrics() throws Exception {
        fillReviewEditReopen(14, null, ActivityPAMReview.class, "AVERAGE INVENTORY LEVEL", "NUMBER OF STOCK-OUTS",
                "FILL RATE OR DEMAND SATISFACTION RATE", "RESOURCE UTILIZATION RATE", "MAXIMUM CAPACITY", "DOWNTIME");
    }

    @Test
    public void salesAndProfitabilityMetrics() throws Exception {
        fillReviewEditReopen(15, "SALES AND PROFITABILITY METRICS FOR YOUR COMPANY", ActivitySPMReview.class,
                "SALES GROWTH", "MARKET SHARE", "PROFITABILITY", "CUSTOMER ACQUISITION COST", "CUSTOMER LIFETIME VALUE");
    }

    @Test
    public void nextTappedWhileTheHomePageStillShowsGoesOn() throws Exception {
        ActivityToolHome live = openTool(13);
        // As on the first tool opened: no page has set the save hook yet
        BPMToolsTab.tabToFragment(null);
        page(live, 0).findViewById(R.id.btn_dravonia).performClick();
        // Next, tapped before the scenario page has replaced the home page
        tab(live).findViewById(R.id.btn_next).performClick();
        page(live, 2);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
    }

    /** The help page showing a text. */
    private static View pageWith(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (shows(pager.getChildAt(i), text))
                return pager.getChildAt(i);
        throw new AssertionError("no help page shows " + text);
    }

    @Test
    public void knowMoreOpensEachToolsHelpPages() throws Exception {
        int[][] tools = {{11, R.string.discount_dialog_title, R.string.discount_help_defn, R.string.discount_help_example},
                {12, R.string.crm_dialog_title, R.string.crm_help_defn, R.string.crm_help_example},
                {13, R.string.bpm_dialog_title, R.string.bpm_help_defn, R.string.bpm_help_example},
                {14, R.string.pam_dialog_title, R.string.pam_help_defn, R.string.pam_help_example},
                {15, R.string.spm_dialog_title, R.string.spm_help_defn, R.string.spm_help_example}};
        for (int[] tool : tools) {
            ActivityToolHome live = openTool(tool[0]);
            page(live, 0).findViewById(R.id.ivKnowMore).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.vpDialog);
            assertEquals(3, pager.getAdapter().getCount());
            // The menu page links to the definition and the example; each page's back arrow returns to it
            pageWith(pager, live.getString(tool[1])).findViewById(R.id.tvDefn).performClick();
            assertEquals(1, pager.getCurrentItem());
            pageWith(pager, live.getString(tool[2])).findViewById(R.id.ivBack).performClick();
            assertEquals(0, pager.getCurrentItem());
            pageWith(pager, live.getString(tool[1])).findViewById(R.id.tvPolitical).performClick();
            assertEquals(2, pager.getCurrentItem());
            pageWith(pager, live.getString(tool[3])).findViewById(R.id.ivBack).performClick();
            assertEquals(0, pager.getCurrentItem());
            mOpened.remove(0).pause().stop().destroy();
        }
    }
}
