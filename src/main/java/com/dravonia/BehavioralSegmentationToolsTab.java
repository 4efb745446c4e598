/*
 * Drives a paged walkthrough: a row of numbered footer buttons, Previous/Next/Review buttons, and
 * one BehavioralSegmentationToolsTabFragment child shown per page in frameTools. Other components
 * push data in through the static hooks showUserData, updatfrag and swotItemClick, and receive
 * navigation events through tabToFragment. Saved user JSON is parsed into five string lists and
 * several progress counters, and these travel to each child page in its arguments Bundle. A bound
 * SignalRService is sent a UserData request once connected, and child data is forwarded to it
 * through callSend3. The hooks paint and index btns, so they only work after onCreateView has
 * built the footer.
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

public class BehavioralSegmentationToolsTab extends Fragment {

    /**
     * Footer buttons rebuilt by Btnfooter with noOfBtns entries; array index i is page i, shown
     * with label i+1.
     */
    private Button[] btns;
    LinearLayout ll;
    private Button btn_review, mPrevious, mNext;
    LinearLayout llPrevNextLayout;
    private RelativeLayout rlPrevNext;

    /**
     * Zero-based index of the page on screen; every change goes through CheckBtnBackGround, which
     * also shows that page.
     */
    int currentPage = 0;
    /**
     * Page count of the active case study: 9 when mIsVMEduclicked is true, 8 otherwise; Btnfooter
     * must run after it changes so btns matches.
     */
    private int noOfBtns = 9;
    /**
     * Index of the button last highlighted; CheckBtnBackGround repaints it as visited before
     * highlighting the new one, and Btnfooter resets it to 0.
     */
    private int prevPage = 0;
    /**
     * One-based count of unlocked pages: button i accepts clicks only when i+1 <= this value, so a
     * value of 3 unlocks buttons 0 to 2.
     */
    private int greatestViewedPageNo = 1;
    /**
     * Per-case-study progress counters passed to each child page; Next raises the active one by
     * one, capped at 9 and 8.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;

    private int classId;
    int toolId;
    private int userId;
    /**
     * Set only to true, from saved data or the Review button; while false, Next stays disabled on
     * page frag6 of that case study.
     */
    private boolean hasUserReviewedDravoNia, hasUserReviewedCompany;

    /**
     * Set in onServiceConnected and null until then.
     */
    private SignalRService mService;
    private boolean mBound = false;
    private boolean mBindRequested = false;

    /**
     * Each list gets ten empty slots in onCreate and needsList one more, so the fixed-index writes
     * in showUserData stay within range.
     */
    private ArrayList<String> needsList;
    private ArrayList<String> consumptionList;
    private ArrayList<String> purchaseList;
    private ArrayList<String> communicationList;
    private ArrayList<String> consumerList;

    private String userDataJson;
    private int slideNo;
    private int slideNew;
    SharedPreferences mPref;
    /**
     * True until saved data shows a last-visited slide other than zero; updatefrag uses it to
     * choose between showing page 0 and restoring the footer.
     */
    private Boolean mIsHomePage=true;
    /**
     * Chooses the case study: true gives 9 pages and direct page-to-tag naming, false gives 8
     * pages with index 7 mapped to frag8.
     */
    private Boolean mIsVMEduclicked=false;

    IntentFilter intentFilter;
    /**
     * Registered in onResume and unregistered in onPause; it reads the "ServerResponse" extra
     * without using it.
     */
    private BroadcastReceiver mReceiver;
    View layout_progressinfo;

    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    ScrollView svFrag;
    HorizontalScrollView horizontalScrollView;


    private POJOShowUserData userData;
    /**
     * Static hooks assigned in onCreate, so each new instance replaces the previous one's; all
     * three are cleared in onDestroy.
     */
    public static ShowUserData showUserData;
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    static TabToFragment tabToFragment;
    private BehavioralSegmentationToolsTabFragment.SendPojoData sendPojoData;
    /**
     * infoNo of the progress item that holds the slide position; showUserData sets it to 2 or 3
     * together with noOfBtns.
     */
    private int caseStudyType=2;

    public static Object CustomTools;
    /**
     * Set by each page; footer, Previous, Next and Review clicks report through it, and report
     * nothing while no page has set one.
     */
    public static void tabToFragment(TabToFragment frag) {
        tabToFragment = frag;
    }

    public interface TabToFragment {
        /**
         * Receives the unlocked-page count, the current page index, and whether the call came from
         * the Review button.
         */
        public void send3(int greatestViewedPageNo, int currentPage, boolean reviewed);
    }

    public interface ShowUserData {
        public void showUserData(String userData);
    }

    public interface UpdateFrag {
        public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int btnsCount, int greatestViewedPageNo);
    }

    public interface SwotItemClick {
        public void swotItemClick(int position);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needsList = new ArrayList<>();
        consumptionList = new ArrayList<>();
        purchaseList = new ArrayList<>();
        communicationList = new ArrayList<>();
        consumerList = new ArrayList<>();

        // Slots 0 to 9 are filled by info types 1 to 5 and 7 to 11; the extra needsList slot 10 is
        // filled by info type 6.
        for (int i = 0; i < 10; i++) {
            needsList.add("");
            consumptionList.add("");
            purchaseList.add("");
            communicationList.add("");
            consumerList.add("");
        }
        needsList.add("");

        // Parses the JSON, restores case study, review flags, slide position and list contents,
        // then highlights the restored page. Items are handled in list order, so the infoNo 1 item
        // must come before the progress item for caseStudyType to be right when that item is read.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String userData) {
                userDataJson = userData;
                BehavioralSegmentationToolsTab.this.userData = new Gson().fromJson(userDataJson, POJOShowUserData.class);

                ArrayList<UserInfoList> userInfoLists = BehavioralSegmentationToolsTab.this.userData.getUserInfoLists();

                if (userInfoLists != null && BehavioralSegmentationToolsTab.this.userData.getUserInfoLists().size() > 0) {

                    for (UserInfoList item : BehavioralSegmentationToolsTab.this.userData.getUserInfoLists()) {

                        // The first value of the infoNo 1 item picks the case study: "2" gives
                        // caseStudyType 2 and 9 buttons, anything else numeric gives 3 and 8; a
                        // non-numeric value makes Integer.valueOf throw NumberFormatException.
                        if (item.getInfoTypeID() == 0 && item.getInfoNo() == 1  ) {

                            if(item.getToolInfoLists().size()>0)
                            {
                                int infoVal=Integer.valueOf(item.getToolInfoLists().get(0).getInfoVal());
                                if (infoVal==2)
                                {
                                    caseStudyType=2;
                                    noOfBtns = 9;
                                    mIsVMEduclicked=true;
                                }
                                else
                                {
                                    caseStudyType=3;
                                    noOfBtns = 8;
                                    mIsVMEduclicked=false;
                                }
                                // Rebuilding resets prevPage to 0 and drops any highlight, so the
                                // restored page is painted again after the loop.
                                Btnfooter();
                            }

                        }
                        // The first value is the saved progress for this case study; any entry
                        // named "Review" with value "1" marks it reviewed.
                        if (item.getInfoTypeID() == 0 && item.getInfoNo() == 2)
                        {
                            dravoniaGreatestViewedPageNo = Integer.valueOf(item.getToolInfoLists().get(0).getInfoVal());

                            for(ToolInfoList sitem : item.getToolInfoLists())
                            {
                                if(sitem.getInfoName().equals("Review")){
                                    if(sitem.getInfoVal().equals("1"))
                                    {
                                        hasUserReviewedDravoNia=true;
                                    }
                                }
                            }
                        }
                        else if (item.getInfoTypeID() == 0 && item.getInfoNo() == 3)
                        {
                            companygreatestViewedPageNo = Integer.valueOf(item.getToolInfoLists().get(0).getInfoVal());

                            for(ToolInfoList sitem : item.getToolInfoLists())
                            {
                                if(sitem.getInfoName().equals("Review")){
                                    if(sitem.getInfoVal().equals("1"))
                                    {
                                        hasUserReviewedCompany=true;
                                    }
                                }
                            }
                        }
                        // The first value slideNo counts pages seen and the second slideNew is the
                        // last page shown. Example: slideNo 4, slideNew 4 paints buttons 0 to 3,
                        // sets prevPage 2, currentPage 4 and greatestViewedPageNo 5; slideNo 4,
                        // slideNew 2 gives prevPage 0, currentPage 2 and greatestViewedPageNo 4.
                        if ((item.getInfoTypeID() == 0 && item.getInfoNo() == caseStudyType) && item.getToolInfoLists().size() > 1) {

                            slideNo = Integer.valueOf(item.getToolInfoLists().get(0).getInfoVal());
                            slideNew = Integer.valueOf(item.getToolInfoLists().get(1).getInfoVal());

                            //show green dash color for previous views
                            for (int i = 0; i < slideNo; i++) {
                                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                            }

                            //show green color for last view
                            if (slideNew != 0) {
                                mIsHomePage = false;
                                if(slideNew!=1)
                                {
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

                        // Info types 1 to 5 fill slots 0 to 4 of the five lists and types 7 to 11
                        // fill slots 5 to 9, each reading five values, so such items need at least
                        // five entries; type 6 needs one, and type 0 items pass through unchanged.
                        switch (item.getInfoTypeID()) {
                            case 1: {
                                needsList.set(0, item.getToolInfoLists().get(0).getInfoVal());
                                needsList.set(1, item.getToolInfoLists().get(1).getInfoVal());
                                needsList.set(2, item.getToolInfoLists().get(2).getInfoVal());
                                needsList.set(3, item.getToolInfoLists().get(3).getInfoVal());
                                needsList.set(4, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 2: {
                                consumptionList.set(0, item.getToolInfoLists().get(0).getInfoVal());
                                consumptionList.set(1, item.getToolInfoLists().get(1).getInfoVal());
                                consumptionList.set(2, item.getToolInfoLists().get(2).getInfoVal());
                                consumptionList.set(3, item.getToolInfoLists().get(3).getInfoVal());
                                consumptionList.set(4, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 3: {
                                purchaseList.set(0, item.getToolInfoLists().get(0).getInfoVal());
                                purchaseList.set(1, item.getToolInfoLists().get(1).getInfoVal());
                                purchaseList.set(2, item.getToolInfoLists().get(2).getInfoVal());
                                purchaseList.set(3, item.getToolInfoLists().get(3).getInfoVal());
                                purchaseList.set(4, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 4: {
                                communicationList.set(0, item.getToolInfoLists().get(0).getInfoVal());
                                communicationList.set(1, item.getToolInfoLists().get(1).getInfoVal());
                                communicationList.set(2, item.getToolInfoLists().get(2).getInfoVal());
                                communicationList.set(3, item.getToolInfoLists().get(3).getInfoVal());
                                communicationList.set(4, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 5: {
                                consumerList.set(0, item.getToolInfoLists().get(0).getInfoVal());
                                consumerList.set(1, item.getToolInfoLists().get(1).getInfoVal());
                                consumerList.set(2, item.getToolInfoLists().get(2).getInfoVal());
                                consumerList.set(3, item.getToolInfoLists().get(3).getInfoVal());
                                consumerList.set(4, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 6: {
                                needsList.set(10, item.getToolInfoLists().get(0).getInfoVal());
                                break;
                            }
                            case 7: {
                                needsList.set(5, item.getToolInfoLists().get(0).getInfoVal());
                                needsList.set(6, item.getToolInfoLists().get(1).getInfoVal());
                                needsList.set(7, item.getToolInfoLists().get(2).getInfoVal());
                                needsList.set(8, item.getToolInfoLists().get(3).getInfoVal());
                                needsList.set(9, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 8: {
                                consumptionList.set(5, item.getToolInfoLists().get(0).getInfoVal());
                                consumptionList.set(6, item.getToolInfoLists().get(1).getInfoVal());
                                consumptionList.set(7, item.getToolInfoLists().get(2).getInfoVal());
                                consumptionList.set(8, item.getToolInfoLists().get(3).getInfoVal());
                                consumptionList.set(9, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 9: {
                                purchaseList.set(5, item.getToolInfoLists().get(0).getInfoVal());
                                purchaseList.set(6, item.getToolInfoLists().get(1).getInfoVal());
                                purchaseList.set(7, item.getToolInfoLists().get(2).getInfoVal());
                                purchaseList.set(8, item.getToolInfoLists().get(3).getInfoVal());
                                purchaseList.set(9, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 10: {
                                communicationList.set(5, item.getToolInfoLists().get(0).getInfoVal());
                                communicationList.set(6, item.getToolInfoLists().get(1).getInfoVal());
                                communicationList.set(7, item.getToolInfoLists().get(2).getInfoVal());
                                communicationList.set(8, item.getToolInfoLists().get(3).getInfoVal());
                                communicationList.set(9, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                            case 11: {
                                consumerList.set(5, item.getToolInfoLists().get(0).getInfoVal());
                                consumerList.set(6, item.getToolInfoLists().get(1).getInfoVal());
                                consumerList.set(7, item.getToolInfoLists().get(2).getInfoVal());
                                consumerList.set(8, item.getToolInfoLists().get(3).getInfoVal());
                                consumerList.set(9, item.getToolInfoLists().get(4).getInfoVal());
                                break;
                            }
                        }


                    }

                    // Runs once after every item is read, so the highlight and the child page use
                    // the final currentPage; it is skipped when the list is empty.
                    CheckBtnBackGround(currentPage);

                }

                // The content is shown and the progress overlay hidden even when no items arrived.
                svFrag.setVisibility(View.VISIBLE);

                if (currentPage > 0)
                    rlPrevNext.setVisibility(View.VISIBLE);

                layout_progressinfo.setVisibility(View.GONE);

            }
        };


        // Applies mode and progress pushed from elsewhere. The parameter greatestViewedPageNo
        // shadows the field, so the code below uses the raw value passed in and not the bumped
        // field.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int btnsCount, int greatestViewedPageNo) {

                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                noOfBtns = btnsCount;

                // An incoming 1 is stored as 2, so the second page is unlocked straight away.
                if (greatestViewedPageNo == 1) {
                    BehavioralSegmentationToolsTab.this.greatestViewedPageNo = greatestViewedPageNo;
                    BehavioralSegmentationToolsTab.this.greatestViewedPageNo++;
                } else {
                    BehavioralSegmentationToolsTab.this.greatestViewedPageNo = greatestViewedPageNo;
                }

                // The home page shows page 0, rebuilding the footer only when its length differs
                // from btnsCount; otherwise the footer is rebuilt for btnsCount and progress is
                // repainted.
                if (mIsHomePage) {
                    if (btns.length != noOfBtns) {
                        Btnfooter();
                    }
                    DisplayFragment(0);
                } else {
                    Btnfooter();
                    // on the last page of either case study, the last button is not marked as viewed
                    int viewedCount = greatestViewedPageNo;
                    // Example: with DravoNia and 9 pages, buttons 0 to 7 are painted as visited and
                    // button 8 is then highlighted as current.
                    if ((isDravoNiaClicked && greatestViewedPageNo == 9) || (!isDravoNiaClicked && greatestViewedPageNo == 8)) {
                        viewedCount = greatestViewedPageNo - 1;
                    }

                    for (int i = 0; i < viewedCount; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }

                    // Highlights the last unlocked page, for example page 4 when 5 is passed; a
                    // value of 1 highlights page 1.
                    if (greatestViewedPageNo == 1) {
                        CheckBtnBackGround(greatestViewedPageNo);
                    } else {
                        CheckBtnBackGround(greatestViewedPageNo - 1);
                    }
                }

            }

        };

        // Paints the buttons from prevPage-1 (at least 0) up to position-1 as visited, raises the unlocked
        // count to position+1 when it is lower, copies it into the active case study's counter,
        // then moves to position. Example: prevPage 3 and position 5 paints buttons 2, 3 and 4 and
        // unlocks six pages.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int position) {

                for (int i = Math.max(prevPage - 1, 0); i < position; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }

                if(greatestViewedPageNo<position+1)
                {
                    greatestViewedPageNo=position+1;
                }

                if(mIsVMEduclicked)
                {
                    dravoniaGreatestViewedPageNo= greatestViewedPageNo;
                }
                else{
                    companygreatestViewedPageNo=greatestViewedPageNo;
                }

                CheckBtnBackGround(position);
            }
        };


    }

    /**
     * Recreates the footer: each 130x110 button is preceded by a 2-pixel divider, with one more
     * divider after the last button. Labels are zero-padded, "01" to "09", then "10" onward.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(getActivity());
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            // setBackgroundColor replaces the whitedash drawable just set, so new buttons start
            // transparent until a visited or current drawable is applied.
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            if (i < 9)
                btns[i].setText("0" + (i + 1));
            else
                btns[i].setText("" + (i + 1));
            View view = new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.view_background));
            view.setLayoutParams(new LinearLayout.LayoutParams(2, 110));

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(130, 110);

            ll.addView(view);
            ll.addView(btns[i], linearLayoutParams);
            if (i == noOfBtns - 1) {
                View view1 = new View(getActivity());
                view1.setBackgroundColor(getResources().getColor(R.color.view_background));
                view1.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(view1);
            }


            // Clicks on locked pages do nothing; with greatestViewedPageNo 3, only buttons 0, 1
            // and 2 respond.
            final int finalI = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalI + 1 <= greatestViewedPageNo) {
                        CheckBtnBackGround(finalI);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                    }

                }
            });
        }
    }

    /**
     * Moves the highlight to page i and shows its child. The previous button is painted first, so
     * when i equals prevPage the current style wins.
     */
    private void CheckBtnBackGround(int i) {
        // requestFocus needs a focusable view, so focusability is on only around that call and
        // switched off again, so the next tap acts as a click and not a focus change.
        btns[i].setFocusable(true);
        btns[i].setFocusableInTouchMode(true);

        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));

        //set the current btn
        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[i].setTextColor(getResources().getColor(android.R.color.black));

        btns[i].requestFocus();

        // currentPage and prevPage must change before DisplayFragment, which reads the new state
        // for button visibility.
        currentPage = i;
        prevPage = i;
        DisplayFragment(i);
        btns[i].setFocusable(false);
        btns[i].setFocusableInTouchMode(false);

    }

    /**
     * Binds the views, reads the login IDs, wires Previous, Next and Review, installs the
     * child-data hook, then builds the footer and shows page 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toolstab, container, false);
        ll = (LinearLayout) view.findViewById(R.id.btnLay);
        mPrevious = (Button) view.findViewById(R.id.btn_previous);
        mNext = (Button) view.findViewById(R.id.btn_next);
        btn_review=(Button) view.findViewById(R.id.btn_review);
        svFrag=(ScrollView) view.findViewById(R.id.svFrag);
        horizontalScrollView=(HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout=(LinearLayout) view.findViewById(R.id.llPrevNextLayout);
        rlPrevNext=(RelativeLayout) view.findViewById(R.id.rlPrevNext);
        layout_progressinfo=(View)view.findViewById(R.id.layout_progressinfo);



        svFrag.fullScroll(ScrollView.FOCUS_UP);

        // ToolID and ClassID are stored as strings and parsed here; a non-numeric value throws
        // NumberFormatException. The IDs are used later in onServiceConnected.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));


        // The filter is registered in onResume; the receiver takes the extra but keeps nothing
        // from it.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("ServerResponse");
            }
        };

        // Hides the soft keyboard, then steps back one page unless already on page 0, and reports
        // the move with reviewed false.
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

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
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                // Advances only when not on the last button. Moving onto the frontier extends it:
                // greatestViewedPageNo 3 and currentPage 2 gives currentPage 3, and the unlocked
                // count becomes 4.
                if (currentPage != noOfBtns - 1 && currentPage <= greatestViewedPageNo) {
                    currentPage++;
                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;

                        // The per-case-study counter rises on reaching a new page, until it
                        // reaches its cap.
                        if(mIsVMEduclicked) {
                            if(dravoniaGreatestViewedPageNo<9)
                            dravoniaGreatestViewedPageNo++;
                        }
                        else{
                            if(companygreatestViewedPageNo<8)
                            companygreatestViewedPageNo++;
                        }
                    }

                    CheckBtnBackGround(currentPage);

                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);

                }

            }
        });

        // Marks the active case study reviewed, re-enables the Next button that DisplayFragment
        // disables on frag6, and reports with reviewed true.
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mIsVMEduclicked)
                {
                    hasUserReviewedDravoNia=true;
                }
                else{
                    hasUserReviewedCompany=true;
                }

                mNext.setClickable(true);
                mNext.setAlpha(1);

                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo, currentPage, true);
            }
        });

        // Lets the child page hand data to this tab, which forwards it to the bound service.
        BehavioralSegmentationToolsTabFragment.send3PojoData= new BehavioralSegmentationToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData userData) {
                callSend3(userData);
            }
        };


        // Builds the footer with the current noOfBtns, 9 unless changed; showUserData rebuilds it
        // later if saved data selects the other case study.
        Btnfooter();
        CheckBtnBackGround(0);

        return view;
    }

    /**
     * Must only run after onServiceConnected has set mService.
     */
    public void callSend3(POJOShowUserData userData)
    {
        mService.send3(userData);
    }

    /**
     * Maps page index i to tag "frag"+i, except that index 7 maps to frag8 when mIsVMEduclicked is
     * false, so both case studies end on frag8. It then sets button states and replaces the child
     * page.
     */
    private void DisplayFragment(int i) {
        String fragmentName;
        if (i == 0) {
            rlPrevNext.setVisibility(View.GONE);
            fragmentName = "frag" + i;
        } else {
            if(mIsVMEduclicked==true) {
                fragmentName = "frag" + i;
            }
            else{
                if(i==7)
                fragmentName = "frag8";
                else
                    fragmentName = "frag" + i;

            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

       // Review is hidden on frag1, on DravoNia's frag7 and on frag8; the weight sum drops from 3 to
       // 2 so the remaining buttons fill the row.
       if(fragmentName.equals("frag1") || (mIsVMEduclicked==true && fragmentName.equals("frag7")) || fragmentName.equals("frag8")){
           btn_review.setVisibility(View.GONE);
           llPrevNextLayout.setWeightSum(2);
       }
       else {
           btn_review.setVisibility(View.VISIBLE);
           llPrevNextLayout.setWeightSum(3);

       }

        // A disabled button keeps alpha 0.4 and is not clickable; frag8 turns Next into a disabled
        // COMPLETED, and frag0 disables Previous.
        if(fragmentName.equals("frag8"))
        {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        }
        else if(fragmentName.equals("frag0"))
        {
            mPrevious.setClickable(false);
            mPrevious.setAlpha(0.4f);
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1);
        }
        else{
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        }

       // On frag6, Next stays disabled until the active case study is reviewed; this runs after
       // the general state above so it overrides it.
       if((mIsVMEduclicked==true && fragmentName.equals("frag6")) && hasUserReviewedDravoNia==false)
        {
            mNext.setClickable(false);
            mNext.setAlpha(.4f);
        }
        else if((mIsVMEduclicked==false && fragmentName.equals("frag6")) && hasUserReviewedCompany==false)
        {
            mNext.setClickable(false);
            mNext.setAlpha(.4f);
        }


        // A new child replaces the old one on every page change. commitAllowingStateLoss only
        // schedules the transaction and does not throw after state is saved, so the arguments set
        // below are in place before the child is created.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragObj = new BehavioralSegmentationToolsTabFragment();
        fragmentManager.beginTransaction().replace(R.id.frameTools, fragObj, fragmentName).commitAllowingStateLoss();

        // The child gets all five lists, the raw JSON and all three progress counters as they
        // stand now.
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", fragmentName);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked",mIsVMEduclicked);
        bundle.putStringArrayList("NeedsList", needsList);
        bundle.putStringArrayList("ConsumptionList", consumptionList);
        bundle.putStringArrayList("PurchaseList", purchaseList);
        bundle.putStringArrayList("CommunicationList", communicationList);
        bundle.putStringArrayList("ConsumerList", consumerList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);
        fragObj.setArguments(bundle);

    }

    /**
     * Pairs with the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Binds to SignalRService when not yet bound and registers the receiver on every resume,
     * balanced by onPause.
     */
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

    /**
     * Unbinds whenever a bind was requested, and clears the static hooks so they no longer refer to
     * this instance.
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
        BehavioralSegmentationToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    /**
     * On connect, takes the service from its LocalBinder and sends the class, tool and user IDs
     * read in onCreateView; a disconnect only clears mBound.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            mService.send1(new UserData(classId, toolId, userId));
            mBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    };


}
