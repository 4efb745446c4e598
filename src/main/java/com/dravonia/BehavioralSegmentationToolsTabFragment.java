/*
 * Builds one page of a multi-page behavioral segmentation exercise, picking the layout and
 * behavior from the "FragmentName" argument. The pages are a start page that chooses case-study or
 * company mode, a scenario page, five entry pages (needs, consumption, purchase, communication,
 * consumer roles), a summary page and a closing page. The five answer lists arrive as arguments,
 * and the entry pages read and write the half of each list that matches the mode. Each page
 * registers a send3 callback with BehavioralSegmentationToolsTab; when called, it copies the
 * on-screen fields into the lists, packs slide progress and answers into a POJOShowUserData and
 * passes it to the static send3PojoData receiver. It can also open the review activity. The static
 * updateFrag, swotItemClick and send3PojoData listeners are shared by every instance and must be
 * set before a page's buttons or callbacks run.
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
import com.util.AdapterBehavioralSegmentationDialogPager;
import com.util.ApiResultCallback;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One class serves every page of the tool. Which view fields get bound depends on the page name,
 * so most view fields stay null outside their own page, and each page's callbacks may only touch
 * the fields that page binds.
 */
public class BehavioralSegmentationToolsTabFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener {

  /**
   * Add-more icon of the five-row entry layout; pressing it reveals rows 4 and 5.
   */
  ImageView imgAddMore;
  /**
   * Answer fields bound only on the entry pages frag2 to frag6. The send3 callbacks registered by
   * those pages read them, trimmed, when the tab asks the page to save.
   */
  EditText etTask1,etTask2,etTask3,etTask4,etTask5,etTask6,edt_companyScenario;
  /**
   * Row containers on the entry pages; only rows 4 and 5 are ever hidden or shown, the first three
   * stay visible.
   */
  RelativeLayout rlTask1,rlTask2,rlTask3,rlTask4,rlTask5,rlTask6;
  private int taskClickCount = 0;
  TextView txt_topContent;
  private TextView txt_additional_information, txt_additionalInformationContent;
  private TextView txt_sampleContent, txt_samplebelowContent;

  private static final String TAG = "Logfile";
  Button btnEnroll,btnSWOTHomePage;
  public POJOSend4Data pojoSend4Data, pojoSend4Data_slide23;
  /**
   * Copied from BehavioralSegmentationToolsTab on every onCreateView. It is static, so all
   * instances share the last value, and the summary page's edit icons call it.
   */
  public static BehavioralSegmentationToolsTab.SwotItemClick swotItemClick;
  /**
   * Also copied from the tab on every onCreateView. The start page and the closing page's home
   * button call updatefrag with two flags, a fragment number (8 for company, 9 for case study) and
   * a page number.
   */
  public static BehavioralSegmentationToolsTab.UpdateFrag updateFrag;
  /**
   * Read from the "Login" preferences in onCreateView and sent with every POJOShowUserData built
   * by this page.
   */
  private int classId, toolId, userId;
  int groupId;
  /**
   * userName is the stored first and last names joined with no separator and is sent in every
   * POJOShowUserData.
   */
  private String firstName, userName, userDataJson;
  private Gson gson;
  private ApiResultCallback callback;
  SharedPreferences mPref;
  /**
   * Static, so it is created once per process. The first onCreateView fills it with 30 null slots
   * and later instances find it non-null and reuse it.
   */
  public static List<POJOShowUserData> pojoShowUserDataList;
  private ArrayList<UserInfoList> userInfoLists;
  List<POJOUserTask> pojoUserTaskList = new ArrayList<>();


  private LongRunningOperationPost2 mLongPost;

  Button btn_dravonia, btnCompany;
  private POJOShowUserData showUserData;
  private NetworkStateReceiver networkStateReceiver;
  private POJOShowUserData pojoShowUserData;
  TextView txt_topContent1;
  /**
   * Boxed mode flag from the "DravoNiaClicked" argument. True selects case-study mode (list indices 0
   * to 4, progress record type 2); false selects company mode (indices 5 to 9, progress record
   * type 3). Every branch unboxes it.
   */
  Boolean mIsDravoNia;
  ImageView ivKnowMore;
  private Button[] btns;
  /**
   * Page selector from the "FragmentName" argument. bindViewsAndInitialize checks it again to
   * decide between sample and user entries.
   */
  String fragmentName;
  /**
   * View produced by the last onCreateView of this instance. The default switch branch hands it
   * back unchanged.
   */
  View mainLayoutView;
  //POJO used
  POJOUserTask pojoUserTask;
  Boolean mIsHomePage;

  /**
   * Highest page reached in each mode, taken from the arguments. The start page and the closing
   * page pass them to updateFrag, and the start page also stores them as SlideNo.
   */
  private int companygreatestViewedPageNo,dravoniaGreatestViewedPageNo;

  /**
   * Static setter for the receiver of every POJOShowUserData built here. It must be called before
   * any start-page click or send3 callback, because those call send3PojoData without a null check.
   */
  public static void updatePojoData(SendPojoData send3PojoData){
    BehavioralSegmentationToolsTabFragment.send3PojoData = send3PojoData;

  }

  /**
   * Static, so one receiver serves every page and every instance of this fragment.
   */
  static SendPojoData send3PojoData;

  /**
   * Receiver contract for the progress and answer records that each page builds.
   */
  public interface SendPojoData{
    void send3Data(POJOShowUserData pojoShowUserData);
  }

  /**
   * Answer lists shared by all pages of one instance. The comment in onCreateView gives their
   * index layout, and needsList also keeps the company scenario text at index 10. Entry pages
   * overwrite their mode's slice in place before building the review intent, so the review screen
   * gets the latest edits.
   */
  ArrayList<String>  needsList;
  ArrayList<String>  consumptionList;
  ArrayList<String>  purchaseList;
  ArrayList<String>  communicationList;
  ArrayList<String>  consumerList;

  // TextViews for initial display
  TextView tvNeedsViewAll, tvConsumptionViewAll, tvPurchaseViewAll, tvCommunicationViewAll, tvConsumerViewAll,
  tvNeedsLabelDesc, tvConsumptionLabelDesc, tvPurchaseLabelDesc, tvCommunicationLabelDesc, tvConsumerLabelDesc;

  // Included section layouts and their edit icons
  View incNeeds, incConsumption, incPurchase, incCommunication, incConsumer;
   ImageView ivEditNeeds, ivEditConsumption, ivEditPurchase, ivEditCommunication, ivEditConsumer;

  // Linear layout
  LinearLayout llNeedsDisplay, llConsumptionDisplay, llPurchaseDisplay, llCommunicationDisplay, llConsumerDisplay,
  llNeedsEnteredItems, llConsumptionEnteredItems, llPurchaseEnteredItems, llCommunicationEnteredItems, llConsumerEnteredItems;
  //included layout row
  RelativeLayout rlLabelNeeds, rlLabelConsumption, rlLabelPurchase, rlLabelCommunication, rlLabelConsumer,
      rlViewAllEditNeeds, rlViewAllEditConsumption, rlViewAllEditPurchase, rlViewAllEditCommunication, rlViewAllEditConsumer,
      rlEnteredDisplayBackgroundNeeds, rlEnteredDisplayBackgroundConsumption, rlEnteredDisplayBackgroundPurchase,
      rlEnteredDisplayBackgroundCommunication, rlEnteredDisplayBackgroundConsumer;
  /**
   * Fixed sample answers shown on the summary page instead of user answers. Some entries come from
   * the b2b and b2c string resources and act as headings among the plain-text lines.
   */
  ArrayList<String> sampleNeedsList, sampleConsumptionList, samplePurchaseList, sampleCommunicationList, sampleConsumerList;
  /**
   * Lists actually rendered on the summary page and passed to showViewAllDialog. Each call of
   * bindViewsAndInitialize rebuilds them.
   */
  List<String> needsDisplayList, consumptionDisplayList, purchaseDisplayList, communicationDisplayList, consumerDisplayList;
  int count;

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  // Use this to return your custom view for this Fragment
  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be non-null. A null "FragmentName" makes the switch below throw
        // NullPointerException, because a switch on a String calls hashCode on it.
        fragmentName = getArguments().getString("FragmentName");

        View rootView;
        // The "UserData" JSON is parsed with Gson into showUserData; a null string makes fromJson
        // return null rather than throw.
        userDataJson = getArguments().getString("UserData");
        showUserData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
        // These empty lists are replaced a few lines below by the argument lists. If an argument
        // key is absent, getStringArrayList returns null and that field becomes null, which the
        // entry and summary pages do not check.
        needsList = new ArrayList<String>();
        consumptionList = new ArrayList<String>();
        purchaseList = new ArrayList<String>();
        communicationList = new ArrayList<String>();
        consumerList = new ArrayList<String>();

        // getBoolean returns false for a missing key, so company mode is the default.
        mIsDravoNia = getArguments().getBoolean("DravoNiaClicked");
                  needsList = getArguments().getStringArrayList("NeedsList");       // 0-4 case study entries, 5-9 company entries
                  consumptionList = getArguments().getStringArrayList("ConsumptionList");
                  purchaseList = getArguments().getStringArrayList("PurchaseList");
                  communicationList = getArguments().getStringArrayList("CommunicationList");
                  consumerList = getArguments().getStringArrayList("ConsumerList");
       // getInt returns 0 for a missing key, so a missing page number shows up as SlideNo "0" on
       // the start page.
       dravoniaGreatestViewedPageNo = getArguments().getInt("DravoNiaGreatestViewedPageNo");
       companygreatestViewedPageNo = getArguments().getInt("CompanyGreatestViewedPageNo");

        callApi();

  // Refreshes the static listener copies from the tab each time a page view is created, so
  // callbacks use whatever the tab holds at that moment.
  updateFrag = BehavioralSegmentationToolsTab.updatfrag;
  swotItemClick = BehavioralSegmentationToolsTab.swotItemClick;

  // Runs only for the first instance in the process; the static list keeps its 30 slots for every
  // later instance.
  if (pojoShowUserDataList == null) {
      pojoShowUserDataList = new ArrayList<POJOShowUserData>();
      for (int i = 0; i < 30; i++) {
        pojoShowUserDataList.add(null);
      }
  }

  // Adds this fragment as a listener so networkAvailable and networkUnavailable receive the
  // receiver's events.
  networkStateReceiver = new NetworkStateReceiver();
  networkStateReceiver.addListener(this);

  // Define the callback for what to do when data is received
  callback = new ApiResultCallback() {
    public void getResult_Callback(String drivingSponsibility_GetApiResponse, int responseCode) {
      if (responseCode == 200) {
        System.out.print(drivingSponsibility_GetApiResponse);
      }
    }
  };

  //use this for initialization of shared preference variables;
  mPref = getActivity().getSharedPreferences("Login",0);

  // ClassID, ToolID and GroupID are stored as strings, while UserId is stored as an int that
  // defaults to 0. A missing string key yields "", and Integer.valueOf("") throws
  // NumberFormatException, so these three keys must hold numeric text before any page opens.
  classId = Integer.valueOf(mPref.getString("ClassID", ""));
  toolId = Integer.valueOf(mPref.getString("ToolID", ""));
  groupId = Integer.valueOf(mPref.getString("GroupID", ""));
  userId = mPref.getInt("UserId", 0);
  firstName = mPref.getString("FirstName", "");
  // The names are joined with no separator; for example, "Jo" and "Ray" give "JoRay".
  userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");

    // Each case inflates its page, binds only that page's views and registers at most one send3
    // callback with the tab. Every case ends in break, so no page falls through into the next.
    switch(fragmentName)
            {
              case "frag0" :   // case study or company scenario selection
              {
                // Start page: one button starts the company path and the other the case-study
                // path.
                rootView = inflater.inflate(R.layout.portertoolscreenhompage,container,false);

                btn_dravonia = rootView.findViewById(R.id.btn_dravonia);
                btnCompany = rootView.findViewById(R.id.btnCompany);
                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent.setText("BEHAVIORAL SEGMENTATION");


                // Company path. It tells the tab to switch with fragment number 8 and the saved
                // company page, then records CaseStudyType "3" and the company slide position.
                // Example: with companygreatestViewedPageNo 4, the progress record holds SlideNo
                // "4" and SlideNoNew "0".
                btnCompany.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    updateFrag.updatefrag(false,false,8,companygreatestViewedPageNo);
                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();
                    ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();

                    // Record (0,1) carries the case-study type. Record (0,3) is the company
                    // progress record that every later company page also sends.
                    myToolInfoList1.add(new ToolInfoList("CaseStudyType","3"));
                    myUserInfoList.add(new UserInfoList(0,1,myToolInfoList1));

                    ArrayList<ToolInfoList> myToolInfoList3 = new ArrayList<>();
                    myToolInfoList3.add(new ToolInfoList("SlideNo",companygreatestViewedPageNo+""));
                    myToolInfoList3.add(new ToolInfoList("SlideNoNew","0"));
                    myUserInfoList.add(new UserInfoList(0,3,myToolInfoList3));

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId,toolId,userId,userName,myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);

                  }
                });

                // Case-study path. It mirrors the company path with fragment number 9,
                // CaseStudyType "2" and progress record (0,2); the two records are added in the
                // same order as on the company path.
                btn_dravonia.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    updateFrag.updatefrag(false,true,9,dravoniaGreatestViewedPageNo);

                    ArrayList<ToolInfoList> myToolInfoList3 = new ArrayList<>();
                    myToolInfoList3.add(new ToolInfoList("SlideNo",dravoniaGreatestViewedPageNo+""));
                    myToolInfoList3.add(new ToolInfoList("SlideNoNew","0"));

                    ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                    myToolInfoList1.add(new ToolInfoList("CaseStudyType","2"));

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    myUserInfoList.add(new UserInfoList(0,1,myToolInfoList1));
                    myUserInfoList.add(new UserInfoList(0,2,myToolInfoList3));

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId,toolId,userId,userName,myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);
                  }
                });

                break;
              }

              case "frag1":       // Scenario slide
              {
                // Scenario page. Case-study mode shows a fixed scenario block, while company mode
                // shows an editable field backed by needsList index 10.
                rootView = inflater.inflate(R.layout.swotoolscreen1, container, false);
                edt_companyScenario = (EditText) rootView.findViewById(R.id.edt_companyScenario);
                rlDravoNiaScenario = (LinearLayout) rootView.findViewById(R.id.rlDravoNiaScenario);
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent1);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                // Focus is moved onto the heading so that the heading, not an EditText, holds the
                // initial focus when the page opens.
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                txt_additional_information = rootView.findViewById(R.id.txt_additional_information);
                txt_additionalInformationContent = rootView.findViewById(R.id.txt_additionalInformationContent);

                // The additional-information block is hidden on this page in both modes.
                txt_additional_information.setVisibility(View.GONE);
                txt_additionalInformationContent.setVisibility(View.GONE);

                txt_topContent.setText("BEHAVIORAL SEGMENTATION");
                ivKnowMore.setOnClickListener(this);

                // Exactly one of the two scenario views is visible, chosen by mode, and the
                // heading text changes with it.
                if (mIsDravoNia)
                        {
                          txt_topContent1.setText("SCENARIO");
                          edt_companyScenario. setVisibility(View.GONE);
                          rlDravoNiaScenario.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                          txt_topContent1.setText("ABOUT YOUR COMPANY");
                          rlDravoNiaScenario.setVisibility(View.GONE);
                          edt_companyScenario. setVisibility(View.VISIBLE);
                          // Company mode needs at least 11 entries in needsList, because index 10
                          // holds the scenario text; a shorter list throws
                          // IndexOutOfBoundsException here.
                          edt_companyScenario.setText(needsList.get(10));
                        }


                // Registers this page's save step with the tab. The callback receives the current
                // page, the highest page viewed and a review flag; this page ignores the review
                // flag.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();
                    ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                    // Case-study mode stores only slide progress. Company mode also sends the
                    // scenario text as record (6,1) and copies it into needsList index 10, so the
                    // lists match what was sent.
                    if(mIsDravoNia){
                      myToolInfoList1.add(new ToolInfoList("SlideNo",pageNo+""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew",greatestViewedPageNo+""));
                      myUserInfoList.add(new UserInfoList(0,2,myToolInfoList1));
                    }else{
                      myToolInfoList1.add(new ToolInfoList("SlideNo",pageNo+""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew",greatestViewedPageNo+""));
                      myUserInfoList.add(new UserInfoList(0,3,myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CompanyScenario",edt_companyScenario.getText().toString().trim()));
                      needsList.set(10,edt_companyScenario.getText().toString().trim());
                      myUserInfoList.add(new UserInfoList(6,1,myToolInfoList2));
                    }
                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId,toolId,userId,userName,myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);
                  }
                });

                break;
              }

              case "frag2":       // Needs
              {

                // Needs page. The same five-row layout is reused by the next four pages, each with
                // a different list and different keys.
                rootView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent1);
                imgAddMore = rootView.findViewById(R.id.addMore);
                rlTask1 = rootView.findViewById(R.id.rlTask1);
                rlTask2 = rootView.findViewById(R.id.rlTask2);
                rlTask3 = rootView.findViewById(R.id.rlTask3);
                rlTask4 = rootView.findViewById(R.id.rlTask4);
                rlTask5 = rootView.findViewById(R.id.rlTask5);
                etTask1 = rootView.findViewById(R.id.etTask1);
                etTask2 = rootView.findViewById(R.id.etTask2);
                etTask3 = rootView.findViewById(R.id.etTask3);
                etTask4 = rootView.findViewById(R.id.etTask4);
                etTask5 = rootView.findViewById(R.id.etTask5);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);
                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("BEHAVIORAL SEGMENTATION");

                // Rows 4 and 5 start hidden behind the add-more icon when the fourth and fifth
                // answers of the current mode are empty, and start visible otherwise: indices 3
                // and 4 in case-study mode, 8 and 9 in company mode.
                if (mIsDravoNia){
                  txt_topContent1.setText("IDENTIFY NEEDS");

                  // Example: needsList indices 3 and 4 holding "" hide rows 4 and 5 and show the
                  // icon, while any text there shows both rows and hides the icon.
                  if(needsList.get(3).isEmpty() && needsList.get(4).isEmpty()){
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

                    //updating edittext values of the case study
                    etTask1.setText(needsList.get(0));
                    etTask2.setText(needsList.get(1));
                    etTask3.setText(needsList.get(2));
                    etTask4.setText(needsList.get(3));
                    etTask5.setText(needsList.get(4));
                }
                else
                {

                    //updating edittext value of company
                    etTask1.setText(needsList.get(5));
                    etTask2.setText(needsList.get(6));
                    etTask3.setText(needsList.get(7));
                    etTask4.setText(needsList.get(8));
                    etTask5.setText(needsList.get(9));

                    // Same rule as case-study mode, tested on indices 8 and 9, the fourth and fifth
                    // company slots.
                    if(needsList.get(8).isEmpty() && needsList.get(9).isEmpty())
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

                    // The company heading is set after the rows, replacing any text the layout
                    // started with.
                    txt_topContent1.setText("IDENTIFY NEEDS FOR YOUR COMPANY");
                }

                // Reveals rows 4 and 5 and hides the icon. Nothing on this page hides them again,
                // so the reveal only goes one way.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    rlTask4.setVisibility(View.VISIBLE);
                    rlTask5.setVisibility(View.VISIBLE);
                    imgAddMore.setVisibility(View.GONE);
                  }
                });

                // Save step for the needs page. Each field is trimmed once for the record and
                // again for the list, so both receive the same text.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    // Case-study answers go out as Needs0 to Needs4 in record (1,1), with progress
                    // in (0,2). Company answers go out as CompanyNeeds0 to CompanyNeeds4 in record
                    // (7,1), with progress in (0,3).
                    if(mIsDravoNia){
                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo",pageNo+""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew",greatestViewedPageNo+""));
                      // Review "1" is added to the progress record only when the tab asks for the
                      // review screen.
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }

                      myUserInfoList.add(new UserInfoList(0,2,myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("Needs0",etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("Needs1",etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("Needs2",etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("Needs3",etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("Needs4",etTask5.getText().toString().trim()));

                      // The write-back to needsList must happen before the review intent below,
                      // because that intent carries these same list objects.
                      needsList.set(0,etTask1.getText().toString().trim());
                      needsList.set(1,etTask2.getText().toString().trim());
                      needsList.set(2,etTask3.getText().toString().trim());
                      needsList.set(3,etTask4.getText().toString().trim());
                      needsList.set(4,etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(1,1,myToolInfoList2));
                    }
                    else{

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo",pageNo+""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew",greatestViewedPageNo+""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0,3,myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CompanyNeeds0",etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyNeeds1",etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyNeeds2",etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyNeeds3",etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyNeeds4",etTask5.getText().toString().trim()));

                      // Company answers go to indices 5 to 9 and leave the case-study answers at 0
                      // to 4 untouched. Example: " Price " typed in the first row is stored as
                      // "Price" at index 5.
                      needsList.set(5,etTask1.getText().toString().trim());
                      needsList.set(6,etTask2.getText().toString().trim());
                      needsList.set(7,etTask3.getText().toString().trim());
                      needsList.set(8,etTask4.getText().toString().trim());
                      needsList.set(9,etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(7,1,myToolInfoList2));

                    }

                    // The record goes to send3PojoData before the review activity starts, so it is
                    // handed over whether or not the review screen opens.
                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId,toolId,userId,userName,myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);

                   if (addReview){
                    // The review activity receives all five lists, not just this page's, along
                    // with the mode and a FromScreen tag naming the page that opened it.
                    Intent reviewEditIntent = new Intent(getActivity(), ActivityBehavioralSegmentationReview.class);
                    reviewEditIntent.putStringArrayListExtra("NeedsList", needsList);
                    reviewEditIntent.putStringArrayListExtra("ConsumptionList", consumptionList);
                    reviewEditIntent.putStringArrayListExtra("PurchaseList", purchaseList);
                    reviewEditIntent.putStringArrayListExtra("CommunicationList", communicationList);
                    reviewEditIntent.putStringArrayListExtra("ConsumerList", consumerList);
                    reviewEditIntent.putExtra("IsDravoNia", mIsDravoNia);
                    reviewEditIntent.putExtra("FromScreen","Needs");
                    startActivity(reviewEditIntent);
                    // The slide_up_new and no_change animation resources replace the default
                    // activity transition.
                    getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                  }
                  }
                });

                break;
              }

              case "frag3":
              {

                // Consumption page. It uses the same layout and row rules as the needs page,
                // backed by consumptionList.
                rootView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent1);
                imgAddMore = rootView.findViewById(R.id.addMore);
                rlTask1 = rootView.findViewById(R.id.rlTask1);
                rlTask2 = rootView.findViewById(R.id.rlTask2);
                rlTask3 = rootView.findViewById(R.id.rlTask3);
                rlTask4 = rootView.findViewById(R.id.rlTask4);
                rlTask5 = rootView.findViewById(R.id.rlTask5);

                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("BEHAVIORAL SEGMENTATION");

                etTask1 = rootView.findViewById(R.id.etTask1);
                etTask2 = rootView.findViewById(R.id.etTask2);
                etTask3 = rootView.findViewById(R.id.etTask3);
                etTask4 = rootView.findViewById(R.id.etTask4);
                etTask5 = rootView.findViewById(R.id.etTask5);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia){
                  txt_topContent1.setText("IDENTIFY CONSUMPTION BEHAVIOR");

                  // Example: consumptionList indices 3 and 4 holding "" hide rows 4 and 5 and show
                  // the add-more icon; any text there shows both rows.
                  if(consumptionList.get(3).isEmpty() && consumptionList.get(4).isEmpty()){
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

                  //updating edittext values of the case study
                  etTask1.setText(consumptionList.get(0));
                  etTask2.setText(consumptionList.get(1));
                  etTask3.setText(consumptionList.get(2));
                  etTask4.setText(consumptionList.get(3));
                  etTask5.setText(consumptionList.get(4));
                }
                else
                {
                  //updating edittext value of company
                  etTask1.setText(consumptionList.get(5));
                  etTask2.setText(consumptionList.get(6));
                  etTask3.setText(consumptionList.get(7));
                  etTask4.setText(consumptionList.get(8));
                  etTask5.setText(consumptionList.get(9));

                  if(consumptionList.get(8).isEmpty() && consumptionList.get(9).isEmpty())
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

                  txt_topContent1.setText("IDENTIFY CONSUMPTION BEHAVIOR FOR YOUR COMPANY");
                }

                // Same one-way reveal as on the needs page.
                imgAddMore.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    rlTask4.setVisibility(View.VISIBLE);
                    rlTask5.setVisibility(View.VISIBLE);
                    imgAddMore.setVisibility(View.GONE);
                  }
                });


                // Save step for the consumption page; it follows the needs page's order of
                // records, list write-back and optional review intent.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {

                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    // Case-study keys are ConsumptionBehavior0 to ConsumptionBehavior4 in record
                    // (2,1). Company keys are CompanyConsumptionBehavior0 to
                    // CompanyConsumptionBehavior4 in record (8,1).
                    if (mIsDravoNia) {
                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0, 2, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("ConsumptionBehavior0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumptionBehavior1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumptionBehavior2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumptionBehavior3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumptionBehavior4", etTask5.getText().toString().trim()));

                      consumptionList.set(0, etTask1.getText().toString().trim());
                      consumptionList.set(1, etTask2.getText().toString().trim());
                      consumptionList.set(2, etTask3.getText().toString().trim());
                      consumptionList.set(3, etTask4.getText().toString().trim());
                      consumptionList.set(4, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(2, 1, myToolInfoList2));
                    } else {

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0, 3, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumptionBehavior0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumptionBehavior1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumptionBehavior2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumptionBehavior3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumptionBehavior4", etTask5.getText().toString().trim()));

                      // Company answers occupy indices 5 to 9 of consumptionList, matching the
                      // rows read back when the page is built.
                      consumptionList.set(5, etTask1.getText().toString().trim());
                      consumptionList.set(6, etTask2.getText().toString().trim());
                      consumptionList.set(7, etTask3.getText().toString().trim());
                      consumptionList.set(8, etTask4.getText().toString().trim());
                      consumptionList.set(9, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(8, 1, myToolInfoList2));
                    }

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId, toolId, userId, userName, myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);

                    if (addReview){
                      Intent reviewEditIntent = new Intent(getActivity(), ActivityBehavioralSegmentationReview.class);
                      reviewEditIntent.putStringArrayListExtra("NeedsList", needsList);
                      reviewEditIntent.putStringArrayListExtra("ConsumptionList", consumptionList);
                      reviewEditIntent.putStringArrayListExtra("PurchaseList", purchaseList);
                      reviewEditIntent.putStringArrayListExtra("CommunicationList", communicationList);
                      reviewEditIntent.putStringArrayListExtra("ConsumerList", consumerList);
                      reviewEditIntent.putExtra("IsDravoNia", mIsDravoNia);
                      // FromScreen "Consumption" labels this page as the caller; the list extras
                      // are the same five as on every entry page.
                      reviewEditIntent.putExtra("FromScreen","Consumption");
                      startActivity(reviewEditIntent);
                      getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                    }
                  }
                });

                break;
     }

              case "frag4":
              {

                // Purchase page. It uses the same layout and rules, backed by purchaseList.
                rootView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent1);
                imgAddMore = rootView.findViewById(R.id.addMore);
                rlTask1 = rootView.findViewById(R.id.rlTask1);
                rlTask2 = rootView.findViewById(R.id.rlTask2);
                rlTask3 = rootView.findViewById(R.id.rlTask3);
                rlTask4 = rootView.findViewById(R.id.rlTask4);
                rlTask5 = rootView.findViewById(R.id.rlTask5);
                etTask1 = rootView.findViewById(R.id.etTask1);
                etTask2 = rootView.findViewById(R.id.etTask2);
                etTask3 = rootView.findViewById(R.id.etTask3);
                etTask4 = rootView.findViewById(R.id.etTask4);
                etTask5 = rootView.findViewById(R.id.etTask5);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("BEHAVIORAL SEGMENTATION");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia){
                  txt_topContent1.setText("IDENTIFY PURCHASE BEHAVIOR");

                  // The fourth and fifth case-study slots, index 3 and 4, decide whether rows 4
                  // and 5 start visible.
                  if(purchaseList.get(3).isEmpty() && purchaseList.get(4).isEmpty()){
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

                  //updating edittext values of the case study
                  etTask1.setText(purchaseList.get(0));
                  etTask2.setText(purchaseList.get(1));
                  etTask3.setText(purchaseList.get(2));
                  etTask4.setText(purchaseList.get(3));
                  etTask5.setText(purchaseList.get(4));
                }
                else
                {
                  //updating edittext value of company
                  etTask1.setText(purchaseList.get(5));
                  etTask2.setText(purchaseList.get(6));
                  etTask3.setText(purchaseList.get(7));
                  etTask4.setText(purchaseList.get(8));
                  etTask5.setText(purchaseList.get(9));

                  if(purchaseList.get(8).isEmpty() && purchaseList.get(9).isEmpty())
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

                  txt_topContent1.setText("IDENTIFY PURCHASE BEHAVIOR FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    rlTask4.setVisibility(View.VISIBLE);
                    rlTask5.setVisibility(View.VISIBLE);
                    imgAddMore.setVisibility(View.GONE);
                  }
                });

                // Save step for the purchase page, in the same order as the other entry pages.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();
                    // Answer record numbers follow the list order: needs 1, consumption 2,
                    // purchase 3, communication 4, consumer 5 in case-study mode, and 6 more in
                    // company mode. Purchase, third in order, therefore uses (3,1) here and (9,1)
                    // for the company.
                    if (mIsDravoNia) {
                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0, 2, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("PurchaseBehavior0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("PurchaseBehavior1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("PurchaseBehavior2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("PurchaseBehavior3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("PurchaseBehavior4", etTask5.getText().toString().trim()));

                      purchaseList.set(0, etTask1.getText().toString().trim());
                      purchaseList.set(1, etTask2.getText().toString().trim());
                      purchaseList.set(2, etTask3.getText().toString().trim());
                      purchaseList.set(3, etTask4.getText().toString().trim());
                      purchaseList.set(4, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(3, 1, myToolInfoList2));
                    } else {

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }

                      myUserInfoList.add(new UserInfoList(0, 3, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CompanyPurchaseBehavior0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyPurchaseBehavior1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyPurchaseBehavior2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyPurchaseBehavior3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyPurchaseBehavior4", etTask5.getText().toString().trim()));

                      // Company purchase answers are written to indices 5 to 9 before the record
                      // is handed off.
                      purchaseList.set(5, etTask1.getText().toString().trim());
                      purchaseList.set(6, etTask2.getText().toString().trim());
                      purchaseList.set(7, etTask3.getText().toString().trim());
                      purchaseList.set(8, etTask4.getText().toString().trim());
                      purchaseList.set(9, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(9, 1, myToolInfoList2));
                    }

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId, toolId, userId, userName, myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);

                    if (addReview){
                      Intent reviewEditIntent = new Intent(getActivity(), ActivityBehavioralSegmentationReview.class);
                      reviewEditIntent.putStringArrayListExtra("NeedsList", needsList);
                      reviewEditIntent.putStringArrayListExtra("ConsumptionList", consumptionList);
                      reviewEditIntent.putStringArrayListExtra("PurchaseList", purchaseList);
                      reviewEditIntent.putStringArrayListExtra("CommunicationList", communicationList);
                      reviewEditIntent.putStringArrayListExtra("ConsumerList", consumerList);
                      reviewEditIntent.putExtra("IsDravoNia", mIsDravoNia);
                      reviewEditIntent.putExtra("FromScreen","Purchase");
                      startActivity(reviewEditIntent);
                      getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                    }
                  }
                });

                break;
              }

              case "frag5":
              {

                // Communication page. It uses the same layout and rules, backed by
                // communicationList.
                rootView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent1);
                imgAddMore = rootView.findViewById(R.id.addMore);
                rlTask1 = rootView.findViewById(R.id.rlTask1);
                rlTask2 = rootView.findViewById(R.id.rlTask2);
                rlTask3 = rootView.findViewById(R.id.rlTask3);
                rlTask4 = rootView.findViewById(R.id.rlTask4);
                rlTask5 = rootView.findViewById(R.id.rlTask5);
                etTask1 = rootView.findViewById(R.id.etTask1);
                etTask2 = rootView.findViewById(R.id.etTask2);
                etTask3 = rootView.findViewById(R.id.etTask3);
                etTask4 = rootView.findViewById(R.id.etTask4);
                etTask5 = rootView.findViewById(R.id.etTask5);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("BEHAVIORAL SEGMENTATION");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia){
                  txt_topContent1.setText("IDENTIFY COMMUNICATION BEHAVIOR");

                  if(communicationList.get(3).isEmpty() && communicationList.get(4).isEmpty()){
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

                  //updating edittext values of the case study
                  etTask1.setText(communicationList.get(0));
                  etTask2.setText(communicationList.get(1));
                  etTask3.setText(communicationList.get(2));
                  etTask4.setText(communicationList.get(3));
                  etTask5.setText(communicationList.get(4));
                }
                else
                {
                  //updating edittext value of company
                  etTask1.setText(communicationList.get(5));
                  etTask2.setText(communicationList.get(6));
                  etTask3.setText(communicationList.get(7));
                  etTask4.setText(communicationList.get(8));
                  etTask5.setText(communicationList.get(9));

                  // Indices 8 and 9, the fourth and fifth company slots, decide the starting
                  // visibility of rows 4 and 5 in company mode.
                  if(communicationList.get(8).isEmpty() && communicationList.get(9).isEmpty())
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

                  txt_topContent1.setText("IDENTIFY COMMUNICATION BEHAVIOR FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    rlTask4.setVisibility(View.VISIBLE);
                    rlTask5.setVisibility(View.VISIBLE);
                    imgAddMore.setVisibility(View.GONE);

                  }
                });

                // Save step for the communication page.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    // Record numbers here are (4,1) for case study and (10,1) for company,
                    // following the list-order rule described on the purchase page.
                    if (mIsDravoNia) {

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0, 2, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CommunicationBehavior0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CommunicationBehavior1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CommunicationBehavior2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CommunicationBehavior3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CommunicationBehavior4", etTask5.getText().toString().trim()));

                      communicationList.set(0, etTask1.getText().toString().trim());
                      communicationList.set(1, etTask2.getText().toString().trim());
                      communicationList.set(2, etTask3.getText().toString().trim());
                      communicationList.set(3, etTask4.getText().toString().trim());
                      communicationList.set(4, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(4, 1, myToolInfoList2));
                    } else {

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }

                      myUserInfoList.add(new UserInfoList(0, 3, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CompanyCommunicationBehavior0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyCommunicationBehavior1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyCommunicationBehavior2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyCommunicationBehavior3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyCommunicationBehavior4", etTask5.getText().toString().trim()));

                      communicationList.set(5, etTask1.getText().toString().trim());
                      communicationList.set(6, etTask2.getText().toString().trim());
                      communicationList.set(7, etTask3.getText().toString().trim());
                      communicationList.set(8, etTask4.getText().toString().trim());
                      communicationList.set(9, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(10, 1, myToolInfoList2));
                    }

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId, toolId, userId, userName, myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);
                    // The review intent is built only after communicationList has been updated, so
                    // the review screen sees the trimmed entries.
                    if (addReview){
                      Intent reviewEditIntent = new Intent(getActivity(), ActivityBehavioralSegmentationReview.class);
                      reviewEditIntent.putStringArrayListExtra("NeedsList", needsList);
                      reviewEditIntent.putStringArrayListExtra("ConsumptionList", consumptionList);
                      reviewEditIntent.putStringArrayListExtra("PurchaseList", purchaseList);
                      reviewEditIntent.putStringArrayListExtra("CommunicationList", communicationList);
                      reviewEditIntent.putStringArrayListExtra("ConsumerList", consumerList);
                      reviewEditIntent.putExtra("IsDravoNia", mIsDravoNia);
                      reviewEditIntent.putExtra("FromScreen","Communication");
                      startActivity(reviewEditIntent);
                      getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                    }
                  }
                });

                break;
              }

              case "frag6":
              {

                // Consumer purchasing roles page. It uses the same layout and rules, backed by
                // consumerList.
                rootView = inflater.inflate(R.layout.swotoolscreen2, container, false);
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent1);
                imgAddMore = rootView.findViewById(R.id.addMore);
                rlTask1 = rootView.findViewById(R.id.rlTask1);
                rlTask2 = rootView.findViewById(R.id.rlTask2);
                rlTask3 = rootView.findViewById(R.id.rlTask3);
                rlTask4 = rootView.findViewById(R.id.rlTask4);
                rlTask5 = rootView.findViewById(R.id.rlTask5);
                etTask1 = rootView.findViewById(R.id.etTask1);
                etTask2 = rootView.findViewById(R.id.etTask2);
                etTask3 = rootView.findViewById(R.id.etTask3);
                etTask4 = rootView.findViewById(R.id.etTask4);
                etTask5 = rootView.findViewById(R.id.etTask5);
                ivKnowMore = rootView.findViewById(R.id.ivKnowMore);
                txt_topContent = rootView.findViewById(R.id.txt_topContent);
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                txt_topContent.setText("BEHAVIORAL SEGMENTATION");
                ivKnowMore.setOnClickListener(this);

                if (mIsDravoNia){
                  txt_topContent1.setText("IDENTIFY CONSUMER PURCHASING ROLES");

                  // As on the other entry pages, empty fourth and fifth slots hide rows 4 and 5
                  // and show the add-more icon.
                  if(consumerList.get(3).isEmpty() && consumerList.get(4).isEmpty())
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

                  //updating edittext values of the case study
                      etTask1.setText(consumerList.get(0));
                      etTask2.setText(consumerList.get(1));
                      etTask3.setText(consumerList.get(2));
                      etTask4.setText(consumerList.get(3));
                      etTask5.setText(consumerList.get(4));
                }
                else
                {
                  //updating edittext value of company
                  etTask1.setText(consumerList.get(5));
                  etTask2.setText(consumerList.get(6));
                  etTask3.setText(consumerList.get(7));
                  etTask4.setText(consumerList.get(8));
                  etTask5.setText(consumerList.get(9));

                  if(consumerList.get(8).isEmpty() && consumerList.get(9).isEmpty())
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

                  txt_topContent1.setText("IDENTIFY CONSUMER PURCHASING ROLES FOR YOUR COMPANY");
                }

                imgAddMore.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                    rlTask4.setVisibility(View.VISIBLE);
                    rlTask5.setVisibility(View.VISIBLE);
                    imgAddMore.setVisibility(View.GONE);
                  }
                });

                // Save step for the consumer roles page, the last of the five entry pages.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    // Record numbers here are (5,1) for case study and (11,1) for company, the
                    // highest in the sequence.
                    if (mIsDravoNia) {

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0, 2, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("ConsumerPurchasingRoles0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumerPurchasingRoles1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumerPurchasingRoles2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumerPurchasingRoles3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("ConsumerPurchasingRoles4", etTask5.getText().toString().trim()));

                      consumerList.set(0, etTask1.getText().toString().trim());
                      consumerList.set(1, etTask2.getText().toString().trim());
                      consumerList.set(2, etTask3.getText().toString().trim());
                      consumerList.set(3, etTask4.getText().toString().trim());
                      consumerList.set(4, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(5, 1, myToolInfoList2));
                    } else {

                      ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                      myToolInfoList1.add(new ToolInfoList("SlideNo", pageNo + ""));
                      myToolInfoList1.add(new ToolInfoList("SlideNoNew", greatestViewedPageNo + ""));
                      if (addReview){
                        myToolInfoList1.add(new ToolInfoList("Review","1"));
                      }
                      myUserInfoList.add(new UserInfoList(0, 3, myToolInfoList1));

                      ArrayList<ToolInfoList> myToolInfoList2 = new ArrayList<>();
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumerPurchasingRoles0", etTask1.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumerPurchasingRoles1", etTask2.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumerPurchasingRoles2", etTask3.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumerPurchasingRoles3", etTask4.getText().toString().trim()));
                      myToolInfoList2.add(new ToolInfoList("CompanyConsumerPurchasingRoles4", etTask5.getText().toString().trim()));

                      consumerList.set(5, etTask1.getText().toString().trim());
                      consumerList.set(6, etTask2.getText().toString().trim());
                      consumerList.set(7, etTask3.getText().toString().trim());
                      consumerList.set(8, etTask4.getText().toString().trim());
                      consumerList.set(9, etTask5.getText().toString().trim());

                      myUserInfoList.add(new UserInfoList(11, 1, myToolInfoList2));
                    }
                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId, toolId, userId, userName, myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);

                    if (addReview){

                      Intent reviewEditIntent = new Intent(getActivity(), ActivityBehavioralSegmentationReview.class);
                      reviewEditIntent.putStringArrayListExtra("NeedsList", needsList);
                      reviewEditIntent.putStringArrayListExtra("ConsumptionList", consumptionList);
                      reviewEditIntent.putStringArrayListExtra("PurchaseList", purchaseList);
                      reviewEditIntent.putStringArrayListExtra("CommunicationList", communicationList);
                      reviewEditIntent.putStringArrayListExtra("ConsumerList", consumerList);
                      reviewEditIntent.putExtra("IsDravoNia", mIsDravoNia);
                      reviewEditIntent.putExtra("FromScreen","Consumer");
                      startActivity(reviewEditIntent);
                      getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                    }

                  }
                });

                break;
              }

              case "frag7":
              {

                // Summary page showing all five categories in one layout. On this page the entries
                // shown are the fixed samples built below, not the user's answers.
                rootView = inflater.inflate(R.layout.display_behavioral_segmentation_layout, container, false);
                // Bound here to the txt_topContent id; bindViewsAndInitialize binds the same field
                // to the same id again.
                txt_topContent1 = rootView.findViewById(R.id.txt_topContent);

                sampleNeedsList = new ArrayList<String>();
                sampleConsumptionList = new ArrayList<String>();
                samplePurchaseList = new ArrayList<String>();
                sampleCommunicationList = new ArrayList<String>();
                sampleConsumerList = new ArrayList<String>();

                // Samples are added in display order, and each one becomes one bulleted line on
                // the page and in the view-all dialog.
                sampleNeedsList.add("Educational value, fun, age appropriateness, relevance");
                sampleConsumptionList.add(getResources().getString(R.string.b2c));
                sampleConsumptionList.add("Parents and grandparents increasingly becoming more savvy re: educational toys.");
                sampleConsumptionList.add("This market needs the latest and greatest");
                sampleConsumptionList.add("This age group needs a new release or add-on at least quarterly");
                samplePurchaseList.add(getResources().getString(R.string.b2b));
                samplePurchaseList.add("High percentage of sales into institutions are summer purchases for fall implementation");
                samplePurchaseList.add("Retail sales are primarily fall purchases for November and December spikes in sales");
                samplePurchaseList.add(getResources().getString(R.string.b2c));
                samplePurchaseList.add("Purchase all year round, but high percentage of sales in November and December");
                samplePurchaseList.add("Spikes with new launch of digital toys");
                samplePurchaseList.add("Many early adopters in this age group");
                sampleCommunicationList.add(getResources().getString(R.string.b2b));
                sampleCommunicationList.add("Not a lot of communication - few reviews");
                sampleCommunicationList.add(getResources().getString(R.string.b2c));
                sampleCommunicationList.add("Many opinion leaders and market mavens to leverage in this community if the product is a winner");
                sampleCommunicationList.add("Lots of social media on kids digital toys in the educational space.");
                sampleConsumerList.add(getResources().getString(R.string.b2b));
                sampleConsumerList.add("School teachers could be initiators and influencer; school Principal could be the decider; the purchase department could be the buyer; and the students could be the users");
                sampleConsumerList.add(getResources().getString(R.string.b2c));
                sampleConsumerList.add("Children could be the initiator, influencer, and user; parents could be the decider and buyer");

                // Must run after the sample lists are filled, because it copies them into the
                // display lists.
                bindViewsAndInitialize(rootView);

                // The summary page records only slide progress, with no answer record.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {
                    int infoType;
                    // infoType 2 and 3 are the same progress record types the entry pages use for
                    // case-study and company mode.
                    if(mIsDravoNia){
                      infoType = 2;
                    }else{
                      infoType = 3;
                    }

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                    myToolInfoList1.add(new ToolInfoList("SlideNo",pageNo+""));
                    myToolInfoList1.add(new ToolInfoList("SlideNoNew",greatestViewedPageNo+""));

                    myUserInfoList.add(new UserInfoList(0,infoType,myToolInfoList1));

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId,toolId,userId,userName,myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);
                  }
                });
                break;
              }

              case "frag8":
              {
                // Closing page with an enrol link and a button back to the tool's start page.
                rootView = inflater.inflate(R.layout.behavioraltoolscreenfinal, container, false);
                btnEnroll = rootView.findViewById(R.id.btnEnroll);
                btnSWOTHomePage = rootView.findViewById(R.id.btnSWOTHomePage);

                // Opens the course page in a Custom Tab instead of leaving the app for a separate
                // browser task.
                btnEnroll.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    redirectUsingCustomTab(getActivity() , "http://www.training.example/classes/digital-marketing-associate-training");
                  }

                });


                // Returns through updateFrag with the first flag true, the mode's fragment number
                // and its highest viewed page.
                btnSWOTHomePage.setOnClickListener(new View.OnClickListener() {

                                                     @Override
                                                     public void onClick(View v) {

                                                       // Starts from the company values and switches to the
                                                       // case-study values when mIsDravoNia is true. Example:
                                                       // case-study mode with dravoniaGreatestViewedPageNo 6
                                                       // calls updatefrag(true,true,9,6); company mode
                                                       // with 5 calls updatefrag(true,false,8,5).
                                                       int tempPageNo = companygreatestViewedPageNo;
                                                       int tempFragmentNo = 8;
                                                       if(mIsDravoNia) {
                                                         tempPageNo = dravoniaGreatestViewedPageNo;
                                                         tempFragmentNo = 9;
                                                       }

                                                       updateFrag.updatefrag(true,mIsDravoNia,tempFragmentNo,tempPageNo);
                                                     }
                                                   }
                );


                // Unlike the other pages, SlideNoNew here is a fixed 8 in case-study mode and 7 in
                // company mode, not the greatestViewedPageNo passed in.
                BehavioralSegmentationToolsTab.tabToFragment(new BehavioralSegmentationToolsTab.TabToFragment() {
                  @Override
                  public void send3(int pageNo,int greatestViewedPageNo,boolean addReview) {

                    int infoType;
                    int slideNo;
                    if(mIsDravoNia){
                      infoType = 2;
                      slideNo = 8;
                    }else{
                      infoType = 3;
                      slideNo = 7;
                    }

                    ArrayList<UserInfoList> myUserInfoList = new ArrayList<>();

                    ArrayList<ToolInfoList> myToolInfoList1 = new ArrayList<>();
                    myToolInfoList1.add(new ToolInfoList("SlideNo",pageNo+""));
                    myToolInfoList1.add(new ToolInfoList("SlideNoNew",slideNo+""));

                    myUserInfoList.add(new UserInfoList(0,infoType,myToolInfoList1));

                    POJOShowUserData POJOShowUserData = new POJOShowUserData(classId,toolId,userId,userName,myUserInfoList);
                    send3PojoData.send3Data(POJOShowUserData);

                  }
                });

                break;
              }

              default:
                  // unknown fragment name: keep the previously inflated view
                  rootView = mainLayoutView;
    }

    // Kept so the default branch can return the same view on a later call with an unrecognised
    // name.
    mainLayoutView = rootView;
    return rootView;

  }

  /**
   * Binds the five include blocks of the summary layout, colours and labels them, fills the
   * display lists, adds one bulleted TextView per entry and wires the view-all and edit controls.
   * All five includes share one inner layout, so ids such as llEnteredPestelItems and ivEdit are
   * looked up inside each include; a lookup on rootView would only find the first match.
   */
  private void bindViewsAndInitialize(View rootView) {

    txt_topContent1 = rootView.findViewById(R.id.txt_topContent);
    // The include ids do not follow the category names. The mapping fixed here is:
    // incTodayBreadWinners for needs, incTomorrowBreadWinners for consumption,
    // incYesterdayBreadWinners for purchase, incDevelopments for communication and incSleepers for
    // consumer roles.
    incNeeds = rootView.findViewById(R.id.incTodayBreadWinners);
    incConsumption = rootView.findViewById(R.id.incTomorrowBreadWinners);
    incPurchase = rootView.findViewById(R.id.incYesterdayBreadWinners);
    incCommunication = rootView.findViewById(R.id.incDevelopments);
    incConsumer = rootView.findViewById(R.id.incSleepers);
    ivKnowMore = rootView.findViewById(R.id.ivKnowMore);


    llNeedsEnteredItems = incNeeds.findViewById(R.id.llEnteredPestelItems);
    llNeedsDisplay = incNeeds.findViewById(R.id.llPestelDisplay);
    rlLabelNeeds = incNeeds.findViewById(R.id.rlPestelLabel);
 rlEnteredDisplayBackgroundNeeds =  incNeeds.findViewById(R.id.rlEnteredDisplayBackground);
    tvNeedsLabelDesc = incNeeds.findViewById(R.id.tvPestelLabelDesc);
    rlViewAllEditNeeds = incNeeds.findViewById(R.id.rlViewAllEdit);

    llConsumptionEnteredItems = incConsumption.findViewById(R.id.llEnteredPestelItems);
    llConsumptionDisplay = incConsumption.findViewById(R.id.llPestelDisplay);
    rlLabelConsumption = incConsumption.findViewById(R.id.rlPestelLabel);
  rlEnteredDisplayBackgroundConsumption = incConsumption.findViewById(R.id.rlEnteredDisplayBackground);
    tvConsumptionLabelDesc = incConsumption.findViewById(R.id.tvPestelLabelDesc);
    rlViewAllEditConsumption = incConsumption.findViewById(R.id.rlViewAllEdit);

    llPurchaseEnteredItems = incPurchase.findViewById(R.id.llEnteredPestelItems);
    llPurchaseDisplay = incPurchase.findViewById(R.id.llPestelDisplay);
    rlLabelPurchase = incPurchase.findViewById(R.id.rlPestelLabel);
  rlEnteredDisplayBackgroundPurchase = incPurchase.findViewById(R.id.rlEnteredDisplayBackground);
    tvPurchaseLabelDesc = incPurchase.findViewById(R.id.tvPestelLabelDesc);
    rlViewAllEditPurchase = incPurchase.findViewById(R.id.rlViewAllEdit);

    llCommunicationEnteredItems = incCommunication.findViewById(R.id.llEnteredPestelItems);
    llCommunicationDisplay = incCommunication.findViewById(R.id.llPestelDisplay);
    rlLabelCommunication = incCommunication.findViewById(R.id.rlPestelLabel);
  rlEnteredDisplayBackgroundCommunication = incCommunication.findViewById(R.id.rlEnteredDisplayBackground);
    tvCommunicationLabelDesc = incCommunication.findViewById(R.id.tvPestelLabelDesc);
    rlViewAllEditCommunication = incCommunication.findViewById(R.id.rlViewAllEdit);

    llConsumerEnteredItems = incConsumer.findViewById(R.id.llEnteredPestelItems);
    llConsumerDisplay = incConsumer.findViewById(R.id.llPestelDisplay);
    rlLabelConsumer = incConsumer.findViewById(R.id.rlPestelLabel);
rlEnteredDisplayBackgroundConsumer = incConsumer.findViewById(R.id.rlEnteredDisplayBackground);
    tvConsumerLabelDesc = incConsumer.findViewById(R.id.tvPestelLabelDesc);
    rlViewAllEditConsumer = incConsumer.findViewById(R.id.rlViewAllEdit);


    // Edit icons and view-all labels are looked up per include for the same reason as the other
    // inner views.
    ivEditNeeds = incNeeds.findViewById(R.id.ivEdit);
    ivEditConsumption = incConsumption.findViewById(R.id.ivEdit);
    ivEditPurchase = incPurchase.findViewById(R.id.ivEdit);
    ivEditCommunication = incCommunication.findViewById(R.id.ivEdit);
    ivEditConsumer = incConsumer.findViewById(R.id.ivEdit);

    tvNeedsViewAll = incNeeds.findViewById(R.id.tvPestelViewAll);
    tvConsumptionViewAll = incConsumption.findViewById(R.id.tvPestelViewAll);
    tvPurchaseViewAll = incPurchase.findViewById(R.id.tvPestelViewAll);
    tvCommunicationViewAll = incCommunication.findViewById(R.id.tvPestelViewAll);
    tvConsumerViewAll = incConsumer.findViewById(R.id.tvPestelViewAll);

    // These handlers read the display-list fields when clicked. The fields are assigned further
    // down in this method, before any click can happen.
    tvNeedsViewAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showViewAllDialog(needsDisplayList, "Needs");
      }
    });

    tvConsumptionViewAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showViewAllDialog(consumptionDisplayList, "Consumption");
      }
    });

    tvPurchaseViewAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showViewAllDialog(purchaseDisplayList, "Purchase");
      }
    });

    tvCommunicationViewAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showViewAllDialog(communicationDisplayList, "Communication");
      }
    });

    tvConsumerViewAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showViewAllDialog(consumerDisplayList, "Consumer");
      }
    });

    ivKnowMore.setOnClickListener(this);

    if (!mIsDravoNia)
                txt_topContent1.setText("BEHAVIORAL SEGMENTATION FOR YOUR COMPANY");

    // Each category gets its own pair of label and body colours from the colour resources, plus a
    // fixed upper-case title.
    rlLabelNeeds.setBackgroundColor(getResources().getColor(R.color.needs_label));
    rlEnteredDisplayBackgroundNeeds.setBackgroundColor(getResources().getColor(R.color.needs_entered_display));
    tvNeedsLabelDesc.setText("NEEDS");

    rlLabelConsumption.setBackgroundColor(getResources().getColor(R.color.consumption_label));
    rlEnteredDisplayBackgroundConsumption.setBackgroundColor(getResources().getColor(R.color.consumption_entered_display));
    tvConsumptionLabelDesc.setText("CONSUMPTION BEHAVIOR");

    rlLabelPurchase.setBackgroundColor(getResources().getColor(R.color.purchase_label));
   rlEnteredDisplayBackgroundPurchase.setBackgroundColor(getResources().getColor(R.color.purchase_entered_display));
    tvPurchaseLabelDesc.setText("PURCHASE BEHAVIOR");

    rlLabelCommunication.setBackgroundColor(getResources().getColor(R.color.communication_label));
    rlEnteredDisplayBackgroundCommunication.setBackgroundColor(getResources().getColor(R.color.communication_entered_display));
    tvCommunicationLabelDesc.setText("COMMUNICATION BEHAVIOR");

    rlLabelConsumer.setBackgroundColor(getResources().getColor(R.color.consumer_label));
    rlEnteredDisplayBackgroundConsumer.setBackgroundColor(getResources().getColor(R.color.consumer_entered_display));
    tvConsumerLabelDesc.setText("CONSUMER PURCHASING ROLES");



    // New lists on every call, so binding again does not carry over entries from an earlier pass.
    needsDisplayList = new ArrayList<String>();
    consumptionDisplayList = new ArrayList<String>();
    purchaseDisplayList = new ArrayList<String>();
    communicationDisplayList = new ArrayList<String>();
    consumerDisplayList = new ArrayList<String>();

    // The half-open range [startIndex, endIndex) selects the mode's half of each answer list: 0 to
    // 4 for case study, 5 to 9 for company.
    int startIndex = 0;
    int endIndex = 0;

    if (mIsDravoNia) {
      startIndex = 0;
      endIndex = 5;
    }
    else {
      startIndex = 5;
      endIndex = 10;
    }

          // On the summary page the view-all and edit row is hidden, the entered-items area is
          // widened, and the display lists are copied from the samples instead of the answers.
          if (fragmentName.equals("frag7"))
          {

            // One LayoutParams object is shared by all five layouts. With MATCH_PARENT width and
            // weight 1.0, each one takes the row space freed by the hidden view-all and edit row.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            rlViewAllEditNeeds.setVisibility(View.GONE);
            llNeedsEnteredItems.setLayoutParams(param);

            rlViewAllEditConsumption.setVisibility(View.GONE);
            llConsumptionEnteredItems.setLayoutParams(param);

            rlViewAllEditPurchase.setVisibility(View.GONE);
            llPurchaseEnteredItems.setLayoutParams(param);

            rlViewAllEditCommunication.setVisibility(View.GONE);
            llCommunicationEnteredItems.setLayoutParams(param);

            rlViewAllEditConsumer.setVisibility(View.GONE);
            llConsumerEnteredItems.setLayoutParams(param);


            for (String x : sampleNeedsList)
            {
              needsDisplayList.add(x);
            }

            for (String x : sampleConsumptionList)
            {
              consumptionDisplayList.add(x);
            }

            for (String x : samplePurchaseList)
            {
              purchaseDisplayList.add(x);
            }

            for (String x : sampleCommunicationList)
            {
              communicationDisplayList.add(x);
            }

            for (String x : sampleConsumerList)
            {
              consumerDisplayList.add(x);
            }

          }
          else
          {
            // Otherwise only non-empty answers are shown. Example: company mode with needsList
            // indices 5 to 9 holding "Safety", "", "Speed", "", "" gives needsDisplayList
            // ["Safety", "Speed"]. A null entry is not equal to "", so it would be kept.
            for (int i = startIndex; i < endIndex; i++)
            {
              if(!"".equals(needsList.get(i)))
              {
                needsDisplayList.add(needsList.get(i));
              }
            }

            for (int i = startIndex; i < endIndex; i++)
            {
              if(!"".equals(consumptionList.get(i)))
              {
                consumptionDisplayList.add(consumptionList.get(i));
              }
            }

            for (int i = startIndex; i < endIndex; i++)
            {
              if(!"".equals(purchaseList.get(i)))
              {
                purchaseDisplayList.add(purchaseList.get(i));
              }
            }

            for (int i = startIndex; i < endIndex; i++)
            {
              if(!"".equals(communicationList.get(i)))
              {
                communicationDisplayList.add(communicationList.get(i));
              }
            }

            for (int i = startIndex; i < endIndex; i++)
            {
              if(!"".equals(consumerList.get(i)))
              {
                consumerDisplayList.add(consumerList.get(i));
              }
            }
          }


    count = 0;

          // Each display entry becomes a full-width, wrap-height TextView with bulleted text,
          // black_webinar colour and 14sp size, added in list order. An empty list leaves the area
          // empty.
          if(needsDisplayList.size() > 0)
          {
            for (String x : needsDisplayList)
            {
                TextView textView = new TextView(getActivity());

                final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lparams);

                // Utils.makeBulletText formats each entry, and its result is set directly as the
                // view's text.
                textView.setText(Utils.makeBulletText(x));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llNeedsEnteredItems.addView(textView);
            }
          }

    count = 0;
          if(consumptionDisplayList.size() > 0)
          {
            for (String x : consumptionDisplayList)
            {
                TextView textView = new TextView(getActivity());

                final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lparams);

                textView.setText(Utils.makeBulletText(x));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llConsumptionEnteredItems.addView(textView);
            }
          }

    count = 0;
          if(purchaseDisplayList.size() > 0)
          {
            for (String x : purchaseDisplayList)
            {
                TextView textView = new TextView(getActivity());

                final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lparams);

                textView.setText(Utils.makeBulletText(x));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llPurchaseEnteredItems.addView(textView);
            }
          }
    count = 0;
          if(communicationDisplayList.size() > 0)
          {
            for (String x : communicationDisplayList)
            {
                TextView textView = new TextView(getActivity());

                final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lparams);

                textView.setText(Utils.makeBulletText(x));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llCommunicationEnteredItems.addView(textView);
            }
          }

    count = 0;

          if(consumerDisplayList.size() > 0)
          {
            for (String x : consumerDisplayList)
            {
                TextView textView = new TextView(getActivity());

                final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lparams);

                textView.setText(Utils.makeBulletText(x));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);
                llConsumerEnteredItems.addView(textView);
            }
          }


    // The edit icons pass 2 to 6 to swotItemClick: 2 for needs, 3 consumption, 4 purchase, 5
    // communication, 6 consumer roles. These are the same numbers as the entry pages frag2 to
    // frag6.
    ivEditNeeds.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        swotItemClick.swotItemClick(2);
      }
    });

    ivEditConsumption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        swotItemClick.swotItemClick(3);
      }
    });

    ivEditPurchase.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        swotItemClick.swotItemClick(4);
      }
    });

    ivEditCommunication.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        swotItemClick.swotItemClick(5);
      }
    });

    ivEditConsumer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        swotItemClick.swotItemClick(6);
      }
    });
  }

  /**
   * Scenario block for case-study mode; only the scenario page binds it.
   */
  LinearLayout rlDravoNiaScenario;

  /**
   * Builds a Custom Tab with the header colour, a share menu item, the page title and fade
   * transitions in both directions, then launches the URL from the hosting activity. The context
   * argument only supplies the colour and the animations.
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

  @Override
  public void networkAvailable() {
  }

  @Override
  public void networkUnavailable() {
    callApi();
  }

  void callApi(){
  }

  /**
   * Only the know-more icon is handled. It opens a help dialog with a paged adapter and three
   * indicator dots, the first one green.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ivKnowMore) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

      View view = getLayoutInflater().inflate(R.layout.viewpager_dialog, null);
      final ViewPager vpDialog = view.findViewById(R.id.vpDialog);
      final LinearLayout layout = view.findViewById(R.id.llBtns);

      builder.setView(view);

      final AlertDialog alert = builder.create();
      // A transparent window background lets the dialog layout's own background show. Width is
      // stretched to the screen while height wraps the content.
      alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      // The dialog is shown before the dots are added; they go into the live llBtns layout and
      // appear straight away.
      alert.show();
      alert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

      // page indicator dots
      btns = new Button[3];
      // Each click builds a new set of three dots in the new dialog's layout, 24 by 24 pixels with
      // a 32-pixel right margin. Their positions 0 to 2 are the indices SetButtonBackground
      // compares against.
      for (int i = 0; i < btns.length; i++) {
        btns[i] = new Button(getActivity());
        btns[i].setId(i);
        if (i == 0) {
          btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
        } else {
          btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
        }
        btns[i].setGravity(Gravity.CENTER_VERTICAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
        params.setMargins(0, 0, 32, 0);
        layout.addView(btns[i], params);
      }

      final Button btnClose = view.findViewById(R.id.btnClose);

      // Lets the adapter move the pager to a given page with smooth scrolling.
      AdapterBehavioralSegmentationDialogPager.JumpToSlideDialog jumpToSlideDialog = new AdapterBehavioralSegmentationDialogPager.JumpToSlideDialog() {
        @Override
        public void jumpToSlide(int pos) {
          vpDialog.setCurrentItem(pos, true);
        }
      };

      // Dismisses the help dialog; the dots and adapter go with it.
      btnClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          alert.dismiss();
        }
      });

      AdapterBehavioralSegmentationDialogPager adapter = new AdapterBehavioralSegmentationDialogPager(getActivity(), jumpToSlideDialog);
      vpDialog.setAdapter(adapter);
      vpDialog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
          // Every listed position calls SetButtonBackground with the same index; positions not
          // listed leave the dots unchanged.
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
        public void onPageScrollStateChanged(int state) {
        }
      });
    }
  }

  /**
   * Makes the dot at position green and all others black. With three dots, position 1 gives black,
   * green, black, and a position of 3 or more leaves every dot black. btns must already hold the
   * dots, which the know-more click guarantees before any page change.
   */
  private void SetButtonBackground(int position)
  {
    for (int i = 0; i < btns.length; i++) {
      if (i == position) {
        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_green));
      } else {
        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_circle_black));
      }
    }
  }



  /**
   * Shows every entry of one category in a dialog with a header chosen by type, and in company
   * mode appends " For your company" to it. Example: type "Purchase" in company mode gives
   * "Purchase Behavior For your company". An unrecognised type leaves the header empty, or just
   * the suffix in company mode.
   */
  private void showViewAllDialog(List<String> displayList, final String type) {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    View view = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
    Button btnClose = view.findViewById(R.id.btnClose);
    LinearLayout llUserEnteredItems = view.findViewById(R.id.llUserEnteredItems);
    TextView tvDialogHeader = view.findViewById(R.id.tvDialogHeader);

    builder.setView(view);
    // The dialog is created and shown first; the header and entries are then filled into its live
    // layout.
    final AlertDialog alert = builder.create();
    alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    alert.show();
    alert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    String headerText = "";

    switch(type){
      case "Needs":
        headerText = "Needs";
        break;
      case "Consumption":
        headerText = "Consumption Behavior";
        break;
      case "Purchase":
        headerText = "Purchase Behavior";
        break;
      case "Communication":
        headerText = "Communication Behavior";
        break;
      case "Consumer":
        headerText = "Consumer Purchasing Roles";
        break;
    }


    if(!mIsDravoNia)
    {
      headerText = headerText.concat(" For your company");
    }

    tvDialogHeader.setText(headerText);

    // Entries are added in list order with the same bullet, colour and size as on the summary
    // page, using the container's default layout params. An empty list shows only the header and
    // the close button.
    for (String s : displayList)
    {

      TextView textView = new TextView(getActivity());

      textView.setText(Utils.makeBulletText(s));
      textView.setTextColor(getResources().getColor(R.color.black_webinar));
      textView.setTextSize(14);
      llUserEnteredItems.addView(textView);

    }

    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alert.dismiss();
      }
    });

  }
}
