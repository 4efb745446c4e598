/*
 * Shows a read-only review of three lists of entries passed in through the intent, each in its own
 * included section with a label, bullet list, edit icon, "view all" link and add button. onCreate
 * reads the lists and flags, then bindViewsAndInitialize finds each section's views inside its
 * include, drops blank entries into display lists, and fills or hides each section. The edit icons
 * and add buttons pass a section number to the static callback taken from
 * ValueChainAnalysisToolsTab and close the screen. Each "view all" link opens showViewAllDialog
 * with that section's display list.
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

public class ActivityValueChainAnalysisReview extends AppCompatActivity {

    /**
     * Copied from ValueChainAnalysisToolsTab in onCreate; every edit icon and add button calls it,
     * so it must be set by the time those are tapped.
     */
    public static ValueChainAnalysisToolsTab.SwotItemClick swotItemClick;
    private Button btnAnalyzeActivitiesAdd, btnAnalyzeValueActivitiesAdd, btnDetermineAdditionalValueAdd;
    LinearLayout llAnalyzeActivitiesDisplay, llAnalyzeValueActivitiesDisplay, llDetermineAdditionalValueDisplay;
    LinearLayout llAnalyzeActivitiesEnteredItems, llAnalyzeValueActivitiesEnteredItems, llDetermineAdditionalValueEnteredItems;
    RelativeLayout rlLabelAnalyzeActivities, rlLabelAnalyzeValueActivities, rlLabelDetermineAdditionalValue;
    RelativeLayout rlEnteredDisplayBackgroundAnalyzeActivities, rlEnteredDisplayBackgroundAnalyzeValueActivities, rlEnteredDisplayBackgroundDetermineAdditionalValue;
    TextView tvAnalyzeActivitiesLabelDesc, tvAnalyzeValueActivitiesLabelDesc, tvDetermineAdditionalValueLabelDesc;
    ImageView ivEditAnalyzeActivities, ivEditAnalyzeValueActivities, ivEditDetermineAdditionalValue;
    TextView tvAnalyzeActivitiesViewAll, tvAnalyzeValueActivitiesViewAll, tvDetermineAdditionalValueViewAll;
    private TextView title_previousPage, title_middlePage;
    private LinearLayout llActionBarIcons;

    TextView txt_topContent1;

    ImageView ivKnowMore;

    int count;

    /**
     * Hold only the non-empty entries from the matching intent lists; built once in
     * bindViewsAndInitialize and reused by both the section views and the "view all" dialogs.
     */
    List<String> AnalyzeActivitiesDisplayList, AnalyzeValueActivitiesDisplayList, DetermineAdditionalValueDisplayList;
    ScrollView svPestel;

    String fromScreen;

    /**
     * Root views of the three included section layouts; all three share the same child IDs, so
     * each child is looked up inside its own include rather than on the activity.
     */
    View incAnalyzeActivities, incAnalyzeValueActivities, incDetermineAdditionalValue;

    /**
     * Raw lists from the intent, indexed by position; bindViewsAndInitialize reads indices 5–9
     * from each by default, or 0–4 when IsDravoNia is true.
     */
    ArrayList<String> AnalyzeActivitiesList, AnalyzeValueActivitiesList, DetermineAdditionalValueList;
    /**
     * Read from the "IsDravoNia" extra and false when it is absent; it picks the index range read
     * from the lists and whether headers get the company wording.
     */
    Boolean mIsDravoNia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuechainanalysis_review);

        swotItemClick = ValueChainAnalysisToolsTab.swotItemClick;

        // Each list must hold at least 10 items in the default case, or at least 5 when IsDravoNia is
        // true, because bindViewsAndInitialize calls get(i) up to index 9 or 4.
        AnalyzeActivitiesList = getIntent().getStringArrayListExtra("AnalyzeActivitiesList");
        AnalyzeValueActivitiesList = getIntent().getStringArrayListExtra("AnalyzeValueActivitiesList");
        DetermineAdditionalValueList = getIntent().getStringArrayListExtra("DetermineAdditionalValueList");

        fromScreen = getIntent().getStringExtra("FromScreen");
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);

        svPestel = (ScrollView) findViewById(R.id.svPestel);

        // Views must be bound before the switch below, which uses the label views found here.
        bindViewsAndInitialize();

        // Requests focus on the label of the section named by the "FromScreen" extra; any other
        // value leaves focus unchanged.
        switch (fromScreen) {
            case "AnalyzeActivities":
                tvAnalyzeActivitiesLabelDesc.requestFocus();
                break;
            case "AnalyzeValueActivities":
                tvAnalyzeValueActivitiesLabelDesc.requestFocus();
                break;
            case "DetermineAdditionalValue":
                tvDetermineAdditionalValueLabelDesc.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    private void bindViewsAndInitialize() {
        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);

        txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);

        ivKnowMore = (ImageView) findViewById(R.id.ivKnowMore);

        // The IDs incTodayBreadWinners, incTomorrowBreadWinners and incYesterdayBreadWinners map
        // to the three sections only here, so changing this mapping swaps which list fills which
        // section.
        incAnalyzeActivities = (View) findViewById(R.id.incTodayBreadWinners);
        incAnalyzeValueActivities = (View) findViewById(R.id.incTomorrowBreadWinners);
        incDetermineAdditionalValue = (View) findViewById(R.id.incYesterdayBreadWinners);

        llAnalyzeActivitiesEnteredItems = (LinearLayout) incAnalyzeActivities.findViewById(R.id.llEnteredPestelItems);
        llAnalyzeActivitiesDisplay = (LinearLayout) incAnalyzeActivities.findViewById(R.id.llPestelDisplay);
        rlLabelAnalyzeActivities = (RelativeLayout) incAnalyzeActivities.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundAnalyzeActivities = (RelativeLayout) incAnalyzeActivities.findViewById(R.id.rlEnteredDisplayBackground);
        tvAnalyzeActivitiesLabelDesc = (TextView) incAnalyzeActivities.findViewById(R.id.tvPestelLabelDesc);

        llAnalyzeValueActivitiesEnteredItems = (LinearLayout) incAnalyzeValueActivities.findViewById(R.id.llEnteredPestelItems);
        llAnalyzeValueActivitiesDisplay = (LinearLayout) incAnalyzeValueActivities.findViewById(R.id.llPestelDisplay);
        rlLabelAnalyzeValueActivities = (RelativeLayout) incAnalyzeValueActivities.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundAnalyzeValueActivities = (RelativeLayout) incAnalyzeValueActivities.findViewById(R.id.rlEnteredDisplayBackground);
        tvAnalyzeValueActivitiesLabelDesc = (TextView) incAnalyzeValueActivities.findViewById(R.id.tvPestelLabelDesc);

        llDetermineAdditionalValueEnteredItems = (LinearLayout) incDetermineAdditionalValue.findViewById(R.id.llEnteredPestelItems);
        llDetermineAdditionalValueDisplay = (LinearLayout) incDetermineAdditionalValue.findViewById(R.id.llPestelDisplay);
        rlLabelDetermineAdditionalValue = (RelativeLayout) incDetermineAdditionalValue.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundDetermineAdditionalValue = (RelativeLayout) incDetermineAdditionalValue.findViewById(R.id.rlEnteredDisplayBackground);
        tvDetermineAdditionalValueLabelDesc = (TextView) incDetermineAdditionalValue.findViewById(R.id.tvPestelLabelDesc);

        ivEditAnalyzeActivities = (ImageView) incAnalyzeActivities.findViewById(R.id.ivEdit);
        ivEditAnalyzeValueActivities = (ImageView) incAnalyzeValueActivities.findViewById(R.id.ivEdit);
        ivEditDetermineAdditionalValue = (ImageView) incDetermineAdditionalValue.findViewById(R.id.ivEdit);

        tvAnalyzeActivitiesViewAll = (TextView) incAnalyzeActivities.findViewById(R.id.tvPestelViewAll);
        tvAnalyzeValueActivitiesViewAll = (TextView) incAnalyzeValueActivities.findViewById(R.id.tvPestelViewAll);
        tvDetermineAdditionalValueViewAll = (TextView) incDetermineAdditionalValue.findViewById(R.id.tvPestelViewAll);

        btnAnalyzeActivitiesAdd = (Button) incAnalyzeActivities.findViewById(R.id.btnPestelAddMore);
        btnAnalyzeValueActivitiesAdd = (Button) incAnalyzeValueActivities.findViewById(R.id.btnPestelAddMore);
        btnDetermineAdditionalValueAdd = (Button) incDetermineAdditionalValue.findViewById(R.id.btnPestelAddMore);

        // The listener reads the display list field when tapped, not when registered, so it sees
        // the list that is filled further down in this method.
        tvAnalyzeActivitiesViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(AnalyzeActivitiesDisplayList, "AnalyzeActivities");
            }
        });

        tvAnalyzeValueActivitiesViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(AnalyzeValueActivitiesDisplayList, "AnalyzeValueActivities");
            }
        });

        tvDetermineAdditionalValueViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(DetermineAdditionalValueDisplayList, "DetermineAdditionalValue");
            }
        });

        title_previousPage.setText("");
        // setCompoundDrawables draws using the drawable's own bounds, so setBounds fixes the close
        // icon at 60 by 60 pixels; with its default empty bounds the icon would not appear.
        Drawable dr = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        dr.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(dr, null, null, null);

        // The emptied title now works as a close button with the same exit animation as back.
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

        // Only the non-DravoNia case replaces the top text; otherwise whatever the layout sets stays.
        if (!mIsDravoNia) {
            txt_topContent1.setText("VALUE CHAIN ANALYSIS FOR YOUR COMPANY");
        }

        rlLabelAnalyzeActivities.setBackgroundColor(getResources().getColor(R.color.analyzeactivities_label));
        rlEnteredDisplayBackgroundAnalyzeActivities.setBackgroundColor(getResources().getColor(R.color.analyzeactivities_entered_display));
        tvAnalyzeActivitiesLabelDesc.setText("ANALYZE ACTIVITIES");

        rlLabelAnalyzeValueActivities.setBackgroundColor(getResources().getColor(R.color.analyzeValueActivities_label));
        rlEnteredDisplayBackgroundAnalyzeValueActivities.setBackgroundColor(getResources().getColor(R.color.analyzeValueActivities_entered_display));
        tvAnalyzeValueActivitiesLabelDesc.setText("ANALYZE VALUE CREATED BY THOSE ACTIVITIES");

        rlLabelDetermineAdditionalValue.setBackgroundColor(getResources().getColor(R.color.determineAdditionalValue_label));
        rlEnteredDisplayBackgroundDetermineAdditionalValue.setBackgroundColor(getResources().getColor(R.color.determineAdditionalValue_entered_display));
        tvDetermineAdditionalValueLabelDesc.setText("DETERMINE HOW TO CREATE ADDITIONAL VALUE");

        // Collects the non-empty user entries for display
        AnalyzeActivitiesDisplayList = new ArrayList<>();
        AnalyzeValueActivitiesDisplayList = new ArrayList<>();
        DetermineAdditionalValueDisplayList = new ArrayList<>();

        // The default range reads positions 5 to 9 and IsDravoNia switches to 0 to 4. For example,
        // with IsDravoNia false and positions 5–9 of AnalyzeActivitiesList being "A", "", "B", "",
        // "", the display list becomes "A", "B".
        int iLoopStart = 5;
        int iLoopEnd = 10;

        if (mIsDravoNia){
            iLoopStart = 0;
            iLoopEnd = 5;
        }

        // Only exact empty strings are skipped; whitespace-only entries are kept and shown as
        // bullets. Order is preserved from the source list.
        for (int i = iLoopStart; i < iLoopEnd; i++) {
            if (!"".equals(AnalyzeActivitiesList.get(i)))
                AnalyzeActivitiesDisplayList.add(AnalyzeActivitiesList.get(i));
        }

        for (int i = iLoopStart; i < iLoopEnd; i++) {
            if (!"".equals(AnalyzeValueActivitiesList.get(i)))
                AnalyzeValueActivitiesDisplayList.add(AnalyzeValueActivitiesList.get(i));
        }

        for (int i = iLoopStart; i < iLoopEnd; i++) {
            if (!"".equals(DetermineAdditionalValueList.get(i)))
                DetermineAdditionalValueDisplayList.add(DetermineAdditionalValueList.get(i));
        }

        count = 0;

        // With entries, each becomes a 14sp bullet TextView appended to the section in list order;
        // with none, the whole display area is hidden and the add button is shown in its place.
        if (AnalyzeActivitiesDisplayList.size() > 0) {
            for (String brainStormPestel : AnalyzeActivitiesDisplayList) {
                final TextView textView = new TextView(this);
                textView.setText(Utils.makeBulletText(brainStormPestel));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llAnalyzeActivitiesEnteredItems.addView(textView);
            }
        } else {
            llAnalyzeActivitiesDisplay.setVisibility(View.GONE);
            btnAnalyzeActivitiesAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same fill-or-hide rule for the second section.
        if (AnalyzeValueActivitiesDisplayList.size() > 0) {
            for (String brainStormPestel : AnalyzeValueActivitiesDisplayList) {
                final TextView textView = new TextView(this);
                textView.setText(Utils.makeBulletText(brainStormPestel));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llAnalyzeValueActivitiesEnteredItems.addView(textView);
            }
        } else {
            llAnalyzeValueActivitiesDisplay.setVisibility(View.GONE);
            btnAnalyzeValueActivitiesAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same fill-or-hide rule for the third section.
        if (DetermineAdditionalValueDisplayList.size() > 0) {
            for (String brainStormPestel : DetermineAdditionalValueDisplayList) {
                final TextView textView = new TextView(this);
                textView.setText(Utils.makeBulletText(brainStormPestel));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llDetermineAdditionalValueEnteredItems.addView(textView);
            }
        } else {
            llDetermineAdditionalValueDisplay.setVisibility(View.GONE);
            btnDetermineAdditionalValueAdd.setVisibility(View.VISIBLE);
        }

        // A section's edit icon and its add button pass the same value (2, 3 or 4) to the shared
        // callback and then close this screen with the slide-down transition, so both lead to the
        // same place.
        ivEditAnalyzeActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditAnalyzeValueActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditDetermineAdditionalValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnAnalyzeActivitiesAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnAnalyzeValueActivitiesAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnDetermineAdditionalValueAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
    }

    /**
     * Builds and shows a dialog that lists every entry of userInputList as a bullet under a header
     * chosen from point, with a close button that dismisses it. A new dialog is built on every
     * call.
     */
    private void showViewAllDialog(List<String> userInputList, String point) {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;

        builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.view_all_dialog_layout, null);

        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);

        builder.setView(dialogView);
        alertDialog = builder.create();
        // A transparent window background lets the inflated layout draw its own background, and
        // MATCH_PARENT makes the dialog span the screen width.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its header and items are filled; they still appear because
        // the inflated view is already the dialog's content and lays out again when changed.
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String headerStr = "";

        // An unrecognised point leaves headerStr empty, so the header shows only the company
        // suffix or nothing.
        switch (point) {
            case "AnalyzeActivities":
                headerStr = "ANALYZE ACTIVITIES";
                break;
            case "AnalyzeValueActivities":
                headerStr = "ANALYZE VALUE CREATED BY THOSE ACTIVITIES";
                break;
            case "DetermineAdditionalValue":
                headerStr = "DETERMINE HOW TO CREATE ADDITIONAL VALUE";
                break;
            default:
                break;
        }

        // For example, point "AnalyzeActivities" with mIsDravoNia false gives the header "ANALYZE
        // ACTIVITIES For your company".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(headerStr + " For your company");
        } else {
            tvDialogHeader.setText(headerStr);
        }

        // Entries use the same bullet, colour and size as the section lists; an empty list yields
        // a dialog with only the header and close button.
        for (String item : userInputList) {
            final TextView textView = new TextView(this);
            textView.setText(Utils.makeBulletText(item));
            textView.setTextColor(getResources().getColor(R.color.black_webinar));
            textView.setTextSize(14);

            llUserEnteredItems.addView(textView);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
