/*
 * Shows a read-only review of four categories of entries (curative, homeopathic, preventative,
 * scientific) passed in through the launching Intent. onCreate reads the four string-list extras
 * and two flags, then calls bindViewsAndInitialize. That method takes a five-entry window of each
 * list, chosen by the IsDravoNia flag, drops empty strings, and draws each remaining entry as a
 * bulleted line in its section. A section with nothing left is hidden and its add button is shown.
 * Edit icons and add buttons report a section number from 2 to 5 through the static callback taken
 * from PerceptualMapToolsTab and close the screen, while "view all" links open a dialog listing
 * the same filtered entries.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class ActivityPerceptualMapReview extends AppCompatActivity {

	private TextView title_previousPage;
	private TextView title_middlePage;
	TextView txt_topContent1;
	private LinearLayout llActionBarIcons;
	private Button btnCurativeAdd;
	private Button btnHomeopathicAdd;
	private Button btnPreventativeAdd;
	private Button btnScientificAdd;

	/**
	 * Category name from the "FromScreen" extra; onCreate matches it against "Curative",
	 * "Homeopathic", "Preventative" and "Scientific" to pick which section label gets focus.
	 */
	String fromScreen;
	/**
	 * From the "IsDravoNia" extra, false when absent; it picks the index window read from each
	 * list, the top text and the dialog header wording.
	 */
	Boolean mIsDravoNia;

	ScrollView svPestel;
	int count;

	/**
	 * Raw lists from the Intent, read only by index in bindViewsAndInitialize, never filtered in
	 * place.
	 */
	ArrayList<String> curativeList;
	ArrayList<String> homeopathicList;
	ArrayList<String> preventativeList;
	ArrayList<String> scientificList;

	View incCurative, incHomeopathic, incPreventative, incScientific;
	LinearLayout llCurativeEnteredItems, llCurativeDisplay;
	LinearLayout llHomeopathicEnteredItems, llHomeopathicDisplay;
	LinearLayout llPreventativeEnteredItems, llPreventativeDisplay;
	LinearLayout llScientificEnteredItems, llScientificDisplay;
	RelativeLayout rlLabelCurative, rlLabelHomeopathic, rlLabelPreventative, rlLabelScientific;
	RelativeLayout rlEnteredDisplayBackgroundCurative, rlEnteredDisplayBackgroundHomeopathic;
	RelativeLayout rlEnteredDisplayBackgroundPreventative, rlEnteredDisplayBackgroundScientific;
	TextView tvCurativeLabelDesc, tvHomeopathicLabelDesc, tvPreventativeLabelDesc, tvScientificLabelDesc;
	RelativeLayout rlViewAllEditCurative, rlViewAllEditHomeopathic, rlViewAllEditPreventative, rlViewAllEditScientific;
	ImageView ivEditCurative, ivEditHomeopathic, ivEditPreventative, ivEditScientific;
	TextView tvCurativeViewAll, tvHomeopathicViewAll, tvPreventativeViewAll, tvScientificViewAll;

	/**
	 * Filtered copies of the raw lists, holding only non-empty entries; both the inline sections
	 * and the view-all dialogs render from these same lists.
	 */
	List<String> curativeDisplayList;
	List<String> homeopathicDisplayList;
	List<String> preventativeDisplayList;
	List<String> scientificDisplayList;

	/**
	 * Static, so one callback is shared by every instance; onCreate copies it from
	 * PerceptualMapToolsTab.swotItemClick, and the edit and add listeners read it only when
	 * tapped.
	 */
	public static PerceptualMapToolsTab.SwotItemClick swotItemClick;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perceptual_map_review);


		// Must run before any edit or add tap; if the source field is null at that moment, those
		// taps throw NullPointerException.
		swotItemClick = PerceptualMapToolsTab.swotItemClick;
		curativeList = getIntent().getStringArrayListExtra("CurativeList");
		homeopathicList = getIntent().getStringArrayListExtra("HomeopathicList");
		preventativeList = getIntent().getStringArrayListExtra("PreventativeList");
		scientificList = getIntent().getStringArrayListExtra("ScientificList");
		// Read before bindViewsAndInitialize runs, because the switch below needs it and the list
		// extras are indexed inside that method.
		fromScreen = getIntent().getStringExtra("FromScreen");
		mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);

		svPestel = (ScrollView)findViewById(R.id.svPestel);



		bindViewsAndInitialize();
		// Maps the category name to a focus slot and then to that category's label view, so the
		// screen opens on the section the user came from. Example: "Preventative" gives 2, which
		// focuses tvPreventativeLabelDesc.
		int position = -1;
		// Switching on a String throws NullPointerException when the extra is missing; an unknown
		// name leaves position at -1 and nothing is focused.
		switch (fromScreen){
			case "Curative":
				position = 3;
				break;
			case "Homeopathic":
				position = 0;
				break;
			case "Preventative":
				position = 2;
				break;
			case "Scientific":
				position = 1;
				break;

		}
		switch (position){
			case 0:
				tvHomeopathicLabelDesc.requestFocus();
				break;
			case 1:
				tvScientificLabelDesc.requestFocus();
				break;
			case 2:
				tvPreventativeLabelDesc.requestFocus();
				break;
			case 3:
				tvCurativeLabelDesc.requestFocus();
				break;
			default:
				break;
		}
	}

	private void bindViewsAndInitialize() {
		txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);
		title_previousPage = (TextView) findViewById(R.id.title_previousPage);
		title_middlePage = (TextView) findViewById(R.id.title_middlePage);
		llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);

		// The four include views share one child layout, so the same ids repeat under each of
		// them.
		incCurative = findViewById(R.id.incTodayBreadWinners);
		incHomeopathic = findViewById(R.id.incTomorrowBreadWinners);
		incPreventative = findViewById(R.id.incYesterdayBreadWinners);
		incScientific = findViewById(R.id.incDevelopments);

		// Each lookup is scoped to its include view; an activity-level findViewById would return
		// the first match for every section.
		llCurativeEnteredItems = (LinearLayout) incCurative.findViewById(R.id.llEnteredPestelItems);
		llCurativeDisplay = (LinearLayout) incCurative.findViewById(R.id.llPestelDisplay);
		rlLabelCurative = (RelativeLayout) incCurative.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundCurative = (RelativeLayout) incCurative.findViewById(R.id.rlEnteredDisplayBackground);
		tvCurativeLabelDesc = (TextView) incCurative.findViewById(R.id.tvPestelLabelDesc);
		rlViewAllEditCurative = (RelativeLayout) incCurative.findViewById(R.id.rlViewAllEdit);

		llHomeopathicEnteredItems = (LinearLayout) incHomeopathic.findViewById(R.id.llEnteredPestelItems);
		llHomeopathicDisplay = (LinearLayout) incHomeopathic.findViewById(R.id.llPestelDisplay);
		rlLabelHomeopathic = (RelativeLayout) incHomeopathic.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundHomeopathic = (RelativeLayout) incHomeopathic.findViewById(R.id.rlEnteredDisplayBackground);
		tvHomeopathicLabelDesc = (TextView) incHomeopathic.findViewById(R.id.tvPestelLabelDesc);
		rlViewAllEditHomeopathic = (RelativeLayout) incHomeopathic.findViewById(R.id.rlViewAllEdit);

		llPreventativeEnteredItems = (LinearLayout) incPreventative.findViewById(R.id.llEnteredPestelItems);
		llPreventativeDisplay = (LinearLayout) incPreventative.findViewById(R.id.llPestelDisplay);
		rlLabelPreventative = (RelativeLayout) incPreventative.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundPreventative = (RelativeLayout) incPreventative.findViewById(R.id.rlEnteredDisplayBackground);
		tvPreventativeLabelDesc = (TextView) incPreventative.findViewById(R.id.tvPestelLabelDesc);
		rlViewAllEditPreventative = (RelativeLayout) incPreventative.findViewById(R.id.rlViewAllEdit);

		llScientificEnteredItems = (LinearLayout) incScientific.findViewById(R.id.llEnteredPestelItems);
		llScientificDisplay = (LinearLayout) incScientific.findViewById(R.id.llPestelDisplay);
		rlLabelScientific = (RelativeLayout) incScientific.findViewById(R.id.rlPestelLabel);
		rlEnteredDisplayBackgroundScientific = (RelativeLayout) incScientific.findViewById(R.id.rlEnteredDisplayBackground);
		tvScientificLabelDesc = (TextView) incScientific.findViewById(R.id.tvPestelLabelDesc);
		rlViewAllEditScientific = (RelativeLayout) incScientific.findViewById(R.id.rlViewAllEdit);

		ivEditCurative = (ImageView) incCurative.findViewById(R.id.ivEdit);
		ivEditHomeopathic = (ImageView) incHomeopathic.findViewById(R.id.ivEdit);
		ivEditPreventative = (ImageView) incPreventative.findViewById(R.id.ivEdit);
		ivEditScientific = (ImageView) incScientific.findViewById(R.id.ivEdit);

		tvCurativeViewAll = (TextView) incCurative.findViewById(R.id.tvPestelViewAll);
		tvHomeopathicViewAll = (TextView) incHomeopathic.findViewById(R.id.tvPestelViewAll);
		tvPreventativeViewAll = (TextView) incPreventative.findViewById(R.id.tvPestelViewAll);
		tvScientificViewAll = (TextView) incScientific.findViewById(R.id.tvPestelViewAll);

		btnCurativeAdd = (Button) incCurative.findViewById(R.id.btnPestelAddMore);
		btnHomeopathicAdd = (Button) incHomeopathic.findViewById(R.id.btnPestelAddMore);
		btnPreventativeAdd = (Button) incPreventative.findViewById(R.id.btnPestelAddMore);
		btnScientificAdd = (Button) incScientific.findViewById(R.id.btnPestelAddMore);

		// The display lists are assigned later in this method, but each listener reads the field
		// at click time, so it sees the filled list.
		tvCurativeViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(curativeDisplayList, "Curative");
			}
		});
		tvHomeopathicViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(homeopathicDisplayList, "Homeopathic");
			}
		});
		tvPreventativeViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(preventativeDisplayList, "Preventative");
			}
		});
		tvScientificViewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showViewAllDialog(scientificDisplayList, "Scientific");
			}
		});


		title_previousPage.setText("");
		// setCompoundDrawables uses the drawable's existing bounds, so the bounds must be set
		// first or the icon would be drawn at zero size.
		Drawable cancelDrawable = getResources().getDrawable(
				R.drawable.ic_dialog_close_dark);
		cancelDrawable.setBounds(0, 0, 60, 60);
		title_previousPage.setCompoundDrawables(cancelDrawable, null, null, null);
		// Closes the review without calling the shared callback, unlike the edit icons and add
		// buttons.
		title_previousPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});
		title_middlePage.setVisibility(View.VISIBLE);
		title_middlePage.setText("REVIEW");
		// The action bar icons are hidden, leaving only the close icon and the "REVIEW" title.
		llActionBarIcons.setVisibility(View.GONE);

		// For DravoNia the top text is left as the layout sets it.
		if (!mIsDravoNia) {
			txt_topContent1.setText("PERCEPTUAL MAP FOR YOUR COMPANY");
		}

		// Each section gets a pair of colors, one for its label strip and one for the background
		// behind the entered items.
		rlLabelCurative.setBackgroundColor(getResources().getColor(R.color.needs_label));
		rlEnteredDisplayBackgroundCurative.setBackgroundColor(getResources().getColor(R.color.needs_entered_display));
		tvCurativeLabelDesc.setText("CURATIVE");

		rlLabelHomeopathic.setBackgroundColor(getResources().getColor(R.color.consumption_label));
		rlEnteredDisplayBackgroundHomeopathic.setBackgroundColor(getResources().getColor(R.color.consumption_entered_display));
		tvHomeopathicLabelDesc.setText("HOMEOPATHIC");

		rlLabelPreventative.setBackgroundColor(getResources().getColor(R.color.purchase_label));
		rlEnteredDisplayBackgroundPreventative.setBackgroundColor(getResources().getColor(R.color.purchase_entered_display));
		tvPreventativeLabelDesc.setText("PREVENTATIVE");

		rlLabelScientific.setBackgroundColor(getResources().getColor(R.color.communication_label));
		rlEnteredDisplayBackgroundScientific.setBackgroundColor(getResources().getColor(R.color.communication_entered_display));
		tvScientificLabelDesc.setText("SCIENTIFIC");

		// New lists are created here, so each run of this method starts from empty display lists.
		curativeDisplayList = new ArrayList<>();
		homeopathicDisplayList = new ArrayList<>();
		preventativeDisplayList = new ArrayList<>();
		scientificDisplayList = new ArrayList<>();


		// DravoNia entries are read from indices 0-4, all others from indices 5-9
		int startIndex = 5;
		// Each list extra must hold at least endIndex entries: 10 when not DravoNia, 5 when DravoNia. A
		// shorter list throws IndexOutOfBoundsException, and a missing extra throws
		// NullPointerException here.
		int endIndex = 10;
		// Example: with IsDravoNia true, indices 0 to 4 are read; with it false, indices 5 to 9.
		if (mIsDravoNia) {
			startIndex = 0;
			endIndex = 5;
		}
		for (int i = startIndex; i < endIndex; i++) {
			// Only exact empty strings are dropped. A null entry fails "".equals and is kept.
			// Example: when not DravoNia, {.., "a", "", "b", "", ""} at indices 5-9 yields ["a",
			// "b"].
			if (!"".equals(curativeList.get(i))) {
				curativeDisplayList.add(curativeList.get(i));
			}
		}
		for (int i = startIndex; i < endIndex; i++) {
			if (!"".equals(homeopathicList.get(i))) {
				homeopathicDisplayList.add(homeopathicList.get(i));
			}
		}
		for (int i = startIndex; i < endIndex; i++) {
			if (!"".equals(preventativeList.get(i))) {
				preventativeDisplayList.add(preventativeList.get(i));
			}
		}
		for (int i = startIndex; i < endIndex; i++) {
			if (!"".equals(scientificList.get(i))) {
				scientificDisplayList.add(scientificList.get(i));
			}
		}

		count = 0;
		// A non-empty section gets one full-width, wrap-height TextView per entry, in list order,
		// with bullet text from Utils.makeBulletText.
		if (curativeDisplayList.size() > 0) {
			for (String item : curativeDisplayList) {
				TextView textView = new TextView(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(layoutParams);
				textView.setText(Utils.makeBulletText(item));
				textView.setTextColor(getResources().getColor(R.color.black_webinar));
				textView.setTextSize(14);
				llCurativeEnteredItems.addView(textView);
			}
		} else {
			// When the window held only empty strings, the whole display block is hidden and the
			// add button is shown in its place.
			llCurativeDisplay.setVisibility(View.GONE);
			btnCurativeAdd.setVisibility(View.VISIBLE);
		}
		count = 0;
		if (homeopathicDisplayList.size() > 0) {
			for (String item : homeopathicDisplayList) {
				TextView textView = new TextView(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(layoutParams);
				textView.setText(Utils.makeBulletText(item));
				textView.setTextColor(getResources().getColor(R.color.black_webinar));
				textView.setTextSize(14);
				llHomeopathicEnteredItems.addView(textView);
			}
		} else {
			llHomeopathicDisplay.setVisibility(View.GONE);
			btnHomeopathicAdd.setVisibility(View.VISIBLE);
		}
		count = 0;
		if (preventativeDisplayList.size() > 0) {
			for (String item : preventativeDisplayList) {
				TextView textView = new TextView(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(layoutParams);
				textView.setText(Utils.makeBulletText(item));
				textView.setTextColor(getResources().getColor(R.color.black_webinar));
				textView.setTextSize(14);
				llPreventativeEnteredItems.addView(textView);
			}
		} else {
			llPreventativeDisplay.setVisibility(View.GONE);
			btnPreventativeAdd.setVisibility(View.VISIBLE);
		}
		count = 0;
		if (scientificDisplayList.size() > 0) {
			for (String item : scientificDisplayList) {
				TextView textView = new TextView(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(layoutParams);
				textView.setText(Utils.makeBulletText(item));
				textView.setTextColor(getResources().getColor(R.color.black_webinar));
				textView.setTextSize(14);
				llScientificEnteredItems.addView(textView);
			}
		} else {
			llScientificDisplay.setVisibility(View.GONE);
			btnScientificAdd.setVisibility(View.VISIBLE);
		}

		// Edit icons send a fixed section number (Curative 2, Homeopathic 3, Preventative 4,
		// Scientific 5), then close this screen. This numbering differs from the focus slots used
		// in onCreate.
		ivEditCurative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(2);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		ivEditHomeopathic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(3);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		ivEditPreventative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(4);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		ivEditScientific.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(5);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		// Add buttons are visible only for empty sections and send the same number as the edit
		// icon of the same section.
		btnCurativeAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(2);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		btnHomeopathicAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(3);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		btnPreventativeAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(4);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});

		btnScientificAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swotItemClick.swotItemClick(5);
				finish();
				overridePendingTransition(R.anim.no_change,
						R.anim.slide_down_new);
			}
		});


	}

	/**
	 * Builds and shows a dialog listing every entry of the given filtered list; fromScreen selects
	 * only the header text.
	 */
	private void showViewAllDialog(List<String> viewAllItemList, String fromScreen) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog
				.Builder(this);
		// Inflated with no parent because the builder attaches the view to the dialog itself.
		final View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
		Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
		LinearLayout llEnterdItems = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
		TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);
		String header = "";
		builder.setView(dialogView);
		final android.app.AlertDialog alertDialog = builder.create();
		// The transparent window background lets the inflated layout's own background and shape
		// show instead of the default dialog frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		alertDialog.show();
		// The window width is set after show(), so the dialog spans the screen width and wraps its
		// content height.
		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// An unrecognised name leaves the header empty, so the non-DravoNia case shows only " For
		// your company".
		switch (fromScreen) {
			case "Curative":
				header = "CURATIVE";
				break;
			case "Homeopathic":
				header = "HOMEOPATHIC";
				break;
			case "Preventative":
				header = "PREVENTATIVE";
				break;
			case "Scientific":
				header = "SCIENTIFIC";
				break;
		}
		// When not DravoNia the header gets " For your company", matching the top text set in
		// bindViewsAndInitialize.
		if(!mIsDravoNia){
			tvDialogHeader.setText(header.concat(" For your company"));
		}else{
			tvDialogHeader.setText(header);
		}
		// An empty list adds no rows, leaving just the header and the close button.
		for (String item : viewAllItemList) {
			TextView textView = new TextView(this);
			textView.setText(Utils.makeBulletText(item));
			textView.setTextColor(getResources().getColor(R.color.black_webinar));
			textView.setTextSize(14);
			llEnterdItems.addView(textView);
		}

		// The dialog is captured as final so the close listener can dismiss it; closing it keeps
		// the review screen open.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

}
