/*
 * Drives a paged walkthrough. It shows a horizontal footer of numbered page buttons, Previous,
 * Next and Review buttons, and a DiscountStrategyToolsTabFragment that is swapped into frameTools
 * for each page. On resume it binds SignalRService and sends the class, tool and user ids. Saved
 * progress then arrives as JSON through the static showUserData hook, which picks one of two modes
 * (10 or 9 pages), restores the viewed and current pages, and fills six string lists that are
 * handed to every page. The footer, the arrows and the static updatfrag and swotItemClick hooks
 * all share currentPage, prevPage and greatestViewedPageNo, and every page change runs
 * CheckBtnBackGround and then DisplayFragment. Progress goes back out through tabToFragment.send3,
 * and edited data goes back out through callSend3.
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
 * Paging state lives in instance fields, but the callbacks are static fields assigned in onCreate
 * and onCreateView, so only the most recently created instance receives hook calls.
 */
public class DiscountStrategyToolsTab extends Fragment {
    /**
     * Every button handler calls send3 on this once a page has set it through tabToFragment(),
     * and reports nothing before.
     */
    static TabToFragment tabToFragment;
    private SignalRService mService;
    private BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    /**
     * userId, toolId and classId are read from the "Login" preferences in onCreateView and later
     * sent by onServiceConnected.
     */
    private int userId;
    private int classId;
    private Button btn_review;
    View layout_progressinfo;
    SharedPreferences mPref;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private POJOShowUserData userData;
    private String userDataJson;
    public static Object CustomTools;
    /**
     * currentPage is the zero-based index of the selected footer button. noOfBtns is 10 in DravoNia
     * mode and 9 otherwise. btns is rebuilt by Btnfooter whenever noOfBtns may have changed.
     */
    int currentPage=0;private int noOfBtns=10;LinearLayout  ll;private Button[] btns;
    /**
     * prevPage is the index most recently selected by CheckBtnBackGround, and the next selection
     * repaints it as viewed.
     */
    private Button mPrevious, mNext;private int prevPage = 0;ScrollView svFrag;
    private boolean mBound = false;
    private boolean mBindRequested = false;
    /**
     * slideNo is the saved count of viewed pages and slideNew the saved current page, both taken
     * from the progress record of the active mode.
     */
    private int slideNo;
    private int slideNew;
    private DiscountStrategyToolsTabFragment.SendPojoData sendPojoData;
    /**
     * Becomes false when saved progress points past page 0; updatfrag can also overwrite it.
     */
    private Boolean mIsHomePage = true;
    /**
     * True selects the 10-page mode and the "frag" tag numbering used when it is active.
     */
    private Boolean mIsVMEduclicked = false;
    private RelativeLayout rlPrevNext;
    /**
     * InfoNo of the saved record that holds progress for the active mode: 2 when mIsVMEduclicked,
     * 3 otherwise.
     */
    private int caseStudyType = 2;
    int toolId;
    /**
     * Review flags that unlock Next on the page where DisplayFragment locks it.
     */
    private boolean hasUserReviewedDravoNia;
    private boolean hasUserReviewedCompany;
    /**
     * One-based highest page reached in each mode. Next caps them at 10 and 9 to match the two
     * button counts, and both are passed to every page.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    LinearLayout llPrevNextLayout;
    /**
     * One-based count of pages the user may open: button index i responds to a tap only when i + 1
     * <= this value.
     */
    private int greatestViewedPageNo = 1;

    /**
     * Installs the outward callback shared by all instances.
     */
    public static void tabToFragment(TabToFragment tabToFragment) {
        DiscountStrategyToolsTab.tabToFragment = tabToFragment;
    }private ArrayList<String> splEventPricingList;
    private ArrayList<String> seasonalPricingList;
    private ArrayList<String> splCustomerPricingList;
    private ArrayList<String> cashRebatesList;
    private ArrayList<String> lowInterestFinancingList;
    private ArrayList<String> psychDiscountingList;
    HorizontalScrollView horizontalScrollView;


    /**
     * Pre-sizes the lists and installs the static hooks. The hooks touch views and btns, so they
     * only work once onCreateView has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splEventPricingList = new ArrayList<>();
        seasonalPricingList = new ArrayList<>();
        splCustomerPricingList = new ArrayList<>();
        cashRebatesList = new ArrayList<>();
        lowInterestFinancingList = new ArrayList<>();
        psychDiscountingList = new ArrayList<>();
        // Must be set here because onCreateView reads the ids from it.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // ArrayList.set throws IndexOutOfBoundsException past the current size, so every slot the
        // switch below writes must exist beforehand as an empty string.
        for(int i=0;i<10;i++){
            splEventPricingList.add("");
            seasonalPricingList.add("");
            splCustomerPricingList.add("");
            cashRebatesList.add("");
            lowInterestFinancingList.add("");
            psychDiscountingList.add("");
        }
        // Extra slot 10, written only by InfoTypeID 7.
        splEventPricingList.add("");
        // Receives the saved progress JSON, rebuilds the footer for the stored mode, restores the
        // viewed and current pages and fills the lists, then reveals the content.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String pojoUserInfoLists) {
                userDataJson = pojoUserInfoLists;

                // Gson throws JsonSyntaxException on malformed text. Fields absent from the JSON
                // stay null, so getUserInfoLists() is checked before it is used.
                userData = new Gson().fromJson(userDataJson, POJOShowUserData.class);

                // With no records nothing is restored, but the content is still revealed below on
                // page 0.
                if(userData.getUserInfoLists()!=null && userData.getUserInfoLists().size()>0) {
                    for(UserInfoList userList:userData.getUserInfoLists()){
                        if(userList.getInfoTypeID()==0 && userList.getInfoNo()==1 && userList.getToolInfoLists().size()>0){
                            // A first value of "2" selects the 10-page mode, and any other number
                            // selects the 9-page mode. Integer.valueOf throws
                            // NumberFormatException on non-numeric text.
                            if(Integer.valueOf(userList.getToolInfoLists().get(0).getInfoVal())==2){
                                caseStudyType = 2;
                                noOfBtns = 10;
                                mIsVMEduclicked = true;
                            } else {
                                caseStudyType = 3;
                                noOfBtns = 9;
                                mIsVMEduclicked = false;
                            }
                            // The footer has to be rebuilt here because noOfBtns just changed. The
                            // caseStudyType test below runs per record, so the mode record must
                            // come before the progress record in the list; until then
                            // caseStudyType keeps its default of 2.
                            Btnfooter();
                        }if(userList.getInfoTypeID()==0 && userList.getInfoNo()==2){
                            // The first value is that mode's highest viewed page. Any entry named
                            // "Review" with value "1" marks that mode as reviewed.
                            dravoniaGreatestViewedPageNo = Integer.valueOf(userList.getToolInfoLists().get(0).getInfoVal());
                            for(ToolInfoList infoList: userList.getToolInfoLists()){
                                if(infoList.getInfoName().equals("Review") && infoList.getInfoVal().equals("1")){
                                    hasUserReviewedDravoNia = true;
                                }
                            }
                        } else if(userList.getInfoTypeID()==0 && userList.getInfoNo()==3){
                            companygreatestViewedPageNo = Integer.valueOf(userList.getToolInfoLists().get(0).getInfoVal());
                            for(ToolInfoList infoList: userList.getToolInfoLists()){
                                if(infoList.getInfoName().equals("Review") && infoList.getInfoVal().equals("1")){
                                    hasUserReviewedCompany = true;
                                }
                            }
                        }
                        // Progress record for the active mode. It needs at least two values: the
                        // first is the viewed count and the second the current page.
                        if(userList.getInfoTypeID()==0 && userList.getInfoNo()==caseStudyType && userList.getToolInfoLists().size()>1){
                            slideNo = Integer.valueOf(userList.getToolInfoLists().get(0).getInfoVal());
                            slideNew = Integer.valueOf(userList.getToolInfoLists().get(1).getInfoVal());
                            // Paints the first slideNo buttons as viewed, so slideNo must not
                            // exceed noOfBtns.
                            for (int i = 0; i < slideNo; i++) {
                                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                            }
                            if (slideNew != 0) {
                                mIsHomePage = false;
                                // For example, slideNew 4 gives prevPage 2, so the
                                // CheckBtnBackGround call below also repaints button 2 as viewed.
                                if (slideNew != 1) {
                                    prevPage = slideNew - 2;
                                }
                            }
                            currentPage = slideNew;
                            // Example: slideNo 4 and slideNew 4 give 5, unlocking one page past
                            // the current one. slideNo 5 and slideNew 3 give 5.
                            if(slideNew==slideNo) {
                                greatestViewedPageNo = slideNo + 1;
                            } else {
                                greatestViewedPageNo = slideNo;
                            }
                        }switch (userList.getInfoTypeID()) {
                            case 1:splEventPricingList.set(0, userList.getToolInfoLists().get(0).getInfoVal());
                                splEventPricingList.set(1, userList.getToolInfoLists().get(1).getInfoVal());
                                splEventPricingList.set(2, userList.getToolInfoLists().get(2).getInfoVal());
                                splEventPricingList.set(3, userList.getToolInfoLists().get(3).getInfoVal());
                                splEventPricingList.set(4, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 2:seasonalPricingList.set(0, userList.getToolInfoLists().get(0).getInfoVal());
                                seasonalPricingList.set(1, userList.getToolInfoLists().get(1).getInfoVal());
                                seasonalPricingList.set(2, userList.getToolInfoLists().get(2).getInfoVal());
                                seasonalPricingList.set(3, userList.getToolInfoLists().get(3).getInfoVal());
                                seasonalPricingList.set(4, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 3:splCustomerPricingList.set(0, userList.getToolInfoLists().get(0).getInfoVal());
                                splCustomerPricingList.set(1, userList.getToolInfoLists().get(1).getInfoVal());
                                splCustomerPricingList.set(2, userList.getToolInfoLists().get(2).getInfoVal());
                                splCustomerPricingList.set(3, userList.getToolInfoLists().get(3).getInfoVal());
                                splCustomerPricingList.set(4, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 4:cashRebatesList.set(0, userList.getToolInfoLists().get(0).getInfoVal());
                                cashRebatesList.set(1, userList.getToolInfoLists().get(1).getInfoVal());
                                cashRebatesList.set(2, userList.getToolInfoLists().get(2).getInfoVal());
                                cashRebatesList.set(3, userList.getToolInfoLists().get(3).getInfoVal());
                                cashRebatesList.set(4, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 5:lowInterestFinancingList.set(0, userList.getToolInfoLists().get(0).getInfoVal());
                                lowInterestFinancingList.set(1, userList.getToolInfoLists().get(1).getInfoVal());
                                lowInterestFinancingList.set(2, userList.getToolInfoLists().get(2).getInfoVal());
                                lowInterestFinancingList.set(3, userList.getToolInfoLists().get(3).getInfoVal());
                                lowInterestFinancingList.set(4, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 6:psychDiscountingList.set(0, userList.getToolInfoLists().get(0).getInfoVal());
                                psychDiscountingList.set(1, userList.getToolInfoLists().get(1).getInfoVal());
                                psychDiscountingList.set(2, userList.getToolInfoLists().get(2).getInfoVal());
                                psychDiscountingList.set(3, userList.getToolInfoLists().get(3).getInfoVal());
                                psychDiscountingList.set(4, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 7:splEventPricingList.set(10, userList.getToolInfoLists().get(0).getInfoVal());
                                break;
                            case 8:splEventPricingList.set(5, userList.getToolInfoLists().get(0).getInfoVal());
                                splEventPricingList.set(6, userList.getToolInfoLists().get(1).getInfoVal());
                                splEventPricingList.set(7, userList.getToolInfoLists().get(2).getInfoVal());
                                splEventPricingList.set(8, userList.getToolInfoLists().get(3).getInfoVal());
                                splEventPricingList.set(9, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 9:seasonalPricingList.set(5, userList.getToolInfoLists().get(0).getInfoVal());
                                seasonalPricingList.set(6, userList.getToolInfoLists().get(1).getInfoVal());
                                seasonalPricingList.set(7, userList.getToolInfoLists().get(2).getInfoVal());
                                seasonalPricingList.set(8, userList.getToolInfoLists().get(3).getInfoVal());
                                seasonalPricingList.set(9, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 10:splCustomerPricingList.set(5, userList.getToolInfoLists().get(0).getInfoVal());
                                splCustomerPricingList.set(6, userList.getToolInfoLists().get(1).getInfoVal());
                                splCustomerPricingList.set(7, userList.getToolInfoLists().get(2).getInfoVal());
                                splCustomerPricingList.set(8, userList.getToolInfoLists().get(3).getInfoVal());
                                splCustomerPricingList.set(9, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 11:cashRebatesList.set(5, userList.getToolInfoLists().get(0).getInfoVal());
                                cashRebatesList.set(6, userList.getToolInfoLists().get(1).getInfoVal());
                                cashRebatesList.set(7, userList.getToolInfoLists().get(2).getInfoVal());
                                cashRebatesList.set(8, userList.getToolInfoLists().get(3).getInfoVal());
                                cashRebatesList.set(9, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 12:lowInterestFinancingList.set(5, userList.getToolInfoLists().get(0).getInfoVal());
                                lowInterestFinancingList.set(6, userList.getToolInfoLists().get(1).getInfoVal());
                                lowInterestFinancingList.set(7, userList.getToolInfoLists().get(2).getInfoVal());
                                lowInterestFinancingList.set(8, userList.getToolInfoLists().get(3).getInfoVal());
                                lowInterestFinancingList.set(9, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 13:psychDiscountingList.set(5, userList.getToolInfoLists().get(0).getInfoVal());
                                psychDiscountingList.set(6, userList.getToolInfoLists().get(1).getInfoVal());
                                psychDiscountingList.set(7, userList.getToolInfoLists().get(2).getInfoVal());
                                psychDiscountingList.set(8, userList.getToolInfoLists().get(3).getInfoVal());
                                psychDiscountingList.set(9, userList.getToolInfoLists().get(4).getInfoVal());
                                break;
                        }
                    }
                    // Selects the restored page. Without a progress record, currentPage stays 0.
                    CheckBtnBackGround(currentPage);
                }

                svFrag.setVisibility(View.VISIBLE);
                // The Previous/Next row is forced visible only beyond the first page;
                // DisplayFragment has already set it for page 0.
                if(currentPage>0){
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }
        };

        // Lets other code switch mode and page. It either returns to page 0 or rebuilds the footer
        // and re-marks the viewed pages.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isVMEduclicked, int noOfBtns, int currentPage) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = isVMEduclicked;
                DiscountStrategyToolsTab.this.noOfBtns = noOfBtns;
                // Page 1 unlocks one page ahead: currentPage 1 gives greatestViewedPageNo 2, while
                // currentPage 4 gives 4.
                if(currentPage==1) {
                    greatestViewedPageNo = currentPage;
                    greatestViewedPageNo++;
                }else {
                    greatestViewedPageNo = currentPage;
                }
                if (mIsHomePage) {
                    // The footer is rebuilt only when its length differs from the new button count.
                    if (btns.length != noOfBtns) {
                        Btnfooter();
                    }
                    DisplayFragment(0);
                } else {
                    Btnfooter();
                    // On the last page only the pages before it are marked as viewed
                    int viewedPages = currentPage;
                    // Example: DravoNia on page 9 marks buttons 0-7 and selects 8, and company mode
                    // on page 8 marks 0-6 and selects 7. Otherwise page 4 marks 0-3 and selects 3.
                    if (isVMEduclicked && currentPage==9 || (!isVMEduclicked && currentPage==8)) {
                        viewedPages = currentPage-1;
                    }for (int i = 0; i <viewedPages; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // Page 1 is selected as is, and any other page selects the button before it.
                    if(currentPage==1) {
                        CheckBtnBackGround(currentPage);
                    } else {
                        CheckBtnBackGround(currentPage - 1);
                    }
                }
            }
        };
        // Marks the buttons from just before the previous page up to the clicked item as viewed,
        // and raises the unlocked count if needed.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int swotItemClickOn) {
                for(int i=Math.max(prevPage-1,0);i<swotItemClickOn;i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
              // Only raises the limit: clicking item 5 with greatestViewedPageNo 3 makes it 6,
              // while item 2 leaves it unchanged.
              if(greatestViewedPageNo<(swotItemClickOn+1)){
                  greatestViewedPageNo = (swotItemClickOn+1);
              }
                // Keeps the counter of the active mode in step, so it reaches the page arguments.
                if(mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(swotItemClickOn);
            }
        };
    }
    /**
     * Rebuilds the footer as noOfBtns buttons separated by 2-pixel dividers, each opening its page
     * only once that page is unlocked.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        // Old indices may fall outside a smaller new array, so prevPage is reset to the first
        // button.
        prevPage=0;
        for(int i=0;i<noOfBtns;i++) {
            btns[i] = new Button(getActivity());
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            // Two-digit labels: index 0 shows "01" and index 9 shows "10".
            if(i<9) {
                btns[i].setText("0"+(i+1));
            } else {
                btns[i].setText(""+(i+1));
            }
            View divider_left = new View(getActivity());
            divider_left.setBackgroundColor(getResources().getColor(R.color.view_background));
            divider_left.setLayoutParams(new LinearLayout.LayoutParams(2,110));
            // Sizes are in pixels: 130 wide and 110 tall, matching the divider height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(130, 110);
            ll.addView(divider_left);
            ll.addView(btns[i], lp);
            // Closes the row with a divider after the last button.
            if (i == noOfBtns-1) {
                View divider_right = new View(getActivity());
                divider_right.setBackgroundColor(getResources().getColor(R.color.view_background));
                divider_right.setLayoutParams(new LinearLayout.LayoutParams(2,110));
                ll.addView(divider_right);
            }
            final int pos = i;
            // Each listener stores its index through setPosition, which returns the listener
            // itself so it can be passed inline.
            btns[i].setOnClickListener(new View.OnClickListener() {
                private int pageNo;
                public View.OnClickListener setPosition(int no) {
                    pageNo = no;
                    return this;
                }
                public void onClick(View v) {
                    // Example: with greatestViewedPageNo 3, only buttons 0-2 ("01"-"03") respond.
                    if(pageNo+1<=greatestViewedPageNo){
                    CheckBtnBackGround(pageNo);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                }}
            }.setPosition(pos));
        }
    }
    /**
     * Central page switch. It repaints the previous button as viewed and pos as current, updates
     * both indices and shows the page, so pos must lie in 0 to noOfBtns - 1.
     */
    private void CheckBtnBackGround(int pos) {
        // Focus is enabled only long enough to request it, so the enclosing scroll view brings the
        // button into view. It is then disabled again so later touches act as plain clicks.
        btns[pos].setFocusable(true);
        btns[pos].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[pos].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[pos].setTextColor(getResources().getColor(android.R.color.black));
        btns[pos].requestFocus();
        // Both indices become pos, so the next call repaints this button as viewed.
        currentPage = pos;
        prevPage = pos;
        DisplayFragment(pos);
        btns[pos].setFocusable(false);
        btns[pos].setFocusableInTouchMode(false);
    }

    /**
     * Static hooks filled in onCreate. Other code calls them directly, so they always reach the
     * latest instance.
     */
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;

    /**
     * Binds the views, reads the ids, wires the arrow and review buttons and the child's send
     * hook, and then shows page 0 with the default 10 buttons until saved data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.toolstab, container, false);
        ll = v.findViewById(R.id.btnLay);
        mPrevious = v.findViewById(R.id.btn_previous);
        mNext = v.findViewById(R.id.btn_next);
        btn_review = v.findViewById(R.id.btn_review);
        svFrag = v.findViewById(R.id.svFrag);
        horizontalScrollView = v.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = v.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = v.findViewById(R.id.rlPrevNext);
        layout_progressinfo = v.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(ScrollView.FOCUS_UP);
        // toolId and classId must be stored as numeric strings. Integer.valueOf throws
        // NumberFormatException otherwise, including on the empty default.
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        // Registered in onResume and unregistered in onPause, so the two calls always pair up.
        intentFilter = new IntentFilter("android.intent.action.MAIN");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("ServerResponse");
            }
        };
        // Steps back one page and stops at page 0, hiding the keyboard first.
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((getActivity().getCurrentFocus()== null) ? null :   getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if(currentPage!=0) {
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
                InputMethodManager inputMethodManager =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow((getActivity().getCurrentFocus()== null) ? null :   getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Moves forward only when not on the last button and within the unlocked range.
                if(currentPage!=noOfBtns - 1 && currentPage<=greatestViewedPageNo) {
                    currentPage++;
                    // Stepping onto the frontier unlocks the next page. For example,
                    // greatestViewedPageNo 3 with currentPage moving from 2 to 3 makes it 4.
                    if(greatestViewedPageNo==currentPage) {
                        greatestViewedPageNo ++;
                        // The per-mode counters rise on a new page and stop at their page counts,
                        // 10 and 9.
                        if(mIsVMEduclicked){
                            if(dravoniaGreatestViewedPageNo<10) {
                                dravoniaGreatestViewedPageNo++;
                            }
                        } else {
                            if(companygreatestViewedPageNo<9) {
                                companygreatestViewedPageNo++;
                            }
                        }
                    }
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                }
            }
        });
        // Marks the active mode as reviewed and re-enables Next, which DisplayFragment may have
        // locked, then reports with the reviewed flag set.
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIsVMEduclicked){
                    hasUserReviewedDravoNia = true;
                } else {
                    hasUserReviewedCompany = true;
                }
                mNext.setClickable(true);
                mNext.setAlpha(1);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo,currentPage,true);
            }
        });
        // Gives the child page a way to push edited data to the service through callSend3.
        DiscountStrategyToolsTabFragment.send3PojoData = new DiscountStrategyToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData userDataModified) {
                callSend3(userDataModified);
            }
        };
        // Builds the initial footer before page 0 is selected, because CheckBtnBackGround indexes
        // btns.
        Btnfooter();
        CheckBtnBackGround(0);
        return v;
    }

    /**
     * mService stays null until onServiceConnected, so this must not run before the binding
     * completes.
     */
    public void callSend3(POJOShowUserData userData) {
        mService.send3(userData);
    }

    /**
     * Maps a footer index to a page tag, sets the review and arrow button states for that tag, and
     * replaces the child page with a fresh one carrying all shared state as arguments.
     */
    private void DisplayFragment(int pageNo) {
        String frag = "";
        if (pageNo == 0) {
            rlPrevNext.setVisibility(View.GONE);
            frag = "frag" + pageNo;
        } else {
            if (mIsVMEduclicked) {
                frag = "frag" + pageNo;
            } else {
                // In the 9-page mode the last index, 8, maps to "frag9", so both modes end on the
                // same final page.
                if (pageNo == 8) {
                    frag = "frag9";
                } else {
                    frag = "frag" + pageNo;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }
        // Review is hidden on the first content page, on the final page and on frag8 in DravoNia
        // mode. The weight sum drops from 3 to 2 so the remaining buttons fill the row.
        if(frag.equals("frag1") || mIsVMEduclicked && frag.equals("frag8") || frag.equals("frag9")){
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }
        // The final page disables Next and relabels it, page 0 disables Previous, and all other
        // pages enable both.
        if (frag.equals("frag9")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        } else if (frag.equals("frag0")) {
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
        // Next stays locked on frag7 in DravoNia mode until that mode is reviewed, and the same rule
        // applies to frag7 when not in DravoNia mode.
        if(mIsVMEduclicked && frag.equals("frag7") && !hasUserReviewedDravoNia){
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
        } else if(!mIsVMEduclicked && frag.equals("frag7") && !hasUserReviewedCompany){
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
        }
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
        // activity's state has been saved.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DiscountStrategyToolsTabFragment detailsFragment = new DiscountStrategyToolsTabFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.frameTools,detailsFragment,frag).commitAllowingStateLoss();
        // A commit is scheduled rather than run at once, so arguments set after it still reach the
        // new fragment before it is created.
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", frag);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        bundle.putStringArrayList("SplEventPricingList",splEventPricingList);
        bundle.putStringArrayList("SeasonalPricingList",seasonalPricingList);
        bundle.putStringArrayList("SplCustomerPricingList",splCustomerPricingList);
        bundle.putStringArrayList("CashRebatesList",cashRebatesList);
        bundle.putStringArrayList("LowInterestFinancingList",lowInterestFinancingList);
        bundle.putStringArrayList("PsychDiscountingList",psychDiscountingList);
        bundle.putInt("GreatestViewedPageNo",greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo",dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo",companygreatestViewedPageNo);
        detailsFragment.setArguments(bundle);
    }

    /**
     * Pairs with the registerReceiver in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Binds once per connection; mBound becomes true only in onServiceConnected.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mBound) {
            Intent startIntent = new Intent();
            startIntent.setClass(getActivity(), SignalRService.class);
            getActivity().bindService(startIntent, mConnection,
                    Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }
        getActivity().registerReceiver((mReceiver), intentFilter);
    }

    /**
     * On connect it keeps the service for callSend3 and sends the ids read in onCreateView, which
     * runs before onResume.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            mService.send1(new UserData(classId,toolId,userId));
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
        @Override
        public void onBindingDied(ComponentName name) {
        }
    };


    public static ShowUserData showUserData;

    /**
     * Unbinds if a bind was requested and clears the static hooks this instance installed.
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
        DiscountStrategyToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }


    /**
     * Delivers saved progress as a JSON string to parse into POJOShowUserData.
     */
    public interface ShowUserData{
        void showUserData(String userData);
    }

    /**
     * Switches mode and page from outside; noOfBtns must be 10 or 9 to match the mode.
     */
    public interface UpdateFrag{
        public void updatefrag(Boolean isHomePage, Boolean isVMEduclicked, int noOfBtns, int currentPage);
    }

    /**
     * Reports the unlocked count, the current page and whether Review was pressed.
     */
    public interface TabToFragment{
        public void send3(int greatestViewedPageNo,int currentPage,boolean hasUserReviewed);
    }

    /**
     * Reports the index of an item clicked in a page, which becomes the selected footer button.
     */
    public interface SwotItemClick{
        public void swotItemClick(int swotItemClickOn);
    }

}
