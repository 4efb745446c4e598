/*
 * Builds every page of a multi-page BCG growth-share matrix exercise from one Fragment class,
 * picking the layout and behaviour from the "FragmentName" argument, frag0 through frag7. Each
 * page reads four category lists (stars, question marks, cash cows, dogs) from its arguments and
 * fills its input boxes from them. It also registers a send3 callback through
 * BCGMatrixToolsTab.tabToFragment that writes the edited text back into those lists and hands a
 * POJOShowUserData to the static send3PojoData sink. Every list keeps two parallel halves: indices
 * 0–4 for the mIsDravoNia track and 5–9 for the own-company track, with starList index 10 holding the
 * company description. The static hooks (send3PojoData, updateFrag, swotItemClick) are shared by
 * every instance and must be set before a page is used.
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
import com.util.AdapterBCGMatrixDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the network listener so networkAvailable and networkUnavailable can be delivered to
 * it. It also implements View.OnClickListener, so the help icon on every page is routed through
 * onClick(View), which reacts only to the ivKnowMore id.
 */
public class BCGMatrixToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    private static final String TAG = "Logfile";
    TextView txt_topContent, txt_topContent1;
    ImageView ivKnowMore, imgAddMore;
    /**
     * Value of the "FragmentName" argument. It selects the page in onCreateView, and in
     * bindViewsAndInitialize it decides whether sample text replaces the user's entries. It must
     * be non-null, because a switch on a null String throws NullPointerException.
     */
    String fragmentName;
    private NetworkStateReceiver networkStateReceiver;
    private ApiResultCallback callback;
    private LongRunningOperationPost2 mLongPost;
    /**
     * Decoded by Gson from the "UserData" JSON argument in onCreateView. Gson returns null for
     * null input, so a missing argument leaves this field null.
     */
    private POJOShowUserData showUserData;
    private POJOShowUserData pojoShowUserData;
    /**
     * Answer lists taken from the arguments. Indices 0–4 hold the mIsDravoNia answers and 5–9 the
     * company answers. starList also uses index 10 for the company description, so it needs at
     * least 11 entries and the other three at least 10, or get and set throw
     * IndexOutOfBoundsException. The send3 callbacks change these lists in place with set, so the
     * review intent carries the latest text.
     */
    ArrayList<String> starList,questionMarkList,cashCowList,dogList;
    View mainLayoutView;
    LinearLayout rlDravoNiaScenario;
    private TextView txt_sampleContent;
    Boolean mIsHomePage;
    /**
     * Set from the "DravoNiaClicked" argument. It chooses the list half (0–4 or 5–9), the header
     * texts, the content group numbers and the second UserInfoList argument, which is 2 for this
     * track and 3 for the company track. getBoolean returns false for a missing key, which selects
     * the company track.
     */
    Boolean mIsDravoNia;

    /**
     * Static, so one list is shared by every instance in the process. It is filled with 30 null
     * slots the first time any page's view is created and is never reallocated after that.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Copied from BCGMatrixToolsTab.updatfrag on every onCreateView. The home page buttons and the
     * last page's home button call it to move the tab host to another page.
     */
    public static BCGMatrixToolsTab.UpdateFrag updateFrag;
    /**
     * Copied from BCGMatrixToolsTab on every onCreateView. The summary page's add buttons and edit
     * links call it with 2 to 5, the same order as the frag2 to frag5 category pages.
     */
    public static BCGMatrixToolsTab.SwotItemClick swotItemClick;

    /**
     * Rows holding the five entry boxes on the category pages. Rows 4 and 5 start collapsed behind
     * imgAddMore while the fourth and fifth stored entries of the active half are empty.
     */
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5;
    Button btn_dravonia, btnCompany, btnEnroll, btnSWOTHomePage;
    EditText edt_companyScenario;
    EditText etTask1, etTask2, etTask3, etTask4, etTask5;
    /**
     * classId is read from the "Login" preferences and userId as an int. Both are copied, with
     * toolId and userName, into every POJOShowUserData the pages send.
     */
    private int classId, userId;
    int toolId, groupId;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    private String firstName, userName, userDataJson;
    private int taskClickCount = 0;
    public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;
    private Gson gson;
    /**
     * Static sink for every outgoing POJOShowUserData, set through updatePojoData. Every button
     * and send3 path calls it with no null check, so it must be assigned before any page is shown.
     */
    static SendPojoData send3PojoData;
    SharedPreferences mPref;

    /**
     * Furthest page reached in each track, passed in as arguments and defaulting to 0. They are
     * handed to updateFrag and sent as SlideNo when a track is opened from the home page or the
     * last page.
     */
    private int companygreatestViewedPageNo, dravoniaGreatestViewedPageNo;
    POJOUserTask pojoUserTask;
    private ArrayList<UserInfoList> userInfoLists;


    /**
     * Dot indicators of the help dialog opened most recently. onClick rebuilds the array and
     * SetButtonBackground recolours it when the pager page changes.
     */
    private Button btns[];
    /**
     * Built by bindViewsAndInitialize from the non-empty entries, or from the samples on frag6.
     * The summary page's "view" links pass them to showViewAllDialog.
     */
    List<String> starDisplayList, questionDisplayList, cashCowDisplayList, dogDisplayList;
    /**
     * One-based item number, reused by all four row-building loops in bindViewsAndInitialize and
     * reset to 0 before each loop.
     */
    int count;
    private TextView tvViewStars, tvEditStars, tvViewQuestions, tvEditQuestions, tvViewCashCows, tvEditCashCows, tvViewDogs, tvEditDogs;
    private View vwStars, vwQuestions, vwCashCows, vwDogs;
    private RelativeLayout rlStarNoData, rlStarData, rlQuestionsNoData, rlQuestionsData, rlCashCowsNoData, rlCashCowsData, rlDogsNoData, rlDogsData;
    private LinearLayout llEnteredStars, llEnteredQuestions, llEnteredCashCows, llEnteredDogs;
    private Button btnAddStars, btnAddQuestions, btnAddCashCows, btnAddDogs;
    /**
     * Hold one sample line per category. They are created only in the frag6 case, just before
     * bindViewsAndInitialize copies them into the display lists.
     */
    ArrayList<String> sampleStarList, sampleQuestionMarkList, sampleCashCowList, sampleDogList;

    /**
     * Replaces the static sink for all instances at once, including pages whose views already
     * exist, because every send3 and button handler reads the static field when it runs.
     */
    public static void updatePojoData(SendPojoData send3PojoData) {
        BCGMatrixToolsTabFragment.send3PojoData = send3PojoData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and the login preferences, then inflates and wires the layout for
     * fragmentName. For a name outside frag0–frag7 no layout is inflated, and the method returns
     * the current mainLayoutView field, which is null on a fresh instance. getArguments() must
     * return a Bundle, since the first line dereferences it directly.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        // Only the decoded object is kept in a field; userDataJson holds the raw string.
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);

        // These empty lists are replaced a few lines below by the lists from the arguments. If a
        // key is absent, getStringArrayList returns null and the field ends up null, so every page
        // that indexes that list needs the key present.
        starList=new ArrayList<>();
        questionMarkList=new ArrayList<>();
        cashCowList=new ArrayList<>();
        dogList=new ArrayList<>();

        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        starList = getArguments().getStringArrayList("StarList");
        questionMarkList = getArguments().getStringArrayList("QuestionMarkList");
        cashCowList = getArguments().getStringArrayList("CashCowList");
        dogList = getArguments().getStringArrayList("DogList");

        // getInt returns 0 for a missing key, so a track with no saved progress resumes at page
        // number 0.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();
        // Taken once per view creation. A later change to the tab-side statics reaches a page only
        // when its view is created again.
        updateFrag = BCGMatrixToolsTab.updatfrag;
        swotItemClick = BCGMatrixToolsTab.swotItemClick;
        // Only the first view created in the process allocates the list. Its 30 null entries let
        // set calls on indices 0–29 succeed without growing the list.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Writes the body of a 200 response to standard output and ignores every other response
        // code.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int responseCode) {
                if (responseCode == 200) {
                    System.out.print(response);
                }
            }
        };
        // ClassID, ToolID and GroupID are stored as strings and parsed with Integer.valueOf, so
        // each must hold a decimal integer. A missing or non-numeric value throws
        // NumberFormatException and stops the view from being built. UserId, by contrast, is
        // stored as an int.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // userName is the first name followed directly by the last name, for example "A" and "B"
        // give "AB"; firstName keeps the first name alone.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");
        // Each case inflates its own layout and reassigns the shared view fields. frag2 to frag5
        // reuse bcgtoolscreen2 and differ only in the list they read, the header text, the data
        // keys and the content group number.
        switch (fragmentName) {
            // Home page: two buttons start the two tracks, each resuming from its own furthest
            // page.
            case "frag0":
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreenhomepage, container, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                // Company track: calls updateFrag with flags false, false, page 7 and the company
                // page number. It then sends CaseStudyType "3" under (0, 1) and the resume slide
                // under (0, 3).
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateFrag.updatefrag(false, false, 7, companygreatestViewedPageNo);
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoList1.add(new UserInfoList(0, 1, toolInfoList));

                        ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                        // The resume point goes out as SlideNo, with SlideNoNew always "0" here.
                        // For example, companygreatestViewedPageNo 4 sends SlideNo "4" and
                        // SlideNoNew "0".
                        toolInfoList1.add(new ToolInfoList("SlideNo", "" + companygreatestViewedPageNo));
                        toolInfoList1.add(new ToolInfoList("SlideNoNew", "0"));
                        userInfoList1.add(new UserInfoList(0, 3, toolInfoList1));
                        // A local object is built for each click and handed straight to the sink;
                        // the pojoShowUserData fields are not touched.
                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData1);
                    }
                });
                // The mIsDravoNia track mirrors btnCompany, with updatefrag(false, true, 8,
                // dravoniaGreatestViewedPageNo) and CaseStudyType "2". Its slide info goes under
                // second argument 2 instead of 3. In both buttons the case-study entry is added
                // before the slide entry.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateFrag.updatefrag(false, true, 8, dravoniaGreatestViewedPageNo);
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("SlideNo", "" + dravoniaGreatestViewedPageNo));
                        toolInfoList.add(new ToolInfoList("SlideNoNew", "0"));
                        //send data
                        ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                        toolInfoList1.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        userInfoList1.add(new UserInfoList(0, 1, toolInfoList1));
                        userInfoList1.add(new UserInfoList(0, 2, toolInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // Description page. The mIsDravoNia track shows a fixed scenario panel; the company track
            // shows an editable box prefilled from starList index 10.
            case "frag1":
                //--------------------- Slide 1---------------------------------
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the heading focusable in touch mode and requesting focus puts the page's
                // initial focus on the heading rather than on an input box. The other pages repeat
                // this step.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                ivKnowMore.setOnClickListener(this);
                // The scenario branch never reads starList, so index 10 is needed only on the
                // company track. That branch throws IndexOutOfBoundsException if starList has
                // fewer than 11 entries.
                if (mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    edt_companyScenario.setText(starList.get(10));
                }
                // Registered with the tab host. When called, it sends slideNo and slideNoNew under
                // (0, 2) for mIsDravoNia or (0, 3) for the company; hasUserReviewed is ignored on this
                // page. Only the company branch also sends the trimmed description as
                // CompanyScenario under group (5, 1) and stores it in starList index 10.
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoList1.add(new UserInfoList(0, 2, toolInfoList));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoList1.add(new UserInfoList(0, 3, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // starList index 10 is written only here, and only with the trimmed
                            // text, so a description of spaces alone is stored as an empty value.
                            starList.set(10,edt_companyScenario.getText().toString().trim());
                            userInfoList1.add(new UserInfoList(5, 1, toolInfoList1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // Stars page. The mIsDravoNia track reads and writes starList indices 0–4; the company
            // track uses 5–9.
            case "frag2":
                //---------------------Slide2---------------------------------
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreen2, container, false);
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
                // Rows 4 and 5 start open when the fourth or fifth entry, index 3 or 4, is
                // filled. For example, index 3 "X" with an empty index 4 starts open, and etTask4
                // receives "X" below.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY STARS");
                    if (starList.get(3).isEmpty() && starList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Empty entries are skipped so the box keeps whatever the layout gives it.
                    // Putting the literal first in equals also tolerates a null element, though
                    // the isEmpty check above does not.
                    if(!"".equals(starList.get(0))){
                        etTask1.setText(starList.get(0));
                    }
                    if(!"".equals(starList.get(1))){
                        etTask2.setText(starList.get(1));
                    }
                    if(!"".equals(starList.get(2))){
                        etTask3.setText(starList.get(2));
                    }
                    if(!"".equals(starList.get(3))){
                        etTask4.setText(starList.get(3));
                    }
                    if(!"".equals(starList.get(4))){
                        etTask5.setText(starList.get(4));
                    }

                } else {
                    // The company half fills boxes 1–5 from indices 5–9. Here visibility is
                    // decided after filling, from indices 8 and 9.
                    if(!"".equals(starList.get(5))){
                        etTask1.setText(starList.get(5));
                    }
                    if(!"".equals(starList.get(6))){
                        etTask2.setText(starList.get(6));
                    }
                    if(!"".equals(starList.get(7))){
                        etTask3.setText(starList.get(7));
                    }
                    if(!"".equals(starList.get(8))){
                        etTask4.setText(starList.get(8));
                    }
                    if(!"".equals(starList.get(9))){
                        etTask5.setText(starList.get(9));
                    }
                    if (starList.get(8).isEmpty() && starList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY STARS FOR YOUR COMPANY");
                }
                // Reveals rows 4 and 5 and hides the add-more icon. Nothing on this page instance
                // collapses them again.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Builds two entries. The first is slide info under (0, 2) or (0, 3), with Review
                // "1" added when hasUserReviewed is true. The second holds the five trimmed boxes as
                // Stars0–Stars4 under (1, 1), or CompanyStars0–CompanyStars4 under (6, 1). All
                // five keys are always sent, so cleared boxes go out as empty values.
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 2, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("Stars0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Stars1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Stars2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Stars3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Stars4", etTask5.getText().toString().trim()));

                            // Writes the same trimmed text back into the list's first half, so the
                            // review intent below and the summary built from these lists see the
                            // edit.
                            starList.set(0,etTask1.getText().toString().trim());
                            starList.set(1,etTask2.getText().toString().trim());
                            starList.set(2,etTask3.getText().toString().trim());
                            starList.set(3,etTask4.getText().toString().trim());
                            starList.set(4,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(1, 1, toolInfoList1));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 3, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyStars0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyStars1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyStars2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyStars3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyStars4", etTask5.getText().toString().trim()));

                            // The company half is written at indices 5–9, leaving the mIsDravoNia
                            // answers at 0–4 untouched.
                            starList.set(5,etTask1.getText().toString().trim());
                            starList.set(6,etTask2.getText().toString().trim());
                            starList.set(7,etTask3.getText().toString().trim());
                            starList.set(8,etTask4.getText().toString().trim());
                            starList.set(9,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(6, 1, toolInfoList1));
                        }
                        // Data is sent before the review screen opens, and the lists are updated
                        // before the intent is filled, so the review receives this page's latest
                        // entries.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (hasUserReviewed) {
                            // On the final page all four lists and the track flag go to
                            // ActivityBCGMatrixReview as extras. The review screen slides up while
                            // the current screen keeps the no_change exit animation.
                            Intent intent = new Intent(getActivity(), ActivityBCGMatrixReview.class);
                            intent.putStringArrayListExtra("StarList", starList);
                            intent.putStringArrayListExtra("QuestionMarkList", questionMarkList);
                            intent.putStringArrayListExtra("CashCowList", cashCowList);
                            intent.putStringArrayListExtra("DogList", dogList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Question marks page. It has the same layout and flow as the stars page but uses
            // questionMarkList, QuestionMarks keys and content group 2 for mIsDravoNia or 7 for the
            // company.
            case "frag3":
                //---------------------Slide3---------------------------------
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreen2, container, false);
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

                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);

                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY QUESTION MARKS");
                    // As on the stars page, the fourth and fifth entries (index 3 and 4) decide
                    // whether rows 4 and 5 start open on this track.
                    if (questionMarkList.get(3).isEmpty() && questionMarkList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    if(!"".equals(questionMarkList.get(0))){
                        etTask1.setText(questionMarkList.get(0));
                    }
                    if(!"".equals(questionMarkList.get(1))){
                        etTask2.setText(questionMarkList.get(1));
                    }
                    if(!"".equals(questionMarkList.get(2))){
                        etTask3.setText(questionMarkList.get(2));
                    }
                    if(!"".equals(questionMarkList.get(3))){
                        etTask4.setText(questionMarkList.get(3));
                    }
                    if(!"".equals(questionMarkList.get(4))){
                        etTask5.setText(questionMarkList.get(4));
                    }
                } else {
                    // Company question marks come from indices 5–9. Rows 4 and 5 are then opened
                    // or collapsed from indices 8 and 9.
                    if(!"".equals(questionMarkList.get(5))){
                        etTask1.setText(questionMarkList.get(5));
                    }
                    if(!"".equals(questionMarkList.get(6))){
                        etTask2.setText(questionMarkList.get(6));
                    }
                    if(!"".equals(questionMarkList.get(7))){
                        etTask3.setText(questionMarkList.get(7));
                    }
                    if(!"".equals(questionMarkList.get(8))){
                        etTask4.setText(questionMarkList.get(8));
                    }
                    if(!"".equals(questionMarkList.get(9))){
                        etTask5.setText(questionMarkList.get(9));
                    }
                   if(questionMarkList.get(8).isEmpty() && questionMarkList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                   }
                   else{
                       rlTask4.setVisibility(View.VISIBLE);
                       rlTask5.setVisibility(View.VISIBLE);
                       imgAddMore.setVisibility(View.GONE);
                   }
                    txt_topContent1.setText("IDENTIFY QUESTION MARKS FOR YOUR COMPANY");
                }
                // Once opened, the extra rows stay visible for the life of this view.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Same two-entry shape as the stars send3. The content keys are QuestionMarks0–4
                // under (2, 1), or CompanyQuestionMarks0–4 under (7, 1) for the company, and
                // Review "1" is added only on the final page.
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 2, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("QuestionMarks0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("QuestionMarks1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("QuestionMarks2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("QuestionMarks3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("QuestionMarks4", etTask5.getText().toString().trim()));

                            // Updates the mIsDravoNia half of questionMarkList in box order: etTask1
                            // goes to index 0 and etTask5 to index 4.
                            questionMarkList.set(0,etTask1.getText().toString().trim());
                            questionMarkList.set(1,etTask2.getText().toString().trim());
                            questionMarkList.set(2,etTask3.getText().toString().trim());
                            questionMarkList.set(3,etTask4.getText().toString().trim());
                            questionMarkList.set(4,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(2, 1, toolInfoList1));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 3, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyQuestionMarks0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyQuestionMarks1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyQuestionMarks2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyQuestionMarks3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyQuestionMarks4", etTask5.getText().toString().trim()));
                            // The company values land at indices 5–9 in the same box order, for
                            // example etTask3 at index 7.
                            questionMarkList.set(5,etTask1.getText().toString().trim());
                            questionMarkList.set(6,etTask2.getText().toString().trim());
                            questionMarkList.set(7,etTask3.getText().toString().trim());
                            questionMarkList.set(8,etTask4.getText().toString().trim());
                            questionMarkList.set(9,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(7, 1, toolInfoList1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData);
                        // All four lists travel to the review screen, not only the one edited
                        // here, so it always sees the full matrix for the active track.
                        if (hasUserReviewed) {
                            Intent intent = new Intent(getActivity(), ActivityBCGMatrixReview.class);
                            intent.putStringArrayListExtra("StarList", starList);
                            intent.putStringArrayListExtra("QuestionMarkList", questionMarkList);
                            intent.putStringArrayListExtra("CashCowList", cashCowList);
                            intent.putStringArrayListExtra("DogList", dogList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Cash cows page. It uses cashCowList, CashCows keys and content group 3 for mIsDravoNia
            // or 8 for the company.
            case "frag4":
                //---------------------Slide4---------------------------------
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreen2, container, false);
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
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY CASH COWS");
                    // On the mIsDravoNia track, cashCowList indices 3 and 4 decide the starting
                    // visibility of rows 4 and 5.
                    if (cashCowList.get(3).isEmpty() && cashCowList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if(!"".equals(cashCowList.get(0))){
                        etTask1.setText(cashCowList.get(0));
                    }
                    if(!"".equals(cashCowList.get(1))){
                        etTask2.setText(cashCowList.get(1));
                    }
                    if(!"".equals(cashCowList.get(2))){
                        etTask3.setText(cashCowList.get(2));
                    }
                    if(!"".equals(cashCowList.get(3))){
                        etTask4.setText(cashCowList.get(3));
                    }
                    if(!"".equals(cashCowList.get(4))){
                        etTask5.setText(cashCowList.get(4));
                    }
                } else {
                   // The company cash cows come from indices 5–9. The row decision below uses
                   // indices 8 and 9.
                   if(!"".equals(cashCowList.get(5))){
                        etTask1.setText(cashCowList.get(5));
                   }
                   if(!"".equals(cashCowList.get(6))){
                        etTask2.setText(cashCowList.get(6));
                   }
                   if(!"".equals(cashCowList.get(7))){
                        etTask3.setText(cashCowList.get(7));
                   }
                   if(!"".equals(cashCowList.get(8))){
                        etTask4.setText(cashCowList.get(8));
                   }
                   if(!"".equals(cashCowList.get(9))){
                        etTask5.setText(cashCowList.get(9));
                   }
                   if(cashCowList.get(8).isEmpty() && cashCowList.get(9).isEmpty()){
                       rlTask4.setVisibility(View.GONE);
                       rlTask5.setVisibility(View.GONE);
                       imgAddMore.setVisibility(View.VISIBLE);
                   }
                   else{
                       rlTask4.setVisibility(View.VISIBLE);
                       rlTask5.setVisibility(View.VISIBLE);
                       imgAddMore.setVisibility(View.GONE);
                   }
                    txt_topContent1.setText("IDENTIFY CASH COWS FOR YOUR COMPANY");
                }
                // Shows the two extra boxes; their text was already set above, so any stored
                // values appear immediately.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Sends slide info, with Review "1" on the final page, plus CashCows0–4 under (3,
                // 1) or CompanyCashCows0–4 under (8, 1), after writing the trimmed boxes back into
                // cashCowList.
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 2, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CashCows0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CashCows1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CashCows2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CashCows3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CashCows4", etTask5.getText().toString().trim()));
                            cashCowList.set(0,etTask1.getText().toString().trim());
                            cashCowList.set(1,etTask2.getText().toString().trim());
                            cashCowList.set(2,etTask3.getText().toString().trim());
                            cashCowList.set(3,etTask4.getText().toString().trim());
                            cashCowList.set(4,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(3, 1, toolInfoList1));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 3, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyCashCows0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyCashCows1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyCashCows2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyCashCows3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyCashCows4", etTask5.getText().toString().trim()));
                            cashCowList.set(5,etTask1.getText().toString().trim());
                            cashCowList.set(6,etTask2.getText().toString().trim());
                            cashCowList.set(7,etTask3.getText().toString().trim());
                            cashCowList.set(8,etTask4.getText().toString().trim());
                            cashCowList.set(9,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(8, 1, toolInfoList1));
                        }
                        // The sink is called before the review activity starts, so the saved data
                        // reflects the same text the review screen shows.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (hasUserReviewed) {
                            Intent intent = new Intent(getActivity(), ActivityBCGMatrixReview.class);
                            intent.putStringArrayListExtra("StarList", starList);
                            intent.putStringArrayListExtra("QuestionMarkList", questionMarkList);
                            intent.putStringArrayListExtra("CashCowList", cashCowList);
                            intent.putStringArrayListExtra("DogList", dogList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Dogs page. It uses dogList, Dogs keys and content group 4 for mIsDravoNia or 9 for the
            // company, which completes the group numbering: 1–4 for mIsDravoNia, 5 for the
            // description, and 6–9 for company categories.
            case "frag5":
                //---------------------Slide5---------------------------------
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreen2, container, false);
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
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY DOGS");
                    // The fourth and fifth dog entries (index 3 and 4) decide whether the extra
                    // rows start open on the mIsDravoNia track.
                    if (dogList.get(3).isEmpty() && dogList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if(!"".equals(dogList.get(0))){
                        etTask1.setText(dogList.get(0));
                    }
                    if(!"".equals(dogList.get(1))){
                        etTask2.setText(dogList.get(1));
                    }
                    if(!"".equals(dogList.get(2))){
                        etTask3.setText(dogList.get(2));
                    }
                    if(!"".equals(dogList.get(3))){
                        etTask4.setText(dogList.get(3));
                    }
                    if(!"".equals(dogList.get(4))){
                        etTask5.setText(dogList.get(4));
                    }
                } else {
                    // The company dogs come from indices 5–9, and the row decision uses indices 8
                    // and 9.
                    if(!"".equals(dogList.get(5))){
                        etTask1.setText(dogList.get(5));
                    }
                    if(!"".equals(dogList.get(6))){
                        etTask2.setText(dogList.get(6));
                    }
                    if(!"".equals(dogList.get(7))){
                        etTask3.setText(dogList.get(7));
                    }
                    if(!"".equals(dogList.get(8))){
                        etTask4.setText(dogList.get(8));
                    }
                    if(!"".equals(dogList.get(9))){
                        etTask5.setText(dogList.get(9));
                    }
                    if(dogList.get(8).isEmpty() && dogList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY DOGS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Sends slide info, with Review "1" on the final page, plus Dogs0–4 under (4, 1)
                // or CompanyDogs0–4 under (9, 1).
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 2, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("Dogs0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Dogs1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Dogs2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Dogs3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("Dogs4", etTask5.getText().toString().trim()));

                            dogList.set(0,etTask1.getText().toString().trim());
                            dogList.set(1,etTask2.getText().toString().trim());
                            dogList.set(2,etTask3.getText().toString().trim());
                            dogList.set(3,etTask4.getText().toString().trim());
                            dogList.set(4,etTask5.getText().toString().trim());

                            userInfoList1.add(new UserInfoList(4, 1, toolInfoList1));
                        } else {
                            toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (hasUserReviewed) {
                                toolInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoList1.add(new UserInfoList(0, 3, toolInfoList));
                            ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                            toolInfoList1.add(new ToolInfoList("CompanyDogs0", etTask1.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyDogs1", etTask2.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyDogs2", etTask3.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyDogs3", etTask4.getText().toString().trim()));
                            toolInfoList1.add(new ToolInfoList("CompanyDogs4", etTask5.getText().toString().trim()));

                            dogList.set(5,etTask1.getText().toString().trim());
                            dogList.set(6,etTask2.getText().toString().trim());
                            dogList.set(7,etTask3.getText().toString().trim());
                            dogList.set(8,etTask4.getText().toString().trim());
                            dogList.set(9,etTask5.getText().toString().trim());
                            // For example, on the company track with boxes "A", "", " ", "B" and
                            // "", dogList indices 5–9 become "A", "", "", "B" and "", because trim
                            // turns the single space into an empty value.
                            userInfoList1.add(new UserInfoList(9, 1, toolInfoList1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Like the other category pages, the review launch happens only when the
                        // host passes hasUserReviewed true.
                        if (hasUserReviewed) {
                            Intent intent = new Intent(getActivity(), ActivityBCGMatrixReview.class);
                            intent.putStringArrayListExtra("StarList", starList);
                            intent.putStringArrayListExtra("QuestionMarkList", questionMarkList);
                            intent.putStringArrayListExtra("CashCowList", cashCowList);
                            intent.putStringArrayListExtra("DogList", dogList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Summary page showing sample entries. The view/edit links and their dividers are
            // hidden here. bindViewsAndInitialize looks up the same views again without changing
            // their visibility, so they stay hidden on this page.
            case "frag6":
                mainLayoutView = inflater.inflate(R.layout.display_bcg_layout, container, false);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                tvViewStars = mainLayoutView.findViewById(R.id.tvViewStars);
                vwStars = mainLayoutView.findViewById(R.id.vwStars);
                tvEditStars = mainLayoutView.findViewById(R.id.tvEditStars);
                tvViewQuestions = mainLayoutView.findViewById(R.id.tvViewQuestions);
                vwQuestions = mainLayoutView.findViewById(R.id.vwQuestions);
                tvEditQuestions = mainLayoutView.findViewById(R.id.tvEditQuestions);
                tvViewCashCows = mainLayoutView.findViewById(R.id.tvViewCashCows);
                vwCashCows = mainLayoutView.findViewById(R.id.vwCashCows);
                tvEditCashCows = mainLayoutView.findViewById(R.id.tvEditCashCows);
                tvViewDogs = mainLayoutView.findViewById(R.id.tvViewDogs);
                vwDogs = mainLayoutView.findViewById(R.id.vwDogs);
                tvEditDogs = mainLayoutView.findViewById(R.id.tvEditDogs);

                tvViewStars.setVisibility(View.GONE);
                vwStars.setVisibility(View.GONE);
                tvEditStars.setVisibility(View.GONE);
                tvViewQuestions.setVisibility(View.GONE);
                vwQuestions.setVisibility(View.GONE);
                tvEditQuestions.setVisibility(View.GONE);
                tvViewCashCows.setVisibility(View.GONE);
                vwCashCows.setVisibility(View.GONE);
                tvEditCashCows.setVisibility(View.GONE);
                tvViewDogs.setVisibility(View.GONE);
                vwDogs.setVisibility(View.GONE);
                tvEditDogs.setVisibility(View.GONE);

                // One sample line per category. They must exist before bindViewsAndInitialize
                // runs, since the frag6 branch there iterates them.
                sampleStarList = new ArrayList<>();
                sampleQuestionMarkList = new ArrayList<>();
                sampleCashCowList = new ArrayList<>();
                sampleDogList = new ArrayList<>();
                sampleStarList.add("Educational board games with high market share and high market growth rate");
                sampleQuestionMarkList.add("Construction toys with low market share and high market growth rate");
                sampleCashCowList.add("Children’s electronic laptops with high market share but low market growth rate");
                sampleDogList.add("Geometric puzzle games with low market share and low market growth rate");

                bindViewsAndInitialize(mainLayoutView);
                // Sends only slide info, under second argument 2 for mIsDravoNia and 3 otherwise;
                // hasUserReviewed is ignored here.
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        int userActionId = 3;
                        if (mIsDravoNia) {
                            userActionId = 2;
                        }
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                        toolInfoList.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                        userInfoList1.add(new UserInfoList(0, userActionId, toolInfoList));
                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData1);
                    }
                });
                break;
            // Last page: one button opens an enrolment page in a Custom Tab, and the other returns
            // to the start of the flow.
            case "frag7":
                mainLayoutView = inflater.inflate(R.layout.bcgtoolscreen12, container, false);

                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), "http://www.training-portal.example/classes/digital-marketing-associate-training");
                    }
                });
                // Returns home by calling updateFrag with first flag true. It passes page 7 and
                // the company page number, or page 8 and the mIsDravoNia page number, matching the
                // values the home page buttons use.
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pageNo = companygreatestViewedPageNo;
                        int slideNoNew = 7;
                        if (mIsDravoNia) {
                            pageNo = dravoniaGreatestViewedPageNo;
                            slideNoNew = 8;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, slideNoNew, pageNo);
                    }
                });
                // Ignores the slideNoNew argument and always reports 6 for the company or 7 for
                // mIsDravoNia. For example, with mIsDravoNia and slideNo 8 it sends SlideNo "8" and
                // SlideNoNew "7" under (0, 2).
                BCGMatrixToolsTab.tabToFragment(new BCGMatrixToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean hasUserReviewed) {
                        int userActionId = 3;
                        int newSlideNo = 6;
                        if (mIsDravoNia) {
                            userActionId = 2;
                            newSlideNo = 7;
                        }
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList1 = new ArrayList<>();
                        toolInfoList.add(new ToolInfoList("SlideNo", "" + slideNo));
                        toolInfoList.add(new ToolInfoList("SlideNoNew", "" + newSlideNo));
                        userInfoList1.add(new UserInfoList(0, userActionId, toolInfoList));
                        POJOShowUserData pojoShowUserData1 = new POJOShowUserData(classId, toolId, userId, userName, userInfoList1);
                        send3PojoData.send3Data(pojoShowUserData1);
                    }
                });
                break;

        }
        return mainLayoutView;
    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkUnavailable() {
        callApi();
    }

    void callApi() {
    }

    /**
     * Looks up the summary layout's views, fills the four display lists, and appends one numbered
     * row per entry to each section. It then wires the add buttons and edit links, and shows each
     * section's data panel or no-data panel. Rows are appended with addView, so calling it twice
     * on the same layout would show every entry twice.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {
        // The header field is bound here to the view with id txt_topContent; the company heading
        // below is written to that view.
        txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent);
        txt_sampleContent = mainLayoutView.findViewById(R.id.txt_sampleContent);
        rlStarData = mainLayoutView.findViewById(R.id.rlStarData);
        rlStarNoData = mainLayoutView.findViewById(R.id.rlStarNoData);
        btnAddStars = mainLayoutView.findViewById(R.id.btnAddStars);
        llEnteredStars = mainLayoutView.findViewById(R.id.llEnteredStars);
        tvViewStars = mainLayoutView.findViewById(R.id.tvViewStars);
        vwStars = mainLayoutView.findViewById(R.id.vwStars);
        tvEditStars = mainLayoutView.findViewById(R.id.tvEditStars);
        rlQuestionsData = mainLayoutView.findViewById(R.id.rlQuestionsData);
        rlQuestionsNoData = mainLayoutView.findViewById(R.id.rlQuestionsNoData);
        btnAddQuestions = mainLayoutView.findViewById(R.id.btnAddQuestions);
        llEnteredQuestions = mainLayoutView.findViewById(R.id.llEnteredQuestions);
        tvViewQuestions = mainLayoutView.findViewById(R.id.tvViewQuestions);
        vwQuestions = mainLayoutView.findViewById(R.id.vwQuestions);
        tvEditQuestions = mainLayoutView.findViewById(R.id.tvEditQuestions);
        rlCashCowsData = mainLayoutView.findViewById(R.id.rlCashCowsData);
        rlCashCowsNoData = mainLayoutView.findViewById(R.id.rlCashCowsNoData);
        btnAddCashCows = mainLayoutView.findViewById(R.id.btnAddCashCows);
        llEnteredCashCows = mainLayoutView.findViewById(R.id.llEnteredCashCows);
        tvViewCashCows = mainLayoutView.findViewById(R.id.tvViewCashCows);
        vwCashCows = mainLayoutView.findViewById(R.id.vwCashCows);
        tvEditCashCows = mainLayoutView.findViewById(R.id.tvEditCashCows);
        rlDogsData = mainLayoutView.findViewById(R.id.rlDogsData);
        rlDogsNoData = mainLayoutView.findViewById(R.id.rlDogsNoData);
        btnAddDogs = mainLayoutView.findViewById(R.id.btnAddDogs);
        llEnteredDogs = mainLayoutView.findViewById(R.id.llEnteredDogs);
        tvViewDogs = mainLayoutView.findViewById(R.id.tvViewDogs);
        vwDogs = mainLayoutView.findViewById(R.id.vwDogs);
        tvEditDogs = mainLayoutView.findViewById(R.id.tvEditDogs);
        ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
        ivKnowMore.setOnClickListener(this);
        // The view-all listeners read the display list fields when clicked, not when registered,
        // so they see the lists created further down in this method.
        tvViewStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(starDisplayList, "Stars");
            }
        });
        tvViewQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(questionDisplayList, "Questions");
            }
        });
        tvViewCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(cashCowDisplayList, "CashCows");
            }
        });
        tvViewDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(dogDisplayList, "Dogs");
            }
        });

        // Only the company track changes the heading; the mIsDravoNia track keeps the layout's own
        // text.
        if (!mIsDravoNia) {
            txt_topContent1.setText("BCG GROWTH-SHARE MATRIX FOR YOUR COMPANY");
        }
        starDisplayList = new ArrayList<>();
        questionDisplayList = new ArrayList<>();
        cashCowDisplayList = new ArrayList<>();
        dogDisplayList = new ArrayList<>();

        // The index window [i, j) is 0–4 for mIsDravoNia and 5–9 for the company. For example, the
        // company track reads indices 5, 6, 7, 8 and 9 of each list.
        int i = 0, j = 5;
        if (mIsDravoNia) {
            i = 0;
            j = 5;
        } else {
            i = 5;
            j = 10;
        }
        // On frag6 the samples replace the user's entries and the sample note is shown, so each
        // section gets exactly one item.
        if (fragmentName.equals("frag6")) {
            txt_sampleContent.setVisibility(View.VISIBLE);
            for (String s : sampleStarList) {
                starDisplayList.add(s);
            }
            for (String s : sampleQuestionMarkList) {
                questionDisplayList.add(s);
            }
            for (String s : sampleCashCowList) {
                cashCowDisplayList.add(s);
            }
            for (String s : sampleDogList) {
                dogDisplayList.add(s);
            }
        } else {
            // Copies only the non-empty entries in the window, so the items close up. For example,
            // company stars at indices 5 and 8 become display items 1 and 2.
            for (int n = i; n < j; n++) {
                if(!"".equals(starList.get(n))){
                    starDisplayList.add(starList.get(n));
                }
            }
            for (int n = i; n < j; n++) {
                if(!"".equals(questionMarkList.get(n))) {
                    questionDisplayList.add(questionMarkList.get(n));
                }
            }
            for (int n = i; n < j; n++) {
                if(!"".equals(cashCowList.get(n))) {
                    cashCowDisplayList.add(cashCowList.get(n));
                }
            }
            for (int n = i; n < j; n++) {
                if(!"".equals(dogList.get(n))) {
                    dogDisplayList.add(dogList.get(n));
                }
            }
        }

        // Numbers restart at 1 in each section. Values below 10 get a leading zero, for example 3
        // becomes "03", while 10 stays "10".
        count = 0;
        if (starDisplayList.size() > 0) {
            for (String starData : starDisplayList) {
                View view = null;
                // Each row is inflated with a null parent, so the row's root layout attributes are
                // not applied and addView uses the container's defaults instead.
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = view.findViewById(R.id.tvSwotNo);
                // On frag6 the number label is hidden, though count is still advanced and the text
                // still set.
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }

                count++;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(starData);
                llEnteredStars.addView(view);

            }
        }

        // Same row building for question marks, with count restarted so this section also begins
        // at "01".
        count = 0;
        if (questionDisplayList.size() > 0) {
            for (String starData : questionDisplayList) {
                View view = null;
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = view.findViewById(R.id.tvSwotNo);
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                count++;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(starData);
                llEnteredQuestions.addView(view);
            }
        }

        // Cash cow rows follow the same numbering and sample rules as the sections above.
        count = 0;
        if (cashCowDisplayList.size() > 0) {
            for (String starData : cashCowDisplayList) {
                View view = null;
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = view.findViewById(R.id.tvSwotNo);
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                count++;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(starData);
                llEnteredCashCows.addView(view);
            }
        }
        // Dog rows complete the four sections; after this loop count holds the number of dog
        // items.
        count = 0;
        if (dogDisplayList.size() > 0) {
            for (String starData : dogDisplayList) {
                View view = null;
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = view.findViewById(R.id.tvSwotNo);
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                count++;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(starData);
                llEnteredDogs.addView(view);
            }
        }
        // The add buttons and edit links both call swotItemClick with 2 for stars, 3 for question
        // marks, 4 for cash cows and 5 for dogs. This is the same order as the frag2 to frag5
        // category pages.
        btnAddStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });
        btnAddQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });
        btnAddCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });
        btnAddDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });
        // The edit links use the same numbers as the add buttons, so both paths lead to the same
        // category page.
        tvEditStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });
        tvEditQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });
        tvEditCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });
        tvEditDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });

        // Each section shows its data panel when it has at least one item and its no-data panel
        // otherwise; the two are always set opposite to each other. On frag6 every section has one
        // sample item, so the data panels are shown.
        if (starDisplayList.size() > 0) {
            rlStarNoData.setVisibility(View.GONE);
            rlStarData.setVisibility(View.VISIBLE);
        } else {
            rlStarData.setVisibility(View.GONE);
            rlStarNoData.setVisibility(View.VISIBLE);
        }
        if (questionDisplayList.size() > 0) {
            rlQuestionsNoData.setVisibility(View.GONE);
            rlQuestionsData.setVisibility(View.VISIBLE);
        } else {
            rlQuestionsNoData.setVisibility(View.VISIBLE);
            rlQuestionsData.setVisibility(View.GONE);
        }
        if (cashCowDisplayList.size() > 0) {
            rlCashCowsNoData.setVisibility(View.GONE);
            rlCashCowsData.setVisibility(View.VISIBLE);
        } else {
            rlCashCowsNoData.setVisibility(View.VISIBLE);
            rlCashCowsData.setVisibility(View.GONE);
        }
        if (dogDisplayList.size() > 0) {
            rlDogsNoData.setVisibility(View.GONE);
            rlDogsData.setVisibility(View.VISIBLE);
        } else {
            rlDogsNoData.setVisibility(View.VISIBLE);
            rlDogsData.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a transparent, full-width dialog that lists every item of displayList as bullet text
     * under a readable heading for category. It builds the items in a new layout on each call, so
     * repeated opening never duplicates rows.
     */
    private void showViewAllDialog(List<String> displayList, String category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = dialogLayout.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = dialogLayout.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = dialogLayout.findViewById(R.id.tvDialogHeader);
        builder.setView(dialogLayout);
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        // The transparent window background lets the inflated layout's own shape show, instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its items and header are filled. Views added afterwards still
        // appear because they go into the dialog's live view tree.
        alertDialog.show();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        String heading = "";
        // Maps the category key to a label. An unrecognised key leaves heading empty, so the
        // header shows only the company suffix or nothing.
        switch (category) {
            case "Stars":
                heading = "Stars";
                break;
            case "Questions":
                heading = "Question Marks";
                break;
            case "CashCows":
                heading = "Cash Cows";
                break;
            case "Dogs":
                heading = "Dogs";
                break;
        }
        // The company track appends " For your company", so "CashCows" gives "Cash Cows For your
        // company".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(heading.concat(" For your company"));
        } else {
            tvDialogHeader.setText(heading);
        }
        // One TextView per item, passed through Utils.makeBulletText, in the black_webinar colour.
        // setTextSize(14f) is measured in scaled pixels.
        for (String starData : displayList) {
            TextView tvEnterdData = new TextView(getActivity());
            tvEnterdData.setText(Utils.makeBulletText(starData));
            tvEnterdData.setTextColor(getResources().getColor(R.color.black_webinar));
            tvEnterdData.setTextSize(14f);
            llUserEnteredItems.addView(tvEnterdData);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Opens url in a Custom Tab with the header-colour toolbar, a default share item, the page
     * title shown, and fade animations on entry and exit. Colours and animations come from
     * context, but the launch uses getActivity(), so the fragment must be attached to an activity
     * when the button is pressed.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
        customTabIntent.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        customTabIntent.addDefaultShareMenuItem();
        customTabIntent.setShowTitle(true);
        customTabIntent.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        customTabIntent.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = customTabIntent.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    // Interface to communicate with other layer
    public interface SendPojoData {
        /**
         * Receives each POJOShowUserData built by the pages. It is the only outlet for the data;
         * the pages do not keep the objects they send.
         */
        void send3Data(POJOShowUserData pojoShowUserData);
    }

    /**
     * Reacts only to the help icon's id. It opens a paged dialog with three dot indicators below
     * the pager, the first dot starting green.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivKnowMore) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialogLayout = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
                ViewPager viewPager = dialogLayout.findViewById(R.id.vpDialog);
                LinearLayout llBtns = dialogLayout.findViewById(R.id.llBtns);
                builder.setView(dialogLayout);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // btns is replaced on each opening, so SetButtonBackground always recolours the
                // dots of the dialog opened most recently.
                btns = new Button[3];
                for (int i = 0; i < 3; i++) {
                    btns[i] = new Button(getActivity());
                    btns[i].setId(i);
                    if (i == 0)
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                    else
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                    btns[i].setGravity(Gravity.CENTER_VERTICAL);
                    // LayoutParams sizes are raw pixels. Each dot is 24×24 px with a 32 px right
                    // margin, so its physical size changes with screen density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);
                    layoutParams.setMargins(0, 0, 32, 0);
                    llBtns.addView(btns[i], layoutParams);
                }

                Button btnClose = dialogLayout.findViewById(R.id.btnClose);
                // Passed to the pager adapter so its pages can smooth-scroll the pager to page n.
                AdapterBCGMatrixDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterBCGMatrixDialogPager.JumpToSlideDialog() {
                    @Override
                    public void jumpToSlide(int n) {
                        viewPager.setCurrentItem(n, true);
                    }
                };
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The adapter is attached after the close button and jump callback exist, since
                // the callback is given to its constructor.
                viewPager.setAdapter(new AdapterBCGMatrixDialogPager(getActivity(), jumpToSlideDialog));

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Positions 0–2 recolour the dots. Any other position leaves them
                        // unchanged, because only three dots exist.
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
                            default:
                                break;

                        }

                    }
                });
        }
    }

    /**
     * Makes the dot at position green and the other two black. position must be 0–2 to match a
     * dot. It is called only from the page listener, which onClick sets up after building btns, so
     * the array exists whenever it runs.
     */
    private void SetButtonBackground(int position) {
        for (int i = 0; i < 3; i++) {
            if (i == position)
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            else
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
        }
    }
}
