/*
 * Shows a read-only review of the five Porter force lists passed in as intent extras, one card per
 * force. onCreate reads the extras and the DravoNia flag, then bindViewsAndInitialize looks up
 * each card's views, filters each list into a display list and fills the card with its first entry
 * or a placeholder. onClick routes taps: View opens showViewAllDialog with that force's display
 * list, while Edit and Add report a section number through the static swotItemClick listener taken
 * from PORTERToolsTab and then close the screen with a slide-down animation.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for every Edit, Add and View control on the five cards, so
 * each control is told apart by its view id in onClick.
 */
public class ActivityPorterReview extends AppCompatActivity implements View.OnClickListener {

    /**
     * Root views of the five included cards; every child lookup goes through one of these, so the
     * search is scoped to that card.
     */
    View incThreatOfNewEntrants,incThreatOfSubstitution,incBuyerPower,incSupplierPower,incCompetitiveRivalry;
    TextView tvEditThreatOfNewEntrants, tvEditThreatOfSubstitution,tvEditBuyerPower,tvEditSupplierPower,tvEditCompetitiveRivalry;
    /**
     * Raw lists from the intent, indexed by slot position; empty strings mark unused slots and are
     * filtered out before display.
     */
    ArrayList<String> threatOfNewEntrantsList, threatOfSubstitutionList, buyerPowerList, supplierPowerList, competitiveRivalryList;
    private TextView title_previousPage;
    private TextView title_middlePage;
    private LinearLayout llActionBarIcons;
    private TextView tvViewEntrants,tvViewSubstitution,tvViewBuyerPower,tvViewSupplierPower,tvViewRivalry;
    private View vwEntrant, vwSubstitution,vwSupplier,vwBuyer, vwRivalry;
    Boolean mIsDravoNia;
    TextView txt_topContent1;

    private TextView tvAddEntrant,tvAddSubstitution,tvAddSupplier,tvAddBuyer,tvAddRivalry;
    private TextView tvEnteredEntrant,tvEnteredSubstitution,tvEnteredSupplier,tvEnteredBuyerPower,tvEnteredRivalry;
    private LinearLayout llViewAllEntrant, llViewAllSubstitution,llViewAllSupplier,llViewAllBuyer, llViewAllRivalry;
    /**
     * Static and copied from PORTERToolsTab in onCreate; onClick calls it with a section number
     * from 2 to 6 before closing.
     */
    public static PORTERToolsTab.SwotItemClick swotItemClick;
    int count;
    private RelativeLayout rlNotEnteredEntrant,rlNotEnteredSubstitution,rlNotEnteredSupplier,rlNotEnteredBuyer, rlNotEnteredRivalry;
    /**
     * Non-empty entries of each force's active window; each feeds both the card preview and the
     * view-all dialog for that force.
     */
    List<String> threatOfNewEntrantsDisplayList,threatOfSubstitutionDisplayList,buyerPowerDisplayList,supplierPowerDisplayList,
            competitiveRivalryDisplayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_porter_review);
        // Captured before any click can arrive, so the Edit and Add branches of onClick have a
        // listener to report to.
        swotItemClick = PORTERToolsTab.swotItemClick;
        // Each of the five extras must be present and hold at least ten entries outside DravoNia
        // mode, or five in it, because the filtering loops index them directly.
        threatOfNewEntrantsList = getIntent().getStringArrayListExtra("EntrantList");
        threatOfSubstitutionList = getIntent().getStringArrayListExtra("SubstitutionList");
        buyerPowerList = getIntent().getStringArrayListExtra("BuyerPowerList");
        supplierPowerList = getIntent().getStringArrayListExtra("SupplierPowerList");
        competitiveRivalryList = getIntent().getStringArrayListExtra("CompetitiveRivalryList");
        // The DravoNia flag defaults to false when the extra is absent, which selects the second slot
        // window and the "for your company" wording.
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);
        // Must run after the extras are read, since it filters those lists to build the display
        // lists and card contents.
        bindViewsAndInitialize();
    }

    /**
     * Leaves with the same slide-down exit animation as the close icon and the Edit and Add
     * actions.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so it applies to this exit: the screen underneath stays still while
        // this one slides down.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

    }

    private void bindViewsAndInitialize() {
        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);
        txt_topContent1=(TextView)findViewById(R.id.txt_topContent);
        // Card roots are looked up first, because the child views below are searched inside them
        // rather than in the whole layout.
        incThreatOfNewEntrants = (View) findViewById(R.id.incEntrants);
        incThreatOfSubstitution = (View) findViewById(R.id.incSubstitution);
        incBuyerPower = (View) findViewById(R.id.incBuyerPower);
        incSupplierPower = (View) findViewById(R.id.incSupplierPower);
        incCompetitiveRivalry = (View) findViewById(R.id.incRivalry);
        tvViewEntrants = (TextView) incThreatOfNewEntrants.findViewById(R.id.tvViewEntrants);
        tvViewSubstitution = (TextView) incThreatOfSubstitution.findViewById(R.id.tvViewSubstitution);
        tvViewBuyerPower = (TextView) incBuyerPower.findViewById(R.id.tvViewBuyerPower);
        tvViewSupplierPower = (TextView) incSupplierPower.findViewById(R.id.tvViewSupplierPower);
        tvViewRivalry = (TextView) incCompetitiveRivalry.findViewById(R.id.tvViewRivalry);
        vwEntrant = (View)incThreatOfNewEntrants.findViewById(R.id.vwEntrant);
        vwSubstitution = (View) incThreatOfSubstitution.findViewById(R.id.vwSubstitution);
        vwSupplier = (View) incSupplierPower.findViewById(R.id.vwSupplier);
        vwBuyer = (View) incBuyerPower.findViewById(R.id.vwBuyer);
        vwRivalry = (View) incCompetitiveRivalry.findViewById(R.id.vwRivalry);
        tvEditThreatOfNewEntrants = (TextView) incThreatOfNewEntrants.findViewById(R.id.tvEditEntrants);
        tvEditThreatOfSubstitution = (TextView) incThreatOfSubstitution.findViewById(R.id.tvEditSubstitution);
        tvEditBuyerPower = (TextView) incBuyerPower.findViewById(R.id.tvEditBuyerPower);
        tvEditSupplierPower = (TextView) incSupplierPower.findViewById(R.id.tvEditSupplierPower);
        tvEditCompetitiveRivalry = (TextView) incCompetitiveRivalry.findViewById(R.id.tvEditRivalry);
        tvEditThreatOfNewEntrants.setOnClickListener(this);
        tvEditThreatOfSubstitution.setOnClickListener(this);
        tvEditBuyerPower.setOnClickListener(this);
        tvEditSupplierPower.setOnClickListener(this);
        tvEditCompetitiveRivalry.setOnClickListener(this);

        // View links open the dialog listing every non-empty entry for that force.
        tvViewEntrants.setOnClickListener(this);
        tvViewSubstitution.setOnClickListener(this);
        tvViewBuyerPower.setOnClickListener(this);
        tvViewSupplierPower.setOnClickListener(this);
        tvViewRivalry.setOnClickListener(this);

        // Add links share an onClick branch with the Edit link of the same force, so both lead to
        // the same section.
        tvAddEntrant = (TextView) incThreatOfNewEntrants.findViewById(R.id.tvAddEntrant);
        tvAddRivalry = (TextView) incCompetitiveRivalry.findViewById(R.id.tvAddRivalry);
        tvAddSubstitution = (TextView) incThreatOfSubstitution.findViewById(R.id.tvAddSubstitution);
        tvAddSupplier = (TextView) incSupplierPower.findViewById(R.id.tvAddSupplier);
        tvAddBuyer = (TextView) incBuyerPower.findViewById(R.id.tvAddBuyer);

        tvEnteredEntrant = (TextView) incThreatOfNewEntrants.findViewById(R.id.tvEnteredEntrant);
        llViewAllEntrant = (LinearLayout) incThreatOfNewEntrants.findViewById(R.id.llViewAll);
        tvEnteredSubstitution = (TextView) incThreatOfSubstitution.findViewById(R.id.tvEnteredSubstitution);
        llViewAllSubstitution = (LinearLayout) incThreatOfSubstitution.findViewById(R.id.llViewAllSubstitution);
        tvEnteredSupplier = (TextView) incSupplierPower.findViewById(R.id.tvEnteredSupplier);
        llViewAllSupplier = (LinearLayout) incSupplierPower.findViewById(R.id.llViewAllSupplier);
        tvEnteredBuyerPower = (TextView) incBuyerPower.findViewById(R.id.tvEnteredBuyerPower);
        llViewAllBuyer = (LinearLayout) incBuyerPower.findViewById(R.id.llViewAllBuyer);
        tvEnteredRivalry = (TextView) incCompetitiveRivalry.findViewById(R.id.tvEnteredRivalry);
        llViewAllRivalry = (LinearLayout) incCompetitiveRivalry.findViewById(R.id.llViewAllRivalry);

        tvAddBuyer = (TextView) incBuyerPower.findViewById(R.id.tvAddBuyer);
        tvAddBuyer = (TextView) incBuyerPower.findViewById(R.id.tvAddBuyer);
        tvAddBuyer = (TextView) incBuyerPower.findViewById(R.id.tvAddBuyer);
        tvAddBuyer = (TextView) incBuyerPower.findViewById(R.id.tvAddBuyer);

        // Placeholder layouts that are made visible only when a force's display list comes out
        // empty.
        rlNotEnteredEntrant = (RelativeLayout) incThreatOfNewEntrants.findViewById(R.id.rlNotEnteredEntrant);
        rlNotEnteredSubstitution = (RelativeLayout) incThreatOfSubstitution.findViewById(R.id.rlNotEnteredSubstitution);
        rlNotEnteredSupplier = (RelativeLayout) incSupplierPower.findViewById(R.id.rlNotEnteredSupplier);
        rlNotEnteredBuyer = (RelativeLayout) incBuyerPower.findViewById(R.id.rlNotEnteredBuyer);
        rlNotEnteredRivalry = (RelativeLayout) incCompetitiveRivalry.findViewById(R.id.rlNotEnteredRivalry);

        tvAddEntrant.setOnClickListener(this);
        tvAddRivalry.setOnClickListener(this);
        tvAddSubstitution.setOnClickListener(this);
        tvAddSupplier.setOnClickListener(this);
        tvAddBuyer.setOnClickListener(this);


        title_previousPage.setText("");
        // setCompoundDrawables uses the drawable's own bounds, so setBounds must come first or the
        // icon has no size; it is drawn at 60 by 60 pixels.
        Drawable img = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        img.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(img, null, null, null);
        // The close icon ends the screen exactly as the back button does, with the same exit
        // animation.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPorterReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        llActionBarIcons.setVisibility(View.GONE);
        // In DravoNia mode the top text is not set here, so whatever the layout defines is kept.
        if(!mIsDravoNia){
            txt_topContent1.setText("PORTER'S FIVE FORCES MODEL FOR YOUR COMPANY");
        }
        // count is the first slot read and size the end index, exclusive; outside DravoNia this
        // gives i from 5 to 9, five reads per list.
        int count=0;
        threatOfNewEntrantsDisplayList=new ArrayList<>();
        threatOfSubstitutionDisplayList=new ArrayList<>();
        buyerPowerDisplayList=new ArrayList<>();
        supplierPowerDisplayList=new ArrayList<>();
        competitiveRivalryDisplayList=new ArrayList<>();
        if(mIsDravoNia){
            count = 0;
        }else{
            count = 5;
        }
        int size=0;
        if(mIsDravoNia){
            size = 5;
        }else{
            size = 10;
        }

        // Each list holds two five-slot windows: DravoNia reads indices 0 to 4, otherwise 5 to 9.
        // Every list must therefore have at least `size` entries, or get(i) throws. Empty strings
        // are dropped, so for example ["a", "", "b", "", ""] with DravoNia yields the display list
        // ["a", "b"].
        for(int i = count; i < size; i++){
            if(!"".equals(threatOfNewEntrantsList.get(i))){
                threatOfNewEntrantsDisplayList.add(threatOfNewEntrantsList.get(i));
            }
        }

        for(int i = count; i<  size; i++){
            if(!"".equals(threatOfSubstitutionList.get(i))){
                threatOfSubstitutionDisplayList.add(threatOfSubstitutionList.get(i));
            }
        }

        for(int i = count; i < size; i++){
            if(!"".equals(buyerPowerList.get(i))){
                buyerPowerDisplayList.add(buyerPowerList.get(i));
            }
        }

        for(int i = count; i < size; i++){
            if(!"".equals(supplierPowerList.get(i))){
                supplierPowerDisplayList.add(supplierPowerList.get(i));
            }
        }

        for(int i = count; i < size; i++){
            if(!"".equals(competitiveRivalryList.get(i))){
                competitiveRivalryDisplayList.add(competitiveRivalryList.get(i));
            }
        }

        // An empty display list hides the preview text and the view-all row and shows the
        // placeholder instead. Otherwise only the first entry is previewed as a bullet, for
        // example ["a", "b"] shows "a", and the rest are reached through the dialog.
        if(threatOfNewEntrantsDisplayList.size() == 0){
            tvEnteredEntrant.setVisibility(View.GONE);
            llViewAllEntrant.setVisibility(View.GONE);
            rlNotEnteredEntrant.setVisibility(View.VISIBLE);
        }else{
            tvEnteredEntrant.setText(Utils.makeBulletText(threatOfNewEntrantsDisplayList.get(0)));
        }

        // Same empty or preview choice as for entrants, applied to the substitution card.
        if(threatOfSubstitutionDisplayList.size() == 0){
            tvEnteredSubstitution.setVisibility(View.GONE);
            llViewAllSubstitution.setVisibility(View.GONE);
            rlNotEnteredSubstitution.setVisibility(View.VISIBLE);
        }else{
            tvEnteredSubstitution.setText(Utils.makeBulletText(threatOfSubstitutionDisplayList.get(0)));
        }

        // Same empty or preview choice, applied to the buyer power card.
        if(buyerPowerDisplayList.size() == 0){
            tvEnteredBuyerPower.setVisibility(View.GONE);
            llViewAllBuyer.setVisibility(View.GONE);
            rlNotEnteredBuyer.setVisibility(View.VISIBLE);
        }else{
            tvEnteredBuyerPower.setText(Utils.makeBulletText(buyerPowerDisplayList.get(0)));
        }

        // Same empty or preview choice, applied to the supplier power card.
        if(supplierPowerDisplayList.size() == 0){
            tvEnteredSupplier.setVisibility(View.GONE);
            llViewAllSupplier.setVisibility(View.GONE);
            rlNotEnteredSupplier.setVisibility(View.VISIBLE);
        }else{
            tvEnteredSupplier.setText(Utils.makeBulletText(supplierPowerDisplayList.get(0)));
        }

        // Same empty or preview choice, applied to the competitive rivalry card.
        if(competitiveRivalryDisplayList.size() == 0){
            tvEnteredRivalry.setVisibility(View.GONE);
            llViewAllRivalry.setVisibility(View.GONE);
            rlNotEnteredRivalry.setVisibility(View.VISIBLE);
        }else{
            tvEnteredRivalry.setText(Utils.makeBulletText(competitiveRivalryDisplayList.get(0)));
        }
    }



    /**
     * Maps each tapped id to an action. Edit and Add for a force fall through to one branch that
     * reports a section number: entrants 2, substitution 3, buyer power 4, supplier power 5,
     * rivalry 6. View passes the force's display list and a key string that showViewAllDialog
     * turns into a header.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvEditEntrants:
            case R.id.tvAddEntrant:
                // Reports section 2 to the listener before finishing, so the report is made while
                // this screen is still the current one.
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
                break;

            case R.id.tvViewEntrants:
                // The key "Entrant" must match a case label in showViewAllDialog, or the dialog
                // header is left empty.
                showViewAllDialog(threatOfNewEntrantsDisplayList,"Entrant");
                break;

            case R.id.tvEditSubstitution:
            case R.id.tvAddSubstitution:
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
                break;

            case R.id.tvViewSubstitution:
                showViewAllDialog(threatOfSubstitutionDisplayList,"Substitution");
                break;

            case R.id.tvEditBuyerPower:
            case R.id.tvAddBuyer:
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
                break;

            case R.id.tvViewBuyerPower:
                showViewAllDialog(buyerPowerDisplayList,"BuyerPower");
                break;

            case R.id.tvEditSupplierPower:
            case R.id.tvAddSupplier:
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
                break;

            case R.id.tvViewSupplierPower:
                showViewAllDialog(supplierPowerDisplayList,"SupplierPower");
                break;

            case R.id.tvEditRivalry:
            case R.id.tvAddRivalry:
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
                break;

            case R.id.tvViewRivalry:
                showViewAllDialog(competitiveRivalryDisplayList,"Rivalry");
                break;

            default:
                break;
        }
    }

    /**
     * Builds a dialog from a custom layout, shows it, then fills its header and list. The header
     * and rows are set after show(), which works because they are plain views inside the already
     * inflated layout.
     */
    private void showViewAllDialog(List<String> dataList,String dataType) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View alert =layoutInflaterAndroid.inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose=(Button)alert.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredData=(LinearLayout)alert.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader=(TextView)alert.findViewById(R.id.tvDialogHeader);
        alertDialogBuilder.setView(alert);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // A transparent window background stops the default dialog frame from drawing behind the
        // custom layout.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        // Sizing is applied after show() so that the shown window takes the full screen width and
        // only the height its content needs.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String header="";
        // Maps the key from onClick to a readable title; any key not listed here keeps the empty
        // header.
        switch (dataType){
            case "Entrant":header= "Threat of new Entrants";
                break;
            case "Substitution":header= "Threat of Substitution";
                break;
            case "BuyerPower":header= "Buyer Power";
                break;
            case "SupplierPower":header= "Supplier Power";
                break;
            case "Rivalry":header= "Competitive Rivalry";
                break;

        }

        // Outside DravoNia the header is suffixed with " For your company", matching the top text set
        // on the screen.
        if(!mIsDravoNia){
            tvDialogHeader.setText(header+" For your company");
        }else {
            tvDialogHeader.setText(header);
        }
        // Adds one TextView per entry in list order, each written as a bullet line; an empty list
        // adds no rows.
        for (String data: dataList) {
            TextView oneToken=new TextView(this);
            oneToken.setText(Utils.makeBulletText(data));
            // The colour resource is read again on each pass, and the same value is applied to
            // every row.
            int color = getResources().getColor(R.color.black_webinar);
            oneToken.setTextColor(color);
            // The size is taken in scaled pixels, the default unit for setTextSize with one
            // argument.
            oneToken.setTextSize(14);
            llUserEnteredData.addView(oneToken);
        }
        // Close dismisses only the dialog; the review screen stays open underneath.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
