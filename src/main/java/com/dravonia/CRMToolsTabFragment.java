/*
 * Builds each page of a customer reach metrics walkthrough in onCreateView, using its arguments
 * bundle and the "Login" preferences, then wires that page's buttons and its save hook. Every path
 * choice and every save ends as a POJOShowUserData handed to the static SendPojoData sink, so
 * updatePojoData must already have been called before any page reacts to a tap or to send3. Page
 * changes go back to CRMToolsTab through the static UpdateFrag and SwotItemClick references copied
 * at view creation. A review request also starts ActivityCRMReview with all five metric lists, and
 * the know-more and view-all icons open dialogs built by onClick and showViewAllDialog.
 */
package com.dravonia;

import android.annotation.SuppressLint;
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
import com.util.AdapterCRMDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment class serves nine pages, picked by the "FragmentName" argument. frag0 chooses the
 * DravoNia or company path, frag1 holds the scenario, frag2 to frag6 each edit five entries of one
 * metric, frag7 is a summary and frag8 is the last page. Each metric list is shared by both paths:
 * indices 0–4 hold the DravoNia answers and 5–9 the company answers. reachList also keeps the company
 * scenario at index 10. Saving happens in the send3 callback that each page registers with
 * CRMToolsTab. That callback writes the fields back into these lists and passes one
 * POJOShowUserData to send3PojoData.
 */
public class CRMToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    /**
     * Single sink for every save made by any instance. Because it is static, the latest
     * updatePojoData call applies to all pages. Each button handler and send3 callback calls it
     * with no null check, so it has to be set before the user can act on any page.
     */
    static SendPojoData send3PojoData;
    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;
    String fragmentName;
    Button btn_dravonia, btnCompany, btnEnroll, btnSWOTHomePage;
    /**
     * Read from the "Login" preferences in onCreateView and copied into every POJOShowUserData
     * this fragment sends.
     */
    private int classId, userId;
    /**
     * toolId here is the preference value. The send3 callbacks receive a parameter with the same
     * name that shadows it. That is why they write CRMToolsTabFragment.this.toolId into the
     * payload and put the parameter into the SlideNo pair.
     */
    int toolId, groupId, count;
    private ApiResultCallback callback;
    View mainLayoutView;
    /**
     * Reassigned from CRMToolsTab.updatfrag on every onCreateView. The frag0 path buttons and the
     * frag8 home button use it to ask CRMToolsTab for a page change.
     */
    public static CRMToolsTab.UpdateFrag updateFrag;

    /**
     * Reassigned from CRMToolsTab.swotItemClick next to updateFrag. The summary's edit icons call
     * it with page indices 2 to 6.
     */
    public static CRMToolsTab.SwotItemClick swotItemClick;
    SharedPreferences mPref;
    private LongRunningOperationPost2 mLongPost;
    private Gson gson;
    private TextView txt_additionalInformationContent;
    private ArrayList<UserInfoList> userInfoLists;
    private POJOShowUserData pojoShowUserData;
    /**
     * The furthest page reached on each path, read from the arguments with getInt, which gives 0
     * when the key is absent. frag0 and frag8 pass one of them to updatefrag, and frag0 also sends
     * it as the SlideNo value.
     */
    private int taskClickCount = 0, companygreatestViewedPageNo, dravoniaGreatestViewedPageNo;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Boxed, but filled from getBoolean, which returns false when "DravoNiaClicked" is missing. A
     * missing flag therefore selects the company branch on every page.
     */
    Boolean mIsHomePage, mIsDravoNia;
    private TextView txt_additional_information;
    LinearLayout rlDravoNiaScenario;
    ImageView ivKnowMore;
    private POJOShowUserData showUserData;
    EditText etTask1,etTask2,etTask3,etTask4,etTask5, etTask6,edt_companyScenario;
    TextView txt_topContent, txt_topContent1, tvReachLabelDesc,tvFrequencyLabelDesc,tvProductOutletLabelDesc,tvSocialMediaCoverageLabelDesc,tvMediaCoverageLabelDesc,tvReachViewAll, tvFrequencyViewAll,tvProductOutletViewAll,tvSocialMediaCoverageViewAll,tvMediaCoverageViewAll;
    LinearLayout llReachDisplay,llFrequencyDisplay,llProductOutletDisplay,llSocialMediaCoverageDisplay,llMediaCoverageDisplay;
    LinearLayout llReachEnteredItems,llFrequencyEnteredItems,llProductOutletEnteredItems,llSocialMediaCoverageEnteredItems,llMediaCoverageEnteredItems;
    View incReach,incFrequency,incProductOutlet,incSocialMediaCoverage,incMediaCoverage;
    RelativeLayout rlLabelReach,rlLabelFrequency,rlLabelProductOutlet,rlLabelSocialMediaCoverage,rlLabelMediaCoverage,rlEnteredDisplayBackgroundReach,rlEnteredDisplayBackgroundFrequency,rlEnteredDisplayBackgroundProductOutlet,rlEnteredDisplayBackgroundSocialMediaCoverage,rlEnteredDisplayBackgroundMediaCoverage;
    RelativeLayout rlViewAllEditReach,rlViewAllEditFrequency,rlViewAllEditProductOutlet,rlViewAllEditSocialMediaCoverage,rlViewAllEditMediaCoverage;
    /**
     * Filled by bindViewsAndInitialize with the entries shown on the summary page. The View all
     * links hand these same list objects to showViewAllDialog, so the dialog lists exactly what
     * the block shows.
     */
    List<String> reachDisplayList,frequencyDisplayList,productOutletDisplayList,socialMediaCoverageDisplayList,mediaCoverageDisplayList;
    /**
     * Taken straight from the arguments. Each must hold at least 10 entries, and reachList at
     * least 11 on the company scenario page. Otherwise the get and set calls on the pages throw
     * IndexOutOfBoundsException.
     */
    ArrayList<String> reachList,frequencyList,productOutletList,socialMediaCoverageList,mediaCoverageList;
    /**
     * Built only on the frag7 page, one entry each. bindViewsAndInitialize shows these in place of
     * the metric lists when fragmentName is frag7.
     */
    ArrayList<String> sampleReachList,sampleFrequencyList,sampleProductOutletList,sampleSocialMediaCoverageList,sampleMediaCoverageList;
    ImageView ivEditReach, ivEditFrequency,ivEditProductOutlet,ivEditSocialMediaCoverage,ivEditMediaCoverage ;
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5, rlTask6;

    ImageView imgAddMore;
    private static final String TAG = "Logfile";

    private String userName;
    private String userDataJson;

    /**
     * The three indicator dots of the know-more dialog. They are recreated each time the dialog
     * opens and recoloured by SetButtonBackground as pages change.
     */
    private Button[] btns;

    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    POJOUserTask pojoUserTask;
    /**
     * Shared by every instance for the life of the process. onCreateView fills it with 30 null
     * slots the first time and leaves it as it is afterwards.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    private String firstName;

    /**
     * Stores the sink in the static field, so one call serves every page whether it was built
     * before or after the call. A later call replaces the sink for all of them.
     */
    public static void updatePojoData(final SendPojoData send3PojoData) {
        CRMToolsTabFragment.send3PojoData = send3PojoData;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // getArguments must be non-null and carry "FragmentName". The switch below throws
        // NullPointerException on a null name, and a name outside frag0 to frag8 matches no case,
        // so no layout is inflated by this call.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");

        Gson g = new Gson();
        showUserData = g.fromJson(userDataJson, POJOShowUserData.class);

        reachList = new ArrayList<>();
        frequencyList = new ArrayList<>();
        productOutletList= new ArrayList<>();
        socialMediaCoverageList = new ArrayList<>();
        mediaCoverageList = new ArrayList<>();

        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // send3 writes its edits into these same list objects. The review intents and the summary
        // then read them, so they see the text the user just entered on this page.
        reachList = getArguments().getStringArrayList("ReachList");
        frequencyList = getArguments().getStringArrayList("FrequencyList");
        productOutletList = getArguments().getStringArrayList("ProductOutletList");
        socialMediaCoverageList = getArguments().getStringArrayList("SocialMediaCoverageList");
        mediaCoverageList = getArguments().getStringArrayList("MediaCoverageList");
        // A missing key yields page number 0 for the frag0 and frag8 buttons, because getInt falls
        // back to 0.
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();

        updateFrag = CRMToolsTab.updatfrag;
        swotItemClick = CRMToolsTab.swotItemClick;

        // Because of the null check, the 30 null slots are added once per process. Every later
        // instance finds the list already in place.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }

        // The listener is attached here. networkUnavailable below reacts to a lost connection by
        // calling callApi.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Prints the response body only when the code is 200. Any other code, including errors, is
        // dropped without output.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int responseCode) {
                if (responseCode == 200) {
                    System.out.print(response);

                }
            }
        };

        // Mode 0 is Context.MODE_PRIVATE. ClassID, ToolID and GroupID are stored as strings and
        // must be numeric, because Integer.valueOf throws NumberFormatException on a missing or
        // non-numeric value.
        mPref = getActivity().getSharedPreferences("Login", 0);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // First and last name are joined with no separator, so "first" and "last" give
        // "firstlast". This combined value is the userName sent in every payload.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Each case inflates its own layout into mainLayoutView and binds that page's views. frag1
        // to frag8 also pass a new TabToFragment to CRMToolsTab.tabToFragment, while frag0
        // registers none and saves only through its two buttons.
        switch (fragmentName) {
            case "frag0":
                // The path-choice page. Its know-more icon uses this fragment's onClick, like
                // every other page's icon.
                mainLayoutView = inflater.inflate(R.layout.crmhompage, container, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                txt_topContent.setText("CUSTOMER REACH METRICS");

                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Asks CRMToolsTab to change page first, then records the choice. The
                        // payload has two entries. Tag 0 with value 1 holds CaseStudyType 3. Tag 0
                        // with value 3 holds SlideNo, set to the furthest company page (4 becomes
                        // "4"), and SlideNoNew 0. The 8 passed here goes with the company path, as
                        // the frag8 home button also shows.
                        updateFrag.updatefrag(false, false, 8, companygreatestViewedPageNo);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        ArrayList<ToolInfoList> scrnInfoLists0 = new ArrayList<>();
                        scrnInfoLists0.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoLists.add(new UserInfoList(0, 1, scrnInfoLists0));
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        scrnInfoLists.add(new ToolInfoList("SlideNo", companygreatestViewedPageNo +""));
                        scrnInfoLists.add(new ToolInfoList("SlideNoNew", "0"));
                        userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                // Same order as the company button, using the DravoNia pair: "CaseStudyType" 2 and a
                // slide entry tagged 2 with the furthest DravoNia page viewed.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second argument true marks the DravoNia path; the company button
                        // passes false in the same place.
                        updateFrag.updatefrag(false, true, 9, dravoniaGreatestViewedPageNo);
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        scrnInfoLists.add(new ToolInfoList("SlideNo", dravoniaGreatestViewedPageNo +""));
                        scrnInfoLists.add(new ToolInfoList("SlideNoNew", "0"));
                        ArrayList<ToolInfoList> scrnInfoLists1 = new ArrayList<>();
                        scrnInfoLists1.add(new ToolInfoList("CaseStudyType", "2"));
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, scrnInfoLists1));
                        userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;

            case "frag1":

                // The scenario page serves both paths and switches which scenario view is visible.
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1= mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the heading focusable and requesting focus means the heading, not the
                // scenario EditText, holds focus when the page is built. The same three calls open
                // each metric page and the summary.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                txt_additional_information = mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = mainLayoutView.findViewById(R.id.txt_additionalInformationContent);

                // Both additional-information views start hidden, and only the DravoNia branch
                // below shows them again.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);
                txt_topContent.setText("CUSTOMER REACH METRICS");
                ivKnowMore.setOnClickListener(this);

                // DravoNia shows the fixed scenario panel and the additional information. Company
                // swaps in the editable scenario field instead.
                if(mIsDravoNia){
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                    txt_additional_information.setVisibility(View.VISIBLE);
                    txt_additionalInformationContent.setVisibility(View.VISIBLE);
                }else{
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    // The company scenario is kept at reachList index 10, past the ten metric
                    // slots, so reachList needs 11 entries here.
                    edt_companyScenario.setText(reachList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }

                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        // slidNo3 becomes SlideNoNew and the shadowing toolId parameter becomes
                        // SlideNo. reviewClick is ignored on this page, so no Review pair is added
                        // and no review screen opens from here.
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia){
                            // The slide entry has tag 0 on both paths. Its second value is 2 for
                            // DravoNia and 3 for company, the same split that frag7 and frag8
                            // compute as toolType.
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                        }else {
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));

                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            // The text is trimmed before it is both sent and stored, so "  shop  "
                            // goes out and is kept as "shop". The field shows the trimmed text
                            // when this page is built again from the same list.
                            reachList.set(10,edt_companyScenario.getText().toString().trim());
                            // Only the company path has a scenario field, so only it adds this
                            // second entry under tag 6. The DravoNia branch sends the slide entry
                            // alone.
                            userInfoLists.add(new UserInfoList(6, 1, additionalInfoList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;

            case "frag2":
                // frag2 to frag6 share the swotoolscreen2 layout. They differ only in the
                // headings, the metric list they read and write, the answer keys and the two tags.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);

                // Only rows 1 to 5 are looked up. Rows 4 and 5 are the ones the add-more icon
                // controls.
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
                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);

                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("CUSTOMER REACH METRICS");

                if(mIsDravoNia){
                    txt_topContent1.setText("IDENTIFY REACH");
                    // DravoNia keeps rows 4 and 5 hidden, with the add-more icon showing, only when
                    // indices 3 and 4 are both empty. Text in either one shows both rows.
                    if(reachList.get(3).isEmpty() && reachList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }


                    // Fields 1 to 5 map to list indices 0 to 4 here and to 5 to 9 on the company
                    // path. For example, etTask3 shows reachList index 2 for DravoNia and index 7
                    // for company.
                    etTask1.setText(reachList.get(0));
                    etTask2.setText(reachList.get(1));
                    etTask3.setText(reachList.get(2));
                    etTask4.setText(reachList.get(3));
                    etTask5.setText(reachList.get(4));
                }else{
                    etTask1.setText(reachList.get(5));
                    etTask2.setText(reachList.get(6));
                    etTask3.setText(reachList.get(7));
                    etTask4.setText(reachList.get(8));
                    etTask5.setText(reachList.get(9));

                    // As in the DravoNia branch, company rows 4 and 5 start hidden only when
                    // indices 8 and 9 are both empty.
                    if(reachList.get(8).isEmpty() && reachList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY REACH FOR YOUR COMPANY");
                }

                // Works one way only. Once tapped, rows 4 and 5 stay visible until the view is
                // rebuilt, when the emptiness check above runs again on the saved list.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        // Runs when CRMToolsTab calls send3 on this page's callback. It builds the
                        // slide entry, copies the five trimmed fields into the payload and into
                        // reachList, sends the payload, and only then opens the review screen if
                        // reviewClick is set.
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia){
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            // Review "1" is added as a third pair only on a review request.
                            // Otherwise the slide entry holds just SlideNo and SlideNoNew.
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            // Fields in hidden rows are still read. If rows 4 and 5 were never
                            // opened, Reach3 and Reach4 go out as empty strings.
                            additionalInfoList.add(new ToolInfoList("Reach0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Reach1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Reach2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Reach3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Reach4", etTask5.getText().toString().trim()));
                            // Writing back the trimmed text keeps the list and the payload the
                            // same. A field holding only spaces becomes "", which the row check
                            // treats as empty on the next build and the summary filter skips.
                            reachList.set(0, etTask1.getText().toString().trim());
                            reachList.set(1, etTask2.getText().toString().trim());
                            reachList.set(2, etTask3.getText().toString().trim());
                            reachList.set(3, etTask4.getText().toString().trim());
                            reachList.set(4, etTask5.getText().toString().trim());

                            // Each metric keeps a fixed pair of tags on every page: reach 1/7,
                            // frequency 2/8, product outlets 3/9, social media coverage 4/10,
                            // media coverage 5/11. The company tag is always the DravoNia tag plus 6,
                            // and the scenario uses 6.
                            userInfoLists.add(new UserInfoList(1, 1, additionalInfoList));
                        }else {
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));

                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            // Company keys put a "Company" prefix on the same 0 to 4 suffixes, so
                            // etTask1 goes out as CompanyReach0 and is stored at index 5.
                            additionalInfoList.add(new ToolInfoList("CompanyReach0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyReach1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyReach2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyReach3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyReach4", etTask5.getText().toString().trim()));
                            reachList.set(5, etTask1.getText().toString().trim());
                            reachList.set(6, etTask2.getText().toString().trim());
                            reachList.set(7, etTask3.getText().toString().trim());
                            reachList.set(8, etTask4.getText().toString().trim());
                            reachList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(7, 1, additionalInfoList));
                        }

                        // One payload per save, holding the slide entry and the answer entry in
                        // that order, plus the preference ids and the combined userName.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // The lists were updated above, before this point, so the review screen
                        // receives the answers just typed. The other four metric lists are passed
                        // as this instance holds them.
                        if(reviewClick){
                            Intent intent=new Intent(getActivity(), ActivityCRMReview.class);
                            intent.putStringArrayListExtra("reachList", reachList);
                            intent.putStringArrayListExtra("frequencyList", frequencyList);
                            intent.putStringArrayListExtra("productOutletList", productOutletList);
                            intent.putStringArrayListExtra("socialMediaCoverageList", socialMediaCoverageList);
                            intent.putStringArrayListExtra("mediaCoverageList", mediaCoverageList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // FromScreen names the metric page that asked for the review. Each
                            // metric page sends its own value: Reach, Frequency, ProductOutlet,
                            // SocialMediaCoverage or MediaCoverage.
                            intent.putExtra("FromScreen", "Reach");
                            startActivity(intent);
                            // overridePendingTransition applies to the activity start just
                            // requested, so it must come right after startActivity.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });
                break;

            case "frag3":///***Frequency***///
                // Same layout and flow as the reach page, bound to frequencyList and its Frequency
                // keys.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);

                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);

                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("CUSTOMER REACH METRICS");

                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                if(mIsDravoNia){
                    txt_topContent1.setText("IDENTIFY FREQUENCY");

                    // Same rule as the reach page: DravoNia rows 4 and 5 start hidden only when
                    // indices 3 and 4 are both empty.
                    if(frequencyList.get(3).isEmpty() && frequencyList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // etTask5 shows frequencyList index 4 here and index 9 on the company path.
                    etTask1.setText(frequencyList.get(0));
                    etTask2.setText(frequencyList.get(1));
                    etTask3.setText(frequencyList.get(2));
                    etTask4.setText(frequencyList.get(3));
                    etTask5.setText(frequencyList.get(4));

                }else{
                    etTask1.setText(frequencyList.get(5));
                    etTask2.setText(frequencyList.get(6));
                    etTask3.setText(frequencyList.get(7));
                    etTask4.setText(frequencyList.get(8));
                    etTask5.setText(frequencyList.get(9));

                    // Company mode checks indices 8 and 9, the fourth and fifth company entries.
                    if(frequencyList.get(8).isEmpty() && frequencyList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY FREQUENCY FOR YOUR COMPANY");
                }

                // Reveals rows 4 and 5 for entry. No handler on this page hides them again.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia){
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("Frequency0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Frequency1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Frequency2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Frequency3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("Frequency4", etTask5.getText().toString().trim()));
                            frequencyList.set(0, etTask1.getText().toString().trim());
                            frequencyList.set(1, etTask2.getText().toString().trim());
                            frequencyList.set(2, etTask3.getText().toString().trim());
                            frequencyList.set(3, etTask4.getText().toString().trim());
                            frequencyList.set(4, etTask5.getText().toString().trim());

                            // Frequency answers go out under 2 for DravoNia and 8 for company.
                            userInfoLists.add(new UserInfoList(2, 1, additionalInfoList));
                        }else {
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));

                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("CompanyFrequency0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyFrequency1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyFrequency2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyFrequency3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyFrequency4", etTask5.getText().toString().trim()));
                            frequencyList.set(5, etTask1.getText().toString().trim());
                            frequencyList.set(6, etTask2.getText().toString().trim());
                            frequencyList.set(7, etTask3.getText().toString().trim());
                            frequencyList.set(8, etTask4.getText().toString().trim());
                            frequencyList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(8, 1, additionalInfoList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(reviewClick){
                            Intent intent=new Intent(getActivity(), ActivityCRMReview.class);
                            intent.putStringArrayListExtra("reachList", reachList);
                            intent.putStringArrayListExtra("frequencyList", frequencyList);
                            intent.putStringArrayListExtra("productOutletList", productOutletList);
                            intent.putStringArrayListExtra("socialMediaCoverageList", socialMediaCoverageList);
                            intent.putStringArrayListExtra("mediaCoverageList", mediaCoverageList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Frequency");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });
                break;

            case "frag4"://*******************Product Outlet*******************///
                // Product outlet page. It reads and writes productOutletList with the same index
                // split as the other metric pages.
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

                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);

                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("CUSTOMER REACH METRICS");

                // The know-more listener is set after the heading here. It is the same handler
                // every page uses.
                ivKnowMore.setOnClickListener(this);
                if(mIsDravoNia){
                    txt_topContent1.setText("IDENTIFY NUMBER OF PRODUCT OUTLETS");
                    // DravoNia rows 4 and 5 start hidden only when indices 3 and 4 are both empty.
                    if(productOutletList.get(3).isEmpty() && productOutletList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // DravoNia fields show indices 0 to 4. An empty index 3 with text at index 4
                    // still shows both extra rows, because the check needs both to be empty.
                    etTask1.setText(productOutletList.get(0));
                    etTask2.setText(productOutletList.get(1));
                    etTask3.setText(productOutletList.get(2));
                    etTask4.setText(productOutletList.get(3));
                    etTask5.setText(productOutletList.get(4));
                }else{
                    etTask1.setText(productOutletList.get(5));
                    etTask2.setText(productOutletList.get(6));
                    etTask3.setText(productOutletList.get(7));
                    etTask4.setText(productOutletList.get(8));
                    etTask5.setText(productOutletList.get(9));

                    // Company mode checks indices 8 and 9.
                    if(productOutletList.get(8).isEmpty() && productOutletList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY NUMBER OF PRODUCT OUTLETS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Traced on the DravoNia path without review: the slide entry holds two pairs, and
                // ProductOutlets0 to 4 go out under tag 3 and overwrite productOutletList indices
                // 0 to 4. Nothing else runs after send3Data.
                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia){
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("ProductOutlets0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("ProductOutlets1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("ProductOutlets2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("ProductOutlets3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("ProductOutlets4", etTask5.getText().toString().trim()));
                            productOutletList.set(0, etTask1.getText().toString().trim());
                            productOutletList.set(1, etTask2.getText().toString().trim());
                            productOutletList.set(2, etTask3.getText().toString().trim());
                            productOutletList.set(3, etTask4.getText().toString().trim());
                            productOutletList.set(4, etTask5.getText().toString().trim());

                            // Product outlet answers go out under 3 for DravoNia and 9 for company.
                            userInfoLists.add(new UserInfoList(3, 1, additionalInfoList));
                        }else {
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));

                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("CompanyProductOutlets0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyProductOutlets1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyProductOutlets2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyProductOutlets3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyProductOutlets4", etTask5.getText().toString().trim()));
                            productOutletList.set(5, etTask1.getText().toString().trim());
                            productOutletList.set(6, etTask2.getText().toString().trim());
                            productOutletList.set(7, etTask3.getText().toString().trim());
                            productOutletList.set(8, etTask4.getText().toString().trim());
                            productOutletList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(9, 1, additionalInfoList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(reviewClick){
                            Intent intent=new Intent(getActivity(), ActivityCRMReview.class);
                            intent.putStringArrayListExtra("reachList", reachList);
                            intent.putStringArrayListExtra("frequencyList", frequencyList);
                            intent.putStringArrayListExtra("productOutletList", productOutletList);
                            intent.putStringArrayListExtra("socialMediaCoverageList", socialMediaCoverageList);
                            intent.putStringArrayListExtra("mediaCoverageList", mediaCoverageList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "ProductOutlet");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            case "frag5"://*******************Social Media Coverage*******************///
                // Social media coverage page, bound to socialMediaCoverageList. Its tags are 4 for
                // DravoNia and 10 for company.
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

                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);

                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("CUSTOMER REACH METRICS");

                ivKnowMore.setOnClickListener(this);

                if(mIsDravoNia){
                    txt_topContent1.setText("IDENTIFY SOCIAL MEDIA COVERAGE");
                    // DravoNia rows 4 and 5 start hidden only when indices 3 and 4 are both empty.
                    if(socialMediaCoverageList.get(3).isEmpty() && socialMediaCoverageList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // The DravoNia path fills the fields from indices 0 to 4. Company values at 5
                    // to 9 are left untouched by this page's saves on this path.
                    etTask1.setText(socialMediaCoverageList.get(0));
                    etTask2.setText(socialMediaCoverageList.get(1));
                    etTask3.setText(socialMediaCoverageList.get(2));
                    etTask4.setText(socialMediaCoverageList.get(3));
                    etTask5.setText(socialMediaCoverageList.get(4));
                }else{
                    etTask1.setText(socialMediaCoverageList.get(5));
                    etTask2.setText(socialMediaCoverageList.get(6));
                    etTask3.setText(socialMediaCoverageList.get(7));
                    etTask4.setText(socialMediaCoverageList.get(8));
                    etTask5.setText(socialMediaCoverageList.get(9));

                    // Company mode checks indices 8 and 9.
                    if(socialMediaCoverageList.get(8).isEmpty() && socialMediaCoverageList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY SOCIAL MEDIA COVERAGE FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Each save writes only its own path's half of socialMediaCoverageList, so
                // DravoNia and company answers can coexist in one list.
                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia){
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("SocialMediaCoverage0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("SocialMediaCoverage1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("SocialMediaCoverage2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("SocialMediaCoverage3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("SocialMediaCoverage4", etTask5.getText().toString().trim()));
                            socialMediaCoverageList.set(0, etTask1.getText().toString().trim());
                            socialMediaCoverageList.set(1, etTask2.getText().toString().trim());
                            socialMediaCoverageList.set(2, etTask3.getText().toString().trim());
                            socialMediaCoverageList.set(3, etTask4.getText().toString().trim());
                            socialMediaCoverageList.set(4, etTask5.getText().toString().trim());

                            // Social media coverage answers go out under 4 for DravoNia and 10 for
                            // company.
                            userInfoLists.add(new UserInfoList(4, 1, additionalInfoList));
                        }else {
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));

                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("CompanySocialMediaCoverage0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanySocialMediaCoverage1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanySocialMediaCoverage2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanySocialMediaCoverage3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanySocialMediaCoverage4", etTask5.getText().toString().trim()));
                            socialMediaCoverageList.set(5, etTask1.getText().toString().trim());
                            socialMediaCoverageList.set(6, etTask2.getText().toString().trim());
                            socialMediaCoverageList.set(7, etTask3.getText().toString().trim());
                            socialMediaCoverageList.set(8, etTask4.getText().toString().trim());
                            socialMediaCoverageList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(10, 1, additionalInfoList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(reviewClick){
                            Intent intent=new Intent(getActivity(), ActivityCRMReview.class);
                            intent.putStringArrayListExtra("reachList", reachList);
                            intent.putStringArrayListExtra("frequencyList", frequencyList);
                            intent.putStringArrayListExtra("productOutletList", productOutletList);
                            intent.putStringArrayListExtra("socialMediaCoverageList", socialMediaCoverageList);
                            intent.putStringArrayListExtra("mediaCoverageList", mediaCoverageList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "SocialMediaCoverage");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            case "frag6"://*******************Media Coverage*******************///
                // Media coverage page, the last of the five metric pages that share this layout.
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
                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);

                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("CUSTOMER REACH METRICS");

                ivKnowMore.setOnClickListener(this);

                if(mIsDravoNia){
                    txt_topContent1.setText("IDENTIFY MEDIA COVERAGE");
                    // DravoNia rows 4 and 5 start hidden only when indices 3 and 4 are both empty.
                    if(mediaCoverageList.get(3).isEmpty() && mediaCoverageList.get(4).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Fields map to mediaCoverageList indices 0 to 4; the company branch uses 5 to
                    // 9.
                    etTask1.setText(mediaCoverageList.get(0));
                    etTask2.setText(mediaCoverageList.get(1));
                    etTask3.setText(mediaCoverageList.get(2));
                    etTask4.setText(mediaCoverageList.get(3));
                    etTask5.setText(mediaCoverageList.get(4));
                }else{
                    etTask1.setText(mediaCoverageList.get(5));
                    etTask2.setText(mediaCoverageList.get(6));
                    etTask3.setText(mediaCoverageList.get(7));
                    etTask4.setText(mediaCoverageList.get(8));
                    etTask5.setText(mediaCoverageList.get(9));

                    // Company mode checks indices 8 and 9.
                    if(mediaCoverageList.get(8).isEmpty() && mediaCoverageList.get(9).isEmpty()){
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }else{
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY MEDIA COVERAGE FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same save order as the other metric pages: slide entry, answers under tag 5 or
                // 11, send, then the optional review screen with FromScreen "MediaCoverage".
                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if(mIsDravoNia){
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }

                            userInfoLists.add(new UserInfoList(0, 2, scrnInfoLists));
                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("MediaCoverage0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("MediaCoverage1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("MediaCoverage2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("MediaCoverage3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("MediaCoverage4", etTask5.getText().toString().trim()));
                            mediaCoverageList.set(0, etTask1.getText().toString().trim());
                            mediaCoverageList.set(1, etTask2.getText().toString().trim());
                            mediaCoverageList.set(2, etTask3.getText().toString().trim());
                            mediaCoverageList.set(3, etTask4.getText().toString().trim());
                            mediaCoverageList.set(4, etTask5.getText().toString().trim());

                            // Media coverage answers go out under 5 for DravoNia and 11 for company.
                            userInfoLists.add(new UserInfoList(5, 1, additionalInfoList));
                        }else {
                            scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                            scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                            if(reviewClick){
                                scrnInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, scrnInfoLists));

                            ArrayList<ToolInfoList> additionalInfoList = new ArrayList<>();
                            additionalInfoList.add(new ToolInfoList("CompanyMediaCoverage0", etTask1.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyMediaCoverage1", etTask2.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyMediaCoverage2", etTask3.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyMediaCoverage3", etTask4.getText().toString().trim()));
                            additionalInfoList.add(new ToolInfoList("CompanyMediaCoverage4", etTask5.getText().toString().trim()));
                            mediaCoverageList.set(5, etTask1.getText().toString().trim());
                            mediaCoverageList.set(6, etTask2.getText().toString().trim());
                            mediaCoverageList.set(7, etTask3.getText().toString().trim());
                            mediaCoverageList.set(8, etTask4.getText().toString().trim());
                            mediaCoverageList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(11, 1, additionalInfoList));
                        }

                        // On both paths the payload is sent before any review screen starts, so
                        // the save does not depend on the user returning from review.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(reviewClick){
                            Intent intent=new Intent(getActivity(), ActivityCRMReview.class);
                            intent.putStringArrayListExtra("reachList", reachList);
                            intent.putStringArrayListExtra("frequencyList", frequencyList);
                            intent.putStringArrayListExtra("productOutletList", productOutletList);
                            intent.putStringArrayListExtra("socialMediaCoverageList", socialMediaCoverageList);
                            intent.putStringArrayListExtra("mediaCoverageList", mediaCoverageList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "MediaCoverage");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            case "frag7":
                // The summary page. All its blocks are built by bindViewsAndInitialize from the
                // lists prepared just below.
                mainLayoutView = inflater.inflate(R.layout.display_crm_layout, container, false);

                txt_topContent= mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                // Each sample list holds the single entry "Test". With fragmentName frag7, these
                // are what the five blocks display.
                sampleReachList  = new ArrayList<>();
                sampleFrequencyList  = new ArrayList<>();
                sampleProductOutletList  = new ArrayList<>();
                sampleSocialMediaCoverageList  = new ArrayList<>();
                sampleMediaCoverageList  = new ArrayList<>();

                sampleReachList.add("Test");
                sampleFrequencyList.add("Test");
                sampleProductOutletList.add("Test");
                sampleSocialMediaCoverageList.add("Test");
                sampleMediaCoverageList.add("Test");

                // Must run after the sample lists exist, because the frag7 branch of
                // bindViewsAndInitialize copies from them.
                bindViewsAndInitialize(mainLayoutView);

                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        // Sends only the slide entry, with value 2 or 3 by path and slidNo3 passed
                        // through as SlideNoNew; the summary carries no answers of its own.
                        int toolType = mIsDravoNia ? 2 : 3;
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                        scrnInfoLists.add(new ToolInfoList("SlideNoNew", slidNo3 + ""));
                        userInfoLists.add(new UserInfoList(0, toolType, scrnInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            case "frag8":
                // The final page, with the enroll link and a return to the path's last viewed
                // page.
                mainLayoutView = inflater.inflate(R.layout.crmtoolscreenfinal, container, false);
                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the class page in a Custom Tab through redirectUsingCustomTab,
                        // instead of an external browser activity started by this fragment.
                        redirectUsingCustomTab(getActivity(),"http://www.training.example/classes/digital-marketing-associate-training");

                    }
                });

                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts from the company page number and switches to the DravoNia one only
                        // when mIsDravoNia is set. 9 goes with DravoNia and 8 with company, as on the
                        // frag0 buttons.
                        int greateestVP = companygreatestViewedPageNo;
                        int toolTypeRev;
                        if(mIsDravoNia){
                            toolTypeRev = 9;
                            greateestVP = dravoniaGreatestViewedPageNo;
                        }else{
                            toolTypeRev = 8;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, toolTypeRev, greateestVP);
                    }

                });

                CRMToolsTab.tabToFragment(new CRMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int toolId, int slidNo3, boolean reviewClick) {
                        // This page ignores slidNo3 and sends a fixed SlideNoNew: 8 on the DravoNia
                        // path and 7 on the company path.
                        int toolType;
                        int slideNo;
                        if (mIsDravoNia) {
                            toolType = 2;
                            slideNo = 8;
                        } else {toolType = 3;
                            slideNo = 7;
                        }
                        ArrayList<ToolInfoList> scrnInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        scrnInfoLists.add(new ToolInfoList("SlideNo", toolId + ""));
                        scrnInfoLists.add(new ToolInfoList("SlideNoNew", slideNo + ""));
                        userInfoLists.add(new UserInfoList(0, toolType, scrnInfoLists));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, CRMToolsTabFragment.this.toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
        }

        return mainLayoutView;
    }

    /**
     * Binds the summary's five included blocks, styles and labels them, fills each from its source
     * list and wires the view-all and edit controls. It expects a freshly inflated
     * display_crm_layout view.
     */
    private void bindViewsAndInitialize(View v) {
        // Here the heading is the view with id txt_topContent, the same view onCreateView focused.
        // The company branch below relabels it.
        txt_topContent1 = v.findViewById(R.id.txt_topContent);
        // The five included blocks are found by ids named differently from their metrics; the
        // mapping to reach, frequency, product outlets, social media coverage and media coverage
        // is fixed by these assignments.
        incReach = v.findViewById(R.id.incTodayBreadWinners);
        incFrequency = v.findViewById(R.id.incTomorrowBreadWinners);
        incProductOutlet = v.findViewById(R.id.incYesterdayBreadWinners);
        incSocialMediaCoverage = v.findViewById(R.id.incDevelopments);
        incMediaCoverage = v.findViewById(R.id.incSleepers);
        ivKnowMore = v.findViewById(R.id.ivKnowMore);

        // All five includes reuse the same child ids, so each lookup is scoped to its include
        // view. Calling findViewById on v instead would return the first block's child every time.
        llReachEnteredItems = incReach.findViewById(R.id.llEnteredPestelItems);
        llReachDisplay = incReach.findViewById(R.id.llPestelDisplay);
        rlLabelReach = incReach.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundReach = incReach.findViewById(R.id.rlEnteredDisplayBackground);
        tvReachLabelDesc = incReach.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditReach = incReach.findViewById(R.id.rlViewAllEdit);

        llFrequencyEnteredItems = incFrequency.findViewById(R.id.llEnteredPestelItems);
        llFrequencyDisplay = incFrequency.findViewById(R.id.llPestelDisplay);
        rlLabelFrequency = incFrequency.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundFrequency = incFrequency.findViewById(R.id.rlEnteredDisplayBackground);
        tvFrequencyLabelDesc = incFrequency.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditFrequency = incFrequency.findViewById(R.id.rlViewAllEdit);

        llProductOutletEnteredItems = incProductOutlet.findViewById(R.id.llEnteredPestelItems);
        llProductOutletDisplay = incProductOutlet.findViewById(R.id.llPestelDisplay);
        rlLabelProductOutlet = incProductOutlet.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundProductOutlet = incProductOutlet.findViewById(R.id.rlEnteredDisplayBackground);
        tvProductOutletLabelDesc = incProductOutlet.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditProductOutlet = incProductOutlet.findViewById(R.id.rlViewAllEdit);

        llSocialMediaCoverageEnteredItems = incSocialMediaCoverage.findViewById(R.id.llEnteredPestelItems);
        llSocialMediaCoverageDisplay = incSocialMediaCoverage.findViewById(R.id.llPestelDisplay);
        rlLabelSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.rlEnteredDisplayBackground);
        tvSocialMediaCoverageLabelDesc = incSocialMediaCoverage.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.rlViewAllEdit);

        llMediaCoverageEnteredItems = incMediaCoverage.findViewById(R.id.llEnteredPestelItems);
        llMediaCoverageDisplay = incMediaCoverage.findViewById(R.id.llPestelDisplay);
        rlLabelMediaCoverage = incMediaCoverage.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundMediaCoverage = incMediaCoverage.findViewById(R.id.rlEnteredDisplayBackground);
        tvMediaCoverageLabelDesc = incMediaCoverage.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditMediaCoverage = incMediaCoverage.findViewById(R.id.rlViewAllEdit);

        ivEditReach = incReach.findViewById(R.id.ivEdit);
        ivEditFrequency = incFrequency.findViewById(R.id.ivEdit);
        ivEditProductOutlet = incProductOutlet.findViewById(R.id.ivEdit);
        ivEditSocialMediaCoverage = incSocialMediaCoverage.findViewById(R.id.ivEdit);
        ivEditMediaCoverage = incMediaCoverage.findViewById(R.id.ivEdit);

        // Each block's View all link, looked up inside its include like the other children.
        tvReachViewAll = incReach.findViewById(R.id.tvPestelViewAll);
        tvFrequencyViewAll = incFrequency.findViewById(R.id.tvPestelViewAll);
        tvProductOutletViewAll = incProductOutlet.findViewById(R.id.tvPestelViewAll);
        tvSocialMediaCoverageViewAll = incSocialMediaCoverage.findViewById(R.id.tvPestelViewAll);
        tvMediaCoverageViewAll = incMediaCoverage.findViewById(R.id.tvPestelViewAll);

        // Each link passes its own display list and a key that showViewAllDialog maps to the
        // dialog header.
        tvReachViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(reachDisplayList, "Reach");
            }
        });

        tvFrequencyViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(frequencyDisplayList, "Frequency");
            }
        });

        tvProductOutletViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(productOutletDisplayList, "ProductOutlet");
            }
        });

        tvSocialMediaCoverageViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(socialMediaCoverageDisplayList, "SocialMediaCoverage");
            }
        });

        tvMediaCoverageViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(mediaCoverageDisplayList, "MediaCoverage");
            }
        });

        ivKnowMore.setOnClickListener(this);

        // Only the company path changes the heading. DravoNia keeps the text from the layout.
        if(!mIsDravoNia){
            txt_topContent1.setText("CUSTOMER REACH METRICS FOR YOUR COMPANY");
        }

        // Each block gets its own label and entry background colour plus a fixed label text. These
        // are the same on both paths.
        rlLabelReach.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundReach.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvReachLabelDesc.setText("REACH");

        rlLabelFrequency.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundFrequency.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvFrequencyLabelDesc.setText("FREQUENCY");

        rlLabelProductOutlet.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundProductOutlet.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvProductOutletLabelDesc.setText("NUMBER OF PRODUCT OUTLETS");

        rlLabelSocialMediaCoverage.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundSocialMediaCoverage.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvSocialMediaCoverageLabelDesc.setText("SOCIAL MEDIA COVERAGE");

        rlLabelMediaCoverage.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundMediaCoverage.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvMediaCoverageLabelDesc.setText("MEDIA COVERAGE");

        // New display lists are created on each call, so entries never carry over from an earlier
        // binding.
        reachDisplayList = new ArrayList<>();
        frequencyDisplayList = new ArrayList<>();
        productOutletDisplayList = new ArrayList<>();
        socialMediaCoverageDisplayList = new ArrayList<>();
        mediaCoverageDisplayList = new ArrayList<>();

        int maxReachSlide;
        int maxFrequencySlide;
        int maxProductOutletSlide;
        int maxSocialMediaCoverageSlide;
        int maxMediaCoverageSlide;
        int minReachSlide;
        int minFrequencySlide;
        int minProductOutletSlide;
        int minSocialMediaCoverageSlide;
        int minMediaCoverageSlide;

        // DravoNia entries are stored at indices 0-4, company entries at 5-9
        if(mIsDravoNia){
            // The ranges are half-open: DravoNia reads indices 0 to 4 and company reads 5 to 9, so
            // the reach scenario at index 10 never appears here.
            minReachSlide = 0;
            minFrequencySlide = 0;
            minProductOutletSlide = 0;
            minSocialMediaCoverageSlide = 0;
            minMediaCoverageSlide = 0;
            maxReachSlide = 5;
            maxFrequencySlide = 5;
            maxProductOutletSlide = 5;
            maxSocialMediaCoverageSlide = 5;
            maxMediaCoverageSlide = 5;
        }else{
            minReachSlide = 5;
            minFrequencySlide = 5;
            minProductOutletSlide = 5;
            minSocialMediaCoverageSlide = 5;
            minMediaCoverageSlide = 5;
            maxReachSlide = 10;
            maxFrequencySlide = 10;
            maxProductOutletSlide = 10;
            maxSocialMediaCoverageSlide = 10;
            maxMediaCoverageSlide = 10;
        }
        // frag7 shows the sample entries without the view-all/edit controls
        if(fragmentName.equals("frag7")){
            // One LayoutParams object with weight 1 is shared by all five entry columns, and it is
            // applied as each block's view-all/edit area is hidden.
            LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            rlViewAllEditReach.setVisibility(View.GONE);
            llReachEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditFrequency.setVisibility(View.GONE);
            llFrequencyEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditProductOutlet.setVisibility(View.GONE);
            llProductOutletEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditSocialMediaCoverage.setVisibility(View.GONE);
            llSocialMediaCoverageEnteredItems.setLayoutParams(layoutParams);

            rlViewAllEditMediaCoverage.setVisibility(View.GONE);
            llMediaCoverageEnteredItems.setLayoutParams(layoutParams);

            // The sample entries are copied in order, so each block shows exactly one line,
            // "Test".
            for(String displayStr : sampleReachList){
                reachDisplayList.add(displayStr);
            }
            for(String displayStr : sampleFrequencyList){
                frequencyDisplayList.add(displayStr);
            }
            for(String displayStr : sampleProductOutletList){
                productOutletDisplayList.add(displayStr);
            }
            for(String displayStr : sampleSocialMediaCoverageList){
                socialMediaCoverageDisplayList.add(displayStr);
            }
            for(String displayStr : sampleMediaCoverageList){
                mediaCoverageDisplayList.add(displayStr);
            }
        }
        else {
            // Keeps only non-empty answers in the path's range, in their order. With company reach
            // entries "a", "", "c", "", "" at 5 to 9, the display list becomes a, c.
            for(int i = minReachSlide; i < maxReachSlide; i++){
                if(!"".equals(reachList.get(i)))
                    reachDisplayList.add(reachList.get(i));
            }
            count = 0;

            for(int i = minFrequencySlide; i < maxFrequencySlide; i++){
                if(!"".equals(frequencyList.get(i)))
                    frequencyDisplayList.add(frequencyList.get(i));
            }
            count = 0;

            for(int i = minProductOutletSlide; i < maxProductOutletSlide; i++){
                if(!"".equals(productOutletList.get(i)))
                    productOutletDisplayList.add(productOutletList.get(i));
            }
            count = 0;

            for(int i = minSocialMediaCoverageSlide; i < maxSocialMediaCoverageSlide; i++){
                if(!"".equals(socialMediaCoverageList.get(i)))
                    socialMediaCoverageDisplayList.add(socialMediaCoverageList.get(i));
            }
            count = 0;

            for(int i = minMediaCoverageSlide; i < maxMediaCoverageSlide; i++){
                if(!"".equals(mediaCoverageList.get(i)))
                    mediaCoverageDisplayList.add(mediaCoverageList.get(i));
            }
            count = 0;
        }
        // Adds one 14sp black TextView per entry to the block's entry column. The view was just
        // inflated, so entries are not added twice; an empty list leaves the column as the layout
        // defines it.
        if(reachDisplayList.size() > 0){
            for(String displayStr : reachDisplayList){
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(displayStr);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llReachEnteredItems.addView(tv);
            }
        } count = 0;

        if(frequencyDisplayList.size() > 0){
            for(String displayStr : frequencyDisplayList){
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(displayStr);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llFrequencyEnteredItems.addView(tv);
            }
        } count = 0;

        if(productOutletDisplayList.size() > 0){
            for(String displayStr : productOutletDisplayList){
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(displayStr);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llProductOutletEnteredItems.addView(tv);
            }
        } count = 0;

        if(socialMediaCoverageDisplayList.size() > 0){
            for(String displayStr : socialMediaCoverageDisplayList){
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(displayStr);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llSocialMediaCoverageEnteredItems.addView(tv);
            }
        } count = 0;

        if(mediaCoverageDisplayList.size() > 0){
            for(String displayStr : mediaCoverageDisplayList){
                TextView tv = new TextView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(displayStr);
                tv.setTextColor(getResources().getColor(R.color.black_webinar));
                tv.setTextSize(14);
                llMediaCoverageEnteredItems.addView(tv);
            }
        }

        // The numbers 2 to 6 match frag2 to frag6, the pages that edit reach, frequency, product
        // outlets, social media coverage and media coverage.
        ivEditReach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });

        ivEditFrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });

        ivEditProductOutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });

        ivEditSocialMediaCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });

        ivEditMediaCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
            }
        });

    }

    /**
     * Builds a Custom Tab with the header colour as its toolbar colour, a share menu item, the
     * page title shown and fade animations both ways. The context argument supplies colour and
     * animations, while launchUrl uses getActivity(), so the fragment must be attached when this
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

    /**
     * No action is taken when connectivity returns; only the loss callback below reacts.
     */
    @Override
    public void networkAvailable() {
    }

    /**
     * Every page routes its ivKnowMore icon here, and only that id is acted on. The dialog is
     * built fresh on each tap, with its own pager, dots and close button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            final ViewPager vpDialog = (ViewPager) dialogView.findViewById(R.id.vpDialog);
            LinearLayout llBtns = (LinearLayout) dialogView.findViewById(R.id.llBtns);
            dialogBuilder.setView(dialogView);
            final AlertDialog b = dialogBuilder.create();
            // The transparent window background lets the dialog layout's own shape show. Width is
            // set to match the parent after show, once the window exists.
            b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            b.show();
            b.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Three dots with ids 0 to 2, dot 0 starting green to match the pager's first page.
            btns = new Button[3];
            for (int i = 0; i < 3; i++) {
                btns[i] = new Button(getActivity());
                btns[i].setId(i);
                if(i == 0){
                    btns[i].setBackgroundDrawable( getResources().getDrawable(R.drawable.round_circle_green));
                }else{
                    btns[i].setBackgroundDrawable( getResources().getDrawable(R.drawable.round_circle_black));
                }

                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                // These LayoutParams are in pixels: each dot is 24 by 24 with a 32 pixel right
                // margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24,24);
                params.setMargins(0,0,32,0);
                llBtns.addView(btns[i], params);
            }
            Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);

            // Lets the adapter's pages move the pager themselves, animating to the given index.
            AdapterCRMDialogPager.JumpToSlideDialog jumpToSlide = new AdapterCRMDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int slideIndex) {
                    vpDialog.setCurrentItem(slideIndex , true);
                }
            };

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b.dismiss();
                }
            });
            // The adapter gets the jump callback so its content can move this same pager.
            vpDialog.setAdapter(new AdapterCRMDialogPager(getActivity(), jumpToSlide));

            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Positions 0 to 7 all call SetButtonBackground. Position 1 turns dot 1 green
                    // and the others black. Positions 3 to 7 match no dot, so all three turn
                    // black. Positions above 7 leave the dots unchanged.
                    switch(position) {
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
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }
            });
        }
    }

    /**
     * Colours exactly one of the three dots green, the one whose index equals position, and the
     * rest black. A position outside 0 to 2 leaves all three black.
     */
    private void SetButtonBackground(int position) {
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }

    /**
     * Shows one metric's entries as a bulleted list under a header chosen from the key. The dialog
     * is styled like the know-more dialog and closes only through its close button.
     */
    private void showViewAllDialog(List<String> displayList, String from) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = dialogView.findViewById(R.id.btnClose);
        LinearLayout llDisplayItems = dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = dialogView.findViewById(R.id.tvDialogHeader);

        dialogBuilder.setView(dialogView);
        final AlertDialog b = dialogBuilder.create();
        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        b.show();
        b.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String header = "";

        // A key with no matching case leaves the header empty, so on the company path it reads "
        // For your company".
        switch(from){
            case "Reach":
                header = "REACH";
                break;
            
            case "Frequency":
                header = "FREQUENCY";
                break;
                
            case "ProductOutlet":
                header = "NUMBER OF PRODUCT OUTLETS";
                break;
                
            case "SocialMediaCoverage":
                header = "SOCIAL MEDIA COVERAGE";
                break;
                
            case "MediaCoverage":
                header = "MEDIA COVERAGE";
                break;
                
            case "PsychDiscounting":
                header = "PSYCHOLOGICAL DISCOUNTING";
                break;
        }
        // The company path appends " For your company", so "Reach" gives "REACH For your company";
        // the DravoNia path shows the header as it is.
        if(!mIsDravoNia){
            tvDialogHeader.setText(header.concat(" For your company"));
        }else{
            tvDialogHeader.setText(header);
        }


        // Each entry gets its own 14sp TextView, with text from Utils.makeBulletText. An empty
        // list leaves only the header and the close button.
        for (String str : displayList) {
            TextView tv = new TextView(getActivity());
            tv.setText(Utils.makeBulletText(str));
            tv.setTextColor(getResources().getColor(R.color.black_webinar));
            tv.setTextSize(14);
            llDisplayItems.addView(tv);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
            }
        });
    }


    /**
     * Calls callApi when connectivity is lost, the same call onCreateView makes once as each view
     * is created.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Called at the start of onCreateView and again from networkUnavailable.
     */
    void callApi() {
    }

    /**
     * Installed with updatePojoData. send3Data receives every payload built here, both from the
     * frag0 path buttons and from each page's send3 callback.
     */
    public interface SendPojoData {
        void send3Data(POJOShowUserData send3PojoData);
    }
}
