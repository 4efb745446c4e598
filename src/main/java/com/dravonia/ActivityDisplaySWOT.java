/*
 * Shows a SWOT summary in four quadrants. Each quadrant has two included views: an expanded one
 * with a coloured header and a container of numbered rows, and a compact label with an initial
 * letter and a description. onCreate finds the views inside each include, titles and colours both
 * forms, and fills four string lists. It then inflates one swot_item row per entry into the
 * matching container. Last, it shows the expanded view for a non-empty list and the label view for
 * an empty one. The field count holds the running row number and is reset to 0 before each list.
 */
package com.dravonia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityDisplaySWOT extends AppCompatActivity {
    List<String> strengthList;
    List<String> weaknessList;
    List<String> opportunityList;
    List<String> threatList;
    /**
     * All four expanded includes reuse the ids llSwotItems and tvSwotHeader, so their children
     * must be found through each include view rather than through the activity.
     */
    View incStrengths,incWeaknesses,incOpp,incThreats;
    LinearLayout llStrengths,llWeaknesses,llOpps, llThreats;
    TextView tvStrengthHeader,tvWeaknessHeader,tvOppHeader,tvThreatHeader;
    /**
     * Each compact label include holds an rlSwotLabel layout, which in turn holds the initial and
     * description text views.
     */
    View incLabelStrengths,incLabelWeaknesses,incLabelOpp,incLabelThreats;
    RelativeLayout rlStrengthLabel,rlWeaknessLabel,rlOppLabel,rlThreatLabel;
    TextView tvStrengthInitial,tvWeaknessInitial,tvOppInitial,tvThreatInitial,tvStrengthDesc,tvWeaknessDesc,tvOppDesc,tvThreatDesc;
     /**
      * Row number shared by the four fill loops; each loop resets it to 0 first, so numbering
      * restarts at 01 for each quadrant.
      */
     int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_swot_layout);

        incStrengths = (View) findViewById(R.id.incStrengths);
        incWeaknesses = (View) findViewById(R.id.incWeaknesses);
        incOpp = (View) findViewById(R.id.incOpp);
        incThreats = (View) findViewById(R.id.incThreats);
        incLabelStrengths = (View) findViewById(R.id.incLabelStrengths);
        incLabelWeaknesses = (View) findViewById(R.id.incLabelWeaknesses);
        incLabelOpp = (View) findViewById(R.id.incLabelOpp);
        incLabelThreats = (View) findViewById(R.id.incLabelThreats);

        // Scoped lookups: the same id gives a different LinearLayout and header for each quadrant.
        llStrengths = (LinearLayout)incStrengths.findViewById(R.id.llSwotItems);
        tvStrengthHeader= (TextView)incStrengths.findViewById(R.id.tvSwotHeader);
        llWeaknesses = (LinearLayout)incWeaknesses.findViewById(R.id.llSwotItems);
        tvWeaknessHeader= (TextView)incWeaknesses.findViewById(R.id.tvSwotHeader);
        llOpps = (LinearLayout)incOpp.findViewById(R.id.llSwotItems);
        tvOppHeader= (TextView)incOpp.findViewById(R.id.tvSwotHeader);
        llThreats = (LinearLayout)incThreats.findViewById(R.id.llSwotItems);
        tvThreatHeader= (TextView)incThreats.findViewById(R.id.tvSwotHeader);
     
        rlStrengthLabel = (RelativeLayout)incLabelStrengths.findViewById(R.id.rlSwotLabel);
        rlWeaknessLabel = (RelativeLayout)incLabelWeaknesses.findViewById(R.id.rlSwotLabel);
        rlOppLabel = (RelativeLayout)incLabelOpp.findViewById(R.id.rlSwotLabel);
        rlThreatLabel = (RelativeLayout)incLabelThreats.findViewById(R.id.rlSwotLabel);
        // The label text views are looked up inside each rlSwotLabel for the same reason as above,
        // since every label include uses the same ids.
        tvStrengthInitial = (TextView)rlStrengthLabel.findViewById(R.id.tvSwotLabelInitial);
        tvWeaknessInitial = (TextView)rlWeaknessLabel.findViewById(R.id.tvSwotLabelInitial);
        tvOppInitial = (TextView)rlOppLabel.findViewById(R.id.tvSwotLabelInitial);
        tvThreatInitial = (TextView)rlThreatLabel.findViewById(R.id.tvSwotLabelInitial);
        tvStrengthDesc = (TextView)rlStrengthLabel.findViewById(R.id.tvSwotLabelDesc);
        tvWeaknessDesc = (TextView)rlWeaknessLabel.findViewById(R.id.tvSwotLabelDesc);
        tvOppDesc = (TextView)rlOppLabel.findViewById(R.id.tvSwotLabelDesc);
        tvThreatDesc = (TextView)rlThreatLabel.findViewById(R.id.tvSwotLabelDesc);

        //Set Labels

        tvStrengthHeader.setText("Strengths");
        // The header colour is used for both the expanded header and the compact label, so both
        // forms of one quadrant match.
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
        // Dummy data
        strengthList = new ArrayList<>();
        // Only weaknesses and threats get entries (8 identical strings each); strengths and
        // opportunities stay empty, so the visibility step below shows their compact labels.
        weaknessList = new ArrayList<>();
        opportunityList = new ArrayList<>();
        threatList = new ArrayList<>();
        for(int i=0;i<8;i++){
            weaknessList.add("The company has an established and experienced senior management team.");
            threatList.add("The company has an established and experienced senior management team.");
        }
        count=0;
        if(strengthList.size()>0){
            for(String strength:strengthList){
                // Each row is inflated with a null parent and then added to the quadrant's
                // LinearLayout, which supplies its layout parameters on addView.
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);

                TextView tvSwotText= view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotIndex= view.findViewById(R.id.tvSwotNo);
                count=count+1;

                // Pads to two digits: count 7 shows "07", count 12 shows "12"; from 100 on it
                // shows three digits.
                if (count < 10) {
                    tvSwotIndex.setText("0" + String.valueOf(count));
                } else {
                    tvSwotIndex.setText(String.valueOf(count));
                }
                tvSwotText.setText(strength);
                llStrengths.addView(view);
            }
        }
        count=0;
        // Same row-building steps as for strengths; with the 8 entries above this produces rows 01
        // to 08.
        if(weaknessList.size()>0){
            for(String weakness:weaknessList){
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);

                TextView tvSwotText= view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotIndex= view.findViewById(R.id.tvSwotNo);
                count=count+1;

                if (count < 10) {
                    tvSwotIndex.setText("0" + String.valueOf(count));
                } else {
                    tvSwotIndex.setText(String.valueOf(count));
                }
                tvSwotText.setText(weakness);
                llWeaknesses.addView(view);
            }
        }
        // Same steps for opportunities; with an empty list no rows are inflated and the container
        // stays empty.
        count=0;
        if(opportunityList.size()>0){
            for(String opportunity:opportunityList){
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);

                TextView tvSwotText= view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotIndex= view.findViewById(R.id.tvSwotNo);
                count=count+1;

                if (count < 10) {
                    tvSwotIndex.setText("0" + String.valueOf(count));
                } else {
                    tvSwotIndex.setText(String.valueOf(count));
                }
                tvSwotText.setText(opportunity);
                llOpps.addView(view);
            }
        }
        // Same steps for threats, filling llThreats with rows 01 to 08.
        count=0;
        if(threatList.size()>0){
            for(String threat: threatList){
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);

                TextView tvSwotText= view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotIndex= view.findViewById(R.id.tvSwotNo);
                count=count+1;

                if (count < 10) {
                    tvSwotIndex.setText("0" + String.valueOf(count));
                } else {
                    tvSwotIndex.setText(String.valueOf(count));
                }
                tvSwotText.setText(threat);
                llThreats.addView(view);
            }
        }
        // Exactly one form of each quadrant is visible. A non-empty list shows the expanded view
        // with its rows. An empty one shows only the label, so here strengths shows the "S" label
        // and weaknesses shows its eight rows.
        if(strengthList.size()>0){
            incStrengths.setVisibility(View.VISIBLE);
            incLabelStrengths.setVisibility(View.GONE);
        }
        else {
            incLabelStrengths.setVisibility(View.VISIBLE);
            incStrengths.setVisibility(View.GONE);
        }
        if(weaknessList.size()>0){
            incWeaknesses.setVisibility(View.VISIBLE);
            incLabelWeaknesses.setVisibility(View.GONE);
        }
        else {
            incLabelWeaknesses.setVisibility(View.VISIBLE);
            incWeaknesses.setVisibility(View.GONE);
        }
        // The two visibility calls come in the opposite order from the first two quadrants, but
        // only the final state matters.
        if(opportunityList.size()>0){
            incLabelOpp.setVisibility(View.GONE);
            incOpp.setVisibility(View.VISIBLE);
        }
        else {
            incLabelOpp.setVisibility(View.VISIBLE);
            incOpp.setVisibility(View.GONE);
        }
        if(threatList.size()>0){
            incLabelThreats.setVisibility(View.GONE);
            incThreats.setVisibility(View.VISIBLE);
        }
        else {
            incLabelThreats.setVisibility(View.VISIBLE);
            incThreats.setVisibility(View.GONE);
        }

    }
}
