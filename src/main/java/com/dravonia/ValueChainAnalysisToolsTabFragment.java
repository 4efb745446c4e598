/*
 * Runs every page of a value-chain-analysis walkthrough from one fragment class, with the page
 * picked by the "FragmentName" argument: frag0 is the start page, frag1 the scenario, frag2 to
 * frag4 five-line answer forms, frag5 a summary, and frag6 the closing page. All pages share three
 * string lists from the arguments. Slots 0–4 hold the DravoNia answers, slots 5–9 the company
 * answers, and slot 10 of AnalyzeActivitiesList the company scenario. Each page registers a send3
 * listener through ValueChainAnalysisToolsTab.tabToFragment that copies edited text back into
 * those lists and hands a POJOShowUserData snapshot to the static send3PojoData receiver. That
 * receiver must therefore be installed through updatePojoData before any page is used.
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

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.util.AdapterValueChainAnalysisDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own View.OnClickListener, so every page's ivKnowMore icon goes to the single onClick
 * below. The network listener methods hook this fragment into the NetworkStateReceiver created in
 * onCreateView.
 */
public class ValueChainAnalysisToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,
        View.OnClickListener {

    /**
     * txt_topContent is the page heading and txt_topContent1 the subtitle. On the frag5 page,
     * bindViewsAndInitialize binds txt_topContent1 to the heading view itself.
     */
    TextView txt_topContent, txt_topContent1;
    private TextView txt_additional_information;
    private TextView txt_additionalInformationContent;
    private ArrayList<UserInfoList> userInfoLists;
    private String firstName;
    private String userName;
    /**
     * Both handlers are static, so every instance shares them. onCreateView copies them from
     * ValueChainAnalysisToolsTab each time a page view is built. The frag0 and frag6 buttons and
     * the frag5 edit icons call through them with no null check, so the tab must have published
     * them first.
     */
    public static ValueChainAnalysisToolsTab.UpdateFrag updateFrag;
    public static ValueChainAnalysisToolsTab.SwotItemClick swotItemClick;
    /**
     * Views of the frag5 summary. There are three sets, one per section, each taken from its own
     * included copy of a shared section layout in bindViewsAndInitialize.
     */
    TextView tvAnalyzeActivitiesLabelDesc, tvAnalyzeActivitiesViewAll;
    TextView tvAnalyzeValueActivitiesLabelDesc, tvAnalyzeValueActivitiesViewAll;
    TextView tvDetermineAdditionalValueLabelDesc, tvDetermineAdditionalValueViewAll;
    RelativeLayout rlViewAllEditAnalyzeActivities, rlViewAllEditAnalyzeValueActivities, rlViewAllEditDetermineAdditionalValue;
    LinearLayout llAnalyzeActivitiesEnteredItems, llAnalyzeActivitiesDisplay;
    LinearLayout llAnalyzeValueActivitiesEnteredItems, llAnalyzeValueActivitiesDisplay;
    LinearLayout llDetermineAdditionalValueEnteredItems, llDetermineAdditionalValueDisplay;
    RelativeLayout rlLabelAnalyzeActivities, rlLabelAnalyzeValueActivities, rlLabelDetermineAdditionalValue;
    RelativeLayout rlEnteredDisplayBackgroundAnalyzeActivities, rlEnteredDisplayBackgroundAnalyzeValueActivities, rlEnteredDisplayBackgroundDetermineAdditionalValue;
    ImageView ivEditAnalyzeActivities, ivEditAnalyzeValueActivities, ivEditDetermineAdditionalValue;
    View incAnalyzeActivities;
    View incAnalyzeValueActivities;
    View incDetermineAdditionalValue;
    private static final String TAG = "Logfile";
    ImageView imgAddMore;
    ImageView  ivKnowMore;
    /**
     * Only rlTask4 and rlTask5 ever change visibility in this class. The first three rows stay as
     * the layout defines them.
     */
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5;
    /**
     * etTask1 to etTask5 edit the five slots of the current section. send3 writes their trimmed
     * text back into the matching list slots.
     */
    EditText etTask1, etTask2, etTask3, etTask4, etTask5, etTask6;
    EditText edt_companyScenario;
    LinearLayout rlDravoNiaScenario;
    int count = 0;
    String fragmentName;
    Button btnEnroll,btnSWOTHomePage;
    Button btn_dravonia, btnCompany;
    /**
     * Dot indicators of the know-more dialog, replaced each time that dialog opens.
     * SetButtonBackground reads this field, so it always recolours the dots of the most recently
     * opened dialog.
     */
    private Button[] btns;

    /**
     * Static, so it outlives single fragment instances. onCreateView fills it with 30 null
     * placeholders only while it is still null.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Highest page reached in each mode, read from the arguments (0 when the key is absent). It is
     * passed to updatefrag and sent as "SlideNo" from the start page.
     */
    private int companygreatestViewedPageNo;
    private int dravoniaGreatestViewedPageNo;
    private NetworkStateReceiver networkStateReceiver;

    /**
     * True for the DravoNia sample scenario, false for the user's own company. It selects slots 0–4
     * or 5–9, the titles shown, and the numeric codes sent with each snapshot.
     */
    Boolean mIsDravoNia;
    Boolean mIsHomePage;
    /**
     * Non-empty answers picked for the frag5 summary. The view-all dialogs read these fields when
     * clicked.
     */
    List<String> AnalyzeActivitiesDisplayList;
    List<String> AnalyzeValueActivitiesDisplayList;
    List<String> DetermineAdditionalValueDisplayList;
    /**
     * Shared answer lists, indexed as slots 0–4 for DravoNia and 5–9 for the company, with slot 10 of
     * AnalyzeActivitiesList holding the company scenario text.
     */
    ArrayList<String> AnalyzeActivitiesList;
    ArrayList<String> AnalyzeValueActivitiesList;
    ArrayList<String> DetermineAdditionalValueList;
    /**
     * Sample paragraphs used only by frag5. Each list holds exactly one entry.
     */
    ArrayList<String> sampleAnalyzeActivitiesList ,sampleAnalyzeValueActivitiesList, sampleDetermineAdditionalValueList;

    int toolId;
    private int classId;
    private String userDataJson;
    private POJOShowUserData showUserData;
    private Gson gson;
    private int userId;
    int groupId;
    private POJOShowUserData pojoShowUserData;
    private LongRunningOperationPost2 mLongPost;
    private ApiResultCallback callback;

    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;

    /**
     * Receiver for every snapshot the pages build: slide progress, answers, and the case-study
     * choice.
     */
    public interface SendPojoData{
        void send3Data(POJOShowUserData pojoShowUserData);
    }
    /**
     * Static receiver shared by all instances. Every button and send3 path calls it directly, so
     * it must be set through updatePojoData before the user can act.
     */
    static SendPojoData send3PojoData;
    /**
     * Installs the receiver for every instance at once. A later call replaces the earlier receiver
     * for all pages.
     */
    public static void updatePojoData(SendPojoData sendPojoData) {
        send3PojoData = sendPojoData;
    }
    SharedPreferences mPref;

    private int taskClickCount = 0;
    /**
     * Root view returned by onCreateView. It is reassigned by whichever page case runs.
     */
    View mainLayoutView;
    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<POJOUserTask>();

    // Required empty public constructor
    public ValueChainAnalysisToolsTabFragment() {
    }

    /**
     * Only delegates to the superclass. All set-up happens in onCreateView, so it runs again
     * whenever the page view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the {@link R.layout} file for each page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments. "FragmentName" must be non-null because a switch on a null String throws
        // NullPointerException.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        // A fresh Gson parses the "UserData" JSON into showUserData each time the view is created.
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        AnalyzeActivitiesList = new ArrayList<>();
        AnalyzeValueActivitiesList = new ArrayList<>();
        DetermineAdditionalValueList = new ArrayList<>();
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // These bundle lists replace the empty lists built just above. frag2–frag4 read slots 0–9
        // and company-mode frag1 reads slot 10, so the lists need at least 10 entries (11 for
        // AnalyzeActivitiesList in company mode). Otherwise get and set throw
        // IndexOutOfBoundsException.
        AnalyzeActivitiesList = getArguments().getStringArrayList("AnalyzeActivitiesList");
        AnalyzeValueActivitiesList = getArguments().getStringArrayList("AnalyzeValueActivitiesList");
        DetermineAdditionalValueList = getArguments().getStringArrayList("DetermineAdditionalValueList");
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();

        // Refreshed on every view creation, so a rebuilt page uses whatever handlers the tab
        // currently exposes rather than ones captured earlier.
        updateFrag = ValueChainAnalysisToolsTab.updatfrag;
        swotItemClick = ValueChainAnalysisToolsTab.swotItemClick;

        // The null check keeps entries already stored by earlier instances. Only the first
        // fragment to get here creates the 30 empty slots.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<POJOShowUserData>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }

        // The receiver gets this fragment as listener, so its callbacks land in networkAvailable
        // and networkUnavailable below.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Prints the result only when the reported code equals 200. Any other code is silently
        // ignored.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int message) {
                if (message == 200) {
                    System.out.print(result);
                }
            }
        };
        // Reads the "Login" preferences in mode 0, the private mode.
        mPref = getActivity().getSharedPreferences("Login", 0);
        // These ids are stored as strings. A missing key yields the "" default, and
        // Integer.valueOf then throws NumberFormatException, so login must have saved numeric
        // values.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        // UserId, unlike the other ids, is stored as an int and falls back to 0 when absent.
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName","");
        // First and last names are joined with no separator, so "A" and "B" become "AB". This
        // value goes into every snapshot sent from this class.
        userName = mPref.getString("FirstName","") +  mPref.getString("LastName","");

        // A FragmentName matching no case inflates nothing. The method then returns the field's
        // current value, which is null on a fresh instance.
        switch (fragmentName) {
            case "frag0":
                // frag0 offers two paths: the company button starts the user's own analysis and
                // the DravoNia button starts the sample scenario.
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenhompage, container, false);
                btn_dravonia = (Button) mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = (Button) mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("VALUE CHAIN ANALYSIS");

                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Company path: asks the tab to move using index 6 and the company's
                        // highest page. It then sends two entries: code pair (0,1) with
                        // CaseStudyType "3", and (0,3) with SlideNo and SlideNoNew "0". For
                        // example, companygreatestViewedPageNo 4 is sent as SlideNo "4".
                        updateFrag.updatefrag(false, false, 6, companygreatestViewedPageNo);
                        ArrayList<UserInfoList> userInfoArrayList=new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoList=new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("CaseStudyType","3"));
                        userInfoArrayList.add(new UserInfoList(0,1,toolInfoList));

                        ArrayList<ToolInfoList> toolInfoList1=new ArrayList<>();
                        toolInfoList1.add(new ToolInfoList("SlideNo",""+companygreatestViewedPageNo));
                        toolInfoList1.add(new ToolInfoList("SlideNoNew","0"));
                        userInfoArrayList.add(new UserInfoList(0,3,toolInfoList1));

                        POJOShowUserData pojoShowUserDataObj=new POJOShowUserData(classId,toolId,userId,userName,userInfoArrayList);
                        send3PojoData.send3Data(pojoShowUserDataObj);
                    }
                });

                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DravoNia path mirrors the company path with index 7 and the second flag
                        // true. It sends CaseStudyType "2" under (0,1) and the slide entry under
                        // (0,2). toolInfoList3 is built first, but the case-study entry is still
                        // added to the list first.
                        updateFrag.updatefrag(false, true, 7, dravoniaGreatestViewedPageNo);
                        ArrayList<UserInfoList> userInfoArrayList1=new ArrayList<>();

                        ArrayList<ToolInfoList> toolInfoList3=new ArrayList<>();
                        toolInfoList3.add(new ToolInfoList("SlideNo",""+dravoniaGreatestViewedPageNo));
                        toolInfoList3.add(new ToolInfoList("SlideNoNew","0"));
                        ArrayList<ToolInfoList> toolInfoList2=new ArrayList<>();
                        toolInfoList2.add(new ToolInfoList("CaseStudyType","2"));
                        userInfoArrayList1.add(new UserInfoList(0,1,toolInfoList2));
                        userInfoArrayList1.add(new UserInfoList(0,2,toolInfoList3));


                        POJOShowUserData pojoShowUserDataObj=new POJOShowUserData(classId,toolId,userId,userName,userInfoArrayList1);
                        send3PojoData.send3Data(pojoShowUserDataObj);
                    }
                });
                break;
            case "frag1":
                // frag1 is the scenario page. It shows a fixed scenario block for DravoNia, or an
                // editable description for the company.
                mainLayoutView = inflater.inflate(R.layout.valuechaintoolscreen1, container, false);
                edt_companyScenario = (EditText) mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout) mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the heading focusable and requesting focus gives the heading, not the
                // EditText below it, the initial focus when the page is built.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = (TextView) mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = (TextView) mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                txt_topContent.setText("VALUE CHAIN ANALYSIS");
                ivKnowMore.setOnClickListener(this);
                // DravoNia hides the company EditText and shows the scenario and
                // additional-information blocks. Company mode does the reverse and prefills the
                // editor from slot 10.
                if(mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                    txt_additional_information.setVisibility(View.VISIBLE);
                    txt_additionalInformationContent.setVisibility(View.VISIBLE);
                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    edt_companyScenario.setText(AnalyzeActivitiesList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }
                // On send3, DravoNia sends only its slide entry under (0,2). Company mode sends the
                // slide entry under (0,3), then the trimmed scenario under (4,1).
                ValueChainAnalysisToolsTab.tabToFragment(new ValueChainAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int position, int slideNoNew, boolean isSectionClicked) {
                        ArrayList<ToolInfoList> toolInfoLists=new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists2=new ArrayList<>();

                        if(mIsDravoNia){
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoLists2.add(new  UserInfoList(0,2,toolInfoLists));
                        }else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoLists2.add(new  UserInfoList(0,3,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyScenario",edt_companyScenario.getText().toString().trim()));

                            // The scenario is written back to slot 10 before sending, so the
                            // shared list keeps the latest text for later pages.
                            AnalyzeActivitiesList.set(10,edt_companyScenario.getText().toString().trim());
                            userInfoLists2.add(new UserInfoList(4,1,toolInfoList1));
                        }
                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists2);
                        send3PojoData.send3Data(pojoShowUserData1);
                    }
                });
                break;
            case "frag2":
                // frag2, frag3 and frag4 share the swotoolscreen2 form. Only the list, titles,
                // slot range and keys sent differ between them.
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
                txt_topContent.setText("VALUE CHAIN ANALYSIS");
                if(mIsDravoNia) {
                    txt_topContent1.setText("ANALYZE ACTIVITIES");
                    // In DravoNia mode, rows 4 and 5 appear when either slot 3 or slot 4 has text.
                    // For example, slot 3 "x" and slot 4 "" shows the rows and hides the add-more
                    // icon.
                    if (AnalyzeActivitiesList.get(3).isEmpty() && AnalyzeActivitiesList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(AnalyzeActivitiesList.get(0));
                    etTask2.setText(AnalyzeActivitiesList.get(1));
                    etTask3.setText(AnalyzeActivitiesList.get(2));
                    etTask4.setText(AnalyzeActivitiesList.get(3));
                    etTask5.setText(AnalyzeActivitiesList.get(4));
                } else {
                    // Company mode fills the same five editors from slots 5–9.
                    etTask1.setText(AnalyzeActivitiesList.get(5));
                    etTask2.setText(AnalyzeActivitiesList.get(6));
                    etTask3.setText(AnalyzeActivitiesList.get(7));
                    etTask4.setText(AnalyzeActivitiesList.get(8));
                    etTask5.setText(AnalyzeActivitiesList.get(9));
                    // In company mode, rows 4 and 5 appear when either slot 8 or slot 9 has text.
                    // For example, slot 8 "x" and slot 9 "" shows the rows and hides the add-more
                    // icon.
                    if (AnalyzeActivitiesList.get(8).isEmpty() && AnalyzeActivitiesList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("ANALYZE ACTIVITIES FOR YOUR COMPANY");
                }
                // Add-more only reveals rows 4 and 5. Nothing in this class hides them again until
                // the view is rebuilt.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // On send3, the slide entry goes first, with "Review" set to "1" only for a
                // section click. The five trimmed answers are then both sent under numbered keys
                // and written back to slots 0–4 with code (1,1) for DravoNia, or slots 5–9 with code
                // (5,1) for the company.
                ValueChainAnalysisToolsTab.tabToFragment(new ValueChainAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int position, int slideNoNew, boolean isSectionClicked) {
                        ArrayList<ToolInfoList> toolInfoLists=new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists2=new ArrayList<>();
                        if(mIsDravoNia){
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if(isSectionClicked)
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            userInfoLists2.add(new  UserInfoList(0,2,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("TodaysAnalyzeActivities0",etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("TodaysAnalyzeActivities1",etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("TodaysAnalyzeActivities2",etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("TodaysAnalyzeActivities3",etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("TodaysAnalyzeActivities4",etTask5.getText().toString().trim()));
                            // The write-back comes before the snapshot and before the intent
                            // below, so the lists passed on carry the current text. Trimming means
                            // "  x " is stored as "x".
                            AnalyzeActivitiesList.set(0,etTask1.getText().toString().trim());
                            AnalyzeActivitiesList.set(1,etTask2.getText().toString().trim());
                            AnalyzeActivitiesList.set(2,etTask3.getText().toString().trim());
                            AnalyzeActivitiesList.set(3,etTask4.getText().toString().trim());
                            AnalyzeActivitiesList.set(4,etTask5.getText().toString().trim());
                            userInfoLists2.add(new UserInfoList(1,1,toolInfoList1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if(isSectionClicked)
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            userInfoLists2.add(new  UserInfoList(0,3,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeActivities0",etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeActivities1",etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeActivities2",etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeActivities3",etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeActivities4",etTask5.getText().toString().trim()));

                            AnalyzeActivitiesList.set(5,etTask1.getText().toString().trim());
                            AnalyzeActivitiesList.set(6,etTask2.getText().toString().trim());
                            AnalyzeActivitiesList.set(7,etTask3.getText().toString().trim());
                            AnalyzeActivitiesList.set(8,etTask4.getText().toString().trim());
                            AnalyzeActivitiesList.set(9,etTask5.getText().toString().trim());
                            userInfoLists2.add(new UserInfoList(5,1,toolInfoList1));
                        }
                        // The snapshot is handed over before any screen change, so a section click
                        // still records the answers.
                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists2);
                        send3PojoData.send3Data(pojoShowUserData1);

                        // A section click opens ActivityValueChainAnalysisReview with all three
                        // lists, the mode flag, and a FromScreen tag naming this section. The
                        // enter animation slides up while the current screen stays still.
                        if (isSectionClicked) {
                            Intent intent = new Intent(getActivity(), ActivityValueChainAnalysisReview.class);
                            intent.putStringArrayListExtra("AnalyzeActivitiesList", AnalyzeActivitiesList);
                            intent.putStringArrayListExtra("AnalyzeValueActivitiesList", AnalyzeValueActivitiesList);
                            intent.putStringArrayListExtra("DetermineAdditionalValueList", DetermineAdditionalValueList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "AnalyzeActivities");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag3":
                // frag3 repeats the frag2 form for AnalyzeValueActivitiesList, with the same slot
                // ranges and row-visibility rules.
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
                txt_topContent.setText("VALUE CHAIN ANALYSIS");
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                if(mIsDravoNia) {
                    txt_topContent1.setText("ANALYZE VALUE CREATED BY THOSE ACTIVITIES");
                    // Same DravoNia rule as frag2: rows 4 and 5 show when slot 3 or slot 4 of
                    // AnalyzeValueActivitiesList holds text.
                    if (AnalyzeValueActivitiesList.get(3).isEmpty() && AnalyzeValueActivitiesList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(AnalyzeValueActivitiesList.get(0));
                    etTask2.setText(AnalyzeValueActivitiesList.get(1));
                    etTask3.setText(AnalyzeValueActivitiesList.get(2));
                    etTask4.setText(AnalyzeValueActivitiesList.get(3));
                    etTask5.setText(AnalyzeValueActivitiesList.get(4));
                } else {
                    etTask1.setText(AnalyzeValueActivitiesList.get(5));
                    etTask2.setText(AnalyzeValueActivitiesList.get(6));
                    etTask3.setText(AnalyzeValueActivitiesList.get(7));
                    etTask4.setText(AnalyzeValueActivitiesList.get(8));
                    etTask5.setText(AnalyzeValueActivitiesList.get(9));
                    // Same company rule as frag2: rows 4 and 5 show when slot 8 or slot 9 of
                    // AnalyzeValueActivitiesList holds text.
                    if (AnalyzeValueActivitiesList.get(8).isEmpty() && AnalyzeValueActivitiesList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("ANALYZE VALUE CREATED BY THOSE ACTIVITIES FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same send3 flow as frag2, but the answers go under
                // AnalyzeValueCreatedByThoseActivities keys with code (2,1) for DravoNia and (6,1)
                // for the company.
                ValueChainAnalysisToolsTab.tabToFragment(new ValueChainAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int position, int slideNoNew, boolean isSectionClicked) {
                        ArrayList<ToolInfoList> toolInfoLists=new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists2=new ArrayList<>();

                        if(mIsDravoNia){
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if(isSectionClicked)
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            userInfoLists2.add(new  UserInfoList(0,2,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("AnalyzeValueCreatedByThoseActivities0",etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("AnalyzeValueCreatedByThoseActivities1",etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("AnalyzeValueCreatedByThoseActivities2",etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("AnalyzeValueCreatedByThoseActivities3",etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("AnalyzeValueCreatedByThoseActivities4",etTask5.getText().toString().trim()));
                            AnalyzeValueActivitiesList.set(0,etTask1.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(1,etTask2.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(2,etTask3.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(3,etTask4.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(4,etTask5.getText().toString().trim());
                            // Each company answer code is the DravoNia code plus 4: activities 1→5,
                            // value 2→6, additional value 3→7. The company scenario uses 4.
                            userInfoLists2.add(new UserInfoList(2,1,toolInfoList1));
                        }else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if(isSectionClicked)
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            userInfoLists2.add(new  UserInfoList(0,3,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeValueCreatedByThoseActivities0",etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeValueCreatedByThoseActivities1",etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeValueCreatedByThoseActivities2",etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeValueCreatedByThoseActivities3",etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyAnalyzeValueCreatedByThoseActivities4",etTask5.getText().toString().trim()));
                            AnalyzeValueActivitiesList.set(5,etTask1.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(6,etTask2.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(7,etTask3.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(8,etTask4.getText().toString().trim());
                            AnalyzeValueActivitiesList.set(9,etTask5.getText().toString().trim());
                            userInfoLists2.add(new UserInfoList(6,1,toolInfoList1));
                        }

                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists2);
                        send3PojoData.send3Data(pojoShowUserData1);

                        if (isSectionClicked) {
                            Intent intent = new Intent(getActivity(), ActivityValueChainAnalysisReview.class);
                            intent.putStringArrayListExtra("AnalyzeActivitiesList", AnalyzeActivitiesList);
                            intent.putStringArrayListExtra("AnalyzeValueActivitiesList", AnalyzeValueActivitiesList);
                            intent.putStringArrayListExtra("DetermineAdditionalValueList", DetermineAdditionalValueList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "AnalyzeValueActivities");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag4":
                // frag4 repeats the form for DetermineAdditionalValueList.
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
                txt_topContent.setText("VALUE CHAIN ANALYSIS");
                ivKnowMore.setOnClickListener(this);

                if(mIsDravoNia) {
                    txt_topContent1.setText("DETERMINE HOW TO CREATE ADDITIONAL VALUE");
                    if (DetermineAdditionalValueList.get(3).isEmpty() && DetermineAdditionalValueList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(DetermineAdditionalValueList.get(0));
                    etTask2.setText(DetermineAdditionalValueList.get(1));
                    etTask3.setText(DetermineAdditionalValueList.get(2));
                    etTask4.setText(DetermineAdditionalValueList.get(3));
                    etTask5.setText(DetermineAdditionalValueList.get(4));
                } else {
                    etTask1.setText(DetermineAdditionalValueList.get(5));
                    etTask2.setText(DetermineAdditionalValueList.get(6));
                    etTask3.setText(DetermineAdditionalValueList.get(7));
                    etTask4.setText(DetermineAdditionalValueList.get(8));
                    etTask5.setText(DetermineAdditionalValueList.get(9));
                    if (DetermineAdditionalValueList.get(8).isEmpty() && DetermineAdditionalValueList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("DETERMINE HOW TO CREATE ADDITIONAL VALUE FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same send3 flow again, with code (3,1) for DravoNia and (7,1) for the company. The
                // company keys use a different prefix from the DravoNia keys, so renaming either
                // prefix changes what is sent.
                ValueChainAnalysisToolsTab.tabToFragment(new ValueChainAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int position, int slideNoNew, boolean isSectionClicked) {
                        ArrayList<ToolInfoList> toolInfoLists=new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists2=new ArrayList<>();
                        if(mIsDravoNia){
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if(isSectionClicked)
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            userInfoLists2.add(new  UserInfoList(0,2,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("DetermineHowToCreateAdditionalValue0",etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("DetermineHowToCreateAdditionalValue1",etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("DetermineHowToCreateAdditionalValue2",etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("DetermineHowToCreateAdditionalValue3",etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("DetermineHowToCreateAdditionalValue4",etTask5.getText().toString().trim()));
                            DetermineAdditionalValueList.set(0,etTask1.getText().toString().trim());
                            DetermineAdditionalValueList.set(1,etTask2.getText().toString().trim());
                            DetermineAdditionalValueList.set(2,etTask3.getText().toString().trim());
                            DetermineAdditionalValueList.set(3,etTask4.getText().toString().trim());
                            DetermineAdditionalValueList.set(4,etTask5.getText().toString().trim());
                            userInfoLists2.add(new UserInfoList(3,1,toolInfoList1));
                        }else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if(isSectionClicked)
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            userInfoLists2.add(new  UserInfoList(0,3,toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyYesterdaysBreadwinners0",etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyYesterdaysBreadwinners1",etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyYesterdaysBreadwinners2",etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyYesterdaysBreadwinners3",etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyYesterdaysBreadwinners4",etTask5.getText().toString().trim()));

                            DetermineAdditionalValueList.set(5,etTask1.getText().toString().trim());
                            DetermineAdditionalValueList.set(6,etTask2.getText().toString().trim());
                            DetermineAdditionalValueList.set(7,etTask3.getText().toString().trim());
                            DetermineAdditionalValueList.set(8,etTask4.getText().toString().trim());
                            DetermineAdditionalValueList.set(9,etTask5.getText().toString().trim());
                            userInfoLists2.add(new UserInfoList(7,1,toolInfoList1));
                        }
                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists2);
                        send3PojoData.send3Data(pojoShowUserData1);

                        // The FromScreen tag "DetermineAdditionalValue" tells
                        // ActivityValueChainAnalysisReview which section started the request. The
                        // three lists go along with it.
                        if (isSectionClicked) {
                            Intent intent = new Intent(getActivity(), ActivityValueChainAnalysisReview.class);
                            intent.putStringArrayListExtra("AnalyzeActivitiesList", AnalyzeActivitiesList);
                            intent.putStringArrayListExtra("AnalyzeValueActivitiesList", AnalyzeValueActivitiesList);
                            intent.putStringArrayListExtra("DetermineAdditionalValueList", DetermineAdditionalValueList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "DetermineAdditionalValue");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag5":
                // frag5 shows a read-only summary built from fixed sample paragraphs.
                mainLayoutView = inflater.inflate(R.layout.display_valuechainanalysis_layout, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                // The sample lists must be filled before bindViewsAndInitialize runs, because that
                // method copies them into the display lists.
                sampleAnalyzeActivitiesList = new ArrayList<>();
                sampleAnalyzeValueActivitiesList = new ArrayList<>();
                sampleDetermineAdditionalValueList = new ArrayList<>();

                sampleAnalyzeActivitiesList.add("As part of the exercise, the company identified all the key activities that are involved in delivering the final product or service to its customers. This included movement of material within the manufacturing unit and movement to stores. This also included any activity related to pre and post sales activities. Activities relate to operations were also involved.");
                sampleAnalyzeValueActivitiesList.add("Once, the company identified all the different steps, it realized that a lot of efficiency is being lost within the organization with handovers. A lot of time is being wasted by the support team about functioning of the toys which should be clear from the user guide.");
                sampleDetermineAdditionalValueList.add("The team can work to improve the user guide so that customers are able to understand the functioning of the toys. That will save a lot of time of the support team.");

                bindViewsAndInitialize(mainLayoutView);

                // Sends only the slide entry, under code 3 for the company or 2 for DravoNia. These
                // are the same values the start page sends as CaseStudyType.
                ValueChainAnalysisToolsTab.tabToFragment(new ValueChainAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int position, int slideNoNew, boolean isSectionClicked) {
                        int CaseStudyId = 3;
                        if(mIsDravoNia){
                            CaseStudyId = 2;
                        }
                        ArrayList<ToolInfoList> toolInfoLists=new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists2=new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                        userInfoLists2.add(new  UserInfoList(0,CaseStudyId,toolInfoLists));

                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists2);
                        send3PojoData.send3Data(pojoShowUserData1);
                    }
                });
                break;
            case "frag6":
                // frag6 is the closing page, with an enrollment link and a way back to the start
                // page.
                mainLayoutView =  inflater.inflate(R.layout.valuechainanalysistoolscreenfinal, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the fixed enrollment address in a Custom Tab through
                        // redirectUsingCustomTab.
                        redirectUsingCustomTab(getActivity(), "http://www.training.example/classes/digital-marketing-associate-training");
                    }
                });
                // Uses the same index and page pair as the frag0 buttons (6 with the company page,
                // 7 with the DravoNia page). The first flag is true only here.
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = 6;
                        int greastestPage = companygreatestViewedPageNo;
                        if (mIsDravoNia) {
                            pos = 7;
                            greastestPage = dravoniaGreatestViewedPageNo;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, pos, greastestPage);
                    }
                });
                // Ignores the incoming slideNoNew and always sends 5 for the company or 6 for
                // DravoNia, together with the given position.
                ValueChainAnalysisToolsTab.tabToFragment(new ValueChainAnalysisToolsTab.TabToFragment() {
                    @Override
                    public void send3(int position, int slideNoNew, boolean isSectionClicked) {
                        int CaseStudyId = 3;
                        int slideNoNew2 = 5;
                        if(mIsDravoNia){
                            CaseStudyId = 2;
                            slideNoNew2 = 6;
                        }
                        ArrayList<ToolInfoList> toolInfoLists=new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists2=new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo",""+position));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", "" + slideNoNew2));
                        userInfoLists2.add(new  UserInfoList(0,CaseStudyId,toolInfoLists));

                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists2);
                        send3PojoData.send3Data(pojoShowUserData1);
                    }
                });

                break;
        }
        // Returns the view inflated by the matched case.
        return mainLayoutView;
    }

    /**
     * Binds and fills the three section cards of the summary page. Each card holds its items, a
     * view-all link and an edit icon.
     */
    private void bindViewsAndInitialize(View view) {
        // Looks up R.id.txt_topContent, the same heading view onCreateView bound, so the company
        // title below replaces the heading text.
        txt_topContent1 = (TextView) view.findViewById(R.id.txt_topContent);

        // The three sections are includes of one layout. Each later lookup uses the same ids but
        // searches inside its own include, which keeps the three sets apart.
        incAnalyzeActivities = view.findViewById(R.id.incTodayBreadWinners);
        incAnalyzeValueActivities = view.findViewById(R.id.incTomorrowBreadWinners);
        incDetermineAdditionalValue = view.findViewById(R.id.incYesterdayBreadWinners);
        ivKnowMore = (ImageView) view.findViewById(R.id.ivKnowMore);

        llAnalyzeActivitiesEnteredItems = (LinearLayout) incAnalyzeActivities.findViewById(R.id.llEnteredPestelItems);
        llAnalyzeActivitiesDisplay = (LinearLayout) incAnalyzeActivities.findViewById(R.id.llPestelDisplay);
        rlLabelAnalyzeActivities = (RelativeLayout) incAnalyzeActivities.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundAnalyzeActivities = (RelativeLayout) incAnalyzeActivities.findViewById(R.id.rlEnteredDisplayBackground);
        tvAnalyzeActivitiesLabelDesc = (TextView) incAnalyzeActivities.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditAnalyzeActivities = (RelativeLayout) incAnalyzeActivities.findViewById(R.id.rlViewAllEdit);

        llAnalyzeValueActivitiesEnteredItems = (LinearLayout) incAnalyzeValueActivities.findViewById(R.id.llEnteredPestelItems);
        llAnalyzeValueActivitiesDisplay = (LinearLayout) incAnalyzeValueActivities.findViewById(R.id.llPestelDisplay);
        rlLabelAnalyzeValueActivities = (RelativeLayout) incAnalyzeValueActivities.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundAnalyzeValueActivities = (RelativeLayout) incAnalyzeValueActivities.findViewById(R.id.rlEnteredDisplayBackground);
        tvAnalyzeValueActivitiesLabelDesc = (TextView) incAnalyzeValueActivities.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditAnalyzeValueActivities = (RelativeLayout) incAnalyzeValueActivities.findViewById(R.id.rlViewAllEdit);

        llDetermineAdditionalValueEnteredItems = (LinearLayout) incDetermineAdditionalValue.findViewById(R.id.llEnteredPestelItems);
        llDetermineAdditionalValueDisplay = (LinearLayout) incDetermineAdditionalValue.findViewById(R.id.llPestelDisplay);
        rlLabelDetermineAdditionalValue = (RelativeLayout) incDetermineAdditionalValue.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundDetermineAdditionalValue = (RelativeLayout) incDetermineAdditionalValue.findViewById(R.id.rlEnteredDisplayBackground);
        tvDetermineAdditionalValueLabelDesc = (TextView) incDetermineAdditionalValue.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditDetermineAdditionalValue = (RelativeLayout) incDetermineAdditionalValue.findViewById(R.id.rlViewAllEdit);

        ivEditAnalyzeActivities = (ImageView) incAnalyzeActivities.findViewById(R.id.ivEdit);
        ivEditAnalyzeValueActivities = (ImageView) incAnalyzeValueActivities.findViewById(R.id.ivEdit);
        ivEditDetermineAdditionalValue = (ImageView) incDetermineAdditionalValue.findViewById(R.id.ivEdit);
        tvAnalyzeActivitiesViewAll = (TextView) incAnalyzeActivities.findViewById(R.id.tvPestelViewAll);
        tvAnalyzeValueActivitiesViewAll = (TextView) incAnalyzeValueActivities.findViewById(R.id.tvPestelViewAll);
        tvDetermineAdditionalValueViewAll = (TextView) incDetermineAdditionalValue.findViewById(R.id.tvPestelViewAll);

        // These listeners read the display-list fields when clicked, after this method has
        // assigned them further down. They therefore see the lists built below.
        tvAnalyzeActivitiesViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(AnalyzeActivitiesDisplayList, "AnalyzeActivities");
            }
        });

        tvAnalyzeValueActivitiesViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(AnalyzeValueActivitiesDisplayList, "AnalyzeValueActivities");
            }
        });

        tvDetermineAdditionalValueViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(DetermineAdditionalValueDisplayList, "DetermineAdditionalValue");
            }
        });

        ivKnowMore.setOnClickListener(this);

        // Only company mode sets a title here. In DravoNia mode the heading keeps the layout's text.
        if(!mIsDravoNia)
            txt_topContent1.setText("VALUE CHAIN ANALYSIS FOR YOUR COMPANY");

        // Each section gets its own pair of colours: one for the label strip and one for the
        // entered-items area.
        rlLabelAnalyzeActivities.setBackgroundColor(getResources().getColor(R.color.analyzeactivities_label));
        rlEnteredDisplayBackgroundAnalyzeActivities.setBackgroundColor(getResources().getColor(R.color.analyzeactivities_entered_display));
        tvAnalyzeActivitiesLabelDesc.setText("ANALYZE ACTIVITIES");
        rlLabelAnalyzeValueActivities.setBackgroundColor(getResources().getColor(R.color.analyzeValueActivities_label));
        rlEnteredDisplayBackgroundAnalyzeValueActivities.setBackgroundColor(getResources().getColor(R.color.analyzeValueActivities_entered_display));
        tvAnalyzeValueActivitiesLabelDesc.setText("ANALYZE VALUE CREATED BY THOSE ACTIVITIES");
        rlLabelDetermineAdditionalValue.setBackgroundColor(getResources().getColor(R.color.determineAdditionalValue_label));
        rlEnteredDisplayBackgroundDetermineAdditionalValue.setBackgroundColor(getResources().getColor(R.color.determineAdditionalValue_entered_display));
        tvDetermineAdditionalValueLabelDesc.setText("DETERMINE HOW TO CREATE ADDITIONAL VALUE");

        TextView tvPestelBulletText;
        AnalyzeActivitiesDisplayList = new ArrayList<>();
        AnalyzeValueActivitiesDisplayList = new ArrayList<>();
        DetermineAdditionalValueDisplayList = new ArrayList<>();
        // Selects the slot window. The company range is 5 up to 10 exclusive (slots 5–9), and
        // DravoNia is 0 up to 5 (slots 0–4).
        int startCount = 5;
        int endCount = 10;
        if(mIsDravoNia){
            startCount = 0;
            endCount = 5;
        }

        // On frag5 the view-all and edit row is hidden. The item container gets full width and
        // weight 1.0 so it takes that space, and the display lists copy the single sample
        // paragraphs.
        if(fragmentName.equals("frag5")){
            LinearLayout.LayoutParams paramsItems = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            rlViewAllEditAnalyzeActivities.setVisibility(View.GONE);
            llAnalyzeActivitiesEnteredItems.setLayoutParams(paramsItems);
            rlViewAllEditAnalyzeValueActivities.setVisibility(View.GONE);
            llAnalyzeValueActivitiesEnteredItems.setLayoutParams(paramsItems);
            rlViewAllEditDetermineAdditionalValue.setVisibility(View.GONE);
            llDetermineAdditionalValueEnteredItems.setLayoutParams(paramsItems);

            for (String name : sampleAnalyzeActivitiesList) {
                AnalyzeActivitiesDisplayList.add(name);
            }
            for (String name : sampleAnalyzeValueActivitiesList) {
                AnalyzeValueActivitiesDisplayList.add(name);
            }
            for (String name : sampleDetermineAdditionalValueList) {
                DetermineAdditionalValueDisplayList.add(name);
            }
        } else {
            // Copies non-empty slots in order and skips "" entries. For company slots 5–9 holding
            // "a", "", "b", "", "", the display list becomes ["a", "b"].
            for (int i = startCount; i < endCount; i++) {
                if (!("".equals(AnalyzeActivitiesList.get(i)))) {
                    AnalyzeActivitiesDisplayList.add(AnalyzeActivitiesList.get(i));
                }
            }
            for (int i = startCount; i < endCount; i++) {
                if (!("".equals(AnalyzeValueActivitiesList.get(i)))) {
                    AnalyzeValueActivitiesDisplayList.add(AnalyzeValueActivitiesList.get(i));
                }
            }
            for (int i = startCount; i < endCount; i++) {
                if (!("".equals(DetermineAdditionalValueList.get(i)))) {
                    DetermineAdditionalValueDisplayList.add(DetermineAdditionalValueList.get(i));
                }
            }
        }

        // Adds one plain TextView per display entry, in list order, at text size 14 in the default
        // sp unit. Items are appended, so each call needs a freshly inflated view.
        count = 0;
        if(AnalyzeActivitiesDisplayList.size() > 0) {
            for (String name : AnalyzeActivitiesDisplayList) {
                tvPestelBulletText = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvPestelBulletText.setLayoutParams(params);
                tvPestelBulletText.setText(name);
                tvPestelBulletText.setTextColor(getResources().getColor(R.color.black_webinar));
                tvPestelBulletText.setTextSize(14);
                llAnalyzeActivitiesEnteredItems.addView(tvPestelBulletText);
            }
        }

        count = 0;
        if(AnalyzeValueActivitiesDisplayList.size() > 0) {
            for (String name : AnalyzeValueActivitiesDisplayList) {
                tvPestelBulletText = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvPestelBulletText.setLayoutParams(params);
                tvPestelBulletText.setText(name);
                tvPestelBulletText.setTextColor(getResources().getColor(R.color.black_webinar));
                tvPestelBulletText.setTextSize(14);
                llAnalyzeValueActivitiesEnteredItems.addView(tvPestelBulletText);
            }
        }

        count = 0;
        if(DetermineAdditionalValueDisplayList.size() > 0) {
            for (String name : DetermineAdditionalValueDisplayList) {
                tvPestelBulletText = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvPestelBulletText.setLayoutParams(params);
                tvPestelBulletText.setText(name);
                tvPestelBulletText.setTextColor(getResources().getColor(R.color.black_webinar));
                tvPestelBulletText.setTextSize(14);
                llDetermineAdditionalValueEnteredItems.addView(tvPestelBulletText);
            }
        }

        // The codes 2, 3 and 4 match the page names frag2, frag3 and frag4, which edit these three
        // sections.
        ivEditAnalyzeActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });
        ivEditAnalyzeValueActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });
        ivEditDetermineAdditionalValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });
    }

    /**
     * Builds a Custom Tab styled with the header colour, a share menu item, the page title, and
     * fade animations both when opening and when closing.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = builder.build();

        // Launches from getActivity() rather than the context argument. In the only call shown,
        // that argument is getActivity() too.
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Reacts only to ivKnowMore. Every page binds that icon to this method, so the same know-more
     * dialog opens from any page.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder dialogBuilder;
            AlertDialog alertDialog;
            dialogBuilder = new AlertDialog.Builder(getActivity());
            final ViewPager vpDialog;
            LinearLayout llBtns;
            // Inflating with a null parent ignores the root's layout params. The dialog size is
            // instead set through its window below.
            View dialogView = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            vpDialog = (ViewPager) dialogView.findViewById(R.id.vpDialog);
            llBtns = (LinearLayout) dialogView.findViewById(R.id.llBtns);
            dialogBuilder.setView(dialogView);
            alertDialog = dialogBuilder.create();
            // The transparent window background lets only the layout's own drawing show. The
            // window then spans full width with a wrapped height.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Creates three dots with ids 0 to 2. The first is green to match the pager's first
            // page when the dialog opens. Each dot is 24×24 pixels with a 32-pixel right margin.
            btns = new Button[3];
            for (int i = 0; i < btns.length; i++) {
                btns[i] = new Button(getActivity());
                btns[i].setId(i);
                if (i == 0) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                } else {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                }
                btns[i].setGravity(Gravity.CENTER_VERTICAL);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
                params.setMargins(0, 0, 32, 0);
                llBtns.addView(btns[i], params);
            }

            Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
            // Passed to the adapter so it can move the pager to a given page with a smooth scroll.
            AdapterValueChainAnalysisDialogPager.JumpToSlideDialog jumpToSlideDialogObj
                    = new AdapterValueChainAnalysisDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int position) {
                    vpDialog.setCurrentItem(position, true);
                }
            };

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            AdapterValueChainAnalysisDialogPager adapterDialogPager = new AdapterValueChainAnalysisDialogPager(getActivity(), jumpToSlideDialogObj);
            vpDialog.setAdapter(adapterDialogPager);
            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Positions 0 to 7 all recolour the dots. With three dots, position 1 makes dot 1
                // green and the rest black. Positions 3 to 7 match no dot, so all turn black. A
                // position above 7 leaves the dots unchanged.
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
            });
        }
    }

    /**
     * Colours the dot at the given index green and all the others black. An index outside 0–2
     * leaves every dot black.
     */
    private void SetButtonBackground(int position) {
        for (int i = 0; i < btns.length; i++) {
            if (i == position) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }

    /**
     * Shows one section's display list in a dialog with a header and bullet items. The dialog
     * closes only through its close button in this code.
     */
    private void showViewAllDialog(List<String> list, String strToLoad) {
        AlertDialog.Builder dialogBuilder;
        AlertDialog alertDialog;
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvPestelBulletText;
        TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // Same transparent, full-width window set-up as the know-more dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Maps the section key passed by the view-all listeners to its upper-case title.
        String getValueCommonTitle = "";
        switch (strToLoad) {
            case "AnalyzeActivities":
                getValueCommonTitle = "ANALYZE ACTIVITIES";
                break;
            case "AnalyzeValueActivities":
                getValueCommonTitle = "ANALYZE VALUE CREATED BY THOSE ACTIVITIES";
                break;
            case "DetermineAdditionalValue":
                getValueCommonTitle = "DETERMINE HOW TO CREATE ADDITIONAL VALUE";
                break;
        }
        // Company mode appends a mixed-case suffix, giving for example "ANALYZE ACTIVITIES For
        // your company".
        if(!mIsDravoNia)
            tvDialogHeader.setText(getValueCommonTitle.concat(" For your company"));
        else
            tvDialogHeader.setText(getValueCommonTitle);
        // Each entry is wrapped by Utils.makeBulletText and added in list order. An empty list
        // leaves only the header and close button.
        for (String name : list) {
            tvPestelBulletText = new TextView(getActivity());
            tvPestelBulletText.setText(Utils.makeBulletText(name));
            tvPestelBulletText.setTextColor(getResources().getColor(R.color.black_webinar));
            tvPestelBulletText.setTextSize(14);
            llUserEnteredItems.addView(tvPestelBulletText);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    void callApi() {

    }
}
