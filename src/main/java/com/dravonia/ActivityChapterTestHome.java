/*
 * Shows the chapter-test start screen for one chapter of a course: the chapter title, its question
 * count, a spinner of how many questions to take, a start-from field and a segmented bar of
 * question ranges. retry() sends two GET requests for the selected chapter. mCallback reads the
 * question count from the content summary and rebuilds the spinner, while mCallbackTestDataV2
 * reads the completed percentage and the start/end ranges, draws them on the bar and sets the
 * suggested start number. The chapter is picked by mListIndex into mListChapters, which arrives
 * through the intent or saved state and changes when the chapter list or exam screen returns a new
 * index. Network changes reported by NetworkStateReceiver gate the start and retry buttons,
 * trigger a reload, and first post any progress the application kept while offline.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.PojoContentUnderChapter;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own network listener; it is added to the receiver in onCreate and removed again in
 * onDestroy.
 */
public class ActivityChapterTestHome extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Widths, in percent of the bar, of the blue segments built from the last test-data response;
     * a new list is made on each response.
     */
    List<Double> green = new ArrayList<Double>();
    /**
     * Widths, in percent of the bar, of the gray segments between and around the start/end ranges.
     */
    List<Double> red = new ArrayList<Double>();
    /**
     * Flat list of start and end values in response order, for example [1, 5, 8, 10], with
     * ObjectCount appended when the last end differs from it.
     */
    List<Double> overallProgress = new ArrayList<Double>();
    /**
     * Share of the bar one question takes: 100 / ObjectCount, so 20 questions give 5.0.
     */
    Double mTotalDurationPercentage;
    SharedPreferences.Editor editor;
    private Tracker mTracker;
    private SharedPreferences mPref;
    /**
     * Callbacks for the content summary, the test-data ranges and the offline progress post.
     */
    private ApiResultCallback mCallback, mCallbackTestDataV2, mCallbackPostScorm;
    private View mLayoutProgress;
    private CustomProgressBar seekbar;
    private ProgressBar mProgressBar;
    private ImageView mIconChapters, mIconHome;
    private TextView mTextRetry, mTextCourseName, mTextNumberRecord;
    private TextView mTitlePreviousPage;
    private TextView mFooterView;
    private String mFooter;
    private NetworkStateReceiver mNetworkStateReceiver;
    private Button mBtnStart, mBtnRetry;
    /**
     * mProgressed comes from the intent on a fresh start, from saved state on recreation, and from
     * the summary response after each reload.
     */
    private int mProgressed, mBrandId, mCourseId;
    private ScrollView mScrollView;
    private LinearLayout mLayoutRetry;
    private ArrayList<PojoChaptersList> mListChapters;
    private EditText mEditStartWith;
    private Spinner mSpinnerQuestionCount;
    private Intent mIntent;
    private ArrayList<Integer> mPmpNumberQuestionList;
    private ArrayAdapter mAdapter;
    private TextView mTextPercentageComplete;
    private int mListIndex;
    /**
     * mStartwith is the number put into the start-from field; the two flags are request codes, 1
     * for the chapter list and 2 for the exam.
     */
    private int mStartwith = 1, mFlagConstantSamePage = 1, mFlagConstantNextPage = 2;
    private int mUserId;
    private ProgressItem mProgressItem;
    private ArrayList<ProgressItem> progressItemList;
    private int mChapterId;
    private int mQuestionCount;
    private int mObjectCountpage;
    private int mProgressedToDisplay;
    private int mNoError = 0;
    private int mErrorType = 0;
    private int mLanguageId, mCustomerCourseId, mProviderType, mCertificationId;
    private Boolean mCheckNetworkStatus;
    /**
     * Raw ObjectData text from the test-data response; the literal "null" means no ranges.
     */
    private String mObjectData = "";
    /**
     * ObjectCount kept as text for the Double conversions in the bar math; mObjectCountpage holds
     * the same value as an int for the exam intent.
     */
    private String mObjectCount;
    /**
     * Comma-joined start and end values, such as "1,5,8,10,", saved to preferences.
     */
    String mObjectDataValue;
    /**
     * Completed percentage from the test-data response; 0 until the first response.
     */
    private int mcompleted;
    /**
     * These two values lead the ObjectData string posted by updateDB.
     */
    private  int versionName=1;
    private int mDownloaded=0;
    private LongRunningOperationPost mLongTaskPostScorm;
    private UILApplication mApplication;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is the one returned by LocaleHelper.onAttach, so resources load through
        // it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "Login" preferences supply the course, user, provider, language and customer-course
        // ids used in the request URLs.
        mPref = getSharedPreferences("Login", 0);
        mApplication=UILApplication.getInstance();

        // Empties the offline progress held in the application, so networkAvailable has nothing to
        // post unless it is set again.
        mApplication.setmObjectDataValueNoNetwork("");

        setContentView(R.layout.activity_chapterhome);
        // Keeps the keyboard closed when the screen opens, even though the start-from field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        seekbar = (CustomProgressBar) findViewById(R.id.seekBar0);

        Drawable thumb = seekbar.getThumb();
        // mutate gives this bar its own drawable state so the alpha change does not reach other
        // users of the same drawable; alpha 0 hides the thumb so the bar only shows segments.
        thumb.mutate().setAlpha(0);

        mIntent = getIntent();
        mFooter = mIntent.getStringExtra("Footer");
        mCourseId = mPref.getInt("CourseId", 0);
        mProviderType = mPref.getInt("ProviderType", 0);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mTextPercentageComplete = (TextView) findViewById(R.id.text_percentagecomplete);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
        mProgressBar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnStart = (Button) findViewById(R.id.btn_start);
        mEditStartWith = (EditText) findViewById(R.id.edit_startwith);
        mSpinnerQuestionCount = (Spinner) findViewById(R.id.text_questioncount);
        mIconChapters = (ImageView) findViewById(R.id.icon_chapters);
        mIconHome = (ImageView) findViewById(R.id.icon_home);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTextCourseName = (TextView) findViewById(R.id.text_courseName);
        mTextNumberRecord = (TextView) findViewById(R.id.text_numchapters);

        mTextNumberRecord.setVisibility(View.VISIBLE);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_chaptertestpage));
        mPmpNumberQuestionList = new ArrayList<Integer>();
        mLanguageId = mPref.getInt("Course_LanguageId", 0);
        mCustomerCourseId = mPref.getInt("customerCourseId", 0);

        mFooterView = (TextView) findViewById(R.id.footer_chaptertest);

        // A missing footer, an empty one and the literal text "null" all show as blank.
        if (mFooter != null && !mFooter.equals("null") && !mFooter.equals("")) {
            mFooterView.setText(mFooter);
        } else {
            mFooterView.setText("");
        }

        // Reports a screen view to the analytics tracker kept by the application.
        mTracker = ((UILApplication) getApplication()).getTracker(UILApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getResources().getString(R.string.tracker_chapter_test));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        mNetworkStateReceiver = new NetworkStateReceiver();
        mNetworkStateReceiver.addListener(this);
        // Listens for connectivity broadcasts; the receiver must be unregistered in onDestroy.
        this.registerReceiver(mNetworkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        mUserId = mPref.getInt("UserId", 0);

        // Starts the bar as one gray item of width 0, an empty bar, until test data arrives;
        // mcompleted is still 0 here, so the text shows 0.
        progressItemList = new ArrayList<>();
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = 0;
        mProgressItem.color = R.color.grayprogress;
        progressItemList.add(mProgressItem);
        seekbar.initData(progressItemList);
        seekbar.invalidate();
        mTextPercentageComplete.setText(mcompleted + getResources().getString(R.string.text_percentagecomplete));

        // Recreated after a configuration change: values come from onSaveInstanceState, and brand
        // and certification ids come from the bundle instead of preferences.
        if (savedInstanceState != null) {

            mPmpNumberQuestionList = new ArrayList<Integer>();

            mQuestionCount = savedInstanceState.getInt("QuestionCount");
            mListIndex = savedInstanceState.getInt("List_Index");
            mProgressed = savedInstanceState.getInt("PercentageComplete");
            mBrandId = savedInstanceState.getInt("BrandId");
            mQuestionCount = savedInstanceState.getInt("QuestionCount");
            mCertificationId = savedInstanceState.getInt("CertificationId");
            mListChapters = (ArrayList<PojoChaptersList>) savedInstanceState.getSerializable("list_chapterlist");

            showListView();
            // Spinner choices: 5 when there are more than 9 questions, then 10, 15 and so on while
            // the value is at most total minus 3, then the total. With 23 questions: 5, 10, 15,
            // 20, 23; with 22: 5, 10, 15, 22; with 7 only 7.
            int count = 10;

            if (mQuestionCount > 9) {
                mPmpNumberQuestionList.add(5);
            }

            while (count <= (mQuestionCount - 3)) {
                mPmpNumberQuestionList.add(count);
                count = count + 5;
            }

            // The total is always the last choice, so even 0 questions gives a one-item spinner.
            mPmpNumberQuestionList.add(mQuestionCount);

            mTextNumberRecord.setText(mQuestionCount + getResources().getString(R.string.title_questions));
            showPercentageandstartwith();

            mAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mPmpNumberQuestionList);
            mSpinnerQuestionCount.setAdapter(mAdapter);
        } else {
            // First launch: chapter data comes from the intent and ids from preferences.
            mQuestionCount = mIntent.getIntExtra("QuestionCount", 0);
            mListIndex = mIntent.getIntExtra("List_Index", 0);
            mBrandId = mPref.getInt("BrandId", 0);
            mListChapters = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
            mChapterId = mIntent.getIntExtra("chapterId", 0);
            mCertificationId = mPref.getInt("CertificationId", 0);
            // Defaults to 1 when the caller sends no progress.
            mProgressed = mIntent.getIntExtra("Progressed", 1);

            // Progress of 98 or more is shown as 100.
            if (mProgressed >= 98) {
                mProgressedToDisplay = 100;
            } else {
                mProgressedToDisplay = mProgressed;
            }

            showPercentageandstartwith();
            int count = 10;

            if (mQuestionCount > 9) {
                mPmpNumberQuestionList.add(5);
            }
            while (count <= (mQuestionCount - 3)) {
                mPmpNumberQuestionList.add(count);
                count = count + 5;
            }
            mPmpNumberQuestionList.add(mQuestionCount);
            mTextNumberRecord.setText(mQuestionCount + getResources().getString(R.string.title_questions));
            mAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mPmpNumberQuestionList);
            mSpinnerQuestionCount.setAdapter(mAdapter);
        }
    // Selects the first choice: 5 when there are more than 9 questions, otherwise the total.
    mSpinnerQuestionCount.setSelection(0);


        // Handles the test-data response: completed percentage, question count and the answered
        // start/end ranges that the bar is drawn from.
        this.mCallbackTestDataV2 = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String response, int responseCode) {

                // Any code other than 200 is ignored, so the bar and start field keep their
                // previous state.
                if (responseCode == 200) {
                    JSONArray updateResponse;
                    try{
                        // Fresh lists each time, so a repeated retry does not add to the widths
                        // from an earlier response.
                        mObjectDataValue="";
                        green=new ArrayList<Double>();
                        red=new ArrayList<Double>();
                        overallProgress=new ArrayList<Double>();

                        JSONObject jsonObject = new JSONObject(response);
                        // ObjectCount is read twice, as text for the Double math below and as an
                        // int for the exam intent.
                        mObjectCount=jsonObject.getString("ObjectCount");
                        mObjectCountpage=jsonObject.getInt("ObjectCount");
                        mcompleted=jsonObject.getInt("Completed");
                        mObjectData=jsonObject.getString("ObjectData");
                        mTextPercentageComplete.setVisibility(View.VISIBLE);
                        mTextPercentageComplete.setText(mcompleted + getResources().getString(R.string.text_percentagecomplete));
                        mTextPercentageComplete.setTextColor(ContextCompat.getColor(ActivityChapterTestHome.this,R.color.colorBlack));

                        // A fully completed chapter draws one full-width bar, colors the text
                        // green and clears the saved ranges.
                        if(mcompleted == 100){
                            progressItemList=new ArrayList<>();
                            mProgressItem=new ProgressItem();
                            mProgressItem.progressItemPercentage=100.0;
                            mProgressItem.color=R.color.color_headerbackground;
                            progressItemList.add(mProgressItem);
                            seekbar.initData(progressItemList);
                            seekbar.invalidate();
                            mTextPercentageComplete.setTextColor(ContextCompat.getColor(ActivityChapterTestHome.this,R.color.color_xsmall_green));
                            editor = mPref.edit();
                            editor.putString("mObjectDataValue_chaptertest","");
                            editor.apply();
                        }else{
                            // The server sends the text "null" when there are no ranges; that case
                            // draws an empty bar.
                            if (!mObjectData.equals("null")) {
                                updateResponse = new JSONArray(mObjectData);
                                if(updateResponse.length()>0){
                                    for(int i=0;i<updateResponse.length();i++){
                                        JSONObject jsonObject2 = updateResponse.getJSONObject(i);

                                        overallProgress.add(Double.valueOf(jsonObject2.getString("start")));
                                        // Each start and end is appended with a trailing comma, so
                                        // ranges {1,5} and {8,10} give "1,5,8,10,".
                                        mObjectDataValue = mObjectDataValue + jsonObject2.getString("start") + ",";

                                        overallProgress.add(Double.valueOf(jsonObject2.getString("end")));
                                        mObjectDataValue = mObjectDataValue + jsonObject2.getString("end") + ",";

                                        int start=Integer.parseInt(jsonObject2.getString("start"));
                                        int end=Integer.parseInt(jsonObject2.getString("end"));
                                        // Only the first range sets the start number: a first
                                        // range {1,5} makes it 6, and a first range starting at 4
                                        // makes it 1.
                                        if(i==0){
                                            if(start==1){
                                                mStartwith = end+1;
                                            }else{
                                                mStartwith = 1;
                                            }
                                        }
                                    }

                                    // Saves the joined ranges under
                                    // "mObjectDataValue_chaptertest"; the other branches store an
                                    // empty string there.
                                    editor = mPref.edit();
                                    editor.putString("mObjectDataValue_chaptertest",mObjectDataValue);
                                    editor.apply();

                                    // Appends the total so the last gap runs to the end:
                                    // [1,5,8,10] with 20 questions becomes [1,5,8,10,20]; nothing
                                    // is added when the last end is already 20.
                                    if(!overallProgress.get(overallProgress.size()-1).equals(Double.valueOf(mObjectCount))){
                                        overallProgress.add(Double.valueOf(mObjectCount));
                                    }

                                    // Done after the append check, since both use ObjectCount; 20
                                    // questions give 5.0 per question.
                                    mTotalDurationPercentage = 100.0 / Double.valueOf(mObjectCount);
                                    progressItemList = new ArrayList<>();

                                    // Split the bar into gray and blue segments from the start/end pairs
                                    if(overallProgress.get(0) == 1.0){
                                        // First range starts at question 1, so the bar opens with
                                        // a blue segment; j indexes green and k indexes red.
                                        int j = 0;
                                        int k = 0;

                                        // Walks adjacent pairs. With 20 questions and
                                        // [1,5,8,10,20]: i=0 blue (5-1+1)*5=25, i=1 gray
                                        // (8-5-1)*5=10, i=2 blue (10-8+1)*5=15, i=3 the gray tail.
                                        for(int i=0;i<overallProgress.size()-1;i++){
                                            mProgressItem=new ProgressItem();
                                            // Odd indexes are the gap from an end to the next
                                            // start, with both excluded: from 5 to 8 only
                                            // questions 6 and 7 are counted, giving (8-5-1)*5=10.
                                            if(i != 0 && i%2 != 0){
                                                // When the next value is the total, one width is
                                                // added to red here and the step below adds another,
                                                // and the item keeps the later one. With [..,10,20]
                                                // the widths are (20-10)*5=50 and then
                                                // (20-10-1)*5=45, and 45 is drawn.
                                                if (overallProgress.get(i + 1).equals(Double.valueOf(mObjectCount))){
                                                    if(overallProgress.get(overallProgress.size()-1).equals(overallProgress.get(overallProgress.size()-2))){
                                                        red.add(((overallProgress.get(i+1) - overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                                    }else{
                                                        red.add(((overallProgress.get(i+1) - overallProgress.get(i)) * mTotalDurationPercentage));
                                                    }

                                                    mProgressItem.progressItemPercentage=red.get(k);
                                                    mProgressItem.color=R.color.grayprogress;
                                                    k++;
                                                }

                                                red.add(((overallProgress.get(i+1) - overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                                mProgressItem.progressItemPercentage=red.get(k);
                                                mProgressItem.color=R.color.grayprogress;
                                                k++;
                                            }else{
                                                // Even indexes are a range; equal start and end
                                                // cover one question, otherwise the count is
                                                // inclusive, so 1 to 5 is 5 questions, 25 percent.
                                                if (overallProgress.get(i).equals(overallProgress.get(i + 1))){
                                                    green.add(mTotalDurationPercentage * 1.0);
                                                    mProgressItem.progressItemPercentage=green.get(j);
                                                    mProgressItem.color=R.color.blueprogress;
                                                }else{
                                                    green.add(((overallProgress.get(i + 1) - overallProgress.get(i) + 1) * mTotalDurationPercentage));
                                                    mProgressItem.progressItemPercentage=green.get(j);
                                                    mProgressItem.color=R.color.blueprogress;
                                                }

                                                j++;
                                            }

                                            // initData runs on every pass with the growing list;
                                            // the last call holds all segments.
                                            progressItemList.add(mProgressItem);
                                            seekbar.initData(progressItemList);
                                            seekbar.invalidate();
                                        }
                                    }else{
                                        // First range starts after question 1, so the bar opens
                                        // with a gray segment for the questions before it; indexes
                                        // run over every value, including the appended total.
                                        int k = 0;
                                        int j = 0;
                                        for(int i=0;i<overallProgress.size();i++){
                                            mProgressItem=new ProgressItem();
                                            // Even indexes are gray: at i=0 the width covers
                                            // questions before the start, so a start of 4 gives
                                            // (4-1)*5=15; later gaps exclude both ends.
                                            if(i == 0 || i%2 == 0){
                                                if(i == 0){
                                                    red.add(((overallProgress.get(i) - 1) * mTotalDurationPercentage));
                                                }else{
                                                    red.add(((overallProgress.get(i) - overallProgress.get(i - 1) - 1) * mTotalDurationPercentage));
                                                }

                                                mProgressItem.progressItemPercentage=red.get(k);
                                                mProgressItem.color=R.color.grayprogress;
                                                k++;
                                            }else{
                                                // Odd indexes are blue, sized end minus start: {4,6}
                                                // gives (6-4)*5=10, and an equal start and end
                                                // counts as one question. With 20 questions and
                                                // [4,6,20] the items are 15 gray, 10 blue, 65 gray.
                                                if ((overallProgress.get(i) - overallProgress.get(i - 1)) == 0){
                                                    green.add(mTotalDurationPercentage * 1.0);
                                                }else{
                                                    green.add(((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage));
                                                }

                                                mProgressItem.progressItemPercentage=green.get(j);
                                                mProgressItem.color=R.color.blueprogress;
                                                j++;
                                            }

                                            progressItemList.add(mProgressItem);
                                            seekbar.initData(progressItemList);
                                            seekbar.invalidate();
                                        }
                                    }
                                }else{
                                    // An empty ranges array draws an empty bar and clears the
                                    // saved ranges.
                                    progressItemList=new ArrayList<>();
                                    mProgressItem=new ProgressItem();
                                    mProgressItem.progressItemPercentage=0.0;
                                    mProgressItem.color=R.color.grayprogress;
                                    progressItemList.add(mProgressItem);
                                    seekbar.initData(progressItemList);
                                    seekbar.invalidate();
                                    editor = mPref.edit();
                                    editor.putString("mObjectDataValue_chaptertest","");
                                    editor.apply();
                                }
                            }else{
                                progressItemList=new ArrayList<>();
                                mProgressItem=new ProgressItem();
                                mProgressItem.progressItemPercentage=0.0;
                                mProgressItem.color=R.color.grayprogress;
                                progressItemList.add(mProgressItem);
                                seekbar.initData(progressItemList);
                                seekbar.invalidate();
                                editor = mPref.edit();
                                editor.putString("mObjectDataValue_chaptertest","");
                                editor.apply();
                            }
                        }

                        // The bar becomes visible only when parsing gets this far; an exception
                        // above leaves it as it was.
                        seekbar.setVisibility(View.VISIBLE);
                        // Pushes the start number chosen above into the field, or 1 when the
                        // chapter is complete.
                        showPercentageandstartwith();

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };


        // Retry does nothing until a network callback has marked the network as available.
        mBtnRetry.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (mCheckNetworkStatus) {
                    retry();
                }
            }
        });
        // Handles the content summary: reads the question count, then rebuilds the count label and
        // spinner choices for it.
        mCallback = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String response, int responseCode) {
                if (responseCode == 200) {
                    // Sets mQuestionCount and mProgressed from the summary entry of type 4.
                    fetchChaptersFromjsontofetchObject(response);
                    if (mErrorType == mNoError) {
                        showListView();
                        mPmpNumberQuestionList = new ArrayList<Integer>();
                        int count = 10;

                        if (mQuestionCount > 9) {
                            mPmpNumberQuestionList.add(5);
                        }

                        while (count <= (mQuestionCount - 3)) {
                            mPmpNumberQuestionList.add(count);
                            count = count + 5;
                        }
                        // Updates the start field before the last choice is added; the two steps
                        // do not depend on each other.
                        showPercentageandstartwith();
                        mPmpNumberQuestionList.add(mQuestionCount);
                        mTextNumberRecord.setText(mQuestionCount + getResources().getString(R.string.title_questions));

                        mAdapter = new ArrayAdapter(ActivityChapterTestHome.this, android.R.layout.simple_spinner_item, mPmpNumberQuestionList);
                        mSpinnerQuestionCount.setAdapter(mAdapter);

                        mSpinnerQuestionCount.setSelection(0);
                    } else {
                        // Clears the count label and swaps the content for the retry panel.
                        mTextNumberRecord.setText("");
                        showRetry("Error");
                    }
                }
            }
        };
        // Shows the chapter as a 1-based number and title, so index 2 gives "3. " and its area
        // title; mListChapters must hold mListIndex.
        mTextCourseName.setText((mListIndex + 1) + ". " + mListChapters.get(mListIndex).getAreaTitle());

        // Rejects start numbers larger than the question count as they are typed.
        mEditStartWith.addTextChangedListener(new TextWatcher() {
           // Last non-empty text of the field, used to restore it; starts as "1".
           String str = "1";
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              // Saved before each change, so after a rejected edit the field returns to what it
              // held just before.
              if(!s.toString().equals(""))
                   str = s.toString();
           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // An empty field is allowed while typing; the start button rejects it.
               if(!mEditStartWith.getText().toString().equals("")){
                   int result = Integer.parseInt(s.toString());
                   // A start number greater than the total number of questions is rejected and the
                   // previous text is put back, lowered to the total when it is above it too (another
                   // chapter with fewer questions was picked). Setting the text runs this watcher
                   // again with the restored value.
                   if(mQuestionCount - result < 0){
                       mEditStartWith.setError(getString(R.string.text_invalid));
                       mEditStartWith.setText(String.valueOf(Math.min(Integer.parseInt(str), mQuestionCount)));
                   }
               }
           }


           @Override
           public void afterTextChanged(Editable s) {

           }
       });

        // Validates the start number and opens the exam with the chosen range.
        mBtnStart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Empty or 0 is rejected here; values above the total were already blocked by the
                // text watcher.
                if (mEditStartWith.getText().toString().trim().equals("")
                        || Integer.parseInt(mEditStartWith.getText().toString()) == 0 ) {

                    mEditStartWith.setError(getString(R.string.text_invalid));
                } else {

                    // Without network only an alert is shown and the exam is not opened.
                    if (mCheckNetworkStatus) {
                        int startFrom = 0;
                        int questionCount = 0;
                        startFrom = Integer
                                .parseInt(mEditStartWith.getText().toString());

                        // The spinner items are Integers, so the selected one unboxes to the
                        // chosen count.
                        questionCount = (int) mSpinnerQuestionCount
                                .getSelectedItem();
                        // Passes chapter position, range, total and ObjectCount so the exam can
                        // show the chosen questions and return List_Index.
                        Intent i = new Intent(ActivityChapterTestHome.this,
                                ActivityChapterTestExam.class);
                        i.putExtra("List_Index", mListIndex);
                        i.putExtra("start_From", startFrom);
                        i.putExtra("question_Count", questionCount);
                        i.putExtra("kno", mListChapters.get(mListIndex).getKNo());
                        i.putExtra("Total_Questions", mQuestionCount);
                        i.putExtra("ChapterName",mListChapters.get(mListIndex).getAreaTitle());
                        i.putExtra("ChapterId",mListChapters.get(mListIndex).getChapterId());
                        i.putExtra("Footer",mFooter);
                        i.putExtra("mObjectCount",mObjectCountpage);
                        // Logs the start as an analytics event labelled with user, provider,
                        // course and chapter names run together.
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Chapter Test Home")
                                .setAction("Start Test")
                                .setLabel(mPref.getString("UserName","") + mPref.getString("ProviderName","")
                                        + mPref.getString("CourseName","") + mTextCourseName.getText().toString())
                                .build());
                        // Request code 2 makes onActivityResult always take the returned
                        // List_Index.
                        startActivityForResult(i, mFlagConstantNextPage);

                        overridePendingTransition(R.anim.left_in, R.anim.left_out);

                    } else {
                        // Shown when the last network callback reported no connection.
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                ActivityChapterTestHome.this);
                        builder.setTitle(getResources().getString(
                                R.string.dailog_alert));
                        builder.setMessage(getResources().getString(
                                R.string.alert_nonetwork));
                        builder.setPositiveButton(getResources().getString(
                                R.string.alert_button_ok), null);
                        builder.show();
                    }
                }
            }
        });

        // Opens the chapter list with request code 1 and the current position so another chapter
        // can be chosen.
        mIconChapters.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intObj = new Intent(ActivityChapterTestHome.this,ActivityListOfChapters.class);
                intObj.putExtra("List_Index", mListIndex);
                intObj.putExtra("list_chapterlist", mListChapters);
                startActivityForResult(intObj,mFlagConstantSamePage);
                overridePendingTransition (R.anim.slider1,R.anim.slider2);
            }
        });

        mIconHome.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Provider type 4 returns to an existing HomePage in the stack; any other type
                // starts ActivityClp in a new task that replaces the current one.
                if (mProviderType == 4) {
                    Intent inte = new Intent(ActivityChapterTestHome.this,
                            HomePage.class);
                    inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inte.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(inte);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                } else {
                    Intent inte = new Intent(ActivityChapterTestHome.this,
                            ActivityClp.class);
                    inte.putExtra("FromScreen", "HomePage");
                    inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(inte);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                }
            }
        });

        mTitlePreviousPage.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the current position to the caller with result code 1, the same as the
                // back button.
                mIntent.putExtra("List_Index", mListIndex);
                setResult(1, mIntent);
                finish();
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
        });

    }

    /**
     * A completed chapter always starts from 1; otherwise the field gets the start set by the last
     * test-data response, or 1 by default.
     */
    protected void showPercentageandstartwith() {
        if (mcompleted == 100){
            mStartwith = 1;
        }
        mEditStartWith.setText("" + mStartwith);
    }

    /**
     * Parses the summary array; fields change only for entries of type 4, so with none they keep
     * their old values and with several the last one wins.
     */
    protected void fetchChaptersFromjsontofetchObject(String response) {

        PojoContentUnderChapter mTestForms = new PojoContentUnderChapter();
        JSONArray ja;
        try {

            ja = new JSONArray(response);

            for (int i = 0; i <= (ja.length() - 1); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);

                if (jsonObject.getInt("ObjectTypeId") == 4) {
                    mProgressed = jsonObject.getInt("Progressed");
                    mTestForms.setIscompleted(jsonObject.getInt("Progressed"));
                    mTestForms.setIscompleted(jsonObject.getInt("Completed"));
                    // Read after both setters run on the same entry.
                    mProgressedToDisplay = mTestForms.getIscompleted();
                    mTestForms.setNumber_contentInside(jsonObject
                            .getInt("ObjectCount"));
                    mQuestionCount = jsonObject.getInt("ObjectCount");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends back the current position with result code 1 so the caller can show the chapter
        // last viewed.
        mIntent.putExtra("List_Index", mListIndex);
        setResult(1, mIntent);
        finish();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int Current_value, int Next_Value,
                                 Intent ChapterIntent) {
        // With no result intent the position stays as it was, but both requests are still sent
        // again.
        if (ChapterIntent != null ) {
            // From the exam the returned position is always taken, defaulting to 0 when the extra
            // is missing.
            if (Current_value == mFlagConstantNextPage) {
                mListIndex = ChapterIntent.getIntExtra("List_Index", 0);
                mTextCourseName.setText((mListIndex + 1) + ". "
                        + mListChapters.get(mListIndex).getAreaTitle());
            } else {
                // From the chapter list the title is updated only when another chapter was picked.
                if(mListIndex != ChapterIntent.getIntExtra("List_Index", 0)){
                    mListIndex = ChapterIntent.getIntExtra("List_Index", 0);
                    mTextCourseName.setText((mListIndex + 1) + ". "
                            + mListChapters.get(mListIndex).getAreaTitle());
                }
            }
        }
        // Reloads the summary and test data after every return, so progress from the exam shows
        // up.
        retry();
        super.onActivityResult(Current_value, Next_Value, ChapterIntent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves what the restore branch of onCreate reads back; the chapter list must be
        // Serializable for this.
        outState.putInt("QuestionCount", mQuestionCount);
        outState.putInt("List_Index", mListIndex);
        outState.putInt("BrandId", mBrandId);
        outState.putInt("CertificationId", mCertificationId);
        outState.putInt("PercentageComplete", mProgressed);
        outState.putSerializable("list_chapterlist", mListChapters);
        super.onSaveInstanceState(outState);
    }

    /**
     * Loading state: the progress panel replaces the content and the retry controls are hidden.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.GONE);
    }

    /**
     * Error state: the progress panel shows the message and a retry button instead of the spinner.
     */
    public void showRetry(String msg) {
        mScrollView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mLayoutProgress.setVisibility(View.VISIBLE);
        mBtnRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(msg);

    }

    /**
     * Same panel as the error state, with the no-data text and without a retry button.
     */
    public void showNoChapterAvailable() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
        mBtnRetry.setVisibility(View.GONE);
    }

    /**
     * Content state: hides the progress panel and shows the scroll view.
     */
    public void showListView() {
        mLayoutProgress.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);

    }

    /**
     * Takes the chapter id from the current list entry, then requests the summary and the test
     * data with the same query parameters; each response goes to its own callback.
     */
    public void retry() {
        mChapterId = mListChapters.get(mListIndex).getChapterId();

        VolleyUtils volleyObj = new VolleyUtils(this);
        volleyObj.GET_METHOD(
                ActivityChapterTestHome.this,
                mCallback,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.GetChapterContentSummary_Url)
                        + "customerCourseId=" + mCustomerCourseId
                        + "&ChapterId=" + mChapterId
                        + "&languageId=" + mLanguageId
                        + "&courseId=" + mCourseId
                        + "&custId=" + mUserId);
        volleyObj.GET_METHOD(ActivityChapterTestHome.this,
                mCallbackTestDataV2,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.GetChapterTestDataV2)
                        + "customerCourseId=" + mCustomerCourseId
                        + "&ChapterId=" + mChapterId
                        + "&languageId=" + mLanguageId
                        + "&courseId=" + mCourseId
                        + "&custId=" + mUserId);
    }

    @Override
    protected void onDestroy() {
        // Removes the listener and unregisters the receiver registered in onCreate; skipping this
        // would leak the receiver.
        mNetworkStateReceiver.removeListener(this);
        unregisterReceiver(mNetworkStateReceiver);
        super.onDestroy();
    }

    @Override
    public void networkAvailable() {
        // Enables the start and retry buttons that check this flag.
        mCheckNetworkStatus = true;
        // Posts progress kept in the application while offline before reloading, then empties it
        // so it is sent once.
        if (!mApplication.getmObjectDataValueNoNetwork().equals("")) {
            updateDB();
            mApplication.setmObjectDataValueNoNetwork("");
        }
        // Reloads both requests each time the network comes back.
        retry();
    }


    @Override
    public void networkUnavailable() {
        // From here the start and retry buttons refuse to proceed.
        mCheckNetworkStatus = false;
        if (mListChapters.size() < 0) {
            showRetry(getResources().getString(R.string.alert_nonetwork));

        }
    }

    private void updateDB() {
            // Builds the form for the progress update; the list grows past its initial capacity to
            // ten pairs.
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            pairs.add(new BasicNameValuePair("CustomerCourseId", ""+mPref.getInt("customerCourseId", 0)));
            pairs.add(new BasicNameValuePair("CustId", ""+mPref.getInt("UserId", 0)));
            pairs.add(new BasicNameValuePair("CourseId", ""+mCourseId));
            pairs.add(new BasicNameValuePair("LanguageId", ""+mLanguageId));
            pairs.add(new BasicNameValuePair("ChapterId", ""+mChapterId));
            // Type 4 matches the summary entry that fetchChaptersFromjsontofetchObject reads.
            pairs.add(new BasicNameValuePair("ObjectTypeId", "4"));
            pairs.add(new BasicNameValuePair("ObjectId", ""+mApplication.getObjectId()));
            pairs.add(new BasicNameValuePair("Completed", ""+ mApplication.getCompleted()));
            pairs.add(new BasicNameValuePair("ObjectCount", ""+mApplication.getmObjectCount()));
            // Sends versionName, mDownloaded and the offline ranges joined by commas, for example
            // "1,0," followed by the stored text.
            pairs.add(new BasicNameValuePair("ObjectData", ""+versionName + "," + mDownloaded + "," + mApplication.getmObjectDataValueNoNetwork()));

            mLongTaskPostScorm = new LongRunningOperationPost(
                    ActivityChapterTestHome.this, mCallbackPostScorm,getResources().getString(R.string.App_Server)+getResources().getString(R.string.Scorm_postURLUpdateProgress), pairs);
            // The post is sent only for an object id above 0; otherwise the built task is never
            // run.
            if(mApplication.getObjectId() > 0){
                mLongTaskPostScorm.execute();
            }


            mCallbackPostScorm=new ApiResultCallback() {
                @Override
                public void getResult_Callback(String result, int responseCode) {
                }
            };

    }

}
