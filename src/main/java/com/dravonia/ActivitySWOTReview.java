/*
 * Shows a read-only review of four SWOT lists passed in the launching Intent. Each list appears
 * either as its own card of numbered entries or, when it has nothing to show, as a compact label
 * with an add button. onCreate reads the extras and the shared callback, then
 * bindViewsAndInitialize finds every view inside the repeated included layouts, styles them,
 * filters a five-slot window of each list, inflates one row per kept entry and wires the buttons.
 * Every add or edit tap reports a section code through the static callback taken from SWOToolsTab.
 * It then closes this screen with the same slide-down animation used by back and the close icon.
 */
package com.dravonia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivitySWOTReview extends AppCompatActivity {

    Button btnAddStrengths;
    Button btnAddWeaknesses;
    Button btnAddOpps;
    Button btnAddThreats;
    /**
     * The label views live inside the incLabel includes and are shown only when their section has
     * no kept entries; the matching inc cards are shown otherwise.
     */
    RelativeLayout rlStrengthLabel;
    RelativeLayout rlWeaknessLabel;
    RelativeLayout rlOppLabel;
    RelativeLayout rlThreatLabel;
    TextView tvStrengthInitial, tvWeaknessInitial, tvOppInitial, tvThreatInitial;
    TextView tvStrengthHeader, tvWeaknessHeader, tvOppHeader, tvThreatHeader;
    TextView tvStrengthDesc, tvWeaknessDesc, tvOppDesc, tvThreatDesc;
    LinearLayout llStrengths, llWeaknesses, llOpps, llThreats;
    /**
     * The four cards reuse one included layout, so ids such as llSwotItems, tvSwotHeader and
     * ivEdit repeat and must be resolved inside each include.
     */
    View incStrengths, incWeaknesses, incOpp, incThreats;
    View incLabelStrengths, incLabelWeaknesses, incLabelOpp, incLabelThreats;
    private TextView title_previousPage,title_middlePage;
    private LinearLayout llActionBarIcons;
    /**
     * These come straight from the Intent. Each must hold at least ten entries when mIsDravoNia is
     * false, or five when it is true, because the filter loops read those indices by position.
     */
    ArrayList<String> strengthList, weaknessList, opportunityList, threatList;
    ImageView ivEditStrength, ivEditWeakness, ivEditOpp, ivEditThreat;
    TextView txt_topContent1;
    /**
     * Row counter shared by the four inflate loops; it is reset to zero before each one so
     * numbering restarts at 01 for every section.
     */
    int count;
    /**
     * Filled from getBooleanExtra, so it is never null here. False, which is also the result when
     * the extra is missing, selects the second five-slot window and the company heading.
     */
    Boolean mIsDravoNia;
    /**
     * Static, so it holds whatever SWOToolsTab.swotItemClick referenced when this screen was last
     * created; it must be non-null before any add or edit tap, or the listener throws.
     */
    public static SWOToolsTab.SwotItemClick swotItemClick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swotreview);
        // Copied before the views are wired so the click listeners below see the callback current
        // at creation.
        swotItemClick = SWOToolsTab.swotItemClick;

        strengthList = getIntent().getStringArrayListExtra("StrengthList");
        weaknessList = getIntent().getStringArrayListExtra("WeaknessList");
        opportunityList = getIntent().getStringArrayListExtra("OppList");
        threatList = getIntent().getStringArrayListExtra("ThreatList");
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);
        // Must run after the four lists are read, because it indexes them directly.
        bindViewsAndInitialize();
    }

    @Override
    public void onBackPressed() {
        // After super, finish is called and the exit animation replaced, so back leaves with the
        // same slide-down as the close icon and the section buttons.
        super.onBackPressed();
        finish();

        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    private void bindViewsAndInitialize() {

        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);

        txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);

        incStrengths = (View) findViewById(R.id.incStrengths);
        incWeaknesses = (View) findViewById(R.id.incWeaknesses);
        incOpp = (View) findViewById(R.id.incOpp);
        incThreats = (View) findViewById(R.id.incThreats);

        incLabelStrengths = (View) findViewById(R.id.incLabelStrengths);
        incLabelWeaknesses = (View) findViewById(R.id.incLabelWeaknesses);
        incLabelOpp = (View) findViewById(R.id.incLabelOpp);
        incLabelThreats = (View) findViewById(R.id.incLabelThreats);

        // Each lookup is scoped to its include; an activity-level findViewById would return only
        // the first match of an id shared by all four includes.
        llStrengths = (LinearLayout)incStrengths.findViewById(R.id.llSwotItems);
        tvStrengthHeader = (TextView) incStrengths.findViewById(R.id.tvSwotHeader);

        llWeaknesses = (LinearLayout) incWeaknesses.findViewById(R.id.llSwotItems);
        tvWeaknessHeader = (TextView) incWeaknesses.findViewById(R.id.tvSwotHeader);

        llOpps = (LinearLayout) incOpp.findViewById(R.id.llSwotItems);
        tvOppHeader = (TextView) incOpp.findViewById(R.id.tvSwotHeader);

        llThreats = (LinearLayout) incThreats.findViewById(R.id.llSwotItems);
        tvThreatHeader = (TextView) incThreats.findViewById(R.id.tvSwotHeader);

        ivEditStrength = (ImageView) incStrengths.findViewById(R.id.ivEdit);
        ivEditWeakness = (ImageView) incWeaknesses.findViewById(R.id.ivEdit);
        ivEditOpp = (ImageView) incOpp.findViewById(R.id.ivEdit);
        ivEditThreat = (ImageView) incThreats.findViewById(R.id.ivEdit);

        rlStrengthLabel = (RelativeLayout) incLabelStrengths.findViewById(R.id.rlSwotLabel);
        rlWeaknessLabel = (RelativeLayout) incLabelWeaknesses.findViewById(R.id.rlSwotLabel);
        rlOppLabel = (RelativeLayout) incLabelOpp.findViewById(R.id.rlSwotLabel);
        rlThreatLabel = (RelativeLayout) incLabelThreats.findViewById(R.id.rlSwotLabel);

        btnAddStrengths = (Button) incLabelStrengths.findViewById(R.id.btnSwotAddMore);
        btnAddWeaknesses = (Button) incLabelWeaknesses.findViewById(R.id.btnSwotAddMore);
        btnAddOpps = (Button) incLabelOpp.findViewById(R.id.btnSwotAddMore);
        btnAddThreats = (Button) incLabelThreats.findViewById(R.id.btnSwotAddMore);

        tvStrengthInitial =(TextView) rlStrengthLabel.findViewById(R.id.tvSwotLabelInitial);
        tvWeaknessInitial =(TextView) rlWeaknessLabel.findViewById(R.id.tvSwotLabelInitial);
        tvOppInitial =(TextView) rlOppLabel.findViewById(R.id.tvSwotLabelInitial);
        tvThreatInitial =(TextView) rlThreatLabel.findViewById(R.id.tvSwotLabelInitial);

        tvStrengthDesc =(TextView) rlStrengthLabel.findViewById(R.id.tvSwotLabelDesc);
        tvWeaknessDesc =(TextView) rlWeaknessLabel.findViewById(R.id.tvSwotLabelDesc);
        tvOppDesc =(TextView) rlOppLabel.findViewById(R.id.tvSwotLabelDesc);
        tvThreatDesc =(TextView) rlThreatLabel.findViewById(R.id.tvSwotLabelDesc);

        title_previousPage.setText("");
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 60 by 60
        // pixels first; a drawable loaded from resources starts with empty bounds and would not
        // appear.
        Drawable img = getResources().getDrawable( R.drawable.ic_dialog_close_dark );
        img.setBounds( 0, 0, 60, 60 );
        title_previousPage.setCompoundDrawables( img, null, null, null );
        // The previous-page title becomes a close control: its text is cleared, the icon is added,
        // and a tap finishes with the slide-down exit.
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

        // When mIsDravoNia is true the heading keeps the text given by the layout.
        if (!mIsDravoNia)
            txt_topContent1.setText("SWOT ANALYSIS FOR YOUR COMPANY");

        // Each section block colours the card header, the card body and the collapsed label from
        // one header and body colour pair, so a section's card and label match.
        tvStrengthHeader.setText("Strengths");
        tvStrengthHeader.setBackgroundColor(getResources().getColor(R.color.strength_header));
        llStrengths.setBackgroundColor(getResources().getColor(R.color.strength_body));
        tvStrengthInitial.setText("S");
        tvStrengthDesc.setText("Strengths");
        rlStrengthLabel.setBackgroundColor(getResources().getColor(R.color.strength_header));

        tvWeaknessHeader.setText("Weaknesses");
        tvWeaknessHeader.setBackgroundColor(getResources().getColor(R.color.weakness_header));
        llWeaknesses.setBackgroundColor(getResources().getColor(R.color.weakness_body));
        tvWeaknessInitial.setText("W");
        tvWeaknessDesc.setText("Weaknesses");
        rlWeaknessLabel.setBackgroundColor(getResources().getColor(R.color.weakness_header));

        tvOppHeader.setText("Opportunities");
        tvOppHeader.setBackgroundColor(getResources().getColor(R.color.opp_header));
        llOpps.setBackgroundColor(getResources().getColor(R.color.opp_body));
        tvOppInitial.setText("O");
        tvOppDesc.setText("Opportunities");
        rlOppLabel.setBackgroundColor(getResources().getColor(R.color.opp_header));

        tvThreatHeader.setText("Threats");
        tvThreatHeader.setBackgroundColor(getResources().getColor(R.color.threat_header));
        llThreats.setBackgroundColor(getResources().getColor(R.color.threat_body));
        tvThreatInitial.setText("T");
        tvThreatDesc.setText("Threats");
        rlThreatLabel.setBackgroundColor(getResources().getColor(R.color.threat_header));

        // Only non-blank strings are copied here, and the size of each list later decides whether
        // the card or the label is shown.
        List<String> strengthItems = new ArrayList<>();
        List<String> weaknessItems = new ArrayList<>();
        List<String> oppItems = new ArrayList<>();
        List<String> threatItems = new ArrayList<>();

        // The window is half-open: true reads indices 0 to 4 and false reads 5 to 9. For example,
        // with mIsDravoNia false and strengthList positions 5 to 9 holding "a", "", "b", "", "",
        // strengthItems becomes ["a", "b"].
        int startIndex = 0;
        int endIndex = 5;
        if (!mIsDravoNia) {
            startIndex = 5;
            endIndex = 10;
        }

        // Empty-string slots are dropped and the remaining entries keep their original order.
        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(strengthList.get(i)))
                strengthItems.add(strengthList.get(i));
        }
        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(weaknessList.get(i)))
                weaknessItems.add(weaknessList.get(i));
        }
        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(opportunityList.get(i)))
                oppItems.add(opportunityList.get(i));
        }

        for (int i = startIndex; i < endIndex; i++) {
            if (!"".equals(threatList.get(i)))
                threatItems.add(threatList.get(i));
        }

        // Each section inflates swot_item once per kept entry and numbers it with a leading zero
        // below ten. For example, strengthItems ["a", "b"] yields rows "01 a" and "02 b". A window
        // holds at most five entries, so the count here stays between 1 and 5.
        count = 0;
        // If strengthItems is empty the loop adds nothing and the card stays empty; it is hidden
        // further down.
        if (strengthList.size() > 0) {
            for (String val : strengthItems) {
                // Inflating with a null parent leaves the row's root layout params unapplied;
                // addView then gives the row the LinearLayout's default params.
                View view = ((LayoutInflater) getSystemService(ActivitySWOTReview.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.swot_item, null);
                TextView tvSwotText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);

                count++;
                if (count < 10)
                    tvSwotNo.setText("0" + count);
                else
                    tvSwotNo.setText(String.valueOf(count));

                tvSwotText.setText(val);
                llStrengths.addView(view);
            }
        }

        // Same inflate and numbering steps for weaknessItems, with the counter restarted.
        count = 0;
        if (weaknessList.size() > 0) {
            for (String val : weaknessItems) {
                View view = ((LayoutInflater) getSystemService(ActivitySWOTReview.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.swot_item, null);
                TextView tvSwotText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);

                count++;
                if (count < 10)
                    tvSwotNo.setText("0" + count);
                else
                    tvSwotNo.setText(String.valueOf(count));

                tvSwotText.setText(val);
                llWeaknesses.addView(view);
            }
        }

        // Same steps for oppItems, restarted at 01.
        count = 0;
        if (opportunityList.size() > 0) {
            for (String val : oppItems) {
                View view = ((LayoutInflater) getSystemService(ActivitySWOTReview.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.swot_item, null);
                TextView tvSwotText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);

                count++;
                if (count < 10)
                    tvSwotNo.setText("0" + count);
                else
                    tvSwotNo.setText(String.valueOf(count));

                tvSwotText.setText(val);
                llOpps.addView(view);
            }
        }

        // Same steps for threatItems, restarted at 01.
        count = 0;
        if (threatList.size() > 0) {
            for (String val : threatItems) {
                View view = ((LayoutInflater) getSystemService(ActivitySWOTReview.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.swot_item, null);
                TextView tvSwotText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);

                count++;
                if (count < 10)
                    tvSwotNo.setText("0" + count);
                else
                    tvSwotNo.setText(String.valueOf(count));

                tvSwotText.setText(val);
                llThreats.addView(view);
            }
        }

        // Each label's add button passes a fixed code to the callback before closing: 2 for
        // strengths, 3 for weaknesses, 4 for opportunities, 5 for threats.
        btnAddStrengths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs first, while this activity is still alive, and finish follows.
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnAddWeaknesses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnAddOpps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnAddThreats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // The edit icons on the cards send the same codes as the add buttons, so the callback
        // cannot tell an edit tap from an add tap for a section.
        ivEditStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditWeakness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditOpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditThreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Visibility is decided from the filtered lists, not from the Intent lists. A section with
        // at least one non-blank entry shows its card and hides its label, otherwise the reverse,
        // so exactly one view of each pair is visible.
        if (strengthItems.size() > 0) {
            incStrengths.setVisibility(View.VISIBLE);
            incLabelStrengths.setVisibility(View.GONE);
        }
        else {
            incLabelStrengths.setVisibility(View.VISIBLE);
            incStrengths.setVisibility(View.GONE);
        }
        if (weaknessItems.size() > 0) {
            incWeaknesses.setVisibility(View.VISIBLE);
            incLabelWeaknesses.setVisibility(View.GONE);
        }
        else {
            incLabelWeaknesses.setVisibility(View.VISIBLE);
            incWeaknesses.setVisibility(View.GONE);
        }
        // The GONE and VISIBLE calls come in a different order here than for strengths, but the
        // end state follows the same rule.
        if (oppItems.size() > 0) {
            incLabelOpp.setVisibility(View.GONE);
            incOpp.setVisibility(View.VISIBLE);
        }
        else {
            incLabelOpp.setVisibility(View.VISIBLE);
            incOpp.setVisibility(View.GONE);
        }
        if (threatItems.size() > 0 ) {
            incLabelThreats.setVisibility(View.GONE);
            incThreats.setVisibility(View.VISIBLE);
        }
        else {
            incLabelThreats.setVisibility(View.VISIBLE);
            incThreats.setVisibility(View.GONE);
        }


    }
}
