/*
 * Runs a multiple-choice chapter test: it loads a batch of questions from the server, shows them
 * one at a time with four choices, and allows two tries per question before it locks the choices
 * and reveals the justification. onCreate wires the views, a four-entry selection map and the
 * callbacks, and registers a connectivity receiver whose networkAvailable call starts the load
 * through retry. The load callback calls displayNewQuestion, and each submit in onClick goes to
 * make_second_attempt or setJustification, both of which score through checkAnswer_toValidate.
 * setJustification advances mQuestionIndex, so the next displayNewQuestion shows the following
 * question or opens the result screen. Progress is posted with postscormdata while online, or
 * appended to a string kept on the application object while offline.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChapterTestChoiceModel;
import com.util.PojoChapterTestQuestionsDetails;
import com.util.PojoChapterTestSelection;
import com.util.Touch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity handles its own buttons and answer rows through onClick, and connectivity changes
 * through the NetworkStateReceiver listener methods at the end of the class.
 */
public class ActivityChapterTestExam extends Activity implements OnClickListener,
        NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Builder reused by showDialog for simple one-button messages such as the prompt to select a
     * choice.
     */
    private AlertDialog.Builder mAlertBuilder;
    private LinearLayout mSelectAnswerLayout;
    private ImageView mImageJustificationIcon;
    private ScrollView mScrollView;
    private TextView mTitlePreviousPage, mTitleRight;
    /**
     * Currently shown dialog
     **/
    private Dialog mDialog;
    /**
     * Form Layouts
     **/
    private View mLayoutProgress;
    /**
     * The collapsible justification panel itself; mLayoutJustification below is the header that
     * toggles it and is hidden until an answer is final.
     */
    private View mJusticationLayout;
    /**
     * Form Layouts
     **/
    private LinearLayout mLayoutJustification, mImageJustificationLayout,
            mQuestionImageLayout, mLayoutAnswerResult;
    /**
     * Form Layouts
     **/
    private LinearLayout mLayoutRetry, mBtnLayout, mWebLayout, mWebLayoutJustification;
    /**
     * User State
     **/
    private int mNumberCorrectAnswered, mSelectedAnswer, mQuestionIndex;
    private Button mBtnRetry, mBtnSubmit, mBtnClear, mBtnNextQuestion;
    /**
     * Options on Questions
     **/
    private TextView mTextQuestion,
            mTextFirstAnswer, mTextSecondAnswer, mTextThirdAnswer, mTextFourthAnswer,
            mTextRightAnswer;
    /**
     * Retry and error display
     **/
    private TextView mTextRetry;
    /**
     * Checking Network Status
     **/
    private Boolean mCheckNetworkStatus;
    /**
     * Chapter and test details
     **/
    private int mChapterId, mCertificationId, mBrandId,
            mQuestionCount, mStartFrom, mTotalQuestions, mListIndex, mLanguageId, mCourseId,
            mTotalQuestionsInChapter;
    /**
     * Intent Values
     **/
    private Intent mIntent;
    /**
     * mTextAttempLeft shows the remaining tries for the current question, reset to 2 on each new
     * question and lowered on each accepted submit.
     */
    private TextView mTextKnowledgeName, mTextJustification, mTextAttempLeft;
    /**
     * Question and justification images
     **/
    private ImageView mQuestionImage, mJustificationImage;
    /**
     * Login and chapter details
     **/
    private String mFooter, mChapterName, mUserId, mUserName, mobjectcount;
    /**
     * Question Detail List
     **/
    private ArrayList<PojoChapterTestQuestionsDetails> mQuestionsDetailsList;
    /**
     * Tracker
     **/
    private Tracker mTracker;
    /**
     * mCompleted is the chapter percentage sent as "Completed" and handed to the application when
     * the network drops; mProgressCompleted keeps the value before it is rounded up to 100.
     */
    private int mCompleted, mProgressCompleted;
    /**
     * Letter badges for choices A to D; their background shows idle, selected, correct or wrong
     * state.
     */
    private LinearLayout mAImage, mBImage, mCImage, mDImage;
    private TextView mATextImage, mBTextImage, mCTextImage, mDTextImage;
    /**
     * Backgrounds indexed by state: 0 idle, 1 selected, 2 correct, 3 wrong, the indices
     * ResetChoices, selectChoice and checkAnswer_toValidate use.
     */
    private int[] mImagesBackground;
    private Typeface mTypeface;
    /**
     * Table Row
     **/
    private TableRow mTblRowFirstAnswer, mTblRowSecondAnswer, mTblRowThirdAnswer, mTblRowFourthAnswer;
    /**
     * Progressbar
     **/
    private ProgressBar mProgressbar;
    private TextView mFooterView;
    private WebView mTableView, mTableViewJustification;
    /**
     * Maps choice numbers 1 to 4 to the views of that choice, so mSelectedAnswer and mRealAnswer
     * can be used directly as keys; key 0 holds an empty entry.
     */
    private HashMap<Integer, PojoChapterTestSelection> mMapSelection;
    private PojoChapterTestSelection mPojo;
    /**
     * mAttemptMade counts accepted submits on the current question, from 0 to 2; mQuestionvalue is
     * the question number last passed to the progress methods.
     */
    private int mAttemptMade, mQuestionvalue;
    /**
     * mCallback receives the question load result; mCallbackPostScorm receives the progress post
     * result and does nothing with it.
     */
    private ApiResultCallback mCallback, mCallbackPostScorm;
    private LongRunningOperationChapterTest mLongTaskChapterTest;
    private LongRunningOperationPost mLongTaskPostScorm;
    private NetworkStateReceiver mNetworkStateReceiver;
    /**
     * Letter image sets for each choice, stored in the matching selection entry through setImages,
     * in the same state order as mImagesBackground.
     */
    private int[] mAImages, mBImages, mCImages, mDImages;
    /**
     * Values of ErrorType; the load task reports one of them through GetErrorType.
     */
    private final int mNoError = 1,
            mIoError = 2,
            mNetworkError = 4;
    private String mFontName = "Roboto-Regular.ttf";
    private Animation mAnimSlideDown, mAnimSlideUp;
    private UILApplication mApplication;
    /**
     * versionName and mDownloaded become the first two fields of ObjectData in postscormdata;
     * mStateFirstAttempt is the choice rejected on the first try, 0 when there is none;
     * mRealAnswer is the correct choice number.
     */
    private int ErrorType = mNoError, mStateFirstAttempt, mObjectId, versionName = 1,
            mDownloaded = 0, mRealAnswer;


    private SharedPreferences mPref;
    SharedPreferences.Editor editor;
    /**
     * Progress string of start and question pairs that postscormdata and
     * AddObjectDataValueToNoNetwork build from the stored preference.
     */
    private String mObjectDataValue = "";

    /**
     * Fills the drawable tables and zeroes the answer state; each letter array must keep the same
     * state order as mImagesBackground.
     */
    public ActivityChapterTestExam() {

        this.mImagesBackground = new int[]{
                R.drawable.userpassrect,
                R.drawable.drawable_selection,
                R.drawable.drawable_correctchoice,
                R.drawable.drawable_wrongchoice
        };
        this.mAImages = new int[]{
                R.drawable.a,
                R.drawable.a_blue,
                R.drawable.a_green,
                R.drawable.a_red
        };
        this.mBImages = new int[]{
                R.drawable.b,
                R.drawable.b_blue,
                R.drawable.b_green,
                R.drawable.b_red
        };
        this.mCImages = new int[]{
                R.drawable.c,
                R.drawable.c_blue,
                R.drawable.c_green,
                R.drawable.c_red
        };
        this.mDImages = new int[]{
                R.drawable.d,
                R.drawable.d_blue,
                R.drawable.d_green,
                R.drawable.d_red
        };
        // 0 means no choice here, which is also the empty map entry.
        this.mSelectedAnswer = 0;
        this.mQuestionIndex = 0;
        this.mRealAnswer = 0;
        this.mNumberCorrectAnswered = 0;
        this.mStateFirstAttempt = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the application's offline progress string, so the first offline save in this test
        // starts again from the stored preference.
        mApplication = UILApplication.getInstance();
        mApplication.setmObjectDataValueNoNetwork("");
        // The "Login" preferences hold the user, course and stored progress values read throughout
        // the test.
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

        // Loaded once and reused whenever a choice is restyled between normal and bold.
        mTypeface = Typeface.createFromAsset(getAssets(), mFontName);

        setContentView(R.layout.activity_chaptertestexam);

        this.mImageJustificationIcon = findViewById(R.id.justification_image_icon);
        mIntent = getIntent();
        mFooter = mIntent.getStringExtra("Footer");
        mChapterName = mIntent.getStringExtra("ChapterName");
        mChapterId = mIntent.getIntExtra("ChapterId", 0);
        // Kept as a string for the "ObjectCount" parameter; networkUnavailable parses it back to
        // an int.
        mobjectcount = String.valueOf(mIntent.getIntExtra("mObjectCount", 0));
        // Chapter-wide question count used as the divisor in postscormdata; it is read from the
        // intent on every create, even when the other counts are restored from saved state.
        mTotalQuestionsInChapter = mIntent.getIntExtra("Total_Questions", 0);

        this.mLayoutProgress = findViewById(R.id.layout_progressinfo);
        // Setup Retry and show retry layout
        this.mLayoutRetry = this.mLayoutProgress.findViewById(R.id.layout_retry);
        this.mProgressbar = this.mLayoutProgress.findViewById(R.id.progressBar1);
        this.mBtnRetry = this.mLayoutProgress.findViewById(R.id.btn_retry);
        this.mTextRetry = this.mLayoutProgress.findViewById(R.id.text_retry);

        this.mTitlePreviousPage = findViewById(R.id.title_previousPage);
        this.mTitleRight = findViewById(R.id.title_right);
        // The end-test title button stays hidden until the questions load, which the load callback
        // shows together with the answer layout.
        mTitleRight.setVisibility(View.GONE);
        this.mSelectAnswerLayout = findViewById(R.id.selectanswerlayout);
        mSelectAnswerLayout.setVisibility(View.GONE);

        mTitlePreviousPage.setText(getResources().getString(R.string.title_chaptertestpage));
        this.mLayoutJustification = findViewById(R.id.layout_justification);

        // Setup the details for the test
        this.mUserName = mPref.getString("UserName", "");
        // The user id is stored as an int and turned into a string for the load URL in retry; 0
        // when absent.
        this.mUserId = String.valueOf(mPref.getInt("UserId", 0));
        this.mCourseId = mPref.getInt("CourseId", 0);
        // Language defaults to 1 when no course language is stored.
        this.mLanguageId = mPref.getInt("Course_LanguageId", 1);

        this.mTextKnowledgeName = findViewById(R.id.knowledgename);
        this.mTextQuestion = findViewById(R.id.text_question);
        this.mWebLayout = findViewById(R.id.weblayout);
        this.mTableView = findViewById(R.id.tableimage);
        this.mWebLayoutJustification = findViewById(R.id.weblayout_justification);
        this.mTableViewJustification = findViewById(R.id.tableimage_justification);

        this.mLayoutAnswerResult = findViewById(R.id.layout_answerresult);

        this.mScrollView = findViewById(R.id.scrollview);

        this.mImageJustificationLayout = findViewById(R.id.image_justificationlayout);
        this.mQuestionImageLayout = findViewById(R.id.questionimagelayout);


        this.mQuestionImage = findViewById(R.id.questionimage);

        mTblRowFirstAnswer = findViewById(R.id.firstAnswer);
        mTblRowSecondAnswer = findViewById(R.id.secondAnswer);
        mTblRowThirdAnswer = findViewById(R.id.thirdAnswer);
        mTblRowFourthAnswer = findViewById(R.id.fourthAnswer);

        mAImage = findViewById(R.id.a_image);
        mBImage = findViewById(R.id.b_image);
        mCImage = findViewById(R.id.c_image);
        mDImage = findViewById(R.id.d_image);
        mATextImage = findViewById(R.id.a_textimage);
        mBTextImage = findViewById(R.id.b_textimage);
        mCTextImage = findViewById(R.id.c_textimage);
        mDTextImage = findViewById(R.id.d_textimage);

        this.mTextRightAnswer = findViewById(R.id.correct_title);
        this.mTextAttempLeft = findViewById(R.id.attemptleft);


        this.mBtnSubmit = findViewById(R.id.btn_submit);
        this.mBtnClear = findViewById(R.id.btn_clear);
        this.mBtnNextQuestion = findViewById(R.id.btn_nextquestion);

        this.mTextFirstAnswer = findViewById(R.id.a_text);
        this.mTextSecondAnswer = findViewById(R.id.b_text);
        this.mTextThirdAnswer = findViewById(R.id.c_text);
        this.mTextFourthAnswer = findViewById(R.id.d_text);

        this.mBtnLayout = findViewById(R.id.buttonlayout);
        this.mFooterView = findViewById(R.id.footer_chaptertest);

        // A footer of null, the literal text "null" or empty is shown as an empty footer.
        if (mFooter == null || mFooter.equals("null") || mFooter.equals("")) {
            mFooterView.setText("");

        } else
            mFooterView.setText(mFooter);

        //obtain the Google Analytics tracker
        mTracker = ((UILApplication) getApplication()).getTracker(UILApplication.TrackerName.APP_TRACKER);
        // The screen name is set on the tracker once; onClick sends a "Next Question" event on
        // each advance.
        mTracker.setScreenName(getResources().getString(R.string.trcaker_all_mobile));

        //checking the network connection
        mNetworkStateReceiver = new NetworkStateReceiver();
        mNetworkStateReceiver.addListener(this);
        this.registerReceiver(mNetworkStateReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        this.mJusticationLayout = findViewById(R.id.justificationlayout);
        this.mJustificationImage = findViewById(R.id.image_justification);
        this.mTextJustification = mJusticationLayout.findViewById(R.id.text_justification);

        // Placeholder entry for key 0, so a lookup with choice 0 returns an object rather than
        // null.
        mMapSelection = new HashMap<>();
        mPojo = new PojoChapterTestSelection();
        mMapSelection.put(0, mPojo);
        //A
        mPojo = new PojoChapterTestSelection();
        mPojo.setImages(mAImages);
        mPojo.setLayout_imageselection(mAImage);
        mPojo.setText_selectedanswerimage(mATextImage);
        mPojo.setTablerow(mTblRowFirstAnswer);
        mPojo.setText_selectedanswer(mTextFirstAnswer);
        mPojo.setString_imageselection("A");
        mMapSelection.put(1, mPojo);
        //B
        mPojo = new PojoChapterTestSelection();
        mPojo.setImages(mBImages);
        mPojo.setLayout_imageselection(mBImage);
        mPojo.setText_selectedanswerimage(mBTextImage);
        mPojo.setTablerow(mTblRowSecondAnswer);
        mPojo.setText_selectedanswer(mTextSecondAnswer);
        mPojo.setString_imageselection("B");
        mMapSelection.put(2, mPojo);
        //C
        mPojo = new PojoChapterTestSelection();
        mPojo.setImages(mCImages);
        mPojo.setLayout_imageselection(mCImage);
        mPojo.setText_selectedanswerimage(mCTextImage);
        mPojo.setTablerow(mTblRowThirdAnswer);
        mPojo.setText_selectedanswer(mTextThirdAnswer);
        mPojo.setString_imageselection("C");
        mMapSelection.put(3, mPojo);
        //D
        mPojo = new PojoChapterTestSelection();
        mPojo.setImages(mDImages);
        mPojo.setLayout_imageselection(mDImage);
        mPojo.setText_selectedanswerimage(mDTextImage);
        mPojo.setTablerow(mTblRowFourthAnswer);
        mPojo.setText_selectedanswer(mTextFourthAnswer);
        mPojo.setString_imageselection("D");
        mMapSelection.put(4, mPojo);

        // Result of loading the chapter test questions
        this.mCallback = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String mResult_String, int mResponseCode) {
                if (mResult_String != null && mResult_String.equals("error")) {
                    showRetry(getResources().getString(R.string.alert_nonetwork));
                } else if (mResponseCode != 200) {
                    showRetry(getResources().getString(R.string.alert_error));
                } else
                    try {
                        // Read from the finished task before ErrorType is checked, so mObjectId
                        // and the list are set even when the task reported an error.
                        ErrorType = mLongTaskChapterTest.GetErrorType();
                        mObjectId = mLongTaskChapterTest.GetObjectId();
                        mQuestionsDetailsList = mLongTaskChapterTest.GetQuestions();
                        if (ErrorType == mNoError) {

                            // The answer area and the end-test button become visible only after a
                            // successful load.
                            mSelectAnswerLayout.setVisibility(View.VISIBLE);
                            mTitleRight.setVisibility(View.VISIBLE);
                            displayNewQuestion();
                        } else if (ErrorType == mNetworkError) {
                            showRetry(getResources().getString(
                                    R.string.alert_nonetwork));

                        } else {
                            // Any error other than a network error is stored as an IO error, which
                            // keeps ErrorType not equal to mNoError, so networkAvailable retries
                            // later.
                            ErrorType = mIoError;
                            showRetry(getResources().getString(
                                    R.string.alert_error));
                        }
                    } catch (Exception e) {
                        showRetry(getResources().getString(R.string.alert_error));
                    }
            }
        };
        // Set listener for the retry screen
        mBtnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs only when the last connectivity report said connected.
                if (mCheckNetworkStatus) {
                    retry();
                }
            }
        });
        // End-test button: asks for confirmation, then posts or saves progress and opens the
        // result screen, in the same way as exitTest.
        this.mTitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mAlert = new AlertDialog.Builder(ActivityChapterTestExam.this);
                mAlert.setMessage(getResources().getString(R.string.text_end) + " ?");
                mAlert.setPositiveButton(getResources().getString(R.string.alert_button_ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mDialog.dismiss();
                                // With no questions loaded there is nothing to score, so the
                                // activity just closes.
                                if (mQuestionsDetailsList == null || mQuestionsDetailsList.isEmpty()) {
                                    finish();
                                    return;
                                }
                                // mQuestionIndex counts answered questions, so mStartFrom +
                                // mQuestionIndex - 1 is the number of the last answered one; for
                                // example start 11 with two answered gives 12. Nothing is recorded
                                // when no question was answered.
                                if (mQuestionIndex != 0) {

                                    mQuestionvalue = mStartFrom + mQuestionIndex - 1;
                                    if (mCheckNetworkStatus)
                                        postscormdata(mStartFrom, mQuestionvalue);
                                    else
                                        AddObjectDataValueToNoNetwork(mStartFrom, mQuestionvalue);
                                }
                                Intent i = new Intent(
                                        ActivityChapterTestExam.this,
                                        ActivityChapterTestResult.class);
                                i.putExtra("Total Questions", mQuestionsDetailsList.size());
                                i.putExtra("Answered_Correctly", mNumberCorrectAnswered);
                                i.putExtra("Questions_Attempted", mQuestionIndex);
                                // Integer percentage of the batch; for example 3 correct out of 7
                                // gives 300 / 7 = 42.
                                i.putExtra("Percentage", (mNumberCorrectAnswered * 100)
                                        / mQuestionsDetailsList.size());
                                // The chapter label is prefixed with its 1-based position in the
                                // list.
                                i.putExtra("ChapterName", (mListIndex + 1) + ". "
                                        + mChapterName);
                                i.putExtra("Footer", mFooter);
                                i.putExtra("ChapterId", mChapterId);
                                startActivity(i);
                                overridePendingTransition(
                                        R.anim.left_in,
                                        R.anim.left_out);
                                finish();

                            }
                        });
                mAlert.setNegativeButton(getResources().getString(R.string.alert_button_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        });
                mDialog = mAlert.create();
                mDialog.show();

            }
        });

        // Create the return button onclick
        this.mTitlePreviousPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // Toggle the justification panel with a slide animation
        this.mLayoutJustification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the panel when it is open and expands it when it is closed, switching
                // the header arrow to match.
                if (mJusticationLayout.getVisibility() == View.VISIBLE) {
                    mImageJustificationIcon.setImageResource(R.drawable.justification_bottom_icon);

                    mAnimSlideUp = AnimationUtils.loadAnimation(ActivityChapterTestExam.this,
                            R.anim.slideup_newanimation);

                    // The view is hidden immediately while the slide-up plays, and the listener
                    // sets it to gone again when the animation ends.
                    mJusticationLayout.setAnimation(mAnimSlideUp);
                    mJusticationLayout.setVisibility(View.GONE);

                    mAnimSlideUp.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mJusticationLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    mImageJustificationIcon.setImageResource(R.drawable.justification_up_icon);

                    mAnimSlideDown = AnimationUtils.loadAnimation(ActivityChapterTestExam.this,
                            R.anim.slidedown_newanimation);
                    mJusticationLayout.setAnimation(mAnimSlideDown);
                    mJusticationLayout.setVisibility(View.VISIBLE);
                }
            }

        });
        // The progress post result is ignored, so a failed post leaves no trace on this screen.
        this.mCallbackPostScorm = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String mResult_String, int mResponseCode) {

            }
        };

        // After a restart the test range and ids come from the saved bundle, so the same batch is
        // requested again; on a fresh start they come from the preferences and the intent.
        if (savedInstanceState != null) {
            mBrandId = savedInstanceState.getInt("BrandId");
            mCertificationId = savedInstanceState.getInt("CertificationId");
            mListIndex = savedInstanceState.getInt("List_Index");
            mStartFrom = savedInstanceState.getInt("start_From");
            mQuestionCount = savedInstanceState.getInt("question_Count");
            mTotalQuestions = savedInstanceState.getInt("Total_Questions");
            mChapterId = savedInstanceState.getInt("ChapterId");
        } else {
            SharedPreferences mPref = getSharedPreferences("Login",
                    Context.MODE_PRIVATE);
            mBrandId = mPref.getInt("BrandId", 0);
            mCertificationId = mPref.getInt("CertificationId", 0);
            mListIndex = mIntent.getIntExtra("List_Index", 0);
            mStartFrom = mIntent.getExtras().getInt("start_From");
            mTotalQuestions = mIntent.getExtras().getInt("Total_Questions");
            mQuestionCount = mIntent.getExtras().getInt("question_Count");
        }
        // Both images take focus in touch mode and get a Touch listener each.
        mQuestionImage.setFocusable(true);
        mQuestionImage.setFocusableInTouchMode(true);

        mJustificationImage.setFocusable(true);
        mJustificationImage.setFocusableInTouchMode(true);

        mQuestionImage.setOnTouchListener(new Touch());
        mJustificationImage.setOnTouchListener(new Touch());
        this.mBtnClear.setOnClickListener(this);
        this.mBtnSubmit.setOnClickListener(this);
        this.mBtnNextQuestion.setOnClickListener(this);

        mTblRowFirstAnswer.setOnClickListener(this);
        mTblRowSecondAnswer.setOnClickListener(this);
        mTblRowThirdAnswer.setOnClickListener(this);
        mTblRowFourthAnswer.setOnClickListener(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach first, so the activity reads its
        // resources through the context that returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Builds the offline progress string of comma-separated start and question pairs. The first
     * call in a test seeds it from the stored preference, for example stored "1,5" with (6, 10)
     * gives "1,5,6,10", stored "1,5," gives the same, and nothing stored gives "6,10". Later calls
     * append ",6,10" to the application's string.
     */
    private void AddObjectDataValueToNoNetwork(int mStartFrom, int mQuestionvalue) {
        if (mApplication.getmObjectDataValueNoNetwork().equals("")) {
            mObjectDataValue = mPref.getString("mObjectDataValue_chaptertest", "");
            if (mObjectDataValue.equals(""))
                mApplication.setmObjectDataValueNoNetwork(mStartFrom + "," + mQuestionvalue);
            else {
                if (String.valueOf(mObjectDataValue.charAt(mObjectDataValue.length() - 1)).equals(","))
                    mApplication.setmObjectDataValueNoNetwork(mObjectDataValue + mStartFrom + "," + mQuestionvalue);
                else
                    mApplication.setmObjectDataValueNoNetwork(mObjectDataValue + "," + mStartFrom + "," + mQuestionvalue);
            }
        } else
            mApplication.setmObjectDataValueNoNetwork(mApplication.getmObjectDataValueNoNetwork() + "," + mStartFrom + "," + mQuestionvalue);
    }

    /**
     * Closes the current question: scores it, shows the next button, posts progress on the batch's
     * last question, fills the justification panel, locks the choices and advances mQuestionIndex.
     */
    public void setJustification() {
        checkAnswer_toValidate();

        mBtnNextQuestion.setVisibility(View.VISIBLE);

        // On the last question the next button becomes the show-result button; progress is posted
        // here because displayNewQuestion opens the result screen without posting.
        if (mQuestionIndex == mQuestionsDetailsList.size() - 1) {
            mBtnNextQuestion.setText(getResources().getString(R.string.text_showresult));
            mQuestionvalue = mStartFrom + mQuestionIndex;
            if (mCheckNetworkStatus)
                postscormdata(mStartFrom, mQuestionvalue);
            else
                AddObjectDataValueToNoNetwork(mStartFrom, mQuestionvalue);
        }
        // The justification header appears only for non-blank justification text, and the panel
        // starts collapsed until the header is tapped.
        if (!mQuestionsDetailsList.get(mQuestionIndex).getJustification().trim().equals("")) {
            mLayoutJustification.setVisibility(View.VISIBLE);
            mJusticationLayout.setVisibility(View.GONE);

            PojoChapterTestQuestionsDetails detailsQuestion = mQuestionsDetailsList.get(mQuestionIndex);
            String mJustification = detailsQuestion.getJustification();

            // Copy with doubled line breaks collapsed to one; the image removal below works on
            // this copy.
            String mTempJusticationWithoutBRTags = mJustification.replace("<br><br>", "<br>").replace("<Br><Br>", "<br>");
            // Either spelling triggers the branch, and indexOf falls back to the upper-case tag.
            if (mJustification.contains("<table") || mQuestionsDetailsList.get(mQuestionIndex).getJustification().contains("<Table")) {
                // Show the table in a web view and drop it from the text
                int startIndex = mJustification.indexOf("<table");
                if (startIndex < 0)
                    startIndex = mJustification.indexOf("<Table");
                // When neither closing tag follows the start, endIndex is -1 before the 8 is
                // added.
                int endIndex = mJustification.indexOf("</table>", startIndex);
                if (endIndex < 0)
                    endIndex = mJustification.indexOf("</Table>", startIndex);
                // 8 is the length of "</table>", so the cut includes the closing tag; for example
                // a table at 10 whose closing tag starts at 50 gives the range 10 to 58.
                endIndex += 8;
                String filterVal = mJustification.substring(startIndex, endIndex);
                filterVal = "<HTML><BODY>" + filterVal + "</BODY></HTML>";
                mWebLayoutJustification.setVisibility(View.VISIBLE);
                mTableViewJustification.loadData(filterVal, "text/html", "utf-8");
                // replace removes every occurrence of that table text, and the break-collapsed
                // copy is rebuilt from the result.
                mJustification = mJustification.replace(mJustification.substring(startIndex, endIndex), "");
                mTempJusticationWithoutBRTags = mJustification.replace("<br><br>", "<br>").replace("<Br><Br>", "<br>");
            }
            // Only the first image tag is removed from the text, and it is taken from the
            // break-collapsed copy, which is rebuilt above once a table is removed.
            if (mJustification.contains("<img src")) {
                int startIndex = mTempJusticationWithoutBRTags.indexOf("<img src");
                int endIndex = mTempJusticationWithoutBRTags.indexOf(">", startIndex);

                StringBuffer mNewtempString = new StringBuffer();
                mNewtempString.append(mTempJusticationWithoutBRTags);
                mNewtempString.replace(startIndex, endIndex + 1, "");
                mTextJustification.setText(Html.fromHtml(mNewtempString.toString()));

            } else
                mTextJustification.setText(Html.fromHtml(mJustification));
            // The image is shown whenever the raw justification contains "src="; the bitmap comes
            // ready from the question details rather than from the tag.
            if (detailsQuestion.getJustification().contains("src=")) {
                mJustificationImage.setScaleType(ImageView.ScaleType.FIT_START);
                mJustificationImage.setImageBitmap(detailsQuestion.getJustificationImage());
                mImageJustificationLayout.setVisibility(View.VISIBLE);
            } else
                mImageJustificationLayout.setVisibility(View.GONE);
        }
        // Hides the submit and clear buttons and locks all four rows, so an answered question can
        // only be left with the next button.
        mBtnLayout.setVisibility(View.GONE);
        mTblRowFirstAnswer.setClickable(false);
        mTblRowSecondAnswer.setClickable(false);
        mTblRowThirdAnswer.setClickable(false);
        mTblRowFourthAnswer.setClickable(false);


        // Incremented last, so every step above still reads the current question.
        mQuestionIndex++;
    }


    // Highlight the selected choice and reset the others
    public void selectChoice() {
        // For each choice: the row rejected on the first try is only made unclickable and keeps
        // the wrong styling from checkAnswer_toValidate, the selected row gets the selected style,
        // and every other row is reset.
        for (int i = 1; i <= 4; i++) {
            if (mStateFirstAttempt == i) {
                mMapSelection.get(i).getTablerow().setClickable(false);
            } else if (mSelectedAnswer == i) {
                mMapSelection.get(i).getLayout_imageselection().setBackgroundResource(mImagesBackground[1]);
                mMapSelection.get(i).getText_selectedanswerimage().setText(mMapSelection.get(i).getString_imageselection());
                mMapSelection.get(i).getText_selectedanswerimage().setTextColor(Color.WHITE);
                mMapSelection.get(i).getText_selectedanswer().setBackgroundResource(R.drawable.userpassrect_select);
                mMapSelection.get(i).getText_selectedanswer().setTypeface(mTypeface, Typeface.BOLD);
            } else {
                mMapSelection.get(i).getLayout_imageselection().setBackgroundResource(mImagesBackground[0]);
                mMapSelection.get(i).getText_selectedanswerimage().setText(mMapSelection.get(i).getString_imageselection());
                mMapSelection.get(i).getText_selectedanswerimage().setTextColor(Color.parseColor("#0055AF"));
                mMapSelection.get(i).getText_selectedanswer().setBackgroundResource(R.drawable.userpassrect);
                mMapSelection.get(i).getText_selectedanswer().setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }

    /**
     * Returns all four choices to the idle style; clearing the badge background removes the
     * correct or wrong icon left by checkAnswer_toValidate.
     */
    public void ResetChoices() {
        for (int i = 1; i <= 4; i++) {
            mMapSelection.get(i).getLayout_imageselection().setBackgroundResource(mImagesBackground[0]);
            mMapSelection.get(i).getText_selectedanswerimage().setText(mMapSelection.get(i).getString_imageselection());
            mMapSelection.get(i).getText_selectedanswerimage().setTextColor(Color.parseColor("#0055AF"));
            mMapSelection.get(i).getText_selectedanswer().setBackgroundResource(R.drawable.userpassrect);
            mMapSelection.get(i).getText_selectedanswer().setTypeface(mTypeface, Typeface.NORMAL);
            mMapSelection.get(i).getText_selectedanswerimage().setBackgroundResource(0);
            mTblRowFirstAnswer.setClickable(true);
            mTblRowSecondAnswer.setClickable(true);
            mTblRowThirdAnswer.setClickable(true);
            mTblRowFourthAnswer.setClickable(true);
        }
    }

    /**
     * Scores the submitted choice and composes the result line. For example, correct C with B
     * chosen on the first try gives "B" with the incorrect text followed by the try-again text,
     * and B chosen on the second try gives "B" with the incorrect text, then ", C" with the
     * correct text. A correct answer on either try increments mNumberCorrectAnswered.
     */
    public void checkAnswer_toValidate() {
        String mWrong = "";
        String mToMake = "";
        mLayoutAnswerResult.setVisibility(View.VISIBLE);
        if (mSelectedAnswer == mRealAnswer) {
            mNumberCorrectAnswered++;
            mMapSelection.get(mRealAnswer).getLayout_imageselection().setBackgroundResource(mImagesBackground[2]);
            mMapSelection.get(mRealAnswer).getText_selectedanswerimage().setText("");
            mMapSelection.get(mRealAnswer).getText_selectedanswerimage().setBackgroundResource(R.drawable.chapter_test_correct_icon);
            mMapSelection.get(mRealAnswer).getText_selectedanswerimage().setTextColor(Color.WHITE);

            mMapSelection.get(mRealAnswer).getText_selectedanswer().setBackgroundResource(R.drawable.userpassrect_select);
            mMapSelection.get(mRealAnswer).getText_selectedanswer().setTypeface(mTypeface, Typeface.NORMAL);

            mToMake = mMapSelection.get(mRealAnswer).getString_imageselection() + " " + getResources().getString(R.string.alert_iscorrect);
            mTextRightAnswer.setTextColor(ContextCompat.getColor(this, R.color.color_Correctselection));
        } else {
            // The correct choice is revealed only on a wrong second try, when mStateFirstAttempt
            // already holds the first rejected choice.
            if (mStateFirstAttempt >= 1) {
                mMapSelection.get(mRealAnswer).getLayout_imageselection().setBackgroundResource(mImagesBackground[2]);
                mMapSelection.get(mRealAnswer).getText_selectedanswerimage().setText("");
                mMapSelection.get(mRealAnswer).getText_selectedanswerimage().setBackgroundResource(R.drawable.chapter_test_correct_icon);
                mMapSelection.get(mRealAnswer).getText_selectedanswerimage().setTextColor(Color.WHITE);

                mMapSelection.get(mRealAnswer).getText_selectedanswer().setBackgroundResource(R.drawable.userpassrect);
                mMapSelection.get(mRealAnswer).getText_selectedanswer().setTypeface(mTypeface, Typeface.NORMAL);
                mToMake = ", " + mMapSelection.get(mRealAnswer).getString_imageselection() + " " + getResources().getString(R.string.alert_iscorrect);
            }
            mMapSelection.get(mSelectedAnswer).getLayout_imageselection().setBackgroundResource(mImagesBackground[3]);
            mMapSelection.get(mSelectedAnswer).getText_selectedanswerimage().setText("");
            mMapSelection.get(mSelectedAnswer).getText_selectedanswerimage().setBackgroundResource(R.drawable.chapter_test_wrong_icon);
            mMapSelection.get(mSelectedAnswer).getText_selectedanswerimage().setTextColor(Color.WHITE);

            mMapSelection.get(mSelectedAnswer).getText_selectedanswer().setBackgroundResource(R.drawable.userpassrect);
            mMapSelection.get(mSelectedAnswer).getText_selectedanswer().setTypeface(mTypeface, Typeface.NORMAL);


            mWrong = mMapSelection.get(mSelectedAnswer).getString_imageselection() + " " + getResources().getString(R.string.alert_isincorrect);
            mTextRightAnswer.setTextColor(Color.parseColor("#cc0000"));
        }
        // After a second try all rows are locked, whether the answer was right or wrong.
        if (mStateFirstAttempt >= 1) {

            mTblRowFirstAnswer.setClickable(false);
            mTblRowSecondAnswer.setClickable(false);
            mTblRowThirdAnswer.setClickable(false);
            mTblRowFourthAnswer.setClickable(false);
        }
        // compose the result message

        if (mToMake.equals(""))
            mToMake = getResources().getString(R.string.alert_tryagain);
        mTextRightAnswer.setText(mWrong + mToMake);

    }

    /**
     * Scores the wrong first try, then records the rejected choice so selectChoice locks its row
     * and onClick refuses it, and clears the selection for the second try.
     */
    public void make_second_attempt() {
        checkAnswer_toValidate();
        mStateFirstAttempt = mSelectedAnswer;
        mSelectedAnswer = 0;

    }


    /**
     * Shows the question at mQuestionIndex, or the result screen once every question has been
     * answered; an empty list shows the no-data view instead.
     */
    public void displayNewQuestion() { // handles the advancement of the next
        // question and refreshes the buttons and
        // images
        if (mQuestionsDetailsList.size() <= 0) {
            showNoChapterAvailable();
        } else {
            //Show the questions when retry had been clicked
            showListView();
            // Remove justification layout after setting up the exam once again
            mJusticationLayout.setVisibility(View.GONE);
            mImageJustificationIcon.setImageResource(R.drawable.justification_bottom_icon);
            // Setup the question details

            mWebLayout.setVisibility(View.GONE);
            mWebLayoutJustification.setVisibility(View.GONE);
            mLayoutJustification.setVisibility(View.GONE);
            mBtnNextQuestion.setVisibility(View.GONE);


            // All questions answered: show the result
            if (mQuestionIndex == mQuestionsDetailsList.size()) {

                Intent i = new Intent(this, ActivityChapterTestResult.class);
                i.putExtra("Total Questions", mQuestionsDetailsList.size());
                i.putExtra("Answered_Correctly", mNumberCorrectAnswered);
                i.putExtra("Questions_Attempted", mQuestionIndex);
                i.putExtra("Percentage", (mNumberCorrectAnswered * 100) / mQuestionsDetailsList.size());
                i.putExtra("ChapterName", (mListIndex + 1) + ". " + mChapterName);
                i.putExtra("Footer", mFooter);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            } else {
                ResetChoices();
                // The header reads "Question N of M", where M is the batch's last number unless
                // the batch runs past the total; for example start 11, count 10, total 25 gives
                // "of 20", while start 21 gives 31 > 25 and so "of 25".
                if ((mStartFrom + mQuestionCount) > mTotalQuestions)
                    mTextKnowledgeName.setText(getResources().getString(R.string.title_question) + " " + (mStartFrom + mQuestionIndex) + " " +
                            getResources().getString(R.string.text_of) + " " + (mTotalQuestions));
                else
                    mTextKnowledgeName.setText(getResources().getString(R.string.title_question) + " " + (mStartFrom + mQuestionIndex) + " " +
                            getResources().getString(R.string.text_of) + " " + ((mQuestionCount + mStartFrom - 1)));

                mSelectedAnswer = 0;
                mStateFirstAttempt = 0;

                this.mScrollView.scrollTo(0, 0);


                PojoChapterTestQuestionsDetails details = mQuestionsDetailsList.get(mQuestionIndex);
                mAttemptMade = 0;
                mLayoutAnswerResult.setVisibility(View.GONE);
                // Two tries are allowed on every question.
                mTextAttempLeft.setText(getResources().getString(R.string.text_attemptleft) + " 2");

                String mQuestion = details.getQuestionDescription();
                String mTempQuetionWithoutBR = mQuestion.replace("<br><br>", "<br>").replace("<Br><Br>", "<br>");

                // The bold label numbers questions from 1 within the batch, while the header above
                // uses mStartFrom + mQuestionIndex.
                final String mQuestionValue = "<B>" + getResources().getString(R.string.title_question) + " " + (mQuestionIndex + 1) + " :</B> " + mTempQuetionWithoutBR;

                String mFilterString = mQuestionValue;


                // Only the lower-case "<table" tag is taken out of the question; the table is
                // shown in a web view and removed from the text, and the 8 again covers
                // "</table>".
                if (mFilterString.contains("<table")) {
                    // Show the table in a web view and drop it from the text
                    int startIndex = mFilterString.indexOf("<table");
                    int endIndex = mFilterString.indexOf("</table>", startIndex) + 8;
                    String filterVal = mFilterString.substring(startIndex, endIndex);
                    filterVal = "<HTML><BODY>" + filterVal + "</BODY></HTML>";
                    mFilterString = mFilterString.replace(mFilterString.substring(startIndex, endIndex), "");
                    mWebLayout.setVisibility(View.VISIBLE);
                    mTableView.loadData(filterVal, "text/html", "utf-8");
                }
                // Only the first image tag is cut from the question text; the image itself is
                // shown from the bitmap below.
                if (mFilterString.contains("<img src")) {
                    int startIndex = mFilterString.indexOf("<img src");
                    int endIndex = mFilterString.indexOf(">", startIndex);
                    StringBuffer mNewtempString = new StringBuffer();
                    mNewtempString.append(mFilterString);
                    mNewtempString.replace(startIndex, endIndex + 1, "");
                    mTextQuestion.setText(Html.fromHtml(mNewtempString.toString()));
                } else
                    mTextQuestion.setText(Html.fromHtml(mFilterString));
                // Each choice is set in its own try, so a missing choice leaves that row blank
                // without stopping the rest; mRealAnswer is set whenever at least one choice
                // exists.
                try {
                    mTextFirstAnswer.setText(((PojoChapterTestChoiceModel) details.getList_choices().get(0)).getChoiceValue());
                    mRealAnswer = details.getCorrectchoice();
                } catch (Exception e) {
                    mTextFirstAnswer.setText("");
                }

                try {
                    mTextSecondAnswer.setText(((PojoChapterTestChoiceModel) details.getList_choices().get(1)).getChoiceValue());
                    mRealAnswer = details.getCorrectchoice();
                } catch (Exception e) {
                    mTextSecondAnswer.setText("");
                }
                try {
                    mTextThirdAnswer.setText(((PojoChapterTestChoiceModel) details.getList_choices().get(2)).getChoiceValue());
                    mRealAnswer = details.getCorrectchoice();
                } catch (Exception e) {
                    mTextThirdAnswer.setText("");
                }
                try {
                    mTextFourthAnswer.setText(((PojoChapterTestChoiceModel) details.getList_choices().get(3)).getChoiceValue());
                    mRealAnswer = details.getCorrectchoice();
                } catch (Exception e) {
                    mTextFourthAnswer.setText("");
                }
                mBtnLayout.setVisibility(View.VISIBLE);
                mTblRowFirstAnswer.setClickable(true);
                mTblRowSecondAnswer.setClickable(true);
                mTblRowThirdAnswer.setClickable(true);
                mTblRowFourthAnswer.setClickable(true);


                // The question image is shown whenever the raw description contains "src=".
                if (details.getQuestionDescription().contains("src=")) {
                    mQuestionImage.setScaleType(ImageView.ScaleType.FIT_START);
                    mQuestionImage.setImageBitmap(details.getQuestionImage());
                    mQuestionImageLayout.setVisibility(View.VISIBLE);
                } else
                    mQuestionImageLayout.setVisibility(View.GONE);

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches the shared click handler for the next, clear and submit buttons and the four
        // answer rows.
        switch (v.getId()) {
            case R.id.btn_nextquestion:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Chapter Test")
                        .setAction("Next Question")
                        .setLabel(mUserName + mPref.getString("ProviderName", "") + mPref.getString("CourseName", "") + mTitlePreviousPage.getText().toString())
                        .build());
                displayNewQuestion();
                break;
            case R.id.btn_clear:
                break;

            case R.id.btn_submit:
                // A submit counts only with a choice that differs from the rejected first one. For
                // example, choosing wrong B gives 1 attempt left and a second try; choosing B
                // again is refused with the select-choice prompt. A correct choice or a second try
                // ends the question.
                if ((mSelectedAnswer != 0) && (mSelectedAnswer != mStateFirstAttempt)) {
                    mAttemptMade++;
                    mTextAttempLeft.setText(getResources().getString(R.string.text_attemptleft) + " " + (2 - mAttemptMade));

                    if ((mSelectedAnswer == mRealAnswer) || (mAttemptMade == 2))
                        setJustification();
                    else
                        make_second_attempt();
                } else if (mAttemptMade == 0 || mAttemptMade == 1) {
                    showDialog(getResources().getString(R.string.text_selectchoice));
                }

                break;
            case R.id.firstAnswer:
                // Choice numbers 1 to 4 match the keys of mMapSelection and the values compared
                // with mRealAnswer.
                mSelectedAnswer = 1;
                selectChoice();
                break;
            case R.id.secondAnswer:
                mSelectedAnswer = 2;
                selectChoice();
                break;
            case R.id.thirdAnswer:
                mSelectedAnswer = 3;
                selectChoice();
                break;
            case R.id.fourthAnswer:
                mSelectedAnswer = 4;
                selectChoice();
                break;

            default:
                break;
        }
    }

    /**
     * The dialog is kept in mDialog so its OK button can dismiss it.
     */
    private void showDialog(String message) {
        mAlertBuilder = new AlertDialog.Builder(ActivityChapterTestExam.this);
        mAlertBuilder.setMessage(message);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();

            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("Value", "Checking");

        // Saves the same keys that onCreate reads back when savedInstanceState is present.
        outState.putInt("BrandId", mBrandId);
        outState.putInt("CertificationId", mCertificationId);
        outState.putInt("List_Index", mListIndex);
        outState.putInt("start_From", mStartFrom);
        outState.putInt("question_Count", mQuestionCount);
        outState.putInt("Total_Questions", mTotalQuestions);
        outState.putInt("ChapterId", mChapterId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks for confirmation through exitTest.
        exitTest();
    }

    /**
     * Asks to leave the test; on OK it records progress for the answered questions, as the
     * end-test button does, and opens the result screen.
     */
    public void exitTest() {
        AlertDialog.Builder mAlert = new AlertDialog.Builder(ActivityChapterTestExam.this);

        mAlert.setMessage(getResources().getString(R.string.test_exit));

        mAlert.setPositiveButton(getResources().getString(R.string.alert_button_ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        if (mQuestionsDetailsList == null || mQuestionsDetailsList.isEmpty()) {
                            finish();
                            return;
                        }
                        if (mQuestionIndex != 0) {
                            mQuestionvalue = mStartFrom + mQuestionIndex - 1;
                            if (mCheckNetworkStatus)
                                postscormdata(mStartFrom, mQuestionvalue);
                            else
                                AddObjectDataValueToNoNetwork(mStartFrom, mQuestionvalue);
                        }
                        Intent i = new Intent(ActivityChapterTestExam.this,
                                ActivityChapterTestResult.class);
                        i.putExtra("Total Questions", mQuestionsDetailsList.size());
                        i.putExtra("Answered_Correctly", mNumberCorrectAnswered);
                        i.putExtra("Questions_Attempted", mQuestionIndex);
                        i.putExtra("Percentage", (mNumberCorrectAnswered * 100)
                                / mQuestionsDetailsList.size());
                        i.putExtra("ChapterName", (mListIndex + 1) + ". "
                                + mChapterName);
                        i.putExtra("Footer", mFooter);
                        i.putExtra("ChapterId", mChapterId);
                        startActivity(i);
                        overridePendingTransition(
                                R.anim.left_in,
                                R.anim.left_out);
                        finish();


                    }
                });
        mAlert.setNegativeButton(getResources().getString(R.string.alert_button_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                });

        // Cancelling the dialog dismisses it without leaving the test.
        mAlert.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                mDialog.dismiss();
            }

        });

        // back key closes the exit dialog
        mAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                // Back dismisses the dialog; returning true consumes every key, so other keys do
                // nothing while it is open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mDialog.dismiss();
                }
                return true;
            }
        });
        mDialog = mAlert.create();

        mDialog.show();

    }


    @Override
    protected void onDestroy() {
        // Cancels a load still in progress and detaches the receiver registered in onCreate.
        if (mLongTaskChapterTest != null)
            mLongTaskChapterTest.cancel(true);

        this.mNetworkStateReceiver.removeListener(this);
        this.unregisterReceiver(mNetworkStateReceiver);

        super.onDestroy();
    }


    /**
     * Loading state: the progress bar replaces the question area and the retry view is hidden.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        this.mScrollView.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);

    }

    /**
     * Error state: shows the message with a retry button in place of the question area.
     */
    public void showRetry(String mError) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        this.mScrollView.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(mError);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Same view as showRetry but without the button, since retrying would load the same empty set.
     */
    public void showNoChapterAvailable() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        this.mScrollView.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
        mBtnRetry.setVisibility(View.GONE);
    }

    /**
     * Hides the progress view and shows the question area.
     */
    public void showListView() {
        this.mLayoutProgress.setVisibility(View.GONE);
        this.mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts or restarts the question load: resets ErrorType, shows the progress bar, cancels any
     * earlier task and requests mQuestionCount questions from mStartFrom for this user, course,
     * language and chapter.
     */
    public void retry() {
        ErrorType = mNoError;
        // Display progress bar
        showProgressBar();
        // Run the task

        if (mLongTaskChapterTest != null)
            mLongTaskChapterTest.cancel(true);

        mLongTaskChapterTest = new LongRunningOperationChapterTest(this, mCallback, getResources().getString(R.string.App_Server) + getResources().getString(R.string.chapterTest_Url)
                + "custId=" + mUserId + "&BrandId=" + mBrandId + "&certificationId=" + mCertificationId
                + "&startQuestionNo=" + mStartFrom + "&noOfQuestions=" + mQuestionCount + "&languageId="
                + mLanguageId + "&courseId=" + mCourseId + "&chapterId=" + mChapterId);
        mLongTaskChapterTest.execute();
    }

    /**
     * Posts chapter progress: the percentage of the chapter reached, the test object ids and
     * ObjectData, which joins versionName, mDownloaded and the stored progress pairs.
     */
    public void postscormdata(int mStartFrom, int mQuestionvalue) {
        // Percentage of the chapter covered, truncated toward zero; e.g. reached question 20 of a
        // chapter of 40 gives 20*100/40 = 50. Divides by zero when the intent carried no
        // "Total_Questions".
        mCompleted = (int) ((double) mQuestionvalue * 100) / mTotalQuestionsInChapter;
        mProgressCompleted = mCompleted;
        // 98 or more is reported as 100, so a chapter reached to the end counts as complete.
        if (mCompleted >= 98)
            mCompleted = 100;
        else
            mCompleted = mProgressCompleted;

        // Only one progress post runs at a time; an earlier one still running is cancelled.
        if (mLongTaskPostScorm != null)
            mLongTaskPostScorm.cancel(true);


        List<NameValuePair> params = new ArrayList<>(2);
        params.add(new BasicNameValuePair("CustomerCourseId", "" + mPref.getInt("customerCourseId", 0)));
        params.add(new BasicNameValuePair("CustId", ""
                + mPref.getInt("UserId", 0)));
        params.add(new BasicNameValuePair("CourseId",
                "" + mCourseId));
        params.add(new BasicNameValuePair("LanguageId",
                "" + mLanguageId));
        params.add(new BasicNameValuePair("ChapterId", "" + mChapterId));

        params.add(new BasicNameValuePair("ObjectTypeId", "4"));
        params.add(new BasicNameValuePair("ObjectId", "" + mObjectId));

        params.add(new BasicNameValuePair("Completed", "" + mCompleted));
        params.add(new BasicNameValuePair("ObjectCount", ""
                + mobjectcount));

        // The new pair is appended to the stored string; for example nothing stored with (11, 20)
        // gives "11,20", and ObjectData becomes "1,0,11,20".
        mObjectDataValue = mPref.getString("mObjectDataValue_chaptertest", "");
        if (mObjectDataValue.equals(""))
            mObjectDataValue = mStartFrom + "," + mQuestionvalue;

        else
            mObjectDataValue = mObjectDataValue + mStartFrom + "," + mQuestionvalue;

        String objectData = versionName + "," + mDownloaded + "," + mObjectDataValue;

        params.add(new BasicNameValuePair("ObjectData", objectData));

        mLongTaskPostScorm = new LongRunningOperationPost(this, mCallbackPostScorm, getResources().getString(R.string.App_Server) + getResources().getString(R.string.Scorm_postURLUpdateProgress), params);
        // The post runs only when the load reported a positive object id.
        if (mObjectId > 0)
            mLongTaskPostScorm.execute();
    }

    /**
     * When the connection returns before the questions have loaded, they are loaded again,
     * resetting the screen to the progress view.
     */
    @Override
    public void networkAvailable() {
        // Reloads only when nothing has been loaded or the last load failed; a test already in
        // progress is left alone when the connection returns.
        this.mCheckNetworkStatus = true;
        if (mQuestionsDetailsList == null || ErrorType != mNoError)
            retry();

    }

    @Override
    public void networkUnavailable() {
        // While offline, progress goes to AddObjectDataValueToNoNetwork instead of postscormdata,
        // and the latest completion, object id and count are handed to the application.
        this.mCheckNetworkStatus = false;

        mApplication.setCompleted(mCompleted);
        mApplication.setObjectId(mObjectId);
        mApplication.setmObjectCount(Integer.parseInt(mobjectcount));
    }
}
