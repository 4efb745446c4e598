/*
 * Turns one slide's arguments into a screen and reports the user's progress and input as records.
 * onCreateView copies the six metric lists and the two furthest-slide numbers out of the
 * arguments. It fills the slide's fields from the half of each list that the current flow owns,
 * then hands a send3 callback to PAMToolsTab.tabToFragment. When send3 runs, it reads the fields
 * back, trims them, writes them into those same lists and passes a POJOShowUserData built from
 * ToolInfoList pairs to the static send3PojoData. A review activity started from a metric slide
 * receives the lists after send3 has written into them.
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
import com.util.AdapterPAMDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide of the product availability metrics tool. The FragmentName argument, frag0 to frag9,
 * picks the layout and behaviour. frag0 is the home page with the two flow buttons and frag1 the
 * scenario. frag2 to frag7 each hold one metric with up to five entries, frag8 is the summary of
 * all six metrics and frag9 the final page. Every slide reports progress and input as a
 * POJOShowUserData through the static send3PojoData. mIsDravoNia chooses between the case-study flow
 * and the company flow. Both flows share the same lists, with case-study entries at indices 0 to 4
 * and company entries at 5 to 9.
 */
public class PAMToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    private static final String TAG = "Logfile";
    SharedPreferences mPref;
    EditText edt_companyScenario, etTask1, etTask2, etTask3, etTask4, etTask5, etTask6;
    LinearLayout rlDravoNiaScenario, llStockOutsDisplay, llStockOutsEnteredItems, llAvgInventoryLvlEnteredItems, llAvgInventoryLvlDisplay,
            llFrdsEnteredItems, llFrdsDisplay, llRurEnteredItems, llRurDisplay, llMaxCapacityEnteredItems, llMaxCapacityDisplay,
            llDowntimeEnteredItems, llDowntimeDisplay;
    private ArrayList<UserInfoList> userInfoLists;
    private int classId;
    int toolId;
    /**
     * Furthest slide reached in each flow, read with getInt, so a missing key gives 0. frag0 sends
     * the current flow's value as SlideNo and passes it to updatefrag, and frag9's home-page
     * button passes it to updatefrag again. No code in this class assigns either field after
     * onCreateView, so both keep the argument value for the life of the instance.
     */
    private int dravoniaGreatestViewedPageNo;
    private int companygreatestViewedPageNo;
    int groupId;
    private String userDataJson;
    private String firstName;
    private String userName;
    private int userId;
    TextView txt_topContent, txt_topContent1, tvAvgInventoryLvlLabelDesc, tvStockOutsLabelDesc, tvAvgInventoryLvlViewAll,
            tvStockOutsViewAll, tvDowntimeLabelDesc, tvFrdsLabelDesc, tvRurLabelDesc, tvMaxCapacityLabelDesc, tvDowntimeViewAll,
            tvFrdsViewAll, tvRurViewAll, tvMaxCapacityViewAll;
    String fragmentName;
    private POJOShowUserData showUserData;
    /**
     * Besides the two five-entry halves, avgInventoryLvlList also holds the company scenario text
     * at index 10, which frag1 reads and writes. Each metric slide's send3 overwrites its half of
     * one list with the trimmed field text before it starts the review screen. The intent extras
     * therefore carry the input that was just read, not the values the slide was created with.
     */
    ArrayList<String> avgInventoryLvlList, stockOutsList, frdsList, rurList, maxCapacityList, downtimeList;
    RelativeLayout rlEnteredDisplayBackgroundStockOuts, rlEnteredDisplayBackgroundAvgInventoryLvl, rlViewAllEditAvgInventoryLvl;
    RelativeLayout rlLabelAvgInventoryLvl, rlLabelStockOuts, rlLabelFrds, rlLabelRur, rlLabelMaxCapacity, rlLabelDowntime,
            rlViewAllEditStockOuts, rlViewAllEditFrds, rlViewAllEditRur, rlViewAllEditMaxCapacity, rlViewAllEditDowntime,
            rlEnteredDisplayBackgroundFrds, rlEnteredDisplayBackgroundRur, rlEnteredDisplayBackgroundMaxCapacity,
            rlEnteredDisplayBackgroundDowntime;
    Button btn_dravonia, btnCompany, btnEnroll, btnSWOTHomePage;
    private TextView txt_additional_information;
    private TextView txt_additionalInformationContent;
    /**
     * Single static sink for every slide's records, set through updatePojoData. The frag0 buttons
     * and every send3 callback call send3Data on it without a null check, so updatePojoData must
     * run before the first slide can be tapped or asked to send. Because the field is static, a
     * later call replaces the sink for all existing instances as well, not just new ones.
     */
    static SendPojoData send3PojoData;
    private ApiResultCallback callback;
    /**
     * mIsDravoNia is a boxed Boolean, but onCreateView assigns it before the switch from
     * Bundle.getBoolean, which returns a primitive. It is therefore non-null in every listener and
     * callback set up afterwards, and the many if (mIsDravoNia) tests unbox it safely from then
     * on; before onCreateView it is null.
     */
    Boolean mIsHomePage, mIsDravoNia;
    private LongRunningOperationPost2 mLongPost;
    private POJOShowUserData pojoShowUserData;
    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    private NetworkStateReceiver networkStateReceiver;
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Public static copies of PAMToolsTab's hooks, reassigned on every onCreateView. Because they
     * are static, every instance calls the value taken by the most recently created slide.
     * updateFrag is used by the two frag0 buttons and frag9's home-page button, and swotItemClick
     * by the six edit icons on the frag8 summary.
     */
    public static PAMToolsTab.UpdateFrag updateFrag;
    public static PAMToolsTab.SwotItemClick swotItemClick;
    ImageView ivKnowMore, imgAddMore;
    /**
     * The one root view this instance returns. Each case of the switch assigns it, and on frag8 it
     * is also the view bindViewsAndInitialize searches for the metric blocks.
     */
    View mainLayoutView;

    public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;
    private int taskClickCount = 0;

    /**
     * Include roots and edit icons of the six metric blocks on the frag8 summary layout. Only
     * bindViewsAndInitialize assigns them, so they stay null on every other slide, and nothing
     * outside that method should touch them unless fragmentName is frag8.
     */
    View incAvgInventoryLvl, incStockOuts, incFrds, incRur, incMaxCapacity, incDowntime;
    ImageView ivEditAvgInventoryLvl, ivEditStockOuts, ivEditFrds, ivEditRur, ivEditMaxCapacity, ivEditDowntime;
    /**
     * Rows around etTask1 to etTask5 on the metric slides. Rows four and five are the only ones
     * whose visibility this class ever changes; rows one to three are looked up but left as the
     * layout defines them.
     */
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5, rlTask6;

    int count;
    /**
     * Rows shown per metric on the summary, rebuilt as new lists each time bindViewsAndInitialize
     * runs. The View all listeners read these fields when tapped rather than when registered, so
     * they see the lists created later in that method.
     */
    List<String> avgInventoryLvlDisplayList, stockOutsDisplayList, frdsDisplayList, rurDisplayList, maxCapacityDisplayList,
            downtimeDisplayList;

    ArrayList<String> sampleAvgInventoryLvlList, sampleStockOutsList, sampleFrdsList, sampleRurList, sampleMaxCapacityList,
            sampleDowntimeList;

    /**
     * Dot buttons of the know-more dialog, replaced with a new array of three every time onClick
     * opens the dialog. SetButtonBackground recolours whatever array was stored last, so with two
     * dialogs opened in turn, page changes in either one recolour the newer dialog's dots.
     */
    private Button[] btns;
    private Gson gson;

    /**
     * Replaces the static sink shared by all instances of this fragment. Passing null makes the
     * next send3Data call, from a frag0 button or any send3, throw NullPointerException.
     */
    public static void updatePojoData(SendPojoData sendPojoData){
        send3PojoData = sendPojoData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the slide named by the FragmentName argument and wires its listeners and its send3
     * callback. Arguments must be set: if getArguments() returns null, the first line throws, and
     * a null FragmentName throws NullPointerException at the string switch. A name outside frag0
     * to frag9 matches no case, and the method returns mainLayoutView unchanged, which is null for
     * a new instance. Nothing comes from savedInstanceState; on each call every value is read
     * again from the arguments and the Login preferences.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentName = getArguments().getString("FragmentName");
        // Gson returns null for a null or empty JSON string, so showUserData is null when the
        // UserData argument is absent rather than causing an exception here.
        userDataJson = getArguments().getString("UserData");

        Gson gson = new Gson();
        showUserData = gson.fromJson(userDataJson, POJOShowUserData.class);

        avgInventoryLvlList = new ArrayList<>();
        stockOutsList = new ArrayList<>();
        frdsList = new ArrayList<>();
        rurList = new ArrayList<>();
        maxCapacityList = new ArrayList<>();
        downtimeList = new ArrayList<>();

        // getBoolean defaults to false, so a missing DravoNiaClicked key puts the slide in the
        // company flow. In that flow the slide uses list indices 5 to 9, the Company-prefixed keys
        // and the second value 3 in slide entries.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");


        // The slides index these lists without bounds checks. Each needs at least ten entries, 0
        // to 4 for the case-study flow and 5 to 9 for the company flow. avgInventoryLvlList needs
        // an eleventh at index 10 when frag1 runs in the company flow. A missing key gives null,
        // and the first get on a metric slide throws NullPointerException. Entries 3, 4, 8 and 9
        // must be non-null because isEmpty is called on them.
        avgInventoryLvlList = getArguments().getStringArrayList("AvgInventoryLvlList");
        stockOutsList = getArguments().getStringArrayList("StockOutsList");
        frdsList = getArguments().getStringArrayList("FRDSList");
        rurList = getArguments().getStringArrayList("RURList");
        maxCapacityList = getArguments().getStringArrayList("MaxCapacityList");
        downtimeList = getArguments().getStringArrayList("DowntimeList");

        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();

        // Copied before any listener below is set, so the frag0, frag8 and frag9 handlers find
        // them non-null as long as PAMToolsTab has set its fields before this slide is created.
        updateFrag = PAMToolsTab.updatfrag;
        swotItemClick = PAMToolsTab.swotItemClick;

        // Shared list, created once with 30 empty slots
        if(pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Only status 200 is handled, and it just prints the body with System.out.print, with no
        // newline or tag. Any other status is dropped without a log line or an error shown to the
        // user.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String pResult, int pStatusCode) {

                if (pStatusCode == 200) {
                    System.out.print(pResult);
                }
            }
        };

        // Integer.valueOf throws NumberFormatException on the empty default, so ClassID, ToolID
        // and GroupID must already be stored in the Login preferences as decimal strings. UserId
        // is read with getInt instead, falls back to 0 when absent, and must be stored as an int,
        // since getInt throws ClassCastException for a value of another type.
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // FirstName and LastName are joined with no separator, so first name "ab" and last name
        // "cd" give userName "abcd". Every record built in this class carries this value together
        // with classId, toolId and userId.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // The string switch compares with equals, so names are case-sensitive: "Frag2" or "frag10"
        // match no case, and no layout is inflated for them.
        switch (fragmentName) {

            case "frag0":
                // Home slide: no send3 is registered here, so frag0 hands PAMToolsTab no callback.
                // Instead, each of the two buttons builds and sends its own record directly after
                // calling updatefrag.
                mainLayoutView = inflater.inflate(R.layout.pamhompage, container, false);

                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                // Each slide except frag9 routes its know-more icon to this fragment's onClick,
                // which opens the three-dot ViewPager dialog. frag8 binds it inside
                // bindViewsAndInitialize instead of here.
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");

                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Company flow entry: updatefrag gets 9 and the company's furthest slide,
                        // where the case-study button below passes 10. The record that follows
                        // pairs CaseStudyType 3 with a slide entry under 3, the same 3 every
                        // company-flow send3 uses, so the two numbers must change together.
                        updateFrag.updatefrag(false, false, 9, companygreatestViewedPageNo);

                        // Both home buttons put the CaseStudyType entry first in userInfoLists and
                        // the slide entry second, even though the case-study button builds its
                        // slide list first. As a result, both records have the same shape and
                        // differ only in the CaseStudyType value and the slide entry's second
                        // number.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", 3 + ""));

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));

                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        toolInfoLists1.add(new ToolInfoList("SlideNo", companygreatestViewedPageNo + ""));
                        toolInfoLists1.add(new ToolInfoList("SlideNoNew", 0 + ""));

                        userInfoLists.add(new UserInfoList(0, 3, toolInfoLists1));

                        // Every POJOShowUserData in this class is built from the same four values
                        // read from the preferences above, classId, toolId, userId and userName,
                        // plus the userInfoLists assembled for that tap or send3 call.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the company button with 10, CaseStudyType "2" and a slide entry
                        // under 2. SlideNo carries the furthest viewed slide unchanged and
                        // SlideNoNew is reset to 0.
                        updateFrag.updatefrag(false, true, 10, dravoniaGreatestViewedPageNo);
                        ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                        toolInfoLists2.add(new ToolInfoList("SlideNo", dravoniaGreatestViewedPageNo + ""));
                        toolInfoLists2.add(new ToolInfoList("SlideNoNew", 0 + ""));

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType", "2"));

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));

                        userInfoLists.add(new UserInfoList(0, 2, toolInfoLists2));
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            case "frag1":
                mainLayoutView = inflater.inflate(R.layout.ppatoolscreen1, container, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the header focusable in touch mode and requesting focus gives it the
                // initial focus, so the scenario EditText does not take focus first when the view
                // is created. The metric slides and the summary repeat these three calls for the
                // same effect.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information = mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // Both additional-information views start hidden here; only the case-study branch
                // below shows them, and the company branch sets GONE on them again.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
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
                    // In the company flow, the scenario text lives at index 10 of the
                    // average-inventory list, outside both five-entry halves. The list must have
                    // at least eleven entries here, or get(10) throws IndexOutOfBoundsException.
                    // send3 writes the edited text back to the same index.
                    edt_companyScenario.setText(avgInventoryLvlList.get(10));
                    txt_additional_information.setVisibility(View.GONE);
                    txt_additionalInformationContent.setVisibility(View.GONE);
                }
                // Registers this slide's send3 with PAMToolsTab. The callback closes over this
                // instance's views and mIsDravoNia and is what turns on-screen input into a record.
                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos, int slidePos, boolean reviewInd) {
                        // frag1's send3 ignores reviewInd: it never adds a Review pair or starts
                        // the review screen. The case-study branch reports only the slide
                        // position, since that flow shows no input field on this slide.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                            // The same trimmed text goes into the CompanyScenario pair and back
                            // into index 10, so the list and the record agree. A scenario made
                            // only of spaces is stored and sent as an empty string.
                            toolInfoLists1.add(new ToolInfoList("CompanyScenario", edt_companyScenario.getText().toString().trim()));

                            avgInventoryLvlList.set(10, edt_companyScenario.getText().toString().trim());

                            // Section numbers pair up across flows. 7 is the company scenario, and
                            // 1 to 6 are the case-study metrics of frag2 to frag7. 8 to 13 are the
                            // same metrics for the company, each company number being the
                            // case-study one plus 7. Slide entries use section 0 with 2 or 3 as
                            // their second value.
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoLists1));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            case "frag2":
                // Metric slides frag2 to frag7 share the swotoolscreen2 layout and the same code
                // shape. They differ only in the list they read and write, the header texts, the
                // key prefix, the two section numbers and the FromScreen value. A change to one
                // slide's flow usually has to be repeated in the other five.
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
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY AVERAGE INVENTORY LEVEL");
                    // Rows four and five are hidden only when entries 3 and 4 are both empty. If
                    // either has text, both rows show and the add-more icon hides. For example, 3
                    // = "" and 4 = "x" shows both rows, with row four blank and row five holding
                    // "x".
                    if (avgInventoryLvlList.get(3).isEmpty() && avgInventoryLvlList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    // Case-study fields take entries 0 to 4 in order, etTask1 from index 0 through
                    // etTask5 from index 4. Hidden rows still receive their text, so a later
                    // add-more tap reveals whatever was stored.
                    etTask1.setText(avgInventoryLvlList.get(0));
                    etTask2.setText(avgInventoryLvlList.get(1));
                    etTask3.setText(avgInventoryLvlList.get(2));
                    etTask4.setText(avgInventoryLvlList.get(3));
                    etTask5.setText(avgInventoryLvlList.get(4));
                } else {
                    // Company fields take entries 5 to 9, so etTask1 shows index 5 and etTask5
                    // shows index 9. The setText calls and the visibility check that follows read
                    // the list independently, so their order does not change the result.
                    etTask1.setText(avgInventoryLvlList.get(5));
                    etTask2.setText(avgInventoryLvlList.get(6));
                    etTask3.setText(avgInventoryLvlList.get(7));
                    etTask4.setText(avgInventoryLvlList.get(8));
                    etTask5.setText(avgInventoryLvlList.get(9));
                    // The company flow decides on indices 8 and 9, the fourth and fifth company
                    // entries, as the case-study branch above does on 3 and 4.
                    if (avgInventoryLvlList.get(8).isEmpty() && avgInventoryLvlList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY AVERAGE INVENTORY LEVEL FOR YOUR COMPANY");
                }
                // Add-more only reveals rows four and five and hides itself. Nothing on the slide
                // hides those rows again, so they stay visible until the view is recreated and the
                // empty check above runs anew.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos, int slidePos, boolean reviewInd) {
                        // Reads all five fields whether or not rows four and five are visible, so
                        // keys 3 and 4 are sent on every call, as empty strings when the rows were
                        // never opened. pos and slidePos go from PAMToolsTab unchanged into
                        // SlideNo and SlideNoNew.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                            // Review is added only on the review path, as a third pair after
                            // SlideNo and SlideNoNew. The same flag later decides whether
                            // ActivityPAMReview is started once the record has been sent.
                            if (reviewInd) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> avgInventoryLvlTaskList = new ArrayList<>();
                            // Key suffixes 0 to 4 follow etTask1 to etTask5 and, in this branch,
                            // list indices 0 to 4. The company branch keeps the suffixes but
                            // writes indices 5 to 9, so suffix 0 there pairs with index 5.
                            avgInventoryLvlTaskList.add(new ToolInfoList("AverageInventoryLevel0", etTask1.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("AverageInventoryLevel1", etTask2.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("AverageInventoryLevel2", etTask3.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("AverageInventoryLevel3", etTask4.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("AverageInventoryLevel4", etTask5.getText().toString().trim()));

                            // The list gets the same trimmed strings as the record. An entry made
                            // only of spaces therefore becomes "" here and counts as empty for the
                            // isEmpty checks that decide row visibility.
                            avgInventoryLvlList.set(0, etTask1.getText().toString().trim());
                            avgInventoryLvlList.set(1, etTask2.getText().toString().trim());
                            avgInventoryLvlList.set(2, etTask3.getText().toString().trim());
                            avgInventoryLvlList.set(3, etTask4.getText().toString().trim());
                            avgInventoryLvlList.set(4, etTask5.getText().toString().trim());

                            // Case-study average inventory level is section 1; the company branch
                            // below sends the same shape under section 8.
                            userInfoLists.add(new UserInfoList(1, 1, avgInventoryLvlTaskList));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                            if (reviewInd) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> avgInventoryLvlTaskList = new ArrayList<>();
                            // Company keys are the case-study keys with a Company prefix. For
                            // example, AverageInventoryLevel2 becomes
                            // CompanyAverageInventoryLevel2, holding etTask3's trimmed text.
                            avgInventoryLvlTaskList.add(new ToolInfoList("CompanyAverageInventoryLevel0", etTask1.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("CompanyAverageInventoryLevel1", etTask2.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("CompanyAverageInventoryLevel2", etTask3.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("CompanyAverageInventoryLevel3", etTask4.getText().toString().trim()));
                            avgInventoryLvlTaskList.add(new ToolInfoList("CompanyAverageInventoryLevel4", etTask5.getText().toString().trim()));

                            avgInventoryLvlList.set(5, etTask1.getText().toString().trim());
                            avgInventoryLvlList.set(6, etTask2.getText().toString().trim());
                            avgInventoryLvlList.set(7, etTask3.getText().toString().trim());
                            avgInventoryLvlList.set(8, etTask4.getText().toString().trim());
                            avgInventoryLvlList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(8, 1, avgInventoryLvlTaskList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // The record is sent first, then the review screen starts. It gets all six
                        // lists in full, both flows, plus IsDravoNia and FromScreen naming the metric
                        // that opened it.
                        if (reviewInd) {
                            Intent intent = new Intent(getActivity(), ActivityPAMReview.class);
                            intent.putStringArrayListExtra("avgInventoryLvlList", avgInventoryLvlList);
                            intent.putStringArrayListExtra("stockOutsList", stockOutsList);
                            intent.putStringArrayListExtra("frdsList", frdsList);
                            intent.putStringArrayListExtra("rurList", rurList);
                            intent.putStringArrayListExtra("maxCapacityList", maxCapacityList);
                            intent.putStringArrayListExtra("downtimeList", downtimeList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "AvgInventoryLvl");
                            startActivity(intent);
                            // overridePendingTransition must follow startActivity directly to
                            // apply to that launch. It sets the enter and exit animations for the
                            // review screen opened on the line above.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Stock-outs slide: the frag2 pattern over stockOutsList, with NumberOfStockOuts keys,
            // sections 2 and 9 and FromScreen StockOuts.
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
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY NUMBER OF STOCK-OUTS");
                    if (stockOutsList.get(3).isEmpty() && stockOutsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(stockOutsList.get(0));
                    etTask2.setText(stockOutsList.get(1));
                    etTask3.setText(stockOutsList.get(2));
                    etTask4.setText(stockOutsList.get(3));
                    etTask5.setText(stockOutsList.get(4));
                } else {
                    etTask1.setText(stockOutsList.get(5));
                    etTask2.setText(stockOutsList.get(6));
                    etTask3.setText(stockOutsList.get(7));
                    etTask4.setText(stockOutsList.get(8));
                    etTask5.setText(stockOutsList.get(9));
                    // As in frag2, the company flow decides on indices 8 and 9.
                    if (stockOutsList.get(8).isEmpty() && stockOutsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY NUMBER OF STOCK-OUTS FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Same contract as frag2's send3. The slide entry comes first, then the five
                // trimmed entries, which are written into indices 0 to 4 or 5 to 9 of
                // stockOutsList before the record is sent and before any review screen starts.
                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos,int slidePos,boolean reviewInd) {

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> stockOutsTasksList = new ArrayList<>();
                            stockOutsTasksList.add(new ToolInfoList("NumberOfStockOuts0", etTask1.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("NumberOfStockOuts1", etTask2.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("NumberOfStockOuts2", etTask3.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("NumberOfStockOuts3", etTask4.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("NumberOfStockOuts4", etTask5.getText().toString().trim()));

                            stockOutsList.set(0, etTask1.getText().toString().trim());
                            stockOutsList.set(1, etTask2.getText().toString().trim());
                            stockOutsList.set(2, etTask3.getText().toString().trim());
                            stockOutsList.set(3, etTask4.getText().toString().trim());
                            stockOutsList.set(4, etTask5.getText().toString().trim());

                            // Section 2 for case-study stock-outs; the company branch below uses
                            // 9, keeping the plus-7 offset.
                            userInfoLists.add(new UserInfoList(2, 1, stockOutsTasksList));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> stockOutsTasksList = new ArrayList<>();
                            stockOutsTasksList.add(new ToolInfoList("CompanyNumberOfStockOuts0", etTask1.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("CompanyNumberOfStockOuts1", etTask2.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("CompanyNumberOfStockOuts2", etTask3.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("CompanyNumberOfStockOuts3", etTask4.getText().toString().trim()));
                            stockOutsTasksList.add(new ToolInfoList("CompanyNumberOfStockOuts4", etTask5.getText().toString().trim()));

                            stockOutsList.set(5, etTask1.getText().toString().trim());
                            stockOutsList.set(6, etTask2.getText().toString().trim());
                            stockOutsList.set(7, etTask3.getText().toString().trim());
                            stockOutsList.set(8, etTask4.getText().toString().trim());
                            stockOutsList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(9, 1, stockOutsTasksList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(reviewInd){
                            Intent intent = new Intent(getActivity(), ActivityPAMReview.class);
                            intent.putStringArrayListExtra("avgInventoryLvlList", avgInventoryLvlList);
                            intent.putStringArrayListExtra("stockOutsList", stockOutsList);
                            intent.putStringArrayListExtra("frdsList", frdsList);
                            intent.putStringArrayListExtra("rurList", rurList);
                            intent.putStringArrayListExtra("maxCapacityList", maxCapacityList);
                            intent.putStringArrayListExtra("downtimeList", downtimeList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            // The FromScreen values on the metric slides are the same six tokens
                            // showViewAllDialog switches on: AvgInventoryLvl, StockOuts, Frds,
                            // Rur, MaxCapacity and Downtime. Renaming one here means changing it
                            // there too.
                            intent.putExtra("FromScreen", "StockOuts");
                            startActivity(intent);

                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Fill-rate slide: frdsList with FillRateOrDemandSatisfactionRate keys, sections 3 and
            // 10 and FromScreen Frds. From here to frag7, the know-more icon is bound after the
            // header text is set, which has no effect on either.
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
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY FILL RATE OR DEMAND SATISFACTION RATE");
                    if (frdsList.get(3).isEmpty() && frdsList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(frdsList.get(0));
                    etTask2.setText(frdsList.get(1));
                    etTask3.setText(frdsList.get(2));
                    etTask4.setText(frdsList.get(3));
                    etTask5.setText(frdsList.get(4));
                } else {
                    etTask1.setText(frdsList.get(5));
                    etTask2.setText(frdsList.get(6));
                    etTask3.setText(frdsList.get(7));
                    etTask4.setText(frdsList.get(8));
                    etTask5.setText(frdsList.get(9));
                    // Company decision on indices 8 and 9, as in frag2. For example, frdsList 8 =
                    // "" and 9 = "" hides rows four and five and shows add-more, whatever indices
                    // 5 to 7 hold.
                    if (frdsList.get(8).isEmpty() && frdsList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY FILL RATE OR DEMAND SATISFACTION RATE FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos,int slidePos,boolean reviewInd) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> frdsTasksList = new ArrayList<>();
                            frdsTasksList.add(new ToolInfoList("FillRateOrDemandSatisfactionRate0", etTask1.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("FillRateOrDemandSatisfactionRate1", etTask2.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("FillRateOrDemandSatisfactionRate2", etTask3.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("FillRateOrDemandSatisfactionRate3", etTask4.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("FillRateOrDemandSatisfactionRate4", etTask5.getText().toString().trim()));

                            frdsList.set(0, etTask1.getText().toString().trim());
                            frdsList.set(1, etTask2.getText().toString().trim());
                            frdsList.set(2, etTask3.getText().toString().trim());
                            frdsList.set(3, etTask4.getText().toString().trim());
                            frdsList.set(4, etTask5.getText().toString().trim());

                            // Section 3 here and 10 in the company branch, keeping the plus-7
                            // offset between flows.
                            userInfoLists.add(new UserInfoList(3, 1, frdsTasksList));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> frdsTasksList = new ArrayList<>();
                            frdsTasksList.add(new ToolInfoList("CompanyFillRateOrDemandSatisfactionRate0", etTask1.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("CompanyFillRateOrDemandSatisfactionRate1", etTask2.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("CompanyFillRateOrDemandSatisfactionRate2", etTask3.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("CompanyFillRateOrDemandSatisfactionRate3", etTask4.getText().toString().trim()));
                            frdsTasksList.add(new ToolInfoList("CompanyFillRateOrDemandSatisfactionRate4", etTask5.getText().toString().trim()));

                            frdsList.set(5, etTask1.getText().toString().trim());
                            frdsList.set(6, etTask2.getText().toString().trim());
                            frdsList.set(7, etTask3.getText().toString().trim());
                            frdsList.set(8, etTask4.getText().toString().trim());
                            frdsList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(10, 1, frdsTasksList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if(reviewInd){
                            Intent intent = new Intent(getActivity(), ActivityPAMReview.class);
                            intent.putStringArrayListExtra("avgInventoryLvlList", avgInventoryLvlList);
                            intent.putStringArrayListExtra("stockOutsList", stockOutsList);
                            intent.putStringArrayListExtra("frdsList", frdsList);
                            intent.putStringArrayListExtra("rurList", rurList);
                            intent.putStringArrayListExtra("maxCapacityList", maxCapacityList);
                            intent.putStringArrayListExtra("downtimeList", downtimeList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Frds");
                            startActivity(intent);

                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Resource-utilization slide over rurList, with ResourceUtilizationRate keys, sections
            // 4 and 11 and FromScreen Rur.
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
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY RESOURCE UTILIZATION RATE");
                    if (rurList.get(3).isEmpty() && rurList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(rurList.get(0));
                    etTask2.setText(rurList.get(1));
                    etTask3.setText(rurList.get(2));
                    etTask4.setText(rurList.get(3));
                    etTask5.setText(rurList.get(4));
                } else {
                    etTask1.setText(rurList.get(5));
                    etTask2.setText(rurList.get(6));
                    etTask3.setText(rurList.get(7));
                    etTask4.setText(rurList.get(8));
                    etTask5.setText(rurList.get(9));
                    if (rurList.get(8).isEmpty() && rurList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY RESOURCE UTILIZATION RATE FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos,int slidePos,boolean reviewInd) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> rurTasksList = new ArrayList<>();
                            rurTasksList.add(new ToolInfoList("ResourceUtilizationRate0", etTask1.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("ResourceUtilizationRate1", etTask2.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("ResourceUtilizationRate2", etTask3.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("ResourceUtilizationRate3", etTask4.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("ResourceUtilizationRate4", etTask5.getText().toString().trim()));

                            rurList.set(0, etTask1.getText().toString().trim());
                            rurList.set(1, etTask2.getText().toString().trim());
                            rurList.set(2, etTask3.getText().toString().trim());
                            rurList.set(3, etTask4.getText().toString().trim());
                            rurList.set(4, etTask5.getText().toString().trim());

                            // Section 4. With reviewInd true, the record carries SlideNo,
                            // SlideNoNew and Review under slide entry 2 and the five rates under
                            // section 4, in that order.
                            userInfoLists.add(new UserInfoList(4, 1, rurTasksList));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> rurTasksList = new ArrayList<>();
                            rurTasksList.add(new ToolInfoList("CompanyResourceUtilizationRate0", etTask1.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("CompanyResourceUtilizationRate1", etTask2.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("CompanyResourceUtilizationRate2", etTask3.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("CompanyResourceUtilizationRate3", etTask4.getText().toString().trim()));
                            rurTasksList.add(new ToolInfoList("CompanyResourceUtilizationRate4", etTask5.getText().toString().trim()));

                            rurList.set(5, etTask1.getText().toString().trim());
                            rurList.set(6, etTask2.getText().toString().trim());
                            rurList.set(7, etTask3.getText().toString().trim());
                            rurList.set(8, etTask4.getText().toString().trim());
                            rurList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(11, 1, rurTasksList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if(reviewInd){
                            Intent intent = new Intent(getActivity(), ActivityPAMReview.class);
                            intent.putStringArrayListExtra("avgInventoryLvlList", avgInventoryLvlList);
                            intent.putStringArrayListExtra("stockOutsList", stockOutsList);
                            intent.putStringArrayListExtra("frdsList", frdsList);
                            intent.putStringArrayListExtra("rurList", rurList);
                            intent.putStringArrayListExtra("maxCapacityList", maxCapacityList);
                            intent.putStringArrayListExtra("downtimeList", downtimeList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Rur");
                            startActivity(intent);

                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Maximum-capacity slide over maxCapacityList, with MaximumCapacity keys, sections 5
            // and 12 and FromScreen MaxCapacity.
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
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY MAXIMUM CAPACITY");
                    if (maxCapacityList.get(3).isEmpty() && maxCapacityList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(maxCapacityList.get(0));
                    etTask2.setText(maxCapacityList.get(1));
                    etTask3.setText(maxCapacityList.get(2));
                    etTask4.setText(maxCapacityList.get(3));
                    etTask5.setText(maxCapacityList.get(4));
                } else {
                    etTask1.setText(maxCapacityList.get(5));
                    etTask2.setText(maxCapacityList.get(6));
                    etTask3.setText(maxCapacityList.get(7));
                    etTask4.setText(maxCapacityList.get(8));
                    etTask5.setText(maxCapacityList.get(9));
                    if (maxCapacityList.get(8).isEmpty() && maxCapacityList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY MAXIMUM CAPACITY FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos,int slidePos,boolean reviewInd) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> maxCapacityTasksList = new ArrayList<>();
                            maxCapacityTasksList.add(new ToolInfoList("MaximumCapacity0", etTask1.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("MaximumCapacity1", etTask2.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("MaximumCapacity2", etTask3.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("MaximumCapacity3", etTask4.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("MaximumCapacity4", etTask5.getText().toString().trim()));

                            maxCapacityList.set(0, etTask1.getText().toString().trim());
                            maxCapacityList.set(1, etTask2.getText().toString().trim());
                            maxCapacityList.set(2, etTask3.getText().toString().trim());
                            maxCapacityList.set(3, etTask4.getText().toString().trim());
                            maxCapacityList.set(4, etTask5.getText().toString().trim());

                            // Section 5 for the case-study flow. A company send3 instead writes
                            // maxCapacityList indices 5 to 9 and sends the five values under 12.
                            userInfoLists.add(new UserInfoList(5, 1, maxCapacityTasksList));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                            if(reviewInd){
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> maxCapacityTasksList = new ArrayList<>();
                            maxCapacityTasksList.add(new ToolInfoList("CompanyMaximumCapacity0", etTask1.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("CompanyMaximumCapacity1", etTask2.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("CompanyMaximumCapacity2", etTask3.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("CompanyMaximumCapacity3", etTask4.getText().toString().trim()));
                            maxCapacityTasksList.add(new ToolInfoList("CompanyMaximumCapacity4", etTask5.getText().toString().trim()));

                            maxCapacityList.set(5, etTask1.getText().toString().trim());
                            maxCapacityList.set(6, etTask2.getText().toString().trim());
                            maxCapacityList.set(7, etTask3.getText().toString().trim());
                            maxCapacityList.set(8, etTask4.getText().toString().trim());
                            maxCapacityList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(12, 1, maxCapacityTasksList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                        if(reviewInd){
                            Intent intent = new Intent(getActivity(), ActivityPAMReview.class);
                            intent.putStringArrayListExtra("avgInventoryLvlList", avgInventoryLvlList);
                            intent.putStringArrayListExtra("stockOutsList", stockOutsList);
                            intent.putStringArrayListExtra("frdsList", frdsList);
                            intent.putStringArrayListExtra("rurList", rurList);
                            intent.putStringArrayListExtra("maxCapacityList", maxCapacityList);
                            intent.putStringArrayListExtra("downtimeList", downtimeList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "MaxCapacity");
                            startActivity(intent);

                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            // Downtime slide over downtimeList, with Downtime keys, sections 6 and 13 and
            // FromScreen Downtime. The summary's edit icon for this metric calls swotItemClick
            // with 7.
            case "frag7":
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
                txt_topContent.setText("PRODUCT AVAILABILITY METRICS");
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY DOWNTIME");
                    if (downtimeList.get(3).isEmpty() && downtimeList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    etTask1.setText(downtimeList.get(0));
                    etTask2.setText(downtimeList.get(1));
                    etTask3.setText(downtimeList.get(2));
                    etTask4.setText(downtimeList.get(3));
                    etTask5.setText(downtimeList.get(4));
                } else {
                    etTask1.setText(downtimeList.get(5));
                    etTask2.setText(downtimeList.get(6));
                    etTask3.setText(downtimeList.get(7));
                    etTask4.setText(downtimeList.get(8));
                    etTask5.setText(downtimeList.get(9));
                    if (downtimeList.get(8).isEmpty() && downtimeList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY DOWNTIME FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos, int slidePos, boolean reviewInd) {

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                            if (reviewInd) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> downtimeTasksList = new ArrayList<>();
                            downtimeTasksList.add(new ToolInfoList("Downtime0", etTask1.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("Downtime1", etTask2.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("Downtime2", etTask3.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("Downtime3", etTask4.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("Downtime4", etTask5.getText().toString().trim()));

                            downtimeList.set(0, etTask1.getText().toString().trim());
                            downtimeList.set(1, etTask2.getText().toString().trim());
                            downtimeList.set(2, etTask3.getText().toString().trim());
                            downtimeList.set(3, etTask4.getText().toString().trim());
                            downtimeList.set(4, etTask5.getText().toString().trim());

                            // Section 6, the last case-study metric. Its company counterpart, 13,
                            // is the highest section number any record in this class uses.
                            userInfoLists.add(new UserInfoList(6, 1, downtimeTasksList));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                            if (reviewInd) {
                                toolInfoLists.add(new ToolInfoList("Review", "1"));
                            }
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> downtimeTasksList = new ArrayList<>();
                            downtimeTasksList.add(new ToolInfoList("CompanyDowntime0", etTask1.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("CompanyDowntime1", etTask2.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("CompanyDowntime2", etTask3.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("CompanyDowntime3", etTask4.getText().toString().trim()));
                            downtimeTasksList.add(new ToolInfoList("CompanyDowntime4", etTask5.getText().toString().trim()));

                            downtimeList.set(5, etTask1.getText().toString().trim());
                            downtimeList.set(6, etTask2.getText().toString().trim());
                            downtimeList.set(7, etTask3.getText().toString().trim());
                            downtimeList.set(8, etTask4.getText().toString().trim());
                            downtimeList.set(9, etTask5.getText().toString().trim());

                            userInfoLists.add(new UserInfoList(13, 1, downtimeTasksList));
                        }

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if (reviewInd) {
                            Intent intent = new Intent(getActivity(), ActivityPAMReview.class);
                            intent.putStringArrayListExtra("avgInventoryLvlList", avgInventoryLvlList);
                            intent.putStringArrayListExtra("stockOutsList", stockOutsList);
                            intent.putStringArrayListExtra("frdsList", frdsList);
                            intent.putStringArrayListExtra("rurList", rurList);
                            intent.putStringArrayListExtra("maxCapacityList", maxCapacityList);
                            intent.putStringArrayListExtra("downtimeList", downtimeList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            intent.putExtra("FromScreen", "Downtime");
                            startActivity(intent);

                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;

            case "frag8":
                // Summary slide: bindViewsAndInitialize builds the six metric blocks on
                // display_pam_layout, and this slide's send3 reports only the position.
                mainLayoutView = inflater.inflate(R.layout.display_pam_layout, container, false);
                txt_topContent = mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                // Placeholder entries shown on this slide instead of the user's lists
                sampleAvgInventoryLvlList = new ArrayList<>();
                sampleStockOutsList = new ArrayList<>();
                sampleFrdsList = new ArrayList<>();
                sampleRurList = new ArrayList<>();
                sampleMaxCapacityList = new ArrayList<>();
                sampleDowntimeList = new ArrayList<>();

                // One entry per placeholder list gives exactly one row in each of the six blocks
                // on this slide.
                sampleAvgInventoryLvlList.add("Test");
                sampleStockOutsList.add("Test");
                sampleFrdsList.add("Test");
                sampleRurList.add("Test");
                sampleMaxCapacityList.add("Test");
                sampleDowntimeList.add("Test");

                // Must run after the placeholder lists are filled. Its frag8 branch iterates them,
                // so calling it earlier would throw NullPointerException at the first for-each
                // over a null list.
                bindViewsAndInitialize(mainLayoutView);
                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos, int slidePos, boolean reviewInd) {
                        // 2 for the case-study flow and 3 for the company flow, the same second
                        // value every slide entry in this class uses. reviewInd is ignored here:
                        // no Review pair is added and no review screen starts.
                        int reviewResultPosition = mIsDravoNia ? 2 : 3;

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        toolInfoLists.add(new ToolInfoList("SlideNo", pos + ""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos + ""));
                        userInfoLists.add(new UserInfoList(0, reviewResultPosition, toolInfoLists));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            case "frag9":
                // Final slide: no know-more icon, two buttons, and a send3 that replaces slidePos
                // before reporting.
                mainLayoutView = inflater.inflate(R.layout.pamtoolscreenfinal, container, false);
                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the enrolment page in a Custom Tab through redirectUsingCustomTab;
                        // no record is sent for this tap.
                        redirectUsingCustomTab(getActivity(), "http://www.course-portal.example/classes/digital-marketing-associate-training");
                    }
                });

                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The home-page button resumes at the furthest slide reached in the
                        // current flow. The company flow uses companygreatestViewedPageNo with 9;
                        // when mIsDravoNia it uses dravoniaGreatestViewedPageNo with 10. This is the
                        // only call in the class that passes true as the first argument.
                        int pos = companygreatestViewedPageNo;
                        int slidePos=9;
                        if(mIsDravoNia){
                            pos = dravoniaGreatestViewedPageNo;
                            slidePos=10;
                        }
                        updateFrag.updatefrag(true,mIsDravoNia,slidePos, pos);
                    }
                });

                PAMToolsTab.tabToFragment(new PAMToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pos,int slidePos,boolean reviewInd) {

                        // The slidePos argument is discarded. SlideNoNew becomes 8 in the company
                        // flow and 9 in the case-study flow, whatever PAMToolsTab passed, while
                        // pos goes through unchanged. For example, send3(12, 4, false) in the
                        // company flow sends SlideNo 12 and SlideNoNew 8 under slide entry 3.
                        int reviewResultPosition = 3;
                        slidePos = 8;
                        if (mIsDravoNia) {
                            reviewResultPosition = 2;
                            slidePos = 9;
                        }

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();

                        toolInfoLists.add(new ToolInfoList("SlideNo", pos+""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew", slidePos+""));
                        userInfoLists.add(new UserInfoList(0, reviewResultPosition, toolInfoLists));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
        }
        return mainLayoutView;
    }

    /**
     * Wires the frag8 summary. It finds each metric block inside its include, colours and labels
     * it, fills a display list per metric and adds one TextView row per entry, then binds the View
     * all and edit taps. It assumes each of the six includes contains the shared inner ids; a
     * missing one makes the first call on it throw NullPointerException. Rows are only appended,
     * so calling it twice on the same view would show every entry twice.
     */
    private void bindViewsAndInitialize(View itemView) {
        // txt_topContent1 is set to the view with id txt_topContent here, so the company-flow
        // header text set further down lands in that view.
        txt_topContent1 = itemView.findViewById(R.id.txt_topContent);
        // The include ids are used as they stand: incTodayBreadWinners holds average inventory
        // level, incTomorrowBreadWinners stock-outs and incYesterdayBreadWinners fill rate.
        // incDevelopments holds resource utilization, incSleepers maximum capacity and
        // incInvestments downtime, matching the labels set below.
        incAvgInventoryLvl = itemView.findViewById(R.id.incTodayBreadWinners);
        incStockOuts = itemView.findViewById(R.id.incTomorrowBreadWinners);
        incFrds = itemView.findViewById(R.id.incYesterdayBreadWinners);
        incRur = itemView.findViewById(R.id.incDevelopments);
        incMaxCapacity = itemView.findViewById(R.id.incSleepers);
        incDowntime = itemView.findViewById(R.id.incInvestments);
        ivKnowMore = itemView.findViewById(R.id.ivKnowMore);

        // Each lookup runs on its include root, so shared inner ids such as llEnteredPestelItems
        // resolve to a different view for every metric. Searching from itemView instead would
        // return the first matching view in the tree for all six.
        llAvgInventoryLvlEnteredItems = incAvgInventoryLvl.findViewById(R.id.llEnteredPestelItems);
        llAvgInventoryLvlDisplay = incAvgInventoryLvl.findViewById(R.id.llPestelDisplay);
        rlLabelAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.rlEnteredDisplayBackground);
        tvAvgInventoryLvlLabelDesc = incAvgInventoryLvl.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.rlViewAllEdit);

        llStockOutsEnteredItems = incStockOuts.findViewById(R.id.llEnteredPestelItems);
        llStockOutsDisplay = incStockOuts.findViewById(R.id.llPestelDisplay);
        rlLabelStockOuts = incStockOuts.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundStockOuts = incStockOuts.findViewById(R.id.rlEnteredDisplayBackground);
        tvStockOutsLabelDesc = incStockOuts.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditStockOuts = incStockOuts.findViewById(R.id.rlViewAllEdit);

        llFrdsEnteredItems = incFrds.findViewById(R.id.llEnteredPestelItems);
        llFrdsDisplay = incFrds.findViewById(R.id.llPestelDisplay);
        rlLabelFrds = incFrds.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundFrds = incFrds.findViewById(R.id.rlEnteredDisplayBackground);
        tvFrdsLabelDesc = incFrds.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditFrds = incFrds.findViewById(R.id.rlViewAllEdit);

        llRurEnteredItems = incRur.findViewById(R.id.llEnteredPestelItems);
        llRurDisplay = incRur.findViewById(R.id.llPestelDisplay);
        rlLabelRur = incRur.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundRur = incRur.findViewById(R.id.rlEnteredDisplayBackground);
        tvRurLabelDesc = incRur.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditRur = incRur.findViewById(R.id.rlViewAllEdit);

        llMaxCapacityEnteredItems = incMaxCapacity.findViewById(R.id.llEnteredPestelItems);
        llMaxCapacityDisplay = incMaxCapacity.findViewById(R.id.llPestelDisplay);
        rlLabelMaxCapacity = incMaxCapacity.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundMaxCapacity = incMaxCapacity.findViewById(R.id.rlEnteredDisplayBackground);
        tvMaxCapacityLabelDesc = incMaxCapacity.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditMaxCapacity = incMaxCapacity.findViewById(R.id.rlViewAllEdit);

        llDowntimeEnteredItems = incDowntime.findViewById(R.id.llEnteredPestelItems);
        llDowntimeDisplay = incDowntime.findViewById(R.id.llPestelDisplay);
        rlLabelDowntime = incDowntime.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundDowntime = incDowntime.findViewById(R.id.rlEnteredDisplayBackground);
        tvDowntimeLabelDesc = incDowntime.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditDowntime = incDowntime.findViewById(R.id.rlViewAllEdit);

        ivEditAvgInventoryLvl = incAvgInventoryLvl.findViewById(R.id.ivEdit);
        ivEditStockOuts = incStockOuts.findViewById(R.id.ivEdit);
        ivEditFrds = incFrds.findViewById(R.id.ivEdit);
        ivEditRur = incRur.findViewById(R.id.ivEdit);
        ivEditMaxCapacity = incMaxCapacity.findViewById(R.id.ivEdit);
        ivEditDowntime = incDowntime.findViewById(R.id.ivEdit);

        tvAvgInventoryLvlViewAll = incAvgInventoryLvl.findViewById(R.id.tvPestelViewAll);
        tvStockOutsViewAll = incStockOuts.findViewById(R.id.tvPestelViewAll);
        tvFrdsViewAll = incFrds.findViewById(R.id.tvPestelViewAll);
        tvRurViewAll = incRur.findViewById(R.id.tvPestelViewAll);
        tvMaxCapacityViewAll = incMaxCapacity.findViewById(R.id.tvPestelViewAll);
        tvDowntimeViewAll = incDowntime.findViewById(R.id.tvPestelViewAll);

        // These listeners read avgInventoryLvlDisplayList and the others when tapped, not now. On
        // a first call the lists are not created until further down in this method, so the dialog
        // sees them filled.
        tvAvgInventoryLvlViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(avgInventoryLvlDisplayList, "AvgInventoryLvl");
            }
        });

        tvStockOutsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(stockOutsDisplayList, "StockOuts");
            }
        });

        tvFrdsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(frdsDisplayList, "Frds");
            }
        });

        tvRurViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(rurDisplayList, "Rur");
            }
        });

        tvMaxCapacityViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(maxCapacityDisplayList, "MaxCapacity");
            }
        });

        tvDowntimeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(downtimeDisplayList, "Downtime");
            }
        });

        // Same know-more dialog as the other slides, through this fragment's onClick.
        ivKnowMore.setOnClickListener(this);

        // Only the company flow changes the header text; the case-study flow keeps the layout's
        // own text.
        if (!mIsDravoNia) {
            txt_topContent1.setText("PRODUCT AVAILABILITY METRICS FOR YOUR COMPANY");
        }

        // Each block's label and entered-area colours come from the resource pair named like its
        // include. For example, todayBreadWinners_label and todayBreadWinners_entered_display go
        // with the average inventory block.
        rlLabelAvgInventoryLvl.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_label));
        rlEnteredDisplayBackgroundAvgInventoryLvl.setBackgroundColor(getResources().getColor(R.color.todayBreadWinners_entered_display));
        tvAvgInventoryLvlLabelDesc.setText("AVERAGE INVENTORY LEVEL");

        rlLabelStockOuts.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_label));
        rlEnteredDisplayBackgroundStockOuts.setBackgroundColor(getResources().getColor(R.color.tomorrowBreadWinners_entered_display));
        tvStockOutsLabelDesc.setText("NUMBER OF STOCK-OUTS");

        rlLabelFrds.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_label));
        rlEnteredDisplayBackgroundFrds.setBackgroundColor(getResources().getColor(R.color.yesterdayBreadWinners_entered_display));
        tvFrdsLabelDesc.setText("FILL RATE OR DEMAND SATISFACTION RATE");

        rlLabelRur.setBackgroundColor(getResources().getColor(R.color.developments_label));
        rlEnteredDisplayBackgroundRur.setBackgroundColor(getResources().getColor(R.color.developments_entered_display));
        tvRurLabelDesc.setText("RESOURCE UTILIZATION RATE");

        rlLabelMaxCapacity.setBackgroundColor(getResources().getColor(R.color.sleepers_label));
        rlEnteredDisplayBackgroundMaxCapacity.setBackgroundColor(getResources().getColor(R.color.sleepers_entered_display));
        tvMaxCapacityLabelDesc.setText("MAXIMUM CAPACITY");

        rlLabelDowntime.setBackgroundColor(getResources().getColor(R.color.investments_label));
        rlEnteredDisplayBackgroundDowntime.setBackgroundColor(getResources().getColor(R.color.investments_entered_display));
        tvDowntimeLabelDesc.setText("DOWNTIME");

        // Each display list starts empty and receives at most five entries from a user list, or
        // the placeholder entries on frag8.
        avgInventoryLvlDisplayList = new ArrayList<>();
        stockOutsDisplayList = new ArrayList<>();
        frdsDisplayList = new ArrayList<>();
        rurDisplayList = new ArrayList<>();
        maxCapacityDisplayList = new ArrayList<>();
        downtimeDisplayList = new ArrayList<>();

        // Indices 0-4 hold the case-study entries, 5-9 the company entries
        int start = 0;
        int end = 0;

        if (mIsDravoNia) {
            start = 0;
            end = 5;
        } else {
            start = 5;
            end = 10;
        }

        if (fragmentName.equals("frag8")) {
            // One LayoutParams object, with MATCH_PARENT width and weight 1, is set on all six
            // entered-item containers. This lets them fill their row once the view-all/edit areas
            // are gone.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            rlViewAllEditAvgInventoryLvl.setVisibility(View.GONE);
            llAvgInventoryLvlEnteredItems.setLayoutParams(params);
            rlViewAllEditStockOuts.setVisibility(View.GONE);
            llStockOutsEnteredItems.setLayoutParams(params);
            rlViewAllEditFrds.setVisibility(View.GONE);
            llFrdsEnteredItems.setLayoutParams(params);
            rlViewAllEditRur.setVisibility(View.GONE);
            llRurEnteredItems.setLayoutParams(params);
            rlViewAllEditMaxCapacity.setVisibility(View.GONE);
            llMaxCapacityEnteredItems.setLayoutParams(params);
            rlViewAllEditDowntime.setVisibility(View.GONE);
            llDowntimeEnteredItems.setLayoutParams(params);

            for (String str : sampleAvgInventoryLvlList){
                avgInventoryLvlDisplayList.add(str);
            }
            for (String str : sampleStockOutsList){
                stockOutsDisplayList.add(str);
            }
            for (String str : sampleFrdsList){
                frdsDisplayList.add(str);
            }
            for (String str : sampleRurList){
                rurDisplayList.add(str);
            }
            for (String str : sampleMaxCapacityList){
                maxCapacityDisplayList.add(str);
            }
            for (String str : sampleDowntimeList){
                downtimeDisplayList.add(str);
            }
        } else {
            // Copies the current flow's half in order and skips entries equal to "". In the
            // company flow, for example, avgInventoryLvlList 5 to 9 = "a", "", "b", "", "" gives
            // the display list ["a", "b"] and two rows. A null entry would be copied, since only
            // the empty string is filtered.
            for (int i = start; i < end; i++) {
                if (!"".equals(avgInventoryLvlList.get(i))) {
                    avgInventoryLvlDisplayList.add(avgInventoryLvlList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(stockOutsList.get(i))) {
                    stockOutsDisplayList.add(stockOutsList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(frdsList.get(i))) {
                    frdsDisplayList.add(frdsList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(rurList.get(i))) {
                    rurDisplayList.add(rurList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(maxCapacityList.get(i))) {
                    maxCapacityDisplayList.add(maxCapacityList.get(i));
                }
            }

            for (int i = start; i < end; i++) {
                if (!"".equals(downtimeList.get(i))) {
                    downtimeDisplayList.add(downtimeList.get(i));
                }
            }
        }

        // One TextView row per display entry, full width, 14sp and black_webinar, appended to the
        // block's entered-items container. An empty display list leaves the container as the
        // layout defines it.
        count = 0;
        if (avgInventoryLvlDisplayList.size() > 0) {
            for (String itemName : avgInventoryLvlDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(itemName);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llAvgInventoryLvlEnteredItems.addView(textView);
            }
        }

        count = 0;
        if (stockOutsDisplayList.size() > 0) {
            for (String itemName : stockOutsDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(itemName);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llStockOutsEnteredItems.addView(textView);
            }
        }

        count = 0;
        if (frdsDisplayList.size() > 0) {
            for (String itemName : frdsDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(itemName);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llFrdsEnteredItems.addView(textView);
            }
        }

        count = 0;
        if (rurDisplayList.size() > 0) {
            for (String itemName : rurDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(itemName);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llRurEnteredItems.addView(textView);
            }
        }

        count = 0;
        if (maxCapacityDisplayList.size() > 0) {
            for (String itemName : maxCapacityDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(itemName);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llMaxCapacityEnteredItems.addView(textView);
            }
        }

        count = 0;
        if (downtimeDisplayList.size() > 0) {
            for (String itemName : downtimeDisplayList) {
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(itemName);
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llDowntimeEnteredItems.addView(textView);
            }
        }

        // Edit icons pass 2 to 7, in the order average inventory, stock-outs, fill rate, resource
        // utilization, maximum capacity and downtime. These match the frag2 to frag7 numbering of
        // those metric slides.
        ivEditAvgInventoryLvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });

        ivEditStockOuts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });

        ivEditFrds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });

        ivEditRur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });

        ivEditMaxCapacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(6);
            }
        });

        ivEditDowntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(7);
            }
        });
    }

    /**
     * Builds a Custom Tab with the header colour as toolbar colour, a default share item, the page
     * title shown and the same fade-in/fade-out pair for opening and closing, then launches the
     * URL. The context argument only supplies the colour and animations; launchUrl uses
     * getActivity(), so the fragment must still be attached when the tap arrives.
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

    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Handles only ivKnowMore; clicks from any other view id fall through the switch and do
     * nothing. Each tap builds a new dialog, a new dot array and a new adapter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivKnowMore:
                AlertDialog.Builder builderDialog = new AlertDialog.Builder(getActivity());
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.viewpager_dialog, null);
                final ViewPager vpDialog = (ViewPager) view.findViewById(R.id.vpDialog);
                final LinearLayout llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
                builderDialog.setView(view);
                final AlertDialog alertDialog = builderDialog.create();
                // A transparent window background means only the inflated layout's own background
                // is drawn around the pager.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // The size is set after show(), once the dialog's window is showing with its
                // default size. The window then spans the screen width and wraps the content's
                // height.
                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Page indicator dots
                btns = new Button[3];
                // Three 24 by 24 pixel dot buttons with a 32 pixel right margin, given ids 0 to 2.
                // Dot 0 starts green to match the pager's first page.
                for (int i = 0; i < 3; i++) {
                    btns[i] = new Button(getActivity());
                    btns[i].setId(i);
                    if (i == 0)
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                    else
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                    btns[i].setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);
                    layoutParams.setMargins(0, 0, 32, 0);
                    llBtns.addView(btns[i], layoutParams);
                }
                Button btnClose = (Button) view.findViewById(R.id.btnClose);

                // Lets the adapter's pages move the pager to any position with a smooth scroll.
                AdapterPAMDialogPager.JumpToSlideDialog jumpToSlide = new AdapterPAMDialogPager.JumpToSlideDialog() {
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
                // The adapter gets the activity and the jump callback. vpDialog and alertDialog
                // are final locals so the anonymous listeners can capture them.
                vpDialog.setAdapter(new AdapterPAMDialogPager(getActivity(), jumpToSlide));

                vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every listed position from 0 to 7 calls SetButtonBackground with the
                        // same argument. With only three dots, positions 3 to 7 turn all dots
                        // black, and positions above 7 leave them as they were. For example,
                        // selecting page 1 makes dot 1 green and dots 0 and 2 black.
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
                break;
        }
    }

    /**
     * Makes green the dot whose index equals position and the rest black, using the btns array
     * stored by the last onClick. It loads new drawables from resources on every call.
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
     * Shows one metric's display list as a full-width dialog with a header and a row per entry. An
     * unknown fragName leaves the header as the empty string, plus the company suffix in that
     * flow. A null displayList throws at the loop. Entries appear in list order, each passed
     * through Utils.makeBulletText.
     */
    private void showViewAllDialog(List<String> displayList, String fragName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = view.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = view.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = view.findViewById(R.id.tvDialogHeader);
        alertDialog.setView(view);
        final AlertDialog viewAllDialog = alertDialog.create();
        viewAllDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewAllDialog.show();
        viewAllDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String fragHeaderText = "";
        switch (fragName) {
            case "AvgInventoryLvl":
                fragHeaderText = "AVERAGE INVENTORY LEVEL";
                break;
            case "StockOuts":
                fragHeaderText = "NUMBER OF STOCK-OUTS";
                break;
            case "Frds":
                fragHeaderText = "FILL RATE OR DEMAND SATISFACTION RATE";
                break;
            case "Rur":
                fragHeaderText = "RESOURCE UTILIZATION RATE";
                break;
            case "MaxCapacity":
                fragHeaderText = "MAXIMUM CAPACITY";
                break;
            case "Downtime":
                fragHeaderText = "DOWNTIME";
                break;
        }

        // The company flow appends " For your company", in mixed case, to the upper-case title;
        // for example, DOWNTIME becomes "DOWNTIME For your company".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(fragHeaderText + " For your company");
        } else {
            tvDialogHeader.setText(fragHeaderText);
        }

        // Unlike the summary rows, these TextViews get no explicit layout params, so the
        // container's defaults apply to each one.
        for (String userEnteredItem : displayList) {
            TextView textView = new TextView(getActivity());
            textView.setText(Utils.makeBulletText(userEnteredItem));
            textView.setTextColor(getResources().getColor(R.color.black_webinar));
            textView.setTextSize(14);
            llUserEnteredItems.addView(textView);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewAllDialog.dismiss();
            }
        });
    }

    /**
     * Receiver of every record this fragment builds. Its single method is called directly from
     * click handlers and send3 callbacks, right after each record is assembled.
     */
    public interface SendPojoData {
        public void send3Data(POJOShowUserData pojoShowUserData);
    }

    void callApi() {
    }
}
