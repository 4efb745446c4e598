/*
 * Builds one page of a Porter's five forces exercise and picks the layout from the FragmentName
 * argument. The pages are a home page that chooses the sample (DravoNia) or own-company track, a
 * scenario page, five entry pages of up to five rows each, a summary page and a closing page.
 * Answers live in five string lists taken from the arguments: slots 0-4 hold the DravoNia track, 5-9
 * the company track, and entrant slot 10 the company scenario. Each page registers a send3
 * callback with PORTERToolsTab that copies its fields back into the lists and passes a
 * POJOShowUserData to the static SendPojoData.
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
import com.util.AdapterPorterDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick serves the help icon and the summary's view,
 * add and edit links. It also implements NetworkStateReceiverListener so the receiver built in
 * onCreateView can report connectivity changes to it. Most view fields are bound only by the page
 * type that uses them. A field bound by one case of onCreateView therefore stays null on every
 * other page type, and code that reads a field must run on the page that bound it.
 */
public class PORTERToolsTabFragment extends Fragment implements View.OnClickListener
        , NetworkStateReceiver.NetworkStateReceiverListener {


    private static final String TAG = "Logfile";
    /**
     * Chooses the track for every page. When true, pages read and write list slots 0-4 and send
     * progress as UserInfoList(0, 2, ...). When false, they use slots 5-9 and send progress as
     * UserInfoList(0, 3, ...). onCreateView reads it from the DravoNiaClicked argument before any
     * layout is built, so every branch below can rely on it being set.
     */
    Boolean mIsDravoNia;
    Boolean mIsHomePage;
    View mainLayoutView;
    /**
     * Holds the FragmentName argument, one of frag0 to frag8. It selects the layout in
     * onCreateView and tells bindViewsAndInitialize and onClick whether they serve the frag7
     * summary. Any other value falls to the empty default branch and inflates nothing, so a fresh
     * instance then returns null from onCreateView.
     */
    String fragmentName;
    /**
     * Edit links on the five summary panels, bound in bindViewsAndInitialize. They are hidden on
     * frag7, and a click on one goes to the same swotItemClick number as the panel's add link.
     */
    TextView tvEditThreatOfNewEntrants, tvEditThreatOfSubstitution, tvEditSupplierPower, tvEditBuyerPower, tvEditCompetitiveRivalry;
    /**
     * Views inside each summary panel that frag7 hides together with the edit links.
     */
    private View vwEntrant, vwSubstitution, vwSupplier, vwBuyer, vwRivalry;
    Button btnCompany, btn_dravonia;
    ImageView imgAddMore;
    /**
     * Rows four and five (rlTask4, rlTask5) start hidden or shown according to the saved answers
     * and can be revealed with the add icon. Rows one to three are always visible on the entry
     * pages.
     */
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5;
    /**
     * The five answer fields of an entry page. send3 reads them in order, so etTask1 to etTask5
     * map to key suffixes 0 to 4 and to list slots 0-4 or 5-9 on the current track.
     */
    EditText etTask1, etTask2, etTask3, etTask4, etTask5;
    LinearLayout rlDravoNiaScenario;
    TextView txt_topContent, txt_topContent1;
    private TextView txt_additionalInformationContent, txt_sampleContent, txt_additional_information;
    ImageView ivKnowMore;
    EditText edt_companyScenario;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    POJOUserTask pojoUserTask;
    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;
    /**
     * Static, so one list is shared by every instance in the process; onCreateView sizes it only
     * when it is still null.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    private int taskClickCount = 0;
    private ApiResultCallback callback;
    /**
     * The five included panels of the summary layout. Every other summary view is looked up inside
     * one of these, so the ids must exist in the matching included layout or findViewById returns
     * null.
     */
    View incThreatOfNewEntrants, incThreatOfSubstitution, incBuyerPower, incSupplierPower, incCompetitiveRivalry;
    /**
     * View links that open the full-list dialog for a panel: sample paragraphs on frag7, the
     * user's non-empty entries elsewhere.
     */
    private TextView tvViewEntrants, tvViewSubstitution, tvViewBuyerPower, tvViewSupplierPower, tvViewRivalry;
    /**
     * Add links, routed to onClick together with the edit links of the same panel.
     */
    private TextView tvAddEntrant, tvAddRivalry, tvAddSubstitution, tvAddSupplier, tvAddBuyer;
    SharedPreferences mPref;
    /**
     * Static handler copied from PORTERToolsTab.swotItemClick in every onCreateView. onClick
     * passes it 2 to 6, a number that matches the frag name of that force's entry page: frag2 for
     * entrants, frag3 substitution, frag4 buyer power, frag5 supplier power and frag6 rivalry.
     */
    public static PORTERToolsTab.SwotItemClick swotItemClick;
    private LinearLayout llViewAllEntrant, llViewAllSubstitution, llViewAllSupplier, llViewAllBuyer, llViewAllRivalry;
    private TextView tvEnteredEntrant, tvEnteredSubstitution, tvEnteredSupplier, tvEnteredBuyerPower, tvEnteredRivalry;
    /**
     * Not-entered blocks shown in place of the preview when a panel's display list is empty.
     */
    private RelativeLayout rlNotEnteredEntrant, rlNotEnteredSubstitution, rlNotEnteredSupplier, rlNotEnteredBuyer, rlNotEnteredRivalry;
    /**
     * Read from the Login preferences in onCreateView. Together with toolId, userId and userName
     * it forms the head of every POJOShowUserData this class builds, so all saves from one page
     * carry the same identity.
     */
    private int classId;
    private int userId;
    private String userDataJson;
    private POJOShowUserData showUserData;
    private ArrayList<UserInfoList> userInfoLists;

    private Gson gson;
    private LongRunningOperationPost2 mLongPost;
    private POJOShowUserData pojoShowUserData;
    private String userName;
    private String firstName;
    /**
     * Highest page reached on each track, read from the arguments. It is sent as SlideNo when the
     * home page starts a track, and passed to updatefrag when the home or closing page jumps back
     * into that track.
     */
    private int companygreatestViewedPageNo;
    private int dravoniaGreatestViewedPageNo;
    Button btnEnroll;
    Button btnSWOTHomePage;
    /**
     * Dot buttons of the most recently opened help dialog. They are replaced on every open and
     * read by SetButtonBackground.
     */
    private Button[] btns;

    /**
     * This page's own connectivity receiver; networkUnavailable is the callback that acts on a
     * reported loss.
     */
    private NetworkStateReceiver networkStateReceiver;

    /**
     * Answer lists taken straight from the arguments. Each needs at least ten entries (slots 0-4
     * for the DravoNia track, 5-9 for the company track), and the entrant list needs an eleventh for
     * the company scenario; otherwise the get and set calls throw IndexOutOfBoundsException. send3
     * writes edited text back into these lists before any review screen opens.
     */
    ArrayList<String> threatOfNewEntrantsList, threatOfSubstitutionList, buyerPowerList, supplierPowerList, competitiveRivalryList;
    /**
     * Sample answers shown only on the frag7 summary, one paragraph per force. onCreateView builds
     * them in the frag7 case, so they stay null on every other page.
     */
    ArrayList<String> sampleThreatOfNewEntrantsList, sampleThreatOfSubstitutionList, sampleBuyerPowerList, sampleSupplierPowerList, sampleCompetitiveRivalryList;
    /**
     * Non-empty entries of the current track's five slots, rebuilt by bindViewsAndInitialize. The
     * order follows slot order with blank entries dropped.
     */
    List<String> threatOfNewEntrantsDisplayList, threatOfSubstitutionDisplayList, buyerPowerDisplayList, supplierPowerDisplayList, competitiveRivalryDisplayList;

    /**
     * Static receiver of every saved POJOShowUserData, set through updatePojoData. Every send3
     * callback and both home-page buttons call it, so updatePojoData must run before the first
     * save or the call throws NullPointerException.
     */
    static SendPojoData send3PojoData;
    /**
     * Static, copied from PORTERToolsTab.updatfrag in each onCreateView. Its updatefrag call is
     * how the home page and the closing page switch track and page.
     */
    public static PORTERToolsTab.UpdateFrag updateFrag;
    int groupId;

    int toolId;


    public PORTERToolsTabFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the receiver in the static field, so one call serves every page instance, including
     * instances created later.
     */
    public static void updatePojoData(SendPojoData send3Pojo) {
        send3PojoData = send3Pojo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Reads the arguments and login preferences, then inflates and wires the layout named by
     * fragmentName. getArguments() must be non-null and hold the keys read here. The inflated view
     * is kept in mainLayoutView, and that field is what this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All argument reads happen before the switch because several cases index the lists and
        // read mIsDravoNia while they build views.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        threatOfNewEntrantsList = new ArrayList<>();
        threatOfSubstitutionList = new ArrayList<>();
        buyerPowerList = new ArrayList<>();
        supplierPowerList = new ArrayList<>();
        competitiveRivalryList = new ArrayList<>();
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // A key missing from the arguments yields null, and the first get on that list in the
        // cases below then throws.
        threatOfNewEntrantsList = getArguments().getStringArrayList("ThreatOfNewEntrantsList");
        threatOfSubstitutionList = getArguments().getStringArrayList("ThreatOfSubstitutionList");
        buyerPowerList = getArguments().getStringArrayList("BuyerPowerList");
        supplierPowerList = getArguments().getStringArrayList("SupplierPowerList");
        competitiveRivalryList = getArguments().getStringArrayList("CompetitiveRivalryList");
        // Missing page-number keys read as 0 through getInt's default.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();
        // The static hooks are refreshed on every creation, so the listeners below reach whatever
        // PORTERToolsTab holds at this point rather than a value captured by an earlier instance.
        updateFrag = PORTERToolsTab.updatfrag;
        swotItemClick = PORTERToolsTab.swotItemClick;


        // Filled with 30 null slots the first time any instance runs, so index-based get and set
        // on 0 to 29 do not throw. Because the field is static and is only filled when null, later
        // instances reuse it as it stands.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }

        // This page listens on its own NetworkStateReceiver. networkUnavailable runs when the
        // receiver reports that connectivity is lost.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int statusCode) {
                if (statusCode == 200) {
                    System.out.print(response);
                }

            }
        };

        // The Login preferences supply the ids sent with every save. ClassID, ToolID and GroupID
        // are stored as strings and must be present and hold decimal integers, since the empty
        // default would make Integer.valueOf throw NumberFormatException. UserId is stored as an
        // int and falls back to 0.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // No separator is added between the names: first name X and last name Y give XY, and that
        // value is sent as the user name with every save.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");


        // Each case inflates its layout, binds only the views it needs and, except frag0,
        // registers a send3 callback through PORTERToolsTab.tabToFragment. The tab later calls
        // send3 with the slide numbers and a review flag to save this page.
        switch (fragmentName) {
            // Scenario page. The DravoNia track shows the fixed scenario block; the company track
            // shows an editable field preloaded from entrant slot 10.
            case "frag1":
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout) mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                // Focus goes to the heading instead of the first edit field while the page is
                // built. Every case repeats these three calls for its own heading.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // frag1 keeps the additional-information heading and body hidden on both tracks.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);
                txt_topContent.setText("PORTER'S FIVE FORCES MODEL");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    // The company scenario lives in entrant slot 10, and send3 writes the trimmed
                    // text back to the same slot.
                    edt_companyScenario.setText(threatOfNewEntrantsList.get(10));
                }
                // On save, the DravoNia track sends only slide progress as UserInfoList(0, 2, ...).
                // The company track sends progress as (0, 3, ...) plus the trimmed scenario under
                // CompanyScenario as (6, 1, ...), after storing it in slot 10. isReview is ignored
                // here. Example: slideNo 1 and slideNoNew 2 on the company track send SlideNo "1",
                // SlideNoNew "2" and the scenario text.
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray));
                        } else {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray));
                            ArrayList<ToolInfoList> scenarioList = new ArrayList<>();
                            scenarioList.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // Writing back before the send keeps slot 10 in step with what was
                            // saved, for any later reader of the list.
                            threatOfNewEntrantsList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(6, 1, scenarioList));
                        }
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                    }
                });
                break;


            // Home page with two buttons, one for the company track and one for the DravoNia track.
            // This case registers no send3 callback.
            case "frag0":
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenhompage, container, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                // Jumps to the company track through updatefrag(false, false, 8,
                // companygreatestViewedPageNo). It then saves CaseStudyType 3 as UserInfoList(0,
                // 1, ...) and progress as (0, 3, ...), with SlideNo set to the highest company
                // page and SlideNoNew 0. Example: a highest page of 4 sends SlideNo "4" and
                // SlideNoNew "0".
                btnCompany.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Navigation comes before building the save, so the jump is requested even
                        // if the later send fails.
                        updateFrag.updatefrag(false, false, 8, companygreatestViewedPageNo);
                        ArrayList<ToolInfoList> toolInfoListArray = new ArrayList<>();
                        toolInfoListArray.add(new ToolInfoList("CaseStudyType", "3"));
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        userInfoListArray.add(new UserInfoList(0, 1, toolInfoListArray));

                        ArrayList<ToolInfoList> toolInfoListArray1 = new ArrayList<>();
                        toolInfoListArray1.add(new ToolInfoList("SlideNo", "" + companygreatestViewedPageNo));
                        toolInfoListArray1.add(new ToolInfoList("SlideNoNew", "0"));
                        userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray1));
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                    }
                });

                // Mirror of the company button for the DravoNia track. It calls updatefrag(false,
                // true, 9, dravoniaGreatestViewedPageNo), then sends CaseStudyType 2 as (0, 1, ...)
                // followed by progress as (0, 2, ...). The order of the two UserInfoList entries
                // matches the company button.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateFrag.updatefrag(false, true, 9, dravoniaGreatestViewedPageNo);

                        ArrayList<ToolInfoList> toolInfoListArray1 = new ArrayList<>();
                        toolInfoListArray1.add(new ToolInfoList("SlideNo", "" + dravoniaGreatestViewedPageNo));
                        toolInfoListArray1.add(new ToolInfoList("SlideNoNew", "0"));
                        ArrayList<ToolInfoList> toolInfoListArray = new ArrayList<>();
                        toolInfoListArray.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        userInfoListArray.add(new UserInfoList(0, 1, toolInfoListArray));
                        userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray1));

                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                    }
                });

                break;

            // Entry page for threat of new entrants. frag3 to frag6 repeat this shape for
            // substitution, buyer power, supplier power and competitive rivalry, and differ only
            // in list, headings, key prefix and UserInfoList number. The DravoNia numbers run 1 to 5
            // and each company number is six higher: entrants 1 and 7, buyer power 3 and 9.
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
                txt_topContent.setText("PORTER'S FIVE FORCES MODEL");
                // The DravoNia track fills the rows from slots 0-4 and shows rows four and five
                // unless slots 3 and 4 are both empty. Example: slot 3 "" and slot 4 "x" keep both
                // rows visible and hide the add icon.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY THREAT OF NEW ENTRANTS");
                    if (threatOfNewEntrantsList.get(3).isEmpty() && threatOfNewEntrantsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(threatOfNewEntrantsList.get(0));
                    etTask2.setText(threatOfNewEntrantsList.get(1));
                    etTask3.setText(threatOfNewEntrantsList.get(2));
                    etTask4.setText(threatOfNewEntrantsList.get(3));
                    etTask5.setText(threatOfNewEntrantsList.get(4));
                } else {
                    etTask1.setText(threatOfNewEntrantsList.get(5));
                    etTask2.setText(threatOfNewEntrantsList.get(6));
                    etTask3.setText(threatOfNewEntrantsList.get(7));
                    etTask4.setText(threatOfNewEntrantsList.get(8));
                    etTask5.setText(threatOfNewEntrantsList.get(9));
                    if (threatOfNewEntrantsList.get(8).isEmpty() && threatOfNewEntrantsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY THREAT OF NEW ENTRANTS FOR YOUR COMPANY");
                }

                // The add icon only reveals rows four and five and hides itself. Nothing on this
                // page hides them again, and a hidden row keeps its text.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // On save, progress goes as UserInfoList(0, 2 or 3, ...), with Review "1" added
                // when isReview is set. The five trimmed rows go under ThreatOfNewEntrants0-4 as
                // (1, 1, ...) on the DravoNia track, or under CompanyThreatOfNewEntrants0-4 as (7, 1,
                // ...) on the company track. Empty rows are sent as empty strings, so every save
                // carries all five keys.
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("ThreatOfNewEntrants0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfNewEntrants1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfNewEntrants2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfNewEntrants3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfNewEntrants4", etTask5.getText().toString().trim()));
                            // Writing back to slots 0-4 gives the review screen opened below the
                            // text just saved rather than the text the page started with.
                            threatOfNewEntrantsList.set(0, etTask1.getText().toString().trim());
                            threatOfNewEntrantsList.set(1, etTask2.getText().toString().trim());
                            threatOfNewEntrantsList.set(2, etTask3.getText().toString().trim());
                            threatOfNewEntrantsList.set(3, etTask4.getText().toString().trim());
                            threatOfNewEntrantsList.set(4, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(1, 1, entrantList));
                        } else {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("CompanyThreatOfNewEntrants0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfNewEntrants1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfNewEntrants2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfNewEntrants3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfNewEntrants4", etTask5.getText().toString().trim()));
                            // The company track writes back to slots 5-9, which leaves the DravoNia
                            // answers in 0-4 untouched.
                            threatOfNewEntrantsList.set(5, etTask1.getText().toString().trim());
                            threatOfNewEntrantsList.set(6, etTask2.getText().toString().trim());
                            threatOfNewEntrantsList.set(7, etTask3.getText().toString().trim());
                            threatOfNewEntrantsList.set(8, etTask4.getText().toString().trim());
                            threatOfNewEntrantsList.set(9, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(7, 1, entrantList));
                        }
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                        // Once the save is handed off, review mode opens ActivityPorterReview with
                        // all five lists and the track flag. Only this page's list has been
                        // refreshed from its fields here; the other four are passed as this
                        // instance holds them.
                        if (isReview) {
                            Intent i = new Intent(getActivity(), ActivityPorterReview.class);
                            i.putStringArrayListExtra("EntrantList", threatOfNewEntrantsList);
                            i.putStringArrayListExtra("SubstitutionList", threatOfSubstitutionList);
                            i.putStringArrayListExtra("BuyerPowerList", buyerPowerList);
                            i.putStringArrayListExtra("SupplierPowerList", supplierPowerList);
                            i.putStringArrayListExtra("CompetitiveRivalryList", competitiveRivalryList);
                            i.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(i);
                            // The review screen slides up while the current screen stays in place,
                            // using the slide_up_new and no_change animations.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            // Substitution entry page, with the same flow as frag2. It uses
            // threatOfSubstitutionList, the ThreatOfSubstitution and CompanyThreatOfSubstitution
            // keys, and UserInfoList numbers 2 on the DravoNia track and 8 on the company track.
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
                txt_topContent.setText("PORTER'S FIVE FORCES MODEL");
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY THREAT OF SUBSTITUTION");
                    // Same visibility rule as frag2: on the DravoNia track rows four and five stay
                    // hidden only when both slots 3 and 4 are empty.
                    if (threatOfSubstitutionList.get(3).isEmpty() && threatOfSubstitutionList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(threatOfSubstitutionList.get(0));
                    etTask2.setText(threatOfSubstitutionList.get(1));
                    etTask3.setText(threatOfSubstitutionList.get(2));
                    etTask4.setText(threatOfSubstitutionList.get(3));
                    etTask5.setText(threatOfSubstitutionList.get(4));
                } else {
                    etTask1.setText(threatOfSubstitutionList.get(5));
                    etTask2.setText(threatOfSubstitutionList.get(6));
                    etTask3.setText(threatOfSubstitutionList.get(7));
                    etTask4.setText(threatOfSubstitutionList.get(8));
                    etTask5.setText(threatOfSubstitutionList.get(9));
                    // On the company track slots 8 and 9 decide whether rows four and five start
                    // hidden.
                    if (threatOfSubstitutionList.get(8).isEmpty() && threatOfSubstitutionList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY THREAT OF SUBSTITUTION FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same save as frag2. The substitution rows go as (2, 1, ...) or (8, 1, ...), are
                // written back to slots 0-4 or 5-9, and review mode opens the same review screen.
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("ThreatOfSubstitution0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfSubstitution1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfSubstitution2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfSubstitution3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("ThreatOfSubstitution4", etTask5.getText().toString().trim()));
                            threatOfSubstitutionList.set(0, etTask1.getText().toString().trim());
                            threatOfSubstitutionList.set(1, etTask2.getText().toString().trim());
                            threatOfSubstitutionList.set(2, etTask3.getText().toString().trim());
                            threatOfSubstitutionList.set(3, etTask4.getText().toString().trim());
                            threatOfSubstitutionList.set(4, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(2, 1, entrantList));
                        } else {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("CompanyThreatOfSubstitution0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfSubstitution1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfSubstitution2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfSubstitution3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyThreatOfSubstitution4", etTask5.getText().toString().trim()));
                            threatOfSubstitutionList.set(5, etTask1.getText().toString().trim());
                            threatOfSubstitutionList.set(6, etTask2.getText().toString().trim());
                            threatOfSubstitutionList.set(7, etTask3.getText().toString().trim());
                            threatOfSubstitutionList.set(8, etTask4.getText().toString().trim());
                            threatOfSubstitutionList.set(9, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(8, 1, entrantList));
                        }
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                        if (isReview) {
                            Intent i = new Intent(getActivity(), ActivityPorterReview.class);
                            i.putStringArrayListExtra("EntrantList", threatOfNewEntrantsList);
                            i.putStringArrayListExtra("SubstitutionList", threatOfSubstitutionList);
                            i.putStringArrayListExtra("BuyerPowerList", buyerPowerList);
                            i.putStringArrayListExtra("SupplierPowerList", supplierPowerList);
                            i.putStringArrayListExtra("CompetitiveRivalryList", competitiveRivalryList);
                            i.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            // Buyer power entry page, with the same flow as frag2. It uses buyerPowerList, the
            // BuyerPower and CompanyBuyerPower keys, and UserInfoList numbers 3 on the DravoNia track
            // and 9 on the company track.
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
                txt_topContent.setText("PORTER'S FIVE FORCES MODEL");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY BUYER POWER");
                    // DravoNia rows four and five are hidden only when buyer slots 3 and 4 are both
                    // empty.
                    if (buyerPowerList.get(3).isEmpty() && buyerPowerList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(buyerPowerList.get(0));
                    etTask2.setText(buyerPowerList.get(1));
                    etTask3.setText(buyerPowerList.get(2));
                    etTask4.setText(buyerPowerList.get(3));
                    etTask5.setText(buyerPowerList.get(4));
                } else {
                    etTask1.setText(buyerPowerList.get(5));
                    etTask2.setText(buyerPowerList.get(6));
                    etTask3.setText(buyerPowerList.get(7));
                    etTask4.setText(buyerPowerList.get(8));
                    etTask5.setText(buyerPowerList.get(9));
                    // Company rows four and five follow buyer slots 8 and 9.
                    if (buyerPowerList.get(8).isEmpty() && buyerPowerList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY BUYER POWER FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same save as frag2 for buyer power: the answer list goes as (3, 1, ...) or (9,
                // 1, ...), with the Review flag and review screen handled identically.
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("BuyerPower0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("BuyerPower1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("BuyerPower2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("BuyerPower3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("BuyerPower4", etTask5.getText().toString().trim()));
                            buyerPowerList.set(0, etTask1.getText().toString().trim());
                            buyerPowerList.set(1, etTask2.getText().toString().trim());
                            buyerPowerList.set(2, etTask3.getText().toString().trim());
                            buyerPowerList.set(3, etTask4.getText().toString().trim());
                            buyerPowerList.set(4, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(3, 1, entrantList));
                        } else {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("CompanyBuyerPower0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyBuyerPower1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyBuyerPower2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyBuyerPower3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyBuyerPower4", etTask5.getText().toString().trim()));
                            buyerPowerList.set(5, etTask1.getText().toString().trim());
                            buyerPowerList.set(6, etTask2.getText().toString().trim());
                            buyerPowerList.set(7, etTask3.getText().toString().trim());
                            buyerPowerList.set(8, etTask4.getText().toString().trim());
                            buyerPowerList.set(9, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(9, 1, entrantList));
                        }
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                        if (isReview) {
                            Intent i = new Intent(getActivity(), ActivityPorterReview.class);
                            i.putStringArrayListExtra("EntrantList", threatOfNewEntrantsList);
                            i.putStringArrayListExtra("SubstitutionList", threatOfSubstitutionList);
                            i.putStringArrayListExtra("BuyerPowerList", buyerPowerList);
                            i.putStringArrayListExtra("SupplierPowerList", supplierPowerList);
                            i.putStringArrayListExtra("CompetitiveRivalryList", competitiveRivalryList);
                            i.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            // Supplier power entry page, with the same flow as frag2. It uses supplierPowerList,
            // the SupplierPower and CompanySupplierPower keys, and UserInfoList numbers 4 on the
            // DravoNia track and 10 on the company track.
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
                txt_topContent.setText("PORTER'S FIVE FORCES MODEL");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SUPPLIER POWER");
                    // DravoNia rows four and five are hidden only when supplier slots 3 and 4 are
                    // both empty.
                    if (supplierPowerList.get(3).isEmpty() && supplierPowerList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(supplierPowerList.get(0));
                    etTask2.setText(supplierPowerList.get(1));
                    etTask3.setText(supplierPowerList.get(2));
                    etTask4.setText(supplierPowerList.get(3));
                    etTask5.setText(supplierPowerList.get(4));
                } else {
                    etTask1.setText(supplierPowerList.get(5));
                    etTask2.setText(supplierPowerList.get(6));
                    etTask3.setText(supplierPowerList.get(7));
                    etTask4.setText(supplierPowerList.get(8));
                    etTask5.setText(supplierPowerList.get(9));
                    // Company rows four and five follow supplier slots 8 and 9.
                    if (supplierPowerList.get(8).isEmpty() && supplierPowerList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY SUPPLIER POWER FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same save as frag2 for supplier power: the answer list goes as (4, 1, ...) or
                // (10, 1, ...).
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("SupplierPower0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("SupplierPower1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("SupplierPower2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("SupplierPower3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("SupplierPower4", etTask5.getText().toString().trim()));
                            supplierPowerList.set(0, etTask1.getText().toString().trim());
                            supplierPowerList.set(1, etTask2.getText().toString().trim());
                            supplierPowerList.set(2, etTask3.getText().toString().trim());
                            supplierPowerList.set(3, etTask4.getText().toString().trim());
                            supplierPowerList.set(4, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(4, 1, entrantList));
                        } else {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("CompanySupplierPower0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanySupplierPower1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanySupplierPower2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanySupplierPower3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanySupplierPower4", etTask5.getText().toString().trim()));
                            supplierPowerList.set(5, etTask1.getText().toString().trim());
                            supplierPowerList.set(6, etTask2.getText().toString().trim());
                            supplierPowerList.set(7, etTask3.getText().toString().trim());
                            supplierPowerList.set(8, etTask4.getText().toString().trim());
                            supplierPowerList.set(9, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(10, 1, entrantList));
                        }
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                        if (isReview) {
                            Intent i = new Intent(getActivity(), ActivityPorterReview.class);
                            i.putStringArrayListExtra("EntrantList", threatOfNewEntrantsList);
                            i.putStringArrayListExtra("SubstitutionList", threatOfSubstitutionList);
                            i.putStringArrayListExtra("BuyerPowerList", buyerPowerList);
                            i.putStringArrayListExtra("SupplierPowerList", supplierPowerList);
                            i.putStringArrayListExtra("CompetitiveRivalryList", competitiveRivalryList);
                            i.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;
            // Competitive rivalry entry page, with the same flow as frag2. It uses
            // competitiveRivalryList, the CompetitiveRivalry and CompanyCompetitiveRivalry keys,
            // and UserInfoList numbers 5 on the DravoNia track and 11 on the company track.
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
                txt_topContent.setText("PORTER'S FIVE FORCES MODEL");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY COMPETITIVE RIVALRY");
                    // DravoNia rows four and five are hidden only when rivalry slots 3 and 4 are both
                    // empty.
                    if (competitiveRivalryList.get(3).isEmpty() && competitiveRivalryList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(competitiveRivalryList.get(0));
                    etTask2.setText(competitiveRivalryList.get(1));
                    etTask3.setText(competitiveRivalryList.get(2));
                    etTask4.setText(competitiveRivalryList.get(3));
                    etTask5.setText(competitiveRivalryList.get(4));
                } else {
                    etTask1.setText(competitiveRivalryList.get(5));
                    etTask2.setText(competitiveRivalryList.get(6));
                    etTask3.setText(competitiveRivalryList.get(7));
                    etTask4.setText(competitiveRivalryList.get(8));
                    etTask5.setText(competitiveRivalryList.get(9));
                    // Company rows four and five follow rivalry slots 8 and 9.
                    if (competitiveRivalryList.get(8).isEmpty() && competitiveRivalryList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY COMPETITIVE RIVALRY FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same save as frag2 for rivalry: the answer list goes as (5, 1, ...) or (11, 1,
                // ...). This is the last entry page that can open the review screen.
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 2, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("CompetitiveRivalry0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompetitiveRivalry1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompetitiveRivalry2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompetitiveRivalry3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompetitiveRivalry4", etTask5.getText().toString().trim()));
                            competitiveRivalryList.set(0, etTask1.getText().toString().trim());
                            competitiveRivalryList.set(1, etTask2.getText().toString().trim());
                            competitiveRivalryList.set(2, etTask3.getText().toString().trim());
                            competitiveRivalryList.set(3, etTask4.getText().toString().trim());
                            competitiveRivalryList.set(4, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(5, 1, entrantList));
                        } else {
                            toolInfoListArray = new ArrayList<>();
                            toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (isReview) {
                                toolInfoListArray.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoListArray.add(new UserInfoList(0, 3, toolInfoListArray));

                            ArrayList<ToolInfoList> entrantList = new ArrayList<>();
                            entrantList.add(new ToolInfoList("CompanyCompetitiveRivalry0", etTask1.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyCompetitiveRivalry1", etTask2.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyCompetitiveRivalry2", etTask3.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyCompetitiveRivalry3", etTask4.getText().toString().trim()));
                            entrantList.add(new ToolInfoList("CompanyCompetitiveRivalry4", etTask5.getText().toString().trim()));
                            competitiveRivalryList.set(5, etTask1.getText().toString().trim());
                            competitiveRivalryList.set(6, etTask2.getText().toString().trim());
                            competitiveRivalryList.set(7, etTask3.getText().toString().trim());
                            competitiveRivalryList.set(8, etTask4.getText().toString().trim());
                            competitiveRivalryList.set(9, etTask5.getText().toString().trim());
                            userInfoListArray.add(new UserInfoList(11, 1, entrantList));
                        }
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                        if (isReview) {
                            Intent i = new Intent(getActivity(), ActivityPorterReview.class);
                            i.putStringArrayListExtra("EntrantList", threatOfNewEntrantsList);
                            i.putStringArrayListExtra("SubstitutionList", threatOfSubstitutionList);
                            i.putStringArrayListExtra("BuyerPowerList", buyerPowerList);
                            i.putStringArrayListExtra("SupplierPowerList", supplierPowerList);
                            i.putStringArrayListExtra("CompetitiveRivalryList", competitiveRivalryList);
                            i.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;
            // Summary page. bindViewsAndInitialize binds one panel per force and builds the
            // current track's display lists, and each View link on this page opens the matching
            // sample list.
            case "frag7":
                mainLayoutView = inflater.inflate(R.layout.display_porter_layout, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_sampleContent = mainLayoutView.findViewById(R.id.txt_sampleContent);
                txt_sampleContent.setVisibility(View.VISIBLE);
                // Each sample list holds a single paragraph, so the View dialog on frag7 shows one
                // bullet per force.
                sampleThreatOfNewEntrantsList = new ArrayList<>();
                sampleThreatOfSubstitutionList = new ArrayList<>();
                sampleBuyerPowerList = new ArrayList<>();
                sampleSupplierPowerList = new ArrayList<>();
                sampleCompetitiveRivalryList = new ArrayList<>();

                sampleThreatOfNewEntrantsList.add("The presence of established brands and manufacturers and their ability to mass produce with economies of scale have created a high entry barrier. As an educational toy company, it is important for any new entrant to have the relevant educational resources, the technical know-how to deliver a good learning experience, and the financial backing to fund manufacturing operations. For these reasons, the threat of new entrants to the industry is considered low.");

                sampleThreatOfSubstitutionList.add("In the toy industry, a substitute can be anything that engages children in the primary target market (in this case, 8–12 age group). It is easy for children in this age group to get distracted by other electronic gadgets. Predominant substitutes for children at this age are mobile phones and tablets on which children can download and play games. Competing companies are continually introducing new products to this age group. For these reasons, the threat of substitutes is considered high.");

                sampleBuyerPowerList.add("In a B2B model, the bargaining power of toy retailers and other specialty stores is considered high as they aggressively negotiate price and shelf space. However, in an online B2C model, the bargaining power of end users depends on the availability of similar games in the market. If EduToys can establish itself in the market quickly and highlight each product’s uniqueness, the company can possibly reduce the customer’s bargaining power.");

                sampleSupplierPowerList.add("The basic raw materials for the company’s products are electronic components and materials used to make enclosures. Most toy manufacturers, including EduToys, have shifted their production in China, so the scope for negotiation with suppliers is largely dictated by volumes.");

                sampleCompetitiveRivalryList.add("There is high competitive rivalry in this industry from multiple competing toy manufacturers focussed on engaging the target market (8-12 year olds). The industry is known for developing and releasing new products to capture this market. For EduToys, it is important to introduce regular innovations and features to keep these children engaged.");

                // Binds the five force panels, hides their edit links and fills the display lists
                // from the answer lists; the answer lists must already be set, which the argument
                // reads above guarantee.
                bindViewsAndInitialize(mainLayoutView);

                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        // Saves progress only, as UserInfoList(0, saveType, ...) with saveType 2
                        // for DravoNia and 3 for company. isReview is ignored, so this page never
                        // opens the review screen.
                        int saveType = mIsDravoNia ? 2 : 3;
                        toolInfoListArray = new ArrayList<>();
                        toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                        toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                        userInfoListArray.add(new UserInfoList(0, saveType, toolInfoListArray));
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                    }
                });

                break;


            // Closing page with an enrol link and a button that returns to the home page of the
            // current track.
            case "frag8":
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenfinal, container, false);
                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a fixed course page in a Custom Tab through
                        // redirectUsingCustomTab.
                        redirectUsingCustomTab(getActivity(), "http://www.training.example/classes/digital-marketing-associate-training");
                    }
                });

                // Returns to the track: tab 8 with the highest company page, or tab 9 with the
                // highest DravoNia page. The first updatefrag argument is true here, whereas both
                // home-page buttons pass false.
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pageNo = companygreatestViewedPageNo;
                        int tabNo = 8;
                        if (mIsDravoNia) {
                            tabNo = 9;
                            pageNo = dravoniaGreatestViewedPageNo;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, tabNo, pageNo);
                    }
                });

                // Ignores the slideNoNew it is given and sends 8 on the DravoNia track or 7 on the
                // company track. Example: DravoNia with slideNo 5 sends SlideNo "5" and SlideNoNew
                // "8" as UserInfoList(0, 2, ...).
                PORTERToolsTab.tabToFragment(new PORTERToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean isReview) {
                        int saveType, slideNoNewTemp1;
                        if (mIsDravoNia) {
                            saveType = 2;
                            slideNoNewTemp1 = 8;
                        } else {
                            saveType = 3;
                            slideNoNewTemp1 = 7;
                        }
                        ArrayList<ToolInfoList> toolInfoListArray;
                        ArrayList<UserInfoList> userInfoListArray = new ArrayList<>();
                        toolInfoListArray = new ArrayList<>();
                        toolInfoListArray.add(new ToolInfoList("SlideNo", slideNo + ""));
                        toolInfoListArray.add(new ToolInfoList("SlideNoNew", slideNoNewTemp1 + ""));
                        userInfoListArray.add(new UserInfoList(0, saveType, toolInfoListArray));
                        POJOShowUserData showUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoListArray);
                        send3PojoData.send3Data(showUserData);
                    }
                });
                break;

            default:
        }
        return mainLayoutView;
    }

    /**
     * Binds the five included force panels and their view, edit and add links, all routed to
     * onClick, then builds the display lists from the current track's slots. Within this class
     * only the frag7 case calls it, so the preview block at the end is skipped here.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {
        // Looks up the same heading id that frag7 stored in txt_topContent, so the company heading
        // set below replaces that heading's text.
        txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent);
        ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
        ivKnowMore.setOnClickListener(this);
        incThreatOfNewEntrants = mainLayoutView.findViewById(R.id.incEntrants);
        incThreatOfSubstitution = mainLayoutView.findViewById(R.id.incSubstitution);
        incBuyerPower = mainLayoutView.findViewById(R.id.incBuyerPower);
        incSupplierPower = mainLayoutView.findViewById(R.id.incSupplierPower);
        incCompetitiveRivalry = mainLayoutView.findViewById(R.id.incRivalry);
        tvViewEntrants = incThreatOfNewEntrants.findViewById(R.id.tvViewEntrants);
        tvViewSubstitution = incThreatOfSubstitution.findViewById(R.id.tvViewSubstitution);
        tvViewBuyerPower = incBuyerPower.findViewById(R.id.tvViewBuyerPower);
        tvViewSupplierPower = incSupplierPower.findViewById(R.id.tvViewSupplierPower);
        tvViewRivalry = incCompetitiveRivalry.findViewById(R.id.tvViewRivalry);
        vwEntrant = incThreatOfNewEntrants.findViewById(R.id.vwEntrant);
        vwSubstitution = incThreatOfSubstitution.findViewById(R.id.vwSubstitution);
        vwSupplier = incSupplierPower.findViewById(R.id.vwSupplier);
        vwBuyer = incBuyerPower.findViewById(R.id.vwBuyer);
        vwRivalry = incCompetitiveRivalry.findViewById(R.id.vwRivalry);


        tvEditThreatOfNewEntrants = incThreatOfNewEntrants.findViewById(R.id.tvEditEntrants);
        tvEditThreatOfSubstitution = incThreatOfSubstitution.findViewById(R.id.tvEditSubstitution);
        tvEditBuyerPower = incBuyerPower.findViewById(R.id.tvEditBuyerPower);
        tvEditSupplierPower = incSupplierPower.findViewById(R.id.tvEditSupplierPower);
        tvEditCompetitiveRivalry = incCompetitiveRivalry.findViewById(R.id.tvEditRivalry);

        // Edit and view links share this class's onClick, which tells them apart by view id.
        tvEditThreatOfNewEntrants.setOnClickListener(this);
        tvEditThreatOfSubstitution.setOnClickListener(this);
        tvEditBuyerPower.setOnClickListener(this);
        tvEditSupplierPower.setOnClickListener(this);
        tvEditCompetitiveRivalry.setOnClickListener(this);

        tvViewEntrants.setOnClickListener(this);
        tvViewSubstitution.setOnClickListener(this);
        tvViewBuyerPower.setOnClickListener(this);
        tvViewSupplierPower.setOnClickListener(this);
        tvViewRivalry.setOnClickListener(this);

        tvAddEntrant = incThreatOfNewEntrants.findViewById(R.id.tvAddEntrant);
        tvAddRivalry = incCompetitiveRivalry.findViewById(R.id.tvAddRivalry);
        tvAddSubstitution = incThreatOfSubstitution.findViewById(R.id.tvAddSubstitution);
        tvAddSupplier = incSupplierPower.findViewById(R.id.tvAddSupplier);
        tvAddBuyer = incBuyerPower.findViewById(R.id.tvAddBuyer);

        //view items
        tvEnteredEntrant = incThreatOfNewEntrants.findViewById(R.id.tvEnteredEntrant);
        llViewAllEntrant = incThreatOfNewEntrants.findViewById(R.id.llViewAll);
        tvEnteredSubstitution = incThreatOfSubstitution.findViewById(R.id.tvEnteredSubstitution);
        llViewAllSubstitution = incThreatOfSubstitution.findViewById(R.id.llViewAllSubstitution);
        tvEnteredSupplier = incSupplierPower.findViewById(R.id.tvEnteredSupplier);
        llViewAllSupplier = incSupplierPower.findViewById(R.id.llViewAllSupplier);
        tvEnteredBuyerPower = incBuyerPower.findViewById(R.id.tvEnteredBuyerPower);
        llViewAllBuyer = incBuyerPower.findViewById(R.id.llViewAllBuyer);
        tvEnteredRivalry = incCompetitiveRivalry.findViewById(R.id.tvEnteredRivalry);
        llViewAllRivalry = incCompetitiveRivalry.findViewById(R.id.llViewAllRivalry);

        tvAddBuyer = incBuyerPower.findViewById(R.id.tvAddBuyer);

        tvAddBuyer = incBuyerPower.findViewById(R.id.tvAddBuyer);
        tvAddBuyer = incBuyerPower.findViewById(R.id.tvAddBuyer);
        tvAddBuyer = incBuyerPower.findViewById(R.id.tvAddBuyer);


        // Not-entered blocks, shown by the preview code when a display list is empty.
        rlNotEnteredEntrant = incThreatOfNewEntrants.findViewById(R.id.rlNotEnteredEntrant);
        rlNotEnteredSubstitution = incThreatOfSubstitution.findViewById(R.id.rlNotEnteredSubstitution);
        rlNotEnteredSupplier = incSupplierPower.findViewById(R.id.rlNotEnteredSupplier);
        rlNotEnteredBuyer = incBuyerPower.findViewById(R.id.rlNotEnteredBuyer);
        rlNotEnteredRivalry = incCompetitiveRivalry.findViewById(R.id.rlNotEnteredRivalry);

        // Add links share the swotItemClick routing of the edit links.
        tvAddEntrant.setOnClickListener(this);
        tvAddRivalry.setOnClickListener(this);
        tvAddSubstitution.setOnClickListener(this);
        tvAddSupplier.setOnClickListener(this);
        tvAddBuyer.setOnClickListener(this);

        // The company track retitles the summary heading; the DravoNia track keeps the layout's text.
        if (!mIsDravoNia) {
            txt_topContent1.setText("PORTER'S FIVE FORCES MODEL FOR YOUR COMPANY");
        }

        // On frag7 the edit links and their vw views are hidden, so only the view links remain on
        // the summary panels.
        if (fragmentName.equals("frag7")) {
            tvEditThreatOfNewEntrants.setVisibility(View.GONE);
            tvEditThreatOfSubstitution.setVisibility(View.GONE);
            tvEditSupplierPower.setVisibility(View.GONE);
            tvEditBuyerPower.setVisibility(View.GONE);
            tvEditCompetitiveRivalry.setVisibility(View.GONE);

            vwEntrant.setVisibility(View.GONE);
            vwSubstitution.setVisibility(View.GONE);
            vwSupplier.setVisibility(View.GONE);
            vwBuyer.setVisibility(View.GONE);
            vwRivalry.setVisibility(View.GONE);
        }

        // New lists on every call, so calling again does not duplicate entries.
        threatOfNewEntrantsDisplayList = new ArrayList<>();
        threatOfSubstitutionDisplayList = new ArrayList<>();
        buyerPowerDisplayList = new ArrayList<>();
        supplierPowerDisplayList = new ArrayList<>();
        competitiveRivalryDisplayList = new ArrayList<>();

        // Sample (DravoNia) entries are stored at 0-4, company entries at 5-9
        int index = 5;
        int endIndex = 10;
        if (mIsDravoNia) {
            index = 0;
            endIndex = 5;
        }

        // Example: on the company track, slots 5-9 holding a, "", c, "", "" give [a, c]. Only
        // exact empty strings are dropped, so whitespace-only text stays, and a null slot is kept
        // because "".equals(null) is false.
        for (int i = index; i < endIndex; i++) {
            if (!"".equals(threatOfNewEntrantsList.get(i))) {
                threatOfNewEntrantsDisplayList.add(threatOfNewEntrantsList.get(i));
            }
        }

        for (int i = index; i < endIndex; i++) {
            if (!"".equals(threatOfSubstitutionList.get(i))) {
                threatOfSubstitutionDisplayList.add(threatOfSubstitutionList.get(i));
            }
        }

        for (int i = index; i < endIndex; i++) {
            if (!"".equals(buyerPowerList.get(i))) {
                buyerPowerDisplayList.add(buyerPowerList.get(i));
            }
        }

        for (int i = index; i < endIndex; i++) {
            if (!"".equals(supplierPowerList.get(i))) {
                supplierPowerDisplayList.add(supplierPowerList.get(i));
            }
        }

        for (int i = index; i < endIndex; i++) {
            if (!"".equals(competitiveRivalryList.get(i))) {
                competitiveRivalryDisplayList.add(competitiveRivalryList.get(i));
            }
        }

        // Fills the panel previews for pages other than frag7. Each panel shows its first entry as
        // bullet text, or the not-entered block when its list is empty. Example: [a, c] previews
        // a, and c appears only in the View dialog.
        if (!fragmentName.equals("frag7")) {
            if (threatOfNewEntrantsDisplayList.size() == 0) {
                llViewAllEntrant.setVisibility(View.GONE);
                rlNotEnteredEntrant.setVisibility(View.VISIBLE);
            } else {
                tvEnteredEntrant.setText(Utils.makeBulletText(threatOfNewEntrantsDisplayList.get(0)));
            }


            if (threatOfSubstitutionDisplayList.size() == 0) {
                tvEnteredSubstitution.setVisibility(View.GONE);
                llViewAllSubstitution.setVisibility(View.GONE);
                rlNotEnteredSubstitution.setVisibility(View.VISIBLE);
            } else {
                tvEnteredSubstitution.setText(Utils.makeBulletText(threatOfSubstitutionDisplayList.get(0)));
            }

            if (buyerPowerDisplayList.size() == 0) {
                tvEnteredBuyerPower.setVisibility(View.GONE);
                llViewAllBuyer.setVisibility(View.GONE);
                rlNotEnteredBuyer.setVisibility(View.VISIBLE);
            } else {
                tvEnteredBuyerPower.setText(Utils.makeBulletText(buyerPowerDisplayList.get(0)));
            }

            if (supplierPowerDisplayList.size() == 0) {
                tvEnteredSupplier.setVisibility(View.GONE);
                llViewAllSupplier.setVisibility(View.GONE);
                rlNotEnteredSupplier.setVisibility(View.VISIBLE);
            } else {
                tvEnteredSupplier.setText(Utils.makeBulletText(supplierPowerDisplayList.get(0)));
            }

            if (competitiveRivalryDisplayList.size() == 0) {
                tvEnteredRivalry.setVisibility(View.GONE);
                llViewAllRivalry.setVisibility(View.GONE);
                rlNotEnteredRivalry.setVisibility(View.VISIBLE);
            } else {
                tvEnteredRivalry.setText(Utils.makeBulletText(competitiveRivalryDisplayList.get(0)));
            }

        }
    }

    /**
     * Opens url in a Custom Tab styled with the header colour, a share item, the page title and
     * fade transitions. context supplies the colour and animations while the launch uses
     * getActivity(), so the fragment must be attached when a click reaches this method.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        intentBuilder.addDefaultShareMenuItem();
        intentBuilder.setShowTitle(true);
        intentBuilder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        intentBuilder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void networkAvailable() {
    }

    /**
     * Runs callApi when the page's receiver reports that connectivity is lost.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Dispatches on view id. The help icon opens a paged dialog, and the View links open a list
     * dialog. The add and edit links call swotItemClick with the number of that force's entry
     * page, from 2 for entrants to 6 for rivalry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivKnowMore:
                // Help dialog: a ViewPager fed by AdapterPorterDialogPager, above a row of three
                // dot buttons that track the current page.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                View dialogView = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
                ViewPager viewPager = dialogView.findViewById(R.id.vpDialog);
                Button btnClose = dialogView.findViewById(R.id.btnClose);
                LinearLayout llBtns = dialogView.findViewById(R.id.llBtns);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialogViewAll = dialogBuilder.create();
                // Gives the dialog a transparent window background and full-width layout.
                // getWindow() is read after create(), so the window exists at this point.
                alertDialogViewAll.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogViewAll.show();
                alertDialogViewAll.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                // New dots are built on each open and stored in btns, which SetButtonBackground
                // reads. The dot ids are 0 to 2, and the sizes are in pixels: 24 by 24 with a 32
                // right margin. Dot 0 starts green to match page 0.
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

                // Passed to the adapter so its pages can move the pager, animated, to another
                // slide.
                AdapterPorterDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterPorterDialogPager.JumpToSlideDialog() {
                    @Override
                    public void jumpToSlide(int slideNo) {
                        viewPager.setCurrentItem(slideNo, true);
                    }
                };

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogViewAll.dismiss();
                    }
                });

                viewPager.setAdapter(new AdapterPorterDialogPager(getActivity(), jumpToSlideDialog));

                // Only onPageSelected acts; the scroll callbacks are empty.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every listed position does the same thing. Positions 3 to 6 match no dot
                        // index, so all three dots turn black for them.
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
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;

            // frag7 shows the sample paragraph; other pages show the user's non-empty entries from
            // the display list.
            case R.id.tvViewEntrants:
                if (fragmentName.equals("frag7")) {
                    showViewAllDialog(sampleThreatOfNewEntrantsList, "Entrant");
                } else {
                    showViewAllDialog(threatOfNewEntrantsDisplayList, "Entrant");
                }
                break;


            case R.id.tvViewSubstitution:
                if (fragmentName.equals("frag7")) {
                    showViewAllDialog(sampleThreatOfSubstitutionList, "Substitution");
                } else {
                    showViewAllDialog(threatOfSubstitutionDisplayList, "Substitution");
                }
                break;

            case R.id.tvViewBuyerPower:
                if (fragmentName.equals("frag7")) {
                    showViewAllDialog(sampleBuyerPowerList, "BuyerPower");
                } else {
                    showViewAllDialog(buyerPowerDisplayList, "BuyerPower");
                }
                break;

            case R.id.tvViewSupplierPower:
                if (fragmentName.equals("frag7")) {
                    showViewAllDialog(sampleSupplierPowerList, "SupplierPower");
                } else {
                    showViewAllDialog(supplierPowerDisplayList, "SupplierPower");
                }
                break;

            case R.id.tvViewRivalry:
                if (fragmentName.equals("frag7")) {
                    showViewAllDialog(sampleCompetitiveRivalryList, "Rivalry");
                } else {
                    showViewAllDialog(competitiveRivalryDisplayList, "Rivalry");
                }
                break;

            // The add and edit links of one panel lead to the same page number.
            case R.id.tvAddSupplier:
            case R.id.tvEditSupplierPower:
                swotItemClick.swotItemClick(5);
                break;

            case R.id.tvAddBuyer:
            case R.id.tvEditBuyerPower:
                swotItemClick.swotItemClick(4);
                break;

            case R.id.tvAddSubstitution:
            case R.id.tvEditSubstitution:
                swotItemClick.swotItemClick(3);
                break;

            case R.id.tvAddEntrant:
            case R.id.tvEditEntrants:
                swotItemClick.swotItemClick(2);
                break;

            case R.id.tvAddRivalry:
            case R.id.tvEditRivalry:
                swotItemClick.swotItemClick(6);
                break;
        }
    }

    /**
     * Colours the dot at position green and the others black. It reads the btns of the latest help
     * dialog, so it must not run before a dialog has been opened.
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
     * Shows entrantFullList as bullet lines under a title chosen by name. An unmatched name leaves
     * the title empty apart from the company suffix. An empty list gives a dialog with only the
     * title and the close button.
     */
    private void showViewAllDialog(List<String> entrantFullList, String name) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = dialogView.findViewById(R.id.btnClose);
        LinearLayout llEnteredItems = dialogView.findViewById(R.id.llUserEnteredItems);
        TextView txtTitle = dialogView.findViewById(R.id.tvDialogHeader);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialogViewAll = dialogBuilder.create();
        alertDialogViewAll.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogViewAll.show();
        alertDialogViewAll.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        String titleText = "";
        switch (name) {
            case "Entrant":
                titleText = "Threat of new Entrants";
                break;

            case "Rivalry":
                titleText = "Competitive Rivalry";
                break;

            case "SupplierPower":
                titleText = "Supplier Power";
                break;

            case "Substitution":
                titleText = "Threat of Substitution";
                break;

            case "BuyerPower":
                titleText = "Buyer Power";
                break;
        }


        // The company track appends the suffix, so "Buyer Power" becomes "Buyer Power For your
        // company".
        if (!mIsDravoNia) {
            titleText = titleText.concat(" For your company");
            txtTitle.setText(titleText);
        } else {
            txtTitle.setText(titleText);
        }
        // One TextView per entry at 14sp, added in list order to the dialog's scrolling container.
        for (String s : entrantFullList) {
            TextView txtScrollItems = new TextView(getActivity());
            txtScrollItems.setText(Utils.makeBulletText(s));
            txtScrollItems.setTextColor(getResources().getColor(R.color.black_webinar));
            txtScrollItems.setTextSize(14);
            llEnteredItems.addView(txtScrollItems);
        }


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogViewAll.dismiss();
            }
        });
    }


    void callApi() {
    }

    /**
     * Receives every save built in this class; the instance used is supplied through
     * updatePojoData.
     */
    public interface SendPojoData {
        void send3Data(POJOShowUserData pojoShowUserData);
    }

}
