/*
 * Drives one page of a paged market analysis exercise. onCreateView reads the page key and other
 * arguments, inflates the matching layout, fills its input rows from six section string lists, and
 * registers a send3 handler with MarketAnalysisToolsTab. When the tab calls send3, the page copies
 * the trimmed inputs back into its list, wraps the slide position and the entries in a
 * POJOShowUserData, and hands that to the static SendPojoData sink. Each section list holds two
 * five-slot halves, and mIsDravoNia picks the half a page reads and writes. updatePojoData must run
 * before any button or send3 handler needs the sink.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.util.AdapterMarketAnalysisDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the network listener and as the click listener for the know-more icon only; every
 * other button gets its own anonymous listener. Most view fields are rebound by whichever switch
 * case runs in onCreateView, so a field such as etTask1 points at this instance's current page and
 * nothing else.
 */
public class MarketAnalysisToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    private static final String TAG = "Logfile";
    /**
     * Number of dot buttons built for the know-more dialog. SetButtonBackground walks exactly this
     * many, so a pager position of 3 or more leaves every dot black.
     */
    private static final int PAGE_COUNT = 3;
    /**
     * Static, so one sink serves every instance and the last updatePojoData call wins. The
     * home-page buttons and every send3 handler call send3Data on it, so a click or send3 before
     * it is set throws NullPointerException.
     */
    static SendPojoData send3PojoData;
    /**
     * Copied from MarketAnalysisToolsTab.updatfrag each time a view is built. The home-page
     * buttons and the final page's home button call updatefrag with a flag pair, a menu position
     * and a page number.
     */
    public static MarketAnalysisToolsTab.UpdateFrag updateFrag;
    public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;
    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    /**
     * Static and shared by all instances. It is created as 30 null slots by the first instance
     * that builds a view, and later instances keep the existing list and its size.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    SharedPreferences mPref;
    private NetworkStateReceiver networkStateReceiver;
    private ApiResultCallback callback;
    private LongRunningOperationPost2 mLongPost;
    private String userDataJson, firstName, userName;
    String fragmentName;
    private Gson gson;
    /**
     * classId comes from the stored ClassID string and userId from the stored UserId int; both go
     * into every POJOShowUserData this fragment sends.
     */
    private int taskClickCount = 0, classId, userId;
    int toolId, groupId;
    private POJOShowUserData pojoShowUserData;
    private ArrayList<UserInfoList> userInfoLists;
    /**
     * Highest viewed slide numbers for each mode, read from the arguments. A missing key gives 0.
     * The home buttons send them as SlideNo, and the home and final pages pass them to updatefrag.
     */
    private int companygreatestViewedPageNo, dravoniaGreatestViewedPageNo;
    View mainLayoutView;
    Button btnCompany, btn_dravonia, btnEnroll, btnSWOTHomePage;
    ImageView ivKnowMore;
    /**
     * Copied from MarketAnalysisToolsTab on each view build. The display page's edit icons call it
     * with a section number from 2 to 7.
     */
    public static MarketAnalysisToolsTab.SwotItemClick swotItemClick;
    int count;
    private POJOShowUserData showUserData;
    private Button[] btns;

    /**
     * Filled by bindViewsAndInitialize from either the sample lists or the non-empty slots of one
     * half of each section list. The view-all dialogs show these lists, not the raw section lists.
     */
    List<String> todayBreadWinnersDisplayList, tomorrowBreadWinnersDisplayList, yesterdayBreadWinnersDisplayList, developmentsDisplayList,
            sleepersDisplayList, investmentsDisplayList;
    /**
     * Section lists taken from the arguments. Each one is read and written by a single input page:
     * today by frag2 (plus the company scenario at index 10, written by frag1), tomorrow by frag3,
     * yesterday by frag4, developments by frag5, sleepers by frag6 and investments by frag7.
     */
    ArrayList<String> todayBreadWinnersList, tomorrowBreadWinnersList, yesterdayBreadWinnersList, developmentsList, sleepersList,
            investmentsList;

    Boolean mIsHomePage;
    /**
     * Read from the DravoNiaClicked argument. It picks which half of each list is used, which content
     * keys and UserInfoList first arguments are sent, and whether headings get the company
     * wording.
     */
    Boolean mIsDravoNia; /*true for dravonia and false for company*/
    private TextView txt_additional_information, txt_additionalInformationContent;
    TextView txt_topContent, txt_topContent1;
    EditText edt_companyScenario, etTask1, etTask2, etTask3, etTask4, etTask5, etTask6;

    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5, rlTask6;
    ImageView imgAddMore;
    LinearLayout rlDravoNiaScenario;


    /**
     * Six copies of one included section layout. Their inner views share the same ids, so
     * bindViewsAndInitialize looks each child up inside its own include.
     */
    View incTodayBreadWinners, incTomorrowBreadWinners, incYesterdayBreadWinners,
            incDevelopments, incSleepers, incInvestments;
    RelativeLayout rlLabelTodayBreadWinners, rlLabelTomorrowBreadWinners, rlLabelYesterdayBreadWinners,
            rlLabelDevelopments, rlLabelSleepers, rlLabelInvestments;
    ImageView ivEditTodayBreadWinners, ivEditTomorrowBreadWinners, ivEditYesterdayBreadWinners,
            ivEditDevelopments, ivEditSleepers, ivEditInvestments;
    TextView tvTodayBreadWinnersLabelDesc, tvTomorrowBreadWinnersLabelDesc, tvYesterdayBreadWinnersLabelDesc,
            tvDevelopmentsLabelDesc, tvSleepersLabelDesc, tvInvestmentsLabelDesc;
    LinearLayout llTodayBreadWinnersEnteredItems, llTodayBreadWinnersDisplay,
            llTomorrowBreadWinnersEnteredItems, llTomorrowBreadWinnersDisplay,
            llYesterdayBreadWinnersEnteredItems, llYesterdayBreadWinnersDisplay,
            llDevelopmentsEnteredItems, llDevelopmentsDisplay, llSleepersEnteredItems, llSleepersDisplay,
            llInvestmentsEnteredItems, llInvestmentsDisplay;
    RelativeLayout rlEnteredDisplayBackgroundTodayBreadWinners, rlEnteredDisplayBackgroundTomorrowBreadWinners,
            rlEnteredDisplayBackgroundYesterdayBreadWinners, rlEnteredDisplayBackgroundDevelopments,
            rlEnteredDisplayBackgroundSleepers, rlEnteredDisplayBackgroundInvestments;
    RelativeLayout rlViewAllEditTodayBreadWinners, rlViewAllEditTomorrowBreadWinners,
            rlViewAllEditYesterdayBreadWinners, rlViewAllEditDevelopments, rlViewAllEditSleepers,
            rlViewAllEditInvestments;
    TextView tvTodayBreadWinnersViewAll, tvTomorrowBreadWinnersViewAll, tvYesterdayBreadWinnersViewAll,
            tvDevelopmentsViewAll, tvSleepersViewAll, tvInvestmentsViewAll;
    /**
     * One fixed sample string per section, shown only on the frag8 display page.
     */
    ArrayList<String> sampleTodayBreadWinnersList, sampleTomorrowBreadWinnersList, sampleYesterdayBreadWinnersList, sampleDevelopmentsList,
            sampleSleepersList, sampleInvestmentsList;


    /**
     * Replaces the static sink for every instance. It must be called before any page button or
     * tab-triggered send3 reaches send3PojoData.
     */
    public static void updatePojoData(SendPojoData send) {
        send3PojoData = send;
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment. All
     * inputs come through getArguments instead of constructor parameters.
     */
    public MarketAnalysisToolsTabFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    void callApi() {
    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkUnavailable() {
        callApi();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null and carry FragmentName. A null name makes the string
        // switch below throw NullPointerException.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        // Gson turns the UserData JSON argument into a POJOShowUserData. A null string makes Gson
        // return null instead of throwing.
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        // These empty lists are replaced a few lines down by the argument lists. A missing
        // argument key therefore leaves the field null, and the index reads on the input pages
        // would then throw.
        todayBreadWinnersList = new ArrayList<>();
        tomorrowBreadWinnersList = new ArrayList<>();
        yesterdayBreadWinnersList = new ArrayList<>();
        developmentsList = new ArrayList<>();
        sleepersList = new ArrayList<>();
        investmentsList = new ArrayList<>();

        // getBoolean and getInt return false and 0 for absent keys, so a missing DravoNiaClicked
        // selects company mode.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // The pages read fixed indexes and call isEmpty on them. The today list therefore needs at
        // least 11 non-null elements (indexes 0 to 10), and each other list at least 10.
        todayBreadWinnersList = getArguments().getStringArrayList("TodayBreadWinnersList");
        tomorrowBreadWinnersList = getArguments().getStringArrayList("TomorrowBreadWinnersList");
        yesterdayBreadWinnersList = getArguments().getStringArrayList("YesterdayBreadWinnersList");
        developmentsList = getArguments().getStringArrayList("DevelopmentsList");
        sleepersList = getArguments().getStringArrayList("SleepersList");
        investmentsList = getArguments().getStringArrayList("InvestmentsList");
        // These page numbers are only stored here. They are used later by the home buttons and the
        // final page's home button.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();

        // The static handlers are taken from the tab at view creation. The tab must set updatfrag
        // and swotItemClick before this fragment inflates, or the button handlers hit null.
        updateFrag = MarketAnalysisToolsTab.updatfrag;
        swotItemClick = MarketAnalysisToolsTab.swotItemClick;

        // The 30 null placeholders are added only when the static list does not exist yet, so a
        // second instance never grows it past 30.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }

        // A receiver is created with this fragment as its listener. Its networkUnavailable
        // callback forwards to callApi.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Prints the response body to standard output only when HTTPCode is 200; every other
        // status is ignored.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int HTTPCode) {

                if (HTTPCode == 200) {

                    System.out.print(result);

                }

            }
        };


        // Login values come from the private Login preferences file and are read once per view
        // build.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // ClassID, ToolID and GroupID are stored as strings and parsed with Integer.valueOf. Each
        // must hold a decimal integer, or NumberFormatException ends view creation.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        // UserId is stored as an int, and 0 is returned when the key is absent.
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // userName joins the first and last name with no separator, so first name X and last name
        // Y give XY.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Each fragN key picks a layout and its behaviour: frag0 home, frag1 scenario, frag2 to
        // frag7 the six five-row input pages, frag8 the sample display, and frag9 the final page.
        // Any other key falls to default and returns mainLayoutView as it stood, which is null on
        // a first build.
        switch (fragmentName) {
            case "frag0":/*home page*/
                // Home page. This case registers no send3 handler; its two buttons switch pages
                // and send the chosen mode.
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenhompage, container, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                // Know-more clicks reach this fragment's onClick, which reacts only when the
                // clicked view's id is ivKnowMore.
                ivKnowMore.setOnClickListener(MarketAnalysisToolsTabFragment.this);
                txt_topContent.setText("MARKET ANALYSIS");

                // Company button. It first switches pages through updatefrag, then sends a
                // two-entry payload built from local lists, so each click sends a fresh payload.
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Arguments here are false, false, 9 and the company page number. The
                        // other home button passes false, true, 10 and its own page number.
                        updateFrag.updatefrag(false, false, 9, companygreatestViewedPageNo);

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        // CaseStudyType 3 goes under UserInfoList(0, 1, …). The slide entry below
                        // uses second argument 3, the same value every company-mode send3 branch
                        // in this fragment uses.
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));


                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        // SlideNo carries the greatest viewed company slide, so 4 is sent as the
                        // text 4. SlideNoNew is sent as 0.
                        toolInfoLists1.add(new ToolInfoList("SlideNo", companygreatestViewedPageNo + ""));
                        toolInfoLists1.add(new ToolInfoList("SlideNoNew", "0"));
                        userInfoLists.add(new UserInfoList(0, 3, toolInfoLists1));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        // The payload carries class, tool and user ids plus the joined userName
                        // from preferences. groupId is not included.
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                // Mirrors the company button with CaseStudyType 2 and slide entry UserInfoList(0,
                // 2, …). Entries are appended in the same order as before, the CaseStudyType entry
                // first and the slide entry second.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second flag is true here and the menu position is 10. The company
                        // button uses false and 9.
                        updateFrag.updatefrag(false, true, 10, dravoniaGreatestViewedPageNo);

                        ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                        toolInfoLists2.add(new ToolInfoList("SlideNo", dravoniaGreatestViewedPageNo + ""));
                        toolInfoLists2.add(new ToolInfoList("SlideNoNew", "0"));

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));
                        userInfoLists.add(new UserInfoList(0, 2, toolInfoLists2));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // Scenario page. mIsDravoNia mode shows a fixed scenario block with extra information;
            // company mode shows an editable box backed by index 10 of todayBreadWinnersList.
            case "frag1":
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                // The heading is made focusable and given focus, so on opening the page initial
                // focus sits on the heading and not on an input field.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // The additional-information views start hidden. Only the mIsDravoNia branch below
                // makes them visible.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);
                txt_topContent.setText("MARKET ANALYSIS");
                ivKnowMore.setOnClickListener(MarketAnalysisToolsTabFragment.this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                    txt_additional_information.setVisibility(View.VISIBLE);
                    txt_additionalInformationContent.setVisibility(View.VISIBLE);

                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    // Index 10 lies outside both five-slot halves, so the scenario text never
                    // mixes with the market-size entries at 0 to 9.
                    edt_companyScenario.setText(todayBreadWinnersList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }

                // Registers this page's send3 handler with the tab. The tab supplies slideNo,
                // slideNoNew and isHomePage when it calls it.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        // mIsDravoNia mode sends only the slide entry UserInfoList(0, 2, …), because
                        // that scenario block has no editable input.
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            // Company mode adds the trimmed scenario as CompanyScenario under
                            // UserInfoList(7, 1, …). 7 is one below 8, the company-mode first
                            // argument of the first input page.
                            toolInfoLists1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // Writing the trimmed text back to index 10 lets later reads of the
                            // list in this fragment, including the review intent on other pages,
                            // see the edit.
                            todayBreadWinnersList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoLists1));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // Market size page. It uses the shared five-row layout and binds it to
            // todayBreadWinnersList: indexes 0 to 4 in mIsDravoNia mode and 5 to 9 in company mode.
            case "frag2":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("MARKET ANALYSIS");

                // Heading text depends on the mode; the company branch below adds the company
                // wording.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY MARKET SIZE");
                    // Rows 4 and 5 start hidden, with the add-more icon shown, only when both of
                    // their slots are empty. Text in either slot 3 or slot 4 shows both rows and
                    // hides the icon.
                    if (todayBreadWinnersList.get(3).isEmpty() && todayBreadWinnersList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(todayBreadWinnersList.get(0));
                    etTask2.setText(todayBreadWinnersList.get(1));
                    etTask3.setText(todayBreadWinnersList.get(2));
                    etTask4.setText(todayBreadWinnersList.get(3));
                    etTask5.setText(todayBreadWinnersList.get(4));
                } else {
                    // Company mode fills the five rows from indexes 5 to 9 of the same list.
                    etTask1.setText(todayBreadWinnersList.get(5));
                    etTask2.setText(todayBreadWinnersList.get(6));
                    etTask3.setText(todayBreadWinnersList.get(7));
                    etTask4.setText(todayBreadWinnersList.get(8));
                    etTask5.setText(todayBreadWinnersList.get(9));

                    // In company mode both index 8 and index 9 must be empty for rows 4 and 5 to
                    // start hidden.
                    if (todayBreadWinnersList.get(8).isEmpty() && todayBreadWinnersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY MARKET SIZE FOR YOUR COMPANY");

                }


                // Add-more reveals rows 4 and 5 and hides itself. Nothing on this page hides the
                // rows again, so they stay visible until the view is rebuilt.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // On send3, builds the slide entry first and the content entry second. Both are
                // recreated on every call, so repeated calls never carry over earlier entries.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            int slideNoLocal = slideNo;
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNoLocal + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            // When isHomePage is set, the slide entry also carries Review with
                            // value 1, and the review screen is opened after sending.
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("MarketSize0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketSize1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketSize2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketSize3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketSize4", etTask5.getText().toString().trim()));

                            // Trimmed answers overwrite indexes 0 to 4 before the payload is sent
                            // and before the review intent is filled, so the review screen gets
                            // these edits.
                            todayBreadWinnersList.set(0, etTask1.getText().toString().trim());
                            todayBreadWinnersList.set(1, etTask2.getText().toString().trim());
                            todayBreadWinnersList.set(2, etTask3.getText().toString().trim());
                            todayBreadWinnersList.set(3, etTask4.getText().toString().trim());
                            todayBreadWinnersList.set(4, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(1, 1, toolInfoLists2));
                        } else {

                            // Company mode uses slide entry (0, 3, …), keys CompanyMarketSize0 to
                            // 4 under UserInfoList(8, 1, …), and writes indexes 5 to 9.
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketSize0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketSize1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketSize2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketSize3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketSize4", etTask5.getText().toString().trim()));

                            todayBreadWinnersList.set(5, etTask1.getText().toString().trim());
                            todayBreadWinnersList.set(6, etTask2.getText().toString().trim());
                            todayBreadWinnersList.set(7, etTask3.getText().toString().trim());
                            todayBreadWinnersList.set(8, etTask4.getText().toString().trim());
                            todayBreadWinnersList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(8, 1, toolInfoLists2));
                        }

                        // Needs send3PojoData to be set. The identity fields come from the
                        // preference values read in onCreateView.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // With isHomePage, opens ActivityMarketAnalysisReview with all six lists
                        // and the mode flag, using the slide_up_new enter and no_change exit
                        // animations.
                        if (isHomePage) {
                            Intent toReview = new Intent(getActivity(), ActivityMarketAnalysisReview.class);
                            toReview.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            toReview.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            toReview.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            toReview.putStringArrayListExtra("developmentsList", developmentsList);
                            toReview.putStringArrayListExtra("sleepersList", sleepersList);
                            toReview.putStringArrayListExtra("investmentsList", investmentsList);
                            toReview.putExtra("IsDravoNia", mIsDravoNia);
                            // FromScreen names the section this page edits, so the review screen
                            // can tell which page opened it.
                            toReview.putExtra("FromScreen", "TodayBreadWinners");
                            startActivity(toReview);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Market trends page. It follows the market size page step for step but reads and
            // writes tomorrowBreadWinnersList.
            case "frag3":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("MARKET ANALYSIS");
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                // Visibility rules match frag2: both slots 3 and 4 must be empty in mIsDravoNia mode,
                // and both slots 8 and 9 in company mode.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY MARKET TRENDS");
                    // Both slots 3 and 4 must be empty for rows 4 and 5 to start hidden.
                    if (tomorrowBreadWinnersList.get(3).isEmpty() && tomorrowBreadWinnersList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(tomorrowBreadWinnersList.get(0));
                    etTask2.setText(tomorrowBreadWinnersList.get(1));
                    etTask3.setText(tomorrowBreadWinnersList.get(2));
                    etTask4.setText(tomorrowBreadWinnersList.get(3));
                    etTask5.setText(tomorrowBreadWinnersList.get(4));
                } else {
                    etTask1.setText(tomorrowBreadWinnersList.get(5));
                    etTask2.setText(tomorrowBreadWinnersList.get(6));
                    etTask3.setText(tomorrowBreadWinnersList.get(7));
                    etTask4.setText(tomorrowBreadWinnersList.get(8));
                    etTask5.setText(tomorrowBreadWinnersList.get(9));

                    // Slots 8 and 9 decide company-mode visibility here as well.
                    if (tomorrowBreadWinnersList.get(8).isEmpty() && tomorrowBreadWinnersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY MARKET TRENDS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // send3 here keys answers MarketTrends0 to 4 under UserInfoList(2, 1, …), or
                // CompanyMarketTrends0 to 4 under UserInfoList(9, 1, …), and reports FromScreen
                // TomorrowBreadWinners.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            int slideNoLocal = slideNo;
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNoLocal + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            // Each key suffix matches the row number, so etTask1 goes to suffix 0
                            // and etTask5 to suffix 4.
                            toolInfoLists2.add(new ToolInfoList("MarketTrends0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketTrends1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketTrends2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketTrends3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketTrends4", etTask5.getText().toString().trim()));

                            // The write-back comes before sending and before the review intent,
                            // matching the order on the market size page.
                            tomorrowBreadWinnersList.set(0, etTask1.getText().toString().trim());
                            tomorrowBreadWinnersList.set(1, etTask2.getText().toString().trim());
                            tomorrowBreadWinnersList.set(2, etTask3.getText().toString().trim());
                            tomorrowBreadWinnersList.set(3, etTask4.getText().toString().trim());
                            tomorrowBreadWinnersList.set(4, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(2, 1, toolInfoLists2));
                        } else {

                            // Company branch: slide entry (0, 3, …) with Review added on the
                            // home-page path, then entries at indexes 5 to 9.
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketTrends0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketTrends1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketTrends2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketTrends3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketTrends4", etTask5.getText().toString().trim()));

                            tomorrowBreadWinnersList.set(5, etTask1.getText().toString().trim());
                            tomorrowBreadWinnersList.set(6, etTask2.getText().toString().trim());
                            tomorrowBreadWinnersList.set(7, etTask3.getText().toString().trim());
                            tomorrowBreadWinnersList.set(8, etTask4.getText().toString().trim());
                            tomorrowBreadWinnersList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(9, 1, toolInfoLists2));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // The review intent carries every section list, not only this page's, so
                        // the review screen can show all sections at once.
                        if (isHomePage) {
                            Intent toReview = new Intent(getActivity(), ActivityMarketAnalysisReview.class);
                            toReview.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            toReview.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            toReview.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            toReview.putStringArrayListExtra("developmentsList", developmentsList);
                            toReview.putStringArrayListExtra("sleepersList", sleepersList);
                            toReview.putStringArrayListExtra("investmentsList", investmentsList);
                            toReview.putExtra("IsDravoNia", mIsDravoNia);
                            toReview.putExtra("FromScreen", "TomorrowBreadWinners");
                            startActivity(toReview);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Growth rate and profitability page. It uses the same layout and flow, bound to
            // yesterdayBreadWinnersList.
            case "frag4":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("MARKET ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {

                    txt_topContent1.setText("IDENTIFY MARKET GROWTH RATE AND PROFITABILITY");
                    // Both slots 3 and 4 must be empty for rows 4 and 5 to start hidden in
                    // mIsDravoNia mode.
                    if (yesterdayBreadWinnersList.get(3).isEmpty() && yesterdayBreadWinnersList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(yesterdayBreadWinnersList.get(0));
                    etTask2.setText(yesterdayBreadWinnersList.get(1));
                    etTask3.setText(yesterdayBreadWinnersList.get(2));
                    etTask4.setText(yesterdayBreadWinnersList.get(3));
                    etTask5.setText(yesterdayBreadWinnersList.get(4));
                } else {

                    etTask1.setText(yesterdayBreadWinnersList.get(5));
                    etTask2.setText(yesterdayBreadWinnersList.get(6));
                    etTask3.setText(yesterdayBreadWinnersList.get(7));
                    etTask4.setText(yesterdayBreadWinnersList.get(8));
                    etTask5.setText(yesterdayBreadWinnersList.get(9));

                    // In company mode slots 8 and 9 decide whether rows 4 and 5 start hidden.
                    if (yesterdayBreadWinnersList.get(8).isEmpty() && yesterdayBreadWinnersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY MARKET GROWTH RATE AND PROFITABILITY FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // send3 here uses MarketGrowthRateAndProfitability keys under UserInfoList(3, 1,
                // …), or the Company-prefixed keys under UserInfoList(10, 1, …), with FromScreen
                // YesterdayBreadWinners.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            int slideNoLocal = slideNo;
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNoLocal + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            // Five keys in row order; empty rows are still sent, as empty trimmed
                            // text.
                            toolInfoLists2.add(new ToolInfoList("MarketGrowthRateAndProfitability0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketGrowthRateAndProfitability1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketGrowthRateAndProfitability2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketGrowthRateAndProfitability3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("MarketGrowthRateAndProfitability4", etTask5.getText().toString().trim()));

                            yesterdayBreadWinnersList.set(0, etTask1.getText().toString().trim());
                            yesterdayBreadWinnersList.set(1, etTask2.getText().toString().trim());
                            yesterdayBreadWinnersList.set(2, etTask3.getText().toString().trim());
                            yesterdayBreadWinnersList.set(3, etTask4.getText().toString().trim());
                            yesterdayBreadWinnersList.set(4, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(3, 1, toolInfoLists2));
                        } else {

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketGrowthRateAndProfitability0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketGrowthRateAndProfitability1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketGrowthRateAndProfitability2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketGrowthRateAndProfitability3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyMarketGrowthRateAndProfitability4", etTask5.getText().toString().trim()));

                            // Company answers go to indexes 5 to 9, leaving the mIsDravoNia half at 0
                            // to 4 untouched.
                            yesterdayBreadWinnersList.set(5, etTask1.getText().toString().trim());
                            yesterdayBreadWinnersList.set(6, etTask2.getText().toString().trim());
                            yesterdayBreadWinnersList.set(7, etTask3.getText().toString().trim());
                            yesterdayBreadWinnersList.set(8, etTask4.getText().toString().trim());
                            yesterdayBreadWinnersList.set(9, etTask5.getText().toString().trim());

                            // 10 is 3 plus 7, the fixed distance between each page's mIsDravoNia and
                            // company first arguments.
                            userInfoLists.add(new UserInfoList(10, 1, toolInfoLists2));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if (isHomePage) {
                            Intent toReview = new Intent(getActivity(), ActivityMarketAnalysisReview.class);
                            toReview.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            toReview.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            toReview.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            toReview.putStringArrayListExtra("developmentsList", developmentsList);
                            toReview.putStringArrayListExtra("sleepersList", sleepersList);
                            toReview.putStringArrayListExtra("investmentsList", investmentsList);
                            toReview.putExtra("IsDravoNia", mIsDravoNia);
                            toReview.putExtra("FromScreen", "YesterdayBreadWinners");
                            startActivity(toReview);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Industry cost structure page. It uses the same layout and flow, bound to
            // developmentsList.
            case "frag5":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("MARKET ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {


                    txt_topContent1.setText("IDENTIFY INDUSTRY COST STRUCTURE");
                    // Both slots 3 and 4 must be empty for rows 4 and 5 to start hidden.
                    if (developmentsList.get(3).isEmpty() && developmentsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(developmentsList.get(0));
                    etTask2.setText(developmentsList.get(1));
                    etTask3.setText(developmentsList.get(2));
                    etTask4.setText(developmentsList.get(3));
                    etTask5.setText(developmentsList.get(4));
                } else {

                    etTask1.setText(developmentsList.get(5));
                    etTask2.setText(developmentsList.get(6));
                    etTask3.setText(developmentsList.get(7));
                    etTask4.setText(developmentsList.get(8));
                    etTask5.setText(developmentsList.get(9));

                    // In company mode slots 8 and 9 are tested.
                    if (developmentsList.get(8).isEmpty() && developmentsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }


                    txt_topContent1.setText("IDENTIFY INDUSTRY COST STRUCTURE FOR YOUR COMPANY");
                }


                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // send3 here uses IndustryCostStructure keys under UserInfoList(4, 1, …), or the
                // Company-prefixed keys under UserInfoList(11, 1, …), with FromScreen
                // Developments.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            int slideNoLocal = slideNo;

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNoLocal + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));

                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("IndustryCostStructure0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("IndustryCostStructure1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("IndustryCostStructure2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("IndustryCostStructure3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("IndustryCostStructure4", etTask5.getText().toString().trim()));

                            developmentsList.set(0, etTask1.getText().toString().trim());
                            developmentsList.set(1, etTask2.getText().toString().trim());
                            developmentsList.set(2, etTask3.getText().toString().trim());
                            developmentsList.set(3, etTask4.getText().toString().trim());
                            developmentsList.set(4, etTask5.getText().toString().trim());

                            // 4 here pairs with 11 in the company branch, again 7 apart.
                            userInfoLists.add(new UserInfoList(4, 1, toolInfoLists2));
                        } else {

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyIndustryCostStructure0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyIndustryCostStructure1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyIndustryCostStructure2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyIndustryCostStructure3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyIndustryCostStructure4", etTask5.getText().toString().trim()));

                            developmentsList.set(5, etTask1.getText().toString().trim());
                            developmentsList.set(6, etTask2.getText().toString().trim());
                            developmentsList.set(7, etTask3.getText().toString().trim());
                            developmentsList.set(8, etTask4.getText().toString().trim());
                            developmentsList.set(9, etTask5.getText().toString().trim());

                            // Company entries for this section use first argument 11.
                            userInfoLists.add(new UserInfoList(11, 1, toolInfoLists2));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if (isHomePage) {
                            Intent toReview = new Intent(getActivity(), ActivityMarketAnalysisReview.class);
                            toReview.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            toReview.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            toReview.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            toReview.putStringArrayListExtra("developmentsList", developmentsList);
                            toReview.putStringArrayListExtra("sleepersList", sleepersList);
                            toReview.putStringArrayListExtra("investmentsList", investmentsList);
                            toReview.putExtra("IsDravoNia", mIsDravoNia);
                            toReview.putExtra("FromScreen", "Developments");
                            startActivity(toReview);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Distribution channels page. It uses the same layout and flow, bound to sleepersList.
            case "frag6":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("MARKET ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {

                    txt_topContent1.setText("IDENTIFY DISTRIBUTION CHANNELS");
                    // Both slots 3 and 4 must be empty for rows 4 and 5 to start hidden.
                    if (sleepersList.get(3).isEmpty() && sleepersList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(sleepersList.get(0));
                    etTask2.setText(sleepersList.get(1));
                    etTask3.setText(sleepersList.get(2));
                    etTask4.setText(sleepersList.get(3));
                    etTask5.setText(sleepersList.get(4));
                } else {

                    etTask1.setText(sleepersList.get(5));
                    etTask2.setText(sleepersList.get(6));
                    etTask3.setText(sleepersList.get(7));
                    etTask4.setText(sleepersList.get(8));
                    etTask5.setText(sleepersList.get(9));

                    // In company mode slots 8 and 9 decide row visibility.
                    if (sleepersList.get(8).isEmpty() && sleepersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }


                    txt_topContent1.setText("IDENTIFY DISTRIBUTION CHANNELS FOR YOUR COMPANY");
                }


                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // send3 here uses DistributionChannels keys under UserInfoList(5, 1, …), or the
                // Company-prefixed keys under UserInfoList(12, 1, …), with FromScreen Sleepers.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            int slideNoLocal = slideNo;

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNoLocal + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));

                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("DistributionChannels0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("DistributionChannels1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("DistributionChannels2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("DistributionChannels3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("DistributionChannels4", etTask5.getText().toString().trim()));

                            sleepersList.set(0, etTask1.getText().toString().trim());
                            sleepersList.set(1, etTask2.getText().toString().trim());
                            sleepersList.set(2, etTask3.getText().toString().trim());
                            sleepersList.set(3, etTask4.getText().toString().trim());
                            sleepersList.set(4, etTask5.getText().toString().trim());

                            // 5 here pairs with 12 in the company branch.
                            userInfoLists.add(new UserInfoList(5, 1, toolInfoLists2));
                        } else {

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyDistributionChannels0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyDistributionChannels1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyDistributionChannels2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyDistributionChannels3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyDistributionChannels4", etTask5.getText().toString().trim()));

                            sleepersList.set(5, etTask1.getText().toString().trim());
                            sleepersList.set(6, etTask2.getText().toString().trim());
                            sleepersList.set(7, etTask3.getText().toString().trim());
                            sleepersList.set(8, etTask4.getText().toString().trim());
                            sleepersList.set(9, etTask5.getText().toString().trim());

                            // Company entries for this section use first argument 12.
                            userInfoLists.add(new UserInfoList(12, 1, toolInfoLists2));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if (isHomePage) {
                            Intent toReview = new Intent(getActivity(), ActivityMarketAnalysisReview.class);
                            toReview.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            toReview.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            toReview.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            toReview.putStringArrayListExtra("developmentsList", developmentsList);
                            toReview.putStringArrayListExtra("sleepersList", sleepersList);
                            toReview.putStringArrayListExtra("investmentsList", investmentsList);
                            toReview.putExtra("IsDravoNia", mIsDravoNia);
                            toReview.putExtra("FromScreen", "Sleepers");
                            startActivity(toReview);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Key success factors page. It uses the same layout and flow, bound to
            // investmentsList.
            case "frag7":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("MARKET ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {

                    txt_topContent1.setText("IDENTIFY KEY SUCCESS FACTORS");
                    // Both slots 3 and 4 must be empty for rows 4 and 5 to start hidden.
                    if (investmentsList.get(3).isEmpty() && investmentsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(investmentsList.get(0));
                    etTask2.setText(investmentsList.get(1));
                    etTask3.setText(investmentsList.get(2));
                    etTask4.setText(investmentsList.get(3));
                    etTask5.setText(investmentsList.get(4));
                } else {

                    etTask1.setText(investmentsList.get(5));
                    etTask2.setText(investmentsList.get(6));
                    etTask3.setText(investmentsList.get(7));
                    etTask4.setText(investmentsList.get(8));
                    etTask5.setText(investmentsList.get(9));

                    // In company mode slots 8 and 9 are tested.
                    if (investmentsList.get(8).isEmpty() && investmentsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }


                    txt_topContent1.setText("IDENTIFY KEY SUCCESS FACTORS FOR YOUR COMPANY");
                }


                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // send3 here uses KeySuccessFactors keys under UserInfoList(6, 1, …), or the
                // Company-prefixed keys under UserInfoList(13, 1, …), with FromScreen Investments.
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));

                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("KeySuccessFactors0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("KeySuccessFactors1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("KeySuccessFactors2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("KeySuccessFactors3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("KeySuccessFactors4", etTask5.getText().toString().trim()));

                            investmentsList.set(0, etTask1.getText().toString().trim());
                            investmentsList.set(1, etTask2.getText().toString().trim());
                            investmentsList.set(2, etTask3.getText().toString().trim());
                            investmentsList.set(3, etTask4.getText().toString().trim());
                            investmentsList.set(4, etTask5.getText().toString().trim());

                            // 6 is the last mIsDravoNia first argument; across pages these run 1 to 6
                            // for frag2 to frag7.
                            userInfoLists.add(new UserInfoList(6, 1, toolInfoLists2));
                        } else {

                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isHomePage) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyKeySuccessFactors0", etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyKeySuccessFactors1", etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyKeySuccessFactors2", etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyKeySuccessFactors3", etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyKeySuccessFactors4", etTask5.getText().toString().trim()));

                            investmentsList.set(5, etTask1.getText().toString().trim());
                            investmentsList.set(6, etTask2.getText().toString().trim());
                            investmentsList.set(7, etTask3.getText().toString().trim());
                            investmentsList.set(8, etTask4.getText().toString().trim());
                            investmentsList.set(9, etTask5.getText().toString().trim());

                            // Company first arguments run 8 to 13 for frag2 to frag7, each 7 above
                            // the mIsDravoNia value, so this page's 6 becomes 13.
                            userInfoLists.add(new UserInfoList(13, 1, toolInfoLists2));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if (isHomePage) {
                            Intent toReview = new Intent(getActivity(), ActivityMarketAnalysisReview.class);
                            toReview.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            toReview.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            toReview.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            toReview.putStringArrayListExtra("developmentsList", developmentsList);
                            toReview.putStringArrayListExtra("sleepersList", sleepersList);
                            toReview.putStringArrayListExtra("investmentsList", investmentsList);
                            toReview.putExtra("IsDravoNia", mIsDravoNia);
                            toReview.putExtra("FromScreen", "Investments");
                            startActivity(toReview);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;


            // Sample display page. It shows one fixed sample entry per section and hides the
            // view-all/edit rows.
            case "frag8":
                mainLayoutView = inflater.inflate(R.layout.display_marketanalysis_layout, container, false);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                // The sample lists must be created and filled before bindViewsAndInitialize runs,
                // because for frag8 it copies them into the display lists.
                sampleTodayBreadWinnersList = new ArrayList<>();
                sampleTomorrowBreadWinnersList = new ArrayList<>();
                sampleYesterdayBreadWinnersList = new ArrayList<>();
                sampleDevelopmentsList = new ArrayList<>();
                sampleSleepersList = new ArrayList<>();
                sampleInvestmentsList = new ArrayList<>();

                sampleTodayBreadWinnersList.add("Currently successful digital products");
                sampleTomorrowBreadWinnersList.add("Recently released digital products");
                sampleYesterdayBreadWinnersList.add("Educational videos—due to declining demand");
                sampleDevelopmentsList.add("EduTown as well as the new educational toys and games planned for the other age groups in the digital product line category and the updates to several digital products");
                sampleSleepersList.add("Stand-alone gaming units further analysis is needed to make a decision on how to proceed with these products");
                sampleInvestmentsList.add("Smartphone for kids—its development is taking up valuable resources that could be applied to other products; since there is no evidence to support a demand for this product in the market, its development should probably be ceased");

                // Binds the include views, fills the display lists and adds one text row per
                // entry.
                bindViewsAndInitialize(mainLayoutView);

                // send3 here sends only a slide entry, with slideNo and slideNoNew passed through
                // unchanged. In company mode, slideNo 8 and slideNoNew 9 give UserInfoList(0, 3,
                // [SlideNo 8, SlideNoNew 9]).
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {
                        int sendSlideNoNew;

                        // sendSlideNoNew is used as the second UserInfoList argument: 2 in
                        // mIsDravoNia mode and 3 in company mode, the same values the input pages use
                        // for their slide entries.
                        if (mIsDravoNia) {

                            sendSlideNoNew = 2;
                        } else {

                            sendSlideNoNew = 3;
                        }

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                        userInfoLists.add(new UserInfoList(0, sendSlideNoNew, toolInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;
            // Final page with an enroll button and a home button.
            case "frag9":
                mainLayoutView = inflater.inflate(R.layout.marketanalysistoolscreenfinal, container, false);
                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                // Enroll opens its fixed course page in a Custom Tab through
                // redirectUsingCustomTab.
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), "http://www.training.example/classes/digital-marketing-associate-training");
                    }
                });

                // Home button. It picks the mode's greatest viewed page and a menu position, then
                // switches pages through updatefrag.
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int menuItemPosition;
                        int mGreatestViewedPageNo;

                        // mIsDravoNia mode uses menu position 10 and company mode uses 9, each with
                        // its own greatest viewed page number.
                        if (mIsDravoNia) {

                            mGreatestViewedPageNo = dravoniaGreatestViewedPageNo;
                            menuItemPosition = 10;

                        } else {
                            mGreatestViewedPageNo = companygreatestViewedPageNo;
                            menuItemPosition = 9;

                        }

                        // The first flag is true here, unlike the home-page buttons, which pass
                        // false.
                        updateFrag.updatefrag(true, mIsDravoNia, menuItemPosition, mGreatestViewedPageNo);

                    }
                });


                // send3 here keeps the incoming slideNo as SlideNo but sends a fixed SlideNoNew
                // and ignores the slideNoNew argument. In company mode, slideNo 7 gives SlideNo 7,
                // SlideNoNew 8 under UserInfoList(0, 3, …).
                MarketAnalysisToolsTab.tabToFragment(new MarketAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isHomePage) {

                        int slideNoLocal;
                        int sendSlideNoNew;

                        if (mIsDravoNia) {

                            slideNoLocal = slideNo;
                            sendSlideNoNew = 2;
                            // The slideNo parameter is overwritten after its value is saved in
                            // slideNoLocal, so it then holds 9 in mIsDravoNia mode or 8 in company
                            // mode.
                            slideNo = 9;
                        } else {

                            slideNoLocal = slideNo;
                            sendSlideNoNew = 3;
                            slideNo = 8;
                        }

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo", slideNoLocal + ""));
                        // SlideNoNew takes the fixed number set above, not the slideNoNew the tab
                        // passed.
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNo + ""));
                        userInfoLists.add(new UserInfoList(0, sendSlideNoNew, toolInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;

            // Unknown page keys inflate nothing and register no send3 handler.
            default:
                break;
        }
        // The same field holds the inflated root for every case, so a rebuilt view replaces the
        // earlier one.
        return mainLayoutView;
    }

    /**
     * Wires the display layout: binds the six section includes, colours and labels them, builds
     * the display lists, adds one text row per entry, and hooks up the view-all and edit clicks.
     * It must run after the sample lists exist, and it reads mIsDravoNia and fragmentName.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {

        // Bound to the txt_topContent id, so the company heading set below replaces the page
        // heading that frag8 focused.
        txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent);
        incTodayBreadWinners = mainLayoutView.findViewById(R.id.incTodayBreadWinners);
        incTomorrowBreadWinners = mainLayoutView.findViewById(R.id.incTomorrowBreadWinners);
        incYesterdayBreadWinners = mainLayoutView.findViewById(R.id.incYesterdayBreadWinners);
        incDevelopments = mainLayoutView.findViewById(R.id.incDevelopments);
        incSleepers = mainLayoutView.findViewById(R.id.incSleepers);
        incInvestments = mainLayoutView.findViewById(R.id.incInvestments);
        ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);

        // Children are looked up inside each include because all six includes reuse the same ids;
        // a lookup on mainLayoutView would find only the first match.
        llTodayBreadWinnersEnteredItems = incTodayBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llTodayBreadWinnersDisplay = incTodayBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);

        // The label text for each section is set further below, after the background colours.
        tvTodayBreadWinnersLabelDesc = incTodayBreadWinners.findViewById(R.id.tvPestelLabelDesc);

        rlViewAllEditTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlViewAllEdit);

        llTomorrowBreadWinnersEnteredItems = incTomorrowBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llTomorrowBreadWinnersDisplay = incTomorrowBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);

        tvTomorrowBreadWinnersLabelDesc = incTomorrowBreadWinners.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.rlViewAllEdit);

        llYesterdayBreadWinnersEnteredItems = incYesterdayBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llYesterdayBreadWinnersDisplay = incYesterdayBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);

        tvYesterdayBreadWinnersLabelDesc = incYesterdayBreadWinners.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.rlViewAllEdit);

        llDevelopmentsEnteredItems = incDevelopments.findViewById(R.id.llEnteredPestelItems);
        llDevelopmentsDisplay = incDevelopments.findViewById(R.id.llPestelDisplay);
        rlLabelDevelopments = incDevelopments.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundDevelopments = incDevelopments.findViewById(R.id.rlEnteredDisplayBackground);

        tvDevelopmentsLabelDesc = incDevelopments.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditDevelopments = incDevelopments.findViewById(R.id.rlViewAllEdit);

        llSleepersEnteredItems = incSleepers.findViewById(R.id.llEnteredPestelItems);
        llSleepersDisplay = incSleepers.findViewById(R.id.llPestelDisplay);
        rlLabelSleepers = incSleepers.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSleepers = incSleepers.findViewById(R.id.rlEnteredDisplayBackground);

        tvSleepersLabelDesc = incSleepers.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditSleepers = incSleepers.findViewById(R.id.rlViewAllEdit);

        llInvestmentsEnteredItems = incInvestments.findViewById(R.id.llEnteredPestelItems);
        llInvestmentsDisplay = incInvestments.findViewById(R.id.llPestelDisplay);
        rlLabelInvestments = incInvestments.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundInvestments = incInvestments.findViewById(R.id.rlEnteredDisplayBackground);

        tvInvestmentsLabelDesc = incInvestments.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditInvestments = incInvestments.findViewById(R.id.rlViewAllEdit);

        // Each include's edit icon is bound separately so that each can report its own section
        // number.
        ivEditTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.ivEdit);
        ivEditTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.ivEdit);
        ivEditYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.ivEdit);
        ivEditDevelopments = incDevelopments.findViewById(R.id.ivEdit);
        ivEditSleepers = incSleepers.findViewById(R.id.ivEdit);
        ivEditInvestments = incInvestments.findViewById(R.id.ivEdit);

        // View-all links are bound per include as well; each opens the dialog for its own section.
        tvTodayBreadWinnersViewAll = incTodayBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvTomorrowBreadWinnersViewAll = incTomorrowBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvYesterdayBreadWinnersViewAll = incYesterdayBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvDevelopmentsViewAll = incDevelopments.findViewById(R.id.tvPestelViewAll);
        tvSleepersViewAll = incSleepers.findViewById(R.id.tvPestelViewAll);
        tvInvestmentsViewAll = incInvestments.findViewById(R.id.tvPestelViewAll);

        // Each view-all handler reads its display list field when clicked, so it shows whatever
        // the list holds after the build below.
        tvTodayBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(todayBreadWinnersDisplayList, "TodayBreadWinners");
            }
        });

        tvTomorrowBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(tomorrowBreadWinnersDisplayList, "TomorrowBreadWinners");
            }
        });

        tvYesterdayBreadWinnersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(yesterdayBreadWinnersDisplayList, "YesterdayBreadWinners");
            }
        });

        tvDevelopmentsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(developmentsDisplayList, "Developments");
            }
        });

        tvSleepersViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(sleepersDisplayList, "Sleepers");
            }
        });

        tvInvestmentsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(investmentsDisplayList, "Investments");
            }
        });

        // The know-more icon is routed to onClick, which opens the help dialog.
        ivKnowMore.setOnClickListener(MarketAnalysisToolsTabFragment.this);

        // Only company mode changes the heading; in mIsDravoNia mode the heading keeps the layout's
        // text.
        if (!mIsDravoNia) {
            txt_topContent1.setText("MARKET ANALYSIS FOR YOUR COMPANY");
        }


        // Each section gets its label colour, an entered-area colour and a fixed title, in the
        // order market size, trends, growth, cost, channels, key factors.
        rlLabelTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvTodayBreadWinnersLabelDesc.setText("MARKET SIZE");

        rlLabelTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvTomorrowBreadWinnersLabelDesc.setText("MARKET TRENDS");

        rlLabelYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvYesterdayBreadWinnersLabelDesc.setText("MARKET GROWTH RATE AND PROFITABILITY");

        rlLabelDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvDevelopmentsLabelDesc.setText("INDUSTRY COST STRUCTURE");

        rlLabelSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvSleepersLabelDesc.setText("DISTRIBUTION CHANNELS");

        rlLabelInvestments.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundInvestments.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvInvestmentsLabelDesc.setText("KEY SUCCESS FACTORS");


        // The display lists are recreated on every call, so entries never accumulate across
        // builds.
        todayBreadWinnersDisplayList = new ArrayList<>();
        tomorrowBreadWinnersDisplayList = new ArrayList<>();
        yesterdayBreadWinnersDisplayList = new ArrayList<>();
        developmentsDisplayList = new ArrayList<>();
        sleepersDisplayList = new ArrayList<>();
        investmentsDisplayList = new ArrayList<>();

        // DravoNia entries are stored at indexes 0-4, company entries at 5-9
        int j, start;
        // start is the first index read and j the exclusive end. Company mode gives start 5 and j
        // 10, so indexes 5 through 9 are read.
        if (mIsDravoNia) {
            j = 5;
            start = 0;
        } else {
            j = 10;
            start = 5;
        }

        // For frag8, each section's view-all/edit row is hidden and its entered-items area gets
        // matching width, wrapping height and weight 1, so the sample text fills the row.
        if (fragmentName.equals("frag8")) {
            // One params object is built here and applied to all six entered-items containers
            // below.
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f);
            rlViewAllEditTodayBreadWinners.setVisibility(View.GONE);
            llTodayBreadWinnersEnteredItems.setLayoutParams(parms);
            rlViewAllEditTomorrowBreadWinners.setVisibility(View.GONE);
            llTomorrowBreadWinnersEnteredItems.setLayoutParams(parms);
            rlViewAllEditYesterdayBreadWinners.setVisibility(View.GONE);
            llYesterdayBreadWinnersEnteredItems.setLayoutParams(parms);
            rlViewAllEditDevelopments.setVisibility(View.GONE);
            llDevelopmentsEnteredItems.setLayoutParams(parms);
            rlViewAllEditSleepers.setVisibility(View.GONE);
            llSleepersEnteredItems.setLayoutParams(parms);
            rlViewAllEditInvestments.setVisibility(View.GONE);
            llInvestmentsEnteredItems.setLayoutParams(parms);

            // Each section shows its single sample string instead of user entries.
            for (String slide23 : sampleTodayBreadWinnersList) {
                todayBreadWinnersDisplayList.add(slide23);
            }
            for (String msBa : sampleTomorrowBreadWinnersList) {
                tomorrowBreadWinnersDisplayList.add(msBa);
            }
            for (String mtBa : sampleYesterdayBreadWinnersList) {
                yesterdayBreadWinnersDisplayList.add(mtBa);
            }
            for (String mgBa : sampleDevelopmentsList) {
                developmentsDisplayList.add(mgBa);
            }
            for (String mpBa : sampleSleepersList) {
                sleepersDisplayList.add(mpBa);
            }
            for (String mpBa : sampleInvestmentsList) {
                investmentsDisplayList.add(mpBa);
            }

        } else {

            // Elsewhere, only slots that do not equal the empty string are kept. Slots 0 to 4
            // holding a, empty, b, empty, empty give the display list [a, b]. A null slot passes
            // the test and is kept.
            for (int index = start; index < j; index++) {
                if (!"".equals(todayBreadWinnersList.get(index))) {
                    todayBreadWinnersDisplayList.add(todayBreadWinnersList.get(index));
                }
            }
            for (int index = start; index < j; index++) {
                if (!"".equals(tomorrowBreadWinnersList.get(index))) {
                    tomorrowBreadWinnersDisplayList.add(tomorrowBreadWinnersList.get(index));
                }
            }
            for (int index = start; index < j; index++) {
                if (!"".equals(yesterdayBreadWinnersList.get(index))) {
                    yesterdayBreadWinnersDisplayList.add(yesterdayBreadWinnersList.get(index));
                }
            }
            for (int index = start; index < j; index++) {
                if (!"".equals(developmentsList.get(index))) {
                    developmentsDisplayList.add(developmentsList.get(index));
                }
            }
            for (int index = start; index < j; index++) {
                if (!"".equals(sleepersList.get(index))) {
                    sleepersDisplayList.add(sleepersList.get(index));
                }
            }
            for (int index = start; index < j; index++) {
                if (!"".equals(investmentsList.get(index))) {
                    investmentsDisplayList.add(investmentsList.get(index));
                }
            }

        }


        count = 0;
        // Each entry becomes a full-width TextView with 14sp text in the black_webinar colour. An
        // empty display list adds no rows and leaves that section blank.
        if (todayBreadWinnersDisplayList.size() > 0) {
            for (String msBa : todayBreadWinnersDisplayList) {
                // TextViews are created with getActivity(), so the fragment must be attached while
                // this runs.
                TextView entered = new TextView(getActivity());
                entered.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                entered.setText(msBa);
                entered.setTextColor(getResources().getColor(R.color.black_webinar));
                entered.setTextSize(14);

                llTodayBreadWinnersEnteredItems.addView(entered);
            }
        }

        count = 0;
        // Same row building for market trends, added to that include's entered-items container.
        if (tomorrowBreadWinnersDisplayList.size() > 0) {
            for (String mtBa : tomorrowBreadWinnersDisplayList) {
                TextView entered1 = new TextView(getActivity());
                entered1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                entered1.setText(mtBa);
                entered1.setTextColor(getResources().getColor(R.color.black_webinar));
                entered1.setTextSize(14);

                llTomorrowBreadWinnersEnteredItems.addView(entered1);
            }
        }

        count = 0;
        // Same row building for growth rate and profitability.
        if (yesterdayBreadWinnersDisplayList.size() > 0) {
            for (String mgBa : yesterdayBreadWinnersDisplayList) {
                TextView entered2 = new TextView(getActivity());
                entered2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                entered2.setText(mgBa);
                entered2.setTextColor(getResources().getColor(R.color.black_webinar));
                entered2.setTextSize(14);

                llYesterdayBreadWinnersEnteredItems.addView(entered2);
            }
        }

        count = 0;
        // Same row building for industry cost structure.
        if (developmentsDisplayList.size() > 0) {
            for (String mpBa : developmentsDisplayList) {
                TextView entered3 = new TextView(getActivity());
                entered3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                entered3.setText(mpBa);
                entered3.setTextColor(getResources().getColor(R.color.black_webinar));
                entered3.setTextSize(14);

                llDevelopmentsEnteredItems.addView(entered3);
            }
        }

        count = 0;
        // Same row building for distribution channels.
        if (sleepersDisplayList.size() > 0) {
            for (String mpBa : sleepersDisplayList) {
                TextView entered3 = new TextView(getActivity());
                entered3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                entered3.setText(mpBa);
                entered3.setTextColor(getResources().getColor(R.color.black_webinar));
                entered3.setTextSize(14);

                llSleepersEnteredItems.addView(entered3);
            }
        }

        count = 0;
        // Same row building for key success factors, the last section.
        if (investmentsDisplayList.size() > 0) {
            for (String mpBa : investmentsDisplayList) {
                TextView entered3 = new TextView(getActivity());
                entered3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                entered3.setText(mpBa);
                entered3.setTextColor(getResources().getColor(R.color.black_webinar));
                entered3.setTextSize(14);

                llInvestmentsEnteredItems.addView(entered3);
            }
        }

        // Edit icons call swotItemClick with 2 to 7. Each number equals the N of the fragN case
        // that edits that list, from 2 for market size to 7 for key success factors.
        ivEditTodayBreadWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });

        ivEditTomorrowBreadWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });

        ivEditYesterdayBreadWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });

        ivEditDevelopments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });

        ivEditSleepers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
            }
        });

        ivEditInvestments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
            }
        });
    }

    /**
     * Opens url in a Custom Tab with a coloured toolbar, the default share item, the page title
     * and fade animations. Colours and animations come from mContext, while launchUrl uses the
     * fragment's current activity.
     */
    private void redirectUsingCustomTab(final Context mContext, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The toolbar colour is resolved from the header background colour through ContextCompat.
        builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.color_headerbackground));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(mContext, android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(mContext, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = builder.build();
        // Uri.parse takes the string as given; launchUrl starts the tab from the fragment's
        // activity.
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }


    /**
     * Click handler shared by the know-more icons on every page; any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        // Only the know-more icon is handled; all other buttons have their own listeners.
        if (v.getId() == R.id.ivKnowMore) {

            // Builds the help dialog: a ViewPager of help pages, a row of PAGE_COUNT dot buttons
            // and a close button.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // The layout is inflated with no parent because the dialog's window becomes its
            // container.
            View view = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            ViewPager vpDialog = view.findViewById(R.id.vpDialog);
            Button btnClose;
            final LinearLayout ll;
            ll = (LinearLayout) view.findViewById(R.id.llBtns);
            builder.setView(view);

            final AlertDialog alertDialog = builder.create();
            // A transparent window background lets the inflated layout's own background show, and
            // the window is sized to full width and wrapping height.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // btns is a field so SetButtonBackground can reach it. Each opening of the dialog
            // replaces it with the new dialog's dots.
            btns = new Button[PAGE_COUNT];

            for (int i = 0; i < PAGE_COUNT; i++) {
                btns[i] = new Button(getActivity());
                // Dot ids are set to their index, 0 to 2.
                btns[i].setId(i);

                // The first dot starts green to match the pager's starting page 0; the others
                // start black.
                if (i == 0) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                } else {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                }

                // LayoutParams sizes are raw pixels, so each dot is 24 by 24 pixels with a
                // 32-pixel gap on its right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
                params.setMargins(0, 0, 32, 0);
                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                ll.addView(btns[i], params);
            }


            btnClose = view.findViewById(R.id.btnClose);
            // The adapter calls jumpToSlide to move the pager to a page with a smooth scroll.
            AdapterMarketAnalysisDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterMarketAnalysisDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int position) {
                    vpDialog.setCurrentItem(position, true);
                }
            };

            // Close dismisses the dialog built just above.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // The adapter gets the activity and the jump callback; the page change listener below
            // keeps the dots in step.
            vpDialog.setAdapter(new AdapterMarketAnalysisDialogPager(getActivity(), jumpToSlideDialog));
            // Only onPageSelected does work; the scroll callbacks are left empty.
            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Every listed case makes the same call, so positions 0 to 7 recolour the dots
                    // and any other position is ignored. With PAGE_COUNT at 3, positions 3 to 7
                    // turn all dots black.
                    switch (position) {
                        case 0:
                            SetButtonBackground(position);
                            break;
                        case 1:
                            SetButtonBackground(position);
                            break;
                        case 2:
                            SetButtonBackground(position);
                            break;
                        case 3:
                            SetButtonBackground(position);
                            break;
                        case 4:
                            SetButtonBackground(position);
                            break;
                        case 5:
                            SetButtonBackground(position);
                            break;
                        case 6:
                            SetButtonBackground(position);
                            break;
                        case 7:
                            SetButtonBackground(position);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Paints the dot at position green and all the others black. btns must already hold PAGE_COUNT
     * buttons from onClick; position 1 gives black, green, black.
     */
    private void SetButtonBackground(int position) {
        // The loop bound is PAGE_COUNT, not the pager's page count, so indexing btns never goes
        // past the array.
        for (int i = 0; i < PAGE_COUNT; i++) {
            if (i == position) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }

    /**
     * Shows every string in list as bullet text inside a dialog. The header comes from the section
     * key passed as position.
     */
    private void showViewAllDialog(List<String> list, String position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose;
        LinearLayout llUserEnteredItems;
        TextView tvDialogHeader;
        btnClose = view.findViewById(R.id.btnClose);
        llUserEnteredItems = view.findViewById(R.id.llUserEnteredItems);

        tvDialogHeader = view.findViewById(R.id.tvDialogHeader);
        // The layout goes into the builder before create, so the created dialog shows it.
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // An unknown key leaves the header empty. Company mode appends For your company, so the
        // Sleepers key gives DISTRIBUTION CHANNELS For your company.
        String headerText = "";
        switch (position) {
            case "TodayBreadWinners":
                headerText = "MARKET SIZE";
                break;
            case "TomorrowBreadWinners":
                headerText = "MARKET TRENDS";
                break;
            case "YesterdayBreadWinners":
                headerText = "MARKET GROWTH RATE AND PROFITABILITY";
                break;
            case "Developments":
                headerText = "INDUSTRY COST STRUCTURE";
                break;
            case "Sleepers":
                headerText = "DISTRIBUTION CHANNELS";
                break;
            case "Investments":
                headerText = "KEY SUCCESS FACTORS";
                break;
        }
        // Only company mode gets the suffix; mIsDravoNia mode shows the bare section title.
        if (!mIsDravoNia) {
            tvDialogHeader.setText(headerText + " For your company");
        } else {
            tvDialogHeader.setText(headerText);
        }

        // Each entry is formatted by Utils.makeBulletText and added as a 14sp row. An empty list
        // leaves only the header and the close button.
        for (String s : list) {
            TextView entered = new TextView(getActivity());
            entered.setText(Utils.makeBulletText(s));
            entered.setTextColor(getResources().getColor(R.color.black_webinar));
            entered.setTextSize(14);
            llUserEnteredItems.addView(entered);
        }


        // Close dismisses this dialog; a new dialog is built on every view-all click.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Single-method sink for assembled payloads. Its implementation reaches this class only
     * through updatePojoData.
     */
    public interface SendPojoData {
        public void send3Data(POJOShowUserData data);
    }
}
