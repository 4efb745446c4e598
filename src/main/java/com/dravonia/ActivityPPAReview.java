/*
 * Takes seven string lists from the launching Intent and keeps the non-empty entries from one
 * five-slot window of each. It shows those entries as bullet rows in seven colored sections, all
 * built from the same included layout. onCreate reads the extras and calls bindViewsAndInitialize,
 * which finds each section's views, fills the display lists and wires the clicks; the "FromScreen"
 * extra then moves focus to one section label. The display lists are shared with
 * showViewAllDialog, which lists a whole section in a dialog. Edit and add controls pass a section
 * number to the static callback, then close the screen with a slide-down animation.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/*activity for reviewing the items entered by the user in the product portfolio analysis, grouped by category, with edit and add shortcuts for each category */
public class ActivityPPAReview extends AppCompatActivity {

	ImageView ivKnowMore;
	/**
	 * Add buttons; a section's button is made visible only when that section's display list is
	 * empty.
	 */
	private Button btnTodayBreadWinnersAdd,btnTomorrowBreadWinnersAdd,btnYesterdayBreadWinnersAdd;
	private Button btnDevelopmentsAdd,btnSleepersAdd,btnInvestmentsAdd,btnFailuresAdd;
	/**
	 * Edit icons, one per section; each passes the same section number as that section's add
	 * button.
	 */
	ImageView ivEditTodayBreadWinners,ivEditTomorrowBreadWinners,ivEditYesterdayBreadWinners;
	ImageView ivEditDevelopments,ivEditSleepers,ivEditInvestments,ivEditFailures;

	/**
	 * Non-empty entries taken from the active window of each raw list. They are filled in
	 * bindViewsAndInitialize and read again by the view-all dialogs.
	 */
	List<String> todayBreadWinnersDisplayList;
	List<String> tomorrowBreadWinnersDisplayList;
	List<String> yesterdayBreadWinnersDisplayList;
	List<String> developmentsDisplayList;
	List<String> sleepersDisplayList;
	List<String> investmentsDisplayList;
	List<String> failuresDisplayList;

	ScrollView svPestel;
	private LinearLayout llActionBarIcons;

	/**
	 * Raw per-section lists from the Intent extras. They are read by position with get(i) over the
	 * active window, so each must hold at least 10 entries outside DravoNia mode and at least 5
	 * inside it.
	 */
	ArrayList<String> todayBreadWinnersList;
	ArrayList<String> tomorrowBreadWinnersList;
	ArrayList<String> yesterdayBreadWinnersList;
	ArrayList<String> developmentsList;
	ArrayList<String> sleepersList;
	ArrayList<String> investmentsList;
	ArrayList<String> failuresList;

	ArrayList<String> sampleTodayBreadWinnersList;
	ArrayList<String> sampleTomorrowBreadWinnersList;
	ArrayList<String> sampleYesterdayBreadWinnersList;
	ArrayList<String> sampleDevelopmentsList;
	ArrayList<String> sampleSleepersList;
	ArrayList<String> sampleInvestmentsList;
	ArrayList<String> sampleFailuresList;

	/**
	 * Chooses the index window read from the raw lists, the top text and the dialog header suffix.
	 */
	Boolean mIsDravoNia;
	/**
	 * Key from the "FromScreen" extra that picks which section label gets focus after setup.
	 */
	String fromScreen;
	private TextView title_previousPage;
	private TextView title_middlePage;
	/**
	 * Root views of the seven included section layouts. Every section reuses the same child ids,
	 * such as R.id.llEnteredPestelItems, so each child is looked up through its own root; an
	 * activity-wide findViewById would not tell the sections apart.
	 */
	View incTodayBreadWinners,incTomorrowBreadWinners,incYesterdayBreadWinners,incDevelopments;
	View incSleepers,incInvestments,incFailures;

	/**
	 * Containers that receive one bullet TextView per displayed entry.
	 */
	LinearLayout llTodayBreadWinnersEnteredItems;
	LinearLayout llTomorrowBreadWinnersEnteredItems;
	LinearLayout llYesterdayBreadWinnersEnteredItems;
	LinearLayout llDevelopmentsEnteredItems;
	LinearLayout llSleepersEnteredItems;
	LinearLayout llInvestmentsEnteredItems;
	LinearLayout llFailuresEnteredItems;

	/**
	 * Wrappers around the entered items; a wrapper is hidden when its section has nothing to show.
	 */
	LinearLayout llTodayBreadWinnersDisplay;
	LinearLayout llTomorrowBreadWinnersDisplay;
	LinearLayout llYesterdayBreadWinnersDisplay;
	LinearLayout llDevelopmentsDisplay;
	LinearLayout llSleepersDisplay;
	LinearLayout llInvestmentsDisplay;
	LinearLayout llFailuresDisplay;

	/**
	 * Label strip and entered-area backgrounds, colored per section in bindViewsAndInitialize.
	 */
	RelativeLayout rlLabelTodayBreadWinners;
	RelativeLayout rlLabelTomorrowBreadWinners;
	RelativeLayout rlLabelYesterdayBreadWinners;
	RelativeLayout rlLabelDevelopments;
	RelativeLayout rlLabelSleepers;
	RelativeLayout rlLabelInvestments;
	RelativeLayout rlLabelFailures;

	RelativeLayout rlEnteredDisplayBackgroundTodayBreadWinners;
	RelativeLayout rlEnteredDisplayBackgroundTomorrowBreadWinners;
	RelativeLayout rlEnteredDisplayBackgroundYesterdayBreadWinners;
	RelativeLayout rlEnteredDisplayBackgroundDevelopments;
	RelativeLayout rlEnteredDisplayBackgroundSleepers;
	RelativeLayout rlEnteredDisplayBackgroundInvestments;
	RelativeLayout rlEnteredDisplayBackgroundFailures;

	/**
	 * "View all" links; each opens showViewAllDialog for its own section.
	 */
	TextView tvTodayBreadWinnersViewAll,tvTomorrowBreadWinnersViewAll,tvYesterdayBreadWinnersViewAll,tvDevelopmentsViewAll,tvSleepersViewAll,tvInvestmentsViewAll,tvFailuresViewAll;
	/**
	 * Section headings; besides showing the label text, they are the focus targets chosen by
	 * fromScreen.
	 */
	TextView tvTodayBreadWinnersLabelDesc;
	TextView tvTomorrowBreadWinnersLabelDesc;
	TextView tvYesterdayBreadWinnersLabelDesc;
	TextView tvDevelopmentsLabelDesc;
	TextView tvSleepersLabelDesc;
	TextView tvInvestmentsLabelDesc;
	TextView tvFailuresLabelDesc;
	int count;
	TextView txt_topContent1;

	/**
	 * Static callback copied from PPAToolsTab.swotItemClick in onCreate. Every edit and add
	 * listener calls through it, so it must be non-null by the time one of them is clicked.
	 */
	public static PPAToolsTab.SwotItemClick swotItemClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call in bindViewsAndInitialize.
		setContentView(R.layout.activity_ppa_review);
		swotItemClick = PPAToolsTab.swotItemClick;
		// getStringArrayListExtra returns null for a missing key. These lists are indexed without
		// a null check, so the caller must supply all seven.
		todayBreadWinnersList = getIntent().getStringArrayListExtra("todayBreadWinnersList");
		tomorrowBreadWinnersList = getIntent().getStringArrayListExtra("tomorrowBreadWinnersList");
		yesterdayBreadWinnersList = getIntent().getStringArrayListExtra("yesterdayBreadWinnersList");
		developmentsList = getIntent().getStringArrayListExtra("developmentsList");
		sleepersList = getIntent().getStringArrayListExtra("sleepersList");
		investmentsList = getIntent().getStringArrayListExtra("investmentsList");
		failuresList = getIntent().getStringArrayListExtra("failuresList");
		fromScreen = getIntent().getStringExtra("FromScreen");
		// The default of false means a caller that omits "IsDravoNia" gets the company wording and
		// the 5 to 9 window.
		mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia",false);
		// Looked up here but not used again in this class.
		svPestel = findViewById(R.id.svPestel);

		// Must run before the switch below, because the switch dereferences the tv*LabelDesc
		// fields that this call assigns.
		bindViewsAndInitialize();
		// Matches the same seven keys that showViewAllDialog uses. A value outside them leaves
		// focus unchanged, and the extra must be present for the switch to run.
		switch (fromScreen){
			case "TodayBreadWinners" :
				tvTodayBreadWinnersLabelDesc.requestFocus();
				break;
			case "Developments" :
				tvDevelopmentsLabelDesc.requestFocus();
				break;
			case "TomorrowBreadWinners" :
				tvTomorrowBreadWinnersLabelDesc.requestFocus();
				break;
			case "YesterdayBreadWinners" :
				tvYesterdayBreadWinnersLabelDesc.requestFocus();
				break;
			case "Sleepers" :
				tvSleepersLabelDesc.requestFocus();
				break;
			case "Failures" :
				tvFailuresLabelDesc.requestFocus();
				break;
			case "Investments" :
				tvInvestmentsLabelDesc.requestFocus();
				break;

		}

	}
	@Override
	public void onBackPressed() {
		// Finishes and applies the same exit animation pair used by the close title and by every
		// edit and add control.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

	}
	/**
	 * Looks up all section views and sets labels and colors. It then builds the display lists,
	 * fills the sections and attaches the listeners; none of it is repeated elsewhere in this
	 * class.
	 */
	private void bindViewsAndInitialize() {

		title_previousPage = findViewById(R.id.title_previousPage);
		title_middlePage = findViewById(R.id.title_middlePage);
		llActionBarIcons = findViewById(R.id.llActionBarIcons);
		txt_topContent1=findViewById(R.id.txt_topContent);
		incTodayBreadWinners = findViewById(R.id.incTodayBreadWinners);
		incTomorrowBreadWinners = findViewById(R.id.incTomorrowBreadWinners);
		incYesterdayBreadWinners = findViewById(R.id.incYesterdayBreadWinners);
		incDevelopments = findViewById(R.id.incDevelopments);
		incSleepers = findViewById(R.id.incSleepers);
		incInvestments = findViewById(R.id.incInvestments);
		incFailures = findViewById(R.id.incFailures);
		ivKnowMore = findViewById(R.id.ivKnowMore);

		// Each section yields the same five children: entered-items list, display wrapper, label
		// strip, entered background and heading.
		llTodayBreadWinnersEnteredItems = incTodayBreadWinners.findViewById(R.id.llEnteredPestelItems);
		llTodayBreadWinnersDisplay = incTodayBreadWinners.findViewById(R.id.llPestelDisplay);
		rlLabelTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
		tvTodayBreadWinnersLabelDesc= incTodayBreadWinners.findViewById(R.id.tvPestelLabelDesc);

		llTomorrowBreadWinnersEnteredItems = incTomorrowBreadWinners.findViewById(R.id.llEnteredPestelItems);
		llTomorrowBreadWinnersDisplay = incTomorrowBreadWinners.findViewById(R.id.llPestelDisplay);
		rlLabelTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
		tvTomorrowBreadWinnersLabelDesc= incTomorrowBreadWinners.findViewById(R.id.tvPestelLabelDesc);


		llYesterdayBreadWinnersEnteredItems = incYesterdayBreadWinners.findViewById(R.id.llEnteredPestelItems);
		llYesterdayBreadWinnersDisplay = incYesterdayBreadWinners.findViewById(R.id.llPestelDisplay);
		rlLabelYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
		tvYesterdayBreadWinnersLabelDesc= incYesterdayBreadWinners.findViewById(R.id.tvPestelLabelDesc);

		llDevelopmentsEnteredItems = incDevelopments.findViewById(R.id.llEnteredPestelItems);
		llDevelopmentsDisplay = incDevelopments.findViewById(R.id.llPestelDisplay);
		rlLabelDevelopments = incDevelopments.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundDevelopments = incDevelopments.findViewById(R.id.rlEnteredDisplayBackground);
		tvDevelopmentsLabelDesc= incDevelopments.findViewById(R.id.tvPestelLabelDesc);


		llSleepersEnteredItems = incSleepers.findViewById(R.id.llEnteredPestelItems);
		llSleepersDisplay = incSleepers.findViewById(R.id.llPestelDisplay);
		rlLabelSleepers = incSleepers.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundSleepers = incSleepers.findViewById(R.id.rlEnteredDisplayBackground);
		tvSleepersLabelDesc= incSleepers.findViewById(R.id.tvPestelLabelDesc);


		llInvestmentsEnteredItems = incInvestments.findViewById(R.id.llEnteredPestelItems);
		llInvestmentsDisplay = incInvestments.findViewById(R.id.llPestelDisplay);
		rlLabelInvestments = incInvestments.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundInvestments = incInvestments.findViewById(R.id.rlEnteredDisplayBackground);
		tvInvestmentsLabelDesc= incInvestments.findViewById(R.id.tvPestelLabelDesc);

		llFailuresEnteredItems = incFailures.findViewById(R.id.llEnteredPestelItems);
		llFailuresDisplay = incFailures.findViewById(R.id.llPestelDisplay);
		rlLabelFailures = incFailures.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundFailures = incFailures.findViewById(R.id.rlEnteredDisplayBackground);
		tvFailuresLabelDesc= incFailures.findViewById(R.id.tvPestelLabelDesc);

		ivEditTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.ivEdit);
		ivEditTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.ivEdit);
		ivEditYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.ivEdit);
		ivEditDevelopments = incDevelopments.findViewById(R.id.ivEdit);
		ivEditSleepers = incSleepers.findViewById(R.id.ivEdit);
		ivEditInvestments = incInvestments.findViewById(R.id.ivEdit);
		ivEditFailures = incFailures.findViewById(R.id.ivEdit);

		tvTodayBreadWinnersViewAll =incTodayBreadWinners.findViewById(R.id.tvPestelViewAll);
		tvTomorrowBreadWinnersViewAll =incTomorrowBreadWinners.findViewById(R.id.tvPestelViewAll);
		tvYesterdayBreadWinnersViewAll =incYesterdayBreadWinners.findViewById(R.id.tvPestelViewAll);
		tvDevelopmentsViewAll =incDevelopments.findViewById(R.id.tvPestelViewAll);
		tvSleepersViewAll =incSleepers.findViewById(R.id.tvPestelViewAll);
		tvInvestmentsViewAll =incInvestments.findViewById(R.id.tvPestelViewAll);
		tvFailuresViewAll =incFailures.findViewById(R.id.tvPestelViewAll);


		btnTodayBreadWinnersAdd = incTodayBreadWinners.findViewById(R.id.btnPestelAddMore);
		btnTomorrowBreadWinnersAdd = incTomorrowBreadWinners.findViewById(R.id.btnPestelAddMore);
		btnYesterdayBreadWinnersAdd = incYesterdayBreadWinners.findViewById(R.id.btnPestelAddMore);
		btnDevelopmentsAdd = incDevelopments.findViewById(R.id.btnPestelAddMore);
		btnSleepersAdd = incSleepers.findViewById(R.id.btnPestelAddMore);
		btnInvestmentsAdd = incInvestments.findViewById(R.id.btnPestelAddMore);
		btnFailuresAdd = incFailures.findViewById(R.id.btnPestelAddMore);

		// These listeners are attached before the display lists exist at the list creation below.
		// That works because each click reads the field at click time, by which point the list has
		// been created and filled.
		tvTodayBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(todayBreadWinnersDisplayList,"TodayBreadWinners");
			}
		});
		tvTomorrowBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(tomorrowBreadWinnersDisplayList,"TomorrowBreadWinners");
			}
		});
		tvYesterdayBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(yesterdayBreadWinnersDisplayList,"YesterdayBreadWinners");
			}
		});
		tvDevelopmentsViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(developmentsDisplayList,"Developments");
			}
		});
		tvSleepersViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(sleepersDisplayList,"Sleepers");
			}
		});
		tvInvestmentsViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(investmentsDisplayList,"Investments");
			}
		});
		tvFailuresViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(failuresDisplayList,"Failures");
			}
		});


		// The back title shows only an icon. setCompoundDrawables draws nothing without bounds, so
		// setBounds fixes the icon at 60 by 60 pixels.
		title_previousPage.setText("");
		Drawable img2 = getResources().getDrawable( R.drawable.ic_dialog_close_dark );
		img2.setBounds( 0, 0, 60, 60 );
		title_previousPage.setCompoundDrawables( img2, null, null, null );

		// Closing does not call the section callback; it only leaves with the slide-down
		// animation.
		title_previousPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});

		// The middle title reads "REVIEW" and the action bar icons are removed for this screen.
		title_middlePage.setVisibility(View.VISIBLE);
		title_middlePage.setText("REVIEW");
		llActionBarIcons.setVisibility(View.GONE);
        // In DravoNia mode the top text is left as the layout defines it.
        if(!mIsDravoNia) {
            txt_topContent1.setText("PRODUCT PORTFOLIO ANALYSIS FOR YOUR COMPANY");
        }


		// Each section gets a label color, a lighter entered-area color and a heading. The heading
		// strings match those in showViewAllDialog.
		rlLabelTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
		rlEnteredDisplayBackgroundTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
		tvTodayBreadWinnersLabelDesc.setText("TODAY\u2019S BREADWINNERS");

		rlLabelTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
		rlEnteredDisplayBackgroundTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
		tvTomorrowBreadWinnersLabelDesc.setText("TOMORROW\u2019S BREADWINNERS");

		rlLabelYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
		rlEnteredDisplayBackgroundYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
		tvYesterdayBreadWinnersLabelDesc.setText("YESTERDAY\u2019S BREADWINNERS");

		rlLabelDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_label));
		rlEnteredDisplayBackgroundDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
		tvDevelopmentsLabelDesc.setText("DEVELOPMENTS");

		rlLabelSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
		rlEnteredDisplayBackgroundSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
		tvSleepersLabelDesc.setText("SLEEPERS");

		rlLabelInvestments.setBackgroundColor(getResources().getColor(R.color.investments_label));
		rlEnteredDisplayBackgroundInvestments.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
		tvInvestmentsLabelDesc.setText("INVESTMENTS IN MANAGERIAL EGO");

		rlLabelFailures.setBackgroundColor(getResources().getColor(R.color.failures_label));
		rlEnteredDisplayBackgroundFailures.setBackgroundColor(getResources().getColor(R.color.failures_entered_display));
		tvFailuresLabelDesc.setText("FAILURES");


		// New lists on every call, so entries are never carried over from an earlier fill.
		todayBreadWinnersDisplayList = new ArrayList<>();
		tomorrowBreadWinnersDisplayList = new ArrayList<>();
		yesterdayBreadWinnersDisplayList = new ArrayList<>();
		developmentsDisplayList = new ArrayList<>();
		sleepersDisplayList = new ArrayList<>();
		investmentsDisplayList = new ArrayList<>();
		failuresDisplayList = new ArrayList<>();

		// DravoNia mode reads entries 0-4, otherwise entries 5-9
		int iStart=5,iEnd=10;
		if(mIsDravoNia) {
			iStart=0;
			iEnd=5;
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(todayBreadWinnersList.get(i)))
				todayBreadWinnersDisplayList.add(todayBreadWinnersList.get(i));
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(tomorrowBreadWinnersList.get(i)))
				tomorrowBreadWinnersDisplayList.add(tomorrowBreadWinnersList.get(i));
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(yesterdayBreadWinnersList.get(i)))
				yesterdayBreadWinnersDisplayList.add(yesterdayBreadWinnersList.get(i));
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(developmentsList.get(i)))
				developmentsDisplayList.add(developmentsList.get(i));
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(sleepersList.get(i)))
				sleepersDisplayList.add(sleepersList.get(i));
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(investmentsList.get(i)))
				investmentsDisplayList.add(investmentsList.get(i));
		}
		for(int i=iStart;i<iEnd;i++) {
			if(!"".equals(failuresList.get(i)))
				failuresDisplayList.add(failuresList.get(i));
		}

		count=0;
		// A non-empty section gets one 14sp bullet row per entry. An empty section hides its
		// display wrapper and shows its add button instead, so each section shows one or the
		// other.
		if (todayBreadWinnersDisplayList.size() > 0) {
			for (String item : todayBreadWinnersDisplayList) {
				// Each row's text comes from Utils.makeBulletText applied to the entry.
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llTodayBreadWinnersEnteredItems.addView(tv);

			}
		}
		else{
			llTodayBreadWinnersDisplay.setVisibility(View.GONE);
			btnTodayBreadWinnersAdd.setVisibility(View.VISIBLE);
		}

		count=0;
		if (tomorrowBreadWinnersDisplayList.size() > 0) {
			for (String item : tomorrowBreadWinnersDisplayList) {
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llTomorrowBreadWinnersEnteredItems.addView(tv);

			}
		}
		else{
			llTomorrowBreadWinnersDisplay.setVisibility(View.GONE);
			btnTomorrowBreadWinnersAdd.setVisibility(View.VISIBLE);
		}

		count=0;
		if (yesterdayBreadWinnersDisplayList.size() > 0) {
			for (String item : yesterdayBreadWinnersDisplayList) {
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llYesterdayBreadWinnersEnteredItems.addView(tv);

			}
		}
		else{
			llYesterdayBreadWinnersDisplay.setVisibility(View.GONE);
			btnYesterdayBreadWinnersAdd.setVisibility(View.VISIBLE);
		}

		count=0;
		if (developmentsDisplayList.size() > 0) {
			for (String item : developmentsDisplayList) {
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llDevelopmentsEnteredItems.addView(tv);

			}
		}
		else{
			llDevelopmentsDisplay.setVisibility(View.GONE);
			btnDevelopmentsAdd.setVisibility(View.VISIBLE);
		}

		count=0;
		if (sleepersDisplayList.size() > 0) {
			for (String item : sleepersDisplayList) {
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llSleepersEnteredItems.addView(tv);

			}
		}
		else{
			llSleepersDisplay.setVisibility(View.GONE);
			btnSleepersAdd.setVisibility(View.VISIBLE);
		}

		count=0;
		if (investmentsDisplayList.size() > 0) {
			for (String item : investmentsDisplayList) {
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llInvestmentsEnteredItems.addView(tv);

			}
		}
		else{
			llInvestmentsDisplay.setVisibility(View.GONE);
			btnInvestmentsAdd.setVisibility(View.VISIBLE);
		}
		count=0;
		if (failuresDisplayList.size() > 0) {
			for (String item : failuresDisplayList) {
				TextView tv = new TextView(this);
				tv.setText(Utils.makeBulletText(item));
				tv.setTextColor(getResources().getColor(R.color.black_webinar));
				tv.setTextSize(14);
				llFailuresEnteredItems.addView(tv);

			}
		}
		else{
			llFailuresDisplay.setVisibility(View.GONE);
			btnFailuresAdd.setVisibility(View.VISIBLE);
		}

		// Section numbers run 2 to 8 in this order: today's, tomorrow's and yesterday's
		// breadwinners, then developments, sleepers, investments and failures. After the callback,
		// the screen finishes.
		ivEditTodayBreadWinners.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(2);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		ivEditTomorrowBreadWinners.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(3);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		ivEditYesterdayBreadWinners.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(4);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		ivEditDevelopments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(5);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		ivEditSleepers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(6);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});


		ivEditInvestments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(7);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});


		ivEditFailures.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(8);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});

		// Add buttons pass the same numbers as the matching edit icons, so both lead to the same
		// callback path for a section.
		btnTodayBreadWinnersAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(2);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		btnTomorrowBreadWinnersAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(3);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		btnYesterdayBreadWinnersAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(4);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});

		btnDevelopmentsAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(5);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		btnSleepersAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(6);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		btnInvestmentsAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(7);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});
		btnFailuresAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(8);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
			}
		});

	}

	/**
	 * Builds and shows a dialog listing every entry in strList under a header chosen from
	 * whichToScreen. The dialog's close button dismisses only the dialog, not the activity.
	 */
	private void showViewAllDialog(List<String> strList,String whichToScreen) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Inflated without a parent, because the builder attaches the view through setView.
		View view = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
		Button btnClose = view.findViewById(R.id.btnClose);
		LinearLayout llUserEnteredItems = view.findViewById(R.id.llUserEnteredItems);
		TextView tvDialogHeader = view.findViewById(R.id.tvDialogHeader);
		dialog.setView(view);
		final android.app.AlertDialog alert = dialog.create();
		// With a transparent window background, only the inflated layout's own background is
		// visible.
		alert.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alert.show();
		// The size is set on the window after show(); the dialog spans the full screen width and
		// wraps its height.
		alert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Stays empty for a key outside the seven cases, which gives a blank header in DravoNia
		// mode and only the suffix otherwise.
		String strHeader="";
		switch (whichToScreen){
			case "TodayBreadWinners":
				strHeader="TODAY\u2019S BREADWINNERS";
				break;
			case "Developments":
				strHeader="DEVELOPMENTS";
				break;
			case "TomorrowBreadWinners":
				strHeader="TOMORROW\u2019S BREADWINNERS";
				break;
			case "YesterdayBreadWinners":
				strHeader="YESTERDAY\u2019S BREADWINNERS";
				break;
			case "Sleepers":
				strHeader="SLEEPERS";
				break;
			case "Failures":
				strHeader="FAILURES";
				break;
			case "Investments":
				strHeader="INVESTMENTS IN MANAGERIAL EGO";
				break;
		}
		// Outside DravoNia mode the header gains a suffix. For example, "SLEEPERS" becomes "SLEEPERS
		// For your company".
		if(!mIsDravoNia)
			tvDialogHeader.setText(strHeader.concat(" For your company"));
		else tvDialogHeader.setText(strHeader);

		// Rows are built exactly like the section rows. An empty list leaves only the header and
		// the close button in the dialog.
		for (String str:strList) {
			TextView tv = new TextView(this);
			tv.setText(Utils.makeBulletText(str));
			tv.setTextColor(getResources().getColor(R.color.black_webinar));
			tv.setTextSize(14);
			llUserEnteredItems.addView(tv);
		}
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
	}
}
