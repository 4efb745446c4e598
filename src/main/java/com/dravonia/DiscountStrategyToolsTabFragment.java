/*
 * Builds one page of a multi-step discount strategy exercise, choosing layout and behaviour from
 * the "FragmentName" argument. The pages are a start page with two paths, a scenario page, six
 * five-entry input pages, a summary of all six categories and a closing page. Six
 * ArrayList<String> fields arrive through the arguments and hold the answers of both the mIsDravoNia
 * path and the company path side by side; input pages read their window of slots and write edited
 * text back. Each page gives DiscountStrategyToolsTab a TabToFragment whose send3 turns the
 * current fields into a POJOShowUserData for the static send3PojoData sink. updatePojoData must
 * run before any page sends.
 */
package com.dravonia;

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
import com.util.AdapterDiscountStrategyDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the NetworkStateReceiver listener and, through onClick, as the click listener that
 * every page attaches to its ivKnowMore icon.
 */
public class DiscountStrategyToolsTabFragment extends Fragment
        implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    /**
     * Static, so one list is shared by every instance; onCreateView creates it, with 30 null
     * placeholders, only while it is still null.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Both static callbacks are copied from DiscountStrategyToolsTab on every onCreateView, so
     * they hold whatever the tab class has published at that moment; the handlers below call them
     * without null checks.
     */
    public static DiscountStrategyToolsTab.UpdateFrag updateFrag;
    public static DiscountStrategyToolsTab.SwotItemClick swotItemClick;
    /**
     * Static sink for every payload these pages build; it is set only through updatePojoData, and
     * every send3 and frag0 button handler dereferences it directly.
     */
    static SendPojoData send3PojoData;
    private static final String TAG = "Logfile";
    Button btn_dravonia, btnCompany;
    EditText edt_companyScenario;
    LinearLayout llSplEventPricingEnteredItems, llSeasonalPricingEnteredItems, llSplCustomerPricingEnteredItems,
            llCashRebatesEnteredItems, llLowInterestFinancingEnteredItems, llPsychDiscountingEnteredItems;
    RelativeLayout rlLabelSplEventPricing, rlLabelSeasonalPricing, rlLabelSplCustomerPricing, rlLabelCashRebates,
            rlLabelLowInterestFinancing, rlLabelPsychDiscounting;
    RelativeLayout rlEnteredDisplayBackgroundSplEventPricing, rlEnteredDisplayBackgroundSeasonalPricing,
            rlEnteredDisplayBackgroundSplCustomerPricing, rlEnteredDisplayBackgroundCashRebates,
            rlEnteredDisplayBackgroundLowInterestFinancing, rlEnteredDisplayBackgroundPsychDiscounting;
    LinearLayout llSplEventPricingDisplay, llSeasonalPricingDisplay, llSplCustomerPricingDisplay,
            llCashRebatesDisplay, llLowInterestFinancingDisplay, llPsychDiscountingDisplay;
    TextView tvSplEventPricingLabelDesc, tvSeasonalPricingLabelDesc, tvSplCustomerPricingLabelDesc,
            tvCashRebatesLabelDesc, tvLowInterestFinancingLabelDesc,
            tvPsychDiscountingLabelDesc;
    TextView tvSplEventPricingViewAll, tvSeasonalPricingViewAll, tvSplCustomerPricingViewAll,
            tvCashRebatesViewAll, tvLowInterestFinancingViewAll, tvPsychDiscountingViewAll;
    ImageView ivEditSplEventPricing, ivEditSeasonalPricing, ivEditSplCustomerPricing, ivEditCashRebates,
            ivEditLowInterestFinancing, ivEditPsychDiscounting, ivKnowMore;

    ImageView imgAddMore;
    LinearLayout rlDravoNiaScenario;
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5, rlTask6;
    EditText etTask1, etTask2, etTask3, etTask4, etTask5, etTask6;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    POJOUserTask pojoUserTask;
    Button btnEnroll, btnSWOTHomePage;
    SharedPreferences mPref;
    /**
     * mIsDravoNia is assigned from Bundle.getBoolean, which yields false for an absent key, so it is
     * non-null once onCreateView has started and can be auto-unboxed in every branch below.
     */
    Boolean mIsDravoNia, mIsHomePage;
    RelativeLayout rlViewAllEditSplEventPricing, rlViewAllEditSeasonalPricing, rlViewAllEditSplCustomerPricing,
            rlViewAllEditCashRebates, rlViewAllEditLowInterestFinancing, rlViewAllEditPsychDiscounting;
    /**
     * classId, toolId and groupId come from string preferences and userId from an int preference;
     * they are read once per onCreateView and copied into every POJOShowUserData this page sends.
     */
    int classId, toolId, groupId, userId, count;
    /**
     * Per-category answer lists taken from the arguments; each input page reads and overwrites a
     * five-slot window of its own list, and all six are forwarded together to the review activity.
     */
    ArrayList<String> splEventPricingList, seasonalPricingList, splCustomerPricingList, cashRebatesList,
            lowInterestFinancingList, psychDiscountingList;
    /**
     * Filtered copies built by bindViewsAndInitialize for the summary page; blank slots are
     * dropped, and the View all dialogs show exactly these lists.
     */
    List<String> splEventPricingDisplayList, seasonalPricingDisplayList, splCustomerPricingDisplayList,
            cashRebatesDisplayList, lowInterestFinancingDisplayList, psychDiscountingDisplayList;
    /**
     * Fixed example texts, created and filled only in the frag8 case, which the summary shows in
     * place of the user's answers.
     */
    ArrayList<String> sampleSplEventPricingList, sampleSeasonalPricingList, sampleSplCustomerPricingList,
            sampleCashRebatesList, sampleLowInterestFinancingList, samplePsychDiscountingList;
    TextView txt_topContent, txt_topContent1;
    private TextView txt_additional_information;
    private TextView txt_additionalInformationContent;
    View incSplEventPricing, incSeasonalPricing, incSplCustomerPricing, incCashRebates, incLowInterestFinancing,
            incPsychDiscounting, mainLayoutView;
    String fragmentName;
    private String userName, userDataJson;
    private NetworkStateReceiver networkStateReceiver;
    private ApiResultCallback callback;
    private Gson gson;
    private ArrayList<UserInfoList> userInfoLists;
    private POJOShowUserData pojoShowUserData;
    private LongRunningOperationPost2 mLongPost;
    private String userFirstName;
    public POJOSend4Data pojoSend4Data_slide23;
    public POJOSend4Data pojoSend4Data;
    private Button[] btns;
    private POJOShowUserData showUserData;
    /**
     * Highest page numbers reached on each path, passed in through the arguments; Bundle.getInt
     * makes them 0 when absent. frag0 and frag9 pass them to updatefrag, and frag0 also sends them
     * as SlideNo.
     */
    private int dravoniaGreatestViewedPageNo, companygreatestViewedPageNo;
    private int taskClickCount = 0;

    /**
     * Stores the sink in a static field, so one call serves every instance created later; it has
     * to happen before a user can press a frag0 button or before the tab class triggers any send3.
     */
    public static void updatePojoData(SendPojoData sendPojoData) {

        send3PojoData = sendPojoData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be non-null here, since every value below comes from the same
        // Bundle; a missing "FragmentName" leaves fragmentName null and the switch further down
        // throws NullPointerException.
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        // Gson builds the POJO from the JSON string passed under "UserData" and keeps it in
        // showUserData.
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        // The empty lists created here are replaced a few lines down by the argument lists, so a
        // missing list key leaves its field null rather than empty, and the page that indexes that
        // list throws.
        splEventPricingList = new ArrayList<>();
        seasonalPricingList = new ArrayList<>();
        splCustomerPricingList = new ArrayList<>();
        cashRebatesList = new ArrayList<>();
        lowInterestFinancingList = new ArrayList<>();
        psychDiscountingList = new ArrayList<>();
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // Input pages index slots 0 to 9 and the scenario page also reaches slot 10 of this first
        // list, so the lists passed in must already be long enough; get and set never grow an
        // ArrayList.
        splEventPricingList = getArguments().getStringArrayList("SplEventPricingList");
        seasonalPricingList = getArguments().getStringArrayList("SeasonalPricingList");
        splCustomerPricingList = getArguments().getStringArrayList("SplCustomerPricingList");
        cashRebatesList = getArguments().getStringArrayList("CashRebatesList");
        lowInterestFinancingList = getArguments().getStringArrayList("LowInterestFinancingList");
        psychDiscountingList = getArguments().getStringArrayList("PsychDiscountingList");
        // Both page marks default to 0 when the caller leaves them out, which frag0 would then
        // send as SlideNo "0".
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");
        callApi();


        // Pulled fresh from the tab class each time a view is built; if the tab has not set them
        // yet they are null, and the frag0, frag8 and frag9 handlers that call them would throw on
        // click.
        updateFrag = DiscountStrategyToolsTab.updatfrag;
        swotItemClick = DiscountStrategyToolsTab.swotItemClick;
        // Only the first instance to reach this point fills the 30 null placeholders; later
        // instances find the list non-null and leave its contents as they are.
        if (pojoShowUserDataList == null) {

            pojoShowUserDataList = new ArrayList<>();

            for (int i = 0; i < 30; i++) {

                pojoShowUserDataList.add(null);
            }
        }
        // A new receiver is built on every onCreateView with this fragment registered as its
        // listener; networkAvailable does nothing and networkUnavailable calls callApi.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // On request code 200 the result string is printed to standard output; any other request
        // code is ignored.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int requestCode) {
                if (requestCode == 200) {

                    System.out.print(result);
                }

            }
        };
        // Account values come from the private "Login" preferences file on each onCreateView, so a
        // change there is picked up the next time a page is built.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // ClassID, ToolID and GroupID are stored as strings and must hold decimal integers,
        // because Integer.valueOf throws NumberFormatException for anything else.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        userFirstName = mPref.getString("FirstName", "");
        // The full name is first and last name joined with no separator, so "X" and "Y" give "XY";
        // this is the userName sent in every payload, while userFirstName keeps only the first
        // part.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Each case inflates its own layout into mainLayoutView; a name matching no case falls to
        // default and returns whatever mainLayoutView already held, which is null on a fresh
        // instance.
        switch (fragmentName) {

            case "frag0":
                // Start page: two buttons choose the path. The choice is not stored in mIsDravoNia
                // here; it travels in the updatefrag arguments and in the CaseStudyType value sent
                // to the sink.
                mainLayoutView = inflater.inflate(R.layout.discountstrategyhompage, container, false);
                btn_dravonia = (Button) mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = (Button) mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                // Every page hands ivKnowMore to this fragment's onClick, which opens the paged
                // help dialog.
                ivKnowMore.setOnClickListener(this);

                txt_topContent.setText("DISCOUNT STRATEGY");
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Company path: second flag false, tab value 9, and the company page mark
                        // as the last argument.
                        updateFrag.updatefrag(false, false, 9, companygreatestViewedPageNo);

                        // Payload order is fixed: first a (0, 1) entry carrying CaseStudyType "3",
                        // then a (0, 3) entry with the slide numbers, where SlideNoNew is always
                        // "0" from this button.
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                        toolInfoList1.add(new ToolInfoList("CaseStudyType", "3"));
                        userInfoList.add(new UserInfoList(0, 1, toolInfoList1));

                        ArrayList<ToolInfoList> toolInfoList2 = new ArrayList<>();
                        // Ints become strings by concatenation with "" because every ToolInfoList
                        // value is a String; a page mark of 4 is sent as "4".
                        toolInfoList2.add(new ToolInfoList("SlideNo", companygreatestViewedPageNo + ""));
                        toolInfoList2.add(new ToolInfoList("SlideNoNew", "0"));
                        userInfoList.add(new UserInfoList(0, 3, toolInfoList2));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        // Sent straight after updatefrag returns, so send3PojoData must already be
                        // set or this click throws.
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });


                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Mirror of the company button with second flag true, tab value 10 and the
                        // mIsDravoNia page mark.
                        updateFrag.updatefrag(false, true, 10, dravoniaGreatestViewedPageNo);

                        ArrayList<ToolInfoList> toolInfoList2 = new ArrayList<>();
                        toolInfoList2.add(new ToolInfoList("SlideNo", dravoniaGreatestViewedPageNo + ""));
                        toolInfoList2.add(new ToolInfoList("SlideNoNew", "0"));

                        ArrayList<ToolInfoList> toolInfoList1 = new ArrayList<>();
                        toolInfoList1.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        // CaseStudyType "2" goes into a (0, 1) entry and the slide numbers into a
                        // (0, 2) entry; second argument 2 pairs with this path and 3 with the
                        // company path in every send3 below.
                        userInfoList.add(new UserInfoList(0, 1, toolInfoList1));
                        userInfoList.add(new UserInfoList(0, 2, toolInfoList2));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;
            case "frag1":

                // Scenario page: the mIsDravoNia path shows a fixed scenario block plus additional
                // information, while the company path shows one editable description box.
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);

                edt_companyScenario = (EditText) mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout) mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the header focusable and requesting focus moves initial focus onto the
                // header rather than an input field; every input page opens with the same three
                // calls.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                txt_additional_information = (TextView) mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = (TextView) mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // Both additional-information views start hidden, and only the mIsDravoNia branch
                // turns them back on.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);

                txt_topContent.setText("DISCOUNT STRATEGY");
                ivKnowMore.setOnClickListener(this);
                // The two branches toggle the same views in opposite directions, so exactly one of
                // the scenario block and the description box is visible.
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
                    // index 10 holds the company scenario text
                    edt_companyScenario.setText(splEventPricingList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);

                }


                // The registered send3 is invoked later from DiscountStrategyToolsTab with slide
                // numbers it supplies; this page ignores isCheckReview and never opens the review
                // screen.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        // On the mIsDravoNia path this page has nothing editable, so only the
                        // slide-progress entry goes out.
                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));

                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));


                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));

                            // The company slide entry uses second argument 3, the same value
                            // frag0's company button sends.
                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // The trimmed description is sent under CompanyScenario in a (7, 1)
                            // entry and written back to the list, so reopening this page shows the
                            // trimmed text.
                            mToollistArray.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));
                            splEventPricingList.set(10,edt_companyScenario.getText().toString().trim());
                            userInfoList.add(new UserInfoList(7, 1, mToollistArray));


                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData
                                (classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });

                break;
            case "frag2":
                // First of six input pages, frag2 to frag7, that share the swotoolscreen2 layout
                // and differ only in their list, titles, payload keys and the first argument of
                // the data entry.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, container, false);

                txt_topContent1 = (TextView) mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = (ImageView) mainLayoutView.findViewById(R.id.addMore);

                // rlTask1 to rlTask3 are looked up but never hidden; only rows four and five
                // toggle, with imgAddMore as the way to reveal them.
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
                txt_topContent.setText("DISCOUNT STRATEGY");

                if (mIsDravoNia) {
                    // Title text is the only thing that marks the path on screen; the company
                    // branch sets its own title after filling the boxes.
                    txt_topContent1.setText("IDENTIFY SPECIAL EVENT PRICING");

                    // Rows four and five start collapsed behind imgAddMore only while both their
                    // slots are blank; text in either slot opens them, so slot 3 "" with slot 4
                    // "x" shows both rows.
                    if (splEventPricingList.get(3).isEmpty() && splEventPricingList.get(4).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Slots 0 to 4 map one to one onto etTask1 to etTask5, and send3 writes the
                    // boxes back to the same slots.
                    etTask1.setText(splEventPricingList.get(0));
                    etTask2.setText(splEventPricingList.get(1));
                    etTask3.setText(splEventPricingList.get(2));
                    etTask4.setText(splEventPricingList.get(3));
                    etTask5.setText(splEventPricingList.get(4));

                } else {

                    // The company branch loads the upper window, slots 5 to 9, into the same five
                    // boxes.
                    etTask1.setText(splEventPricingList.get(5));
                    etTask2.setText(splEventPricingList.get(6));
                    etTask3.setText(splEventPricingList.get(7));
                    etTask4.setText(splEventPricingList.get(8));
                    etTask5.setText(splEventPricingList.get(9));


                    // Here the company branch decides from slots 8 and 9 whether rows four and five
                    // start collapsed.
                    if (splEventPricingList.get(8).isEmpty() && splEventPricingList.get(9).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY SPECIAL EVENT PRICING FOR YOUR COMPANY");

                }

                // The reveal is one-way: the icon hides itself and nothing on the page collapses
                // the rows again. send3 reads all five boxes whether or not rows four and five are
                // visible.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });


                // Rebuilds the payload from the current box contents on every call, so repeated
                // calls always send the latest text rather than what the page opened with.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // With isCheckReview set, a Review "1" pair is appended to the slide
                            // entry, and the same flag opens the review screen after sending.
                            if(isCheckReview){

                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }
                            // mIsDravoNia slide entry: first argument 0, second argument 2, carrying
                            // SlideNo, SlideNoNew and optionally Review.
                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Keys SpecialEventPricing0 to 4 follow box order; each value is
                            // trimmed, so "  a " is sent as "a" and a box holding only spaces is
                            // sent as an empty string.
                            mToollistArray.add(new ToolInfoList("SpecialEventPricing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialEventPricing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialEventPricing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialEventPricing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialEventPricing4", etTask5.getText().toString().trim()));

                            // Writing the trimmed text back keeps the in-memory list, which the
                            // summary and the review activity read, in step with what was sent.
                            splEventPricingList.set(0,etTask1.getText().toString().trim());
                            splEventPricingList.set(1,etTask2.getText().toString().trim());
                            splEventPricingList.set(2,etTask3.getText().toString().trim());
                            splEventPricingList.set(3,etTask4.getText().toString().trim());
                            splEventPricingList.set(4,etTask5.getText().toString().trim());

                            // The data entry for this category on the mIsDravoNia path uses first
                            // argument 1; its company twin below uses 8.
                            userInfoList.add(new UserInfoList(1, 1, mToollistArray));

                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // Review is flagged on the company path exactly as on the mIsDravoNia
                            // path.
                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }

                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Company keys are the mIsDravoNia keys with a Company prefix, so etTask1
                            // is sent as CompanySpecialEventPricing0.
                            mToollistArray.add(new ToolInfoList("CompanySpecialEventPricing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialEventPricing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialEventPricing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialEventPricing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialEventPricing4", etTask5.getText().toString().trim()));

                            // Written into slots 5 to 9, leaving the mIsDravoNia half of the list
                            // untouched.
                            splEventPricingList.set(5,etTask1.getText().toString().trim());
                            splEventPricingList.set(6,etTask2.getText().toString().trim());
                            splEventPricingList.set(7,etTask3.getText().toString().trim());
                            splEventPricingList.set(8,etTask4.getText().toString().trim());
                            splEventPricingList.set(9,etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(8, 1, mToollistArray));

                        }
                        // Sent before any review navigation, so the sink gets the data even when
                        // the review screen opens right after.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(isCheckReview){
                            // The review activity gets all six lists, not just this one, plus the
                            // path flag and a FromScreen tag naming the category; the six input
                            // pages differ here only in that tag.
                            Intent intent = new Intent(getActivity(), ActivityDiscountStrategyReview.class);
                            intent.putStringArrayListExtra("splEventPricingList", splEventPricingList);
                            intent.putStringArrayListExtra("seasonalPricingList", seasonalPricingList);
                            intent.putStringArrayListExtra("splCustomerPricingList", splCustomerPricingList);
                            intent.putStringArrayListExtra("cashRebatesList", cashRebatesList);
                            intent.putStringArrayListExtra("lowInterestFinancingList", lowInterestFinancingList);
                            intent.putStringArrayListExtra("psychDiscountingList", psychDiscountingList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "SplEventPricing");
                            startActivity(intent);
                            // Needs an attached activity; runs right after startActivity so the
                            // review screen opens with the slide_up_new enter and no_change exit
                            // animations.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });

                break;
            case "frag3":
                // Same flow as frag2 on seasonalPricingList; titles and keys change, and the data
                // entry uses first argument 2 on the mIsDravoNia path and 9 on the company path.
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
                txt_topContent.setText("DISCOUNT STRATEGY");

                etTask1 = (EditText) mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = (EditText) mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = (EditText) mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = (EditText) mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = (EditText) mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = (ImageView) mainLayoutView.findViewById(R.id.ivKnowMore);
                // Shares the help-dialog handler with every other page, so the dialog content does
                // not depend on which category is open.
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SEASONAL PRICING");

                    // Collapse rule for the mIsDravoNia path: rows four and five stay hidden only
                    // when both slots 3 and 4 are blank.
                    if (seasonalPricingList.get(3).isEmpty() && seasonalPricingList.get(4).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // The five lower slots of seasonalPricingList fill the boxes in order.
                    etTask1.setText(seasonalPricingList.get(0));
                    etTask2.setText(seasonalPricingList.get(1));
                    etTask3.setText(seasonalPricingList.get(2));
                    etTask4.setText(seasonalPricingList.get(3));
                    etTask5.setText(seasonalPricingList.get(4));


                } else {

                    // Company answers come from slots 5 to 9 of the same list.
                    etTask1.setText(seasonalPricingList.get(5));
                    etTask2.setText(seasonalPricingList.get(6));
                    etTask3.setText(seasonalPricingList.get(7));
                    etTask4.setText(seasonalPricingList.get(8));
                    etTask5.setText(seasonalPricingList.get(9));

                    // Slots 8 and 9 decide whether the company rows four and five start collapsed.
                    if (seasonalPricingList.get(8).isEmpty() && seasonalPricingList.get(9).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY SEASONAL PRICING FOR YOUR COMPANY");
                }

                // Same one-way reveal as the other input pages.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Replaces the previous page's TabToFragment with one bound to this page's boxes
                // and seasonalPricingList.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();

                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // Review adds a third pair to the slide entry only when the tab class
                            // asks for it.
                            if(isCheckReview){

                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Keys SeasonalPricing0 to 4 carry the trimmed box texts in order.
                            mToollistArray.add(new ToolInfoList("SeasonalPricing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SeasonalPricing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SeasonalPricing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SeasonalPricing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SeasonalPricing4", etTask5.getText().toString().trim()));

                            // Updates slots 0 to 4 so the summary and review screens see the
                            // edited seasonal entries.
                            seasonalPricingList.set(0,etTask1.getText().toString().trim());
                            seasonalPricingList.set(1,etTask2.getText().toString().trim());
                            seasonalPricingList.set(2,etTask3.getText().toString().trim());
                            seasonalPricingList.set(3,etTask4.getText().toString().trim());
                            seasonalPricingList.set(4,etTask5.getText().toString().trim());

                            // Seasonal data on the mIsDravoNia path uses first argument 2.
                            userInfoList.add(new UserInfoList(2, 1, mToollistArray));

                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }

                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Company keys add the Company prefix, for example
                            // CompanySeasonalPricing3 for etTask4.
                            mToollistArray.add(new ToolInfoList("CompanySeasonalPricing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySeasonalPricing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySeasonalPricing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySeasonalPricing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySeasonalPricing4", etTask5.getText().toString().trim()));

                            // Writes the company half, slots 5 to 9, of seasonalPricingList.
                            seasonalPricingList.set(5,etTask1.getText().toString().trim());
                            seasonalPricingList.set(6,etTask2.getText().toString().trim());
                            seasonalPricingList.set(7,etTask3.getText().toString().trim());
                            seasonalPricingList.set(8,etTask4.getText().toString().trim());
                            seasonalPricingList.set(9,etTask5.getText().toString().trim());


                            // Seasonal data on the company path uses first argument 9, which is 7
                            // above its mIsDravoNia value, the same offset every input page keeps.
                            userInfoList.add(new UserInfoList(9, 1, mToollistArray));

                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review screen tagged "SeasonalPricing" only after the payload
                        // has gone to the sink.
                        if(isCheckReview){
                            Intent intent = new Intent(getActivity(), ActivityDiscountStrategyReview.class);
                            intent.putStringArrayListExtra("splEventPricingList", splEventPricingList);
                            intent.putStringArrayListExtra("seasonalPricingList", seasonalPricingList);
                            intent.putStringArrayListExtra("splCustomerPricingList", splCustomerPricingList);
                            intent.putStringArrayListExtra("cashRebatesList", cashRebatesList);
                            intent.putStringArrayListExtra("lowInterestFinancingList", lowInterestFinancingList);
                            intent.putStringArrayListExtra("psychDiscountingList", psychDiscountingList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "SeasonalPricing");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            case "frag4":
                // Special customer pricing page: same flow on splCustomerPricingList, with first
                // arguments 3 for the mIsDravoNia path and 10 for the company path.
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
                txt_topContent.setText("DISCOUNT STRATEGY");

                // ivKnowMore is wired after the header setup here, but it still opens the same
                // help dialog.
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SPECIAL CUSTOMER PRICING");

                    // Both slots 3 and 4 must be blank for the mIsDravoNia rows four and five to
                    // start hidden.
                    if (splCustomerPricingList.get(3).isEmpty() && splCustomerPricingList.get(4).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Boxes show slots 0 to 4 of splCustomerPricingList.
                    etTask1.setText(splCustomerPricingList.get(0));
                    etTask2.setText(splCustomerPricingList.get(1));
                    etTask3.setText(splCustomerPricingList.get(2));
                    etTask4.setText(splCustomerPricingList.get(3));
                    etTask5.setText(splCustomerPricingList.get(4));

                } else {

                    // Company boxes show slots 5 to 9.
                    etTask1.setText(splCustomerPricingList.get(5));
                    etTask2.setText(splCustomerPricingList.get(6));
                    etTask3.setText(splCustomerPricingList.get(7));
                    etTask4.setText(splCustomerPricingList.get(8));
                    etTask5.setText(splCustomerPricingList.get(9));

                    // Slots 8 and 9 are checked on the company path.
                    if (splCustomerPricingList.get(8).isEmpty() && splCustomerPricingList.get(9).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY SPECIAL CUSTOMER PRICING FOR YOUR COMPANY");
                }


                // Shows rows four and five and removes the icon; there is no way back to the
                // collapsed state on this page.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Binds send3 to this page's boxes and splCustomerPricingList.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // The Review pair is only added on demand, so ordinary page changes
                            // send just SlideNo and SlideNoNew.
                            if(isCheckReview){

                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Keys SpecialCustomerPricing0 to 4 follow box order with trimmed
                            // values.
                            mToollistArray.add(new ToolInfoList("SpecialCustomerPricing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialCustomerPricing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialCustomerPricing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialCustomerPricing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("SpecialCustomerPricing4", etTask5.getText().toString().trim()));

                            // Writes the trimmed mIsDravoNia answers back to slots 0 to 4.
                            splCustomerPricingList.set(0,etTask1.getText().toString().trim());
                            splCustomerPricingList.set(1,etTask2.getText().toString().trim());
                            splCustomerPricingList.set(2,etTask3.getText().toString().trim());
                            splCustomerPricingList.set(3,etTask4.getText().toString().trim());
                            splCustomerPricingList.set(4,etTask5.getText().toString().trim());

                            // First argument 3 marks special customer pricing data on the mIsDravoNia
                            // path.
                            userInfoList.add(new UserInfoList(3, 1, mToollistArray));

                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }

                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Company keys carry the Company prefix, for example
                            // CompanySpecialCustomerPricing0.
                            mToollistArray.add(new ToolInfoList("CompanySpecialCustomerPricing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialCustomerPricing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialCustomerPricing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialCustomerPricing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanySpecialCustomerPricing4", etTask5.getText().toString().trim()));


                            // Stores the company answers in slots 5 to 9.
                            splCustomerPricingList.set(5,etTask1.getText().toString().trim());
                            splCustomerPricingList.set(6,etTask2.getText().toString().trim());
                            splCustomerPricingList.set(7,etTask3.getText().toString().trim());
                            splCustomerPricingList.set(8,etTask4.getText().toString().trim());
                            splCustomerPricingList.set(9,etTask5.getText().toString().trim());

                            // First argument 10 marks special customer pricing data on the company
                            // path.
                            userInfoList.add(new UserInfoList(10, 1, mToollistArray));

                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Review is opened with the "SplCustomerPricing" tag after the data has
                        // been sent.
                        if(isCheckReview){
                            Intent intent = new Intent(getActivity(), ActivityDiscountStrategyReview.class);
                            intent.putStringArrayListExtra("splEventPricingList", splEventPricingList);
                            intent.putStringArrayListExtra("seasonalPricingList", seasonalPricingList);
                            intent.putStringArrayListExtra("splCustomerPricingList", splCustomerPricingList);
                            intent.putStringArrayListExtra("cashRebatesList", cashRebatesList);
                            intent.putStringArrayListExtra("lowInterestFinancingList", lowInterestFinancingList);
                            intent.putStringArrayListExtra("psychDiscountingList", psychDiscountingList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "SplCustomerPricing");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag5":
                // Cash rebates page: same flow on cashRebatesList, with first arguments 4 for the
                // mIsDravoNia path and 11 for the company path.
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
                txt_topContent.setText("DISCOUNT STRATEGY");
                ivKnowMore.setOnClickListener(this);


                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY CASH REBATES");

                    // The mIsDravoNia rows four and five start collapsed only if slots 3 and 4 are
                    // both blank.
                    if (cashRebatesList.get(3).isEmpty() && cashRebatesList.get(4).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Boxes are filled from slots 0 to 4 of cashRebatesList.
                    etTask1.setText(cashRebatesList.get(0));
                    etTask2.setText(cashRebatesList.get(1));
                    etTask3.setText(cashRebatesList.get(2));
                    etTask4.setText(cashRebatesList.get(3));
                    etTask5.setText(cashRebatesList.get(4));

                } else {

                    // Company boxes are filled from slots 5 to 9.
                    etTask1.setText(cashRebatesList.get(5));
                    etTask2.setText(cashRebatesList.get(6));
                    etTask3.setText(cashRebatesList.get(7));
                    etTask4.setText(cashRebatesList.get(8));
                    etTask5.setText(cashRebatesList.get(9));


                    // Slots 8 and 9 decide the company collapse state.
                    if (cashRebatesList.get(8).isEmpty() && cashRebatesList.get(9).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY CASH REBATES FOR YOUR COMPANY");
                }

                // One-way reveal of rows four and five.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Binds send3 to this page's boxes and cashRebatesList.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // Adds Review "1" to the slide entry only when isCheckReview is true.
                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));


                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Keys CashRebates0 to 4 carry the trimmed texts of etTask1 to
                            // etTask5.
                            mToollistArray.add(new ToolInfoList("CashRebates0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CashRebates1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CashRebates2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CashRebates3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CashRebates4", etTask5.getText().toString().trim()));

                            // Keeps slots 0 to 4 in step with the boxes for later pages.
                            cashRebatesList.set(0,etTask1.getText().toString().trim());
                            cashRebatesList.set(1,etTask2.getText().toString().trim());
                            cashRebatesList.set(2,etTask3.getText().toString().trim());
                            cashRebatesList.set(3,etTask4.getText().toString().trim());
                            cashRebatesList.set(4,etTask5.getText().toString().trim());

                            // Cash rebate data on the mIsDravoNia path uses first argument 4.
                            userInfoList.add(new UserInfoList(4, 1, mToollistArray));


                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));

                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }

                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Company keys add the Company prefix, such as CompanyCashRebates2 for
                            // etTask3.
                            mToollistArray.add(new ToolInfoList("CompanyCashRebates0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyCashRebates1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyCashRebates2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyCashRebates3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyCashRebates4", etTask5.getText().toString().trim()));

                            // Company answers overwrite slots 5 to 9.
                            cashRebatesList.set(5,etTask1.getText().toString().trim());
                            cashRebatesList.set(6,etTask2.getText().toString().trim());
                            cashRebatesList.set(7,etTask3.getText().toString().trim());
                            cashRebatesList.set(8,etTask4.getText().toString().trim());
                            cashRebatesList.set(9,etTask5.getText().toString().trim());

                            // Cash rebate data on the company path uses first argument 11.
                            userInfoList.add(new UserInfoList(11, 1, mToollistArray));

                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review screen tagged "CashRebates" once the payload is sent.
                        if(isCheckReview){
                            Intent intent = new Intent(getActivity(), ActivityDiscountStrategyReview.class);
                            intent.putStringArrayListExtra("splEventPricingList", splEventPricingList);
                            intent.putStringArrayListExtra("seasonalPricingList", seasonalPricingList);
                            intent.putStringArrayListExtra("splCustomerPricingList", splCustomerPricingList);
                            intent.putStringArrayListExtra("cashRebatesList", cashRebatesList);
                            intent.putStringArrayListExtra("lowInterestFinancingList", lowInterestFinancingList);
                            intent.putStringArrayListExtra("psychDiscountingList", psychDiscountingList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "CashRebates");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });
                break;
            case "frag6":
                // Low-interest financing page: same flow on lowInterestFinancingList, with first
                // arguments 5 for the mIsDravoNia path and 12 for the company path.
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
                txt_topContent.setText("DISCOUNT STRATEGY");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY LOW-INTEREST FINANCING");

                    // Slots 3 and 4 must both be blank for the mIsDravoNia rows four and five to
                    // start hidden.
                    if (lowInterestFinancingList.get(3).isEmpty() && lowInterestFinancingList.get(4).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }


                    // Boxes show slots 0 to 4.
                    etTask1.setText(lowInterestFinancingList.get(0));
                    etTask2.setText(lowInterestFinancingList.get(1));
                    etTask3.setText(lowInterestFinancingList.get(2));
                    etTask4.setText(lowInterestFinancingList.get(3));
                    etTask5.setText(lowInterestFinancingList.get(4));

                } else {

                    // Company boxes show slots 5 to 9.
                    etTask1.setText(lowInterestFinancingList.get(5));
                    etTask2.setText(lowInterestFinancingList.get(6));
                    etTask3.setText(lowInterestFinancingList.get(7));
                    etTask4.setText(lowInterestFinancingList.get(8));
                    etTask5.setText(lowInterestFinancingList.get(9));


                    // Company collapse state depends on slots 8 and 9.
                    if (lowInterestFinancingList.get(8).isEmpty() && lowInterestFinancingList.get(9).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);

                    }

                    txt_topContent1.setText("IDENTIFY LOW-INTEREST FINANCING FOR YOUR COMPANY");


                }


                // Reveals rows four and five and hides the icon for good.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);

                    }
                });


                // Binds send3 to this page's boxes and lowInterestFinancingList.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // Review pair is appended only on demand.
                            if(isCheckReview){

                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Keys are spelled LowinterestFinancing0 to 4, with a lowercase i, and
                            // any consumer must use that exact spelling.
                            mToollistArray.add(new ToolInfoList("LowinterestFinancing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("LowinterestFinancing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("LowinterestFinancing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("LowinterestFinancing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("LowinterestFinancing4", etTask5.getText().toString().trim()));


                            // Writes the trimmed mIsDravoNia answers back to slots 0 to 4.
                            lowInterestFinancingList.set(0,etTask1.getText().toString().trim());
                            lowInterestFinancingList.set(1,etTask2.getText().toString().trim());
                            lowInterestFinancingList.set(2,etTask3.getText().toString().trim());
                            lowInterestFinancingList.set(3,etTask4.getText().toString().trim());
                            lowInterestFinancingList.set(4,etTask5.getText().toString().trim());

                            // Low-interest financing data on the mIsDravoNia path uses first argument
                            // 5.
                            userInfoList.add(new UserInfoList(5, 1, mToollistArray));

                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }

                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Company keys keep the same lowercase spelling with a Company prefix,
                            // such as CompanyLowinterestFinancing0.
                            mToollistArray.add(new ToolInfoList("CompanyLowinterestFinancing0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyLowinterestFinancing1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyLowinterestFinancing2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyLowinterestFinancing3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyLowinterestFinancing4", etTask5.getText().toString().trim()));


                            // Company answers overwrite slots 5 to 9.
                            lowInterestFinancingList.set(5,etTask1.getText().toString().trim());
                            lowInterestFinancingList.set(6,etTask2.getText().toString().trim());
                            lowInterestFinancingList.set(7,etTask3.getText().toString().trim());
                            lowInterestFinancingList.set(8,etTask4.getText().toString().trim());
                            lowInterestFinancingList.set(9,etTask5.getText().toString().trim());

                            // Low-interest financing data on the company path uses first argument
                            // 12.
                            userInfoList.add(new UserInfoList(12, 1, mToollistArray));

                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review screen tagged "LowInterestFinancing" after sending.
                        if(isCheckReview){
                            Intent intent = new Intent(getActivity(), ActivityDiscountStrategyReview.class);
                            intent.putStringArrayListExtra("splEventPricingList", splEventPricingList);
                            intent.putStringArrayListExtra("seasonalPricingList", seasonalPricingList);
                            intent.putStringArrayListExtra("splCustomerPricingList", splCustomerPricingList);
                            intent.putStringArrayListExtra("cashRebatesList", cashRebatesList);
                            intent.putStringArrayListExtra("lowInterestFinancingList", lowInterestFinancingList);
                            intent.putStringArrayListExtra("psychDiscountingList", psychDiscountingList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "LowInterestFinancing");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });
                break;
            case "frag7":

                // Psychological discounting page: same flow on psychDiscountingList, with first
                // arguments 6 for the mIsDravoNia path and 13 for the company path.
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
                txt_topContent.setText("DISCOUNT STRATEGY");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {

                    txt_topContent1.setText("IDENTIFY PSYCHOLOGICAL DISCOUNTING");

                    // Both slots 3 and 4 must be blank for the mIsDravoNia rows four and five to
                    // start collapsed.
                    if (psychDiscountingList.get(3).isEmpty() && psychDiscountingList.get(4).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);

                    }

                    // Boxes show slots 0 to 4.
                    etTask1.setText(psychDiscountingList.get(0));
                    etTask2.setText(psychDiscountingList.get(1));
                    etTask3.setText(psychDiscountingList.get(2));
                    etTask4.setText(psychDiscountingList.get(3));
                    etTask5.setText(psychDiscountingList.get(4));

                } else {

                    // Company boxes show slots 5 to 9.
                    etTask1.setText(psychDiscountingList.get(5));
                    etTask2.setText(psychDiscountingList.get(6));
                    etTask3.setText(psychDiscountingList.get(7));
                    etTask4.setText(psychDiscountingList.get(8));
                    etTask5.setText(psychDiscountingList.get(9));

                    // Slots 8 and 9 decide the company collapse state.
                    if (psychDiscountingList.get(8).isEmpty() && psychDiscountingList.get(9).isEmpty()) {

                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }


                    txt_topContent1.setText("IDENTIFY PSYCHOLOGICAL DISCOUNTING FOR YOUR COMPANY");
                }


                // One-way reveal, as on the other input pages.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });


                // Binds send3 to this page's boxes and psychDiscountingList.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if (mIsDravoNia) {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            // Review pair added only when the tab class asks for review.
                            if(isCheckReview){

                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Keys PsychologicalDiscounting0 to 4 carry the trimmed texts in box
                            // order.
                            mToollistArray.add(new ToolInfoList("PsychologicalDiscounting0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("PsychologicalDiscounting1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("PsychologicalDiscounting2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("PsychologicalDiscounting3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("PsychologicalDiscounting4", etTask5.getText().toString().trim()));


                            // Updates slots 0 to 4 with the trimmed mIsDravoNia answers.
                            psychDiscountingList.set(0,etTask1.getText().toString().trim());
                            psychDiscountingList.set(1,etTask2.getText().toString().trim());
                            psychDiscountingList.set(2,etTask3.getText().toString().trim());
                            psychDiscountingList.set(3,etTask4.getText().toString().trim());
                            psychDiscountingList.set(4,etTask5.getText().toString().trim());


                            // Psychological discounting data on the mIsDravoNia path uses first
                            // argument 6.
                            userInfoList.add(new UserInfoList(6, 1, mToollistArray));


                        } else {

                            toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                            toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));
                            if(isCheckReview){
                                toolInfoList.add(new ToolInfoList("Review","1"));
                            }

                            userInfoList.add(new UserInfoList(0, 3, toolInfoList));

                            ArrayList<ToolInfoList> mToollistArray = new ArrayList<>();
                            // Company keys carry the Company prefix, for example
                            // CompanyPsychologicalDiscounting4 for etTask5.
                            mToollistArray.add(new ToolInfoList("CompanyPsychologicalDiscounting0", etTask1.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyPsychologicalDiscounting1", etTask2.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyPsychologicalDiscounting2", etTask3.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyPsychologicalDiscounting3", etTask4.getText().toString().trim()));
                            mToollistArray.add(new ToolInfoList("CompanyPsychologicalDiscounting4", etTask5.getText().toString().trim()));

                            // Company answers overwrite slots 5 to 9.
                            psychDiscountingList.set(5,etTask1.getText().toString().trim());
                            psychDiscountingList.set(6,etTask2.getText().toString().trim());
                            psychDiscountingList.set(7,etTask3.getText().toString().trim());
                            psychDiscountingList.set(8,etTask4.getText().toString().trim());
                            psychDiscountingList.set(9,etTask5.getText().toString().trim());

                            // Psychological discounting data on the company path uses first
                            // argument 13, the last of the company values 8 to 13.
                            userInfoList.add(new UserInfoList(13, 1, mToollistArray));

                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                        // Opens the review screen tagged "PsychDiscounting" once the payload is
                        // sent.
                        if(isCheckReview){
                            Intent intent = new Intent(getActivity(), ActivityDiscountStrategyReview.class);
                            intent.putStringArrayListExtra("splEventPricingList", splEventPricingList);
                            intent.putStringArrayListExtra("seasonalPricingList", seasonalPricingList);
                            intent.putStringArrayListExtra("splCustomerPricingList", splCustomerPricingList);
                            intent.putStringArrayListExtra("cashRebatesList", cashRebatesList);
                            intent.putStringArrayListExtra("lowInterestFinancingList", lowInterestFinancingList);
                            intent.putStringArrayListExtra("psychDiscountingList", psychDiscountingList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "PsychDiscounting");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });
                break;

            case "frag8":

                // Summary page showing one card per category; the sample lists must exist before
                // bindViewsAndInitialize runs, because it copies them.
                mainLayoutView = inflater.inflate(R.layout.display_discount_strategy_layout, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                // Fresh lists on every build of this page, so repeated onCreateView calls do not
                // add the same example twice.
                sampleSplEventPricingList = new ArrayList<>();
                sampleSeasonalPricingList = new ArrayList<>();
                sampleSplCustomerPricingList = new ArrayList<>();
                sampleCashRebatesList = new ArrayList<>();
                sampleLowInterestFinancingList = new ArrayList<>();
                samplePsychDiscountingList = new ArrayList<>();

                // Each sample list holds exactly one entry, so every card on this page shows a
                // single line.
                sampleSplEventPricingList.add("Currently successful digital products");
                sampleSeasonalPricingList.add("Recently released digital products");
                sampleSplCustomerPricingList.add("Educational videos\u2014due to declining demand");

                sampleCashRebatesList.add("EduTown as well as the new educational toys and games planned for the other age groups in the digital product line category and the updates to several digital products");
                sampleLowInterestFinancingList.add("Stand-alone gaming units further analysis is needed to make a decision on how to proceed with these products");
                samplePsychDiscountingList.add("Smartphone for kids\u2014its development is taking up valuable resources that could be applied to other products; since there is no evidence to support a demand for this product in the market, its development should probably be ceased");


                // Binds the six cards and fills them; see bindViewsAndInitialize for how the
                // displayed lists are chosen.
                bindViewsAndInitialize(mainLayoutView);

                // The summary has nothing editable, so send3 only reports slide progress.
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        // The second argument defaults to 3 for the company path and switches to 2
                        // on the mIsDravoNia path, matching the start page.
                        int type = 3;
                        if (mIsDravoNia) {
                            type = 2;
                        }
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));
                        toolInfoList.add(new ToolInfoList("SlideNoNew", newSlideNo + ""));

                        userInfoList.add(new UserInfoList(0, type, toolInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;

            case "frag9":

                // Closing page with an enroll button and a button that returns to the start of the
                // chosen path.
                mainLayoutView = inflater.inflate(R.layout.discountstrategytoolscreenfinal, container, false);
                btnEnroll = (Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = (Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a fixed web page inside a Custom Tab rather than leaving the app
                        // for a browser.
                        redirectUsingCustomTab(getActivity(), "http://www.training-portal.example/classes/digital-marketing-associate-training");
                    }
                });

                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Chooses the page mark and tab value by path: mIsDravoNia gives
                        // updatefrag(true, true, 10, dravoniaGreatestViewedPageNo), the company path
                        // updatefrag(true, false, 9, companygreatestViewedPageNo).
                        int pageNo = companygreatestViewedPageNo;
                        int caseTabNumber;
                        if (mIsDravoNia) {

                            pageNo = dravoniaGreatestViewedPageNo;
                            caseTabNumber = 10;
                        } else {

                            caseTabNumber = 9;
                        }

                        updateFrag.updatefrag(true, mIsDravoNia, caseTabNumber, pageNo);
                    }
                });
                DiscountStrategyToolsTab.tabToFragment(new DiscountStrategyToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int newSlideNo, boolean isCheckReview) {

                        int type = 3;
                        // SlideNoNew is fixed here, 8 for the company path and 9 for the mIsDravoNia
                        // path, and the newSlideNo argument is not used; SlideNo still comes from
                        // the caller.
                        int mSlideNo = 8;
                        if (mIsDravoNia) {

                            type = 2;
                            mSlideNo = 9;
                        }
                        ArrayList<ToolInfoList> toolInfoList = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        toolInfoList.add(new ToolInfoList("SlideNo", slideNo + ""));


                        toolInfoList.add(new ToolInfoList("SlideNoNew", mSlideNo + ""));

                        userInfoList.add(new UserInfoList(0, type, toolInfoList));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;
            default:
        }

        // Returns the view inflated by the matching case; all listeners above close over fields of
        // this instance.
        return mainLayoutView;
    }

    void callApi() {
    }

    @Override
    public void networkAvailable() {
    }

    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Binds the six summary cards, fills each card's list of lines, sets labels and colours, and
     * hooks the View all and edit controls; onCreateView calls it for frag8 after the sample lists
     * are filled.
     */
    private void bindViewsAndInitialize(View view) {

        // txt_topContent1 is bound to the txt_topContent id here, so the company title set below
        // replaces the header text itself.
        txt_topContent1 = (TextView) view.findViewById(R.id.txt_topContent);
        // Each card is an included layout found by these ids; the inner views share ids across
        // cards, so every lookup below goes through its include view and not the root.
        incSplEventPricing = view.findViewById(R.id.incTodayBreadWinners);
        incSeasonalPricing = view.findViewById(R.id.incTomorrowBreadWinners);
        incSplCustomerPricing = view.findViewById(R.id.incYesterdayBreadWinners);
        incCashRebates = view.findViewById(R.id.incDevelopments);
        incLowInterestFinancing = view.findViewById(R.id.incSleepers);
        incPsychDiscounting = view.findViewById(R.id.incInvestments);
        ivKnowMore = (ImageView) view.findViewById(R.id.ivKnowMore);

        // Five views per card: entered-items container, display container, label bar, entered-area
        // background and the view-all/edit row.
        llSplEventPricingEnteredItems = (LinearLayout) incSplEventPricing.findViewById(R.id.llEnteredPestelItems);
        llSplEventPricingDisplay = (LinearLayout) incSplEventPricing.findViewById(R.id.llPestelDisplay);
        rlLabelSplEventPricing = (RelativeLayout) incSplEventPricing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSplEventPricing = (RelativeLayout)
                incSplEventPricing.findViewById(R.id.rlEnteredDisplayBackground);
        tvSplEventPricingLabelDesc = (TextView) incSplEventPricing.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditSplEventPricing = (RelativeLayout) incSplEventPricing.findViewById(R.id.rlViewAllEdit);

        llSeasonalPricingEnteredItems = (LinearLayout) incSeasonalPricing.findViewById(R.id.llEnteredPestelItems);
        llSeasonalPricingDisplay = (LinearLayout) incSeasonalPricing.findViewById(R.id.llPestelDisplay);
        rlLabelSeasonalPricing = (RelativeLayout) incSeasonalPricing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSeasonalPricing = (RelativeLayout)
                incSeasonalPricing.findViewById(R.id.rlEnteredDisplayBackground);
        tvSeasonalPricingLabelDesc = (TextView) incSeasonalPricing.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditSeasonalPricing = (RelativeLayout) incSeasonalPricing.findViewById(R.id.rlViewAllEdit);

        llSplCustomerPricingEnteredItems = (LinearLayout) incSplCustomerPricing.findViewById(R.id.llEnteredPestelItems);
        llSplCustomerPricingDisplay = (LinearLayout) incSplCustomerPricing.findViewById(R.id.llPestelDisplay);
        rlLabelSplCustomerPricing = (RelativeLayout) incSplCustomerPricing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundSplCustomerPricing = (RelativeLayout)
                incSplCustomerPricing.findViewById(R.id.rlEnteredDisplayBackground);
        tvSplCustomerPricingLabelDesc = (TextView) incSplCustomerPricing.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditSplCustomerPricing = (RelativeLayout) incSplCustomerPricing.findViewById(R.id.rlViewAllEdit);

        llCashRebatesEnteredItems = (LinearLayout) incCashRebates.findViewById(R.id.llEnteredPestelItems);
        llCashRebatesDisplay = (LinearLayout) incCashRebates.findViewById(R.id.llPestelDisplay);
        rlLabelCashRebates = (RelativeLayout) incCashRebates.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCashRebates = (RelativeLayout)
                incCashRebates.findViewById(R.id.rlEnteredDisplayBackground);
        tvCashRebatesLabelDesc = (TextView) incCashRebates.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCashRebates = (RelativeLayout) incCashRebates.findViewById(R.id.rlViewAllEdit);

        llLowInterestFinancingEnteredItems = (LinearLayout) incLowInterestFinancing.findViewById(R.id.llEnteredPestelItems);
        llLowInterestFinancingDisplay = (LinearLayout) incLowInterestFinancing.findViewById(R.id.llPestelDisplay);
        rlLabelLowInterestFinancing = (RelativeLayout) incLowInterestFinancing.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundLowInterestFinancing = (RelativeLayout)
                incLowInterestFinancing.findViewById(R.id.rlEnteredDisplayBackground);
        tvLowInterestFinancingLabelDesc = (TextView) incLowInterestFinancing.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditLowInterestFinancing = (RelativeLayout) incLowInterestFinancing.findViewById(R.id.rlViewAllEdit);

        llPsychDiscountingEnteredItems = (LinearLayout) incPsychDiscounting.findViewById(R.id.llEnteredPestelItems);
        llPsychDiscountingDisplay = (LinearLayout) incPsychDiscounting.findViewById(R.id.llPestelDisplay);
        rlLabelPsychDiscounting = (RelativeLayout) incPsychDiscounting.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPsychDiscounting = (RelativeLayout)
                incPsychDiscounting.findViewById(R.id.rlEnteredDisplayBackground);
        tvPsychDiscountingLabelDesc = (TextView) incPsychDiscounting.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditPsychDiscounting = (RelativeLayout) incPsychDiscounting.findViewById(R.id.rlViewAllEdit);

        // Edit icons are looked up per card by the shared ivEdit id.
        ivEditSplEventPricing = (ImageView) incSplEventPricing.findViewById(R.id.ivEdit);
        ivEditSeasonalPricing = (ImageView) incSeasonalPricing.findViewById(R.id.ivEdit);
        ivEditSplCustomerPricing = (ImageView) incSplCustomerPricing.findViewById(R.id.ivEdit);
        ivEditCashRebates = (ImageView) incCashRebates.findViewById(R.id.ivEdit);
        ivEditLowInterestFinancing = (ImageView) incLowInterestFinancing.findViewById(R.id.ivEdit);
        ivEditPsychDiscounting = (ImageView) incPsychDiscounting.findViewById(R.id.ivEdit);

        // View all links are looked up per card by the shared tvPestelViewAll id.
        tvSplEventPricingViewAll = (TextView) incSplEventPricing.findViewById(R.id.tvPestelViewAll);
        tvSeasonalPricingViewAll = (TextView) incSeasonalPricing.findViewById(R.id.tvPestelViewAll);
        tvSplCustomerPricingViewAll = (TextView) incSplCustomerPricing.findViewById(R.id.tvPestelViewAll);
        tvCashRebatesViewAll = (TextView) incCashRebates.findViewById(R.id.tvPestelViewAll);
        tvLowInterestFinancingViewAll = (TextView) incLowInterestFinancing.findViewById(R.id.tvPestelViewAll);
        tvPsychDiscountingViewAll = (TextView) incPsychDiscounting.findViewById(R.id.tvPestelViewAll);

        // Each View all listener reads its display-list field when clicked, which is after the
        // lists are assigned further down in this method, so the dialog sees the filled list.
        tvSplEventPricingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(splEventPricingDisplayList, "SplEventPricing");
            }
        });
        tvSeasonalPricingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(seasonalPricingDisplayList, "SeasonalPricing");
            }
        });
        tvSplCustomerPricingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(splCustomerPricingDisplayList, "SplCustomerPricing");
            }
        });
        tvCashRebatesViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(cashRebatesDisplayList, "CashRebates");
            }
        });
        tvLowInterestFinancingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(lowInterestFinancingDisplayList, "LowInterestFinancing");

            }
        });
        tvPsychDiscountingViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(psychDiscountingDisplayList, "PsychDiscounting");

            }
        });
        // The summary's help icon goes to the same onClick as the other pages.
        ivKnowMore.setOnClickListener(this);
        // On the company path the header title is replaced; on the mIsDravoNia path it keeps the
        // layout's own text.
        if (!mIsDravoNia) {

            txt_topContent1.setText("DISCOUNT STRATEGY FOR YOUR COMPANY");

        }


        // Label bar and entered-area colours are set per card from colour resources, and each card
        // gets its category name as label text.
        rlLabelSplEventPricing.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundSplEventPricing.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvSplEventPricingLabelDesc.setText("SPECIAL EVENT PRICING");

        rlLabelSeasonalPricing.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundSeasonalPricing.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvSeasonalPricingLabelDesc.setText("SEASONAL PRICING");

        rlLabelSplCustomerPricing.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundSplCustomerPricing.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvSplCustomerPricingLabelDesc.setText("SPECIAL CUSTOMER PRICING");

        rlLabelCashRebates.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundCashRebates.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvCashRebatesLabelDesc.setText("CASH REBATES");

        rlLabelLowInterestFinancing.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundLowInterestFinancing.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvLowInterestFinancingLabelDesc.setText("LOW-INTEREST FINANCING");

        rlLabelPsychDiscounting.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundPsychDiscounting.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvPsychDiscountingLabelDesc.setText("PSYCHOLOGICAL DISCOUNTING");

        // New display lists on every call, so lines are never appended to lists from an earlier
        // build.
        splEventPricingDisplayList = new ArrayList<>();
        seasonalPricingDisplayList = new ArrayList<>();
        splCustomerPricingDisplayList = new ArrayList<>();
        cashRebatesDisplayList = new ArrayList<>();
        lowInterestFinancingDisplayList = new ArrayList<>();
        psychDiscountingDisplayList = new ArrayList<>();
        LinearLayout.LayoutParams param;
        // The window defaults to the mIsDravoNia range and is reassigned below for the company path.
        int startIndex = 0;
        int endIndex = 5;

        // DravoNia entries are stored at indices 0-4, company entries at 5-9
        if (mIsDravoNia) {

            startIndex = 0;
            endIndex = 5;
        } else {

            startIndex = 5;
            endIndex = 10;
        }

        // On frag8 the cards show the fixed example texts and hide their view-all/edit row.
        if (fragmentName.equals("frag8")) {
            // Weight 1 with MATCH_PARENT width lets each entered-items container take the space
            // freed by the hidden row.
            param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            );
            rlViewAllEditSplEventPricing.setVisibility(View.GONE);
            llSplEventPricingEnteredItems.setLayoutParams(param);
            rlViewAllEditSeasonalPricing.setVisibility(View.GONE);
            llSeasonalPricingEnteredItems.setLayoutParams(param);
            rlViewAllEditSplCustomerPricing.setVisibility(View.GONE);
            llSplCustomerPricingEnteredItems.setLayoutParams(param);
            rlViewAllEditCashRebates.setVisibility(View.GONE);
            llCashRebatesEnteredItems.setLayoutParams(param);
            rlViewAllEditLowInterestFinancing.setVisibility(View.GONE);
            llLowInterestFinancingEnteredItems.setLayoutParams(param);
            rlViewAllEditPsychDiscounting.setVisibility(View.GONE);
            llPsychDiscountingEnteredItems.setLayoutParams(param);


            // Copies every sample entry into the matching display list.
            for (String sampleSplEventPricing : sampleSplEventPricingList) {
                splEventPricingDisplayList.add(sampleSplEventPricing);
            }
            for (String sampleSeasonalPricing : sampleSeasonalPricingList) {
                seasonalPricingDisplayList.add(sampleSeasonalPricing);
            }
            for (String sampleSplCustomerPricing : sampleSplCustomerPricingList) {
                splCustomerPricingDisplayList.add(sampleSplCustomerPricing);
            }
            for (String sampleCashRebates : sampleCashRebatesList) {
                cashRebatesDisplayList.add(sampleCashRebates);
            }
            for (String sampleLowInterestFinancing : sampleLowInterestFinancingList) {
                lowInterestFinancingDisplayList.add(sampleLowInterestFinancing);
            }
            for (String samplePsychDiscounting : samplePsychDiscountingList) {
                psychDiscountingDisplayList.add(samplePsychDiscounting);
            }
        } else {
            // Otherwise only non-blank slots in the window are shown; with company slots 5 to 9
            // holding "a", "", "b", "", "" the display list becomes ["a", "b"].
            for (int i = startIndex; i < endIndex; i++) {
                if (!"".equals(splEventPricingList.get(i))) {
                    splEventPricingDisplayList.add(splEventPricingList.get(i));
                }
            }
            for (int i = startIndex; i < endIndex; i++) {
                if (!"".equals(seasonalPricingList.get(i))) {
                    seasonalPricingDisplayList.add(seasonalPricingList.get(i));
                }
            }
            for (int i = startIndex; i < endIndex; i++) {
                if (!"".equals(splCustomerPricingList.get(i))) {
                    splCustomerPricingDisplayList.add(splCustomerPricingList.get(i));
                }
            }
            for (int i = startIndex; i < endIndex; i++) {
                if (!"".equals(cashRebatesList.get(i))) {
                    cashRebatesDisplayList.add(cashRebatesList.get(i));
                }
            }
            for (int i = startIndex; i < endIndex; i++) {
                if (!"".equals(lowInterestFinancingList.get(i))) {
                    lowInterestFinancingDisplayList.add(lowInterestFinancingList.get(i));
                }
            }
            for (int i = startIndex; i < endIndex; i++) {
                if (!"".equals(psychDiscountingList.get(i))) {
                    psychDiscountingDisplayList.add(psychDiscountingList.get(i));
                }
            }

        }

        count = 0;
        // Each display entry becomes its own full-width TextView, 14 sp, in the card's
        // entered-items container; an empty list leaves the card with no lines.
        if (splEventPricingDisplayList.size() > 0) {
            for (String splEventPricingDisplay : splEventPricingDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                textView.setText(splEventPricingDisplay);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llSplEventPricingEnteredItems.addView(textView);
            }
        }
        count = 0;
        // Same rendering for the seasonal card.
        if (seasonalPricingDisplayList.size() > 0) {
            for (String seasonalPricingDisplay : seasonalPricingDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                textView.setText(seasonalPricingDisplay);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llSeasonalPricingEnteredItems.addView(textView);
            }
        }
        count = 0;
        // Same rendering for the special customer card.
        if (splCustomerPricingDisplayList.size() > 0) {
            for (String splCustomerPricingDisplay : splCustomerPricingDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                textView.setText(splCustomerPricingDisplay);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llSplCustomerPricingEnteredItems.addView(textView);
            }
        }
        count = 0;
        // Same rendering for the cash rebates card.
        if (cashRebatesDisplayList.size() > 0) {
            for (String cashRebatesDisplay : cashRebatesDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                textView.setText(cashRebatesDisplay);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llCashRebatesEnteredItems.addView(textView);
            }
        }
        count = 0;
        // Same rendering for the low-interest financing card.
        if (lowInterestFinancingDisplayList.size() > 0) {
            for (String lowInterestFinancingDisplay : lowInterestFinancingDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                textView.setText(lowInterestFinancingDisplay);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llLowInterestFinancingEnteredItems.addView(textView);
            }
        }
        count = 0;
        // Same rendering for the psychological discounting card.
        if (psychDiscountingDisplayList.size() > 0) {
            for (String psychDiscountingDisplay : psychDiscountingDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                textView.setText(psychDiscountingDisplay);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llPsychDiscountingEnteredItems.addView(textView);
            }
        }

        // The edit icons pass 2 to 7, which equal the suffixes of the frag2 to frag7 cases that
        // edit the same categories, in card order.
        ivEditSplEventPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });
        ivEditSeasonalPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });
        ivEditSplCustomerPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });
        ivEditCashRebates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });
        ivEditLowInterestFinancing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(6);
            }
        });
        ivEditPsychDiscounting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(7);
            }
        });
    }

    /**
     * Opens url in a Custom Tab with the header colour as toolbar colour, a share item, the page
     * title shown and fade animations on entry and exit.
     */
    private void redirectUsingCustomTab(Context context, String url) {

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        // add share menu
        intentBuilder.addDefaultShareMenuItem();
        intentBuilder.setShowTitle(true);
        // to set a custom animation
        intentBuilder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        intentBuilder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        // Launches from getActivity() rather than the context argument, so the fragment must be
        // attached when the button is pressed.
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    /**
     * Handles only ivKnowMore; clicks from any other view fall through without action.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ivKnowMore) {

            final android.app.AlertDialog.Builder builder;
            builder = new android.app.AlertDialog.Builder(getActivity());
            // Inflated with a null parent because the AlertDialog supplies the container through
            // setView.
            View view1 = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            final ViewPager viewPager = (ViewPager) view1.findViewById(R.id.vpDialog);
            final LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.llBtns);

            builder.setView(view1);
            final android.app.AlertDialog alertDialog = builder.create();
            // A transparent window background lets the layout draw its own shape, and MATCH_PARENT
            // width stretches the dialog across the screen; both go through getWindow() after
            // create.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            // Three page-indicator buttons are rebuilt on every opening; the field is replaced, so
            // SetButtonBackground always colours the dots of the most recent dialog.
            btns = new Button[3];

            for (int i = 0; i < 3; i++) {

                btns[i] = new Button(getActivity());
                // Ids 0 to 2 equal the dot's position, and dot 0 starts green to match the first
                // page.
                btns[i].setId(i);

                if (i == 0) {

                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));

                } else {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                }
                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                // LayoutParams take pixels, so each dot is 24 by 24 pixels with a 32-pixel gap on
                // its right, regardless of screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
                params.setMargins(0, 0, 32, 0);
                linearLayout.addView(btns[i], params);
            }
            Button btnClose = (Button) view1.findViewById(R.id.btnClose);


            // Handed to the adapter so its pages can move the pager to another slide with a smooth
            // scroll.
            AdapterDiscountStrategyDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterDiscountStrategyDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int slideTo) {

                    viewPager.setCurrentItem(slideTo, true);
                }
            };
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses only this dialog instance, captured in the final local above.
                    alertDialog.dismiss();
                }
            });


            // The adapter gets the activity and the jump callback; page content comes entirely
            // from AdapterDiscountStrategyDialogPager.
            viewPager.setAdapter(new AdapterDiscountStrategyDialogPager(getActivity(), jumpToSlideDialog));


            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Every listed page index is forwarded unchanged to SetButtonBackground to
                    // recolour the dots.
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
     * Colours the dot at index i green and the others black; i = 1 gives black, green, black.
     */
    private void SetButtonBackground(int i) {

        for (int k = 0; k < 3; k++) {

            if (k == i) {

                btns[k].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[k].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }

        }
    }

    /**
     * Opens a dialog listing every entry of displayList as a bulleted line under a title chosen
     * from fromScreen; the list is read when the dialog opens.
     */
    private void showViewAllDialog(List<String> displayList, String fromScreen) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);

        final Button btnClose = (Button) view1.findViewById(R.id.btnClose);
        final LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.llUserEnteredItems);
        TextView tvTitle = (TextView) view1.findViewById(R.id.tvDialogHeader);
        builder.setView(view1);
        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Maps each fromScreen tag to its card title; a tag not listed leaves the title empty.
        String splEventPricingTitle = "";
        switch (fromScreen) {

            case "SplEventPricing":
                splEventPricingTitle = "SPECIAL EVENT PRICING";

                break;

            case "SeasonalPricing":
                splEventPricingTitle = "SEASONAL PRICING";

                break;
            case "CashRebates":
                splEventPricingTitle = "CASH REBATES";

                break;
            case "SplCustomerPricing":
                splEventPricingTitle = "SPECIAL CUSTOMER PRICING";

                break;
            case "LowInterestFinancing":
                splEventPricingTitle = "LOW-INTEREST FINANCING";

                break;
            case "PsychDiscounting":
                splEventPricingTitle = "PSYCHOLOGICAL DISCOUNTING";

                break;
        }
        // On the company path the title gets a suffix, so "CashRebates" shows as "CASH REBATES For
        // your company".
        if (!mIsDravoNia) {

            tvTitle.setText(splEventPricingTitle.concat(" For your company"));
        } else {
            tvTitle.setText(splEventPricingTitle);
        }

        TextView textView;
        // Each entry becomes one 14 sp TextView formatted by Utils.makeBulletText; an empty list
        // leaves a dialog with only its title and close button.
        for (String display : displayList) {
            textView = new TextView(getActivity());
            textView.setText(Utils.makeBulletText(display));
            textView.setTextColor(getResources().getColor(R.color.black_webinar));
            textView.setTextSize(14);
            linearLayout.addView(textView);
        }
        // Close dismisses this dialog; lines are built fresh on every opening, so nothing carries
        // over between dialogs.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Receives every POJOShowUserData this fragment builds; one implementation is shared by all
     * instances through the static send3PojoData field.
     */
    public interface SendPojoData {

        void send3Data(POJOShowUserData pojoShowUserData);
    }
}
