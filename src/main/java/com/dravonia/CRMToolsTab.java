/*
 * Drives a paged case-study screen made of a footer row of numbered page buttons, Previous, Next
 * and Review buttons, and a content frame. Each time a button is highlighted, the content frame
 * gets a new CRMToolsTabFragment with a tagged page. Saved progress arrives as JSON through the
 * static showUserData hook. That hook picks the nine-page or eight-page study, restores visited
 * pages and fills five string lists that are handed to every page. CheckBtnBackGround highlights a
 * button, records it as both current and previous page, and shows its page. Other classes reach
 * this fragment through static hooks set in onCreate and cleared in onDestroy, and page data goes
 * to a bound SignalRService.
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

import java.util.ArrayList;

public class CRMToolsTab extends Fragment {
    /**
     * Zero-based index of the highlighted footer button; index 0 is the study's home page, frag0.
     */
    int currentPage = 0;
    /**
     * noOfBtns is 9 for the study flagged by mIsVMEduclicked and 8 otherwise. prevPage is the
     * index highlighted last; it is repainted as visited on the next move and reset to 0 whenever
     * the buttons are rebuilt. greatestViewedPageNo is one-based, and button j answers taps only
     * while j + 1 <= greatestViewedPageNo, so the starting value 1 unlocks button 0 alone.
     */
    private int  noOfBtns = 9,prevPage = 0,greatestViewedPageNo = 1;
    /**
     * Set once the connection hands over the service; while false, onResume asks for a bind again.
     */
    private boolean mBound = false;
    /**
     * Records that bindService was called, so onDestroy unbinds even when the connection was never
     * reported.
     */
    private boolean mBindRequested = false;
    private SignalRService mService;
    private int userId, classId;
    int toolId;
    private Button btn_review;
    /**
     * Slot lists passed to every page. onCreate sizes each to 10 empty strings, and reachList to
     * 11, so the saved-data switch can set slots by index.
     */
    private ArrayList<String> reachList,frequencyList,productOutletList,socialMediaCoverageList,mediaCoverageList;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private POJOShowUserData userData;
    private String userDataJson;
    private int slideNo;
    private int slideNew;
    private Button[] btns;
    private Button mPrevious,mNext;
    LinearLayout ll;
    ScrollView svFrag;
    HorizontalScrollView horizontalScrollView;
    private RelativeLayout rlPrevNext;
    LinearLayout llPrevNextLayout;
    View layout_progressinfo;
    private BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    SharedPreferences mPref;
    /**
     * mIsVMEduclicked selects the study: true means the nine-page study read from the
     * caseStudyType 2 entry, false the eight-page one read from entry 3.
     */
    private Boolean mIsHomePage = true,mIsVMEduclicked = false;
    private boolean hasUserReviewedDravoNia,hasUserReviewedCompany;
    /**
     * caseStudyType is the infoNo of the saved entry that holds slide progress for the chosen
     * study. The two per-study counters keep each study's furthest page apart, and the Next
     * handler caps them at 9 and 8.
     */
    private int caseStudyType = 2, dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    private CRMToolsTabFragment.SendPojoData sendPojoData;
    /**
     * These static hooks hold one instance at a time: a newer instance's onCreate overwrites them,
     * and any instance's onDestroy sets them to null.
     */
    public static ShowUserData showUserData;
    static TabToFragment tabToFragment;
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    public static Object CustomTools;

    /* Sends the user data to the service once bound */
    private final ServiceConnection mConnection = new ServiceConnection() {
        // The binder is the service's LocalBinder, which returns the service object directly.
        // send1 passes the class, tool and user ids that onCreateView read, and the lifecycle puts
        // onCreateView before the bind in onResume.
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) iBinder;
            mService = binder.getService();
            mService.send1(new UserData(classId, toolId, userId));
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing mBound makes the next onResume request a bind again.
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }
    };


    /**
     * Callback that receives saved progress as a JSON string; the instance built in onCreate
     * parses it and restores the footer and the slot lists.
     */
    public interface ShowUserData{
        public void showUserData(String userData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reachList = new ArrayList<>();
        frequencyList = new ArrayList<>();
        productOutletList = new ArrayList<>();
        socialMediaCoverageList = new ArrayList<>();
        mediaCoverageList = new ArrayList<>();
        // The Login preferences are read in onCreateView for the user, tool and class ids.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // ArrayList.set needs the index to exist already. Info types 1 to 5 fill slots 0 to 4 and
        // types 7 to 11 fill slots 5 to 9.
        for (int i = 0; i < 10; i++) {
            reachList.add("");
            frequencyList.add("");
            productOutletList.add("");
            socialMediaCoverageList.add("");
            mediaCoverageList.add("");
        }
        // The eleventh reach slot, index 10, is written only by info type 6.
        reachList.add("");
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String json) {
                // The raw JSON is kept so DisplayFragment can pass it to each page.
                userDataJson = json;
                Gson gson = new Gson();
                // If Gson returns null for a null or empty string, the getUserInfoLists call below
                // throws NullPointerException.
                userData = gson.fromJson(userDataJson, POJOShowUserData.class);

                if(userData.getUserInfoLists() != null && userData.getUserInfoLists().size() > 0) {
                    for (int k = 0; k < userData.getUserInfoLists().size(); k++) {
                        // Entry type 0, number 1 picks the study: value 2 selects the nine-page
                        // study, anything else the eight-page one, and then the footer is rebuilt.
                        // Btnfooter replaces the buttons and resets prevPage, so this entry must
                        // come before the progress entry in the list, or the painting restored
                        // from progress is lost. A non-numeric value throws NumberFormatException.
                        if (userData.getUserInfoLists().get(k).getInfoTypeID() == 0 && userData.getUserInfoLists().get(k).getInfoNo() == 1) {
                            if (userData.getUserInfoLists().get(k).getToolInfoLists().size() > 0) {
                                String inforVal = userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal();
                                if (Integer.valueOf(inforVal) == 2) {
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
                        }
                        // To Show View User History
                        if (userData.getUserInfoLists().get(k).getInfoTypeID() == 0 && userData.getUserInfoLists().get(k).getInfoNo() == 2) {
                            // Entries 2 and 3 hold each study's furthest page in their first
                            // value, plus a Review flag that is set when a tool info named Review
                            // has value 1. The entry whose number equals caseStudyType also
                            // matches the block below, so the same first value also serves as
                            // slideNo.
                            dravoniaGreatestViewedPageNo = Integer.valueOf(userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                            for (ToolInfoList infoList : userData.getUserInfoLists().get(k).getToolInfoLists()) {
                                if (infoList.getInfoName().equals("Review")) {
                                    if (infoList.getInfoVal().equals("1")) {
                                        hasUserReviewedDravoNia = true;
                                    }
                                }
                            }
                        } else if (userData.getUserInfoLists().get(k).getInfoTypeID() == 0 && userData.getUserInfoLists().get(k).getInfoNo() == 3) {
                            companygreatestViewedPageNo = Integer.valueOf(userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                            for (ToolInfoList infoList : userData.getUserInfoLists().get(k).getToolInfoLists()) {
                                if (infoList.getInfoName().equals("Review")) {
                                    if (infoList.getInfoVal().equals("1")) {
                                        hasUserReviewedCompany = true;
                                    }
                                }
                            }
                        }
                        // Restores position from the chosen study's entry, which needs at least
                        // two values: the first slideNo buttons are painted as visited and
                        // slideNew becomes the current page. For example, slideNo 4 and slideNew 4
                        // paint buttons 0 to 3 and set currentPage 4, prevPage 2 and
                        // greatestViewedPageNo 5, so buttons 01 to 05 accept taps.
                        if (userData.getUserInfoLists().get(k).getInfoTypeID() == 0 && userData.getUserInfoLists().get(k).getInfoNo() == caseStudyType) {
                            if (userData.getUserInfoLists().get(k).getToolInfoLists().size() > 1) {
                                slideNo = Integer.valueOf(userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                slideNew = Integer.valueOf(userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                for(int i=0;i<slideNo;i++){
                                    btns[i].setBackgroundDrawable(getResources().getDrawable(
                                            R.drawable.gradient_bg_greendashlight));
                                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                                }
                                // slideNew 0 keeps the home page. For slideNew 1, prevPage keeps
                                // the 0 that Btnfooter set.
                                if(slideNew != 0) {
                                    mIsHomePage=false;
                                    if (slideNew != 1) {
                                        prevPage = slideNew - 2;
                                    }
                                }
                                currentPage = slideNew;
                                // If the saved page is the furthest one, the page after it is
                                // unlocked too; otherwise the first slideNo buttons stay the
                                // unlocked range.
                                if(slideNew == slideNo) {
                                    greatestViewedPageNo = slideNo + 1;
                                } else {
                                    greatestViewedPageNo = slideNo;
                                }
                            }

                        }
                        // Info types 1 to 11 copy values into the slot lists by fixed position.
                        // Types 1 to 5 and 7 to 11 each read five tool infos and type 6 reads one,
                        // so a shorter list throws IndexOutOfBoundsException. Type 0 and any type
                        // above 11 change no list.
                        switch (userData.getUserInfoLists().get(k).getInfoTypeID()) {
                            case 1:
                                reachList.set(0, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                reachList.set(1, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                reachList.set(2, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                reachList.set(3, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                reachList.set(4, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 2:
                                frequencyList.set(0, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                frequencyList.set(1, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                frequencyList.set(2, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                frequencyList.set(3, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                frequencyList.set(4, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 3:
                                productOutletList.set(0, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                productOutletList.set(1, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                productOutletList.set(2, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                productOutletList.set(3, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                productOutletList.set(4, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 4:
                                socialMediaCoverageList.set(0, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                socialMediaCoverageList.set(1, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                socialMediaCoverageList.set(2, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                socialMediaCoverageList.set(3, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                socialMediaCoverageList.set(4, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 5:
                                mediaCoverageList.set(0, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                mediaCoverageList.set(1, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                mediaCoverageList.set(2, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                mediaCoverageList.set(3, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                mediaCoverageList.set(4, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 6:
                                reachList.set(10, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                break;

                            case 7:
                                reachList.set(5, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                reachList.set(6, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                reachList.set(7, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                reachList.set(8, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                reachList.set(9, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 8:
                                frequencyList.set(5, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                frequencyList.set(6, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                frequencyList.set(7, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                frequencyList.set(8, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                frequencyList.set(9, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 9:
                                productOutletList.set(5, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                productOutletList.set(6, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                productOutletList.set(7, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                productOutletList.set(8, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                productOutletList.set(9, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());

                                break;

                            case 10:
                                socialMediaCoverageList.set(5, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                socialMediaCoverageList.set(6, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                socialMediaCoverageList.set(7, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                socialMediaCoverageList.set(8, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                socialMediaCoverageList.set(9, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;

                            case 11:
                                mediaCoverageList.set(5, userData.getUserInfoLists().get(k).getToolInfoLists().get(0).getInfoVal());
                                mediaCoverageList.set(6, userData.getUserInfoLists().get(k).getToolInfoLists().get(1).getInfoVal());
                                mediaCoverageList.set(7, userData.getUserInfoLists().get(k).getToolInfoLists().get(2).getInfoVal());
                                mediaCoverageList.set(8, userData.getUserInfoLists().get(k).getToolInfoLists().get(3).getInfoVal());
                                mediaCoverageList.set(9, userData.getUserInfoLists().get(k).getToolInfoLists().get(4).getInfoVal());
                                break;
                        }
                    }
                    // Highlights the restored page, which also shows its fragment with the lists
                    // just filled; this happens only when the JSON held at least one entry.
                    CheckBtnBackGround(currentPage);
                }

                svFrag.setVisibility(View.VISIBLE);

                // The Previous/Next row is forced visible only when a page past home is current.
                if(currentPage > 0) {
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }
        };
        // Lets another component switch study and page: btn becomes the button count and
        // pagenumber the one-based furthest page, with 1 raised to 2 so the first page after home
        // is unlocked. On the home page only frag0 is shown, and the footer is not rebuilt.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean dravonia, int btn, int pagenumber) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = dravonia;
                noOfBtns =  btn;
                if(pagenumber == 1){
                    greatestViewedPageNo = pagenumber;
                    greatestViewedPageNo = greatestViewedPageNo + 1 ;
                }else{
                    greatestViewedPageNo = pagenumber;
                }
                if(mIsHomePage){
                    DisplayFragment(0);
                }else{
                    Btnfooter();
                    int visitedCount = pagenumber;
                    // On the last page of a study (9 for DravoNia, 8 otherwise), one fewer button is
                    // painted as visited, so the last button is left for CheckBtnBackGround to
                    // mark as current. For example, DravoNia page 9 paints buttons 0 to 7 and
                    // highlights button 8.
                    if((dravonia && pagenumber == 9) || (!dravonia && pagenumber == 8)){
                        visitedCount = pagenumber - 1;
                    }
                    for(int i=0 ; i< visitedCount;i++){
                            btns[i].setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.gradient_bg_greendashlight));
                            btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                   // pagenumber is one-based, so page n highlights button n - 1, except page 1,
                   // which highlights button 1. For example, pagenumber 5 paints buttons 0 to 4
                   // and highlights button 4, while pagenumber 1 paints button 0 and highlights
                   // button 1.
                   if(pagenumber == 1){
                        CheckBtnBackGround(pagenumber);
                    }else{
                        CheckBtnBackGround(pagenumber-1);
                    }

                }
            }
        };
        // Jumps to a zero-based position. It paints buttons from one before prevPage up to
        // position - 1, raises the furthest page to position + 1 and copies it into the current
        // study's counter. For example, prevPage 3 and position 5 paint buttons 2 to 4, lift
        // greatestViewedPageNo to at least 6 and highlight button 5. position must be below
        // noOfBtns.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int position) {
                for(int i = Math.max(prevPage - 1, 0) ; i < position; i++){
                    btns[i].setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if(greatestViewedPageNo < position + 1){
                    greatestViewedPageNo = position + 1;
                }

                /* store the greatest pageno visited individually */
                if(mIsVMEduclicked){
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                }else{
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(position);

            }
        };
    }

    /**
     * Stores the listener that is told about page moves and reviews. It stays null until set, and
     * every send3 call in this class checks for null first.
     */
    public static void tabToFragment(TabToFragment tabToFragment2) {
        tabToFragment = tabToFragment2;
    }

    /**
     * Rebuilds the footer from noOfBtns, with every button unvisited. Labels have two digits, 01
     * to 09 and then 10 upward. A divider comes before each button and one more after the last. It
     * must run before CheckBtnBackGround or any painting, since those index into btns.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        // The old prevPage could point past a shorter new array, for example index 8 when
        // rebuilding with 8 buttons.
        prevPage = 0;
        for (int i = 0; i < noOfBtns; i++) {

                btns[i] = new Button(getActivity());
                btns[i].setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.gradient_bg_whitedash));
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextSize(10);
                if (i < 9) {
                    btns[i].setText("0" + (i + 1));
                } else {
                    btns[i].setText("" + (i + 1));
                }

                View border = new View(getActivity());
                border.setBackgroundColor(getResources().getColor(R.color.view_background));
                // These sizes are raw pixels: 2 by 110 dividers and 130 by 110 buttons.
                border.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                LinearLayout.LayoutParams trparams = new LinearLayout.LayoutParams(130, 110);

                ll.addView(border);
                ll.addView(btns[i], trparams);
                if (i == noOfBtns - 1) {
                    View border2 = new View(getActivity());
                    border2.setBackgroundColor(getResources().getColor(R.color.view_background));
                    border2.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                    ll.addView(border2);

                }

            final int j = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Taps past the furthest unlocked page are ignored. After CheckBtnBackGround,
                    // currentPage equals j, so the listener receives the tapped index.
                    if ((j + 1) <= greatestViewedPageNo) {
                        CheckBtnBackGround(j);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo,currentPage,false);

                    }

                }
            });
        }
    }

    /**
     * pageNo and prevPage must both be valid indexes into btns. The previous button is repainted
     * as visited before the new one gets the current style, so when the two are equal the current
     * style wins.
     */
    private void CheckBtnBackGround(int pageNo) {

        // The button is focusable only around requestFocus, so it can take focus, which a
        // scrolling parent uses to bring a child into view. Left focusable in touch mode, its next
        // tap would only take focus and not click.
        btns[pageNo].setFocusable(true);
        btns[pageNo].setFocusableInTouchMode(true);

        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[pageNo].setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gradient_bg_greendash));
        btns[pageNo].setTextColor(getResources().getColor(android.R.color.black));
        btns[pageNo].requestFocus();
        currentPage = pageNo;
        // Setting prevPage here is what makes the next call repaint this button as visited.
        prevPage = currentPage;

        DisplayFragment(pageNo);

        btns[pageNo].setFocusable(false);
        btns[pageNo].setFocusableInTouchMode(false);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        // Starts the page content scrolled to the top.
        svFrag.fullScroll(View.FOCUS_UP);

        // ToolID and ClassID are stored as strings and must parse as integers; a missing key
        // yields an empty string, which Integer.valueOf rejects with NumberFormatException.
        userId = mPref.getInt("UserId", 0);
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

                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                View currentChildFocus = getActivity().getCurrentFocus();

                // The soft keyboard is hidden before the page changes; a null token is passed when
                // nothing has focus.
                inputManager.hideSoftInputFromWindow(
                        (currentChildFocus == null) ? null :
                                getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Page 0 has no previous page, so the press does nothing there.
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

                View currentChildFocus = getActivity().getCurrentFocus();

                inputManager.hideSoftInputFromWindow(
                        (currentChildFocus == null) ? null :
                                getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Stops at the last button and moves only while the current page is within the
                // unlocked range. Reaching the furthest page unlocks one more: from page 0 with
                // greatestViewedPageNo 1, Next moves to page 1 and raises it to 2.
                if (currentPage != noOfBtns - 1 && currentPage <= greatestViewedPageNo ) {
                    currentPage++;

                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;

                        /* store the greatest pageno visited individually */
                        if(mIsVMEduclicked && dravoniaGreatestViewedPageNo < 9){
                            dravoniaGreatestViewedPageNo ++;
                        }else if(!mIsVMEduclicked && companygreatestViewedPageNo < 8){
                            companygreatestViewedPageNo ++;
                        }
                    }

                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                }
            }
        });
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the current study reviewed lifts the frag6 block in DisplayFragment for
                // later visits. Next is re-enabled at once, and the listener gets reviewed set to
                // true.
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

         /* Forward user data from child fragments to the service. */
         CRMToolsTabFragment.send3PojoData = (new CRMToolsTabFragment.SendPojoData() {
             @Override
             public void send3Data(POJOShowUserData userData) {
                 callSend3(userData);
             }
         });
        // The footer is built with the current noOfBtns, 9 unless set earlier, and page 0 is shown
        // until saved data arrives through showUserData.
        Btnfooter();
        CheckBtnBackGround(0);
        return view;
    }

    /**
     * Needs the service connection to have completed, since mService stays null until
     * onServiceConnected runs.
     */
    public void callSend3(POJOShowUserData userData) {
        mService.send3(userData);
    }

    /**
     * Maps a button index to a page tag, sets the Previous, Next and Review buttons for that page,
     * and puts a new CRMToolsTabFragment in the content frame with the tag, the JSON and the slot
     * lists. Both studies share tags: the eight-page study never produces frag7 and uses frag8 for
     * its last button, index 7.
     */
    private void DisplayFragment(int pageNo) {
        String fragmentName = null ;

        if(pageNo ==  0){
            fragmentName = "frag" + pageNo;
            rlPrevNext.setVisibility(View.GONE);
        }else{
            if(mIsVMEduclicked){
                fragmentName = "frag" + pageNo;
            }else{
                if(pageNo == 7){
                    fragmentName = "frag" + 8;
                }else{
                    fragmentName = "frag" + pageNo;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);

        }


        // Review is hidden on frag1, on frag7 of the nine-page study and on the final page of
        // either study, and the row's weight sum follows whether Review is shown.
        if(fragmentName.equals("frag1") || (mIsVMEduclicked && fragmentName.equals("frag7")) || fragmentName.equals("frag8")){
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        }else{
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }

        // frag8 is the last page of either study, so Next turns into a disabled COMPLETED label;
        // frag0 disables Previous instead.
        if(fragmentName.equals("frag8")){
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

        // In either study, Next stays disabled on frag6 until Review is pressed.
        if(mIsVMEduclicked && fragmentName.equals("frag6") && !hasUserReviewedDravoNia){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }
        else if(!mIsVMEduclicked && fragmentName.equals("frag6") && !hasUserReviewedCompany){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }




            // commitAllowingStateLoss lets the page switch go through even after the activity has
            // saved its state, though a later restore of that state won't include the switch.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment frag = new CRMToolsTabFragment();
            fm.beginTransaction().replace(R.id.frameTools, frag, fragmentName).commitAllowingStateLoss();
            // The lists and counters are passed as they stand now, so a page shows the slot values
            // loaded before it was displayed.
            Bundle args = new Bundle();
            args.putString("FragmentName", fragmentName);
            args.putString("UserData", userDataJson);
            args.putBoolean("DravoNiaClicked",mIsVMEduclicked);
            args.putStringArrayList("ReachList",reachList);
            args.putStringArrayList("FrequencyList",frequencyList);
            args.putStringArrayList("ProductOutletList",productOutletList);
            args.putStringArrayList("SocialMediaCoverageList", socialMediaCoverageList);
            args.putStringArrayList("MediaCoverageList",mediaCoverageList);
            args.putInt("GreatestViewedPageNo",greatestViewedPageNo);
            args.putInt("DravoNiaGreatestViewedPageNo",dravoniaGreatestViewedPageNo);
            args.putInt("CompanyGreatestViewedPageNo",companygreatestViewedPageNo);
            frag.setArguments(args);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
         /* Bind to the SignalR service */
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

        // Unbinds only when a bind was requested, since unbindService on a connection that was
        // never bound throws IllegalArgumentException.
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        // Clearing the static hooks stops callers from reaching a destroyed fragment.
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        CRMToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    /**
     * Implemented in onCreate: vmeduclicked picks the study, btns the footer size and
     * greatestPageNo the one-based page to open.
     */
    public interface UpdateFrag {
        void updatefrag(Boolean isHomePage,Boolean vmeduclicked,int btns,int greatestPageNo);
    }
    /**
     * Told of each page move with the furthest unlocked page, the current zero-based page, and
     * whether the call came from Review.
     */
    public interface TabToFragment{
        void send3(int greatestviewedPageNo,int pageNo, boolean reviewed);
    }
    /**
     * Implemented in onCreate to move the footer to a zero-based page index and unlock up to it.
     */
    public interface SwotItemClick {
        void swotItemClick(int position);
    }
}
