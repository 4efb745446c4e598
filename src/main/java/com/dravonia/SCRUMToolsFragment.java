package com.dravonia;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.util.ApiResultCallback;
import com.util.GroupInfoList;
import com.util.GroupUserInfoList;
import com.util.POJOSend2Data;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide of the tool walkthrough per instance. The "FragmentName" argument ("frag0".."frag29")
 * picks the layout and what is prefilled. It also picks which slot of pojoShowUserDataList the
 * slide writes when SCRUMToolTab calls its UpdateFrag: slide N writes slot N.
 *
 * Scrum board of three user-story rows, each with To Do, In Process and Done containers. Cards are
 * built from pojoUserTaskList, and all cells in a row are kept the same height.
 */
public class SCRUMToolsFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,
        View.OnClickListener {

    /**
     * The eleven task-assignment buttons of the "frag20" slide. They are also reached by name as
     * "btn1" to "btn11" through getIdentifier in frag20's group handler, and onClick reads each
     * button's tag as a task number, so the layout tags must be numeric strings. btnFeeback
     * belongs to the closing slide.
     */
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btnFeeback;
    private Gson gson;

    /**
     * Request path for group data. Group slides call it with class, tool and group ids and then
     * install their own showGroupData handler, which is the code here that parses and draws group
     * JSON.
     */
    public interface Send2PojoData {
        public void send2Data(POJOSend2Data pojoSend2Data);
    }

    /**
     * Receives each POJOSend4Data that callSend4Api builds, one per assignment tap or accepted
     * card drop.
     */
    public interface Send4PojoData {
        public void send4Data(POJOSend4Data pojoSend4Data);
    }

    /**
     * Separator strip of the card updateView is building at the moment; it is reassigned for each
     * card, so after a redraw it refers to the last card placed.
     */
    View view_seperator;
    /**
     * Scroll view around the frag20 buttons; frag20's handler makes it visible only after the
     * buttons have been labelled from group data.
     */
    private ScrollView svBtnLayout;
    /**
     * Read-only notice on the assignment and board slides. Besides informing the user, its
     * visibility is the flag updateView checks to switch off long-press dragging, so on a board
     * slide it has to be looked up before updateView first runs.
     */
    private TextView tvReadOnly;

    /**
     * Gate for MyDragListener: the focus hop on ACTION_DRAG_ENTERED happens only while this is 0,
     * the first entry raises it to 1, and ACTION_DROP sets it back to 0. It is one field of the
     * fragment, so all column listeners of the board share it.
     */
    int count = 0;
    /**
     * Last group reply parsed by the handlers of frag20, frag26 and frag28; the two chart handlers
     * walk it to subtract finished story points.
     */
    public POJOSend4Data pojoSend4Data;
    /**
     * Last group reply parsed by the board handlers of frag22, frag25 and frag27, whose entries
     * overwrite status, column and assignee of the default tasks.
     */
    public POJOSend4Data pojoSend4Data_slide23;

    /**
     * Working reference reused while PopulatePOJOUserTaskList builds each task; after that call it
     * refers to the eleventh task.
     */
    POJOUserTask pojoUserTask;
    /**
     * Number of tasks the current user holds on the assignment slide. frag20's handler resets it
     * to 0 and counts own assignments, and onClick adds or subtracts one per tap. When it reaches
     * 2 the handler disables every button whose label is not the unassign text.
     */
    private int taskClickCount = 0;
    /**
     * Class id parsed from the "ClassID" preference; it goes into every save payload, every group
     * request and every callSend4Api payload.
     */
    private int classId;

    /**
     * Thumbnail and play overlay of the video slides frag0, frag7, frag17 and frag18; tapping the
     * overlay opens ActivityVideoPlayer.
     */
    ImageView videoView_thumbnail, videoView_thumbnailplay;
    /**
     * Subtitle address that the play listener passes as "SubtitleURL"; frag0 passes an empty
     * string instead of this field.
     */
    private String mCaptionES;
    /**
     * Thumbnail address, loaded into videoView_thumbnail with Picasso and also forwarded to the
     * player as "ThumbnailURL".
     */
    private String mThumbnailName;
    /**
     * Video address forwarded as "VideoURL". Like the other two fields, it is read when the
     * overlay is tapped, not when the listener is created, so the player receives whatever value
     * this instance holds at tap time.
     */
    private String mVideoFileName;
    /**
     * Heading of the current slide. Every slide except the closing one gives it focus right after
     * inflation, and the three burndown slides also set its text.
     */
    TextView txt_topContent;


    /**
     * Static, like send3PojoData and send4PojoData, so there is one listener slot for the whole
     * class, not one per fragment. It and send3PojoData must be assigned before any slide
     * requests data or saves.
     */
    static Send2PojoData send2PojoData;

    /**
     * Replaces whatever listener was stored before. UpdateFrag callbacks read the field when they
     * run rather than when they are registered, so callbacks from fragments created earlier also
     * send to the listener passed here.
     */
    public static void updatePojoData(SendPojoData pojoData) {
        send3PojoData = pojoData;
    }

    static Send4PojoData send4PojoData;
    private static final String TAG = "Logfile";

    private ApiResultCallback callback;
    /**
     * Value of the "UserName" preference, which the closing slide URL-encodes into the feedback
     * link as its email query parameter.
     */
    private String emailId;
    /**
     * Tool id parsed from the "ToolID" preference; used in every save payload and in most group
     * requests.
     */
    int toolId;
    /**
     * Board marker: frag22, frag25 and frag27 set it to 23, 26 and 28, and it stays 0 on other
     * slides. MyDragListener uses 23 to pick the focus direction on drag entry, and callSend4Api
     * uses 26 and 28 to refresh the story badges and add a CompletedDay entry.
     */
    int screenNo;
    /**
     * Value of the "GreatestViewedSlideNo" argument, 0 when absent. When it exceeds a slide's
     * threshold (21 for the assignment slide, 23, 26 or 28 for the three boards) that slide opens
     * with the read-only notice. The UpdateFrag callbacks of frag21, frag23, frag26 and frag28
     * overwrite it with sliderNo.
     */
    private int greatestScreenNo;
    /**
     * Group id parsed from the "GroupID" preference and sent with each group request. callSend4Api
     * has a parameter of the same name that holds a task number and hides this field inside that
     * method.
     */
    int groupId;
    /**
     * Raw JSON of a POJOShowUserData taken from the "UserData" argument and parsed once in
     * onCreateView.
     */
    private String userDataJson;
    /**
     * User id from the "UserId" int preference, 0 when absent; callSend4Api turns it into text for
     * each GroupUserInfoList it builds.
     */
    private int userId;
    /**
     * userName is FirstName and LastName joined with no space, so "A" and "B" give "AB". Assignee
     * names from group data are compared with userName, firstName and lastName to decide which
     * tasks belong to the current user.
     */
    private String userName;
    private String firstName;
    private String lastName;
    /**
     * Measured width of lltodo1, which each getViewHeight listener copies as the minimum width of
     * all nine board columns.
     */
    private int width;
    int height;
    /**
     * Display width in pixels; the boards set simpleTableLayout's minimum width to 5 percent of
     * it.
     */
    int screenWidth;
    /**
     * Button of the closing slide that opens a second page in a Custom Tab through
     * redirectUsingCustomTab.
     */
    Button btnClickHere;
    private LinearLayout llClickHere;
    /**
     * Frame around the frag20 buttons, dimmed to half opacity and made unclickable when the slide
     * opens read-only.
     */
    private RelativeLayout rlBtns;
    /**
     * Board container. updateView makes it visible after the cards are placed, and past the
     * read-only threshold it is dimmed to half opacity and made unclickable.
     */
    private LinearLayout llTableLayout;
    /**
     * Entries of the server-side user data. The prefill code walks them looking for an info type
     * and info no pair whenever the slide's entry in pojoShowUserDataList is still null; the field
     * stays null when no user data was passed.
     */
    private ArrayList<UserInfoList> userInfoLists;
    /**
     * Chart frame of the burndown slides, made visible once the chart has its data.
     */
    private RelativeLayout llChart;
    /**
     * Loading indicator of the group slides, hidden once buttons, cards or chart have been drawn.
     */
    private View layout_progressinfo;
    /**
     * Each instance gets its own empty list, unlike the static list below, so this one is never
     * null. One element per board task, indexed by task number minus one. It is filled by
     * PopulatePOJOUserTaskList and then overwritten from group data.
     */
    List<POJOUserTask> pojoUserTaskList = new ArrayList<POJOUserTask>();
    private LongRunningOperationPost2 mLongPost;
    private ArrayList<POJOShowUserData> localStorageList;
    /**
     * Parsed form of userDataJson. Gson returns null for a null string, which leaves userInfoLists
     * null, and every server prefill then does nothing.
     */
    private POJOShowUserData showUserData;
    private POJOShowUserData pojoShowUserData;
    /**
     * Listener that receives each slide's save payload; assigned through updatePojoData.
     */
    static SendPojoData send3PojoData;
    /**
     * One entry per slide, indexed 0 to 29. A null entry is read as "not saved in this process",
     * and the prefill code then falls back to the server data. List.set does not grow a list, so
     * the list must already hold at least 30 elements, and it must exist before frag2, frag3,
     * frag5, frag6, frag8, frag9, frag13 or frag14 is created, because those read it in
     * onCreateView.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    /**
     * Handler for group JSON. onCreateView first stores a logging stub here and the group slides
     * then replace it, so whichever handler was stored last, by the most recently created
     * fragment, is the one that runs.
     */
    public static ShowGroupData showGroupData;

    /**
     * Measured heights of the nine board columns, written by the getViewHeight listeners. Each row
     * takes the largest of its three values as the minimum height for its story cell and columns;
     * a column not measured yet still holds 0 or an earlier value.
     */
    int heightdone1;
    int heightdone2;
    int heightdone3;
    int heightinprocess1;
    int heightinprocess2;
    int heightinprocess3;
    int heighttodo1;
    int heighttodo2;
    int heighttodo3;
    HorizontalScrollView horizontalScrollView;
    ImageView ivAboutBurndownChart;
    ImageView ivAboutScrmBoard;
    ImageView ivAboutSprintBacklog;
    ImageView ivUserStory;
    /**
     * Board columns. The digit 1, 2 or 3 names the row (user story), and the code expects each
     * view's tag to equal its field name, since MyDragListener and getViewHeight compare tags with
     * these strings. Row 1 holds tasks 1 to 4, row 2 tasks 5 to 7 and row 3 tasks 8 to 11.
     */
    LinearLayout lldone1;
    LinearLayout lldone2;
    LinearLayout lldone3;
    LinearLayout llinprocess1;
    LinearLayout llinprocess2;
    LinearLayout llinprocess3;
    LinearLayout lltodo1;
    LinearLayout lltodo2;
    LinearLayout lltodo3;
    LinearLayout lluserstories;
    /**
     * Left-hand story cells, one per row. Each receives a userstoriesdescription view, and
     * setRowHeight gives it its row's height.
     */
    LinearLayout lluserstory1;
    LinearLayout lluserstory2;
    LinearLayout lluserstory3;
    /**
     * Burndown chart of frag24, frag26 and frag28; touch and double-tap zoom are switched off, so
     * it only displays.
     */
    LineChart mChart;
    /**
     * The "Login" shared preferences, read for ids, names and the "WebinarLanguage" value used in
     * image addresses.
     */
    SharedPreferences mPref;
    /**
     * Root of the inflated slide, returned from onCreateView. frag20's handler searches it for the
     * buttons, so it has to be the root of the slide that installed that handler.
     */
    View mainLayoutView;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Top strip of the card being built in updateView; rows 2 and 3 recolour it.
     */
    RelativeLayout rltop;
    /**
     * Board table, whose minimum width becomes 5 percent of the display width, for example 54
     * pixels on a 1080-pixel-wide screen.
     */
    TableLayout simpleTableLayout;
    /**
     * Day label above the board, set to day 5 on frag25 and to day 10 on frag27.
     */
    TextView tvSprintDay;
    /**
     * Completed badge of each story row, shown when that row's Done column holds all of the row's
     * tasks: 4, 3 and 4.
     */
    TextView tvUserStory1Completed;
    TextView tvUserStory2Completed;
    TextView tvUserStory3Completed;
    /**
     * Views of the card being built in updateView, reassigned for each card.
     */
    TextView txt_index;
    TextView txt_taskassignpersoname;
    TextView txt_taskname;
    TextView txt_userStoryNameValue;
    TextView txt_userstoryname;
    TextView txtdragicon;
    View userstory1;
    View userstory2;
    View userstory3;
    /**
     * Remaining story points on day 5 and day 10 for the burndown charts. 127 is the sum of the
     * eleven values set in PopulatePOJOUserTaskList: 2+2+5+21+1+34+13+5+34+2+8. So when every task
     * is finished the red line reaches 0.
     */
    private int chartValueDay5 = 127;
    private int chartValueDay10 = 127;

    /**
     * Receiver of a slide's save payload through send3Data.
     */
    public interface SendPojoData {
        public void send3Data(POJOShowUserData pojoShowUserData);
    }


    /**
     * Receiver of group data as a JSON string; the group slides parse it with Gson into
     * POJOSend4Data.
     */
    public interface ShowGroupData {
        public void showGroupData(String response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and the login preferences, then builds the slide named by
     * "FragmentName". There is no default case: a name that matches no case leaves mainLayoutView
     * unset, which is null for a new instance, and that value is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null "FragmentName" makes the switch below throw NullPointerException, because a
        // switch on a String dereferences it.
        String frag_no = getArguments().getString("FragmentName");
        userDataJson = getArguments().getString("UserData");
        Gson gson = new Gson();
        showUserData = gson.fromJson(userDataJson, POJOShowUserData.class);
        if(showUserData != null) {
            // Only the entry list is kept; the prefills look entries up by info type and info no.
            userInfoLists = showUserData.getUserInfoLists();
        }
        // The default of 0 keeps every slide editable.
        greatestScreenNo = getArguments().getInt("GreatestViewedSlideNo", 0);
        callApi();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String status, int statusCode) {
                if (statusCode == 200) {
                    System.out.print(status);
                }
            }
        };
        // Logging stub, so that a reply arriving while a slide without group content is the newest
        // fragment only writes a log line. The group slides replace it later in this same call.
        showGroupData = new ShowGroupData() {
            @Override
            public void showGroupData(String POJOSend4Data) {
                Log.d("Logfile", "showGroupData: ");
            }
        };
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Integer.valueOf throws NumberFormatException for any non-numeric text, including the
        // empty default, so "ClassID", "ToolID" and "GroupID" must be stored as numbers before a
        // slide is created.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        groupId = Integer.valueOf(mPref.getString("GroupID", ""));
        // userId is read as an int, while the three ids above are stored as text and parsed.
        userId = mPref.getInt("UserId", 0);
        firstName = mPref.getString("FirstName", "");
        emailId = mPref.getString("UserName", "");
        lastName = mPref.getString("LastName", "");
        userName = mPref.getString("FirstName", "") + mPref.getString("LastName", "");
        // Each case inflates its layout, focuses the heading and registers an UpdateFrag callback;
        // some cases also prefill inputs, load media or request group data.
        switch (frag_no) {


            // Opening video slide.
            case "frag0":
                mainLayoutView = inflater.inflate(R.layout.toolscreen1, container, false);
                mVideoFileName = "https://media-a.example/Virtual_Class_VMFoods_Case_Study.mp4";
                mThumbnailName = "https://www.training-portal.example/scrum-images/webinar/video-thumbs/scenario.png";
                videoView_thumbnail = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnail);
                videoView_thumbnailplay = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnailplay);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                // A TextView can take focus in touch mode only when it is focusable in touch mode,
                // so both flags must be set before requestFocus.
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                videoView_thumbnail.setImageURI(Uri.parse(mVideoFileName));

                //Set thumbnail for the video
                Picasso.get().load(mThumbnailName).into(videoView_thumbnail);
                // Starts ActivityVideoPlayer with the video and thumbnail addresses, an empty
                // subtitle and the screen number "1", all as string extras; getActivity() must be
                // non-null when the overlay is tapped.
                videoView_thumbnailplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityVideoPlayer.class);
                        intent.putExtra("VideoURL", mVideoFileName);
                        intent.putExtra("ThumbnailURL", mThumbnailName);
                        intent.putExtra("SubtitleURL", "");
                        intent.putExtra("FromScreen", "Fragment");
                        intent.putExtra("ScreenNo", "1");
                        getActivity().startActivity(intent);

                    }
                });

                // Save callback of the opening slide. SCRUMToolTab calls it with sliderNo and
                // maxNo, which are stored as text under "SlideNo" and "SlideNoNew" in a
                // UserInfoList built with info type 0 and info no 1, the two values the prefill
                // code reads back with getInfoTypeID and getInfoNo.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        // Concatenation with an empty string turns the numbers into text, so slide
                        // 3 becomes "3".
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        // The payload carries class, tool and user ids, the joined user name and
                        // the entry list.
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        // The entry is written before sending, so a later slide created in this
                        // process reads this payload instead of the server data.
                        pojoShowUserDataList.set(0, pojoShowUserData);
                        // send3PojoData must already be set; a null listener throws
                        // NullPointerException here.
                        send3PojoData.send3Data(pojoShowUserData);

                    }
                });
                break;

            // Text-only slide; its callback saves only the navigation entries.
            case "frag1":
                mainLayoutView = inflater.inflate(R.layout.toolscreen2, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(1, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Product vision form with five inputs; frag3 shows the same values read-only.
            case "frag2":
                mainLayoutView = inflater.inflate(R.layout.toolscreen3, container, false);

                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                // The inputs are final so the save callback can read their text when it runs.
                final EditText etScr3inp1 = mainLayoutView.findViewById(R.id.etScr3inp1);
                final EditText etScr3inp2 = mainLayoutView.findViewById(R.id.etScr3inp2);
                final EditText etScr3inp3 = mainLayoutView.findViewById(R.id.etScr3inp3);
                final EditText etScr3inp4 = mainLayoutView.findViewById(R.id.etScr3inp4);
                final EditText etScr3inp5 = mainLayoutView.findViewById(R.id.etScr3inp5);

                // A null entry at index 2 means this form has not been saved in this process, so
                // the inputs come from the server entry with info type 7.
                if (pojoShowUserDataList.get(2) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            // The size check proves only that one value exists, yet values 0 to 4
                            // are read, so a type-7 entry must hold five values.
                            if (userInfoList.getInfoTypeID() == 7 && userInfoList.getToolInfoLists().size() > 0) {
                                // Empty values are skipped, leaving whatever the layout already
                                // shows in that field.
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    etScr3inp1.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal())) {
                                    etScr3inp2.setText(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal())) {
                                    etScr3inp3.setText(userInfoList.getToolInfoLists().get(2).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal())) {
                                    etScr3inp4.setText(userInfoList.getToolInfoLists().get(3).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(4).getInfoVal())) {
                                    etScr3inp5.setText(userInfoList.getToolInfoLists().get(4).getInfoVal());
                                }
                                // Stops at the first type-7 entry.
                                break;
                            }
                        }
                    }
                } else {
                    // A saved entry holds the navigation list at index 0 and the five vision
                    // values at index 1, in the order the callback below adds them.
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(2);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        etScr3inp1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal())) {
                        etScr3inp2.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal())) {
                        etScr3inp3.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal())) {
                        etScr3inp4.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal())) {
                        etScr3inp5.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal());
                    }
                }

                // Save callback: the navigation entries plus the five trimmed inputs under
                // "ProductVisionStatement0" to "ProductVisionStatement4", filed as info type 7,
                // info no 1.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);

                        // trim removes leading and trailing spaces, so a field holding only spaces
                        // is saved as an empty string, and the prefill skips it later.
                        ToolInfoList toolInfoList3 = new ToolInfoList("ProductVisionStatement0", etScr3inp1.getText().toString().trim());
                        ToolInfoList toolInfoList4 = new ToolInfoList("ProductVisionStatement1", etScr3inp2.getText().toString().trim());
                        ToolInfoList toolInfoList5 = new ToolInfoList("ProductVisionStatement2", etScr3inp3.getText().toString().trim());
                        ToolInfoList toolInfoList6 = new ToolInfoList("ProductVisionStatement3", etScr3inp4.getText().toString().trim());
                        ToolInfoList toolInfoList7 = new ToolInfoList("ProductVisionStatement4", etScr3inp5.getText().toString().trim());
                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        toolInfoLists1.add(toolInfoList3);
                        toolInfoLists1.add(toolInfoList4);
                        toolInfoLists1.add(toolInfoList5);
                        toolInfoLists1.add(toolInfoList6);
                        toolInfoLists1.add(toolInfoList7);

                        UserInfoList userInfoList1 = new UserInfoList(0, 1, toolInfoLists);
                        UserInfoList userInfoList2 = new UserInfoList(7, 1, toolInfoLists1);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList1);
                        userInfoLists.add(userInfoList2);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(2, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Read-only view of the product vision. It reads entry 2 or the type-7 server entry
            // rather than its own, and its callback saves only navigation.
            case "frag3":
                mainLayoutView = inflater.inflate(R.layout.toolscreen4, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                TextView txt_whoPersona = (TextView) mainLayoutView.findViewById(R.id.txt_whoPersona);
                TextView txt_nameOfPdt = (TextView) mainLayoutView.findViewById(R.id.txt_nameOfPdt);
                TextView txt_serviceProvided = (TextView) mainLayoutView.findViewById(R.id.txt_serviceProvided);
                TextView txt_unlikeCompetition = (TextView) mainLayoutView.findViewById(R.id.txt_unlikeCompetition);
                TextView txt_pdtDoes = (TextView) mainLayoutView.findViewById(R.id.txt_pdtDoes);
                if (pojoShowUserDataList.get(2) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            if (userInfoList.getInfoTypeID() == 7 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    txt_whoPersona.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    // Filled values are turned black; empty ones keep the layout's
                                    // text and colour.
                                    txt_whoPersona.setTextColor(getResources().getColor(R.color.black));

                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal())) {
                                    txt_nameOfPdt.setText(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    txt_nameOfPdt.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal())) {
                                    txt_serviceProvided.setText(userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    txt_serviceProvided.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal())) {
                                    txt_unlikeCompetition.setText(userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    txt_unlikeCompetition.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(4).getInfoVal())) {
                                    txt_pdtDoes.setText(userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    txt_pdtDoes.setTextColor(getResources().getColor(R.color.black));
                                }
                                break;
                            }

                        }
                    }
                } else {
                    // Same positions as frag2's save: list 1, values 0 to 4.
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(2);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        txt_whoPersona.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                        txt_whoPersona.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal())) {
                        txt_nameOfPdt.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal());
                        txt_nameOfPdt.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal())) {
                        txt_serviceProvided.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal());
                        txt_serviceProvided.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal())) {
                        txt_unlikeCompetition.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal());
                        txt_unlikeCompetition.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal())) {
                        txt_pdtDoes.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal());
                        txt_pdtDoes.setTextColor(getResources().getColor(R.color.black));
                    }

                }
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(3, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Text-only slide; saves only navigation.
            case "frag4":
                mainLayoutView = inflater.inflate(R.layout.toolscreen5, container, false);


                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(4, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Two persona inputs; frag6 shows them read-only.
            case "frag5":
                mainLayoutView = inflater.inflate(R.layout.toolscreen6, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                final EditText edt_Persona1 = (EditText) mainLayoutView.findViewById(R.id.edt_Persona1);
                final EditText edt_Persona2 = (EditText) mainLayoutView.findViewById(R.id.edt_Persona2);
                // Without a save in this process, the personas come from server entries with info
                // type 6: info no 1 fills the first input and info no 2 the second.
                if (pojoShowUserDataList.get(5) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        // The loop does not stop early, so the two entries may come in either
                        // order; if several entries share an info no, the last non-empty one wins.
                        for (UserInfoList userInfoList : userInfoLists) {
                            if (userInfoList.getInfoTypeID() == 6 && userInfoList.getInfoNo() == 1 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    edt_Persona1.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                }
                            } else if (userInfoList.getInfoTypeID() == 6 && userInfoList.getInfoNo() == 2 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    edt_Persona2.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                }
                            }
                        }
                    }
                } else {
                    // A saved entry holds persona 1 at index 1 and persona 2 at index 2, each as a
                    // list of one value.
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(5);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        edt_Persona1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal())) {
                        edt_Persona2.setText(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal());
                    }
                }
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);

                        // Both personas are stored under the key "Persona0"; only the info no
                        // given to the UserInfoList below tells them apart.
                        ToolInfoList persona1List = new ToolInfoList("Persona0", edt_Persona1.getText().toString().trim());
                        ArrayList<ToolInfoList> toolInfoListsPersona1 = new ArrayList<>();
                        toolInfoListsPersona1.add(persona1List);
                        ToolInfoList persona2List = new ToolInfoList("Persona0", edt_Persona2.getText().toString().trim());
                        ArrayList<ToolInfoList> toolInfoListsPersona2 = new ArrayList<>();
                        toolInfoListsPersona2.add(persona2List);

                        UserInfoList userInfoList1 = new UserInfoList(0, 1, toolInfoLists);
                        // Info type 6 with info no 1 and 2, matching what the server prefill above
                        // looks for, and placed at list positions 1 and 2, which the saved-entry
                        // prefill reads.
                        UserInfoList userInfoList2 = new UserInfoList(6, 1, toolInfoListsPersona1);
                        UserInfoList userInfoList3 = new UserInfoList(6, 2, toolInfoListsPersona2);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList1);
                        userInfoLists.add(userInfoList2);
                        userInfoLists.add(userInfoList3);

                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(5, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Read-only view of the two personas from entry 5 or the type-6 server entries; saves
            // only navigation.
            case "frag6":
                mainLayoutView = inflater.inflate(R.layout.toolscreen7, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                TextView txt_Persona1 = (TextView) mainLayoutView.findViewById(R.id.txt_Persona1);
                TextView txt_Persona2 = (TextView) mainLayoutView.findViewById(R.id.txt_Persona2);

                if (pojoShowUserDataList.get(5) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            if (userInfoList.getInfoTypeID() == 6 && userInfoList.getInfoNo() == 1 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    txt_Persona1.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    txt_Persona1.setTextColor(getResources().getColor(R.color.black));
                                }
                            } else if (userInfoList.getInfoTypeID() == 6 && userInfoList.getInfoNo() == 2 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    txt_Persona2.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    txt_Persona2.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                    }
                } else {
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(5);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        txt_Persona1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                        txt_Persona1.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal())) {
                        txt_Persona2.setText(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal());
                        txt_Persona2.setTextColor(getResources().getColor(R.color.black));
                    }
                }

                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(6, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Video slide with subtitles; tapping play passes the screen number "8" to the player.
            case "frag7":
                mainLayoutView = inflater.inflate(R.layout.toolscreen8, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                mCaptionES = "https://www.training-portal.example//Resources/tracks/scrum-tools/es/Epics.srt";
                mVideoFileName = "https://media-b.example/720/SBOK_C8_M5_Develop_Epic(s).mp4";
                mThumbnailName = "https://www.training-portal.example/scrum-images/webinar/video-thumbs/epic(s).jpg";
                videoView_thumbnail = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnail);
                videoView_thumbnailplay = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnailplay);
                videoView_thumbnail.setImageURI(Uri.parse(mVideoFileName));
                Picasso.get().load(mThumbnailName).into(videoView_thumbnail);
                videoView_thumbnailplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityVideoPlayer.class);
                        intent.putExtra("VideoURL", mVideoFileName);
                        intent.putExtra("ThumbnailURL", mThumbnailName);
                        intent.putExtra("SubtitleURL", mCaptionES);
                        intent.putExtra("FromScreen", "Fragment");
                        intent.putExtra("ScreenNo", "8");
                        getActivity().startActivity(intent);

                    }
                });
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(7, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Five epic inputs filed as info type 1; frag9 shows them read-only.
            case "frag8":
                mainLayoutView = inflater.inflate(R.layout.toolscreen9, container, false);

                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                final EditText etEpic1 = (EditText) mainLayoutView.findViewById(R.id.etEpic1);
                final EditText etEpic2 = (EditText) mainLayoutView.findViewById(R.id.etEpic2);
                final EditText etEpic3 = (EditText) mainLayoutView.findViewById(R.id.etEpic3);
                final EditText etEpic4 = (EditText) mainLayoutView.findViewById(R.id.etEpic4);
                final EditText etEpic5 = (EditText) mainLayoutView.findViewById(R.id.etEpic5);
                if (pojoShowUserDataList.get(8) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            // A type-1 entry must hold five values, since values 0 to 4 are read.
                            if (userInfoList.getInfoTypeID() == 1 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    etEpic1.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal())) {
                                    etEpic2.setText(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal())) {
                                    etEpic3.setText(userInfoList.getToolInfoLists().get(2).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal())) {
                                    etEpic4.setText(userInfoList.getToolInfoLists().get(3).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(4).getInfoVal())) {
                                    etEpic5.setText(userInfoList.getToolInfoLists().get(4).getInfoVal());
                                }
                                break;
                            }

                        }
                    }
                } else {
                    // A saved entry holds the five epics in list 1.
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(8);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        etEpic1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal())) {
                        etEpic2.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal())) {
                        etEpic3.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal())) {
                        etEpic4.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal());
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal())) {
                        etEpic5.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal());
                    }
                }
                // Save callback with keys "Epic0" to "Epic4" as info type 1, info no 1, after the
                // navigation list.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);

                        ToolInfoList toolInfoList3 = new ToolInfoList("Epic0", etEpic1.getText().toString().trim());
                        ToolInfoList toolInfoList4 = new ToolInfoList("Epic1", etEpic2.getText().toString().trim());
                        ToolInfoList toolInfoList5 = new ToolInfoList("Epic2", etEpic3.getText().toString().trim());
                        ToolInfoList toolInfoList6 = new ToolInfoList("Epic3", etEpic4.getText().toString().trim());
                        ToolInfoList toolInfoList7 = new ToolInfoList("Epic4", etEpic5.getText().toString().trim());
                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        toolInfoLists1.add(toolInfoList3);
                        toolInfoLists1.add(toolInfoList4);
                        toolInfoLists1.add(toolInfoList5);
                        toolInfoLists1.add(toolInfoList6);
                        toolInfoLists1.add(toolInfoList7);

                        UserInfoList userInfoList1 = new UserInfoList(0, 1, toolInfoLists);
                        UserInfoList userInfoList2 = new UserInfoList(1, 1, toolInfoLists1);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList1);
                        userInfoLists.add(userInfoList2);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(8, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Read-only epic list from entry 8 or the type-1 server entry, with filled values in
            // black; saves only navigation.
            case "frag9":
                mainLayoutView = inflater.inflate(R.layout.toolscreen10, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                TextView tvEpic1 = (TextView) mainLayoutView.findViewById(R.id.tvEpic1);
                TextView tvEpic2 = (TextView) mainLayoutView.findViewById(R.id.tvEpic2);
                TextView tvEpic3 = (TextView) mainLayoutView.findViewById(R.id.tvEpic3);
                TextView tvEpic4 = (TextView) mainLayoutView.findViewById(R.id.tvEpic4);
                TextView tvEpic5 = (TextView) mainLayoutView.findViewById(R.id.tvEpic5);


                if (pojoShowUserDataList.get(8) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            if (userInfoList.getInfoTypeID() == 1 && userInfoList.getToolInfoLists().size() > 0) {
                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    tvEpic1.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    tvEpic1.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal())) {
                                    tvEpic2.setText(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    tvEpic2.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal())) {
                                    tvEpic3.setText(userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    tvEpic3.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal())) {
                                    tvEpic4.setText(userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    tvEpic4.setTextColor(getResources().getColor(R.color.black));
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(4).getInfoVal())) {
                                    tvEpic5.setText(userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    tvEpic5.setTextColor(getResources().getColor(R.color.black));
                                }
                                break;
                            }

                        }
                    }
                } else {
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(8);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        tvEpic1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                        tvEpic1.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal())) {
                        tvEpic2.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal());
                        tvEpic2.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal())) {
                        tvEpic3.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal());
                        tvEpic3.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal())) {
                        tvEpic4.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal());
                        tvEpic4.setTextColor(getResources().getColor(R.color.black));
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal())) {
                        tvEpic5.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(4).getInfoVal());
                        tvEpic5.setTextColor(getResources().getColor(R.color.black));
                    }
                }

                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(9, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });

                break;


            // Text-only slide; saves only navigation.
            case "frag10":
                mainLayoutView = inflater.inflate(R.layout.toolscreen11, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(10, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Slide with an explanatory image; the image address includes the "WebinarLanguage"
            // preference, "en" by default, and Picasso loads it.
            case "frag11":
                mainLayoutView = inflater.inflate(R.layout.toolscreen12, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivUserStory = mainLayoutView.findViewById(R.id.ivUserStory);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                Picasso.get().load("https://www.training-portal.example/Scrum-Images/webinar/about/" + mPref.getString("WebinarLanguage", "en") + "/about-userstory.png").into(ivUserStory);
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(11, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Text-only slide; saves only navigation.
            case "frag12":
                mainLayoutView = inflater.inflate(R.layout.toolscreen13, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(12, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Two user stories of four inputs each (role, requirement, benefit and criteria),
            // filed as info type 2 with info no 1 and 2; frag14 shows them formatted.
            case "frag13":
                mainLayoutView = inflater.inflate(R.layout.toolscreen14, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                final EditText tvRole1 = (EditText) mainLayoutView.findViewById(R.id.tvRole1);
                final EditText tvRequiremets1 = (EditText) mainLayoutView.findViewById(R.id.tvRequiremets1);
                final EditText tvBenefit1 = (EditText) mainLayoutView.findViewById(R.id.tvBenefit1);
                final EditText tvCriteria1 = (EditText) mainLayoutView.findViewById(R.id.tvCriteria1);
                final EditText tvRole2 = (EditText) mainLayoutView.findViewById(R.id.tvRole2);
                final EditText tvRequiremets2 = (EditText) mainLayoutView.findViewById(R.id.tvRequiremets2);
                final EditText tvBenefit2 = (EditText) mainLayoutView.findViewById(R.id.tvBenefit2);
                final EditText tvCriteria2 = (EditText) mainLayoutView.findViewById(R.id.tvCriteria2);


                if (pojoShowUserDataList.get(13) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            // Each matched entry must hold four values. Entries with info no 1 and
                            // 2 may come in either order because the loop does not stop early.
                            if (userInfoList.getInfoTypeID() == 2 && userInfoList.getInfoNo() == 1 && userInfoList.getToolInfoLists().size() > 0) {

                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    tvRole1.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal())) {
                                    tvRequiremets1.setText(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal())) {
                                    tvBenefit1.setText(userInfoList.getToolInfoLists().get(2).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal())) {
                                    tvCriteria1.setText(userInfoList.getToolInfoLists().get(3).getInfoVal());
                                }

                            } else if (userInfoList.getInfoTypeID() == 2 && userInfoList.getInfoNo() == 2 && userInfoList.getToolInfoLists().size() > 0) {

                                if (!"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal())) {
                                    tvRole2.setText(userInfoList.getToolInfoLists().get(0).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal())) {
                                    tvRequiremets2.setText(userInfoList.getToolInfoLists().get(1).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal())) {
                                    tvBenefit2.setText(userInfoList.getToolInfoLists().get(2).getInfoVal());
                                }
                                if (!"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal())) {
                                    tvCriteria2.setText(userInfoList.getToolInfoLists().get(3).getInfoVal());
                                }
                            }

                        }
                    }
                } else {
                    // Unlike the other prefills, an empty saved value clears the field, so a field
                    // the user emptied stays empty on return instead of showing the layout's text.
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(13);
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal())) {
                        tvRole1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal());
                    } else {
                        tvRole1.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal())) {
                        tvRequiremets1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal());
                    } else {
                        tvRequiremets1.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal())) {
                        tvBenefit1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal());
                    } else {
                        tvBenefit1.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal())) {
                        tvCriteria1.setText(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal());
                    } else {
                        tvCriteria1.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal())) {
                        tvRole2.setText(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal());
                    } else {
                        tvRole2.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(1).getInfoVal())) {
                        tvRequiremets2.setText(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(1).getInfoVal());
                    } else {
                        tvRequiremets2.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(2).getInfoVal())) {
                        tvBenefit2.setText(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(2).getInfoVal());
                    } else {
                        tvBenefit2.setText("");
                    }
                    if (!"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(3).getInfoVal())) {
                        tvCriteria2.setText(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(3).getInfoVal());
                    } else {
                        tvCriteria2.setText("");
                    }
                }

                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);

                        // Both stories use the keys "UserStory0" to "UserStory3"; the info no
                        // given below tells them apart.
                        ToolInfoList toolInfoList3 = new ToolInfoList("UserStory0", tvRole1.getText().toString().trim());
                        ToolInfoList toolInfoList4 = new ToolInfoList("UserStory1", tvRequiremets1.getText().toString().trim());
                        ToolInfoList toolInfoList5 = new ToolInfoList("UserStory2", tvBenefit1.getText().toString().trim());
                        ToolInfoList toolInfoList6 = new ToolInfoList("UserStory3", tvCriteria1.getText().toString().trim());
                        ArrayList<ToolInfoList> toolInfoLists1 = new ArrayList<>();
                        toolInfoLists1.add(toolInfoList3);
                        toolInfoLists1.add(toolInfoList4);
                        toolInfoLists1.add(toolInfoList5);
                        toolInfoLists1.add(toolInfoList6);
                        ToolInfoList toolInfoList7 = new ToolInfoList("UserStory0", tvRole2.getText().toString().trim());
                        ToolInfoList toolInfoList8 = new ToolInfoList("UserStory1", tvRequiremets2.getText().toString().trim());
                        ToolInfoList toolInfoList9 = new ToolInfoList("UserStory2", tvBenefit2.getText().toString().trim());
                        ToolInfoList toolInfoList10 = new ToolInfoList("UserStory3", tvCriteria2.getText().toString().trim());
                        ArrayList<ToolInfoList> toolInfoLists2 = new ArrayList<>();
                        toolInfoLists2.add(toolInfoList7);
                        toolInfoLists2.add(toolInfoList8);
                        toolInfoLists2.add(toolInfoList9);
                        toolInfoLists2.add(toolInfoList10);

                        UserInfoList userInfoList1 = new UserInfoList(0, 1, toolInfoLists);
                        // Info type 2 with info no 1 and 2, at list positions 1 and 2, which the
                        // saved-entry prefill reads.
                        UserInfoList userInfoList2 = new UserInfoList(2, 1, toolInfoLists1);
                        UserInfoList userInfoList3 = new UserInfoList(2, 2, toolInfoLists2);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList1);
                        userInfoLists.add(userInfoList2);
                        userInfoLists.add(userInfoList3);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(13, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Shows both user stories as HTML built from the user_story string, whose four format
            // arguments are role, requirement, benefit and criteria in that order.
            case "frag14":
                mainLayoutView = inflater.inflate(R.layout.toolscreen15, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                TextView tvUserStory1 = (TextView) mainLayoutView.findViewById(R.id.tvUserStory1);
                TextView tvUserStory2 = (TextView) mainLayoutView.findViewById(R.id.tvUserStory2);

                // Starting from empty strings means a story with no matching entry is formatted
                // with blank parts.
                String role1 = "", req1 = "", ben1 = "", crit1 = "", role2 = "", req2 = "", ben2 = "", crit2 = "";

                if (pojoShowUserDataList.get(13) == null) {

                    if (userInfoLists != null && userInfoLists.size() > 0) {
                        for (UserInfoList userInfoList : userInfoLists) {
                            if (userInfoList.getInfoTypeID() == 2 && userInfoList.getInfoNo() == 1 && userInfoList.getToolInfoLists().size() > 0) {

                                // An empty value is replaced by the text_notentered string.
                                role1 = !"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(0).getInfoVal() : getResources().getString(R.string.text_notentered);

                                req1 = !"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(1).getInfoVal() : getResources().getString(R.string.text_notentered);

                                ben1 = !"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(2).getInfoVal() : getResources().getString(R.string.text_notentered);

                                crit1 = !"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(3).getInfoVal() : getResources().getString(R.string.text_notentered);

                            } else if (userInfoList.getInfoTypeID() == 2 && userInfoList.getInfoNo() == 2 && userInfoList.getToolInfoLists().size() > 0) {


                                role2 = !"".equals(userInfoList.getToolInfoLists().get(0).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(0).getInfoVal() : getResources().getString(R.string.text_notentered);

                                req2 = !"".equals(userInfoList.getToolInfoLists().get(1).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(1).getInfoVal() : getResources().getString(R.string.text_notentered);

                                ben2 = !"".equals(userInfoList.getToolInfoLists().get(2).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(2).getInfoVal() : getResources().getString(R.string.text_notentered);

                                crit2 = !"".equals(userInfoList.getToolInfoLists().get(3).getInfoVal()) ?
                                        userInfoList.getToolInfoLists().get(3).getInfoVal() : getResources().getString(R.string.text_notentered);

                            }
                            // Both texts are set inside the loop, after each entry, so each pass
                            // redraws with the values found so far and the last pass decides what
                            // stays. With no entries at all, the layout's own text stays.
                            tvUserStory1.setText(Html.fromHtml(String.format(getResources().getString(R.string.user_story), role1, req1, ben1, crit1)));
                            tvUserStory2.setText(Html.fromHtml(String.format(getResources().getString(R.string.user_story), role2, req2, ben2, crit2)));

                        }
                    }
                } else {
                    POJOShowUserData pojoShowUserData = pojoShowUserDataList.get(13);
                    role1 = !"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(0).getInfoVal() : getResources().getString(R.string.text_notentered);

                    req1 = !"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(1).getInfoVal() : getResources().getString(R.string.text_notentered);

                    ben1 = !"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(2).getInfoVal() : getResources().getString(R.string.text_notentered);

                    crit1 = !"".equals(pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(1).getToolInfoLists().get(3).getInfoVal() : getResources().getString(R.string.text_notentered);

                    role2 = !"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(0).getInfoVal() : getResources().getString(R.string.text_notentered);

                    req2 = !"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(1).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(1).getInfoVal() : getResources().getString(R.string.text_notentered);

                    ben2 = !"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(2).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(2).getInfoVal() : getResources().getString(R.string.text_notentered);

                    crit2 = !"".equals(pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(3).getInfoVal()) ?
                            pojoShowUserData.getUserInfoLists().get(2).getToolInfoLists().get(3).getInfoVal() : getResources().getString(R.string.text_notentered);

                    // From a saved entry both stories are formatted once, from lists 1 and 2.
                    tvUserStory1.setText(Html.fromHtml(String.format(getResources().getString(R.string.user_story), role1, req1, ben1, crit1)));
                    tvUserStory2.setText(Html.fromHtml(String.format(getResources().getString(R.string.user_story), role2, req2, ben2, crit2)));
                }
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(14, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Text-only slide; saves only navigation.
            case "frag15":
                mainLayoutView = inflater.inflate(R.layout.toolscreen16, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(15, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Image slide for the sprint backlog, localised through "WebinarLanguage"; saves only
            // navigation.
            case "frag16":
                mainLayoutView = inflater.inflate(R.layout.toolscreen17, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivAboutSprintBacklog = mainLayoutView.findViewById(R.id.ivAboutSprintBacklog);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                Picasso.get().load("https://www.training-portal.example/Scrum-Images/webinar/about/" + mPref.getString("WebinarLanguage", "en") + "/about-sprint-backlog.png").into(ivAboutSprintBacklog);
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(16, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Video slide; tapping play passes the screen number "16" to the player.
            case "frag17":
                mainLayoutView = inflater.inflate(R.layout.toolscreen18, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                mCaptionES = "https://www.training-portal.example//Resources/tracks/scrum-tools/es/Estimate.srt";
                mVideoFileName = "https://media-b.example/720/SBOK_C9_M4_Estimate_Task_Process.mp4";
                mThumbnailName = "https://www.training-portal.example/scrum-images/webinar/video-thumbs/Story-Points.jpg";
                videoView_thumbnail = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnail);
                videoView_thumbnailplay = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnailplay);
                videoView_thumbnail.setImageURI(Uri.parse(mVideoFileName));
                Picasso.get().load(mThumbnailName).into(videoView_thumbnail);
                videoView_thumbnailplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityVideoPlayer.class);
                        intent.putExtra("VideoURL", mVideoFileName);
                        intent.putExtra("ThumbnailURL", mThumbnailName);
                        intent.putExtra("SubtitleURL", mCaptionES);
                        intent.putExtra("FromScreen", "Fragment");
                        intent.putExtra("ScreenNo", "16");
                        getActivity().startActivity(intent);

                    }
                });
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(17, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Video slide; tapping play passes the screen number "17" to the player.
            case "frag18":
                mainLayoutView = inflater.inflate(R.layout.toolscreen19, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();

                mCaptionES = "https://www.training-portal.example/Resources/tracks/scrum-tools/es/Estimation-Exercise.srt";
                mVideoFileName = "https://media-a.example/Presenter_Scrum_Video_Estimation_Exercise.mp4";
                mThumbnailName = "https://www.training-portal.example/scrum-images/webinar/video-thumbs/Planning-Poker.jpg";
                videoView_thumbnail = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnail);
                videoView_thumbnailplay = (ImageView) mainLayoutView.findViewById(R.id.videoView_thumbnailplay);
                videoView_thumbnail.setImageURI(Uri.parse(mVideoFileName));
                Picasso.get().load(mThumbnailName).into(videoView_thumbnail);
                videoView_thumbnailplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityVideoPlayer.class);
                        intent.putExtra("VideoURL", mVideoFileName);
                        intent.putExtra("ThumbnailURL", mThumbnailName);
                        intent.putExtra("SubtitleURL", mCaptionES);
                        intent.putExtra("FromScreen", "Fragment");
                        intent.putExtra("ScreenNo", "17");
                        getActivity().startActivity(intent);

                    }
                });
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(18, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;


            // Text-only slide; saves only navigation.
            case "frag19":
                mainLayoutView = inflater.inflate(R.layout.toolscreen20, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(19, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Task assignment slide: eleven buttons, one per task, labelled from group data.
            case "frag20":
                mainLayoutView = inflater.inflate(R.layout.toolscreen21, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                btn1 = (Button) mainLayoutView.findViewById(R.id.btn1);
                btn2 = (Button) mainLayoutView.findViewById(R.id.btn2);
                btn3 = (Button) mainLayoutView.findViewById(R.id.btn3);
                btn4 = (Button) mainLayoutView.findViewById(R.id.btn4);
                btn5 = (Button) mainLayoutView.findViewById(R.id.btn5);
                btn6 = (Button) mainLayoutView.findViewById(R.id.btn6);
                btn7 = (Button) mainLayoutView.findViewById(R.id.btn7);
                btn8 = (Button) mainLayoutView.findViewById(R.id.btn8);
                btn9 = (Button) mainLayoutView.findViewById(R.id.btn9);
                btn10 = (Button) mainLayoutView.findViewById(R.id.btn10);
                btn11 = (Button) mainLayoutView.findViewById(R.id.btn11);
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);
                svBtnLayout = mainLayoutView.findViewById(R.id.svBtnLayout);
                // Requests group data for this class, tool and group; the handler installed below
                // is the code that draws it.
                send2PojoData.send2Data(new POJOSend2Data(classId, toolId, groupId));
                // All eleven buttons share this fragment's onClick, which tells them apart by tag.
                btn1.setOnClickListener(this);
                btn2.setOnClickListener(this);
                btn3.setOnClickListener(this);
                btn4.setOnClickListener(this);
                btn5.setOnClickListener(this);
                btn6.setOnClickListener(this);
                btn7.setOnClickListener(this);
                btn8.setOnClickListener(this);
                btn9.setOnClickListener(this);
                btn10.setOnClickListener(this);
                btn11.setOnClickListener(this);
                rlBtns = mainLayoutView.findViewById(R.id.rlBtns);
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                // When greatestScreenNo exceeds 21 the slide opens read-only: the notice shows,
                // the frame is dimmed to half opacity and the buttons stop taking clicks.
                if (greatestScreenNo > 21) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    rlBtns.setClickable(false);
                    rlBtns.setAlpha(.5f);
                    // These calls must come after setOnClickListener above, because setting a
                    // click listener makes a view clickable again.
                    btn1.setClickable(false);
                    btn2.setClickable(false);
                    btn3.setClickable(false);
                    btn4.setClickable(false);
                    btn5.setClickable(false);
                    btn6.setClickable(false);
                    btn7.setClickable(false);
                    btn8.setClickable(false);
                    btn9.setClickable(false);
                    btn10.setClickable(false);
                    btn11.setClickable(false);
                }
                // Assignment handler: parses the reply, recounts the user's own tasks from zero,
                // relabels each button named in the reply, then applies the two-task limit and
                // reveals the buttons.
                showGroupData = new ShowGroupData() {
                    @Override
                    public void showGroupData(String POJOSend4Data) {
                        // Gson returns null for null JSON; then no button is relabelled, but the
                        // limit loop below still runs with a count of 0 and the buttons are still
                        // revealed.
                        pojoSend4Data = new Gson().fromJson(POJOSend4Data, POJOSend4Data.class);
                        taskClickCount = 0;
                        if (pojoSend4Data != null) {
                            if (pojoSend4Data.getGroupInfoList() != null && pojoSend4Data.getGroupInfoList().size() > 0) {
                                for (GroupInfoList groupInfoList : pojoSend4Data.getGroupInfoList()) {
                                    // Entries with info no 0 are skipped; any other info no must
                                    // be 1 to 11 so that "btn" plus the number names a button in
                                    // this layout.
                                    if (groupInfoList.getInfoNo() != 0) {
                                        // getIdentifier resolves the id by name at run time, so
                                        // info no 7 finds the view with id btn7; it returns 0 when
                                        // no id has that name.
                                        int resId = getResources().getIdentifier("btn" + groupInfoList.getInfoNo(), "id", getActivity().getPackageName());
                                        Button button = mainLayoutView.findViewById(resId);
                                        // Status 1 means the task is taken, and the first user in
                                        // the entry is the assignee. A match on firstName
                                        // (case-sensitive), lastName or userName (both ignoring
                                        // case) makes it the user's own task, which shows the
                                        // unassign label.
                                        if (groupInfoList.getStatus() == 1) {
                                            if (groupInfoList.getGroupUserInfoList().get(0).getUserName().equals(firstName) || groupInfoList.getGroupUserInfoList().get(0).getUserName().equalsIgnoreCase(lastName) ||
                                                    groupInfoList.getGroupUserInfoList().get(0).getUserName().equalsIgnoreCase(userName)) {
                                                setUnassignedButtonColor(button);
                                                // Counts only the user's own tasks.
                                                taskClickCount++;
                                            } else {
                                                setOtherAssignedButtonColor(button, groupInfoList.getGroupUserInfoList().get(0).getUserName());
                                            }
                                        } else {
                                            // Any status other than 1 leaves the task free to
                                            // take.
                                            setAssignedButtonColor(button);
                                        }
                                    }
                                }
                            }
                        }

                        // with two own tasks, only the own (unassign) buttons stay usable
                        if (taskClickCount >= 2) {
                            // Example: own tasks 3 and 7 give a count of 2, so btn3 and btn7 keep
                            // the unassign label and stay usable, while the other nine buttons are
                            // disabled at 40 percent opacity.
                            for (int i = 1; i < 12; i++) {
                                int resId = getResources().getIdentifier("btn" + i, "id", getActivity().getPackageName());
                                Button button = mainLayoutView.findViewById(resId);
                                // Buttons are identified by their label text, so the three label
                                // strings must differ from one another.
                                if (!button.getText().toString().equalsIgnoreCase(getString(R.string.text_unassign))) {
                                    button.setEnabled(false);
                                    button.setAlpha(.4f);
                                }
                            }
                        } else {
                            // Below the limit, every button is enabled again at full opacity
                            // except those whose label contains the assigned-to text.
                            for (int i = 1; i < 12; i++) {
                                int resId = getResources().getIdentifier("btn" + i, "id", getActivity().getPackageName());
                                Button button = mainLayoutView.findViewById(resId);
                                if (!button.getText().toString().contains(getString(R.string.text_assignedto))) {
                                    button.setEnabled(true);
                                    button.setAlpha(1f);
                                }
                            }
                        }
                        layout_progressinfo.setVisibility(View.GONE);
                        svBtnLayout.setVisibility(View.VISIBLE);

                    }
                };
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(20, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Image slide about the scrum board, localised through "WebinarLanguage".
            case "frag21":
                mainLayoutView = inflater.inflate(R.layout.toolscreen22, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivAboutScrmBoard = mainLayoutView.findViewById(R.id.ivAboutScrmBoard);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                Picasso.get().load("https://www.training-portal.example/Scrum-Images/webinar/about/" + mPref.getString("WebinarLanguage", "en") + "/about-scrumboard.png").into(ivAboutScrmBoard);
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        // The callback records sliderNo in greatestScreenNo before saving
                        // navigation.
                        greatestScreenNo = sliderNo;
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(21, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // First task board, marked as screen 23. Cards move between To Do and In Process only:
            // the Done columns get no drag listener on this slide, so they receive no drop events.
            case "frag22":
                mainLayoutView = inflater.inflate(R.layout.toolscreen23, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                llTableLayout = mainLayoutView.findViewById(R.id.llTableLayout);
                // When greatestScreenNo exceeds 23 the board opens dimmed with the read-only
                // notice. The same check repeats after the lookups below, where its else branch
                // also restores the editable state.
                if (greatestScreenNo > 23) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    llTableLayout.setClickable(false);
                    llTableLayout.setAlpha(.5f);
                }

                // Requests the group data drawn by the handler below.
                send2PojoData.send2Data(new POJOSend2Data(classId, toolId, groupId));


                // MyDragListener reads 23 to send focus from In Process back to To Do;
                // callSend4Api adds no CompletedDay entry for this board.
                screenNo = 23;
                lltodo1 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo1);
                lltodo2 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo2);
                lltodo3 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo3);
                llinprocess1 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess1);
                llinprocess2 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess2);
                llinprocess3 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess3);
                lldone1 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone1);
                lldone2 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone2);
                lldone3 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone3);
                lluserstory1 = mainLayoutView.findViewById(R.id.lluserstory1);
                lluserstory2 = mainLayoutView.findViewById(R.id.lluserstory2);
                lluserstory3 = mainLayoutView.findViewById(R.id.lluserstory3);
                lluserstories = mainLayoutView.findViewById(R.id.lluserstories);
                simpleTableLayout = mainLayoutView.findViewById(R.id.simpleTableLayout);
                horizontalScrollView = mainLayoutView.findViewById(R.id.horizontalScrollView);
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);
                llTableLayout = mainLayoutView.findViewById(R.id.llTableLayout);
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                if (greatestScreenNo > 23) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    llTableLayout.setClickable(false);
                    llTableLayout.setAlpha(.5f);
                } else {
                    tvReadOnly.setVisibility(View.GONE);
                    llTableLayout.setClickable(true);
                    llTableLayout.setAlpha(1f);
                }
                // Each story cell gets its own description view; the lookups that follow search
                // inside one cell at a time, so the three copies with the same ids do not collide.
                lluserstory1.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                lluserstory2.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                lluserstory3.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                txt_userstoryname = lluserstory1.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory1.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory1Completed = lluserstory1.findViewById(R.id.tvUserStoryCompleted);
                // Row 1 gets only a name; rows 2 and 3 get both a name and a value text.
                txt_userstoryname.setText(R.string.text_scrum_userstory_text1);
                txt_userstoryname = lluserstory2.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory2.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory2Completed = lluserstory2.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text3);
                txt_userStoryNameValue.setText(R.string.text_scrum_userstory_text4);
                txt_userstoryname = lluserstory3.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory3.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory3Completed = lluserstory3.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text5);
                txt_userStoryNameValue.setText(R.string.text_scrum_userstory_text6);
                // The default tasks must exist before the reply arrives, because the handler
                // updates existing elements and adds none.
                PopulatePOJOUserTaskList();

                // Board handler: empties all nine columns so cards are not doubled, copies each
                // entry from the reply onto its default task, and redraws. With no reply or no
                // entries it redraws the defaults.
                showGroupData = new ShowGroupData() {
                    @Override
                    public void showGroupData(String POJOSend4Data) {

                        pojoSend4Data_slide23 = new Gson().fromJson(POJOSend4Data, POJOSend4Data.class);
                        lltodo1.removeAllViews();
                        lltodo2.removeAllViews();
                        lltodo3.removeAllViews();
                        llinprocess1.removeAllViews();
                        llinprocess2.removeAllViews();
                        llinprocess3.removeAllViews();
                        lldone1.removeAllViews();
                        lldone2.removeAllViews();
                        lldone3.removeAllViews();
                        if (pojoSend4Data_slide23 != null) {
                            if (pojoSend4Data_slide23.getGroupInfoList() != null && pojoSend4Data_slide23.getGroupInfoList().size() > 0) {
                                for (final GroupInfoList groupInfoList : pojoSend4Data_slide23.getGroupInfoList()) {
                                    // Entries without a user are skipped, so their task keeps its
                                    // default To Do, unassigned state.
                                    if (groupInfoList.getGroupUserInfoList() != null && groupInfoList.getGroupUserInfoList().size() > 0) {
                                        if (groupInfoList.getInfoNo() != 0) {

                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setInfoVal(groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(0).getInfoVal());
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setTask_assigname(groupInfoList.getGroupUserInfoList().get(0).getUserName());
                                            // Status 1 marks the task as assigned, which
                                            // updateView requires for showing the assignee and for
                                            // allowing a drag.
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setStatus(groupInfoList.getStatus());
                                        }
                                    }
                                }
                                updateView(pojoUserTaskList);

                            } else {
                                updateView(pojoUserTaskList);

                            }

                        } else {
                            updateView(pojoUserTaskList);

                        }

                    }
                };
                //get device width
                screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                simpleTableLayout.setMinimumWidth(screenWidth * 5 / 100);

                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(22, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Image slide about the burndown chart, localised through "WebinarLanguage".
            case "frag23":
                mainLayoutView = inflater.inflate(R.layout.toolscreen24, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                ivAboutBurndownChart = mainLayoutView.findViewById(R.id.ivAboutBurndownChart);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                Picasso.get().load("https://www.training-portal.example/Scrum-Images/webinar/about/" + mPref.getString("WebinarLanguage", "en") + "/about-burndown-chart.png").into(ivAboutBurndownChart);
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        // The callback records sliderNo in greatestScreenNo before saving
                        // navigation.
                        greatestScreenNo = sliderNo;
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(23, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Day-1 burndown: only the planned line is drawn, immediately, without waiting for
            // group data.
            case "frag24":
                mainLayoutView = inflater.inflate(R.layout.toolscreen25, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setText(R.string.text_burndown_chart_day_1);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                // A group request is still made, but this slide keeps the logging stub as handler,
                // so the reply changes nothing on screen.
                send2PojoData.send2Data(new POJOSend2Data(classId, toolId, groupId));
                mChart = mainLayoutView.findViewById(R.id.chart);
                llChart = mainLayoutView.findViewById(R.id.llChart);
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);

                // With touch off the chart ignores gestures, so it cannot be panned, scaled or
                // tapped.
                mChart.setTouchEnabled(false);
                mChart.setDoubleTapToZoomEnabled(false);

                // Planned line from 127 points on day 0 to 0 on day 10; on a straight line the
                // day-5 value is 63.5, and 63 is that value rounded down.
                ArrayList<Entry> values1 = new ArrayList<>();
                values1.add(new Entry(0, 127));
                values1.add(new Entry(5, 63));
                values1.add(new Entry(10, 0));
                // create a dataset
                LineDataSet set1 = new LineDataSet(values1, getString(R.string.text_predburndownprog));
                // Plotted against the left axis, which is the one given the 0 to 140 range below.
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                int[] mColors = {getResources().getColor(R.color.color_xsmall_green)};
                set1.setColors(mColors);
                // A circle radius, hole radius and value text size of zero hide the point markers
                // and labels, leaving only the line.
                set1.setLineWidth(3f);
                set1.setCircleColor(getResources().getColor(R.color.color_xsmall_green));
                set1.setCircleRadius(0);
                set1.setCircleHoleRadius(0f);
                set1.setValueTextSize(0f);
                set1.setMode(LineDataSet.Mode.LINEAR);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets
                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                mChart.setData(data);
                // Animates the line upward over 2000 milliseconds.
                mChart.animateY(2000);

                // An empty description text, so no description label is drawn in the chart corner.
                mChart.getDescription().setText("");

                Legend legend = mChart.getLegend();
                legend.setStackSpace(20f);
                legend.setTextColor(Color.BLACK);
                // The legend sits centred above the chart.
                legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                XAxis xAxis = mChart.getXAxis();
                // The x axis runs from day 0 to day 10 with a label step of 5, giving labels at 0,
                // 5 and 10.
                xAxis.setGranularity(5f);
                xAxis.setGranularityEnabled(true);
                xAxis.setCenterAxisLabels(false);
                xAxis.setDrawGridLines(true);
                xAxis.setTextColor(Color.BLACK);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisMaximum(10f);
                xAxis.setAxisMinimum(0f);

                YAxis leftAxis = mChart.getAxisLeft();
                leftAxis.setTextColor(Color.BLACK);
                // The left axis runs from 0 to 140 in steps of 20, which leaves room above the
                // 127-point start.
                leftAxis.setGranularity(20f);
                leftAxis.setLabelCount(20);
                leftAxis.setGranularityEnabled(true);
                leftAxis.setAxisMaximum(140f);

                leftAxis.setAxisMinimum(0f);
                YAxis rightAxis = mChart.getAxisRight();
                rightAxis.setTextColor(Color.BLACK);
                rightAxis.setGranularity(20f);
                rightAxis.setLabelCount(20);
                rightAxis.setGranularityEnabled(true);
                rightAxis.setAxisMaximum(140f);
                // The right axis is configured but disabled, so only the left scale is drawn.
                rightAxis.setEnabled(false);
                rightAxis.setDrawZeroLine(false);
                rightAxis.setAxisLineColor(R.color.white);
                rightAxis.setCenterAxisLabels(false);
                rightAxis.setDrawGridLines(false);
                rightAxis.setAxisMinimum(0f);
                // Nothing is awaited, so the loader is hidden at once.
                layout_progressinfo.setVisibility(View.GONE);
                llChart.setVisibility(View.VISIBLE);
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(24, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Sprint day-5 board on the same layout as frag22, marked as screen 26. Unlike frag22,
            // its handler gives the Done columns drag listeners, so cards can be finished here.
            case "frag25":
                mainLayoutView = inflater.inflate(R.layout.toolscreen23, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                llTableLayout = mainLayoutView.findViewById(R.id.llTableLayout);
                // When greatestScreenNo exceeds 26 the board opens dimmed with the read-only
                // notice; the check repeats after the lookups below.
                if (greatestScreenNo > 26) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    llTableLayout.setClickable(false);
                    llTableLayout.setAlpha(.5f);
                }
                send2PojoData.send2Data(new POJOSend2Data(classId, toolId, groupId));


                // With 26, MyDragListener sends focus from In Process forward to Done, and
                // callSend4Api refreshes the row badges and passes the completed day on unchanged.
                screenNo = 26;
                lltodo1 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo1);
                lltodo2 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo2);
                lltodo3 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo3);
                llinprocess1 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess1);
                llinprocess2 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess2);
                llinprocess3 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess3);
                lldone1 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone1);
                lldone2 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone2);
                lldone3 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone3);
                lluserstory1 = mainLayoutView.findViewById(R.id.lluserstory1);
                lluserstory2 = mainLayoutView.findViewById(R.id.lluserstory2);
                lluserstory3 = mainLayoutView.findViewById(R.id.lluserstory3);
                lluserstories = mainLayoutView.findViewById(R.id.lluserstories);
                simpleTableLayout = mainLayoutView.findViewById(R.id.simpleTableLayout);
                horizontalScrollView = mainLayoutView.findViewById(R.id.horizontalScrollView);
                tvSprintDay = mainLayoutView.findViewById(R.id.tvSprintDay);
                // Labels the board as day 5.
                tvSprintDay.setText(getString(R.string.text_day5));
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);
                llTableLayout = mainLayoutView.findViewById(R.id.llTableLayout);
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                if (greatestScreenNo > 26) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    llTableLayout.setClickable(false);
                    llTableLayout.setAlpha(.5f);
                }
                lluserstory1.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                lluserstory2.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                lluserstory3.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                txt_userstoryname = lluserstory1.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory1.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory1Completed = lluserstory1.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text1);
                txt_userstoryname = lluserstory2.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory2.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory2Completed = lluserstory2.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text3);
                txt_userStoryNameValue.setText(R.string.text_scrum_userstory_text4);
                txt_userstoryname = lluserstory3.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory3.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory3Completed = lluserstory3.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text5);
                txt_userStoryNameValue.setText(R.string.text_scrum_userstory_text6);

                // The default tasks must be in place before the handler runs, as on frag22.
                PopulatePOJOUserTaskList();


                showGroupData = new ShowGroupData() {
                    @Override
                    public void showGroupData(String POJOSend4Data) {

                        pojoSend4Data_slide23 = new Gson().fromJson(POJOSend4Data, POJOSend4Data.class);
                        lltodo1.removeAllViews();
                        lltodo2.removeAllViews();
                        lltodo3.removeAllViews();
                        llinprocess1.removeAllViews();
                        llinprocess2.removeAllViews();
                        llinprocess3.removeAllViews();
                        lldone1.removeAllViews();
                        lldone2.removeAllViews();
                        lldone3.removeAllViews();
                        // The Done columns get listeners here because updateView attaches them
                        // only to the To Do and In Process columns.
                        lldone1.setOnDragListener(new MyDragListener());
                        lldone2.setOnDragListener(new MyDragListener());
                        lldone3.setOnDragListener(new MyDragListener());
                        if (pojoSend4Data_slide23 != null) {
                            if (pojoSend4Data_slide23.getGroupInfoList() != null && pojoSend4Data_slide23.getGroupInfoList().size() > 0) {
                                for (final GroupInfoList groupInfoList : pojoSend4Data_slide23.getGroupInfoList()) {
                                    if (groupInfoList.getGroupUserInfoList() != null && groupInfoList.getGroupUserInfoList().size() > 0) {
                                        if(groupInfoList.getInfoNo() != 0) {
                                            // Status, column and assignee are copied as on frag22,
                                            // in a different order with the same result.
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setStatus(groupInfoList.getStatus());
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setInfoVal(groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(0).getInfoVal());
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setTask_assigname(groupInfoList.getGroupUserInfoList().get(0).getUserName());
                                        }
                                    }
                                }
                                updateView(pojoUserTaskList);

                            } else {

                                updateView(pojoUserTaskList);

                            }
                        } else {

                            updateView(pojoUserTaskList);

                        }
                    }

                };
                //get device width
                screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                simpleTableLayout.setMinimumWidth(screenWidth * 5 / 100);
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(25, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Day-5 burndown: the planned line plus a red line from 127 to the points left on day
            // 5, computed from group data.
            case "frag26":
                mainLayoutView = inflater.inflate(R.layout.toolscreen25, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setText(R.string.text_burndown_chart_day_5);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                // The default tasks supply the story point values that the handler subtracts.
                PopulatePOJOUserTaskList();
                send2PojoData.send2Data(new POJOSend2Data(classId, 1, groupId));
                mChart = mainLayoutView.findViewById(R.id.chart);
                llChart = mainLayoutView.findViewById(R.id.llChart);
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);

                mChart.setTouchEnabled(false);
                mChart.setDoubleTapToZoomEnabled(false);
                // Chart handler: restarts from 127 on each reply so that repeated replies do not
                // subtract twice, then rebuilds both lines.
                showGroupData = new ShowGroupData() {
                    @Override
                    public void showGroupData(String POJOSend4Data) {
                        pojoSend4Data = new Gson().fromJson(POJOSend4Data, POJOSend4Data.class);
                        chartValueDay5 = 127;
                        if (pojoSend4Data != null) {
                            if (pojoSend4Data.getGroupInfoList() != null && pojoSend4Data.getGroupInfoList().size() > 0) {
                                for (GroupInfoList groupInfoList : pojoSend4Data.getGroupInfoList()) {
                                    // Here an entry's user list must be non-null; entries with no
                                    // user are skipped.
                                    if(groupInfoList.getGroupUserInfoList().size() > 0) {
                                        // Value 0 is the task status and value 1 the completed
                                        // day, the order in which callSend4Api adds them on the
                                        // day-5 and day-10 boards.
                                        if (groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(0).getInfoVal().equalsIgnoreCase("done")) {
                                            if (groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(1).getInfoVal().equalsIgnoreCase("5")) {
                                                // Example: tasks 1 (2 points) and 4 (21 points)
                                                // finished on day 5 give 127 - 2 - 21 = 104. The
                                                // info no must be 1 to 11 for the task lookup to
                                                // succeed.
                                                chartValueDay5 = chartValueDay5 - pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).getStoryPointValue();
                                            }
                                        }
                                    }
                                }
                                // The loader is hidden in both branches. When the parse gives
                                // null, the chart below is still drawn with the full 127, and the
                                // loader is hidden at the end of the handler.
                                layout_progressinfo.setVisibility(View.GONE);
                                llChart.setVisibility(View.VISIBLE);
                            } else {
                                layout_progressinfo.setVisibility(View.GONE);
                                llChart.setVisibility(View.VISIBLE);
                            }
                        }
                        // The planned line is rebuilt inside the handler because setData below
                        // replaces all lines at once.
                        ArrayList<Entry> values1 = new ArrayList<>();
                        values1.add(new Entry(0, 127));
                        values1.add(new Entry(5, 63));
                        values1.add(new Entry(10, 0));
                        // create a dataset
                        LineDataSet set1 = new LineDataSet(values1, getString(R.string.text_predburndownprog));
                        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                        int[] mColors = {getResources().getColor(R.color.color_xsmall_green)};
                        set1.setColors(mColors);
                        set1.setLineWidth(3f);
                        set1.setCircleColor(getResources().getColor(R.color.color_xsmall_green));
                        set1.setCircleRadius(0);
                        set1.setCircleHoleRadius(0f);
                        set1.setValueTextSize(0f);
                        set1.setMode(LineDataSet.Mode.LINEAR);

                        // Red line: 127 on day 0 and the computed remainder on day 5.
                        ArrayList<Entry> values2 = new ArrayList<>();
                        values2.add(new Entry(0, 127));
                        values2.add(new Entry(5, chartValueDay5));
                        // create a dataset
                        LineDataSet set2 = new LineDataSet(values2, getString(R.string.text_scrum_day5burndownprog));
                        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                        int[] mColor = {getResources().getColor(R.color.colorRed)};
                        set2.setColors(mColor);
                        set2.setLineWidth(3f);
                        set2.setCircleColor(getResources().getColor(R.color.colorRed));
                        set2.setCircleRadius(3);
                        set2.setCircleHoleRadius(0f);
                        set2.setValueTextSize(0f);
                        set2.setMode(LineDataSet.Mode.LINEAR);

                        // Planned line first and red line second, so the legend lists them in that
                        // order.
                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                        dataSets.add(set1); // add the datasets
                        dataSets.add(set2); // add the datasets
                        // create a data object with the datasets
                        LineData data = new LineData(dataSets);
                        // Setting new data and animating on each reply replaces the lines drawn
                        // for any earlier reply.
                        mChart.setData(data);
                        mChart.animateY(2000);
                        mChart.getDescription().setText("");
                        Legend legend = mChart.getLegend();
                        legend.setStackSpace(20f);
                        legend.setTextColor(Color.BLACK);
                        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                        XAxis xAxis = mChart.getXAxis();
                        xAxis.setGranularity(5f);
                        xAxis.setGranularityEnabled(true);
                        xAxis.setCenterAxisLabels(false);
                        xAxis.setDrawGridLines(true);
                        xAxis.setTextColor(Color.BLACK);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setAxisMaximum(10f);
                        xAxis.setAxisMinimum(0f);

                        YAxis leftAxis = mChart.getAxisLeft();
                        leftAxis.setTextColor(Color.BLACK);
                        leftAxis.setGranularity(20f);
                        leftAxis.setLabelCount(20);
                        leftAxis.setGranularityEnabled(true);
                        leftAxis.setAxisMaximum(140f);
                        leftAxis.setAxisMinimum(0f);
                        YAxis rightAxis = mChart.getAxisRight();
                        rightAxis.setTextColor(Color.BLACK);
                        rightAxis.setGranularity(20f);
                        rightAxis.setLabelCount(20);
                        rightAxis.setGranularityEnabled(true);
                        rightAxis.setAxisMaximum(140f);
                        rightAxis.setEnabled(false);
                        rightAxis.setDrawZeroLine(false);
                        rightAxis.setAxisLineColor(R.color.white);
                        rightAxis.setCenterAxisLabels(false);
                        rightAxis.setDrawGridLines(false);
                        rightAxis.setAxisMinimum(0f);
                        layout_progressinfo.setVisibility(View.GONE);
                        llChart.setVisibility(View.VISIBLE);
                    }

                };

                // The callback records sliderNo in greatestScreenNo before saving navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        greatestScreenNo = sliderNo;
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(26, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Sprint day-10 board on the frag22 layout, marked as screen 28, with drops into Done
            // enabled by its handler.
            case "frag27":
                mainLayoutView = inflater.inflate(R.layout.toolscreen23, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                llTableLayout = mainLayoutView.findViewById(R.id.llTableLayout);
                // When greatestScreenNo exceeds 28 the board opens dimmed with the read-only
                // notice; the check repeats after the lookups below.
                if (greatestScreenNo > 28) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    llTableLayout.setClickable(false);
                    llTableLayout.setAlpha(.5f);
                }
                send2PojoData.send2Data(new POJOSend2Data(classId, toolId, groupId));


                // With 28, a drop into Done passes completed day 5, which callSend4Api sends as
                // "10".
                screenNo = 28;
                lltodo1 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo1);
                lltodo2 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo2);
                lltodo3 = (LinearLayout) mainLayoutView.findViewById(R.id.lltodo3);
                llinprocess1 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess1);
                llinprocess2 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess2);
                llinprocess3 = (LinearLayout) mainLayoutView.findViewById(R.id.llinprocess3);
                lldone1 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone1);
                lldone2 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone2);
                lldone3 = (LinearLayout) mainLayoutView.findViewById(R.id.lldone3);
                lluserstory1 = mainLayoutView.findViewById(R.id.lluserstory1);
                lluserstory2 = mainLayoutView.findViewById(R.id.lluserstory2);
                lluserstory3 = mainLayoutView.findViewById(R.id.lluserstory3);
                lluserstories = mainLayoutView.findViewById(R.id.lluserstories);
                simpleTableLayout = mainLayoutView.findViewById(R.id.simpleTableLayout);
                horizontalScrollView = mainLayoutView.findViewById(R.id.horizontalScrollView);
                tvSprintDay = mainLayoutView.findViewById(R.id.tvSprintDay);
                // Labels the board as day 10.
                tvSprintDay.setText(getString(R.string.text_scrum_day10));
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);
                llTableLayout = mainLayoutView.findViewById(R.id.llTableLayout);
                tvReadOnly = mainLayoutView.findViewById(R.id.tvReadOnly);
                if (greatestScreenNo > 28) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    llTableLayout.setClickable(false);
                    llTableLayout.setAlpha(.5f);
                }
                lluserstory1.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                lluserstory2.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                lluserstory3.addView(getLayoutInflater().inflate(R.layout.userstoriesdescription, null));
                txt_userstoryname = lluserstory1.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory1.findViewById(R.id.txt_userStoryNameValue);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text1);
                txt_userstoryname = lluserstory2.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory2.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory1Completed = lluserstory1.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text3);
                txt_userStoryNameValue.setText(R.string.text_scrum_userstory_text4);
                tvUserStory2Completed = lluserstory2.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname = lluserstory3.findViewById(R.id.txt_userstoryname);
                txt_userStoryNameValue = lluserstory3.findViewById(R.id.txt_userStoryNameValue);
                tvUserStory3Completed = lluserstory3.findViewById(R.id.tvUserStoryCompleted);
                txt_userstoryname.setText(R.string.text_scrum_userstory_text5);
                // Row 3's value text uses text_create_text6 here, where frag22 and frag25 use
                // text_scrum_userstory_text6.
                txt_userStoryNameValue.setText(R.string.text_create_text6);

                PopulatePOJOUserTaskList();


                showGroupData = new ShowGroupData() {
                    @Override
                    public void showGroupData(String POJOSend4Data) {

                        pojoSend4Data_slide23 = new Gson().fromJson(POJOSend4Data, POJOSend4Data.class);
                        lltodo1.removeAllViews();
                        lltodo2.removeAllViews();
                        lltodo3.removeAllViews();
                        llinprocess1.removeAllViews();
                        llinprocess2.removeAllViews();
                        llinprocess3.removeAllViews();
                        lldone1.removeAllViews();
                        lldone2.removeAllViews();
                        lldone3.removeAllViews();
                        // Done columns get drop listeners, as on frag25.
                        lldone1.setOnDragListener(new MyDragListener());
                        lldone2.setOnDragListener(new MyDragListener());
                        lldone3.setOnDragListener(new MyDragListener());
                        if (pojoSend4Data_slide23 != null) {
                            if (pojoSend4Data_slide23.getGroupInfoList() != null && pojoSend4Data_slide23.getGroupInfoList().size() > 0) {
                                for (final GroupInfoList groupInfoList : pojoSend4Data_slide23.getGroupInfoList()) {
                                    if (groupInfoList.getGroupUserInfoList() != null && groupInfoList.getGroupUserInfoList().size() > 0) {
                                        if(groupInfoList.getInfoNo() != 0) {
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setStatus(groupInfoList.getStatus());
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setInfoVal(groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(0).getInfoVal());
                                            pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).setTask_assigname(groupInfoList.getGroupUserInfoList().get(0).getUserName());
                                        }
                                    }
                                }
                                updateView(pojoUserTaskList);

                            } else {

                                updateView(pojoUserTaskList);

                            }
                        } else {

                            updateView(pojoUserTaskList);

                        }
                    }

                };
                //get device width
                screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                simpleTableLayout.setMinimumWidth(screenWidth * 5 / 100);
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(27, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Day-10 burndown: the planned line plus a red line through the remaining points on
            // day 5 and day 10.
            case "frag28":
                mainLayoutView = inflater.inflate(R.layout.toolscreen25, container, false);
                txt_topContent = (TextView) mainLayoutView.findViewById(R.id.txt_topContent);
                txt_topContent.setText(R.string.text_burndown_chart_day_10);

                //set focus on top content
                txt_topContent.setFocusable(true);
                txt_topContent.setFocusableInTouchMode(true);
                txt_topContent.requestFocus();
                PopulatePOJOUserTaskList();
                send2PojoData.send2Data(new POJOSend2Data(classId, toolId, groupId));
                mChart = mainLayoutView.findViewById(R.id.chart);
                llChart = mainLayoutView.findViewById(R.id.llChart);
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);

                mChart.setTouchEnabled(false);
                mChart.setDoubleTapToZoomEnabled(false);
                showGroupData = new ShowGroupData() {
                    @Override
                    public void showGroupData(String POJOSend4Data) {
                        pojoSend4Data = new Gson().fromJson(POJOSend4Data, POJOSend4Data.class);
                        // Both counters restart from 127 on each reply.
                        chartValueDay5 = 127;
                        chartValueDay10 = 127;
                        if (pojoSend4Data != null) {
                            if (pojoSend4Data.getGroupInfoList() != null && pojoSend4Data.getGroupInfoList().size() > 0) {
                                for (GroupInfoList groupInfoList : pojoSend4Data.getGroupInfoList()) {
                                    if(groupInfoList.getGroupUserInfoList().size() > 0) {
                                        if (groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(0).getInfoVal().equalsIgnoreCase("done")) {
                                            // A task finished on day 5 lowers both points; a task
                                            // finished on day 10 lowers only the day-10 point.
                                            // Example: task 6 (34 points) on day 5 and task 11 (8
                                            // points) on day 10 give 93 on day 5 and 85 on day 10.
                                            if (groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(1).getInfoVal().equalsIgnoreCase("5")) {
                                                chartValueDay5 = chartValueDay5 - pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).getStoryPointValue();
                                                chartValueDay10 = chartValueDay10 - pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).getStoryPointValue();
                                            } else if (groupInfoList.getGroupUserInfoList().get(0).getToolInfoList().get(1).getInfoVal().equalsIgnoreCase("10")) {
                                                chartValueDay10 = chartValueDay10 - pojoUserTaskList.get(groupInfoList.getInfoNo() - 1).getStoryPointValue();
                                            }
                                        }
                                    }
                                }
                                layout_progressinfo.setVisibility(View.GONE);
                                llChart.setVisibility(View.VISIBLE);
                            } else {
                                layout_progressinfo.setVisibility(View.GONE);
                                llChart.setVisibility(View.VISIBLE);
                            }

                        }
                        ArrayList<Entry> values1 = new ArrayList<>();
                        values1.add(new Entry(0, 127));
                        values1.add(new Entry(5, 63));
                        values1.add(new Entry(10, 0));
                        // create a dataset
                        LineDataSet set1 = new LineDataSet(values1, getString(R.string.text_predburndownprog));
                        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                        int[] mColors = {getResources().getColor(R.color.color_xsmall_green)};
                        set1.setColors(mColors);
                        set1.setLineWidth(3f);
                        set1.setCircleColor(getResources().getColor(R.color.color_xsmall_green));
                        set1.setCircleRadius(0);
                        set1.setCircleHoleRadius(0f);
                        set1.setValueTextSize(0f);
                        set1.setMode(LineDataSet.Mode.LINEAR);

                        // Red line with three points: 127 on day 0, then the two remainders.
                        ArrayList<Entry> values2 = new ArrayList<>();
                        values2.add(new Entry(0, 127));
                        values2.add(new Entry(5, chartValueDay5));
                        values2.add(new Entry(10, chartValueDay10));
                        // create a dataset
                        LineDataSet set2 = new LineDataSet(values2, getString(R.string.text_scrum_day10burndownprog));
                        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                        int[] mColor = {getResources().getColor(R.color.colorRed)};
                        set2.setColors(mColor);
                        set2.setLineWidth(3f);
                        set2.setCircleColor(getResources().getColor(R.color.colorRed));
                        set2.setCircleRadius(3);
                        set2.setCircleHoleRadius(0f);
                        set2.setValueTextSize(0f);
                        set2.setMode(LineDataSet.Mode.LINEAR);

                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                        dataSets.add(set1); // add the datasets
                        dataSets.add(set2); // add the datasets
                        // create a data object with the datasets
                        LineData data = new LineData(dataSets);
                        mChart.setData(data);
                        mChart.animateY(2000);
                        mChart.getDescription().setText("");
                        Legend legend = mChart.getLegend();
                        legend.setStackSpace(20f);
                        legend.setTextColor(Color.BLACK);
                        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                        XAxis xAxis = mChart.getXAxis();
                        xAxis.setGranularity(5f);
                        xAxis.setGranularityEnabled(true);
                        xAxis.setCenterAxisLabels(false);
                        xAxis.setDrawGridLines(true);
                        xAxis.setTextColor(Color.BLACK);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setAxisMaximum(10f);
                        xAxis.setAxisMinimum(0f);

                        YAxis leftAxis = mChart.getAxisLeft();
                        leftAxis.setTextColor(Color.BLACK);
                        leftAxis.setGranularity(20f);
                        leftAxis.setLabelCount(20);
                        leftAxis.setGranularityEnabled(true);
                        leftAxis.setAxisMaximum(140f);
                        leftAxis.setAxisMinimum(0f);
                        YAxis rightAxis = mChart.getAxisRight();
                        rightAxis.setTextColor(Color.BLACK);
                        rightAxis.setGranularity(20f);
                        rightAxis.setLabelCount(20);
                        rightAxis.setGranularityEnabled(true);
                        rightAxis.setAxisMaximum(140f);
                        rightAxis.setEnabled(false);
                        rightAxis.setDrawZeroLine(false);
                        rightAxis.setAxisLineColor(R.color.white);
                        rightAxis.setCenterAxisLabels(false);
                        rightAxis.setDrawGridLines(false);
                        rightAxis.setAxisMinimum(0f);
                        layout_progressinfo.setVisibility(View.GONE);
                        llChart.setVisibility(View.VISIBLE);
                    }

                };


                // The callback records sliderNo in greatestScreenNo before saving navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        greatestScreenNo = sliderNo;
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(28, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
                break;

            // Closing slide with two buttons that open pages in a Custom Tab; unlike the other
            // slides, it sets no heading focus.
            case "frag29":
                mainLayoutView = inflater.inflate(R.layout.toolscreen30, container, false);
                btnFeeback = mainLayoutView.findViewById(R.id.btnFeeback);
                btnClickHere = mainLayoutView.findViewById(R.id.btnClickHere);
                llClickHere = mainLayoutView.findViewById(R.id.llClickHere);
                layout_progressinfo = mainLayoutView.findViewById(R.id.layout_progressinfo);

                // Names and email are escaped with Uri.encode, so spaces and characters such as
                // "&" are percent-encoded instead of splitting the query.
                String feedbackUrl = "https://www.training-portal.example/home/scrum-tool-referral?FName=" + Uri.encode(firstName) + "&LName=" + Uri.encode(lastName) + "&EmailId=" + Uri.encode(emailId);
                // The listener can use feedbackUrl because the local is assigned once and is
                // therefore effectively final.
                btnFeeback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), feedbackUrl);
                    }
                });
                btnClickHere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectUsingCustomTab(getActivity(), "https://www.training-portal.example/classes/scrum-certification-training");
                    }
                });
                // Saves only navigation.
                SCRUMToolTab.updateApi(new SCRUMToolTab.UpdateFrag() {
                    @Override
                    public void updatefrag(int sliderNo, int maxNo) {
                        ToolInfoList toolInfoList1 = new ToolInfoList("SlideNo", "" + sliderNo);
                        ToolInfoList toolInfoList2 = new ToolInfoList("SlideNoNew", "" + maxNo);
                        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
                        toolInfoLists.add(toolInfoList1);
                        toolInfoLists.add(toolInfoList2);
                        UserInfoList userInfoList = new UserInfoList(0, 1, toolInfoLists);
                        ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
                        userInfoLists.add(userInfoList);
                        POJOShowUserData pojoShowUserData = new POJOShowUserData(classId, toolId, userId, userName, userInfoLists);
                        pojoShowUserDataList.set(29, pojoShowUserData);
                        send3PojoData.send3Data(pojoShowUserData);
                    }
                });
        }
        return mainLayoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Opens url in a Custom Tab with the header colour as toolbar colour, a share item, the page
     * title and fade animations in both directions. The context argument supplies only the colour
     * and the animations; the tab is launched from getActivity(), which must be non-null, so this
     * works only while the fragment is attached.
     */
    private void redirectUsingCustomTab(Context context, String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        // For set the toolbar color
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));

        // Shows the Share menu item in Custom Tabs
        intentBuilder.addDefaultShareMenuItem();

        // Shows the page title in Custom Tabs
        intentBuilder.setShowTitle(true);

        // Animation for the Custom Tabs
        intentBuilder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        // Closing the tab uses the same fade pair as opening it.
        intentBuilder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);

        // build custom tabs using the builder
        CustomTabsIntent customTabsIntent = intentBuilder.build();

        // Launch the customtabs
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
     * Label and colour of a free task. It leaves enabled state and opacity alone; the loop after
     * the relabelling in frag20's handler sets those.
     */
    void setAssignedButtonColor(Button button){
        button.setText(getString(R.string.text_assigntome));
        button.setBackgroundColor(getResources().getColor(R.color.color_text_default_blue));
    }

    /**
     * Label and colour of a task the current user holds; onClick and the two-task limit identify
     * such buttons by this label text.
     */
    void setUnassignedButtonColor(Button button){
        button.setText(getString(R.string.text_unassign));
        button.setBackgroundColor(getResources().getColor(R.color.gray));

    }

    /**
     * Shows the assigned-to text plus the assignee's name, and disables the button at 40 percent
     * opacity so that nobody else can take the task.
     */
    void setOtherAssignedButtonColor(Button button,String assignedTo){
        button.setText(getString(R.string.text_assignedto)+" "+assignedTo);
        button.setBackgroundColor(getResources().getColor(R.color.blue_opacity));
        button.setEnabled(false);
        button.setAlpha((float) .4);


    }
    @Override
    public void onClick(View view) {
       Button assignButton = (Button) view;
    if (assignButton.getText().toString().equalsIgnoreCase(getString(R.string.text_assigntome))) {
        // The label is not changed here; only the next run of frag20's handler relabels buttons,
        // and it recounts from zero.
        taskClickCount++;
        callSend4Api(1,1, Integer.valueOf(assignButton.getTag().toString()),"ToDo",0);
    } else {
        taskClickCount--;
            callSend4Api(0,1, Integer.valueOf(assignButton.getTag().toString()),"ToDo",0);
    }

    }
    /**
     * Builds and sends one task update: a single GroupInfoList for the task number given as
     * groupId, which hides the field of the same name, with the mode and assign flag and one user
     * entry holding the user id as text, the user name and the status values. Buttons call it with
     * mode 1, board drops with mode 0.
     */
    public void callSend4Api(int assign,int mode,int groupId,String status,int completedDay) {
        ArrayList<GroupInfoList> groupInfoLists=new ArrayList<>();
        ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
        GroupInfoList groupInfoList;
        // TaskStatus is added first, so it is value 0 in the list the chart handlers read.
        toolInfoLists.add(new ToolInfoList("TaskStatus",status));

        // On the day-5 and day-10 boards the story badges are recomputed from the Done columns
        // before sending. Drops move the card first, so the counts already include it: a fourth
        // card landing in lldone1 shows row 1's badge, and a card leaving a full column hides it.
        if(screenNo==26 || screenNo==28){
            tvUserStory1Completed.setVisibility(View.GONE);
            tvUserStory2Completed.setVisibility(View.GONE);
            tvUserStory3Completed.setVisibility(View.GONE);
            if(lldone1.getChildCount()==4){
                tvUserStory1Completed.setVisibility(View.VISIBLE);
            }
            if(lldone2.getChildCount()==3){
                tvUserStory2Completed.setVisibility(View.VISIBLE);
            }
            if(lldone3.getChildCount()==4){
                tvUserStory3Completed.setVisibility(View.VISIBLE);
            }
            // CompletedDay becomes value 1. On screen 26 the given day is sent unchanged (5 for
            // Done, 0 for other moves); on screen 28 a 5 becomes "10" and anything else "0".
            toolInfoLists.add(screenNo==26?new ToolInfoList("CompletedDay",completedDay+""):completedDay==5?new ToolInfoList("CompletedDay","10"):new ToolInfoList("CompletedDay","0"));
        }

        ArrayList<GroupUserInfoList> groupUserInfoLists = new ArrayList<>();
        GroupUserInfoList groupUserInfoList;
        if(screenNo==24){
            groupUserInfoList = new GroupUserInfoList(userId+"",userName,toolInfoLists);
        }else{
            groupUserInfoList = new GroupUserInfoList(userId+"",userName,toolInfoLists);
        }
        groupUserInfoLists.add(groupUserInfoList);
        groupInfoList = new GroupInfoList(5,groupId,mode,assign,null,groupUserInfoLists);
        groupInfoLists.add(groupInfoList);

        // Wraps the single task update with classId; send4PojoData must be set before any tap or
        // drop.
        final POJOSend4Data pojoSend4Data=new POJOSend4Data(classId,1,1,"",groupInfoLists);
        send4PojoData.send4Data(pojoSend4Data);

    }
    /**
     * Long-press starts dragging a card. The clip carries the card's tag, its 1-based position, as
     * plain text, and the card view itself is passed as the local state that ACTION_DROP reads
     * back. Returning true consumes the long press.
     */
    private final class MyLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            ClipData.Item item = new ClipData.Item(view.getTag().toString());

            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData(view.getTag().toString(),mimeTypes, item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(data, dragShadowBuilder, view, 0);
            return true;
        }

    }

    /**
     * Drop handling of a board column. onDrag returns true for every event, which on
     * ACTION_DRAG_STARTED tells Android that this column wants the rest of the drag's events.
     */
    class MyDragListener implements View.OnDragListener{
        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            // Tag of the column that received the event; all branches below compare it with the
            // "lltodoN", "llinprocessN" and "lldoneN" strings.
            String imagedId = v.getTag().toString();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Only the first column entered during a drag moves focus. To Do and Done
                    // columns send it to In Process of the same row; an In Process column sends it
                    // back to To Do on screen 23 and forward to Done on the other boards.
                    if (count == 0) {
                        if(screenNo==23){
                        if (imagedId.equals("lltodo1") || imagedId.equals("lldone1")) {
                            llinprocess1.requestFocus();
                        } else if (imagedId.equals("llinprocess1")) {
                            lltodo1.requestFocus();
                        }
                            else if (imagedId.equals("lltodo2") || imagedId.equals("lldone2")) {
                                llinprocess2.requestFocus();
                            } else if (imagedId.equals("llinprocess2")) {
                                lltodo2.requestFocus();
                            }
                        else if (imagedId.equals("lltodo3") || imagedId.equals("lldone3")) {
                            llinprocess3.requestFocus();
                        } else if (imagedId.equals("llinprocess3")) {
                                lltodo3.requestFocus();
                            }
                        }else{
                            if (imagedId.equals("lltodo1") || imagedId.equals("lldone1")) {
                                llinprocess1.requestFocus();
                            } else if (imagedId.equals("llinprocess1")) {
                                lldone1.requestFocus();
                            }
                            else if (imagedId.equals("lltodo2") || imagedId.equals("lldone2")) {
                                llinprocess2.requestFocus();
                            } else if (imagedId.equals("llinprocess2")) {
                                lldone2.requestFocus();
                            }
                            else if (imagedId.equals("lltodo3") || imagedId.equals("lldone3")) {
                                llinprocess3.requestFocus();
                            } else if (imagedId.equals("llinprocess3")) {
                                lldone3.requestFocus();
                            }
                        }
                        count++;
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DROP:


                    // get the view being dragged and type conversion
                    View view = (View) event.getLocalState();

                    // get the previous and new container of the view being dragged
                    ViewGroup owner = (ViewGroup) view.getParent();

                    // The local state is the card from MyLongClickListener, and its current parent
                    // is the source column.
                    LinearLayout container = (LinearLayout) v;

                    String oldContainer = owner.getTag().toString();
                    String newContainer = container.getTag().toString();
                    // The card's tag is its list position plus 1, which equals its task number
                    // because updateView walks the list in order.
                    int groupId = Integer.valueOf(view.getTag().toString());
                    // Only the user's own assigned cards can be dragged, so a drop always sends
                    // assign 1.
                    int assigned=1;
                    // move the task only between adjacent columns of the same story
                    if (oldContainer.equals("lltodo1")
                            && newContainer.equals("llinprocess1")) {
                        // The matched pairs are To Do to In Process, In Process to Done or back to
                        // To Do, and Done back to In Process, each within one row. A drop on any
                        // other column matches no branch: the card stays where it was and nothing
                        // is sent.
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);
                    } else if (oldContainer.equals("llinprocess1")
                            && newContainer.equals("lldone1") ) {

                        addAndRemoveView(owner,container,view);
                        // A move into Done sends completed day 5; on the day-10 board callSend4Api
                        // sends "10" instead.
                        callSend4Api(assigned,0,groupId,"Done",5);


                    } else if (oldContainer.equals("llinprocess1")
                            && newContainer.equals("lltodo1")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"ToDo",0);


                    }
                    else if (oldContainer.equals("lldone1")
                            && newContainer.equals("llinprocess1")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }
                    else if (oldContainer.equals("lltodo2")
                            && newContainer.equals("llinprocess2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }else if (oldContainer.equals("llinprocess2")
                            && newContainer.equals("lldone2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"Done",5);


                    } else if (oldContainer.equals("llinprocess2")
                            && newContainer.equals("lltodo2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0, groupId,"ToDo",0);


                    }
                    else if (oldContainer.equals("lldone2")
                            && newContainer.equals("llinprocess2")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0, groupId,"InProcess",0);


                    }
                    else if (oldContainer.equals("lltodo3")
                            && newContainer.equals("llinprocess3")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }else if (oldContainer.equals("llinprocess3")
                            && newContainer.equals("lldone3")) {

                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"Done",5);


                    } else if (oldContainer.equals("llinprocess3")
                            && newContainer.equals("lltodo3")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"ToDo",0);


                    }
                    else if (oldContainer.equals("lldone3")
                            && newContainer.equals("llinprocess3")) {
                        addAndRemoveView(owner,container,view);
                        callSend4Api(assigned,0,groupId,"InProcess",0);


                    }
                    // Reopens the focus gate for the next drag.
                    count=0;
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Moves a card to another column. Removal comes first because Android does not let a view that
     * still has a parent be added to another one; addView would throw IllegalStateException.
     */
    private void addAndRemoveView(ViewGroup ownerParent, LinearLayout viewData, View view){
        //remove the view from the layout
        ownerParent.removeView(view);

            //add the view that is to be dragged
        viewData.addView(view);
        // The moved card is made visible in its new column.
        view.setVisibility(View.VISIBLE);

    }


    public void setButtonText(GroupInfoList groupInfoList,Button assignButton){

        if(groupInfoList.getStatus()==1){
            if(groupInfoList.getGroupUserInfoList()!=null && groupInfoList.getGroupUserInfoList().size()>0){
                if(groupInfoList.getGroupUserInfoList().get(0).getUserName().equals(firstName)||groupInfoList.getGroupUserInfoList().get(0).getUserName().equalsIgnoreCase(lastName) || groupInfoList.getGroupUserInfoList().get(0).getUserName().equalsIgnoreCase(userName)){
                    if(assignButton.getText().toString().equalsIgnoreCase(getString(R.string.text_assigntome))){
                        assignButton.setText(getString(R.string.text_unassign));
                        assignButton.setBackgroundColor(getResources().getColor(R.color.gray));
                        taskClickCount++;
                    }else{
                        assignButton.setText(getString(R.string.text_assigntome));
                        assignButton.setBackgroundColor(getResources().getColor(R.color.blue_opacity));
                    }

                }else{

                    assignButton.setText(getString(R.string.text_assignedto)+" "+groupInfoList.getGroupUserInfoList().get(0).getUserName());
                    assignButton.setBackgroundColor(getResources().getColor(R.color.blue_opacity));
                    assignButton.setEnabled(false);
                    assignButton.setAlpha((float) .4);

                }
            }
        }else{
            assignButton.setText(getString(R.string.text_assigntome));
            assignButton.setEnabled(true);
            assignButton.setBackgroundColor(getResources().getColor(R.color.color_text_default_blue));
            assignButton.setAlpha((float) 1);
        }

    }

    /**
     * Largest of three heights, the same as nested Math.max; on a tie the earlier argument is
     * returned. Example: 120, 300 and 300 give 300.
     */
    private int getGreatestHeight(int height1,int height2,int height3){
        int greatestHeight;
        if(height1>=height2 && height1 >= height3 ){
            greatestHeight = height1;
        }else if(height2>=height1 && height2>=height3){
            greatestHeight = height2;
        }else {
            greatestHeight = height3;
        }
        return greatestHeight;
    }

    private void PopulatePOJOUserTaskList() {

        pojoUserTaskList.clear();
        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points1));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo1_desc1));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(1);
        pojoUserTask.setInfoVal("ToDo");
        // setIndex is the number printed on the card; it restarts at 1 in each row.
        pojoUserTask.setIndex(1);
        // Numeric points used by the burndown handlers; the text shown on the card comes from the
        // string passed to setStorypoint.
        pojoUserTask.setStoryPointValue(2);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points2));
        pojoUserTask.setTaskname(getResources().getString(R.string.text_scrum_todo1_desc2));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(2);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(2);
        pojoUserTask.setStoryPointValue(2);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points3));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo1_desc3));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(3);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(3);
        pojoUserTask.setStoryPointValue(5);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo1_points4));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo1_desc4));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(4);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setIndex(4);
        pojoUserTask.setStoryPointValue(21);
        pojoUserTaskList.add(pojoUserTask);

        //Story of userstory 2
        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo2_points1));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo2_desc1));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        // Tasks 5 to 7 form row 2.
        pojoUserTask.setInfoNo(5);
        pojoUserTask.setIndex(1);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(1);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo2_points2));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo2_desc2));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(6);
        pojoUserTask.setIndex(2);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(34);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo2_points3));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo2_desc3));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(7);
        pojoUserTask.setIndex(3);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(13);
        pojoUserTaskList.add(pojoUserTask);

        //Story of userstory 3
        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points1));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc1));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        // Tasks 8 to 11 form row 3.
        pojoUserTask.setInfoNo(8);
        pojoUserTask.setIndex(1);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(5);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points2));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc2));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(9);
        pojoUserTask.setIndex(2);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(34);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points3));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc3));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(10);
        pojoUserTask.setIndex(3);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(2);
        pojoUserTaskList.add(pojoUserTask);

        pojoUserTask = new POJOUserTask();
        pojoUserTask.setStorypoint(getString(R.string.text_scrum_todo3_points4));
        pojoUserTask.setTaskname(getString(R.string.text_scrum_todo3_desc4));
        pojoUserTask.setTask_assigname(getString(R.string.text_unassigned));
        pojoUserTask.setInfoNo(11);
        pojoUserTask.setIndex(4);
        pojoUserTask.setInfoVal("ToDo");
        pojoUserTask.setStoryPointValue(8);
        pojoUserTaskList.add(pojoUserTask);
    }

    /**
     * Draws the board from the task list: one inflated card per task, placed in the column named
     * by its value and the row given by its task number, followed by the story badges, drag
     * listeners and layout listeners, after which the board is shown. Callers empty the nine
     * columns first, so cards are not doubled. It reads tvReadOnly, the columns and the badges, so
     * only board slides may call it.
     */
    private void updateView(List<POJOUserTask> pojoUserTaskList) {

        int position = 0;
        for (POJOUserTask pojoUserTask : pojoUserTaskList) {

            position++;

            LayoutInflater vi = (LayoutInflater) getActivity().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.task, null);

            txtdragicon = view.findViewById(R.id.txtdragicon);
            txt_taskassignpersoname = view.findViewById(R.id.txt_taskassignpersoname);
            txt_taskname = view.findViewById(R.id.txt_taskname);
            txt_index = view.findViewById(R.id.txt_index);
            view_seperator = view.findViewById(R.id.view_seperator);
            rltop = view.findViewById(R.id.rltop);

            // The tag is the 1-based position, which MyDragListener's drop reads as the task
            // number.
            view.setTag("" + position);
            // Only tasks assigned to the current user can be dragged
            if (((pojoUserTask.getTask_assigname().equalsIgnoreCase(firstName)) ||
                    (pojoUserTask.getTask_assigname().equalsIgnoreCase(lastName)) ||
                    (pojoUserTask.getTask_assigname().equalsIgnoreCase(userName))) &&
                    (pojoUserTask.getStatus() == 1)) {
                // The name test matches frag20's, except that firstName is also compared ignoring
                // case here; status 1 is required too, so a copied name with another status does
                // not enable dragging. Other cards are dimmed to 40 percent.
                view.setOnLongClickListener(new MyLongClickListener());
            } else {
                view.setClickable(false);
                view.setAlpha(0.4f);
            }

           if(tvReadOnly.getVisibility()  == View.VISIBLE)
           {
               // Must come after setOnLongClickListener, which turns long-clicking back on; a
               // read-only board switches it off even for the user's own cards.
               view.setLongClickable(false);
           }

            // Row 1 keeps the blue separator and the layout's colours; rows 2 and 3 switch to
            // orange and purple below.
            view_seperator.setBackgroundDrawable(getResources().getDrawable(R.color.userstory_blue));
            txt_index.setText("" + pojoUserTask.getIndex());
            txtdragicon.setText((pojoUserTask.getStorypoint()));
            txt_taskname.setText(pojoUserTask.getTaskname());

            // The assignee name shows only for status 1; otherwise the card shows the unassigned
            // label, even if a name was copied from group data.
            if (pojoUserTask.getStatus() == 1) {
                txt_taskassignpersoname.setText(pojoUserTask.getTask_assigname());
            } else {
                txt_taskassignpersoname.setText(getString(R.string.text_unassigned));
            }
            // A value other than the three column names leaves the card off the board; a null
            // value makes the switch throw NullPointerException.
            switch (pojoUserTask.getInfoVal()) {
                   case "ToDo":
                    //1,2,3,4
                    if (pojoUserTask.getInfoNo() <= 4) {
                        // Task numbers up to 4 go to row 1, 5 to 7 to row 2, and 8 and above to
                        // row 3.
                        lltodo1.addView(view);
                    } else if (pojoUserTask.getInfoNo() > 4 && pojoUserTask.getInfoNo() <= 7) {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.orange_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.orange_dark));
                        lltodo2.addView(view);
                    } else {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.purple_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.purple_dark));
                        lltodo3.addView(view);

                    }
                    break;
                case "InProcess":

                    if (pojoUserTask.getInfoNo() <= 4) {
                        llinprocess1.addView(view);
                    } else if (pojoUserTask.getInfoNo() > 4 && pojoUserTask.getInfoNo() <= 7) {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.orange_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.orange_dark));
                        llinprocess2.addView(view);
                    } else {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.purple_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.purple_dark));
                        llinprocess3.addView(view);
                    }
                    break;

                case "Done":

                    if (pojoUserTask.getInfoNo() <= 4) {
                        lldone1.addView(view);
                    } else if (pojoUserTask.getInfoNo() > 4 && pojoUserTask.getInfoNo() <= 7) {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.orange_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.orange_dark));
                        lldone2.addView(view);
                    } else {
                        rltop.setBackgroundDrawable(getResources().getDrawable(R.color.purple_light));
                        txtdragicon.setBackgroundDrawable(getResources().getDrawable(R.color.purple_dark));
                        lldone3.addView(view);
                    }
                    break;

            }
        }
        // Badges are only switched on here; 4, 3 and 4 are the numbers of tasks per row.
        if(lldone1.getChildCount() == 4)
        {
            tvUserStory1Completed.setVisibility(View.VISIBLE);
        }
        if(lldone2.getChildCount() == 3)
        {
            tvUserStory2Completed.setVisibility(View.VISIBLE);
        }
        if(lldone3.getChildCount() == 4)
        {
            tvUserStory3Completed.setVisibility(View.VISIBLE);
        }
        // The To Do and In Process columns get fresh listeners on each redraw, and
        // setOnDragListener replaces the previous one. The Done columns get theirs from the frag25
        // and frag27 handlers.
        lltodo1.setOnDragListener(new MyDragListener());
        llinprocess1.setOnDragListener(new MyDragListener());

        lltodo2.setOnDragListener(new MyDragListener());
        llinprocess2.setOnDragListener(new MyDragListener());

        lltodo3.setOnDragListener(new MyDragListener());
        llinprocess3.setOnDragListener(new MyDragListener());


        // All nine columns are measured so that each row's maximum can be taken; these calls
        // return immediately, and the measuring happens later.
        getViewHeight(lltodo1);
        getViewHeight(lltodo2);
        getViewHeight(lltodo3);

        getViewHeight(llinprocess1);
        getViewHeight(llinprocess2);
        getViewHeight(llinprocess3);

        getViewHeight(lldone1);
        getViewHeight(lldone2);
        getViewHeight(lldone3);

        layout_progressinfo.setVisibility(View.GONE);
        llTableLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Gives the story cell and the row's three columns one minimum height; content taller than
     * that can still make a view grow.
     */
    private void setRowHeight(int greatestHeight,View view1,View view2,View view3,View view4) {

        view1.setMinimumHeight(greatestHeight);
        view2.setMinimumHeight(greatestHeight);
        view3.setMinimumHeight(greatestHeight);
        view4.setMinimumHeight(greatestHeight);
    }

    /**
     * The listener runs once, after the next layout pass; each redraw of the board adds a new one.
     */
    private int getViewHeight(LinearLayout view) {

        ViewTreeObserver vto = view.getViewTreeObserver();

        // Once laid out, align each row to its tallest column and all columns to the same width
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // setMinimumHeight below asks for another layout pass, so a listener left in place would relayout forever
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Stores this column's measured height in the field named after its tag; a tag
                // outside the nine names leaves every height field unchanged.
                switch (view.getTag().toString())
                {

                    case "lltodo1" :
                        heighttodo1 = view.getMeasuredHeight();
                        break;


                    case "lltodo2" :
                        heighttodo2 = view.getMeasuredHeight();
                        break;


                    case "lltodo3" :
                        heighttodo3 = view.getMeasuredHeight();
                        break;



                    case "llinprocess1" :
                        heightinprocess1 = view.getMeasuredHeight();
                        break;


                    case "llinprocess2" :
                        heightinprocess2 = view.getMeasuredHeight();
                        break;


                    case "llinprocess3" :
                        heightinprocess3 = view.getMeasuredHeight();
                        break;


                    case "lldone1" :
                        heightdone1 = view.getMeasuredHeight();
                        break;


                    case "lldone2" :
                        heightdone2 = view.getMeasuredHeight();
                        break;


                    case "lldone3" :
                        heightdone3 = view.getMeasuredHeight();
                        break;

                }

                // The row is picked from the digit in the tag, so "llinprocess2" updates row 2.
                // The other columns of the row may not have been measured yet and then hold 0 or
                // earlier values; the last listener of the row to run sees all three.
                if(view.getTag().toString().contains("1")) {

                    setRowHeight(getGreatestHeight(heighttodo1, heightinprocess1, heightdone1), lluserstory1, lltodo1, llinprocess1, lldone1);
                }
                else if(view.getTag().toString().contains("2")) {

                    setRowHeight(getGreatestHeight(heighttodo2, heightinprocess2, heightdone2),lluserstory2,lltodo2,llinprocess2,lldone2);
                }
                else  {

                    setRowHeight(getGreatestHeight(heighttodo3, heightinprocess3, heightdone3),lluserstory3,lltodo3,llinprocess3,lldone3);
                }

                // The width comes from lltodo1 whichever column's listener is running, so all nine
                // columns end up at least as wide as lltodo1.
                width = lltodo1.getMeasuredWidth();
                lltodo1.setMinimumWidth(width);
                lltodo2.setMinimumWidth(width);
                lltodo3.setMinimumWidth(width);

                llinprocess1.setMinimumWidth(width);
                llinprocess2.setMinimumWidth(width);
                llinprocess3.setMinimumWidth(width);

                lldone1.setMinimumWidth(width);
                lldone2.setMinimumWidth(width);
                lldone3.setMinimumWidth(width);
            }
        });

        return height;
    }
}
