/*
 * Runs a paged tool screen: a horizontal row of numbered page buttons, Previous, Next and Review
 * buttons, and a child MSAMToolsTabFragment swapped into frameTools for the chosen page. onCreate
 * sets the static callbacks, and onCreateView builds the views, reads the ids from the "Login"
 * preferences and shows page 0. onResume then binds SignalRService, and on connection the fragment
 * sends a UserData request. A JSON string passed to the static showUserData callback restores the
 * page count, progress, review flags and prospect lists, then shows the restored page. Other
 * classes drive the screen through the static tabToFragment, updatfrag and swotItemClick callbacks
 * and MSAMToolsTabFragment.send3PojoData. Every callback that touches btns or ll needs
 * onCreateView to have run first.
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

public class MSAMToolsTab extends Fragment {
    SharedPreferences mPref;
    int toolId;
    private int userId;
    /**
     * slideNo and slideNew come from the saved progress row. prevPage is the index of the button
     * last drawn as current, so it is the one repainted as visited on the next move.
     * greatestViewedPageNo is the highest 1-based page the user may open, and a page button
     * responds only when its index + 1 is at most this value.
     */
    private int slideNo,slideNew,prevPage = 0,greatestViewedPageNo = 1;
    private Button mPrevious, mNext,btn_review;
    /**
     * Zero-based index of the page on show; 0 is the home page, where Previous is disabled and the
     * nav bar is hidden.
     */
    int currentPage = 0;
    /**
     * Size of btns: 8 for case study type 2 and 7 for the other type, so the last index is 7 or 6.
     */
    private int noOfBtns = 8;
    IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;
    LinearLayout ll,llPrevNextLayout;
    ScrollView svFrag;
    private Button[] btns;
    HorizontalScrollView horizontalScrollView;
    private POJOShowUserData userData;
    /**
     * Static, so it holds whatever listener was last passed to tabToFragment(). Every page,
     * Previous, Next or Review click calls send3 on it, or reports nothing while it is unset.
     */
    static TabToFragment tabToFragment;
    private String userDataJson;
    private SignalRService mService;
    /**
     * True only between onServiceConnected and onServiceDisconnected or onDestroy; it decides
     * whether onResume binds again. mBindRequested decides whether onDestroy unbinds.
     */
    private boolean mBound = false;
    private boolean mBindRequested = false;
    private Boolean mIsHomePage = true;
    private RelativeLayout rlPrevNext;

    private int classId;
    private Boolean mIsVMEduclicked = false;
    /**
     * The infoNo of the user-info row that holds slide progress. It is set to 2 or 3 by the infoNo
     * 1 row, so that row must come before the progress row in the list for the right one to be
     * read.
     */
    private int caseStudyType = 2;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    /**
     * Each list has ten slots, filled by info types 1-4 (slots 0-4) and 6-9 (slots 5-9).
     * bestProspectsList has an eleventh slot for type 5.
     */
    private ArrayList<String> bestProspectsList, poorProspectsList, goodProspectsList, worstProspectsList;
    /**
     * Per-type page progress, kept apart so switching between the 8-page and 7-page types does not
     * mix counters. Next caps them at 8 and 7.
     */
    private int dravoniaGreatestViewedPageNo = 1, companygreatestViewedPageNo = 1;
    /**
     * Set from a "Review" entry with value "1" or by the Review button. On frag5, Next stays
     * disabled until the flag for the current type is true.
     */
    private boolean hasUserReviewedDravoNia, hasUserReviewedCompany;
    /**
     * Progress view that stays visible until showUserData has run.
     */
    View layout_progressinfo;
    private MSAMToolsTabFragment.SendPojoData sendPojoData;

    public static void tabToFragment(TabToFragment tabToFragment1) {
        tabToFragment = tabToFragment1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are filled with empty strings because the later List.set calls throw
        // IndexOutOfBoundsException on a slot that does not exist yet.
        bestProspectsList = new ArrayList<>();
        poorProspectsList = new ArrayList<>();
        goodProspectsList = new ArrayList<>();
        worstProspectsList = new ArrayList<>();
        for (int m = 0; m < 10; m++) {
            bestProspectsList.add("");
            poorProspectsList.add("");
            goodProspectsList.add("");
            worstProspectsList.add("");
        }
        // The extra slot gives bestProspectsList an index 10, which info type 5 writes.
        bestProspectsList.add("");

        // Parses the POJOShowUserData JSON and walks its rows, keeping the raw string so
        // DisplayFragment can pass it on. Rows with infoTypeID 0 carry settings and progress, and
        // rows with type 1-9 carry prospect text. After the loop, CheckBtnBackGround shows the
        // restored page once. A null or empty row list skips all of this but still reveals the
        // content.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String userdata) {
                userDataJson = userdata;
                Gson gsonClass = new Gson();
                userData = gsonClass.fromJson(userdata, POJOShowUserData.class);
                ArrayList<UserInfoList> userInfoLists = userData.getUserInfoLists();
                if (userInfoLists != null) {
                    if (userData.getUserInfoLists().size() > 0) {
                        for (UserInfoList userInfoList : userData.getUserInfoLists()) {
                            // The first value of row 0/1 picks the type: "2" gives 8 buttons in
                            // DravoNia mode, and any other number gives 7 buttons. Btnfooter rebuilds
                            // btns at the new size before later rows colour them. Integer.valueOf
                            // throws on a non-numeric value.
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 1) {
                                if (userInfoList.getToolInfoLists().size() > 0) {
                                    if (Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal()) == 2) {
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
                            // Rows 0/2 and 0/3 hold the greatest viewed page for each type in
                            // their first value, and any entry named "Review" with value "1" marks
                            // that type reviewed. With caseStudyType 2, row 0/2 also matches the
                            // progress check below.
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 2) {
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
                            // The progress row needs at least two entries: the first is the last
                            // slide reached, the second the slide to reopen. Example: slideNo 3
                            // and slideNew 3 paint buttons 0-2 as visited and leave the home page.
                            // They also give prevPage 1, currentPage 3 and greatestViewedPageNo 4.
                            // With slideNew 2 instead, prevPage becomes 0, currentPage 2 and
                            // greatestViewedPageNo 3.
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == caseStudyType) {
                                if (userInfoList.getToolInfoLists().size() > 1) {
                                    slideNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    slideNew = Integer.valueOf(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    for (int s = 0; s < slideNo; s++) {
                                        // Marks pages already passed with the light green visited
                                        // style; slideNo must not exceed the number of buttons.
                                        btns[s].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                        btns[s].setTextColor(getResources().getColor(android.R.color.black));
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
                            // Each prospect row must hold at least five entries, except type 5,
                            // which reads one. Types 1-4 fill slots 0-4 and types 6-9 fill slots
                            // 5-9 of best, poor, good and worst in that order. Type 5 fills slot
                            // 10 of best. Other types are ignored.
                            switch (userInfoList.getInfoTypeID()) {
                                case 1:
                                    bestProspectsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    bestProspectsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    bestProspectsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    bestProspectsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    bestProspectsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 2:
                                    poorProspectsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    poorProspectsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    poorProspectsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    poorProspectsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    poorProspectsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 3:
                                    goodProspectsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    goodProspectsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    goodProspectsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    goodProspectsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    goodProspectsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 4:
                                    worstProspectsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    worstProspectsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    worstProspectsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    worstProspectsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    worstProspectsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 5:
                                    bestProspectsList.set(10, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    break;
                                case 6:
                                    bestProspectsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    bestProspectsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    bestProspectsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    bestProspectsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    bestProspectsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 7:
                                    poorProspectsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    poorProspectsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    poorProspectsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    poorProspectsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    poorProspectsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 8:
                                    goodProspectsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    goodProspectsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    goodProspectsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    goodProspectsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    goodProspectsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 9:
                                    worstProspectsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    worstProspectsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    worstProspectsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    worstProspectsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    worstProspectsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                default:
                                    break;
                            }
                        }

                        CheckBtnBackGround(currentPage);

                    }
                }
                // Always reveals the content and hides the progress view. The Previous/Next bar is
                // shown only if a page past home was restored.
                svFrag.setVisibility(View.VISIBLE);
                if (currentPage > 0) {
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }
        };
        // Lets another class switch mode and page. pageNo 1 sets greatestViewedPageNo to 2, and
        // any other pageNo sets it to pageNo. On the home page, only frag0 is shown and the
        // buttons are not rebuilt.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int noOfbtns, int pageNo) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                noOfBtns = noOfbtns;
                if (pageNo == 1) {
                    greatestViewedPageNo = pageNo;
                    greatestViewedPageNo++;
                } else {
                    greatestViewedPageNo = pageNo;
                }
                if(mIsHomePage){
                    DisplayFragment(0);
                }
                else {
                    // Rebuilds the buttons for noOfbtns, then paints i buttons as visited. The
                    // last page (8 in DravoNia mode, 7 otherwise) uses pageNo - 1 so the loop stays
                    // inside btns. Example: DravoNia and pageNo 8 give i = 7, paint buttons 0-6, then
                    // show button 7.
                    Btnfooter();
                    int i=0;
                    if((isDravoNiaClicked && pageNo == 8) || (!isDravoNiaClicked && pageNo == 7) ){
                        i = pageNo-1;
                    }
                    else {
                        i = pageNo;
                    }
                    for (int s = 0; s < i; s++) {
                        btns[s].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[s].setTextColor(getResources().getColor(android.R.color.black));
                     }
                    // Page numbers here are 1-based, so pageNo - 1 is shown, except pageNo 1,
                    // which shows index 1.
                    if(pageNo == 1){
                        CheckBtnBackGround(pageNo);
                    }
                    else {
                        CheckBtnBackGround(pageNo - 1);
                    }
                }

            }
        };

        // Called with a page index: it paints buttons from just before the previous current page
        // up to pageno - 1 as visited. It then raises greatestViewedPageNo to at least pageno + 1,
        // copies it into the counter for the active type, and shows that page. Example: pageno 3
        // with greatestViewedPageNo 2 gives 4.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int pageno) {
                 for (int s = Math.max(prevPage - 1, 0); s < pageno; s++) {
                    btns[s].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[s].setTextColor(getResources().getColor(android.R.color.black));
                 }
                if (greatestViewedPageNo < pageno + 1) {
                    greatestViewedPageNo = pageno + 1;
                }
                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(pageno);


            }
        };


    }

    // The ServiceConnection object which receives
    // status changes
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The cast assumes SignalRService returns its LocalBinder, that is, a service running
            // in this process.
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            // Keep a reference to the service
            mService = binder.getService();
            // classId, toolId and userId are read in onCreateView, which always runs before
            // onResume binds, so they are set when this request is sent.
            UserData userdata = new UserData(classId, toolId, userId);
            mService.send1(userdata);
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

    /**
     * Builds noOfBtns buttons labelled "01".."09", then "10" upward, each preceded by a 2px
     * divider, with one more divider after the last. prevPage is reset to 0 because the old index
     * may not exist in the new array.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;
        for (int i = 0; i < noOfBtns; i++) {

            btns[i] = new Button(getActivity());
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            if (i < 9) {
                btns[i].setText("0" + (i + 1));
            } else {
                btns[i].setText("" + (i + 1));
            }
            final int btnIndex = i;
            View view = new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.view_background));
            view.setLayoutParams(new LinearLayout.LayoutParams(2, 110));

            // Set The LayoutParams
            LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(130, 110);
            ll.addView(view);
            ll.addView(btns[i], buttonParam);
            if (i == noOfBtns - 1) {
                View viewLine = new View(getActivity());
                viewLine.setBackgroundColor(getResources().getColor(R.color.view_background));
                viewLine.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(viewLine);
            }

            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only pages up to greatestViewedPageNo open. Example: with
                    // greatestViewedPageNo 3, buttons 0-2 respond and later ones ignore taps.
                    // CheckBtnBackGround sets currentPage to btnIndex, so send3 reports the tapped
                    // page.
                    if (btnIndex + 1 <= greatestViewedPageNo) {

                        CheckBtnBackGround(btnIndex);

                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);

                    }

                }
            });
        }
    }

    /**
     * Repaints the old current button as visited and the new one as current. It then shows that
     * page and records the index in currentPage and prevPage. current must be a valid index into
     * btns.
     */
    private void CheckBtnBackGround(int current) {

        // Focus is turned on only so requestFocus can move to this button, which lets the
        // horizontal scroll bring it into view. It is turned off again so a later tap is handled
        // as a click rather than used to take focus.
        btns[current].setFocusable(true);
        btns[current].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[current].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[current].setTextColor(getResources().getColor(android.R.color.black));
        btns[current].requestFocus();
        currentPage = current;
        prevPage = current;
        DisplayFragment(current);
        btns[current].setFocusable(false);
        btns[current].setFocusableInTouchMode(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.toolstab, container, false);

        ll = (LinearLayout) v.findViewById(R.id.btnLay);
        mPrevious = (Button) v.findViewById(R.id.btn_previous);
        mNext = (Button) v.findViewById(R.id.btn_next);
        btn_review = (Button) v.findViewById(R.id.btn_review);
        svFrag = (ScrollView) v.findViewById(R.id.svFrag);
        horizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = (LinearLayout) v.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = (RelativeLayout) v.findViewById(R.id.rlPrevNext);
        layout_progressinfo = v.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(ScrollView.FOCUS_UP);

        // ToolID and ClassID must be stored as numeric strings; otherwise Integer.valueOf throws
        // NumberFormatException and the view is never created.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        // The filter and receiver are only built here; onResume registers them and onPause
        // unregisters them.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, final Intent intent) {
                intent.getStringExtra("ServerResponse");

            }
        };

        mPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = getActivity().getCurrentFocus();
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; a null token is passed when
                // nothing has focus.
                imm.hideSoftInputFromWindow(view == null ? null : view.getWindowToken(), 2);
                // Does nothing on the home page, so currentPage never goes below 0.
                if (currentPage != 0) {
                    currentPage--;

                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = getActivity().getCurrentFocus();
                imm.hideSoftInputFromWindow(view == null ? null : view.getWindowToken(), 2);
                // Moves forward only when not on the last button. When the new page equals
                // greatestViewedPageNo, the limit rises by one. Example: currentPage 2 and
                // greatestViewedPageNo 3 become 3 and 4, which unlocks the next button.
                if (currentPage != noOfBtns - 1 && currentPage <= greatestViewedPageNo) {

                    currentPage++;
                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;
                        // Only the counter for the active type grows, on reaching a new page, and
                        // it stops at that type's page count of 8 or 7.
                        if (mIsVMEduclicked && dravoniaGreatestViewedPageNo < 8) {
                            dravoniaGreatestViewedPageNo++;
                        } else if (!mIsVMEduclicked && companygreatestViewedPageNo < 7) {
                            companygreatestViewedPageNo++;
                        }
                    }
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }
            }
        });

        // Routes data from the child fragment to the service through callSend3. It only works once
        // onServiceConnected has set mService.
        MSAMToolsTabFragment.send3PojoData = new MSAMToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoShowUserData) {
                callSend3(pojoShowUserData);
            }
        };

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the active type as reviewed and unlocks Next, which DisplayFragment had
                // disabled on frag5. send3 is then called with isFromReview set to true.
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

        // The buttons are built and the home page is shown before any user data arrives, so the
        // first child fragment gets a null UserData string.
        Btnfooter();

        CheckBtnBackGround(0);


        return v;
    }

    /**
     * Forwards to the bound service; mService is null until onServiceConnected has run.
     */
    public void callSend3(POJOShowUserData pojoShowUserData) {
        mService.send3(pojoShowUserData);
    }

    /**
     * Maps a page index to the fragment tag "fragN". In the 7-page mode, index 6 maps to frag7, so
     * both modes end on frag7. It also sets the nav buttons for that page and replaces the child
     * fragment, passing it the current state.
     */
    private void DisplayFragment(int position) {
        String frag = "";


        if (position == 0) {
            rlPrevNext.setVisibility(View.GONE);
            frag = "frag" + position;
           } else {
            if (mIsVMEduclicked) {
                frag = "frag" + position;
            } else {
                if(position==6){
                    frag = "frag" + 7;
                }
                else {
                    frag = "frag" + position;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // The Review button is hidden on frag1, on frag7 and on frag6 in DravoNia mode. The weight
        // sum drops from 3 to 2 so the remaining two buttons share the row.
        if (frag.equals("frag1") || (mIsVMEduclicked && frag.equals("frag6")) || frag.equals("frag7")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }

        // frag7 is the last page: Next reads COMPLETED and is dimmed to 0.4 alpha and disabled. On
        // frag0, Previous is dimmed and disabled instead.
        if (frag.equals("frag7")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha((float) .4);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        } else if (frag.equals("frag0")) {
            mPrevious.setClickable(false);
            mPrevious.setAlpha((float) .4);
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
        // On frag5 in either mode, Next stays disabled until that mode's review flag is set.
        if (mIsVMEduclicked && frag.equals("frag5")) {
            if (!hasUserReviewedDravoNia) {
                mNext.setClickable(false);
                mNext.setAlpha((float) .4);
            }
        } else if (!mIsVMEduclicked && frag.equals("frag5")) {
            if (!hasUserReviewedCompany) {
                mNext.setClickable(false);
                mNext.setAlpha((float) .4);
            }
        }


        FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
        Fragment nextFrag = new MSAMToolsTabFragment();
        // commitAllowingStateLoss avoids an exception when a callback shows a page after the
        // activity state has been saved. The commit only schedules the transaction, so the
        // arguments set below are in place before the new fragment is created.
        fragmentManager1.beginTransaction()
                .replace(R.id.frameTools, nextFrag, frag).commitAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", frag);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        // The four prospect lists and the three progress counters go to the child fragment as they
        // stand when this page is shown.
        bundle.putStringArrayList("BestProspectsList", bestProspectsList);
        bundle.putStringArrayList("PoorProspectsList", poorProspectsList);
        bundle.putStringArrayList("GoodProspectsList", goodProspectsList);
        bundle.putStringArrayList("WorstProspectsList", worstProspectsList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);

        nextFrag.setArguments(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister while the fragment is paused.
        getActivity().unregisterReceiver(mReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
       // Binds only when not already connected; onServiceConnected then sends the user data
       // request.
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
        // Unbinds if a bind was requested, whether or not it is connected.
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        // Clears the static callbacks so they no longer refer to this destroyed fragment.
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        MSAMToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    /**
     * isFromReview is true only when the Review button sends it.
     */
    public interface TabToFragment {

        void send3(int greatestViewedPageNo, int currentPage, boolean isFromReview);

    }

    /**
     * Receives the POJOShowUserData JSON that restores this screen's progress and prospect lists.
     */
    public interface ShowUserData {

        void showUserData(String message);

    }

    /**
     * ishomePage chooses frag0, noOfbtns sets the button count, and pageNo is the 1-based page to
     * show.
     */
    public interface UpdateFrag {

        void updatefrag(Boolean ishomePage, Boolean isDravoNiaClicked, int noOfbtns, int pageNo);

    }

    public interface SwotItemClick {

        void swotItemClick(int pageno);

    }

    /**
     * These static fields are assigned in onCreate, so they hold the callbacks of the most
     * recently created instance.
     */
    public static ShowUserData showUserData;
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    public static Object CustomTools;
}
