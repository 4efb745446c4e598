/*
 * Builds one page of a SWOT exercise that sits inside a pager. The host creates the fragment with
 * a page name, a track flag, four string lists and two page numbers, and onCreateView inflates and
 * wires the layout for that page. Input pages copy list slots into five text boxes and hand
 * SWOToolsTab a send3 routine. That routine trims the edited text, writes it back into the lists,
 * wraps it with slide progress in a POJOShowUserData and sends it through the static send3PojoData
 * receiver. Summary pages draw the lists through bindViewsAndInitialize, and the last page offers
 * enrolment or a jump back to the start.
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
import com.util.AdapterSWOTDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the network listener and a shared click handler; that handler reacts only to
 * ivKnowMore, which every page except frag7 routes here, and opens a paged help dialog.
 */
public class SWOToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    /**
     * Receiver for every payload built here; each button press or send3 call creates a new
     * POJOShowUserData and passes it to send3Data.
     */
    public interface SendPojoData {
        void send3Data(POJOShowUserData pojoShowUserData);
    }
    private static final String TAG = "Logfile";
    /**
     * Parsed with Gson from the UserData argument each time the view is built.
     */
    private POJOShowUserData showUserData;
    /**
     * Chooses the case in onCreateView's switch; bindViewsAndInitialize also checks it, and
     * "frag6" there marks the sample summary.
     */
    String fragmentName;
    TextView txt_topContent,txt_topContent1;
    /**
     * The five inputs used by frag2 to frag5: etTask1..etTask5 map to list slots 0..4 when
     * mIsDravoNia is true and to slots 5..9 when it is false, so the same boxes serve both tracks.
     */
    EditText etTask1,etTask2,etTask3,etTask4,etTask5,edt_companyScenario;
    /**
     * Rows wrapping the five inputs; rows 4 and 5 start hidden when the fourth and fifth slots of
     * the active range are empty, and imgAddMore brings them back.
     */
    RelativeLayout rlTask1,rlTask2,rlTask3,rlTask4,rlTask5;
    LinearLayout rlDravoNiaScenario;
    /**
     * imgAddMore reveals rows 4 and 5 and hides itself; ivKnowMore opens the help dialog through
     * onClick.
     */
    ImageView imgAddMore,ivKnowMore;
    Button btn_dravonia,btnCompany,btnEnroll,btnSWOTHomePage;

    /**
     * Slot layout shared by all four lists: indexes 0..4 hold the mIsDravoNia track entries and 5..9
     * the company track entries, with empty strings for unused slots. strengthList also keeps the
     * company scenario text in index 10, so it needs at least 11 elements while the others need at
     * least 10, or get and set throw IndexOutOfBoundsException.
     */
    ArrayList<String> strengthList=null;
    ArrayList<String> weaknessList=null;
    ArrayList<String> opportunityList=null;
    ArrayList<String> threatList=null;

    POJOUserTask pojoUserTask;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    private int taskClickCount=0;

    private POJOShowUserData pojoShowUserData;
    /**
     * Ids read from the Login preferences in onCreateView; classId, toolId and userId go into
     * every payload this fragment sends.
     */
    private int groupId, classId, toolId, userId;
    private ApiResultCallback callback;
    /**
     * userName is the first and last name joined with nothing between them, as read from the
     * preferences; it is copied into every payload.
     */
    private String userName, firstName, userDataJson;

    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;
    private NetworkStateReceiver networkStateReceiver;
    private LongRunningOperationPost2 mLongPost;

    /**
     * Preferences file "Login", opened in private mode, that supplies the ids and names above.
     */
    SharedPreferences mPref;
    /**
     * Furthest page reached on each track, passed in as arguments; frag0 and frag7 pass them to
     * updateFrag so the pager can return to that point.
     */
    private int dravoniaGreatestViewedPageNo, companygreatestViewedPageNo;
    /**
     * Static, so one list is shared by every instance and outlives any single fragment; it is
     * created once as thirty null entries the first time any instance builds its view.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    private Gson gson;
    private ArrayList<UserInfoList> userInfoLists;
    /**
     * Copied from SWOToolsTab's statics in onCreateView; updateFrag receives the jump requests
     * from frag0 and frag7, swotItemClick the quadrant codes 2 to 5 from the summary pages.
     */
    public static SWOToolsTab.UpdateFrag updateFrag;
    public static SWOToolsTab.SwotItemClick swotItemClick;
    /**
     * Add-more buttons inside the label includes; they are visible only for quadrants with no
     * entries.
     */
    private Button btnAddStrengths, btnAddWeaknesses, btnAddOpps, btnAddThreats;
    /**
     * Summary views: each quadrant has a list include (incStrengths and so on) shown when it has
     * entries, and a label include (incLabel...) shown when it has none.
     */
    View mainLayoutView, incStrengths, incWeaknesses, incOpp, incThreats, incLabelStrengths, incLabelWeaknesses, incLabelOpp, incLabelThreats;
    /**
     * Edit icons on the list includes; hidden on frag6 so the sample cannot be sent to editing.
     */
    ImageView ivEditStrength, ivEditWeakness, ivEditOpp, ivEditThreat;
    /**
     * Label rows inside the label includes, coloured with the quadrant's header colour.
     */
    RelativeLayout rlStrengthLabel, rlWeaknessLabel, rlOppLabel, rlThreatLabel;
    /**
     * Header, one-letter badge and description views for each quadrant; bindViewsAndInitialize
     * gives them fixed text and colours.
     */
    TextView tvStrengthHeader, tvWeaknessHeader, tvOppHeader, tvThreatHeader,
            tvStrengthInitial, tvWeaknessInitial, tvOppInitial, tvThreatInitial,
            tvStrengthDesc, tvWeaknessDesc, tvOppDesc, tvThreatDesc;
    /**
     * Fixed sample entries, created and filled only on frag6, before bindViewsAndInitialize reads
     * them.
     */
    ArrayList<String> sampleStrengthList, sampleWeaknessList, sampleOpportunityList, sampleThreatList;
    /**
     * Containers that receive one inflated swot_item row per non-empty entry of their quadrant.
     */
    LinearLayout llStrengths, llWeaknesses, llOpps, llThreats;
    /**
     * Running item number in bindViewsAndInitialize; it is reset to 0 before each quadrant so
     * every quadrant numbers from 01.
     */
    int count;
    /**
     * mIsDravoNia picks the track: true means slots 0..4 and progress type 2, false means slots 5..9
     * and progress type 3.
     */
    Boolean mIsDravoNia, mIsHomePage;
    /**
     * Page dots of the most recently opened help dialog; SetButtonBackground recolours them as the
     * pager moves.
     */
    private Button[] btns;

    /**
     * Static and shared by all instances; every payload goes through it, so updatePojoData must
     * run before any page button or send3 routine fires, or the call throws NullPointerException.
     */
    static SendPojoData send3PojoData;

    /**
     * Sets the payload receiver for every instance at once; a later call replaces the earlier
     * receiver.
     */
    public static void updatePojoData(SendPojoData pojoData) {
        send3PojoData = pojoData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments, then the preference ids, then picks a layout by fragmentName and wires
     * its listeners. A name that matches no case skips the switch, and the method returns whatever
     * mainLayoutView already holds, which is null on a new instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here; a null FragmentName makes the switch below throw
        // NullPointerException.
        fragmentName=getArguments().getString("FragmentName");
        userDataJson=getArguments().getString("UserData");
        showUserData=new Gson().fromJson(userDataJson, POJOShowUserData.class);
        // The reads from the arguments below replace these lists, so each field ends up holding
        // exactly the list passed under its key, or null if that key is absent.
        strengthList=new ArrayList<>();
        weaknessList=new ArrayList<>();
        opportunityList=new ArrayList<>();
        threatList=new ArrayList<>();


        // getBoolean defaults to false, so an absent DravoNiaClicked argument selects the company
        // track.
        mIsDravoNia=getArguments().getBoolean("DravoNiaClicked");
        strengthList=getArguments().getStringArrayList("StrengthList");
        weaknessList=getArguments().getStringArrayList("WeaknessList");
        opportunityList=getArguments().getStringArrayList("OpportunityList");
        threatList=getArguments().getStringArrayList("ThreatList");
        // getInt defaults to 0, so an absent page number makes the jump buttons on frag0 and frag7
        // pass 0.
        dravoniaGreatestViewedPageNo=getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo=getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();
        // Takes SWOToolsTab's current static callbacks each time a view is built; because these
        // fields are static, the newest values serve all instances.
        updateFrag=SWOToolsTab.updatfrag;
        swotItemClick=SWOToolsTab.swotItemClick;
        // The null check keeps the shared list from being rebuilt when later pages create their
        // views.
        if (pojoShowUserDataList==null){
            pojoShowUserDataList=new ArrayList<>();
            for (int i=0;i<30;i++){
                pojoShowUserDataList.add(null);
            }
        }
        // The listener link lets this receiver call networkAvailable and networkUnavailable below.
        networkStateReceiver=new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Prints the response body only for status 200; every other status code is ignored.
        callback=new ApiResultCallback() {
            @Override
            public void getResult_Callback(String data,int status_code) {
                if(status_code==200){
                    System.out .print(data);
                }
            }
        };

        // Mode 0 is Context.MODE_PRIVATE.
        mPref=getActivity().getSharedPreferences("Login",0);

        // These ids are stored as strings and parsed with Integer.valueOf, so an absent key makes
        // this throw NumberFormatException; UserId is stored as an int and falls back to 0.
        classId=Integer.valueOf(mPref.getString("ClassID",""));
        toolId=Integer.valueOf(mPref.getString("ToolID",""));
        groupId=Integer.valueOf(mPref.getString("GroupID",""));
        userId=mPref.getInt("UserId",0);
        firstName=mPref.getString("FirstName","");
        userName=mPref.getString("FirstName","") + mPref.getString("LastName","");

        // Each case inflates its own layout into mainLayoutView. frag2 to frag5 share
        // swotoolscreen2 and differ only in the list they edit, their key prefixes and their
        // content group numbers.
        switch (fragmentName) {
            case "frag13":
                // frag13 shows the user's own SWOT summary; unlike the other data pages it hands
                // no send3 routine to SWOToolsTab.
                mainLayoutView=inflater.inflate(R.layout.display_swot_layout,container,false);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the title focusable and requesting focus gives the page its first focus
                // on the title rather than on a view further down.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                bindViewsAndInitialize(mainLayoutView);
                break;
            // frag0 is the landing page: one button starts the company track and one starts the
            // mIsDravoNia track.
            case "frag0":
                mainLayoutView=inflater.inflate(R.layout.swotoolscreenhompage,container,false);
                btn_dravonia=(Button)mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany=(Button)mainLayoutView.findViewById(R.id.btnCompany);
                ivKnowMore=(ImageView)mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes false and false, target 7 and the furthest company page to
                        // updateFrag; frag7's home button uses the same 7 for the company track.
                        updateFrag.updatefrag(false, false, 7, companygreatestViewedPageNo);

                        // Start-of-track payload: a type 1 group with CaseStudyType "3", then a
                        // type 3 progress group with SlideNo set to the furthest page and
                        // SlideNoNew "0". Example: companygreatestViewedPageNo 4 sends SlideNo
                        // "4".
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("CaseStudyType","3"));
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists));
                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        toolInfoLists1.add(new ToolInfoList("SlideNo",companygreatestViewedPageNo+""));
                        toolInfoLists1.add(new ToolInfoList("SlideNoNew","0"));
                        userInfoLists.add(new UserInfoList(0,3,toolInfoLists1));

                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });

                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same shape as the company button, but the second flag is true and the
                        // target is 8, with dravoniaGreatestViewedPageNo as the page.
                        updateFrag.updatefrag(false, true, 8, dravoniaGreatestViewedPageNo);

                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(new ToolInfoList("SlideNo",dravoniaGreatestViewedPageNo+""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew","0"));

                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        // CaseStudyType "2" goes in the type 1 group, and the progress group uses
                        // type 2, the mIsDravoNia track's progress type.
                        toolInfoLists1.add(new ToolInfoList("CaseStudyType","2"));

                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(new UserInfoList(0, 1, toolInfoLists1));
                        userInfoLists.add(new UserInfoList(0,2,toolInfoLists));

                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });

                break;
            // frag1 is the scenario page: the mIsDravoNia track shows a fixed scenario block, the
            // company track an editable text box.
            case "frag1":
                mainLayoutView=inflater.inflate(R.layout.swotoolscreen1,container,false);
                edt_companyScenario = (EditText)mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout)mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = (TextView)mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore=(ImageView)mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                ivKnowMore.setOnClickListener(this);

                // Only one of the two scenario views is visible at a time; the company branch also
                // fills the box from the list.
                if (mIsDravoNia) {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                } else {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");
                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    // Index 10 of strengthList holds the company scenario; a list with fewer than
                    // 11 elements throws IndexOutOfBoundsException here.
                    edt_companyScenario.setText(strengthList.get(10));
                }

                // Hands this page's save routine to SWOToolsTab. send3 receives the page to
                // record, the new slide number and reviewClicked; frag1 ignores reviewClicked.
                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        // The mIsDravoNia branch sends progress only, in a type 2 group, because its
                        // scenario is fixed and has nothing to save.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyScenario",edt_companyScenario.getText().toString().trim()));
                            strengthList.set(10,edt_companyScenario.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(5, 1, toolInfoLists2));
                        }
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // frag2 edits strengthList: keys Strength0..Strength4 and content group 1 on the
            // mIsDravoNia track, CompanyStrength0..CompanyStrength4 and group 6 on the company track.
            case "frag2":
                mainLayoutView=inflater.inflate(R.layout.swotoolscreen2,container,false);
                txt_topContent1=(TextView)mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore=(ImageView)mainLayoutView.findViewById(R.id.addMore);
                rlTask1=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1=(EditText)mainLayoutView.findViewById(R.id.etTask1);
                etTask2=(EditText)mainLayoutView.findViewById(R.id.etTask2);
                etTask3=(EditText)mainLayoutView.findViewById(R.id.etTask3);
                etTask4=(EditText)mainLayoutView.findViewById(R.id.etTask4);
                etTask5=(EditText)mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=(ImageView)mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY STRENGTHS");

                    // Rows 4 and 5 open when the fourth or fifth slot, index 3 or 4, has text;
                    // otherwise the add-more icon stays up so the user can reveal them.
                    if (strengthList.get(3).isEmpty() && strengthList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    // Empty slots are skipped, so those inputs keep whatever text the layout gives
                    // them.
                    if (!"".equals(strengthList.get(0))) {
                        etTask1.setText(strengthList.get(0));
                    }
                    if (!"".equals(strengthList.get(1))) {
                        etTask2.setText(strengthList.get(1));
                    }
                    if (!"".equals(strengthList.get(2))) {
                        etTask3.setText(strengthList.get(2));
                    }
                    if (!"".equals(strengthList.get(3))) {
                        etTask4.setText(strengthList.get(3));
                    }
                    if (!"".equals(strengthList.get(4))) {
                        etTask5.setText(strengthList.get(4));
                    }
                } else {
                    // The company track reads slots 5..9 into the same five inputs, and the row
                    // check below uses slots 8 and 9, its fourth and fifth entries.
                    if (!"".equals(strengthList.get(5))) {
                        etTask1.setText(strengthList.get(5));
                    }
                    if (!"".equals(strengthList.get(6))) {
                        etTask2.setText(strengthList.get(6));
                    }
                    if (!"".equals(strengthList.get(7))) {
                        etTask3.setText(strengthList.get(7));
                    }
                    if (!"".equals(strengthList.get(8))) {
                        etTask4.setText(strengthList.get(8));
                    }
                    if (!"".equals(strengthList.get(9))) {
                        etTask5.setText(strengthList.get(9));
                    }
                    if (strengthList.get(8).isEmpty() && strengthList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY STRENGTHS FOR YOUR COMPANY");
                }

                // Reveals both spare rows at once; nothing here hides them again, so they stay
                // open until the view is rebuilt.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        // Payloads here carry a progress group whose first argument is 0 (type 2
                        // for the mIsDravoNia track, type 3 for the company track) and a type 1
                        // content group whose first argument names the list: 1 to 4 for the
                        // mIsDravoNia strengths through threats, 6 to 9 for the company ones, 5 for
                        // the scenario.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            // Example: mIsDravoNia true, pageNo 2, slideNoNew 3, reviewClicked false
                            // gives group (0, 2) with SlideNo "2" and SlideNoNew "3", then group
                            // (1, 1) with the five Strength entries.
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            // Review "1" is added only when reviewClicked is true, so that flag
                            // travels with the progress group.
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("Strength0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Strength1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Strength2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Strength3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Strength4",etTask5.getText().toString().trim()));
                            // The same trimmed values go into slots 0..4, so pages rebuilt later
                            // and ActivitySWOTReview see the edits.
                            strengthList.set(0,etTask1.getText().toString().trim());
                            strengthList.set(1,etTask2.getText().toString().trim());
                            strengthList.set(2,etTask3.getText().toString().trim());
                            strengthList.set(3,etTask4.getText().toString().trim());
                            strengthList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(1, 1, toolInfoLists2));

                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyStrength0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyStrength1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyStrength2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyStrength3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyStrength4",etTask5.getText().toString().trim()));
                            strengthList.set(5,etTask1.getText().toString().trim());
                            strengthList.set(6,etTask2.getText().toString().trim());
                            strengthList.set(7,etTask3.getText().toString().trim());
                            strengthList.set(8,etTask4.getText().toString().trim());
                            strengthList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(6, 1, toolInfoLists2));
                        }
                        // The payload is sent before ActivitySWOTReview starts, so the save is
                        // handed off first.
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        if (reviewClicked) {
                            // ActivitySWOTReview gets all four lists, including the slots just
                            // written, plus IsDravoNia for the track.
                            Intent intent = new Intent(getActivity(), ActivitySWOTReview.class);
                            intent.putStringArrayListExtra("StrengthList", strengthList);
                            intent.putStringArrayListExtra("WeaknessList", weaknessList);
                            intent.putStringArrayListExtra("OppList", opportunityList);
                            intent.putStringArrayListExtra("ThreatList", threatList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            // The custom enter animation must be set right after startActivity to
                            // apply to that transition.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // frag3 repeats frag2's layout for weaknessList: keys Weakness0..Weakness4 with group
            // 2, or CompanyWeakness0..CompanyWeakness4 with group 7.
            case "frag3":
                mainLayoutView=inflater.inflate(R.layout.swotoolscreen2,container,false);
                txt_topContent1=(TextView)mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore=(ImageView)mainLayoutView.findViewById(R.id.addMore);
                rlTask1=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                etTask1=(EditText)mainLayoutView.findViewById(R.id.etTask1);
                etTask2=(EditText)mainLayoutView.findViewById(R.id.etTask2);
                etTask3=(EditText)mainLayoutView.findViewById(R.id.etTask3);
                etTask4=(EditText)mainLayoutView.findViewById(R.id.etTask4);
                etTask5=(EditText)mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=(ImageView)mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY WEAKNESSES");

                    // Row visibility follows weaknessList indices 3 and 4 on this track and 8 and 9
                    // on the company track, the same rule frag2 applies to strengthList.
                    if (weaknessList.get(3).isEmpty() && weaknessList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if (!"".equals(weaknessList.get(0))) {
                        etTask1.setText(weaknessList.get(0));
                    }
                    if (!"".equals(weaknessList.get(1))) {
                        etTask2.setText(weaknessList.get(1));
                    }
                    if (!"".equals(weaknessList.get(2))) {
                        etTask3.setText(weaknessList.get(2));
                    }
                    if (!"".equals(weaknessList.get(3))) {
                        etTask4.setText(weaknessList.get(3));
                    }
                    if (!"".equals(weaknessList.get(4))) {
                        etTask5.setText(weaknessList.get(4));
                    }
                } else {
                    // Company-track slots 5..9 of weaknessList fill the five inputs in order.
                    if (!"".equals(weaknessList.get(5))) {
                        etTask1.setText(weaknessList.get(5));
                    }
                    if (!"".equals(weaknessList.get(6))) {
                        etTask2.setText(weaknessList.get(6));
                    }
                    if (!"".equals(weaknessList.get(7))) {
                        etTask3.setText(weaknessList.get(7));
                    }
                    if (!"".equals(weaknessList.get(8))) {
                        etTask4.setText(weaknessList.get(8));
                    }
                    if (!"".equals(weaknessList.get(9))) {
                        etTask5.setText(weaknessList.get(9));
                    }
                    if (weaknessList.get(8).isEmpty() && weaknessList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY WEAKNESSES FOR YOUR COMPANY");
                }


                // Reveals rows 4 and 5 for entries beyond the third.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        // Example: company track, pageNo 5, slideNoNew 6, reviewClicked true gives
                        // group (0, 3) with SlideNo "5", SlideNoNew "6" and Review "1", then group
                        // (7, 1) with the CompanyWeakness entries, and ActivitySWOTReview starts.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("Weakness0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Weakness1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Weakness2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Weakness3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Weakness4",etTask5.getText().toString().trim()));
                            // Writing back slots 0..4 keeps weaknessList in step with what was
                            // just sent.
                            weaknessList.set(0,etTask1.getText().toString().trim());
                            weaknessList.set(1,etTask2.getText().toString().trim());
                            weaknessList.set(2,etTask3.getText().toString().trim());
                            weaknessList.set(3,etTask4.getText().toString().trim());
                            weaknessList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(2, 1, toolInfoLists2));

                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyWeakness0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyWeakness1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyWeakness2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyWeakness3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyWeakness4",etTask5.getText().toString().trim()));
                            // Company entries go to slots 5..9, leaving the mIsDravoNia track's slots
                            // untouched.
                            weaknessList.set(5,etTask1.getText().toString().trim());
                            weaknessList.set(6,etTask2.getText().toString().trim());
                            weaknessList.set(7,etTask3.getText().toString().trim());
                            weaknessList.set(8,etTask4.getText().toString().trim());
                            weaknessList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(7, 1, toolInfoLists2));
                        }
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // The intent carries all four lists, not just weaknessList, so every
                        // quadrant has its current data.
                        if (reviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivitySWOTReview.class);
                            intent.putStringArrayListExtra("StrengthList", strengthList);
                            intent.putStringArrayListExtra("WeaknessList", weaknessList);
                            intent.putStringArrayListExtra("OppList", opportunityList);
                            intent.putStringArrayListExtra("ThreatList", threatList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // frag4 repeats the layout for opportunityList: keys Opportunity0..Opportunity4 with
            // group 3, or CompanyOpportunity0..CompanyOpportunity4 with group 8.
            case "frag4":
                mainLayoutView=inflater.inflate(R.layout.swotoolscreen2,container,false);
                txt_topContent1=(TextView)mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore=(ImageView)mainLayoutView.findViewById(R.id.addMore);
                rlTask1=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1=(EditText)mainLayoutView.findViewById(R.id.etTask1);
                etTask2=(EditText)mainLayoutView.findViewById(R.id.etTask2);
                etTask3=(EditText)mainLayoutView.findViewById(R.id.etTask3);
                etTask4=(EditText)mainLayoutView.findViewById(R.id.etTask4);
                etTask5=(EditText)mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=(ImageView)mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY OPPORTUNITIES");

                    // Spare rows open when opportunityList index 3 or 4 has text on this track.
                    if (opportunityList.get(3).isEmpty() && opportunityList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if (!"".equals(opportunityList.get(0))) {
                        etTask1.setText(opportunityList.get(0));
                    }
                    if (!"".equals(opportunityList.get(1))) {
                        etTask2.setText(opportunityList.get(1));
                    }
                    if (!"".equals(opportunityList.get(2))) {
                        etTask3.setText(opportunityList.get(2));
                    }
                    if (!"".equals(opportunityList.get(3))) {
                        etTask4.setText(opportunityList.get(3));
                    }
                    if (!"".equals(opportunityList.get(4))) {
                        etTask5.setText(opportunityList.get(4));
                    }
                } else {
                    // Company track: opportunityList slots 5..9 fill the inputs, and slots 8 and 9
                    // decide the spare rows.
                    if (!"".equals(opportunityList.get(5))) {
                        etTask1.setText(opportunityList.get(5));
                    }
                    if (!"".equals(opportunityList.get(6))) {
                        etTask2.setText(opportunityList.get(6));
                    }
                    if (!"".equals(opportunityList.get(7))) {
                        etTask3.setText(opportunityList.get(7));
                    }
                    if (!"".equals(opportunityList.get(8))) {
                        etTask4.setText(opportunityList.get(8));
                    }
                    if (!"".equals(opportunityList.get(9))) {
                        etTask5.setText(opportunityList.get(9));
                    }
                    if (opportunityList.get(8).isEmpty() && opportunityList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY OPPORTUNITIES FOR YOUR COMPANY");
                }

                // Same reveal behaviour as the other input pages.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        // Example: mIsDravoNia true, pageNo 4, slideNoNew 5, reviewClicked false
                        // gives group (0, 2) with SlideNo "4" and SlideNoNew "5", then group (3,
                        // 1) with the five Opportunity entries.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("Opportunity0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Opportunity1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Opportunity2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Opportunity3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Opportunity4",etTask5.getText().toString().trim()));
                            // Slots 0..4 mirror the sent values.
                            opportunityList.set(0,etTask1.getText().toString().trim());
                            opportunityList.set(1,etTask2.getText().toString().trim());
                            opportunityList.set(2,etTask3.getText().toString().trim());
                            opportunityList.set(3,etTask4.getText().toString().trim());
                            opportunityList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(3, 1, toolInfoLists2));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyOpportunity0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyOpportunity1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyOpportunity2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyOpportunity3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyOpportunity4",etTask5.getText().toString().trim()));
                            // Company slots 5..9 mirror the CompanyOpportunity values.
                            opportunityList.set(5,etTask1.getText().toString().trim());
                            opportunityList.set(6,etTask2.getText().toString().trim());
                            opportunityList.set(7,etTask3.getText().toString().trim());
                            opportunityList.set(8,etTask4.getText().toString().trim());
                            opportunityList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(8, 1, toolInfoLists2));
                        }
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // Opens ActivitySWOTReview only when reviewClicked is true, after the
                        // payload has gone out.
                        if (reviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivitySWOTReview.class);
                            intent.putStringArrayListExtra("StrengthList", strengthList);
                            intent.putStringArrayListExtra("WeaknessList", weaknessList);
                            intent.putStringArrayListExtra("OppList", opportunityList);
                            intent.putStringArrayListExtra("ThreatList", threatList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // frag5 repeats the layout for threatList: keys Threat0..Threat4 with group 4, or
            // CompanyThreat0..CompanyThreat4 with group 9.
            case "frag5":
                mainLayoutView=inflater.inflate(R.layout.swotoolscreen2,container,false);
                txt_topContent1=(TextView)mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore=(ImageView)mainLayoutView.findViewById(R.id.addMore);
                rlTask1=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5=(RelativeLayout) mainLayoutView.findViewById(R.id.rlTask5);
                etTask1=(EditText)mainLayoutView.findViewById(R.id.etTask1);
                etTask2=(EditText)mainLayoutView.findViewById(R.id.etTask2);
                etTask3=(EditText)mainLayoutView.findViewById(R.id.etTask3);
                etTask4=(EditText)mainLayoutView.findViewById(R.id.etTask4);
                etTask5=(EditText)mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore=(ImageView)mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY THREATS");

                    // Spare rows follow threatList indices 3-4 here and 8-9 on the company track.
                    if (threatList.get(3).isEmpty() && threatList.get(4).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    if (!"".equals(threatList.get(0))) {
                        etTask1.setText(threatList.get(0));
                    }
                    if (!"".equals(threatList.get(1))) {
                        etTask2.setText(threatList.get(1));
                    }
                    if (!"".equals(threatList.get(2))) {
                        etTask3.setText(threatList.get(2));
                    }
                    if (!"".equals(threatList.get(3))) {
                        etTask4.setText(threatList.get(3));
                    }
                    if (!"".equals(threatList.get(4))) {
                        etTask5.setText(threatList.get(4));
                    }
                } else {
                    // Company-track slots 5..9 of threatList fill the inputs.
                    if (!"".equals(threatList.get(5))) {
                        etTask1.setText(threatList.get(5));
                    }
                    if (!"".equals(threatList.get(6))) {
                        etTask2.setText(threatList.get(6));
                    }
                    if (!"".equals(threatList.get(7))) {
                        etTask3.setText(threatList.get(7));
                    }
                    if (!"".equals(threatList.get(8))) {
                        etTask4.setText(threatList.get(8));
                    }
                    if (!"".equals(threatList.get(9))) {
                        etTask5.setText(threatList.get(9));
                    }
                    if (threatList.get(8).isEmpty() && threatList.get(9).isEmpty()) {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    } else {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    txt_topContent1.setText("IDENTIFY THREATS FOR YOUR COMPANY");
                }

                // Same reveal behaviour as the other input pages.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        // Example: company track, pageNo 8, slideNoNew 9, reviewClicked false
                        // gives group (0, 3) with SlideNo "8" and SlideNoNew "9", then group (9,
                        // 1) with the CompanyThreat entries.
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        if (mIsDravoNia) {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 2, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("Threat0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Threat1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Threat2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Threat3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("Threat4",etTask5.getText().toString().trim()));
                            // Slots 0..4 of threatList mirror the sent values.
                            threatList.set(0,etTask1.getText().toString().trim());
                            threatList.set(1,etTask2.getText().toString().trim());
                            threatList.set(2,etTask3.getText().toString().trim());
                            threatList.set(3,etTask4.getText().toString().trim());
                            threatList.set(4,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(4, 1, toolInfoLists2));
                        } else {
                            toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                            toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                            if (reviewClicked)
                                toolInfoLists.add(new ToolInfoList("Review","1"));
                            userInfoLists.add(new UserInfoList(0, 3, toolInfoLists));

                            ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                            toolInfoLists2.add(new ToolInfoList("CompanyThreat0",etTask1.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyThreat1",etTask2.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyThreat2",etTask3.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyThreat3",etTask4.getText().toString().trim()));
                            toolInfoLists2.add(new ToolInfoList("CompanyThreat4",etTask5.getText().toString().trim()));
                            // Company slots 5..9 of threatList mirror the CompanyThreat values.
                            threatList.set(5,etTask1.getText().toString().trim());
                            threatList.set(6,etTask2.getText().toString().trim());
                            threatList.set(7,etTask3.getText().toString().trim());
                            threatList.set(8,etTask4.getText().toString().trim());
                            threatList.set(9,etTask5.getText().toString().trim());
                            userInfoLists.add(new UserInfoList(9, 1, toolInfoLists2));
                        }
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);

                        // As on the other input pages, ActivitySWOTReview gets all four lists and
                        // the track flag.
                        if (reviewClicked) {
                            Intent intent = new Intent(getActivity(), ActivitySWOTReview.class);
                            intent.putStringArrayListExtra("StrengthList", strengthList);
                            intent.putStringArrayListExtra("WeaknessList", weaknessList);
                            intent.putStringArrayListExtra("OppList", opportunityList);
                            intent.putStringArrayListExtra("ThreatList", threatList);
                            intent.putExtra("IsDravoNia", mIsDravoNia);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            // frag6 shows a fixed sample SWOT on the same summary layout as frag13, with " -
            // SAMPLE" added to the layout's title.
            case "frag6":
                mainLayoutView=inflater.inflate(R.layout.display_swot_layout,container,false);
                txt_topContent = (TextView)mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.append(" - SAMPLE");

                // The sample lists must be filled before bindViewsAndInitialize below, which reads
                // them when fragmentName is "frag6".
                sampleStrengthList = new ArrayList<>();
                sampleWeaknessList = new ArrayList<>();
                sampleOpportunityList = new ArrayList<>();
                sampleThreatList = new ArrayList<>();

                sampleStrengthList.add("The company has an established and experienced senior management team.");
                sampleStrengthList.add("There is a successful company history and reputation, including strong brand recognition in the marketplace, skilled human resource experts, and technology expertise.");
                sampleStrengthList.add("The company has IT expertise specific to the industry.");

                sampleWeaknessList.add("Low sales exist in some international geographies.");
                sampleWeaknessList.add("The company is inexperienced in marketing directly to the consumer.");
                sampleWeaknessList.add("The company presently has no existing relationships in the B2C channel.");
                sampleWeaknessList.add("There are some operational inefficiencies that need to be addressed.");

                sampleOpportunityList.add("The B2C channel is a new market for EduToys to explore.");
                sampleOpportunityList.add("Selling online could increase overall exposure of the company's product line.");
                sampleOpportunityList.add("There is potential for renewed interest in the stand-alone games.");
                sampleOpportunityList.add("There is potential for more customer referrals and social media recommendations.");

                sampleThreatList.add("An emerging competitor is threatening to steal market share.");
                sampleThreatList.add("Selling directly to consumers may negatively impact existing relationships with distributors and retailers.");
                sampleThreatList.add("The online channel is new and constantly changing, while EduToys' experience is in the traditional retail space.");
                sampleThreatList.add("There is significant competition in the online marketplace.");
                sampleThreatList.add("Negative feedback and customer complaints are difficult to control online.");

                bindViewsAndInitialize(mainLayoutView);

                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        // The sample page saves progress only, with type 2 on the mIsDravoNia track
                        // and type 3 on the company track.
                        int userInfoType = mIsDravoNia? 2:3;
                        toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew",slideNoNew+""));
                        userInfoLists.add(new UserInfoList(0, userInfoType, toolInfoLists));
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
            // frag7 is the closing page, with an enrol button and a button back to the track's
            // furthest page.
            case "frag7":

                mainLayoutView=inflater.inflate(R.layout.swotoolscreen12,container,false);
                btnEnroll=(Button) mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage=(Button) mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the course page in a Custom Tab.
                        redirectUsingCustomTab(getActivity(),"http://www.training.example/classes/digital-marketing-associate-training");
                    }
                });

                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Chooses the jump for the current track: company uses 7 and
                        // companygreatestViewedPageNo, mIsDravoNia uses 8 and
                        // dravoniaGreatestViewedPageNo, the same targets frag0 sends, but with the
                        // first flag true.
                        int nextSlide = companygreatestViewedPageNo;
                        int frg = 7;

                        if (mIsDravoNia) {
                            nextSlide = dravoniaGreatestViewedPageNo;
                            frg = 8;
                        }

                        updateFrag.updatefrag(true, mIsDravoNia, frg, nextSlide);

                    }
                });

                SWOToolsTab.tabToFragment(new SWOToolsTab.TabToFragment() {
                    @Override
                    public void send3(int pageNo, int slideNoNew, boolean reviewClicked) {
                        // send3 here ignores its slideNoNew argument and sends a fixed value: 6
                        // for the company track with type 3, 7 for the mIsDravoNia track with type 2.
                        int frg = 6; int userInfoType = 3;
                        if (mIsDravoNia) {
                            frg = 7; userInfoType = 2;
                        }
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        // Example: company track with pageNo 9 sends SlideNo "9" and SlideNoNew
                        // "6" in a type 3 group.
                        toolInfoLists.add(new ToolInfoList("SlideNo",pageNo+""));
                        toolInfoLists.add(new ToolInfoList("SlideNoNew",frg+""));
                        userInfoLists.add(new UserInfoList(0, userInfoType, toolInfoLists));
                        final POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
        }
        // Returns null if fragmentName matched no case on a new instance.
        return mainLayoutView;
    }

    /**
     * Fills the summary layout used by frag13 and frag6. It finds the four quadrant includes,
     * styles them, copies the entries to show (sample lists on frag6, otherwise the non-empty
     * slots of the active track), adds one numbered row per entry, wires the add and edit
     * controls, and then shows either each quadrant's list or its empty label.
     */
    private void bindViewsAndInitialize(View view) {
        // txt_topContent1 is pointed at the same title view as txt_topContent, so the company
        // title set below replaces that title's text.
        txt_topContent1 = (TextView) view.findViewById(R.id.txt_topContent);
        incStrengths = (View) view.findViewById(R.id.incStrengths);
        incWeaknesses = (View) view.findViewById(R.id.incWeaknesses);
        incOpp = (View) view.findViewById(R.id.incOpp);
        incThreats = (View) view.findViewById(R.id.incThreats);
        incLabelStrengths = (View) view.findViewById(R.id.incLabelStrengths);
        incLabelWeaknesses = (View) view.findViewById(R.id.incLabelWeaknesses);
        incLabelOpp = (View) view.findViewById(R.id.incLabelOpp);
        incLabelThreats = (View) view.findViewById(R.id.incLabelThreats);
        ivKnowMore = (ImageView) view.findViewById(R.id.ivKnowMore);

        // All four quadrants reuse one include layout, so each copy of llSwotItems, tvSwotHeader
        // and ivEdit is found by searching inside its own include.
        llStrengths = (LinearLayout) incStrengths.findViewById(R.id.llSwotItems);
        tvStrengthHeader = (TextView) incStrengths.findViewById(R.id.tvSwotHeader);
        llWeaknesses = (LinearLayout) incWeaknesses.findViewById(R.id.llSwotItems);
        tvWeaknessHeader = (TextView) incWeaknesses.findViewById(R.id.tvSwotHeader);
        llOpps = (LinearLayout) incOpp.findViewById(R.id.llSwotItems);
        tvOppHeader = (TextView) incOpp.findViewById(R.id.tvSwotHeader);
        llThreats = (LinearLayout) incThreats.findViewById(R.id.llSwotItems);
        tvThreatHeader = (TextView) incThreats.findViewById(R.id.tvSwotHeader);

        ivEditStrength = (ImageView) incStrengths.findViewById(R.id.ivEdit);
        ivEditWeakness = (ImageView) incWeaknesses.findViewById(R.id.ivEdit);
        ivEditOpp = (ImageView) incOpp.findViewById(R.id.ivEdit);
        ivEditThreat = (ImageView) incThreats.findViewById(R.id.ivEdit);

        // On the sample page the edit icons are hidden, so their listeners below fire only on
        // frag13.
        if (fragmentName.equals("frag6")) {
            // check the fragment is sample
            ivEditStrength.setVisibility(View.GONE);
            ivEditWeakness.setVisibility(View.GONE);
            ivEditOpp.setVisibility(View.GONE);
            ivEditThreat.setVisibility(View.GONE);
        }

        rlStrengthLabel = (RelativeLayout) incLabelStrengths.findViewById(R.id.rlSwotLabel);
        rlWeaknessLabel = (RelativeLayout) incLabelWeaknesses.findViewById(R.id.rlSwotLabel);
        rlOppLabel = (RelativeLayout) incLabelOpp.findViewById(R.id.rlSwotLabel);
        rlThreatLabel = (RelativeLayout) incLabelThreats.findViewById(R.id.rlSwotLabel);

        // Each label include has its own copy of btnSwotAddMore.
        btnAddStrengths = (Button) incLabelStrengths.findViewById(R.id.btnSwotAddMore);
        btnAddWeaknesses = (Button) incLabelWeaknesses.findViewById(R.id.btnSwotAddMore);
        btnAddOpps = (Button) incLabelOpp.findViewById(R.id.btnSwotAddMore);
        btnAddThreats = (Button) incLabelThreats.findViewById(R.id.btnSwotAddMore);

        tvStrengthInitial = (TextView) rlStrengthLabel.findViewById(R.id.tvSwotLabelInitial);
        tvWeaknessInitial = (TextView) rlWeaknessLabel.findViewById(R.id.tvSwotLabelInitial);
        tvOppInitial = (TextView) rlOppLabel.findViewById(R.id.tvSwotLabelInitial);
        tvThreatInitial = (TextView) rlThreatLabel.findViewById(R.id.tvSwotLabelInitial);

        tvStrengthDesc = (TextView) rlStrengthLabel.findViewById(R.id.tvSwotLabelDesc);
        tvWeaknessDesc = (TextView) rlWeaknessLabel.findViewById(R.id.tvSwotLabelDesc);
        tvOppDesc = (TextView) rlOppLabel.findViewById(R.id.tvSwotLabelDesc);
        tvThreatDesc = (TextView) rlThreatLabel.findViewById(R.id.tvSwotLabelDesc);

        ivKnowMore.setOnClickListener(this);
        // The company track gets its own title; the mIsDravoNia track keeps the layout's text.
        if (!mIsDravoNia) {
            txt_topContent1.setText("SWOT ANALYSIS FOR YOUR COMPANY");
        }
        // In each quadrant the header text and label row share one header colour, and the item
        // list gets a body colour.
        tvStrengthHeader.setText("Strengths");
        tvStrengthHeader.setBackgroundColor(getResources().getColor(R.color.strength_header));
        llStrengths.setBackgroundColor(getResources().getColor(R.color.strength_body));
        tvStrengthInitial.setText("S");
        tvStrengthDesc.setText("Strengths");
        rlStrengthLabel.setBackgroundColor(getResources().getColor(R.color.strength_header));
        tvWeaknessHeader.setText("Weaknesses");
        tvWeaknessHeader.setBackgroundColor(getResources().getColor(R.color.weakness_header));
        llWeaknesses.setBackgroundColor(getResources().getColor(R.color.weakness_body));
        tvWeaknessInitial.setText("W");
        tvWeaknessDesc.setText("Weaknesses");
        rlWeaknessLabel.setBackgroundColor(getResources().getColor(R.color.weakness_header));
        tvOppHeader.setText("Opportunities");
        tvOppHeader.setBackgroundColor(getResources().getColor(R.color.opp_header));
        llOpps.setBackgroundColor(getResources().getColor(R.color.opp_body));
        tvOppInitial.setText("O");
        tvOppDesc.setText("Opportunities");
        rlOppLabel.setBackgroundColor(getResources().getColor(R.color.opp_header));
        tvThreatHeader.setText("Threats");
        tvThreatHeader.setBackgroundColor(getResources().getColor(R.color.threat_header));
        llThreats.setBackgroundColor(getResources().getColor(R.color.threat_body));
        tvThreatInitial.setText("T");
        tvThreatDesc.setText("Threats");
        rlThreatLabel.setBackgroundColor(getResources().getColor(R.color.threat_header));

        List<String> strengthTemp = new ArrayList<>();
        List<String> weaknessTemp = new ArrayList<>();
        List<String> oppTemp = new ArrayList<>();
        List<String> threatTemp = new ArrayList<>();
        // Half-open slot range: [0, 5) on the mIsDravoNia track, [5, 10) on the company track, so
        // index 10, the company scenario, is never listed here.
        int initSWOT = 0, lastSWOT = 5;
        if (mIsDravoNia) {
            initSWOT = 0; lastSWOT = 5;
        } else {
            initSWOT = 5; lastSWOT = 10;
        }

        // The sample lists are copied whole, including every entry.
        if (fragmentName.equals("frag6")) {
            // check the fragment is sample
            for (String tempStrength : sampleStrengthList) {
                strengthTemp.add(tempStrength);
            }
            for (String tempWeakness : sampleWeaknessList) {
                weaknessTemp.add(tempWeakness);
            }
            for (String tempOpp : sampleOpportunityList) {
                oppTemp.add(tempOpp);
            }
            for (String tempThreat : sampleThreatList) {
                threatTemp.add(tempThreat);
            }
        } else {
            // Empty slots are dropped, so entries close up. Example: company slots 5..9 holding
            // "A", "", "B", "", "" give two rows numbered 01 and 02.
            for (int i = initSWOT; i < lastSWOT; i++) {
                if (!"".equals(strengthList.get(i))) {
                    strengthTemp.add(strengthList.get(i));
                }
            }
            for (int i = initSWOT; i < lastSWOT; i++) {
                if (!"".equals(weaknessList.get(i))) {
                    weaknessTemp.add(weaknessList.get(i));
                }
            }
            for (int i = initSWOT; i < lastSWOT; i++) {
                if (!"".equals(opportunityList.get(i))) {
                    oppTemp.add(opportunityList.get(i));
                }
            }
            for (int i = initSWOT; i < lastSWOT; i++) {
                if (!"".equals(threatList.get(i))) {
                    threatTemp.add(threatList.get(i));
                }
            }
        }

        // count restarts at 0 so strengths number from 01.
        count = 0;
        if (strengthTemp.size() > 0) {
            for (String tempData : strengthTemp) {
                // Rows are inflated with a null root, so llStrengths.addView gives them the
                // container's default layout parameters.
                LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = li.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view1.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view1.findViewById(R.id.tvSwotNo);
                // Pre-increment numbers rows from 1, and numbers below 10 get a leading zero; at
                // most five entries reach any quadrant here, so numbers run 01 to 05.
                if (++count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(tempData);
                llStrengths.addView(view1);
            }

        }
        // count restarts at 0 so weaknessList rows number from 01.
        count = 0;
        if (weaknessTemp.size() > 0) {
            for (String tempData : weaknessTemp) {
                LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = li.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view1.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view1.findViewById(R.id.tvSwotNo);
                if (++count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(tempData);
                llWeaknesses.addView(view1);
            }

        }
        // count restarts at 0 so opportunities number from 01.
        count = 0;
        if (oppTemp.size() > 0) {
            for (String tempData : oppTemp) {
                LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = li.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view1.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view1.findViewById(R.id.tvSwotNo);
                if (++count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(tempData);
                llOpps.addView(view1);
            }
        }
        // count restarts at 0 so threats number from 01.
        count = 0;
        if (threatTemp.size() > 0) {
            for (String tempData : threatTemp) {
                LayoutInflater li = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = li.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = (TextView) view1.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = (TextView) view1.findViewById(R.id.tvSwotNo);
                if (++count < 10) {
                    tvSwotNo.setText("0" + count);
                } else {
                    tvSwotNo.setText(String.valueOf(count));
                }
                tvSwotEnteredText.setText(tempData);
                llThreats.addView(view1);
            }
        }

        // The add and edit controls send the same code per quadrant: 2 strengths, 3 weaknessList,
        // 4 opportunities, 5 threats, matching the case names frag2 to frag5 that edit those
        // lists.
        btnAddStrengths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });
        btnAddWeaknesses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });
        btnAddOpps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });
        btnAddThreats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });

        // Edit icons reuse the add-more codes, so both routes send the same value to
        // swotItemClick.
        ivEditStrength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
            }
        });
        ivEditWeakness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
            }
        });
        ivEditOpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
            }
        });
        ivEditThreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
            }
        });

        // Each quadrant shows exactly one of its pair: the list include when it has at least one
        // row, the label include with its add button when it has none.
        if (strengthTemp.size() > 0) {
            incStrengths.setVisibility(View.VISIBLE);
            incLabelStrengths.setVisibility(View.GONE);
        } else {
            incLabelStrengths.setVisibility(View.VISIBLE);
            incStrengths.setVisibility(View.GONE);
        }
        if (weaknessTemp.size() > 0) {
            incWeaknesses.setVisibility(View.VISIBLE);
            incLabelWeaknesses.setVisibility(View.GONE);
        } else {
            incLabelWeaknesses.setVisibility(View.VISIBLE);
            incWeaknesses.setVisibility(View.GONE);
        }
        if (oppTemp.size() > 0) {
            incLabelOpp.setVisibility(View.GONE);
            incOpp.setVisibility(View.VISIBLE);
        } else {
            incLabelOpp.setVisibility(View.VISIBLE);
            incOpp.setVisibility(View.GONE);
        }
        if (threatTemp.size() > 0) {
            incLabelThreats.setVisibility(View.GONE);
            incThreats.setVisibility(View.VISIBLE);
        } else {
            incLabelThreats.setVisibility(View.VISIBLE);
            incThreats.setVisibility(View.GONE);
        }
    }

    /**
     * Opens url in a Custom Tab with the header colour, a share item, the page title and fade
     * animations on enter and exit; the context gives the colour and animations, while
     * getActivity() launches the tab.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        int colorInt = ContextCompat.getColor(context, R.color.color_headerbackground);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(colorInt);
        builder.addDefaultShareMenuItem();
        builder.setShowTitle(true);
        builder.setStartAnimations(context,
                android.R.anim.fade_in,
                android.R.anim.fade_out);
        builder.setExitAnimations(context,
                android.R.anim.fade_in,
                android.R.anim.fade_out);
        CustomTabsIntent defaultIntent = builder.build();
        defaultIntent.launchUrl(getActivity(), Uri.parse(url));
    }



    void callApi() {
    }

    @Override
    public void networkAvailable() {
        //This is intentionally left blank
    }

    /**
     * The only network callback with a body; it calls callApi.
     */
    @Override
    public void networkUnavailable() {
        callApi();
    }

    /**
     * Builds the help dialog: a ViewPager fed by AdapterSWOTDialogPager, a row of five dots and a
     * close button. Dots are added after show() but still appear, because llBtns belongs to the
     * dialog's view.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivKnowMore) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view_dialog = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
            final ViewPager vpDialog = (ViewPager) view_dialog.findViewById(R.id.vpDialog);
            LinearLayout llBtns = (LinearLayout) view_dialog.findViewById(R.id.llBtns);
            builder.setView(view_dialog);
            final AlertDialog alertDialog = builder.create();
            // The transparent window background lets the dialog layout's own background show, and
            // MATCH_PARENT widens the dialog to the screen.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // Five dots are created each time the dialog opens, replacing any earlier array;
            // SetButtonBackground relies on this array holding five buttons.
            btns = new Button[5];
            for (int i = 0; i < 5; i++) {
                btns[i] = new Button(getActivity());
                // Ids 0..4 follow the dot's position; the first dot starts green for page 0.
                btns[i].setId(i);

                if (i == 0) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
                } else {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
                }
                btns[i].setGravity(Gravity.CENTER_VERTICAL);
                // LayoutParams takes pixels, so each dot is 24 by 24 pixels with a 32-pixel right
                // margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
                params.setMargins(0, 0, 32, 0);
                llBtns.addView(btns[i], params);
            }

            Button btnClose = (Button) view_dialog.findViewById(R.id.btnClose);
            // Given to the adapter so its pages can move the pager with a smooth scroll.
            AdapterSWOTDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterSWOTDialogPager.JumpToSlideDialog() {
                @Override
                public void jumpToSlide(int slideNo) {
                    vpDialog.setCurrentItem(slideNo, true);
                }
            };

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses the dialog; the dots remain in btns until the dialog is opened
                    // again.
                    alertDialog.dismiss();
                }
            });

            vpDialog.setAdapter(new AdapterSWOTDialogPager(getActivity(), jumpToSlideDialog));

            vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Only pages 0 to 4 recolour the dots; any other index leaves them unchanged.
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
                    }
                }
            });
        }
    }

    /**
     * Colours the dot at position green and the others black, working on the dots of the latest
     * dialog. Example: position 2 gives black, black, green, black, black.
     */
    private void SetButtonBackground(int position) {
        for (int i = 0; i < 5; i++) {
            if (i == position) {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }
        }
    }
}
