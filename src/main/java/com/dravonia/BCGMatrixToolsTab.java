/*
 * Hosts a paged walkthrough: a row of numbered footer buttons plus Previous, Next and Review
 * buttons, where each page is shown by putting a new BCGMatrixToolsTabFragment into
 * R.id.frameTools, tagged "frag<N>" and given a Bundle of state. State arrives through static
 * callback fields set in onCreate: showUserData parses a JSON string and restores the mode,
 * visited pages, review flags and four lists of text, while updatfrag and swotItemClick let other
 * code switch mode and mark progress. While resumed, the tab binds to SignalRService and calls
 * send1 with the class, tool and user ids read from the "Login" preferences; callSend3 forwards
 * data to the bound service. Navigation state lives in currentPage, prevPage and
 * greatestViewedPageNo. Every page change goes through CheckBtnBackGround, which recolours the
 * buttons and calls DisplayFragment, so Btnfooter must have built btns first.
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

public class BCGMatrixToolsTab extends Fragment {

    /**
     * Assigned only in onServiceConnected, so callSend3 depends on the binding having completed.
     */
    private SignalRService mService;
    /**
     * Becomes true only once onServiceConnected runs, and false after a disconnect or an unbind;
     * it decides whether onResume binds.
     */
    private boolean mBound = false;
    /**
     * Becomes true once bindService is called, and false after the unbind in onDestroy.
     */
    private boolean mBindRequested = false;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume, so each resume and pause cycle adds and removes
        // the receiver once.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // mBound turns true only in the asynchronous connection callback, not here.
        if (!mBound) {
            Intent i = new Intent();
            i.setClass(getActivity(), SignalRService.class);
            // BIND_AUTO_CREATE creates the service if it is not already running; the binder comes
            // back later through mConnection.
            getActivity().bindService(i, mConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }

        // intentFilter and mReceiver are built in onCreateView, which runs before onResume, so
        // both are set by now.
        getActivity().registerReceiver(mReceiver, intentFilter);


    }

    /** Defines callbacks for service binding, passed to bindService() */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to SignalRService, cast the IBinder and get the service instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();

            // SignalR call once the service connection is established
            mService.send1(new UserData(classId, toolId, userId));

            mBound = true;
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the flag makes the next onResume bind again; mService still holds its last
            // reference.
            mBound = false;
        }
    };

    @Override
    public void onDestroy() {
        // Unbinds whenever onResume requested a bind, whether or not it is still connected.
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }

        // Drops the static references to this instance's callbacks when the fragment is destroyed.
        showUserData =null;
        updatfrag = null;
        swotItemClick = null;
        BCGMatrixToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }
    private BCGMatrixToolsTabFragment.SendPojoData sendPojoData;
    /**
     * currentPage is the index of the page just shown.
     */
    public interface TabToFragment {
        void send3(int greatestViewedPageNo, int currentPage, boolean hasUserReviewed);
    }

    /**
     * Registered through tabToFragment() by each page; footer, Previous, Next and Review report
     * through it, and report nothing while no page has registered one.
     */
    static TabToFragment tabToFragment;

    public static void tabToFragment(TabToFragment tabToFragmentRef) {
        tabToFragment = tabToFragmentRef;
    }

    public interface ShowUserData {
        void showUserData(String userData);
    }

    /**
     * Created in onCreate and nulled in onDestroy; its method touches views and btns, so it must
     * only be called after onCreateView.
     */
    public static ShowUserData showUserData;
    public interface UpdateFrag {
        void updatefrag(Boolean homePage, Boolean isDravoNiaClicked, int btnCount, int viewedPageNo);
    }

    public interface SwotItemClick {
        void swotItemClick(int frgNo);
    }

    /**
     * Both static callbacks are reassigned in every onCreate, so they always point at the most
     * recently created tab.
     */
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;

    public static Object CustomTools;

    /**
     * One button per page, sized noOfBtns; Btnfooter replaces the whole array whenever the page
     * count changes.
     */
    private Button[] btns;
    LinearLayout ll;
    /**
     * Zero-based index of the page on screen; 0 is the home page, which hides the Previous/Next
     * bar.
     */
    int currentPage = 0;
    private Button mPrevious, mNext;
    /**
     * 8 in DravoNia mode and 7 otherwise, as chosen by showUserData or updatfrag.
     */
    private int noOfBtns = 8;
    /**
     * Index of the last highlighted button; CheckBtnBackGround repaints it as visited before
     * highlighting the new one.
     */
    private int prevPage = 0;
    /**
     * One-based count of pages that may be opened: footer button j responds only when j + 1 <=
     * this value. Starting at 1 on page 0, one Next makes currentPage 1 and this 2; another Next
     * makes them 2 and 3.
     */
    private int greatestViewedPageNo = 1;
    HorizontalScrollView horizontalScrollView;
    private Button btn_review;
    ScrollView svFrag;
    private int slideNo;
    private int slideNew;
    private boolean hasUserReviewedDravoNia;
    /**
     * The InfoNo (2 or 3) whose entry holds the saved slide progress for the active mode.
     */
    private int caseStudyType = 2;
    private RelativeLayout rlPrevNext;
    private Boolean mIsHomePage = true;
    /**
     * Picks between two modes: 8 pages with the dravonia counters and review flag, or 7 pages with
     * the company ones.
     */
    private Boolean mIsVMEduclicked = false;
    private POJOShowUserData userData;
    private String userDataJson;
    /**
     * Each list holds 10 strings; starList has an eleventh slot.
     */
    private ArrayList<String> starList;
    private ArrayList<String> questionMarkList;
    private ArrayList<String> cashCowList;
    private ArrayList<String> dogList;
    LinearLayout llPrevNextLayout;
    SharedPreferences mPref;
    private boolean hasUserReviewedCompany;
    /**
     * Per-mode unlock counters; each Next raises the active one, capped at 8 for DravoNia and 7
     * otherwise.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    private int userId;
    int toolId;
    private int classId;
    private BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    View layout_progressinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists are filled with empty strings so the later set(index, ...) calls have slots to
        // overwrite; set on an index past the size would throw IndexOutOfBoundsException.
        starList=new ArrayList<>();
        questionMarkList=new ArrayList<>();
        cashCowList=new ArrayList<>();
        dogList=new ArrayList<>();

        for(int i=0;i<10;i++){
            starList.add("");
            questionMarkList.add("");
            cashCowList.add("");
            dogList.add("");
        }
        // Eleventh slot, index 10, is written by InfoTypeID 5.
        starList.add("");

        // Entries are handled in list order, so the InfoNo 1 entry that sets the mode must come
        // before the progress entry for btns and caseStudyType to match when that entry is read.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String userData) {

                userDataJson = userData;
                // The raw string is also kept in userDataJson so every page Bundle can carry it.
                BCGMatrixToolsTab.this.userData = new Gson().fromJson(userDataJson, POJOShowUserData.class);

                if(BCGMatrixToolsTab.this.userData.getUserInfoLists() != null && (BCGMatrixToolsTab.this.userData.getUserInfoLists().size()) > 0  ) {
                    for (UserInfoList ui : (BCGMatrixToolsTab.this.userData.getUserInfoLists())) {
                        // Value 2 selects 8 pages and DravoNia mode; any other number selects 7
                        // pages. A non-numeric value makes Integer.valueOf throw
                        // NumberFormatException.
                        if (ui.getInfoTypeID() == 0 && ui.getInfoNo() == 1) {
                            if (ui.getToolInfoLists().size() > 0) {
                                int startPageType = Integer.valueOf(ui.getToolInfoLists().get(0).getInfoVal());

                                if (startPageType == 2) {
                                    caseStudyType = 2;
                                    noOfBtns = 8;
                                    mIsVMEduclicked = true;
                                } else {
                                    caseStudyType = 3;
                                    noOfBtns = 7;
                                    mIsVMEduclicked = false;
                                }
                                // Rebuilds the footer for the new count and resets prevPage to 0.
                                Btnfooter();

                            }
                        }

                        // The first value is the DravoNia unlock counter; any entry named "Review"
                        // with value "1" sets the review flag, which this code only ever sets to
                        // true.
                        if (ui.getInfoTypeID() == 0 && ui.getInfoNo() == 2 ) {
                            dravoniaGreatestViewedPageNo = Integer.valueOf(ui.getToolInfoLists().get(0).getInfoVal());

                            for (ToolInfoList toolInfoList : ui.getToolInfoLists()) {
                                if (toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")) {
                                    hasUserReviewedDravoNia = true;
                                }
                            }

                        }else if(ui.getInfoTypeID() == 0 && ui.getInfoNo() == 3 ){
                            // Same handling as InfoNo 2, but for the company counter and review
                            // flag.
                            companygreatestViewedPageNo =  Integer.valueOf(ui.getToolInfoLists().get(0).getInfoVal());

                            for (ToolInfoList toolInfoList : ui.getToolInfoLists()) {
                                if (toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals("1")) {
                                    hasUserReviewedCompany = true;
                                }
                            }

                        }
                        // Matches the active mode's entry, so in DravoNia mode the InfoNo 2 entry
                        // also feeds this block. The first value is taken as the count of visited
                        // slides and the second as the slide to reopen.
                        if (ui.getInfoTypeID() == 0 && ui.getInfoNo() == caseStudyType && ui.getToolInfoLists().size() > 1) {

                            slideNo = Integer.valueOf(ui.getToolInfoLists().get(0).getInfoVal());
                            slideNew = Integer.valueOf(ui.getToolInfoLists().get(1).getInfoVal());




                            // Mark the already visited pages
                            for (int a = 0; a < slideNo; a++) {
                                // Paints indices 0 to slideNo - 1, so slideNo must not exceed the
                                // length of btns.
                                btns[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                btns[a].setTextColor(getResources().getColor(android.R.color.black));
                            }

                            // slideNew 0 keeps the home page. For slideNew 4, prevPage becomes 2,
                            // so the final CheckBtnBackGround(4) repaints button 2 as visited; for
                            // slideNew 1, prevPage stays 0.
                            if (slideNew != 0)  {
                                mIsHomePage = false;
                                if ((slideNew != 1)) {
                                    prevPage = slideNew - 2;
                                }

                            }
                            currentPage = slideNew;

                            // When the reopened slide equals the visited count, one more page is
                            // unlocked: slideNo 3 and slideNew 3 give 4, while slideNo 5 and
                            // slideNew 2 give 5.
                            if (slideNew == slideNo) {
                                greatestViewedPageNo = slideNo + 1;
                            } else {
                                greatestViewedPageNo = slideNo;
                            }


                        }



                        // Types 1 to 4 fill slots 0 to 4 of the star, question mark, cash cow and
                        // dog lists, types 6 to 9 fill slots 5 to 9 of the same lists, and type 5
                        // fills starList index 10. Each case reads five values (one for type 5);
                        // type 0 and unknown types change no list.
                        switch (ui.getInfoTypeID()) {
                            case 1:
                                starList.set(0, ui.getToolInfoLists().get(0).getInfoVal());
                                starList.set(1, ui.getToolInfoLists().get(1).getInfoVal());
                                starList.set(2, ui.getToolInfoLists().get(2).getInfoVal());
                                starList.set(3, ui.getToolInfoLists().get(3).getInfoVal());
                                starList.set(4, ui.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 2:
                                questionMarkList.set(0, ui.getToolInfoLists().get(0).getInfoVal());
                                questionMarkList.set(1, ui.getToolInfoLists().get(1).getInfoVal());
                                questionMarkList.set(2, ui.getToolInfoLists().get(2).getInfoVal());
                                questionMarkList.set(3, ui.getToolInfoLists().get(3).getInfoVal());
                                questionMarkList.set(4, ui.getToolInfoLists().get(4).getInfoVal());

                                break;

                            case 3:
                                cashCowList.set(0, ui.getToolInfoLists().get(0).getInfoVal());
                                cashCowList.set(1, ui.getToolInfoLists().get(1).getInfoVal());
                                cashCowList.set(2, ui.getToolInfoLists().get(2).getInfoVal());
                                cashCowList.set(3, ui.getToolInfoLists().get(3).getInfoVal());
                                cashCowList.set(4, ui.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 4:
                                dogList.set(0, ui.getToolInfoLists().get(0).getInfoVal());
                                dogList.set(1, ui.getToolInfoLists().get(1).getInfoVal());
                                dogList.set(2, ui.getToolInfoLists().get(2).getInfoVal());
                                dogList.set(3, ui.getToolInfoLists().get(3).getInfoVal());
                                dogList.set(4, ui.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 5:// Extra Box Value
                                    starList.set(10, ui.getToolInfoLists().get(0).getInfoVal());

                                    break;


                            case 6:
                                    starList.set(5, ui.getToolInfoLists().get(0).getInfoVal());
                                    starList.set(6, ui.getToolInfoLists().get(1).getInfoVal());
                                    starList.set(7, ui.getToolInfoLists().get(2).getInfoVal());
                                    starList.set(8, ui.getToolInfoLists().get(3).getInfoVal());
                                    starList.set(9, ui.getToolInfoLists().get(4).getInfoVal());


                                break;

                            case 7:
                                  questionMarkList.set(5, ui.getToolInfoLists().get(0).getInfoVal());
                                  questionMarkList.set(6, ui.getToolInfoLists().get(1).getInfoVal());
                                  questionMarkList.set(7, ui.getToolInfoLists().get(2).getInfoVal());
                                  questionMarkList.set(8, ui.getToolInfoLists().get(3).getInfoVal());
                                  questionMarkList.set(9, ui.getToolInfoLists().get(4).getInfoVal());

                                break;

                            case 8:
                                cashCowList.set(5, ui.getToolInfoLists().get(0).getInfoVal());
                                cashCowList.set(6, ui.getToolInfoLists().get(1).getInfoVal());
                                cashCowList.set(7, ui.getToolInfoLists().get(2).getInfoVal());
                                cashCowList.set(8, ui.getToolInfoLists().get(3).getInfoVal());
                                cashCowList.set(9, ui.getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 9:
                                dogList.set(5, ui.getToolInfoLists().get(0).getInfoVal());
                                dogList.set(6, ui.getToolInfoLists().get(1).getInfoVal());
                                dogList.set(7, ui.getToolInfoLists().get(2).getInfoVal());
                                dogList.set(8, ui.getToolInfoLists().get(3).getInfoVal());
                                dogList.set(9, ui.getToolInfoLists().get(4).getInfoVal());

                                break;


                        }
                    }
                    // Runs only when entries arrived; it highlights and displays the restored
                    // page, and sets currentPage and prevPage to it.
                    CheckBtnBackGround(currentPage);
                }

                // The content is revealed and the progress view hidden even when the list was null
                // or empty.
                svFrag.setVisibility(View.VISIBLE);

                if(currentPage > 0){
                    rlPrevNext.setVisibility(View.VISIBLE);
                }

                layout_progressinfo.setVisibility(View.GONE);



            }
        };

        // Lets other code switch mode, page count and progress without a JSON payload.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int btnCount, int viewedPageNo) {

                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                noOfBtns = btnCount;

                // A value of 1 unlocks index 1 as well: 1 becomes 2, while 5 stays 5.
                if (viewedPageNo == 1) {
                    greatestViewedPageNo = viewedPageNo;
                    greatestViewedPageNo++;
                } else {
                    greatestViewedPageNo = viewedPageNo;
                }

                // The home page is shown on the existing footer, which is rebuilt first only when
                // its length differs from btnCount.
                if (mIsHomePage) {
                    if (btns.length != noOfBtns) {
                        Btnfooter();
                    }
                    DisplayFragment(0);
                } else {

                    // The footer is rebuilt for btnCount before any button is painted, since the
                    // old array may have a different length.
                    Btnfooter();
                    // The last page is not marked as visited when it has been reached
                    int iterationCount = viewedPageNo;
                    // For DravoNia with viewedPageNo 8, indices 0 to 6 are painted and index 7 is
                    // left for CheckBtnBackGround(7) to highlight. For viewedPageNo 5, indices 0
                    // to 4 are painted and index 4 is then highlighted over them.
                    if ((mIsVMEduclicked && viewedPageNo == 8) || (!mIsVMEduclicked && viewedPageNo == 7)) {
                        iterationCount = viewedPageNo - 1;
                    }

                    for (int a = 0; a < iterationCount; a++) {
                        btns[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[a].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // viewedPageNo 1 opens index 1; any other value opens index viewedPageNo - 1.
                    if (viewedPageNo == 1) {
                        CheckBtnBackGround(viewedPageNo);
                    } else {
                        CheckBtnBackGround(viewedPageNo - 1);
                    }

                }
            }
        };

        // Marks buttons from prevPage - 1 up to frgNo - 1 as visited, extends the unlock count,
        // and then shows frgNo.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int frgNo) {
                for (int a = Math.max(0, prevPage - 1); a < frgNo; a++) {

                    btns[a].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[a].setTextColor(getResources().getColor(android.R.color.black));
                }

                // Only ever raises the count: with frgNo 3 and a count of 2 it becomes 4; with a
                // count of 6 it stays 6.
                if (greatestViewedPageNo < (frgNo+1)) {
                    greatestViewedPageNo = frgNo+1;
                }

                // Copies the count into the active mode's field so the next page Bundle carries
                // it.
                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(frgNo);
            }
        };


    }

    /**
     * Lays out a 2-pixel divider before each 130x110-pixel button and one extra divider after the
     * last. LinearLayout.LayoutParams sizes are in pixels.
     */
    private void Btnfooter() {

        btns = new Button[noOfBtns];
        // Clears the old views so repeated calls from showUserData and updatfrag do not stack
        // rows.
        ll.removeAllViews();
        // Reset because the old index may not exist in the new array, for example 7 when only 7
        // buttons remain.
        prevPage = 0;
        for (int i = 0; i < noOfBtns; i++) {

            btns[i] = new Button(getActivity());
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            // Zero-pads labels to two digits: index 0 shows "01" and index 9 shows "10".
            if (i < 9) {
                btns[i].setText("0" + (i + 1));
            } else {
                btns[i].setText("" + (i + 1));
            }
            View view = new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.view_background));
            view.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, 110);

            ll.addView(view);
            ll.addView(btns[i], params);

            if (i == (noOfBtns - 1)) {
                View view2 = new View(getActivity());
                view2.setBackgroundColor(getResources().getColor(R.color.view_background));
                view2.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(view2);
            }

            // An effectively final copy of i that the click listener can capture.
            final int j = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only unlocked pages respond: with greatestViewedPageNo 3, indices 0 to 2
                    // react. send3 runs after CheckBtnBackGround, so currentPage is already j.
                    if (j+1 <= greatestViewedPageNo) {

                        CheckBtnBackGround(j);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                    }
                }
            });

        }
    }

    /**
     * fragNo and prevPage must both be valid indices into btns. The previous button is painted in
     * the visited style and the new one in the selected style.
     */
    private void CheckBtnBackGround(int fragNo) {

        // Focus is enabled only long enough for requestFocus, so the enclosing
        // HorizontalScrollView brings the button into view. It is disabled again afterwards so
        // later taps act as plain clicks rather than first taking focus.
        btns[fragNo].setFocusable(true);
        btns[fragNo].setFocusableInTouchMode(true);

        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));

        btns[fragNo].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[fragNo].setTextColor(getResources().getColor(android.R.color.black));

        btns[fragNo].requestFocus();

        // Both indices are updated before DisplayFragment. The next call repaints this button as
        // visited when it moves the selection.
        currentPage = fragNo;
        prevPage = fragNo;
        DisplayFragment(fragNo);
        btns[fragNo].setFocusable(false);
        btns[fragNo].setFocusableInTouchMode(false);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        svFrag.fullScroll(ScrollView.FOCUS_UP);

        // ToolID and ClassID are stored as strings; if either is missing, the "" default makes
        // Integer.valueOf throw NumberFormatException.
        mPref=getActivity().getSharedPreferences("Login",0);
        userId= mPref.getInt("UserId",0);
        toolId = Integer.valueOf(mPref.getString("ToolID","")) ;
        classId = Integer.valueOf(mPref.getString("ClassID",""));

        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("ServerResponse");

            }
        };
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                // When nothing has focus, a null token is passed instead of calling getWindowToken
                // on null.
                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                                getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Does nothing on the home page, index 0.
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
            public void onClick(View view) {


                    InputMethodManager inputManager = (InputMethodManager)
                            getActivity().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                                    getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                // Advances only when not on the last button. greatestViewedPageNo grows only when
                // the new page equals it, keeping it one step ahead.
                if (currentPage != (noOfBtns - 1) && currentPage<=greatestViewedPageNo) {
                    currentPage++;
                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;

                        // Reaching a new page also raises the active mode's counter by one until
                        // its cap.
                        if(mIsVMEduclicked && dravoniaGreatestViewedPageNo < 8)
                            dravoniaGreatestViewedPageNo++;
                        else if(!mIsVMEduclicked && companygreatestViewedPageNo < 7)
                            companygreatestViewedPageNo++;
                    }





                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                }
            }
        });

        // Registers a static callback on BCGMatrixToolsTabFragment so code holding send3PojoData
        // reaches this tab's callSend3.
        BCGMatrixToolsTabFragment.send3PojoData = new BCGMatrixToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData userData) {

                callSend3(userData);
            }
        };

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the review flag for the active mode, re-enables Next (DisplayFragment
                // disables it on frag5 until review), and reports the review through send3 with
                // true.
                if(mIsVMEduclicked){
                    hasUserReviewedDravoNia=true;
                }
                else{
                    hasUserReviewedCompany=true;
                }

                mNext.setClickable(true);
                mNext.setAlpha(1);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo,currentPage,true);
            }
        });

        // Btnfooter must run before CheckBtnBackGround(0) because the latter indexes btns; at this
        // point noOfBtns still has its default of 8.
        Btnfooter();
        CheckBtnBackGround(0);

        return view;
    }


    /**
     * Depends on mService having been set by onServiceConnected.
     */
    public void callSend3(POJOShowUserData userData) {
        mService.send3(userData);
    }

    /**
     * Index and tag match, except that in the 7-page mode index 6 maps to "frag7", so the last
     * page is "frag7" in both modes. DravoNia index 6 gives "frag6" and index 7 gives "frag7"; the
     * other mode's index 6 gives "frag7".
     */
    private void DisplayFragment(int fragNo) {
        String frgName = "";
        if (fragNo == 0) {
            rlPrevNext.setVisibility(View.GONE);
            frgName = "frag" + fragNo;
        } else {
            if (mIsVMEduclicked) {
                frgName = "frag" + fragNo;
            } else {
                if(fragNo==6){
                    frgName="frag"+7;
                }
                else {
                    frgName = "frag" + fragNo;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // Review is hidden on frag1, frag7 and DravoNia's frag6; the weight sum of 2 or 3 lets the
        // remaining buttons fill the row.
        if (frgName.equals("frag1") || (mIsVMEduclicked && frgName.equals("frag6")) || frgName.equals("frag7")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);

        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }

        // The final page turns Next into a disabled COMPLETED button. The home page disables
        // Previous instead.
        if (frgName.equals("frag7")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        } else {
            if (frgName.equals("frag0")) {
                mPrevious.setClickable(false);
                mPrevious.setAlpha(0.4f);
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
        }



        // On frag5, Next stays disabled until the active mode's review flag is set, either from
        // saved data or by the Review button.
        if(mIsVMEduclicked && frgName.equals("frag5") && !hasUserReviewedDravoNia) {
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }
        else if(!mIsVMEduclicked && frgName.equals("frag5") && !hasUserReviewedCompany){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }


        // A new instance replaces whatever is in frameTools each time, tagged with frgName.
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
        // and because commit only schedules the transaction, the arguments set below are in place
        // before it runs.
        FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment bcgMatrixFrag = new BCGMatrixToolsTabFragment();
            fm.beginTransaction().replace(R.id.frameTools, bcgMatrixFrag, frgName).commitAllowingStateLoss();

            // Every page receives the same full payload: the raw JSON, the mode flag, all four
            // lists and all three counters, regardless of which page it is.
            Bundle bundle = new Bundle();
            bundle.putString("FragmentName", frgName);
            bundle.putString("UserData", userDataJson);
            bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
            bundle.putStringArrayList("StarList", starList);
            bundle.putStringArrayList("QuestionMarkList", questionMarkList);
            bundle.putStringArrayList("CashCowList", cashCowList);
            bundle.putStringArrayList("DogList", dogList);
            bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
            bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
            bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);
            bcgMatrixFrag.setArguments(bundle);

    }

}
