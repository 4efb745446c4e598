/*
 * Shows a read-only review of a PESTEL analysis as six category sections, each filled with the
 * non-empty entries passed in by the launching intent. onCreate reads the six string lists, the
 * FromScreen name and the IsDravoNia flag. bindViewsAndInitialize then wires six copies of one
 * included layout, fills them and attaches click handlers, after which focus moves to the section
 * named by FromScreen. IsDravoNia chooses which half of every list is shown and changes the header
 * wording. Edit icons and add buttons report a position through the static swotItemClick callback
 * and close the screen; View all links open showViewAllDialog for one section.
 */
package com.dravonia;

import android.app.AlertDialog;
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
 * Every per-category field below comes in six parallel copies, one per section in the fixed order
 * Political, Economic, Social, Technological, Environmental, Legal, so a change to one section's
 * handling normally has to be repeated for the other five.
 */
public class ActivityPESTELReview extends AppCompatActivity{

    /**
     * Root views of the six included section layouts; every other per-section view is looked up
     * inside one of these because each include reuses the same child ids.
     */
    View incPolitical,incEconomic,incSocial,incTechnological,incEnvironmental,incLegal;
    /**
     * Coloured header strip of each section, painted with that category's label colour in
     * bindViewsAndInitialize.
     */
    RelativeLayout rlPestelLabelPolitical,rlPestelLabelEconomic,rlPestelLabelSocial,rlPestelLabelTechnological,rlPestelLabelEnvironmental,rlPestelLabelLegal;
    /**
     * Background behind each section's entry list, painted with the category's entered-display
     * colour; the next line holds the remaining three.
     */
    RelativeLayout rlEnteredDisplayBackgroundPolitical,rlEnteredDisplayBackgroundEconomic,rlEnteredDisplayBackgroundSocial;
    RelativeLayout rlEnteredDisplayBackgroundTechnological,rlEnteredDisplayBackgroundEnvironmental,rlEnteredDisplayBackgroundLegal;
    /**
     * Single-letter initial shown in each section header; Economic and Environmental both show
     * "E".
     */
    TextView tvPoliticalLabelInitial,tvEconomicLabelInitial,tvSocialLabelInitial,tvTechnologicalLabelInitial,tvEnvironmentalLabelInitial,tvLegalLabelInitial;
    /**
     * Full category name in each header; onCreate requests focus on one of these to bring the
     * section named by FromScreen into view.
     */
    TextView tvPoliticalLabelDesc,tvEconomicLabelDesc,tvSocialLabelDesc,tvTechnologicalLabelDesc,tvEnvironmentalLabelDesc,tvLegalLabelDesc;
    /**
     * Containers that receive one bulleted TextView per displayed entry.
     */
    LinearLayout llPoliticalEnteredItems,llEconomicEnteredItems,llSocialEnteredItems,llTechnologicalEnteredItems,llEnvironmentalEnteredItems,llLegalEnteredItems;
    /**
     * Wrappers around each entry list, hidden when that section has nothing to show.
     */
    LinearLayout llPoliticalDisplay,llEconomicDisplay,llSocialDisplay,llTechnologicalDisplay,llEnvironmentalDisplay,llLegalDisplay;
    ImageView ivEditPolitical,ivEditEconomic,ivEditSocial,ivEditTechnological,ivEditEnvironmental,ivEditLegal;
    /**
     * Buttons made visible only for sections with no entries; they lead back to the input screen
     * the same way the edit icons do.
     */
    private Button btnPoliticalAdd,btnEconomicAdd,btnSocialAdd,btnTechnologicalAdd,btnEnvironmentalAdd,btnLegalAdd;
    /**
     * Filtered entries actually displayed for each section, built from the raw intent lists and
     * reused by the View all dialogs.
     */
    List<String> politicalDisplayList,economicDisplayList,socialDisplayList,technologicalDisplayList,environmentalDisplayList,legalDisplayList;

    /**
     * View all links; each opens showViewAllDialog with its own section's display list and factor
     * name.
     */
    TextView tvPoliticalViewAll,tvEconomicViewAll,tvSocialViewAll,tvTechnologicalViewAll,tvEnvironmentalViewAll,tvLegalViewAll;

    int count;
    /**
     * Static copy of the callback taken from PESTLEToolsTab in onCreate; every edit icon and add
     * button calls it, so it must be non-null before any of them is tapped.
     */
    public static PESTLEToolsTab.SwotItemClick swotItemClick;

    ScrollView svPestel;

    /**
     * Raw lists from the intent, read by fixed index; each must hold at least as many entries as
     * the upper index bound used in bindViewsAndInitialize, or get() throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> politicalList,economicList,socialList,technologicalList,environmentalList,legalList;

    /**
     * Category name from the intent that selects which section header gets focus when the screen
     * opens.
     */
    String fromScreen;

    /**
     * Read from the intent with a default of false; it selects entries 0 to 4 instead of 5 to 9
     * and leaves the top and dialog headers without the company wording.
     */
    Boolean mIsDravoNia;
    TextView txtTopContent;
    private TextView title_previousPage, title_middlePage;
    private LinearLayout llActionBarIcons;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pestel_review);


        // The copy is stored in this class's static field so the click handlers can call it
        // without going back to PESTLEToolsTab.
        swotItemClick = PESTLEToolsTab.swotItemClick;

        politicalList =  getIntent().getStringArrayListExtra("PoliticalList");
        economicList =  getIntent().getStringArrayListExtra("EconomicList");
        socialList =  getIntent().getStringArrayListExtra("SocialList");
        technologicalList =  getIntent().getStringArrayListExtra("TechnologicalList");
        environmentalList =  getIntent().getStringArrayListExtra("EnvironmentalList");
        legalList =  getIntent().getStringArrayListExtra("LegalList");

        // Switching on a String throws NullPointerException when it is null, so the launching
        // intent must always supply FromScreen.
        fromScreen = getIntent().getStringExtra("FromScreen");

        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);

        svPestel = (ScrollView) findViewById(R.id.svPestel);

        // Binding has to happen before the focus switch below, because the switch uses header
        // views that stay null until they are looked up here.
        bindViewsAndInitialize();

        // To focus the proper PESTEL factor when viewing the review screen
        switch (fromScreen) {
            // A value matching none of the cases leaves focus wherever the layout put it.
            case "Political":
                tvPoliticalLabelDesc.requestFocus();
                break;
            case "Economic":
                tvEconomicLabelDesc.requestFocus();
                break;
            case "Social":
                tvSocialLabelDesc.requestFocus();
                break;
            case "Technological":
                tvTechnologicalLabelDesc.requestFocus();
                break;
            case "Environmental":
                tvEnvironmentalLabelDesc.requestFocus();
                break;
            case "Legal":
                tvLegalLabelDesc.requestFocus();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Looks up every view, paints the six section headers, filters the intent lists into the
     * display lists, builds the bulleted entries and attaches all click handlers; it reads the
     * intent-derived fields, so onCreate must assign those first.
     */
    private void bindViewsAndInitialize() {

        title_previousPage = findViewById(R.id.title_previousPage);
        title_middlePage = findViewById(R.id.title_middlePage);
        txtTopContent = findViewById(R.id.txt_topContent);
        llActionBarIcons = findViewById(R.id.llActionBarIcons);

        // Each include is a separate instance of one section layout; finding children through the
        // include root, rather than through the activity, keeps lookups of shared ids like
        // llEnteredPestelItems inside the right section.
        incPolitical = findViewById(R.id.incPolitical);
        incEconomic = findViewById(R.id.incEconomic);
        incSocial = findViewById(R.id.incSocial);
        incTechnological = findViewById(R.id.incTechnological);
        incEnvironmental = findViewById(R.id.incEnvironmental);
        incLegal = findViewById(R.id.incLegal);

        // Added in Political
        llPoliticalEnteredItems = (LinearLayout) incPolitical.findViewById(R.id.llEnteredPestelItems);
        llPoliticalDisplay = (LinearLayout) incPolitical.findViewById(R.id.llPestelDisplay);

        rlPestelLabelPolitical = (RelativeLayout) incPolitical.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPolitical = (RelativeLayout) incPolitical.findViewById(R.id.rlEnteredDisplayBackground);

        tvPoliticalLabelInitial = (TextView) incPolitical.findViewById(R.id.tvPestelLabelInitial);
        tvPoliticalLabelDesc = (TextView) incPolitical.findViewById(R.id.tvPestelLabelDesc);

        // Added in Economic
        llEconomicEnteredItems = (LinearLayout) incEconomic.findViewById(R.id.llEnteredPestelItems);
        llEconomicDisplay = (LinearLayout) incEconomic.findViewById(R.id.llPestelDisplay);

        rlPestelLabelEconomic = (RelativeLayout) incEconomic.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundEconomic = (RelativeLayout) incEconomic.findViewById(R.id.rlEnteredDisplayBackground);

        tvEconomicLabelInitial = (TextView) incEconomic.findViewById(R.id.tvPestelLabelInitial);
        tvEconomicLabelDesc = (TextView) incEconomic.findViewById(R.id.tvPestelLabelDesc);

        // Added in Social
        llSocialEnteredItems = (LinearLayout) incSocial.findViewById(R.id.llEnteredPestelItems);
        llSocialDisplay = (LinearLayout) incSocial.findViewById(R.id.llPestelDisplay);

        rlPestelLabelSocial = (RelativeLayout) incSocial.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSocial = (RelativeLayout) incSocial.findViewById(R.id.rlEnteredDisplayBackground);

        tvSocialLabelInitial = (TextView) incSocial.findViewById(R.id.tvPestelLabelInitial);
        tvSocialLabelDesc = (TextView) incSocial.findViewById(R.id.tvPestelLabelDesc);

        // Added in Technological
        llTechnologicalEnteredItems = (LinearLayout) incTechnological.findViewById(R.id.llEnteredPestelItems);
        llTechnologicalDisplay = (LinearLayout) incTechnological.findViewById(R.id.llPestelDisplay);

        rlPestelLabelTechnological = (RelativeLayout) incTechnological.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTechnological = (RelativeLayout) incTechnological.findViewById(R.id.rlEnteredDisplayBackground);

        tvTechnologicalLabelInitial = (TextView) incTechnological.findViewById(R.id.tvPestelLabelInitial);
        tvTechnologicalLabelDesc = (TextView) incTechnological.findViewById(R.id.tvPestelLabelDesc);

        // Added in Environmental
        llEnvironmentalEnteredItems = (LinearLayout) incEnvironmental.findViewById(R.id.llEnteredPestelItems);
        llEnvironmentalDisplay = (LinearLayout) incEnvironmental.findViewById(R.id.llPestelDisplay);

        rlPestelLabelEnvironmental = (RelativeLayout) incEnvironmental.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundEnvironmental = (RelativeLayout) incEnvironmental.findViewById(R.id.rlEnteredDisplayBackground);

        tvEnvironmentalLabelInitial = (TextView) incEnvironmental.findViewById(R.id.tvPestelLabelInitial);
        tvEnvironmentalLabelDesc = (TextView) incEnvironmental.findViewById(R.id.tvPestelLabelDesc);

        // Added in Legal
        llLegalEnteredItems = (LinearLayout) incLegal.findViewById(R.id.llEnteredPestelItems);
        llLegalDisplay = (LinearLayout) incLegal.findViewById(R.id.llPestelDisplay);

        rlPestelLabelLegal = (RelativeLayout) incLegal.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundLegal = (RelativeLayout) incLegal.findViewById(R.id.rlEnteredDisplayBackground);

        tvLegalLabelInitial = (TextView) incLegal.findViewById(R.id.tvPestelLabelInitial);
        tvLegalLabelDesc = (TextView) incLegal.findViewById(R.id.tvPestelLabelDesc);

        // Edit icons
        ivEditPolitical = (ImageView) incPolitical.findViewById(R.id.ivEdit);
        ivEditEconomic = (ImageView) incEconomic.findViewById(R.id.ivEdit);

        ivEditSocial = (ImageView) incSocial.findViewById(R.id.ivEdit);
        ivEditTechnological = (ImageView) incTechnological.findViewById(R.id.ivEdit);

        ivEditEnvironmental = (ImageView) incEnvironmental.findViewById(R.id.ivEdit);
        ivEditLegal = (ImageView) incLegal.findViewById(R.id.ivEdit);

        // Add more buttons
        btnPoliticalAdd = (Button) incPolitical.findViewById(R.id.btnPestelAddMore);
        btnEconomicAdd = (Button) incEconomic.findViewById(R.id.btnPestelAddMore);

        btnSocialAdd = (Button) incSocial.findViewById(R.id.btnPestelAddMore);
        btnTechnologicalAdd = (Button) incTechnological.findViewById(R.id.btnPestelAddMore);

        btnEnvironmentalAdd = (Button) incEnvironmental.findViewById(R.id.btnPestelAddMore);
        btnLegalAdd = (Button) incLegal.findViewById(R.id.btnPestelAddMore);

        // View all links
        tvPoliticalViewAll = (TextView) incPolitical.findViewById(R.id.tvPestelViewAll);
        tvEconomicViewAll = (TextView) incEconomic.findViewById(R.id.tvPestelViewAll);

        tvSocialViewAll = (TextView) incSocial.findViewById(R.id.tvPestelViewAll);
        tvTechnologicalViewAll = (TextView) incTechnological.findViewById(R.id.tvPestelViewAll);

        tvEnvironmentalViewAll = (TextView) incEnvironmental.findViewById(R.id.tvPestelViewAll);
        tvLegalViewAll = (TextView) incLegal.findViewById(R.id.tvPestelViewAll);

        // Each View all handler passes the field, not a snapshot, but the display lists are filled
        // later in this same method, before any tap can happen, so the dialog always sees the
        // filtered entries.
        tvPoliticalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(politicalDisplayList,"Political");
            }
        });

        tvEconomicViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(economicDisplayList,"Economic");
            }
        });

        tvSocialViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(socialDisplayList,"Social");
            }
        });

        tvTechnologicalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(technologicalDisplayList,"Technological");
            }
        });

        tvEnvironmentalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(environmentalDisplayList,"Environmental");
            }
        });

        tvLegalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(legalDisplayList,"Legal");
            }
        });

        // The back-title text is cleared and a close icon put in its place, so this view acts as
        // the screen's close button.
        title_previousPage.setText("");
        Drawable dw = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        // setCompoundDrawables draws only with bounds set beforehand, so without this 60 by 60
        // pixel box the icon would not appear.
        dw.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(dw, null, null, null);
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // The action-bar layout is shared: here only the middle title is shown, reading REVIEW,
        // and the icon row is hidden.
        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        llActionBarIcons.setVisibility(View.GONE);

        // For DravoNia the top text keeps whatever the layout already provides.
        if (!mIsDravoNia)
            txtTopContent.setText("PESTEL ANALYSIS FOR YOUR COMPANY");

        rlPestelLabelPolitical.setBackgroundColor(getResources().getColor(R.color.political_label));
        rlEnteredDisplayBackgroundPolitical.setBackgroundColor(getResources().getColor(R.color.political_entered_display));
        tvPoliticalLabelInitial.setText("P");
        tvPoliticalLabelDesc.setText("POLITICAL");

        rlPestelLabelEconomic.setBackgroundColor(getResources().getColor(R.color.economic_label));
        rlEnteredDisplayBackgroundEconomic.setBackgroundColor(getResources().getColor(R.color.economic_entered_display));
        tvEconomicLabelInitial.setText("E");
        tvEconomicLabelDesc.setText("ECONOMIC");

        rlPestelLabelSocial.setBackgroundColor(getResources().getColor(R.color.social_label));
        rlEnteredDisplayBackgroundSocial.setBackgroundColor(getResources().getColor(R.color.social_entered_display));
        tvSocialLabelInitial.setText("S");
        tvSocialLabelDesc.setText("SOCIAL");

        rlPestelLabelTechnological.setBackgroundColor(getResources().getColor(R.color.technological_label));
        rlEnteredDisplayBackgroundTechnological.setBackgroundColor(getResources().getColor(R.color.technological_entered_display));
        tvTechnologicalLabelInitial.setText("T");
        tvTechnologicalLabelDesc.setText("TECHNOLOGICAL");

        rlPestelLabelEnvironmental.setBackgroundColor(getResources().getColor(R.color.environmental_label));
        rlEnteredDisplayBackgroundEnvironmental.setBackgroundColor(getResources().getColor(R.color.environmental_entered_display));
        tvEnvironmentalLabelInitial.setText("E");
        tvEnvironmentalLabelDesc.setText("ENVIRONMENTAL");

        rlPestelLabelLegal.setBackgroundColor(getResources().getColor(R.color.legal_label));
        rlEnteredDisplayBackgroundLegal.setBackgroundColor(getResources().getColor(R.color.legal_entered_display));
        tvLegalLabelInitial.setText("L");
        tvLegalLabelDesc.setText("LEGAL");



        // Display lists start empty on every call and receive only the non-empty entries of the
        // selected index range.
        politicalDisplayList = new ArrayList<>();
        economicDisplayList = new ArrayList<>();

        socialDisplayList = new ArrayList<>();
        technologicalDisplayList = new ArrayList<>();

        environmentalDisplayList = new ArrayList<>();
        legalDisplayList = new ArrayList<>();

        // DravoNia shows entries 0-4, customer entries 5-9
        int startLoop = 5, endLoop = 10;
        if (mIsDravoNia) {
            startLoop = 0;
            endLoop = 5;
        }

        // Only exact empty strings are dropped, and order is kept; for a customer list whose
        // indices 5 to 9 hold "a", "", "b", "", "" the display list becomes ["a", "b"].
        for (int index = startLoop; index < endLoop; index++) {
            if (!"".equals(politicalList.get(index)))
                politicalDisplayList.add(politicalList.get(index));
        }

        for (int index = startLoop; index < endLoop; index++) {
            if (!"".equals(economicList.get(index)))
                economicDisplayList.add(economicList.get(index));
        }

        for (int index = startLoop; index < endLoop; index++) {
            if (!"".equals(socialList.get(index)))
                socialDisplayList.add(socialList.get(index));
        }

        for (int index = startLoop; index < endLoop; index++) {
            if (!"".equals(technologicalList.get(index)))
                technologicalDisplayList.add(technologicalList.get(index));
        }

        for (int index = startLoop; index < endLoop; index++) {
            if (!"".equals(environmentalList.get(index)))
                environmentalDisplayList.add(environmentalList.get(index));
        }

        for (int index = startLoop; index < endLoop; index++) {
            if (!"".equals(legalList.get(index)))
                legalDisplayList.add(legalList.get(index));
        }


        count = 0;
        // Each entry becomes a 14sp black bullet line; the same styling is repeated in
        // showViewAllDialog so the dialog matches the section.
        if (politicalDisplayList.size() > 0) {

            for (String s : politicalDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llPoliticalEnteredItems.addView(tv);
            }
        } else {
            llPoliticalDisplay.setVisibility(View.GONE);
            btnPoliticalAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (economicDisplayList.size() > 0) {

            for (String s : economicDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llEconomicEnteredItems.addView(tv);
            }
        } else {
            llEconomicDisplay.setVisibility(View.GONE);
            btnEconomicAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (socialDisplayList.size() > 0) {

            for (String s : socialDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llSocialEnteredItems.addView(tv);
            }
        } else {
            llSocialDisplay.setVisibility(View.GONE);
            btnSocialAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (technologicalDisplayList.size() > 0) {

            for (String s : technologicalDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llTechnologicalEnteredItems.addView(tv);
            }
        } else {
            llTechnologicalDisplay.setVisibility(View.GONE);
            btnTechnologicalAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (environmentalDisplayList.size() > 0) {

            for (String s : environmentalDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llEnvironmentalEnteredItems.addView(tv);
            }
        } else {
            llEnvironmentalDisplay.setVisibility(View.GONE);
            btnEnvironmentalAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (legalDisplayList.size() > 0) {

            for (String s : legalDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llLegalEnteredItems.addView(tv);
            }
        } else {
            llLegalDisplay.setVisibility(View.GONE);
            btnLegalAdd.setVisibility(View.VISIBLE);
        }


        // Positions 2 to 7 follow the section order Political to Legal; the edit icon and the add
        // button of one section send the same number, and the screen closes right after the
        // callback.
        ivEditPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2); // Position used to navigate back to the factor
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditEconomic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(3); // Position used to navigate back to the factor
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

            }
        });

        ivEditSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(4); // Position used to navigate back to the factor
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

            }
        });

        ivEditTechnological.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(5); // Position used to navigate back to the factor
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

            }
        });

        ivEditEnvironmental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(6); // Position used to navigate back to the factor
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

            }
        });

        ivEditLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(7); // Position used to navigate back to the factor
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

            }
        });


        // The add buttons repeat the edit-icon behaviour, since the add button is only visible
        // when a section has no entries.
        btnPoliticalAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnEconomicAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnSocialAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnTechnologicalAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnEnvironmentalAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnLegalAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swotItemClick.swotItemClick(7);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

    }

    /**
     * Builds and shows a fresh dialog on each call, so entries never pile up across repeated taps;
     * displayList is only read here.
     */
    private void showViewAllDialog(List<String> displayList,String factor) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflating with a null parent is fine here because the dialog supplies the window the
        // view is placed in.
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout,null);

        Button btnClose = (Button)dialogView.findViewById(R.id.btnClose);
        LinearLayout llDialogItems = (LinearLayout)dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView)dialogView.findViewById(R.id.tvDialogHeader);

        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        // A transparent window background lets the inflated layout's own background and shape
        // show, and the width is set to match the screen while the height wraps the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its header and items are filled in; because these are live
        // views, text and rows added after show still appear.
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A factor matching none of the cases leaves the header empty, apart from the suffix added
        // below for customers.
        String headerText = "";
        switch (factor) {
            case "Political":
                headerText = "Political Factors";
                break;
            case "Economic":
                headerText = "Economic Factors";
                break;
            case "Social":
                headerText = "Social Factors";
                break;
            case "Technological":
                headerText = "Technological Factors";
                break;
            case "Environmental":
                headerText = "Environmental Factors";
                break;
            case "Legal":
                headerText = "Legal Factors";
                break;
        }

        // View All header text for customers
        if (!mIsDravoNia)
            headerText +=  " For your company";
        tvDialogHeader.setText(headerText);

        // An empty display list gives a dialog showing only the header and close button.
        for (String s : displayList) {

            TextView tv = new TextView(this);
            tv.setText(Utils.makeBulletText(s));
            tv.setTextColor(getResources().getColor(R.color.black_webinar));
            tv.setTextSize(14);
            llDialogItems.addView(tv);
        }

        // Dismissing the final AlertDialog captured above is the dialog's only close control set
        // up here.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }
}
