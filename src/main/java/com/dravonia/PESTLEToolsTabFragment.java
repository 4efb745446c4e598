/*
 * Builds one page of a ten-page PESTEL exercise, choosing layout and behaviour in onCreateView
 * from the "FragmentName" argument, and reports progress and entries upward as POJOShowUserData
 * messages. Bundle arguments supply the six factor lists, the DravoNia or company flag and the
 * furthest page numbers. SharedPreferences "Login" supplies the class, tool and user identity
 * stamped on each message. Pages frag1 to frag9 register a send3 handler with
 * PESTLEToolsTab.tabToFragment that copies edited text back into the lists and hands a slide
 * group, plus any content group, to the static send3PojoData sink. updatePojoData must run before
 * frag0's buttons or any handler fire, as they call that sink directly.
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
import com.util.AdapterPESTELDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the PESTEL tool pager, chosen by the "FragmentName" argument. frag0 is the home
 * page, frag1 the scenario, frag2 to frag7 the six factor pages, frag8 the sample display and
 * frag9 the closing page. Each factor list has slots 0 to 4 for the DravoNia scenario and slots 5 to
 * 9 for the user's company. politicalList also carries the company scenario text in slot 10.
 */
public class PESTLEToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener{

    private static final String TAG ="Logfile" ;
    private LongRunningOperationPost2 mLongPost;
    private Gson gson;
    private ApiResultCallback callback;

    /**
     * Static, so one list is shared by every instance of this fragment for the life of the
     * process. onCreateView creates it only while it is still null, and nothing in this class
     * replaces it afterwards.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;

    ImageView ivKnowMore;

    private POJOShowUserData pojoShowUserData;

    View mainLayoutView;
    String fragmentName;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();

    private int taskClickCount = 0;

    /**
     * Header, label and view-all text views. Which of them get bound depends on the page being
     * built, so on any given page most of these fields stay null.
     */
    TextView txt_topContent,txt_topContent1,tvPoliticalLabelDesc,tvPoliticalLabelInitial,tvEconomicLabelDesc,tvEconomicLabelInitial,tvSocialLabelDesc,tvSocialLabelInitial,tvTechnologicalLabelDesc,tvTechnologicalLabelInitial,tvEnvironmentalLabelDesc,tvEnvironmentalLabelInitial,tvLegalLabelDesc,tvLegalLabelInitial,tvPoliticalViewAll,tvEconomicViewAll,tvSocialViewAll,tvTechnologicalViewAll,tvEnvironmentalViewAll,tvLegalViewAll;

    /**
     * On the DravoNia path the five factor rows map to slots 0 to 4 of the page's list, and on the
     * company path to slots 5 to 9. edt_companyScenario maps to slot 10 of politicalList.
     */
    EditText etTask1,etTask2,etTask3,etTask4,etTask5,edt_companyScenario;

    private String userDataJson;
    private POJOShowUserData showUserData;
    private ArrayList<UserInfoList> userInfoLists;
    /**
     * userName is FirstName and LastName joined with no separator, and firstName is read but not
     * sent; only userName travels in the outgoing messages.
     */
    private String firstName,userName;
    private int classId,userId;
    int toolId;
    ImageView imgAddMore;
    Button btnCompany, btn_dravonia, btnEnroll, btnSWOTHomePage;
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5;
    LinearLayout rlDravoNiaScenario;
    SharedPreferences mPref;
    int groupId;

    /**
     * Root views of the six included factor panels on the summary layout. Every panel reuses the
     * same child ids, so each child is looked up inside its own root rather than in the whole
     * layout.
     */
    View incPolitical,incEconomic,incSocial,incTechnological,incEnvironmental,incLegal;

    /**
     * Factor lists taken from the arguments. The pages index them directly by slot, so each list
     * must hold at least 10 entries, and politicalList at least 11 on the company scenario page,
     * or get throws IndexOutOfBoundsException.
     */
    ArrayList<String> politicalList;
    ArrayList<String> economicList;
    ArrayList<String> socialList;
    ArrayList<String> technologicalList;
    ArrayList<String> environmentalList;
    ArrayList<String> legalList;
    /**
     * Bullet lists built by bindViewsAndInitialize. They hold either the non-empty slots of the
     * active path or, on frag8, the fixed samples. The view-all links read these fields when
     * tapped, not when the links are wired.
     */
    List<String> politicalDisplayList;
    List<String> economicDisplayList;
    List<String> socialDisplayList;
    List<String> technologicalDisplayList;
    List<String> environmentalDisplayList;
    List<String> legalDisplayList;

    /**
     * Fixed example factors, three per list. They are filled only in the frag8 branch, just before
     * bindViewsAndInitialize copies them.
     */
    ArrayList<String> samplePoliticalList;
    ArrayList<String> sampleEconomicList;
    ArrayList<String> sampleSocialList;
    ArrayList<String> sampleTechnologicalList;
    ArrayList<String> sampleEnvironmentalList;
    ArrayList<String> sampleLegalList;

    /**
     * mIsDravoNia decides which half of each factor list a page reads and writes. It also picks
     * the content group ids sent (1 to 6 or 8 to 13), the slide type (2 or 3) and the header
     * wording. It comes from Bundle.getBoolean, so a missing key reads as false, which is the
     * company path.
     */
    Boolean mIsDravoNia, mIsHomePage;
    /**
     * Per-factor containers inside the panels. Only the entered-items containers receive bullet
     * rows; the display containers are bound but not filled here.
     */
    LinearLayout
            llPoliticalDisplay,
            llPoliticalEnteredItems,
            llEconomicEnteredItems,
            llSocialEnteredItems,
            llTechnologicalEnteredItems,
            llEnvironmentalEnteredItems,
            llLegalEnteredItems,
            llEconomicDisplay,
            llSocialDisplay,
            llTechnologicalDisplay,
            llEnvironmentalDisplay,
            llLegalDisplay;

    /**
     * Label strip and background of each panel. Each one gets its own colour resource in
     * bindViewsAndInitialize.
     */
    RelativeLayout rlPestelLabelPolitical,rlPestelLabelEconomic,rlPestelLabelSocial,rlPestelLabelTechnological,rlPestelLabelEnvironmental,rlPestelLabelLegal;
    RelativeLayout rlEnteredDisplayBackgroundPolitical,rlEnteredDisplayBackgroundEconomic,rlEnteredDisplayBackgroundSocial,rlEnteredDisplayBackgroundTechnological,rlEnteredDisplayBackgroundEnvironmental,rlEnteredDisplayBackgroundLegal;

    /**
     * Edit icons of the six panels. Each icon passes its factor's page number to swotItemClick
     * when tapped.
     */
    ImageView ivEditPolitical,ivEditEconomic,ivEditSocial,ivEditTechnological,ivEditEnvironmental,ivEditLegal;
    /**
     * Furthest page seen on each path, read from the arguments. frag0 and frag9 pass one of these
     * values when moving to that path's entry slide.
     */
    private int dravoniaGreatestViewedPageNo;
    private int companygreatestViewedPageNo;
    int count;

    /**
     * Installs the receiver for outgoing messages. The receiver is stored statically, so one sink
     * serves all instances. It must be set before frag0's buttons or any send3 handler run,
     * because they call it without a null check.
     */
    public static void updatePojoData(SendPojoData send2PojoData){
        send3PojoData = send2PojoData;
    }

    static SendPojoData send3PojoData;

    /**
     * Contract for the message sink. send3Data receives one fully built message per user action,
     * carrying class, tool, user id, user name and the UserInfoList groups.
     */
    public interface SendPojoData {

        public void send3Data(POJOShowUserData pojoData);

    }

    /**
     * Created and given this fragment as its listener in onCreateView. Of the two callbacks,
     * networkUnavailable calls callApi and networkAvailable has an empty body.
     */
    private NetworkStateReceiver networkStateReceiver;

    /**
     * Static copies of PESTLEToolsTab's callbacks. They are reassigned in every onCreateView, so
     * each instance uses whatever value was current when the most recent page was created.
     */
    public static PESTLEToolsTab.UpdateFrag updateFrag;
    public static PESTLEToolsTab.SwotItemClick swotItemClick;

    public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;

    /**
     * Page-indicator dots of the know-more dialog. They are rebuilt each time the dialog opens,
     * and SetButtonBackground reads them, so onClick must have run first.
     */
    private Button[] btns;

    /**
     * Extra caption views. frag1 hides the additional-information pair, and frag8 shows the two
     * sample captions.
     */
    private TextView txt_additional_information, txt_sampleContent,txt_samplebelowContent,
            txt_additionalInformationContent;


    /**
     * Adds nothing to the base behaviour. All setup is done in onCreateView, which runs again
     * whenever the page's view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and preferences, then inflates one of ten layouts by fragmentName and
     * wires that page's listeners and send3 handler. getArguments must be non-null, and a switch
     * on a null fragmentName throws NullPointerException. A name matching no case returns the
     * mainLayoutView field unchanged, which is null on a new instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentName = getArguments().getString("FragmentName");

        // Gson returns null when the JSON string is null, so showUserData is null when the
        // "UserData" argument is absent.
        userDataJson = getArguments().getString("UserData");
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);

        // These empty lists are replaced just below by the Bundle values. If a key is missing,
        // getStringArrayList returns null and that field ends up null, failing the first get on
        // it.
        politicalList = new ArrayList<>();
        economicList = new ArrayList<>();
        socialList = new ArrayList<>();
        technologicalList = new ArrayList<>();
        environmentalList = new ArrayList<>();
        legalList = new ArrayList<>();

        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");

        politicalList = getArguments().getStringArrayList("PoliticalList");
        economicList = getArguments().getStringArrayList("EconomicList");
        socialList = getArguments().getStringArrayList("SocialList");
        technologicalList = getArguments().getStringArrayList("TechnologicalList");
        environmentalList = getArguments().getStringArrayList("EnvironmentalList");
        legalList = getArguments().getStringArrayList("LegalList");

        // Both values default to 0 when their key is absent. frag0's buttons then send "0" as
        // SlideNo.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo=getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();

        updateFrag = PESTLEToolsTab.updatfrag;
        swotItemClick = PESTLEToolsTab.swotItemClick;


        // Allocated on first use with 30 null slots, so lookups by position 0 to 29 return null
        // instead of throwing. Later instances find it non-null and leave its contents as they
        // are.
        if(pojoShowUserDataList == null){
            pojoShowUserDataList = new ArrayList<>();
            for(int i = 0;i<30;i++){
                pojoShowUserDataList.add(null);
            }
        }

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Responses with a code other than 200 are ignored. A 200 response body is printed to
        // standard output with no newline.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int rCode) {
                if (rCode == 200) {
                    System.out.print(response);
                }

            }
        };

        // ClassID, ToolID and GroupID are stored as strings and parsed here. An absent or
        // non-numeric value makes Integer.valueOf throw NumberFormatException, so these
        // preferences must be written before any page is created.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        // UserId is stored as an int, unlike the three ids above, and defaults to 0 when absent.
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // Example: FirstName "ab" and LastName "cd" give userName "abcd", with no space between
        // the parts.
        userName = mPref.getString("FirstName", "")+mPref.getString("LastName", "");

        // frag2 to frag7 share the layout swotoolscreen2. They differ only in the list they edit,
        // their header text, the key prefix they send and their pair of content group ids.
        switch (fragmentName) {

            case "frag0":
                // Home page. Two buttons start the two paths. No send3 handler is registered here,
                // so this page sends messages only when one of its buttons is tapped.
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenhompage, container, false);

                btn_dravonia = (Button) mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = (Button) mainLayoutView.findViewById(R.id.btnCompany);

                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                // The know-more icon is routed to this fragment's onClick, which checks the view
                // id before opening the help dialog.
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("PESTEL ANALYSIS");



                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Company path: the tab is sent to slide 9 with the furthest company page
                        // seen. The DravoNia button below uses slide 10, and frag9's home button
                        // reuses the same pair of targets.
                        updateFrag.updatefrag(false, false, 9, companygreatestViewedPageNo);

                        // The payload is a list of UserInfoList groups. Across this class the
                        // second argument is 1 for content, 2 for a DravoNia slide move and 3 for a
                        // company slide move. CaseStudyType 3 goes with the company path here, and
                        // 2 with the DravoNia path below.
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        temp1.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(new UserInfoList(0, 1, temp1));

                        temp1 = new ArrayList<>();
                        // Example: companygreatestViewedPageNo 4 gives SlideNo "4" and SlideNoNew
                        // "0" under slide type 3, after the CaseStudyType "3" content group.
                        temp1.add(new ToolInfoList("SlideNo",  ""+companygreatestViewedPageNo));
                        temp1.add(new ToolInfoList("SlideNoNew", "0"));

                        userInfoLists.add(new UserInfoList(0, 3, temp1));

                        // Every message in this class is built the same way: class, tool and user
                        // identity read in onCreateView, plus the groups assembled just before.
                        POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        send3PojoData.send3Data(pojoDataSend);
                    }
                });

                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // True in the second argument marks the DravoNia path. The furthest DravoNia
                        // page seen is passed with it.
                        updateFrag.updatefrag(false, true, 10, dravoniaGreatestViewedPageNo);

                        // The two groups are built in the opposite order to the company button,
                        // but the payload still lists the content group (type 1) first and the
                        // slide group (type 2) second.
                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        temp1.add(new ToolInfoList("SlideNo",  ""+dravoniaGreatestViewedPageNo));
                        temp1.add(new ToolInfoList("SlideNoNew", "0"));

                        ArrayList<ToolInfoList> caseStudyInfo = new ArrayList<>();
                        caseStudyInfo.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, caseStudyInfo));
                        userInfoLists.add(new UserInfoList(0, 2, temp1));

                        POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        send3PojoData.send3Data(pojoDataSend);
                    }
                });

                break;

            case "frag1":

                // Scenario page, built from the layout swotoolscreen1. The DravoNia side shows a
                // fixed scenario block; the company side shows an editable field prefilled from
                // politicalList slot 10.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the title focusable and requesting focus gives the title, rather than an
                // input field, the focus when the page is built. The factor pages repeat this
                // step.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                txt_additional_information = (TextView) mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = (TextView) mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // The additional-information heading and text are hidden on both paths of this
                // page.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);

                txt_topContent.setText("PESTEL ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    // Slot 10 must exist in politicalList, or this company-only read throws
                    // IndexOutOfBoundsException before the page is shown.
                    edt_companyScenario.setText(politicalList.get(10));
                }

                // The handler reads mIsDravoNia and the scenario field of this instance at the
                // moment a slide change is reported, not when it is registered.
                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {
                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        // The DravoNia scenario has no editable field here, so only the slide move is
                        // sent.
                        if (mIsDravoNia) {
                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            // Only the slide group is sent. Its type 2 marks a DravoNia move, with
                            // SlideNo the page being left and SlideNoNew the page being entered.
                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);

                        } else {

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();

                            // The trimmed text goes both into the message and into politicalList
                            // slot 10, so the list and the sent value stay equal. For example, "
                            // text " is stored and sent as "text".
                            temp1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));

                            politicalList.set(10, edt_companyScenario.getText().toString().trim());
                            // The payload lists the type 3 slide group first and content group 7
                            // second. Group 7 is the company scenario, between the DravoNia factor
                            // ids 1 to 6 and the company factor ids 8 to 13.
                            userInfoLists.add(new UserInfoList(7, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);
                        }
                    }
                });

                break;

            case "frag2":

                // Political factors page. Both paths use the same five rows and differ in which
                // list slots fill them and which keys and group id they send.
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

                txt_topContent.setText("PESTEL ANALYSIS");
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY POLITICAL FACTORS");

                    // Rows 4 and 5 start hidden behind the add-more icon only when the fourth and
                    // fifth slots (index 3 and 4) are empty, so a list with text at index 3 and
                    // none at index 4 opens with both rows shown.
                    if (politicalList.get(3).isEmpty() && politicalList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Rows are filled whether or not they are shown. A hidden row still sends its
                    // text, so slots 3 and 4 are rewritten on each slide change, as empty strings
                    // when untouched.
                    etTask1.setText(politicalList.get(0));
                    etTask2.setText(politicalList.get(1));
                    etTask3.setText(politicalList.get(2));
                    etTask4.setText(politicalList.get(3));
                    etTask5.setText(politicalList.get(4));
                } else {
                    etTask1.setText(politicalList.get(5));
                    etTask2.setText(politicalList.get(6));
                    etTask3.setText(politicalList.get(7));
                    etTask4.setText(politicalList.get(8));
                    etTask5.setText(politicalList.get(9));
                    // The company side applies the same rule to slots 8 and 9: rows 4 and 5 show
                    // when the fourth or fifth company entry has text.
                    if (politicalList.get(8).isEmpty() && politicalList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY POLITICAL FACTORS FOR YOUR COMPANY");
                }

                // Add-more reveals rows 4 and 5 together and hides itself. Nothing hides them
                // again while this view exists, so the switch only goes one way until the page is
                // rebuilt.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);

                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // On a slide change the five fields are trimmed. On the DravoNia path they are
                // sent as Political0 to Political4 and stored in slots 0 to 4. On the company path
                // they are sent as CompanyPolitical0 to CompanyPolitical4 and stored in slots 5 to
                // 9.
                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia) {
                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            // Review "1" joins the slide group only when a review is requested.
                            // The review activity is started only after the message has been sent.
                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("Political0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Political1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Political2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Political3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Political4", etTask5.getText().toString().trim()));

                            // The list slots are updated before the review intent is built, so
                            // ActivityPESTELReview receives the text just typed rather than what
                            // the page opened with.
                            politicalList.set(0, etTask1.getText().toString().trim());
                            politicalList.set(1, etTask2.getText().toString().trim());
                            politicalList.set(2, etTask3.getText().toString().trim());
                            politicalList.set(3, etTask4.getText().toString().trim());
                            politicalList.set(4, etTask5.getText().toString().trim());

                            // Content group ids follow one scheme. DravoNia factors use 1 to 6
                            // (Political 1, Economic 2, Social 3, Technological 4, Environmental
                            // 5, Legal 6). The company side uses the same order shifted by 7, so 8
                            // to 13, with 7 taken by the company scenario. Political is 1 here and
                            // its company twin below is 8.
                            userInfoLists.add(new UserInfoList(1, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {
                                // The review screen gets all six lists, not only this factor's,
                                // plus the path flag and a FromScreen value naming the factor of
                                // the page it came from.
                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Political");

                                startActivity(I);

                                // The incoming review screen uses slide_up_new while the current
                                // screen uses no_change.
                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }

                        }else{

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            // Example: currentSlideNo 2, goToSlide 3 with a review sends SlideNo
                            // "2", SlideNoNew "3" and Review "1" under type 3, then content group
                            // 8 with the five CompanyPolitical keys.
                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("CompanyPolitical0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyPolitical1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyPolitical2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyPolitical3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyPolitical4", etTask5.getText().toString().trim()));

                            politicalList.set(5, etTask1.getText().toString().trim());
                            politicalList.set(6, etTask2.getText().toString().trim());
                            politicalList.set(7, etTask3.getText().toString().trim());
                            politicalList.set(8, etTask4.getText().toString().trim());
                            politicalList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(8, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);

                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Political");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }

                        }
                    }
                });

                break;
            case "frag3":

                // Economic factors page. It has the same layout and flow as the political page but
                // works on economicList, with keys Economic0-4 or CompanyEconomic0-4 and content
                // groups 2 or 9.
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

                txt_topContent.setText("PESTEL ANALYSIS");

                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY ECONOMIC FACTORS");
                    // DravoNia rows 4 and 5 follow indices 3 and 4 of economicList.
                    if (economicList.get(3).isEmpty() && economicList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(economicList.get(0));
                    etTask2.setText(economicList.get(1));
                    etTask3.setText(economicList.get(2));
                    etTask4.setText(economicList.get(3));
                    etTask5.setText(economicList.get(4));
                } else {
                    etTask1.setText(economicList.get(5));
                    etTask2.setText(economicList.get(6));
                    etTask3.setText(economicList.get(7));
                    etTask4.setText(economicList.get(8));
                    etTask5.setText(economicList.get(9));
                    // On the company path the same check reads slots 8 and 9, the fourth and fifth
                    // company entries.
                    if (economicList.get(8).isEmpty() && economicList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY ECONOMIC FACTORS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);

                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();


                        if(mIsDravoNia) {

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            temp1 = new ArrayList<>();

                            temp1.add(new ToolInfoList("Economic0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Economic1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Economic2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Economic3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Economic4", etTask5.getText().toString().trim()));

                            economicList.set(0, etTask1.getText().toString().trim());
                            economicList.set(1, etTask2.getText().toString().trim());
                            economicList.set(2, etTask3.getText().toString().trim());
                            economicList.set(3, etTask4.getText().toString().trim());
                            economicList.set(4, etTask5.getText().toString().trim());

                            // Content group 2 marks DravoNia economic entries, the second of the
                            // factor ids 1 to 6.
                            userInfoLists.add(new UserInfoList(2, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                // FromScreen tells the review screen that it was opened from the
                                // economic page.
                                I.putExtra("FromScreen","Economic");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }


                        }else{

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("CompanyEconomic0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyEconomic1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyEconomic2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyEconomic3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyEconomic4", etTask5.getText().toString().trim()));

                            economicList.set(5, etTask1.getText().toString().trim());
                            economicList.set(6, etTask2.getText().toString().trim());
                            economicList.set(7, etTask3.getText().toString().trim());
                            economicList.set(8, etTask4.getText().toString().trim());
                            economicList.set(9, etTask5.getText().toString().trim());
                            // Content group 9 marks company economic entries, 2 shifted by 7.
                            userInfoLists.add(new UserInfoList(9, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);

                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Economic");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }
                        }
                    }
                });

                break;
            case "frag4":

                // Social factors page. It follows the same flow on socialList, with keys Social0-4
                // or CompanySocial0-4 and content groups 3 or 10.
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

                txt_topContent.setText("PESTEL ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SOCIAL FACTORS");
                    // Rows 4 and 5 stay hidden only while both DravoNia social slots 3 and 4 are
                    // empty.
                    if (socialList.get(3).isEmpty() && socialList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(socialList.get(0));
                    etTask2.setText(socialList.get(1));
                    etTask3.setText(socialList.get(2));
                    etTask4.setText(socialList.get(3));
                    etTask5.setText(socialList.get(4));
                } else {

                    etTask1.setText(socialList.get(5));
                    etTask2.setText(socialList.get(6));
                    etTask3.setText(socialList.get(7));
                    etTask4.setText(socialList.get(8));
                    etTask5.setText(socialList.get(9));
                    // On the company path the check reads slots 8 and 9 of socialList.
                    if (socialList.get(8).isEmpty() && socialList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY SOCIAL FACTORS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);

                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();


                        if(mIsDravoNia) {

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));

                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("Social0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Social1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Social2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Social3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Social4", etTask5.getText().toString().trim()));

                            socialList.set(0, etTask1.getText().toString().trim());
                            socialList.set(1, etTask2.getText().toString().trim());
                            socialList.set(2, etTask3.getText().toString().trim());
                            socialList.set(3, etTask4.getText().toString().trim());
                            socialList.set(4, etTask5.getText().toString().trim());

                            // Content group 3 marks DravoNia social entries.
                            userInfoLists.add(new UserInfoList(3, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Social");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }



                        }else{

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen) {
                                temp1.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("CompanySocial0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanySocial1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanySocial2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanySocial3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanySocial4", etTask5.getText().toString().trim()));

                            socialList.set(5, etTask1.getText().toString().trim());
                            socialList.set(6, etTask2.getText().toString().trim());
                            socialList.set(7, etTask3.getText().toString().trim());
                            socialList.set(8, etTask4.getText().toString().trim());
                            socialList.set(9, etTask5.getText().toString().trim());
                            // Content group 10 marks company social entries, 3 shifted by 7.
                            userInfoLists.add(new UserInfoList(10, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);

                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Social");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }
                        }
                    }
                });

                break;
            case "frag5":

                // Technological factors page. It follows the same flow on technologicalList, with
                // keys Technological0-4 or CompanyTechnological0-4 and content groups 4 or 11.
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

                txt_topContent.setText("PESTEL ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY TECHNOLOGICAL FACTORS");
                    if (technologicalList.get(3).isEmpty() && technologicalList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(technologicalList.get(0));
                    etTask2.setText(technologicalList.get(1));
                    etTask3.setText(technologicalList.get(2));
                    etTask4.setText(technologicalList.get(3));
                    etTask5.setText(technologicalList.get(4));
                } else {

                    etTask1.setText(technologicalList.get(5));
                    etTask2.setText(technologicalList.get(6));
                    etTask3.setText(technologicalList.get(7));
                    etTask4.setText(technologicalList.get(8));
                    etTask5.setText(technologicalList.get(9));
                    if (technologicalList.get(8).isEmpty() && technologicalList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY TECHNOLOGICAL FACTORS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);

                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();


                        if(mIsDravoNia) {
                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));

                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("Technological0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Technological1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Technological2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Technological3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Technological4", etTask5.getText().toString().trim()));

                            technologicalList.set(0, etTask1.getText().toString().trim());
                            technologicalList.set(1, etTask2.getText().toString().trim());
                            technologicalList.set(2, etTask3.getText().toString().trim());
                            technologicalList.set(3, etTask4.getText().toString().trim());
                            technologicalList.set(4, etTask5.getText().toString().trim());

                            // Content group 4 marks DravoNia technological entries.
                            userInfoLists.add(new UserInfoList(4, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Technological");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }

                        }else{

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("CompanyTechnological0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyTechnological1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyTechnological2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyTechnological3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyTechnological4", etTask5.getText().toString().trim()));

                            technologicalList.set(5, etTask1.getText().toString().trim());
                            technologicalList.set(6, etTask2.getText().toString().trim());
                            technologicalList.set(7, etTask3.getText().toString().trim());
                            technologicalList.set(8, etTask4.getText().toString().trim());
                            technologicalList.set(9, etTask5.getText().toString().trim());
                            // Content group 11 marks company technological entries, 4 shifted by
                            // 7.
                            userInfoLists.add(new UserInfoList(11, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Technological");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }
                        }


                    }
                });

                break;
            case "frag6":

                // Environmental factors page. It follows the same flow on environmentalList, with
                // keys Environmental0-4 or CompanyEnvironmental0-4 and content groups 5 or 12.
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

                txt_topContent.setText("PESTEL ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY ENVIRONMENTAL FACTORS");
                    if (environmentalList.get(3).isEmpty() && environmentalList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(environmentalList.get(0));
                    etTask2.setText(environmentalList.get(1));
                    etTask3.setText(environmentalList.get(2));
                    etTask4.setText(environmentalList.get(3));
                    etTask5.setText(environmentalList.get(4));
                } else {

                    etTask1.setText(environmentalList.get(5));
                    etTask2.setText(environmentalList.get(6));
                    etTask3.setText(environmentalList.get(7));
                    etTask4.setText(environmentalList.get(8));
                    etTask5.setText(environmentalList.get(9));
                    if (environmentalList.get(8).isEmpty() && environmentalList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY ENVIRONMENTAL FACTORS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);

                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();


                        if(mIsDravoNia) {
                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("Environmental0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Environmental1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Environmental2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Environmental3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Environmental4", etTask5.getText().toString().trim()));

                            environmentalList.set(0, etTask1.getText().toString().trim());
                            environmentalList.set(1, etTask2.getText().toString().trim());
                            environmentalList.set(2, etTask3.getText().toString().trim());
                            environmentalList.set(3, etTask4.getText().toString().trim());
                            environmentalList.set(4, etTask5.getText().toString().trim());

                            // Content group 5 marks DravoNia environmental entries.
                            userInfoLists.add(new UserInfoList(5, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Environmental");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }

                        }else{

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("CompanyEnvironmental0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyEnvironmental1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyEnvironmental2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyEnvironmental3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyEnvironmental4", etTask5.getText().toString().trim()));

                            environmentalList.set(5, etTask1.getText().toString().trim());
                            environmentalList.set(6, etTask2.getText().toString().trim());
                            environmentalList.set(7, etTask3.getText().toString().trim());
                            environmentalList.set(8, etTask4.getText().toString().trim());
                            environmentalList.set(9, etTask5.getText().toString().trim());
                            // Content group 12 marks company environmental entries, 5 shifted by
                            // 7.
                            userInfoLists.add(new UserInfoList(12, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);

                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Environmental");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }
                        }
                    }
                });

                break;
            case "frag7":

                // Legal factors page. It follows the same flow on legalList, with keys Legal0-4 or
                // CompanyLegal0-4 and content groups 6 or 13.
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

                txt_topContent.setText("PESTEL ANALYSIS");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY LEGAL FACTORS");
                    if (legalList.get(3).isEmpty() && legalList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(legalList.get(0));
                    etTask2.setText(legalList.get(1));
                    etTask3.setText(legalList.get(2));
                    etTask4.setText(legalList.get(3));
                    etTask5.setText(legalList.get(4));
                } else {

                    etTask1.setText(legalList.get(5));
                    etTask2.setText(legalList.get(6));
                    etTask3.setText(legalList.get(7));
                    etTask4.setText(legalList.get(8));
                    etTask5.setText(legalList.get(9));
                    if (legalList.get(8).isEmpty() && legalList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY LEGAL FACTORS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);

                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia) {
                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));

                            userInfoLists.add(new UserInfoList(0, 2, temp1));

                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("Legal0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Legal1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Legal2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("Legal3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("Legal4", etTask5.getText().toString().trim()));

                            legalList.set(0, etTask1.getText().toString().trim());
                            legalList.set(1, etTask2.getText().toString().trim());
                            legalList.set(2, etTask3.getText().toString().trim());
                            legalList.set(3, etTask4.getText().toString().trim());
                            legalList.set(4, etTask5.getText().toString().trim());

                            // Content group 6 marks DravoNia legal entries, the last of the factor
                            // ids.
                            userInfoLists.add(new UserInfoList(6, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);

                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Legal");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }

                        }else{

                            temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                            temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));

                            if(invokeReviewScreen)
                                temp1.add(new ToolInfoList("Review", "1"));
                            userInfoLists.add(new UserInfoList(0, 3, temp1));
                            temp1 = new ArrayList<>();
                            temp1.add(new ToolInfoList("CompanyLegal0", etTask1.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyLegal1", etTask2.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyLegal2", etTask3.getText().toString().trim()));
                            temp1.add(new ToolInfoList("CompanyLegal3", etTask4.getText().toString().trim()));

                            temp1.add(new ToolInfoList("CompanyLegal4", etTask5.getText().toString().trim()));

                            legalList.set(5, etTask1.getText().toString().trim());
                            legalList.set(6, etTask2.getText().toString().trim());
                            legalList.set(7, etTask3.getText().toString().trim());
                            legalList.set(8, etTask4.getText().toString().trim());
                            legalList.set(9, etTask5.getText().toString().trim());
                            // Content group 13 marks company legal entries, 6 shifted by 7 and the
                            // highest content id in this class.
                            userInfoLists.add(new UserInfoList(13, 1, temp1));

                            POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                            send3PojoData.send3Data(pojoDataSend);


                            if(invokeReviewScreen)
                            {

                                Intent I = new Intent(getActivity(),ActivityPESTELReview.class);
                                I.putStringArrayListExtra("PoliticalList",politicalList);
                                I.putStringArrayListExtra("EconomicList",economicList);
                                I.putStringArrayListExtra("SocialList",socialList);
                                I.putStringArrayListExtra("TechnologicalList",technologicalList);
                                I.putStringArrayListExtra("EnvironmentalList",environmentalList);
                                I.putStringArrayListExtra("LegalList",legalList);

                                I.putExtra("IsDravoNia",mIsDravoNia);
                                I.putExtra("FromScreen","Legal");

                                startActivity(I);

                                getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                            }
                        }


                    }
                });

                break;
            case "frag8":
                // Sample page. It shows fixed example factors instead of the user's entries, and
                // its handler reports only the slide move.
                mainLayoutView = inflater.inflate(R.layout.display_pestel_layout, container, false);

                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_sampleContent = mainLayoutView.findViewById(R.id.txt_sampleContent);
                txt_samplebelowContent = mainLayoutView.findViewById(R.id.txt_samplebottomContent);

                // Both sample captions are set visible on this page.
                txt_sampleContent.setVisibility(View.VISIBLE);
                txt_samplebelowContent.setVisibility(View.VISIBLE);

                // The sample lists must be filled before bindViewsAndInitialize runs, because on
                // frag8 that method iterates them with for-each loops. A null list there would
                // throw NullPointerException.
                samplePoliticalList = new ArrayList<>();
                sampleEconomicList = new ArrayList<>();
                sampleSocialList = new ArrayList<>();
                sampleTechnologicalList = new ArrayList<>();
                sampleEnvironmentalList = new ArrayList<>();
                sampleLegalList = new ArrayList<>();

                samplePoliticalList.add("Potential legislation to manufacture exclusively in the US");
                samplePoliticalList.add("Trade sanctions that could affect procurement of components");
                samplePoliticalList.add("Trade union-related wage legislation");

                sampleEconomicList.add("Strengthening of the US dollar, making imports and sourcing from other countries more economical");
                sampleEconomicList.add("Strong economic conditions affecting all sales, including toy sales");
                sampleEconomicList.add("Large retailers with bargaining power over manufacturers, resulting in price reductions");

                sampleSocialList.add("Parents encouraging children to pursue outdoor games and activities for health benefits");
                sampleSocialList.add("Increasing exposure to electronic devices, prompting parents to control use of electronic toys");
                sampleSocialList.add("Reduction in population growth potentially leading to market growth stagnation");

                sampleTechnologicalList.add("Maturity in technologies such as virtual reality and augmented reality");
                sampleTechnologicalList.add("Increasing use of children’s games available on mobile phones");
                sampleTechnologicalList.add("Motion-based games available on PlayStation and Xbox");

                sampleEnvironmentalList.add("Push to limit use of plastics in product manufacturing processes");
                sampleEnvironmentalList.add("Desire to maintain carbon neutrality in manufacturing processes");
                sampleEnvironmentalList.add("Waste management and pollution control measures");

                sampleLegalList.add("Intellectual property laws and the company’s ability to protect its intellectual property through patents and copyrights");
                sampleLegalList.add("Safety rules and regulations for workers");
                sampleLegalList.add("Labour laws concerning wage and working conditions");

                // Binding, colouring and bullet rendering of the six panels are done in
                // bindViewsAndInitialize.
                bindViewsAndInitialize(mainLayoutView);

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {
                        // Type 2 marks a DravoNia slide move and type 3 a company one, the same
                        // pair the factor pages use.
                        int userInfoTypeId;
                        if (mIsDravoNia)
                            userInfoTypeId = 2;
                        else
                            userInfoTypeId = 3;

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                        temp1.add(new ToolInfoList("SlideNoNew", "" + goToSlide));
                        userInfoLists.add(new UserInfoList(0, userInfoTypeId, temp1));

                        POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        send3PojoData.send3Data(pojoDataSend);
                    }
                });

                break;

            case "frag9":
                // Closing page. It has an enroll link and a button back to the path's entry slide,
                // and its handler reports a fixed target slide.
                mainLayoutView = inflater.inflate(R.layout.pesteltoolscreenfinal, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enroll button opens a fixed course page through
                        // redirectUsingCustomTab.
                        redirectUsingCustomTab(getActivity(), "http://www.training-portal.example/classes/digital-marketing-associate-training");
                    }
                });
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Targets match frag0's buttons: slide 10 with the furthest DravoNia page, or
                        // slide 9 with the furthest company page.
                        int goToSlide;
                        // lastSlideNo starts as the company value and is replaced only on the
                        // DravoNia path, so each path returns with its own furthest page.
                        int lastSlideNo = companygreatestViewedPageNo;
                        if (mIsDravoNia) {
                            goToSlide = 10;
                            lastSlideNo = dravoniaGreatestViewedPageNo;
                        } else {
                            goToSlide = 9;
                        }
                        // frag0's buttons pass false as the first argument, but this call passes
                        // true. It also sends no message through send3PojoData.
                        updateFrag.updatefrag(true, mIsDravoNia, goToSlide, lastSlideNo);

                    }
                });

                PESTLEToolsTab.tabToFragment(new PESTLEToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentSlideNo, int goToSlide, boolean invokeReviewScreen) {
                        // This handler ignores goToSlide and always reports SlideNoNew 9 on the
                        // DravoNia path and 8 on the company path. For example, currentSlideNo 9 on
                        // the company path sends SlideNo "9" and SlideNoNew "8".
                        int userInfoTypeId;
                        int slideno;
                        if (mIsDravoNia) {
                            userInfoTypeId = 2;
                            slideno = 9;
                        } else {
                            userInfoTypeId = 3;
                            slideno = 8;
                        }

                        ArrayList<ToolInfoList> temp1 = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        temp1.add(new ToolInfoList("SlideNo", "" + currentSlideNo));
                        temp1.add(new ToolInfoList("SlideNoNew", "" + slideno));
                        userInfoLists.add(new UserInfoList(0, userInfoTypeId, temp1));

                        POJOShowUserData pojoDataSend = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);

                        send3PojoData.send3Data(pojoDataSend);
                    }
                });
                break;
        }
        return mainLayoutView;
    }

    /**
     * Binds the six included factor panels, labels and colours them, fills each with bullet rows
     * and wires the view-all links and edit icons. frag8 calls it after the sample lists exist.
     * Each child lookup is scoped to its include root, because all panels share the same child
     * ids.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {

        // txt_topContent1 is pointed at the view with id txt_topContent. On this layout both
        // fields therefore name one title view, and the company heading set below lands on it.
        txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
        incPolitical = mainLayoutView.findViewById(R.id.incPolitical);
        incEconomic = mainLayoutView.findViewById(R.id.incEconomic);
        incSocial = mainLayoutView.findViewById(R.id.incSocial);
        incTechnological = mainLayoutView.findViewById(R.id.incTechnological);
        incEnvironmental = mainLayoutView.findViewById(R.id.incEnvironmental);
        incLegal = mainLayoutView.findViewById(R.id.incLegal);

        ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);

        llPoliticalEnteredItems = incPolitical.findViewById(R.id.llEnteredPestelItems);
        llPoliticalDisplay = incPolitical.findViewById(R.id.llPestelDisplay);
        rlPestelLabelPolitical = incPolitical.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPolitical = incPolitical.findViewById(R.id.rlEnteredDisplayBackground);
        tvPoliticalLabelInitial = incPolitical.findViewById(R.id.tvPestelLabelInitial);
        tvPoliticalLabelDesc = incPolitical.findViewById(R.id.tvPestelLabelDesc);

        llEconomicEnteredItems = incEconomic.findViewById(R.id.llEnteredPestelItems);
        llEconomicDisplay = incEconomic.findViewById(R.id.llPestelDisplay);
        rlPestelLabelEconomic = incEconomic.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundEconomic = incEconomic.findViewById(R.id.rlEnteredDisplayBackground);
        tvEconomicLabelInitial = incEconomic.findViewById(R.id.tvPestelLabelInitial);
        tvEconomicLabelDesc = incEconomic.findViewById(R.id.tvPestelLabelDesc);

        llSocialEnteredItems = incSocial.findViewById(R.id.llEnteredPestelItems);
        llSocialDisplay = incSocial.findViewById(R.id.llPestelDisplay);
        rlPestelLabelSocial = incSocial.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSocial = incSocial.findViewById(R.id.rlEnteredDisplayBackground);
        tvSocialLabelInitial = incSocial.findViewById(R.id.tvPestelLabelInitial);
        tvSocialLabelDesc = incSocial.findViewById(R.id.tvPestelLabelDesc);

        llTechnologicalEnteredItems = incTechnological.findViewById(R.id.llEnteredPestelItems);
        llTechnologicalDisplay = incTechnological.findViewById(R.id.llPestelDisplay);
        rlPestelLabelTechnological = incTechnological.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTechnological = incTechnological.findViewById(R.id.rlEnteredDisplayBackground);
        tvTechnologicalLabelInitial = incTechnological.findViewById(R.id.tvPestelLabelInitial);
        tvTechnologicalLabelDesc = incTechnological.findViewById(R.id.tvPestelLabelDesc);

        llEnvironmentalEnteredItems = incEnvironmental.findViewById(R.id.llEnteredPestelItems);
        llEnvironmentalDisplay = incEnvironmental.findViewById(R.id.llPestelDisplay);
        rlPestelLabelEnvironmental = incEnvironmental.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundEnvironmental = incEnvironmental.findViewById(R.id.rlEnteredDisplayBackground);
        tvEnvironmentalLabelInitial = incEnvironmental.findViewById(R.id.tvPestelLabelInitial);
        tvEnvironmentalLabelDesc = incEnvironmental.findViewById(R.id.tvPestelLabelDesc);

        llLegalEnteredItems = incLegal.findViewById(R.id.llEnteredPestelItems);
        llLegalDisplay = incLegal.findViewById(R.id.llPestelDisplay);
        rlPestelLabelLegal = incLegal.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundLegal = incLegal.findViewById(R.id.rlEnteredDisplayBackground);
        tvLegalLabelInitial = incLegal.findViewById(R.id.tvPestelLabelInitial);
        tvLegalLabelDesc = incLegal.findViewById(R.id.tvPestelLabelDesc);


        ivEditPolitical = (ImageView) incPolitical.findViewById(R.id.ivEdit);
        ivEditEconomic = (ImageView) incEconomic.findViewById(R.id.ivEdit);
        ivEditSocial = (ImageView) incSocial.findViewById(R.id.ivEdit);

        ivEditTechnological = (ImageView) incTechnological.findViewById(R.id.ivEdit);
        ivEditEnvironmental = (ImageView) incEnvironmental.findViewById(R.id.ivEdit);
        ivEditLegal = (ImageView) incLegal.findViewById(R.id.ivEdit);
        // On frag8 all six edit icons are hidden, so the click listeners set at the end of this
        // method cannot be reached by a tap there.
        if (fragmentName.equals("frag8")) {
            ivEditPolitical.setVisibility(View.GONE);
            ivEditEconomic.setVisibility(View.GONE);
            ivEditSocial.setVisibility(View.GONE);

            ivEditTechnological.setVisibility(View.GONE);
            ivEditEnvironmental.setVisibility(View.GONE);
            ivEditLegal.setVisibility(View.GONE);

        }

        tvPoliticalViewAll = (TextView) incPolitical.findViewById(R.id.tvPestelViewAll);
        tvEconomicViewAll = (TextView) incEconomic.findViewById(R.id.tvPestelViewAll);
        tvSocialViewAll = (TextView) incSocial.findViewById(R.id.tvPestelViewAll);
        tvTechnologicalViewAll = (TextView) incTechnological.findViewById(R.id.tvPestelViewAll);
        tvEnvironmentalViewAll = (TextView) incEnvironmental.findViewById(R.id.tvPestelViewAll);
        tvLegalViewAll = (TextView) incLegal.findViewById(R.id.tvPestelViewAll);

        // Each link passes its display-list field and a factor name. The field is read when the
        // link is tapped, after this method has filled it further down.
        tvPoliticalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(politicalDisplayList, "Political");
            }
        });

        tvEconomicViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(economicDisplayList, "Economic");
            }
        });

        tvSocialViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(socialDisplayList, "Social");
            }
        });

        tvTechnologicalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(technologicalDisplayList, "Technological");
            }
        });

        tvEnvironmentalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(environmentalDisplayList, "Environmental");
            }
        });

        tvLegalViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(legalDisplayList, "Legal");
            }
        });

        ivKnowMore.setOnClickListener(this);

        // Only the company path changes the heading. The DravoNia path keeps the title text the
        // layout provides.
        if (!mIsDravoNia) {
            txt_topContent1.setText("PESTEL ANALYSIS FOR YOUR COMPANY");
        }

        // Each panel gets its own label colour, background colour, initial and word. Economic and
        // Environmental both use "E" and differ only in the word beside it.
        rlPestelLabelPolitical.setBackgroundColor(getResources().getColor(R.color.political_label));
        rlEnteredDisplayBackgroundPolitical.setBackgroundColor(getResources().getColor(R.color.political_entered_display));
        tvPoliticalLabelInitial.setText("P");
        tvPoliticalLabelDesc.setText("POLITICAL");

        rlPestelLabelEconomic.setBackgroundColor(getResources().getColor(R.color.economic_label));
        rlEnteredDisplayBackgroundEconomic.setBackgroundColor(getResources().getColor(R.color.economic_entered_display));
        tvEconomicLabelInitial.setText("E");
        tvEconomicLabelDesc.setText("ECONOMIC");

        rlPestelLabelSocial.setBackgroundColor(getResources().getColor(R.color.social_label));
        rlEnteredDisplayBackgroundSocial.setBackgroundColor(getResources().getColor(R.color.social_entered_display));
        tvSocialLabelInitial.setText("S");
        tvSocialLabelDesc.setText("SOCIAL");

        rlPestelLabelTechnological.setBackgroundColor(getResources().getColor(R.color.technological_label));
        rlEnteredDisplayBackgroundTechnological.setBackgroundColor(getResources().getColor(R.color.technological_entered_display));
        tvTechnologicalLabelInitial.setText("T");
        tvTechnologicalLabelDesc.setText("TECHNOLOGICAL");

        rlPestelLabelEnvironmental.setBackgroundColor(getResources().getColor(R.color.environmental_label));
        rlEnteredDisplayBackgroundEnvironmental.setBackgroundColor(getResources().getColor(R.color.environmental_entered_display));
        tvEnvironmentalLabelInitial.setText("E");
        tvEnvironmentalLabelDesc.setText("ENVIRONMENTAL");

        rlPestelLabelLegal.setBackgroundColor(getResources().getColor(R.color.legal_label));
        rlEnteredDisplayBackgroundLegal.setBackgroundColor(getResources().getColor(R.color.legal_entered_display));
        tvLegalLabelInitial.setText("L");
        tvLegalLabelDesc.setText("LEGAL");

        // Fresh lists are created on each call, so the bullets shown always come from the current
        // samples or slots.
        politicalDisplayList = new ArrayList<>();
        economicDisplayList = new ArrayList<>();
        socialDisplayList = new ArrayList<>();
        technologicalDisplayList = new ArrayList<>();
        environmentalDisplayList = new ArrayList<>();
        legalDisplayList = new ArrayList<>();

        // Entries 0-4 belong to the DravoNia scenario, entries 5-9 to the user's company
        int end = 10;
        int start = 5;
        if (mIsDravoNia) {
            end = 5;
            start = 0;
        }

        // On frag8 all three samples of each factor are shown. Otherwise the list slots from start
        // up to end are used.
        if (fragmentName.equals("frag8")) {
            for (String s : samplePoliticalList) {
                politicalDisplayList.add(s);
            }

            for (String s : sampleEconomicList) {
                economicDisplayList.add(s);
            }

            for (String s : sampleSocialList) {
                socialDisplayList.add(s);
            }

            for (String s : sampleTechnologicalList) {
                technologicalDisplayList.add(s);
            }

            for (String s : sampleEnvironmentalList) {
                environmentalDisplayList.add(s);
            }

            for (String s : sampleLegalList) {
                legalDisplayList.add(s);
            }

        } else {

            // Empty slots are skipped and order is kept. For example, slots 5 to 9 holding "a",
            // "", "b", "", "" give two bullets, "a" then "b". A null slot passes this test and is
            // added, because "".equals(null) is false.
            for (int i = start; i < end; i++) {
                if (!"".equals(politicalList.get(i))) {
                    politicalDisplayList.add(politicalList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(economicList.get(i))) {
                    economicDisplayList.add(economicList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(socialList.get(i))) {
                    socialDisplayList.add(socialList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(technologicalList.get(i))) {
                    technologicalDisplayList.add(technologicalList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(environmentalList.get(i))) {
                    environmentalDisplayList.add(environmentalList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(legalList.get(i))) {
                    legalDisplayList.add(legalList.get(i));
                }
            }
        }

        count = 0;

        // Each entry becomes a 14sp black row, formatted by Utils.makeBulletText and appended to
        // the panel's entered-items container. An empty list adds no rows.
        if (politicalDisplayList.size() > 0) {
            for (String s : politicalDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llPoliticalEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (economicDisplayList.size() > 0) {
            for (String s : economicDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llEconomicEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (socialDisplayList.size() > 0) {
            for (String s : socialDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llSocialEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (technologicalDisplayList.size() > 0) {
            for (String s : technologicalDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llTechnologicalEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (environmentalDisplayList.size() > 0) {
            for (String s : environmentalDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llEnvironmentalEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (legalDisplayList.size() > 0) {
            for (String s : legalDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setText(Utils.makeBulletText(s));
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llLegalEnteredItems.addView(tv);
            }
        }

        // The edit icons pass 2 to 7 to swotItemClick, the same numbers as the page names frag2 to
        // frag7 for Political through Legal.
        ivEditPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });

        ivEditEconomic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });

        ivEditSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });

        ivEditTechnological.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });

        ivEditEnvironmental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
            }
        });

        ivEditLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(7);
            }
        });

    }

    /**
     * Opens url in a Custom Tab with the header colour as toolbar, the page title shown, a default
     * share item and fade animations in both directions. The context is used for the colour and
     * the animations. Launching uses getActivity(), so the fragment must be attached when this
     * runs.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void networkAvailable() {
    }

    /**
     * Losing connectivity calls callApi; regaining it runs the empty networkAvailable body.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Handles only the know-more icon, which every page routes here. It opens a full-width help
     * dialog holding a swipeable ViewPager, a row of three indicator dots and a close button.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);

            ViewPager vpDialog = view.findViewById(R.id.vpDialog);
            LinearLayout llBtns = (LinearLayout) view.findViewById(R.id.llBtns);

            builder.setView(view);

            // The dialog is created from the builder before its window is styled, and a new dialog
            // is built on each tap.
            final AlertDialog alertDialog = builder.create();
            // The background is set after create, which builds the window; the size after show,
            // which would otherwise reset it. The transparent background leaves only the inflated
            // layout visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);

            // Three 24 by 24 dots with a 32 right margin each. LinearLayout.LayoutParams takes raw
            // pixels, so their size on screen changes with density. Each dot's id is its index, 0
            // to 2, and dot 0 starts green to match page 0.
            btns = new Button[3];
            for (int i = 0; i < 3; i++) {
                btns[i] = new Button(getActivity());
                btns[i].setId(i);

                if (i == 0)
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                else
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));

                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);

                params.setMargins(0, 0, 32, 0);

                llBtns.addView(btns[i], params);
            }


            final Button btnClose = (Button) view.findViewById(R.id.btnClose);
            // The adapter receives this callback so that its pages can move the pager to a given
            // index with smooth scrolling.
            AdapterPESTELDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterPESTELDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int index) {
                    vpDialog.setCurrentItem(index, true);
                }
            };

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            AdapterPESTELDialogPager adapterPESTELDialogPager = new AdapterPESTELDialogPager(getActivity(), jumpToSlideDialog);
            vpDialog.setAdapter(adapterPESTELDialogPager);
            // Only onPageSelected acts. Each of its cases passes the page index straight to
            // SetButtonBackground, which turns green only the dot whose index equals it.
            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    switch (i) {
                        case 0:
                            SetButtonBackground(i);
                            break;

                        case 1:
                            SetButtonBackground(i);
                            break;

                        case 2:
                            SetButtonBackground(i);
                            break;
                        case 3:
                            SetButtonBackground(i);
                            break;

                        case 4:
                            SetButtonBackground(i);
                            break;

                        case 5:
                            SetButtonBackground(i);
                            break;
                        case 6:
                            SetButtonBackground(i);
                            break;

                        case 7:
                            SetButtonBackground(i);
                            break;
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Colours the dot at buttonNo green and the others black. A buttonNo outside 0 to 2 matches no
     * dot, so all three turn black. btns must already have been built by onClick.
     */
    private void SetButtonBackground(int buttonNo) {
        for (int i = 0; i < 3; i++) {
            if (i == buttonNo)
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            else
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
        }
    }

    /**
     * Lists every item of stringList as a bullet row in a full-width dialog with a factor heading.
     * The parameter fragmentName hides the field of the same name and holds a factor name such as
     * "Legal", not a page name.
     */
    private void showViewAllDialog(List<String> stringList, String fragmentName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);

        Button btnClose = view.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = view.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = view.findViewById(R.id.tvDialogHeader);

        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);

        // The name is first mapped to an index from 0 to 5, and the index then to a heading. For
        // example, "Social" gives 2 and then "Social Factors". A name outside the six leaves
        // textvar at -1, which no heading case matches.
        int textvar = -1;

        switch (fragmentName) {
            case "Social":
                textvar = 2;
                break;
            case "Technological":
                textvar = 3;
                break;
            case "Environmental":
                textvar = 4;
                break;
            case "Legal":
                textvar = 5;
                break;
            case "Economic":
                textvar = 1;
                break;
            case "Political":
                textvar = 0;
                break;

        }

        String textStr = "";
        switch (textvar) {
            case 0:
                textStr = "Political Factors";
                break;

            case 1:
                textStr = "Economic Factors";
                break;

            case 2:
                textStr = "Social Factors";
                break;

            case 3:
                textStr = "Technological Factors";
                break;

            case 4:
                textStr = "Environmental Factors";
                break;

            case 5:
                textStr = "Legal Factors";
                break;

        }
        // On the company path " For your company" is appended, so "Legal" becomes "Legal Factors
        // For your company".
        if(!mIsDravoNia)
            tvDialogHeader.setText(textStr + " For your company");
        else
            tvDialogHeader.setText(textStr);

        // Rows use the same bullet text, colour and 14sp size as the panel rows, so the dialog
        // repeats the panel's entries in the same order.
        for (String s : stringList) {
            TextView temp = new TextView(getActivity());
            temp.setText(Utils.makeBulletText(s));
            temp.setTextColor(getResources().getColor(R.color.black_webinar));
            temp.setTextSize(14);
            llUserEnteredItems.addView(temp);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    void callApi() {
    }
}
