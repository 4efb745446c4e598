/*
 * Runs every page of a market segment attractiveness exercise shown inside a tabbed host.
 * onCreateView reads a page key, a DravoNia-or-company flag and four prospect lists from the
 * arguments, then inflates one of several layouts and wires it. The four lists are shared and hold
 * ten slots each: slots 0–4 are for the DravoNia case study and 5–9 for the user's company, and slot
 * 10 of the best list holds the company scenario. These slots feed the five-field edit pages and
 * the two matrix summary pages. Each page registers a send3 callback with MSAMToolsTab that packs
 * the slide position and the typed entries into a POJOShowUserData, writes edits back into the
 * lists and passes the record to the static send3PojoData sink.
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
import com.util.AdapterMSAMDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment class serves every page of the tool, and the FragmentName argument decides which
 * views exist. Most view fields therefore stay null on pages that never bind them, so code that
 * touches a view must belong to the page that bound it. A click on ivKnowMore from any page
 * arrives in onClick. Connectivity changes arrive through the NetworkStateReceiver listener
 * methods.
 */
@SuppressWarnings("all")
public class MSAMToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    private static final String TAG = "Logfile";
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    POJOUserTask pojoUserTask;
    SharedPreferences mPref;
    private Gson gson;
    private String userDataJson;
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5;
    EditText etTask1, etTask2, etTask3, etTask4, etTask5, edt_companyScenario;
    ImageView ivKnowMore, imgAddMore;
    TextView txt_topContent, txt_topContent1;
    LinearLayout rlDravoNiaScenario;
    /**
     * Running item number used while filling the four summary columns. bindViewsAndInitialize
     * resets it to zero before each column, so every column's numbering starts again at 01.
     */
    int count;
    public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;
    private POJOShowUserData pojoShowUserData;
    /**
     * Static, so every instance shares it. It is created once, on the first onCreateView, as
     * thirty null slots. Later instances keep whatever those slots hold at that point, because the
     * null check skips re-creation.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Sink for every record built on these pages. Only updatePojoData sets it, and it is static,
     * so one sink serves all instances. Any home-page click or send3 call before it is set throws
     * NullPointerException.
     */
    static SendPojoData send3PojoData;
    /**
     * Copied from MSAMToolsTab.updatfrag on each view creation. The home-page buttons and the
     * end-page home button call it to move the host to another slide. A later change in the host
     * reaches this instance only when its view is created again.
     */
    public static MSAMToolsTab.UpdateFrag updateFrag;
    /**
     * Copied from MSAMToolsTab.swotItemClick on each view creation. The add buttons and edit links
     * on the summary pages pass it a column number from 2 to 5, and the host decides what happens
     * next.
     */
    public static MSAMToolsTab.SwotItemClick swotItemClick;
    private LongRunningOperationPost2 mLongPost;
    private ApiResultCallback callback;
    private String userName, firstName;
    private int userId, classId;
    int toolId;
    private NetworkStateReceiver networkStateReceiver;
    Boolean mIsHomePage, mIsDravoNia;
    String fragmentName;
    private int taskClickCount = 0;
    private Button btnAddStars, btnAddQuestions, btnAddCashCows, btnAddDogs;
    private LinearLayout llEnteredStars, llEnteredQuestions, llEnteredCashCows, llEnteredDogs;
    private RelativeLayout rlStarData, rlStarNoData, rlQuestionsData, rlQuestionsNoData,
            rlCashCowsData, rlCashCowsNoData, rlDogsData, rlDogsNoData;
    Button btnCompany, btnEnroll, btnSWOTHomePage, btn_dravonia;
    private TextView tvViewStars, tvEditStars, tvViewQuestions, tvEditQuestions,
            tvViewCashCows, tvEditCashCows, tvViewDogs, tvEditDogs;
    private View vwStars, vwQuestions, vwCashCows, vwDogs;
    /**
     * Dot indicators of the help dialog opened most recently. SetButtonBackground recolors
     * whatever array this field holds at that moment. Opening a second dialog therefore replaces
     * the set that the first dialog's pager updates.
     */
    private Button[] btns;
    int groupId;
    View mainLayoutView;
    private TextView txt_sampleContent;
    /**
     * Display-ready copies of the four prospect columns for the summary pages. They hold the
     * non-empty entries of the active half of each shared list, or the fixed sample entries on
     * frag6. They are rebuilt every time bindViewsAndInitialize runs.
     */
    List<String> bestProspectsDisplayList, poorProspcetsDisplayList,
            goodProspectsDisplayList, worstProspectsDisplayList;
    /**
     * Shared lists taken from the arguments. Slots 0–4 hold DravoNia entries and slots 5–9 hold
     * company entries. bestProspectsList also carries the company scenario at slot 10. Edit pages
     * read these slots when inflating and write them back in send3, so the review intent built
     * afterwards carries the current text.
     */
    ArrayList<String> bestProspectsList, poorProspectsList, goodProspectsList, worstProspectsList;
    /**
     * Example entries for the frag6 sample matrix. They are created and filled only in that case,
     * so they stay null on every other page.
     */
    ArrayList<String> sampleBestProspectsList, samplePoorProspectsList, sampleGoodProspectsList, sampleWorstProspectsList;
    /**
     * Furthest slide reached on each path, passed in by the host. A home-page button sends it as
     * SlideNo, and the frag7 home button uses it as the slide to return to.
     */
    private int dravoniaGreatestViewedPageNo, companygreatestViewedPageNo;
    private ArrayList<UserInfoList> userInfoLists;

    private POJOShowUserData showUserData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments must be non-null and FragmentName must be set. A null name makes the string
        // switch below throw NullPointerException.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        showUserData=new Gson().fromJson(userDataJson,POJOShowUserData.class);
        bestProspectsList = new ArrayList<>();
        poorProspectsList = new ArrayList<>();
        goodProspectsList = new ArrayList<>();
        worstProspectsList = new ArrayList<>();

        // getBoolean returns false when DravoNiaClicked is absent. That selects the company path in
        // every branch below.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // These lists must exist and hold at least ten entries each, because the pages index slots
        // 0–9 directly. bestProspectsList needs eleven entries when frag1 runs on the company
        // path. An absent key yields null, and the first get on it throws.
        bestProspectsList = getArguments().getStringArrayList("BestProspectsList");
        poorProspectsList = getArguments().getStringArrayList("PoorProspectsList");
        goodProspectsList = getArguments().getStringArrayList("GoodProspectsList");
        worstProspectsList = getArguments().getStringArrayList("WorstProspectsList");


        // getInt falls back to 0 when either page number is missing. That 0 then goes out as
        // SlideNo and as the slide to return to.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();

        // Both handlers are read from static fields of MSAMToolsTab at this moment. The host must
        // have set them before this fragment's view is created. Otherwise a later button press or
        // edit tap throws NullPointerException.
        updateFrag = MSAMToolsTab.updatfrag;
        swotItemClick = MSAMToolsTab.swotItemClick;
        // Padding with nulls gives thirty addressable slots, so set(i, ...) works for any i from 0
        // to 29 without an add first. The null check means later instances keep what earlier ones
        // stored.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Result handler that writes the body to standard output only when the response code is
        // 200. It does nothing for any other code.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responseCode) {
                if (responseCode == 200) {
                    System.out.print(result);
                }

            }
        };

        // Identity and class values come from the private Login preferences. ClassID, ToolID and
        // GroupID are stored as strings. If one is missing, the empty default makes
        // Integer.valueOf throw NumberFormatException, so those keys must already be saved before
        // this page opens.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // First and last name are joined with no separator, so "A" and "B" give "AB". This value
        // goes into every POJOShowUserData record built below, together with classId, toolId and
        // userId.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Each case inflates one page's layout, binds only that page's views and registers that
        // page's save handler with the host. No case matches an unknown key, and nothing is
        // inflated for it.
        switch (fragmentName) {
            // frag13 shows the user's own matrix from the active half of the four lists. Making
            // the heading focusable and requesting focus puts the initial focus on it. The same
            // three steps recur on the other content pages.
            case "frag13":
                mainLayoutView = inflater.inflate(R.layout.display_msam_layout, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                bindViewsAndInitialize(mainLayoutView);
                break;
            // frag0 is the home page, with one button per path. Each button both moves the host
            // and sends a record naming the chosen case study.
            case "frag0":
                mainLayoutView = inflater.inflate(R.layout.msamtoolscreenhomepage, container, false);
                btn_dravonia = (Button) mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = (Button) mainLayoutView.findViewById(R.id.btnCompany);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                // Moves the host to slide 7 at the furthest company page, then records the choice
                // in two entries. Entry (0,1) carries CaseStudyType 3. Entry (0,3) carries that
                // page as SlideNo, with SlideNoNew 0. For example, with
                // companygreatestViewedPageNo 4 the second entry carries SlideNo "4" and
                // SlideNoNew "0".
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateFrag.updatefrag(false, false, 7, companygreatestViewedPageNo);
                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        List<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(0, new UserInfoList(0, 1, toolInfoLists));
                        List<ToolInfoList> slideInfoLists = new ArrayList<>();
                        slideInfoLists.add(new ToolInfoList("SlideNo", companygreatestViewedPageNo + ""));
                        slideInfoLists.add(new ToolInfoList("SlideNoNew", "0"));
                        // Adding at index 0 and then index 1 keeps the case-study entry ahead of
                        // the slide entry. The DravoNia button uses the same order.
                        userInfoLists.add(1, new UserInfoList(0, 3, slideInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                // Mirror of the company button for the DravoNia path. It uses slide 8, the DravoNia
                // furthest page and CaseStudyType 2, and its slide entry is typed 2 instead of 3.
                // With dravoniaGreatestViewedPageNo 3 it calls updatefrag(false, true, 8, 3) and
                // sends SlideNo "3".
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateFrag.updatefrag(false, true, 8, dravoniaGreatestViewedPageNo);

                        List<ToolInfoList> toloInfo = new ArrayList<>();
                        toloInfo.add(new ToolInfoList("SlideNo", dravoniaGreatestViewedPageNo + ""));
                        toloInfo.add(new ToolInfoList("SlideNoNew", "0"));

                        List<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "2"));

                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(0, new UserInfoList(0, 1, toolInfoLists));
                        userInfoLists.add(1, new UserInfoList(0, 2, toloInfo));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });

                break;
            // frag1 shows the scenario. The DravoNia path shows a fixed scenario panel. The company
            // path shows an editable box prefilled from slot 10 of bestProspectsList.
            case "frag1":
                mainLayoutView = inflater.inflate(R.layout.msamtoolscreen1, container, false);
                edt_companyScenario = (EditText) mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout) mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    // Slot 10 must exist here, which is why the company path needs eleven entries
                    // in bestProspectsList.
                    edt_companyScenario.setText(bestProspectsList.get(10));
                }

                // Registers this page's save handler with the host. slideNo and slide23 go out
                // unchanged, as the strings SlideNo and SlideNoNew; for example, 2 and 1 become
                // "2" and "1".
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        List<ToolInfoList> toolInfoLists = new ArrayList<>();
                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        // The DravoNia path has nothing editable here, so only the slide entry, typed
                        // 2, is sent.
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // Writing the trimmed text back to slot 10 keeps the shared list equal
                            // to what is sent. The text travels in entry (5,1) under the key
                            // CompanyScenario. An empty box stores and sends an empty string.
                            bestProspectsList.set(10, edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(5, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);

                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });


                break;

            // frag2 to frag5 share one five-field layout. They differ only in the list they use,
            // their titles, their keys and their entry numbers: best, poor, possibly good and
            // worst prospects, in that order.
            case "frag2":
                mainLayoutView = inflater.inflate(R.layout.msamtoolscreen2, container, false);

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
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY BEST PROSPECTS");

                    // Rows 4 and 5 start hidden, with the add-more icon shown, whenever the fourth
                    // and fifth entries are empty. For example, entries "a","b","c","d","" fill
                    // etTask4 and show rows 4 and 5. The send3 handler still reads and sends
                    // hidden fields.
                    if (bestProspectsList.get(3).isEmpty() && bestProspectsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    // An empty slot leaves its field at the layout's default, so only stored text
                    // is placed in a field.
                    if (!"".equals(bestProspectsList.get(0))) {
                        etTask1.setText(bestProspectsList.get(0));
                    }
                    if (!"".equals(bestProspectsList.get(1))) {
                        etTask2.setText(bestProspectsList.get(1));
                    }
                    if (!"".equals(bestProspectsList.get(2))) {
                        etTask3.setText(bestProspectsList.get(2));
                    }
                    if (!"".equals(bestProspectsList.get(3))) {
                        etTask4.setText(bestProspectsList.get(3));
                    }
                    if (!"".equals(bestProspectsList.get(4))) {
                        etTask5.setText(bestProspectsList.get(4));
                    }
                } else {
                    // The company path reads slots 5–9 into the same five fields. Its visibility
                    // check below uses slots 8 and 9, the company's fourth and fifth entries.
                    if (!"".equals(bestProspectsList.get(5))) {
                        etTask1.setText(bestProspectsList.get(5));
                    }
                    if (!"".equals(bestProspectsList.get(6))) {
                        etTask2.setText(bestProspectsList.get(6));
                    }
                    if (!"".equals(bestProspectsList.get(7))) {
                        etTask3.setText(bestProspectsList.get(7));
                    }
                    if (!"".equals(bestProspectsList.get(8))) {
                        etTask4.setText(bestProspectsList.get(8));
                    }
                    if (!"".equals(bestProspectsList.get(9))) {
                        etTask5.setText(bestProspectsList.get(9));
                    }

                    if (bestProspectsList.get(8).isEmpty() && bestProspectsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY BEST PROSPECTS FOR YOUR COMPANY");
                }
                // Add-more only reveals rows 4 and 5 and hides itself. Nothing on this page hides
                // those rows again.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Save handler. It sends a slide entry typed 2 for DravoNia or 3 for company, with
                // Review "1" added when isClicked. It also sends a content entry holding the five
                // trimmed fields. On isClicked it then opens the review screen.
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            // Review is added only when isClicked, which is the same flag that
                            // opens ActivityMSAMReview below. A plain save therefore sends just
                            // SlideNo and SlideNoNew.
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            // Keys take the suffixes 0–4 in field order, matching the list slots
                            // that receive the same text just below.
                            toolInfoLists1.add(new ToolInfoList("BestProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("BestProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("BestProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("BestProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("BestProspects4", etTask5.getText().toString().trim()));

                            // The list is updated before the intent is built, so the review screen
                            // receives the edits just made. A blank field overwrites its slot with
                            // an empty string, and the summary pages then drop that slot.
                            bestProspectsList.set(0, etTask1.getText().toString().trim());
                            bestProspectsList.set(1, etTask2.getText().toString().trim());
                            bestProspectsList.set(2, etTask3.getText().toString().trim());
                            bestProspectsList.set(3, etTask4.getText().toString().trim());
                            bestProspectsList.set(4, etTask5.getText().toString().trim());
                            // (1,1) marks DravoNia best prospects, and the company branch uses (6,1).
                            // Across the edit pages the first number runs 1–4 for DravoNia and 6–9
                            // for company, with 5 used for the scenario on frag1.
                            userInfoLists.add(new UserInfoList(1, 1, toolInfoLists1));
                        } else {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyBestProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyBestProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyBestProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyBestProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyBestProspects4", etTask5.getText().toString().trim()));

                            bestProspectsList.set(5, etTask1.getText().toString().trim());
                            bestProspectsList.set(6, etTask2.getText().toString().trim());
                            bestProspectsList.set(7, etTask3.getText().toString().trim());
                            bestProspectsList.set(8, etTask4.getText().toString().trim());
                            bestProspectsList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(6, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);

                        send3PojoData.send3Data(pojoShowUserData);
                        // Runs only on isClicked. All four lists and the path flag go to
                        // ActivityMSAMReview, which opens with the slide-up enter animation and no
                        // change to the leaving screen. The record is sent before the new screen
                        // starts.
                        if (isClicked) {
                            Intent toNextActivity = new Intent(getActivity(), ActivityMSAMReview.class);
                            toNextActivity.putStringArrayListExtra("BestProspectsList", bestProspectsList);
                            toNextActivity.putStringArrayListExtra("PoorProspectsList", poorProspectsList);
                            toNextActivity.putStringArrayListExtra("GoodProspectsList", goodProspectsList);
                            toNextActivity.putStringArrayListExtra("WorstProspectsList", worstProspectsList);
                            toNextActivity.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(toNextActivity);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Same pattern as frag2, applied to poorProspectsList. Keys are PoorProspects and
            // CompanyPoorProspects, and the entry numbers are 2 and 7.
            case "frag3":
                mainLayoutView = inflater.inflate(R.layout.msamtoolscreen2, container, false);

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
                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {


                    txt_topContent1.setText("IDENTIFY POOR PROSPECTS");
                    // Visibility rests on slots 3 and 4, the DravoNia fourth and fifth poor entries.
                    if (poorProspectsList.get(3).isEmpty() && poorProspectsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if (!"".equals(poorProspectsList.get(0))) {
                        etTask1.setText(poorProspectsList.get(0));
                    }
                    if (!"".equals(poorProspectsList.get(1))) {
                        etTask2.setText(poorProspectsList.get(1));
                    }
                    if (!"".equals(poorProspectsList.get(2))) {
                        etTask3.setText(poorProspectsList.get(2));
                    }
                    if (!"".equals(poorProspectsList.get(3))) {
                        etTask4.setText(poorProspectsList.get(3));
                    }
                    if (!"".equals(poorProspectsList.get(4))) {
                        etTask5.setText(poorProspectsList.get(4));
                    }
                } else {
                    if (!"".equals(poorProspectsList.get(5))) {
                        etTask1.setText(poorProspectsList.get(5));
                    }
                    if (!"".equals(poorProspectsList.get(6))) {
                        etTask2.setText(poorProspectsList.get(6));
                    }
                    if (!"".equals(poorProspectsList.get(7))) {
                        etTask3.setText(poorProspectsList.get(7));
                    }
                    if (!"".equals(poorProspectsList.get(8))) {
                        etTask4.setText(poorProspectsList.get(8));
                    }
                    if (!"".equals(poorProspectsList.get(9))) {
                        etTask5.setText(poorProspectsList.get(9));
                    }

                    // The company path checks slots 8 and 9 to decide whether rows 4 and 5 start visible.
                    if (poorProspectsList.get(8).isEmpty() && poorProspectsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY POOR PROSPECTS FOR YOUR COMPANY");

                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("PoorProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PoorProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PoorProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PoorProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PoorProspects4", etTask5.getText().toString().trim()));

                            // Writes DravoNia poor entries to slots 0–4 before the review intent
                            // reads the list.
                            poorProspectsList.set(0, etTask1.getText().toString().trim());
                            poorProspectsList.set(1, etTask2.getText().toString().trim());
                            poorProspectsList.set(2, etTask3.getText().toString().trim());
                            poorProspectsList.set(3, etTask4.getText().toString().trim());
                            poorProspectsList.set(4, etTask5.getText().toString().trim());

                            // (2,1) carries the DravoNia poor prospects.
                            userInfoLists.add(new UserInfoList(2, 1, toolInfoLists1));
                        } else {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyPoorProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPoorProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPoorProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPoorProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPoorProspects4", etTask5.getText().toString().trim()));
                            // Company poor entries go to slots 5–9, and (7,1) carries them.
                            poorProspectsList.set(5, etTask1.getText().toString().trim());
                            poorProspectsList.set(6, etTask2.getText().toString().trim());
                            poorProspectsList.set(7, etTask3.getText().toString().trim());
                            poorProspectsList.set(8, etTask4.getText().toString().trim());
                            poorProspectsList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        // The review screen gets all four lists, not only the poor one, so it can
                        // show the whole matrix for the active path.
                        if (isClicked) {
                            Intent toNextActivity = new Intent(getActivity(), ActivityMSAMReview.class);
                            toNextActivity.putStringArrayListExtra("BestProspectsList", bestProspectsList);
                            toNextActivity.putStringArrayListExtra("PoorProspectsList", poorProspectsList);
                            toNextActivity.putStringArrayListExtra("GoodProspectsList", goodProspectsList);
                            toNextActivity.putStringArrayListExtra("WorstProspectsList", worstProspectsList);
                            toNextActivity.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(toNextActivity);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Same pattern, applied to goodProspectsList. Keys are PossiblyGoodProspects and
            // CompanyPossiblyGoodProspects, and the entry numbers are 3 and 8.
            case "frag4":
                mainLayoutView = inflater.inflate(R.layout.msamtoolscreen2, container, false);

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
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {


                    txt_topContent1.setText("IDENTIFY POSSIBLY GOOD PROSPECTS");
                    // Slots 3 and 4 decide whether the DravoNia rows 4 and 5 start open.
                    if (goodProspectsList.get(3).isEmpty() && goodProspectsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if (!"".equals(goodProspectsList.get(0))) {
                        etTask1.setText(goodProspectsList.get(0));
                    }
                    if (!"".equals(goodProspectsList.get(1))) {
                        etTask2.setText(goodProspectsList.get(1));
                    }
                    if (!"".equals(goodProspectsList.get(2))) {
                        etTask3.setText(goodProspectsList.get(2));
                    }
                    if (!"".equals(goodProspectsList.get(3))) {
                        etTask4.setText(goodProspectsList.get(3));
                    }
                    if (!"".equals(goodProspectsList.get(4))) {
                        etTask5.setText(goodProspectsList.get(4));
                    }
                } else {
                    if (!"".equals(goodProspectsList.get(5))) {
                        etTask1.setText(goodProspectsList.get(5));
                    }
                    if (!"".equals(goodProspectsList.get(6))) {
                        etTask2.setText(goodProspectsList.get(6));
                    }
                    if (!"".equals(goodProspectsList.get(7))) {
                        etTask3.setText(goodProspectsList.get(7));
                    }
                    if (!"".equals(goodProspectsList.get(8))) {
                        etTask4.setText(goodProspectsList.get(8));
                    }
                    if (!"".equals(goodProspectsList.get(9))) {
                        etTask5.setText(goodProspectsList.get(9));
                    }
                    // Slots 8 and 9 decide this for the company path, after all five fields are filled.
                    if (goodProspectsList.get(8).isEmpty() && goodProspectsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY POSSIBLY GOOD PROSPECTS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("PossiblyGoodProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PossiblyGoodProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PossiblyGoodProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PossiblyGoodProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("PossiblyGoodProspects4", etTask5.getText().toString().trim()));


                            // DravoNia possibly-good entries go back to slots 0–4.
                            goodProspectsList.set(0, etTask1.getText().toString().trim());
                            goodProspectsList.set(1, etTask2.getText().toString().trim());
                            goodProspectsList.set(2, etTask3.getText().toString().trim());
                            goodProspectsList.set(3, etTask4.getText().toString().trim());
                            goodProspectsList.set(4, etTask5.getText().toString().trim());

                            // (3,1) carries the DravoNia possibly-good prospects. The company branch
                            // uses (8,1) with slots 5–9.
                            userInfoLists.add(new UserInfoList(3, 1, toolInfoLists1));
                        } else {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyPossiblyGoodProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPossiblyGoodProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPossiblyGoodProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPossiblyGoodProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyPossiblyGoodProspects4", etTask5.getText().toString().trim()));
                            goodProspectsList.set(5, etTask1.getText().toString().trim());
                            goodProspectsList.set(6, etTask2.getText().toString().trim());
                            goodProspectsList.set(7, etTask3.getText().toString().trim());
                            goodProspectsList.set(8, etTask4.getText().toString().trim());
                            goodProspectsList.set(9, etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(8, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (isClicked) {
                            Intent toNextActivity = new Intent(getActivity(), ActivityMSAMReview.class);
                            toNextActivity.putStringArrayListExtra("BestProspectsList", bestProspectsList);
                            toNextActivity.putStringArrayListExtra("PoorProspectsList", poorProspectsList);
                            toNextActivity.putStringArrayListExtra("GoodProspectsList", goodProspectsList);
                            toNextActivity.putStringArrayListExtra("WorstProspectsList", worstProspectsList);
                            toNextActivity.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(toNextActivity);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Same pattern, applied to worstProspectsList. Keys are WorstProspects and
            // CompanyWorstProspects, and the entry numbers are 4 and 9.
            case "frag5":
                mainLayoutView = inflater.inflate(R.layout.msamtoolscreen2, container, false);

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
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY WORST PROSPECTS");

                    // Slots 3 and 4 decide whether the DravoNia rows 4 and 5 start open.
                    if (worstProspectsList.get(3).isEmpty() && worstProspectsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if (!"".equals(worstProspectsList.get(0))) {
                        etTask1.setText(worstProspectsList.get(0));
                    }
                    if (!"".equals(worstProspectsList.get(1))) {
                        etTask2.setText(worstProspectsList.get(1));
                    }
                    if (!"".equals(worstProspectsList.get(2))) {
                        etTask3.setText(worstProspectsList.get(2));
                    }
                    if (!"".equals(worstProspectsList.get(3))) {
                        etTask4.setText(worstProspectsList.get(3));
                    }
                    if (!"".equals(worstProspectsList.get(4))) {
                        etTask5.setText(worstProspectsList.get(4));
                    }

                } else {
                    if (!"".equals(worstProspectsList.get(5))) {
                        etTask1.setText(worstProspectsList.get(5));
                    }
                    if (!"".equals(worstProspectsList.get(6))) {
                        etTask2.setText(worstProspectsList.get(6));
                    }
                    if (!"".equals(worstProspectsList.get(7))) {
                        etTask3.setText(worstProspectsList.get(7));
                    }
                    if (!"".equals(worstProspectsList.get(8))) {
                        etTask4.setText(worstProspectsList.get(8));
                    }
                    if (!"".equals(worstProspectsList.get(9))) {
                        etTask5.setText(worstProspectsList.get(9));
                    }
                    // Slots 8 and 9 decide this for the company path.
                    if (worstProspectsList.get(8).isEmpty() && worstProspectsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY WORST PROSPECTS FOR YOUR COMPANY");
                }
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        List<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("WorstProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("WorstProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("WorstProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("WorstProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("WorstProspects4", etTask5.getText().toString().trim()));


                            worstProspectsList.set(0, etTask1.getText().toString().trim());
                            worstProspectsList.set(1, etTask2.getText().toString().trim());
                            worstProspectsList.set(2, etTask3.getText().toString().trim());
                            worstProspectsList.set(3, etTask4.getText().toString().trim());
                            worstProspectsList.set(4, etTask5.getText().toString().trim());
                            // (4,1) carries the DravoNia worst prospects.
                            userInfoLists.add(new UserInfoList(4, 1, toolInfoLists1));
                        } else {
                            List<ToolInfoList> slideInfoList = new ArrayList<>();
                            slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                            if (isClicked) {
                                slideInfoList.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, slideInfoList));
                            List<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            toolInfoLists1.add(new ToolInfoList("CompanyWorstProspects0", etTask1.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyWorstProspects1", etTask2.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyWorstProspects2", etTask3.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyWorstProspects3", etTask4.getText().toString().trim()));
                            toolInfoLists1.add(new ToolInfoList("CompanyWorstProspects4", etTask5.getText().toString().trim()));
                            worstProspectsList.set(5, etTask1.getText().toString().trim());
                            worstProspectsList.set(6, etTask2.getText().toString().trim());
                            worstProspectsList.set(7, etTask3.getText().toString().trim());
                            worstProspectsList.set(8, etTask4.getText().toString().trim());
                            worstProspectsList.set(9, etTask5.getText().toString().trim());
                            // (9,1) carries the company worst prospects, the highest entry number
                            // used on these pages.
                            userInfoLists.add(new UserInfoList(9, 1, toolInfoLists1));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if (isClicked) {
                            Intent toNextActivity = new Intent(getActivity(), ActivityMSAMReview.class);
                            toNextActivity.putStringArrayListExtra("BestProspectsList", bestProspectsList);
                            toNextActivity.putStringArrayListExtra("PoorProspectsList", poorProspectsList);
                            toNextActivity.putStringArrayListExtra("GoodProspectsList", goodProspectsList);
                            toNextActivity.putStringArrayListExtra("WorstProspectsList", worstProspectsList);
                            toNextActivity.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(toNextActivity);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // Sample matrix. It uses the same layout as frag13, but the view-all links, edit links
            // and their dividers are hidden and the sample note is shown. The four columns are
            // filled from the fixed example lists below, not from the user's slots.
            case "frag6":
                mainLayoutView = inflater.inflate(R.layout.display_msam_layout, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                tvViewStars = (TextView) mainLayoutView.findViewById(R.id.tvViewStars);
                vwStars = mainLayoutView.findViewById(R.id.vwStars);
                tvEditStars = (TextView) mainLayoutView.findViewById(R.id.tvEditStars);
                tvViewQuestions = (TextView) mainLayoutView.findViewById(R.id.tvViewQuestions);
                vwQuestions = mainLayoutView.findViewById(R.id.vwQuestions);
                tvEditQuestions = (TextView) mainLayoutView.findViewById(R.id.tvEditQuestions);
                tvViewCashCows = (TextView) mainLayoutView.findViewById(R.id.tvViewCashCows);
                vwCashCows = mainLayoutView.findViewById(R.id.vwCashCows);
                tvEditCashCows = (TextView) mainLayoutView.findViewById(R.id.tvEditCashCows);
                tvViewDogs = (TextView) mainLayoutView.findViewById(R.id.tvViewDogs);
                vwDogs = mainLayoutView.findViewById(R.id.vwDogs);
                tvEditDogs = (TextView) mainLayoutView.findViewById(R.id.tvEditDogs);
                txt_sampleContent = mainLayoutView.findViewById(R.id.txt_sampleContent);
                txt_sampleContent.setVisibility(View.VISIBLE);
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
                // The sample lists must be created and filled before bindViewsAndInitialize, which
                // copies them when fragmentName is frag6. Calling it first would throw
                // NullPointerException when it iterates the still-null lists.
                sampleBestProspectsList = new ArrayList<>();
                samplePoorProspectsList = new ArrayList<>();
                sampleGoodProspectsList = new ArrayList<>();
                sampleWorstProspectsList = new ArrayList<>();

                // Column sizes are two, one, three and one, so the sample columns all show data
                // panels and no no-data panel.
                sampleBestProspectsList.add("Parents of children 8–12");
                sampleBestProspectsList.add("Grandparents of children 8–12");
                samplePoorProspectsList.add("Elementary school teachers");
                sampleGoodProspectsList.add("Children ages 8–12");
                sampleGoodProspectsList.add("Children ages 6–8");
                sampleGoodProspectsList.add("(Adults 55+ (for educational toys))");
                sampleWorstProspectsList.add("Teens/young adults");


                // It finds the hidden links again but only attaches listeners to them, so their
                // GONE state set above stays in place.
                bindViewsAndInitialize(mainLayoutView);


                // Sends only the slide entry, typed 2 or 3 by path, because the sample page has
                // nothing editable.
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        int infoType = 0;
                        if (mIsDravoNia) {
                            infoType = 2;
                        } else {
                            infoType = 3;
                        }
                        List<ToolInfoList> slideInfoList = new ArrayList<>();
                        List<UserInfoList> userInfoLists = new ArrayList<>();

                        slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                        slideInfoList.add(new ToolInfoList("SlideNoNew", slide23 + ""));
                        userInfoLists.add(new UserInfoList(0, infoType, slideInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // frag7 is the end page. Its enroll button opens a web page, and its home button
            // returns to the path's home slide.
            case "frag7":
                mainLayoutView = inflater.inflate(R.layout.msmtoolscreen12, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);
                // The page opens in a Custom Tab through redirectUsingCustomTab.
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), "http://www.training-portal.example/classes/digital-marketing-associate-training");
                    }
                });
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Defaults to the company path (slide 7 with the company page) and
                        // switches to slide 8 with the DravoNia page for DravoNia. For example, DravoNia
                        // with page 5 calls updatefrag(true, true, 8, 5). The first argument is
                        // true here and false on the home-page buttons.
                        int slideNo = companygreatestViewedPageNo, slide23 = 7;
                        if (mIsDravoNia) {
                            slideNo = dravoniaGreatestViewedPageNo;
                            slide23 = 8;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, slide23, slideNo);
                    }
                });
                MSAMToolsTab.tabToFragment(new MSAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slide23, boolean isClicked) {
                        // SlideNoNew is fixed at 7 for DravoNia and 6 for company rather than taken
                        // from slide23. SlideNo still comes from the host.
                        int infoType = 0, slideNoNew = 0;
                        if (mIsDravoNia) {
                            infoType = 2;
                            slideNoNew = 7;
                        } else {
                            infoType = 3;
                            slideNoNew = 6;
                        }
                        List<ToolInfoList> slideInfoList = new ArrayList<>();
                        List<UserInfoList> userInfoLists = new ArrayList<>();

                        slideInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                        slideInfoList.add(new ToolInfoList("SlideNoNew", slideNoNew + ""));
                        userInfoLists.add(new UserInfoList(0, infoType, slideInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId,
                                userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

        }
        // On a fresh instance this is null when fragmentName matches no case, because
        // mainLayoutView is assigned only inside the cases.
        return mainLayoutView;
    }

    /**
     * Builds the four-column summary used by frag13 and frag6. In field order the columns are
     * best, poor, possibly good and worst, under the star, question, cash-cow and dog views. It
     * binds views from the given layout, fills the display lists, inflates one numbered row per
     * entry, wires the view-all and edit controls and shows either each column's data panel or its
     * no-data panel.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {
        // txt_topContent1 is bound to the txt_topContent view here. The company title set below
        // therefore replaces the heading text.
        txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
        rlStarData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlStarData);
        rlStarNoData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlStarNoData);
        btnAddStars = (Button) mainLayoutView.findViewById(R.id.btnAddStars);
        llEnteredStars = (LinearLayout) mainLayoutView.findViewById(R.id.llEnteredStars);
        tvViewStars = (TextView) mainLayoutView.findViewById(R.id.tvViewStars);
        vwStars = mainLayoutView.findViewById(R.id.vwStars);
        tvEditStars = (TextView) mainLayoutView.findViewById(R.id.tvEditStars);
        rlQuestionsData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlQuestionsData);
        rlQuestionsNoData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlQuestionsNoData);
        btnAddQuestions = (Button) mainLayoutView.findViewById(R.id.btnAddQuestions);
        llEnteredQuestions = (LinearLayout) mainLayoutView.findViewById(R.id.llEnteredQuestions);
        tvViewQuestions = (TextView) mainLayoutView.findViewById(R.id.tvViewQuestions);
        vwQuestions = mainLayoutView.findViewById(R.id.vwQuestions);
        tvEditQuestions = (TextView) mainLayoutView.findViewById(R.id.tvEditQuestions);
        rlCashCowsData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlCashCowsData);
        rlCashCowsNoData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlCashCowsNoData);
        btnAddCashCows = (Button) mainLayoutView.findViewById(R.id.btnAddCashCows);
        llEnteredCashCows = (LinearLayout) mainLayoutView.findViewById(R.id.llEnteredCashCows);
        tvViewCashCows = (TextView) mainLayoutView.findViewById(R.id.tvViewCashCows);
        vwCashCows = mainLayoutView.findViewById(R.id.vwCashCows);
        tvEditCashCows = (TextView) mainLayoutView.findViewById(R.id.tvEditCashCows);
        rlDogsData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlDogsData);
        rlDogsNoData = (RelativeLayout) mainLayoutView.findViewById(R.id.rlDogsNoData);
        btnAddDogs = (Button) mainLayoutView.findViewById(R.id.btnAddDogs);
        llEnteredDogs = (LinearLayout) mainLayoutView.findViewById(R.id.llEnteredDogs);
        tvViewDogs = (TextView) mainLayoutView.findViewById(R.id.tvViewDogs);
        vwDogs = mainLayoutView.findViewById(R.id.vwDogs);
        tvEditDogs = (TextView) mainLayoutView.findViewById(R.id.tvEditDogs);
        ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
        ivKnowMore.setOnClickListener(this);
        // Each view-all link passes its display list and a key. The key must match a case in
        // showViewAllDialog, or the dialog header is blank.
        tvViewStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(bestProspectsDisplayList, "BestProspects");
            }
        });
        tvViewQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(poorProspcetsDisplayList, "PoorProspects");
            }
        });
        tvViewCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(goodProspectsDisplayList, "PossiblyGoodProspects");
            }
        });
        tvViewDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(worstProspectsDisplayList, "WorstProspects");
            }
        });

        // The DravoNia path keeps the layout's own title.
        if (!mIsDravoNia) {
            txt_topContent1.setText("MARKET SEGMENT ATTRACTIVENESS MATRIX FOR YOUR COMPANY");
        }

        bestProspectsDisplayList = new ArrayList<>();
        poorProspcetsDisplayList = new ArrayList<>();
        goodProspectsDisplayList = new ArrayList<>();
        worstProspectsDisplayList = new ArrayList<>();

        //first 5 for dravonia 5 to 10 for company

        int beginIndex = 0, endIndex = 5;
        // The DravoNia branch repeats the defaults. The company branch reads the half-open range 5 to
        // 10, which means slots 5–9.
        if (mIsDravoNia) {
            beginIndex = 0;
            endIndex = 5;
        } else {
            beginIndex = 5;
            endIndex = 10;
        }

        // frag6 copies the samples in their listed order and does not filter empty strings, since
        // none are present.
        if (fragmentName.equals("frag6")) {
            for (String s : sampleBestProspectsList) {
                bestProspectsDisplayList.add(s);
            }
            for (String s : samplePoorProspectsList) {
                poorProspcetsDisplayList.add(s);
            }
            for (String s : sampleGoodProspectsList) {
                goodProspectsDisplayList.add(s);
            }
            for (String s : sampleWorstProspectsList) {
                worstProspectsDisplayList.add(s);
            }
        } else {
            // Empty strings are skipped, so a column shows only filled slots. For example, DravoNia
            // best slots "x","","y","","" give two rows, numbered 01 and 02. A null slot is kept,
            // because "".equals(null) is false.
            for (int i = beginIndex; i < endIndex; i++) {
                if (!"".equals(bestProspectsList.get(i))) {
                    bestProspectsDisplayList.add(bestProspectsList.get(i));
                }
            }
            for (int j = beginIndex; j < endIndex; j++) {
                if (!"".equals(poorProspectsList.get(j))) {
                    poorProspcetsDisplayList.add(poorProspectsList.get(j));
                }
            }
            for (int k = beginIndex; k < endIndex; k++) {
                if (!"".equals(goodProspectsList.get(k))) {
                    goodProspectsDisplayList.add(goodProspectsList.get(k));
                }
            }
            for (int l = beginIndex; l < endIndex; l++) {
                if (!"".equals(worstProspectsList.get(l))) {
                    worstProspectsDisplayList.add(worstProspectsList.get(l));
                }
            }
        }

        // Restarts numbering for the best column.
        count = 0;
        if (bestProspectsDisplayList.size() > 0)
            for (String val : bestProspectsDisplayList) {
                // Rows are inflated with a null parent, so the root layout parameters of swot_item
                // are not applied. Each row takes llEnteredStars' defaults when it is added.
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);
                // On frag6 the number label is hidden, although the number below is still computed
                // and set.
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                // Pre-increment numbers rows from 1. Values below 10 get a leading zero, so 1
                // gives "01" and 10 gives "10". Each column holds at most five entries here, so
                // two digits always suffice.
                tvSwotNo.setText(++count < 10 ? "0" + count : String.valueOf(count));
                tvSwotEnteredText.setText(val);
                llEnteredStars.addView(view);
            }

        // Same row building for the poor column into llEnteredQuestions, with numbering restarted.
        count = 0;
        if (poorProspcetsDisplayList.size() > 0)
            for (String val : poorProspcetsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                tvSwotNo.setText(++count < 10 ? "0" + count : String.valueOf(count));
                tvSwotEnteredText.setText(val);
                llEnteredQuestions.addView(view);
            }

        // Same for the possibly-good column into llEnteredCashCows.
        count = 0;
        if (goodProspectsDisplayList.size() > 0)
            for (String val : goodProspectsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                tvSwotNo.setText(++count < 10 ? "0" + count : String.valueOf(count));
                tvSwotEnteredText.setText(val);
                llEnteredCashCows.addView(view);
            }

        // Same for the worst column into llEnteredDogs.
        count = 0;
        if (worstProspectsDisplayList.size() > 0)
            for (String val : worstProspectsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view.findViewById(R.id.tvSwotNo);
                if (fragmentName.equals("frag6")) {
                    tvSwotNo.setVisibility(View.GONE);
                }
                tvSwotNo.setText(++count < 10 ? "0" + count : String.valueOf(count));
                tvSwotEnteredText.setText(val);
                llEnteredDogs.addView(view);
            }
        // Add buttons, shown for an empty column, and edit links, shown for a filled column, send
        // the same numbers: 2 for best, 3 for poor, 4 for possibly good and 5 for worst.
        btnAddStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });
        btnAddQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });
        btnAddCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });
        btnAddDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });
        tvEditStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });
        tvEditQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });
        tvEditCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });
        tvEditDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });
        // Exactly one of each column's two panels is visible, chosen by whether that column's
        // display list has entries.
        if (bestProspectsDisplayList.size() > 0) {
            rlStarNoData.setVisibility(View.GONE);
            rlStarData.setVisibility(View.VISIBLE);
        } else {
            rlStarData.setVisibility(View.GONE);
            rlStarNoData.setVisibility(View.VISIBLE);
        }
        if (poorProspcetsDisplayList.size() > 0) {
            rlQuestionsNoData.setVisibility(View.GONE);
            rlQuestionsData.setVisibility(View.VISIBLE);
        } else {
            rlQuestionsNoData.setVisibility(View.VISIBLE);
            rlQuestionsData.setVisibility(View.GONE);
        }
        if (goodProspectsDisplayList.size() > 0) {
            rlCashCowsNoData.setVisibility(View.GONE);
            rlCashCowsData.setVisibility(View.VISIBLE);
        } else {
            rlCashCowsNoData.setVisibility(View.VISIBLE);
            rlCashCowsData.setVisibility(View.GONE);
        }
        if (worstProspectsDisplayList.size() > 0) {
            rlDogsNoData.setVisibility(View.GONE);
            rlDogsData.setVisibility(View.VISIBLE);
        } else {
            rlDogsNoData.setVisibility(View.VISIBLE);
            rlDogsData.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a full-width, wrap-height dialog with a transparent window background that lists every
     * entry of one column as bullet text under a readable header. The dialog is shown first and
     * its header and rows are filled afterwards on the live view, so they appear once the views
     * are added.
     */
    private void showViewAllDialog(List<String> dataToDisplay, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = dialogView.findViewById(R.id.tvDialogHeader);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Map the category key to the header shown in the dialog
        switch (title) {
            case "BestProspects":
                title = "Best prospects";
                break;
            case "PoorProspects":
                title = "Poor prospects";
                break;

            case "PossiblyGoodProspects":
                title = "Possibly good prospects";
                break;

            case "WorstProspects":
                title = "Worst prospects";
                break;

            // An unknown key gives an empty title. On the company path that leaves the header as
            // just " For your company".
            default:
                title = "";
                break;


        }

        // On the company path the suffix is appended, so "PoorProspects" becomes "Poor prospects
        // For your company". On the DravoNia path the header stays "Poor prospects".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(title.concat(" For your company"));
        } else {
            tvDialogHeader.setText(title);
        }


        // Each entry becomes a plain TextView holding Utils.makeBulletText output, set to 14 in
        // the default unit and the black_webinar color. An empty list shows only the header.
        for (String data : dataToDisplay) {
            TextView tvUserItem = new TextView(getActivity());
            tvUserItem.setText(Utils.makeBulletText(data));
            tvUserItem.setTextColor(getResources().getColor(R.color.black_webinar));
            tvUserItem.setTextSize(14);
            llUserEnteredItems.addView(tvUserItem);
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

    /**
     * Opens the URL in a Custom Tab with a toolbar in the header background color, the default
     * share item, the page title and fade animations both on entering and on leaving. The color
     * and animations use the passed context, while launchUrl uses getActivity, so the fragment
     * must be attached.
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


    /**
     * Receiver for the records the pages build. The implementation is whatever is passed to
     * updatePojoData.
     */
    public interface SendPojoData {
        void send3Data(POJOShowUserData pojoShowUserData);
    }

    /**
     * Static setter. One sink serves every instance, and a later call replaces it for all of them
     * at once.
     */
    public static void updatePojoData(SendPojoData send3Data) {
        MSAMToolsTabFragment.send3PojoData = send3Data;

    }

    @Override
    public void networkAvailable() {


    }

    @Override
    public void networkUnavailable() {
        callApi();

    }

    /**
     * Only ivKnowMore is handled, and other ids do nothing. A tap opens a help dialog holding an
     * AdapterMSAMDialogPager pager and a row of three dot buttons, with the first dot green and
     * the other two black.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View dialogView = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            ViewPager vpDialog = dialogView.findViewById(R.id.vpDialog);
            LinearLayout llBtns = dialogView.findViewById(R.id.llBtns);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Buttons get ids 0–2 and a fixed size of 24 by 24 with a right margin of 32.
            // LinearLayout.LayoutParams counts these in pixels, so the dots' physical size varies
            // with screen density.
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
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(24, 24);
                lp.setMargins(0, 0, 32, 0);
                llBtns.addView(btns[i], lp);

            }

            Button btnClose = dialogView.findViewById(R.id.btnClose);


            // The adapter gets this hook so it can move the pager to a given slide with smooth
            // scrolling. That move also fires onPageSelected and recolors the dots.
            AdapterMSAMDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterMSAMDialogPager.JumpToSlideDialog() {

                @Override
                public void jumpToSlide(int slideNo) {
                    vpDialog.setCurrentItem(slideNo, true);
                }
            };

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // The adapter is set before the listener is added. Selecting page i recolors dot i,
            // and an index outside 0–2 leaves the dots unchanged.
            vpDialog.setAdapter(new AdapterMSAMDialogPager(getActivity(), jumpToSlideDialog));
            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    switch (i) {
                        case 0:
                            SetButtonBackground(0);
                            break;
                        case 1:
                            SetButtonBackground(1);
                            break;
                        case 2:
                            SetButtonBackground(2);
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
     * Colors dot index green and the other two black; for example, index 1 gives black, green,
     * black. It reads btns, so onClick must have built the array first.
     */
    private void SetButtonBackground(int index) {
        for (int i = 0; i < 3; i++) {
            if (i == index) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }
}
