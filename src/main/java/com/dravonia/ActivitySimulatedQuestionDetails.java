/*
 * Shows one question of a completed test with its choices, the correct choice number and a
 * justification, all fetched from the server. Loading starts only when the registered
 * NetworkStateReceiver reports connectivity: networkAvailable calls retry, which shows the
 * progress panel and sends a GET whose response arrives in mCallbackGetMyTestQuestion. That
 * callback fills two JavaScript-enabled WebViews and a correct-choice label, adds one TextView per
 * choice to the exam layout, and then makes the question sections visible. mIsLoaded is set on the
 * first 200 response and stops later connectivity events from fetching again; losing the network
 * shows the retry row.
 */
package com.dravonia;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.ApiResultCallback;
import com.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySimulatedQuestionDetails extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    private WebView mWebSimulatedQuestion,mWebSimulatedJustification;

    private LinearLayout mQuestionLayout, mLayoutRetry, mLinearlayout;

    private View mLayoutProgress;

    private TextView mTxtHeaderTitle, mTxtRetry, mTextCorrectQuestion, mTextJustification;

    /**
     * Rebuilt for each question in the response, with one TextView per entry of its Choices array;
     * the same views are also added to mLinearlayout, which keeps them after this array is
     * replaced.
     */
    private TextView[] mTextChoiceText;

    private View mViewSeperatorQuestions, mViewSeperatorCorrectQuestion;

    private Button mBtnRetry;

    private ProgressBar mProgressbar;

    private ApiResultCallback mCallbackGetMyTestQuestion;

    private NetworkStateReceiver networkStateReceiver;

    /**
     * Becomes true as soon as a 200 response arrives, before any parsing, so networkAvailable
     * skips further requests even if parsing then throws.
     */
    boolean mIsLoaded = false;

    JSONArray jsonArray_Questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulated_question_details);

        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTxtRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);

        mTxtHeaderTitle = (TextView) findViewById(R.id.title_previousPage);
        mTextJustification = (TextView) findViewById(R.id.text_justification);

        jsonArray_Questions = new JSONArray();

        // The header is the text_justify string followed by the QuestionNo extra, e.g. 7 when the
        // caller passed 7, or 0 when the extra is absent.
        mTxtHeaderTitle.setText(getResources().getString(R.string.text_justify) + getIntent().getIntExtra("QuestionNo",0));

        mWebSimulatedQuestion = (WebView)findViewById(R.id.web_simulatedquestion);

        mWebSimulatedJustification = (WebView)findViewById(R.id.web_simulatedJustification);

        // Both views render server-supplied HTML with JavaScript turned on.
        mWebSimulatedQuestion.getSettings().setJavaScriptEnabled(true);

        mWebSimulatedJustification.getSettings().setJavaScriptEnabled(true);


        // This receiver drives the first load: onCreate sends no request itself and waits for
        // networkAvailable.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered here; onDestroy detaches this listener and unregisters it.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mTextCorrectQuestion = (TextView) findViewById(R.id.text_correctQuestion);
        mLinearlayout = (LinearLayout) findViewById(R.id.layout_simulatedexam);
        mQuestionLayout = (LinearLayout) findViewById(R.id.questionLayout);
        mViewSeperatorQuestions = findViewById(R.id.viewseperator_questions);
        mViewSeperatorCorrectQuestion = findViewById(R.id.viewseperator_correctQuestion);


        mCallbackGetMyTestQuestion =  new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                // The progress panel is hidden on every response, whether it succeeded or not.
                mLayoutProgress.setVisibility(View.GONE);
                mProgressbar.setVisibility(View.GONE);
                if (statusCode == 200) {
                    try {
                        mIsLoaded = true;
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray_Questions = object.getJSONArray("Questions");
                        // Each entry overwrites the WebViews and the correct-choice label, so with
                        // several entries the last one's content remains, while the choice
                        // TextViews of every entry are appended.
                        for(int iterator = 0;iterator<jsonArray_Questions.length();iterator++) {
                            JSONObject jsonObject = jsonArray_Questions.getJSONObject(iterator);

                            // The question HTML is prefixed with the text_ques string and loaded
                            // with an empty base URL and no history URL.
                            mWebSimulatedQuestion.loadDataWithBaseURL("", getResources().getString(R.string.text_ques) + jsonObject.getString("QuestionDesc"), "text/html", "UTF-8", null);
                            mWebSimulatedJustification.loadDataWithBaseURL("", jsonObject.getString("Justification"), "text/html", "UTF-8", null);
                            // CorrectChoice is read as an int, so a non-numeric value throws and
                            // ends the loop in the catch below.
                            mTextCorrectQuestion.setText(getResources().getString(R.string.text_correct_choice)  + jsonObject.getInt("CorrectChoice"));

                            JSONArray jsonArray_Choices = jsonObject.getJSONArray("Choices");

                            // One params object is shared by every choice TextView of this
                            // question; the margins are reassigned on each pass, always to the
                            // same 20, 40 and 40 pixel values.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                    );

                            mTextChoiceText =  new TextView[jsonArray_Choices.length()];

                            for (int insIterator = 0;insIterator<jsonArray_Choices.length();insIterator++){
                                JSONObject jsonObject_Choices = jsonArray_Choices.getJSONObject(insIterator);
                                params.topMargin = 20;
                                params.leftMargin = 40;
                                params.rightMargin = 40;
                                mTextChoiceText[insIterator] = new TextView(ActivitySimulatedQuestionDetails.this);
                                // With ChoiceNumber 2 and ChoiceValue Paris, the label is the
                                // text_Choice string followed by 2. Paris.
                                mTextChoiceText[insIterator].setText(getResources().getString(R.string.text_Choice) + jsonObject_Choices.getInt("ChoiceNumber") + ". "+ jsonObject_Choices.getString("ChoiceValue"));
                                mTextChoiceText[insIterator].setLayoutParams(params);
                                mLinearlayout.addView(mTextChoiceText[insIterator]);
                            }

                            // Sections become visible only after a question has parsed fully; an
                            // exception earlier leaves them as the layout defines them.
                            mWebSimulatedQuestion.setVisibility(View.VISIBLE);
                            mQuestionLayout.setVisibility(View.VISIBLE);
                            mViewSeperatorQuestions.setVisibility(View.VISIBLE);
                            mTextCorrectQuestion.setVisibility(View.VISIBLE);
                            mViewSeperatorCorrectQuestion.setVisibility(View.VISIBLE);
                            mTextJustification.setVisibility(View.VISIBLE);
                            mWebSimulatedJustification.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        // Parse errors are only logged: no retry prompt appears and mIsLoaded
                        // stays true.
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 response shows the error text with the retry button hidden.
                    mLayoutRetry.setVisibility(View.VISIBLE);
                    mBtnRetry.setVisibility(View.GONE);
                    mTxtRetry.setText(getResources().getString(R.string.alert_error));
                }
            }
        };

        mTxtHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header text doubles as a back control.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the platform slide-in-left and slide-out-right pair as this screen closes.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void networkAvailable() {
        // Only fetches while nothing has loaded, so a reconnect after success does nothing.
        if (!mIsLoaded) {
            retry();
        }
    }


    private void retry() {
        showProgressBar();
        // A new VolleyUtils is created for each request.
        VolleyUtils _VolleyUtils = new VolleyUtils(this);
        // customerTestId comes from the Login preferences (empty string if unset) and QuestionId
        // from the launching intent (0 if absent); both are appended directly to the server base
        // and endpoint strings.
        _VolleyUtils.GET_METHOD(this,mCallbackGetMyTestQuestion,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.GetMyTestQuestion_Url)
                        + "customerTestId=" + getSharedPreferences("Login", MODE_PRIVATE).getString("CustomerTestId", "") +
                        "&QuestionId=" + getIntent().getIntExtra("QuestionId", 0));
    }

    @Override
    public void networkUnavailable() {
        // The prompt appears whether or not the question has already loaded.
        showRetry(getResources().getString(R.string.alert_nonetwork));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
    }

    /**
     * Shows the message together with the retry button; the visibility of the enclosing progress
     * panel is left unchanged.
     */
    private void showRetry(String message) {
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTxtRetry.setText(message);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * The counterpart of showRetry: it shows the progress panel and spinner and hides the retry
     * row.
     */
    public void showProgressBar()
    {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }
}
