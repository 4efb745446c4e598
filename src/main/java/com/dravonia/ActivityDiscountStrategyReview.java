/*
 * Shows a read-only review of a discount strategy in six sections: special event, seasonal and
 * special customer pricing, cash rebates, low-interest financing and psychological discounting.
 * Each section is built from a string list passed in the launching Intent. onCreate reads the
 * extras and the IsDravoNia flag, then bindViewsAndInitialize reads five slots of each list, keeps
 * the non-empty ones as that section's display list, and either fills the section or swaps it for
 * an Add button. View All opens showViewAllDialog on the same display list. Edit and Add both
 * report a section number through the shared static swotItemClick callback, then close the screen
 * with a slide-down animation.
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

public class ActivityDiscountStrategyReview extends AppCompatActivity {

    ScrollView svPestel;
    private LinearLayout llActionBarIcons;
    private TextView title_middlePage, title_previousPage;
    /**
     * One root view per section. Each is an include of the same layout, so every child lookup
     * below goes through these roots to tell the six sections apart.
     */
    View incLowInterestFinancing, incPsychDiscounting, incSplCustomerPricing, incSeasonalPricing, incSplEventPricing, incCashRebates;
    LinearLayout llSplEventPricingEnteredItems, llSplEventPricingDisplay;
    LinearLayout llSeasonalPricingEnteredItems, llSeasonalPricingDisplay;
    LinearLayout llSplCustomerPricingEnteredItems, llSplCustomerPricingDisplay;
    LinearLayout llLowInterestFinancingEnteredItems, llLowInterestFinancingDisplay;
    LinearLayout llPsychDiscountingEnteredItems, llPsychDiscountingDisplay;
    LinearLayout llCashRebatesEnteredItems, llCashRebatesDisplay;
    RelativeLayout rlLabelSplEventPricing, rlEnteredDisplayBackgroundSplEventPricing;
    RelativeLayout rlLabelSeasonalPricing, rlEnteredDisplayBackgroundSeasonalPricing;
    RelativeLayout rlLabelSplCustomerPricing, rlEnteredDisplayBackgroundSplCustomerPricing;
    RelativeLayout rlLabelLowInterestFinancing, rlEnteredDisplayBackgroundLowInterestFinancing;
    RelativeLayout rlLabelPsychDiscounting, rlEnteredDisplayBackgroundPsychDiscounting;
    RelativeLayout rlLabelCashRebates, rlEnteredDisplayBackgroundCashRebates;
    TextView txt_topContent1;
    TextView tvSplEventPricingLabelDesc, tvSeasonalPricingLabelDesc, tvSplCustomerPricingLabelDesc, tvLowInterestFinancingLabelDesc, tvPsychDiscountingLabelDesc, tvCashRebatesLabelDesc;
    ImageView ivKnowMore, ivEditSplEventPricing, ivEditSeasonalPricing, ivEditSplCustomerPricing, ivEditLowInterestFinancing, ivEditPsychDiscounting, ivEditCashRebates;
    int count;
    /**
     * Section key from the FromScreen extra. It is matched against six names in onCreate to pick
     * which label asks for focus. showViewAllDialog has a parameter of the same name that shadows
     * this field.
     */
    String fromScreen;
    /**
     * Static callback copied from DiscountStrategyToolsTab in onCreate. Every Edit and Add handler
     * calls it with a section number from 2 to 7 before finishing, so it must be non-null by the
     * time of the click or the handler throws NullPointerException.
     */
    public static DiscountStrategyToolsTab.SwotItemClick swotItemClick;
    private TextView tvSplEventPricingViewAll, tvSeasonalPricingViewAll, tvSplCustomerPricingViewAll, tvLowInterestFinancingViewAll, tvPsychDiscountingViewAll, tvCashRebatesViewAll;
    private Button btnSplEventPricingAdd, btnSeasonalPricingAdd, btnSplCustomerPricingAdd, btnLowInterestFinancingAdd, btnPsychDiscountingAdd, btnCashRebatesAdd;

    /**
     * Filtered entries per section, built once in bindViewsAndInitialize. Each list holds at most
     * five entries, since only five slots are read, and it feeds both the inline section and its
     * View All dialog.
     */
    List<String> splEventPricingDisplayList;
    List<String> seasonalPricingDisplayList;
    List<String> splCustomerPricingDisplayList;
    List<String> lowInterestFinancingDisplayList;
    List<String> psychDiscountingDisplayList;
    List<String> cashRebatesDisplayList;

    /**
     * The raw lists from the intent, with DravoNia entries in the first five slots and company
     * entries in the next five.
     */
    ArrayList<String> splEventPricingList;
    ArrayList<String> seasonalPricingList;
    ArrayList<String> splCustomerPricingList;
    ArrayList<String> lowInterestFinancingList;
    ArrayList<String> psychDiscountingList;
    ArrayList<String> cashRebatesList;
    /**
     * Holds the IsDravoNia extra, or false when the extra is absent, since getBooleanExtra returns
     * a primitive with that default. It is therefore never null when it is unboxed in the if
     * statements. It picks slots 0 to 4 or 5 to 9, and decides whether headings carry the company
     * wording.
     */
    Boolean mIsDravoNia;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_strategy_review);
        // Copied before any handler is wired. If the tab has not set its field yet, this copies
        // null and the Edit and Add clicks will fail.
        swotItemClick = DiscountStrategyToolsTab.swotItemClick;

        // Each list must hold at least ten entries without DravoNia, or five with it, because
        // bindViewsAndInitialize reads by index up to endLoop - 1. A missing extra gives null, and
        // that first read then throws.
        splEventPricingList = getIntent().getStringArrayListExtra("splEventPricingList");
        seasonalPricingList = getIntent().getStringArrayListExtra("seasonalPricingList");
        splCustomerPricingList = getIntent().getStringArrayListExtra("splCustomerPricingList");
        lowInterestFinancingList = getIntent().getStringArrayListExtra("lowInterestFinancingList");
        psychDiscountingList = getIntent().getStringArrayListExtra("psychDiscountingList");
        cashRebatesList = getIntent().getStringArrayListExtra("cashRebatesList");

        fromScreen = getIntent().getStringExtra("FromScreen");
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia",false);

        svPestel = (ScrollView) findViewById(R.id.svPestel);

        // Must run before the switch below, because the label views the switch uses are only bound
        // here.
        bindViewsAndInitialize();

        // Switching on a String throws NullPointerException when the FromScreen extra is absent,
        // so callers must always pass it. A value matching none of the six cases requests no focus
        // and changes nothing else.
        switch (fromScreen){
            case "SplEventPricing"://same as TodayBreadWinners
                tvSplEventPricingLabelDesc.requestFocus();
                break;
            case "SeasonalPricing": //same as TomorrowBreadWinners
                tvSeasonalPricingLabelDesc.requestFocus();
                break;
            case "SplCustomerPricing": //same as YesterdayBreadWinners
                tvSplCustomerPricingLabelDesc.requestFocus();
                break;
            case "PsychDiscounting"://same as Investments
                tvPsychDiscountingLabelDesc.requestFocus();
                break;
            case "LowInterestFinancing"://same as Sleepers
                tvLowInterestFinancingLabelDesc.requestFocus();
                break;
            case "CashRebates"://same as Developments
                tvCashRebatesLabelDesc.requestFocus();
                break;
        }

    }

    /**
     * super.onBackPressed already finishes the activity. overridePendingTransition must follow
     * finish() to replace the default exit animation, and every close path in this class uses the
     * same pair of animations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Binds every section's views, sets labels and colours, fills the entries and wires the click
     * handlers. It reads mIsDravoNia and the raw lists, so onCreate must set those first.
     */
    private void bindViewsAndInitialize() {

        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);

        txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);

        // The include ids carry other section names; for example, incTodayBreadWinners holds
        // special event pricing. This mapping must stay in step with the colour pairs set below
        // and with the numbers passed to swotItemClick.
        incSplEventPricing = findViewById(R.id.incTodayBreadWinners);
        incSeasonalPricing = findViewById(R.id.incTomorrowBreadWinners);
        incSplCustomerPricing = findViewById(R.id.incYesterdayBreadWinners);
        incCashRebates = findViewById(R.id.incDevelopments);
        incLowInterestFinancing = findViewById(R.id.incSleepers);
        incPsychDiscounting = findViewById(R.id.incInvestments);
        ivKnowMore = (ImageView) findViewById(R.id.ivKnowMore);

        // Every include reuses the same child ids, so these lookups are made on the include root.
        // Activity.findViewById would return the first match in the whole hierarchy, which would
        // give all six sections the same views.
        llSplEventPricingEnteredItems = (LinearLayout) incSplEventPricing.findViewById(R.id.llEnteredPestelItems);
        llSplEventPricingDisplay = (LinearLayout) incSplEventPricing.findViewById(R.id.llPestelDisplay);
        rlLabelSplEventPricing = (RelativeLayout) incSplEventPricing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSplEventPricing = (RelativeLayout) incSplEventPricing.findViewById(R.id.rlEnteredDisplayBackground);
        tvSplEventPricingLabelDesc = (TextView) incSplEventPricing.findViewById(R.id.tvPestelLabelDesc);

        llSeasonalPricingEnteredItems = (LinearLayout) incSeasonalPricing.findViewById(R.id.llEnteredPestelItems);
        llSeasonalPricingDisplay = (LinearLayout) incSeasonalPricing.findViewById(R.id.llPestelDisplay);
        rlLabelSeasonalPricing = (RelativeLayout) incSeasonalPricing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSeasonalPricing = (RelativeLayout) incSeasonalPricing.findViewById(R.id.rlEnteredDisplayBackground);
        tvSeasonalPricingLabelDesc = (TextView) incSeasonalPricing.findViewById(R.id.tvPestelLabelDesc);

        llSplCustomerPricingEnteredItems = (LinearLayout) incSplCustomerPricing.findViewById(R.id.llEnteredPestelItems);
        llSplCustomerPricingDisplay = (LinearLayout) incSplCustomerPricing.findViewById(R.id.llPestelDisplay);
        rlLabelSplCustomerPricing = (RelativeLayout) incSplCustomerPricing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSplCustomerPricing = (RelativeLayout) incSplCustomerPricing.findViewById(R.id.rlEnteredDisplayBackground);
        tvSplCustomerPricingLabelDesc = (TextView) incSplCustomerPricing.findViewById(R.id.tvPestelLabelDesc);

        llCashRebatesEnteredItems = (LinearLayout) incCashRebates.findViewById(R.id.llEnteredPestelItems);
        llCashRebatesDisplay = (LinearLayout) incCashRebates.findViewById(R.id.llPestelDisplay);
        rlLabelCashRebates = (RelativeLayout) incCashRebates.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCashRebates = (RelativeLayout) incCashRebates.findViewById(R.id.rlEnteredDisplayBackground);
        tvCashRebatesLabelDesc = (TextView) incCashRebates.findViewById(R.id.tvPestelLabelDesc);

        llLowInterestFinancingEnteredItems = (LinearLayout) incLowInterestFinancing.findViewById(R.id.llEnteredPestelItems);
        llLowInterestFinancingDisplay = (LinearLayout) incLowInterestFinancing.findViewById(R.id.llPestelDisplay);
        rlLabelLowInterestFinancing = (RelativeLayout) incLowInterestFinancing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundLowInterestFinancing = (RelativeLayout) incLowInterestFinancing.findViewById(R.id.rlEnteredDisplayBackground);
        tvLowInterestFinancingLabelDesc = (TextView) incLowInterestFinancing.findViewById(R.id.tvPestelLabelDesc);

        llPsychDiscountingEnteredItems = (LinearLayout) incPsychDiscounting.findViewById(R.id.llEnteredPestelItems);
        llPsychDiscountingDisplay = (LinearLayout) incPsychDiscounting.findViewById(R.id.llPestelDisplay);
        rlLabelPsychDiscounting = (RelativeLayout) incPsychDiscounting.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPsychDiscounting = (RelativeLayout) incPsychDiscounting.findViewById(R.id.rlEnteredDisplayBackground);
        tvPsychDiscountingLabelDesc = (TextView) incPsychDiscounting.findViewById(R.id.tvPestelLabelDesc);

        // Edit icons, View All links and Add buttons are found the same scoped way, one per
        // section, in the include order above.
        ivEditSplEventPricing = (ImageView) incSplEventPricing.findViewById(R.id.ivEdit);
        ivEditSeasonalPricing = (ImageView) incSeasonalPricing.findViewById(R.id.ivEdit);
        ivEditSplCustomerPricing = (ImageView) incSplCustomerPricing.findViewById(R.id.ivEdit);
        ivEditCashRebates = (ImageView) incCashRebates.findViewById(R.id.ivEdit);
        ivEditLowInterestFinancing = (ImageView) incLowInterestFinancing.findViewById(R.id.ivEdit);
        ivEditPsychDiscounting = (ImageView) incPsychDiscounting.findViewById(R.id.ivEdit);

        tvSplEventPricingViewAll = (TextView) incSplEventPricing.findViewById(R.id.tvPestelViewAll);
        tvSeasonalPricingViewAll = (TextView) incSeasonalPricing.findViewById(R.id.tvPestelViewAll);
        tvSplCustomerPricingViewAll = (TextView) incSplCustomerPricing.findViewById(R.id.tvPestelViewAll);
        tvCashRebatesViewAll = (TextView) incCashRebates.findViewById(R.id.tvPestelViewAll);
        tvLowInterestFinancingViewAll = (TextView) incLowInterestFinancing.findViewById(R.id.tvPestelViewAll);
        tvPsychDiscountingViewAll = (TextView) incPsychDiscounting.findViewById(R.id.tvPestelViewAll);

        btnSplEventPricingAdd = (Button) incSplEventPricing.findViewById(R.id.btnPestelAddMore);
        btnSeasonalPricingAdd = (Button) incSeasonalPricing.findViewById(R.id.btnPestelAddMore);
        btnSplCustomerPricingAdd = (Button) incSplCustomerPricing.findViewById(R.id.btnPestelAddMore);
        btnCashRebatesAdd = (Button) incCashRebates.findViewById(R.id.btnPestelAddMore);
        btnLowInterestFinancingAdd = (Button) incLowInterestFinancing.findViewById(R.id.btnPestelAddMore);
        btnPsychDiscountingAdd = (Button) incPsychDiscounting.findViewById(R.id.btnPestelAddMore);

        // Listeners read the display-list fields when clicked, not now. They therefore see the
        // lists built further down, even though those fields are still null at this point.
        tvSplEventPricingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(splEventPricingDisplayList, "SplEventPricing");
            }
        });

        tvSeasonalPricingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(seasonalPricingDisplayList, "SeasonalPricing");
            }
        });
        tvSplCustomerPricingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(splCustomerPricingDisplayList, "SplCustomerPricing");
            }
        });
        tvCashRebatesViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(cashRebatesDisplayList, "CashRebates");
            }
        });
        tvLowInterestFinancingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(lowInterestFinancingDisplayList, "LowInterestFinancing");
            }
        });
        tvPsychDiscountingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(psychDiscountingDisplayList, "PsychDiscounting");
            }
        });

        title_previousPage.setText("");
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // close icon would have empty bounds and not appear. The 60 by 60 size is in raw pixels,
        // so it does not scale with screen density.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        drawable.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(drawable, null, null, null);
        // The close icon leaves the screen exactly as the back key does, with the same slide-down
        // exit.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        llActionBarIcons.setVisibility(View.GONE);

        // When mIsDravoNia is true, the heading keeps the layout's own text.
        if (!mIsDravoNia)
            txt_topContent1.setText("DISCOUNT STRATEGY FOR YOUR COMPANY");

        // Each section's label background and entry-area background come from the colour pair
        // named after its include id. A section's colours therefore follow the include mapping
        // above, not its own name.
        rlLabelSplEventPricing.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundSplEventPricing.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvSplEventPricingLabelDesc.setText("SPECIAL EVENT PRICING");

        rlLabelSeasonalPricing.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundSeasonalPricing.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvSeasonalPricingLabelDesc.setText("SEASONAL PRICING");

        rlLabelSplCustomerPricing.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundSplCustomerPricing.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvSplCustomerPricingLabelDesc.setText("SPECIAL CUSTOMER PRICING");

        rlLabelCashRebates.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundCashRebates.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvCashRebatesLabelDesc.setText("CASH REBATES");

        rlLabelLowInterestFinancing.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundLowInterestFinancing.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvLowInterestFinancingLabelDesc.setText("LOW-INTEREST FINANCING");

        rlLabelPsychDiscounting.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundPsychDiscounting.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvPsychDiscountingLabelDesc.setText("PSYCHOLOGICAL DISCOUNTING");

        // Fresh lists are created here, so only the chosen slot range below feeds them, and
        // nothing carries over from any earlier data.
        splEventPricingDisplayList = new ArrayList<>();
        seasonalPricingDisplayList = new ArrayList<>();
        splCustomerPricingDisplayList = new ArrayList<>();
        cashRebatesDisplayList = new ArrayList<>();
        lowInterestFinancingDisplayList = new ArrayList<>();
        psychDiscountingDisplayList = new ArrayList<>();

        // DravoNia entries are stored in the first five slots, the company entries in the next five
        int startLoop, endLoop;
        // endLoop is exclusive, so either branch reads exactly five slots: indexes 0 to 4 with
        // DravoNia, 5 to 9 without.
        if(mIsDravoNia){
            startLoop = 0;
            endLoop = 5;
        }else{
            startLoop = 5;
            endLoop = 10;
        }

        // Only non-empty entries of the chosen five slots are kept, in slot order. For example,
        // without DravoNia, slots 5 to 9 holding "a", "", "b", "", "c" give a display list of "a",
        // "b", "c". A null entry is not "" and is passed on to Utils.makeBulletText.
        for (int i = startLoop; i < endLoop; i++) {
            if (!"".equals(splEventPricingList.get(i)))
                splEventPricingDisplayList.add(splEventPricingList.get(i));
        }
        for (int i = startLoop; i < endLoop; i++) {
            if (!"".equals(seasonalPricingList.get(i)))
                seasonalPricingDisplayList.add(seasonalPricingList.get(i));
        }
        for (int i = startLoop; i < endLoop; i++) {
            if (!"".equals(splCustomerPricingList.get(i)))
                splCustomerPricingDisplayList.add(splCustomerPricingList.get(i));
        }
        for (int i = startLoop; i < endLoop; i++) {
            if (!"".equals(cashRebatesList.get(i)))
                cashRebatesDisplayList.add(cashRebatesList.get(i));
        }
        for (int i = startLoop; i < endLoop; i++) {
            if (!"".equals(lowInterestFinancingList.get(i)))
                lowInterestFinancingDisplayList.add(lowInterestFinancingList.get(i));
        }
        for (int i = startLoop; i < endLoop; i++) {
            if (!"".equals(psychDiscountingList.get(i)))
                psychDiscountingDisplayList.add(psychDiscountingList.get(i));
        }
        count = 0;
        // With entries, one bulleted TextView per entry is appended to the entered-items container
        // in display-list order; for example, "a" and "b" give two rows. With none, the whole
        // display block is hidden and the Add button is made visible instead, so an empty section
        // offers a way to add rather than a blank box.
        if (splEventPricingDisplayList.size() > 0) {
            for (String item : splEventPricingDisplayList) {
                TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
                tvNew.setText(Utils.makeBulletText(item));
                tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
                // setTextSize(float) takes scaled pixels (sp), so the 14 here follows the user's
                // font-size setting. The same size and colour are used for rows in the View All
                // dialog.
                tvNew.setTextSize(14);
                llSplEventPricingEnteredItems.addView(tvNew);
            }
        }else {
            llSplEventPricingDisplay.setVisibility(View.GONE);
            btnSplEventPricingAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Seasonal pricing follows the same rule: rows for its entries, or a hidden display block
        // plus a visible Add button when it has none.
        if (seasonalPricingDisplayList.size() > 0) {
            for (String item : seasonalPricingDisplayList) {
                TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
                tvNew.setText(Utils.makeBulletText(item));
                tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
                tvNew.setTextSize(14);
                llSeasonalPricingEnteredItems.addView(tvNew);
            }
        }else {
            llSeasonalPricingDisplay.setVisibility(View.GONE);
            btnSeasonalPricingAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Special customer pricing follows the same fill-or-Add rule.
        if (splCustomerPricingDisplayList.size() > 0) {
            for (String item : splCustomerPricingDisplayList) {
                TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
                tvNew.setText(Utils.makeBulletText(item));
                tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
                tvNew.setTextSize(14);
                llSplCustomerPricingEnteredItems.addView(tvNew);
            }
        }else {
            llSplCustomerPricingDisplay.setVisibility(View.GONE);
            btnSplCustomerPricingAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Cash rebates follows the same fill-or-Add rule.
        if (cashRebatesDisplayList.size() > 0) {
            for (String item : cashRebatesDisplayList) {
                TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
                tvNew.setText(Utils.makeBulletText(item));
                tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
                tvNew.setTextSize(14);
                llCashRebatesEnteredItems.addView(tvNew);
            }
        }else {
            llCashRebatesDisplay.setVisibility(View.GONE);
            btnCashRebatesAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Low-interest financing follows the same fill-or-Add rule.
        if (lowInterestFinancingDisplayList.size() > 0) {
            for (String item : lowInterestFinancingDisplayList) {
                TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
                tvNew.setText(Utils.makeBulletText(item));
                tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
                tvNew.setTextSize(14);
                llLowInterestFinancingEnteredItems.addView(tvNew);
            }
        }else {
            llLowInterestFinancingDisplay.setVisibility(View.GONE);
            btnLowInterestFinancingAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Psychological discounting follows the same fill-or-Add rule, which completes the six
        // sections.
        if (psychDiscountingDisplayList.size() > 0) {
            for (String item : psychDiscountingDisplayList) {
                TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
                tvNew.setText(Utils.makeBulletText(item));
                tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
                tvNew.setTextSize(14);
                llPsychDiscountingEnteredItems.addView(tvNew);
            }
        }else {
            llPsychDiscountingDisplay.setVisibility(View.GONE);
            btnPsychDiscountingAdd.setVisibility(View.VISIBLE);
        }

        // Each section's Edit icon and Add button report the same number: special event 2,
        // seasonal 3, special customer 4, cash rebates 5, low-interest financing 6, psychological
        // discounting 7. The callback runs before finish(), while this activity is still alive,
        // and the slide-down exit follows.
        ivEditSplEventPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Seasonal pricing reports 3, then closes the same way.
        ivEditSeasonalPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // Special customer pricing reports 4.
        ivEditSplCustomerPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // Cash rebates reports 5. The numbers follow section order, not the order of the include
        // lookups above.
        ivEditCashRebates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // Low-interest financing reports 6.
        ivEditLowInterestFinancing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // Psychological discounting reports 7.
        ivEditPsychDiscounting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Add buttons are made visible only for empty sections, and they send the same section
        // numbers as the Edit icons above. Changing a number in one place means changing it in
        // both.
        btnSplEventPricingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnSeasonalPricingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnSplCustomerPricingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnCashRebatesAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnLowInterestFinancingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnPsychDiscountingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

    }

    /**
     * Opens a full-width dialog that lists every entry of one section's display list under a
     * heading chosen by the section key. It inflates a new layout on each call, so opening it
     * again does not pile up rows from earlier opens.
     */
    private void showViewAllDialog(List<String> list, String fromScreen) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityDiscountStrategyReview.this);
        // The layout is inflated with a null parent because the dialog gives it its own window. As
        // a result, layout parameters on the layout's root element are not applied from any
        // parent.
        final View layoutView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);

        Button btnClose = (Button) layoutView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) layoutView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) layoutView.findViewById(R.id.tvDialogHeader);

        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The window size is set after show(), once the dialog's window exists. This stretches the
        // dialog to the full screen width while its height follows the content.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A fromScreen matching no case leaves the header empty. Without DravoNia, that yields just "
        // For your company" with its leading space.
        String header = "";
        switch (fromScreen){
            case "SplEventPricing"://same as TodayBreadWinners
                header = "SPECIAL EVENT PRICING";
                break;
            case "SeasonalPricing": //same as TomorrowBreadWinners
                header = "SEASONAL PRICING";
                break;
            case "SplCustomerPricing": //same as YesterdayBreadWinners
                header = "SPECIAL CUSTOMER PRICING";
                break;
            case "PsychDiscounting"://same as Investments
                header = "PSYCHOLOGICAL DISCOUNTING";
                break;
            case "LowInterestFinancing"://same as Sleepers
                header = "LOW-INTEREST FINANCING";
                break;
            case "CashRebates"://same as Developments
                header = "CASH REBATES";
                break;
        }
        // For example, the key "CashRebates" without DravoNia gives "CASH REBATES For your
        // company"; with DravoNia it gives just "CASH REBATES".
        if (!mIsDravoNia)
            tvDialogHeader.setText(header.concat(" For your company"));
        else
            tvDialogHeader.setText(header);

        // Rows are added after the dialog is shown and appear on its next layout pass. An empty
        // list leaves only the heading and the close button.
        for (String item : list) {
            TextView tvNew = new TextView(ActivityDiscountStrategyReview.this);
            tvNew.setText(Utils.makeBulletText(item));
            tvNew.setTextColor(getResources().getColor(R.color.black_webinar));
            tvNew.setTextSize(14);
            llUserEnteredItems.addView(tvNew);
        }

        // Close only dismisses the dialog; the review screen behind it stays open and unchanged.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
