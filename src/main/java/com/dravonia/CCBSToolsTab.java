/*
 * Shows a multi-page tool as a strip of numbered footer buttons with Previous, Next and Review
 * buttons. For each page it swaps a new CCBSToolsTabFragment into frameTools and hands it the
 * user's saved data. On resume it binds SignalRService, and once connected it sends the class,
 * tool and user ids. The reply comes back through the static ShowUserData hook, which picks a
 * 10-page or 9-page variant, restores progress and prefills six answer lists. Other classes reach
 * this instance only through static hooks (tabToFragment, updatfrag, swotItemClick,
 * send3PojoData), so the hooks assigned in onCreate and onCreateView always point at the latest
 * instance. onCreateView must run before any data callback, because those callbacks touch btns and
 * the views.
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

public class CCBSToolsTab extends Fragment {

    public static Object CustomTools;
    /**
     * Zero-based index of the page on screen; 0 is the home page, shown as "frag0".
     */
    int currentPage = 0;
    private Button mNext, mPrevious, btn_review;
    private Button[] btns;
    LinearLayout ll, llPrevNextLayout;
    /**
     * Is 10 for case study type 2 and 9 otherwise; Btnfooter sizes btns from it, and Next stops at
     * noOfBtns - 1.
     */
    private int noOfBtns = 10; //to display no of buttons
    /**
     * Index of the button last highlighted as current; CheckBtnBackGround repaints it as visited
     * before highlighting the new one, and Btnfooter resets it to 0.
     */
    private int prevPage = 0;
    /**
     * One-based limit on footer navigation: button j accepts taps only while j + 1 <=
     * greatestViewedPageNo, so a value of 3 unlocks buttons 0, 1 and 2.
     */
    private int greatestViewedPageNo = 1; //to track greatest sequence viewed page
    /**
     * Raw server JSON, kept so every page fragment receives it in its arguments.
     */
    private String userDataJson;
    private POJOShowUserData userData;
    ScrollView svFrag;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private RelativeLayout rlPrevNext;
    private SignalRService mService;
    private boolean mBound = false;
    private boolean mBindRequested = false;
    /**
     * slideNo and slideNew come from the progress record: how many slides were visited and which
     * slide to resume on.
     */
    private int userId, classId, slideNo, slideNew;
    int toolId;
    /**
     * Per-variant review flags; DisplayFragment keeps Next disabled on the review page until the
     * matching flag is set.
     */
    private boolean hasUserReviewedDravoNia, hasUserReviewedCompany;
    View layout_progressinfo;

    /**
     * Caches the bound service and sends the first request; mBound stops onResume from binding
     * twice, and mBindRequested tells onDestroy whether to unbind.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();

            // The ids are read from preferences in onCreateView, which the fragment lifecycle runs
            // before onResume starts the binding.
            UserData user = new UserData(classId, toolId, userId);
            mService.send1(user);

            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName arg0) {

        }

    };

    /**
     * Forwards page data to the server; mService stays null until onServiceConnected has run.
     */
    public void callSend3(POJOShowUserData data) {
        mService.send3(data);
    }

    /**
     * Set from outside through tabToFragment(); footer, Previous, Next and Review taps report the
     * new position through it, so it must be registered before the user can tap.
     */
    static TabToFragment tabToFragment;

    public static void tabToFragment(TabToFragment tabToinstance) {
        tabToFragment = tabToinstance;
    }

    public interface TabToFragment {
        /**
         * isReview is true only for the Review button; navigation always passes false.
         */
        public void send3(int greatestViewedPageNo, int currentPage,boolean isReview);
    }

    /**
     * Assigned in onCreate and cleared in onDestroy; whoever receives the server reply calls it
     * with the JSON text.
     */
    public static ShowUserData showUserData;

    public interface ShowUserData {

        public void showUserData(String userData);

    }

    /**
     * Lets other code switch the variant and jump to a page; assigned in onCreate.
     */
    static UpdateFrag updatfrag;

    public interface UpdateFrag {

        public void updatefrag(Boolean mIsHomePage, Boolean mIsDravoNiaClicked, int noOfBtns, int fragNo);

    }

    /**
     * Lets a page report an item position, which advances the footer to that page.
     */
    static SwotItemClick swotItemClick;

    public interface SwotItemClick {
        public void swotItemClick(int position);
    }

    /**
     * True while the home page is meant to show; the restore step clears it when the saved slide
     * is not 0.
     */
    private Boolean mIsHomePage = true;
    /**
     * True selects the 10-page variant (case study type 2); false selects the 9-page one.
     */
    private Boolean mIsVMEduclicked = false;
    /**
     * Six answer lists that page fragments receive in their arguments; onCreate sizes them so the
     * restore step can overwrite fixed slots.
     */
    private ArrayList<String> industryTypeList = new ArrayList<>();
    private ArrayList<String> companySizeList = new ArrayList<>();
    private ArrayList<String> companyLocationList = new ArrayList<>();
    private ArrayList<String> technologyList = new ArrayList<>();
    private ArrayList<String> centralizationList = new ArrayList<>();
    private ArrayList<String> purchasingDecisionList = new ArrayList<>();

    SharedPreferences mPref;
    /**
     * The infoNo whose record holds the slide progress for the active variant, 2 or 3; it defaults
     * to 2 until the server says otherwise.
     */
    private int caseStudyType = 2;
    /**
     * Separate furthest-page counters for each variant, passed to page fragments next to the
     * shared greatestViewedPageNo.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;

    HorizontalScrollView horizontalScrollView;

    IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryTypeList = new ArrayList<>();
        companySizeList = new ArrayList<>();
        companyLocationList = new ArrayList<>();
        technologyList = new ArrayList<>();
        centralizationList = new ArrayList<>();
        purchasingDecisionList = new ArrayList<>();

        // The "Login" preferences supply UserId, ToolID and ClassID to onCreateView.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // Pads every list to ten empty strings so set() on slots 0–9 cannot go past the end;
        // industryTypeList gets an eleventh slot because infoTypeID 7 writes index 10.
        for (int i = 0; i < 10; i++) {
            industryTypeList.add("");
            companySizeList.add("");
            companyLocationList.add("");
            technologyList.add("");
            centralizationList.add("");
            purchasingDecisionList.add("");
        }
        industryTypeList.add("");

        // Parses the server reply and restores state; it uses btns, svFrag, rlPrevNext and
        // layout_progressinfo, so it must not fire before onCreateView.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String userData) {
                userDataJson = userData;
                Gson gson = new Gson();
                CCBSToolsTab.this.userData = gson.fromJson(userDataJson, POJOShowUserData.class);
                ArrayList<UserInfoList> userInfoLists = CCBSToolsTab.this.userData.getUserInfoLists();
                if (userInfoLists != null) {
                    if (CCBSToolsTab.this.userData.getUserInfoLists().size() > 0) {
                        for (UserInfoList userInfoList : CCBSToolsTab.this.userData.getUserInfoLists()) {
                            // info no 1 holds the selected case study type
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 1) {
                                if (userInfoList.getToolInfoLists().size() > 0) {
                                    // A first value of "2" selects the 10-page variant, any other
                                    // number the 9-page one; Integer.valueOf throws on non-numeric
                                    // text. Btnfooter then rebuilds the footer at the new size and
                                    // resets prevPage.
                                    if (Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal()) == 2) {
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

                            }
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 2) {
                                // Record infoNo 2 holds DravoNia progress in its first value; any
                                // entry named "Review" with value "1" marks that variant reviewed.
                                // Record infoNo 3 does the same for the company variant.
                                dravoniaGreatestViewedPageNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                for (ToolInfoList toolInfoList : userInfoList.getToolInfoLists()) {
                                    if (toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")) {
                                        hasUserReviewedDravoNia = true;
                                    }
                                }
                            } else if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 3) {
                                companygreatestViewedPageNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                for (ToolInfoList toolInfoList : userInfoList.getToolInfoLists()) {
                                    if (toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")) {
                                        hasUserReviewedCompany = true;
                                    }
                                }
                            }

                            // This check uses caseStudyType as already set, so it picks the right
                            // record only if the infoNo 1 record comes earlier in the list;
                            // otherwise the default 2 applies.
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList
                                    .getInfoNo() == caseStudyType && userInfoList.getToolInfoLists().size() > 1) {
                                // Reads two entries: the first is the number of slides visited,
                                // the second the slide to resume on.
                                slideNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                slideNew = Integer.valueOf(userInfoList.getToolInfoLists().get(1).getInfoVal());

                                // Paints the first slideNo buttons as visited; slideNo must not
                                // exceed the button count.
                                for (int i = 0; i < slideNo; i++) {
                                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                                }

                                // Resuming on slide 0 keeps the home page. Otherwise prevPage is
                                // set two below slideNew, so slideNew 4 gives prevPage 2, and
                                // CheckBtnBackGround later repaints that button as visited.
                                if (slideNew != 0) {
                                    mIsHomePage = false;
                                    if (slideNew != 1) {
                                        prevPage = slideNew - 2;
                                    }
                                }

                                // A resume on the last visited slide unlocks one more page. For
                                // example, slideNo 5 and slideNew 5 give greatestViewedPageNo 6,
                                // while slideNo 5 and slideNew 3 give 5.
                                currentPage = slideNew;
                                if (slideNew == slideNo) {
                                    //slidenew == last slide
                                    greatestViewedPageNo = slideNo + 1;
                                } else {
                                    greatestViewedPageNo = slideNo;
                                }

                            }

                            // Types 1–6 fill slots 0–4 of the six lists in order, types 8–13 fill
                            // slots 5–9 of the same lists, and type 7 fills industryTypeList slot
                            // 10. Each case needs five entries (one for type 7); type 0 matches no
                            // case.
                            switch (userInfoList.getInfoTypeID()) {
                                case 1:
                                    industryTypeList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    industryTypeList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    industryTypeList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    industryTypeList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    industryTypeList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 2:
                                    companySizeList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    companySizeList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    companySizeList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    companySizeList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    companySizeList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 3:
                                    companyLocationList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    companyLocationList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    companyLocationList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    companyLocationList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    companyLocationList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 4:
                                    technologyList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    technologyList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    technologyList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    technologyList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    technologyList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                    break;
                                case 5:
                                    centralizationList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    centralizationList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    centralizationList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    centralizationList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    centralizationList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 6:
                                    purchasingDecisionList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    purchasingDecisionList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    purchasingDecisionList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    purchasingDecisionList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    purchasingDecisionList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 7:
                                    industryTypeList.set(10, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    break;
                                case 8:
                                    industryTypeList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    industryTypeList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    industryTypeList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    industryTypeList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    industryTypeList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 9:
                                    companySizeList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    companySizeList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    companySizeList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    companySizeList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    companySizeList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                    break;
                                case 10:
                                    companyLocationList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    companyLocationList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    companyLocationList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    companyLocationList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    companyLocationList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                    break;
                                case 11:
                                    technologyList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    technologyList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    technologyList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    technologyList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    technologyList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                    break;
                                case 12:
                                    centralizationList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    centralizationList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    centralizationList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    centralizationList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    centralizationList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                    break;
                                case 13:
                                    purchasingDecisionList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    purchasingDecisionList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    purchasingDecisionList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    purchasingDecisionList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    purchasingDecisionList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());

                                    break;
                            }

                        }
                        // Highlights and shows the restored page; this runs only when the reply
                        // held at least one record.
                        CheckBtnBackGround(currentPage);
                    }
                }
                // The content always becomes visible after a reply, but the Previous/Next bar
                // appears only away from the home page; the loading view is hidden in both cases.
                svFrag.setVisibility(View.VISIBLE);
                if (currentPage > 0) {
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }

        };

        // Copies the new variant and page count in from the caller, then either returns home or
        // rebuilds the footer and paints progress up to fragNo.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean mIsHomePage, Boolean mIsDravoNiaClick, int noOfBtns, int fragNo) {
                CCBSToolsTab.this.mIsHomePage = mIsHomePage;
                CCBSToolsTab.this.mIsVMEduclicked = mIsDravoNiaClick;
                CCBSToolsTab.this.noOfBtns = noOfBtns;
                // fragNo 1 yields greatestViewedPageNo 2, so the second page is unlocked at once;
                // any other fragNo is used as is.
                if (fragNo == 1) {
                    CCBSToolsTab.this.greatestViewedPageNo = fragNo;
                    greatestViewedPageNo++;
                } else {
                    CCBSToolsTab.this.greatestViewedPageNo = fragNo;
                }
                // The home page needs no rebuilt footer; DisplayFragment(0) only swaps the page
                // and hides the bar.
                if (mIsHomePage) {
                    DisplayFragment(0);
                } else {
                    Btnfooter();

                    // On the last page of a variant (9 for DravoNia, 8 for company) one fewer button
                    // is painted. For example, DravoNia fragNo 9 paints 0–7 and then highlights
                    // button 8.
                    int num = fragNo;
                    if (mIsDravoNiaClick && fragNo == 9) {
                        num = fragNo - 1;
                    } else if (!mIsDravoNiaClick && fragNo == 8) {
                        num = fragNo - 1;
                    }
                    for (int i = 0; i < num; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // fragNo 1 highlights button 1, and every other fragNo highlights fragNo - 1,
                    // so fragNo 5 highlights button 4.
                    if (fragNo == 1) {
                        CheckBtnBackGround(fragNo);
                    } else {
                        CheckBtnBackGround(fragNo - 1);
                    }
                }
            }
        };

        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int position) {
                // Paints the buttons from prevPage - 1 (never below 0) up to position - 1 as
                // visited before the new page is highlighted.
                for (int i = Math.max(prevPage - 1, 0); i < position; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                // Only raises the limit, never lowers it. For example, position 4 with a limit of
                // 3 gives 5, and the new value is copied into the active variant's counter.
                if (greatestViewedPageNo < position + 1) {
                    greatestViewedPageNo = position + 1;
                }
                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(position);
            }
        };
    }


    /**
     * Rebuilds the footer from scratch for the current noOfBtns; it needs ll from onCreateView,
     * and it replaces btns, so earlier references to buttons stop being current.
     */
    private void Btnfooter() {
        //Initialization
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;

        //Creating Button dynamically
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(getActivity());

            // setBackgroundColor replaces the dashed drawable with a transparent color, so a new
            // button shows no dash until the restore step or CheckBtnBackGround paints it.
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            // Labels always have at least two digits: indices 0–8 give "01"–"09" and index 9 gives
            // "10".
            if (i < 9) {
                btns[i].setText("0" + (i + 1));
            } else {
                btns[i].setText((i + 1) + "");
            }

            // A 2 px divider goes before each 130×110 button, with one extra after the last, so 9
            // buttons get 10 dividers.
            View viewLeftSide = new View(getActivity());
            viewLeftSide.setBackgroundColor(getResources().getColor(R.color.view_background));
            viewLeftSide.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(130, 110);

            // adding button and view
            ll.addView(viewLeftSide);
            ll.addView(btns[i], lp);

            if (i == noOfBtns - 1) {
                View viewRightSide = new View(getActivity());
                viewRightSide.setBackgroundColor(getResources().getColor(R.color.view_background));
                viewRightSide.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(viewRightSide);
            }

            // j is a final copy of the loop index so each listener keeps its own button number.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps beyond the unlocked range do nothing; CheckBtnBackGround runs first so
                    // send3 reports the page just chosen.
                    if (j + 1 <= greatestViewedPageNo) {
                        CheckBtnBackGround(j);

                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage,false);
                    }
                }
            });
        }

    }

    /**
     * Moves the highlight from prevPage to button i, records i as both current and previous page,
     * and shows that page.
     */
    private void CheckBtnBackGround(int i) {

        // Focus is allowed only long enough for requestFocus to take, then turned off again,
        // because a button that stays focusable in touch mode spends its first tap on focus
        // instead of a click.
        btns[i].setFocusable(true);
        btns[i].setFocusableInTouchMode(true);

        //setting previous button click false and background normal
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));

        //setting current button click true
        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[i].setTextColor(getResources().getColor(android.R.color.black));
        btns[i].requestFocus();
        currentPage = i;
        prevPage = i;
        DisplayFragment(currentPage);

        btns[i].setFocusable(false);
        btns[i].setFocusableInTouchMode(false);

    }

    //called when total view created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be looked up before Btnfooter and CheckBtnBackGround at the end of this
        // method, which use ll, rlPrevNext and the nav buttons.
        View view = inflater.inflate(R.layout.toolstab, container, false);

        ll = view.findViewById(R.id.btnLay);
        mPrevious = view.findViewById(R.id.btn_previous);
        mNext = view.findViewById(R.id.btn_next);
        btn_review = view.findViewById(R.id.btn_review);
        svFrag = view.findViewById(R.id.svFrag);
        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = view.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = view.findViewById(R.id.rlPrevNext);
        layout_progressinfo = view.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(ScrollView.FOCUS_UP);

        // ToolID and ClassID are stored as strings and must hold integers; Integer.valueOf throws
        // on the empty default.
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        // The receiver listens for ACTION_MAIN; onResume registers it and onPause unregisters it.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("ServerResponse");

            }
        };

        // Hides the soft keyboard, then steps back one page unless the home page is already
        // showing.
        mPrevious.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no focused view the token is null, so the call has no window to hide.
                inputMethodManager.hideSoftInputFromWindow(getActivity().
                                getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if (currentPage != 0) {

                    currentPage--;
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }

            }
        });


        mNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().
                                getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Moves forward unless the last button is current. Stepping onto the limit raises
                // it, so current 2 with a limit of 3 moves to 3 and sets the limit to 4.
                if (currentPage != noOfBtns - 1 && currentPage <= greatestViewedPageNo) {

                    currentPage++;
                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;
                        // The per-variant counters go up when Next reaches a new page, capped at
                        // 10 for DravoNia and 9 for company.
                        if (mIsVMEduclicked && dravoniaGreatestViewedPageNo < 10) {
                            dravoniaGreatestViewedPageNo++;
                        } else if (!mIsVMEduclicked && companygreatestViewedPageNo < 9) {
                            companygreatestViewedPageNo++;
                        }
                    }
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }


            }
        });
        // Marks the active variant reviewed and re-enables Next, which DisplayFragment disabled on
        // the review page, then reports with isReview true.
        btn_review.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mIsVMEduclicked) {
                    hasUserReviewedDravoNia = true;
                } else {
                    hasUserReviewedCompany = true;
                }
                mNext.setClickable(true);
                mNext.setAlpha(1F);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo, currentPage, true);
            }
        });
        // Lets page fragments push their data through this fragment's bound service.
        CCBSToolsTabFragment.send3PojoData = new CCBSToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoShowUserData) {

                callSend3(pojoShowUserData);

            }
        };
        //calling user defined function
        Btnfooter();
        CheckBtnBackGround(0);

        return view;
    }


    /**
     * Turns a page index into the tag "frag" + n, configures the nav buttons for it, and swaps in
     * a new page fragment with that tag and all saved state.
     */
    private void DisplayFragment(int fragNo) {

        //setting the fragment name (String) based on conditions
        String mFragment;
        if (fragNo == 0) {
            mFragment = "frag" + fragNo;
            rlPrevNext.setVisibility(View.GONE);
        } else {
            if (mIsVMEduclicked) {
                mFragment = "frag" + fragNo;
            } else {
                // In the company variant index 8 maps to "frag9", so both variants end on the same
                // final page.
                if (fragNo == 8) {
                    mFragment = "frag" + 9;
                } else {
                    mFragment = "frag" + fragNo;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }
        // Review is hidden on frag1, on DravoNia frag8 and on frag9; the weight sum shrinks from 3 to
        // 2 so the remaining buttons share the width.
        if (mFragment.equals("frag1") || (mIsVMEduclicked && mFragment.equals("frag8")) || mFragment.equals("frag9")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }

        // The final page turns Next into a disabled "COMPLETED", the home page disables Previous,
        // and every other page enables both.
        if (mFragment.equals("frag9")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1f);
        } else if (mFragment.equals("frag0")) {
            mPrevious.setClickable(false);
            mPrevious.setAlpha(0.4f);
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1f);
        } else {
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1f);
        }
        // These checks run after the block above, so on the review page they override it and leave
        // Next disabled until Review is pressed.
        if (mIsVMEduclicked && mFragment.equals("frag7") && !hasUserReviewedDravoNia) {
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        } else if (!mIsVMEduclicked && mFragment.equals("frag7") && !hasUserReviewedCompany) {
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }

        FragmentManager frm = getActivity().getSupportFragmentManager();
        Fragment frg = new CCBSToolsTabFragment();
        // commitAllowingStateLoss only schedules the transaction, so the arguments set below are
        // in place before the new fragment is created.
        frm.beginTransaction().replace(R.id.frameTools, frg, mFragment).commitAllowingStateLoss();
        // Page fragments get the page tag, raw JSON, variant, all six answer lists and all three
        // progress counters.
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", mFragment);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        bundle.putStringArrayList("IndustryTypeList", industryTypeList);
        bundle.putStringArrayList("CompanySizeList", companySizeList);
        bundle.putStringArrayList("CompanyLocationList", companyLocationList);
        bundle.putStringArrayList("TechnologyList", technologyList);
        bundle.putStringArrayList("CentralizationList", centralizationList);
        bundle.putStringArrayList("PurchasingDecisionList", purchasingDecisionList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);

        frg.setArguments(bundle);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bind to SignalRService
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
        // Unbinds any binding requested in onResume, then clears the static hooks so they no
        // longer point at this destroyed instance.
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        CCBSToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }
}
