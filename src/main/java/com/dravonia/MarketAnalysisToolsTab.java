/*
 * Runs a paged walkthrough of one case study: a footer of numbered buttons plus Previous, Next and
 * Review controls, where each page change swaps a new MarketAnalysisToolsTabFragment into
 * frameTools and hands it the page name, the raw user-data JSON, six string lists and the progress
 * counters. Saved progress arrives as JSON through the static showUserData callback, which picks
 * the ten-page or nine-page study, paints visited buttons, restores the open page and fills the
 * lists. Other classes drive it through the static updatfrag, swotItemClick and showUserData
 * callbacks, and it reports each page change through tabToFragment. onResume binds SignalRService,
 * whose connection sends the class, tool and user ids. onCreate must run before onCreateView, and
 * Btnfooter must run before any button is highlighted.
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

public class MarketAnalysisToolsTab extends Fragment {

	public static Object CustomTools;

	private Button mPrevious, mNext, btn_review;
	LinearLayout llPrevNextLayout;
	private RelativeLayout rlPrevNext;
	ScrollView svFrag;
	/**
	 * Footer buttons indexed by zero-based page number, index 0 being the home page; Btnfooter
	 * replaces the array whenever noOfBtns changes, so every index used elsewhere must stay below
	 * noOfBtns.
	 */
	private Button[] btns;
	int currentPage = 0; // to keep track of current page
	/**
	 * 10 for the case study with caseStudyType 2, 9 for the other one; also overwritten by
	 * updatefrag.
	 */
	private int noOfBtns = 10;
	/**
	 * Index of the button highlighted last; CheckBtnBackGround repaints it as visited before it
	 * highlights the new one, and Btnfooter resets it to 0.
	 */
	private int prevPage = 0;
	/**
	 * Each list is pre-filled with empty strings in onCreate so that restore can write fixed slots
	 * with set() instead of add().
	 */
	private ArrayList<String> todayBreadWinnersList, tomorrowBreadWinnersList,
			yesterdayBreadWinnersList, developmentsList, sleepersList,
			investmentsList;
	static SwotItemClick swotItemClick; 
	/**
	 * One-based, so button index b may be opened only while b + 1 <= greatestViewedPageNo; a value
	 * of 3 unlocks indices 0 to 2.
	 */
	private int greatestViewedPageNo = 1; // highest page the user may open
	private Boolean mIsHomePage = true;
	private Boolean mIsVMEduclicked = false; // a bool variable to determine
												// that if this frag is for
												// dravonia and if it is
												// "MarketAnalysisToolsTabFragment"
												// will use this bool value
	private MarketAnalysisToolsTabFragment.SendPojoData sendPojoData;
	/**
	 * Stays null until onServiceConnected runs; mBound guards binding in onResume, and
	 * mBindRequested unbinding in onDestroy.
	 */
	private SignalRService mService;
	private boolean mBound = false;
	private boolean mBindRequested = false;
	
	private ArrayList<PojoUserInfoList> pojoUserInfoLists;
	
	/**
	 * Footer row that holds the page buttons and the divider views between them.
	 */
	LinearLayout ll;
	/**
	 * The "Login" preferences, opened in onCreate and read in onCreateView for the three ids.
	 */
	SharedPreferences mPref;
	IntentFilter intentFilter;
	/**
	 * Registered in onResume and unregistered in onPause, so every resume is paired with one
	 * pause.
	 */
	private BroadcastReceiver mReceiver;
	private POJOShowUserData userData;
	/**
	 * Raw JSON from the last showUserData call; it is passed unchanged to each child fragment.
	 */
	private String userDataJson;
	private int userId, classId;
	int toolId;
	HorizontalScrollView horizontalScrollView;
	/**
	 * Static so it can be reached without a reference to this fragment; assigned in onCreate and
	 * set back to null in onDestroy.
	 */
	public static ShowUserData showUserData;
	
	/**
	 * Progress indicator, hidden once the user data has been processed.
	 */
	View layout_progressinfo;
	
	//For implementing Previous Next Range the same as VM Edu
	private int caseStudyType = 2;
	/**
	 * Per-study progress counters; the Next handler caps them at 10 and 9, and both go to the
	 * child fragment.
	 */
	private int dravoniaGreatestViewedPageNo = 1;
	private int companygreatestViewedPageNo = 1;
	
	//For implementing Backup/Restore feature
	private int slideNo;
	private int slideNew;
	/**
	 * Review flags per study; DisplayFragment keeps Next disabled on that study's review page
	 * until the flag is set.
	 */
	private boolean hasUserReviewedDravoNia;
	private boolean hasUserReviewedCompany;
	
	/**
	 * Set through tabToFragment() by each page; every button handler calls send3 on it, and
	 * reports nothing while it is unset.
	 */
	static TabToFragment tabToFragment;

	public static void tabToFragment(TabToFragment tabToFragment) {
		MarketAnalysisToolsTab.tabToFragment = tabToFragment;
	}
	
	/**
	 * Inflates the tab layout, reads the ids, wires the navigation buttons and builds the footer
	 * with page 0 selected; it reads mPref, so onCreate must already have run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 

		View rootView = inflater.inflate(R.layout.toolstab, container, false);

		ll = (LinearLayout) rootView.findViewById(R.id.btnLay);
		mPrevious = (Button) rootView.findViewById(R.id.btn_previous);
		mNext = (Button) rootView.findViewById(R.id.btn_next);
		btn_review = (Button) rootView.findViewById(R.id.btn_review);
		svFrag = (ScrollView) rootView.findViewById(R.id.svFrag);
		horizontalScrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.horizontalScrollView);
		llPrevNextLayout = (LinearLayout) rootView
				.findViewById(R.id.llPrevNextLayout);
		rlPrevNext = (RelativeLayout) rootView.findViewById(R.id.rlPrevNext);
		layout_progressinfo = (View) rootView
				.findViewById(R.id.layout_progressinfo);

		// Starts the content scrolled to the top.
		svFrag.fullScroll(ScrollView.FOCUS_UP);

		userId = mPref.getInt("UserId", 0);
		// ToolID and ClassID are stored as strings; Integer.valueOf throws NumberFormatException
		// if either is missing (default "") or not numeric.
		toolId = Integer.valueOf(mPref.getString("ToolID", ""));
		classId = Integer.valueOf(mPref.getString("ClassID", ""));

		intentFilter = new IntentFilter("android.intent.action.MAIN");
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				intent.getStringExtra("ServerResponse");
			}
		};

		mPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hides the soft keyboard first; with no focused view a null token is passed.
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager
						.hideSoftInputFromWindow(
								(null == getActivity().getCurrentFocus()) ? null
										: getActivity().getCurrentFocus()
												.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

				// On the home page (index 0) Previous does nothing; otherwise it steps back one
				// page, swaps the child fragment and reports the new position.
				if (currentPage != 0) {
					currentPage = currentPage - 1;
					CheckBtnBackGround(currentPage);
					if (tabToFragment != null)
						tabToFragment.send3(greatestViewedPageNo,
								currentPage, false);
				}
			}
		});

		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager
						.hideSoftInputFromWindow(
								(null == getActivity().getCurrentFocus()) ? null
										: getActivity().getCurrentFocus()
												.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

				// Next stops at the last index, noOfBtns - 1; with 10 buttons it does nothing at
				// index 9.
				if (currentPage != (noOfBtns - 1)
						&& currentPage <= greatestViewedPageNo) {
					currentPage = currentPage + 1;

					// Example: greatestViewedPageNo 3 and currentPage moving from 2 to 3 gives
					// greatestViewedPageNo 4, which unlocks button "04".
					if (greatestViewedPageNo == currentPage) { // this check
																// will not
																// allow the
																// variable
																// "greatestViewedPageNo"
																// to increment
																// if the
																// "greatestViewedPageNo"
																// is already
																// equals to
																// "currentPage"
						greatestViewedPageNo = currentPage + 1;

						// Only the active study's counter advances, on a new page, capped at 10
						// for the VM Edu study and at 9 for the company study.
						if(mIsVMEduclicked == true && dravoniaGreatestViewedPageNo < 10) {
							dravoniaGreatestViewedPageNo = dravoniaGreatestViewedPageNo + 1;
						}
						else if(mIsVMEduclicked == false && companygreatestViewedPageNo < 9) {
							companygreatestViewedPageNo = companygreatestViewedPageNo + 1;
						}
					}
					
					// The highlight goes first because CheckBtnBackGround updates currentPage and
					// loads the page; the listener then gets the updated values.
					CheckBtnBackGround(currentPage);
					if (tabToFragment != null) // the tool's home page sets none
						tabToFragment.send3(greatestViewedPageNo,
								currentPage, false);
				}
			}
		});

		btn_review.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Marks the active study as reviewed and enables Next again, since DisplayFragment
				// disables it on the review page; send3 is called with true to report the review.
				if(mIsVMEduclicked == true) {
					hasUserReviewedDravoNia  = true;
				} else {
					hasUserReviewedCompany  = true;
				}
				mNext.setClickable(true);
				mNext.setAlpha(1.0f);
				if (tabToFragment != null)
					tabToFragment.send3(
							greatestViewedPageNo, currentPage, true);
			}
		});

		// Registers a static callback so that child fragments can send data through callSend3 to
		// the bound service.
		MarketAnalysisToolsTabFragment.send3PojoData = new MarketAnalysisToolsTabFragment.SendPojoData() {
			@Override
			public void send3Data(POJOShowUserData pojoUserData) {
				callSend3(pojoUserData);
			}
		};

		// The footer must exist before CheckBtnBackGround indexes btns; selecting 0 loads the home
		// page.
		Btnfooter();
		CheckBtnBackGround(0);

		return rootView;
	}
	
	/**
	 * Lets another class switch between the home page and a study page and set the page count and
	 * position.
	 */
	public interface UpdateFrag {
		public void updatefrag(Boolean isHomePage, Boolean isMeduClicked,
				int noOfBtn, int currentPage);
	}

	static UpdateFrag updatfrag = null;

	/**
	 * Lets another class report that a page was reached directly, so that the footer marks it as
	 * visited.
	 */
	public interface SwotItemClick {
		void swotItemClick(int currentPage);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		todayBreadWinnersList = new ArrayList();
		tomorrowBreadWinnersList = new ArrayList();
		yesterdayBreadWinnersList = new ArrayList();
		developmentsList = new ArrayList();
		sleepersList = new ArrayList();
		investmentsList = new ArrayList();
		
		mPref = getActivity().getSharedPreferences("Login", 0);
		
		// Ten slots each: indices 0 to 4 come from InfoTypeID 1 to 6 and indices 5 to 9 from
		// InfoTypeID 8 to 13.
		for (int i = 0; i < 10; i++) {
			todayBreadWinnersList.add("");
			tomorrowBreadWinnersList.add("");
			yesterdayBreadWinnersList.add("");
			developmentsList.add("");
			sleepersList.add("");
			investmentsList.add("");
		}

		// An eleventh slot, index 10, only in the today list; InfoTypeID 7 writes there.
		todayBreadWinnersList.add("");

		// Parses the user data JSON and walks its UserInfoList items in order; the InfoNo 1 record
		// rebuilds the footer, so visited marks painted from a record that comes before it are
		// lost.
		showUserData = new ShowUserData() {
				@Override
				public void showUserData(String UserData) {
					userDataJson = UserData;
					userData = new Gson().fromJson(userDataJson,
							POJOShowUserData.class);
			
					if (userData.getUserInfoLists() != null) {
						if (userData.getUserInfoLists().size() > 0) {
							for (UserInfoList item : userData.getUserInfoLists()) {
			
								// The first value of record 0/1 selects the study: "2" gives the
								// ten-page VM Edu study, and any other number gives the nine-page
								// company study.
								if (item.getInfoTypeID() == 0
										&& item.getInfoNo() == 1
										&& item.getToolInfoLists().size() > 0) {
									if (Integer
											.valueOf(item.getToolInfoLists()
													.get(0).getInfoVal()) == 2) {
										caseStudyType = 2;
										noOfBtns = 10;
										mIsVMEduclicked = true;
									} else {
										caseStudyType = 3;
										noOfBtns = 9;
										mIsVMEduclicked = false;
									}
			
									Btnfooter();
			
								}
			
								// Restores the VM Edu counter from the first value; any entry
								// named "Review" with value "1" marks that study as reviewed.
								if (item.getInfoTypeID() == 0
										&& item.getInfoNo() == 2) { // This
									// condition
									// will
									// satisfy
									// if
									// this
									// frag
									// is
									// the
									// VM
									// EDU
									// case
									// study
									dravoniaGreatestViewedPageNo = Integer
											.valueOf(item.getToolInfoLists()
													.get(0).getInfoVal());
									//Checking if user has reviwed DravoNia or not
									for (ToolInfoList toolInfoList : item
											.getToolInfoLists()) {
										if (toolInfoList.getInfoName().equals(
												"Review")
												&& toolInfoList.getInfoVal()
														.equals("1")) {
											hasUserReviewedDravoNia = true;
										}
									}
								} else if (item.getInfoTypeID() == 0
										&& item.getInfoNo() == 3) { // this
									// condition
									// will
									// satisfy
									// if
									// this
									// frag
									// is
									// the
									// Company
									// data
									companygreatestViewedPageNo = Integer
											.valueOf(item.getToolInfoLists()
													.get(0).getInfoVal());
			
									//Checking if user has reviwed Company or not
									for (ToolInfoList toolInfoList : item
											.getToolInfoLists()) {
										if (toolInfoList.getInfoName().equals(
												"Review")
												&& toolInfoList.getInfoVal()
														.equals("1")) {
											hasUserReviewedCompany = true;
										}
									}
								}
			
								// The saved position lives in the record whose InfoNo equals
								// caseStudyType, and it needs at least two values: slides viewed,
								// then the slide to reopen.
								if (item.getInfoTypeID() == 0
										&& item.getInfoNo() == caseStudyType
										&& item.getToolInfoLists().size() > 1) {
			
									slideNo = Integer.valueOf(item
											.getToolInfoLists().get(0)
											.getInfoVal());
			
									slideNew = Integer.valueOf(item
											.getToolInfoLists().get(1)
											.getInfoVal());
			
									//Marking the already viewed slide buttons
									
									for (int j = 0; j < slideNo; j++) {
										btns[j]
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.gradient_bg_greendashlight));
										btns[j].setTextColor(getResources()
												.getColor(android.R.color.black));
									}
									
									// Example: slideNew 5 gives prevPage 3 and currentPage 5, and
									// a nonzero slideNew leaves the home-page state.
									if(slideNew != 0) {
										mIsHomePage = false;
										if(slideNew != 1) {
											prevPage = slideNew - 2;
										}
									}
									currentPage = slideNew;
									
									// Example: slideNo 4 and slideNew 4 give 5, which unlocks
									// indices 0 to 4; slideNo 4 and slideNew 2 give 4, which
									// unlocks indices 0 to 3.
									if(slideNew == slideNo) {
										greatestViewedPageNo = slideNo + 1;
									} else {
										greatestViewedPageNo = slideNo;
									}
									
								}
			
								// InfoTypeID 1 to 6 fill slots 0 to 4 of the six lists in turn, 8
								// to 13 fill slots 5 to 9 of the same lists, and 7 fills the today
								// list's slot 10; each case reads five values, except case 7,
								// which reads one.
								switch (item.getInfoTypeID()) { // Breadwinners
									case 1:
										todayBreadWinnersList.set(0, item.getToolInfoLists().get(0).getInfoVal());
										todayBreadWinnersList.set(1, item.getToolInfoLists().get(1).getInfoVal());
										todayBreadWinnersList.set(2, item.getToolInfoLists().get(2).getInfoVal());
										todayBreadWinnersList.set(3, item.getToolInfoLists().get(3).getInfoVal());
										todayBreadWinnersList.set(4, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 2:
										tomorrowBreadWinnersList.set(0, item.getToolInfoLists().get(0).getInfoVal());
										tomorrowBreadWinnersList.set(1, item.getToolInfoLists().get(1).getInfoVal());
										tomorrowBreadWinnersList.set(2, item.getToolInfoLists().get(2).getInfoVal());
										tomorrowBreadWinnersList.set(3, item.getToolInfoLists().get(3).getInfoVal());
										tomorrowBreadWinnersList.set(4, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 3:
										yesterdayBreadWinnersList.set(0, item.getToolInfoLists().get(0).getInfoVal());
										yesterdayBreadWinnersList.set(1,item.getToolInfoLists().get(1).getInfoVal());
										yesterdayBreadWinnersList.set(2,item.getToolInfoLists().get(2).getInfoVal());
										yesterdayBreadWinnersList.set(3,item.getToolInfoLists().get(3).getInfoVal());
										yesterdayBreadWinnersList.set(4,item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 4:
										developmentsList.set(0, item.getToolInfoLists().get(0).getInfoVal());
										developmentsList.set(1, item.getToolInfoLists().get(1).getInfoVal());
										developmentsList.set(2, item.getToolInfoLists().get(2).getInfoVal());
										developmentsList.set(3, item.getToolInfoLists().get(3).getInfoVal());
										developmentsList.set(4, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 5:
									sleepersList.set(0, item.getToolInfoLists().get(0).getInfoVal());
									sleepersList.set(1, item.getToolInfoLists().get(1).getInfoVal());
									sleepersList.set(2, item.getToolInfoLists().get(2).getInfoVal());
									sleepersList.set(3, item.getToolInfoLists().get(3).getInfoVal());
									sleepersList.set(4, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 6:
									investmentsList.set(0, item.getToolInfoLists().get(0).getInfoVal());
									investmentsList.set(1, item.getToolInfoLists().get(1).getInfoVal());
									investmentsList.set(2, item.getToolInfoLists().get(2).getInfoVal());
									investmentsList.set(3, item.getToolInfoLists().get(3).getInfoVal());
									investmentsList.set(4, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								// New Slide Backup/Restore Condition
			
								case 7:
									todayBreadWinnersList.set(10, item.getToolInfoLists().get(0).getInfoVal());
			
									break;
			
								case 8:
									todayBreadWinnersList.set(5, item.getToolInfoLists().get(0).getInfoVal());
									todayBreadWinnersList.set(6, item.getToolInfoLists().get(1).getInfoVal());
									todayBreadWinnersList.set(7, item.getToolInfoLists().get(2).getInfoVal());
									todayBreadWinnersList.set(8, item.getToolInfoLists().get(3).getInfoVal());
									todayBreadWinnersList.set(9, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 9:
									tomorrowBreadWinnersList.set(5, item.getToolInfoLists().get(0).getInfoVal());
									tomorrowBreadWinnersList.set(6, item.getToolInfoLists().get(1).getInfoVal());
									tomorrowBreadWinnersList.set(7, item.getToolInfoLists().get(2).getInfoVal());
									tomorrowBreadWinnersList.set(8, item.getToolInfoLists().get(3).getInfoVal());
									tomorrowBreadWinnersList.set(9, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 10:
									yesterdayBreadWinnersList.set(5, item.getToolInfoLists().get(0).getInfoVal());
									yesterdayBreadWinnersList.set(6, item.getToolInfoLists().get(1).getInfoVal());
									yesterdayBreadWinnersList.set(7, item.getToolInfoLists().get(2).getInfoVal());
									yesterdayBreadWinnersList.set(8, item.getToolInfoLists().get(3).getInfoVal());
									yesterdayBreadWinnersList.set(9, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 11:
									developmentsList.set(5, item.getToolInfoLists().get(0).getInfoVal());
									developmentsList.set(6, item.getToolInfoLists().get(1).getInfoVal());
									developmentsList.set(7, item.getToolInfoLists().get(2).getInfoVal());
									developmentsList.set(8, item.getToolInfoLists().get(3).getInfoVal());
									developmentsList.set(9, item.getToolInfoLists().get(4).getInfoVal());
									break;
			
								case 12:
									sleepersList.set(5, item.getToolInfoLists().get(0).getInfoVal());
									sleepersList.set(6, item.getToolInfoLists().get(1).getInfoVal());
									sleepersList.set(7, item.getToolInfoLists().get(2).getInfoVal());
									sleepersList.set(8, item.getToolInfoLists().get(3).getInfoVal());
									sleepersList.set(9, item.getToolInfoLists().get(4).getInfoVal());
									break;
								case 13:
										investmentsList.set(5, item.getToolInfoLists().get(0).getInfoVal());
										investmentsList.set(6, item.getToolInfoLists().get(1).getInfoVal());
										investmentsList.set(7, item.getToolInfoLists().get(2).getInfoVal());
										investmentsList.set(8, item.getToolInfoLists().get(3).getInfoVal());
										investmentsList.set(9, item.getToolInfoLists().get(4).getInfoVal());
									break;
								}
							}
							// Runs once, after every record has been applied; it highlights the
							// restored page and loads its child fragment.
							CheckBtnBackGround(currentPage);
						}
					}
					// Shows the content and hides the progress view; the Previous/Next bar appears
					// only when the restored page is past the home page.
					svFrag.setVisibility(View.VISIBLE);
					if(currentPage > 0) {
						rlPrevNext.setVisibility(View.VISIBLE);
					}
					layout_progressinfo.setVisibility(View.GONE);
				}
		};
		
		// The currentPage parameter hides the field of the same name; greatestViewedPageNo becomes
		// 2 for page 1 and equals the page number otherwise.
		updatfrag = new UpdateFrag() {
			@Override
			public void updatefrag(Boolean isHomePage, Boolean isMeduClicked,
					int noOfBtn, int currentPage) {

				mIsHomePage = isHomePage;
				mIsVMEduclicked = isMeduClicked;
				noOfBtns = noOfBtn;

				if (currentPage == 1) {
					greatestViewedPageNo = currentPage;
					greatestViewedPageNo++;
				} else {
					greatestViewedPageNo = currentPage;
				}

				// The home page just loads frag0; any other page rebuilds the footer for noOfBtn
				// buttons and repaints the progress.
				if (mIsHomePage) {
					DisplayFragment(0);
				} else {
					Btnfooter();
					int noOfBtnsAfterWhichLastBtnColorFillShouldntWork = 8;
					if (mIsVMEduclicked) { // If its dravoNia case study
						noOfBtnsAfterWhichLastBtnColorFillShouldntWork = 9;
					}

					// Example: company study at page 8 fills indices 0 to 6 and then highlights 7;
					// VM Edu at page 5 fills indices 0 to 4 and highlights 4.
					int noOfBtnsToFill = currentPage;
					if (currentPage == noOfBtnsAfterWhichLastBtnColorFillShouldntWork) { // This is to fill the color till previous btn if user is at the last page
						noOfBtnsToFill = currentPage - 1;
					}

					for (int i = 0; i < noOfBtnsToFill; i++) {
						btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
						btns[i].setTextColor(getResources().getColor(android.R.color.black));
					}
					if(currentPage == 1) {
						CheckBtnBackGround(currentPage);
					} else {
						CheckBtnBackGround(currentPage - 1);
					}
					
				}
			}
		};

		// Paints every button from prevPage - 1 (never below 0) up to currentPage - 1 as visited.
		swotItemClick = new SwotItemClick() {
			@Override
			public void swotItemClick(int currentPage) {

				for (int j = Math.max(prevPage - 1, 0); j < currentPage; j++) {
					btns[j].setBackgroundDrawable(getResources().getDrawable(
							R.drawable.gradient_bg_greendashlight));
					btns[j].setTextColor(getResources().getColor(
							android.R.color.black));
				}

				// Never lowers the limit; reaching page 4 unlocks at least button "05"
				// (greatestViewedPageNo 5), and the result is copied into the active study's
				// counter.
				if (greatestViewedPageNo < currentPage + 1) {
					greatestViewedPageNo = currentPage + 1;
				}
				
				if(mIsVMEduclicked) {
					dravoniaGreatestViewedPageNo = greatestViewedPageNo;
				} else {
					companygreatestViewedPageNo = greatestViewedPageNo;
				}
				
				CheckBtnBackGround(currentPage);
			}
		};
	}

	// Builds the numbered page buttons with divider lines in the footer
	private void Btnfooter() {

		// Clearing the row and resetting prevPage lets this run again after restore or updatefrag
		// without duplicating buttons or keeping an index beyond the new count.
		btns = new Button[noOfBtns];
		ll.removeAllViews();
		prevPage = 0;

		for (int i = 0; i < noOfBtns; i++) {
			btns[i] = new Button(getActivity());

			btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
			btns[i].setBackgroundColor(getResources().getColor(
					android.R.color.transparent));

			btns[i].setTextSize(10.0f);
			// Two-digit labels: index 0 shows "01" and index 9 shows "10".
			if (i < 9) {
				btns[i].setText("0" + (i + 1));
			} else {
				btns[i].setText(""+ (i + 1));
			}

			View viewline = new View(getActivity());
			viewline.setBackgroundColor(getResources().getColor(R.color.view_background));
			
			// A divider 2 wide and 110 high goes before each button, and each button gets 130 by
			// 110; LayoutParams sizes are in pixels.
			int width = 2;
			int height = 110;
			
			LinearLayout.LayoutParams paramLayoutHeight = 
			        new LinearLayout.LayoutParams(width, height);
			viewline.setLayoutParams(paramLayoutHeight);


			LinearLayout.LayoutParams paramLayout = new LinearLayout.LayoutParams(
			        130, 110);

			ll.addView(viewline);
			ll.addView(btns[i], paramLayout);
			
			// A closing divider after the last button, so the row has a divider at both ends.
			if (i == noOfBtns - 1) {
				viewline = new View(getActivity());
				viewline.setBackgroundColor(getResources().getColor(R.color.view_background));
				paramLayoutHeight = 
				        new LinearLayout.LayoutParams(width, height);
				viewline.setLayoutParams(paramLayoutHeight);
					
				ll.addView(viewline);
			}
			// Captured copy of the loop index for the click listener.
			final int btn = i;
			
			btns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Locked pages ignore taps; send3 receives currentPage after
					// CheckBtnBackGround has already changed it to btn.
					if (btn + 1 <= greatestViewedPageNo) {
						CheckBtnBackGround(btn);
						if (tabToFragment != null) // the tool's home page sets none
							tabToFragment.send3(greatestViewedPageNo, currentPage,
									false);
					}
				}
			});
		}
	}

	/**
	 * Repaints the old highlight as visited, highlights the given index and loads its page; both
	 * currentPage and prevPage must be valid indices into btns.
	 */
	private void CheckBtnBackGround(int currentPage) {

		// The button is made focusable only long enough to take focus, which lets the enclosing
		// scroll view bring it into view; turning focus off again afterwards means a later tap
		// acts as a click straight away instead of first taking focus.
		btns[currentPage].setFocusable(true);
		btns[currentPage].setFocusableInTouchMode(true);
		// UNCHECK PREVIOUS PAGE NUMBER BUTTON
		btns[prevPage].setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gradient_bg_greendashlight));
		btns[prevPage].setTextColor(getResources().getColor(
				android.R.color.black));

		// CHECK CURRENT PAGE NUMBER BUTTON
		btns[currentPage].setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gradient_bg_greendash));
		btns[currentPage].setTextColor(getResources().getColor(
				android.R.color.black));

		btns[currentPage].requestFocus();

		// After this, prevPage and currentPage are equal, so the next call repaints this button as
		// visited.
		this.currentPage = currentPage;
		prevPage = this.currentPage;

		DisplayFragment(currentPage);

		btns[currentPage].setFocusable(false);
		btns[currentPage].setFocusableInTouchMode(false);
	}

	/**
	 * Forwards to the service; mService is null until onServiceConnected has run.
	 */
	public void callSend3(POJOShowUserData pojoUserData) {
		mService.send3(pojoUserData);
	}

	private void DisplayFragment(int frgNo) {
		String strFrgName = "";
		// Index 0 is the home page, which hides the Previous/Next bar; for the nine-page company
		// study, index 8 maps to "frag9", the same name as the last VM Edu page.
		if (frgNo == 0) {
			strFrgName = "frag" + frgNo;
			rlPrevNext.setVisibility(View.GONE);
		} else {
			
			if (mIsVMEduclicked) {
				strFrgName = "frag" + frgNo;
			} else {
				if (frgNo == 8) {
					strFrgName = "frag9";
				} else {
					strFrgName = "frag" + frgNo;
				}
			}
			
			rlPrevNext.setVisibility(View.VISIBLE);
		}

		// The Review button is hidden on frag1, on frag8 of the VM Edu study and on frag9; the
		// weight sum follows the number of visible buttons, so they share the width.
		if (strFrgName.equals("frag1") || (mIsVMEduclicked && strFrgName.equals("frag8")) || strFrgName.equals("frag9")) {
			btn_review.setVisibility(View.GONE);
			llPrevNextLayout.setWeightSum(2);
		} else {
			btn_review.setVisibility(View.VISIBLE);
			llPrevNextLayout.setWeightSum(3);
		}
		
		// frag9 is the final page, where Next shows COMPLETED and is disabled; on frag0 Previous
		// is disabled.
		if(strFrgName.equals("frag9")) {
			mNext.setText("COMPLETED");
			mNext.setClickable(false);
			mNext.setAlpha(0.4f);
			mPrevious.setClickable(true);
			mPrevious.setAlpha(1.0f);
		} else if (strFrgName.equals("frag0")){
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
		
		
		
		// The review page, frag7 in both studies, disables Next until
		// the Review button sets the matching flag.
		if(mIsVMEduclicked && strFrgName.equals("frag7") && hasUserReviewedDravoNia == false) {
			mNext.setClickable(false);
			mNext.setAlpha(0.4f);
		}
		else if(mIsVMEduclicked == false && strFrgName.equals("frag7") && hasUserReviewedCompany == false) {
			mNext.setClickable(false);
			mNext.setAlpha(0.4f);
		}
		
		// commit only schedules the transaction, so the arguments attached below are in place
		// before the new fragment is created on screen.
		FragmentManager manager = getActivity().getSupportFragmentManager();
		Fragment frag = new MarketAnalysisToolsTabFragment();
		manager.beginTransaction().replace(R.id.frameTools, frag, strFrgName).commitAllowingStateLoss();
		// Everything the child page needs travels in the arguments, including the restore lists
		// and all three progress counters.
		Bundle args = new Bundle();
		args.putString("FragmentName", strFrgName);
		args.putString("UserData", userDataJson);
		args.putBoolean("DravoNiaClicked", mIsVMEduclicked);
		args.putStringArrayList("TodayBreadWinnersList", todayBreadWinnersList);
		args.putStringArrayList("TomorrowBreadWinnersList",tomorrowBreadWinnersList);
		args.putStringArrayList("YesterdayBreadWinnersList",yesterdayBreadWinnersList);
		args.putStringArrayList("DevelopmentsList", developmentsList);
		args.putStringArrayList("SleepersList", sleepersList);
		args.putStringArrayList("InvestmentsList", investmentsList);
		args.putInt("GreatestViewedPageNo", greatestViewedPageNo);
		args.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
		args.putInt("CompanyGreatestViewedPageNo",companygreatestViewedPageNo);

		frag.setArguments(args);
	}

	/**
	 * On connection it takes the service from the local binder and sends the class, tool and user
	 * ids through send1 before marking the service as bound.
	 */
	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder binder) {
			SignalRService.LocalBinder b = (SignalRService.LocalBinder) binder;
			mService = b.getService();
			UserData ud = new UserData(classId, toolId, userId);
			mService.send1(ud);
			mBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBound = false;
		}

		@Override
		public void onBindingDied(ComponentName name) {
			
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Binds only when not already bound; BIND_AUTO_CREATE creates the service if it is not
		// running.
		if (!mBound) {
			Intent i = new Intent();
			i.setClass(getActivity(), SignalRService.class);
			getActivity().bindService(i, mConnection, Context.BIND_AUTO_CREATE);
			mBindRequested = true;
		}
		getActivity().registerReceiver(mReceiver, intentFilter);
	}

	/**
	 * Receives the unlock limit and the page shown, plus true only when the Review button caused
	 * the call.
	 */
	public interface TabToFragment {
		void send3(int greatestViewedPageNo, int currentPage, boolean updateReviewBoolean);
	}

	/**
	 * Unbinds if a bind was requested, and clears the static callbacks so that later callers see
	 * null instead of reaching this destroyed fragment.
	 */
	@Override
	public void onDestroy() {
		if (mBindRequested) {
			getActivity().unbindService(mConnection);
			mBindRequested = false;
			mBound = false;
		}
		showUserData = null;
		updatfrag = null;
		swotItemClick = null;
		MarketAnalysisToolsTabFragment.send3PojoData = null;
		super.onDestroy();
	}
	
	/**
	 * Receives the saved user-data JSON string that restores this tab's progress.
	 */
	public interface ShowUserData {
		void showUserData(String UserData);
	}
}
