/*
 * Activity that shows a read-only review of six product availability metrics and lets the user
 * jump back to edit any one of them. onCreate reads six string lists, a DravoNia flag and a
 * FromScreen key from the launching intent, then bindViewsAndInitialize takes a five-entry slice
 * of each list, drops empty strings and lists what is left as text rows in six included sections.
 * A section with no entries hides its display block and shows an add button instead. Edit icons
 * and add buttons pass a section number to the shared swotItemClick callback and close the screen.
 * View-all links open a dialog that lists the same filtered entries.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view lookup and all list filtering happen once, in onCreate. Later clicks only read the
 * fields filled there.
 */
public class ActivityPAMReview extends AppCompatActivity {
    ImageView  ivEditAvgInventoryLvl, ivEditStockOuts, ivEditFrds, ivEditRur, ivEditMaxCapacity, ivEditDowntime, ivKnowMore;
    RelativeLayout rlLabelAvgInventoryLvl, rlLabelStockOuts, rlLabelFrds, rlLabelRur, rlLabelMaxCapacity, rlLabelDowntime;
    /**
     * Background behind each section's entered rows, coloured per section in
     * bindViewsAndInitialize.
     */
    RelativeLayout rlEnteredDisplayBackgroundAvgInventoryLvl, rlEnteredDisplayBackgroundStockOuts, rlEnteredDisplayBackgroundFrds,
            rlEnteredDisplayBackgroundRur, rlEnteredDisplayBackgroundMaxCapacity, rlEnteredDisplayBackgroundDowntime;

    /**
     * Containers that receive one generated TextView per displayed entry. Nothing else in this
     * class adds to them.
     */
    LinearLayout llAvgInventoryLvlEnteredItems, llStockOutsEnteredItems, llFrdsEnteredItems, llRurEnteredItems,  llMaxCapacityEnteredItems, llDowntimeEnteredItems;
    TextView tvAvgInventoryLvlLabelDesc, tvStockOutsLabelDesc, tvFrdsLabelDesc, tvRurLabelDesc, tvMaxCapacityLabelDesc, tvDowntimeLabelDesc;
    /**
     * Root views of the six included section layouts. The child lookups below are scoped to these
     * so that each section gets its own copy of the shared child ids.
     */
    View incAvgInventoryLvl, incStockOuts, incFrds, incRur, incMaxCapacity, incDowntime;
    ScrollView svPestel;
    /**
     * View-all links. Their click handlers pass the matching display list and section key to
     * showViewAllDialog.
     */
    TextView tvAvgInventoryLvlViewAll, tvStockOutsViewAll, tvFrdsViewAll, tvRurViewAll, tvMaxCapacityViewAll, tvDowntimeViewAll;
    private Button btnAvgInventoryLvlAdd, btnStockOutsAdd, btnFrdsAdd, btnRurAdd, btnMaxCapacityAdd, btnDowntimeAdd;
    /**
     * Raw per-metric lists as received in the intent. They are only read by index and are never
     * modified here.
     */
    ArrayList<String> avgInventoryLvlList, stockOutsList, frdsList, rurList, maxCapacityList, downtimeList;
    /**
     * Filtered copies holding only the non-empty entries of the chosen slice. The sections and the
     * view-all dialogs both read these, so both always show the same entries.
     */
    List<String> avgInventoryLvlDisplayList, stockOutsDisplayList, frdsDisplayList, rurDisplayList, maxCapacityDisplayList, downtimeDisplayList;
    /**
     * Display blocks that are hidden when a section has nothing to show.
     */
    LinearLayout llAvgInventoryLvlDisplay, llStockOutsDisplay, llFrdsDisplay, llRurDisplay, llMaxCapacityDisplay, llDowntimeDisplay;

    int count;
    /**
     * Set from getBooleanExtra with a false default, so it is never null once onCreate has run. It
     * is unboxed in each if test.
     */
    Boolean mIsDravoNia;
    private TextView title_previousPage;
    private TextView title_middlePage;
    private LinearLayout llActionBarIcons;
    TextView txt_topContent1;
    /**
     * Section key that decides which label gets focus on entry. It uses the same six keys as the
     * switch in showViewAllDialog.
     */
    String fromScreen;

    /**
     * Static callback that the edit icons and add buttons use to report a section number. It is
     * copied from PAMToolsTab when this activity is created, so it must be non-null at that time
     * or those clicks will throw.
     */
    public static PAMToolsTab.SwotItemClick swotItemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or the lookups return
        // null.
        setContentView(R.layout.activity_pam_review);

        // This copies the reference once. If PAMToolsTab later points its field at another
        // callback, this screen does not see the change until it is created again.
        swotItemClick = PAMToolsTab.swotItemClick;

        // getStringArrayListExtra returns null when the key is absent. The loops in
        // bindViewsAndInitialize index these lists without checking for null.
        avgInventoryLvlList = getIntent().getStringArrayListExtra("avgInventoryLvlList");
        stockOutsList = getIntent().getStringArrayListExtra("stockOutsList");
        frdsList = getIntent().getStringArrayListExtra("frdsList");
        rurList = getIntent().getStringArrayListExtra("rurList");
        maxCapacityList = getIntent().getStringArrayListExtra("maxCapacityList");
        downtimeList = getIntent().getStringArrayListExtra("downtimeList");

        // A switch on a null String throws NullPointerException, so the launching intent must
        // carry FromScreen.
        fromScreen = getIntent().getStringExtra("FromScreen");

        Intent intent = getIntent();
        // If the extra is absent, the screen uses the non-DravoNia layout: entries 5..9 and the
        // company wording.
        mIsDravoNia = intent.getBooleanExtra("IsDravoNia", false);
        svPestel = findViewById(R.id.svPestel);

        // This must run before the switch below because it binds the label TextViews that the
        // switch focuses. Running the switch first would call requestFocus on null fields.
        bindViewsAndInitialize();

        // Focus is requested on the label of the section named by the key. A key that matches no
        // case focuses nothing.
        switch (fromScreen) {
            case "AvgInventoryLvl":
                tvAvgInventoryLvlLabelDesc.requestFocus();
                break;

            case "StockOuts":
                tvStockOutsLabelDesc.requestFocus();
                break;

            case "Frds":
                tvFrdsLabelDesc.requestFocus();
                break;

            case "Rur":
                tvRurLabelDesc.requestFocus();
                break;

            case "MaxCapacity":
                tvMaxCapacityLabelDesc.requestFocus();
                break;

            case "Downtime":
                tvDowntimeLabelDesc.requestFocus();
                break;
        }

    }

    @Override
    public void onBackPressed() {

        // The slide-down exit animation is applied right after the activity is finished. The close
        // button in the title bar uses the same sequence.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
    }

    /**
     * Binds all six sections, sets their colours and labels, and fills them with entries. All
     * intent data must already be read, because the lists and mIsDravoNia are used here.
     */
    private void bindViewsAndInitialize()
    {
        title_previousPage = findViewById(R.id.title_previousPage);
        title_middlePage = findViewById(R.id.title_middlePage);
        llActionBarIcons = findViewById(R.id.llActionBarIcons);
        txt_topContent1 = findViewById(R.id.txt_topContent);

        // The include ids on the right are bound to the metric fields on the left. This pairing
        // defines which include shows which metric, so it has to be kept in step with the label
        // texts set further down.
        incAvgInventoryLvl = findViewById(R.id.incTodayBreadWinners);
        incStockOuts = findViewById(R.id.incTomorrowBreadWinners);
        incFrds = findViewById(R.id.incYesterdayBreadWinners);
        incRur = findViewById(R.id.incDevelopments);
        incMaxCapacity = findViewById(R.id.incSleepers);
        incDowntime = findViewById(R.id.incInvestments);

        ivKnowMore = findViewById(R.id.ivKnowMore);

        // All six includes share child ids such as llEnteredPestelItems. Searching from the
        // activity would return only the first match, so each lookup starts at its own include
        // root.
        llAvgInventoryLvlEnteredItems = incAvgInventoryLvl.findViewById(R.id.llEnteredPestelItems);
        llAvgInventoryLvlDisplay = incAvgInventoryLvl.findViewById(R.id.llPestelDisplay);
        rlLabelAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.rlEnteredDisplayBackground);
        tvAvgInventoryLvlLabelDesc = incAvgInventoryLvl.findViewById(R.id.tvPestelLabelDesc);

        llStockOutsEnteredItems = incStockOuts.findViewById(R.id.llEnteredPestelItems);
        llStockOutsDisplay = incStockOuts.findViewById(R.id.llPestelDisplay);
        rlLabelStockOuts = incStockOuts.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundStockOuts = incStockOuts.findViewById(R.id.rlEnteredDisplayBackground);
        tvStockOutsLabelDesc = incStockOuts.findViewById(R.id.tvPestelLabelDesc);

        llFrdsEnteredItems = incFrds.findViewById(R.id.llEnteredPestelItems);
        llFrdsDisplay = incFrds.findViewById(R.id.llPestelDisplay);
        rlLabelFrds = incFrds.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundFrds = incFrds.findViewById(R.id.rlEnteredDisplayBackground);
        tvFrdsLabelDesc = incFrds.findViewById(R.id.tvPestelLabelDesc);

        llRurEnteredItems = incRur.findViewById(R.id.llEnteredPestelItems);
        llRurDisplay = incRur.findViewById(R.id.llPestelDisplay);
        rlLabelRur = incRur.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundRur = incRur.findViewById(R.id.rlEnteredDisplayBackground);
        tvRurLabelDesc = incRur.findViewById(R.id.tvPestelLabelDesc);

        llMaxCapacityEnteredItems = incMaxCapacity.findViewById(R.id.llEnteredPestelItems);
        llMaxCapacityDisplay = incMaxCapacity.findViewById(R.id.llPestelDisplay);
        rlLabelMaxCapacity = incMaxCapacity.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundMaxCapacity = incMaxCapacity.findViewById(R.id.rlEnteredDisplayBackground);
        tvMaxCapacityLabelDesc = incMaxCapacity.findViewById(R.id.tvPestelLabelDesc);

        llDowntimeEnteredItems = incDowntime.findViewById(R.id.llEnteredPestelItems);
        llDowntimeDisplay = incDowntime.findViewById(R.id.llPestelDisplay);
        rlLabelDowntime = incDowntime.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundDowntime = incDowntime.findViewById(R.id.rlEnteredDisplayBackground);
        tvDowntimeLabelDesc = incDowntime.findViewById(R.id.tvPestelLabelDesc);

        // Edit icons, view-all links and add buttons are looked up the same way, one per include.
        ivEditAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.ivEdit);
        ivEditStockOuts = incStockOuts.findViewById(R.id.ivEdit);
        ivEditFrds = incFrds.findViewById(R.id.ivEdit);
        ivEditRur = incRur.findViewById(R.id.ivEdit);
        ivEditMaxCapacity = incMaxCapacity.findViewById(R.id.ivEdit);
        ivEditDowntime = incDowntime.findViewById(R.id.ivEdit);

        tvAvgInventoryLvlViewAll = incAvgInventoryLvl.findViewById(R.id.tvPestelViewAll);
        tvStockOutsViewAll = incStockOuts.findViewById(R.id.tvPestelViewAll);
        tvFrdsViewAll = incFrds.findViewById(R.id.tvPestelViewAll);
        tvRurViewAll = incRur.findViewById(R.id.tvPestelViewAll);
        tvMaxCapacityViewAll = incMaxCapacity.findViewById(R.id.tvPestelViewAll);
        tvDowntimeViewAll = incDowntime.findViewById(R.id.tvPestelViewAll);

        btnAvgInventoryLvlAdd = incAvgInventoryLvl.findViewById(R.id.btnPestelAddMore);
        btnStockOutsAdd = incStockOuts.findViewById(R.id.btnPestelAddMore);
        btnFrdsAdd = incFrds.findViewById(R.id.btnPestelAddMore);
        btnRurAdd = incRur.findViewById(R.id.btnPestelAddMore);
        btnMaxCapacityAdd = incMaxCapacity.findViewById(R.id.btnPestelAddMore);
        btnDowntimeAdd = incDowntime.findViewById(R.id.btnPestelAddMore);

        // These handlers read the display-list fields at click time. The lists are only assigned
        // further down in this method, but clicks cannot arrive until the method has returned, so
        // the fields are filled by then.
        tvAvgInventoryLvlViewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showViewAllDialog(avgInventoryLvlDisplayList, "AvgInventoryLvl");
            }
        });

        tvStockOutsViewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showViewAllDialog(stockOutsDisplayList, "StockOuts");
            }
        });

        tvFrdsViewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showViewAllDialog(frdsDisplayList, "Frds");
            }
        });

        tvRurViewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showViewAllDialog(rurDisplayList, "Rur");
            }
        });

        tvMaxCapacityViewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showViewAllDialog(maxCapacityDisplayList, "MaxCapacity");
            }
        });

        tvDowntimeViewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showViewAllDialog(downtimeDisplayList, "Downtime");
            }
        });

        // The back-arrow text is cleared and replaced by a close icon drawn to its left.
        title_previousPage.setText("");
        Drawable img = getResources().getDrawable( R.drawable.ic_dialog_close_dark);
        // setCompoundDrawables draws the drawable using its own bounds. Without these 60 by 60
        // pixel bounds the icon would have zero size and not appear.
        img.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables( img, null, null, null);

        // Closing here uses the same finish and slide-down animation as the back button.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");

        // The title bar's action icons are hidden on this screen.
        llActionBarIcons.setVisibility(View.GONE);

        // When DravoNia is set, the layout's own text is left in place.
        if (!mIsDravoNia) {
            txt_topContent1.setText("PRODUCT AVAILABILITY METRICS FOR YOUR COMPANY");
        }

        //Set label colors
        rlLabelAvgInventoryLvl.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        // Each section gets a label-strip colour and a matching background colour for its entered
        // rows.
        rlEnteredDisplayBackgroundAvgInventoryLvl.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        // These label texts match the dialog headers in showViewAllDialog. If a label is renamed,
        // the matching header has to be renamed too.
        tvAvgInventoryLvlLabelDesc.setText("AVERAGE INVENTORY LEVEL");

        rlLabelStockOuts.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundStockOuts.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvStockOutsLabelDesc.setText("NUMBER OF STOCK-OUTS");

        rlLabelFrds.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundFrds.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvFrdsLabelDesc.setText("FILL RATE OR DEMAND SATISFACTION RATE");

        rlLabelRur.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundRur.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvRurLabelDesc.setText("RESOURCE UTILIZATION RATE");

        rlLabelMaxCapacity.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundMaxCapacity.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvMaxCapacityLabelDesc.setText("MAXIMUM CAPACITY");

        rlLabelDowntime.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundDowntime.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvDowntimeLabelDesc.setText("DOWNTIME");

        // New empty lists are created each time, so every onCreate builds the display from the
        // intent data alone.
        avgInventoryLvlDisplayList = new ArrayList<>();
        stockOutsDisplayList = new ArrayList<>();
        frdsDisplayList = new ArrayList<>();
        rurDisplayList = new ArrayList<>();
        maxCapacityDisplayList = new ArrayList<>();
        downtimeDisplayList = new ArrayList<>();

        // DravoNia shows entries 0-4 of each list, otherwise entries 5-9
        int start = 5, end = 10;
        // The order of these two assignments matters. end must take the old start before start is
        // reset; swapping them would set end to 0 and show nothing. Example: DravoNia gives indices
        // 0..4, otherwise 5..9.
        if (mIsDravoNia) {
            end = start;
            start = 0;
        }

        // Each list must hold at least end entries (10 when not DravoNia, 5 when DravoNia), or get()
        // throws IndexOutOfBoundsException. A missing extra leaves the list null and fails here.
        // Only exact empty strings are skipped; a null entry is kept and passed on for display.
        for (int ii = start; ii < end; ii++) {

            // Calling equals on the literal lets a null entry pass the test without throwing.
            if (!"".equals(avgInventoryLvlList.get(ii))) {
                avgInventoryLvlDisplayList.add(avgInventoryLvlList.get(ii));
            }
        }

        for (int ii = start; ii < end; ii++) {
            if (!"".equals(stockOutsList.get(ii))) {
                stockOutsDisplayList.add(stockOutsList.get(ii));
            }
        }

        for (int ii = start; ii < end; ii++) {
            if (!"".equals(frdsList.get(ii))) {
                frdsDisplayList.add(frdsList.get(ii));
            }
        }

        for (int ii = start; ii < end; ii++) {
            if (!"".equals(rurList.get(ii))) {
                rurDisplayList.add(rurList.get(ii));
            }
        }

        for (int ii = start; ii < end; ii++) {
            if (!"".equals(maxCapacityList.get(ii))) {
                maxCapacityDisplayList.add(maxCapacityList.get(ii));
            }
        }

        for (int ii = start; ii < end; ii++) {
            if (!"".equals(downtimeList.get(ii))) {
                downtimeDisplayList.add(downtimeList.get(ii));
            }
        }

        count = 0;
        // Worked example without DravoNia: entries 5 to 9 of "a", "", "b", "", "" give the display
        // list ["a", "b"], so two rows are added. If all five entries are empty, the else branch
        // runs.
        if (avgInventoryLvlDisplayList.size() > 0) {

            for (String item : avgInventoryLvlDisplayList) {

                // Each row is a new TextView holding the text returned by Utils.makeBulletText.
                // setTextSize(14) is in scaled pixels, the default unit for that method.
                TextView tv = new TextView(this);
                CharSequence ss = Utils.makeBulletText(item);

                tv.setText(ss);

                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                // Rows are added in list order, so entries appear in the order of their indices.
                llAvgInventoryLvlEnteredItems.addView(tv);
            }

        } else {
            // An empty section hides its display block and shows the add button instead. The add
            // button keeps its layout visibility when the section has entries.
            llAvgInventoryLvlDisplay.setVisibility(View.GONE);
            btnAvgInventoryLvlAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (stockOutsDisplayList.size() > 0) {

            for (String item : stockOutsDisplayList) {

                TextView tv = new TextView(this);
                CharSequence ss = Utils.makeBulletText(item);

                tv.setText(ss);

                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llStockOutsEnteredItems.addView(tv);
            }

        } else {
            llStockOutsDisplay.setVisibility(View.GONE);
            btnStockOutsAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (frdsDisplayList.size() > 0) {

            for (String item : frdsDisplayList) {

                TextView tv = new TextView(this);
                CharSequence ss = Utils.makeBulletText(item);

                tv.setText(ss);

                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llFrdsEnteredItems.addView(tv);
            }

        } else {
            llFrdsDisplay.setVisibility(View.GONE);
            btnFrdsAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (rurDisplayList.size() > 0) {

            for (String item : rurDisplayList) {

                TextView tv = new TextView(this);
                CharSequence ss = Utils.makeBulletText(item);

                tv.setText(ss);

                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llRurEnteredItems.addView(tv);
            }

        } else {
            llRurDisplay.setVisibility(View.GONE);
            btnRurAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (maxCapacityDisplayList.size() > 0) {

            for (String item : maxCapacityDisplayList) {

                TextView tv = new TextView(this);
                CharSequence ss = Utils.makeBulletText(item);

                tv.setText(ss);

                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llMaxCapacityEnteredItems.addView(tv);
            }

        } else {
            llMaxCapacityDisplay.setVisibility(View.GONE);
            btnMaxCapacityAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (downtimeDisplayList.size() > 0) {

            for (String item : downtimeDisplayList) {

                TextView tv = new TextView(this);
                CharSequence ss = Utils.makeBulletText(item);

                tv.setText(ss);

                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llDowntimeEnteredItems.addView(tv);
            }

        } else {
            llDowntimeDisplay.setVisibility(View.GONE);
            btnDowntimeAdd.setVisibility(View.VISIBLE);
        }

        // Section numbers sent to the callback are 2 for average inventory, 3 for stock-outs, 4
        // for fill rate, 5 for utilization, 6 for maximum capacity and 7 for downtime.
        ivEditAvgInventoryLvl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The callback runs before finish, so the receiver gets the section number while
                // this screen is still open.
                swotItemClick.swotItemClick(2);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        ivEditStockOuts.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(3);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        ivEditFrds.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(4);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        ivEditRur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(5);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        ivEditMaxCapacity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(6);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        ivEditDowntime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(7);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        // Each add button sends the same section number as its section's edit icon, then closes
        // the screen the same way.
        btnAvgInventoryLvlAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(2);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        btnStockOutsAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(3);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        btnFrdsAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(4);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        btnRurAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(5);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        btnMaxCapacityAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(6);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });

        btnDowntimeAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                swotItemClick.swotItemClick(7);

                ActivityPAMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new); //Animation Call here
            }
        });
    }

    /**
     * Builds and shows a dialog that lists one section's filtered entries under a header chosen by
     * the key. The fromScreen parameter hides the field of the same name, so only the argument is
     * used here.
     */
    private void showViewAllDialog(List<String> groupList, String fromScreen) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied. The window size is set explicitly after the dialog is shown.
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnCancel = dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = dialogView.findViewById(R.id.llUserEnteredItems);

        TextView tvDialogHeader = dialogView.findViewById(R.id.tvDialogHeader);

        // The header and rows are filled in after show() but before this method returns, so they
        // are in place before the dialog is drawn.
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        // The background is set after create(), the size after show(). The transparent background
        // lets the inflated layout's own background show through. Width fills the screen and
        // height wraps the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A key that matches no case leaves the header empty, or just " For your company" when not
        // DravoNia.
        String headerTitle = "";
        // These keys are the same six that the view-all handlers pass in.
        switch (fromScreen) {
            case "AvgInventoryLvl":
                headerTitle = "AVERAGE INVENTORY LEVEL";
                break;

            case "StockOuts":
                headerTitle = "NUMBER OF STOCK-OUTS";
                break;

            case "Frds":
                headerTitle = "FILL RATE OR DEMAND SATISFACTION RATE";
                break;

            case "Rur":
                headerTitle = "RESOURCE UTILIZATION RATE";
                break;

            case "MaxCapacity":
                headerTitle = "MAXIMUM CAPACITY";
                break;

            case "Downtime":
                headerTitle = "DOWNTIME";
                break;
        }

        if (!mIsDravoNia) {
            // Example: the key "Downtime" gives the header "DOWNTIME For your company". With
            // DravoNia set, the header is just "DOWNTIME".
            headerTitle = headerTitle.concat(" For your company");
            tvDialogHeader.setText(headerTitle);

        } else {
            tvDialogHeader.setText(headerTitle);
        }

        // One row is added per entry, built the same way as the section rows. An empty list gives
        // a dialog with a header and no rows.
        for (String item : groupList) {

            TextView tv = new TextView(this);
            String bulletText = item;
            CharSequence ss = Utils.makeBulletText(bulletText);

            tv.setText(ss);

            tv.setTextColor(getResources().getColor(R.color.black_webinar));
            tv.setTextSize(14);

            llUserEnteredItems.addView(tv);
        }

        // The close button only dismisses the dialog. The activity stays open and a new dialog is
        // built on each view-all click.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
