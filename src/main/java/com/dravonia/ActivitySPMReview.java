/*
 * Shows a read-only review screen for five metric sections: sales growth, market share,
 * profitability, customer acquisition cost and customer lifetime value. Their entries arrive as
 * string lists in the launching Intent. onCreate reads those extras and a mode flag, then
 * bindViewsAndInitialize takes one five-entry slice of each list, drops the empty strings, and
 * renders what is left as bulleted rows. A section with nothing left hides its display block and
 * shows an add button instead. Edit icons and add buttons pass a section number from 2 to 6 to the
 * shared static swotItemClick callback and then close the screen. The "view all" links open a
 * dialog listing the same filtered entries.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

public class ActivitySPMReview extends AppCompatActivity {

    /**
     * Title-bar views. The left one is turned into a close icon, and the middle one shows the
     * fixed "REVIEW" title.
     */
    private TextView title_previousPage, title_middlePage;
    TextView txt_topContent1;
    ScrollView svPestel;
    /**
     * For each section, the Display layout is the block that is hidden when the section has no
     * entries. The EnteredItems layout receives one bullet TextView per displayed entry.
     */
    LinearLayout llSalesGrowthDisplay, llMarketShareDisplay, llProfitabilityDisplay, llCacDisplay, llClvDisplay,
            llSalesGrowthEnteredItems, llMarketShareEnteredItems, llProfitabilityEnteredItems, llCacEnteredItems, llClvEnteredItems;
    /**
     * The lists exactly as they arrive from the Intent, one per section. Only indices 0-4 or 5-9
     * are ever read, depending on mIsDravoNia.
     */
    ArrayList<String> salesGrowthList, marketShareList, profitabilityList, cacList, clvList;
    int count;
    private LinearLayout llActionBarIcons;
    /**
     * The section key of the screen the user came from. It must not be null, because a Java switch
     * on a null String throws NullPointerException.
     */
    String fromScreen;
    /**
     * The included section layouts. All five contain the same child ids, so every child lookup has
     * to go through its own include.
     */
    View incSalesGrowth, incMarketShare, incProfitability, incCac, incClv;
    RelativeLayout rlLabelSalesGrowth, rlLabelMarketShare, rlLabelProfitability, rlLabelCac, rlLabelClv,
            rlEnteredDisplayBackgroundSalesGrowth, rlEnteredDisplayBackgroundMarketShare, rlEnteredDisplayBackgroundProfitability,
            rlEnteredDisplayBackgroundCac, rlEnteredDisplayBackgroundClv;
    TextView tvSalesGrowthLabelDesc, tvMarketShareLabelDesc, tvProfitabilityLabelDesc, tvCacLabelDesc, tvClvLabelDesc;
    /**
     * Boxed flag taken from the "IsDravoNia" extra, which defaults to false. It is therefore
     * non-null after onCreate and unboxes without error in the if checks.
     */
    Boolean mIsDravoNia;
    ImageView ivKnowMore, ivEditSalesGrowth, ivEditMarketShare, ivEditProfitability, ivEditCac, ivEditClv;

    TextView tvSalesGrowthViewAll, tvMarketShareViewAll, tvProfitabilityViewAll, tvCacViewAll, tvClvViewAll;
    private Button btnSalesGrowthAdd, btnMarketShareAdd, btnProfitabilityAdd, btnCacAdd, btnClvAdd;
    /**
     * The filtered entries of each section, built once in bindViewsAndInitialize. They are shared
     * by the inline rendering and the view-all dialogs, so both always show the same items.
     */
    List<String> salesGrowthDisplayList,marketShareDisplayList,profitabilityDisplayList,cacDisplayList,clvDisplayList;
    /**
     * A static callback copied from SPMToolsTab when this activity is created. Every edit and add
     * click calls it, so it must be non-null by the time the user taps.
     */
    public static SPMToolsTab.SwotItemClick swotItemClick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spm_review);
        // This copy is taken on each creation, so the screen uses whatever callback SPMToolsTab
        // holds at that moment.
        swotItemClick=SPMToolsTab.swotItemClick;

        // Each of the five lists must be present and hold at least 10 entries. The loops below
        // read indices up to 9 outside DravoNia mode and up to 4 inside it, so a missing extra throws
        // a NullPointerException and a shorter list throws IndexOutOfBoundsException.
        salesGrowthList = getIntent().getStringArrayListExtra("salesGrowthList");
        marketShareList = getIntent().getStringArrayListExtra("marketShareList");
        profitabilityList = getIntent().getStringArrayListExtra("profitabilityList");
        cacList = getIntent().getStringArrayListExtra("cacList");
        clvList = getIntent().getStringArrayListExtra("clvList");

        // This value decides which section label asks for focus in the switch at the end of
        // onCreate.
        fromScreen = getIntent().getStringExtra("FromScreen");

        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia" , false);

        svPestel = (ScrollView)findViewById(R.id.svPestel);
        // This call must come before the switch below, because the switch uses the label TextViews
        // that this method assigns.
        bindViewsAndInitialize();

        // The keys match those used by showViewAllDialog. A value that matches no case requests no
        // focus and is otherwise ignored.
        switch (fromScreen){
            case "SalesGrowth":
                tvSalesGrowthLabelDesc.requestFocus();
                break;
            case "MarketShare":
                tvMarketShareLabelDesc.requestFocus();
                break;
            case "Profitability":
                tvProfitabilityLabelDesc.requestFocus();
                break;
            case "Cac":
                tvCacLabelDesc.requestFocus();
                break;
            case "Clv":
                tvClvLabelDesc.requestFocus();
                break;
        }
    }

    /**
     * Back navigation uses the same slide-down exit animation as the close icon and the edit and
     * add paths.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Finds each section's views, sets the fixed labels and colours, builds the display lists, and
     * renders the rows. It also wires up every click handler. It runs once from onCreate and
     * appends rows without clearing anything first, so a second call would duplicate every row.
     */
    private void bindViewsAndInitialize() {

        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout)findViewById(R.id.llActionBarIcons);
        txt_topContent1 = (TextView)findViewById(R.id.txt_topContent);

        // The include ids do not match the section names. incTodayBreadWinners holds sales growth,
        // incTomorrowBreadWinners market share, incYesterdayBreadWinners profitability,
        // incDevelopments customer acquisition cost, and incSleepers customer lifetime value. The
        // colour resources below follow the same mapping.
        incSalesGrowth = (View)findViewById(R.id.incTodayBreadWinners);
        incMarketShare = (View)findViewById(R.id.incTomorrowBreadWinners);
        incProfitability = (View)findViewById(R.id.incYesterdayBreadWinners);
        incCac = (View)findViewById(R.id.incDevelopments);
        incClv = (View)findViewById(R.id.incSleepers);
        ivKnowMore = (ImageView)findViewById(R.id.ivKnowMore);

        // The lookups are scoped to each include. A lookup on the activity itself would return the
        // first view with that id in the hierarchy, which would always belong to a single section.
        llSalesGrowthEnteredItems = (LinearLayout)incSalesGrowth.findViewById(R.id.llEnteredPestelItems);
        llSalesGrowthDisplay = (LinearLayout)incSalesGrowth.findViewById(R.id.llPestelDisplay);
        rlLabelSalesGrowth = (RelativeLayout)incSalesGrowth.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSalesGrowth = (RelativeLayout)incSalesGrowth.findViewById(R.id.rlEnteredDisplayBackground);
        tvSalesGrowthLabelDesc = (TextView)incSalesGrowth.findViewById(R.id.tvPestelLabelDesc);

        llMarketShareEnteredItems = (LinearLayout)incMarketShare.findViewById(R.id.llEnteredPestelItems);
        llMarketShareDisplay = (LinearLayout)incMarketShare.findViewById(R.id.llPestelDisplay);
        rlLabelMarketShare = (RelativeLayout)incMarketShare.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundMarketShare = (RelativeLayout)incMarketShare.findViewById(R.id.rlEnteredDisplayBackground);
        tvMarketShareLabelDesc = (TextView)incMarketShare.findViewById(R.id.tvPestelLabelDesc);

        llProfitabilityEnteredItems = (LinearLayout)incProfitability.findViewById(R.id.llEnteredPestelItems);
        llProfitabilityDisplay = (LinearLayout)incProfitability.findViewById(R.id.llPestelDisplay);
        rlLabelProfitability = (RelativeLayout)incProfitability.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundProfitability = (RelativeLayout)incProfitability.findViewById(R.id.rlEnteredDisplayBackground);
        tvProfitabilityLabelDesc = (TextView)incProfitability.findViewById(R.id.tvPestelLabelDesc);

        llCacEnteredItems = (LinearLayout)incCac.findViewById(R.id.llEnteredPestelItems);
        llCacDisplay = (LinearLayout)incCac.findViewById(R.id.llPestelDisplay);
        rlLabelCac = (RelativeLayout)incCac.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCac = (RelativeLayout)incCac.findViewById(R.id.rlEnteredDisplayBackground);
        tvCacLabelDesc = (TextView)incCac.findViewById(R.id.tvPestelLabelDesc);

        llClvEnteredItems = (LinearLayout)incClv.findViewById(R.id.llEnteredPestelItems);
        llClvDisplay = (LinearLayout)incClv.findViewById(R.id.llPestelDisplay);
        rlLabelClv = (RelativeLayout)incClv.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundClv = (RelativeLayout)incClv.findViewById(R.id.rlEnteredDisplayBackground);
        tvClvLabelDesc = (TextView)incClv.findViewById(R.id.tvPestelLabelDesc);

        ivEditSalesGrowth = (ImageView)  incSalesGrowth.findViewById(R.id.ivEdit);
        ivEditMarketShare = (ImageView)  incMarketShare.findViewById(R.id.ivEdit);
        ivEditProfitability    = (ImageView)  incProfitability.findViewById(R.id.ivEdit);
        ivEditCac    = (ImageView)  incCac.findViewById(R.id.ivEdit);
        ivEditClv    = (ImageView)  incClv.findViewById(R.id.ivEdit);

        tvSalesGrowthViewAll = (TextView)incSalesGrowth.findViewById(R.id.tvPestelViewAll);
        tvMarketShareViewAll = (TextView)incMarketShare.findViewById(R.id.tvPestelViewAll);
        tvProfitabilityViewAll = (TextView)incProfitability.findViewById(R.id.tvPestelViewAll);
        tvCacViewAll = (TextView)incCac.findViewById(R.id.tvPestelViewAll);
        tvClvViewAll = (TextView)incClv.findViewById(R.id.tvPestelViewAll);

        btnSalesGrowthAdd = (Button) incSalesGrowth.findViewById(R.id.btnPestelAddMore);
        btnMarketShareAdd = (Button) incMarketShare.findViewById(R.id.btnPestelAddMore);
        btnProfitabilityAdd = (Button) incProfitability.findViewById(R.id.btnPestelAddMore);
        btnCacAdd = (Button) incCac.findViewById(R.id.btnPestelAddMore);
        btnClvAdd = (Button) incClv.findViewById(R.id.btnPestelAddMore);

        // Each listener reads its display-list field when clicked, not when it is created. By the
        // time the user can click, the lists have been built further down in this method.
        tvSalesGrowthViewAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showViewAllDialog(salesGrowthDisplayList, "SalesGrowth");
            }
        });
        tvMarketShareViewAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showViewAllDialog(marketShareDisplayList, "MarketShare");
            }
        });
        tvProfitabilityViewAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showViewAllDialog(profitabilityDisplayList, "Profitability");
            }
        });
        tvCacViewAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showViewAllDialog(cacDisplayList, "Cac"); }
        });
        tvClvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showViewAllDialog(clvDisplayList, "Clv");
            }
        });

        // The text is cleared so that only the icon shows.
        title_previousPage.setText("");
        Drawable img = getResources().getDrawable( R.drawable.ic_dialog_close_dark );
        // setCompoundDrawables needs the drawable's bounds to be set already; these bounds give it
        // a 60x60 pixel size. Without setBounds the icon would have no size.
        img.setBounds( 0, 0, 60, 60 );
        title_previousPage.setCompoundDrawables( img, null, null, null );
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        // The action-bar icons are hidden on this screen.
        llActionBarIcons.setVisibility(View.GONE);

        // Outside DravoNia mode the heading text is replaced. In DravoNia mode it keeps the text from
        // the layout.
        if (!mIsDravoNia) {
            txt_topContent1.setText("SALES AND PROFITABILITY METRICS FOR YOUR COMPANY");
        }

        // Each section gets its own label colour and entered-items background colour, together
        // with a fixed upper-case title.
        rlLabelSalesGrowth.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundSalesGrowth.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvSalesGrowthLabelDesc.setText("SALES GROWTH");

        rlLabelMarketShare.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundMarketShare.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvMarketShareLabelDesc.setText("MARKET SHARE");

        rlLabelProfitability.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundProfitability.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvProfitabilityLabelDesc.setText("PROFITABILITY");

        rlLabelCac.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundCac.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvCacLabelDesc.setText("CUSTOMER ACQUISITION COST");

        rlLabelClv.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundClv.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvClvLabelDesc.setText("CUSTOMER LIFETIME VALUE");

        // New empty lists are created here so that the filtering loops below always start from
        // nothing.
        salesGrowthDisplayList = new ArrayList<>();
        marketShareDisplayList=new ArrayList<>();
        profitabilityDisplayList=new ArrayList<>();
        cacDisplayList=new ArrayList<>();
        clvDisplayList=new ArrayList<>();

        // Entries 0-4 are shown in DravoNia mode, entries 5-9 otherwise
        int start;
        int end;
        // end is exclusive, so each mode reads exactly five indices: 0-4 in DravoNia mode and 5-9
        // otherwise.
        if(mIsDravoNia){
            start=0;
            end=5;
        }else{
            start=5;
            end=10;
        }

        // For example, in non-DravoNia mode a list whose index 6 is "" shows the entries at indices
        // 5, 7, 8 and 9, in that order.
        for(int k=start;k<end;k++){
            // Only entries equal to "" are dropped. A null entry is not equal to "" and so is
            // kept.
            if(!"".equals(salesGrowthList.get(k))) {
                salesGrowthDisplayList.add(salesGrowthList.get(k));
            }
        }
        for(int k=start;k<end;k++){
            if(!"".equals(marketShareList.get(k))){
                marketShareDisplayList.add(marketShareList.get(k));
            }
        }
        for(int k=start;k<end;k++){
            if(!"".equals(profitabilityList.get(k))){
                profitabilityDisplayList.add(profitabilityList.get(k));
            }
        }
        for(int k=start;k<end;k++){
            if(!"".equals(cacList.get(k))) {
                cacDisplayList.add(cacList.get(k));
            }
        }
        for(int k=start;k<end;k++){
            if(!"".equals(clvList.get(k))) {
                clvDisplayList.add(clvList.get(k));
            }
        }

        count =0;
        // Each entry becomes a new 14sp TextView with bullet text from Utils.makeBulletText,
        // appended in list order.
        if(salesGrowthDisplayList.size() > 0) {
            for (String salesGrowth : salesGrowthDisplayList) {

                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(salesGrowth));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llSalesGrowthEnteredItems.addView(tv);
            }
        }else{
            // With no entries left after filtering, the display block is hidden and the add button
            // appears. The button leads to the same callback number as this section's edit icon.
            llSalesGrowthDisplay.setVisibility(View.GONE);
            btnSalesGrowthAdd.setVisibility(View.VISIBLE);
        }

        count =0;
        if(marketShareDisplayList.size() > 0) {
            for (String marketShare : marketShareDisplayList) {
                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(marketShare));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llMarketShareEnteredItems.addView(tv);
            }
        }else{
            llMarketShareDisplay.setVisibility(View.GONE);
            btnMarketShareAdd.setVisibility(View.VISIBLE);
        }

        count =0;
        if(profitabilityDisplayList.size() > 0) {
            for (String profitability : profitabilityDisplayList) {
                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(profitability));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llProfitabilityEnteredItems.addView(tv);
            }
        }else{
            llProfitabilityDisplay.setVisibility(View.GONE);
            btnProfitabilityAdd.setVisibility(View.VISIBLE);
        }

        count =0;
        if(cacDisplayList.size() > 0) {
            for (String cac : cacDisplayList) {
                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(cac));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);

                llCacEnteredItems.addView(tv);
            }
        }else{
            llCacDisplay.setVisibility(View.GONE);
            btnCacAdd.setVisibility(View.VISIBLE);
        }

        count =0;
        if(clvDisplayList.size() > 0) {
            for (String clv : clvDisplayList) {
                TextView tv = new TextView(this);
                tv.setText(Utils.makeBulletText(clv));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llClvEnteredItems.addView(tv);
            }
        }else{
            llClvDisplay.setVisibility(View.GONE);
            btnClvAdd.setVisibility(View.VISIBLE);
        }

        // The section numbers are 2 for sales growth, 3 for market share, 4 for profitability, 5
        // for customer acquisition cost and 6 for customer lifetime value. The callback runs
        // first, and then this screen finishes with the slide-down animation.
        ivEditSalesGrowth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditMarketShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditProfitability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditCac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        ivEditClv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(6);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        // The add buttons repeat the edit icons' section numbers, so an empty section and a filled
        // one open the same target.
        btnSalesGrowthAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnMarketShareAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnProfitabilityAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnCacAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnClvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(6);
                ActivitySPMReview.this.finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
    }

    /**
     * mTab must be one of the five section keys. Any other value leaves the header text as just
     * the suffix, or empty in DravoNia mode.
     */
    private void showViewAllDialog(List<String> displayList, String mTab){
        AlertDialog.Builder builder=new AlertDialog.Builder(ActivitySPMReview.this);
        View view= getLayoutInflater().inflate(R.layout.view_all_dialog_layout,null);
        Button btnClose= (Button) view.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems=(LinearLayout)view.findViewById(R.id.llUserEnteredItems);
        final TextView tvDialogHeader=(TextView)view.findViewById(R.id.tvDialogHeader);
        builder.setView(view);
        final AlertDialog alertDialog=builder.create();
        // The window background is made transparent so that only the inflated layout draws its own
        // background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        // The width is set after show(), when the dialog window is in use, to stretch the dialog
        // across the screen while its height follows the content.
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String tab="";
        switch (mTab) {
            case "SalesGrowth":
                tab = "SALES GROWTH";
                break;
            case "MarketShare":
                tab = "MARKET SHARE";
                break;
            case "Profitability":
                tab = "PROFITABILITY";
                break;
            case "Cac":
                tab = "CUSTOMER ACQUISITION COST";
                break;
            case "Clv":
                tab = "CUSTOMER LIFETIME VALUE";
                break;
        }

        // For example, "Cac" outside DravoNia mode gives the header "CUSTOMER ACQUISITION COST For
        // your company", and in DravoNia mode just "CUSTOMER ACQUISITION COST".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(tab.concat(" For your company"));
        }else{
            tvDialogHeader.setText(tab);
        }

        // The rows use the same style as the inline section rows. An empty list leaves the dialog
        // showing only the header and the close button.
        for(String item : displayList) {
            TextView tv = new TextView(ActivitySPMReview.this);
            tv.setText(Utils.makeBulletText(item));
            tv.setTextColor(getResources().getColor(R.color.black_webinar));
            tv.setTextSize(14);
            llUserEnteredItems.addView(tv);
        }
        // Closing only dismisses the dialog; the review screen stays open.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
