/*
 * Builds one page of a multi-page brand perception exercise, chosen by the "FragmentName"
 * argument, and reports what the user entered through static callbacks. onCreateView reads the
 * five answer lists, the mode flag and the furthest-viewed page numbers from the arguments, and
 * the class, tool and user ids from the "Login" preferences. It then inflates that page's layout,
 * fills its fields from the lists, and on most pages gives BPMToolsTab a TabToFragment handler.
 * When the host calls send3, the handler copies the fields back into the lists and wraps slide
 * progress and answers in UserInfoList entries inside a POJOShowUserData. That object goes to
 * send3PojoData, and a review request also opens ActivityBPMReview with all five lists.
 * send3PojoData is called without a null check, so updatePojoData must have run before any page
 * saves or any home button is clicked.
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
import com.util.AdapterBPMDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the brand perception metrics tool; the "FragmentName" argument picks which page.
 * Each metric list keeps the DravoNia answers in slots 0-4 and the company answers in slots 5-9. The
 * brand recall list also keeps the company scenario in slot 10. So every list needs at least 10
 * entries and the brand recall list at least 11, or the get and set calls below throw
 * IndexOutOfBoundsException. Each page registers a save handler with BPMToolsTab and passes the
 * POJOShowUserData it builds to send3PojoData.
 */
public class BPMToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener {
    /**
     * Static, so every page instance shares it; onCreateView copies BPMToolsTab.updatfrag into it
     * each time a page is built. The home buttons and the final page's home button call it to
     * switch tabs.
     */
    public static BPMToolsTab.UpdateFrag updateFrag;
    /**
     * Static copy of BPMToolsTab.swotItemClick, refreshed in onCreateView. The summary page's edit
     * icons call it with the numbers 2 to 6.
     */
    public static BPMToolsTab.SwotItemClick swotItemClick;
    private static final String TAG = "Logfile";
    /**
     * Picks the switch branch in onCreateView. bindViewsAndInitialize checks it again to decide
     * between the sample lists and the metric lists.
     */
    String fragmentName;
    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;
    private POJOShowUserData pojoShowUserData;
    /**
     * Set in onCreateView to a callback that prints the result to standard output when the
     * response code is 200 and does nothing for any other code.
     */
    private ApiResultCallback callback;
    private NetworkStateReceiver networkStateReceiver;
    private LongRunningOperationPost2 mLongPost;
    private Gson gson;
    private POJOShowUserData showUserData;
    private String userDataJson;
    /**
     * Both come from the "Login" preferences. classId is parsed from a string and userId is read
     * as an int with default 0.
     */
    private int classId, userId;
    /**
     * Parsed from the "ToolID" preference string. It is sent as the second value of every
     * POJOShowUserData this class builds.
     */
    int toolId;
    private String userName;
    private String firstName;
    private ArrayList<UserInfoList> userInfoLists;

    TextView txt_topContent,txt_topContent1;
    View mainLayoutView;
    EditText etTask1, etTask2, etTask3, etTask4, etTask5, etTask6, edt_companyScenario;
    RelativeLayout rlTask1,rlTask2,rlTask3,rlTask4,rlTask5,rlTask6;
    SharedPreferences mPref;
    ImageView imgAddMore;
    View incBrandRecall, incBrandLoyalty, incShareOfMind,incShareOfHeart,incNetPromoterScore;
    ImageView ivKnowMore,ivEditBrandRecall,ivEditBrandLoyalty,ivEditNetPromoterScore,ivEditShareOfHeart,ivEditShareOfMind;
    LinearLayout llBrandRecallEnteredItems,llBrandLoyaltyEnteredItems,llShareOfMindEnteredItems,llShareOfHeartEnteredItems,llNetPromoterScoreEnteredItems,llBrandRecallDisplay, llBrandLoyaltyDisplay, llShareOfMindDisplay,llShareOfHeartDisplay,llNetPromoterScoreDisplay,rlDravoNiaScenario;
    RelativeLayout rlLabelBrandRecall, rlLabelBrandLoyalty, rlLabelShareOfMind,rlLabelNetPromoterScore,rlLabelShareOfHeart,
            rlEnteredDisplayBackgroundBrandRecall, rlEnteredDisplayBackgroundBrandLoyalty, rlEnteredDisplayBackgroundShareOfMind,
            rlEnteredDisplayBackgroundNetPromoterScore, rlEnteredDisplayBackgroundShareOfHeart,rlViewAllEditBrandRecall,rlViewAllEditBrandLoyalty,
            rlViewAllEditShareOfMind,rlViewAllEditShareOfHeart,rlViewAllEditNetPromoterScore;
    TextView tvBrandRecallLabelDesc, tvBrandLoyaltyLabelDesc, tvShareOfMindLabelDesc,tvNetPromoterScoreLabelDesc, tvShareOfHeartLabelDesc,tvBrandRecallViewAll,tvBrandLoyaltyViewAll,tvShareOfMindViewAll,tvShareOfHeartViewAll,tvNetPromoterScoreViewAll;
    Button  btnEnroll,btnSWOTHomePage;
    private Button[] btns;
    int count;
    Button btn_dravonia;
    Button btnCompany;
    /**
     * Filled from getBoolean, which gives false when the key is absent, so after onCreateView it
     * is never null. True selects list slots 0-4 and the DravoNia texts. False selects slots 5-9
     * and the "FOR YOUR COMPANY" texts.
     */
    Boolean mIsDravoNia;
    private TextView txt_additional_information, txt_additionalInformationContent;
    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    /**
     * Furthest company page viewed, from the arguments (0 when absent). It is sent as SlideNo from
     * the company home button and from the final page's home button in company mode.
     */
    private int companygreatestViewedPageNo;
    /**
     * The DravoNia counterpart of companygreatestViewedPageNo, used the same way when mIsDravoNia
     * is true or the DravoNia button is pressed.
     */
    private int dravoniaGreatestViewedPageNo;
    private int taskClickCount = 0;

    int groupId;

    Boolean mIsHomePage;

    /**
     * The five metric lists hold the answers the pages read on display and write on save. The
     * review activity receives them through the intent.
     */
    ArrayList<String> brandRecallList;
    ArrayList<String> brandLoyaltyList;
    ArrayList<String> shareOfMindList;
    ArrayList<String> shareOfHeartList;
    ArrayList<String> netPromoterScoreList;

    /**
     * Filled only on the summary page (frag7), each with a single entry. bindViewsAndInitialize
     * copies them into the display lists when fragmentName is "frag7".
     */
    ArrayList<String> sampleBrandRecallList;
    ArrayList<String> sampleBrandLoyaltyList;
    ArrayList<String> sampleShareOfMindList;
    ArrayList<String> sampleShareOfHeartList;
    ArrayList<String> sampleNetPromoterScoreList;


    /**
     * Rebuilt in bindViewsAndInitialize from either the sample lists or the non-empty metric
     * slots. Each one becomes a row of TextViews and the body of its view-all dialog.
     */
    List<String> brandRecallDisplayList;
    List<String> brandLoyaltyDisplayList;
    List<String> shareOfMindDisplayList;
    List<String> shareOfHeartDisplayList;
    List<String> netPromoterScoreDisplayList;

    /**
     * Static, so it outlives single instances. The first onCreateView in the process fills it with
     * 30 null entries; later instances find it non-null and leave it as it is.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Stores the sink every page hands its payload to. The field is static, so one call serves all
     * pages and a later call replaces the earlier sink.
     */
    public static void updatePojoData(SendPojoData sendPojoData) {
        send3PojoData = sendPojoData;
    }
    static SendPojoData send3PojoData;
    /**
     * Receives each POJOShowUserData built here: home-page choices, page saves, scenario saves and
     * progress-only updates from the summary and final pages.
     */
    public interface SendPojoData{
        void send3Data(POJOShowUserData pojoShowUserData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be non-null here. If "FragmentName" is missing, fragmentName is null
        // and the switch below throws NullPointerException, because switching on a null String
        // does.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        showUserData = new Gson().fromJson(userDataJson,POJOShowUserData.class );

        brandRecallList = new ArrayList<>();
        brandLoyaltyList = new ArrayList<>();
        shareOfMindList = new ArrayList<>();
        shareOfHeartList = new ArrayList<>();
        netPromoterScoreList = new ArrayList<>();

        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");

        // These replace the empty lists made just above. A missing key gives null, and then the
        // first get or set on that list throws NullPointerException. Every list must also meet the
        // size rule in the class comment.
        brandRecallList = getArguments().getStringArrayList("BrandRecallList");
        brandLoyaltyList = getArguments().getStringArrayList("BrandLoyaltyList");
        shareOfMindList = getArguments().getStringArrayList("ShareOfMindList");
        shareOfHeartList = getArguments().getStringArrayList("ShareOfHeartList");
        netPromoterScoreList = getArguments().getStringArrayList("NetPromoterScoreList");

        // getInt returns 0 for a missing key, so a fresh user starts both home buttons at slide 0.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();

        // Re-read on every creation so each page uses whatever handlers BPMToolsTab holds when
        // that page's view is built.
        updateFrag = BPMToolsTab.updatfrag;
        swotItemClick = BPMToolsTab.swotItemClick;

        // Lazy one-time setup. The null check stops a second page from replacing a list that an
        // earlier page created.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }
        // Listener registration ties networkUnavailable to this fragment. networkUnavailable then
        // calls callApi.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responseCode) {
                if (responseCode == 200) {
                    System.out.print(result);

                }
            }
        };
        // Integer.valueOf on an empty string throws NumberFormatException. So "ClassID", "ToolID"
        // and "GroupID" must already be stored as numeric strings before any page is created, or
        // onCreateView fails here.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // First and last name are joined with no separator. For example, "First" and "Last" give
        // "FirstLast", which is sent as userName in every payload.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Each case inflates its own layout. An unmatched name falls to the empty default, so on a
        // fresh instance mainLayoutView stays null and onCreateView returns no view.
        switch (fragmentName) {

            // Home page where the user picks the DravoNia case study or their own company. Each
            // button first switches the tab through updateFrag, then reports the choice.
            // CaseStudyType is "3" for company and "2" for DravoNia. Slide progress goes in a
            // UserInfoList whose second value is 3 for company and 2 for DravoNia, the same pairing
            // every save handler below uses.
            case "frag0":

                // The home page registers no save handler with BPMToolsTab. It sends data only
                // from the two button clicks below.
                mainLayoutView = inflater.inflate(R.layout.bpmhomepage,
                        container, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("BRAND PERCEPTION METRICS");

                // The first argument is false on this page and true on the final page's home
                // button. The second argument is the DravoNia flag, false here.
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Case study 8 is the company flow and 9 the DravoNia flow; the final page's
                        // home button uses the same pair. The furthest company page viewed is
                        // passed along as the slide number.
                        updateFrag.updatefrag(false,false, 8,companygreatestViewedPageNo);

                        // This local list shadows the userInfoLists field. The payload has two
                        // entries in fixed order: answer set 0 with selector 1 holding
                        // CaseStudyType, then the progress entry with selector 3.
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                        userAnswerInfoLists.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(new UserInfoList(0, 1, userAnswerInfoLists));

                        ArrayList<ToolInfoList> userCurrentSlide = new ArrayList<>();
                        userCurrentSlide.add(new ToolInfoList("SlideNo", String.valueOf(companygreatestViewedPageNo)));
                        // On the home page SlideNoNew is always "0", because there is no earlier
                        // page to report.
                        userCurrentSlide.add(new ToolInfoList("SlideNoNew", "0"));

                        userInfoLists.add(new UserInfoList(0, 3, userCurrentSlide));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                // Same two-entry payload as the company button, with CaseStudyType "2" and
                // progress selector 2. The lists are built in a different order, but they are
                // appended in the same order: case study first, then progress.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateFrag.updatefrag(false,true, 9,dravoniaGreatestViewedPageNo);

                        ArrayList<ToolInfoList> userCurrentSlide = new ArrayList<>();
                        userCurrentSlide.add(new ToolInfoList("SlideNo", String.valueOf(dravoniaGreatestViewedPageNo)));
                        userCurrentSlide.add(new ToolInfoList("SlideNoNew", "0"));

                        ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                        userAnswerInfoLists.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, userAnswerInfoLists));
                        userInfoLists.add(new UserInfoList(0, 2, userCurrentSlide));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;

            case "frag4":

                // Share of mind uses the same swotoolscreen2 layout as brand recall, brand
                // loyalty, share of heart and net promoter score. The ids looked up below are
                // common to all five of those pages.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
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
                // Giving focus to the header text keeps it off the EditTexts when the page is
                // built.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("BRAND PERCEPTION METRICS");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SHARE OF MIND");
                    // DravoNia mode hides rows 4 and 5 only when slots 3 and 4 are both empty. An
                    // element that is null rather than empty throws NullPointerException here.
                    if (shareOfMindList.get(3).isEmpty() && shareOfMindList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(shareOfMindList.get(0));
                    etTask2.setText(shareOfMindList.get(1));
                    etTask3.setText(shareOfMindList.get(2));
                    etTask4.setText(shareOfMindList.get(3));
                    etTask5.setText(shareOfMindList.get(4));
                } else {
                    etTask1.setText(shareOfMindList.get(5));
                    etTask2.setText(shareOfMindList.get(6));
                    etTask3.setText(shareOfMindList.get(7));
                    etTask4.setText(shareOfMindList.get(8));
                    etTask5.setText(shareOfMindList.get(9));
                    // Company mode hides rows 4 and 5 only when slots 8 and 9 are both empty.
                    // Saving reads all five fields whatever their visibility.
                    if (shareOfMindList.get(8).isEmpty() && shareOfMindList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY SHARE OF MIND FOR YOUR COMPANY");
                }

                // Reveals rows 4 and 5 and hides the add button. The page has no control to hide
                // the rows again once they are shown.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Gives BPMToolsTab this page's save handler. send3 receives the current page, the
                // previous page and whether the user asked for review.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {
                        // Both branches put the progress entry first and the answers second.
                        // "Review" with value "1" is added to the progress entry only when
                        // isReview is true.
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfMind0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfMind1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfMind2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfMind3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfMind4", etTask5.getText().toString().trim()));

                            // The list is updated from the same trimmed text that went into the
                            // payload. For example, "  Acme " is stored and sent as "Acme". The
                            // review intent below therefore sees the edited values.
                            shareOfMindList.set(0, etTask1.getText().toString().trim());
                            shareOfMindList.set(1, etTask2.getText().toString().trim());
                            shareOfMindList.set(2, etTask3.getText().toString().trim());
                            shareOfMindList.set(3, etTask4.getText().toString().trim());
                            shareOfMindList.set(4, etTask5.getText().toString().trim());

                            // The first value names the answer set: DravoNia share of mind is 3 and
                            // the company set below is 9. On every page the company id is the
                            // DravoNia id plus 6: brand recall 1/7, loyalty 2/8, mind 3/9, heart
                            // 4/10, net promoter score 5/11. Id 6 on its own is the company
                            // scenario.
                            userInfoLists.add(new UserInfoList(3, 1, userAnswerInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfMinds0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfMinds1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfMinds2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfMinds3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfMinds4", etTask5.getText().toString().trim()));

                            shareOfMindList.set(5, etTask1.getText().toString().trim());
                            shareOfMindList.set(6, etTask2.getText().toString().trim());
                            shareOfMindList.set(7, etTask3.getText().toString().trim());
                            shareOfMindList.set(8, etTask4.getText().toString().trim());
                            shareOfMindList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(9, 1, userAnswerInfoLists));
                        }

                        // classId, toolId, userId and userName come from the fields set in
                        // onCreateView. The handler runs later, so it uses the values read when
                        // this page was created.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // Review opens ActivityBPMReview with all five lists, not just this
                        // page's. "FromScreen" names the page, and the slide_up_new/no_change pair
                        // animates the activity in.
                        if (isReview) {
                            Intent intent = new Intent(getActivity(), ActivityBPMReview.class);
                            intent.putStringArrayListExtra("brandRecallList", brandRecallList);
                            intent.putStringArrayListExtra("brandLoyaltyList", brandLoyaltyList);
                            intent.putStringArrayListExtra("shareOfMindList", shareOfMindList);
                            intent.putStringArrayListExtra("shareOfHeartList", shareOfHeartList);
                            intent.putStringArrayListExtra("netPromoterScoreList", netPromoterScoreList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "ShareOfMind");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            case "frag5":

                // Share of heart page, built exactly like share of mind but reading and writing
                // shareOfHeartList.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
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
                txt_topContent.setText("BRAND PERCEPTION METRICS");
                ivKnowMore.setOnClickListener(this);

                // The two empty-slot tests decide whether rows 4 and 5 start hidden. Slots 3 and 4
                // are tested in DravoNia mode and slots 8 and 9 in company mode. For example, with
                // slot 8 "x" and slot 9 "", both rows are shown.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SHARE OF HEART");
                    if (shareOfHeartList.get(3).isEmpty() && shareOfHeartList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(shareOfHeartList.get(0));
                    etTask2.setText(shareOfHeartList.get(1));
                    etTask3.setText(shareOfHeartList.get(2));
                    etTask4.setText(shareOfHeartList.get(3));
                    etTask5.setText(shareOfHeartList.get(4));
                } else {
                    etTask1.setText(shareOfHeartList.get(5));
                    etTask2.setText(shareOfHeartList.get(6));
                    etTask3.setText(shareOfHeartList.get(7));
                    etTask4.setText(shareOfHeartList.get(8));
                    etTask5.setText(shareOfHeartList.get(9));
                    if (shareOfHeartList.get(8).isEmpty() && shareOfHeartList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY SHARE OF HEART FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // On save this page sends its five fields under the keys "ShareOfHeart0-4" in
                // DravoNia mode or "CompanyShareOfHeart0-4" in company mode. It writes the same
                // trimmed values into slots 0-4 or 5-9.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfHeart0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfHeart1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfHeart2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfHeart3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("ShareOfHeart4", etTask5.getText().toString().trim()));

                            // Written after the payload entries are built, so the payload and the
                            // list hold the same strings at the moment send3Data is called.
                            shareOfHeartList.set(0, etTask1.getText().toString().trim());
                            shareOfHeartList.set(1, etTask2.getText().toString().trim());
                            shareOfHeartList.set(2, etTask3.getText().toString().trim());
                            shareOfHeartList.set(3, etTask4.getText().toString().trim());
                            shareOfHeartList.set(4, etTask5.getText().toString().trim());

                            // DravoNia share of heart is answer set 4; the company set below is 10.
                            userInfoLists.add(new UserInfoList(4, 1, userAnswerInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfHeart0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfHeart1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfHeart2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfHeart3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyShareOfHeart4", etTask5.getText().toString().trim()));

                            shareOfHeartList.set(5, etTask1.getText().toString().trim());
                            shareOfHeartList.set(6, etTask2.getText().toString().trim());
                            shareOfHeartList.set(7, etTask3.getText().toString().trim());
                            shareOfHeartList.set(8, etTask4.getText().toString().trim());
                            shareOfHeartList.set(9, etTask5.getText().toString().trim());
                            // Company share of heart, answer set 10 (DravoNia 4 plus 6).
                            userInfoLists.add(new UserInfoList(10, 1, userAnswerInfoLists));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // Same review launch as the other metric pages, with "FromScreen" set to
                        // "ShareOfHeart".
                        if (isReview) {
                            Intent intent = new Intent(getActivity(), ActivityBPMReview.class);
                            intent.putStringArrayListExtra("brandRecallList", brandRecallList);
                            intent.putStringArrayListExtra("brandLoyaltyList", brandLoyaltyList);
                            intent.putStringArrayListExtra("shareOfMindList", shareOfMindList);
                            intent.putStringArrayListExtra("shareOfHeartList", shareOfHeartList);
                            intent.putStringArrayListExtra("netPromoterScoreList", netPromoterScoreList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "ShareOfHeart");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            case "frag6":

                // Net promoter score page, the same pattern again over netPromoterScoreList.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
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
                txt_topContent.setText("BRAND PERCEPTION METRICS");
                ivKnowMore.setOnClickListener(this);

                // In DravoNia mode the visibility test runs before the fields are filled. Filling
                // the fields does not touch the list, so the order has no effect.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY NET PROMOTER SCORE");
                    if (netPromoterScoreList.get(3).isEmpty() && netPromoterScoreList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(netPromoterScoreList.get(0));
                    etTask2.setText(netPromoterScoreList.get(1));
                    etTask3.setText(netPromoterScoreList.get(2));
                    etTask4.setText(netPromoterScoreList.get(3));
                    etTask5.setText(netPromoterScoreList.get(4));
                } else {
                    etTask1.setText(netPromoterScoreList.get(5));
                    etTask2.setText(netPromoterScoreList.get(6));
                    etTask3.setText(netPromoterScoreList.get(7));
                    etTask4.setText(netPromoterScoreList.get(8));
                    etTask5.setText(netPromoterScoreList.get(9));
                    if (netPromoterScoreList.get(8).isEmpty() && netPromoterScoreList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY NET PROMOTER SCORE FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Saves under "NetPromoterScore0-4" or "CompanyNetPromoterScore0-4", mirroring the
                // field texts into the matching five list slots.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("NetPromoterScore0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("NetPromoterScore1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("NetPromoterScore2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("NetPromoterScore3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("NetPromoterScore4", etTask5.getText().toString().trim()));

                            // A row hidden by the empty-slot test still has its EditText read
                            // here. A hidden row therefore saves whatever text it holds, normally
                            // the empty string loaded from the list.
                            netPromoterScoreList.set(0, etTask1.getText().toString().trim());
                            netPromoterScoreList.set(1, etTask2.getText().toString().trim());
                            netPromoterScoreList.set(2, etTask3.getText().toString().trim());
                            netPromoterScoreList.set(3, etTask4.getText().toString().trim());
                            netPromoterScoreList.set(4, etTask5.getText().toString().trim());

                            // DravoNia net promoter score is answer set 5; the company set below is
                            // 11.
                            userInfoLists.add(new UserInfoList(5, 1, userAnswerInfoLists));

                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("CompanyNetPromoterScore0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyNetPromoterScore1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyNetPromoterScore2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyNetPromoterScore3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyNetPromoterScore4", etTask5.getText().toString().trim()));

                            netPromoterScoreList.set(5, etTask1.getText().toString().trim());
                            netPromoterScoreList.set(6, etTask2.getText().toString().trim());
                            netPromoterScoreList.set(7, etTask3.getText().toString().trim());
                            netPromoterScoreList.set(8, etTask4.getText().toString().trim());
                            netPromoterScoreList.set(9, etTask5.getText().toString().trim());
                            // Company net promoter score, answer set 11 (DravoNia 5 plus 6).
                            userInfoLists.add(new UserInfoList(11, 1, userAnswerInfoLists));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // Opens the review screen with "FromScreen" set to "NetPromoterScore".
                        if (isReview) {
                            Intent intent = new Intent(getActivity(), ActivityBPMReview.class);
                            intent.putStringArrayListExtra("brandRecallList", brandRecallList);
                            intent.putStringArrayListExtra("brandLoyaltyList", brandLoyaltyList);
                            intent.putStringArrayListExtra("shareOfMindList", shareOfMindList);
                            intent.putStringArrayListExtra("shareOfHeartList", shareOfHeartList);
                            intent.putStringArrayListExtra("netPromoterScoreList", netPromoterScoreList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "NetPromoterScore");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            // Scenario page. DravoNia mode shows the fixed scenario block and the additional
            // information. Company mode shows an editable field loaded from brand recall slot 10.
            case "frag1":

                // The scenario page uses its own layout, with a fixed DravoNia block and an
                // editable company field, and has no numbered task rows.
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1,
                        container, false);

                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = (TextView) mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = (TextView) mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // Hidden first, then shown again only in DravoNia mode below.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);

                txt_topContent.setText("BRAND PERCEPTION METRICS");
                ivKnowMore.setOnClickListener(this);

                // Visibility is set in both branches, so the result does not depend on the
                // layout's defaults for these views.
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
                    // Slot 10 of brandRecallList holds the company scenario text and is read only
                    // in company mode. In DravoNia mode this page never reads slot 10.
                    edt_companyScenario.setText(brandRecallList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }

                // Unlike the metric pages, this handler never adds a "Review" entry and never
                // opens the review activity, whatever isReview holds.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        // In DravoNia mode only slide progress is sent; nothing on this page is
                        // editable in that mode.
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            // The company save sends two entries: progress under selector 3, then
                            // the scenario text.
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList>  toolList = new ArrayList<>();
                            toolList.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // The scenario is kept in the brand recall list, so it travels to
                            // later pages and to the review activity with that list.
                            brandRecallList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(6, 1, toolList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;

            case "frag8":

                // The final page offers an enrollment link and a button back to the home page.
                mainLayoutView = inflater.inflate(R.layout.bpmtoolscreenfinal, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);
                // Opens the address in a Chrome Custom Tab through redirectUsingCustomTab, not
                // inside this app's views.
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), "http://www.courses.example/classes/digital-marketing-associate-training");
                    }
                });

                // Returns to the home page for whichever flow the user is in, sending that flow's
                // furthest page as the slide number.
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The company values are the default; DravoNia mode overrides both.
                        int currentSlideNo = companygreatestViewedPageNo;
                        int caseStudyId = 8;

                        if (mIsDravoNia) {
                            currentSlideNo = dravoniaGreatestViewedPageNo;
                            caseStudyId = 9;
                        }

                        // For example, in DravoNia mode with dravoniaGreatestViewedPageNo 5 this
                        // calls updatefrag(true, true, 9, 5). In company mode with a furthest page
                        // of 4 it calls updatefrag(true, false, 8, 4).
                        updateFrag.updatefrag(true,mIsDravoNia, caseStudyId, currentSlideNo);

                    }
                });

                // The final page saves progress only: one entry holding SlideNo and the fixed
                // SlideNoNew, with no answer sets.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {

                        // This local userId shadows the field and holds the progress selector: 2
                        // for DravoNia, 3 for company. The real user id is read through
                        // BPMToolsTabFragment.this.userId below.
                        int userId, slideNoNew;

                        if (mIsDravoNia) {
                            userId = 2;
                            // On this page SlideNoNew is fixed at 8 in DravoNia mode and 7 in company
                            // mode, instead of carrying previousPage.
                            slideNoNew = 8;
                        } else {
                            userId = 3;
                            slideNoNew = 7;
                        }

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();

                        // SlideNo still carries currentPage from the host; only SlideNoNew is
                        // replaced by the fixed value.
                        toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(slideNoNew)));

                        userInfoLists.add(new UserInfoList(0, userId, toolInfoLists));

                        // The qualified name reaches the field, because the local userId declared
                        // in this handler hides it.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, BPMToolsTabFragment.this.userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });

                break;

            case "frag3":

                // Brand loyalty page, the same structure as the other metric pages, over
                // brandLoyaltyList.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 =  mainLayoutView.findViewById(R.id.txt_topContent1);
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
                txt_topContent.setText("BRAND PERCEPTION METRICS");
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                // This page sets the header text before looking up fields, but every view it uses
                // was already bound above, so the order is safe.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY BRAND LOYALTY");
                    if(brandLoyaltyList.get(3).isEmpty() && brandLoyaltyList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(brandLoyaltyList.get(0));
                    etTask2.setText(brandLoyaltyList.get(1));
                    etTask3.setText(brandLoyaltyList.get(2));
                    etTask4.setText(brandLoyaltyList.get(3));
                    etTask5.setText(brandLoyaltyList.get(4));

                } else {
                    etTask1.setText(brandLoyaltyList.get(5));
                    etTask2.setText(brandLoyaltyList.get(6));
                    etTask3.setText(brandLoyaltyList.get(7));
                    etTask4.setText(brandLoyaltyList.get(8));
                    etTask5.setText(brandLoyaltyList.get(9));
                    // For example, company slots 8 "" and 9 "" hide rows 4 and 5 and show the add
                    // button. If either slot holds text, both rows appear and the button hides.
                    if(brandLoyaltyList.get(8).isEmpty() && brandLoyaltyList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY BRAND LOYALTY FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Saves under "BrandLoyalty0-4" or "CompanyBrandLoyalty0-4" and keeps
                // brandLoyaltyList in step with the fields.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("BrandLoyalty0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandLoyalty1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandLoyalty2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandLoyalty3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandLoyalty4", etTask5.getText().toString().trim()));

                            brandLoyaltyList.set(0, etTask1.getText().toString().trim());
                            brandLoyaltyList.set(1, etTask2.getText().toString().trim());
                            brandLoyaltyList.set(2, etTask3.getText().toString().trim());
                            brandLoyaltyList.set(3, etTask4.getText().toString().trim());
                            brandLoyaltyList.set(4, etTask5.getText().toString().trim());
                            // DravoNia brand loyalty is answer set 2; the company set below is 8.
                            userInfoLists.add(new UserInfoList(2, 1, userAnswerInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandLoyalty0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandLoyalty1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandLoyalty2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandLoyalty3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandLoyalty4", etTask5.getText().toString().trim()));

                            brandLoyaltyList.set(5, etTask1.getText().toString().trim());
                            brandLoyaltyList.set(6, etTask2.getText().toString().trim());
                            brandLoyaltyList.set(7, etTask3.getText().toString().trim());
                            brandLoyaltyList.set(8, etTask4.getText().toString().trim());
                            brandLoyaltyList.set(9, etTask5.getText().toString().trim());
                            // Company brand loyalty, answer set 8 (DravoNia 2 plus 6).
                            userInfoLists.add(new UserInfoList(8, 1, userAnswerInfoLists));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // Opens the review screen with "FromScreen" set to "BrandLoyalty".
                        if (isReview) {
                            Intent intent = new Intent(getActivity(), ActivityBPMReview.class);
                            intent.putStringArrayListExtra("brandRecallList", brandRecallList);
                            intent.putStringArrayListExtra("brandLoyaltyList", brandLoyaltyList);
                            intent.putStringArrayListExtra("shareOfMindList", shareOfMindList);
                            intent.putStringArrayListExtra("shareOfHeartList", shareOfHeartList);
                            intent.putStringArrayListExtra("netPromoterScoreList", netPromoterScoreList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "BrandLoyalty");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;

            case "frag2":

                // Brand recall page. Of the scenario and metric pages it is the one that shares
                // its list with the scenario page, through slot 10.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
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
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent.setText("BRAND PERCEPTION METRICS");
                ivKnowMore.setOnClickListener(this);

                // Slot 10 is not shown or edited on this page; only slots 0-4 or 5-9 reach the
                // five fields.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY BRAND RECALL");
                    if(brandRecallList.get(3).isEmpty() && brandRecallList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(brandRecallList.get(0));
                    etTask2.setText(brandRecallList.get(1));
                    etTask3.setText(brandRecallList.get(2));
                    etTask4.setText(brandRecallList.get(3));
                    etTask5.setText(brandRecallList.get(4));
                } else {
                    etTask1.setText(brandRecallList.get(5));
                    etTask2.setText(brandRecallList.get(6));
                    etTask3.setText(brandRecallList.get(7));
                    etTask4.setText(brandRecallList.get(8));
                    etTask5.setText(brandRecallList.get(9));
                    if(brandRecallList.get(8).isEmpty() && brandRecallList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY BRAND RECALL FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Saves under "BrandRecall0-4" or "CompanyBrandRecall0-4" and updates only the
                // five slots for the current mode.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("BrandRecall0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandRecall1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandRecall2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandRecall3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("BrandRecall4", etTask5.getText().toString().trim()));

                            brandRecallList.set(0, etTask1.getText().toString().trim());
                            brandRecallList.set(1, etTask2.getText().toString().trim());
                            brandRecallList.set(2, etTask3.getText().toString().trim());
                            brandRecallList.set(3, etTask4.getText().toString().trim());
                            brandRecallList.set(4, etTask5.getText().toString().trim());
                            // DravoNia brand recall is answer set 1; the company set below is 7.
                            userInfoLists.add(new UserInfoList(1, 1, userAnswerInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));
                            if (isReview) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> userAnswerInfoLists = new ArrayList<>();
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandRecall0", etTask1.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandRecall1", etTask2.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandRecall2", etTask3.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandRecall3", etTask4.getText().toString().trim()));
                            userAnswerInfoLists.add(new ToolInfoList("CompanyBrandRecall4", etTask5.getText().toString().trim()));

                            brandRecallList.set(5, etTask1.getText().toString().trim());
                            brandRecallList.set(6, etTask2.getText().toString().trim());
                            brandRecallList.set(7, etTask3.getText().toString().trim());
                            brandRecallList.set(8, etTask4.getText().toString().trim());
                            brandRecallList.set(9, etTask5.getText().toString().trim());
                            // Company brand recall, answer set 7 (DravoNia 1 plus 6). Slot 10 of this
                            // list is not touched here; only the scenario page writes it.
                            userInfoLists.add(new UserInfoList(7, 1, userAnswerInfoLists));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review screen with "FromScreen" set to "BrandRecall". The
                        // brand recall list passed here includes the scenario in slot 10.
                        if (isReview) {
                            Intent intent = new Intent(getActivity(), ActivityBPMReview.class);
                            intent.putStringArrayListExtra("brandRecallList", brandRecallList);
                            intent.putStringArrayListExtra("brandLoyaltyList", brandLoyaltyList);
                            intent.putStringArrayListExtra("shareOfMindList", shareOfMindList);
                            intent.putStringArrayListExtra("shareOfHeartList", shareOfHeartList);
                            intent.putStringArrayListExtra("netPromoterScoreList", netPromoterScoreList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "BrandRecall");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            case "frag7":

                // The summary page lays out all five metrics in one view through
                // bindViewsAndInitialize.
                mainLayoutView = inflater.inflate(R.layout.display_bpm_layout, container, false);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                // The sample lists must exist before bindViewsAndInitialize runs, because on
                // "frag7" it iterates them to fill the display lists.
                sampleBrandRecallList = new ArrayList<>();
                sampleBrandLoyaltyList = new ArrayList<>();
                sampleShareOfMindList = new ArrayList<>();
                sampleShareOfHeartList = new ArrayList<>();
                sampleNetPromoterScoreList = new ArrayList<>();

                sampleBrandRecallList.add("Test");
                sampleBrandLoyaltyList.add("Test");
                sampleShareOfMindList.add("Test");
                sampleShareOfHeartList.add("Test");
                sampleNetPromoterScoreList.add("Test");

                // Binds the five section includes, fills their item rows and wires the view-all
                // and edit actions.
                bindViewsAndInitialize(mainLayoutView);

                // Progress-only save for the summary page. Unlike the final page, SlideNoNew here
                // carries previousPage.
                BPMToolsTab.tabToFragment(new BPMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int currentPage, int previousPage, boolean isReview) {

                        int userId;

                        // The local userId, 2 for DravoNia and 3 for company, is the UserInfoList
                        // selector. The real user id is reached through
                        // BPMToolsTabFragment.this.userId below.
                        if (mIsDravoNia) {
                            userId = 2;
                        } else {
                            userId = 3;
                        }

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();

                        toolInfoLists.add(new ToolInfoList("SlideNo", String.valueOf(currentPage)));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", String.valueOf(previousPage)));

                        userInfoLists.add(new UserInfoList(0, userId, toolInfoLists));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, BPMToolsTabFragment.this.userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;

            default:

        }

        // The view built by the chosen case, or the field's earlier value when no case matched.
        return mainLayoutView;
    }

    /**
     * Binds the summary layout, colours and labels its five sections, builds their display lists
     * and item rows, and wires the view-all and edit actions. Every view lookup must succeed, or
     * the first method call on a missing view throws NullPointerException.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {
        // The id is txt_topContent, so txt_topContent1 here refers to the top header, and the
        // company title below replaces the header text.
        txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent);
        // Each section is an include of one shared layout, so its children share the same ids.
        // That is why each child below is looked up inside its include and not from the root view.
        incBrandRecall = mainLayoutView.findViewById(R.id.incTodayBreadWinners);
        incBrandLoyalty = mainLayoutView.findViewById(R.id.incTomorrowBreadWinners);
        incShareOfMind = mainLayoutView.findViewById(R.id.incYesterdayBreadWinners);
        incShareOfHeart=mainLayoutView.findViewById(R.id.incDevelopments);
        incNetPromoterScore = mainLayoutView.findViewById(R.id.incSleepers);
        ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);

        llBrandRecallEnteredItems=incBrandRecall.findViewById(R.id.llEnteredPestelItems);
        llBrandRecallDisplay=incBrandRecall.findViewById(R.id.llPestelDisplay);
        rlLabelBrandRecall = incBrandRecall.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundBrandRecall = incBrandRecall.findViewById(R.id.rlEnteredDisplayBackground);
        tvBrandRecallLabelDesc = incBrandRecall.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditBrandRecall=incBrandRecall.findViewById(R.id.rlViewAllEdit);

        llBrandLoyaltyEnteredItems=incBrandLoyalty.findViewById(R.id.llEnteredPestelItems);
        llBrandLoyaltyDisplay=incBrandLoyalty.findViewById(R.id.llPestelDisplay);
        rlLabelBrandLoyalty = incBrandLoyalty.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundBrandLoyalty = incBrandLoyalty.findViewById(R.id.rlEnteredDisplayBackground);
        tvBrandLoyaltyLabelDesc = incBrandLoyalty.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditBrandLoyalty=incBrandLoyalty.findViewById(R.id.rlViewAllEdit);

        llShareOfMindEnteredItems=incShareOfMind.findViewById(R.id.llEnteredPestelItems);
        llShareOfMindDisplay=incShareOfMind.findViewById(R.id.llPestelDisplay);
        rlLabelShareOfMind = incShareOfMind.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundShareOfMind = incShareOfMind.findViewById(R.id.rlEnteredDisplayBackground);
        tvShareOfMindLabelDesc = incShareOfMind.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditShareOfMind=incShareOfMind.findViewById(R.id.rlViewAllEdit);

        llShareOfHeartEnteredItems=incShareOfHeart.findViewById(R.id.llEnteredPestelItems);
        llShareOfHeartDisplay=incShareOfHeart.findViewById(R.id.llPestelDisplay);
        rlLabelShareOfHeart=incShareOfHeart.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundShareOfHeart=incShareOfHeart.findViewById(R.id.rlEnteredDisplayBackground);
        tvShareOfHeartLabelDesc=incShareOfHeart.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditShareOfHeart=incShareOfHeart.findViewById(R.id.rlViewAllEdit);

        llNetPromoterScoreEnteredItems = incNetPromoterScore.findViewById(R.id.llEnteredPestelItems);
        llNetPromoterScoreDisplay = incNetPromoterScore.findViewById(R.id.llPestelDisplay);
        rlLabelNetPromoterScore = incNetPromoterScore.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundNetPromoterScore = incNetPromoterScore.findViewById(R.id.rlEnteredDisplayBackground);
        tvNetPromoterScoreLabelDesc = incNetPromoterScore.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditNetPromoterScore=incNetPromoterScore.findViewById(R.id.rlViewAllEdit);

        ivEditBrandRecall=incBrandRecall.findViewById(R.id.ivEdit);
        ivEditBrandLoyalty=incBrandLoyalty.findViewById(R.id.ivEdit);
        ivEditShareOfMind=incShareOfMind.findViewById(R.id.ivEdit);
        ivEditShareOfHeart=incShareOfHeart.findViewById(R.id.ivEdit);
        ivEditNetPromoterScore=incNetPromoterScore.findViewById(R.id.ivEdit);

        tvBrandRecallViewAll=incBrandRecall.findViewById(R.id.tvPestelViewAll);
        tvBrandLoyaltyViewAll=incBrandLoyalty.findViewById(R.id.tvPestelViewAll);
        tvShareOfMindViewAll=incShareOfMind.findViewById(R.id.tvPestelViewAll);
        tvShareOfHeartViewAll=incShareOfHeart.findViewById(R.id.tvPestelViewAll);
        tvNetPromoterScoreViewAll=incNetPromoterScore.findViewById(R.id.tvPestelViewAll);

        // The listeners read the display-list fields when clicked, not when registered. The lists
        // assigned further down in this method are therefore the ones the dialogs show.
        tvBrandRecallViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(brandRecallDisplayList,"BrandRecall");
            }
        });
        tvBrandLoyaltyViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(brandLoyaltyDisplayList,"BrandLoyalty");
            }
        });
        tvShareOfMindViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(shareOfMindDisplayList,"ShareOfMind");
            }
        });
        tvShareOfHeartViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(shareOfHeartDisplayList,"ShareOfHeart");
            }
        });
        tvNetPromoterScoreViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(netPromoterScoreDisplayList,"NetPromoterScore");
            }
        });

        // Same dialog handler as the other pages: onClick opens the know-more pager when the
        // clicked view is ivKnowMore.
        ivKnowMore.setOnClickListener(this);

        // DravoNia mode keeps the header text from the layout.
        if (!mIsDravoNia) {
            txt_topContent1.setText("BRAND PERCEPTION METRICS FOR YOUR COMPANY");
        }

        // Each section gets its own label colour and item-area colour from resources, and its
        // title text is set here rather than in the shared include.
        rlLabelBrandRecall.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundBrandRecall.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvBrandRecallLabelDesc.setText("BRAND RECALL");

        rlLabelBrandLoyalty.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundBrandLoyalty.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvBrandLoyaltyLabelDesc.setText("BRAND LOYALTY");

        rlLabelShareOfMind.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundShareOfMind.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvShareOfMindLabelDesc.setText("SHARE OF MIND");

        rlLabelShareOfHeart.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundShareOfHeart.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvShareOfHeartLabelDesc.setText("SHARE OF HEART");

        rlLabelNetPromoterScore.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundNetPromoterScore.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvNetPromoterScoreLabelDesc.setText("NET PROMOTER SCORE");

        // Fresh lists on each call, so the rows built below reflect only this call's data.
        brandRecallDisplayList = new ArrayList<>();
        brandLoyaltyDisplayList = new ArrayList<>();
        shareOfMindDisplayList = new ArrayList<>();
        shareOfHeartDisplayList = new ArrayList<>();
        netPromoterScoreDisplayList = new ArrayList<>();

        // Entries 0-4 hold the DravoNia answers, entries 5-9 the company answers
        int begin = 5;
        // end is exclusive: company reads slots 5..9 and DravoNia reads 0..4, five slots either way.
        int end = 10;

        // The bounds must stay within the size rule in the class comment, since every index from
        // begin to end - 1 is read from all five lists.
        if (mIsDravoNia) {
            begin = 0;
            end = 5;
        }

        // On the summary page the edit and view-all bar is hidden, and the item list gets full
        // width with weight 1.0, so the entries fill the section.
        if (fragmentName.equals("frag7")) {
            LinearLayout.LayoutParams allVeiwParams=
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            rlViewAllEditBrandRecall.setVisibility(View.GONE);
            llBrandRecallEnteredItems.setLayoutParams(allVeiwParams);

            rlViewAllEditBrandLoyalty.setVisibility(View.GONE);
            llBrandLoyaltyEnteredItems.setLayoutParams(allVeiwParams);

            rlViewAllEditShareOfMind.setVisibility(View.GONE);
            llShareOfMindEnteredItems.setLayoutParams(allVeiwParams);

            rlViewAllEditShareOfHeart.setVisibility(View.GONE);
            llShareOfHeartEnteredItems.setLayoutParams(allVeiwParams);

            rlViewAllEditNetPromoterScore.setVisibility(View.GONE);
            llNetPromoterScoreEnteredItems.setLayoutParams(allVeiwParams);

            // Each display list receives a copy of its sample list's entries, so it has as many
            // entries as the sample list.
            for (String str : sampleBrandRecallList) {
                brandRecallDisplayList.add(str);
            }

            for (String str : sampleBrandLoyaltyList) {
                brandLoyaltyDisplayList.add(str);
            }

            for (String str : sampleShareOfMindList) {
                shareOfMindDisplayList.add(str);
            }

            for (String str : sampleShareOfHeartList) {
                shareOfHeartDisplayList.add(str);
            }

            for (String str : sampleNetPromoterScoreList) {
                netPromoterScoreDisplayList.add(str);
            }

        } else {

            // Empty strings are skipped, so the display holds only filled answers in slot order.
            // For example, company slots 5-9 of "a", "", "b", "", "" give the display list ["a",
            // "b"].
            for (int i = begin; i < end; i++) {
                if (!"".equals(brandRecallList.get(i))) {
                    brandRecallDisplayList.add(brandRecallList.get(i));
                }
            }

            for (int i = begin; i < end; i++) {
                if (!"".equals(brandLoyaltyList.get(i))) {
                    brandLoyaltyDisplayList.add(brandLoyaltyList.get(i));
                }
            }

            for (int i = begin; i < end; i++) {
                if (!"".equals(shareOfMindList.get(i))) {
                    shareOfMindDisplayList.add(shareOfMindList.get(i));
                }
            }

            for (int i = begin; i < end; i++) {
                if (!"".equals(shareOfHeartList.get(i))) {
                    shareOfHeartDisplayList.add(shareOfHeartList.get(i));
                }
            }

            for (int i = begin; i < end; i++) {
                if (!"".equals(netPromoterScoreList.get(i))) {
                    netPromoterScoreDisplayList.add(netPromoterScoreList.get(i));
                }
            }

        }

        // count is set to 0 before each section, and the row loops do not read it.
        count = 0;
        // Each entry becomes one 14sp TextView appended to its section. The container comes from a
        // layout inflated in the same onCreateView call, so it starts with no added rows.
        if(brandRecallDisplayList.size()>0){
            for (String displayItem : brandRecallDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(displayItem);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llBrandRecallEnteredItems.addView(tv);

            }
        }

        count = 0;
        if (brandLoyaltyDisplayList.size() > 0) {
            for (String displayItem : brandLoyaltyDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(displayItem);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llBrandLoyaltyEnteredItems.addView(tv);
            }

        }

        count = 0;
        if (shareOfMindDisplayList.size() > 0) {
            for (String displayItem : shareOfMindDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(displayItem);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llShareOfMindEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (shareOfHeartDisplayList.size() > 0) {
            for (String displayItem : shareOfHeartDisplayList) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(displayItem);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llShareOfHeartEnteredItems.addView(tv);
            }
        }

        count = 0;
        if (netPromoterScoreDisplayList.size() > 0) {
            for (String displayItem : netPromoterScoreDisplayList){
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(displayItem);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llNetPromoterScoreEnteredItems.addView(tv);
            }
        }

       // The numbers 2 to 6 follow the page names frag2 (brand recall) to frag6 (net promoter
       // score), in the same order as the five sections here.
       ivEditBrandRecall.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              swotItemClick.swotItemClick(2);

           }
       });

       ivEditBrandLoyalty.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               swotItemClick.swotItemClick(3);
           }
       });

       ivEditShareOfMind.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               swotItemClick.swotItemClick(4);
           }
       });

       ivEditShareOfHeart.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               swotItemClick.swotItemClick(5);
           }
       });
       ivEditNetPromoterScore.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               swotItemClick.swotItemClick(6);
           }
       });

    }

    /**
     * Builds a Custom Tab with the header colour as toolbar, a share menu item, the page title and
     * fade animations on entry and exit. It launches with getActivity() as the context, whatever
     * context is passed in.
     */
    private void redirectUsingCustomTab(Context context, String uri) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(uri));

    }

    /**
     * Intentionally empty: restored connectivity triggers nothing on this page.
     */
    @Override
    public void networkAvailable() {

    }

    /**
     * Losing connectivity runs callApi.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Has an empty body. onCreateView and networkUnavailable both call it.
     */
    void callApi() {

    }

    /**
     * Every page registers this fragment as the click listener of ivKnowMore. Views with any other
     * id fall through with no effect.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivKnowMore) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The dialog shows a ViewPager of explanation slides with a row of three dot buttons,
            // built fresh each time the icon is tapped.
            View alertView = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            ViewPager pagerDialog = (ViewPager) alertView.findViewById(R.id.vpDialog);
            LinearLayout llBtns = (LinearLayout) alertView.findViewById(R.id.llBtns);
            builder.setView(alertView);
            final AlertDialog dialog = builder.create();
            // The transparent background lets the inflated layout's own shape show. The width is
            // set to match the parent after show, so it applies to the window the dialog has just
            // created.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // btns is a field, so SetButtonBackground always updates the dots of the dialog opened
            // most recently.
            btns = new Button[3];
            for (int i = 0; i < 3; i++) {
                btns[i] = new Button(getActivity());
                // The dots get ids 0, 1 and 2. Dot 0 starts green because the pager opens on page
                // 0.
                btns[i].setId(i);
                if (i == 0) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                } else {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                }
                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                // Each dot is 24 by 24 pixels with a 32-pixel right margin, added left to right in
                // index order.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
                params.setMargins(0, 0, 32, 0);
                llBtns.addView(btns[i], params);
            }
            final Button btnClose = (Button) alertView.findViewById(R.id.btnClose);
            // Lets the adapter's pages move the pager to a given slide with animation.
            AdapterBPMDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterBPMDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int slideNo) {
                    pagerDialog.setCurrentItem(slideNo, true);
                }
            };

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The adapter receives the jump callback so its slides can drive the pager directly.
            AdapterBPMDialogPager adapterBPMDialogPager = new AdapterBPMDialogPager(getActivity(), jumpToSlideDialog);
            pagerDialog.setAdapter(adapterBPMDialogPager);
            pagerDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions 0 to 7 all call SetButtonBackground, which colours only three
                    // dots. Position 1 makes dot 1 green and dots 0 and 2 black; a position of 3
                    // or more leaves all three black.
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
     * Makes the dot at the selected index green and the rest black. It must run after onClick has
     * built btns, or btns is null and the loop throws.
     */
    private void SetButtonBackground(int selectedSlide) {
        for (int i = 0; i < 3; i++) {
            if (i == selectedSlide) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }

    /**
     * Shows one section's full list in a dialog, with a header picked from the section key.
     * displayList must be non-null, which holds once bindViewsAndInitialize has set the display
     * fields.
     */
    private void showViewAllDialog(List<String> displayList,String title) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View alertView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        final Button btnClose = (Button) alertView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) alertView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) alertView.findViewById(R.id.tvDialogHeader);
        builder.setView(alertView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An unknown key leaves title_ empty. In company mode the header then reads " For your
        // company", with a leading space.
        String title_ ="";
        switch (title){
            case "BrandRecall":
                title_="BRAND RECALL";
                break;
            case "BrandLoyalty":
                title_="BRAND LOYALTY";
                break;
            case "ShareOfMind":
                title_="SHARE OF MIND";
                break;
            case "ShareOfHeart":
                title_="SHARE OF HEART";
                break;
            case "NetPromoterScore":
                title_="NET PROMOTER SCORE";
                break;
        }
        // Company mode appends " For your company" to the upper-case title. For example,
        // "ShareOfMind" becomes "SHARE OF MIND For your company".
        if(!mIsDravoNia){
            tvDialogHeader.setText(title_.concat(" For your company"));
        }else{
            tvDialogHeader.setText(title_);
        }

        // Each entry is passed through Utils.makeBulletText and added in list order as a 14sp
        // TextView. An empty list gives a dialog with only the header and the close button.
        for (String items : displayList) {
            TextView textViewdetails = new TextView(getActivity());
            textViewdetails.setText(Utils.makeBulletText(items));
            textViewdetails.setTextColor(getResources().getColor(R.color.black_webinar));
            textViewdetails.setTextSize(14);
            llUserEnteredItems.addView(textViewdetails);
        }

        // Close only dismisses the dialog; the lists and the page are left as they were.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
