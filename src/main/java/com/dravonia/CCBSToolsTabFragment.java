/*
 * Builds one page of a multi-page company segmentation exercise, choosing the page from the
 * "FragmentName" argument. The pages are a start page, a scenario page, six five-row entry pages,
 * a summary page and a closing page. Each page reads its answer lists and mode flag from the
 * arguments and fills its views. It then registers a send3 callback with CCBSToolsTab, which
 * copies edited text back into the lists and passes a POJOShowUserData to the static send3PojoData
 * sink. The mIsDravoNia flag chooses which half of every list is shown and saved. The static
 * callbacks must be set before any button or send3 callback runs.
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
import com.util.AdapterCCBSDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * A single fragment class serves every page of the exercise. Each page's buttons get their own
 * anonymous listeners. Taps on the know-more icon, which every page points at this object, arrive
 * at the onClick method below.
 */
public class CCBSToolsTabFragment extends Fragment implements
        NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    private static final String TAG = "Logfile";
    /**
     * Created in onCreateView with this fragment as its listener, so that networkAvailable and
     * networkUnavailable below receive its events.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Assigned in onCreateView. On status 200 it prints the raw result, and it does nothing for
     * any other status.
     */
    private ApiResultCallback callback;
    /**
     * JSON text of the "UserData" argument, which Gson parses into showUserData.
     */
    private String userDataJson;
    private Gson gson;
    private POJOShowUserData showUserData;
    POJOUserTask pojoUserTask;
    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;
    private POJOShowUserData pojoShowUserData;
    private LongRunningOperationPost2 mLongPost;
    /**
     * The "Login" preferences, from which the class, tool, group and user ids and the learner's
     * names are read.
     */
    SharedPreferences mPref;
    /**
     * userName is built from the stored first and last names and goes into every POJOShowUserData
     * payload.
     */
    private String firstName, userName;
    /**
     * The five answer rows of the shared entry layout. Rows four and five can start hidden behind
     * the add-more icon.
     */
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5;
    /**
     * From the "CompanyGreatestViewedPageNo" argument. It is sent as SlideNo when the company path
     * starts, and it is passed to updatefrag from the start page and the closing page.
     */
    private int companygreatestViewedPageNo;
    View mainLayoutView;
    /**
     * Counterpart of companygreatestViewedPageNo for the mIsDravoNia path, read from
     * "DravoNiaGreatestViewedPageNo".
     */
    private int dravoniaGreatestViewedPageNo;
    /**
     * These ids identify the learner in every payload. classId comes from a text preference that
     * must parse as an integer, and userId comes from an int preference that defaults to 0.
     */
    private int classId, userId;
    int toolId;
    Button btnCompany, btnSWOTHomePage;
    Button btnEnroll;
    Button btn_dravonia;
    /**
     * The five text fields of the entry layout. Row n always maps to the list slot n-1 or n+4,
     * depending on mIsDravoNia.
     */
    EditText etTask1, etTask2, etTask3, etTask4, etTask5;
    /**
     * The three page-indicator dots of the know-more dialog. They are rebuilt on every tap of the
     * icon and recoloured by SetButtonBackground.
     */
    private Button[] btns;
    RelativeLayout rlEnteredDisplayBackgroundIndustryType, rlEnteredDisplayBackgroundCompanySize, rlEnteredDisplayBackgroundCompanyLocation, rlEnteredDisplayBackgroundTechnology;
    RelativeLayout rlEnteredDisplayBackgroundCentralization, rlEnteredDisplayBackgroundPurchasingDecision, rlLabelIndustryType, rlLabelCompanySize, rlLabelCompanyLocation, rlLabelTechnology;
    RelativeLayout rlLabelCentralization, rlLabelPurchasingDecision;
    /**
     * One-entry example lists that the summary page frag8 displays in place of the learner's own
     * answers.
     */
    ArrayList<String> sampleIndustryTypeList, sampleCompanySizeList, sampleCompanyLocationList, sampleTechnologyList, sampleCentralizationList, samplePurchasingDecisionList;
    private ArrayList<UserInfoList> userInfoLists;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    /**
     * imgAddMore reveals rows four and five. The ivEdit icons on the summary cards ask the tab
     * host to return to a category.
     */
    ImageView imgAddMore, ivEditTechnology, ivEditCentralization, ivEditPurchasingDecision, ivEditIndustryType, ivEditCompanySize, ivEditCompanyLocation;
    TextView tvIndustryTypeViewAll, tvCompanySizeViewAll, tvCompanyLocationViewAll, tvTechnologyViewAll, tvCentralizationViewAll, tvPurchasingDecisionViewAll;
    /**
     * The entries chosen for the summary cards. Each View All dialog shows the matching list.
     */
    List<String> industryTypeDisplayList, companySizeDisplayList, companyLocationDisplayList, technologyDisplayList, centralizationDisplayList, purchasingDecisionDisplayList;
    TextView txt_topContent, tvIndustryTypeLabelDesc, tvCompanySizeLabelDesc, tvCompanyLocationLabelDesc, tvTechnologyLabelDesc, tvCentralizationLabelDesc, tvPurchasingDecisionLabelDesc, txt_topContent1;
    EditText edt_companyScenario;
    LinearLayout rlDravoNiaScenario;
    private TextView txt_additional_information, txt_additionalInformationContent;
    /**
     * Answer lists for the six categories. Slots 0 to 4 hold the mIsDravoNia answers and slots 5 to 9
     * hold the learner's own company answers, so every list must have at least ten entries.
     * industryTypeList also keeps the company scenario text in slot 10, so it needs at least
     * eleven.
     */
    ArrayList<String> industryTypeList, companySizeList, companyLocationList, technologyList, centralizationList, purchasingDecisionList;
    LinearLayout llIndustryTypeEnteredItems, llIndustryTypeDisplay, llCompanySizeEnteredItems, llCompanySizeDisplay, llCompanyLocationEnteredItems, llCompanyLocationDisplay, llTechnologyEnteredItems, llTechnologyDisplay;
    LinearLayout llCentralizationEnteredItems, llCentralizationDisplay, llPurchasingDecisionEnteredItems, llPurchasingDecisionDisplay;
    View incIndustryType, incCompanySize, incCompanyLocation, incTechnology, incCentralization, incPurchasingDecision;
    /**
     * From the "DravoNiaClicked" argument. True selects the first half of every list and slide
     * entries whose second UserInfoList argument is 2. False selects the company half and the
     * value 3.
     */
    Boolean mIsDravoNia;
    RelativeLayout rlViewAllEditIndustryType, rlViewAllEditCompanySize, rlViewAllEditCompanyLocation, rlViewAllEditTechnology, rlViewAllEditCentralization, rlViewAllEditPurchasingDecision;
    /**
     * The "FragmentName" argument, expected to be "frag0" to "frag9". Any other value takes the
     * default case, so no layout is inflated and onCreateView returns whatever mainLayoutView
     * already holds, which is null on a fresh instance.
     */
    String fragmentName;
    /**
     * Static copies of the tab host's callbacks. They are refreshed from CCBSToolsTab on every
     * view creation, so all instances share the most recent value.
     */
    public static CCBSToolsTab.UpdateFrag updateFrag;
    public static CCBSToolsTab.SwotItemClick swotItemClick;
    private int taskClickCount = 0;
    ImageView ivKnowMore;
    /**
     * Static sink for every payload built on these pages. It is set only through updatePojoData,
     * which must run before any button or send3 callback fires, because those callbacks call
     * send3Data on it directly.
     */
    static SendPojoData send3PojoData;
    int count;
    /**
     * Process-wide list. The first onCreateView creates it with 30 null slots, and later instances
     * keep it.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    Boolean mIsHomePage;
    int groupId;

    /**
     * Stores the receiver for all later send3Data calls. Because the field is static, a later call
     * replaces the receiver for every instance at once.
     */
    public static void updatePojoData(SendPojoData mSendPojoData) {
        send3PojoData = mSendPojoData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and preferences first, then inflates and wires the page named by
     * fragmentName. Every field the listeners use must be set before the switch. The listeners
     * capture this instance and read those fields when they fire, not when they are registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must return a bundle here, because every value that follows is read from
        // it without a check.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        // Parses the user data with a new Gson instance. The gson field is not used for this.
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        industryTypeList = new ArrayList<String>();
        companySizeList = new ArrayList<String>();
        companyLocationList = new ArrayList<String>();
        technologyList = new ArrayList<String>();
        centralizationList = new ArrayList<String>();
        purchasingDecisionList = new ArrayList<String>();
        // Bundle.getBoolean yields false when the key is absent, so a missing flag means the
        // company mode.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // The argument lists replace the empty lists created just above. The edits made in the
        // send3 callbacks therefore go into the objects the host put in the bundle.
        industryTypeList = getArguments().getStringArrayList("IndustryTypeList");
        companySizeList = getArguments().getStringArrayList("CompanySizeList");
        companyLocationList = getArguments().getStringArrayList("CompanyLocationList");
        technologyList = getArguments().getStringArrayList("TechnologyList");
        centralizationList = getArguments().getStringArrayList("CentralizationList");
        purchasingDecisionList = getArguments().getStringArrayList("PurchasingDecisionList");
        // Bundle.getInt yields 0 for an absent key, so a missing page number resumes at slide 0.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        // Runs callApi once per view creation, before any view is bound.
        callApi();
        // Copies the host's current callbacks into the static fields, so listeners created below
        // call the latest ones.
        updateFrag = CCBSToolsTab.updatfrag;
        swotItemClick = CCBSToolsTab.swotItemClick;
        // The list is built only once: the null check lets later pages keep whatever the list
        // already holds, and its 30 slots start as null.
        if (CCBSToolsTabFragment.pojoShowUserDataList == null) {
            CCBSToolsTabFragment.pojoShowUserDataList = new ArrayList<POJOShowUserData>();
            for (int i = 0; i < 30; i++) {
                CCBSToolsTabFragment.pojoShowUserDataList.add(null);
            }
        }

        // Creates the receiver and registers this fragment as its listener. Its events reach
        // networkAvailable and networkUnavailable.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // The callback ignores every status except 200, and on 200 it only prints the result body
        // to standard output.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {

                if (statusCode == 200) {
                    System.out.print(result);
                }
            }
        };
        // ClassID, ToolID and GroupID are stored as text and must hold decimal integers. Otherwise
        // Integer.valueOf throws NumberFormatException and the page fails to open.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // The learner name sent with every payload, built from the two name preferences.
        userName = mPref.getString("FirstName", "") + "" + mPref.getString("LastName", "");
        // Each case inflates its own layout and binds only the views that layout contains. Fields
        // that belong to other pages stay null in this instance.
        switch (fragmentName) {
            // Start page with two buttons. One begins the company path and the other begins the
            // mIsDravoNia path.
            case "frag0":
                mainLayoutView = inflater.inflate(R.layout.ccbstoolscreenhompage, container, false);
                btn_dravonia = (Button) mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = (Button) mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                // Switches the tab host to the company path first, then reports the choice. It
                // sends CaseStudyType "3" under a UserInfoList with second argument 1, and the
                // resume slide under second argument 3, with SlideNoNew reset to 0. Example: if
                // companygreatestViewedPageNo is 4, the second entry carries SlideNo "4" and
                // SlideNoNew "0".
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateFrag.updatefrag(false, false, 9, companygreatestViewedPageNo);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<UserInfoList>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<ToolInfoList>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));
                        // A new list is needed here rather than clear(), because the first
                        // UserInfoList still holds the old list and would lose its CaseStudyType
                        // entry.
                        toolInfoLists = new ArrayList<ToolInfoList>();
                        toolInfoLists.add(new ToolInfoList("SlideNo", "" + companygreatestViewedPageNo));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + 0));
                        userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                // Mirrors the company button for the mIsDravoNia path, using CaseStudyType "2" and a
                // slide entry with second argument 2. The slide list is built first but added
                // second, so the CaseStudyType entry still leads the payload in both paths.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the host to the mIsDravoNia path before the payload is sent, in
                        // the same order as the company button.
                        updateFrag.updatefrag(false, true, 10, dravoniaGreatestViewedPageNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<ToolInfoList>();
                        toolInfoLists.add(new ToolInfoList("SlideNo", "" + dravoniaGreatestViewedPageNo));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + 0));
                        ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<ToolInfoList>();
                        toolInfoLists2.add(new ToolInfoList("CaseStudyType", "2"));
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<UserInfoList>();
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists2));
                        userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Scenario page. The mIsDravoNia mode shows fixed scenario views, and the company mode
            // shows an editable field seeded from slot 10 of industryTypeList.
            case "frag1":
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);
                edt_companyScenario = (EditText) mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout) mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                // Giving the heading focus keeps initial focus off the editable field below it.
                // Each later entry page repeats these three calls.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = (TextView) mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = (TextView) mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                ivKnowMore.setOnClickListener(this);
                // Exactly one of the two scenario views is visible, and the extra-information
                // texts appear only in the mIsDravoNia mode.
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
                    // Reads slot 10, so industryTypeList must have at least eleven entries
                    // whenever the company mode opens this page.
                    edt_companyScenario.setText(industryTypeList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }
                // Hands the tab host this page's send3. The host calls it later with the current
                // slide, the next slide and a review flag, so it reads the field values current at
                // that moment.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        // In the mIsDravoNia mode this page has nothing to edit, so only the slide
                        // entry with second argument 2 is sent.
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            // A fresh list, because the slide UserInfoList above keeps a reference
                            // to the previous one and clearing it would empty the slide entry.
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // Writes the trimmed scenario back into slot 10, so the shared list
                            // carries the latest text to the later pages and to the review screen.
                            industryTypeList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoList));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Industry type entry page. frag3 to frag7 repeat the same pattern for the other five
            // categories. They differ only in the list, the keys, the first UserInfoList argument
            // and the FromScreen value.
            case "frag2":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY INDUSTRY TYPE");
                    // In the mIsDravoNia mode, rows four and five start hidden behind the add-more
                    // icon only when both slots 3 and 4 are empty. Example: slot 3 "" and slot 4
                    // "x" show both rows and hide the icon.
                    if (industryTypeList.get(3).isEmpty() && industryTypeList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    // Rows one to five take slots 0 to 4 in order, and empty slots give empty
                    // fields.
                    etTask1.setText(industryTypeList.get(0));
                    etTask2.setText(industryTypeList.get(1));
                    etTask3.setText(industryTypeList.get(2));
                    etTask4.setText(industryTypeList.get(3));
                    etTask5.setText(industryTypeList.get(4));
                } else {
                    // In the company mode, rows one to five take slots 5 to 9 of the same list.
                    etTask1.setText(industryTypeList.get(5));
                    etTask2.setText(industryTypeList.get(6));
                    etTask3.setText(industryTypeList.get(7));
                    etTask4.setText(industryTypeList.get(8));
                    etTask5.setText(industryTypeList.get(9));
                    // In this mode the starting visibility of rows four and five depends on
                    // slots 8 and 9.
                    if (industryTypeList.get(8).isEmpty() && industryTypeList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY INDUSTRY TYPE FOR YOUR COMPANY");
                }
                // Reveals rows four and five for the life of this view, since no listener hides
                // them again. send3 reads all five fields whether or not their rows are visible.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Builds two UserInfoList entries: the slide position, with a "Review" flag when
                // the review action triggered the call, and then the five trimmed answers. The
                // same trimmed text is written into the list slots so the review intent below
                // carries it.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            // "Review" is added only when a review was requested. Otherwise the
                            // key is left out rather than sent as "0".
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            // The keys IndustryType0 to IndustryType4 follow row order, so slot i
                            // of the list receives the text of row i+1.
                            toolInfoList.add(new ToolInfoList("IndustryType0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("IndustryType1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("IndustryType2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("IndustryType3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("IndustryType4", etTask5.getText().toString().trim()));
                            industryTypeList.set(0, etTask1.getText().toString().trim());
                            industryTypeList.set(1, etTask2.getText().toString().trim());
                            industryTypeList.set(2, etTask3.getText().toString().trim());
                            industryTypeList.set(3, etTask4.getText().toString().trim());
                            industryTypeList.set(4, etTask5.getText().toString().trim());
                            // First argument 1 tags the industry type answers in this mode, and
                            // the company mode uses 8. Each later category page adds one to both
                            // values, up to 6 and 13 for purchasing decisions.
                            userInfoLists.add(new UserInfoList(1, 1, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            // The company keys carry a "Company" prefix and fill slots 5 to 9. The
                            // two modes therefore never overwrite each other's answers in the
                            // list.
                            toolInfoList.add(new ToolInfoList("CompanyIndustryType0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyIndustryType1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyIndustryType2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyIndustryType3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyIndustryType4", etTask5.getText().toString().trim()));
                            industryTypeList.set(5, etTask1.getText().toString().trim());
                            industryTypeList.set(6, etTask2.getText().toString().trim());
                            industryTypeList.set(7, etTask3.getText().toString().trim());
                            industryTypeList.set(8, etTask4.getText().toString().trim());
                            industryTypeList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(8, 1, toolInfoList));
                        }
                        // The list slots are updated before the payload is sent, and both happen
                        // before the review screen opens. The review therefore shows the same text
                        // that was sent.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // All six lists go to the review screen, not only this page's list.
                        // FromScreen names the category the review was opened from.
                        if (isReviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivityCCBSReview.class);
                            intent.putStringArrayListExtra("industryTypeList", industryTypeList);
                            intent.putStringArrayListExtra("companySizeList", companySizeList);
                            intent.putStringArrayListExtra("companyLocationList", companyLocationList);
                            intent.putStringArrayListExtra("technologyList", technologyList);
                            intent.putStringArrayListExtra("centralizationList", centralizationList);
                            intent.putStringArrayListExtra("purchasingDecisionList", purchasingDecisionList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "IndustryType");
                            startActivity(intent);
                            // Replaces the default transition for this launch with the
                            // slide_up_new enter animation and the no_change exit animation. It
                            // must come right after startActivity to take effect.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Company size entry page, on the same layout as frag2. Answers go under CompanySize
            // keys with first argument 2, or under CompanyCompanySize keys with 9 in the company
            // mode.
            case "frag3":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY COMPANY SIZE");
                    // The mIsDravoNia mode uses the same two-slot test on companySizeList: rows four
                    // and five show if slot 3 or slot 4 holds text.
                    if (companySizeList.get(3).isEmpty() && companySizeList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(companySizeList.get(0));
                    etTask2.setText(companySizeList.get(1));
                    etTask3.setText(companySizeList.get(2));
                    etTask4.setText(companySizeList.get(3));
                    etTask5.setText(companySizeList.get(4));
                } else {
                    // The company mode shows slots 5 to 9 of companySizeList, and slots 8 and 9 set
                    // the starting visibility.
                    etTask1.setText(companySizeList.get(5));
                    etTask2.setText(companySizeList.get(6));
                    etTask3.setText(companySizeList.get(7));
                    etTask4.setText(companySizeList.get(8));
                    etTask5.setText(companySizeList.get(9));
                    if (companySizeList.get(8).isEmpty() && companySizeList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY COMPANY SIZE FOR YOUR COMPANY");
                }
                // Same reveal behaviour as on the industry page: once tapped, rows four and five
                // stay visible for this view.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Same two-entry payload as frag2, built from companySizeList. The review flag,
                // slot write-back and review launch follow the same order.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanySize0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanySize1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanySize2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanySize3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanySize4", etTask5.getText().toString().trim()));
                            // Trimmed answers replace slots 0 to 4, so the review screen and the
                            // summary read exactly what was sent.
                            companySizeList.set(0, etTask1.getText().toString().trim());
                            companySizeList.set(1, etTask2.getText().toString().trim());
                            companySizeList.set(2, etTask3.getText().toString().trim());
                            companySizeList.set(3, etTask4.getText().toString().trim());
                            companySizeList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(2, 1, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyCompanySize0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanySize1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanySize2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanySize3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanySize4", etTask5.getText().toString().trim()));
                            // The company answers replace slots 5 to 9 and leave the mIsDravoNia half
                            // of companySizeList untouched.
                            companySizeList.set(5, etTask1.getText().toString().trim());
                            companySizeList.set(6, etTask2.getText().toString().trim());
                            companySizeList.set(7, etTask3.getText().toString().trim());
                            companySizeList.set(8, etTask4.getText().toString().trim());
                            companySizeList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(9, 1, toolInfoList));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review with FromScreen "CompanySize" after the payload has
                        // been sent and the lists updated.
                        if (isReviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivityCCBSReview.class);
                            intent.putStringArrayListExtra("industryTypeList", industryTypeList);
                            intent.putStringArrayListExtra("companySizeList", companySizeList);
                            intent.putStringArrayListExtra("companyLocationList", companyLocationList);
                            intent.putStringArrayListExtra("technologyList", technologyList);
                            intent.putStringArrayListExtra("centralizationList", centralizationList);
                            intent.putStringArrayListExtra("purchasingDecisionList", purchasingDecisionList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "CompanySize");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Company location entry page. It uses CompanyLocation keys with first argument 3, or
            // CompanyCompanyLocation keys with 10 in the company mode.
            case "frag4":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY COMPANY LOCATION");
                    // Rows four and five are hidden only when slots 3 and 4 of companyLocationList
                    // are both empty.
                    if (companyLocationList.get(3).isEmpty() && companyLocationList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(companyLocationList.get(0));
                    etTask2.setText(companyLocationList.get(1));
                    etTask3.setText(companyLocationList.get(2));
                    etTask4.setText(companyLocationList.get(3));
                    etTask5.setText(companyLocationList.get(4));
                } else {
                    // Company mode: the fields show slots 5 to 9, and slots 8 and 9 decide whether
                    // rows four and five start hidden.
                    etTask1.setText(companyLocationList.get(5));
                    etTask2.setText(companyLocationList.get(6));
                    etTask3.setText(companyLocationList.get(7));
                    etTask4.setText(companyLocationList.get(8));
                    etTask5.setText(companyLocationList.get(9));
                    if (companyLocationList.get(8).isEmpty() && companyLocationList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY COMPANY LOCATION FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Registers the location page's send3. It runs the same sequence as the other
                // entry pages: slide entry, optional Review flag, answers, write-back, send, then
                // optional review.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyLocation0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLocation1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLocation2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLocation3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLocation4", etTask5.getText().toString().trim()));
                            // Slot i receives the trimmed text of row i+1, so trailing spaces
                            // typed by the learner never reach the list.
                            companyLocationList.set(0, etTask1.getText().toString().trim());
                            companyLocationList.set(1, etTask2.getText().toString().trim());
                            companyLocationList.set(2, etTask3.getText().toString().trim());
                            companyLocationList.set(3, etTask4.getText().toString().trim());
                            companyLocationList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(3, 1, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyCompanyLocation0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanyLocation1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanyLocation2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanyLocation3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyCompanyLocation4", etTask5.getText().toString().trim()));
                            // Company answers go to slots 5 to 9 of companyLocationList.
                            companyLocationList.set(5, etTask1.getText().toString().trim());
                            companyLocationList.set(6, etTask2.getText().toString().trim());
                            companyLocationList.set(7, etTask3.getText().toString().trim());
                            companyLocationList.set(8, etTask4.getText().toString().trim());
                            companyLocationList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(10, 1, toolInfoList));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review with FromScreen "CompanyLocation", again passing all
                        // six lists and the mode flag.
                        if (isReviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivityCCBSReview.class);
                            intent.putStringArrayListExtra("industryTypeList", industryTypeList);
                            intent.putStringArrayListExtra("companySizeList", companySizeList);
                            intent.putStringArrayListExtra("companyLocationList", companyLocationList);
                            intent.putStringArrayListExtra("technologyList", technologyList);
                            intent.putStringArrayListExtra("centralizationList", centralizationList);
                            intent.putStringArrayListExtra("purchasingDecisionList", purchasingDecisionList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "CompanyLocation");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Technology entry page. It uses Technology keys with first argument 4, or
            // CompanyTechnology keys with 11 in the company mode.
            case "frag5":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY TECHNOLOGY");
                    // Slots 3 and 4 of technologyList decide the starting visibility of rows four
                    // and five in the mIsDravoNia mode.
                    if (technologyList.get(3).isEmpty() && technologyList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(technologyList.get(0));
                    etTask2.setText(technologyList.get(1));
                    etTask3.setText(technologyList.get(2));
                    etTask4.setText(technologyList.get(3));
                    etTask5.setText(technologyList.get(4));
                } else {
                    // Company mode fields read slots 5 to 9 of technologyList.
                    etTask1.setText(technologyList.get(5));
                    etTask2.setText(technologyList.get(6));
                    etTask3.setText(technologyList.get(7));
                    etTask4.setText(technologyList.get(8));
                    etTask5.setText(technologyList.get(9));
                    if (technologyList.get(8).isEmpty() && technologyList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY TECHNOLOGY FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Technology page send3. As on every entry page, it reads all five fields,
                // including rows that are still hidden.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("Technology0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("Technology1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("Technology2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("Technology3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("Technology4", etTask5.getText().toString().trim()));
                            // The mIsDravoNia answers overwrite slots 0 to 4 of technologyList.
                            technologyList.set(0, etTask1.getText().toString().trim());
                            technologyList.set(1, etTask2.getText().toString().trim());
                            technologyList.set(2, etTask3.getText().toString().trim());
                            technologyList.set(3, etTask4.getText().toString().trim());
                            technologyList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(4, 1, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyTechnology0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyTechnology1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyTechnology2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyTechnology3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyTechnology4", etTask5.getText().toString().trim()));
                            // The company answers overwrite slots 5 to 9 of technologyList.
                            technologyList.set(5, etTask1.getText().toString().trim());
                            technologyList.set(6, etTask2.getText().toString().trim());
                            technologyList.set(7, etTask3.getText().toString().trim());
                            technologyList.set(8, etTask4.getText().toString().trim());
                            technologyList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(11, 1, toolInfoList));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review with FromScreen "Technology".
                        if (isReviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivityCCBSReview.class);
                            intent.putStringArrayListExtra("industryTypeList", industryTypeList);
                            intent.putStringArrayListExtra("companySizeList", companySizeList);
                            intent.putStringArrayListExtra("companyLocationList", companyLocationList);
                            intent.putStringArrayListExtra("technologyList", technologyList);
                            intent.putStringArrayListExtra("centralizationList", centralizationList);
                            intent.putStringArrayListExtra("purchasingDecisionList", purchasingDecisionList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Technology");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Level of centralization entry page. It uses LevelOfCentralization keys with first
            // argument 5, or CompanyLevelOfCentralization keys with 12 in the company mode.
            case "frag6":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY LEVEL OF CENTRALIZATION");
                    // Rows four and five start hidden only when slots 3 and 4 of
                    // centralizationList are both empty.
                    if (centralizationList.get(3).isEmpty() && centralizationList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(centralizationList.get(0));
                    etTask2.setText(centralizationList.get(1));
                    etTask3.setText(centralizationList.get(2));
                    etTask4.setText(centralizationList.get(3));
                    etTask5.setText(centralizationList.get(4));
                } else {
                    // Company mode fields read slots 5 to 9 of centralizationList.
                    etTask1.setText(centralizationList.get(5));
                    etTask2.setText(centralizationList.get(6));
                    etTask3.setText(centralizationList.get(7));
                    etTask4.setText(centralizationList.get(8));
                    etTask5.setText(centralizationList.get(9));
                    if (centralizationList.get(8).isEmpty() && centralizationList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY LEVEL OF CENTRALIZATION FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Centralization page send3, following the same order of steps as the other entry
                // pages.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("LevelOfCentralization0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("LevelOfCentralization1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("LevelOfCentralization2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("LevelOfCentralization3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("LevelOfCentralization4", etTask5.getText().toString().trim()));
                            // The mIsDravoNia answers go to slots 0 to 4 of centralizationList.
                            centralizationList.set(0, etTask1.getText().toString().trim());
                            centralizationList.set(1, etTask2.getText().toString().trim());
                            centralizationList.set(2, etTask3.getText().toString().trim());
                            centralizationList.set(3, etTask4.getText().toString().trim());
                            centralizationList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(5, 1, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyLevelOfCentralization0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLevelOfCentralization1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLevelOfCentralization2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLevelOfCentralization3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyLevelOfCentralization4", etTask5.getText().toString().trim()));
                            // The company answers go to slots 5 to 9 of centralizationList.
                            centralizationList.set(5, etTask1.getText().toString().trim());
                            centralizationList.set(6, etTask2.getText().toString().trim());
                            centralizationList.set(7, etTask3.getText().toString().trim());
                            centralizationList.set(8, etTask4.getText().toString().trim());
                            centralizationList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(12, 1, toolInfoList));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review with FromScreen "Centralization".
                        if (isReviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivityCCBSReview.class);
                            intent.putStringArrayListExtra("industryTypeList", industryTypeList);
                            intent.putStringArrayListExtra("companySizeList", companySizeList);
                            intent.putStringArrayListExtra("companyLocationList", companyLocationList);
                            intent.putStringArrayListExtra("technologyList", technologyList);
                            intent.putStringArrayListExtra("centralizationList", centralizationList);
                            intent.putStringArrayListExtra("purchasingDecisionList", purchasingDecisionList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Centralization");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Purchasing decision entry page. It uses HowPurchasingDecisionsareMade keys with
            // first argument 6, or the same keys with a "Company" prefix and 13 in the company
            // mode.
            case "frag7":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = (RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY HOW PURCHASING DECISIONS ARE MADE");
                    // Rows four and five start hidden only when slots 3 and 4 of
                    // purchasingDecisionList are both empty.
                    if (purchasingDecisionList.get(3).isEmpty() && purchasingDecisionList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(purchasingDecisionList.get(0));
                    etTask2.setText(purchasingDecisionList.get(1));
                    etTask3.setText(purchasingDecisionList.get(2));
                    etTask4.setText(purchasingDecisionList.get(3));
                    etTask5.setText(purchasingDecisionList.get(4));
                } else {
                    // Company mode fields read slots 5 to 9 of purchasingDecisionList.
                    etTask1.setText(purchasingDecisionList.get(5));
                    etTask2.setText(purchasingDecisionList.get(6));
                    etTask3.setText(purchasingDecisionList.get(7));
                    etTask4.setText(purchasingDecisionList.get(8));
                    etTask5.setText(purchasingDecisionList.get(9));
                    if (purchasingDecisionList.get(8).isEmpty() && purchasingDecisionList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY HOW PURCHASING DECISIONS ARE MADE FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Purchasing decision page send3, the last of the six entry callbacks. It has the
                // same structure as frag2.
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("HowPurchasingDecisionsareMade0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("HowPurchasingDecisionsareMade1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("HowPurchasingDecisionsareMade2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("HowPurchasingDecisionsareMade3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("HowPurchasingDecisionsareMade4", etTask5.getText().toString().trim()));
                            // The mIsDravoNia answers go to slots 0 to 4 of purchasingDecisionList.
                            purchasingDecisionList.set(0, etTask1.getText().toString().trim());
                            purchasingDecisionList.set(1, etTask2.getText().toString().trim());
                            purchasingDecisionList.set(2, etTask3.getText().toString().trim());
                            purchasingDecisionList.set(3, etTask4.getText().toString().trim());
                            purchasingDecisionList.set(4, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(6, 1, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (isReviewClicked) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoList));
                            toolInfoList = new ArrayList<ToolInfoList>();
                            toolInfoList.add(new ToolInfoList("CompanyHowPurchasingDecisionsareMade0", etTask1.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyHowPurchasingDecisionsareMade1", etTask2.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyHowPurchasingDecisionsareMade2", etTask3.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyHowPurchasingDecisionsareMade3", etTask4.getText().toString().trim()));
                            toolInfoList.add(new ToolInfoList("CompanyHowPurchasingDecisionsareMade4", etTask5.getText().toString().trim()));
                            // The company answers go to slots 5 to 9 of purchasingDecisionList.
                            purchasingDecisionList.set(5, etTask1.getText().toString().trim());
                            purchasingDecisionList.set(6, etTask2.getText().toString().trim());
                            purchasingDecisionList.set(7, etTask3.getText().toString().trim());
                            purchasingDecisionList.set(8, etTask4.getText().toString().trim());
                            purchasingDecisionList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(13, 1, toolInfoList));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review with FromScreen "PurchasingDecision".
                        if (isReviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivityCCBSReview.class);
                            intent.putStringArrayListExtra("industryTypeList", industryTypeList);
                            intent.putStringArrayListExtra("companySizeList", companySizeList);
                            intent.putStringArrayListExtra("companyLocationList", companyLocationList);
                            intent.putStringArrayListExtra("technologyList", technologyList);
                            intent.putStringArrayListExtra("centralizationList", centralizationList);
                            intent.putStringArrayListExtra("purchasingDecisionList", purchasingDecisionList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "PurchasingDecision");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Summary page. It shows one sample answer per category on six coloured cards, and its
            // send3 reports only the slide position.
            case "frag8":
                mainLayoutView = inflater.inflate(R.layout.display_ccbs_layout, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                // The sample lists must be filled before bindViewsAndInitialize runs, because that
                // method copies them into the display lists.
                sampleIndustryTypeList = new ArrayList<String>();
                sampleCompanySizeList = new ArrayList<String>();
                sampleCompanyLocationList = new ArrayList<String>();
                sampleTechnologyList = new ArrayList<String>();
                sampleCentralizationList = new ArrayList<String>();
                samplePurchasingDecisionList = new ArrayList<String>();
                sampleIndustryTypeList.add("Educational Institutions and Specialty Toy Outlets");
                sampleCompanySizeList.add("Size is not a criterion that is used by EduToys");
                sampleCompanyLocationList.add("Anywhere in the US. Companies outside of the US are not considered");
                sampleTechnologyList.add("Is not a criterion for segmentation");
                sampleCentralizationList.add("Is not a criterion for segmentation");
                samplePurchasingDecisionList.add("Is not a criterion for segmentation");
                // Binds and fills the six category cards. This is the only page that calls the
                // method.
                bindViewsAndInitialize(mainLayoutView);
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        // The second UserInfoList argument is 3 in the company mode and 2 in the
                        // mIsDravoNia mode, matching the slide entries of the entry pages.
                        int slide23Type = 3;
                        if (mIsDravoNia) {
                            slide23Type = 2;
                        }
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                        toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                        userInfoLists.add(new UserInfoList(0, slide23Type, toolInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;


            // Closing page with an enroll link, a button back to the tool's home, and a send3 that
            // reports a fixed next slide.
            case "frag9":
                mainLayoutView = inflater.inflate(R.layout.ccbstoolscreenfinal, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);
                // Opens the course page in a Custom Tab through redirectUsingCustomTab.
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), "http://www.courses.example/classes/digital-marketing-associate-training");
                    }
                });
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: in the company mode the home button passes 9 and
                        // companygreatestViewedPageNo, and in the mIsDravoNia mode it passes 10 and
                        // dravoniaGreatestViewedPageNo. The first argument is true here, whereas the
                        // start page passes false.
                        int slideno = 9;
                        int greatestPageno = companygreatestViewedPageNo;
                        if (mIsDravoNia) {
                            slideno = 10;
                            greatestPageno = dravoniaGreatestViewedPageNo;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, slideno, greatestPageno);
                    }
                });
                CCBSToolsTab.tabToFragment(new CCBSToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReviewClicked) {
                        int slide23Type = 3;
                        // This callback ignores its slideNoNew argument. It always sends 8 as
                        // SlideNoNew in the company mode and 9 in the mIsDravoNia mode, with the same
                        // second argument 3 or 2 as the summary page.
                        int slideNoNewClicked = 8;
                        if (mIsDravoNia) {
                            slide23Type = 2;
                            slideNoNewClicked = 9;
                        }
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                        toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNewClicked));
                        userInfoLists.add(new UserInfoList(0, slide23Type, toolInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;

            default:
                break;
        }
        // Returns the inflated page, or null for an unrecognised fragmentName on a fresh instance.
        return mainLayoutView;
    }

    /**
     * Binds the six category cards of the summary layout. Each card is an included block with the
     * same inner ids. The method then colours and labels the cards, fills the display lists, adds
     * one TextView per entry, and wires the View All and edit controls. It must get the
     * display_ccbs_layout view, and the sample lists must already be built.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {
        // txt_topContent1 is bound to the txt_topContent view here, so the company-mode heading
        // set below replaces the page heading.
        txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
        incIndustryType = (View) mainLayoutView.findViewById(R.id.incTodayBreadWinners);
        incCompanySize = (View) mainLayoutView.findViewById(R.id.incTomorrowBreadWinners);
        incCompanyLocation = (View) mainLayoutView.findViewById(R.id.incYesterdayBreadWinners);
        incTechnology = (View) mainLayoutView.findViewById(R.id.incDevelopments);
        incCentralization = (View) mainLayoutView.findViewById(R.id.incSleepers);
        incPurchasingDecision = (View) mainLayoutView.findViewById(R.id.incInvestments);
        ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);

        // The included cards share inner ids, so each lookup is scoped to its own include view.
        // Searching mainLayoutView instead would return the first card's views every time.
        llIndustryTypeEnteredItems = (LinearLayout) incIndustryType.findViewById(R.id.llEnteredPestelItems);
        llIndustryTypeDisplay = (LinearLayout) incIndustryType.findViewById(R.id.llPestelDisplay);
        rlLabelIndustryType = (RelativeLayout) incIndustryType.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundIndustryType = (RelativeLayout) incIndustryType.findViewById(R.id.rlEnteredDisplayBackground);
        tvIndustryTypeLabelDesc = (TextView) incIndustryType.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditIndustryType = (RelativeLayout) incIndustryType.findViewById(R.id.rlViewAllEdit);
        llCompanySizeEnteredItems = (LinearLayout) incCompanySize.findViewById(R.id.llEnteredPestelItems);
        llCompanySizeDisplay = (LinearLayout) incCompanySize.findViewById(R.id.llPestelDisplay);
        rlLabelCompanySize = (RelativeLayout) incCompanySize.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCompanySize = (RelativeLayout) incCompanySize.findViewById(R.id.rlEnteredDisplayBackground);
        tvCompanySizeLabelDesc = (TextView) incCompanySize.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCompanySize = (RelativeLayout) incCompanySize.findViewById(R.id.rlViewAllEdit);
        llCompanyLocationEnteredItems = (LinearLayout) incCompanyLocation.findViewById(R.id.llEnteredPestelItems);
        llCompanyLocationDisplay = (LinearLayout) incCompanyLocation.findViewById(R.id.llPestelDisplay);
        rlLabelCompanyLocation = (RelativeLayout) incCompanyLocation.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCompanyLocation = (RelativeLayout) incCompanyLocation.findViewById(R.id.rlEnteredDisplayBackground);
        tvCompanyLocationLabelDesc = (TextView) incCompanyLocation.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCompanyLocation = (RelativeLayout) incCompanyLocation.findViewById(R.id.rlViewAllEdit);
        llTechnologyEnteredItems = (LinearLayout) incTechnology.findViewById(R.id.llEnteredPestelItems);
        llTechnologyDisplay = (LinearLayout) incTechnology.findViewById(R.id.llPestelDisplay);
        rlLabelTechnology = (RelativeLayout) incTechnology.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTechnology = (RelativeLayout) incTechnology.findViewById(R.id.rlEnteredDisplayBackground);
        tvTechnologyLabelDesc = (TextView) incTechnology.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditTechnology = (RelativeLayout) incTechnology.findViewById(R.id.rlViewAllEdit);
        llCentralizationEnteredItems = (LinearLayout) incCentralization.findViewById(R.id.llEnteredPestelItems);
        llCentralizationDisplay = (LinearLayout) incCentralization.findViewById(R.id.llPestelDisplay);
        rlLabelCentralization = (RelativeLayout) incCentralization.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCentralization = (RelativeLayout) incCentralization.findViewById(R.id.rlEnteredDisplayBackground);
        tvCentralizationLabelDesc = (TextView) incCentralization.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCentralization = (RelativeLayout) incCentralization.findViewById(R.id.rlViewAllEdit);
        llPurchasingDecisionEnteredItems = (LinearLayout) incPurchasingDecision.findViewById(R.id.llEnteredPestelItems);
        llPurchasingDecisionDisplay = (LinearLayout) incPurchasingDecision.findViewById(R.id.llPestelDisplay);
        rlLabelPurchasingDecision = (RelativeLayout) incPurchasingDecision.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPurchasingDecision = (RelativeLayout) incPurchasingDecision.findViewById(R.id.rlEnteredDisplayBackground);
        tvPurchasingDecisionLabelDesc = (TextView) incPurchasingDecision.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditPurchasingDecision = (RelativeLayout) incPurchasingDecision.findViewById(R.id.rlViewAllEdit);
        ivEditIndustryType = (ImageView) incIndustryType.findViewById(R.id.ivEdit);
        ivEditCompanySize = (ImageView) incCompanySize.findViewById(R.id.ivEdit);
        ivEditCompanyLocation = (ImageView) incCompanyLocation.findViewById(R.id.ivEdit);
        ivEditTechnology = (ImageView) incTechnology.findViewById(R.id.ivEdit);
        ivEditCentralization = (ImageView) incCentralization.findViewById(R.id.ivEdit);
        ivEditPurchasingDecision = (ImageView) incPurchasingDecision.findViewById(R.id.ivEdit);
        tvIndustryTypeViewAll = (TextView) incIndustryType.findViewById(R.id.tvPestelViewAll);
        tvCompanySizeViewAll = (TextView) incCompanySize.findViewById(R.id.tvPestelViewAll);
        tvCompanyLocationViewAll = (TextView) incCompanyLocation.findViewById(R.id.tvPestelViewAll);
        tvTechnologyViewAll = (TextView) incTechnology.findViewById(R.id.tvPestelViewAll);
        tvCentralizationViewAll = (TextView) incCentralization.findViewById(R.id.tvPestelViewAll);
        tvPurchasingDecisionViewAll = (TextView) incPurchasingDecision.findViewById(R.id.tvPestelViewAll);

        // Each View All link passes its display list and category key to showViewAllDialog. The
        // lists are filled further down in this method, before any tap can reach the listener.
        tvIndustryTypeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(industryTypeDisplayList, "IndustryType");
            }
        });
        tvCompanySizeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(companySizeDisplayList, "CompanySize");
            }
        });
        tvCompanyLocationViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(companyLocationDisplayList, "CompanyLocation");
            }
        });
        tvTechnologyViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(technologyDisplayList, "Technology");
            }
        });
        tvCentralizationViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(centralizationDisplayList, "Centralization");
            }
        });
        tvPurchasingDecisionViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(purchasingDecisionDisplayList, "PurchasingDecision");
            }
        });
        ivKnowMore.setOnClickListener(this);
        // The heading changes only in the company mode; otherwise the layout's own text stays.
        if (!mIsDravoNia) {
            txt_topContent1.setText("COMPANY CHARACTERISTICS-BASED SEGMENTATION FOR YOUR COMPANY");
        }
        // Each card gets its own label and background colour resources, and the category title is
        // written into the shared label view.
        rlLabelIndustryType.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundIndustryType.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvIndustryTypeLabelDesc.setText("INDUSTRY TYPE");

        rlLabelCompanySize.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundCompanySize.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvCompanySizeLabelDesc.setText("COMPANY SIZE");

        rlLabelCompanyLocation.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundCompanyLocation.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvCompanyLocationLabelDesc.setText("COMPANY LOCATION");

        rlLabelTechnology.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundTechnology.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvTechnologyLabelDesc.setText("TECHNOLOGY");

        rlLabelCentralization.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundCentralization.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvCentralizationLabelDesc.setText("LEVEL OF CENTRALIZATION");

        rlLabelPurchasingDecision.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundPurchasingDecision.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvPurchasingDecisionLabelDesc.setText("HOW PURCHASING DECISIONS ARE MADE");

        // New lists on every call, so that binding again does not double the entries.
        industryTypeDisplayList = new ArrayList<String>();
        companySizeDisplayList = new ArrayList<String>();
        companyLocationDisplayList = new ArrayList<String>();
        technologyDisplayList = new ArrayList<String>();
        centralizationDisplayList = new ArrayList<String>();
        purchasingDecisionDisplayList = new ArrayList<String>();
        // DravoNia entries live in slots 0-4, own-company entries in slots 5-9
        int forStart;
        int forEnd;
        // forEnd is exclusive. Example: with mIsDravoNia false, the loops below read slots 5, 6, 7, 8
        // and 9.
        if (mIsDravoNia) {
            forStart = 0;
            forEnd = 5;
        } else {
            forStart = 5;
            forEnd = 10;
        }
        // On the summary page the View All and edit strip of every card is hidden. Each entries
        // area gets full width and weight 1 to take the freed space. The sample entries are shown
        // instead of the learner's answers.
        if (fragmentName.equals("frag8")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            rlViewAllEditIndustryType.setVisibility(View.GONE);
            llIndustryTypeEnteredItems.setLayoutParams(layoutParams);
            rlViewAllEditCompanySize.setVisibility(View.GONE);
            llCompanySizeEnteredItems.setLayoutParams(layoutParams);
            rlViewAllEditCompanyLocation.setVisibility(View.GONE);
            llCompanyLocationEnteredItems.setLayoutParams(layoutParams);
            rlViewAllEditTechnology.setVisibility(View.GONE);
            llTechnologyEnteredItems.setLayoutParams(layoutParams);
            rlViewAllEditCentralization.setVisibility(View.GONE);
            llCentralizationEnteredItems.setLayoutParams(layoutParams);
            rlViewAllEditPurchasingDecision.setVisibility(View.GONE);
            llPurchasingDecisionEnteredItems.setLayoutParams(layoutParams);
            for (String str : sampleIndustryTypeList) {
                industryTypeDisplayList.add(str);
            }
            for (String str : sampleCompanySizeList) {
                companySizeDisplayList.add(str);
            }
            for (String str : sampleCompanyLocationList) {
                companyLocationDisplayList.add(str);
            }
            for (String str : sampleTechnologyList) {
                technologyDisplayList.add(str);
            }
            for (String str : sampleCentralizationList) {
                centralizationDisplayList.add(str);
            }
            for (String str : samplePurchasingDecisionList) {
                purchasingDecisionDisplayList.add(str);
            }
        } else {
            // Empty slots are skipped. Example: slots 5 to 9 holding "A", "", "B", "", "" give the
            // display list "A", "B".
            for (int i = forStart; i < forEnd; i++) {
                if (!("".equals(industryTypeList.get(i)))) {
                    industryTypeDisplayList.add(industryTypeList.get(i));
                }
            }
            for (int i = forStart; i < forEnd; i++) {
                if (!("".equals(companySizeList.get(i)))) {
                    companySizeDisplayList.add(companySizeList.get(i));
                }
            }
            for (int i = forStart; i < forEnd; i++) {
                if (!("".equals(companyLocationList.get(i)))) {
                    companyLocationDisplayList.add(companyLocationList.get(i));
                }
            }
            for (int i = forStart; i < forEnd; i++) {
                if (!("".equals(technologyList.get(i)))) {
                    technologyDisplayList.add(technologyList.get(i));
                }
            }
            for (int i = forStart; i < forEnd; i++) {
                if (!("".equals(centralizationList.get(i)))) {
                    centralizationDisplayList.add(centralizationList.get(i));
                }
            }
            for (int i = forStart; i < forEnd; i++) {
                if (!("".equals(purchasingDecisionList.get(i)))) {
                    purchasingDecisionDisplayList.add(purchasingDecisionList.get(i));
                }
            }
        }
        // Adds one full-width TextView per entry in list order, in the black_webinar colour at
        // 14sp. An empty display list leaves the card's entries area empty.
        count = 0;
        if (industryTypeDisplayList.size() > 0) {
            for (String str : industryTypeDisplayList) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llIndustryTypeEnteredItems.addView(textView);
            }
        }

        // Company size card, filled the same way from companySizeDisplayList.
        count = 0;
        if (companySizeDisplayList.size() > 0) {
            for (String str : companySizeDisplayList) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llCompanySizeEnteredItems.addView(textView);
            }
        }

        // Company location card, filled from companyLocationDisplayList.
        count = 0;
        if (companyLocationDisplayList.size() > 0) {
            for (String str : companyLocationDisplayList) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llCompanyLocationEnteredItems.addView(textView);
            }
        }

        // Technology card, filled from technologyDisplayList.
        count = 0;
        if (technologyDisplayList.size() > 0) {
            for (String str : technologyDisplayList) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llTechnologyEnteredItems.addView(textView);
            }
        }

        // Level of centralization card, filled from centralizationDisplayList.
        count = 0;
        if (centralizationDisplayList.size() > 0) {
            for (String str : centralizationDisplayList) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llCentralizationEnteredItems.addView(textView);
            }
        }

        // Purchasing decision card, the last of the six, filled from
        // purchasingDecisionDisplayList.
        count = 0;
        if (purchasingDecisionDisplayList.size() > 0) {
            for (String str : purchasingDecisionDisplayList) {
                TextView textView = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llPurchasingDecisionEnteredItems.addView(textView);
            }
        }


        // Each edit icon sends swotItemClick a number from 2 to 7. The cards are numbered from
        // industry type to purchasing decision, the same order as the entry pages frag2 to frag7.
        // swotItemClick must be set by then, which onCreateView does.
        ivEditIndustryType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });
        ivEditCompanySize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });
        ivEditCompanyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });
        ivEditTechnology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });
        ivEditCentralization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
            }
        });
        ivEditPurchasingDecision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
            }
        });

    }

    /**
     * Opens url in a Custom Tab from the androidx browser library. The tab uses the header colour
     * as its toolbar, adds a share item, shows the page title and fades in both directions. Colour
     * and animations come from context, while the launch uses getActivity(). The only caller
     * passes getActivity() for both.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        int colorInt = ContextCompat.getColor(context, R.color.color_headerbackground);
        customTabsIntent.setToolbarColor(colorInt);
        customTabsIntent.addDefaultShareMenuItem();
        customTabsIntent.setShowTitle(true);

        customTabsIntent.setStartAnimations(context,
                android.R.anim.fade_in, android.R.anim.fade_out);
        customTabsIntent.setExitAnimations(context,
                android.R.anim.fade_in, android.R.anim.fade_out);

        CustomTabsIntent customTabsIntent1 = customTabsIntent.build();
        // Uri.parse does not check the address; the Custom Tab receives it as given.
        Uri webPage = Uri.parse(url);
        customTabsIntent1.launchUrl(getActivity(), webPage);
    }

    @Override
    public void networkAvailable() {
    }

    /**
     * When the receiver reports a lost connection, callApi runs again, in addition to the call
     * made once from onCreateView.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    void callApi() {
    }

    /**
     * Handles only the know-more icon, whose listener every page sets to this fragment, and
     * ignores any other view passed here. It builds a full-width dialog with a ViewPager of
     * AdapterCCBSDialogPager slides, three indicator dots and a close button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Get the layout inflater
            LayoutInflater inflater = getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.viewpager_dialog, null);
            final ViewPager vpDialog = (ViewPager) dialogView.findViewById(R.id.vpDialog);
            final LinearLayout llBtns = (LinearLayout) dialogView.findViewById(R.id.llBtns);
            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame, and the window width is set to match the parent.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.show();
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The dots are added into the dialog's llBtns after show(). Dot 0 starts green to
            // match the first page, and setId gives the dots ids 0 to 2. Sizes are raw pixels: 24
            // by 24, with a 32-pixel gap on the right.
            btns = new Button[3];
            for (int i = 0; i < 3; i++) {
                btns[i] = new Button(getActivity());
                btns[i].setId(i);
                if (i == 0) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                } else {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                }
                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);
                layoutParams.setMargins(0, 0, 32, 0);
                llBtns.addView(btns[i], layoutParams);
            }

            Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
            // Passed to the adapter so that it can move this pager to a given position with a
            // smooth scroll.
            AdapterCCBSDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterCCBSDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int position) {
                    vpDialog.setCurrentItem(position, true);
                }
            };
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // The adapter receives the activity and the jump callback, so slides can change the
            // current page themselves.
            vpDialog.setAdapter(new AdapterCCBSDialogPager(getActivity(), jumpToSlideDialog));

            // Recolours the dots each time a page becomes selected. Scroll progress and scroll
            // state changes are ignored.
            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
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
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
        }
    }

    /**
     * Turns the dot whose index equals position green and the other two black. Example: position 1
     * gives black, green, black. The btns array must already have been built by onClick.
     */
    private void SetButtonBackground(int position) {
        for (int i = 0; i < 3; i++) {
            if (i == position)
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            else
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
        }
    }

    /**
     * Opens a dialog that lists every entry of displayList as bullet text under a heading chosen
     * from the category key. The parameter fragmentName is that key and hides the field of the
     * same name. An unknown key gives an empty heading apart from the company suffix, and an empty
     * list leaves only the heading and the close button.
     */
    private void showViewAllDialog(List<String> displayList, String fragmentName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Every path through the switch below assigns the heading, so this first value never
        // reaches the screen.
        String headerLabelText = "Technology";
        switch (fragmentName) {
            case "IndustryType":
                headerLabelText = "Industry Type";
                break;
            case "CompanySize":
                headerLabelText = "Company Size";
                break;
            case "CompanyLocation":
                headerLabelText = "Company Location";
                break;
            case "Technology":
                headerLabelText = "Technology";
                break;
            case "Centralization":
                headerLabelText = "Level of Centralization";
                break;
            case "PurchasingDecision":
                headerLabelText = "How Purchasing Decisions Are Made";
                break;
            default:
                headerLabelText = "";
                break;
        }
        // The company mode appends " For your company". Example: the key "CompanySize" gives
        // "Company Size For your company".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(headerLabelText.concat(" For your company"));
        } else {
            tvDialogHeader.setText(headerLabelText);
        }
        // Each entry becomes its own TextView in the order of displayList, with
        // Utils.makeBulletText supplying the text and the black_webinar colour at 14sp.
        for (String str : displayList) {
            TextView textView = new TextView(getActivity());
            textView.setText(Utils.makeBulletText(str));
            textView.setTextColor(getResources().getColor(R.color.black_webinar));
            textView.setTextSize(14);
            llUserEnteredItems.addView(textView);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Receiver of every POJOShowUserData built on these pages. It is supplied through
     * updatePojoData and called from the start page buttons and every send3 callback.
     */
    public interface SendPojoData {
        void send3Data(POJOShowUserData pojoShowUserData);
    }
}
