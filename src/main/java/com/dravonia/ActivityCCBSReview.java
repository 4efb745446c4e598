/*
 * Shows a read-only review of six groups of entered items (industry type, company size, company
 * location, technology, level of centralization and how purchasing decisions are made), which
 * arrive as string lists in the launching Intent. onCreate reads the lists and flags, then
 * bindViewsAndInitialize finds six copies of one included section layout and styles each one. It
 * filters a five-slot window of each list into a display list and renders those items as bullet
 * rows; an empty section hides its display box and shows an add button instead. The edit and add
 * controls report a fixed per-section index through the static swotItemClick callback taken from
 * CCBSToolsTab, then close the screen with a slide-down animation. The "view all" links open a
 * dialog that lists the same display list, so the display lists are shared state that must be
 * built before any click.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
 * Activity for CCBS Review screen.
 */
public class ActivityCCBSReview extends AppCompatActivity {
    int count;
    private TextView title_previousPage, title_middlePage;
    private LinearLayout llActionBarIcons;
    ImageView ivEditIndustryType, ivEditCompanySize, ivEditCompanyLocation, ivEditTechnology, ivEditCentralization, ivEditPurchasingDecision, ivKnowMore;
    /**
     * Static, so one listener is shared by every instance; onCreate copies it from CCBSToolsTab,
     * and the edit and add handlers call it at click time, so CCBSToolsTab must have set it before
     * this screen opens.
     */
    public static CCBSToolsTab.SwotItemClick swotItemClick;

    TextView txt_topContent1;
    TextView tvPurchasingDecisionLabelDesc, tvCentralizationLabelDesc, tvTechnologyLabelDesc,
            tvCompanyLocationLabelDesc, tvCompanySizeLabelDesc, tvIndustryTypeLabelDesc;

    LinearLayout llPurchasingDecisionDisplay, llCentralizationDisplay, llTechnologyDisplay,
            llCompanyLocationDisplay, llCompanySizeDisplay, llIndustryTypeDisplay;
    LinearLayout llPurchasingDecisionEnteredItems, llCentralizationEnteredItems, llTechnologyEnteredItems,
            llCompanyLocationEnteredItems, llCompanySizeEnteredItems,llIndustryTypeEnteredItems;
    RelativeLayout rlEnteredDisplayBackgroundPurchasingDecision, rlEnteredDisplayBackgroundCentralization,
            rlEnteredDisplayBackgroundTechnology, rlEnteredDisplayBackgroundCompanyLocation,
            rlEnteredDisplayBackgroundCompanySize, rlEnteredDisplayBackgroundIndustryType;
    RelativeLayout rlLabelPurchasingDecision, rlLabelCentralization, rlLabelTechnology,
            rlLabelCompanyLocation, rlLabelCompanySize, rlLabelIndustryType;


    View incIndustryType, incPurchasingDecision, incCentralization, incTechnology,
            incCompanyLocation, incCompanySize;
    TextView tvPurchasingDecisionViewAll, tvCentralizationViewAll, tvTechnologyViewAll,
            tvCompanyLocationViewAll, tvCompanySizeViewAll, tvIndustryTypeViewAll;
    private Button btnPurchasingDecisionAdd, btnTechnologyAdd, btnCentralizationAdd,
            btnCompanySizeAdd, btnCompanyLocationAdd, btnIndustryTypeAdd;
    ScrollView svPestel;
    /**
     * Chooses which five-slot window of each incoming list is shown, and whether the heading and
     * dialog titles get the company-specific wording.
     */
    Boolean mIsDravoNia;

    /**
     * The six non-sample lists come straight from Intent extras, and each must hold at least as
     * many entries as the upper bound of the chosen window (5 or 10).
     */
    ArrayList<String> purchasingDecisionList,centralizationList,technologyList,companyLocationList,companySizeList,industryTypeList,
            sampleCompanyLocationList,sampleTechnologyList,sampleCentralizationList,samplePurchasingDecisionList,sampleCompanySizeList,sampleIndustryTypeList;
    /**
     * Holds only the non-empty entries of the chosen window, in their original order; built once
     * in bindViewsAndInitialize and read again by the view-all dialogs.
     */
    List<String> industryTypeDisplayList, technologyDisplayList, companyLocationDisplayList,
            centralizationDisplayList, purchasingDecisionDisplayList, companySizeDisplayList;

    /**
     * Names the section the user came from, which gets focus once the views are bound.
     */
    String fromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccbs_review);

        // Copied before the views are bound, so every click handler set up below finds a listener
        // in place.
        swotItemClick = CCBSToolsTab.swotItemClick;
        // getStringArrayListExtra returns null when the extra is missing, and the filtering loops
        // call get on every list, so the caller must supply all six lists.
        industryTypeList = getIntent().getStringArrayListExtra("industryTypeList");
        companySizeList = getIntent().getStringArrayListExtra("companySizeList");
        companyLocationList = getIntent().getStringArrayListExtra("companyLocationList");
        technologyList = getIntent().getStringArrayListExtra("technologyList");
        centralizationList = getIntent().getStringArrayListExtra("centralizationList");
        purchasingDecisionList = getIntent().getStringArrayListExtra("purchasingDecisionList");

        fromScreen = getIntent().getStringExtra("FromScreen");
        // Defaults to false when the extra is absent, which selects the window at indexes 5 to 9.
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);
        svPestel = findViewById(R.id.svPestel);
        // Must run before the switch below, because the label views it focuses stay unassigned
        // until this call finds them.
        bindViewsAndInitialize();

        // Switching on a null String throws, so the FromScreen extra is required. A value that
        // matches none of the cases leaves focus where the layout put it; a matching value moves
        // focus to that section's label.
        switch (fromScreen) {
            case "IndustryType":
                tvIndustryTypeLabelDesc.requestFocus();
                break;
            case "CompanySize":
                tvCompanySizeLabelDesc.requestFocus();
                break;
            case "CompanyLocation":
                tvCompanyLocationLabelDesc.requestFocus();
                break;
            case "Technology":
                tvTechnologyLabelDesc.requestFocus();
                break;
            case "Centralization":
                tvCentralizationLabelDesc.requestFocus();
                break;
            case "PurchasingDecision":
                tvPurchasingDecisionLabelDesc.requestFocus();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Swaps the default exit animation for the slide-down used by every other way of leaving
        // this screen.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    // Bind connecting views with JAVA and add logic/performing necessary operations on user interaction
    private void bindViewsAndInitialize() {
        // Action-bar views come from the activity layout. The section views further down must be
        // looked up inside their own include, because all six includes share the same child ids.
        title_previousPage = findViewById(R.id.title_previousPage);
        title_middlePage = findViewById(R.id.title_middlePage);
        llActionBarIcons = findViewById(R.id.llActionBarIcons);
        txt_topContent1 = findViewById(R.id.txt_topContent);
        // Each include inflates the same section layout. A lookup on the activity would return
        // only the first match for a shared id, so the children below are always searched through
        // their include view.
        incIndustryType = findViewById(R.id.incTodayBreadWinners);
        incCompanySize = findViewById(R.id.incTomorrowBreadWinners);
        incCompanyLocation = findViewById(R.id.incYesterdayBreadWinners);
        incTechnology = findViewById(R.id.incDevelopments);
        incCentralization = findViewById(R.id.incSleepers);
        incPurchasingDecision = findViewById(R.id.incInvestments);
        ivKnowMore = findViewById(R.id.ivKnowMore);

        // Each section block resolves the same five child ids within its own include, giving
        // separate label, background, description and item-container views per section.
        llIndustryTypeEnteredItems = incIndustryType.findViewById(R.id.llEnteredPestelItems);
        llIndustryTypeDisplay = incIndustryType.findViewById(R.id.llPestelDisplay);
        rlLabelIndustryType = incIndustryType.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundIndustryType = incIndustryType.findViewById(R.id.rlEnteredDisplayBackground);
        tvIndustryTypeLabelDesc = incIndustryType.findViewById(R.id.tvPestelLabelDesc);

        llCompanySizeEnteredItems = incCompanySize.findViewById(R.id.llEnteredPestelItems);
        llCompanySizeDisplay = incCompanySize.findViewById(R.id.llPestelDisplay);
        rlLabelCompanySize = incCompanySize.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCompanySize = incCompanySize.findViewById(R.id.rlEnteredDisplayBackground);
        tvCompanySizeLabelDesc = incCompanySize.findViewById(R.id.tvPestelLabelDesc);

        llCompanyLocationEnteredItems = incCompanyLocation.findViewById(R.id.llEnteredPestelItems);
        llCompanyLocationDisplay = incCompanyLocation.findViewById(R.id.llPestelDisplay);
        rlLabelCompanyLocation = incCompanyLocation.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCompanyLocation = incCompanyLocation.findViewById(R.id.rlEnteredDisplayBackground);
        tvCompanyLocationLabelDesc = incCompanyLocation.findViewById(R.id.tvPestelLabelDesc);

        llTechnologyEnteredItems = incTechnology.findViewById(R.id.llEnteredPestelItems);
        llTechnologyDisplay = incTechnology.findViewById(R.id.llPestelDisplay);
        rlLabelTechnology = incTechnology.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTechnology = incTechnology.findViewById(R.id.rlEnteredDisplayBackground);
        tvTechnologyLabelDesc = incTechnology.findViewById(R.id.tvPestelLabelDesc);

        llCentralizationEnteredItems = incCentralization.findViewById(R.id.llEnteredPestelItems);
        llCentralizationDisplay = incCentralization.findViewById(R.id.llPestelDisplay);
        rlLabelCentralization = incCentralization.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCentralization = incCentralization.findViewById(R.id.rlEnteredDisplayBackground);
        tvCentralizationLabelDesc = incCentralization.findViewById(R.id.tvPestelLabelDesc);

        llPurchasingDecisionEnteredItems = incPurchasingDecision.findViewById(R.id.llEnteredPestelItems);
        llPurchasingDecisionDisplay = incPurchasingDecision.findViewById(R.id.llPestelDisplay);
        rlLabelPurchasingDecision = incPurchasingDecision.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPurchasingDecision = incPurchasingDecision.findViewById(R.id.rlEnteredDisplayBackground);
        tvPurchasingDecisionLabelDesc = incPurchasingDecision.findViewById(R.id.tvPestelLabelDesc);



        // The edit icon, view-all link and add button follow the same per-include lookup pattern,
        // one of each per section.
        ivEditIndustryType = incIndustryType.findViewById(R.id.ivEdit);
        ivEditCompanySize = incCompanySize.findViewById(R.id.ivEdit);
        ivEditCompanyLocation = incCompanyLocation.findViewById(R.id.ivEdit);
        ivEditTechnology = incTechnology.findViewById(R.id.ivEdit);
        ivEditCentralization = incCentralization.findViewById(R.id.ivEdit);
        ivEditPurchasingDecision = incPurchasingDecision.findViewById(R.id.ivEdit);

        tvIndustryTypeViewAll = incIndustryType.findViewById(R.id.tvPestelViewAll);
        tvCompanySizeViewAll = incCompanySize.findViewById(R.id.tvPestelViewAll);
        tvCompanyLocationViewAll = incCompanyLocation.findViewById(R.id.tvPestelViewAll);
        tvTechnologyViewAll = incTechnology.findViewById(R.id.tvPestelViewAll);
        tvCentralizationViewAll = incCentralization.findViewById(R.id.tvPestelViewAll);
        tvPurchasingDecisionViewAll = incPurchasingDecision.findViewById(R.id.tvPestelViewAll);

        btnIndustryTypeAdd = incIndustryType.findViewById(R.id.btnPestelAddMore);
        btnCompanySizeAdd = incCompanySize.findViewById(R.id.btnPestelAddMore);
        btnCompanyLocationAdd = incCompanyLocation.findViewById(R.id.btnPestelAddMore);
        btnTechnologyAdd = incTechnology.findViewById(R.id.btnPestelAddMore);
        btnCentralizationAdd = incCentralization.findViewById(R.id.btnPestelAddMore);
        btnPurchasingDecisionAdd = incPurchasingDecision.findViewById(R.id.btnPestelAddMore);

        // Each view-all handler passes its section's display list and a key that showViewAllDialog
        // maps to a header. The lists are filled later in this method, but clicks can only happen
        // after it returns, so they are always populated by then.
        tvIndustryTypeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(industryTypeDisplayList, "IndustryType");
            }
        });
        tvCompanySizeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(companySizeDisplayList, "CompanySize");
            }
        });
        tvCompanyLocationViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(companyLocationDisplayList, "CompanyLocation");
            }
        });
        tvTechnologyViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(technologyDisplayList, "Technology");
            }
        });
        tvCentralizationViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(centralizationDisplayList, "Centralization");
            }
        });
        tvPurchasingDecisionViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(purchasingDecisionDisplayList, "PurchasingDecision");
            }
        });

        title_previousPage.setText("");
        // setCompoundDrawables draws the drawable at its current bounds, so the bounds must be set
        // first; 60 by 60 pixels sizes the close icon placed left of the empty title text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        drawable.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(drawable, null, null, null);
        // Closing through this title behaves like the back key: it finishes the activity with the
        // same slide-down animation.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        // Hides the action-bar icon row, so the bar shows only the close control and the "REVIEW"
        // title.
        llActionBarIcons.setVisibility(View.GONE);


        // Only the non-DravoNia case replaces the heading; for DravoNia the layout's own text stays.
        if(!mIsDravoNia)
            txt_topContent1.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION FOR YOUR COMPANY");

        // Each section gets its own label color and item-background color from paired color
        // resources, and a fixed uppercase title.
        rlLabelIndustryType.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundIndustryType.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvIndustryTypeLabelDesc.setText("INDUSTRY TYPE");

        rlLabelCompanySize.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundCompanySize.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvCompanySizeLabelDesc.setText("COMPANY SIZE");

        rlLabelCompanyLocation.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundCompanyLocation.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvCompanyLocationLabelDesc.setText("COMPANY LOCATION");

        rlLabelTechnology.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundTechnology.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvTechnologyLabelDesc.setText("TECHNOLOGY");

        rlLabelCentralization.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundCentralization.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvCentralizationLabelDesc.setText("LEVEL OF CENTRALIZATION");

        rlLabelPurchasingDecision.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundPurchasingDecision.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvPurchasingDecisionLabelDesc.setText("HOW PURCHASING DECISIONS ARE MADE");

        // New lists are created here, so the view-all handlers never receive null, even for
        // sections whose window holds only blanks.
        industryTypeDisplayList = new ArrayList<>();
        companySizeDisplayList = new ArrayList<>();
        companyLocationDisplayList = new ArrayList<>();
        technologyDisplayList = new ArrayList<>();
        centralizationDisplayList = new ArrayList<>();
        purchasingDecisionDisplayList = new ArrayList<>();

        // DravoNia entries use the first five slots, the others the next five
        int i1;
        int i2;
        // Worked example: with mIsDravoNia true, indexes 0 to 4 are read; with false, indexes 5 to 9.
        // A list shorter than i2 makes get throw IndexOutOfBoundsException.
        if (mIsDravoNia) {
            i1 = 0;
            i2 = 5;
        }
        else {
            i1 = 5;
            i2 = 10;
        }

        // Only entries equal to the empty string are dropped; order is kept. For example, a window
        // of "A", "", "B", "", "" yields the display list "A", "B". A null entry is not equal to
        // "" and is therefore kept.
        for (int i = i1; i < i2; i++) {
            if(!("".equals(industryTypeList.get(i)))) {
                industryTypeDisplayList.add(industryTypeList.get(i));
            }
        }

        // Same filter for company size over the same window.
        for (int i = i1; i < i2; i++) {
            if(!("".equals(companySizeList.get(i)))) {
                companySizeDisplayList.add(companySizeList.get(i));
            }
        }

        // Same filter for company location.
        for (int i = i1; i < i2; i++) {
            if(!("".equals(companyLocationList.get(i)))) {
                companyLocationDisplayList.add(companyLocationList.get(i));
            }
        }

        // Same filter for technology.
        for (int i = i1; i < i2; i++) {
            if(!("".equals(technologyList.get(i)))) {
                technologyDisplayList.add(technologyList.get(i));
            }
        }

        // Same filter for level of centralization.
        for (int i = i1; i < i2; i++) {
            if(!("".equals(centralizationList.get(i)))) {
                centralizationDisplayList.add(centralizationList.get(i));
            }
        }

        // Same filter for purchasing decisions.
        for (int i = i1; i < i2; i++) {
            if(!("".equals(purchasingDecisionList.get(i)))) {
                purchasingDecisionDisplayList.add(purchasingDecisionList.get(i));
            }
        }

        count = 0;
        // Each kept item becomes a bullet TextView appended in list order, at 14sp in
        // black_webinar. Nothing clears the container first, so this rendering runs once per
        // activity creation. An empty list hides the whole display box and shows the add button; a
        // non-empty list leaves the add button at its layout visibility.
        if (industryTypeDisplayList.size() > 0) {
            for (String item : industryTypeDisplayList) {
                TextView tvOne = new TextView(this);
                tvOne.setText(Utils.makeBulletText(item));
                tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
                tvOne.setTextSize(14);
                llIndustryTypeEnteredItems.addView(tvOne);
            }
        } else {
            llIndustryTypeDisplay.setVisibility(View.GONE);
            btnIndustryTypeAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Same rendering for company size.
        if (companySizeDisplayList.size() > 0) {
            for (String item : companySizeDisplayList) {
                TextView tvOne = new TextView(this);
                tvOne.setText(Utils.makeBulletText(item));
                tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
                tvOne.setTextSize(14);
                llCompanySizeEnteredItems.addView(tvOne);
            }
        } else {
            llCompanySizeDisplay.setVisibility(View.GONE);
            btnCompanySizeAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Same rendering for company location.
        if (companyLocationDisplayList.size() > 0) {
            for (String item : companyLocationDisplayList) {
                TextView tvOne = new TextView(this);
                tvOne.setText(Utils.makeBulletText(item));
                tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
                tvOne.setTextSize(14);
                llCompanyLocationEnteredItems.addView(tvOne);
            }
        } else {
            llCompanyLocationDisplay.setVisibility(View.GONE);
            btnCompanyLocationAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Same rendering for technology.
        if (technologyDisplayList.size() > 0) {
            for (String item : technologyDisplayList) {
                TextView tvOne = new TextView(this);
                tvOne.setText(Utils.makeBulletText(item));
                tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
                tvOne.setTextSize(14);
                llTechnologyEnteredItems.addView(tvOne);
            }
        } else {
            llTechnologyDisplay.setVisibility(View.GONE);
            btnTechnologyAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Same rendering for level of centralization.
        if (centralizationDisplayList.size() > 0) {
            for (String item : centralizationDisplayList) {
                TextView tvOne = new TextView(this);
                tvOne.setText(Utils.makeBulletText(item));
                tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
                tvOne.setTextSize(14);
                llCentralizationEnteredItems.addView(tvOne);
            }
        } else {
            llCentralizationDisplay.setVisibility(View.GONE);
            btnCentralizationAdd.setVisibility(View.VISIBLE);
        }
        count = 0;
        // Same rendering for purchasing decisions.
        if (purchasingDecisionDisplayList.size() > 0) {
            for (String item : purchasingDecisionDisplayList) {
                TextView tvOne = new TextView(this);
                tvOne.setText(Utils.makeBulletText(item));
                tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
                tvOne.setTextSize(14);
                llPurchasingDecisionEnteredItems.addView(tvOne);
            }
        } else {
            llPurchasingDecisionDisplay.setVisibility(View.GONE);
            btnPurchasingDecisionAdd.setVisibility(View.VISIBLE);
        }

        // Each edit icon sends a fixed index through the callback: 2 for industry type, then 3, 4,
        // 5, 6 and 7 for company size, company location, technology, centralization and purchasing
        // decisions. The callback runs before finish, and the listener must be non-null at click
        // time.
        ivEditIndustryType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the listener first, then closes this screen with the shared slide-down
                // exit.
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditCompanySize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditCompanyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditTechnology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditCentralization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditPurchasingDecision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // The add buttons appear only for empty sections and send the same index as that section's
        // edit icon, so both controls lead to the same place.
        btnIndustryTypeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnCompanySizeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnCompanyLocationAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnTechnologyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnCentralizationAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnPurchasingDecisionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
    }

    /**
     * Show view all custom dialog
     */
    private void showViewAllDialog(List<String> displayList, String mFragment) {
        // Builds a fresh dialog on every call; nothing is cached between clicks.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCCBSReview.this);
        LayoutInflater inflater = getLayoutInflater();

        // Inflated with no parent, because the dialog supplies its own container once setView
        // attaches it.
        View dialogView = inflater.inflate(R.layout.view_all_dialog_layout, null);

        Button btnClose = dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = dialogView.findViewById(R.id.tvDialogHeader);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // A transparent window background lets only the dialog layout's own background show. The
        // window is sized to full width, with height wrapping its content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before the header and items are filled in; views changed or added
        // afterwards still appear because they belong to the shown dialog's view tree.
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);



        String header;
        // Maps the section key to a title-cased header. An unknown key yields an empty header, so
        // the non-DravoNia case would then show only " For your company".
        switch (mFragment) {
            case "IndustryType":
                header = "Industry Type";
                break;
            case "CompanySize":
                header = "Company Size";
                break;
            case "CompanyLocation":
                header = "Company Location";
                break;
            case "Technology":
                header = "Technology";
                break;
            case "Centralization":
                header = "Level Of Centralization";
                break;
            case "PurchasingDecision":
                header = "How Purchasing Decisions Are Made";
                break;
            default:
                header = "";
                break;
        }
        // The same mIsDravoNia split as the screen heading: non-DravoNia titles get the company suffix,
        // DravoNia titles stay plain.
        if(!mIsDravoNia)
            tvDialogHeader.setText(header.concat(" For your company"));
        else
            tvDialogHeader.setText(header);

        // Lists every item of the passed display list, styled like the section rows, so the dialog
        // shows the full filtered window.
        for (String item : displayList) {
            TextView tvOne = new TextView(this);
            tvOne.setText(Utils.makeBulletText(item));
            tvOne.setTextColor(getResources().getColor(R.color.black_webinar));
            tvOne.setTextSize(14);
            llUserEnteredItems.addView(tvOne);
        }

        // Closing only dismisses the dialog; the review activity stays open underneath.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

}
