/*
 * Runs a paged tool tab: a footer row of numbered page buttons, Previous/Next/Review controls, and
 * a frame where a new PerceptualMapToolsTabFragment replaces the old one for every page change. On
 * resume it binds to SignalRService, and on connection it sends the class, tool and user ids.
 * Saved progress then arrives as JSON through the static showUserData callback; it restores the
 * chosen module, review flags, page counters and four text lists, then shows the current page
 * again. All navigation goes through CheckBtnBackGround, which recolours the buttons, records the
 * page and calls DisplayFragment. Page changes are reported through the static tabToFragment
 * callback. The static callbacks touch views and btns, so they must fire only after onCreateView
 * has run.
 */
package com.dravonia;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.util.POJOShowUserData;
import com.util.PojoUserInfoList;
import com.util.SignalRService;
import com.util.ToolInfoList;
import com.util.UserData;
import com.util.UserInfoList;

import java.util.ArrayList;

public class PerceptualMapToolsTab extends Fragment {

	// DRAVONIA BACKGROUND PROCESS

	private int noOfBtns = 8;
	/**
	 * Null until onServiceConnected runs; mBound decides whether onResume binds again, and
	 * mBindRequested whether onDestroy unbinds.
	 */
	private SignalRService mService;
	private boolean mBound = false;
	private boolean mBindRequested = false;
	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// We've bound to SignalRService, cast the IBinder and get
			// the service instance
			SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
			// The ids sent here are read from preferences in onCreateView, which runs before
			// onResume, so they are already set when the binding completes.
			mService = binder.getService();
			mService.send1(new UserData(classId, toolId, userId));
			mBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName comp) {
			// Clearing the flag makes the next onResume bind again; mService still holds the old
			// reference.
			mBound = false;
		}

		@Override
		public void onBindingDied(ComponentName name) {
		}
	};

	/**
	 * Stays true until restored progress has a nonzero current slide; mIsVMEduclicked picks the
	 * 8-page or 7-page sequence.
	 */
	private Boolean mIsHomePage = true;
	private Boolean mIsVMEduclicked = false;

	/**
	 * Assigned in onCreate and set to null in onDestroy, so callers must check for null after this
	 * tab is destroyed.
	 */
	public static ShowUserData showUserData;
	private String userDataJson;
	private POJOShowUserData userData;
	SharedPreferences mPref;
	private int userId, classId;
	int toolId;
	private int slideNo, slideNew;
	/**
	 * Furthest page reached in each module, kept apart so switching modules does not mix them;
	 * Next raises them up to 8 and 7.
	 */
	private int dravoniaGreatestViewedPageNo = 1, companygreatestViewedPageNo = 1;
	/**
	 * The infoNo of the type-0 record that holds slide progress: 2 for module 2, otherwise 3.
	 */
	private int caseStudyType = 2;

	private ArrayList<String> curativeList;
	private ArrayList<String> homeopathicList;
	private ArrayList<String> preventativeList;
	private ArrayList<String> scientificList;
	private ArrayList<PojoUserInfoList> pojoUserInfoLists;
	private PerceptualMapToolsTabFragment.SendPojoData sendPojoData;

	/**
	 * Installs the shared receiver of page-change reports; footer, Previous, Next and Review
	 * clicks report nothing while none is set.
	 */
	public static void tabToFragment(TabToFragment tabToFragment) {
		PerceptualMapToolsTab.tabToFragment = tabToFragment;
	}

	public static Object CustomTools;

	static TabToFragment tabToFragment;

	/* UI */

	private Button[] btns;
	LinearLayout ll;
	/**
	 * Zero-based index of the highlighted button, while greatestViewedPageNo is a one-based count.
	 * Button j responds only while j + 1 <= greatestViewedPageNo.
	 */
	int currentPage = 0;
	/**
	 * Index of the last highlighted button, which CheckBtnBackGround turns light green; Btnfooter
	 * resets it to 0 so it stays inside the new array.
	 */
	private int prevPage = 0;
	private int greatestViewedPageNo = 1;// setting as 1 initially since user
											// starts viewing from the beginning

	private Button mPrevious;
	private Button mNext;
	private Button btn_review;
	static UpdateFrag updatfrag;
	static SwotItemClick swotItemClick;

	private boolean hasUserReviewedDravoNia;
	private boolean hasUserReviewedCompany;

	View layout_progressinfo;

	/**
	 * Receives the saved user-progress JSON for this tab.
	 */
	public interface ShowUserData {
		void showUserData(String userDataJson);
	}

	/**
	 * Switches module or home state from outside and moves the footer to a given one-based page.
	 */
	public interface UpdateFrag {
		void updatefrag(Boolean mIsHomepage, Boolean mDravoNiaClicked,
						int NoOfBtns, int PageNo);
	}

	/**
	 * Marks the pages before pos as visited and highlights pos.
	 */
	public interface SwotItemClick {
		void swotItemClick(int pos);
	}

	ScrollView svFrag;
	HorizontalScrollView horizontalScrollView;
	LinearLayout llPrevNextLayout;
	private RelativeLayout rlPrevNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		curativeList = new ArrayList<String>();
		homeopathicList = new ArrayList<String>();
		preventativeList = new ArrayList<String>();
		scientificList = new ArrayList<String>();

		// Ten empty slots let the later set(index) calls for indices 0 to 9 work, because
		// ArrayList.set throws for an index at or beyond the size.
		for (int i = 0; i < 10; i++) {

			curativeList.add("");
			homeopathicList.add("");
			preventativeList.add("");
			scientificList.add("");

		}

		// The curative list alone gets an eleventh slot, index 10, which infoTypeID 5 fills.
		curativeList.add("");

		showUserData = new ShowUserData() {

			@Override
			public void showUserData(String userDataJson) {

				PerceptualMapToolsTab.this.userDataJson = userDataJson;
				Gson gson = new Gson();
				// Gson maps the JSON onto POJOShowUserData; the raw string is also kept in
				// userDataJson so DisplayFragment can pass it to each page.
				userData = gson.fromJson(PerceptualMapToolsTab.this.userDataJson,
						POJOShowUserData.class);

				// With no records, the loop and the highlight are skipped, but the content is
				// still revealed and the progress view hidden below.
				if (userData.getUserInfoLists() != null
						&& userData.getUserInfoLists().size() > 0) {
					for (UserInfoList list : userData.getUserInfoLists()) {
						/* Tool Info */
						if (list.getInfoTypeID() == 0 && list.getInfoNo() == 1) {
							if (list.getToolInfoLists().size() > 0) {
								int selectedModuleNo = Integer
										.valueOf(list.getToolInfoLists().get(0)
												.getInfoVal());
								if (selectedModuleNo == 2) {
									caseStudyType = 2;
									noOfBtns = 8;
									mIsVMEduclicked = true;
								} else {
									caseStudyType = 3;
									noOfBtns = 7;
									mIsVMEduclicked = false;
								}
								Btnfooter();
							}
						}
						// Record 0/2 (DravoNia) or 0/3 (company): the first value is that module's
						// furthest page, and any entry named "Review" with value "1" marks it
						// reviewed.
						if (list.getInfoTypeID() == 0 && list.getInfoNo() == 2) {
							dravoniaGreatestViewedPageNo = Integer.valueOf(list
									.getToolInfoLists().get(0).getInfoVal());

							for (ToolInfoList toolInfoList : list
									.getToolInfoLists()) {
								if (toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")) {
									hasUserReviewedDravoNia = true;
								}
							}

					} else if (list.getInfoTypeID() == 0
								&& list.getInfoNo() == 3) {
							companygreatestViewedPageNo = Integer.valueOf(list
									.getToolInfoLists().get(0).getInfoVal());

							for (ToolInfoList toolInfoList : list
									.getToolInfoLists()) {
								if (toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")) {
									hasUserReviewedCompany = true;
								}
							}

					}

						// Progress record: the first value is the furthest slide and the second
						// the current one, so it needs at least two entries. Example: slideNo 5,
						// slideNew 3 colours buttons 0 to 4, sets currentPage 3, prevPage 1 and
						// greatestViewedPageNo 5. With slideNo 4 and slideNew 4,
						// greatestViewedPageNo becomes 5.
						if (list.getInfoTypeID() == 0
								&& list.getInfoNo() == caseStudyType
								&& list.getToolInfoLists().size() > 1) {

							slideNo = Integer.valueOf(list.getToolInfoLists()
									.get(0).getInfoVal());
							slideNew = Integer.valueOf(list.getToolInfoLists()
									.get(1).getInfoVal());

							for (int i = 0; i < slideNo; i++) {
								btns[i].setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.gradient_bg_greendashlight));
								btns[i].setTextColor(getResources().getColor(
										android.R.color.black));
							}

							// A current slide of 1 leaves prevPage at the 0 set by Btnfooter.
							if (slideNew != 0) {
								mIsHomePage = false;
								if (slideNew != 1) {
									prevPage = slideNew - 2;
								}
							}

							currentPage = slideNew;

							if(slideNew == slideNo)
								greatestViewedPageNo = slideNo+1;
							else
								greatestViewedPageNo = slideNo;
						}
						String infoVal;
						// Types 1 to 4 fill slots 0 to 4 of the curative, homeopathic,
						// preventative and scientific lists, and types 6 to 9 fill slots 5 to 9 of
						// the same lists. Each needs five values, or get throws. Type 5 fills
						// curative slot 10, and type 0 matches no case.
						switch (list.getInfoTypeID()) {

						case 1:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							curativeList.set(0, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							curativeList.set(1, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							curativeList.set(2, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							curativeList.set(3, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							curativeList.set(4, infoVal);
							break;

						case 2:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							homeopathicList.set(0, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							homeopathicList.set(1, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							homeopathicList.set(2, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							homeopathicList.set(3, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							homeopathicList.set(4, infoVal);
							break;

						case 3:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							preventativeList.set(0, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							preventativeList.set(1, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							preventativeList.set(2, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							preventativeList.set(3, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							preventativeList.set(4, infoVal);
							break;

						case 4:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							scientificList.set(0, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							scientificList.set(1, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							scientificList.set(2, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							scientificList.set(3, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							scientificList.set(4, infoVal);
							break;

						case 6:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							curativeList.set(5, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							curativeList.set(6, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							curativeList.set(7, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							curativeList.set(8, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							curativeList.set(9, infoVal);
							break;

						case 7:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							homeopathicList.set(5, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							homeopathicList.set(6, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							homeopathicList.set(7, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							homeopathicList.set(8, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							homeopathicList.set(9, infoVal);
							break;

						case 8:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							preventativeList.set(5, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							preventativeList.set(6, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							preventativeList.set(7, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							preventativeList.set(8, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							preventativeList.set(9, infoVal);
							break;

						case 9:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							scientificList.set(5, infoVal);
							infoVal = list.getToolInfoLists().get(1).getInfoVal();
							scientificList.set(6, infoVal);
							infoVal = list.getToolInfoLists().get(2).getInfoVal();
							scientificList.set(7, infoVal);
							infoVal = list.getToolInfoLists().get(3).getInfoVal();
							scientificList.set(8, infoVal);
							infoVal = list.getToolInfoLists().get(4).getInfoVal();
							scientificList.set(9, infoVal);
							break;

						case 5:
							infoVal = list.getToolInfoLists().get(0).getInfoVal();
							curativeList.set(10, infoVal);
							break;

						}
					}
					// Highlighting after all records are read makes DisplayFragment build the page
					// with the restored lists and flags.
					CheckBtnBackGround(currentPage);

				}
				// To hide progress bar and set visibility for items
				svFrag.setVisibility(View.VISIBLE);
				// The Previous/Next bar is shown only past page 0, matching DisplayFragment.
				if(currentPage>0)
					rlPrevNext.setVisibility(View.VISIBLE);
				layout_progressinfo.setVisibility(View.GONE);

			}
		};

		// Example: PageNo 4 sets greatestViewedPageNo 4, colours buttons 0 to 3 and highlights
		// index 3. PageNo 1 sets it to 2 and highlights index 1, so the second button is
		// reachable.
		updatfrag = new UpdateFrag() {

			@Override
			public void updatefrag(Boolean mIsHomepage, Boolean mDravoNiaClicked,
								   int NoOfBtns, int PageNo) {

				mIsHomePage = mIsHomepage;
				mIsVMEduclicked = mDravoNiaClicked;
				noOfBtns = NoOfBtns;

				if (PageNo == 1) // CASE: starting of a fresh case study
				{
					greatestViewedPageNo = PageNo;
					greatestViewedPageNo++;
				} else {
					greatestViewedPageNo = PageNo;
				}

				if (mIsHomePage) {
					DisplayFragment(0);
				} else {
					Btnfooter();

					int temp = PageNo;
					// On page 9 in DravoNia or page 8 in the company module, the colouring loop stops
					// one button earlier.
					if ((mDravoNiaClicked && PageNo == 9)
							|| (!mDravoNiaClicked && PageNo == 8))
						temp = PageNo - 1;

					for (int i = 0; i < temp; i++) {
						btns[i].setBackgroundDrawable(getResources().getDrawable(
								R.drawable.gradient_bg_greendashlight));
						btns[i].setTextColor(getResources().getColor(
								android.R.color.black));
					}
					if (PageNo == 1)
						CheckBtnBackGround(PageNo);

					else
						CheckBtnBackGround(temp - 1);
				}

			}
		};

		swotItemClick = new SwotItemClick() {

			@Override
			public void swotItemClick(int pos) {

				// Colours from prevPage - 1, but not below 0, up to pos - 1. The furthest page only
				// grows, and it is copied into the active module's counter.
				for (int i = Math.max(prevPage - 1, 0); i < pos; i++) {
					btns[i].setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gradient_bg_greendashlight));
					btns[i].setTextColor(getResources().getColor(
							android.R.color.black));
				}

				if (greatestViewedPageNo < (pos + 1)) {
					greatestViewedPageNo = pos + 1;
				}

				if(mIsVMEduclicked){
					dravoniaGreatestViewedPageNo = greatestViewedPageNo;
				}
				else{
					companygreatestViewedPageNo = greatestViewedPageNo;
				}

				CheckBtnBackGround(pos);
			}
		};

	}

	/**
	 * Replaces the footer with noOfBtns buttons, each preceded by a 2×110 divider, plus one after
	 * the last. Rebuilding drops all highlight colours, so callers recolour afterwards.
	 */
	private void Btnfooter() {

		btns = new Button[noOfBtns];

		ll.removeAllViews();
		prevPage = 0;
		for (int i = 0; i < noOfBtns; i++) {

			btns[i] = new Button(getActivity());
			btns[i].setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gradient_bg_whitedash));
			btns[i].setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			btns[i].setTextSize(10);
			// Labels are two digits: index 0 to 8 gives "01" to "09", and index 9 gives "10".
			if (i < 9)
				btns[i].setText("0" + (i + 1));
			else
				btns[i].setText("" + (i + 1));


			View v = new View(getActivity());
			v.setBackgroundColor(getResources().getColor(R.color.view_background));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(2,
					110);

			v.setLayoutParams(params1);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130,
					110);
			ll.addView(v);
			ll.addView(btns[i], params);

			if(i == noOfBtns-1){
				v = new View(getActivity());
				v.setBackgroundColor(getResources().getColor(R.color.view_background));
				params1 = new LinearLayout.LayoutParams(2,
						110);

				v.setLayoutParams(params1);

				ll.addView(v);
			}

			// Final copy of the loop index for the click listener.
			final int j = i;

			btns[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Example: with greatestViewedPageNo 3, only buttons 0, 1 and 2 react to taps.
					if (j + 1 <= greatestViewedPageNo) {

						CheckBtnBackGround(j);
						if (tabToFragment != null) // the tool's home page sets none
							tabToFragment.send3(greatestViewedPageNo, currentPage,
									false);
					}
				}
			});

		}

	}

	/**
	 * index must lie inside btns. The previous button turns light green (visited) and index dark
	 * green (current); focusability is on only around requestFocus and removed afterwards.
	 */
	private void CheckBtnBackGround(int index) {

		btns[index].setFocusable(true);
		btns[index].setFocusableInTouchMode(true);

		btns[prevPage].setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gradient_bg_greendashlight));
		btns[prevPage].setTextColor(getResources().getColor(
				android.R.color.black));
		btns[index].setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gradient_bg_greendash));
		btns[index].setTextColor(getResources().getColor(android.R.color.black));

		btns[index].requestFocus();

		// State is updated before the page is rebuilt, so the next Previous/Next step starts from
		// index.
		currentPage = index;
		prevPage = index;
		DisplayFragment(index);

		btns[index].setFocusable(false);
		btns[index].setFocusableInTouchMode(false);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.toolstab, container, false);

		ll = (LinearLayout) view.findViewById(R.id.btnLay);
		mPrevious = (Button) view.findViewById(R.id.btn_previous);
		mNext = (Button) view.findViewById(R.id.btn_next);
		btn_review = (Button) view.findViewById(R.id.btn_review);
		svFrag = (ScrollView) view.findViewById(R.id.svFrag);
		horizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView);
		llPrevNextLayout = (LinearLayout) view
				.findViewById(R.id.llPrevNextLayout);
		rlPrevNext = (RelativeLayout) view.findViewById(R.id.rlPrevNext);

		// Progress bar
		layout_progressinfo = (View) view
				.findViewById(R.id.layout_progressinfo);
		svFrag.fullScroll(ScrollView.FOCUS_UP);

		// DRAVONIA BACKGROUND PROCESS CODE
		mPref = getActivity().getSharedPreferences("Login", 0);
		userId = mPref.getInt("UserId", 0);
		toolId = Integer.valueOf(mPref.getString("ToolID", ""));
		classId = Integer.valueOf(mPref.getString("ClassID", ""));

		// Created here so onResume can register the receiver, which onPause unregisters.
		intentFilter = new IntentFilter(Intent.ACTION_MAIN);

		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				intent.getStringExtra("ServerResponse");
			}
		};

		mPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager inputManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				// Passes the focused view's window token, or null when nothing has focus.
				inputManager.hideSoftInputFromWindow(
						(null == getActivity().getCurrentFocus()) ? null
								: getActivity().getCurrentFocus()
								.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				// Previous does nothing on page 0.
				if (currentPage != 0) {
					currentPage--;
					CheckBtnBackGround(currentPage);

					if (tabToFragment != null)
						tabToFragment.send3(greatestViewedPageNo, currentPage,
								false);
				}
			}
		});

		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager inputManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(
						(null == getActivity().getCurrentFocus()) ? null
								: getActivity().getCurrentFocus()
								.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				// Next stops at the last button. Example: greatestViewedPageNo 3 and currentPage 2
				// moves to 3 and raises the furthest page to 4, unlocking one more button.
				if (currentPage != noOfBtns - 1
						&& currentPage <= greatestViewedPageNo) {
					currentPage++;

					if (greatestViewedPageNo == currentPage) {
						greatestViewedPageNo = currentPage + 1;

						// The per-module counters rise with it, capped at 8 for DravoNia and 7
						// for the company module.
						if(mIsVMEduclicked && dravoniaGreatestViewedPageNo<8){
							dravoniaGreatestViewedPageNo++;
						}
						else if(!mIsVMEduclicked && companygreatestViewedPageNo<7){
							companygreatestViewedPageNo++;
						}
					}

					CheckBtnBackGround(currentPage);

					if (tabToFragment != null) // the tool's home page sets none
						tabToFragment.send3(greatestViewedPageNo, currentPage,
								false);
				}
			}
		});

		btn_review.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Setting the flag lifts the page-5 Next block in DisplayFragment; Next is also
				// enabled right away, and the report carries isReview true.
				if(mIsVMEduclicked)
					hasUserReviewedDravoNia = true;
				else
					hasUserReviewedCompany = true;

				mNext.setClickable(true);
				mNext.setAlpha(1.0f);
				if (tabToFragment != null)
					tabToFragment.send3(greatestViewedPageNo, currentPage, true);
			}
		});

		// Lets the child page pass its data up, which is sent on through the bound service.
		PerceptualMapToolsTabFragment.send3PojoData = new PerceptualMapToolsTabFragment.SendPojoData() {

			@Override
			public void send3Data(POJOShowUserData userData) {
				// user data to server
				callSend3(userData);
			}
		};



		// Builds an 8-button footer and shows page 0 before any data arrives; showUserData
		// rebuilds it when the stored module differs.
		Btnfooter();

		CheckBtnBackGround(0);

		return view;
	}

	/**
	 * Relies on the service being connected, since mService is set only in onServiceConnected.
	 */
	public void callSend3(POJOShowUserData userData) {
		mService.send3(userData);
	}

	private void DisplayFragment(int position) {
		// The fragment tag also names the page. In the company module index 6 maps to frag7, so
		// both modules end on the same final page: index 7 of 8 and index 6 of 7.
		String frag = "frag" + position;

		if (position == 0) {
			rlPrevNext.setVisibility(View.GONE);
		} else {
			if (mIsVMEduclicked) {
				frag = "frag" + position;
			} else {
				if (position == 6)
					frag = "frag" + "7";
				else
					frag = "frag" + position;
			}
			rlPrevNext.setVisibility(View.VISIBLE);
		}

		// Review is hidden on frag1, on frag6 in DravoNia and on frag7. The weight sum drops from 3
		// to 2 so the remaining buttons share the row.
		if (frag.equals("frag1") || (mIsVMEduclicked && frag.equals("frag6")) || frag.equals("frag7"))
		{
			btn_review.setVisibility(View.GONE);
			llPrevNextLayout.setWeightSum(2);
		} else {
			btn_review.setVisibility(View.VISIBLE);
			llPrevNextLayout.setWeightSum(3);
		}

		// The final page turns Next into a disabled "COMPLETED"; page 0 disables Previous; every
		// other page enables both.
		if (frag.equals("frag7")) {
			mNext.setText("COMPLETED");
			mNext.setClickable(false);
			mNext.setAlpha(0.4f);
			mPrevious.setClickable(true);
			mPrevious.setAlpha(1.0f);
		} else if (frag.equals("frag0")) {
			mPrevious.setClickable(false);
			mPrevious.setAlpha(0.4f);
			mNext.setText("NEXT");
			mNext.setClickable(true);
			mNext.setAlpha(1.0f);
		} else {
			mNext.setText("NEXT");
			mNext.setClickable(true);
			mNext.setAlpha(1.0f);
			mPrevious.setClickable(true);
			mPrevious.setAlpha(1.0f);
		}

		// Page 5 keeps Next disabled until the active module is marked reviewed.
		if (mIsVMEduclicked && frag.equals("frag5") && !hasUserReviewedDravoNia) {
			mNext.setClickable(false);
			mNext.setAlpha(0.4f);
		} else{
			if(!mIsVMEduclicked && frag.equals("frag5") && !hasUserReviewedCompany){
				mNext.setClickable(false);
				mNext.setAlpha(0.4f);
			}
		}

		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		Fragment fragment = new PerceptualMapToolsTabFragment();
		// commitAllowingStateLoss avoids an exception if state is already saved. commit only
		// schedules the transaction, so the arguments attached below are in place when the
		// fragment is created.
		fragmentManager.beginTransaction()
				.replace(R.id.frameTools, fragment, frag)
				.commitAllowingStateLoss();

		// The page gets its tag, the raw JSON, the module flag, the four lists and the three
		// progress counters.
		Bundle args = new Bundle();

		args.putString("FragmentName", frag);
		args.putString("UserData", userDataJson);
		args.putBoolean("DravoNiaClicked", mIsVMEduclicked);

		args.putStringArrayList("CurativeList", curativeList);
		args.putStringArrayList("HomeopathicList", homeopathicList);
		args.putStringArrayList("PreventativeList", preventativeList);
		args.putStringArrayList("ScientificList", scientificList);

		args.putInt("GreatestViewedPageNo", greatestViewedPageNo);
		args.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
		args.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);

		fragment.setArguments(args);

	}

	private BroadcastReceiver mReceiver;
	IntentFilter intentFilter;

	@Override
	public void onPause() {
		super.onPause();
		// Balances the registration made in onResume.
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Binds only when not already bound; onServiceConnected then sends the ids.
		if (!mBound) {
			Intent serviceIntent = new Intent();
			serviceIntent.setClass(getActivity(), SignalRService.class);
			getActivity().bindService(serviceIntent, mConnection,
					Context.BIND_AUTO_CREATE);
			mBindRequested = true;
		}

		getActivity().registerReceiver(mReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		if (mBindRequested) {
			// Unbinds and clears the static callbacks so they no longer point at this destroyed tab.
			getActivity().unbindService(mConnection);
			mBindRequested = false;
			mBound = false;
		}
		showUserData = null;
		updatfrag = null;
		swotItemClick = null;
		PerceptualMapToolsTabFragment.send3PojoData = null;
		super.onDestroy();
	}

	/**
	 * Receives the furthest page, current index and whether the report comes from the Review
	 * button.
	 */
	public interface TabToFragment {
		public void send3(int greatestViewedPageNo, int currentPage,
						  boolean isReview);
	}

}
