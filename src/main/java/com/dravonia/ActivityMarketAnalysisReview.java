/*
 * Shows a read-only review of six market analysis sections, each filled from a string list passed
 * in the launching Intent. onCreate reads the six lists, the "FromScreen" text and the
 * "IsDravoNia" flag, then hands off to bindViewsAndInitialize. That method binds six copies of one
 * included section layout, filters a five-entry window of each list into a display list, and
 * renders either bullet rows or an add button per section. Edit icons and add buttons report a
 * section number through the static swotItemClick callback and close the screen, while "view all"
 * links open a dialog built from the same display list.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMarketAnalysisReview extends AppCompatActivity {

    private TextView title_previousPage;
    private TextView title_middlePage;
    private LinearLayout llActionBarIcons;
    TextView txt_topContent1;
    /**
     * Static, so it is shared by every instance of this activity. onCreate copies it from
     * MarketAnalysisToolsTab.swotItemClick, and every edit and add handler calls it before
     * finishing, so it must be non-null by the time a click arrives or the handler throws
     * NullPointerException.
     */
    public static MarketAnalysisToolsTab.SwotItemClick swotItemClick;
    private Button btnTodayBreadWinnersAdd;
    private Button btnTomorrowBreadWinnersAdd;
    private Button btnYesterdayBreadWinnersAdd;
    private Button btnDevelopmentsAdd;
    private Button btnSleepersAdd;
    private Button btnInvestmentsAdd;
    /**
     * Comes from the "IsDravoNia" extra, defaulting to false when absent. It decides three things:
     * which window of entries is read (0-4 or 5-9), whether the top text is replaced, and whether
     * dialog headers get the " For your company" suffix.
     */
    Boolean mIsDravoNia;
    ScrollView svPestel;
    View incTodayBreadWinners;
    View incTomorrowBreadWinners;
    View incYesterdayBreadWinners;
    View incDevelopments;
    View incSleepers;
    View incInvestments;
    TextView tvTodayBreadWinnersLabelDesc;
    TextView tvTodayBreadWinnersViewAll;
    RelativeLayout rlLabelTodayBreadWinners;
    RelativeLayout rlEnteredDisplayBackgroundTodayBreadWinners;
    LinearLayout llTodayBreadWinnersEnteredItems;
    LinearLayout llTodayBreadWinnersDisplay;
    TextView tvTomorrowBreadWinnersLabelDesc;
    TextView tvTomorrowBreadWinnersViewAll;
    RelativeLayout rlLabelTomorrowBreadWinners;
    RelativeLayout rlEnteredDisplayBackgroundTomorrowBreadWinners;
    LinearLayout llTomorrowBreadWinnersEnteredItems;
    LinearLayout llTomorrowBreadWinnersDisplay;
    TextView tvYesterdayBreadWinnersLabelDesc;
    TextView tvYesterdayBreadWinnersViewAll;
    RelativeLayout rlLabelYesterdayBreadWinners;
    RelativeLayout rlEnteredDisplayBackgroundYesterdayBreadWinners;
    LinearLayout llYesterdayBreadWinnersEnteredItems;
    LinearLayout llYesterdayBreadWinnersDisplay;
    TextView tvInvestmentsLabelDesc;
    TextView tvInvestmentsViewAll;
    RelativeLayout rlLabelInvestments;
    RelativeLayout rlEnteredDisplayBackgroundInvestments;
    LinearLayout llInvestmentsEnteredItems;
    LinearLayout llInvestmentsDisplay;
    TextView tvSleepersLabelDesc;
    TextView tvSleepersViewAll;
    RelativeLayout rlLabelSleepers;
    RelativeLayout rlEnteredDisplayBackgroundSleepers;
    LinearLayout llSleepersEnteredItems;
    LinearLayout llSleepersDisplay;
    TextView tvDevelopmentsLabelDesc;
    TextView tvDevelopmentsViewAll;
    RelativeLayout rlLabelDevelopments;
    RelativeLayout rlEnteredDisplayBackgroundDevelopments;
    LinearLayout llDevelopmentsEnteredItems;
    LinearLayout llDevelopmentsDisplay;
    ImageView ivEditTodayBreadWinners;
    ImageView ivEditTomorrowBreadWinners;
    ImageView ivEditYesterdayBreadWinners;
    ImageView ivEditDevelopments;
    ImageView ivEditSleepers;
    ImageView ivEditInvestments;
    ImageView ivKnowMore;
    /**
     * Raw lists as received from the Intent, with blank slots still present. They are read only
     * once, while the display lists are built.
     */
    ArrayList<String> todayBreadWinnersList;
    ArrayList<String> tomorrowBreadWinnersList;
    ArrayList<String> yesterdayBreadWinnersList;
    ArrayList<String> developmentsList;
    ArrayList<String> sleepersList;
    ArrayList<String> investmentsList;
    /**
     * Non-blank entries from the chosen window of each raw list, in their original order. They
     * hold at most five items, and both the section rows and the view-all dialog are built from
     * them.
     */
    List<String> todayBreadWinnersDisplayList;
    List<String> tomorrowBreadWinnersDisplayList;
    List<String> yesterdayBreadWinnersDisplayList;
    List<String> developmentsDisplayList;
    List<String> sleepersDisplayList;
    List<String> investmentsDisplayList;
    ArrayList<String> sampleTodayBreadWinnersList;
    ArrayList<String> sampleTomorrowBreadWinnersList;
    ArrayList<String> sampleYesterdayBreadWinnersList;
    ArrayList<String> sampleDevelopmentsList;
    ArrayList<String> sampleSleepersList;
    ArrayList<String> sampleInvestmentsList;
    int count;
    /**
     * Selects which section label gets a focus request at start-up. showViewAllDialog has a
     * parameter of the same name that hides this field inside that method.
     */
    String fromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_market_analysis_review);

        // The callback is captured here, at creation time, so replacing
        // MarketAnalysisToolsTab.swotItemClick later does not reach this copy until the next
        // onCreate.
        swotItemClick = MarketAnalysisToolsTab.swotItemClick;
        // getStringArrayListExtra returns null for a missing key, and bindViewsAndInitialize then
        // fails on get(i), so the launcher must supply all six lists.
        todayBreadWinnersList = getIntent().getStringArrayListExtra("todayBreadWinnersList");
        tomorrowBreadWinnersList = getIntent().getStringArrayListExtra("tomorrowBreadWinnersList");
        yesterdayBreadWinnersList = getIntent().getStringArrayListExtra("yesterdayBreadWinnersList");
        developmentsList = getIntent().getStringArrayListExtra("developmentsList");
        sleepersList = getIntent().getStringArrayListExtra("sleepersList");
        investmentsList = getIntent().getStringArrayListExtra("investmentsList");

        // A switch on a null String throws NullPointerException, so "FromScreen" must be present.
        // A value that matches no case simply skips the focus request.
        fromScreen = getIntent().getStringExtra("FromScreen");

        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);
        svPestel = (ScrollView) findViewById(R.id.svPestel);
        // Must run before the switch below, because the label TextViews that receive requestFocus
        // are only assigned inside this call.
        bindViewsAndInitialize();
        // Each case matches a section key and asks that section's label to take focus, pointing
        // the review at the section the user came from. The same six keys are used by
        // showViewAllDialog.
        switch (fromScreen) {
            case "TodayBreadWinners":
                tvTodayBreadWinnersLabelDesc.requestFocus();
                break;
            case "TomorrowBreadWinners":
                tvTomorrowBreadWinnersLabelDesc.requestFocus();
                break;
            case "YesterdayBreadWinners":
                tvYesterdayBreadWinnersLabelDesc.requestFocus();
                break;
            case "Developments":
                tvDevelopmentsLabelDesc.requestFocus();
                break;
            case "Sleepers":
                tvSleepersLabelDesc.requestFocus();
                break;
            case "Investments":
                tvInvestmentsLabelDesc.requestFocus();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The same exit animation pair is applied here as on the close icon and the edit and add
        // handlers. overridePendingTransition comes after finish so that it affects this
        // activity's closing transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Binds views, styles and labels the six sections, builds the display lists, renders the rows,
     * and wires every click handler. The listeners read fields only when clicked, so assigning the
     * display lists further down in this method is still in time for them.
     */
    private void bindViewsAndInitialize() {
        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout)findViewById(R.id.llActionBarIcons);
        txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);
        // The six inc containers include the same section layout, so their children share IDs. The
        // lookups below are scoped to each container; that scoping is what keeps, for example, one
        // section's ivEdit apart from another's.
        incTodayBreadWinners = (View) findViewById(R.id.incTodayBreadWinners);
        incTomorrowBreadWinners = (View) findViewById(R.id.incTomorrowBreadWinners);
        incYesterdayBreadWinners = (View) findViewById(R.id.incYesterdayBreadWinners);
        incDevelopments = (View) findViewById(R.id.incDevelopments);
        incSleepers = (View) findViewById(R.id.incSleepers);
        incInvestments = (View) findViewById(R.id.incInvestments);
        ivKnowMore = (ImageView) findViewById(R.id.ivKnowMore);

        llTodayBreadWinnersEnteredItems = (LinearLayout) incTodayBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llTodayBreadWinnersDisplay = (LinearLayout) incTodayBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelTodayBreadWinners = (RelativeLayout) incTodayBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTodayBreadWinners = (RelativeLayout) incTodayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
        tvTodayBreadWinnersLabelDesc = (TextView) incTodayBreadWinners.findViewById(R.id.tvPestelLabelDesc);
        llTomorrowBreadWinnersEnteredItems = (LinearLayout) incTomorrowBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llTomorrowBreadWinnersDisplay = (LinearLayout) incTomorrowBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelTomorrowBreadWinners = (RelativeLayout) incTomorrowBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTomorrowBreadWinners = (RelativeLayout) incTomorrowBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
        tvTomorrowBreadWinnersLabelDesc = (TextView) incTomorrowBreadWinners.findViewById(R.id.tvPestelLabelDesc);
        llYesterdayBreadWinnersEnteredItems = (LinearLayout) incYesterdayBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llYesterdayBreadWinnersDisplay = (LinearLayout) incYesterdayBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelYesterdayBreadWinners = (RelativeLayout) incYesterdayBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundYesterdayBreadWinners = (RelativeLayout) incYesterdayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
        tvYesterdayBreadWinnersLabelDesc = (TextView) incYesterdayBreadWinners.findViewById(R.id.tvPestelLabelDesc);
        llDevelopmentsEnteredItems = (LinearLayout) incDevelopments.findViewById(R.id.llEnteredPestelItems);
        llDevelopmentsDisplay = (LinearLayout) incDevelopments.findViewById(R.id.llPestelDisplay);
        rlLabelDevelopments = (RelativeLayout) incDevelopments.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundDevelopments = (RelativeLayout) incDevelopments.findViewById(R.id.rlEnteredDisplayBackground);
        tvDevelopmentsLabelDesc = (TextView) incDevelopments.findViewById(R.id.tvPestelLabelDesc);
        llSleepersEnteredItems = (LinearLayout) incSleepers.findViewById(R.id.llEnteredPestelItems);
        llSleepersDisplay = (LinearLayout) incSleepers.findViewById(R.id.llPestelDisplay);
        rlLabelSleepers = (RelativeLayout) incSleepers.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSleepers = (RelativeLayout) incSleepers.findViewById(R.id.rlEnteredDisplayBackground);
        tvSleepersLabelDesc = (TextView) incSleepers.findViewById(R.id.tvPestelLabelDesc);
        llInvestmentsEnteredItems = (LinearLayout) incInvestments.findViewById(R.id.llEnteredPestelItems);
        llInvestmentsDisplay = (LinearLayout) incInvestments.findViewById(R.id.llPestelDisplay);
        rlLabelInvestments = (RelativeLayout) incInvestments.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundInvestments = (RelativeLayout) incInvestments.findViewById(R.id.rlEnteredDisplayBackground);
        tvInvestmentsLabelDesc = (TextView) incInvestments.findViewById(R.id.tvPestelLabelDesc);

        ivEditTodayBreadWinners = (ImageView) incTodayBreadWinners.findViewById(R.id.ivEdit);
        ivEditTomorrowBreadWinners = (ImageView) incTomorrowBreadWinners.findViewById(R.id.ivEdit);
        ivEditYesterdayBreadWinners = (ImageView) incYesterdayBreadWinners.findViewById(R.id.ivEdit);
        ivEditDevelopments = (ImageView) incDevelopments.findViewById(R.id.ivEdit);
        ivEditSleepers = (ImageView) incSleepers.findViewById(R.id.ivEdit);
        ivEditInvestments = (ImageView) incInvestments.findViewById(R.id.ivEdit);

        tvTodayBreadWinnersViewAll = (TextView)incTodayBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvTomorrowBreadWinnersViewAll = (TextView)incTomorrowBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvYesterdayBreadWinnersViewAll = (TextView)incYesterdayBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvDevelopmentsViewAll = (TextView)incDevelopments.findViewById(R.id.tvPestelViewAll);
        tvSleepersViewAll = (TextView)incSleepers.findViewById(R.id.tvPestelViewAll);
        tvInvestmentsViewAll = (TextView)incInvestments.findViewById(R.id.tvPestelViewAll);

        btnTodayBreadWinnersAdd = (Button) incTodayBreadWinners.findViewById(R.id.btnPestelAddMore);
        btnTomorrowBreadWinnersAdd = (Button) incTomorrowBreadWinners.findViewById(R.id.btnPestelAddMore);
        btnYesterdayBreadWinnersAdd = (Button) incYesterdayBreadWinners.findViewById(R.id.btnPestelAddMore);
        btnDevelopmentsAdd = (Button) incDevelopments.findViewById(R.id.btnPestelAddMore);
        btnSleepersAdd = (Button) incSleepers.findViewById(R.id.btnPestelAddMore);
        btnInvestmentsAdd = (Button) incInvestments.findViewById(R.id.btnPestelAddMore);

        // Each view-all link passes its section's display list field together with a key.
        // showViewAllDialog maps that key to the header text.
        tvTodayBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(todayBreadWinnersDisplayList, "TodayBreadWinners");
            }
        });

        tvTomorrowBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(tomorrowBreadWinnersDisplayList, "TomorrowBreadWinners");
            }
        });

        tvYesterdayBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(yesterdayBreadWinnersDisplayList, "YesterdayBreadWinners");
            }
        });

        tvDevelopmentsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(developmentsDisplayList, "Developments");
            }
        });

        tvSleepersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(sleepersDisplayList, "Sleepers");
            }
        });

        tvInvestmentsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(investmentsDisplayList, "Investments");
            }
        });

        // The previous-page title is turned into a close control. Its text is cleared and a close
        // icon is placed on the left.
        title_previousPage.setText("");
        Drawable cancelIcon = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        // setCompoundDrawables draws the drawable using the bounds it already has, so without this
        // 60x60 box the icon would have no size set.
        cancelIcon.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(cancelIcon, null, null, null);
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");

        // Hides the action bar icons, leaving only the close control and the middle title.
        llActionBarIcons.setVisibility(View.GONE);

        // In DravoNia mode the layout's own top text is kept.
        if (!mIsDravoNia)
            txt_topContent1.setText("MARKET ANALYSIS FOR YOUR COMPANY");

        // Each section gets its own label and content colours plus a title. These titles must stay
        // in step with the header strings in showViewAllDialog, which repeats them for the same
        // keys.
        rlLabelTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvTodayBreadWinnersLabelDesc.setText("MARKET SIZE");

        rlLabelTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvTomorrowBreadWinnersLabelDesc.setText("MARKET TRENDS");

        rlLabelYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvYesterdayBreadWinnersLabelDesc.setText("MARKET GROWTH RATE AND PROFITABILITY");

        rlLabelDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvDevelopmentsLabelDesc.setText("INDUSTRY COST STRUCTURE");

        rlLabelSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvSleepersLabelDesc.setText("DISTRIBUTION CHANNELS");

        rlLabelInvestments.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundInvestments.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvInvestmentsLabelDesc.setText("KEY SUCCESS FACTORS");
        // New, empty display lists are created on every call. This keeps the filter loops below
        // from appending to leftovers of an earlier run.
        todayBreadWinnersDisplayList = new ArrayList<>();
        tomorrowBreadWinnersDisplayList = new ArrayList<>();
        yesterdayBreadWinnersDisplayList = new ArrayList<>();
        developmentsDisplayList = new ArrayList<>();
        sleepersDisplayList = new ArrayList<>();
        investmentsDisplayList = new ArrayList<>();

        // DravoNia reads entries 0-4, otherwise entries 5-9
        int startIndex = 5;
        int endIndex = 10;

        if(mIsDravoNia) {
            startIndex = 0;
            endIndex = 5;
        }

        for (int i = startIndex; i < endIndex; i++) {
            // Every list passed in must hold at least endIndex entries (10 when IsDravoNia is false,
            // 5 when true), or get(i) throws IndexOutOfBoundsException. A missing extra leaves the
            // list null and the call throws. Empty strings are blank slots and are dropped,
            // keeping order. For example, entries 5 to 9 of "A", "", "B", "", "" give a display
            // list of ["A", "B"].
            if (!"".equals(todayBreadWinnersList.get(i)))
                todayBreadWinnersDisplayList.add(todayBreadWinnersList.get(i));
        }

        // Same filter as the loop above, applied to the next list. A null entry is not equal to
        // "", so it passes the filter and is kept.
        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(tomorrowBreadWinnersList.get(i)))
                tomorrowBreadWinnersDisplayList.add(tomorrowBreadWinnersList.get(i));
        }

        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(yesterdayBreadWinnersList.get(i)))
                yesterdayBreadWinnersDisplayList.add(yesterdayBreadWinnersList.get(i));
        }

        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(developmentsList.get(i)))
                developmentsDisplayList.add(developmentsList.get(i));
        }

        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(sleepersList.get(i)))
                sleepersDisplayList.add(sleepersList.get(i));
        }

        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(investmentsList.get(i)))
                investmentsDisplayList.add(investmentsList.get(i));
        }

        // count is reset before each section, but no code here reads it.
        count = 0;
        // A non-empty display list yields one TextView per entry, in order, using the bullet text
        // from Utils.makeBulletText, a colour resource and a text size of 14. An empty list hides
        // the section's display area and makes its add button visible instead. For example, a
        // window of five blank strings shows only the button.
        if (todayBreadWinnersDisplayList.size() > 0) {
            for (String s : todayBreadWinnersDisplayList) {
                TextView tvItem = new TextView(this);
                tvItem.setText(Utils.makeBulletText(s));
                tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
                tvItem.setTextSize(14);
                llTodayBreadWinnersEnteredItems.addView(tvItem);
            }
        } else {
            llTodayBreadWinnersDisplay.setVisibility(View.GONE);
            btnTodayBreadWinnersAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering rule for the market trends section: rows when entries exist, otherwise
        // the add button.
        if (tomorrowBreadWinnersDisplayList.size() > 0) {
            for (String s : tomorrowBreadWinnersDisplayList) {
                TextView tvItem = new TextView(this);
                tvItem.setText(Utils.makeBulletText(s));
                tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
                tvItem.setTextSize(14);
                llTomorrowBreadWinnersEnteredItems.addView(tvItem);
            }
        } else {
            llTomorrowBreadWinnersDisplay.setVisibility(View.GONE);
            btnTomorrowBreadWinnersAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering rule for the growth rate and profitability section.
        if (yesterdayBreadWinnersDisplayList.size() > 0) {
            for (String s : yesterdayBreadWinnersDisplayList) {
                TextView tvItem = new TextView(this);
                tvItem.setText(Utils.makeBulletText(s));
                tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
                tvItem.setTextSize(14);
                llYesterdayBreadWinnersEnteredItems.addView(tvItem);
            }
        } else {
            llYesterdayBreadWinnersDisplay.setVisibility(View.GONE);
            btnYesterdayBreadWinnersAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering rule for the industry cost structure section.
        if (developmentsDisplayList.size() > 0) {
            for (String s : developmentsDisplayList) {
                TextView tvItem = new TextView(this);
                tvItem.setText(Utils.makeBulletText(s));
                tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
                tvItem.setTextSize(14);
                llDevelopmentsEnteredItems.addView(tvItem);
            }
        } else {
            llDevelopmentsDisplay.setVisibility(View.GONE);
            btnDevelopmentsAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering rule for the distribution channels section.
        if (sleepersDisplayList.size() > 0) {
            for (String s : sleepersDisplayList) {
                TextView tvItem = new TextView(this);
                tvItem.setText(Utils.makeBulletText(s));
                tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
                tvItem.setTextSize(14);
                llSleepersEnteredItems.addView(tvItem);
            }
        } else {
            llSleepersDisplay.setVisibility(View.GONE);
            btnSleepersAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering rule for the key success factors section, the last of the six.
        if (investmentsDisplayList.size() > 0) {
            for (String s : investmentsDisplayList) {
                TextView tvItem = new TextView(this);
                tvItem.setText(Utils.makeBulletText(s));
                tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
                tvItem.setTextSize(14);
                llInvestmentsEnteredItems.addView(tvItem);
            }
        } else {
            llInvestmentsDisplay.setVisibility(View.GONE);
            btnInvestmentsAdd.setVisibility(View.VISIBLE);
        }

        // The edit icons send the numbers 2 to 7, one per section in display order from market
        // size to key success factors. The callback is called before finish, so it runs while this
        // activity is still alive. Changing a number changes which item the callback receives.
        ivEditTodayBreadWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Sends 3, the number shared with the market trends add button.
        ivEditTomorrowBreadWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Sends 4, the number shared with the growth rate add button.
        ivEditYesterdayBreadWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Sends 5, the number shared with the cost structure add button.
        ivEditDevelopments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Sends 6, the number shared with the distribution channels add button.
        ivEditSleepers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Sends 7, the number shared with the key success factors add button.
        ivEditInvestments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // The add buttons send the same numbers as the edit icons of their sections. An empty
        // section and a filled one therefore lead to the same callback item.
        btnTodayBreadWinnersAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Same as the market trends edit icon: sends 3, then closes with the slide-down animation.
        btnTomorrowBreadWinnersAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Same as the growth rate edit icon: sends 4, then closes.
        btnYesterdayBreadWinnersAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Same as the cost structure edit icon: sends 5, then closes.
        btnDevelopmentsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Same as the distribution channels edit icon: sends 6, then closes.
        btnSleepersAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Same as the key success factors edit icon: sends 7, then closes.
        btnInvestmentsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
    }

    /**
     * Builds a new dialog from view_all_dialog_layout on every call. It sets the header from the
     * section key and adds one bullet row per entry of listDisplay. An empty list gives a dialog
     * with only the header and the close button.
     */
    private void showViewAllDialog (List<String> listDisplay, String fromScreen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogContent = this.getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = (Button) dialogContent.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) dialogContent.findViewById(R.id.llUserEnteredItems);
        TextView tvHeader = (TextView) dialogContent.findViewById(R.id.tvDialogHeader);

        builder.setView(dialogContent);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own background and shape
        // show, instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The window is stretched to full width with height fitted to the content. This is applied
        // after show(), on the window that is now displayed.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Starts empty, so a key that matches no case leaves the header as just the suffix, or
        // blank in DravoNia mode.
        String strHeader = "";
        // Switches on the parameter, not the field of the same name. The strings mirror the
        // section titles set in bindViewsAndInitialize.
        switch (fromScreen) {
            case "TodayBreadWinners":
                strHeader = "MARKET SIZE";
                break;
            case "TomorrowBreadWinners":
                strHeader = "MARKET TRENDS";
                break;
            case "YesterdayBreadWinners":
                strHeader = "MARKET GROWTH RATE AND PROFITABILITY";
                break;
            case "Developments":
                strHeader = "INDUSTRY COST STRUCTURE";
                break;
            case "Sleepers":
                strHeader = "DISTRIBUTION CHANNELS";
                break;
            case "Investments":
                strHeader = "KEY SUCCESS FACTORS";
                break;
        }

        // Outside DravoNia mode the header gets " For your company" appended. For example, "MARKET
        // SIZE" becomes "MARKET SIZE For your company".
        if (!mIsDravoNia)
            tvHeader.setText(strHeader.concat(" For your company"));
        else
            tvHeader.setText(strHeader);

        // Rows are added in display-list order, styled the same way as the section rows on the
        // main screen.
        for (String s : listDisplay) {
            TextView tvItem = new TextView(this);
            tvItem.setText(Utils.makeBulletText(s));
            tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
            tvItem.setTextSize(14);
            llUserEnteredItems.addView(tvItem);
        }

        // alertDialog is final so this anonymous listener can capture it. Close only dismisses the
        // dialog and leaves the review screen open.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
