package com.dravonia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.util.ApiResultCallback;
import com.util.POJOSend2Data;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.POJOUserTask;
import com.util.UserInfoList;

import java.util.ArrayList;
import java.util.List;

public class SCRUMToolsFragment extends Fragment implements NetworkStateReceiver.NetworkStateReceiverListener,
        View.OnClickListener {

    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btnFeeback;
    private Gson gson;

    public interface Send2PojoData {
        public void send2Data(POJOSend2Data pojoSend2Data);
    }

    public interface Send4PojoData {
        public void send4Data(POJOSend4Data pojoSend4Data);
    }

    View view_seperator;
    private ScrollView svBtnLayout;
    private TextView tvReadOnly;

    int count = 0;
    public POJOSend4Data pojoSend4Data;
    public POJOSend4Data pojoSend4Data_slide23;

    POJOUserTask pojoUserTask;
    private int taskClickCount = 0;
    private int classId;

    ImageView videoView_thumbnail, videoView_thumbnailplay;
    private String mCaptionES;
    private String mThumbnailName;
    private String mVideoFileName;
    TextView txt_topContent;


    /**
     * Static, like send3PojoData and send4PojoData, so there is one listener slot for the whole
     * class, not one per fragment.
     */
    static Send2PojoData send2PojoData;

    /**
     * Stores the listener in a static field, so one listener is shared by every instance of this
     * fragment and outlives any single one. Each call replaces the previous listener, and passing
     * null clears it.
     */
    public static void updatePojoData(SendPojoData pojoData) {
        send3PojoData = pojoData;
    }

    static Send4PojoData send4PojoData;
    private static final String TAG = "Logfile";

    private ApiResultCallback callback;
    private String emailId;
    int toolId;
    int screenNo;
    private int greatestScreenNo;
    int groupId;
    private String userDataJson;
    private int userId;
    private String userName;
    private String firstName;
    private String lastName;
    private int width;
    int height;
    int screenWidth;
    Button btnClickHere;
    private LinearLayout llClickHere;
    private RelativeLayout rlBtns;
    private LinearLayout llTableLayout;
    private ArrayList<UserInfoList> userInfoLists;
    private RelativeLayout llChart;
    private View layout_progressinfo;
    /**
     * Each instance gets its own empty list, unlike the static list below, so this one is never
     * null.
     */
    List<POJOUserTask> pojoUserTaskList = new ArrayList<POJOUserTask>();
    private LongRunningOperationPost2 mLongPost;
    private ArrayList<POJOShowUserData> localStorageList;
    private POJOShowUserData showUserData;
    private POJOShowUserData pojoShowUserData;
    /**
     * Static with no initializer, so it stays null until updatePojoData assigns it. Callers must
     * check for null before using it.
     */
    static SendPojoData send3PojoData;
    /**
     * Static and never initialized here, so it is null until something assigns it. Every instance
     * reads and writes the same list.
     */
    public static List<POJOShowUserData> pojoShowUserDataList;
    public static ShowGroupData showGroupData;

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
    LinearLayout lluserstory1;
    LinearLayout lluserstory2;
    LinearLayout lluserstory3;
    LineChart mChart;
    SharedPreferences mPref;
    View mainLayoutView;
    private NetworkStateReceiver networkStateReceiver;
    RelativeLayout rltop;
    TableLayout simpleTableLayout;
    TextView tvSprintDay;
    TextView tvUserStory1Completed;
    TextView tvUserStory2Completed;
    TextView tvUserStory3Completed;
    TextView txt_index;
    TextView txt_taskassignpersoname;
    TextView txt_taskname;
    TextView txt_userStoryNameValue;
    TextView txt_userstoryname;
    TextView txtdragicon;
    View userstory1;
    View userstory2;
    View userstory3;
    private int chartValueDay5 = 127;
    private int chartValueDay10 = 127;

    /**
     * The super call is required, because a Fragment that skips it throws SuperNotCalledException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface SendPojoData {
        /**
         * Takes a single POJOShowUserData, not a list, whatever the parameter name says.
         */
        public void send3Data(POJOShowUserData arrayList);
    }


    public interface ShowGroupData {
        public void showGroupData(String groupName);
    }

}
