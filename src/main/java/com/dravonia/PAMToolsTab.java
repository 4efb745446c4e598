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

public class PAMToolsTab extends Fragment {
    public static Object CustomTools;
    LinearLayout ll;
    private Button mPrevious, mNext, btn_review;
    private Button[] btns;
    /**
     * Index of the page shown, 0 being the home page; CheckBtnBackGround leaves it equal to
     * prevPage after every call.
     */
    int currentPage = 0;
    /**
     * Footer button count: 10 for the study flagged by mIsVMEduclicked, 9 for the other; Btnfooter
     * sizes btns from it and Next stops at noOfBtns - 1.
     */
    private int noOfBtns = 10;
    /**
     * Index of the button last marked as current, which CheckBtnBackGround turns back to the
     * viewed style; Btnfooter resets it to 0 because it must index the newly built array.
     */
    private int prevPage = 0;
    /**
     * One more than the highest page index reached, so footer buttons with an index below it
     * respond to taps; the start value 1 allows only the home button, and after reaching page 3 it
     * is 4.
     */
    private int greatestViewedPageNo = 1;
    SharedPreferences mPref;
    private int userId;
    /**
     * mBound follows the connection callbacks, while mBindRequested records that bindService was
     * called and so that onDestroy must unbind.
     */
    private boolean mBound = false;
    private boolean mBindRequested = false;
    private SignalRService mService;
    private BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    private int classId;
    int toolId;
    private Boolean mIsHomePage = true;
    private Boolean mIsVMEduclicked = false;
    /**
     * InfoNo of the entry that holds the saved slide position: 2 for the 10-button study, 3 for
     * the 9-button one, set together with noOfBtns from the InfoNo 1 entry.
     */
    private int caseStudyType = 2;
    /**
     * Per-study review flags that DisplayFragment checks on frag7 before leaving Next usable.
     */
    private boolean hasUserReviewedDravoNia;
    private boolean hasUserReviewedCompany;
    /**
     * Per-study copies of the viewed counter, passed to the child fragment; Next raises them by
     * one, up to 10 and 9.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    static TabToFragment tabToFragment;
    /**
     * Value tables passed to the child fragment. onCreate gives each ten empty slots and
     * avgInventoryLvlList an eleventh; showUserData fills slots 0-4 from info types 1-6, slots 5-9
     * from types 8-13 and slot 10 from type 7.
     */
    private ArrayList<String> avgInventoryLvlList;
    private ArrayList<String> stockOutsList;
    private ArrayList<String> frdsList;
    private ArrayList<String> rurList;
    private ArrayList<String> maxCapacityList;
    private ArrayList<String> downtimeList;
    /**
     * Raw JSON last received by showUserData, passed unchanged to every child fragment; null until
     * data arrives.
     */
    private String userDataJson;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private int slideNo;
    private int slideNew;
    private POJOShowUserData userData;
    private PAMToolsTabFragment.SendPojoData sendPojoData;
    ScrollView svFrag;
    HorizontalScrollView horizontalScrollView;
    LinearLayout llPrevNextLayout;
    private RelativeLayout rlPrevNext;
    View layout_progressinfo;

    /**
     * Installs the listener told about page moves and reviews; being static and not cleared in
     * onDestroy, it stays set until replaced.
     */
    public static void tabToFragment(TabToFragment tabToFragment) {

        PAMToolsTab.tabToFragment = tabToFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        avgInventoryLvlList = new ArrayList<String>();
        stockOutsList = new ArrayList<String>();
        frdsList = new ArrayList<String>();
        rurList = new ArrayList<String>();
        maxCapacityList = new ArrayList<String>();
        downtimeList = new ArrayList<String>();

        // Mode 0 is Context.MODE_PRIVATE; onCreateView reads the user, tool and class ids from
        // this store.
        mPref = getActivity().getSharedPreferences("Login", 0);
        // The slots must exist before showUserData runs, because ArrayList.set throws on an index
        // the list does not have yet.
        for (int i = 0; i < 10; i++) {
            avgInventoryLvlList.add("");
            stockOutsList.add("");
            frdsList.add("");
            rurList.add("");
            maxCapacityList.add("");
            downtimeList.add("");

        }
        // Eleventh slot, index 10, written by info type 7.
        avgInventoryLvlList.add("");
        // Parses the user data JSON and restores progress and tables. It writes into btns and the
        // views directly, so onCreateView must already have run Btnfooter.
        showUserData = new ShowUserData() {

            @Override
            public void showUserData(String userdata) {
                userDataJson = userdata;

                Gson gson = new Gson();
                userData = gson.fromJson(userDataJson, POJOShowUserData.class);
                // With no info lists nothing is restored and no page is redisplayed, but the
                // content is still shown and the progress view hidden below.
                if (userData.getUserInfoLists() != null && userData.getUserInfoLists().size() > 0) {
                    for (UserInfoList userInfoLists : userData.getUserInfoLists()) {
                        // Type 0 entries carry progress: InfoNo 1 picks the study, 2 and 3 hold
                        // each study's counter and review flag, and the entry whose InfoNo equals
                        // caseStudyType holds the slide position.
                        if (userInfoLists.getInfoTypeID() == 0) {
                            if (userInfoLists.getInfoNo() == 1) {
                                if (userInfoLists.getToolInfoLists().size() > 0) {
                                    // Value 2 selects the 10-button study and any other number the
                                    // 9-button one; Btnfooter then rebuilds the row at the new
                                    // size and resets prevPage.
                                    if (Integer.valueOf(userInfoLists.getToolInfoLists().get(0).getInfoVal()) == 2) {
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
                            if (userInfoLists.getInfoNo() == 2) {
                                // The first value is the study's counter; any entry named Review
                                // with value 1 marks the study reviewed.
                                dravoniaGreatestViewedPageNo = Integer.valueOf(userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                for (ToolInfoList toolInfoLists1 : userInfoLists.getToolInfoLists()) {
                                    if (toolInfoLists1.getInfoName().equals("Review")) {
                                        if (toolInfoLists1.getInfoVal().equals("1")) {
                                            hasUserReviewedDravoNia = true;
                                        }
                                    }
                                }
                            } else if (userInfoLists.getInfoNo() == 3) {
                                companygreatestViewedPageNo = Integer.valueOf(userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                for (ToolInfoList toolInfoLists1 : userInfoLists.getToolInfoLists()) {
                                    if (toolInfoLists1.getInfoName().equals("Review")) {
                                        if (toolInfoLists1.getInfoVal().equals("1")) {

                                            hasUserReviewedCompany = true;
                                        }

                                    }


                                }

                            }
                            // caseStudyType is read as it stands when this entry is reached, so an
                            // InfoNo 1 entry changes the match only if it came earlier in the
                            // list; otherwise the default 2 applies. Value 0 gives how many
                            // buttons to mark viewed and value 1 the page to reopen.
                            if (userInfoLists.getInfoNo() == caseStudyType && userInfoLists.getToolInfoLists().size() > 1) {
                                slideNo = Integer.valueOf(userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                slideNew = Integer.valueOf(userInfoLists.getToolInfoLists().get(1).getInfoVal());

                                for (int i = 0; i < slideNo; i++) {

                                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                                }
                                // A non-zero page leaves the home state; prevPage is put two below
                                // it, so slideNew 5 gives prevPage 3, and slideNew 1 keeps the
                                // prevPage set by Btnfooter.
                                if (slideNew != 0) {
                                    mIsHomePage = false;
                                    if (slideNew != 1)
                                        prevPage = slideNew - 2;
                                }
                                currentPage = slideNew;
                                // Example: slideNo 4 and slideNew 4 give greatestViewedPageNo 5,
                                // making button 4 tappable; slideNo 4 with slideNew 2 gives 4.
                                if (slideNew == slideNo) {
                                    greatestViewedPageNo = slideNo + 1;
                                } else {
                                    greatestViewedPageNo = slideNo;
                                }
                            }
                        }
                        // Each case copies the first five values of the entry into one list, so
                        // types 1-6 and 8-13 need at least five values and type 7 at least one;
                        // fewer make get() throw IndexOutOfBoundsException.
                        switch (userInfoLists.getInfoTypeID()) {
                            case 1:
                                avgInventoryLvlList.set(0, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                avgInventoryLvlList.set(1, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                avgInventoryLvlList.set(2, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                avgInventoryLvlList.set(3, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                avgInventoryLvlList.set(4, userInfoLists.getToolInfoLists().get(4).getInfoVal());

                                break;
                            case 2:
                                stockOutsList.set(0, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                stockOutsList.set(1, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                stockOutsList.set(2, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                stockOutsList.set(3, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                stockOutsList.set(4, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 3:
                                frdsList.set(0, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                frdsList.set(1, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                frdsList.set(2, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                frdsList.set(3, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                frdsList.set(4, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 4:
                                rurList.set(0, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                rurList.set(1, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                rurList.set(2, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                rurList.set(3, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                rurList.set(4, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 5:
                                maxCapacityList.set(0, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                maxCapacityList.set(1, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                maxCapacityList.set(2, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                maxCapacityList.set(3, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                maxCapacityList.set(4, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 6:
                                downtimeList.set(0, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                downtimeList.set(1, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                downtimeList.set(2, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                downtimeList.set(3, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                downtimeList.set(4, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;

                            case 7:
                                avgInventoryLvlList.set(10, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                break;
                            case 8:
                                avgInventoryLvlList.set(5, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                avgInventoryLvlList.set(6, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                avgInventoryLvlList.set(7, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                avgInventoryLvlList.set(8, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                avgInventoryLvlList.set(9, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 9:
                                stockOutsList.set(5, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                stockOutsList.set(6, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                stockOutsList.set(7, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                stockOutsList.set(8, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                stockOutsList.set(9, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 10:
                                frdsList.set(5, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                frdsList.set(6, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                frdsList.set(7, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                frdsList.set(8, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                frdsList.set(9, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 11:
                                rurList.set(5, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                rurList.set(6, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                rurList.set(7, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                rurList.set(8, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                rurList.set(9, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 12:
                                maxCapacityList.set(5, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                maxCapacityList.set(6, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                maxCapacityList.set(7, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                maxCapacityList.set(8, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                maxCapacityList.set(9, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                            case 13:
                                downtimeList.set(5, userInfoLists.getToolInfoLists().get(0).getInfoVal());
                                downtimeList.set(6, userInfoLists.getToolInfoLists().get(1).getInfoVal());
                                downtimeList.set(7, userInfoLists.getToolInfoLists().get(2).getInfoVal());
                                downtimeList.set(8, userInfoLists.getToolInfoLists().get(3).getInfoVal());
                                downtimeList.set(9, userInfoLists.getToolInfoLists().get(4).getInfoVal());


                                break;
                        }

                    }

                    // Highlights and displays the restored page, which hands the filled lists to a
                    // new child fragment.
                    CheckBtnBackGround(currentPage);
                }

                // The Previous/Next row is shown only away from the home page; DisplayFragment
                // also toggles it per page.
                svFrag.setVisibility(View.VISIBLE);

                if (currentPage > 0) {
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }
        };
        // Lets another component switch study and restore progress. The parameters shadow the
        // fields of the same names, so the fields are reached through PAMToolsTab.this and the
        // bare names below read the arguments.
        PAMToolsTab.updatfrag = new UpdateFrag() {

            @Override
            public void updatefrag(Boolean mIsHomePage, Boolean mIsVMEduclicked, int noOfBtns, int greatestViewedPageNo) {

                PAMToolsTab.this.mIsHomePage = mIsHomePage;
                PAMToolsTab.this.mIsVMEduclicked = mIsVMEduclicked;
                PAMToolsTab.this.noOfBtns = noOfBtns;
                // A value of 1 is raised to 2 so that button 1 is reachable as soon as the study
                // opens.
                if (greatestViewedPageNo == 1) {
                    PAMToolsTab.this.greatestViewedPageNo = greatestViewedPageNo;
                    PAMToolsTab.this.greatestViewedPageNo++;
                } else {
                    PAMToolsTab.this.greatestViewedPageNo = greatestViewedPageNo;
                }

                // The home page shows frag0 without rebuilding the footer.
                if (PAMToolsTab.this.mIsHomePage) {
                    DisplayFragment(0);
                } else {
                    Btnfooter();
                    // On the last page of a case study, the last button is not marked as viewed
                    int viewedCount = greatestViewedPageNo;
                    if (mIsVMEduclicked) {
                        if (greatestViewedPageNo == 9) {
                            viewedCount = greatestViewedPageNo - 1;
                        }
                    } else if (!mIsVMEduclicked) {
                        if (greatestViewedPageNo == 8) {
                            viewedCount = greatestViewedPageNo - 1;
                        }
                    }
                    // Example: in the 10-button study a value of 9 marks buttons 0-7 and then
                    // highlights button 8; a value of 5 marks buttons 0-4 and highlights button 4.
                    for (int i = 0; i < viewedCount; i++) {

                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // A value of 1 highlights button 1, matching the field raised to 2 above.
                    if (greatestViewedPageNo == 1) {
                        CheckBtnBackGround(greatestViewedPageNo);
                    } else {
                        CheckBtnBackGround(greatestViewedPageNo - 1);
                    }
                }
            }
        };
        // Jumps to page swotItemNo from inside the child content. Example: prevPage 3 and
        // swotItemNo 5 mark buttons 2-4 viewed, raise greatestViewedPageNo to at least 6, copy it
        // into the current study's counter and show page 5.
        PAMToolsTab.swotItemClick = new SwotItemClick() {

            @Override
            public void swotItemClick(int swotItemNo) {
                for (int i = Math.max(prevPage - 1, 0); i < swotItemNo; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if (greatestViewedPageNo < swotItemNo + 1) {
                    greatestViewedPageNo = swotItemNo + 1;
                }

                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }

                CheckBtnBackGround(swotItemNo);
            }
        };
    }

    static SwotItemClick swotItemClick;

    /**
     * Replaces the footer with noOfBtns new buttons labelled 01-09 and then 10, each preceded by a
     * 2-pixel divider, with one closing divider after the last. Every new button starts unviewed,
     * so callers mark viewed pages afterwards.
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
            final View divView = new View(getActivity());
            divView.setBackgroundColor(getResources().getColor(R.color.view_background));
            divView.setLayoutParams(new LinearLayout.LayoutParams(2, 110));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(130, 110);
            ll.addView(divView);
            ll.addView(btns[i], layoutParams);
            if (i == noOfBtns - 1) {
                final View divView1 = new View(getActivity());
                divView1.setBackgroundColor(getResources().getColor(R.color.view_background));
                divView1.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(divView1);
            }

            // Final copy of i for the listener below.
            final int index = i;

            btns[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only pages below greatestViewedPageNo open: with greatestViewedPageNo 3,
                    // buttons 0-2 respond and button 3 does nothing. The report sends currentPage
                    // after CheckBtnBackGround has set it to index.
                    if (index + 1 <= greatestViewedPageNo) {
                        CheckBtnBackGround(index);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                    }
                }
            });
        }

    }

    /**
     * Makes page i current: the previous current button takes the viewed style, button i the
     * current style, both indices become i and the page is displayed. When i equals prevPage the
     * current style is applied last and wins; i must be within btns.
     */
    private void CheckBtnBackGround(int i) {
        // requestFocus needs the button to be focusable; turning focus off again afterwards keeps
        // later taps acting as clicks instead of first taking focus.
        btns[i].setFocusable(true);
        btns[i].setFocusableInTouchMode(true);

        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[i].setTextColor(getResources().getColor(android.R.color.black));

        btns[i].requestFocus();
        currentPage = i;
        prevPage = currentPage;
        DisplayFragment(currentPage);
        btns[i].setFocusable(false);
        btns[i].setFocusableInTouchMode(false);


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


        // ToolID and ClassID must be stored as numeric strings, otherwise Integer.valueOf throws
        // NumberFormatException and the view is never returned.
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));


        // The receiver is registered with this filter in onResume and unregistered in onPause, so
        // it is active only while the fragment is resumed.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String serverResponse = intent.getStringExtra("ServerResponse");

            }
        };
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first; a null token is passed when no view has focus.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // On the home page nothing happens; otherwise the page before is shown and
                // reported.
                if (currentPage != 0) {

                    currentPage = currentPage - 1;
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);

                }
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                // Next moves one page while not on the last button and not past
                // greatestViewedPageNo. Example: currentPage 2 with greatestViewedPageNo 3 moves
                // to 3, and since 3 equals the counter it becomes 4, opening button 3.
                if (currentPage != noOfBtns - 1) {
                    if (currentPage <= greatestViewedPageNo) {

                        currentPage = currentPage + 1;
                        if (greatestViewedPageNo == currentPage) {
                            greatestViewedPageNo = currentPage + 1;
                            // The per-study counters rise on a new page and are capped at 10 and
                            // 9, the button counts of the two studies.
                            if (mIsVMEduclicked && dravoniaGreatestViewedPageNo < 10) {
                                dravoniaGreatestViewedPageNo = dravoniaGreatestViewedPageNo + 1;
                            } else if (!mIsVMEduclicked && companygreatestViewedPageNo < 9) {
                                companygreatestViewedPageNo = companygreatestViewedPageNo + 1;
                            }
                        }
                        CheckBtnBackGround(currentPage);
                        if (tabToFragment != null)
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                    }
                }

            }
        });

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the current study reviewed and enables Next at once, lifting the frag7
                // lock that DisplayFragment applied; the report carries isReview true.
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

        // The child fragment passes data for the service through this static hook.
        PAMToolsTabFragment.send3PojoData = new PAMToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoShowUserData) {
                callSend3(pojoShowUserData);
            }
        };

        // Builds the default 10-button row and shows the home page before any user data arrives;
        // showUserData may rebuild the row later.
        Btnfooter();
        CheckBtnBackGround(0);

        return view;
    }

    /**
     * mService is assigned only in onServiceConnected, so this must run after the binding has
     * connected.
     */
    public void callSend3(POJOShowUserData pojoShowUserData) {
        mService.send3(pojoShowUserData);
    }


    /**
     * Maps a page index to a fragment tag, sets the navigation buttons for that tag and replaces
     * the child fragment. In the 10-button study pages 0-9 become frag0-frag9; in the 9-button
     * study pages 0-7 keep their numbers and page 8 becomes frag9, so frag8 is not used there.
     */
    private void DisplayFragment(int pageNo) {
        String tag;
        if (pageNo == 0) {
            // The home page hides the Previous/Next row.
            rlPrevNext.setVisibility(View.GONE);
            tag = "frag" + pageNo;
        } else {
            if (mIsVMEduclicked)
                tag = "frag" + pageNo;
            else {
                // The company case study ends on the completion page
                if (pageNo == 8) {
                    tag = "frag" + 9;
                } else {
                    tag = "frag" + pageNo;
                }
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // Review is hidden on frag1, on frag8 of the 10-button study and on frag9; the weight sum
        // drops from 3 to 2 so the remaining two buttons fill the row.
        if (tag.equals("frag1") || (mIsVMEduclicked && tag.equals("frag8")) || tag.equals("frag9")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }
        // frag9 is the end page, where Next reads COMPLETED and is disabled and dimmed to 0.4;
        // frag0 disables Previous instead.
        if (tag.equals("frag9")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        } else if (tag.equals("frag0")) {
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

        // Runs after the general enabling above so it overrides it. Next stays disabled on frag7
        // of either study until that study is reviewed.
        if (mIsVMEduclicked && tag.equals("frag7")) {
            if (hasUserReviewedDravoNia) {

            } else {
                mNext.setClickable(false);
                mNext.setAlpha((float) 0.4);

            }

        } else if (!mIsVMEduclicked && tag.equals("frag7")) {
            if (hasUserReviewedCompany) {

            } else {
                mNext.setClickable(false);
                mNext.setAlpha((float) 0.4);

            }
        }
        // commitAllowingStateLoss avoids an exception when the activity state is already saved, at
        // the cost that the change can be lost on restore. The commit is only scheduled, so the
        // arguments set below are in place before the new fragment is created.
        FragmentManager childFragMan = getActivity().getSupportFragmentManager();
        PAMToolsTabFragment childFragment = new PAMToolsTabFragment();
        childFragMan.beginTransaction()
                .replace(R.id.frameTools, childFragment, tag).commitAllowingStateLoss();
        // The child reads the tag, raw JSON, study flag, six lists and three counters under these
        // keys; UserData is null before showUserData has run.
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", tag);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        bundle.putStringArrayList("AvgInventoryLvlList", avgInventoryLvlList);
        bundle.putStringArrayList("StockOutsList", stockOutsList);
        bundle.putStringArrayList("FRDSList", frdsList);
        bundle.putStringArrayList("RURList", rurList);
        bundle.putStringArrayList("MaxCapacityList", maxCapacityList);
        bundle.putStringArrayList("DowntimeList", downtimeList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);
        childFragment.setArguments(bundle);

    }

    public interface TabToFragment {
        /**
         * Receives greatestViewedPageNo, currentPage and whether the call came from the Review
         * button.
         */
        public void send3(int greatestViewedPageNo, int currentPage, boolean isReview);
    }

    static UpdateFrag updatfrag;

    public interface UpdateFrag {
        /**
         * isDravoNia is stored in mIsVMEduclicked and noOfBtns sizes the rebuilt footer; the rest
         * of the class pairs true with 10 buttons and false with 9.
         */
        public void updatefrag(Boolean isHomePage, Boolean isDravoNia, int noOfBtns, int greatestViewedPageNo);
    }

    public static ShowUserData showUserData;

    public interface ShowUserData {
        /**
         * Takes the user data as a JSON string in the POJOShowUserData shape.
         */
        public void showUserData(String userData);
    }

    public interface SwotItemClick {
        /**
         * swotItemNo is a page index into the footer buttons.
         */
        public void swotItemClick(int swotItemNo);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume; each resume registers again, so unregistering
        // here keeps the two balanced.
        getActivity().unregisterReceiver(mReceiver);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only while not bound, and BIND_AUTO_CREATE creates the service if needed;
        // mBindRequested is set at once so onDestroy unbinds even if the connection never arrives.
        if (!mBound) {
            Intent i = new Intent();
            i.setClass(getActivity(), SignalRService.class);
            getActivity().bindService(i, mConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }
        getActivity().registerReceiver(mReceiver, intentFilter);


    }

    // Defines callbacks for service binding, passed to bindService()
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to SignalRService, cast the IBinder and get SignalRService instance
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            // The ids were read in onCreateView, which runs before onResume starts the binding, so
            // they are set by now.
            mService.send1(new UserData(classId, toolId, userId));


            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

            // Clearing mBound lets the next onResume bind again.
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    };


    @Override
    public void onDestroy() {
        // Unbind from the service
        if (mBindRequested) {
            // Unbinding is keyed on mBindRequested rather than mBound, so a binding that is still
            // pending is also released.
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        // Clearing the static hooks stops them from holding this destroyed fragment, which the
        // anonymous callbacks reference.
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        PAMToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

}
