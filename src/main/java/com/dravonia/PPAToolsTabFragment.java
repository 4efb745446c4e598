/*
 * Drives the product portfolio analysis tool as one fragment class whose "FragmentName" argument
 * picks one of eleven screens: a home page choosing the case-study or company track, a scenario
 * page, seven five-entry input pages, a summary page and a closing page. Each category list
 * arrives in the arguments with case-study entries at indices 0–4 and company entries at 5–9.
 * Every screen registers a PPAToolsTab.TabToFragment callback whose send3 copies edits back into
 * those lists, wraps slide progress and entries in a POJOShowUserData and hands it to the static
 * send3PojoData. Input pages can also open ActivityPPAReview, and help and view-all dialogs are
 * built on demand.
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
import android.view.Window;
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
import com.util.AdapterPPADialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for network changes and is the shared click handler for every ivKnowMore help icon; all
 * other buttons on every screen get their own anonymous listeners, bound by the case that inflates
 * them.
 */
public class PPAToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    private static final String TAG = "Logfile";
    /**
     * Bound only on the screens that use them: btnEnroll and btnSWOTHomePage on frag10, btnCompany
     * and btn_dravonia on frag0; on every other screen they stay null.
     */
    Button btnEnroll, btnCompany, btn_dravonia, btnSWOTHomePage;
    /**
     * classId, toolId, groupId and userId are read from the "Login" preferences in onCreateView;
     * classId, toolId and userId go into every POJOShowUserData this fragment builds.
     */
    private int classId;
    int toolId;
    private int userId;
    int groupId;
    /**
     * First and last name from the preferences joined with no separator, so "A" and "B" give "AB";
     * sent as the user name in each payload.
     */
    private String userName;
    SharedPreferences mPref;
    View mainLayoutView;
    ImageView imgAddMore,ivKnowMore;
    /**
     * Screen key from the arguments; it selects the layout and behaviour in onCreateView and, in
     * bindViewsAndInitialize, whether the fixed examples or the entered items fill the panels.
     */
    String fragmentName;
    private Gson gson;
    private String firstName;
    /**
     * edt_companyScenario is bound on frag1; etTask1 to etTask5 are the five entry boxes of the
     * input screens frag2 to frag8, rebound by whichever screen this instance shows.
     */
    EditText edt_companyScenario, etTask1, etTask2, etTask3, etTask4, etTask5, etTask6;
    /**
     * rlTask4 and rlTask5 wrap the fourth and fifth entry boxes and start hidden unless they
     * already hold text; the label, background and view-all/edit containers belong to the seven
     * category panels of the frag9 summary.
     */
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5, rlTask6, rlEnteredDisplayBackgroundTodayBreadWinners,
            rlEnteredDisplayBackgroundTomorrowBreadWinners,rlEnteredDisplayBackgroundYesterdayBreadWinners, rlLabelTomorrowBreadWinners, rlLabelYesterdayBreadWinners,
            rlEnteredDisplayBackgroundDevelopments,rlEnteredDisplayBackgroundSleepers,
            rlEnteredDisplayBackgroundInvestments, rlEnteredDisplayBackgroundFailures,rlViewAllEditTodayBreadWinners,rlViewAllEditTomorrowBreadWinners,rlViewAllEditYesterdayBreadWinners,
            rlViewAllEditDevelopments,rlViewAllEditSleepers,rlViewAllEditInvestments,rlViewAllEditFailures,
            rlLabelTodayBreadWinners,rlLabelDevelopments,rlLabelSleepers,rlLabelInvestments,
            rlLabelFailures;
    /**
     * Fixed case-study scenario block shown on frag1 in place of the editable company scenario.
     */
    LinearLayout rlDravoNiaScenario;
    private ArrayList<UserInfoList> userInfoLists;
    /**
     * txt_topContent is the page title and txt_topContent1 the subtitle on the input screens; in
     * bindViewsAndInitialize txt_topContent1 is bound to the title view id instead.
     */
    TextView txt_topContent1, txt_topContent, tvTodayBreadWinnersLabelDesc, tvTomorrowBreadWinnersLabelDesc, tvYesterdayBreadWinnersLabelDesc,
            tvDevelopmentsLabelDesc,tvSleepersLabelDesc,tvInvestmentsLabelDesc,tvFailuresLabelDesc,
            tvTodayBreadWinnersViewAll,tvTomorrowBreadWinnersViewAll,tvYesterdayBreadWinnersViewAll,
            tvDevelopmentsViewAll,tvSleepersViewAll,tvInvestmentsViewAll,tvFailuresViewAll;
    private TextView txt_additionalInformationContent;
    private TextView txt_additional_information;
    /**
     * Containers inside the frag9 panels; each EnteredItems layout receives one TextView per
     * displayed entry of its category.
     */
    LinearLayout llTodayBreadWinnersEnteredItems,llTodayBreadWinnersDisplay,llTomorrowBreadWinnersEnteredItems,
            llTomorrowBreadWinnersDisplay,
            llYesterdayBreadWinnersEnteredItems,llYesterdayBreadWinnersDisplay,llDevelopmentsEnteredItems,
            llDevelopmentsDisplay,llSleepersEnteredItems,llSleepersDisplay,llInvestmentsEnteredItems,
            llInvestmentsDisplay,llFailuresEnteredItems,llFailuresDisplay;
    /**
     * Fixed example entries, one per category, created for frag9 and shown there instead of the
     * user's entries.
     */
    ArrayList<String> sampleTodayBreadWinnersList;
    ArrayList<String> sampleTomorrowBreadWinnersList;
    ArrayList<String> sampleYesterdayBreadWinnersList;
    ArrayList<String> sampleDevelopmentsList;
    ArrayList<String> sampleSleepersList;
    ArrayList<String> sampleInvestmentsList;
    ArrayList<String> sampleFailuresList;
    /**
     * Entries shown in each frag9 panel, rebuilt by bindViewsAndInitialize; the view-all listeners
     * pass whatever these fields hold at tap time to showViewAllDialog.
     */
    List<String> todayBreadWinnersDisplayList;
    List<String> tomorrowBreadWinnersDisplayList;
    List<String> yesterdayBreadWinnersDisplayList;
    List<String> developmentsDisplayList;
    List<String> sleepersDisplayList;
    List<String> investmentsDisplayList;
    List<String> failuresDisplayList;
    /**
     * Root views of the seven included category panels; all includes reuse the same child ids, so
     * children must be looked up through each include rather than through the whole layout.
     */
    View incTodayBreadWinners, incTomorrowBreadWinners, incYesterdayBreadWinners,incDevelopments,incSleepers,
            incInvestments,incFailures;
    /**
     * Category codes passed to swotItemClick by the frag9 edit icons, running from 2 for today's
     * breadwinners up to 7 for investments.
     */
    private static final int VIEW_ALL_DIALOG_TYPE_TODAYS_BREADWINNERS = 2;
    private static final int VIEW_ALL_DIALOG_TYPE_TOMORROWS_BREADWINNERS = 3;
    private static final int VIEW_ALL_DIALOG_TYPE_YESTERDAYS_BREADWINNERS = 4;
    private static final int VIEW_ALL_DIALOG_TYPE_DEVELOPMENTS = 5;
    private static final int VIEW_ALL_DIALOG_TYPE_SLEEPERS = 6;
    private static final int VIEW_ALL_DIALOG_TYPE_INVESTMENTS = 7;
    /**
     * Edit icons of the frag9 panels; each one forwards its category code to swotItemClick when
     * tapped.
     */
    ImageView ivEditTodayBreadWinners, ivEditTomorrowBreadWinners, ivEditYesterdayBreadWinners, ivEditDevelopments,ivEditSleepers,
            ivEditInvestments,ivEditFailures;
    /**
     * Per-category entry lists from the arguments. Indices 0–4 hold the case-study entries and 5–9
     * the company entries, and todayBreadWinnersList also carries the company scenario at index
     * 10. Screens read and set these indices directly, so each list must already be at least that
     * long or get and set throw IndexOutOfBoundsException.
     */
    ArrayList<String> todayBreadWinnersList,tomorrowBreadWinnersList,yesterdayBreadWinnersList,developmentsList,
            sleepersList, investmentsList,failuresList;
    /**
     * The "UserData" argument as JSON and the POJOShowUserData that Gson parses from it in
     * onCreateView.
     */
    private String userDataJson;
    private POJOShowUserData showUserData;
    /**
     * Static handles copied from PPAToolsTab on every onCreateView; being static, one copy is
     * shared by all instances and holds whatever was copied last.
     */
    public static PPAToolsTab.SwotItemClick swotItemClick;
    public static PPAToolsTab.UpdateFrag updateFrag;
    public POJOSend4Data pojoSend4Data;
    /**
     * Shared by all instances and created once with 30 null slots, because List.set only accepts
     * existing positions; this lets positions 0 to 29 be set by index without growing the list.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    int count;
    public POJOSend4Data pojoSend4Data_slide23;
    /**
     * mIsDravoNia picks the case-study track (true) or the company track (false), and with it the
     * index range, titles, payload keys, content ids and progress type each screen uses.
     */
    Boolean mIsDravoNia, mIsHomePage;
    /**
     * Furthest page reached on each track, taken from the arguments (0 when the key is absent);
     * the home and closing screens pass them to updatefrag as the target page.
     */
    private int companygreatestViewedPageNo, dravoniaGreatestViewedPageNo;
    /**
     * Position dots of the help dialog opened most recently; replaced each time the dialog opens,
     * and SetButtonBackground recolours whichever set is current.
     */
    private Button[] btns;

    /**
     * Static sink for every payload built by the send3 callbacks and the frag0 buttons; it must be
     * installed through updatePojoData before any of them runs, because each calls send3Data on it
     * directly.
     */
    static SendPojoData send3PojoData;
    /**
     * Installs the receiver for all instances at once, since the field is static; a later call
     * replaces the earlier receiver.
     */
    public static void updatePojoData(SendPojoData data) {
        send3PojoData = data;
    }
    /**
     * Created in onCreateView with this fragment added as its listener, so network changes arrive
     * at networkAvailable and networkUnavailable.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Payload built most recently; each callback overwrites it with a fresh POJOShowUserData just
     * before passing it on.
     */
    private POJOShowUserData pojoShowUserData;
    /**
     * Result handler that writes the result to standard output only when status is 200; any other
     * status is ignored.
     */
    private ApiResultCallback callback;
    private LongRunningOperationPost2 mLongPost;
    POJOUserTask pojoUserTask;
    private int taskClickCount = 0;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Builds the view for the screen named by "FragmentName": it loads the arguments and login
     * data, then one switch inflates the layout, binds views, fills them from the lists and
     * registers a send3 callback with PPAToolsTab, which decides when send3 runs and with which
     * slide numbers and updateType.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null and carry FragmentName, because the switch below throws
        // NullPointerException on a null String.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        Gson gson = new Gson();
        // Parsed with a new local Gson, which hides the gson field of the same name inside this
        // method.
        showUserData = gson.fromJson(userDataJson, POJOShowUserData.class);
        todayBreadWinnersList = new ArrayList<>();
        tomorrowBreadWinnersList = new ArrayList<>();
        yesterdayBreadWinnersList = new ArrayList<>();
        developmentsList = new ArrayList<>();
        sleepersList = new ArrayList<>();
        investmentsList = new ArrayList<>();
        failuresList = new ArrayList<>();
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // These replace the empty lists created just above; getStringArrayList returns null for a
        // missing key, and every screen indexes into its list without a null check.
        todayBreadWinnersList = getArguments().getStringArrayList("TodayBreadWinnersList");
        tomorrowBreadWinnersList = getArguments().getStringArrayList("TomorrowBreadWinnersList");
        yesterdayBreadWinnersList = getArguments().getStringArrayList("YesterdayBreadWinnersList");
        developmentsList = getArguments().getStringArrayList("DevelopmentsList");
        sleepersList = getArguments().getStringArrayList("SleepersList");
        investmentsList = getArguments().getStringArrayList("InvestmentsList");
        failuresList = getArguments().getStringArrayList("FailuresList");
        // getInt returns 0 for a missing key, so an absent page number targets page 0.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();
        // Copied on every view creation so the static fields hold PPAToolsTab's current handlers
        // before any listener below uses them.
        updateFrag = PPAToolsTab.updatfrag;
        swotItemClick = PPAToolsTab.swotItemClick;
        // Only the first instance in the process creates the list; later instances find it set and
        // keep its contents.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Created fresh for each view; prints only successful (status 200) results.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int status) {
                if (status == 200) {
                    System.out.print(result);
                }
            }
        };
        // Integer.valueOf throws NumberFormatException on the "" default, so the Login preferences
        // must hold ClassID, ToolID and GroupID as digit strings before any of these screens is
        // created.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        // UserId is stored as an int, unlike the string IDs above, and defaults to 0 when missing.
        userId = (mPref.getInt("UserId", 0));
        firstName = mPref.getString("FirstName", "");
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");
        // Each case inflates its own layout, binds its views, fills them from the argument lists
        // for the active track and registers its own send3 callback; send3 always sends through
        // send3PojoData, and the input screens may also open the review activity.
        switch (fragmentName) {
            case "frag10":
                // Closing screen with an enroll button that opens a web page and a button that
                // returns to the tool's home at the furthest page of the current track.
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreenfinal, container, false);
                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);
                btnEnroll.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the enrollment page in a Custom Tab through
                                // redirectUsingCustomTab, keeping the user inside the app's task.
                                redirectUsingCustomTab(getActivity(), "http://training.example/classes/digital-marketing-associate-training");
                            }
                        });
                btnSWOTHomePage.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Starts from the company page and switches to the case-study page
                                // and fragment 11 on that track; e.g. on the company track with
                                // companygreatestViewedPageNo 4 this calls updatefrag(true, false,
                                // 10, 4).
                                int pageNo = companygreatestViewedPageNo;
                                int fragNo;
                                if (mIsDravoNia) {
                                    pageNo = dravoniaGreatestViewedPageNo;
                                    fragNo = 11;
                                } else {
                                    fragNo = 10;
                                }
                                updateFrag.updatefrag(true, mIsDravoNia, fragNo, pageNo);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        int infoType;
                        int lastSlideNo;
                        if (mIsDravoNia) {
                            infoType = 2;
                            lastSlideNo = 10;
                        } else {
                            infoType = 3;
                            lastSlideNo = 9;
                        }
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", lastSlideNo + ""));
                        // Progress entries always use 0 as the first UserInfoList value; the
                        // content entries on other screens use a per-category id there instead.
                        userInfoLists.add(new UserInfoList(0, infoType, toolInfoLists));
                        pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName + "", userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            case "frag0":
                // Home page: each track button first asks updatefrag to switch to that track's
                // fragment at its furthest page, then sends a payload recording the chosen
                // case-study type and the page reached.
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenhompage, container, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                // The help icon is handled by this fragment's own onClick, which builds the help
                // dialog.
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                btnCompany.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Company button passes (false, false, 10, page), while the
                                // case-study button below passes (false, true, 11, page), so the
                                // second flag tells updatefrag which track was chosen.
                                updateFrag.updatefrag(false,false,10,companygreatestViewedPageNo);
                                ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                                ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                                // Payload holds two entries: a type-1 entry with CaseStudyType
                                // "3", and a type-3 progress entry with SlideNo set to the
                                // furthest company page and SlideNoNew "0".
                                toolInfoLists.add(new ToolInfoList("CaseStudyType","3"));
                                userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));
                                ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                                toolInfoLists1.add(new ToolInfoList("SlideNo",companygreatestViewedPageNo+""));
                                toolInfoLists1.add(new ToolInfoList("SlideNoNew","0"));
                                userInfoLists.add(new UserInfoList(0,3, toolInfoLists1));
                                pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName,userInfoLists);
                                send3PojoData.send3Data(pojoShowUserData);
                            }
                        });
                btn_dravonia.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Mirrors the company button with CaseStudyType "2", progress type
                                // 2 and the case-study page number; e.g. page 3 sends SlideNo "3"
                                // and SlideNoNew "0".
                                updateFrag.updatefrag(false,true,11,dravoniaGreatestViewedPageNo);
                                ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                                toolInfoLists1.add(new ToolInfoList("SlideNo",dravoniaGreatestViewedPageNo+""));
                                toolInfoLists1.add(new ToolInfoList("SlideNoNew","0"));
                                ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                                toolInfoLists.add(new ToolInfoList("CaseStudyType","2"));
                                ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                                userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));
                                userInfoLists.add(new UserInfoList(0,2, toolInfoLists1));
                                pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",userInfoLists);
                                send3PojoData.send3Data(pojoShowUserData);
                            }
                        });

                break;
            case "frag1":
                // Scenario page: the case-study track shows a fixed scenario block plus additional
                // information, while the company track shows an editable scenario loaded from
                // todayBreadWinnersList index 10.
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the title focusable and requesting focus puts the initial focus on the
                // title instead of the scenario box.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                ivKnowMore.setOnClickListener(this);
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
                    // Needs todayBreadWinnersList to have at least 11 elements; a shorter list
                    // throws IndexOutOfBoundsException here.
                    edt_companyScenario.setText(todayBreadWinnersList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }

                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            todayBreadWinnersList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(8, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            case "frag2":
                // Input screen for today's breadwinners; frag3 to frag8 reuse the same
                // swotoolscreen2 layout and flow, differing only in list, titles, payload keys and
                // content ids.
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
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY TODAY’S BREADWINNERS");
                    // On the case-study track rows 4 and 5 start visible only when index 3 or 4
                    // already holds text; e.g. entries "a", "b", "c", "", "" at 0–4 hide both rows
                    // and show the add-more icon.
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
                    // The company track loads indices 5–9 into the same five boxes, so box n shows
                    // index n + 4; e.g. etTask3 shows index 7.
                    etTask1.setText(todayBreadWinnersList.get(5));
                    etTask2.setText(todayBreadWinnersList.get(6));
                    etTask3.setText(todayBreadWinnersList.get(7));
                    etTask4.setText(todayBreadWinnersList.get(8));
                    etTask5.setText(todayBreadWinnersList.get(9));
                    // On the company track rows 4 and 5 start hidden only when both index 8 and
                    // index 9 are empty.
                    if (todayBreadWinnersList.get(8).isEmpty() && todayBreadWinnersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY TODAY’S BREADWINNERS FOR YOUR COMPANY");
                }
                // Reveals rows 4 and 5 and hides the icon; nothing on this screen hides them
                // again, and hiding a row never clears its box.
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("TodaysBreadwinners0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TodaysBreadwinners1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TodaysBreadwinners2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TodaysBreadwinners3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TodaysBreadwinners4", etTask5.getText().toString().trim()));
                            // Writing the trimmed text back before the review intent below is what
                            // makes ActivityPPAReview receive the current entries rather than
                            // those loaded with the screen.
                            todayBreadWinnersList.set(0,etTask1.getText().toString().trim());
                            todayBreadWinnersList.set(1,etTask2.getText().toString().trim());
                            todayBreadWinnersList.set(2,etTask3.getText().toString().trim());
                            todayBreadWinnersList.set(3,etTask4.getText().toString().trim());
                            todayBreadWinnersList.set(4,etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(1, 1, toolInfoLists1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyTodaysBreadwinners0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTodaysBreadwinners1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTodaysBreadwinners2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTodaysBreadwinners3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTodaysBreadwinners4", etTask5.getText().toString().trim()));
                            // Company entries go back to indices 5–9 only, leaving the case-study
                            // entries at 0–4 untouched.
                            todayBreadWinnersList.set(5,etTask1.getText().toString().trim());
                            todayBreadWinnersList.set(6,etTask2.getText().toString().trim());
                            todayBreadWinnersList.set(7,etTask3.getText().toString().trim());
                            todayBreadWinnersList.set(8,etTask4.getText().toString().trim());
                            todayBreadWinnersList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(9, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // With updateType true the payload is sent first, then ActivityPPAReview
                        // opens with all seven lists, the track flag and FromScreen naming this
                        // category.
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "TodayBreadWinners");
                            startActivity(intent);
                            // overridePendingTransition must directly follow startActivity to
                            // apply the slide_up_new and no_change animations to this launch.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                        }

                    }
                });
                break;
            case "frag3":
                // Tomorrow's breadwinners, same flow as frag2: keys TomorrowsBreadwinners0–4 with
                // content id 2, or CompanyTomorrowsBreadwinners0–4 with id 10.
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
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY TOMORROW’S BREADWINNERS");
                    // Case-study track: rows 4 and 5 stay hidden only when both index 3 and index
                    // 4 are empty.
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
                    // Company track: indices 8 and 9 are checked before showing rows 4 and 5.
                    if (tomorrowBreadWinnersList.get(8).isEmpty() && tomorrowBreadWinnersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY TOMORROW’S BREADWINNERS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("TomorrowsBreadwinners0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TomorrowsBreadwinners1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TomorrowsBreadwinners2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TomorrowsBreadwinners3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("TomorrowsBreadwinners4", etTask5.getText().toString().trim()));
                            tomorrowBreadWinnersList.set(0,etTask1.getText().toString().trim());
                            tomorrowBreadWinnersList.set(1,etTask2.getText().toString().trim());
                            tomorrowBreadWinnersList.set(2,etTask3.getText().toString().trim());
                            tomorrowBreadWinnersList.set(3,etTask4.getText().toString().trim());
                            tomorrowBreadWinnersList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(2, 1, toolInfoLists1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyTomorrowsBreadwinners0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTomorrowsBreadwinners1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTomorrowsBreadwinners2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTomorrowsBreadwinners3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyTomorrowsBreadwinners4", etTask5.getText().toString().trim()));
                            tomorrowBreadWinnersList.set(5,etTask1.getText().toString().trim());
                            tomorrowBreadWinnersList.set(6,etTask2.getText().toString().trim());
                            tomorrowBreadWinnersList.set(7,etTask3.getText().toString().trim());
                            tomorrowBreadWinnersList.set(8,etTask4.getText().toString().trim());
                            tomorrowBreadWinnersList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(10, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // FromScreen "TomorrowBreadWinners" tells the review activity which
                        // category this launch came from.
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "TomorrowBreadWinners");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                        }

                    }
                });
                break;
            case "frag4":
                // Yesterday's breadwinners, same flow as frag2: keys YesterdaysBreadwinners0–4
                // with content id 3, or CompanyYesterdaysBreadwinners0–4 with id 11.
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
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY YESTERDAY’S BREADWINNERS");
                    // Same visibility rule as the other input screens: both index 3 and 4 must be
                    // empty on the case-study track to start with rows 4 and 5 hidden.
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
                    if (yesterdayBreadWinnersList.get(8).isEmpty() && yesterdayBreadWinnersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY YESTERDAY’S BREADWINNERS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("YesterdaysBreadwinners0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("YesterdaysBreadwinners1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("YesterdaysBreadwinners2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("YesterdaysBreadwinners3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("YesterdaysBreadwinners4", etTask5.getText().toString().trim()));
                            yesterdayBreadWinnersList.set(0,etTask1.getText().toString().trim());
                            yesterdayBreadWinnersList.set(1,etTask2.getText().toString().trim());
                            yesterdayBreadWinnersList.set(2,etTask3.getText().toString().trim());
                            yesterdayBreadWinnersList.set(3,etTask4.getText().toString().trim());
                            yesterdayBreadWinnersList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(3, 1, toolInfoLists1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyYesterdaysBreadwinners0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyYesterdaysBreadwinners1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyYesterdaysBreadwinners2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyYesterdaysBreadwinners3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyYesterdaysBreadwinners4", etTask5.getText().toString().trim()));
                            yesterdayBreadWinnersList.set(5,etTask1.getText().toString().trim());
                            yesterdayBreadWinnersList.set(6,etTask2.getText().toString().trim());
                            yesterdayBreadWinnersList.set(7,etTask3.getText().toString().trim());
                            yesterdayBreadWinnersList.set(8,etTask4.getText().toString().trim());
                            yesterdayBreadWinnersList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(11, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Review launch carries all seven lists, not just this category, so the
                        // review activity gets every category's current entries in one intent.
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "YesterdayBreadWinners");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;
            case "frag5":
                // Developments, same flow as frag2: keys Developments0–4 with content id 4, or
                // CompanyDevelopments0–4 with id 12.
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
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY DEVELOPMENTS");
                    // Rows 4 and 5 start visible when either of the last two case-study entries
                    // has text.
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
                    if (developmentsList.get(8).isEmpty() && developmentsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY DEVELOPMENTS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("Developments0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Developments1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Developments2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Developments3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Developments4", etTask5.getText().toString().trim()));
                            developmentsList.set(0,etTask1.getText().toString().trim());
                            developmentsList.set(1,etTask2.getText().toString().trim());
                            developmentsList.set(2,etTask3.getText().toString().trim());
                            developmentsList.set(3,etTask4.getText().toString().trim());
                            developmentsList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(4, 1, toolInfoLists1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyDevelopments0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyDevelopments1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyDevelopments2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyDevelopments3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyDevelopments4", etTask5.getText().toString().trim()));
                            developmentsList.set(5,etTask1.getText().toString().trim());
                            developmentsList.set(6,etTask2.getText().toString().trim());
                            developmentsList.set(7,etTask3.getText().toString().trim());
                            developmentsList.set(8,etTask4.getText().toString().trim());
                            developmentsList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(12, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // FromScreen "Developments" identifies this category to the review
                        // activity.
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Developments");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag6":
                // Sleepers, same flow as frag2: keys Sleepers0–4 with content id 5, or
                // CompanySleepers0–4 with id 13.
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
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SLEEPERS");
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
                    // Company track: rows 4 and 5 start hidden whenever indices 8 and 9 are empty.
                    if (sleepersList.get(8).isEmpty() && sleepersList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY SLEEPERS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("Sleepers0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Sleepers1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Sleepers2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Sleepers3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Sleepers4", etTask5.getText().toString().trim()));
                            sleepersList.set(0,etTask1.getText().toString().trim());
                            sleepersList.set(1,etTask2.getText().toString().trim());
                            sleepersList.set(2,etTask3.getText().toString().trim());
                            sleepersList.set(3,etTask4.getText().toString().trim());
                            sleepersList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(5, 1, toolInfoLists1));

                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanySleepers0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySleepers1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySleepers2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySleepers3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanySleepers4", etTask5.getText().toString().trim()));
                            sleepersList.set(5,etTask1.getText().toString().trim());
                            sleepersList.set(6,etTask2.getText().toString().trim());
                            sleepersList.set(7,etTask3.getText().toString().trim());
                            sleepersList.set(8,etTask4.getText().toString().trim());
                            sleepersList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(13, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Sleepers");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag7":
                // Investments in managerial ego, same flow as frag2: keys
                // InvestmentsInManagerialEgo0–4 with content id 6, or
                // CompanyInvestmentsInManagerialEgo0–4 with id 14.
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
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY INVESTMENTS IN MANAGERIAL EGO");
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
                    if (investmentsList.get(8).isEmpty() && investmentsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY INVESTMENTS IN MANAGERIAL EGO FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("InvestmentsInManagerialEgo0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("InvestmentsInManagerialEgo1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("InvestmentsInManagerialEgo2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("InvestmentsInManagerialEgo3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("InvestmentsInManagerialEgo4", etTask5.getText().toString().trim()));
                            investmentsList.set(0,etTask1.getText().toString().trim());
                            investmentsList.set(1,etTask2.getText().toString().trim());
                            investmentsList.set(2,etTask3.getText().toString().trim());
                            investmentsList.set(3,etTask4.getText().toString().trim());
                            investmentsList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(6, 1, toolInfoLists1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyInvestmentsInManagerialEgo0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyInvestmentsInManagerialEgo1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyInvestmentsInManagerialEgo2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyInvestmentsInManagerialEgo3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyInvestmentsInManagerialEgo4", etTask5.getText().toString().trim()));
                            investmentsList.set(5,etTask1.getText().toString().trim());
                            investmentsList.set(6,etTask2.getText().toString().trim());
                            investmentsList.set(7,etTask3.getText().toString().trim());
                            investmentsList.set(8,etTask4.getText().toString().trim());
                            investmentsList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(14, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // FromScreen "Investments" identifies this category to the review
                        // activity.
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Investments");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                        }
                    }
                });
                break;
            case "frag8":
                // Failures, same flow as frag2: keys Failures0–4 with content id 7, or
                // CompanyFailures0–4 with id 15.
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
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PRODUCT PORTFOLIO ANALYSIS");
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY FAILURES");
                    // Rows 4 and 5 start hidden only when both of the last two case-study failure
                    // entries are empty.
                    if (failuresList.get(3).isEmpty() && failuresList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(failuresList.get(0));
                    etTask2.setText(failuresList.get(1));
                    etTask3.setText(failuresList.get(2));
                    etTask4.setText(failuresList.get(3));
                    etTask5.setText(failuresList.get(4));
                } else {
                    etTask1.setText(failuresList.get(5));
                    etTask2.setText(failuresList.get(6));
                    etTask3.setText(failuresList.get(7));
                    etTask4.setText(failuresList.get(8));
                    etTask5.setText(failuresList.get(9));
                    if (failuresList.get(8).isEmpty() && failuresList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY FAILURES FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTask4.setVisibility(View.VISIBLE);
                                rlTask5.setVisibility(View.VISIBLE);
                                imgAddMore.setVisibility(View.GONE);
                            }
                        });
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("Failures0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Failures1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Failures2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Failures3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("Failures4", etTask5.getText().toString().trim()));
                            failuresList.set(0,etTask1.getText().toString().trim());
                            failuresList.set(1,etTask2.getText().toString().trim());
                            failuresList.set(2,etTask3.getText().toString().trim());
                            failuresList.set(3,etTask4.getText().toString().trim());
                            failuresList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoLists1));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                            if (updateType) {
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            }
                            userInfoLists.add(new UserInfoList(0,3, toolInfoLists));
                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyFailures0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyFailures1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyFailures2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyFailures3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyFailures4", etTask5.getText().toString().trim()));
                            failuresList.set(5,etTask1.getText().toString().trim());
                            failuresList.set(6,etTask2.getText().toString().trim());
                            failuresList.set(7,etTask3.getText().toString().trim());
                            failuresList.set(8,etTask4.getText().toString().trim());
                            failuresList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(15, 1, toolInfoLists1));
                        }
                        pojoShowUserData = new POJOShowUserData(classId ,toolId,userId,userName+"",  userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (updateType) {
                            Intent intent = new Intent(getActivity(), ActivityPPAReview.class);
                            intent.putStringArrayListExtra("todayBreadWinnersList", todayBreadWinnersList);
                            intent.putStringArrayListExtra("tomorrowBreadWinnersList", tomorrowBreadWinnersList);
                            intent.putStringArrayListExtra("yesterdayBreadWinnersList", yesterdayBreadWinnersList);
                            intent.putStringArrayListExtra("developmentsList", developmentsList);
                            intent.putStringArrayListExtra("sleepersList", sleepersList);
                            intent.putStringArrayListExtra("investmentsList", investmentsList);
                            intent.putStringArrayListExtra("failuresList", failuresList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Failures");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);

                        }
                    }
                });
                break;
            case "frag9":
                // Summary screen: seven fixed examples, one per category, fill the panels through
                // bindViewsAndInitialize, and send3 reports only progress.
                mainLayoutView = inflater.inflate(R.layout.display_ppa_layout, container, false);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                // Rebuilt on every view creation, each list holding exactly one example entry.
                sampleTodayBreadWinnersList = new ArrayList<>();
                sampleTomorrowBreadWinnersList = new ArrayList<>();
                sampleYesterdayBreadWinnersList = new ArrayList<>();
                sampleDevelopmentsList = new ArrayList<>();
                sampleSleepersList = new ArrayList<>();
                sampleInvestmentsList = new ArrayList<>();
                sampleFailuresList = new ArrayList<>();
                sampleTodayBreadWinnersList.add("Currently successful digital products");
                sampleTomorrowBreadWinnersList.add("Recently released digital products");
                sampleYesterdayBreadWinnersList.add("Educational videos—due to declining demand");
                sampleDevelopmentsList.add("EduTown as well as the new educational toys and games planned for the other age groups in the digital product line category and the updates to several digital products");
                sampleSleepersList.add("Stand-alone gaming units further analysis is needed to make a decision on how to proceed with these products");
                sampleInvestmentsList.add("Smartphone for kids—its development is taking up valuable resources that could be applied to other products; since there is no evidence to support a demand for this product in the market, its development should probably be ceased");
                sampleFailuresList.add("EduPet");
                // Must run after the sample lists are filled, because with fragmentName "frag9"
                // the panels are populated from them.
                bindViewsAndInitialize(mainLayoutView);
                PPAToolsTab.tabToFragment(new PPAToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean updateType) {
                        int infoType;
                        if (mIsDravoNia) {
                            infoType = 2;
                        } else {
                            infoType = 3;
                        }
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                        userInfoLists.add(new UserInfoList(0, infoType, toolInfoLists));
                        pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName + "", userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // Any other name leaves mainLayoutView as it was, which is null on a new instance, so
            // no view is returned.
            default:
                break;
        }
        return mainLayoutView;
    }

    /**
     * Wires the seven category panels of the summary layout: binds each panel's children, colours
     * and labels it, fills its display list, adds one TextView per entry and attaches view-all and
     * edit listeners. On frag9 it shows the fixed examples with the view-all/edit column hidden;
     * for other screen names it shows the non-empty entries of the active track.
     */
    private void bindViewsAndInitialize(View view) {
        // Bound to the title's id, so the company subtitle set below replaces the page title.
        txt_topContent1 = view.findViewById(R.id.txt_topContent);
        incTodayBreadWinners = view.findViewById(R.id.incTodayBreadWinners);
        incTomorrowBreadWinners = view.findViewById(R.id.incTomorrowBreadWinners);
        incYesterdayBreadWinners = view.findViewById(R.id.incYesterdayBreadWinners);
        incDevelopments = view.findViewById(R.id.incDevelopments);
        incSleepers = view.findViewById(R.id.incSleepers);
        incInvestments = view.findViewById(R.id.incInvestments);
        incFailures = view.findViewById(R.id.incFailures);
        ivKnowMore = (ImageView) view.findViewById(R.id.ivKnowMore);

        // Lookups go through each include because all seven share the same child ids; searching
        // the whole view would return the first matching child every time.
        llTodayBreadWinnersEnteredItems = incTodayBreadWinners.findViewById(R.id.llEnteredPestelItems);
        llTodayBreadWinnersDisplay = incTodayBreadWinners.findViewById(R.id.llPestelDisplay);
        rlLabelTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.rlEnteredDisplayBackground);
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

        llFailuresEnteredItems = incFailures.findViewById(R.id.llEnteredPestelItems);
        llFailuresDisplay = incFailures.findViewById(R.id.llPestelDisplay);
        rlLabelFailures = incFailures.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundFailures = incFailures.findViewById(R.id.rlEnteredDisplayBackground);
        tvFailuresLabelDesc = incFailures.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditFailures = incFailures.findViewById(R.id.rlViewAllEdit);

        // Each panel's edit icon comes from the same ivEdit id, again resolved inside its own
        // include.
        ivEditTodayBreadWinners = incTodayBreadWinners.findViewById(R.id.ivEdit);
        ivEditTomorrowBreadWinners = incTomorrowBreadWinners.findViewById(R.id.ivEdit);
        ivEditYesterdayBreadWinners = incYesterdayBreadWinners.findViewById(R.id.ivEdit);
        ivEditDevelopments = incDevelopments.findViewById(R.id.ivEdit);
        ivEditSleepers = incSleepers.findViewById(R.id.ivEdit);
        ivEditInvestments = incInvestments.findViewById(R.id.ivEdit);
        ivEditFailures = incFailures.findViewById(R.id.ivEdit);

        tvTodayBreadWinnersViewAll = incTodayBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvTomorrowBreadWinnersViewAll = incTomorrowBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvYesterdayBreadWinnersViewAll = incYesterdayBreadWinners.findViewById(R.id.tvPestelViewAll);
        tvDevelopmentsViewAll = incDevelopments.findViewById(R.id.tvPestelViewAll);
        tvSleepersViewAll = incSleepers.findViewById(R.id.tvPestelViewAll);
        tvInvestmentsViewAll = incInvestments.findViewById(R.id.tvPestelViewAll);
        tvFailuresViewAll = incFailures.findViewById(R.id.tvPestelViewAll);
        // The view-all listeners read the display-list fields when tapped, not when attached, so
        // they see the lists built later in this method.
        tvTodayBreadWinnersViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(todayBreadWinnersDisplayList, "TodayBreadWinners");
                    }
                });
        tvTomorrowBreadWinnersViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(tomorrowBreadWinnersDisplayList, "TomorrowBreadWinners");
                    }
                });
        tvYesterdayBreadWinnersViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(yesterdayBreadWinnersDisplayList, "YesterdayBreadWinners");
                    }
                });
        tvDevelopmentsViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(developmentsDisplayList, "Developments");
                    }
                });
        tvSleepersViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(sleepersDisplayList, "Sleepers");
                    }
                });
        tvInvestmentsViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(investmentsDisplayList, "Investments");
                    }
                });
        tvFailuresViewAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showViewAllDialog(failuresDisplayList, "Failures");
                    }
                });
        // The help icon here is handled by this fragment's onClick like on the other screens.
        ivKnowMore.setOnClickListener(this);
        // The case-study track keeps the layout's own title text.
        if (!mIsDravoNia) {
            txt_topContent1.setText("PRODUCT PORTFOLIO ANALYSIS FOR YOUR COMPANY");
        }
        // Each panel gets a label colour behind its heading and a background colour behind its
        // entries, followed by its fixed heading text.
        rlLabelTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundTodayBreadWinners.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvTodayBreadWinnersLabelDesc.setText("TODAY’S BREADWINNERS");

        rlLabelTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundTomorrowBreadWinners.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvTomorrowBreadWinnersLabelDesc.setText("TOMORROW’S BREADWINNERS");

        rlLabelYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundYesterdayBreadWinners.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvYesterdayBreadWinnersLabelDesc.setText("YESTERDAY’S BREADWINNERS");

        rlLabelDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundDevelopments.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvDevelopmentsLabelDesc.setText("DEVELOPMENTS");

        rlLabelSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundSleepers.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvSleepersLabelDesc.setText("SLEEPERS");

        rlLabelInvestments.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundInvestments.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvInvestmentsLabelDesc.setText("INVESTMENTS IN MANAGERIAL EGO");

        rlLabelFailures.setBackgroundColor(getResources().getColor(R.color.failures_label));
        rlEnteredDisplayBackgroundFailures.setBackgroundColor(getResources().getColor(R.color.failures_entered_display));
        tvFailuresLabelDesc.setText("FAILURES");

        // New lists on every call, so binding the panels again never appends to an earlier
        // display.
        todayBreadWinnersDisplayList = new ArrayList<>();
        tomorrowBreadWinnersDisplayList = new ArrayList<>();
        yesterdayBreadWinnersDisplayList = new ArrayList<>();
        developmentsDisplayList = new ArrayList<>();
        sleepersDisplayList = new ArrayList<>();
        investmentsDisplayList = new ArrayList<>();
        failuresDisplayList = new ArrayList<>();
        // Indices 0-4 hold the DravoNia case study entries, 5-9 the company entries
        int startCompany = 5;
        int startDravoNia = 0;
        int endCompany = 10;
        int endDravoNia = 5;
        // start is inclusive and end exclusive: the case-study track reads indices 0 to 4 and the
        // company track 5 to 9.
        int start;
        int end;
        if (mIsDravoNia) {
            start = startDravoNia;
            end = endDravoNia;
        } else {
            start = startCompany;
            end = endCompany;
        }
        // On frag9 the entries take the whole row: the view-all/edit column is hidden and the
        // items layout gets MATCH_PARENT width with weight 1.
        if (fragmentName.equals("frag9")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
            );
            rlViewAllEditTodayBreadWinners.setVisibility(View.GONE);
            llTodayBreadWinnersEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditTomorrowBreadWinners.setVisibility(View.GONE);
            llTomorrowBreadWinnersEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditYesterdayBreadWinners.setVisibility(View.GONE);
            llYesterdayBreadWinnersEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditDevelopments.setVisibility(View.GONE);
            llDevelopmentsEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditSleepers.setVisibility(View.GONE);
            llSleepersEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditInvestments.setVisibility(View.GONE);
            llInvestmentsEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditFailures.setVisibility(View.GONE);
            llFailuresEnteredItems.setLayoutParams(layoutParams);

            // Only the fixed examples are copied on this path; the argument lists are not read
            // here.
            for (String stringEnter : sampleTodayBreadWinnersList) {
                todayBreadWinnersDisplayList.add(stringEnter);
            }

            for (String stringEnter : sampleTomorrowBreadWinnersList) {
                tomorrowBreadWinnersDisplayList.add(stringEnter);
            }

            for (String stringEnter : sampleYesterdayBreadWinnersList) {
                yesterdayBreadWinnersDisplayList.add(stringEnter);
            }
            for (String stringEnter : sampleDevelopmentsList) {
                developmentsDisplayList.add(stringEnter);
            }

            for (String stringEnter : sampleSleepersList) {
                sleepersDisplayList.add(stringEnter);
            }

            for (String stringEnter : sampleInvestmentsList) {
                investmentsDisplayList.add(stringEnter);
            }

            for (String stringEnter : sampleFailuresList) {
                failuresDisplayList.add(stringEnter);
            }

        } else {

            // Blank entries are dropped so empty slots do not appear as blank lines; e.g. company
            // entries "X", "", "Y", "", "" at 5–9 give the display list "X", "Y".
            for (int i = start; i < end; i++) {
                if (!"".equals(todayBreadWinnersList.get(i))) {
                    todayBreadWinnersDisplayList.add(todayBreadWinnersList.get(i));
                }
            }
            for (int i = start; i < end; i++) {
                if (!"".equals(tomorrowBreadWinnersList.get(i))) {
                    tomorrowBreadWinnersDisplayList.add(tomorrowBreadWinnersList.get(i));
                }
            }
            for (int i = start; i < end; i++) {
                if (!"".equals(yesterdayBreadWinnersList.get(i))) {
                    yesterdayBreadWinnersDisplayList.add(yesterdayBreadWinnersList.get(i));
                }
            }
            for (int i = start; i < end; i++) {
                if (!"".equals(developmentsList.get(i))) {
                    developmentsDisplayList.add(developmentsList.get(i));
                }
            }
            for (int i = start; i < end; i++) {
                if (!"".equals(sleepersList.get(i))) {
                    sleepersDisplayList.add(sleepersList.get(i));
                }
            }
            for (int i = start; i < end; i++) {
                if (!"".equals(investmentsList.get(i))) {
                    investmentsDisplayList.add(investmentsList.get(i));
                }
            }
            for (int i = start; i < end; i++) {
                if (!"".equals(failuresList.get(i))) {
                    failuresDisplayList.add(failuresList.get(i));
                }
            }
        }
        count = 0;
        // One 14sp TextView per displayed entry is appended under the panel, in list order; an
        // empty list leaves the panel without items.
        if (todayBreadWinnersDisplayList.size() > 0) {
            for (String str : todayBreadWinnersDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llTodayBreadWinnersEnteredItems.addView(tv);
            }
        }
        count = 0;
        if (tomorrowBreadWinnersDisplayList.size() > 0) {
            for (String str : tomorrowBreadWinnersDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llTomorrowBreadWinnersEnteredItems.addView(tv);
            }
        }
        count = 0;
        if (yesterdayBreadWinnersDisplayList.size() > 0) {
            for (String str : yesterdayBreadWinnersDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llYesterdayBreadWinnersEnteredItems.addView(tv);
            }
        }
        count = 0;
        if (developmentsDisplayList.size() > 0) {
            for (String str : developmentsDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llDevelopmentsEnteredItems.addView(tv);
            }
        }
        count = 0;
        if (sleepersDisplayList.size() > 0) {
            for (String str : sleepersDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llSleepersEnteredItems.addView(tv);
            }
        }
        count = 0;
        if (investmentsDisplayList.size() > 0) {
            for (String str : investmentsDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llInvestmentsEnteredItems.addView(tv);
            }
        }
        count = 0;
        if (failuresDisplayList.size() > 0) {
            for (String str : failuresDisplayList) {
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);
                tv.setText(str);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llFailuresEnteredItems.addView(tv);
            }
        }

        // Edit icons pass their category code to swotItemClick; e.g. the developments icon passes
        // 5 and the investments icon 7.
        ivEditTodayBreadWinners.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swotItemClick.swotItemClick(VIEW_ALL_DIALOG_TYPE_TODAYS_BREADWINNERS);
                    }
                });
        ivEditTomorrowBreadWinners.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swotItemClick.swotItemClick(VIEW_ALL_DIALOG_TYPE_TOMORROWS_BREADWINNERS);
                    }
                });
        ivEditYesterdayBreadWinners.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swotItemClick.swotItemClick(VIEW_ALL_DIALOG_TYPE_YESTERDAYS_BREADWINNERS);
                    }
                });
        ivEditDevelopments.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swotItemClick.swotItemClick(VIEW_ALL_DIALOG_TYPE_DEVELOPMENTS);
                    }
                });
        ivEditSleepers.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swotItemClick.swotItemClick(VIEW_ALL_DIALOG_TYPE_SLEEPERS);
                    }
                });
        ivEditInvestments.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swotItemClick.swotItemClick(VIEW_ALL_DIALOG_TYPE_INVESTMENTS);
                    }
                });

    }

    /**
     * Opens url in a Custom Tab with the header colour on the toolbar, the default share item, the
     * page title and fade animations both ways. context supplies the colour and animations, while
     * the launch itself uses getActivity().
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int colorInt = ContextCompat.getColor(context, R.color.color_headerbackground);
        builder.setToolbarColor(colorInt);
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
     * Lost connectivity triggers callApi.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Handles only the ivKnowMore id: builds the help dialog with a ViewPager fed by
     * AdapterPPADialogPager, three position dots beneath it and a close button. Clicks from any
     * other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.viewpager_dialog, null);
            ViewPager vpDialog = dialogView.findViewById(R.id.vpDialog);
            LinearLayout llBtns = dialogView.findViewById(R.id.llBtns);
            dialogBuilder.setView(dialogView);
            final AlertDialog alertDialog = dialogBuilder.create();
            Window window = alertDialog.getWindow();
            // A transparent window background lets the inflated layout's own shape show, and
            // MATCH_PARENT width stretches the dialog across the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Three dot buttons with ids 0 to 2, each 24 by 24 pixels with a 32-pixel right
            // margin; the first starts green to mark the opening page.
            btns = new Button[3];
            for (int i = 0; i < 3; i++) {
                btns[i] = new Button(getActivity());
                btns[i].setId(i);
                if (i == 0) {
                    btns[i].setBackgroundDrawable((getResources().getDrawable(R.drawable.round_circle_green)));
                } else {
                    btns[i].setBackgroundDrawable((getResources().getDrawable(R.drawable.round_circle_black)));
                }
                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(24, 24);
                param.setMargins(0, 0, 32, 0);
                llBtns.addView(btns[i], param);
            }
            Button btnClose = dialogView.findViewById(R.id.btnClose);
            // The adapter calls jumpToSlide to move the pager, and the true flag animates the
            // scroll.
            AdapterPPADialogPager.JumpToSlideDialog jumpToPage = new AdapterPPADialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int pageNo) {
                    vpDialog.setCurrentItem(pageNo, true);
                }
            };
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            vpDialog.setAdapter(new AdapterPPADialogPager(getActivity(), jumpToPage));
            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Every listed page recolours the dots for its index, and the switch has no
                    // default, so pages beyond 7 leave the dots as they are. With only three dots,
                    // a page from 3 to 7 matches none of them and turns all three black.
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
     * Marks dot i green and every other dot black; e.g. i = 1 gives black, green, black.
     */
    private void SetButtonBackground(int i) {
        for (int j = 0; j < btns.length; j++) {
            if (j == i) {
                btns[j].setBackgroundDrawable((getResources().getDrawable(R.drawable.round_circle_green)));
            } else {
                btns[j].setBackgroundDrawable((getResources().getDrawable(R.drawable.round_circle_black)));
            }
        }
    }

    /**
     * Shows every entry of list as a bulleted line under a header naming the category given by
     * key, adding " For your company" on the company track. The dialog is shown first and filled
     * afterwards, and its close button dismisses it.
     */
    private void showViewAllDialog(List<String> list, final String key) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = dialogView.findViewById(R.id.tvDialogHeader);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String sub1 = "";
        // Keys are the literals used by the view-all listeners; an unrecognised key leaves the
        // category name out of the header.
        switch (key) {
            case "TodayBreadWinners":
                sub1 = "TODAY’S BREADWINNERS";
                break;
            case "TomorrowBreadWinners":
                sub1 = "TOMORROW’S BREADWINNERS";
                break;
            case "YesterdayBreadWinners":
                sub1 = "YESTERDAY’S BREADWINNERS";
                break;
            case "Developments":
                sub1 = "DEVELOPMENTS";
                break;
            case "Sleepers":
                sub1 = "SLEEPERS";
                break;
            case "Investments":
                sub1 = "INVESTMENTS IN MANAGERIAL EGO";
                break;
            case "Failures":
                sub1 = "FAILURES";
                break;
        }
        if (!mIsDravoNia) {
            String s = "For your company";
            // e.g. key "Sleepers" on the company track gives the header "SLEEPERS For your
            // company".
            String subject = sub1.concat(" "+s);
            tvDialogHeader.setText(subject);
        } else {
            tvDialogHeader.setText(sub1);
        }
        for (String str : list) {
            TextView tv = new TextView(getActivity());
            // Each entry goes through Utils.makeBulletText before display, one TextView per entry
            // in list order.
            tv.setText(Utils.makeBulletText(str));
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
     * Receiver of every payload this fragment builds; installed for all instances through
     * updatePojoData.
     */
    public interface SendPojoData {
        void send3Data(POJOShowUserData pojoUserData);
    }

    void callApi() {
    }
}
