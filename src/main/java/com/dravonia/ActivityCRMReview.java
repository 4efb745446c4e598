/*
 * Shows a read-only review of five answer sections: reach, frequency, number of product outlets,
 * social media coverage and media coverage. onCreate reads one string list per section, a
 * FromScreen tag and an IsDravoNia flag from the launching intent, then bindViewsAndInitialize
 * binds each section's included layout and copies its non-empty answers into a display list. Each
 * display list becomes bullet rows; a section with no answers hides its rows and shows an add
 * button. Edit icons and add buttons pass a section number to the static callback taken from
 * CRMToolsTab and then close the screen. "View all" links open a dialog listing the same filtered
 * items. The DravoNia flag chooses which slice of each list is read and how the headings read.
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
 * Each of the five sections has the same set of fields: an include view, label row, background,
 * items container, display container, edit icon, view-all link and add button. Because the
 * sections reuse one layout, all of them are looked up with the same ids inside that section's
 * include.
 */
public class ActivityCRMReview extends AppCompatActivity {

    private TextView title_previousPage, title_middlePage;
    private LinearLayout llActionBarIcons;
    TextView txt_topContent1;
    View incReach, incFrequency, incProductOutlet, incSocialMediaCoverage, incMediaCoverage;
    ImageView ivKnowMore, ivEditReach, ivEditFrequency, ivEditProductOutlet, ivEditSocialMediaCoverage, ivEditMediaCoverage;
    LinearLayout llReachEnteredItems, llReachDisplay, llFrequencyEnteredItems, llFrequencyDisplay, llProductOutletEnteredItems, llProductOutletDisplay, llSocialMediaCoverageEnteredItems, llSocialMediaCoverageDisplay, llMediaCoverageEnteredItems, llMediaCoverageDisplay;
    RelativeLayout rlLabelReach, rlEnteredDisplayBackgroundReach, rlLabelFrequency, rlEnteredDisplayBackgroundFrequency, rlLabelProductOutlet, rlEnteredDisplayBackgroundProductOutlet, rlLabelSocialMediaCoverage, rlEnteredDisplayBackgroundSocialMediaCoverage, rlLabelMediaCoverage, rlEnteredDisplayBackgroundMediaCoverage;
    TextView tvReachLabelDesc, tvFrequencyLabelDesc, tvProductOutletLabelDesc, tvSocialMediaCoverageLabelDesc, tvMediaCoverageLabelDesc;
    ScrollView svPestel;
    /**
     * Answers exactly as they arrive in the intent, one list per section. bindViewsAndInitialize
     * indexes them directly, so each list must be present and long enough for the index range the
     * DravoNia flag selects.
     */
    ArrayList<String> reachList, frequencyList, productOutletList, socialMediaCoverageList, mediaCoverageList;
    /**
     * Non-empty answers copied in index order from the matching raw list. They are built in
     * bindViewsAndInitialize and reused by the view-all dialogs, so a dialog lists exactly what
     * its section shows.
     */
    List<String> reachDisplayList, frequencyDisplayList, productOutletDisplayList, socialMediaCoverageDisplayList, mediaCoverageDisplayList;
    TextView tvReachViewAll, tvFrequencyViewAll, tvProductOutletViewAll, tvSocialMediaCoverageViewAll, tvMediaCoverageViewAll;
    private Button btnReachAdd, btnFrequencyAdd, btnProductOutletAdd, btnSocialMediaCoverageAdd, btnMediaCoverageAdd;
    int count;
    /**
     * Read from the IsDravoNia extra with a default of false, so it is non-null once onCreate has
     * run. It picks the list slice, decides whether the top heading is replaced and decides
     * whether dialog headers get the company suffix.
     */
    Boolean mIsDravoNia;
    /**
     * Section tag from the FromScreen extra. onCreate switches on it, and a switch on a null
     * String throws, so the launching screen must supply this extra.
     */
    String fromScreen;


    /**
     * Static, so it holds whatever CRMToolsTab held at the most recent onCreate. Every edit and
     * add handler calls it with a section number before finishing.
     */
    public static CRMToolsTab.SwotItemClick swotItemClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_review);

        // Copied before any handler is wired. The handlers read this static field at click time,
        // not at wiring time.
        swotItemClick = CRMToolsTab.swotItemClick;
        // The lists must be read before bindViewsAndInitialize, because that method filters them
        // immediately.
        reachList = getIntent().getStringArrayListExtra("reachList");
        frequencyList = getIntent().getStringArrayListExtra("frequencyList");
        productOutletList = getIntent().getStringArrayListExtra("productOutletList");
        socialMediaCoverageList = getIntent().getStringArrayListExtra("socialMediaCoverageList");
        mediaCoverageList = getIntent().getStringArrayListExtra("mediaCoverageList");
        fromScreen = getIntent().getStringExtra("FromScreen");
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);
        svPestel = findViewById(R.id.svPestel);
        // Runs after the extras are read and before the focus switch, because the label views that
        // switch targets are bound here.
        bindViewsAndInitialize();

        // Focus goes to the label of the section named by the tag. A tag that matches none of the
        // five cases requests no focus.
        switch (fromScreen) {
            case "Reach":
                tvReachLabelDesc.requestFocus();
                break;
            case "Frequency":
                tvFrequencyLabelDesc.requestFocus();
                break;
            case "ProductOutlet":
                tvProductOutletLabelDesc.requestFocus();
                break;
            case "SocialMediaCoverage":
                tvSocialMediaCoverageLabelDesc.requestFocus();
                break;
            case "MediaCoverage":
                tvMediaCoverageLabelDesc.requestFocus();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same slide-down exit as the close icon and the edit actions. The transition
        // override follows finish so that it applies to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Binds the five section views, fills them from the intent lists and wires their clicks. The
     * lists and mIsDravoNia must be read from the intent before this runs.
     */
    private void bindViewsAndInitialize() {
        title_previousPage = findViewById(R.id.title_previousPage);
        title_middlePage = findViewById(R.id.title_middlePage);
        llActionBarIcons = findViewById(R.id.llActionBarIcons);
        txt_topContent1 = findViewById(R.id.txt_topContent);

        // The include ids don't carry the section names, so this mapping decides placement:
        // incTodayBreadWinners shows Reach, incTomorrowBreadWinners Frequency,
        // incYesterdayBreadWinners product outlets, incDevelopments social media coverage and
        // incSleepers media coverage.
        incReach = findViewById(R.id.incTodayBreadWinners);
        incFrequency = findViewById(R.id.incTomorrowBreadWinners);
        incProductOutlet = findViewById(R.id.incYesterdayBreadWinners);
        incSocialMediaCoverage = findViewById(R.id.incDevelopments);
        incMediaCoverage = findViewById(R.id.incSleepers);

        ivKnowMore = findViewById(R.id.ivKnowMore);

        // The inner ids repeat in every include, so each lookup goes through that section's
        // include view. An activity-wide findViewById would return only the first match in the
        // hierarchy.
        llReachEnteredItems = incReach.findViewById(R.id.llEnteredPestelItems);
        llReachDisplay = incReach.findViewById(R.id.llPestelDisplay);
        rlLabelReach = incReach.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundReach = incReach.findViewById(R.id.rlEnteredDisplayBackground);
        tvReachLabelDesc = incReach.findViewById(R.id.tvPestelLabelDesc);

        llFrequencyEnteredItems = incFrequency.findViewById(R.id.llEnteredPestelItems);
        llFrequencyDisplay = incFrequency.findViewById(R.id.llPestelDisplay);
        rlLabelFrequency = incFrequency.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundFrequency = incFrequency.findViewById(R.id.rlEnteredDisplayBackground);
        tvFrequencyLabelDesc = incFrequency.findViewById(R.id.tvPestelLabelDesc);

        llProductOutletEnteredItems = incProductOutlet.findViewById(R.id.llEnteredPestelItems);
        llProductOutletDisplay = incProductOutlet.findViewById(R.id.llPestelDisplay);
        rlLabelProductOutlet = incProductOutlet.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundProductOutlet = incProductOutlet.findViewById(R.id.rlEnteredDisplayBackground);
        tvProductOutletLabelDesc = incProductOutlet.findViewById(R.id.tvPestelLabelDesc);

        llSocialMediaCoverageEnteredItems = incSocialMediaCoverage.findViewById(R.id.llEnteredPestelItems);
        llSocialMediaCoverageDisplay = incSocialMediaCoverage.findViewById(R.id.llPestelDisplay);
        rlLabelSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.rlEnteredDisplayBackground);
        tvSocialMediaCoverageLabelDesc = incSocialMediaCoverage.findViewById(R.id.tvPestelLabelDesc);

        llMediaCoverageEnteredItems = incMediaCoverage.findViewById(R.id.llEnteredPestelItems);
        llMediaCoverageDisplay = incMediaCoverage.findViewById(R.id.llPestelDisplay);
        rlLabelMediaCoverage = incMediaCoverage.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundMediaCoverage = incMediaCoverage.findViewById(R.id.rlEnteredDisplayBackground);
        tvMediaCoverageLabelDesc = incMediaCoverage.findViewById(R.id.tvPestelLabelDesc);

        // Edit icons, view-all links and add buttons are likewise fetched per include, so each one
        // belongs to its own section.
        ivEditReach = incReach.findViewById(R.id.ivEdit);
        ivEditFrequency = incFrequency.findViewById(R.id.ivEdit);
        ivEditProductOutlet = incProductOutlet.findViewById(R.id.ivEdit);
        ivEditSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.ivEdit);
        ivEditMediaCoverage = incMediaCoverage.findViewById(R.id.ivEdit);

        tvReachViewAll = incReach.findViewById(R.id.tvPestelViewAll);
        tvFrequencyViewAll = incFrequency.findViewById(R.id.tvPestelViewAll);
        tvProductOutletViewAll = incProductOutlet.findViewById(R.id.tvPestelViewAll);
        tvSocialMediaCoverageViewAll = incSocialMediaCoverage.findViewById(R.id.tvPestelViewAll);
        tvMediaCoverageViewAll = incMediaCoverage.findViewById(R.id.tvPestelViewAll);

        btnReachAdd = incReach.findViewById(R.id.btnPestelAddMore);
        btnFrequencyAdd = incFrequency.findViewById(R.id.btnPestelAddMore);
        btnProductOutletAdd = incProductOutlet.findViewById(R.id.btnPestelAddMore);
        btnSocialMediaCoverageAdd = incSocialMediaCoverage.findViewById(R.id.btnPestelAddMore);
        btnMediaCoverageAdd = incMediaCoverage.findViewById(R.id.btnPestelAddMore);


        // The listener reads reachDisplayList when clicked, so it sees the list filled further
        // down in this method even though it is attached before that list exists.
        tvReachViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(reachDisplayList, "Reach");

            }
        });

        tvFrequencyViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(frequencyDisplayList, "Frequency");

            }
        });

        tvProductOutletViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(productOutletDisplayList, "ProductOutlet");

            }
        });

        tvSocialMediaCoverageViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(socialMediaCoverageDisplayList, "SocialMediaCoverage");

            }
        });

        tvMediaCoverageViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(mediaCoverageDisplayList, "MediaCoverage");

            }
        });


        // Turns the back label into a close icon: the text is cleared and a drawable is set on its
        // left side.
        title_previousPage.setText("");

        Drawable img = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        // setCompoundDrawables draws with the bounds the drawable already has, so the 60 by 60
        // pixel bounds must be set before the call.
        img.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(img, null, null, null);
        // The close icon finishes with the same animation as the back button, without going
        // through onBackPressed.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // The middle title is made visible and the action bar icons are hidden, because this
        // shared header layout serves several screens.
        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");

        llActionBarIcons.setVisibility(View.GONE);

        // For DravoNia the layout's own heading text is kept.
        if (!mIsDravoNia) {
            txt_topContent1.setText("CUSTOMER REACH METRICS FOR YOUR COMPANY");
        }

        // Each section uses the label and background colours named after the include it sits in,
        // which matches the include-to-section mapping above.
        rlLabelReach.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundReach.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvReachLabelDesc.setText("REACH");

        rlLabelFrequency.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundFrequency.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvFrequencyLabelDesc.setText("FREQUENCY");

        rlLabelProductOutlet.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundProductOutlet.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvProductOutletLabelDesc.setText("NUMBER OF PRODUCT OUTLETS");

        rlLabelSocialMediaCoverage.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundSocialMediaCoverage.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvSocialMediaCoverageLabelDesc.setText("SOCIAL MEDIA COVERAGE");

        rlLabelMediaCoverage.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundMediaCoverage.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvMediaCoverageLabelDesc.setText("MEDIA COVERAGE");


        // New lists are created on every run of this method, so no items from an earlier fill
        // carry over.
        reachDisplayList = new ArrayList<>();
        frequencyDisplayList = new ArrayList<>();
        productOutletDisplayList = new ArrayList<>();
        socialMediaCoverageDisplayList = new ArrayList<>();
        mediaCoverageDisplayList = new ArrayList<>();

        // Both initial values are replaced in the branches below. The pair forms a half-open index
        // range from startLoop up to, but not including, defaultQuestion.
        int defaultQuestion = 10;
        int startLoop = 0;

        // DravoNia answers occupy entries 0-4, the company's own answers entries 5-9
        if (mIsDravoNia) {
            defaultQuestion = 5;
            startLoop = 0;
        } else {
            defaultQuestion = 10;
            startLoop = 5;
        }


        // With mIsDravoNia false the loop reads i = 5 to 9, so each list must hold at least 10
        // entries; with it true it reads i = 0 to 4 and 5 entries are enough. Example: a non-DravoNia
        // list whose entries 6 and 8 are "" yields three display items.
        for (int i = startLoop; i < defaultQuestion; i++) {
            // Calling equals on the literal keeps the test from throwing on a null entry. Null and
            // whitespace-only entries are not equal to "", so they are kept and shown.
            if (!"".equals(reachList.get(i))) {
                reachDisplayList.add(reachList.get(i));
            }
        }

        // Uses the same index range and empty-entry filter as reach, applied to the frequency
        // list.
        for (int i = startLoop; i < defaultQuestion; i++) {
            if (!"".equals(frequencyList.get(i))) {
                frequencyDisplayList.add(frequencyList.get(i));
            }
        }

        for (int i = startLoop; i < defaultQuestion; i++) {
            if (!"".equals(productOutletList.get(i))) {
                productOutletDisplayList.add(productOutletList.get(i));
            }
        }

        for (int i = startLoop; i < defaultQuestion; i++) {
            if (!"".equals(socialMediaCoverageList.get(i))) {
                socialMediaCoverageDisplayList.add(socialMediaCoverageList.get(i));
            }
        }

        // This is the last of the five filters; each filter reads only its own raw list and writes
        // only its own display list.
        for (int i = startLoop; i < defaultQuestion; i++) {
            if (!"".equals(mediaCoverageList.get(i))) {
                mediaCoverageDisplayList.add(mediaCoverageList.get(i));
            }
        }

        count = 0;
        TextView tvReachEntered;
        // A non-empty section gets one bullet row per display item, appended in list order. For
        // example, [a, b] adds two rows. An empty section hides its display block and shows its
        // add button instead.
        if (reachDisplayList.size() > 0) {
            for (String reachHelperList : reachDisplayList) {
                tvReachEntered = new TextView(ActivityCRMReview.this);
                tvReachEntered.setText(Utils.makeBulletText(reachHelperList));
                tvReachEntered.setTextColor(getResources().getColor(R.color.black_webinar));
                // The one-argument setTextSize uses scaled pixels, so the rows follow the user's
                // font-size setting.
                tvReachEntered.setTextSize(14);
                llReachEnteredItems.addView(tvReachEntered);
            }
        } else {
            llReachDisplay.setVisibility(View.GONE);
            btnReachAdd.setVisibility(View.VISIBLE);
        }
        count = 0;

        TextView tvFrequencyEntered;
        // Frequency is rendered the same way, with each row built by Utils.makeBulletText.
        if (frequencyDisplayList.size() > 0) {
            for (String frequencyHelperList : frequencyDisplayList) {
                tvFrequencyEntered = new TextView(ActivityCRMReview.this);
                tvFrequencyEntered.setText(Utils.makeBulletText(frequencyHelperList));
                tvFrequencyEntered.setTextColor(getResources().getColor(R.color.black_webinar));
                tvFrequencyEntered.setTextSize(14);
                llFrequencyEnteredItems.addView(tvFrequencyEntered);
            }
        } else {
            llFrequencyDisplay.setVisibility(View.GONE);
            btnFrequencyAdd.setVisibility(View.VISIBLE);
        }
        count = 0;

        TextView tvProductOutletEntered;
        // Product outlets follow the same rule: rows when there are items, otherwise the add
        // button.
        if (productOutletDisplayList.size() > 0) {
            for (String productOutletHelperList : productOutletDisplayList) {
                tvProductOutletEntered = new TextView(ActivityCRMReview.this);
                tvProductOutletEntered.setText(Utils.makeBulletText(productOutletHelperList));
                tvProductOutletEntered.setTextColor(getResources().getColor(R.color.black_webinar));
                tvProductOutletEntered.setTextSize(14);
                llProductOutletEnteredItems.addView(tvProductOutletEntered);
            }
        } else {
            llProductOutletDisplay.setVisibility(View.GONE);
            btnProductOutletAdd.setVisibility(View.VISIBLE);
        }
        count = 0;

        TextView tvSocialMediaCoverageEntered;
        // Social media coverage: the rows added here are the same items the view-all dialog shows
        // for this section.
        if (socialMediaCoverageDisplayList.size() > 0) {
            for (String socialMediaCoverageHelperList : socialMediaCoverageDisplayList) {
                tvSocialMediaCoverageEntered = new TextView(ActivityCRMReview.this);
                tvSocialMediaCoverageEntered.setText(Utils.makeBulletText(socialMediaCoverageHelperList));
                tvSocialMediaCoverageEntered.setTextColor(getResources().getColor(R.color.black_webinar));
                tvSocialMediaCoverageEntered.setTextSize(14);
                llSocialMediaCoverageEnteredItems.addView(tvSocialMediaCoverageEntered);
            }
        } else {
            llSocialMediaCoverageDisplay.setVisibility(View.GONE);
            btnSocialMediaCoverageAdd.setVisibility(View.VISIBLE);
        }
        count = 0;

        TextView tvMediaCoverageEntered;
        // Media coverage is the last section rendered. After this every section shows either rows
        // or its add button.
        if (mediaCoverageDisplayList.size() > 0) {
            for (String mediaCoverageHelperList : mediaCoverageDisplayList) {
                tvMediaCoverageEntered = new TextView(ActivityCRMReview.this);
                tvMediaCoverageEntered.setText(Utils.makeBulletText(mediaCoverageHelperList));
                tvMediaCoverageEntered.setTextColor(getResources().getColor(R.color.black_webinar));
                tvMediaCoverageEntered.setTextSize(14);
                llMediaCoverageEnteredItems.addView(tvMediaCoverageEntered);
            }
        } else {
            llMediaCoverageDisplay.setVisibility(View.GONE);
            btnMediaCoverageAdd.setVisibility(View.VISIBLE);
        }


        // The edit numbers are 2 for reach, 3 frequency, 4 product outlets, 5 social media
        // coverage and 6 media coverage. The callback runs before finish, and then the screen
        // closes with the slide-down animation.
        ivEditReach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Frequency edit uses number 3. The order is always callback first, then finish, then the
        // transition.
        ivEditFrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditProductOutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditSocialMediaCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Media coverage edit uses number 6, the highest number handed to the callback.
        ivEditMediaCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Each add button passes the same number as its section's edit icon, so an empty section
        // makes the same callback as editing a filled one.
        btnReachAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnFrequencyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnProductOutletAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnSocialMediaCoverageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // The media coverage add button repeats number 6 and closes the screen the same way.
        btnMediaCoverageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
    }

    /**
     * Builds and shows a dialog that lists displayList as bullet rows under a header chosen by the
     * from tag. Each call inflates a new view and creates a new dialog, so rows never pile up
     * across openings. An empty list gives a dialog with only the header and the close button.
     */
    private void showViewAllDialog(List<String> displayList, String from) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityCRMReview.this);
        // The view is inflated with no parent, so the dialog's width comes from the setLayout call
        // after show rather than from the layout's root parameters.
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        final Button btnClose = dialogView.findViewById(R.id.btnClose);
        final LinearLayout llUserEnteredItems = dialogView.findViewById(R.id.llUserEnteredItems);
        final TextView tvDialogHeader = dialogView.findViewById(R.id.tvDialogHeader);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Called after show, so the window ends up full width with a height that wraps its
        // content.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String headerText = "";
        // An unmatched value leaves headerText empty, so a non-DravoNia header then reads only " For
        // your company".
        switch (from) {
            case "Reach":
                headerText = "REACH";
                break;
            case "Frequency":
                headerText = "FREQUENCY";
                break;
            case "ProductOutlet":
                headerText = "NUMBER OF PRODUCT OUTLETS";
                break;
            case "SocialMediaCoverage":
                headerText = "SOCIAL MEDIA COVERAGE";
                break;
            case "MediaCoverage":
                headerText = "MEDIA COVERAGE";
                break;
        }

        // For example, from "Reach" with mIsDravoNia false gives "REACH For your company"; with it
        // true the header is just "REACH".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(headerText.concat(" For your company"));
        } else {
            tvDialogHeader.setText(headerText);
        }

        // Rows are appended while the dialog is already showing, and the dialog lays itself out
        // again as they are added.
        for (String helperList : displayList) {
            TextView tvUserEntered = new TextView(ActivityCRMReview.this);
            tvUserEntered.setText(Utils.makeBulletText(helperList));
            tvUserEntered.setTextColor(getResources().getColor(R.color.black_webinar));
            tvUserEntered.setTextSize(14);
            llUserEnteredItems.addView(tvUserEntered);
        }

        // The close button dismisses only this dialog, which is local to this call, and leaves the
        // review screen open.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
