/*
 * Runs a paged SWOT exercise: a row of numbered footer buttons, Previous, Next and Review buttons,
 * and a child SWOToolsTabFragment swapped into frameTools for each page. On resume it binds to
 * SignalRService and, once connected, requests the user's saved data. The reply arrives through
 * the static showUserData hook, which picks the case study, restores progress and fills the four
 * answer lists. Every navigation path runs through CheckBtnBackGround, which recolors buttons,
 * records the page and calls DisplayFragment, then reports progress through the static
 * tabToFragment hook. Static hooks set in onCreate and onCreateView let other classes reach the
 * latest instance.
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

/**
 * Fragment to show SWO tab
 */
public class SWOToolsTab extends Fragment {
    private Button mPrevious, mNext,btn_review;
    /**
     * One button per page, rebuilt by Btnfooter whenever noOfBtns changes; index i is page i and
     * is labelled i+1.
     */
    private Button btns[];
    View layout_progressinfo;
    LinearLayout ll, llPrevNextLayout;
    /**
     * Index of the page shown; it is -1 only until the first CheckBtnBackGround call, which turns
     * it into 0 whatever page that call is given.
     */
    int currentPage = -1;
    /**
     * Number of pages in the active case study: 8 when the stored case type is 2, 7 otherwise.
     */
    private int noOfBtns=8;
    /**
     * prevPage is the index of the button highlighted last, which the next highlight repaints as
     * visited. greatestViewedPageNo is how many pages may be opened: footer button j responds only
     * when j+1 is at most this value, and starting at 1 leaves only the first page reachable.
     */
    private int prevPage = 0, greatestViewedPageNo = 1;
    IntentFilter intentFilter;
    /**
     * Answer slots passed to each page. All four hold ten entries, filled in halves of five by
     * info types 1-4 and 6-9. strengthList has an eleventh slot, index 10, for the VM option from
     * info type 5.
     */
    private ArrayList<String> strengthList, weaknessList, opportunityList, threatList;
    private BroadcastReceiver mReceiver;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private POJOShowUserData userData;
    private String userDataJson;
    private int userId;
    SharedPreferences mPref;
    /**
     * Assigned only in onServiceConnected; mBound tells onResume whether to bind and
     * mBindRequested tells onDestroy whether to unbind.
     */
    private SignalRService mService;
    HorizontalScrollView horizontalScrollView;
    private boolean mBound = false;
    private boolean mBindRequested = false;
    int toolId;
    /**
     * classId and toolId come from preferences and are sent with userId on connect. slideNo and
     * slideNew are the first two values of the restored progress record.
     */
    private int classId, slideNo, slideNew;
    public static Object CustomTools;
    private RelativeLayout rlPrevNext;
    /**
     * mIsHomePage is cleared once restored progress points past the start page. mIsVMEduclicked
     * selects the 8-page case study and chooses which review flag and per-case counter are
     * updated.
     */
    private Boolean mIsHomePage = true,mIsVMEduclicked = false;
    ScrollView svFrag;
    private SWOToolsTabFragment.SendPojoData sendPojoData;
    private boolean hasUserReviewedDravoNia,hasUserReviewedCompany;
    /**
     * The infoNo of the record that holds saved slide progress: 2 for the 8-page case study, 3 for
     * the other.
     */
    private int caseStudyType=2;
    /**
     * Per-case-study page counters. The Next handler caps them at 8 and 7, and every page receives
     * them.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    /**
     * Function to communicate with server
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The service runs in this process, so the binder is cast to its local type to reach
            // the service object directly.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            // Requests this user's saved data as soon as the connection exists; the reply comes
            // back through showUserData. classId, toolId and userId are read in onCreateView,
            // which runs before onResume starts the bind.
            mService.send1(new UserData(classId, toolId, userId));
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Cleared so the next onResume binds again.
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    };

    /**
     * Function to fetching user information and set in intialized the parameters
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each list is pre-filled with empty strings so the response handler can write by index
        // with set, which would throw on an empty list.
        strengthList = new ArrayList<String>();
        weaknessList = new ArrayList<String>();
        opportunityList = new ArrayList<String>();
        threatList = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            strengthList.add("");
            weaknessList.add("");
            opportunityList.add("");
            threatList.add("");
        }
        // Only strengthList gets index 10, which info type 5 fills.
        strengthList.add("");//For VM options

        // Parses the server's JSON into POJOShowUserData and walks every info record in order.
        // Info type 0 records carry settings: infoNo 1 holds the case type, 2 and 3 hold each case
        // study's progress and review state. Types 1 to 9 carry answers. The case-type record must
        // precede the progress record, because the progress check compares infoNo with
        // caseStudyType as it stands at that moment, which is 2 by default.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String userDataJson) {
                SWOToolsTab.this.userDataJson = userDataJson;
                userData = new Gson().fromJson(SWOToolsTab.this.userDataJson, POJOShowUserData.class);
                ArrayList<UserInfoList> infoLists = userData.getUserInfoLists();
                // With no records the lists keep their blanks and no page is redrawn, but the
                // loading view is still swapped for the content below.
                if (infoLists != null && userData.getUserInfoLists().size() > 0) {
                    for (UserInfoList list : userData.getUserInfoLists()) {
                        if(list.getInfoTypeID() == 0 && list.getInfoNo() == 1)
                        {
                            if(list.getToolInfoLists().size() > 0)
                            {
                                int caseType =Integer.valueOf(list.getToolInfoLists().get(0).getInfoVal());
                                if(caseType == 2)//DravoNia
                                {
                                    caseStudyType=2;
                                    noOfBtns=8;
                                    mIsVMEduclicked=true;
                                }
                                else {
                                    caseStudyType = 3;
                                    noOfBtns = 7;
                                    mIsVMEduclicked=false;
                                }
                                // Rebuilding the footer resets prevPage to 0 and replaces any
                                // buttons colored so far.
                                Btnfooter();
                            }
                        }
                        if(list.getInfoTypeID() == 0 && list.getInfoNo()==2){
                            // The first value is this case study's page counter. Any entry named
                            // Review with value 1 marks it reviewed, which unlocks Next on frag5.
                            dravoniaGreatestViewedPageNo = Integer.valueOf(list.getToolInfoLists().get(0).getInfoVal());
                            for (ToolInfoList toolInfoListVal : list.getToolInfoLists()) {//VM Review
                               if(toolInfoListVal.getInfoName().equals("Review") && toolInfoListVal.getInfoVal().equals("1"))
                               {
                                   hasUserReviewedDravoNia = true;
                               }
                            }
                        }else if(list.getInfoTypeID() == 0 && list.getInfoNo()==3){
                            companygreatestViewedPageNo = Integer.valueOf(list.getToolInfoLists().get(0).getInfoVal());
                            for (ToolInfoList toolInfoListVal : list.getToolInfoLists()) {//Company Review
                                if(toolInfoListVal.getInfoName().equals("Review") && toolInfoListVal.getInfoVal().equals("1"))
                                {
                                    hasUserReviewedCompany = true;
                                }
                            }
                        }
                        // Restores position from two values: pages reached, then the page last
                        // shown. Example: slideNo 4 and slideNew 4 color buttons 0-3, set
                        // currentPage to 4, prevPage to 2 and greatestViewedPageNo to 5, so the
                        // next page opens. slideNo 4 and slideNew 2 give currentPage 2, prevPage 0
                        // and greatestViewedPageNo 4. The record needs at least two values.
                        if(list.getInfoTypeID() == 0 && list.getInfoNo()==caseStudyType)
                        {
                            if(list.getToolInfoLists().size() > 1){

                                 slideNo = Integer.valueOf(list.getToolInfoLists().get(0).getInfoVal());
                                 slideNew = Integer.valueOf(list.getToolInfoLists().get(1).getInfoVal());
                                for (int i = 0; i < slideNo; i++) {
                                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                                }
                                // slideNew 0 keeps the start page as home; slideNew 1 leaves
                                // prevPage unchanged.
                                if(slideNew!=0){
                                    mIsHomePage = false;
                                    if(slideNew != 1)
                                        prevPage = slideNew - 2;
                                }
                                currentPage = slideNew;
                                if(slideNew == slideNo){
                                    greatestViewedPageNo = slideNo + 1;
                                }else{
                                    greatestViewedPageNo = slideNo;
                                }

                            }

                        }
                        // Types 1-4 fill slots 0-4 of the strength, weakness, opportunity and
                        // threat lists, and types 6-9 fill slots 5-9 of the same lists. Type 5
                        // sets the VM option slot. Every answer type except 5 needs at least five
                        // values. Other types, including 0, change nothing here.
                        switch (list.getInfoTypeID())
                        {
                            case 1:
                                strengthList.set(0, list.getToolInfoLists().get(0).getInfoVal());
                                strengthList.set(1, list.getToolInfoLists().get(1).getInfoVal());
                                strengthList.set(2, list.getToolInfoLists().get(2).getInfoVal());
                                strengthList.set(3, list.getToolInfoLists().get(3).getInfoVal());
                                strengthList.set(4, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 2:
                                weaknessList.set(0, list.getToolInfoLists().get(0).getInfoVal());
                                weaknessList.set(1, list.getToolInfoLists().get(1).getInfoVal());
                                weaknessList.set(2, list.getToolInfoLists().get(2).getInfoVal());
                                weaknessList.set(3, list.getToolInfoLists().get(3).getInfoVal());
                                weaknessList.set(4, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 3:
                                opportunityList.set(0, list.getToolInfoLists().get(0).getInfoVal());
                                opportunityList.set(1, list.getToolInfoLists().get(1).getInfoVal());
                                opportunityList.set(2, list.getToolInfoLists().get(2).getInfoVal());
                                opportunityList.set(3, list.getToolInfoLists().get(3).getInfoVal());
                                opportunityList.set(4, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 4:
                                threatList.set(0, list.getToolInfoLists().get(0).getInfoVal());
                                threatList.set(1, list.getToolInfoLists().get(1).getInfoVal());
                                threatList.set(2, list.getToolInfoLists().get(2).getInfoVal());
                                threatList.set(3, list.getToolInfoLists().get(3).getInfoVal());
                                threatList.set(4, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 5:
                                strengthList.set(10, list.getToolInfoLists().get(0).getInfoVal());//set VM option value
                                break;
                            case 6:
                                strengthList.set(5, list.getToolInfoLists().get(0).getInfoVal());
                                strengthList.set(6, list.getToolInfoLists().get(1).getInfoVal());
                                strengthList.set(7, list.getToolInfoLists().get(2).getInfoVal());
                                strengthList.set(8, list.getToolInfoLists().get(3).getInfoVal());
                                strengthList.set(9, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 7:
                                weaknessList.set(5, list.getToolInfoLists().get(0).getInfoVal());
                                weaknessList.set(6, list.getToolInfoLists().get(1).getInfoVal());
                                weaknessList.set(7, list.getToolInfoLists().get(2).getInfoVal());
                                weaknessList.set(8, list.getToolInfoLists().get(3).getInfoVal());
                                weaknessList.set(9, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 8:
                                opportunityList.set(5, list.getToolInfoLists().get(0).getInfoVal());
                                opportunityList.set(6, list.getToolInfoLists().get(1).getInfoVal());
                                opportunityList.set(7, list.getToolInfoLists().get(2).getInfoVal());
                                opportunityList.set(8, list.getToolInfoLists().get(3).getInfoVal());
                                opportunityList.set(9, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 9:
                                threatList.set(5, list.getToolInfoLists().get(0).getInfoVal());
                                threatList.set(6, list.getToolInfoLists().get(1).getInfoVal());
                                threatList.set(7, list.getToolInfoLists().get(2).getInfoVal());
                                threatList.set(8, list.getToolInfoLists().get(3).getInfoVal());
                                threatList.set(9, list.getToolInfoLists().get(4).getInfoVal());
                                break;
                        }
                    }
                    // Highlights and displays the restored page, so the child fragment is rebuilt
                    // with the lists just filled.
                    CheckBtnBackGround(currentPage);
                }
                svFrag.setVisibility(View.VISIBLE);
                // The Previous/Next row stays hidden on the start page.
                if(currentPage > 0)
                    rlPrevNext.setVisibility(View.VISIBLE);
                layout_progressinfo.setVisibility(View.GONE);
            }
        };
        // Lets another class switch case study and jump to a page. page becomes
        // greatestViewedPageNo, except that page 1 gives 2 so the second page can be opened. On
        // the home page only frag0 is shown. Otherwise the footer is rebuilt for noOfBtn pages,
        // earlier buttons are marked visited and one is highlighted.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean mIsHomePage, Boolean mIsDravoNiaClicked, int noOfBtn, int page) {
                SWOToolsTab.this.mIsHomePage = mIsHomePage;
                SWOToolsTab.this.mIsVMEduclicked = mIsDravoNiaClicked;
                SWOToolsTab.this.noOfBtns=noOfBtn;
                if(page == 1){
                    greatestViewedPageNo = page;
                    greatestViewedPageNo = greatestViewedPageNo+1;
                }else{
                    greatestViewedPageNo = page;
                }
                if(SWOToolsTab.this.mIsHomePage){
                    DisplayFragment(0);
                }else{
                    Btnfooter();
                    int btnToColorLength = page;
                    // && binds tighter than ||, so this reads (DravoNia and page 8) or (other case
                    // and page 7), and on the last page one fewer button is colored. Example:
                    // DravoNia page 8 colors buttons 0-6 and highlights 7; page 3 colors 0-2 and
                    // highlights 2.
                    if(mIsDravoNiaClicked && page == 8 || !mIsDravoNiaClicked && page == 7)
                        btnToColorLength = page-1;
                    for (int i = 0; i < btnToColorLength; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // Page 1 highlights button 1, the second page; any other page highlights
                    // button page-1.
                    if(page == 1)
                        CheckBtnBackGround(page);
                    else
                        CheckBtnBackGround(page-1);

                }
            }
        };

        // Moves to the page chosen at position from inside a page. Buttons from index prevPage-1
        // (at least 0) up to position-1 are marked visited: prevPage 3 and position 5 color buttons 2, 3 and 4.
        // greatestViewedPageNo is raised to at least position+1 and copied into the active case
        // study's counter before the page is highlighted and shown.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int position) {
                for (int i = Math.max(prevPage - 1, 0); i < position; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if(greatestViewedPageNo < position+1){
                    greatestViewedPageNo = position+1;
                }
                if(!mIsVMEduclicked){//CompanyOverview Case Study
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }else{
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(position);
            }
        };
    }

    /**
     * Static hooks through which other classes reach this fragment. onCreate replaces the first
     * three, so they point at the latest instance. tabToFragment is set from outside and is called
     * on every page change and review click once it is set.
     */
    public static ShowUserData showUserData;
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    static TabToFragment tabToFragment;

    public static void tabToFragment(TabToFragment tabToFragment) {
        SWOToolsTab.tabToFragment = tabToFragment;
    }

    /***
     * Build the footer row of page buttons
     */
    private void Btnfooter()
    {
        // Recreates every page button for the current noOfBtns and resets prevPage, so callers
        // highlight a page afterwards. A 2-pixel divider precedes each button and one more closes
        // the row; 8 pages give 17 child views.
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;
        for (int i = 0; i < noOfBtns; i++) {
            final int j = i;
            btns[i] = new Button(getActivity());
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            // The drawable just set is replaced by a transparent color. A button gets a drawable
            // again only when it is highlighted or marked visited.
            btns[i].setBackgroundColor(getResources().getColor(
                    android.R.color.transparent));
            btns[i].setTextSize(10);
            // Pads labels to two digits: index 0 becomes 01 and index 9 becomes 10.
            if(i < 9)
                btns[i].setText("0"+(i + 1));
            else
                btns[i].setText(""+(i + 1));
            View view=new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.view_background));
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(2, 110);
            view.setLayoutParams(params1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, 110);
            ll.addView(view);
            ll.addView(btns[i], params);

            if(i==noOfBtns-1){
                View view1=new View(getActivity());
                view1.setBackgroundColor(getResources().getColor(R.color.view_background));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, 110);
                view1.setLayoutParams(params2);
                ll.addView(view1);
            }
            btns[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                // Only pages already reached respond; with greatestViewedPageNo 3, buttons 0, 1
                // and 2 do.
                if((j + 1) <= greatestViewedPageNo) {
                        CheckBtnBackGround(j);
                        // Reports the position through the tabToFragment hook; isReviewClicked is
                        // false for plain navigation.
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                    }

                }
            });
        }
    }

    /**
     * Central page switch. It paints the previously highlighted button as visited and pageNo as
     * current, records the page and shows it; pageNo must index btns. Focus is granted only long
     * enough for requestFocus, so the enclosing scroll view can bring the button into view. It is
     * then withdrawn so a later tap clicks instead of only focusing.
     */
    private void CheckBtnBackGround(int pageNo)
    {
        btns[pageNo].setFocusable(true);
        btns[pageNo].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[pageNo].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[pageNo].setTextColor(getResources().getColor(android.R.color.black));
        btns[pageNo].requestFocus();
        // The first call after start-up lands on page 0 whatever pageNo says.
        if (currentPage == -1) {
            currentPage = 0;
        } else {
            currentPage = pageNo;
        }
        // Remembered so the next call repaints this button as visited.
        prevPage = pageNo;
        DisplayFragment(currentPage);
        btns[pageNo].setFocusable(false);
        btns[pageNo].setFocusableInTouchMode(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.toolstab, container, false);
        ll = (LinearLayout) view.findViewById(R.id.btnLay);
        mPrevious = (Button) view.findViewById(R.id.btn_previous);
        mNext = (Button) view.findViewById(R.id.btn_next);
        btn_review = (Button) view.findViewById(R.id.btn_review);
        svFrag=(ScrollView)   view.findViewById(R.id.svFrag);
        horizontalScrollView=(HorizontalScrollView)view.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = (LinearLayout)view.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = (RelativeLayout) view.findViewById(R.id.rlPrevNext);
        layout_progressinfo=    view.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(ScrollView.FOCUS_UP);
        // ToolID and ClassID are stored as strings with an empty default. Integer.valueOf throws
        // NumberFormatException when either is missing or not a number.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        // Registered in onResume and unregistered in onPause, so each resume pairs with one pause.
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
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the soft keyboard before the page changes; a null token is passed when
                // nothing has focus.
                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                                getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Does nothing on the first page; otherwise steps back one page and reports the
                // new position.
                if (currentPage != 0) {
                    currentPage--;
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                }
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                                getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Steps forward unless already on the last page. When the new page equals
                // greatestViewedPageNo, the limit moves one further: from page 2 with limit 3,
                // Next shows page 3 and raises the limit to 4. The active case study's counter
                // also advances, up to 8 for DravoNia and 7 otherwise.
                if(currentPage != noOfBtns-1 && currentPage <= greatestViewedPageNo){
                    currentPage++;
                    if(greatestViewedPageNo == currentPage){
                        greatestViewedPageNo = currentPage + 1;
                        if(mIsVMEduclicked && dravoniaGreatestViewedPageNo < 8){
                            dravoniaGreatestViewedPageNo++;
                        }else if(!mIsVMEduclicked && companygreatestViewedPageNo < 7){
                            companygreatestViewedPageNo++;
                        }
                    }
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo,currentPage, false);
                }


            }
        });

        // Routes data that the child page fragment hands up to the service through callSend3.
        SWOToolsTabFragment.send3PojoData = new SWOToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoUserData) {
                callSend3(pojoUserData);
            }
        };
        // Marks the active case study reviewed, which DisplayFragment checks on frag5. It unlocks
        // Next at once and sends the report with isReviewClicked true.
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsVMEduclicked){
                    hasUserReviewedDravoNia = true;
                }else{
                    hasUserReviewedCompany = true;
                }
                mNext.setClickable(true);
                mNext.setAlpha(1.0f);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo,currentPage,true);
            }
        });
        // Builds the 8 default buttons and shows the start page; progress restored from the server
        // later redraws both.
        Btnfooter();
        CheckBtnBackGround(0);
        return view;
    }

    /**
     * Function to call the send3 data from SWOFragment class
     * @param pojomodel
     */
    public void callSend3(POJOShowUserData pojomodel){
        // mService is assigned only in onServiceConnected, so this reaches the server only once
        // the bind has completed.
        mService.send3(pojomodel);
    }

    /**
     * Calling the dynamic fragment based on the current page-numbers
     * @param fragPageNo
     */
    private void DisplayFragment(int fragPageNo)
    {
        // Maps a page index to a tag from frag0 to frag7, sets the Review, Previous and Next
        // buttons for it, and replaces frameTools with a new SWOToolsTabFragment carrying that
        // tag. DravoNia pages map one to one. The 7-page case maps index 6 to frag7, so it never
        // shows frag6 and ends on frag7 like DravoNia.
        String fragmentName = "";
        if(fragPageNo == 0){
            rlPrevNext.setVisibility(View.GONE);
            fragmentName = "frag"+fragPageNo;
        }else{
            if(mIsVMEduclicked){
                 fragmentName = "frag"+fragPageNo;
            }else{

                    if(fragPageNo==6)
                        fragPageNo =fragPageNo+1;

                fragmentName = "frag"+fragPageNo;
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // frag1, frag7 and the DravoNia frag6 have no Review button. The weight sum drops from 3 to 2
        // so Previous and Next fill the row.
        if(fragmentName.equals("frag1") || (mIsVMEduclicked&&fragmentName.equals("frag6")) || fragmentName.equals("frag7")){
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        }else{
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }

        // frag7 is the last page in both case studies, so Next becomes a disabled COMPLETED label;
        // frag0 has no earlier page, so Previous is disabled.
        if(fragmentName.equals("frag7")){
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1.0f);
        }else if(fragmentName.equals("frag0")){
            mPrevious.setClickable(false);
            mPrevious.setAlpha(0.4f);
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1.0f);
        }else{
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1.0f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1.0f);
        }


        // On frag5, Next stays disabled until the active case study is reviewed; the Review button
        // lifts this.
        if(mIsVMEduclicked && fragmentName.equals("frag5") && !hasUserReviewedDravoNia){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }else if(!mIsVMEduclicked && fragmentName.equals("frag5") && !hasUserReviewedCompany){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // A new child fragment is created on every call and gets its state only from this bundle:
        // the raw JSON, the case flag, the four answer lists and the three page counters.
        Fragment fragment = new SWOToolsTabFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.frameTools, fragment, fragmentName)
                .commitAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", fragmentName);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        bundle.putStringArrayList("StrengthList", strengthList);
        bundle.putStringArrayList("WeaknessList", weaknessList);
        bundle.putStringArrayList("OpportunityList", opportunityList);
        bundle.putStringArrayList("ThreatList", threatList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);

        fragment.setArguments(bundle);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only when not already connected. Binding is asynchronous, and the data request
        // follows in onServiceConnected.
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
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        // Drops the static references. Their anonymous callbacks would otherwise keep this fragment
        // reachable after destruction.
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        SWOToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    /**
     * Receives the server's JSON reply for this user.
     */
    public interface ShowUserData {
        void showUserData(String userData);
    }

    /**
     * Switches case study and page from outside; btnCount is the new number of footer buttons.
     */
    public interface UpdateFrag {
        void updatefrag(Boolean mIsHomePage, Boolean mIsDravoNiaClicked,int btnCount, int pageNo);
    }

    /**
     * Reports a page chosen from inside a page, as a zero-based index.
     */
    public interface SwotItemClick {
        void swotItemClick(int position);
    }

    /**
     * Receives the limit of reachable pages, the current page index and whether the report comes
     * from the Review button.
     */
    public interface TabToFragment {
        void send3(int greatestNo,int currentPageNo, boolean isReviewClicked);
    }


}
