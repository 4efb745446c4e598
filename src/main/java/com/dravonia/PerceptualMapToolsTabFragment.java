/*
 * Builds one page of a perceptual-map exercise, picked by the "FragmentName" argument: frag0
 * offers two entry buttons, frag1 shows a scenario or company text, frag2 to frag5 each hold five
 * fields for the curative, homeopathic, preventative and scientific sections, frag6 summarises
 * four sections, and frag7 closes. Entry pages read their starting text from argument lists, where
 * indices 0–4 serve the DravoNia case and 5–9 the company case. Each page registers a send3 callback
 * with PerceptualMapToolsTab. That callback packs the slide numbers and trimmed field text into a
 * POJOShowUserData, copies the text back into the lists and passes the object to the static
 * send3PojoData listener.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.util.AdapterPerceptualMapDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the network listener and View.OnClickListener. The click handler here serves the
 * ivKnowMore help icon, which frag0 to frag6 wire to this fragment; frag7 has no such icon.
 * Everything else on each page uses its own anonymous listener, created in onCreateView or
 * bindViewsAndInitialize.
 */
public class PerceptualMapToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener {

    private static final String TAG = "Logfile";
    /**
     * Receives every POJOShowUserData built by the entry buttons and the send3 callbacks. Because
     * the field is static, one listener serves all instances. It must be set through
     * updatePojoData before the first button click or send3 call; otherwise those calls throw
     * NullPointerException when they dereference it.
     */
    static SendPojoData send3PojoData;
    /**
     * Copied from PerceptualMapToolsTab each time onCreateView runs. frag0 and frag7 use
     * updateFrag to request a page switch. swotItemClick is used by the summary page's edit icons,
     * which pass section numbers 2 to 5.
     */
    public static PerceptualMapToolsTab.UpdateFrag updateFrag;
    public static PerceptualMapToolsTab.SwotItemClick swotItemClick;
    /**
     * A static list that onCreateView fills with 30 null slots while the list is still null. Later
     * instances, including recreated ones, keep the same list and do not refill it.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;
    List<POJOUserTask> pojoUserTaskList = new ArrayList<>();
    Button btn_dravonia, btnCompany, btnEnroll,btnSWOTHomePage;

    EditText edt_companyScenario, etTask1, etTask2, etTask3, etTask4, etTask5;
    LinearLayout llCurativeDisplay,llCurativeEnteredItems,llHomeopathicDisplay,llHomeopathicEnteredItems,llPreventativeDisplay,llPreventativeEnteredItems,llScientificDisplay,llScientificEnteredItems;
    View mainLayoutView,incCurative,incHomeopathic,incPreventative,incScientific;
    TextView txt_topContent1,tvCurativeViewAll,tvHomeopathicViewAll,tvPreventativeViewAll,tvScientificViewAll;
    private TextView txt_additional_information,txt_additionalInformationContent,txt_sampleContent,txt_samplebelowContent;
    RelativeLayout rlTask1, rlTask2, rlTask3, rlTask4, rlTask5,rlLabelHomeopathic,rlEnteredDisplayBackgroundHomeopathic,rlViewAllEditHomeopathic,rlLabelPreventative,rlEnteredDisplayBackgroundPreventative,rlViewAllEditPreventative,rlLabelScientific,rlEnteredDisplayBackgroundScientific,rlViewAllEditScientific,rlLabelCurative,rlEnteredDisplayBackgroundCurative,rlViewAllEditCurative;
    TextView txt_topContent,tvCurativeLabelDesc,tvHomeopathicLabelDesc,tvPreventativeLabelDesc,tvScientificLabelDesc;
    LinearLayout rlDravoNiaScenario;
    /**
     * toolId and groupId are parsed from string entries in the "Login" preferences during
     * onCreateView, before any layout is inflated. count is reset to 0 before each section is
     * drawn on the summary page.
     */
    int toolId, groupId, count;
    /**
     * userId is read as an int preference and defaults to 0. classId is parsed from a string
     * preference. Both go into every POJOShowUserData built by this page.
     */
    private int userId, classId, taskClickCount = 0;
    /**
     * The four section lists come from the arguments and are handed by reference to the review
     * Intent, so edits saved by send3 travel with them. The sample lists are created and filled
     * only in the frag6 case, with fixed example text for the summary cards.
     */
    ArrayList<String> curativeList,homeopathicList,preventativeList,scientificList, sampleCurativeList,sampleHomeopathicList,samplePreventativeList,sampleScientificList;
    private ArrayList<UserInfoList> userInfoLists;
    private POJOShowUserData showUserData;
    String fragmentName;
    /**
     * mIsDravoNia chooses which half of each list a page reads and writes: indices 0–4 when true, 5–9
     * when false. It also chooses the tag placed on the slide entry, 2 for DravoNia and 3 for
     * company, and the titles shown.
     */
    Boolean mIsDravoNia,mIsHomePage;
    /**
     * The highest page reached in each case. The value is passed back through updateFrag when
     * frag0 enters a case or frag7 returns home, and the frag0 buttons also save it as "SlideNo".
     */
    private int dravoniaGreatestViewedPageNo;
    private int companygreatestViewedPageNo;
    /**
     * The non-empty entries actually shown on the summary cards. bindViewsAndInitialize rebuilds
     * them, and the view-all dialogs reuse them, so a dialog lists exactly the items on its card.
     */
    List<String> curativeDisplayList,homeopathicDisplayList,preventativeDisplayList,scientificDisplayList;
    ImageView imgAddMore,ivKnowMore,ivEditCurative,ivEditHomeopathic,ivEditPreventative,ivEditScientific;
    /**
     * userName joins the first and last name with no separator, so "A" and "B" give "AB".
     * firstName is stored on its own and read from the same preference key.
     */
    private String userName,firstName;
    private ApiResultCallback callback;
    private Gson gson;
    private POJOShowUserData pojoShowUserData;
    /**
     * The "Login" preferences opened in private mode. They supply every id and name that the send
     * paths of this page put into POJOShowUserData.
     */
    SharedPreferences mPref;
    /**
     * To check if Internet connection is available or not & get the values when page loads/refresh.
     **/
    private NetworkStateReceiver networkStateReceiver;
    private LongRunningOperationPost2 mLongPost;
    private String userDataJson;

//Interface

    public interface SendPojoData {

        /**
         * Called with a newly built POJOShowUserData each time a page saves or a frag0 button is
         * pressed. The fragment keeps no reference to the object after this call returns.
         */
        void send3Data(POJOShowUserData pojoShowUserData);

    }
    /**
     * Stores the listener in a static field. It stays in effect for every later instance until
     * another call replaces it, and it stays reachable for that long.
     */
    public static void updatePojoData(SendPojoData integerData) {
        send3PojoData = integerData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and login preferences, then inflates and wires the layout for the page
     * named by fragmentName. getArguments() must be non-null and "FragmentName" must be present,
     * because switching on a null String throws NullPointerException. An unrecognised name leaves
     * mainLayoutView null, and null is returned as the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        fragmentName = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        // Parses the "UserData" JSON into showUserData. The send paths below do not edit this
        // object; each one builds a new POJOShowUserData from the id and name fields.
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        curativeList = new ArrayList<>();
        homeopathicList = new ArrayList<>();
        preventativeList = new ArrayList<>();
        scientificList = new ArrayList<>();
        // getBoolean returns false when the key is missing, so a page built without "DravoNiaClicked"
        // takes the company branches throughout.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
        // Replaces the empty list just created with the list from the bundle, so the field is null
        // if the key is absent and any later get() throws. Entry pages read indices 0–9 of their
        // list, and frag1 in the company case also reads curativeList index 10, so the lists must
        // be at least that long.
        curativeList = getArguments().getStringArrayList("CurativeList");
        homeopathicList = getArguments().getStringArrayList("HomeopathicList");
        preventativeList = getArguments().getStringArrayList("PreventativeList");
        scientificList = getArguments().getStringArrayList("ScientificList");
        // getInt yields 0 when a page-number key is missing, and that 0 is then passed to
        // updateFrag and saved as "SlideNo".
        dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
        companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();
        // The static host callbacks are refreshed on every view creation. Listeners created later
        // read the fields at click time, so they use whichever callbacks the most recent page
        // creation copied.
        updateFrag = PerceptualMapToolsTab.updatfrag;
        swotItemClick = PerceptualMapToolsTab.swotItemClick;
        // Guards on null, so the 30-slot list is built once per process no matter how many pages
        // are created.
        if (pojoShowUserDataList == null) {
            pojoShowUserDataList = new ArrayList<POJOShowUserData>();
            for (int i = 0; i < 30; i++) {
                pojoShowUserDataList.add(null);
            }
        }
        /**
         * To check if network is available or not and set up the call back to get the values when page loads.
         **/
        networkStateReceiver = new NetworkStateReceiver();
        // Adds this fragment to the receiver's listener list, so networkAvailable and
        // networkUnavailable run when the receiver reports a change in connectivity.
        networkStateReceiver.addListener(this);

        // Result handler that prints the result text to standard output when requestCode is 200.
        // Any other code is silently ignored.
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int requestCode) {
                if (requestCode == 200) {
                    System.out.print(result);

                }
            }
        };

        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // ClassID, ToolID and GroupID are stored as strings. A missing key returns "", and
        // Integer.valueOf("") throws NumberFormatException. These keys must therefore hold numeric
        // text before any page of this fragment is created.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        // Concatenates first and last name with no space between them. The result is the name sent
        // in every POJOShowUserData built on this page.
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

        // Exactly one case runs per call. The views it binds are stored in fields that the
        // listeners and send3 callbacks read later, when the user acts.
        switch (fragmentName) {
            case "frag0":

                // The start page uses its own layout and has no entry fields. Its two buttons pick
                // the case and immediately save the choice.
                mainLayoutView = inflater.inflate(R.layout.portertoolscreenhompage, viewGroup, false);
                btn_dravonia = mainLayoutView.findViewById(R.id.btn_dravonia);
                btnCompany = mainLayoutView.findViewById(R.id.btnCompany);
                txt_topContent =mainLayoutView.findViewById(R.id.txt_topContent);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("PERCEPTUAL MAP");

                // Company entry: asks the host to switch with (false, false, 7,
                // companygreatestViewedPageNo). It then sends case-study type "3" under tag 1 and
                // the slide entry under tag 3. SlideNoNew is reset to "0" and SlideNo is set to
                // the stored company page.
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host is told to switch before the data is built and sent, so the
                        // page change does not depend on send3Data succeeding.
                        updateFrag.updatefrag(false, false, 7, companygreatestViewedPageNo);
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();
                        ArrayList<ToolInfoList> toolInfoListTypeOfCaseStudy = new ArrayList<>();
                        // Every value goes out as a string, built by concatenating with "", so 3
                        // becomes "3".
                        toolInfoListTypeOfCaseStudy.add(new ToolInfoList("CaseStudyType", "" + 3));
                        userInfoList.add(new UserInfoList(0, 1, toolInfoListTypeOfCaseStudy));

                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + companygreatestViewedPageNo));
                        toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + 0));
                        userInfoList.add(new UserInfoList(0, 3, toolInfoListSlideNo));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                // DravoNia entry: mirrors the company button with updatefrag(false, true, 8,
                // dravoniaGreatestViewedPageNo), case-study type "2" and the slide entry tagged 2.
                // The list order is the same as the company button: case type first, slide data
                // second.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateFrag.updatefrag(false, true, 8, dravoniaGreatestViewedPageNo);

                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + dravoniaGreatestViewedPageNo));
                        toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + 0));

                        ArrayList<ToolInfoList> toolInfoListTypeOfCaseStudy = new ArrayList<>();
                        toolInfoListTypeOfCaseStudy.add(new ToolInfoList("CaseStudyType", "" + 2));
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();
                        userInfoList.add(new UserInfoList(0, 1, toolInfoListTypeOfCaseStudy));
                        userInfoList.add(new UserInfoList(0, 2, toolInfoListSlideNo));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);


                    }
                });
                break;
            case "frag1":
                // Scenario page. It shows either a fixed scenario block or an editable company
                // description, depending on mIsDravoNia.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen1, viewGroup, false);
                edt_companyScenario = mainLayoutView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = mainLayoutView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent1);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                txt_topContent =mainLayoutView.findViewById(R.id.txt_topContent);
                // Making the title focusable and requesting focus gives it the initial focus, so
                // the description EditText does not take focus when the page opens.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_additional_information =mainLayoutView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent =mainLayoutView.findViewById(R.id.txt_additionalInformationContent);
                // Both additional-information views are hidden on this page in either case.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);
                txt_topContent.setText("PERCEPTUAL MAP");
                ivKnowMore.setOnClickListener(this);

                // In the DravoNia case the fixed scenario block replaces the editor. In the company
                // case the editor is shown and pre-filled from curativeList index 10, which must
                // exist when mIsDravoNia is false.
                if(mIsDravoNia)
                {
                    txt_topContent1.setText("SCENARIO");
                    edt_companyScenario.setVisibility(View.GONE);
                    rlDravoNiaScenario.setVisibility(View.VISIBLE);
                }
                else
                {
                    txt_topContent1.setText("ABOUT YOUR COMPANY");

                    rlDravoNiaScenario.setVisibility(View.GONE);
                    edt_companyScenario.setVisibility(View.VISIBLE);
                    edt_companyScenario.setText(curativeList.get(10));
                }


                // Registers this page's save callback with the host. slideNo and slideNoNew come
                // from the host, and review is not used on this page.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {

                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {
                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();
                        // The DravoNia case saves only the slide position under tag 2. No text is
                        // sent, because this case shows a fixed scenario.
                        if(mIsDravoNia) {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));

                            userInfoList.add(new UserInfoList(0, 2, toolInfoListSlideNo));

                        }else {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            userInfoList.add(new UserInfoList(0, 3, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListCompanyScenario = new ArrayList<>();
                            // The description is trimmed before it is sent, so surrounding spaces
                            // and newlines never reach the saved data.
                            toolInfoListCompanyScenario.add(new ToolInfoList("CompanyScenario", "" + edt_companyScenario.getText().toString().trim()));
                            // Keeps curativeList index 10 equal to the text just sent.
                            curativeList.set(10, edt_companyScenario.getText().toString().trim());
                            // The description goes under tag 5, after the slide entry under tag 3,
                            // so the saved data holds two entries in that order.
                            userInfoList.add(new UserInfoList(5, 1, toolInfoListCompanyScenario));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;
            case "frag2":

                // frag2 to frag5 share this five-field layout. Only the titles, the backing list,
                // the key names and the tags differ between them.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, viewGroup, false);
                txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent1);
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

                txt_topContent =mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PERCEPTUAL MAP");

                // The DravoNia case reads slots 0–4. Rows four and five are shown when slot 3 or
                // slot 4 has text; otherwise they start hidden and the add-more icon is offered instead.
                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY CURATIVE");

                    // The test looks at the fourth and fifth slots. For example, slots
                    // ["a","b","c","d",""] start with rows four and five shown, so etTask4 shows "d".
                    if(curativeList.get(3).isEmpty() && curativeList.get(4).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    // Fields are filled after the visibility choice, so hidden rows still hold
                    // their text.
                    etTask1.setText(curativeList.get(0));
                    etTask2.setText(curativeList.get(1));
                    etTask3.setText(curativeList.get(2));

                    etTask4.setText(curativeList.get(3));
                    etTask5.setText(curativeList.get(4));
                }else{
                    etTask1.setText(curativeList.get(5));
                    etTask2.setText(curativeList.get(6));
                    etTask3.setText(curativeList.get(7));
                    etTask4.setText(curativeList.get(8));
                    etTask5.setText(curativeList.get(9));

                    if(curativeList.get(8).isEmpty() && curativeList.get(9).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY CURATIVE FOR YOUR COMPANY");
                }

                // Reveals rows four and five; nothing on this page hides them again. Visibility
                // never changes which fields send3 reads.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Saves all five fields whether or not their rows are visible, so blank fields are
                // sent as empty strings. A review request adds "Review"="1" to the slide entry and
                // then opens the review screen.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {

                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();
                        if(mIsDravoNia) {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));

                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoListSlideNo));

                            // Keys Curative0 to Curative4 match fields one to five. The same
                            // trimmed text is written into curativeList slots 0–4, so the review
                            // Intent built below carries the new values.
                            ArrayList<ToolInfoList> toolInfoListCurative0 = new ArrayList<>();
                            toolInfoListCurative0.add(new ToolInfoList("Curative0", "" + etTask1.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("Curative1", "" + etTask2.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("Curative2", "" + etTask3.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("Curative3", "" + etTask4.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("Curative4", "" + etTask5.getText().toString().trim()));
                            curativeList.set(0, etTask1.getText().toString().trim());
                            curativeList.set(1, etTask2.getText().toString().trim());
                            curativeList.set(2, etTask3.getText().toString().trim());
                            curativeList.set(3, etTask4.getText().toString().trim());
                            curativeList.set(4, etTask5.getText().toString().trim());

                            // The DravoNia curative entries go under tag 1, after the slide entry
                            // under tag 2.
                            userInfoList.add(new UserInfoList(1, 1, toolInfoListCurative0));
                        }else
                        {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));

                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            // The company case tags the slide entry 3. Its entries use keys with
                            // the "Company" prefix and are written into slots 5–9.
                            userInfoList.add(new UserInfoList(0, 3, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListCurative0 = new ArrayList<>();
                            toolInfoListCurative0.add(new ToolInfoList("CompanyCurative0", "" + etTask1.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("CompanyCurative1", "" + etTask2.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("CompanyCurative2", "" + etTask3.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("CompanyCurative3", "" + etTask4.getText().toString().trim()));
                            toolInfoListCurative0.add(new ToolInfoList("CompanyCurative4", "" + etTask5.getText().toString().trim()));
                            curativeList.set(5, etTask1.getText().toString().trim());
                            curativeList.set(6, etTask2.getText().toString().trim());
                            curativeList.set(7, etTask3.getText().toString().trim());
                            curativeList.set(8, etTask4.getText().toString().trim());
                            curativeList.set(9, etTask5.getText().toString().trim());

                            // Company curative entries use tag 6. The four sections use 1–4 in the
                            // DravoNia case and 6–9 in the company case.
                            userInfoList.add(new UserInfoList(6, 1, toolInfoListCurative0));
                        }

                        // The data is sent before the review Activity starts, so the save happens
                        // whether or not review is requested.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(review)
                        {
                            // The Intent passes all four lists, not just this section, together
                            // with the case flag. "FromScreen" names the section that opened it.
                            Intent intent = new Intent(getActivity(), ActivityPerceptualMapReview.class);
                            intent.putStringArrayListExtra("CurativeList",curativeList);
                            intent.putStringArrayListExtra("HomeopathicList",homeopathicList);
                            intent.putStringArrayListExtra("PreventativeList",preventativeList);
                            intent.putStringArrayListExtra("ScientificList",scientificList);
                            intent.putExtra("IsDravoNia",mIsDravoNia);
                            intent.putExtra("FromScreen","Curative");
                            startActivity(intent);
                            // Called right after startActivity, so the slide-up entry animation
                            // applies to this transition.
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });

                break;

            case "frag3":
                // Same layout and flow as frag2, applied to homeopathicList. Saves use keys
                // Homeopathic0–4 under tag 2 in the DravoNia case, or CompanyHomeopathic0–4 under tag
                // 7 in the company case.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, viewGroup, false);
                txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent1);
                imgAddMore = mainLayoutView.findViewById(R.id.addMore);
                rlTask1 = mainLayoutView.findViewById(R.id.rlTask1);
                rlTask2 = mainLayoutView.findViewById(R.id.rlTask2);
                rlTask3 = mainLayoutView.findViewById(R.id.rlTask3);
                rlTask4 = mainLayoutView.findViewById(R.id.rlTask4);
                rlTask5 = mainLayoutView.findViewById(R.id.rlTask5);
                txt_topContent =mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PERCEPTUAL MAP");
                etTask1 = mainLayoutView.findViewById(R.id.etTask1);
                etTask2 = mainLayoutView.findViewById(R.id.etTask2);
                etTask3 = mainLayoutView.findViewById(R.id.etTask3);
                etTask4 = mainLayoutView.findViewById(R.id.etTask4);
                etTask5 = mainLayoutView.findViewById(R.id.etTask5);
                ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY HOMEOPATHIC");
                    // Same row rule as the curative page: rows four and five start hidden when
                    // slots 3 and 4 are both empty.
                    if(homeopathicList.get(3).isEmpty() && homeopathicList.get(4).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(homeopathicList.get(0));
                    etTask2.setText(homeopathicList.get(1));
                    etTask3.setText(homeopathicList.get(2));
                    etTask4.setText(homeopathicList.get(3));
                    etTask5.setText(homeopathicList.get(4));
                }
                else {
                    etTask1.setText(homeopathicList.get(5));
                    etTask2.setText(homeopathicList.get(6));
                    etTask3.setText(homeopathicList.get(7));
                    etTask4.setText(homeopathicList.get(8));
                    etTask5.setText(homeopathicList.get(9));

                    // The company case checks slots 8 and 9. This runs after the fields are filled;
                    // the order makes no difference because the check reads the list, not the
                    // fields.
                    if(homeopathicList.get(8).isEmpty() && homeopathicList.get(9).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY HOMEOPATHIC FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });


                // Saves every homeopathic field and writes the same trimmed values back into slots
                // 0–4 or 5–9 before sending. The review Intent below therefore carries them.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {
                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if(mIsDravoNia) {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListHomoeopathic0 = new ArrayList<>();
                            toolInfoListHomoeopathic0.add(new ToolInfoList("Homeopathic0", "" + etTask1.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("Homeopathic1", "" + etTask2.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("Homeopathic2", "" + etTask3.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("Homeopathic3", "" + etTask4.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("Homeopathic4", "" + etTask5.getText().toString().trim()));

                            homeopathicList.set(0, etTask1.getText().toString().trim());
                            homeopathicList.set(1, etTask2.getText().toString().trim());
                            homeopathicList.set(2, etTask3.getText().toString().trim());
                            homeopathicList.set(3, etTask4.getText().toString().trim());
                            homeopathicList.set(4, etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(2, 1, toolInfoListHomoeopathic0));

                        }else
                        {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));

                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 3, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListHomoeopathic0 = new ArrayList<>();
                            toolInfoListHomoeopathic0.add(new ToolInfoList("CompanyHomeopathic0", "" + etTask1.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("CompanyHomeopathic1", "" + etTask2.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("CompanyHomeopathic2", "" + etTask3.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("CompanyHomeopathic3", "" + etTask4.getText().toString().trim()));
                            toolInfoListHomoeopathic0.add(new ToolInfoList("CompanyHomeopathic4", "" + etTask5.getText().toString().trim()));

                            homeopathicList.set(5, etTask1.getText().toString().trim());
                            homeopathicList.set(6, etTask2.getText().toString().trim());
                            homeopathicList.set(7, etTask3.getText().toString().trim());
                            homeopathicList.set(8, etTask4.getText().toString().trim());
                            homeopathicList.set(9, etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(7, 1, toolInfoListHomoeopathic0));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                        // The review Intent is the same as on the curative page except that
                        // "FromScreen" is "Homeopathic".
                        if(review)
                        {
                            Intent intent = new Intent(getActivity(), ActivityPerceptualMapReview.class);
                            intent.putStringArrayListExtra("CurativeList",curativeList);
                            intent.putStringArrayListExtra("HomeopathicList",homeopathicList);
                            intent.putStringArrayListExtra("PreventativeList",preventativeList);
                            intent.putStringArrayListExtra("ScientificList",scientificList);
                            intent.putExtra("IsDravoNia",mIsDravoNia);
                            intent.putExtra("FromScreen","Homeopathic");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }

                    }
                });
                break;
            case "frag4":
                // Same flow again for preventativeList, with keys Preventative0–4 under tag 3 or
                // CompanyPreventative0–4 under tag 8.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, viewGroup, false);
                txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent1);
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
                txt_topContent =mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PERCEPTUAL MAP");

                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY PREVENTATIVE");
                    // Rows four and five start hidden when the DravoNia fourth and fifth slots,
                    // index 3 and 4, are empty.
                    if(preventativeList.get(3).isEmpty() && preventativeList.get(4).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(preventativeList.get(0));
                    etTask2.setText(preventativeList.get(1));
                    etTask3.setText(preventativeList.get(2));
                    etTask4.setText(preventativeList.get(3));
                    etTask5.setText(preventativeList.get(4));
                }
                else {
                    etTask1.setText(preventativeList.get(5));
                    etTask2.setText(preventativeList.get(6));
                    etTask3.setText(preventativeList.get(7));
                    etTask4.setText(preventativeList.get(8));
                    etTask5.setText(preventativeList.get(9));
                    if(preventativeList.get(8).isEmpty() && preventativeList.get(9).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY PREVENTATIVE FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });

                // Builds the slide entry first, then the section entry, updates preventativeList,
                // sends, and opens review when requested.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {
                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if(mIsDravoNia) {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));

                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListPreventative0 = new ArrayList<>();
                            toolInfoListPreventative0.add(new ToolInfoList("Preventative0", "" + etTask1.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("Preventative1", "" + etTask2.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("Preventative2", "" + etTask3.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("Preventative3", "" + etTask4.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("Preventative4", "" + etTask5.getText().toString().trim()));

                            preventativeList.set(0, etTask1.getText().toString().trim());
                            preventativeList.set(1, etTask2.getText().toString().trim());
                            preventativeList.set(2, etTask3.getText().toString().trim());
                            preventativeList.set(3, etTask4.getText().toString().trim());
                            preventativeList.set(4, etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(3, 1, toolInfoListPreventative0));

                        }else
                        {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 3, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListPreventative0 = new ArrayList<>();
                            toolInfoListPreventative0.add(new ToolInfoList("CompanyPreventative0", "" + etTask1.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("CompanyPreventative1", "" + etTask2.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("CompanyPreventative2", "" + etTask3.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("CompanyPreventative3", "" + etTask4.getText().toString().trim()));
                            toolInfoListPreventative0.add(new ToolInfoList("CompanyPreventative4", "" + etTask5.getText().toString().trim()));

                            preventativeList.set(5, etTask1.getText().toString().trim());
                            preventativeList.set(6, etTask2.getText().toString().trim());
                            preventativeList.set(7, etTask3.getText().toString().trim());
                            preventativeList.set(8, etTask4.getText().toString().trim());
                            preventativeList.set(9, etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(8, 1, toolInfoListPreventative0));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                        // Starts the review screen with "FromScreen" set to "Preventative" and all
                        // four lists as they stand after this save.
                        if(review)
                        {
                            Intent intent = new Intent(getActivity(), ActivityPerceptualMapReview.class);
                            intent.putStringArrayListExtra("CurativeList",curativeList);
                            intent.putStringArrayListExtra("HomeopathicList",homeopathicList);
                            intent.putStringArrayListExtra("PreventativeList",preventativeList);
                            intent.putStringArrayListExtra("ScientificList",scientificList);
                            intent.putExtra("IsDravoNia",mIsDravoNia);
                            intent.putExtra("FromScreen","Preventative");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag5":
                // Same flow for scientificList, with keys Scientific0–4 under tag 4 or
                // CompanyScientific0–4 under tag 9.
                mainLayoutView = inflater.inflate(R.layout.swotoolscreen2, viewGroup, false);
                txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent1);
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
                txt_topContent =mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("PERCEPTUAL MAP");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia) {
                    txt_topContent1.setText("IDENTIFY SCIENTIFIC");

                    // Rows four and five start hidden when slots 3 and 4 are empty in the DravoNia
                    // case; the company case below tests slots 8 and 9.
                    if(scientificList.get(3).isEmpty() && scientificList.get(4).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }

                    etTask1.setText(scientificList.get(0));
                    etTask2.setText(scientificList.get(1));
                    etTask3.setText(scientificList.get(2));
                    etTask4.setText(scientificList.get(3));
                    etTask5.setText(scientificList.get(4));
                }
                else {
                    etTask1.setText(scientificList.get(5));
                    etTask2.setText(scientificList.get(6));
                    etTask3.setText(scientificList.get(7));
                    etTask4.setText(scientificList.get(8));
                    etTask5.setText(scientificList.get(9));

                    if(scientificList.get(8).isEmpty() && scientificList.get(9).isEmpty())
                    {
                        rlTask4.setVisibility(View.GONE);
                        rlTask5.setVisibility(View.GONE);
                        imgAddMore.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                    txt_topContent1.setText("IDENTIFY SCIENTIFIC FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlTask4.setVisibility(View.VISIBLE);
                        rlTask5.setVisibility(View.VISIBLE);
                        imgAddMore.setVisibility(View.GONE);
                    }
                });
                // Saves the scientific fields in the same way as the other entry pages. review
                // both adds "Review"="1" and opens the review screen.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {
                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        if(mIsDravoNia) {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));

                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 2, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListScientific0 = new ArrayList<>();
                            toolInfoListScientific0.add(new ToolInfoList("Scientific0", "" + etTask1.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("Scientific1", "" + etTask2.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("Scientific2", "" + etTask3.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("Scientific3", "" + etTask4.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("Scientific4", "" + etTask5.getText().toString().trim()));

                            scientificList.set(0, etTask1.getText().toString().trim());
                            scientificList.set(1, etTask2.getText().toString().trim());
                            scientificList.set(2, etTask3.getText().toString().trim());
                            scientificList.set(3, etTask4.getText().toString().trim());
                            scientificList.set(4, etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(4, 1, toolInfoListScientific0));

                        }else
                        {
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                            toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                            if (review) {
                                toolInfoListSlideNo.add(new ToolInfoList("Review", "" + 1));
                            }
                            userInfoList.add(new UserInfoList(0, 3, toolInfoListSlideNo));

                            ArrayList<ToolInfoList> toolInfoListScientific0 = new ArrayList<>();
                            toolInfoListScientific0.add(new ToolInfoList("CompanyScientific0", "" + etTask1.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("CompanyScientific1", "" + etTask2.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("CompanyScientific2", "" + etTask3.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("CompanyScientific3", "" + etTask4.getText().toString().trim()));
                            toolInfoListScientific0.add(new ToolInfoList("CompanyScientific4", "" + etTask5.getText().toString().trim()));

                            scientificList.set(5, etTask1.getText().toString().trim());
                            scientificList.set(6, etTask2.getText().toString().trim());
                            scientificList.set(7, etTask3.getText().toString().trim());
                            scientificList.set(8, etTask4.getText().toString().trim());
                            scientificList.set(9, etTask5.getText().toString().trim());

                            userInfoList.add(new UserInfoList(9, 1, toolInfoListScientific0));
                        }
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                        if(review)
                        {
                            Intent intent = new Intent(getActivity(), ActivityPerceptualMapReview.class);
                            intent.putStringArrayListExtra("CurativeList",curativeList);
                            intent.putStringArrayListExtra("HomeopathicList",homeopathicList);
                            intent.putStringArrayListExtra("PreventativeList",preventativeList);
                            intent.putStringArrayListExtra("ScientificList",scientificList);
                            intent.putExtra("IsDravoNia",mIsDravoNia);
                            intent.putExtra("FromScreen","Scientific");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                        }
                    }
                });
                break;
            case "frag6":
                // Summary page. Here txt_topContent1 refers to the view with id txt_topContent,
                // the title that bindViewsAndInitialize replaces in the company case.
                mainLayoutView = inflater.inflate(R.layout.display_perceptual_map_layout, viewGroup, false);
                txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent);

                //Sample Values
                sampleCurativeList = new ArrayList<>();
                sampleHomeopathicList = new ArrayList<>();
                samplePreventativeList = new ArrayList<>();
                sampleScientificList = new ArrayList<>();

                // Fixed example content: one curative line, four homeopathic lines, seven
                // preventative lines and five scientific lines. Some of the lines are taken from
                // string resources.
                sampleCurativeList.add("Educational value, fun, age appropriateness, relevance");
                sampleHomeopathicList.add(getResources().getString(R.string.b2c));
                sampleHomeopathicList.add("Parents and grandparents increasingly becoming more savvy re: educational toys.");
                sampleHomeopathicList.add("This market needs the latest and greatest");
                sampleHomeopathicList.add("This age group needs a new release or add-on at least quarterly");

                samplePreventativeList.add(getResources().getString(R.string.b2b));
                samplePreventativeList.add("High percentage of sales into institutions are summer purchases for fall implementation");
                samplePreventativeList.add("Retail sales are primarily fall purchases for November and December spikes in sales");
                samplePreventativeList.add(getResources().getString(R.string.b2c));
                samplePreventativeList.add("Purchase all year round, but high percentage of sales in November and December");
                samplePreventativeList.add("Spikes with new launch of digital toys");
                samplePreventativeList.add("Many early adopters in this age group");

                sampleScientificList.add(getResources().getString(R.string.b2b));
                sampleScientificList.add("Not a lot of communication - few reviews");
                sampleScientificList.add(getResources().getString(R.string.b2c));
                sampleScientificList.add("Many opinion leaders and market mavens to leverage in this community if the product is a winner");
                sampleScientificList.add("Lots of social media on kids digital toys in the educational space.");

                // Must run after the sample lists are filled. When fragmentName is "frag6", it
                // copies those lists into the display lists.
                bindViewsAndInitialize(mainLayoutView);

                // Saves only the slide position, tagged 2 for DravoNia or 3 for company. review is
                // not used here.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {
                        int usermappingid = 0;
                        if(mIsDravoNia)
                        {
                            usermappingid = 2;
                        }else
                        {
                            usermappingid = 3;
                        }

                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                        toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoNew));
                        userInfoList.add(new UserInfoList(0, usermappingid, toolInfoListSlideNo));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;
            case "frag7":
                // Closing page with an enrol link and a button back to the start page.
                mainLayoutView = inflater.inflate(R.layout.perceptualmaptoolscreenfinal, viewGroup, false);
                btnEnroll = mainLayoutView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = mainLayoutView.findViewById(R.id.btnSWOTHomePage);

                btnEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fixed course page in a Custom Tab that is styled by
                        // redirectUsingCustomTab.
                        redirectUsingCustomTab(getActivity(), "http://www.courses.example/classes/digital-marketing-associate-training");
                    }
                });

                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Defaults to the company pair (7, companygreatestViewedPageNo), and DravoNia
                        // switches to (8, dravoniaGreatestViewedPageNo). For example, DravoNia with page
                        // 4 calls updatefrag(true, true, 8, 4).
                        int slideNoInUserMapping = companygreatestViewedPageNo, fragNo = 7;
                        if(mIsDravoNia) {
                            slideNoInUserMapping = dravoniaGreatestViewedPageNo;
                            fragNo = 8;
                        }
                        updateFrag.updatefrag(true, mIsDravoNia, fragNo, slideNoInUserMapping);
                    }
                });
                // Unlike the other pages, this callback saves SlideNoNew as a fixed 7 for DravoNia or
                // 6 for company. The slideNoNew argument and review are not used here.
                PerceptualMapToolsTab.tabToFragment(new PerceptualMapToolsTab.TabToFragment() {
                    @Override
                    public void send3(int slideNo, int slideNoNew, boolean review) {
                        int usermappingid = 0, slideNoForUserMappingField = 0;
                        if(mIsDravoNia)
                        {
                            usermappingid = 2;
                            slideNoForUserMappingField = 7;
                        }else
                        {
                            usermappingid = 3;
                            slideNoForUserMappingField = 6;
                        }

                        ArrayList<ToolInfoList> toolInfoListSlideNo = new ArrayList<>();
                        ArrayList<UserInfoList> userInfoList = new ArrayList<>();

                        toolInfoListSlideNo.add(new ToolInfoList("SlideNo", "" + slideNo));
                        toolInfoListSlideNo.add(new ToolInfoList("SlideNoNew", "" + slideNoForUserMappingField));
                        userInfoList.add(new UserInfoList(0, usermappingid, toolInfoListSlideNo));

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId,
                                toolId, userId, userName, userInfoList);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;
        }
        return mainLayoutView;
    }

    /**
     * Binds the four section cards of the summary layout, colours and titles them, builds the
     * display lists and adds one bulleted TextView per entry. Each card is an included layout that
     * reuses the same child ids, so children are looked up through the include view. A lookup from
     * mainLayoutView would return the first card's views only.
     */
    private void bindViewsAndInitialize(View mainLayoutView) {

        txt_topContent1 =mainLayoutView.findViewById(R.id.txt_topContent);
        incCurative= mainLayoutView.findViewById(R.id.incTodayBreadWinners);
        incHomeopathic= mainLayoutView.findViewById(R.id.incTomorrowBreadWinners);
        incPreventative= mainLayoutView.findViewById(R.id.incYesterdayBreadWinners);
        incScientific= mainLayoutView.findViewById(R.id.incDevelopments);
        ivKnowMore = mainLayoutView.findViewById(R.id.ivKnowMore);

        llCurativeEnteredItems = incCurative.findViewById(R.id.llEnteredPestelItems);
        llCurativeDisplay = incCurative.findViewById(R.id.llPestelDisplay);
        rlLabelCurative = incCurative.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCurative = incCurative.findViewById(R.id.rlEnteredDisplayBackground);
        tvCurativeLabelDesc =incCurative.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCurative = incCurative.findViewById(R.id.rlViewAllEdit);

        llHomeopathicEnteredItems = incHomeopathic.findViewById(R.id.llEnteredPestelItems);
        llHomeopathicDisplay = incHomeopathic.findViewById(R.id.llPestelDisplay);
        rlLabelHomeopathic = incHomeopathic.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundHomeopathic = incHomeopathic.findViewById(R.id.rlEnteredDisplayBackground);
        tvHomeopathicLabelDesc = incHomeopathic.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditHomeopathic =incHomeopathic.findViewById(R.id.rlViewAllEdit);

        llPreventativeEnteredItems = incPreventative.findViewById(R.id.llEnteredPestelItems);
        llPreventativeDisplay = incPreventative.findViewById(R.id.llPestelDisplay);
        rlLabelPreventative = incPreventative.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPreventative = incPreventative.findViewById(R.id.rlEnteredDisplayBackground);
        tvPreventativeLabelDesc =incPreventative.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditPreventative = incPreventative.findViewById(R.id.rlViewAllEdit);

        llScientificEnteredItems = incScientific.findViewById(R.id.llEnteredPestelItems);
        llScientificDisplay = incScientific.findViewById(R.id.llPestelDisplay);
        rlLabelScientific = incScientific.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundScientific = incScientific.findViewById(R.id.rlEnteredDisplayBackground);
        tvScientificLabelDesc =incScientific.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditScientific = incScientific.findViewById(R.id.rlViewAllEdit);

        ivEditCurative = incCurative.findViewById(R.id.ivEdit);
        ivEditHomeopathic = incHomeopathic.findViewById(R.id.ivEdit);
        ivEditPreventative = incPreventative.findViewById(R.id.ivEdit);
        ivEditScientific = incScientific.findViewById(R.id.ivEdit);


        tvCurativeViewAll = incCurative.findViewById(R.id.tvPestelViewAll);
        tvHomeopathicViewAll =incHomeopathic.findViewById(R.id.tvPestelViewAll);
        tvPreventativeViewAll =incPreventative.findViewById(R.id.tvPestelViewAll);
        tvScientificViewAll =incScientific.findViewById(R.id.tvPestelViewAll);

        // These listeners read the display-list fields when clicked, not when they are set. They
        // therefore see the lists built further down in this method.
        tvCurativeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showViewAllDialog(curativeDisplayList,"Curative");
            }
        });
        tvHomeopathicViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(homeopathicDisplayList,"Homeopathic");
            }
        });
        tvPreventativeViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showViewAllDialog(preventativeDisplayList,"Preventative");

            }
        });
        tvScientificViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(scientificDisplayList,"Scientific");
            }
        });
        ivKnowMore.setOnClickListener(this);

        // Only the company case changes the title; the DravoNia case keeps the layout's own text.
        if (!mIsDravoNia) {
                txt_topContent1.setText("PERCEPTUAL MAP FOR YOUR COMPANY");
        }
        // Each card gets its own pair of label and body colours from resources, plus a fixed
        // upper-case label.
        rlLabelCurative.setBackgroundColor(getResources().getColor(R.color.needs_label));
        rlEnteredDisplayBackgroundCurative.setBackgroundColor(getResources().getColor(R.color.needs_entered_display));
        tvCurativeLabelDesc.setText("CURATIVE");

        rlLabelHomeopathic.setBackgroundColor(getResources().getColor(R.color.consumption_label));
        rlEnteredDisplayBackgroundHomeopathic.setBackgroundColor(getResources().getColor(R.color.consumption_entered_display));
        tvHomeopathicLabelDesc.setText("HOMEOPATHIC");

        rlLabelPreventative.setBackgroundColor(getResources().getColor(R.color.purchase_label));
        rlEnteredDisplayBackgroundPreventative.setBackgroundColor(getResources().getColor(R.color.purchase_entered_display));
        tvPreventativeLabelDesc.setText("PREVENTATIVE");

        rlLabelScientific.setBackgroundColor(getResources().getColor(R.color.communication_label));
        rlEnteredDisplayBackgroundScientific.setBackgroundColor(getResources().getColor(R.color.communication_entered_display));
        tvScientificLabelDesc.setText("SCIENTIFIC");

        // New display lists are created on every call, so items from an earlier call are not
        // carried over into the dialogs.
        curativeDisplayList = new ArrayList<>();
        homeopathicDisplayList = new ArrayList<>();
        preventativeDisplayList = new ArrayList<>();
        scientificDisplayList = new ArrayList<>();

        // Chooses which half of the user lists to read. For example, in the company case with
        // curativeList slots 5–9 equal to ["x","","y","",""], curativeDisplayList becomes
        // ["x","y"].
        int startValue=0,endValue=0;
        if(mIsDravoNia)
        {
            startValue = 0;
            endValue = 5;
        }
        else
        {
            startValue = 5;
            endValue = 10;
        }

        // On frag6 the view-all and edit row is hidden on every card. Each entry container gets
        // full width with weight 1, and the sample lists are shown instead of user input.
        if(fragmentName.equals("frag6")) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
                rlViewAllEditCurative.setVisibility(View.GONE);
                llCurativeEnteredItems.setLayoutParams(param);
                rlViewAllEditHomeopathic.setVisibility(View.GONE);
                llHomeopathicEnteredItems.setLayoutParams(param);
                rlViewAllEditPreventative.setVisibility(View.GONE);
                llPreventativeEnteredItems.setLayoutParams(param);
                rlViewAllEditScientific.setVisibility(View.GONE);
                llScientificEnteredItems.setLayoutParams(param);

                for (String curativevalue : sampleCurativeList) {
                    curativeDisplayList.add(curativevalue);
                }
                for (String homeopathicvalue : sampleHomeopathicList) {
                    homeopathicDisplayList.add(homeopathicvalue);
                }

                for (String preventativevalue : samplePreventativeList) {
                    preventativeDisplayList.add(preventativevalue);
                }

                for (String scientificvalue : sampleScientificList) {
                    scientificDisplayList.add(scientificvalue);
                }
            }else
        {

            // Only exact empty strings are skipped. A null entry passes the test and is added,
            // because "".equals(null) is false.
            for (int i = startValue; i < endValue; i++) {
                if (!("".equals(curativeList.get(i)))) {
                    curativeDisplayList.add(curativeList.get(i));
                }
            }

            for (int i = startValue; i < endValue; i++) {
                if (!("".equals(homeopathicList.get(i)))) {
                    homeopathicDisplayList.add(homeopathicList.get(i));
                }
            }

            for (int i = startValue; i < endValue; i++) {
                if (!("".equals(preventativeList.get(i)))) {
                    preventativeDisplayList.add(preventativeList.get(i));
                }
            }

            for (int i = startValue; i < endValue; i++) {
                if (!("".equals(scientificList.get(i)))) {
                    scientificDisplayList.add(scientificList.get(i));
                }
            }
        }

        count = 0;
        // Each entry becomes a full-width TextView with bullet text from Utils.makeBulletText and
        // a size of 14 sp. The views are appended in list order, so an empty list leaves the card
        // body empty.
        if(curativeDisplayList.size()>0) {
            for (String curativestr : curativeDisplayList) {
                TextView tv_userData = new TextView(getActivity());
                tv_userData.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                tv_userData.setText(Utils.makeBulletText(curativestr));
                tv_userData.setTextColor(getResources().getColor(R.color.black_webinar));
                tv_userData.setTextSize(14);
                llCurativeEnteredItems.addView(tv_userData);
            }
        }

        count = 0;
        if(homeopathicDisplayList.size()>0) {
            for (String homeopathicstr : homeopathicDisplayList) {
                TextView tv_userData = new TextView(getActivity());
                tv_userData.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                tv_userData.setText(Utils.makeBulletText(homeopathicstr));
                tv_userData.setTextColor(getResources().getColor(R.color.black_webinar));
                tv_userData.setTextSize(14);
                llHomeopathicEnteredItems.addView(tv_userData);
            }
        }

        count = 0;
        if(preventativeDisplayList.size()>0) {
            for (String preventativestr : preventativeDisplayList) {
                TextView tv_userData = new TextView(getActivity());
                tv_userData.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                tv_userData.setText(Utils.makeBulletText(preventativestr));
                tv_userData.setTextColor(getResources().getColor(R.color.black_webinar));
                tv_userData.setTextSize(14);
                llPreventativeEnteredItems.addView(tv_userData);
            }
        }

        count = 0;
        if(scientificDisplayList.size()>0) {
            for (String scientificstr : scientificDisplayList) {
                TextView tv_userData = new TextView(getActivity());
                tv_userData.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                tv_userData.setText(Utils.makeBulletText(scientificstr));
                tv_userData.setTextColor(getResources().getColor(R.color.black_webinar));
                tv_userData.setTextSize(14);
                llScientificEnteredItems.addView(tv_userData);
            }
        }


        // The edit icons call swotItemClick with 2, 3, 4 and 5 for curative, homeopathic,
        // preventative and scientific. These numbers line up with the frag2 to frag5 names.
        ivEditCurative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
            }
        });

        ivEditHomeopathic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
            }
        });

        ivEditPreventative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
            }
        });

        ivEditScientific.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
            }
        });

    }

    /**
     * Builds a Custom Tab with the header colour, a default share item, the page title and fade
     * animations both in and out, then opens the given URL in it.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder customTab = new CustomTabsIntent.Builder();
        customTab.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
        customTab.addDefaultShareMenuItem();
        customTab.setShowTitle(true);

        customTab.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        customTab.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);

        CustomTabsIntent customUrl = customTab.build();
        // Launches with getActivity() rather than the context argument; the context supplies only
        // the colour and the animations.
        customUrl.launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void networkAvailable() {
    }

    /**
     *
     * To check when Internet is not Available.
     **/
    @Override
    public void networkUnavailable() {
        callApi();
    }

    void callApi()
    {

    }

    /**
     * Only ivKnowMore is handled; any other view id does nothing. Each tap builds a new help
     * dialog with a ViewPager filled by AdapterPerceptualMapDialogPager, plus a row of three
     * indicator dots that follow the selected page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivKnowMore: {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                View v = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
                final ViewPager vpDialog = v.findViewById(R.id.vpDialog);
                LinearLayout btnLayout = v.findViewById(R.id.llBtns);
                alertDialog.setView(v);

                final AlertDialog dialog = alertDialog.create();
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background shows. The window is then set to full width.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                // A new array is made each time the dialog opens, replacing the dots of any
                // earlier dialog. SetButtonBackground reads this field, so it always recolours the
                // dots of the latest dialog.
                btns = new Button[3];

                for (int i = 0; i < btns.length; i++) {
                    btns[i] = new Button(getActivity());
                    btns[i].setId(i);
                    // The first dot starts green to match page 0, which the pager shows first.
                    if (i == 0) {

                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));

                    } else {

                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));

                    }

                    btns[i].setGravity(Gravity.CENTER_VERTICAL);
                    // Dot size and gap are raw pixel values: 24 by 24 with a 32-pixel right
                    // margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
                    params.setMargins(0, 0, 32, 0);
                    btnLayout.addView(btns[i], params);

                }

                final Button btnClose = v.findViewById(R.id.btnClose);
                // Passed to the adapter so its pages can move the pager. Passing true to
                // setCurrentItem animates the move.
                AdapterPerceptualMapDialogPager.JumpToSlideDialog callBackToJumpSlideDialog = new AdapterPerceptualMapDialogPager.JumpToSlideDialog() {
                    @Override
                    public void jumpToSlide(int currentSlideNo) {
                        vpDialog.setCurrentItem(currentSlideNo, true);
                    }
                };

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                vpDialog.setAdapter(new AdapterPerceptualMapDialogPager(getActivity(), callBackToJumpSlideDialog));
                vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                        // Every listed case does the same thing. A position outside 0–7 leaves the
                        // dots as they were.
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
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                break;
            }
        }

    }

    private Button[] btns;

    /**
     * Colours the dot at position green and the others black; for example, position 1 gives black,
     * green, black. btns must be set by onClick first, or the loop throws NullPointerException.
     */
    private void SetButtonBackground(int position) {
        for (int index = 0; index < 3; index++) {

            if (index == position) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
            } else {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
            }

        }
    }

    /**
     * Lists every entry of the given display list in a dialog whose header is built from key,
     * adding a company suffix when mIsDravoNia is false.
     */
    private void showViewAllDialog(List<String> dispalyList,String key) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View v = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        final Button btnClose = v.findViewById(R.id.btnClose);
        LinearLayout llViewAllDisplayItems = v.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = v.findViewById(R.id.tvDialogHeader);
        alertDialog.setView(v);

        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        String label = "";
        // For example, key "Scientific" in the company case gives "SCIENTIFIC For your company".
        // An unknown key leaves label empty, so only the suffix would be shown.
        switch (key) {
            case "Curative":
                label = "CURATIVE";
                break;

            case "Homeopathic":
                label = "HOMEOPATHIC";
                break;

            case "Scientific":
                label = "SCIENTIFIC";
                break;
            case "Preventative":
                label = "PREVENTATIVE";
                break;
        }

        if(!mIsDravoNia) {
                label = label +" For your company";
            }
            tvDialogHeader.setText(label);

        // Entries appear in the same order and bullet style as on the card, because the dialog is
        // given the same display list.
        for (String list : dispalyList) {
            TextView tv_userData = new TextView(getActivity());
            tv_userData.setText(Utils.makeBulletText(list));
            tv_userData.setTextColor(getResources().getColor(R.color.black_webinar));
            tv_userData.setTextSize(14);
            llViewAllDisplayItems.addView(tv_userData);
        }

        // The dialog is closed only through this button or the platform's normal dismissal; no
        // other handling is attached.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

}
