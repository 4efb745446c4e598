/*
 * Runs a paged tool screen: a footer of numbered page buttons plus Previous, Next and Review
 * buttons, with a new BPMToolsTabFragment swapped into frameTools for each page. On resume it
 * binds SignalRService and sends the class, tool and user ids from the "Login" preferences. Saved
 * progress arrives as JSON through the static ShowUserData callback and is parsed with Gson. That
 * data sets the case study type, the page count, how far the user has reached, and five string
 * lists that are handed to every page in its Bundle. Other code drives the tab through static
 * callbacks assigned in onCreate, so onCreate must run before any of them is invoked. All paths
 * share currentPage, prevPage, greatestViewedPageNo and the btns array, and Btnfooter rebuilds
 * that array whenever noOfBtns changes.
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

public class BPMToolsTab extends Fragment {
	
	 private SignalRService mService;
	
	 /**
	  * One past the highest page index the user has reached. A footer button at index j opens only
	  * when j+1 is at most this value, and Next advances only while currentPage is at most this
	  * value.
	  */
	 private int greatestViewedPageNo = 1;
	 /**
	  * Separate progress counters for the two case studies. Both are sent to each page in its
	  * Bundle and are capped at 9 and 8 when Next raises them.
	  */
	 private int dravoniaGreatestViewedPageNo = 1;
	 private int companygreatestViewedPageNo = 1;
	 private boolean mBound = false;
	 private boolean mBindRequested = false;
	 LinearLayout ll;
	 private Button mPrevious, mNext, btn_review;
	 private Button[] btns;
	 /**
	  * Zero-based page index. It is used both as the btns index and as the page number given to
	  * DisplayFragment, and 0 is the home page.
	  */
	 int currentPage = 0;
	 /**
	  * Button count: 9 for the DravoNia case study, 8 otherwise. It is set from user data or from
	  * updatefrag and must match btns.length before any btns index is used.
	  */
	 private int noOfBtns = 9;
	 /**
	  * Button index painted as current last time. CheckBtnBackGround repaints it light green as
	  * visited before it highlights the new page.
	  */
	 private int prevPage = 0;
	 IntentFilter intentFilter;
	 private BroadcastReceiver mReceiver;
	 private int userId;
	 int toolId;
	 private int classId;
	 SharedPreferences mPref;
	 ScrollView svFrag;
	 HorizontalScrollView horizontalScrollView;
	 private Boolean mIsHomePage = true;
	 private Boolean mIsVMEduclicked = false;
	 /**
	  * Info number of the record that holds slide progress: 2 for DravoNia, 3 for the company case
	  * study.
	  */
	 private int caseStudyType = 2;
	 LinearLayout llPrevNextLayout;
	 private RelativeLayout rlPrevNext;
     View layout_progressinfo;
	 private boolean hasUserReviewedDravoNia;
	 private boolean hasUserReviewedCompany;



	 /**
	  * Clears ll and builds noOfBtns buttons, each preceded by a 2-pixel divider, plus one closing
	  * divider; nine buttons give 19 children. All highlights are lost and prevPage is reset to 0,
	  * so callers repaint visited buttons afterwards.
	  */
	 private void Btnfooter() {
		 btns = new Button[noOfBtns];
		 ll.removeAllViews();
		 prevPage=0;
		for (int i = 0; i < noOfBtns; i++) {
			btns[i] = new Button(getActivity());
			// setBackgroundColor replaces the drawable set just before, so new buttons start with
			// a transparent background.
			btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
			btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
			btns[i].setTextSize(10);
			
			
			// For the counts used here (at most 9), every label gets a leading zero: index 0
			// becomes "01" and index 8 becomes "09".
			if(i<9)
			{
				btns[i].setText("0"+(i+1));
			}
			else{
				btns[i].setText((i+1)+"");
			}
			
			// Effectively final copy of the loop index, captured by the click listener below.
			int j = i;
			View view = new View(getActivity());
			view.setBackgroundColor(getResources().getColor(R.color.view_background));

			LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(2, 110);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(130, 110);
			view.setLayoutParams(lpView);
			ll.addView(view);
			ll.addView(btns[i], lp);
			if(i==noOfBtns-1)
			{
				// closing divider after the last button
				View view1 = new View(getActivity());
				view1.setBackgroundColor(getResources().getColor(R.color.view_background));

				LinearLayout.LayoutParams lpView1 = new LinearLayout.LayoutParams(2, 110);
				view1.setLayoutParams(lpView1);
				ll.addView(view1);
			}
			btns[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// only pages already reached can be opened
					if(j+1<=greatestViewedPageNo)
					{
					// Selecting the button moves currentPage to j, and send3 then reports the new
					// position with the reviewed flag false. For example, with
					// greatestViewedPageNo 4, indices 0 to 3 respond and "05" does nothing.
					CheckBtnBackGround(j);
					if (tabToFragment != null) // the tool's home page sets none
						tabToFragment.send3(greatestViewedPageNo,currentPage,false);
				}
				}
			});
		}


	}

	 /**
	  * Paints prevPage as visited and currentPage as current, stores the index in both fields,
	  * then shows that page. Focus is enabled only long enough for requestFocus to take it. The
	  * index must lie in 0..noOfBtns-1.
	  */
	 private void CheckBtnBackGround(int currentPage) {

		btns[currentPage].setFocusable(true);
        btns[currentPage].setFocusableInTouchMode(true);
		btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
		btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));

		btns[currentPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
		btns[currentPage].setTextColor(getResources().getColor(android.R.color.black));
		btns[currentPage].requestFocus();
		this.currentPage=currentPage;
		prevPage=currentPage;

		//set fragment
		DisplayFragment(currentPage);
		btns[currentPage].setFocusable(false);
        btns[currentPage].setFocusableInTouchMode(false);

	}

		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Each list holds five slots per half. Slots 0 to 4 are filled from info types 1 to 5
	        // and slots 5 to 9 from types 7 to 11, so ten empty strings are created up front.
	        brandRecallList= new ArrayList<String>();
	        brandLoyaltyList= new ArrayList<String>();
	        shareOfMindList= new ArrayList<String>();
	        shareOfHeartList= new ArrayList<String>();
	        netPromoterScoreList = new ArrayList<String>();
	        // Mode 0 is MODE_PRIVATE. onCreateView reads the user, tool and class ids from these
	        // preferences.
	        mPref = getActivity().getSharedPreferences("Login", 0);
	        for (int i=0;i<10;i++) {
	        	brandRecallList.add("");
	        	brandLoyaltyList.add("");
	        	shareOfMindList.add("");
	        	shareOfHeartList.add("");
	        	netPromoterScoreList.add("");

			}
	        // brandRecallList gets an eleventh slot, index 10, which info type 6 fills.
	        brandRecallList.add("");
			
			// Parses the JSON, remembers the raw string for the page Bundles, and walks every
			// record. Record order matters: the case-study record (info no 1) must come before the
			// progress records so that caseStudyType and btns are already set when they are read.
			showUserData = new ShowUserData() {

				@Override
				public void showUserData(String userData) {
					userDataJson=userData;
					ArrayList<UserInfoList> userInfoList;
					BPMToolsTab.this.userData=new Gson().fromJson(userDataJson, POJOShowUserData.class);
					userInfoList=BPMToolsTab.this.userData.getUserInfoLists();
					if(userInfoList!=null ){
					
						if(BPMToolsTab.this.userData.getUserInfoLists().size()>0)
						{
						for (UserInfoList userInfo : BPMToolsTab.this.userData.getUserInfoLists()) {

						// info no 1 holds the chosen case study (2 = DravoNia, otherwise company)
						if (userInfo.getInfoTypeID() == 0 && userInfo.getInfoNo() == 1 && userInfo.getToolInfoLists().size() > 0) {

						
							// A first value of "2" selects DravoNia with nine buttons; any other
							// number selects the company case study with eight. The footer is
							// rebuilt at once so that later btns indexing matches the new count.
							if (Integer.valueOf(userInfo.getToolInfoLists().get(0).getInfoVal())==2) {
								caseStudyType=2;
								noOfBtns=9;
								mIsVMEduclicked=true;
							} else {
								caseStudyType=3;
								noOfBtns=8;
								mIsVMEduclicked=false;
							}
						 Btnfooter();

						
						}

							// Info no 2 is DravoNia progress: its first value is the greatest page
							// reached, and a "Review" entry of "1" marks that case study as
							// reviewed.
							if(userInfo.getInfoTypeID()==0 && userInfo.getInfoNo()==2)
							{
								dravoniaGreatestViewedPageNo=Integer.valueOf(userInfo.getToolInfoLists().get(0).getInfoVal());
								for (ToolInfoList toolInfo : userInfo.getToolInfoLists()){
							if(toolInfo.getInfoName().equals("Review")&&toolInfo.getInfoVal().equals("1")) {
							hasUserReviewedDravoNia =true;
							}
							}

						}
							else if(userInfo.getInfoTypeID()==0 && userInfo.getInfoNo()==3)
							{
								companygreatestViewedPageNo=Integer.valueOf(userInfo.getToolInfoLists().get(0).getInfoVal());
								for (ToolInfoList toolInfo : userInfo.getToolInfoLists()){
									if(toolInfo.getInfoName().equals("Review")&&toolInfo.getInfoVal().equals("1")) {
										hasUserReviewedCompany =true;
									}
								}
							}

							if(userInfo.getInfoTypeID()==0 && userInfo.getInfoNo()==caseStudyType && userInfo.getToolInfoLists().size()>1)
							{
								// The first value counts the pages viewed and the second is the
								// page the user was on, so this record must have at least two
								// values.
								slideNo = Integer.valueOf(userInfo.getToolInfoLists().get(0).getInfoVal());
								slideNew = Integer.valueOf(userInfo.getToolInfoLists().get(1).getInfoVal());

								// mark already viewed pages
								for (int i=0;i<slideNo;i++)
								{
									btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
									btns[i].setTextColor(getResources().getColor(android.R.color.black));
								}


	// A non-zero saved page means the user had left the home page. prevPage is pointed one button
	// back, so slideNew 4 gives prevPage 2, and the final CheckBtnBackGround repaints it.
	if(slideNew!=0) {
		mIsHomePage = false;
		if (slideNew != 1) {
			prevPage = slideNew - 2;
		}
	}
								currentPage=slideNew;
								// If the user stopped on the furthest page, the next page is
								// unlocked. For example, slideNo 5 and slideNew 5 give 6, while
								// slideNew 3 with slideNo 5 gives 5.
								if(slideNew==slideNo) {
									greatestViewedPageNo = slideNo + 1;
								} else {
									greatestViewedPageNo = slideNo;
								}

							}
						// Maps info types to list slots. Types 1–5 and 7–11 each need at least
						// five values, and type 6 needs one.
						switch (userInfo.getInfoTypeID()) {
						case 1:

							brandRecallList.set(0, userInfo.getToolInfoLists().get(0).getInfoVal());
							brandRecallList.set(1, userInfo.getToolInfoLists().get(1).getInfoVal());
							brandRecallList.set(2, userInfo.getToolInfoLists().get(2).getInfoVal());
							brandRecallList.set(3, userInfo.getToolInfoLists().get(3).getInfoVal());
							brandRecallList.set(4, userInfo.getToolInfoLists().get(4).getInfoVal());

							break;
						case 2:

							brandLoyaltyList.set(0, userInfo.getToolInfoLists().get(0).getInfoVal());
							brandLoyaltyList.set(1, userInfo.getToolInfoLists().get(1).getInfoVal());
							brandLoyaltyList.set(2, userInfo.getToolInfoLists().get(2).getInfoVal());
							brandLoyaltyList.set(3, userInfo.getToolInfoLists().get(3).getInfoVal());
							brandLoyaltyList.set(4, userInfo.getToolInfoLists().get(4).getInfoVal());
							break; 
						case 3:

							shareOfMindList.set(0, userInfo.getToolInfoLists().get(0).getInfoVal());
							shareOfMindList.set(1, userInfo.getToolInfoLists().get(1).getInfoVal());
							shareOfMindList.set(2, userInfo.getToolInfoLists().get(2).getInfoVal());
							shareOfMindList.set(3, userInfo.getToolInfoLists().get(3).getInfoVal());
							shareOfMindList.set(4, userInfo.getToolInfoLists().get(4).getInfoVal());
							break; 
						case 4:

							shareOfHeartList.set(0, userInfo.getToolInfoLists().get(0).getInfoVal());
							shareOfHeartList.set(1, userInfo.getToolInfoLists().get(1).getInfoVal());
							shareOfHeartList.set(2, userInfo.getToolInfoLists().get(2).getInfoVal());
							shareOfHeartList.set(3, userInfo.getToolInfoLists().get(3).getInfoVal());
							shareOfHeartList.set(4, userInfo.getToolInfoLists().get(4).getInfoVal());
							break; 
						case 5:

							netPromoterScoreList.set(0, userInfo.getToolInfoLists().get(0).getInfoVal());
							netPromoterScoreList.set(1, userInfo.getToolInfoLists().get(1).getInfoVal());
							netPromoterScoreList.set(2, userInfo.getToolInfoLists().get(2).getInfoVal());
							netPromoterScoreList.set(3, userInfo.getToolInfoLists().get(3).getInfoVal());
							netPromoterScoreList.set(4, userInfo.getToolInfoLists().get(4).getInfoVal());
							break; 
						case 6:

							brandRecallList.set(10, userInfo.getToolInfoLists().get(0).getInfoVal());
							break;

						case 7:

							brandRecallList.set(5, userInfo.getToolInfoLists().get(0).getInfoVal());
							brandRecallList.set(6, userInfo.getToolInfoLists().get(1).getInfoVal());
							brandRecallList.set(7, userInfo.getToolInfoLists().get(2).getInfoVal());
							brandRecallList.set(8, userInfo.getToolInfoLists().get(3).getInfoVal());
							brandRecallList.set(9, userInfo.getToolInfoLists().get(4).getInfoVal());

							break;
						case 8:

							brandLoyaltyList.set(5, userInfo.getToolInfoLists().get(0).getInfoVal());
							brandLoyaltyList.set(6, userInfo.getToolInfoLists().get(1).getInfoVal());
							brandLoyaltyList.set(7, userInfo.getToolInfoLists().get(2).getInfoVal());
							brandLoyaltyList.set(8, userInfo.getToolInfoLists().get(3).getInfoVal());
							brandLoyaltyList.set(9, userInfo.getToolInfoLists().get(4).getInfoVal());

							break; 
						case 9:

							shareOfMindList.set(5, userInfo.getToolInfoLists().get(0).getInfoVal());
							shareOfMindList.set(6, userInfo.getToolInfoLists().get(1).getInfoVal());
							shareOfMindList.set(7, userInfo.getToolInfoLists().get(2).getInfoVal());
							shareOfMindList.set(8, userInfo.getToolInfoLists().get(3).getInfoVal());
							shareOfMindList.set(9, userInfo.getToolInfoLists().get(4).getInfoVal());

							break; 
						case 10:

							shareOfHeartList.set(5, userInfo.getToolInfoLists().get(0).getInfoVal());
							shareOfHeartList.set(6, userInfo.getToolInfoLists().get(1).getInfoVal());
							shareOfHeartList.set(7, userInfo.getToolInfoLists().get(2).getInfoVal());
							shareOfHeartList.set(8, userInfo.getToolInfoLists().get(3).getInfoVal());
							shareOfHeartList.set(9, userInfo.getToolInfoLists().get(4).getInfoVal());

							break; 
						case 11:

							netPromoterScoreList.set(5, userInfo.getToolInfoLists().get(0).getInfoVal());
							netPromoterScoreList.set(6, userInfo.getToolInfoLists().get(1).getInfoVal());
							netPromoterScoreList.set(7, userInfo.getToolInfoLists().get(2).getInfoVal());
							netPromoterScoreList.set(8, userInfo.getToolInfoLists().get(3).getInfoVal());
							netPromoterScoreList.set(9, userInfo.getToolInfoLists().get(4).getInfoVal());

							break; 

						default:
							break;
						}

							
							
						}
						// Runs once after all records and shows the restored page. It runs only
						// when the record list is non-empty.
						CheckBtnBackGround(currentPage);
	

				}
				}
					// Always runs: it hides the progress view and shows content. The Previous/Next
					// bar appears only when the restored page is past home.
					svFrag.setVisibility(View.VISIBLE);
					if(currentPage>0) {
						rlPrevNext.setVisibility(View.VISIBLE);
					}
					layout_progressinfo.setVisibility(View.GONE);

				}
			};
			
			
			// Switches mode and button count, then rebuilds. pageNo 1 gives greatestViewedPageNo
			// 2; any other value is used as is. For example, pageNo 5 paints indices 0 to 4 as
			// visited and selects index 4, while pageNo 1 paints index 0 and selects index 1.
			updatfrag = new UpdateFrag() {
				

				@Override
				public void updatefrag(Boolean isHomePage,Boolean isDravoNiaClicked,int buttonNo,int pageNo) {
					mIsHomePage=isHomePage;
					mIsVMEduclicked=isDravoNiaClicked;
					noOfBtns=buttonNo;
					if (pageNo==1) {
						greatestViewedPageNo =pageNo ;
						greatestViewedPageNo++;
					}
					else {
						greatestViewedPageNo =pageNo ;
					}
					if(mIsHomePage) {
						DisplayFragment(0);
					}
					else
					{
					Btnfooter();
					int tempI=pageNo;
					// On the last page (9 for DravoNia, 8 for the company case study), one fewer
					// button is painted as visited, because that button becomes the current one.
					if(isDravoNiaClicked && pageNo==9){
						tempI=pageNo-1;
					}
					else if(!isDravoNiaClicked && pageNo==8)
					{
						tempI=pageNo-1;
					}
					for (int i = 0; i < tempI; i++) 
					{
						btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
						btns[i].setTextColor(getResources().getColor(android.R.color.black));
					}
					
					if(pageNo==1)
					{
					CheckBtnBackGround(pageNo);
					}
					else
					{
						CheckBtnBackGround(pageNo-1);
					}
				}
				}
			};
	
        // Paints buttons from prevPage-1 up to pageNo-1 as visited and raises greatestViewedPageNo
        // to at least pageNo+1. It copies that value into the active case study's counter, then
        // shows pageNo. For example, prevPage 3 and pageNo 5 paint indices 2 to 4 and set greatest
        // to at least 6.
        swotItemClick = new SwotItemClick() {
		

		@Override
		public void swotItemClick(int pageNo) {
			for (int i = Math.max(prevPage-1, 0); i < pageNo; i++) 
			{
				btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
				btns[i].setTextColor(getResources().getColor(android.R.color.black));
			}
			if(greatestViewedPageNo<pageNo+1)
			{
				greatestViewedPageNo=pageNo+1;
			}
			if(mIsVMEduclicked)
			{
				dravoniaGreatestViewedPageNo=greatestViewedPageNo;
			}
			else
			{
				companygreatestViewedPageNo=greatestViewedPageNo;
			}

			CheckBtnBackGround(pageNo);
			}
		
		};
	
		}
			
		private int slideNo;
		private int slideNew;
		/**
		 * Listener told of every page change, with the review flag true only from the Review
		 * button. It is static, so it outlives any single tab instance.
		 */
		static BPMToolsTab.TabToFragment tabToFragment;

		public static void tabToFragment(BPMToolsTab.TabToFragment send)
		{
			tabToFragment=send;
		}
	
		 
		public interface TabToFragment {
			 public void send3(int greatestViewedPageNo,int currentPage,boolean hasUserReviewedDravoNia);
		 }
		/**
		 * Static entry point for delivering user data. It is assigned in onCreate and cleared in
		 * onDestroy.
		 */
		public static BPMToolsTab.ShowUserData showUserData;
		private String userDataJson;
		 private POJOShowUserData userData;
		 
		 public interface ShowUserData {
			 public void showUserData(String userData);
		 }
		 
	 static UpdateFrag updatfrag;
	 public static Object CustomTools;
	 	public interface UpdateFrag {
		   public void updatefrag(Boolean isHomePage,Boolean isDravoNiaClicked,int btnNo,int pageNo);
		 }
	 static SwotItemClick swotItemClick;
	 public interface SwotItemClick {
		 public void swotItemClick(int pageno);
	 }

        
	
	
    private ArrayList<String> brandRecallList;
    private ArrayList<String> brandLoyaltyList;
    private ArrayList<String> shareOfMindList;
    private ArrayList<String> shareOfHeartList;
    private ArrayList<String> netPromoterScoreList;
	private ArrayList<PojoUserInfoList> pojoUserInfoLists;
	private BPMToolsTabFragment.SendPojoData sendPojoData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.toolstab, container, false);
		
		ll = (LinearLayout) view.findViewById(R.id.btnLay);
		mPrevious = (Button) view.findViewById(R.id.btn_previous);
		mNext = (Button) view.findViewById(R.id.btn_next);
		btn_review = (Button) view.findViewById(R.id.btn_review);
		svFrag = (ScrollView) view.findViewById(R.id.svFrag);
		horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		llPrevNextLayout=(LinearLayout)view.findViewById(R.id.llPrevNextLayout);
		rlPrevNext = (RelativeLayout) view.findViewById(R.id.rlPrevNext);
		layout_progressinfo =  view.findViewById(R.id.layout_progressinfo);
		svFrag.fullScroll(ScrollView.FOCUS_UP);
		// Defaults to 0 when no user id is stored.
		userId = mPref.getInt("UserId", 0);
		// ToolID and ClassID must be stored as numeric strings; otherwise Integer.valueOf throws
		// NumberFormatException.
		toolId = Integer.valueOf(mPref.getString("ToolID", ""));
		classId = Integer.valueOf(mPref.getString("ClassID", ""));
		// Filter used when the receiver is registered in onResume.
		intentFilter = new IntentFilter("android.intent.action.MAIN");

		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				intent.getStringExtra("ServerResponse");
			}
		};
		
		// Hides the soft keyboard, then steps back one page unless the home page is showing, and
		// reports the move.
		mPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null
						: getActivity().getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
				
				if (currentPage!=0) {
					currentPage=currentPage-1;
					CheckBtnBackGround(currentPage);
					if (tabToFragment != null)
						tabToFragment.send3(greatestViewedPageNo,currentPage,false);

				}
			}
		});
		
		mNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null
						: getActivity().getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

				// Next never goes past the last button, and it advances only while currentPage is
				// at most greatestViewedPageNo. Reaching the greatest page extends it: current 3
				// and greatest 4 become current 4 and greatest 5.
				if (currentPage!=noOfBtns-1) {

					if (currentPage<=greatestViewedPageNo)
					{
						currentPage=currentPage+1;
						if(greatestViewedPageNo==currentPage)
						{
							greatestViewedPageNo=currentPage+1;
						if (mIsVMEduclicked) {
							if(dravoniaGreatestViewedPageNo<9) {
								dravoniaGreatestViewedPageNo++;

							}
						}
						else if(companygreatestViewedPageNo<8)
						{
							companygreatestViewedPageNo++;
						}
						}
					CheckBtnBackGround(currentPage);
					if (tabToFragment != null) // the tool's home page sets none
						tabToFragment.send3(greatestViewedPageNo, currentPage, false);
					}
				}
			}
		});
		// Marks the active case study as reviewed and re-enables Next, which DisplayFragment
		// disables on an unreviewed review page. It then reports the current page with the
		// reviewed flag true.
		btn_review.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if(mIsVMEduclicked) {
					hasUserReviewedDravoNia = true;
				}
				else {
                hasUserReviewedCompany =true;
				}
				mNext.setClickable(true);
				mNext.setAlpha(1);
				if (tabToFragment != null)
					tabToFragment.send3(greatestViewedPageNo,currentPage,true);
			}
		});

		// Lets BPMToolsTabFragment pages send their data through this tab's bound service.
		BPMToolsTabFragment.send3PojoData = new BPMToolsTabFragment.SendPojoData() {

			@Override
			public void send3Data(POJOShowUserData pojoShowUserData) {
				BPMToolsTab.this.callSend3(pojoShowUserData);
			}
		};

		// Builds the default nine-button footer and shows the home page before any user data has
		// arrived.
		Btnfooter();
		CheckBtnBackGround(0);
		return view;

	}
	 /**
	  * Needs the service to be connected, since mService is only assigned in onServiceConnected.
	  */
	 public void callSend3(POJOShowUserData objPOJOShowUserData) {
		 mService.send3(objPOJOShowUserData);
	 }
		@Override
		public void onPause() {
			super.onPause();
			// Pairs with the registration in onResume, so the receiver is registered only while
			// the fragment is resumed.
			getActivity().unregisterReceiver(mReceiver);
		}
		@Override
		public void onResume() {
			super.onResume();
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
			// Unbinds if a bind was requested, whether or not it has connected. The static
			// callbacks are then cleared so they stop referencing this destroyed fragment.
			if (mBindRequested) {
				getActivity().unbindService(mConnection);
				mBound = false;
				mBindRequested = false;
				}
			showUserData=null;
			updatfrag=null;
			swotItemClick=null;
			BPMToolsTabFragment.send3PojoData=null;
			
			super.onDestroy();
		}
		/**
		 * When connected, it keeps the service instance and sends a UserData built from the stored
		 * class, tool and user ids.
		 */
		private final ServiceConnection mConnection = new ServiceConnection() {
	        @Override
	        public void onServiceConnected(ComponentName className, IBinder service) {
	            // Bound to SignalRService, cast the IBinder and get the service instance
				
	            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
	            mService = binder.getService();
	           mService.send1(new UserData(classId, toolId, userId));
	            mBound = true;
	        }

	        @Override
	        public void onServiceDisconnected(ComponentName className) {
	        	mBound = false;
	        }

			@Override
			public void onBindingDied(ComponentName name) {
				
			}
	    };
	   
		/**
		 * Turns a page index into a fragment tag "fragN", sets up the nav buttons for that tag,
		 * and replaces frameTools with a new page. In the company case study, index 7 maps to
		 * "frag8", so both case studies end on frag8.
		 */
		private void DisplayFragment(int pageno) {
			String currentfragment=null;
			if(pageno==0)
			{
				currentfragment="frag"+pageno;
				rlPrevNext.setVisibility(View.GONE);
			}
			else{
				if(mIsVMEduclicked)
				{
					currentfragment="frag"+pageno;
				}
				else
				{

					// company case study skips frag7
					if(pageno==7)
					{
						currentfragment="frag"+(pageno+1);
					}
					else
					{
						currentfragment="frag"+pageno;
					}
				}
				rlPrevNext.setVisibility(View.VISIBLE);
			}
			// No Review button on frag1, on frag8, or on frag7 in DravoNia. The weight sum drops from
			// 3 to 2 so the remaining buttons fill the row.
			if(currentfragment.equals("frag1")
			|| (mIsVMEduclicked && currentfragment.equals("frag7")) || currentfragment.equals("frag8"))
			{
				btn_review.setVisibility(View.GONE);
				llPrevNextLayout.setWeightSum(2);			}
			else{
				btn_review.setVisibility(View.VISIBLE);
				llPrevNextLayout.setWeightSum(3);
			}


			// frag8 is the last page, so Next reads COMPLETED and is dimmed and disabled.
			if(currentfragment.equals("frag8")) {
				mNext.setText("COMPLETED");
				mNext.setClickable(false);
				mNext.setAlpha((float) 0.4);
				mPrevious.setClickable(true);
				mPrevious.setAlpha(1);
			}
			else if(currentfragment.equals("frag0"))
			{
				mPrevious.setClickable(false);
				mPrevious.setAlpha((float) 0.4);
				mNext.setText("NEXT");
				mNext.setClickable(true);
				mNext.setAlpha(1);
			}
			else
			{
				mNext.setText("NEXT");
				mNext.setClickable(true);
				mNext.setAlpha(1);
				mPrevious.setClickable(true);
				mPrevious.setAlpha(1);
			}
			// next stays disabled on the review page until the user has reviewed
			if(mIsVMEduclicked && currentfragment.equals("frag6"))
			{
				if(hasUserReviewedDravoNia) {
					mNext.setClickable(true);
					mNext.setAlpha(1);
				}
				else {
					mNext.setClickable(false);
					mNext.setAlpha((float) 0.4);
				}
			}
			// Same gate as above for the company case study, keyed on hasUserReviewedCompany.
			if(!mIsVMEduclicked && currentfragment.equals("frag6"))
			{
				if(hasUserReviewedCompany) {
					mNext.setClickable(true);
					mNext.setAlpha(1);
				}
				else {
					mNext.setClickable(false);
					mNext.setAlpha((float) 0.4);
				}
			}

			 // A fresh page fragment is created on every call and tagged with its page name.
			 // commitAllowingStateLoss lets the replace go ahead even after the activity has saved
			 // its state.
			 FragmentManager fm = (getActivity()).getSupportFragmentManager();
			 Fragment initializedFragment=null;
			 initializedFragment = new BPMToolsTabFragment(); 
	        
	        fm.beginTransaction()
	        .replace(R.id.frameTools,initializedFragment,currentfragment).commitAllowingStateLoss();
	        
	        //sending current state and greatest viewed page numbers to the fragment
	        Bundle bundle = new Bundle();
	        // commit is asynchronous, so this Bundle is attached before the transaction runs and
	        // the page sees it when it is created.
	        bundle.putString("FragmentName", currentfragment);
	        bundle.putString("UserData", userDataJson);
	        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
	        bundle.putStringArrayList("BrandRecallList", brandRecallList);
	        
	        bundle.putStringArrayList("BrandLoyaltyList", brandLoyaltyList);
	        
	        bundle.putStringArrayList("ShareOfMindList", shareOfMindList);
	        
	        bundle.putStringArrayList("ShareOfHeartList", shareOfHeartList);
	        
	        bundle.putStringArrayList("NetPromoterScoreList", netPromoterScoreList);
	        
	        // Current progress values, so the page can show how far the user has reached in each
	        // case study.
	        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
	        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
	        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);


	        initializedFragment.setArguments(bundle);
			
		}
		
}
