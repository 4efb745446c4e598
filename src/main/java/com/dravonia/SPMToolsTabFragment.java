/*
 * Builds each page of a sales and profitability metrics tool inside one fragment, and picks the
 * layout and behaviour in onCreateView from the FragmentName argument. Metric entries arrive as
 * five string lists in the arguments and are shown in editable rows. When the tab host calls the
 * send3 callback that pages frag1 to frag8 register through SPMToolsTab.tabToFragment, the rows
 * are written back into those same lists and into a POJOShowUserData record. Every record leaves
 * through the static send3PojoData hook, so updatePojoData must run before any page saves. Home
 * and edit-icon navigation go through the static updateFrag and swotItemClick hooks, which are
 * copied from SPMToolsTab when the view is created. The shared ivKnowMore click handler opens a
 * paged help dialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.util.AdapterSPMDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment class renders every page of the metrics tool, and the "FragmentName" argument picks
 * which one: frag0 is home, frag1 the scenario, frag2 to frag6 the five metric input pages, frag7
 * the summary and frag8 the closing page. Each metric list keeps DravoNia entries at indices 0-4 and
 * company entries at 5-9. salesGrowthList also holds the company scenario at index 10. Any page
 * that reads or writes these lists needs at least 10 entries, or 11 for salesGrowthList.
 */
public class SPMToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    /**
     * Root view inflated by whichever page case matched. onCreateView returns it, so it stays null
     * when FragmentName matches none of the nine case labels.
     */
    View mainLayoutView;
    TextView txt_topContent;
    /**
     * Sub-heading on the scenario and input pages. On the summary page bindViewsAndInitialize
     * binds it to R.id.txt_topContent, so there both heading fields name the same TextView.
     */
    TextView txt_topContent1;
    private static final String TAG = "Logfile";
    private LongRunningOperationPost2 mLongPost;

    /**
     * Created in onCreateView with this fragment added as its listener. The listener methods below
     * are the only place it reaches back into this class.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Private preferences file "Login". It supplies the class, tool and group ids, the user id and
     * the name parts that go into every saved record.
     */
    SharedPreferences mPref;
    /**
     * Result hook that prints the result text to standard output only when flag equals 200; any
     * other flag is ignored.
     */
    private ApiResultCallback callback;

    Button btnEnroll,btnSWOTHomePage;

    /**
     * Page key read from the arguments. It selects the switch case in onCreateView and is checked
     * again inside bindViewsAndInitialize.
     */
    String fragmentName;
    EditText etTask1, etTask2, etTask3, etTask4, etTask5, etTask6;
    /**
     * Pages only read these with get and change them with set, never add or remove, so each list
     * keeps the size the caller supplied. An empty string marks an unfilled row for both the
     * add-more check and the summary filter.
     */
    ArrayList<String> salesGrowthList, marketShareList, profitabilityList, cacList, clvList;

    ImageView ivEditSalesGrowth, ivEditMarketShare, ivEditProfitability, ivEditCac, ivEditClv;
    /**
     * The help dialog's three dot buttons, created again each time the dialog opens.
     * SetButtonBackground indexes into this array, so it must only run after onClick has filled
     * it.
     */
    private Button[] btns;
    EditText edt_companyScenario;

    LinearLayout rlDravoNiaScenario;
    private TextView txt_additional_information;
    private TextView txt_additionalInformationContent;

    private ArrayList<UserInfoList> userInfoLists;
    private POJOShowUserData pojoShowUserData;
    private int userId;
    private String userName, firstName;
    /**
     * Mode flag from the DravoNiaClicked argument. Bundle.getBoolean returns false when the key is
     * absent, so a missing flag selects company mode and the 5 to 9 half of each list.
     */
    Boolean mIsDravoNia;
    private String userDataJson;
    private POJOShowUserData showUserData;
    int groupId;
    private int classId;
    int toolId;
    Button btn_dravonia,btnCompany;
    private Gson gson;
    int count;
    ImageView ivKnowMore;
    /**
     * Furthest page reached in each mode, read from the arguments. getInt gives 0 when a key is
     * absent. frag0 passes these to updatefrag and saves them as SlideNo, and frag8 passes them to
     * updatefrag.
     */
    private int dravoniaGreatestViewedPageNo;
    private int companygreatestViewedPageNo;
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5, rlTask6;
    ImageView imgAddMore;
    public POJOSend4Data pojoSend4Data;
    private int taskClickCount = 0;
    public POJOSend4Data pojoSend4Data_slide23;
    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    View incSalesGrowth,incMarketShare,incProfitability,incCac,incClv;
    ArrayList<String> sampleSalesGrowthList,sampleMarketShareList,sampleProfitabilityList,sampleCacList,sampleClvList;
    /**
     * Entries shown on the summary cards and in the view-all dialog. bindViewsAndInitialize
     * replaces each one with a new list every time it runs.
     */
    List<String> salesGrowthDisplayList, marketShareDisplayList, profitabilityDisplayList, cacDisplayList, clvDisplayList;

    /**
     * Views inside the five included summary cards. Every card reuses the same child ids, so
     * bindViewsAndInitialize looks each one up through its own card root and never through the
     * page root, which would always find the first card.
     */
    LinearLayout llSalesGrowthEnteredItems,llMarketShareEnteredItems,llProfitabilityEnteredItems,llCacEnteredItems,llClvEnteredItems;
    LinearLayout llSalesGrowthDisplay,llMarketShareDisplay,llProfitabilityDisplay,llCacDisplay,llClvDisplay;
    RelativeLayout rlLabelSalesGrowth,rlLabelMarketShare,rlLabelProfitability,rlLabelCac,rlLabelClv;
    RelativeLayout rlEnteredDisplayBackgroundSalesGrowth, rlEnteredDisplayBackgroundMarketShare, rlEnteredDisplayBackgroundProfitability, rlEnteredDisplayBackgroundCac, rlEnteredDisplayBackgroundClv;
    TextView tvSalesGrowthLabelDesc,tvMarketShareLabelDesc,tvProfitabilityLabelDesc,tvCacLabelDesc,tvClvLabelDesc;
    RelativeLayout rlViewAllEditSalesGrowth, rlViewAllEditMarketShare, rlViewAllEditProfitability, rlViewAllEditCac, rlViewAllEditClv;
    TextView tvSalesGrowthViewAll,tvMarketShareViewAll,tvProfitabilityViewAll,tvCacViewAll,tvClvViewAll;


    public SPMToolsTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and login preferences, then inflates and wires the page that
     * FragmentName names. getArguments must be non-null and carry FragmentName, and the metric
     * pages need the list arguments with enough entries. Otherwise the first access throws
     * NullPointerException or IndexOutOfBoundsException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        salesGrowthList = new ArrayList<>();
        marketShareList = new ArrayList<>();
        profitabilityList = new ArrayList<>();
        cacList = new ArrayList<>();
        clvList = new ArrayList<>();
        // Reading the mode before the lists matters only for clarity. Each page case below checks
        // mIsDravoNia before it touches any list index.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // These assignments replace the empty lists created just above. Bundle.getStringArrayList
        // returns null for a missing key, which leaves that field null and makes the first get on
        // it throw.
        salesGrowthList = getArguments().getStringArrayList("SalesGrowthList");
        marketShareList = getArguments().getStringArrayList("MarketShareList");
        profitabilityList = getArguments().getStringArrayList("ProfitabilityList");
        cacList = getArguments().getStringArrayList("CACList");
        clvList = getArguments().getStringArrayList("CLVList");
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();
        // Both navigation hooks are copied from SPMToolsTab each time a view is created, so they
        // must be set there before this page inflates. frag0 and frag8 call updatefrag, and the
        // summary cards' edit icons call swotItemClick.
        updateFrag = SPMToolsTab.updatfrag;
        swotItemClick = SPMToolsTab.swotItemClick;
        // The list is static, so it is built only while it is still null: 30 null slots that every
        // later instance of this fragment then shares and leaves as it is.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }


        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Defined here but invoked only by whatever object is later handed this callback. It
        // reacts only to a flag of 200.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String strResult, int flag) {
                if (flag == 200) {
                    System.out.print(strResult);
                }
            }
        };
        // Reads the session values once per view creation. Each saved record reuses these values,
        // so a change in preferences only takes effect after the view is rebuilt.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The three ids must be stored as decimal integer text. Otherwise Integer.valueOf throws
        // NumberFormatException and the page never inflates.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        // The user id is stored as an int and defaults to 0 when absent, unlike the three
        // string-coded ids above.
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // The first and last names are joined with no separator. For example, "A" and "B" give
        // "AB". This combined text goes into each record as the user name.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Switching on a null fragmentName throws NullPointerException. An unknown key skips every
        // case and returns a null view.
        switch (fragmentName){
            case "frag0":{
                // Home page. Its two buttons choose the mode, and each one saves which case study
                // was picked and the resume slide before navigation proceeds.
                mainLayoutView = inflater.inflate(R.layout.spmhompage, container, false);
                btn_dravonia = (Button) mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = (Button) mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent=(TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Company path: updatefrag gets 8 and the furthest company page reached.
                        // The saved record carries CaseStudyType 3, and its slide pair goes under
                        // content type 3. The DravoNia button below uses 9, CaseStudyType 2 and
                        // content type 2, and frag8 reuses the same 8/9 pairing.
                        updateFrag.updatefrag(false, false ,8, companygreatestViewedPageNo);
                        // The company record holds two section-0 entries in this order: content
                        // type 1 with CaseStudyType, then the slide pair with SlideNo set to the
                        // furthest company page and SlideNoNew fixed at 0. For example, a furthest
                        // page of 4 gives SlideNo "4" and SlideNoNew "0".
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));
                        ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                        slideInfos1.add(new ToolInfoList("SlideNo",""+companygreatestViewedPageNo));
                        slideInfos1.add(new ToolInfoList("SlideNoNew","0"));
                        userInfoLists.add(new UserInfoList(0, 3, slideInfos1));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName,userInfoLists);
                        // send3PojoData is static and set only through updatePojoData. If it is
                        // still null when the button is tapped, this call throws
                        // NullPointerException after updatefrag has already run.
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation is requested before the record is built and sent, in the same
                        // order as the company button. The entries are added in the same order
                        // too, CaseStudyType entry first and slide pair second.
                        updateFrag.updatefrag(false, true, 9, dravoniaGreatestViewedPageNo);
                        ArrayList<ToolInfoList> slideInfolist = new ArrayList<>();
                        slideInfolist.add(new ToolInfoList("SlideNo", "" + dravoniaGreatestViewedPageNo));
                        slideInfolist.add(new ToolInfoList("SlideNoNew", "" + 0));
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "2"));
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();
                        userInfoList.add(new UserInfoList(0, 1, toolInfoLists));
                        userInfoList.add(new UserInfoList(0, 2, slideInfolist));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            }
            case "frag1":{
                // Scenario page. DravoNia mode shows a fixed scenario panel with additional
                // information, and company mode shows an editable box prefilled from index 10 of
                // salesGrowthList.
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);
                edt_companyScenario = (EditText) mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario= (LinearLayout) mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1=(TextView)mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent=(TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                // The heading is made focusable and given focus so that the page opens with focus
                // on it rather than on an editable field.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // Both additional information views start hidden, and the mode branch below sets
                // their final visibility.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                ivKnowMore.setOnClickListener(this);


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
                    // The saved company scenario becomes the box's starting text, so each rebuild
                    // of this page shows the last value written back by send3.
                    edt_companyScenario.setText(salesGrowthList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo,boolean isReviewButton) {
                        // isReviewButton is not read on this page. Both modes save a slide pair,
                        // and only company mode adds the scenario text.
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + newSlideNo));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + newSlideNo));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            // The scenario is trimmed before both the record and the list get it.
                            // For example, "  retail chain  " is stored as "retail chain".
                            toolInfoLists1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // Writing back into index 10 keeps the shared list in step with what
                            // was sent, so a rebuilt scenario page shows the latest text.
                            salesGrowthList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(6, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            }
            case "frag2":{
                // Sales growth input page. The layout offers five rows, and rows 4 and 5 are
                // collapsed behind an add-more button until they hold text or the button is
                // tapped.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore =  mainLayoutView.findViewById(R.id.addMore);
                rlTask1 =  mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 =  mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 =  mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 =  mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 =  mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent=(TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SALES GROWTH");
                    // In DravoNia mode, rows 4 and 5 start hidden only when both are empty. If either
                    // holds text, both rows show and the add-more button is hidden.
                    if (salesGrowthList.get(3).isEmpty() && salesGrowthList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    // Rows 1 to 5 take indices 0 to 4 in DravoNia mode. The company branch below
                    // binds the same rows to indices 5 to 9.
                    etTask1.setText(salesGrowthList.get(0));
                    etTask2.setText(salesGrowthList.get(1));
                    etTask3.setText(salesGrowthList.get(2));
                    etTask4.setText(salesGrowthList.get(3));
                    etTask5.setText(salesGrowthList.get(4));
                } else {
                    etTask1.setText(salesGrowthList.get(5));
                    etTask2.setText(salesGrowthList.get(6));
                    etTask3.setText(salesGrowthList.get(7));
                    etTask4.setText(salesGrowthList.get(8));
                    etTask5.setText(salesGrowthList.get(9));
                    // In company mode, rows 4 and 5 start hidden only when indices 8 and 9 are both
                    // empty, as DravoNia mode above checks indices 3 and 4 together.
                    if (salesGrowthList.get(8).isEmpty() && salesGrowthList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY SALES GROWTH FOR YOUR COMPANY");

                }

                // Reveals rows 4 and 5 together and hides the button. Nothing on this page
                // collapses them again, so they stay open until the view is rebuilt and the
                // emptiness check decides afresh.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Each call rebuilds a record from the current row text. It holds a section-0
                // slide entry under the mode's content type plus five trimmed values, keyed
                // SalesGrowth0 to 4 or CompanySalesGrowth0 to 4. Collapsed rows are still read, so
                // an untouched hidden row saves an empty string.
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            // The pair Review "1" is added only when isReviewButton is true, which
                            // gives the slide entry three pairs instead of two.
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            // Every value is trimmed. For example, " 12% " is saved as "12%", and
                            // input made only of spaces becomes "", which the summary filter and
                            // the add-more check treat as an unfilled row.
                            toolInfoLists1.add(new ToolInfoList("SalesGrowth0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("SalesGrowth1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("SalesGrowth2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("SalesGrowth3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("SalesGrowth4", etTask5.getText().toString().trim()));
                            // The same trimmed values go into indices 0 to 4, so the list passed
                            // to the review screen and to later pages matches what was sent.
                            salesGrowthList.set(0, etTask1.getText().toString().trim());
                            salesGrowthList.set(1, etTask2.getText().toString().trim());
                            salesGrowthList.set(2, etTask3.getText().toString().trim());
                            salesGrowthList.set(3, etTask4.getText().toString().trim());
                            salesGrowthList.set(4, etTask5.getText().toString().trim());
                            // The first argument identifies the saved section. DravoNia sections are
                            // 1 to 5, in the order sales growth, market share, profitability,
                            // acquisition cost, lifetime value. Company sections are 6 for the
                            // scenario, then 7 to 11 for the same five metrics. A company metric
                            // id is therefore its DravoNia id plus 6; for example, market share is 2
                            // and 8. The server-side meaning of these ids must stay in step with
                            // this numbering.
                            userInfoLists.add(new UserInfoList(1, 1, toolInfoLists1));
                        } else {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            // The company branch mirrors the DravoNia one but uses content type 3,
                            // Company-prefixed keys and indices 5 to 9.
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanySalesGrowth0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySalesGrowth1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySalesGrowth2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySalesGrowth3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySalesGrowth4", etTask5.getText().toString().trim()));
                            salesGrowthList.set(5, etTask1.getText().toString().trim());
                            salesGrowthList.set(6, etTask2.getText().toString().trim());
                            salesGrowthList.set(7, etTask3.getText().toString().trim());
                            salesGrowthList.set(8, etTask4.getText().toString().trim());
                            salesGrowthList.set(9, etTask5.getText().toString().trim());
                            // Company sales growth is section 7, which is DravoNia section 1 plus 6.
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoLists1));
                        }
                        // The record is sent before any review screen opens, so the save is
                        // dispatched whether or not the review path follows.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // The review screen gets all five lists as they stand after this page's
                        // update, plus the mode flag and a FromScreen value that names this
                        // metric.
                        if (isReviewButton) {
                            Intent intent = new Intent(getActivity(), ActivitySPMReview.class);
                            intent.putStringArrayListExtra("salesGrowthList", salesGrowthList);
                            intent.putStringArrayListExtra("marketShareList", marketShareList);
                            intent.putStringArrayListExtra("profitabilityList", profitabilityList);
                            intent.putStringArrayListExtra("cacList", cacList);
                            intent.putStringArrayListExtra("clvList", clvList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // The FromScreen values used by the five metric pages, SalesGrowth,
                            // MarketShare, Profitability, Cac and Clv, are the same keys that
                            // showViewAllDialog switches on.
                            intent.putExtra("FromScreen", "SalesGrowth");
                            startActivity(intent);
                            // overridePendingTransition has to follow startActivity directly to
                            // apply the slide-up entry animation and the no-change exit animation.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            }
            case "frag3":{
                // Same layout and flow as frag2, bound to marketShareList. The sections are 2 for
                // DravoNia and 8 for company.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore =  mainLayoutView.findViewById(R.id.addMore);
                rlTask1 =  mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 =  mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 =  mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 =  mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 =  mainLayoutView.findViewById(R.id.rlTask5);
                txt_topContent=(TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY MARKET SHARE");
                    // The DravoNia branch checks rows 4 and 5 through indices 3 and 4 before
                    // filling the rows, as frag2 does.
                    if (marketShareList.get(3).isEmpty() && marketShareList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(marketShareList.get(0));
                    etTask2.setText(marketShareList.get(1));
                    etTask3.setText(marketShareList.get(2));
                    etTask4.setText(marketShareList.get(3));
                    etTask5.setText(marketShareList.get(4));
                } else {
                    etTask1.setText(marketShareList.get(5));
                    etTask2.setText(marketShareList.get(6));
                    etTask3.setText(marketShareList.get(7));
                    etTask4.setText(marketShareList.get(8));
                    etTask5.setText(marketShareList.get(9));
                    // The company branch fills the rows first and checks indices 8 and 9
                    // afterwards. Either order gives the same visibility, because filling text
                    // does not change it.
                    if (marketShareList.get(8).isEmpty() && marketShareList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY MARKET SHARE FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // This send3 saves keys MarketShare0 to 4 or CompanyMarketShare0 to 4 and writes
                // the trimmed text back into the matching half of marketShareList.
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("MarketShare0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("MarketShare1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("MarketShare2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("MarketShare3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("MarketShare4", etTask5.getText().toString().trim()));
                            marketShareList.set(0, etTask1.getText().toString().trim());
                            marketShareList.set(1, etTask2.getText().toString().trim());
                            marketShareList.set(2, etTask3.getText().toString().trim());
                            marketShareList.set(3, etTask4.getText().toString().trim());
                            marketShareList.set(4, etTask5.getText().toString().trim());
                            // DravoNia market share is section 2.
                            userInfoLists.add(new UserInfoList(2, 1, toolInfoLists1));
                        } else {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyMarketShare0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyMarketShare1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyMarketShare2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyMarketShare3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyMarketShare4", etTask5.getText().toString().trim()));
                            marketShareList.set(5, etTask1.getText().toString().trim());
                            marketShareList.set(6, etTask2.getText().toString().trim());
                            marketShareList.set(7, etTask3.getText().toString().trim());
                            marketShareList.set(8, etTask4.getText().toString().trim());
                            marketShareList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(8, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (isReviewButton) {
                            Intent intent = new Intent(getActivity(), ActivitySPMReview.class);
                            intent.putStringArrayListExtra("salesGrowthList", salesGrowthList);
                            intent.putStringArrayListExtra("marketShareList", marketShareList);
                            intent.putStringArrayListExtra("profitabilityList", profitabilityList);
                            intent.putStringArrayListExtra("cacList", cacList);
                            intent.putStringArrayListExtra("clvList", clvList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // This value tells the review screen that market share was being
                            // edited.
                            intent.putExtra("FromScreen", "MarketShare");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            }
            case "frag4":{
                // Same layout and flow as frag2, bound to profitabilityList. The sections are 3
                // for DravoNia and 9 for company.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore =  mainLayoutView.findViewById(R.id.addMore);
                rlTask1 =  mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 =  mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 =  mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 =  mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 =  mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY PROFITABILITY");
                    // As on the other metric pages, a text in either row 4 or row 5 keeps both
                    // rows open and hides the add-more button.
                    if (profitabilityList.get(3).isEmpty() && profitabilityList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(profitabilityList.get(0));
                    etTask2.setText(profitabilityList.get(1));
                    etTask3.setText(profitabilityList.get(2));
                    etTask4.setText(profitabilityList.get(3));
                    etTask5.setText(profitabilityList.get(4));
                } else {
                    etTask1.setText(profitabilityList.get(5));
                    etTask2.setText(profitabilityList.get(6));
                    etTask3.setText(profitabilityList.get(7));
                    etTask4.setText(profitabilityList.get(8));
                    etTask5.setText(profitabilityList.get(9));
                    if (profitabilityList.get(8).isEmpty() && profitabilityList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY PROFITABILITY FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // This send3 saves keys Profitability0 to 4 or CompanyProfitability0 to 4 and
                // updates profitabilityList by mode.
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("Profitability0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Profitability1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Profitability2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Profitability3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Profitability4", etTask5.getText().toString().trim()));
                            profitabilityList.set(0, etTask1.getText().toString().trim());
                            profitabilityList.set(1, etTask2.getText().toString().trim());
                            profitabilityList.set(2, etTask3.getText().toString().trim());
                            profitabilityList.set(3, etTask4.getText().toString().trim());
                            profitabilityList.set(4, etTask5.getText().toString().trim());
                            // Each section number appears here and in the company branch below, so
                            // changing one metric's section means editing two places on this page.
                            userInfoLists.add(new UserInfoList(3, 1, toolInfoLists1));
                        } else {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyProfitability0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyProfitability1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyProfitability2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyProfitability3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyProfitability4", etTask5.getText().toString().trim()));
                            profitabilityList.set(5, etTask1.getText().toString().trim());
                            profitabilityList.set(6, etTask2.getText().toString().trim());
                            profitabilityList.set(7, etTask3.getText().toString().trim());
                            profitabilityList.set(8, etTask4.getText().toString().trim());
                            profitabilityList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(9, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (isReviewButton) {
                            Intent intent = new Intent(getActivity(), ActivitySPMReview.class);
                            intent.putStringArrayListExtra("salesGrowthList", salesGrowthList);
                            intent.putStringArrayListExtra("marketShareList", marketShareList);
                            intent.putStringArrayListExtra("profitabilityList", profitabilityList);
                            intent.putStringArrayListExtra("cacList", cacList);
                            intent.putStringArrayListExtra("clvList", clvList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // This value tells the review screen that profitability was being
                            // edited.
                            intent.putExtra("FromScreen", "Profitability");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            }
            case "frag5":{
                // Same layout and flow as frag2, bound to cacList. The sections are 4 for DravoNia
                // and 10 for company.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore =  mainLayoutView.findViewById(R.id.addMore);
                rlTask1 =  mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 =  mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 =  mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 =  mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 =  mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent=(TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY CUSTOMER ACQUISITION COST");
                    // The add-more rule here reads cacList at indices 3 and 4, or at 8 and 9 in
                    // company mode.
                    if (cacList.get(3).isEmpty() && cacList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(cacList.get(0));
                    etTask2.setText(cacList.get(1));
                    etTask3.setText(cacList.get(2));
                    etTask4.setText(cacList.get(3));
                    etTask5.setText(cacList.get(4));
                } else {
                    etTask1.setText(cacList.get(5));
                    etTask2.setText(cacList.get(6));
                    etTask3.setText(cacList.get(7));
                    etTask4.setText(cacList.get(8));
                    etTask5.setText(cacList.get(9));
                    if (cacList.get(8).isEmpty() && cacList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY CUSTOMER ACQUISITION COST FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // This send3 saves keys CustomerAcquisitionCost0 to 4 or
                // CompanyCustomerAcquisitionCost0 to 4 and updates cacList by mode.
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CustomerAcquisitionCost0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerAcquisitionCost1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerAcquisitionCost2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerAcquisitionCost3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerAcquisitionCost4", etTask5.getText().toString().trim()));
                            cacList.set(0, etTask1.getText().toString().trim());
                            cacList.set(1, etTask2.getText().toString().trim());
                            cacList.set(2, etTask3.getText().toString().trim());
                            cacList.set(3, etTask4.getText().toString().trim());
                            cacList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(4, 1, toolInfoLists1));
                        } else {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerAcquisitionCost0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerAcquisitionCost1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerAcquisitionCost2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerAcquisitionCost3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerAcquisitionCost4", etTask5.getText().toString().trim()));
                            cacList.set(5, etTask1.getText().toString().trim());
                            cacList.set(6, etTask2.getText().toString().trim());
                            cacList.set(7, etTask3.getText().toString().trim());
                            cacList.set(8, etTask4.getText().toString().trim());
                            cacList.set(9, etTask5.getText().toString().trim());
                            // Company acquisition cost is saved under section 10. The trimmed
                            // values also replace indices 5 to 9 of cacList.
                            userInfoLists.add(new UserInfoList(10, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (isReviewButton) {
                            Intent intent = new Intent(getActivity(), ActivitySPMReview.class);
                            intent.putStringArrayListExtra("salesGrowthList", salesGrowthList);
                            intent.putStringArrayListExtra("marketShareList", marketShareList);
                            intent.putStringArrayListExtra("profitabilityList", profitabilityList);
                            intent.putStringArrayListExtra("cacList", cacList);
                            intent.putStringArrayListExtra("clvList", clvList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // The short key Cac matches the header key that showViewAllDialog uses
                            // for this metric.
                            intent.putExtra("FromScreen", "Cac");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            }
            case "frag6":{
                // Same layout and flow as frag2, bound to clvList. The sections are 5 for DravoNia
                // and 11 for company.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore =  mainLayoutView.findViewById(R.id.addMore);
                rlTask1 =  mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 =  mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 =  mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 =  mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 =  mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent=(TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("SALES AND PROFITABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY CUSTOMER LIFETIME VALUE");
                    // The add-more rule here reads clvList at indices 3 and 4, or at 8 and 9 in
                    // company mode.
                    if (clvList.get(3).isEmpty() && clvList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(clvList.get(0));
                    etTask2.setText(clvList.get(1));
                    etTask3.setText(clvList.get(2));
                    etTask4.setText(clvList.get(3));
                    etTask5.setText(clvList.get(4));
                } else {
                    etTask1.setText(clvList.get(5));
                    etTask2.setText(clvList.get(6));
                    etTask3.setText(clvList.get(7));
                    etTask4.setText(clvList.get(8));
                    etTask5.setText(clvList.get(9));
                    if (clvList.get(8).isEmpty() && clvList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY CUSTOMER LIFETIME VALUE FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // This send3 saves keys CustomerLifetimeValue0 to 4 or
                // CompanyCustomerLifetimeValue0 to 4 and updates clvList by mode.
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CustomerLifetimeValue0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerLifetimeValue1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerLifetimeValue2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerLifetimeValue3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CustomerLifetimeValue4", etTask5.getText().toString().trim()));
                            clvList.set(0, etTask1.getText().toString().trim());
                            clvList.set(1, etTask2.getText().toString().trim());
                            clvList.set(2, etTask3.getText().toString().trim());
                            clvList.set(3, etTask4.getText().toString().trim());
                            clvList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(5, 1, toolInfoLists1));
                        } else {
                            ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                            slideInfos1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            slideInfos1.add(new ToolInfoList("SlideNoNew","" + newSlideNo));
                            if(isReviewButton) slideInfos1.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, slideInfos1));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerLifetimeValue0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerLifetimeValue1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerLifetimeValue2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerLifetimeValue3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyCustomerLifetimeValue4", etTask5.getText().toString().trim()));
                            clvList.set(5, etTask1.getText().toString().trim());
                            clvList.set(6, etTask2.getText().toString().trim());
                            clvList.set(7, etTask3.getText().toString().trim());
                            clvList.set(8, etTask4.getText().toString().trim());
                            clvList.set(9, etTask5.getText().toString().trim());
                            // Company lifetime value is saved under section 11, the highest
                            // section id this page writes.
                            userInfoLists.add(new UserInfoList(11, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (isReviewButton) {
                            Intent intent = new Intent(getActivity(), ActivitySPMReview.class);
                            intent.putStringArrayListExtra("salesGrowthList", salesGrowthList);
                            intent.putStringArrayListExtra("marketShareList", marketShareList);
                            intent.putStringArrayListExtra("profitabilityList", profitabilityList);
                            intent.putStringArrayListExtra("cacList", cacList);
                            intent.putStringArrayListExtra("clvList", clvList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // The short key Clv matches the header key that showViewAllDialog uses
                            // for this metric.
                            intent.putExtra("FromScreen", "Clv");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            }
            case "frag7":{
                // Summary page with five cards, one per metric. The cards are filled by
                // bindViewsAndInitialize and each has an edit icon that leads back to its input
                // page.
                mainLayoutView = inflater.inflate(R.layout.display_spm_layout, container, false);
                txt_topContent=mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                sampleSalesGrowthList = new ArrayList<>();
                sampleMarketShareList = new ArrayList<>();
                sampleProfitabilityList = new ArrayList<>();
                sampleCacList = new ArrayList<>();
                sampleClvList = new ArrayList<>();
                sampleSalesGrowthList.add("Test");
                sampleMarketShareList.add("Test");
                sampleProfitabilityList.add("Test");
                sampleCacList.add("Test");
                sampleClvList.add("Test");
                // Must run after the layout is inflated, because it finds the five included cards
                // inside mainLayoutView.
                bindViewsAndInitialize(mainLayoutView);
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        // The summary page edits nothing, so it saves only the slide pair: content
                        // type 2 in DravoNia mode, 3 in company mode.
                        int conetntType = mIsDravoNia ? 2 : 3;
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> slideInfos1 = new ArrayList<>();
                        slideInfos1.add(new ToolInfoList("SlideNo",""+currentSlideNo));
                        slideInfos1.add(new ToolInfoList("SlideNoNew",""+newSlideNo));
                        userInfoLists.add(new UserInfoList(0,conetntType,slideInfos1));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName,userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            }
            case "frag8":{
                // Closing page. One button opens the course page in a Custom Tab, and the other
                // asks the host to go back to the home page of the current mode.
                mainLayoutView = inflater.inflate(R.layout.spmtoolscreenfinal, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);



                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL opens through redirectUsingCustomTab, which takes its colours
                        // and animations from the activity passed in.
                        redirectUsingCustomTab(getActivity(), "http://www.courses.example/classes/digital-marketing-associate-training");
                    }
                });

                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The defaults are the company values, 8 and the furthest company page;
                        // DravoNia mode switches to 9 and the DravoNia page, the same pairs frag0 uses.
                        // Unlike frag0, the first argument here is true.
                        int lastindex = companygreatestViewedPageNo, updateFragType = 8;
                        if (mIsDravoNia) {
                            lastindex = dravoniaGreatestViewedPageNo;
                            updateFragType = 9;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, updateFragType, lastindex);
                    }
                });
                SPMToolsTab.tabToFragment(new SPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int newSlideNo, boolean isReviewButton) {
                        // Content type follows the mode as on the other pages, 2 for DravoNia and
                        // 3 for company.
                        int conetntType = mIsDravoNia ? 2 : 3;
                        // newSlideNo is ignored here. The record always names slide 8 in DravoNia
                        // mode and slide 7 in company mode as the next slide.
                        int nextSlidNo = mIsDravoNia ? 8 : 7;
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        toolInfoLists1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                        toolInfoLists1.add(new ToolInfoList("SlideNoNew", "" + nextSlidNo));
                        userInfoLists.add(new UserInfoList(0, conetntType, toolInfoLists1));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }

                });
                break;
            }

        }

        // Every case returns the view it inflated. The callbacks registered above keep references
        // to this fragment's fields, so they read whichever rows this instance last bound.
        return mainLayoutView;
    }

    /**
     * Finds the five summary cards, wires their view-all and edit actions, sets their colours and
     * labels, fills the display lists and adds one TextView per entry. It expects mainLayoutView
     * to hold the five included cards, and the mode flag, fragmentName and lists to be set
     * already, as onCreateView does before it calls this method.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {

        txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
        // The pairing made here decides which included card shows which metric. Swapping two of
        // these lookups moves the metrics between cards without any other change.
        incSalesGrowth = mainLayoutView.findViewById(R.id.incTodayBreadWinners);
        incMarketShare = mainLayoutView.findViewById(R.id.incTomorrowBreadWinners);
        incProfitability = mainLayoutView.findViewById(R.id.incYesterdayBreadWinners);
        incCac = mainLayoutView.findViewById(R.id.incDevelopments);
        incClv = mainLayoutView.findViewById(R.id.incSleepers);
        ivKnowMore=mainLayoutView.findViewById(R.id.ivKnowMore);

        // Each card's views are looked up through that card's own root, because the five cards
        // share one set of child ids.
        llSalesGrowthEnteredItems = (LinearLayout) incSalesGrowth.findViewById(R.id.llEnteredPestelItems);
        llSalesGrowthDisplay = (LinearLayout) incSalesGrowth.findViewById(R.id.llPestelDisplay);
        rlLabelSalesGrowth = (RelativeLayout) incSalesGrowth.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSalesGrowth = (RelativeLayout) incSalesGrowth.findViewById(R.id.rlEnteredDisplayBackground);
        tvSalesGrowthLabelDesc = (TextView) incSalesGrowth.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditSalesGrowth = (RelativeLayout) incSalesGrowth.findViewById(R.id.rlViewAllEdit);

        llMarketShareEnteredItems = (LinearLayout) incMarketShare.findViewById(R.id.llEnteredPestelItems);
        llMarketShareDisplay = (LinearLayout) incMarketShare.findViewById(R.id.llPestelDisplay);
        rlLabelMarketShare = (RelativeLayout) incMarketShare.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundMarketShare = (RelativeLayout) incMarketShare.findViewById(R.id.rlEnteredDisplayBackground);
        tvMarketShareLabelDesc = (TextView) incMarketShare.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditMarketShare = (RelativeLayout) incMarketShare.findViewById(R.id.rlViewAllEdit);

        llProfitabilityEnteredItems = (LinearLayout) incProfitability.findViewById(R.id.llEnteredPestelItems);
        llProfitabilityDisplay = (LinearLayout) incProfitability.findViewById(R.id.llPestelDisplay);
        rlLabelProfitability = (RelativeLayout) incProfitability.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundProfitability = (RelativeLayout) incProfitability.findViewById(R.id.rlEnteredDisplayBackground);
        tvProfitabilityLabelDesc = (TextView) incProfitability.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditProfitability = (RelativeLayout) incProfitability.findViewById(R.id.rlViewAllEdit);

        llCacEnteredItems = (LinearLayout) incCac.findViewById(R.id.llEnteredPestelItems);
        llCacDisplay = (LinearLayout) incCac.findViewById(R.id.llPestelDisplay);
        rlLabelCac = (RelativeLayout) incCac.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCac = (RelativeLayout) incCac.findViewById(R.id.rlEnteredDisplayBackground);
        tvCacLabelDesc = (TextView) incCac.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCac = (RelativeLayout) incCac.findViewById(R.id.rlViewAllEdit);

        llClvEnteredItems = (LinearLayout) incClv.findViewById(R.id.llEnteredPestelItems);
        llClvDisplay = (LinearLayout) incClv.findViewById(R.id.llPestelDisplay);
        rlLabelClv = (RelativeLayout) incClv.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundClv = (RelativeLayout) incClv.findViewById(R.id.rlEnteredDisplayBackground);
        tvClvLabelDesc = (TextView) incClv.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditClv = (RelativeLayout) incClv.findViewById(R.id.rlViewAllEdit);


        ivEditSalesGrowth = (ImageView) incSalesGrowth.findViewById(R.id.ivEdit);
        ivEditMarketShare = (ImageView) incMarketShare.findViewById(R.id.ivEdit);
        ivEditProfitability = (ImageView) incProfitability.findViewById(R.id.ivEdit);
        ivEditCac = (ImageView) incCac.findViewById(R.id.ivEdit);
        ivEditClv = (ImageView) incClv.findViewById(R.id.ivEdit);


        tvSalesGrowthViewAll = (TextView) incSalesGrowth.findViewById(R.id.tvPestelViewAll);
        tvMarketShareViewAll = (TextView) incMarketShare.findViewById(R.id.tvPestelViewAll);
        tvProfitabilityViewAll = (TextView) incProfitability.findViewById(R.id.tvPestelViewAll);
        tvCacViewAll = (TextView) incCac.findViewById(R.id.tvPestelViewAll);
        tvClvViewAll = (TextView) incClv.findViewById(R.id.tvPestelViewAll);

        // The view-all handlers read the display-list fields at click time, so they show what the
        // lists hold after the fill further down, not what they held when the handlers were wired.
        tvSalesGrowthViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(salesGrowthDisplayList, "SalesGrowth");
            }
        });
        tvMarketShareViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(marketShareDisplayList, "MarketShare");
            }
        });
        tvProfitabilityViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(profitabilityDisplayList, "Profitability");
            }
        });
        tvCacViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(cacDisplayList, "Cac");
            }
        });
        tvClvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(clvDisplayList, "Clv");
            }
        });
        // The help icon on this page goes through the same onClick switch as on the input pages.
        ivKnowMore.setOnClickListener(this);


        // Only company mode replaces the heading text. DravoNia mode keeps whatever text the
        // layout defines.
        if (!mIsDravoNia) {
            txt_topContent1.setText("SALES AND PROFITABILITY METRICS FOR YOUR COMPANY");
        }


        // Each card takes a label colour and an entered-area colour from a paired set of
        // resources, and its label text names the metric.
        rlLabelSalesGrowth.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundSalesGrowth.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvSalesGrowthLabelDesc.setText("SALES GROWTH");

        rlLabelMarketShare.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundMarketShare.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvMarketShareLabelDesc.setText("MARKET SHARE");

        rlLabelProfitability.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundProfitability.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvProfitabilityLabelDesc.setText("PROFITABILITY");

        rlLabelCac.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundCac.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvCacLabelDesc.setText("CUSTOMER ACQUISITION COST");

        rlLabelClv.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundClv.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvClvLabelDesc.setText("CUSTOMER LIFETIME VALUE");

        // A fresh list is made on every call, so a rebuilt view never carries entries over from an
        // earlier one.
        salesGrowthDisplayList = new ArrayList<>();
        marketShareDisplayList = new ArrayList<>();
        profitabilityDisplayList = new ArrayList<>();
        cacDisplayList = new ArrayList<>();
        clvDisplayList = new ArrayList<>();

        // DravoNia entries are stored at indices 0-4, company entries at 5-9
        int start, end;
        if (mIsDravoNia) {
            start = 0;
            end = 5;
        } else {
            start = 5;
            end = 10;
        }


        // On frag7 the view-all and edit strip of every card is hidden, and the entered-items
        // column gets a weight of 1 with full width so it fills the card.
        if (fragmentName.equals("frag7")) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            rlViewAllEditSalesGrowth.setVisibility(View.GONE);
            llSalesGrowthEnteredItems.setLayoutParams(param);
            rlViewAllEditMarketShare.setVisibility(View.GONE);
            llMarketShareEnteredItems.setLayoutParams(param);
            rlViewAllEditProfitability.setVisibility(View.GONE);
            llProfitabilityEnteredItems.setLayoutParams(param);
            rlViewAllEditCac.setVisibility(View.GONE);
            llCacEnteredItems.setLayoutParams(param);
            rlViewAllEditClv.setVisibility(View.GONE);
            llClvEnteredItems.setLayoutParams(param);
            for (String s : sampleSalesGrowthList) {
                salesGrowthDisplayList.add(s);
            }
            for (String s : sampleMarketShareList) {
                marketShareDisplayList.add(s);
            }
            for (String s : sampleProfitabilityList) {
                profitabilityDisplayList.add(s);
            }
            for (String s : sampleCacList) {
                cacDisplayList.add(s);
            }
            for (String s : sampleClvList) {
                clvDisplayList.add(s);
            }

        } else {
            // Empty strings are skipped, so each display list keeps only the filled rows, in row
            // order. For example, company entries "a", "", "c", "", "" give ["a", "c"].
            for (int i = start; i < end; i++) {
                if (!"".equals(salesGrowthList.get(i))) {
                    salesGrowthDisplayList.add(salesGrowthList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(marketShareList.get(i))) {
                    marketShareDisplayList.add(marketShareList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(profitabilityList.get(i))) {
                    profitabilityDisplayList.add(profitabilityList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(cacList.get(i))) {
                    cacDisplayList.add(cacList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(clvList.get(i))) {
                    clvDisplayList.add(clvList.get(i));
                }
            }
        }

        count = 0;
        // Each entry becomes a plain 14sp TextView at full width, appended in list order. An empty
        // list adds nothing, which leaves the card's items area as the layout defines it.
        if (salesGrowthDisplayList.size() > 0) {
            for (String item : salesGrowthDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(item);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llSalesGrowthEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (marketShareDisplayList.size() > 0) {
            for (String item : marketShareDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(item);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llMarketShareEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (profitabilityDisplayList.size() > 0) {
            for (String item : profitabilityDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(item);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llProfitabilityEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (cacDisplayList.size() > 0) {
            for (String item : cacDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(item);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llCacEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (clvDisplayList.size() > 0) {
            for (String item : clvDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(item);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llClvEnteredItems.addView(tv);
            }
        }


        // The edit icons pass 2 to 6, the same numbers as the frag2 to frag6 page keys, from sales
        // growth through lifetime value.
        ivEditSalesGrowth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });

        ivEditMarketShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });

        ivEditProfitability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });

        ivEditCac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });

        ivEditClv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(6);
            }
        });
    }

    /**
     * Builds a Custom Tab with the header colour for its toolbar, a default share item, the page
     * title shown, and fade animations on entry and exit, then launches the URL. context supplies
     * the colour and animation resources, while the launch uses getActivity(), so the fragment
     * must still be attached when the button is tapped.
     */
    private void redirectUsingCustomTab(Context context, String url) {

        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        customTabsIntent.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        customTabsIntent.addDefaultShareMenuItem();
        customTabsIntent.setShowTitle(true);
        customTabsIntent.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        customTabsIntent.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent1 = customTabsIntent.build();
        // Uri.parse does not validate the text, so a malformed URL only shows up when the tab
        // tries to load it.
        customTabsIntent1.launchUrl(getActivity(), Uri.parse(url));
    }


    void callApi(){

    }

    @Override
    public void networkAvailable() {

    }

    /**
     * Losing the network re-runs callApi, the same call onCreateView makes at startup.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Handles clicks for ivKnowMore, the only id in its switch, so clicks from any other view do
     * nothing. It opens a dialog whose ViewPager shows help slides from AdapterSPMDialogPager,
     * with a row of dot buttons that mark the current slide.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ivKnowMore:{
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                LayoutInflater infalater = getLayoutInflater();
                View mViewPagerDialog = infalater.inflate(R.layout.viewpager_dialog,null);
                ViewPager vpDialog = (ViewPager)mViewPagerDialog.findViewById(R.id.vpDialog);
                LinearLayout llBtns = (LinearLayout)mViewPagerDialog.findViewById(R.id.llBtns);
                dialog.setView(mViewPagerDialog);
                AlertDialog alertDialog = dialog.create();
                // The transparent window background lets the layout draw its own frame. The window
                // is then stretched to the full screen width and wraps its height.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Three dots with ids 0 to 2 are added, each 24 by 24 pixels with a 32 pixel right
                // margin. The first starts green because the pager opens on slide 0.
                btns = new Button[3];
                for (int i = 0; i < 3; i++) {
                    btns[i] = new Button(getActivity());
                    btns[i].setId(i);
                    if (i == 0){
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                    }else {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                    }
                    btns[i].setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(24, 24);
                    param.setMargins(0, 0, 32, 0);
                    llBtns.addView(btns[i],param);
                }
                Button btnClose = (Button)mViewPagerDialog.findViewById(R.id.btnClose);
                // Lets the adapter's slides move the pager to another slide with a smooth scroll.
                AdapterSPMDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterSPMDialogPager.JumpToSlideDialog() {
                    @Override
                    public void jumpToSlide(int slideToSend) {
                        vpDialog.setCurrentItem(slideToSend,true);
                    }
                };
                // The close button only dismisses the dialog. The dot buttons and pager are built
                // again the next time the icon is tapped.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                vpDialog.setAdapter(new AdapterSPMDialogPager(getActivity(),jumpToSlideDialog));

                // onPageSelected forwards positions 0 to 7 to SetButtonBackground and ignores any
                // other position. The scroll callbacks do nothing.
                vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                    @Override
                    public void onPageSelected(int position) {

                        switch (position) {
                            case 0: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 1: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 2: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 3: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 4: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 5: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 6: {
                                SetButtonBackground(position);
                                break;
                            }
                            case 7: {
                                SetButtonBackground(position);
                                break;
                            }
                        }
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    /**
     * Colours dot j green when j equals position and black otherwise. For example, position 1
     * gives black, green, black. Only three dots exist, so positions 3 and above leave all three
     * black.
     */
    private void SetButtonBackground(int position) {

        for (int j = 0; j < 3; j++) {
            if (j == position){
                btns[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            }else {
                btns[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }

    /**
     * Lists every entry of displayList as bullet text, made by Utils.makeBulletText, in a dialog
     * headed by the metric that str names. str must be one of the five metric keys. Any other key
     * leaves the header empty, and company mode then shows only " For your company". displayList
     * must be non-null, which holds once bindViewsAndInitialize has run.
     */
    private void showViewAllDialog(List<String> displayList, String str){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater layoutInflater = getLayoutInflater();
        View mView = layoutInflater.inflate(R.layout.view_all_dialog_layout,null);

        Button btnClose = (Button)mView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout)mView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView)mView.findViewById(R.id.tvDialogHeader);

        builder.setView(mView);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        String header = "";
        switch (str){
            case "SalesGrowth":{
                header = "SALES GROWTH";
                break;
            }
            case "MarketShare":{
                header = "MARKET SHARE";
                break;
            }
            case "Profitability":{
                header = "PROFITABILITY";
                break;
            }
            case "Cac":{
                header = "CUSTOMER ACQUISITION COST";
                break;
            }
            case "Clv":{
                header = "CUSTOMER LIFETIME VALUE";
                break;
            }
        }
        // Company mode appends a suffix. For example, "Cac" gives "CUSTOMER ACQUISITION COST For
        // your company".
        if (!mIsDravoNia){
            tvDialogHeader.setText(header + " " + "For your company");
        }else {
            tvDialogHeader.setText(header);
        }

        for (String item : displayList) {
            TextView tv = new TextView(getActivity());
            tv.setText(Utils.makeBulletText(item));
            tv.setTextColor(getResources().getColor(R.color.black_webinar));
            tv.setTextSize(14);
            llUserEnteredItems.addView(tv);
        }


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * A static outlet shared by every instance of this fragment, so the last updatePojoData call
     * wins. Every save path calls it directly, so it must be set before a page can save.
     */
    static SendPojoData send3PojoData;
    /**
     * Implemented by the host to receive each record built by the home buttons and the send3
     * callbacks.
     */
    public interface  SendPojoData{
        public void send3Data(POJOShowUserData pojoShowUserData);
    }

    public static void updatePojoData(SendPojoData pojoData) {
        send3PojoData = pojoData;
    }

    /**
     * Static navigation hooks copied from SPMToolsTab in onCreateView. updateFrag serves the home
     * and closing pages, and swotItemClick serves the summary edit icons.
     */
    public static SPMToolsTab.UpdateFrag updateFrag;
    public static SPMToolsTab.SwotItemClick swotItemClick;
    /**
     * Shared across instances. onCreateView creates it with 30 null slots only while it is still
     * null.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;


}
