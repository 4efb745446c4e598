/*
 * Runs a paged case-study viewer with a row of numbered footer buttons, Previous, Next and Review
 * buttons, and a frame that gets a fresh PPAToolsTabFragment for every page. On resume it binds
 * SignalRService, and once connected it sends the class, tool and user ids. JSON user data comes
 * in through the static showUserData callback, which restores the case-study type, page progress,
 * review flags and seven lists of saved answers. Other classes drive it through the static
 * callbacks tabToFragment, updatfrag and swotItemClick, and child pages push data back through
 * PPAToolsTabFragment.send3PojoData, which is forwarded to the service. Every page change goes
 * through CheckBtnBackGround, which recolours buttons, updates currentPage and prevPage and calls
 * DisplayFragment; Btnfooter must run first, since it builds the btns array at size noOfBtns.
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

public class PPAToolsTab extends Fragment {

    /**
     * Set from outside through tabToFragment(). Every page move (footer click, Previous, Next,
     * Review) reports greatestViewedPageNo and currentPage through send3, or nothing while it is
     * unassigned.
     */
    static TabToFragment tabToFragment;
    /**
     * updatfrag and swotItemClick are created in onCreate and kept in static fields so other
     * classes can reach the live instance; each new instance's onCreate overwrites them.
     */
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    public static Object CustomTools;
    /**
     * Assigned in onCreate and set back to null in onDestroy, so a caller holding only this field
     * finds no callback after destruction.
     */
    public static ShowUserData showUserData;
    /**
     * Loading indicator, hidden once showUserData has applied the incoming data.
     */
    View layout_progressinfo;
    SharedPreferences mPref;
    /**
     * Zero-based index of the page being shown; index 0 is the home page. CheckBtnBackGround sets
     * it on every switch, and Previous/Next move it by one.
     */
    int currentPage = 0;
    LinearLayout ll;
    /**
     * Answer slots handed to every page in DisplayFragment. After onCreate each list holds 10
     * entries, except todayBreadWinnersList, which holds 11 so that index 10 can take the single
     * value of info type 8.
     */
    private ArrayList<String> todayBreadWinnersList;
    private ArrayList<String> tomorrowBreadWinnersList;
    private ArrayList<String> yesterdayBreadWinnersList;
    private ArrayList<String> developmentsList;
    private ArrayList<String> sleepersList;
    private ArrayList<String> investmentsList;
    private ArrayList<String> failuresList;
    /**
     * Review flags per flow; while false, DisplayFragment keeps Next disabled on the review page
     * of that flow.
     */
    private boolean hasUserReviewedDravoNia;
    private boolean hasUserReviewedCompany;
    /**
     * Raw JSON kept as received so DisplayFragment can pass it unchanged to each page.
     */
    private String userDataJson;
    private POJOShowUserData userData;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    /**
     * Number of footer buttons: 11 for case-study type 2 (DravoNia flow), 10 otherwise. Btnfooter
     * sizes btns from it, so it must be updated before Btnfooter is called.
     */
    private int noOfBtns = 11;
    private Button[] btns;
    /**
     * Index of the button last marked as current. CheckBtnBackGround repaints it as viewed before
     * highlighting the new one, and Btnfooter resets it to 0 because an old index may not exist in
     * a smaller array.
     */
    private int prevPage = 0;
    /**
     * One-based count of pages the user may open. A footer button at index i responds only when i
     * + 1 <= this value.
     */
    private int greatestViewedPageNo = 1;
    private Button mPrevious;
    private Button mNext;
    private Button btn_review;
    private RelativeLayout rlPrevNext;
    private SignalRService mService;
    private PPAToolsTabFragment.SendPojoData sendPojoData;
    private int userId;
    int toolId;
    private int classId;
    /**
     * Tracks the binding so onResume binds only once; mBindRequested tells onDestroy to unbind
     * any binding requested.
     */
    private boolean mBound = false;
    private boolean mBindRequested = false;
    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        // Runs after the bindService call in onResume succeeds. It sends the ids read in
        // onCreateView; the fragment lifecycle runs onCreateView before onResume, so those ids are
        // already loaded here.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to SignalRService, cast the IBinder and get the service instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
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
     * Matches Intent.ACTION_MAIN broadcasts; the receiver is registered in onResume and
     * unregistered in onPause, and the two calls are kept paired.
     */
    IntentFilter intentFilter;
    HorizontalScrollView horizontalScrollView;
    LinearLayout llPrevNextLayout;
    ScrollView svFrag;
    /**
     * Stays true until restored data shows a page other than 0, or updatefrag passes false.
     */
    private Boolean mIsHomePage = true;
    /**
     * Chooses between the 11-page DravoNia flow (true) and the 10-page company flow (false). It
     * changes how DisplayFragment maps an index to a tag, which page needs a review, and which
     * per-flow counter Next advances.
     */
    private Boolean mIsVMEduclicked = false;
    /**
     * InfoNo of the type-0 entry that holds the saved slide position: 2 or 3, following the stored
     * case-study type.
     */
    private int caseStudyType = 2;
    /**
     * Furthest-page counters for each flow, passed to every page. Next raises them by one, up to
     * 11 for DravoNia and 10 for company.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    private BroadcastReceiver mReceiver;
    /**
     * First and second values of the slide-position entry: slideNo sets how many buttons are
     * painted as viewed, and slideNew sets the page to open.
     */
    private int slideNo;
    private int slideNew;

    /**
     * Static setter for the listener that receives send3 page reports.
     */
    public static void tabToFragment(TabToFragment tabToFragment2) {
        tabToFragment = tabToFragment2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        todayBreadWinnersList = new ArrayList<>();
        tomorrowBreadWinnersList = new ArrayList<>();
        yesterdayBreadWinnersList = new ArrayList<>();
        developmentsList = new ArrayList<>();
        sleepersList = new ArrayList<>();
        investmentsList = new ArrayList<>();
        failuresList = new ArrayList<>();
        // The "Login" preferences supply UserId, ToolID and ClassID, which onCreateView reads for
        // the service call.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // Ten empty placeholders per list, so the set() calls in showUserData, which write indexes
        // 0 to 9, never run past the end.
        for (int i = 0; i < 10; i++) {
            todayBreadWinnersList.add("");
            tomorrowBreadWinnersList.add("");
            yesterdayBreadWinnersList.add("");
            developmentsList.add("");
            sleepersList.add("");
            investmentsList.add("");
            failuresList.add("");
        }
        // The extra eleventh slot is index 10, which info type 8 writes.
        todayBreadWinnersList.add("");

        // Parses the JSON with Gson and walks every info entry. Type 0 entries carry settings and
        // progress. Types 1 to 15 carry answers that are copied into fixed slots of the lists,
        // five values per entry except type 8, which has one.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String data) {
                userDataJson = data;
                userData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
                // With no info entries nothing is restored and no page is redrawn, but the content
                // is still revealed below.
                if (userData.getUserInfoLists() != null && userData.getUserInfoLists().size() > 0) {
                    for (UserInfoList userInfoList : userData.getUserInfoLists()) {
                    /*Case study type*/
                        if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 1) {
                            if (userInfoList.getToolInfoLists().size() > 0) {
                                if (Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal()) == 2) {
                                    caseStudyType = 2;
                                    noOfBtns = 11;
                                    mIsVMEduclicked = true;
                                } else {
                                    caseStudyType = 3;
                                    noOfBtns = 10;
                                    mIsVMEduclicked = false;
                                }
                                Btnfooter();
                            }
                        }


                    /*Greatest Viewed Slide*/
                        if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 2) {
                            dravoniaGreatestViewedPageNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                            /*User has reviewed or not*/
                            for (ToolInfoList info : userInfoList.getToolInfoLists()) {
                                if (info.getInfoName().equals("Review")) {
                                    if (info.getInfoVal().equals("1")) {
                                        //User has already reviewed
                                        hasUserReviewedDravoNia = true;
                                    }
                                }
                            }
                        } else if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 3) {
                            companygreatestViewedPageNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                            /*User has reviewed or not*/
                            for (ToolInfoList info : userInfoList.getToolInfoLists()) {
                                if (info.getInfoName().equals("Review")) {
                                    if (info.getInfoVal().equals("1")) {
                                        //User has already reviewed
                                        hasUserReviewedCompany = true;
                                    }
                                }
                            }
                        }


                    /*Slide No*/
                        if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == caseStudyType) {
                            if (userInfoList.getToolInfoLists().size() > 1) {
                                slideNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                slideNew = Integer.valueOf(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                // Paints the first slideNo buttons as viewed. Example: slideNo 4
                                // and slideNew 4 give buttons 0 to 3 green, prevPage 2,
                                // currentPage 4 and greatestViewedPageNo 5. With slideNew 2
                                // instead, prevPage is 0, currentPage 2 and greatestViewedPageNo
                                // 4.
                                for (int i = 0; i < slideNo; i++) {
                                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                                }
                                if (slideNew != 0) {
                                    mIsHomePage = false;
                                    if (slideNew != 1) {
                                        prevPage = slideNew - 2;
                                    }
                                }
                                currentPage = slideNew;
                                if (slideNew == slideNo) {
                                    greatestViewedPageNo = slideNo + 1;
                                } else {
                                    greatestViewedPageNo = slideNo;
                                }

                            }
                        }

                        // Types 1 to 7 fill slots 0 to 4 of the seven lists, types 9 to 15 fill
                        // slots 5 to 9 of the same lists in the same order, and type 8 fills slot
                        // 10 of todayBreadWinnersList. Each entry must carry as many values as are
                        // read, or get() throws IndexOutOfBoundsException. Type 0 matches no case.
                        switch (userInfoList.getInfoTypeID()) {
                            case 1:
                                todayBreadWinnersList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                todayBreadWinnersList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                todayBreadWinnersList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                todayBreadWinnersList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                todayBreadWinnersList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 2:
                                tomorrowBreadWinnersList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                tomorrowBreadWinnersList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                tomorrowBreadWinnersList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                tomorrowBreadWinnersList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                tomorrowBreadWinnersList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 3:
                                yesterdayBreadWinnersList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                yesterdayBreadWinnersList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                yesterdayBreadWinnersList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                yesterdayBreadWinnersList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                yesterdayBreadWinnersList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 4:
                                developmentsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                developmentsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                developmentsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                developmentsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                developmentsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 5:
                                sleepersList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                sleepersList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                sleepersList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                sleepersList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                sleepersList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 6:
                                investmentsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                investmentsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                investmentsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                investmentsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                investmentsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 7:
                                failuresList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                failuresList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                failuresList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                failuresList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                failuresList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 8:
                                todayBreadWinnersList.set(10, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                break;

                            case 9:
                                todayBreadWinnersList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                todayBreadWinnersList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                todayBreadWinnersList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                todayBreadWinnersList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                todayBreadWinnersList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 10:
                                tomorrowBreadWinnersList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                tomorrowBreadWinnersList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                tomorrowBreadWinnersList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                tomorrowBreadWinnersList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                tomorrowBreadWinnersList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 11:
                                yesterdayBreadWinnersList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                yesterdayBreadWinnersList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                yesterdayBreadWinnersList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                yesterdayBreadWinnersList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                yesterdayBreadWinnersList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                break;

                            case 12:
                                developmentsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                developmentsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                developmentsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                developmentsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                developmentsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 13:
                                sleepersList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                sleepersList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                sleepersList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                sleepersList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                sleepersList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 14:
                                investmentsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                investmentsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                investmentsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                investmentsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                investmentsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 15:
                                failuresList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                failuresList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                failuresList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                failuresList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                failuresList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;


                        }
                    }

                    // Shows the restored page. Button currentPage is highlighted, button prevPage
                    // is repainted as viewed, and the page fragment is rebuilt with the lists just
                    // filled.
                    CheckBtnBackGround(currentPage);
                }
                svFrag.setVisibility(View.VISIBLE);
                // The Previous/Next row is shown only when past the home page.
                if (currentPage > 0) {
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }
        };

        // Lets another class switch flow, button count and page. noOfBtns is stored before
        // Btnfooter rebuilds the row, so the new array has the requested size.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int noOfBtns, int pageNo) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                PPAToolsTab.this.noOfBtns = noOfBtns;
                // Page 1 allows two pages to be opened; any other pageNo becomes the limit as
                // given. Example: pageNo 1 gives greatestViewedPageNo 2, and pageNo 5 gives 5.
                if (pageNo == 1) {
                    greatestViewedPageNo = pageNo;
                    greatestViewedPageNo = greatestViewedPageNo + 1;
                } else {
                    greatestViewedPageNo = pageNo;
                }
                // On the home page only the page is redrawn; the footer keeps its current buttons.
                if (mIsHomePage) {
                    DisplayFragment(0);
                } else {
                    Btnfooter();
                    /*The last slide of the case study is not marked as viewed*/
                    int viewedCount = pageNo;
                    // The final page of each flow is pageNo 9 for DravoNia and 8 for company.
                    // Example: DravoNia with pageNo 9 paints buttons 0 to 7 rather than 0 to 8.
                    if (isDravoNiaClicked && pageNo == 9 || !isDravoNiaClicked && pageNo == 8) {
                        viewedCount = pageNo - 1;
                    }
                    for (int i = 0; i < viewedCount; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // Highlights index pageNo - 1, except for page 1, which highlights index 1.
                    // Btnfooter has just reset prevPage to 0, so button 0 is repainted as viewed
                    // either way.
                    if (pageNo == 1) {
                        CheckBtnBackGround(pageNo);
                    } else {
                        CheckBtnBackGround(pageNo - 1);
                    }

                }
            }
        };
        // Paints buttons from prevPage - 1 (never below 0) up to pageNo - 1 as viewed, raises greatestViewedPageNo
        // to at least pageNo + 1, copies it to the active flow's counter, then moves to pageNo.
        // Example: prevPage 3 and pageNo 5 paint indexes 2, 3 and 4, and the limit becomes at
        // least 6.
        swotItemClick = new SwotItemClick() {

            @Override
            public void swotItemClick(int pageNo) {
                for (int i = Math.max(prevPage - 1, 0); i < pageNo; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if (greatestViewedPageNo < pageNo + 1) {
                    greatestViewedPageNo = pageNo + 1;
                }
                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(pageNo);
            }
        };


    }

    /**
     * Discards the old buttons and builds noOfBtns new ones labelled 01, 02 … 10, 11. Each is
     * preceded by a divider 2 pixels wide, with one more divider after the last. All sizes are raw
     * pixels.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;
        for (int i = 0; i < noOfBtns; i++) {


            btns[i] = new Button(getActivity());
            // The transparent colour set next replaces this drawable, so not-yet-visited buttons
            // start with a transparent background.
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);

            // Indexes 0 to 8 get a leading zero so all labels have two digits.
            if (i < 9) {
                btns[i].setText("0" + (i + 1));
            } else {
                btns[i].setText("" + (i + 1));
            }

            View view = new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.view_background));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2, 110);
            view.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(130, 110);

            ll.addView(view);
            ll.addView(btns[i], params1);
            if (i == noOfBtns - 1) {
                View view1 = new View(getActivity());
                view1.setBackgroundColor(getResources().getColor(R.color.view_background));
                LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(2, 110);
                view1.setLayoutParams(params11);
                ll.addView(view1);
            }


            // Final copy of i for the listener. Example: with greatestViewedPageNo 3, buttons 01
            // to 03 respond and 04 onward do nothing. send3 reports the new currentPage, because
            // CheckBtnBackGround has just set it.
            final int btnIndex = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((btnIndex + 1) <= greatestViewedPageNo) {
                        /*User is navigating to an already viewed slide*/
                        CheckBtnBackGround(btnIndex);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                    }
                }
            });
        }
    }

    /**
     * Central page switch: repaints the previously current button as viewed, marks currentIndex as
     * current, stores it in both currentPage and prevPage, and redraws the page. The button is
     * focusable only while requestFocus runs, so the horizontal scroll view can bring it into
     * view; focus is given up afterwards. currentIndex must lie between 0 and noOfBtns - 1.
     */
    private void CheckBtnBackGround(int currentIndex) {
        btns[currentIndex].setFocusable(true);
        btns[currentIndex].setFocusableInTouchMode(true);
        // prevPage is repainted before currentIndex is styled, so when both are the same index the
        // current style is the one left showing.
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[currentIndex].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[currentIndex].setTextColor(getResources().getColor(android.R.color.black));
        btns[currentIndex].requestFocus();
        currentPage = currentIndex;
        prevPage = currentIndex;
        DisplayFragment(currentIndex);
        btns[currentIndex].setFocusable(false);
        btns[currentIndex].setFocusableInTouchMode(false);
    }

    /**
     * Finds the views, reads the service ids, wires the buttons and installs the send3PojoData
     * hook, then builds the footer and shows page 0. Later user data can move the view to the
     * saved page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.toolstab, container, false);

        ll = (LinearLayout) view.findViewById(R.id.btnLay);

        mPrevious = view.findViewById(R.id.btn_previous);
        mNext = view.findViewById(R.id.btn_next);
        btn_review = view.findViewById(R.id.btn_review);
        svFrag = view.findViewById(R.id.svFrag);
        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = view.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = view.findViewById(R.id.rlPrevNext);
        layout_progressinfo = view.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(ScrollView.FOCUS_UP);

        /*For Signalr*/
        userId = mPref.getInt("UserId", 0);
        // ToolID and ClassID are stored as strings and parsed here; a value that is not a number
        // throws NumberFormatException.
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("ServerResponse");
            }
        };

        // Hides the soft keyboard, then steps back one page unless already on the home page, and
        // reports the move.
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (currentPage != 0) {
                    currentPage -= 1;
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }
            }
        });

        // Hides the soft keyboard, then steps forward one page, stopping at the last button.
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                /*Don't allow user to go beyond the slides which aren't in greatest view*/
                if (currentPage != noOfBtns - 1) {
                    // Example: currentPage 2 and greatestViewedPageNo 3. Next moves to 3, which
                    // equals the limit, so the limit becomes 4. send3 runs before that raise, so
                    // the listener receives the old limit.
                    if (currentPage <= greatestViewedPageNo) {
                        currentPage += 1;
                        CheckBtnBackGround(currentPage);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                        if (greatestViewedPageNo == currentPage) {
                            greatestViewedPageNo = currentPage + 1;
                            // The per-flow counter rises by one on each step forward onto a new
                            // page, capped at 11 for DravoNia and 10 for company.
                            if (mIsVMEduclicked && dravoniaGreatestViewedPageNo < 11) {
                                dravoniaGreatestViewedPageNo++;
                            } else if (!mIsVMEduclicked && companygreatestViewedPageNo < 10) {
                                companygreatestViewedPageNo++;
                            }
                        }
                    }
                }
            }
        });

        // Marks the active flow as reviewed and enables Next at once, because DisplayFragment
        // disables Next on the review page until this flag is set. The true argument tells the
        // listener the report comes from a review.
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIsVMEduclicked) {
                    hasUserReviewedDravoNia = true;
                } else {
                    hasUserReviewedCompany = true;
                }
                mNext.setClickable(true);
                mNext.setAlpha(1);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo, currentPage, true);
            }
        });

        // Child pages call this static hook to push data. It is forwarded to the bound service, so
        // it works only after onServiceConnected has set mService.
        PPAToolsTabFragment.send3PojoData = new PPAToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoShowUserData) {
                callSend3(pojoShowUserData);
            }
        };

        Btnfooter();
        CheckBtnBackGround(0);
        return view;
    }

    /**
     * mService is assigned only in onServiceConnected and is null until then.
     */
    public void callSend3(POJOShowUserData pojoShowUserData) {
        mService.send3(pojoShowUserData);
    }

    /**
     * Maps page index n to a tag frag0 … frag10 and sets up the button row for that page. It then
     * replaces the frameTools container with a new PPAToolsTabFragment carrying the tag, the raw
     * JSON, the flow flag, the seven lists and the three progress counters. In the company flow,
     * index 9 maps to frag10, so both flows end on frag10.
     */
    private void DisplayFragment(int n) {
        String i;
        if (n == 0) {
            /*Hide prev and next btn*/
            rlPrevNext.setVisibility(View.GONE);
            i = "frag" + n;
        } else {
            if (mIsVMEduclicked) {
                i = "frag" + n;
            } else /*Other than dravonia case will have 9 slides*/ {
                if (n == 9) {
                    /*Last slide of the company case study*/
                    i = "frag" + 10;
                } else {
                    i = "frag" + n;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // Review is hidden on frag1, on frag9 in the DravoNia flow and on frag10. The weight sum
        // drops to 2 so Previous and Next fill the row alone.
        if (i.equals("frag1") || (mIsVMEduclicked && i.equals("frag9")) || i.equals("frag10")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }


        // frag10 relabels Next as COMPLETED and disables it, and frag0 disables Previous. An alpha
        // of 0.4 shows a disabled button as greyed.
        if (i.equals("frag10")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        } else if (i.equals("frag0")) {
            mPrevious.setClickable(false);
            mPrevious.setAlpha((float) 0.4);
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1);
        } else {
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        }

        /*User must review before moving to next*/
        if (mIsVMEduclicked && i.equals("frag8") && !hasUserReviewedDravoNia) {
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
        } else if (!mIsVMEduclicked && i.equals("frag8") && !hasUserReviewedCompany) {
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment frag = new PPAToolsTabFragment();
        // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
        // state. The commit only schedules the transaction, so the arguments set below are in
        // place before the new fragment is attached.
        fm.beginTransaction().replace(R.id.frameTools, frag, i).commitAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", i);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);

        bundle.putStringArrayList("TodayBreadWinnersList", todayBreadWinnersList);
        bundle.putStringArrayList("TomorrowBreadWinnersList", tomorrowBreadWinnersList);
        bundle.putStringArrayList("YesterdayBreadWinnersList", yesterdayBreadWinnersList);
        bundle.putStringArrayList("DevelopmentsList", developmentsList);
        bundle.putStringArrayList("SleepersList", sleepersList);
        bundle.putStringArrayList("InvestmentsList", investmentsList);
        bundle.putStringArrayList("FailuresList", failuresList);
        // Three counters are sent: the limit for footer navigation and the furthest page of each
        // flow.
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);
        frag.setArguments(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Binds only when not already bound; the binding is kept across pause and resume and released
     * only in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!mBound) {
            Intent in = new Intent();
            in.setClass(getActivity(), SignalRService.class);
            getActivity().bindService(in, mConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Unbinds if a bind was requested and clears the static hooks, so data delivered after
     * destruction finds no callback here.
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
        PPAToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    /**
     * Receives the user-data JSON.
     */
    public interface ShowUserData {
        public void showUserData(String
                                         userData);
    }

    /**
     * Switches home-page state, flow and button count, and opens a page.
     */
    public interface UpdateFrag {
        public void updatefrag(Boolean isHomepage, Boolean isDravoNiaClicked, int noOfBtns, int pageNo);
    }

    /**
     * Opens the given page index and marks the buttons up to it as viewed.
     */
    public interface SwotItemClick {
        public void swotItemClick(int pageno);
    }

    /**
     * send3 carries the furthest page allowed, the current page index, and whether the call comes
     * from the Review button.
     */
    public interface TabToFragment {
        public void send3(int greatestViewedPageNo, int currentPageNo, boolean hasUserReviewed);
    }

}
