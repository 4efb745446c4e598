/*
 * Runs a paged walkthrough. It builds a numbered footer of page buttons, tracks the selected page
 * and the furthest page reached, and swaps a fresh SPMToolsTabFragment into frameTools for each
 * page, passing the current state in a Bundle. Other code drives it through static callback fields
 * (showUserData, updatfrag, swotItemClick, SPMToolsTabFragment.send3PojoData), and it reports
 * every page change out through the static tabToFragment listener. On resume it binds to
 * SignalRService, and once connected it sends a UserData built from ids read from the "Login"
 * preferences. JSON later handed to showUserData picks the track, restores progress and fills five
 * string lists. Every navigation path ends in CheckBtnBackGround, which repaints the footer,
 * records the selection and calls DisplayFragment.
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
 * Two tracks exist: caseStudyType 2 with nine buttons and mIsVMEduclicked true, or caseStudyType 3
 * with eight buttons and mIsVMEduclicked false. Button indexes are zero-based and index 0 is the
 * home page.
 */
public class SPMToolsTab extends Fragment {
    private Button mPrevious, mNext, btn_review;
    LinearLayout llPrevNextLayout, ll;
    /**
     * Zero-based index of the selected footer button. CheckBtnBackGround overwrites it on every
     * selection, and Previous and Next step it by one.
     */
    int currentPage = 0;
    /**
     * noOfBtns sizes btns when Btnfooter runs. prevPage is the index CheckBtnBackGround repaints
     * as visited on its next call. greatestViewedPageNo is a one-based bound: footer button j
     * opens only when j + 1 <= greatestViewedPageNo.
     */
    private int noOfBtns = 9, prevPage = 0, greatestViewedPageNo = 1;
    private Button[] btns;
    /**
     * True only after onServiceConnected runs. It guards binding in onResume.
     */
    private boolean mBound = false;
    /**
     * True once bindService has been called. It guards unbinding in onDestroy.
     */
    private boolean mBindRequested = false;
    ScrollView svFrag;
    HorizontalScrollView horizontalScrollView;
    /**
     * Raw JSON last passed to showUserData. It is forwarded unchanged to every child fragment
     * under "UserData".
     */
    private String userDataJson;
    SharedPreferences mPref;
    private POJOShowUserData userData;
    /**
     * Read from the first two tool values of the progress record matching caseStudyType. slideNo
     * is how many buttons get painted as visited, and slideNew is the page to reopen.
     */
    private int slideNo, slideNew;
    private RelativeLayout rlPrevNext;
    private Boolean mIsHomePage = true, mIsVMEduclicked = false;
    /**
     * Per-track review flags. DisplayFragment keeps Next disabled on the gated review page until
     * the active track's flag is true.
     */
    private boolean hasUserReviewedDravoNia, hasUserReviewedCompany;
    /**
     * Info number of the progress record to restore from. It stays 2 unless an info number 1
     * record selects the other track.
     */
    private int caseStudyType = 2;
    /**
     * Per-track furthest page. Next raises the active one by one per step, up to 9 or 8,
     * separately from greatestViewedPageNo.
     */
    private int dravoniaGreatestViewedPageNo = 1, companygreatestViewedPageNo = 1;
    View layout_progressinfo;

    int toolId;
    private int classId;
    private int userId;
    private ArrayList<String> salesGrowthList;
    private ArrayList<String> marketShareList;
    private ArrayList<String> profitabilityList;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private ArrayList<String> cacList;
    private ArrayList<String> clvList;
    private SPMToolsTabFragment.SendPojoData sendPojoData;

    /**
     * Shared by all instances and set through tabToFragment(). Every click handler calls it,
     * and reports nothing while it is unset.
     */
    static TabToFragment tabToFragment;

    /**
     * Null until onServiceConnected, so callSend3 only works once the binding is established.
     */
    private SignalRService mService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        salesGrowthList = new ArrayList<String>();
        marketShareList = new ArrayList<String>();
        profitabilityList = new ArrayList<String>();
        cacList = new ArrayList<String>();
        clvList = new ArrayList<String>();

        mPref = getActivity().getSharedPreferences("Login", 0);

        // Pads each list to ten empty strings so the index-based set() calls in showUserData
        // (slots 0–9) stay in range. Slots no record writes stay "".
        for (int i = 0; i < 10; i++) {
            salesGrowthList.add("");
            marketShareList.add("");
            profitabilityList.add("");
            cacList.add("");
            clvList.add("");
        }
        // Adds an eleventh slot to salesGrowthList, index 10, which info type 6 writes.
        salesGrowthList.add("");

        // Parses the JSON and walks every user info record. Type 0 records carry progress: info
        // number 1 picks the track, 2 and 3 hold each track's furthest page and review flag, and
        // the one matching caseStudyType restores the slide position. Types 1–11 fill halves of
        // the five lists. Afterwards it selects the restored page, shows the content and hides the
        // progress view.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String userDataString) {
                userDataJson = userDataString;
                userData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
                // With no records, restoration is skipped entirely, but the scroll view is still
                // shown and the progress view hidden below.
                if (userData.getUserInfoLists() != null && userData.getUserInfoLists().size() > 0) {
                    for (final UserInfoList userDataObj : userData.getUserInfoLists()) {
                        // A first tool value of "2" selects the nine-button track and anything
                        // else the eight-button track. Btnfooter then rebuilds btns at the new
                        // length before the restore step below indexes into it. Integer.valueOf
                        // throws NumberFormatException on a non-numeric value.
                        if (userDataObj.getInfoTypeID() == 0 && userDataObj.getInfoNo() == 1 && userDataObj.getToolInfoLists().size() > 0) {
                            if (Integer.valueOf(userDataObj.getToolInfoLists().get(0).getInfoVal()) == 2) {
                                caseStudyType = 2;
                                noOfBtns = 9;
                                mIsVMEduclicked = true;
                            } else {
                                caseStudyType = 3;
                                noOfBtns = 8;
                                mIsVMEduclicked = false;
                            }
                            Btnfooter();
                        }
                        // The first tool value is the track's furthest page. Any entry named
                        // "Review" with value "1" sets that track's reviewed flag. Several such
                        // entries change nothing beyond the first.
                        if (userDataObj.getInfoTypeID() == 0 && userDataObj.getInfoNo() == 2) {
                            dravoniaGreatestViewedPageNo = Integer.valueOf(userDataObj.getToolInfoLists().get(0).getInfoVal());

                            for (ToolInfoList infoObj : userDataObj.getToolInfoLists()) {
                                if (infoObj.getInfoName().equals("Review") && infoObj.getInfoVal().equals("1")) {
                                    hasUserReviewedDravoNia = true;
                                }
                            }
                        } else if (userDataObj.getInfoTypeID() == 0 && userDataObj.getInfoNo() == 3) {
                            companygreatestViewedPageNo = Integer.valueOf(userDataObj.getToolInfoLists().get(0).getInfoVal());

                            for (ToolInfoList infoObj : userDataObj.getToolInfoLists()) {
                                if (infoObj.getInfoName().equals("Review") && infoObj.getInfoVal().equals("1")) {
                                    hasUserReviewedCompany = true;
                                }
                            }
                        }
                        // Matches against caseStudyType as set so far, so the result depends on
                        // the track record appearing earlier in the list. Until one does, the
                        // default 2 applies. Two tool values are required here.
                        if (userDataObj.getInfoTypeID() == 0 && userDataObj.getInfoNo() == caseStudyType && userDataObj.getToolInfoLists().size() > 1) {
                            slideNo = Integer.valueOf(userDataObj.getToolInfoLists().get(0).getInfoVal());
                            slideNew = Integer.valueOf(userDataObj.getToolInfoLists().get(1).getInfoVal());

                            // Paints indexes 0 to slideNo - 1 as visited. For example, slideNo 4
                            // paints buttons 01–04. slideNo must not exceed the current btns
                            // length.
                            for (int i = 0; i < slideNo; i++) {
                                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                            }

                            // slideNew 0 keeps the home-page state. slideNew 1 leaves prevPage at
                            // the 0 that Btnfooter set. A larger value sets prevPage to two below
                            // it, for example slideNew 5 gives prevPage 3.
                            if (slideNew != 0) {
                                mIsHomePage = false;
                                if (slideNew != 1) {
                                    prevPage = slideNew - 2;
                                }
                            }
                            currentPage = slideNew;
                            // If the restored page is the last visited one, the next button opens
                            // as well. For example, slideNo 4 with slideNew 4 gives 5, while
                            // slideNo 4 with slideNew 2 gives 4.
                            if (slideNew == slideNo) {
                                greatestViewedPageNo = slideNo + 1;
                            } else {
                                greatestViewedPageNo = slideNo;
                            }
                        }
                        // Types 1–5 fill slots 0–4 of sales growth, market share, profitability,
                        // CAC and CLV in that order, types 7–11 fill slots 5–9 of the same lists,
                        // and type 6 fills slot 10 of salesGrowthList. Each case reads tool values
                        // 0–4, so such a record needs at least five entries. Type 0 matches no
                        // case.
                        switch (userDataObj.getInfoTypeID()) {
                            case 1:
                                salesGrowthList.set(0, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                salesGrowthList.set(1, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                salesGrowthList.set(2, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                salesGrowthList.set(3, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                salesGrowthList.set(4, userDataObj.getToolInfoLists().get(4).getInfoVal());

                                break;

                            case 2:
                                marketShareList.set(0, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                marketShareList.set(1, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                marketShareList.set(2, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                marketShareList.set(3, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                marketShareList.set(4, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 3:
                                profitabilityList.set(0, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                profitabilityList.set(1, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                profitabilityList.set(2, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                profitabilityList.set(3, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                profitabilityList.set(4, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 4:
                                cacList.set(0, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                cacList.set(1, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                cacList.set(2, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                cacList.set(3, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                cacList.set(4, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 5:
                                clvList.set(0, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                clvList.set(1, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                clvList.set(2, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                clvList.set(3, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                clvList.set(4, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 6:
                                salesGrowthList.set(10, userDataObj.getToolInfoLists().get(0).getInfoVal());

                                break;
                            case 7:
                                salesGrowthList.set(5, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                salesGrowthList.set(6, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                salesGrowthList.set(7, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                salesGrowthList.set(8, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                salesGrowthList.set(9, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 8:
                                marketShareList.set(5, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                marketShareList.set(6, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                marketShareList.set(7, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                marketShareList.set(8, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                marketShareList.set(9, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 9:
                                profitabilityList.set(5, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                profitabilityList.set(6, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                profitabilityList.set(7, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                profitabilityList.set(8, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                profitabilityList.set(9, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 10:
                                cacList.set(5, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                cacList.set(6, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                cacList.set(7, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                cacList.set(8, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                cacList.set(9, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 11:
                                clvList.set(5, userDataObj.getToolInfoLists().get(0).getInfoVal());
                                clvList.set(6, userDataObj.getToolInfoLists().get(1).getInfoVal());
                                clvList.set(7, userDataObj.getToolInfoLists().get(2).getInfoVal());
                                clvList.set(8, userDataObj.getToolInfoLists().get(3).getInfoVal());
                                clvList.set(9, userDataObj.getToolInfoLists().get(4).getInfoVal());
                                break;
                        }
                    }
                    // Selects the restored page after every record is applied, so the child
                    // fragment receives the fully filled lists. This relies on btns already
                    // existing from onCreateView or the track switch above.
                    CheckBtnBackGround(currentPage);
                }
                svFrag.setVisibility(View.VISIBLE);
                // DisplayFragment already sets this bar's visibility. Here it is shown again
                // whenever the restored page is past the home page.
                if (currentPage > 0)
                    rlPrevNext.setVisibility(View.VISIBLE);
                layout_progressinfo.setVisibility(View.GONE);
            }
        };

        // Lets other code switch track and position at once. pageNo 1 yields greatestViewedPageNo
        // 2, and any other pageNo is used as is. On the home page it only shows page 0, without
        // rebuilding the footer. Otherwise it rebuilds the footer, paints visited buttons and
        // selects a page.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int btnsNo, int pageNo) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                noOfBtns = btnsNo;
                if (pageNo == 1) {
                    greatestViewedPageNo = pageNo;
                    greatestViewedPageNo++;
                } else
                    greatestViewedPageNo = pageNo;
                if (mIsHomePage) {
                    DisplayFragment(0);
                } else {
                    Btnfooter();
                    // On the last page only the pages before it are marked as viewed
                    int viewedBtns = pageNo;
                    if ((mIsVMEduclicked && pageNo == 9) || (!mIsVMEduclicked && pageNo == 8))
                        viewedBtns -= 1;
                    for (int i = 0; i < viewedBtns; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // pageNo is one-based while indexes are zero-based, so pageNo 5 selects index
                    // 4. pageNo 1 is the exception and selects index 1, the second button.
                    if (pageNo == 1)
                        CheckBtnBackGround(pageNo);
                    else
                        CheckBtnBackGround(pageNo - 1);
                }
            }
        };

        // Paints indexes prevPage - 1 (at least 0) through page - 1 as visited and raises greatestViewedPageNo
        // to at least page + 1. It copies that value into the active track's counter, then selects
        // page. For example, prevPage 3 and page 5 paint indexes 2–4, and greatestViewedPageNo
        // becomes at least 6.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int page) {
                for (int i = Math.max(prevPage - 1, 0); i < page; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if (greatestViewedPageNo < (page + 1))
                    greatestViewedPageNo = page + 1;

                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }

                CheckBtnBackGround(page);
            }
        };
    }

    /**
     * Static setter, so the listener outlives any single instance and is shared by all of them.
     */
    public static void tabToFragment(TabToFragment tabToFrag) {
        tabToFragment = tabToFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toolstab, container, false);

        ll = (LinearLayout) view.findViewById(R.id.btnLay);
        mPrevious = (Button) view.findViewById(R.id.btn_previous);
        mNext = (Button) view.findViewById(R.id.btn_next);
        btn_review = (Button) view.findViewById(R.id.btn_review);
        svFrag = (ScrollView) view.findViewById(R.id.svFrag);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = (LinearLayout) view.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = (RelativeLayout) view.findViewById(R.id.rlPrevNext);
        layout_progressinfo = (View) view.findViewById(R.id.layout_progressinfo);
        // Starts the content scroll at the top for each newly created view.
        svFrag.fullScroll(ScrollView.FOCUS_UP);

        // ToolID and ClassID are stored as strings and parsed here. A missing key yields "", which
        // makes Integer.valueOf throw, so both must be saved before this view is created. These
        // ids feed the UserData sent on connection.
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));

        // Created here because onResume registers the receiver with this filter and onPause
        // unregisters it. onCreateView runs before both.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("ServerResponse");
            }
        };

        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before changing page. The window token is taken from the
                // focused view when there is one.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((getActivity().getCurrentFocus() == null) ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Does nothing on the home page. Otherwise it steps back one, reselects, and
                // reports with reviewClicked false.
                if (currentPage != 0) {
                    currentPage -= 1;
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((getActivity().getCurrentFocus() == null) ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Next does nothing on the last button or when currentPage is beyond
                // greatestViewedPageNo. For example, with nine buttons and currentPage 8 it stops.
                // Stepping onto the page equal to greatestViewedPageNo raises the bound by one:
                // greatest 3 with currentPage 2 moves to 3 and makes greatest 4.
                if (currentPage == noOfBtns - 1 || currentPage > greatestViewedPageNo) {
                } else {
                    currentPage += 1;
                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;

                        // These counters grow when Next reaches a new page, but never exceed the
                        // track's button count.
                        if (mIsVMEduclicked) {
                            if (dravoniaGreatestViewedPageNo < 9)
                                dravoniaGreatestViewedPageNo += 1;
                        } else {
                            if (companygreatestViewedPageNo < 8)
                                companygreatestViewedPageNo += 1;
                        }
                    }

                    // Selects the new page before reporting, so send3 receives the index just
                    // shown.
                    CheckBtnBackGround(currentPage);

                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }

            }
        });

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the active track reviewed and re-enables the Next button that
                // DisplayFragment disabled. It reports with reviewClicked true and leaves the page
                // unchanged.
                if (mIsVMEduclicked)
                    hasUserReviewedDravoNia = true;
                else
                    hasUserReviewedCompany = true;

                mNext.setClickable(true);
                mNext.setAlpha(1.0f);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo, currentPage, true);
            }
        });

        // Installs a static hook on SPMToolsTabFragment so the child pages can pass a
        // POJOShowUserData through this fragment to the service.
        SPMToolsTabFragment.send3PojoData = new SPMToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData obj) {
                callSend3(obj);
            }
        };
        // Btnfooter must run before CheckBtnBackGround(0) because that call indexes btns. The
        // first footer uses the default of nine buttons until showUserData picks a track.
        Btnfooter();
        CheckBtnBackGround(0);

        return view;
    }

    /**
     * Forwards the object to SignalRService.send3. mService must already be set by
     * onServiceConnected.
     */
    public void callSend3(POJOShowUserData obj) {
        mService.send3(obj);
    }

    /**
     * Listener for footer button j, a zero-based index. The click works only when j + 1 <=
     * greatestViewedPageNo, so a bound of 3 allows indexes 0–2. CheckBtnBackGround sets
     * currentPage to j before send3 reads it.
     */
    class myButtonClick implements View.OnClickListener {
        int j;

        myButtonClick(int i) {
            j = i;
        }

        public void onClick(View vs) {
            if (j + 1 <= greatestViewedPageNo) {
                CheckBtnBackGround(j);
                if (tabToFragment != null) // the tool's home page sets none
                    tabToFragment.send3(greatestViewedPageNo, currentPage, false);
            }
        }
    }

    /**
     * Rebuilds the footer from noOfBtns, replacing btns and clearing ll. prevPage is reset to 0 so
     * it cannot point past a shorter array. Each button is preceded by a 2×110 px separator, with
     * one more separator after the last. Labels are zero-padded below ten: "01"…"09", then "10".
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;

        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(getActivity());

            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            // Setting a colour after the drawable replaces that drawable, so new buttons start
            // transparent until CheckBtnBackGround or a restore step paints them.
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            if (i < 9)
                btns[i].setText("0" + (i + 1));
            else
                btns[i].setText("" + (i + 1));

            View vrt = new View(getActivity());
            vrt.setBackgroundColor(getResources().getColor(R.color.view_background));
            final LinearLayout.LayoutParams vrtlp = new LinearLayout.LayoutParams(2, 110);
            vrt.setLayoutParams(vrtlp);

            final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(130, 110);
            ll.addView(vrt);
            ll.addView(btns[i], llp);

            if (i == noOfBtns - 1) {
                View lastView = new View(getActivity());
                lastView.setBackgroundColor(getResources().getColor(R.color.view_background));
                final LinearLayout.LayoutParams vrtlp1 = new LinearLayout.LayoutParams(2, 110);
                lastView.setLayoutParams(vrtlp1);
                ll.addView(lastView);
            }
            btns[i].setOnClickListener(new myButtonClick(i));
        }
    }

    /**
     * Paints the previous selection as visited and the selected button in the darker green. It
     * briefly makes the button focusable so requestFocus can bring it into view in the horizontal
     * scroll, then turns focus off again. It records the index as both currentPage and prevPage,
     * then shows the page. btnSel must be below btns.length.
     */
    private void CheckBtnBackGround(int btnSel) {
        btns[btnSel].setFocusable(true);
        btns[btnSel].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[btnSel].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[btnSel].setTextColor(getResources().getColor(android.R.color.black));
        btns[btnSel].requestFocus();
        currentPage = btnSel;
        prevPage = btnSel;
        DisplayFragment(btnSel);
        btns[btnSel].setFocusable(false);
        btns[btnSel].setFocusableInTouchMode(false);
    }

    /**
     * Maps an index to the tag "frag" + index. On the eight-button track index 7 maps to "frag8",
     * so both tracks end on "frag8": index 8 on the nine-button track and index 7 on the other.
     */
    private void DisplayFragment(int fragID) {
        String fragName;
        if (fragID == 0) {
            fragName = "frag" + fragID;
            rlPrevNext.setVisibility(View.GONE);
        } else {
            if (mIsVMEduclicked) {
                fragName = "frag" + fragID;
            } else {
                if (fragID == 7)
                    fragName = "frag8";
                else
                    fragName = "frag" + fragID;
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // Review is hidden on frag1, frag8, and on frag7 of the nine-button track. The weight sum
        // drops to 2 there so Previous and Next share the bar.
        if (fragName.equals("frag1") || (mIsVMEduclicked && fragName.equals("frag7")) || fragName.equals("frag8")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }

        // The final page disables Next and labels it COMPLETED. The home page disables Previous.
        // Every other page enables both and restores the "NEXT" label.
        if (fragName.equals("frag8")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1.0f);
        } else {
            if (fragName.equals("frag0")) {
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
        }

        // Review gate: on these pages Next stays disabled until the active track's reviewed flag
        // is true, after the state set just above.
        if (mIsVMEduclicked && fragName.equals("frag6")) {
            if (!hasUserReviewedDravoNia) {
                mNext.setClickable(false);
                mNext.setAlpha(0.4f);
            }
        } else if (!mIsVMEduclicked && fragName.equals("frag6")) {
            if (!hasUserReviewedCompany) {
                mNext.setClickable(false);
                mNext.setAlpha(0.4f);
            }
        }

        FragmentManager manager = getActivity().getSupportFragmentManager();

        Fragment toolsFragment = new SPMToolsTabFragment();
        // Each selection creates a new child and replaces the one in frameTools under fragName.
        // commitAllowingStateLoss lets this proceed after state is saved, and because the
        // transaction runs later, the arguments set below are in place before the child starts.
        manager.beginTransaction().replace(R.id.frameTools, toolsFragment, fragName).commitAllowingStateLoss();

        // Passes the tag, raw JSON, track flag, the five lists and all three furthest-page values.
        // Each page therefore reads the state as it stood when the page was selected.
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", fragName);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        bundle.putStringArrayList("SalesGrowthList", salesGrowthList);
        bundle.putStringArrayList("MarketShareList", marketShareList);
        bundle.putStringArrayList("ProfitabilityList", profitabilityList);
        bundle.putStringArrayList("CACList", cacList);
        bundle.putStringArrayList("CLVList", clvList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);

        toolsFragment.setArguments(bundle);
    }

    private BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    /**
     * On connection it stores the service and immediately sends UserData with the class, tool and
     * user ids read in onCreateView. mBound becomes true here, not when bindService is called.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            mService.send1(new UserData(classId, toolId, userId));
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only when not already connected. BIND_AUTO_CREATE creates the service if it is not
        // running.
        if (!mBound) {
            Intent i = new Intent();
            i.setClass(getActivity(), SignalRService.class);
            getActivity().bindService(i, mConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unbinds if bindService was called. Afterwards it clears the static
        // hook references, so later deliveries through them find null.
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        SPMToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    public interface ShowUserData {
        void showUserData(String userData);
    }

    public interface UpdateFrag {
        void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int btnsNo, int pageNo);
    }

    public interface SwotItemClick {
        void swotItemClick(int position);
    }

    /**
     * Receives the furthest page, the current zero-based page and whether the call came from the
     * Review button.
     */
    public interface TabToFragment {
        void send3(int greatestViewedPageNo, int currentPage, boolean isReviewClicked);
    }

    /**
     * Static hooks assigned in onCreate, so they always point at the most recently created
     * instance.
     */
    public static ShowUserData showUserData;
    static UpdateFrag updatfrag;
    public static Object CustomTools;
    static SwotItemClick swotItemClick;
}
