/*
 * Builds a read-only review screen for five brand perception sections from string lists passed in
 * the launch intent. onCreate reads the extras, and bindViewsAndInitialize then finds each
 * section's views inside its included layout. It takes a five-entry window of each list, drops
 * empty strings, and adds one bulleted TextView for each remaining entry. A section with no
 * entries hides its display area and shows its add button instead. Edit icons and add buttons pass
 * a section index from 2 to 6 to the static swotItemClick callback and then close the screen,
 * while view-all links open showViewAllDialog with the same filtered entries.
 */
package com.dravonia;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBPMReview extends AppCompatActivity {

    private TextView title_previousPage, title_middlePage;
    private LinearLayout llActionBarIcons;
    TextView txt_topContent1;
    /**
     * Each section has the same set of views, looked up inside that section's included layout, so
     * the five names in each group line up by position: recall, loyalty, mind, heart, promoter
     * score.
     */
    RelativeLayout rlLabelBrandRecall, rlEnteredDisplayBackgroundBrandRecall, rlLabelBrandLoyalty, rlEnteredDisplayBackgroundBrandLoyalty, rlLabelShareOfMind, rlEnteredDisplayBackgroundShareOfMind, rlLabelShareOfHeart, rlEnteredDisplayBackgroundShareOfHeart, rlLabelNetPromoterScore, rlEnteredDisplayBackgroundNetPromoterScore;
    ImageView ivEditBrandRecall, ivKnowMore, ivEditBrandLoyalty, ivEditShareOfMind, ivEditNetPromoterScore, ivEditShareOfHeart;
    LinearLayout llBrandRecallEnteredItems, llBrandLoyaltyEnteredItems, llShareOfMindEnteredItems, llShareOfHeartEnteredItems, llNetPromoterScoreEnteredItems, llBrandRecallDisplay, llBrandLoyaltyDisplay, llShareOfMindDisplay, llShareOfHeartDisplay, llNetPromoterScoreDisplay;
    TextView tvBrandRecallLabelDesc, tvBrandLoyaltyLabelDesc, tvShareOfMindLabelDesc, tvShareOfHeartLabelDesc, tvNetPromoterScoreLabelDesc, tvBrandRecallViewAll, tvBrandLoyaltyViewAll, tvShareOfMindViewAll, tvShareOfHeartViewAll, tvNetPromoterScoreViewAll;
    View incBrandRecall, incBrandLoyalty, incShareOfMind, incShareOfHeart, incNetPromoterScore;
    String fromScreen;
    ScrollView svPestel;
    /**
     * Set to zero before each section is built in bindViewsAndInitialize.
     */
    int count;
    private Button btnBrandRecallAdd, btnBrandLoyaltyAdd, btnShareOfMindAdd, btnShareOfHeartAdd, btnNetPromoterScoreAdd;

    /**
     * Raw lists from the intent extras. Each holds ten slots, and mIsDravoNia picks which half of
     * them is shown.
     */
    ArrayList<String> brandRecallList, brandLoyaltyList, shareOfMindList, shareOfHeartList, netPromoterScoreList;
    /**
     * Filtered copies that hold only the non-empty entries of the chosen half. They feed both the
     * inline bullets and the view-all dialogs.
     */
    List<String> brandRecallDisplayList, brandLoyaltyDisplayList, shareOfMindDisplayList, shareOfHeartDisplayList, netPromoterScoreDisplayList;


    /**
     * A static field, so one value is shared by every instance of this activity. It is overwritten
     * on each onCreate from BPMToolsTab's field of the same name.
     */
    public static BPMToolsTab.SwotItemClick swotItemClick;
    /**
     * Picks slots 0 to 4 or slots 5 to 9, and decides whether the heading and dialog titles carry
     * the company wording. It is false when the extra is absent.
     */
    Boolean mIsDravoNia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpm_review);

        // Copied before any listener is attached. The click handlers read this static field when
        // they fire, so if BPMToolsTab's field is null at that moment, tapping an edit icon or add
        // button throws a NullPointerException.
        swotItemClick = BPMToolsTab.swotItemClick;
        // Each of the five list extras must be present and hold at least 10 entries. The non-DravoNia
        // view reads indexes 5 to 9, so a missing extra or a shorter list fails while the views
        // are being built.
        brandRecallList = getIntent().getStringArrayListExtra("brandRecallList");
        brandLoyaltyList = getIntent().getStringArrayListExtra("brandLoyaltyList");
        shareOfMindList = getIntent().getStringArrayListExtra("shareOfMindList");
        shareOfHeartList = getIntent().getStringArrayListExtra("shareOfHeartList");
        netPromoterScoreList = getIntent().getStringArrayListExtra("netPromoterScoreList");
        // A switch on a null String throws a NullPointerException, so the FromScreen extra must be
        // supplied. A value outside the five section keys simply requests no focus.
        fromScreen = getIntent().getStringExtra("FromScreen");
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia",false);
        svPestel = findViewById(R.id.svPestel);

        // Must run before the switch below, because it assigns the label TextViews that the switch
        // calls requestFocus on.
        bindViewsAndInitialize();
        // Focus the section the user came from
        switch (fromScreen) {
            case "BrandRecall":
                tvBrandRecallLabelDesc.requestFocus();
                break;
            case "BrandLoyalty":
                tvBrandLoyaltyLabelDesc.requestFocus();
                break;
            case "ShareOfHeart":
                tvShareOfHeartLabelDesc.requestFocus();
                break;
            case "ShareOfMind":
                tvShareOfMindLabelDesc.requestFocus();
                break;
            case "NetPromoterScore":
                tvNetPromoterScoreLabelDesc.requestFocus();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The pending transition is set after finish so that the closing screen plays
        // slide_down_new and the screen beneath plays no_change. The close icon and every edit or
        // add handler use the same pair of animations.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Wires up the whole screen in one pass. It finds the views, sets the static texts and
     * colours, fills the five display lists, renders their bullets or add buttons, and attaches
     * the click handlers that either open a dialog or hand a section index back through
     * swotItemClick.
     */
    private void bindViewsAndInitialize() {
        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);
        txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);

        incBrandRecall = (View) findViewById(R.id.incTodayBreadWinners);
        incBrandLoyalty = (View) findViewById(R.id.incTomorrowBreadWinners);
        incShareOfMind = (View) findViewById(R.id.incYesterdayBreadWinners);
        incShareOfHeart = (View) findViewById(R.id.incDevelopments);
        incNetPromoterScore = (View) findViewById(R.id.incSleepers);
        ivKnowMore = (ImageView) findViewById(R.id.ivKnowMore);
        // The five included layouts share the same inner ids. Each lookup is therefore scoped to
        // its include view; an activity-level findViewById would return the first match only.
        llBrandRecallEnteredItems = (LinearLayout) incBrandRecall.findViewById(R.id.llEnteredPestelItems);
        llBrandRecallDisplay = (LinearLayout) incBrandRecall.findViewById(R.id.llPestelDisplay);
        rlLabelBrandRecall = (RelativeLayout) incBrandRecall.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundBrandRecall = (RelativeLayout) incBrandRecall.findViewById(R.id.rlEnteredDisplayBackground);
        tvBrandRecallLabelDesc = (TextView) incBrandRecall.findViewById(R.id.tvPestelLabelDesc);

        llBrandLoyaltyEnteredItems = (LinearLayout) incBrandLoyalty.findViewById(R.id.llEnteredPestelItems);
        llBrandLoyaltyDisplay = (LinearLayout) incBrandLoyalty.findViewById(R.id.llPestelDisplay);
        rlLabelBrandLoyalty = (RelativeLayout) incBrandLoyalty.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundBrandLoyalty = (RelativeLayout) incBrandLoyalty.findViewById(R.id.rlEnteredDisplayBackground);
        tvBrandLoyaltyLabelDesc = (TextView) incBrandLoyalty.findViewById(R.id.tvPestelLabelDesc);

        llShareOfMindEnteredItems = (LinearLayout) incShareOfMind.findViewById(R.id.llEnteredPestelItems);
        llShareOfMindDisplay = (LinearLayout) incShareOfMind.findViewById(R.id.llPestelDisplay);
        rlLabelShareOfMind = (RelativeLayout) incShareOfMind.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundShareOfMind = (RelativeLayout) incShareOfMind.findViewById(R.id.rlEnteredDisplayBackground);
        tvShareOfMindLabelDesc = (TextView) incShareOfMind.findViewById(R.id.tvPestelLabelDesc);

        llShareOfHeartEnteredItems = (LinearLayout) incShareOfHeart.findViewById(R.id.llEnteredPestelItems);
        llShareOfHeartDisplay = (LinearLayout) incShareOfHeart.findViewById(R.id.llPestelDisplay);
        rlLabelShareOfHeart = (RelativeLayout) incShareOfHeart.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundShareOfHeart = (RelativeLayout) incShareOfHeart.findViewById(R.id.rlEnteredDisplayBackground);
        tvShareOfHeartLabelDesc = (TextView) incShareOfHeart.findViewById(R.id.tvPestelLabelDesc);

        llNetPromoterScoreEnteredItems = (LinearLayout) incNetPromoterScore.findViewById(R.id.llEnteredPestelItems);
        llNetPromoterScoreDisplay = (LinearLayout) incNetPromoterScore.findViewById(R.id.llPestelDisplay);
        rlLabelNetPromoterScore = (RelativeLayout) incNetPromoterScore.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundNetPromoterScore = (RelativeLayout) incNetPromoterScore.findViewById(R.id.rlEnteredDisplayBackground);
        tvNetPromoterScoreLabelDesc = (TextView) incNetPromoterScore.findViewById(R.id.tvPestelLabelDesc);

        ivEditBrandRecall = (ImageView) incBrandRecall.findViewById(R.id.ivEdit);
        ivEditBrandLoyalty = (ImageView) incBrandLoyalty.findViewById(R.id.ivEdit);
        ivEditShareOfMind = (ImageView) incShareOfMind.findViewById(R.id.ivEdit);
        ivEditShareOfHeart = (ImageView) incShareOfHeart.findViewById(R.id.ivEdit);
        ivEditNetPromoterScore = (ImageView) incNetPromoterScore.findViewById(R.id.ivEdit);

        tvBrandRecallViewAll = (TextView) incBrandRecall.findViewById(R.id.tvPestelViewAll);
        tvBrandLoyaltyViewAll = (TextView) incBrandLoyalty.findViewById(R.id.tvPestelViewAll);
        tvShareOfMindViewAll = (TextView) incShareOfMind.findViewById(R.id.tvPestelViewAll);
        tvShareOfHeartViewAll = (TextView) incShareOfHeart.findViewById(R.id.tvPestelViewAll);
        tvNetPromoterScoreViewAll = (TextView) incNetPromoterScore.findViewById(R.id.tvPestelViewAll);

        btnBrandRecallAdd = (Button) incBrandRecall.findViewById(R.id.btnPestelAddMore);
        btnBrandLoyaltyAdd = (Button) incBrandLoyalty.findViewById(R.id.btnPestelAddMore);
        btnShareOfMindAdd = (Button) incShareOfMind.findViewById(R.id.btnPestelAddMore);
        btnShareOfHeartAdd = (Button) incShareOfHeart.findViewById(R.id.btnPestelAddMore);
        btnNetPromoterScoreAdd = (Button) incNetPromoterScore.findViewById(R.id.btnPestelAddMore);

        // These lambdas read the display list fields at click time. The lists are only assigned
        // further down in this method, and that order is harmless because no click can arrive
        // before the method returns.
        tvBrandRecallViewAll.setOnClickListener(view -> showViewAllDialog(brandRecallDisplayList, "BrandRecall"));
        tvBrandLoyaltyViewAll.setOnClickListener(view -> showViewAllDialog(brandLoyaltyDisplayList, "BrandLoyalty"));
        tvShareOfMindViewAll.setOnClickListener(view -> showViewAllDialog(shareOfMindDisplayList, "ShareOfMind"));
        tvShareOfHeartViewAll.setOnClickListener(view -> showViewAllDialog(shareOfHeartDisplayList, "ShareOfHeart"));
        tvNetPromoterScoreViewAll.setOnClickListener(view -> showViewAllDialog(netPromoterScoreDisplayList, "NetPromoterScore"));

        title_previousPage.setText("");
        // setCompoundDrawables uses the drawable's own bounds rather than its intrinsic size.
        // Without setBounds the icon would have zero size and would not show; here it gets a 60 by
        // 60 pixel box.
        Drawable left = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        left.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(left, null, null, null);
        // Tapping the close icon finishes with the same animation as the back button.
        title_previousPage.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        llActionBarIcons.setVisibility(View.GONE);

        // In the DravoNia view the heading keeps whatever text the layout gives it.
        if (!mIsDravoNia) {
            txt_topContent1.setText("BRAND PERCEPTION METRICS FOR YOUR COMPANY");
        }

        // Each section gets a label colour and a matching lighter background for its entered
        // items, each taken from a pair of colour resources.
        rlLabelBrandRecall.setBackgroundColor(this.getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundBrandRecall.setBackgroundColor(this.getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvBrandRecallLabelDesc.setText("BRAND RECALL");

        rlLabelBrandLoyalty.setBackgroundColor(this.getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundBrandLoyalty.setBackgroundColor(this.getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvBrandLoyaltyLabelDesc.setText("BRAND LOYALTY");

        rlLabelShareOfMind.setBackgroundColor(this.getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundShareOfMind.setBackgroundColor(this.getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvShareOfMindLabelDesc.setText("SHARE OF MIND");

        rlLabelShareOfHeart.setBackgroundColor(this.getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundShareOfHeart.setBackgroundColor(this.getResources().getColor(R.color.developments_entered_display));
        tvShareOfHeartLabelDesc.setText("SHARE OF HEART");

        rlLabelNetPromoterScore.setBackgroundColor(this.getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundNetPromoterScore.setBackgroundColor(this.getResources().getColor(R.color.sleepers_entered_display));
        tvNetPromoterScoreLabelDesc.setText("NET PROMOTER SCORE");

        brandRecallDisplayList = new ArrayList<>();
        brandLoyaltyDisplayList = new ArrayList<>();
        shareOfMindDisplayList = new ArrayList<>();
        shareOfHeartDisplayList = new ArrayList<>();
        netPromoterScoreDisplayList = new ArrayList<>();

        // start is inclusive and end is exclusive, so each loop reads exactly five slots.
        int start, end;

        // DravoNia entries occupy the first five slots, company entries the next five
        if(mIsDravoNia){
            start = 0;
            end = 5;
        } else {
            start = 5;
            end = 10;
        }

        // Only exact empty strings are skipped. A null entry is kept because "".equals(null) is
        // false, and whitespace-only entries are kept too. For example, with the company view and
        // slots 5 to 9 holding "A", "", "B", "", "", the display list becomes ["A", "B"].
        for (int i = start; i < end; i++) {
            if (!"".equals(brandRecallList.get(i))) {
                brandRecallDisplayList.add(brandRecallList.get(i));
            }
        }
        for (int i = start; i < end; i++) {
            if (!"".equals(brandLoyaltyList.get(i))) {
                brandLoyaltyDisplayList.add(brandLoyaltyList.get(i));
            }
        }
        for (int i = start; i < end; i++) {
            if (!"".equals(shareOfMindList.get(i))) {
                shareOfMindDisplayList.add(shareOfMindList.get(i));
            }
        }
        for (int i = start; i < end; i++) {
            if (!"".equals(shareOfHeartList.get(i))) {
                shareOfHeartDisplayList.add(shareOfHeartList.get(i));
            }
        }
        for (int i = start; i < end; i++) {
            if (!"".equals(netPromoterScoreList.get(i))) {
                netPromoterScoreDisplayList.add(netPromoterScoreList.get(i));
            }
        }

        count = 0;
        // Each entry gets its own TextView, appended in list order. setTextSize with a float takes
        // scaled pixels, so 14 follows the user's font scale.
        if (brandRecallDisplayList.size() > 0) {
            for (String item : brandRecallDisplayList) {
                final TextView ev = new TextView(this);
                ev.setText(Utils.makeBulletText(item));
                ev.setTextColor(getResources().getColor(R.color.black_webinar));
                ev.setTextSize(14.0f);
                llBrandRecallEnteredItems.addView(ev);
            }
        } else {
            llBrandRecallDisplay.setVisibility(View.GONE);
            btnBrandRecallAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (brandLoyaltyDisplayList.size() > 0) {
            for (String item : brandLoyaltyDisplayList) {
                final TextView ev = new TextView(this);
                ev.setText(Utils.makeBulletText(item));
                ev.setTextColor(getResources().getColor(R.color.black_webinar));
                ev.setTextSize(14.0f);
                llBrandLoyaltyEnteredItems.addView(ev);
            }
        } else {
            llBrandLoyaltyDisplay.setVisibility(View.GONE);
            btnBrandLoyaltyAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (shareOfMindDisplayList.size() > 0) {
            for (String item : shareOfMindDisplayList) {
                final TextView ev = new TextView(this);
                ev.setText(Utils.makeBulletText(item));
                ev.setTextColor(getResources().getColor(R.color.black_webinar));
                ev.setTextSize(14.0f);
                llShareOfMindEnteredItems.addView(ev);
            }
        } else {
            llShareOfMindDisplay.setVisibility(View.GONE);
            btnShareOfMindAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (shareOfHeartDisplayList.size() > 0) {
            for (String item : shareOfHeartDisplayList) {
                final TextView ev = new TextView(this);
                ev.setText(Utils.makeBulletText(item));
                ev.setTextColor(getResources().getColor(R.color.black_webinar));
                ev.setTextSize(14.0f);
                llShareOfHeartEnteredItems.addView(ev);
            }
        } else {
            llShareOfHeartDisplay.setVisibility(View.GONE);
            btnShareOfHeartAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        if (netPromoterScoreDisplayList.size() > 0) {
            for (String item : netPromoterScoreDisplayList) {
                final TextView ev = new TextView(this);
                ev.setText(Utils.makeBulletText(item));
                ev.setTextColor(getResources().getColor(R.color.black_webinar));
                ev.setTextSize(14.0f);
                llNetPromoterScoreEnteredItems.addView(ev);
            }
        } else {
            llNetPromoterScoreDisplay.setVisibility(View.GONE);
            btnNetPromoterScoreAdd.setVisibility(View.VISIBLE);
        }

        // Indexes sent per section are 2 for recall, 3 for loyalty, 4 for mind, 5 for heart and 6
        // for promoter score. The callback runs before finish, so the receiver acts while this
        // screen is still closing.
        ivEditBrandRecall.setOnClickListener(view -> {
            ActivityBPMReview.swotItemClick.swotItemClick(2);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        ivEditBrandLoyalty.setOnClickListener(view -> {
            ActivityBPMReview.swotItemClick.swotItemClick(3);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        ivEditShareOfMind.setOnClickListener(view -> {
            ActivityBPMReview.swotItemClick.swotItemClick(4);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        ivEditShareOfHeart.setOnClickListener(view -> {
            ActivityBPMReview.swotItemClick.swotItemClick(5);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        ivEditNetPromoterScore.setOnClickListener(view -> {
            ActivityBPMReview.swotItemClick.swotItemClick(6);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        // The add buttons send the same index as the edit icon of their section, so both controls
        // lead to the same place.
        btnBrandRecallAdd.setOnClickListener(v -> {
            ActivityBPMReview.swotItemClick.swotItemClick(2);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        btnBrandLoyaltyAdd.setOnClickListener(v -> {
            ActivityBPMReview.swotItemClick.swotItemClick(3);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        btnShareOfMindAdd.setOnClickListener(v -> {
            ActivityBPMReview.swotItemClick.swotItemClick(4);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        btnShareOfHeartAdd.setOnClickListener(v -> {
            ActivityBPMReview.swotItemClick.swotItemClick(5);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

        btnNetPromoterScoreAdd.setOnClickListener(v -> {
            ActivityBPMReview.swotItemClick.swotItemClick(6);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
        });

    }

    /**
     * Opens a dialog that lists every display entry of one section under a heading. displayText
     * must be one of the five section keys. Any other key leaves the label empty, so the heading
     * reads " For your company", or is blank in the DravoNia view.
     */
    private void showViewAllDialog(List<String> displayList, String displayText) {
        // Stays empty unless displayText matches one of the five keys in the switch below.
        String label = "";
        AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
        LayoutInflater factory = getLayoutInflater();

        // Inflated with a null parent because the dialog becomes its container once setView is
        // called.
        final View dialogView = factory.inflate(R.layout.view_all_dialog_layout, null);

        Button close = dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);
        alertadd.setView(dialogView);

        AlertDialog alertDialog = alertadd.create();
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        // Full width and content height. This is set on the window of the dialog that was just
        // shown.
        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        switch (displayText) {
            case "BrandRecall":
                label = "BRAND RECALL";
                break;
            case "BrandLoyalty":
                label = "BRAND LOYALTY";
                break;
            case "ShareOfMind":
                label = "SHARE OF MIND";
                break;
            case "ShareOfHeart":
                label = "SHARE OF HEART";
                break;
            case "NetPromoterScore":
                label = "NET PROMOTER SCORE";
                break;
        }
        // Company view example: "SHARE OF MIND" becomes "SHARE OF MIND For your company".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(label.concat(" For your company"));
        } else {
            tvDialogHeader.setText(label);
        }

        // Rows are rebuilt from the filtered list each time the dialog opens. They are styled the
        // same as the inline bullets, so both views match.
        for (String item : displayList) {
            final TextView ev = new TextView(this);
            ev.setText(Utils.makeBulletText(item));
            ev.setTextColor(getResources().getColor(R.color.black_webinar));
            ev.setTextSize(14.0f);
            llUserEnteredItems.addView(ev);
        }

        // Dismisses only this dialog instance. The lambda captures the local alertDialog, so each
        // open gets its own close handler.
        close.setOnClickListener(view -> alertDialog.dismiss());
    }
}
