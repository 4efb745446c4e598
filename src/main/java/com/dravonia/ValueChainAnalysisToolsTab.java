/*
 * Shows a strip of numbered page buttons with Previous, Next and Review controls, and swaps a new
 * ValueChainAnalysisToolsTabFragment into the frameTools container for whichever page is selected.
 * On resume it binds SignalRService and sends the class, tool and user ids. Saved progress comes
 * back as JSON through the static showUserData callback, which restores the case study type,
 * viewed pages, review flags and answer lists, then selects the saved page. Other code drives the
 * tab through the static updatfrag and swotItemClick callbacks, and every page change is reported
 * through tabToFragment.send3 with the greatest viewed page and the current page. All paths share
 * currentPage, prevPage and greatestViewedPageNo, and btns must be built by Btnfooter before any
 * of them index into it.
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

public class ValueChainAnalysisToolsTab extends Fragment{
	SharedPreferences mPref;
	HorizontalScrollView horizontalScrollView;
	/**
	 * Zero-based index of the selected page button, used directly as an index into btns.
	 */
	int currentPage =0;
	/**
	 * Button count: 7 for case study type 2 and 6 otherwise; Btnfooter reads it when it rebuilds
	 * btns.
	 */
	private int noOfBtns = 7;
	/**
	 * Index of the last selected button; CheckBtnBackGround repaints it in the visited style
	 * before highlighting the new one.
	 */
	private int prevPage=0;
	private Button btns [];
	LinearLayout ll;
	LinearLayout llPrevNextLayout;
	private Button mPrevious;
	private Button mNext;
	private Button btn_review;
	private RelativeLayout rlPrevNext;
	public static Object CustomTools;
	private String userDataJson;
	private POJOShowUserData userData;
	/**
	 * One-based limit on reachable pages: the button at index i accepts clicks only while i + 1 is
	 * at most this value.
	 */
	private int greatestViewedPageNo=1;
	private SignalRService mService;
	/**
	 * Becomes true only in onServiceConnected; it decides whether onResume binds.
	 * mBindRequested decides whether onDestroy unbinds.
	 */
	private boolean mBound = false;
	private boolean mBindRequested = false;
	private int userId,toolId, classId;
    private int slideNo, slideNew;
    private boolean hasUserReviewedDravoNia,hasUserReviewedCompany;
	View layout_progressinfo;
	ScrollView svFrag;
	private BroadcastReceiver mReceiver;
	IntentFilter intentFilter;
	public static ShowUserData showUserData;
	/**
	 * Answer text for the page fragments: indices 0-4 and 5-9 are filled from different info
	 * types, and analyzeActivitiesList also uses index 10.
	 */
	private ArrayList<String> analyzeActivitiesList;
	private ArrayList<String> analyzeValueActivitiesList;
	private ArrayList<String> determineAdditionalValueList;
	private ArrayList<PojoUserInfoList> pojoUserInfoLists;
	private ValueChainAnalysisToolsTabFragment.SendPojoData sendPojoData;
	private Boolean mIsHomePage = true;
	private Boolean mIsVMEduclicked = false;
	/**
	 * Either 2 or 3; also the InfoNo of the entry that holds the saved slide position.
	 */
	private int caseStudyType = 2;
	/**
	 * Separate viewed-page counters for each case study, passed to the page fragment alongside
	 * greatestViewedPageNo.
	 */
	private int dravoniaGreatestViewedPageNo = 1;
	private int companygreatestViewedPageNo = 1;

	/**
	 * Registers the receiver of send3 notifications; page clicks, Previous, Next and Review all
	 * call it, and report nothing while none is set.
	 */
	public static void tabToFragment(TabToFragment tabToFragment)
	{
		ValueChainAnalysisToolsTab.tabToFragment = tabToFragment;
		
	}
	static TabToFragment tabToFragment;
	
	static UpdateFrag updatfrag;
	
	static SwotItemClick swotItemClick;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyzeActivitiesList = new ArrayList<>();
		analyzeValueActivitiesList = new ArrayList<>();
		determineAdditionalValueList = new ArrayList<>();

		// Ten empty slots per list let set() at indices 0-9 work before any saved data arrives,
		// because set() beyond the current size throws.
		for(int i=0; i<10; i++) {
			analyzeActivitiesList.add("");
			analyzeValueActivitiesList.add("");
			determineAdditionalValueList.add("");
		}

		// Eleventh slot, index 10, which only info type 4 writes.
		analyzeActivitiesList.add("");

		showUserData = new ShowUserData() {

			@Override
			public void showUserData(String data) {
				userDataJson = data;

				Gson gson = new Gson();
				// Gson maps the JSON onto POJOShowUserData; every numeric value below is parsed
				// from a string with Integer.valueOf, which throws on non-numeric text.
				userData = gson.fromJson(userDataJson, POJOShowUserData.class);

				if (userData.getUserInfoLists()!= null
						&& userData.getUserInfoLists().size()> 0) {

					for(UserInfoList userInfoList : userData.getUserInfoLists()) {
						int infoTypeId = userInfoList.getInfoTypeID();
						// The InfoTypeID 0, InfoNo 1 entry selects the case study: a first value
						// of 2 gives type 2 with 7 buttons, anything else gives type 3 with 6.
						// Btnfooter then rebuilds btns, so the slide loop below paints the new
						// buttons. This entry must come before the slide entry, since
						// caseStudyType picks which InfoNo is read as the slide position.
						if(userInfoList.getInfoTypeID() ==0 && userInfoList.getInfoNo() == 1 && userInfoList.getToolInfoLists().size() > 0){
							if(Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal()) == 2){
								caseStudyType = 2;
								noOfBtns = 7;
								mIsVMEduclicked=true;
							}else{
								caseStudyType = 3;
								noOfBtns = 6;
								mIsVMEduclicked=false;
							}
							Btnfooter();
						}
						// InfoNo 2 and 3 hold the greatest viewed page of each case study in their
						// first value; any value named Review equal to "1" marks that study as
						// reviewed.
						if(userInfoList.getInfoTypeID() ==0 && userInfoList.getInfoNo() == 2){
							dravoniaGreatestViewedPageNo=Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
							for (ToolInfoList toolInfoList : userInfoList.getToolInfoLists()){
								if(toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")){
									hasUserReviewedDravoNia=true;
								}
							}
						}else if(userInfoList.getInfoTypeID() ==0 && userInfoList.getInfoNo() == 3) {
							companygreatestViewedPageNo=Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
							for (ToolInfoList toolInfoList : userInfoList.getToolInfoLists()){
								if(toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")){
									hasUserReviewedCompany=true;
								}
							}
						}
						// The slide entry needs at least two values: slideNo, then slideNew.
						// Example: slideNo 4 and slideNew 2 paint buttons 0-3 as visited, set
						// prevPage 0, currentPage 2 and greatestViewedPageNo 4; with slideNew 4
						// the limit becomes 5, so the next page opens.
						if(userInfoList.getInfoTypeID() ==0 && userInfoList.getInfoNo() == caseStudyType && userInfoList.getToolInfoLists().size() > 1){
							slideNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
							slideNew = Integer.valueOf(userInfoList.getToolInfoLists().get(1).getInfoVal());
							for(int j=0; j<slideNo; j++){
								btns[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
								btns[j].setTextColor(getResources().getColor(android.R.color.black));
							}
							if(slideNew != 0){
								// A non-zero slideNew means the user had moved past the home page.
								mIsHomePage = Boolean.valueOf(false);
								if(slideNew != 1) {
									prevPage = slideNew - 2;
								}
							}
							currentPage = slideNew;
							if(slideNew == slideNo){
								greatestViewedPageNo=slideNo+1;
							}else{
								greatestViewedPageNo=slideNo;
							}
						}
						// Each case copies values into fixed slots and needs as many values as it
						// reads. Types 1, 2 and 3 fill indices 0-4 of the three lists, types 5, 6
						// and 7 fill indices 5-9, and type 4 fills index 10 of
						// analyzeActivitiesList.
						switch (infoTypeId) {
							case 1: {
								analyzeActivitiesList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
								analyzeActivitiesList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
								analyzeActivitiesList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
								analyzeActivitiesList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
								analyzeActivitiesList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
								break;
							}
							case 2: {
								analyzeValueActivitiesList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
								analyzeValueActivitiesList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
								analyzeValueActivitiesList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
								analyzeValueActivitiesList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
								analyzeValueActivitiesList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
								break;
							}
							case 3: {
								determineAdditionalValueList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
								determineAdditionalValueList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
								determineAdditionalValueList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
								determineAdditionalValueList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
								determineAdditionalValueList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
								break;
							}
							case 4: {
								analyzeActivitiesList.set(10, userInfoList.getToolInfoLists().get(0).getInfoVal());
								break;
							}
							case 5: {
								analyzeActivitiesList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
								analyzeActivitiesList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
								analyzeActivitiesList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
								analyzeActivitiesList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
								analyzeActivitiesList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
								break;
							}
							case 6: {
								analyzeValueActivitiesList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
								analyzeValueActivitiesList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
								analyzeValueActivitiesList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
								analyzeValueActivitiesList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
								analyzeValueActivitiesList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
								break;
							}
							case 7: {
								determineAdditionalValueList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
								determineAdditionalValueList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
								determineAdditionalValueList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
								determineAdditionalValueList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
								determineAdditionalValueList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
								break;
							}
						}
					}
					// Selecting the restored page highlights its button and shows its fragment
					// with the lists that were just filled.
					CheckBtnBackGround(currentPage);
				}
				// The content is revealed and the progress panel hidden even when the JSON carries
				// no info lists.
				svFrag.setVisibility(View.VISIBLE);
				if(currentPage > 0) {
					rlPrevNext.setVisibility(View.VISIBLE);
				}
				layout_progressinfo.setVisibility(View.GONE);
			}
		};

		updatfrag = new UpdateFrag() {
			@Override
			public void updatefrag(Boolean mIsHomePage, Boolean mIsVMEduclicked, int noOfBtns, int pageno) {
				ValueChainAnalysisToolsTab.this.mIsHomePage = mIsHomePage;
				ValueChainAnalysisToolsTab.this.mIsVMEduclicked = mIsVMEduclicked;
				ValueChainAnalysisToolsTab.this.noOfBtns = noOfBtns;
					if(pageno == 1){
						greatestViewedPageNo = pageno;
						greatestViewedPageNo++;
					}else{
						greatestViewedPageNo = pageno;
					}

				// On the home page frag0 is shown without rebuilding the buttons.
				if(ValueChainAnalysisToolsTab.this.mIsHomePage){
					DisplayFragment(0);
				}else{
					Btnfooter();
					int limit = pageno;
					// On the last page of either study the loop stops one early so it stays inside
					// btns. Example: type 2 and page 7 paint indices 0-5, then index 6 is
					// selected; page 3 paints 0-2 and selects 2.
					if((mIsVMEduclicked && pageno == 7) || (!mIsVMEduclicked && pageno == 6)){
						limit = pageno - 1;
					}
					for (int i = 0; i < limit; i++) {
						btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
						btns[i].setTextColor(getResources().getColor(android.R.color.black));
				}
					// Page 1 selects index 1; every other page selects index pageno - 1.
					if(pageno == 1){
					CheckBtnBackGround(pageno);
					}else{
						CheckBtnBackGround(pageno-1);
					}
				}
			}
		};

		swotItemClick = new SwotItemClick() {
			@Override
			public void swotItemClick(int pageno) {
				for (int i = Math.max(prevPage-1, 0); i < pageno; i++) {
					btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
					btns[i].setTextColor(getResources().getColor(android.R.color.black));
				}
				if(greatestViewedPageNo < pageno+1) {
					greatestViewedPageNo = pageno + 1;
				}

				if(mIsVMEduclicked) {
					dravoniaGreatestViewedPageNo = greatestViewedPageNo;
				}else{
					companygreatestViewedPageNo = greatestViewedPageNo;
				}

				CheckBtnBackGround( pageno);
			}
		};
	}

	/**
	 * Discards the old buttons and builds noOfBtns new ones, each preceded by a 2-pixel divider,
	 * with one closing divider after the last. prevPage is reset to 0 so it cannot point past the
	 * end of a shorter array.
	 */
	private void Btnfooter(){
		btns = new Button[noOfBtns];

		ll.removeAllViews();
		prevPage = 0;
		for (int i = 0; i < noOfBtns; i++) {

			btns[i] = new Button(getActivity());
			btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
			btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
			btns[i].setTextSize(10);
			// Labels stay two digits wide: pages 1-9 become "01" to "09", and page 10 onward is
			// printed as is.
			if(i<9){
				btns[i].setText("0"+(i+1));
			}else{
				btns[i].setText(""+(i+1));
			}
			View vw = new View(getActivity());
			vw.setBackgroundColor(getResources().getColor(R.color.view_background));
			vw.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, 110);
			ll.addView(vw);
			ll.addView(btns[i], params);
			if (i == noOfBtns-1) {
				vw = new View(getActivity());
				vw.setBackgroundColor(getResources().getColor(R.color.view_background));
				vw.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
				ll.addView(vw);
			}
			final int btnIndex = i;
			btns[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Only reached pages respond: the button at index 2, page 3, needs a limit of
					// at least 3.
					if((btnIndex + 1) <= greatestViewedPageNo) {
						CheckBtnBackGround(btnIndex);
						// currentPage has just been set to btnIndex by CheckBtnBackGround, so
						// send3 reports the clicked page.
						if (tabToFragment != null) // the tool's home page sets none
							tabToFragment.send3(greatestViewedPageNo, currentPage, false);
					}
				}
			});
		}
	}
	/**
	 * pageno must lie within 0 to noOfBtns - 1, or the first line throws. The button is made
	 * focusable only while requestFocus runs, then made unfocusable again after the page is
	 * displayed.
	 */
	private void CheckBtnBackGround( int pageno ){
		btns[pageno].setFocusable(true);
		btns[pageno].setFocusableInTouchMode(true);
		for( int i=0; i<noOfBtns; i++){
			if (i == pageno) {
				// The old selection is repainted first; when pageno equals prevPage the second
				// pair of calls overrides it with the selected style.
				btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
				btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
				btns[pageno].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
				btns[pageno].setTextColor(getResources().getColor(android.R.color.black));
				btns[pageno].requestFocus();
				currentPage = pageno;
				prevPage = pageno;
				break;
			}
			}
		// Runs after currentPage is updated, so the page fragment gets the new state.
		DisplayFragment(pageno);
		btns[pageno].setFocusable(false);
		btns[pageno].setFocusableInTouchMode(false);
		}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	View rootview = inflater.inflate(R.layout.toolstab, container, false);
	ll = (LinearLayout) rootview.findViewById(R.id.btnLay);
	mPrevious = (Button) rootview.findViewById(R.id.btn_previous);
	mNext = (Button) rootview.findViewById(R.id.btn_next);
	btn_review = (Button) rootview.findViewById(R.id.btn_review);
	svFrag = (ScrollView)rootview.findViewById(R.id.svFrag);
	horizontalScrollView = (HorizontalScrollView)rootview.findViewById(R.id.horizontalScrollView);
	llPrevNextLayout = (LinearLayout)rootview.findViewById(R.id.llPrevNextLayout);
	rlPrevNext = (RelativeLayout) rootview.findViewById(R.id.rlPrevNext);
	layout_progressinfo = rootview.findViewById(R.id.layout_progressinfo);

	svFrag.fullScroll(View.FOCUS_UP);

	// ToolID and ClassID are stored as strings and must be numeric, since Integer.valueOf throws
	// on anything else.
	mPref = getActivity().getSharedPreferences("Login",0);
	userId = mPref.getInt("UserId", 0);
	toolId = Integer.valueOf(mPref.getString("ToolID", ""));
	classId = Integer.valueOf(mPref.getString("ClassID", ""));

    // Registered in onResume and unregistered in onPause, so it listens only while the fragment is
    // in the foreground.
    intentFilter = new IntentFilter(Intent.ACTION_MAIN);

	mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			intent.getStringExtra("ServerResponse");
		}
	};

	mPrevious.setOnClickListener (new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before the page changes; when no view has focus, a null
			// token is passed.
			inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Previous stops at page 0.
			if (currentPage != 0)
			{
				currentPage--;

				CheckBtnBackGround(currentPage);

				if (tabToFragment != null)
					tabToFragment.send3(greatestViewedPageNo, currentPage, false);
			}
		}
	}); 
	
	mNext.setOnClickListener (new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Next moves only when the current page is not the last button. Reaching the limit
			// raises it by one. Example: currentPage 2 and a limit of 3 give currentPage 3 and a
			// limit of 4.
			if ((currentPage != noOfBtns-1)
                    && (currentPage <= greatestViewedPageNo))
			{
				currentPage++;
				if(greatestViewedPageNo == currentPage){
					greatestViewedPageNo=currentPage+1;

					// The active study's counter rises by one when Next reaches a new page,
					// capped at 7 or 6.
					if(mIsVMEduclicked && dravoniaGreatestViewedPageNo < 7){
						dravoniaGreatestViewedPageNo++;
					}else if(!mIsVMEduclicked && companygreatestViewedPageNo < 6){
						companygreatestViewedPageNo++;
					}
				}

				CheckBtnBackGround(currentPage);

				if (tabToFragment != null) // the tool's home page sets none
					tabToFragment.send3(greatestViewedPageNo, currentPage, false);
			}
		}
	});

	// Installs a static hook on the page fragment class so that fragment can push a
	// POJOShowUserData through the bound service.
	ValueChainAnalysisToolsTabFragment.send3PojoData = new ValueChainAnalysisToolsTabFragment.SendPojoData()
	{
		@Override
		public void send3Data(POJOShowUserData s) {

			callSend3(s);

		}
	};

	btn_review.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Marks the active study as reviewed and re-enables Next, which DisplayFragment
			// disables on frag4 until a review exists; send3 is then called with true.
			if(mIsVMEduclicked) {
				hasUserReviewedDravoNia = true;
			}else{
				hasUserReviewedCompany = true;
			}
			mNext.setClickable(true);
			mNext.setAlpha((float) 1.0);
			if (tabToFragment != null)
				tabToFragment.send3(greatestViewedPageNo, currentPage, true);
		}
	});

	// The first build uses the default 7 buttons and shows page 0; saved data arriving later may
	// rebuild the strip.
	Btnfooter();
	CheckBtnBackGround(0);
	
	return rootview;
}

	/**
	 * Requires a completed service connection, because mService is assigned only in
	 * onServiceConnected.
	 */
	public void callSend3(POJOShowUserData s) {

		mService.send3(s);

	}

/**
 * Turns a page index into the tag frag<n>, sets the Review, Previous and Next states, and replaces
 * the contents of frameTools with a fresh page fragment.
 */
private void DisplayFragment(int pageno)
{
	String fragClas = null;

	if(pageno == 0){
		rlPrevNext.setVisibility(View.GONE);
			fragClas = "frag" + pageno;
	}else{
		// the company case study has no page 5; its last page is shown as frag6
		if(mIsVMEduclicked){
			fragClas = "frag" + pageno;
		}else if(pageno == 5)
			fragClas = "frag" + 6;
		else{
			fragClas = "frag" + pageno;
		}
		rlPrevNext.setVisibility(View.VISIBLE);
	}

	// Review is hidden on frag1, on frag5 of type 2, and on frag6; the weight sum drops to 2 so
	// the remaining two buttons share the row.
	if(fragClas.equals("frag1") || (mIsVMEduclicked && fragClas.equals("frag5")) || fragClas.equals("frag6")){
		btn_review.setVisibility(View.GONE);
		llPrevNextLayout.setWeightSum(2.0f);
	}else{
		btn_review.setVisibility(View.VISIBLE);
		llPrevNextLayout.setWeightSum(3.0f);
	}

	// frag6 is the final page: Next reads COMPLETED and is disabled.
	if (fragClas.equals("frag6")){
		mNext.setText("COMPLETED");
		mNext.setClickable(false);
		mNext.setAlpha((float) 0.4);
		mPrevious.setClickable(true);
		mPrevious.setAlpha((float) 1.0);
	}else if(fragClas.equals("frag0")){
		mPrevious.setClickable(false);
		mPrevious.setAlpha((float) 0.4);
		mNext.setText("NEXT");
		mNext.setClickable(true);
		mNext.setAlpha((float) 1.0);
	}else{
		mNext.setText("NEXT");
		mNext.setClickable(true);
		mNext.setAlpha((float) 1.0);
		mPrevious.setClickable(true);
		mPrevious.setAlpha((float) 1.0);
	}

	// On frag4 Next stays disabled until the active study has been reviewed.
	if(mIsVMEduclicked && fragClas.equals("frag4") && !hasUserReviewedDravoNia){
		mNext.setClickable(false);
		mNext.setAlpha((float) 0.4);
	}else if(!mIsVMEduclicked && fragClas.equals("frag4") && !hasUserReviewedCompany){
		mNext.setClickable(false);
		mNext.setAlpha((float) 0.4);
	}

	FragmentManager fragmentManager;
	fragmentManager = getActivity().getSupportFragmentManager();
	Fragment ValueChainFragment = new ValueChainAnalysisToolsTabFragment();
	fragmentManager.beginTransaction().replace(R.id.frameTools, ValueChainFragment, fragClas).commitAllowingStateLoss();
	// The arguments carry the page tag, the raw JSON, the study flag, the three answer lists and
	// all three page counters.
	Bundle args = new Bundle();
	args.putString("FragmentName", fragClas);
	args.putString("UserData", userDataJson);
	args.putBoolean("DravoNiaClicked", mIsVMEduclicked);
	args.putStringArrayList("AnalyzeActivitiesList", analyzeActivitiesList);
	args.putStringArrayList("AnalyzeValueActivitiesList", analyzeValueActivitiesList);
	args.putStringArrayList("DetermineAdditionalValueList", determineAdditionalValueList);
	args.putInt("GreatestViewedPageNo", greatestViewedPageNo);
	args.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
	args.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);
	ValueChainFragment.setArguments(args);
}

public interface ShowUserData
{
	/**
	 * Receives the raw saved-data JSON.
	 */
	public void showUserData(String s);
}

public interface UpdateFrag
{
	/**
	 * Arguments are the home-page flag, the type-2 flag, the button count and a one-based page
	 * number.
	 */
	public void updatefrag(Boolean isHomePage, Boolean isVMEduclicked, int noOfBtns, int pageno);
}

public interface SwotItemClick
{
	public void swotItemClick(int pageno);
}

public interface TabToFragment
{
	/**
	 * Reports the page limit, the zero-based current page and whether Review was pressed.
	 */
	public void send3(int greatestPageNo, int currentPageNo, boolean isReviewSubmitted);

}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registerReceiver call in onResume.
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Binding is skipped once the connection has reported success.
		if (!mBound) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SignalRService.class);
			getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			mBindRequested = true;
		}
		getActivity().registerReceiver(mReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		if(mBindRequested) {
			getActivity().unbindService(mConnection);
			mBindRequested = false;
			mBound = false;
		}
		// Clearing the static handlers drops their references to this fragment.
		showUserData = null;
		updatfrag = null;
		swotItemClick = null;
		ValueChainAnalysisToolsTabFragment.send3PojoData = null;
		super.onDestroy();
	}

	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

			SignalRService.LocalBinder binder = (SignalRService.LocalBinder)service;
			mService = binder.getService();
			// The first message on each connection identifies the class, tool and user.
			mService.send1(new UserData(classId, toolId, userId));

			mBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			// Clearing the flag makes the next onResume bind again.
			mBound = false;
		}
		@Override
		public void onBindingDied(ComponentName name) {
		}
	};
}
