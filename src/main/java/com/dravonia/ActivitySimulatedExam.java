/*
 * Runs a timed exam screen that shows one question at a time in a WebView, with tappable choice
 * rows built in code below it. Questions arrive either from a GET request or, when returning from
 * the all-answers screen, as a parcelable list in the intent. The request's callback parses the
 * JSON and subtracts the time already spent from the test duration. Both paths end in loadData,
 * which builds the rows and starts the shared countdown timer. Next, previous, back, view all and
 * a confirmed end each call updateMyTestAnswer, which reads the timer label, adds the elapsed time
 * to the shown question and posts its answer, mark and duration. mCount, mListQuestions,
 * mListChoices and mLastTime are the state these steps share and must keep in step.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.util.ApiResultCallback;
import com.util.PojoGetMyTestQuestions.Pojo_Questions;
import com.util.PojoGetMyTestQuestions.Pojo_Questions.Pojo_Choices;
import com.util.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySimulatedExam extends Activity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener
{

	private LinearLayout mLayoutSimulatedExamButtons, mLinearLayout1, mLinearLayout2, mLayoutRetry;
	private RelativeLayout mFooterLayout;
	private WebView mWebSimulatedQuestion;
	private Button mBtnPrevQuestion, mBtnNextQuestion, mBtnRetry;
	private TextView mTextSimulatedTimeLeft, mTextHeaderTitle, mTextEndExam, mTextNoData, mTextMark, mTextViewAllAnswers, mTextRetry;
	private ArrayList<Pojo_Questions.Pojo_Choices> mListChoices;
	/**
	 * Parallel arrays, one entry per choice row: entry i holds the text view and the number view
	 * of row i.
	 */
	private TextView[] mTextChoiceText, mTextChoiceNumber;
	/**
	 * mCount is the index in mListQuestions of the question on screen, and the one
	 * updateMyTestAnswer saves. mIndex holds the index the all-answers screen returns.
	 * mMarkedStatus comes from the "Marked" intent extra and only picks the message shown for an
	 * empty list.
	 */
	private int mCount, mIndex, mMarkedStatus;
	private NetworkStateReceiver networkStateReceiver;
	private boolean mViewAllAnswersSelected, mMarked;
	private Boolean mCheckNetworkStatus;
	private ProgressBar mProgressbar;
	private ApiResultCallback mCallbackGetMyTestQuestions, mCallbackUpdateMyTestAnswer;
	private ArrayList<Pojo_Questions> mListQuestions;
	private View mLayoutProgress;
	private List<NameValuePair> mNameValuePairs;
	private LongRunningOperationPost mLongRunningOperationPost;
	/**
	 * Countdown readings parsed with mFormat: mLastTime is the time left at the last save or load,
	 * and mCurrentTime is the time left read from the timer label at the current save.
	 */
	private Date mLastTime, mCurrentTime;
	private SimpleDateFormat mFormat;
	/**
	 * mTimeInMillis is the time left handed to the countdown timer; mSecondsTaken holds
	 * milliseconds until it is divided by 1000 for saving.
	 */
	private long mTimeInMillis, mSecondsTaken;
	/**
	 * Sum of DurationSeconds over every parsed question, which is the time already spent; it is
	 * subtracted from the test duration after parsing.
	 */
	private int mTotalDurationInSeconds;
	private String mSavedTime;
	private SingletonCountDownTimer mSingletonCountDownTimer;
	/**
	 * mAlreadySpentTimeInMilliSeconds is the shown question's stored duration in milliseconds,
	 * added to the newly elapsed time. mAnsweredCount counts questions with a chosen answer when
	 * End exam is tapped.
	 */
	private int mAlreadySpentTimeInMilliSeconds, mAnsweredCount;
	private ScrollView mScrollView;
	private View.OnClickListener mOnClickListener;
	
	/**
	 * Wires views and listeners and sets the starting time from the stored test duration. It then
	 * either loads the list handed over by the all-answers screen or waits for networkAvailable or
	 * the retry button to fetch the questions.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulatedexam);

		mListChoices = new ArrayList<Pojo_Questions.Pojo_Choices>();

		mLayoutProgress = (View) findViewById(R.id.layout_progressinfo);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mWebSimulatedQuestion = (WebView) findViewById(R.id.web_simulatedquestion);
		mLayoutSimulatedExamButtons = (LinearLayout) findViewById(R.id.layout_simulatedexambuttons);
		mBtnPrevQuestion = (Button) findViewById(R.id.btn_simulatedprevious);
		mBtnNextQuestion = (Button) findViewById(R.id.btn_simulatednext);
		mTextSimulatedTimeLeft = (TextView) findViewById(R.id.text_simulatedtimeleft);
		mFooterLayout = (RelativeLayout)findViewById(R.id.model_mark);
		mTextMark = (TextView)mFooterLayout.findViewById(R.id.txt_mark);
		mTextViewAllAnswers = (TextView) mFooterLayout.findViewById(R.id.txt_viewanswers);
		mTextHeaderTitle = (TextView) findViewById(R.id.title_previousPage);
		mTextEndExam = (TextView) findViewById(R.id.txt_endexam);
		mTextNoData = (TextView) findViewById(R.id.text_nodata);
		mScrollView = (ScrollView) findViewById(R.id.scrollview_simexam);
		mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button)mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView)mLayoutProgress.findViewById(R.id.text_retry);
		// Integer.parseInt throws if the extra is missing or not a number, so every caller must
		// pass "Marked" as a numeric string.
		mMarkedStatus = Integer.parseInt(getIntent().getStringExtra("Marked"));
		mWebSimulatedQuestion.getSettings().setJavaScriptEnabled(true);
		mTextHeaderTitle.setText(getSharedPreferences("Login", 0).getString("TestName", ""));
		networkStateReceiver = new NetworkStateReceiver();
		networkStateReceiver.addListener(this);
		// CONNECTIVITY_ACTION broadcasts drive networkAvailable and networkUnavailable, which
		// start the first fetch or show the retry panel.
		this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		mFormat = new SimpleDateFormat("HH:mm:ss");
		int time = 0;
		try
		{
			time = getSharedPreferences("Login", 0).getInt("TestDuration", 0);
			// Whole hours become an HH:mm:ss start point, e.g. TestDuration 2 parses "2:00:00".
			// Only differences between such parsed Dates are used later, so the calendar day they
			// fall on does not matter. If parsing fails, the exception is printed and mLastTime
			// stays null.
			mLastTime = mFormat.parse(time+":00:00");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		mBtnPrevQuestion.setOnClickListener(this);
		mBtnNextQuestion.setOnClickListener(this);
		mTextMark.setOnClickListener(this);
		mTextViewAllAnswers.setOnClickListener(this);
		mTextEndExam.setOnClickListener(this);
		mTextHeaderTitle.setOnClickListener(this);
		mBtnRetry.setOnClickListener(this);

		// Runs after each answer post, whatever the status code. Only when View all answers
		// started the post does it stop the timer and open the all-answers screen, passing the
		// time left, the test id and the current list. It expects the list back in
		// onActivityResult under request code 1.
		mCallbackUpdateMyTestAnswer = new ApiResultCallback()
		{

			@Override
			public void getResult_Callback(String result, int statuscode)
			{
				if (mViewAllAnswersSelected)
				{
					mSingletonCountDownTimer.cancelTimer();
					mViewAllAnswersSelected = false;
					Intent intent = new Intent(ActivitySimulatedExam.this, ActivitySimulatedViewAllAnswers.class);
					// updateMyTestAnswer has just set mLastTime to the time read from the label,
					// so this is the time left at the moment of the tap.
					intent.putExtra("TimeLeft", mFormat.format(mLastTime));
					intent.putExtra("CustomerTestId", getSharedPreferences("Login", 0).getString("CustomerTestId", ""));
					intent.putExtra("QuestionsList", mListQuestions);
					startActivityForResult(intent, 1);
				}
			}
		};

		// A non-200 response shows the retry panel. On 200, each entry of the Questions array
		// becomes a Pojo_Questions with its own choice list. The summed DurationSeconds is then
		// taken off the test duration before loadData shows the first question.
		mCallbackGetMyTestQuestions = new ApiResultCallback()
		{

			@Override
			public void getResult_Callback(String result, int statusCode)
			{
				if (statusCode == 200)
				{
					try
					{
						mListQuestions = new ArrayList<Pojo_Questions>();
						JSONObject mJSONObject = new JSONObject(result);

						JSONArray mJSONArray = mJSONObject.getJSONArray("Questions");

						for (int questions = 0; questions < mJSONArray.length(); questions++)
						{
							Pojo_Questions listQuestions = new Pojo_Questions();
							JSONObject questionsObject = mJSONArray.getJSONObject(questions);
							listQuestions.setQuestionNo(questionsObject.getInt("QuestionNo"));
							listQuestions.setQuestionDesc(questionsObject.getString("QuestionDesc"));
							listQuestions.setQuestionId(questionsObject.getInt("QuestionId"));
							listQuestions.setMarked(questionsObject.getInt("Marked"));
							mTotalDurationInSeconds += questionsObject.getInt("DurationSeconds");
							listQuestions.setDurationSeconds(questionsObject.getInt("DurationSeconds"));
							listQuestions.setSelectedChoiceNo(questionsObject.getInt("SelectedChoiceNo"));
							JSONArray choicesArray = questionsObject.getJSONArray("Choices");
							// Each question gets its own choice list. After the loop, mListChoices
							// refers to the choices of the last question parsed, until loadData
							// shows the first question's.
							mListChoices = new ArrayList<Pojo_Questions.Pojo_Choices>();
							for (int choices = 0; choices < choicesArray.length(); choices++)
							{
								JSONObject choiceObject = choicesArray.getJSONObject(choices);
								Pojo_Choices listchoice = new Pojo_Choices();
								listchoice.setChoiceNumber(choiceObject.getInt("ChoiceNumber"));
								listchoice.setChoiceValue(choiceObject.getString("ChoiceValue"));
								mListChoices.add(listchoice);
								// Sets the same list on every pass; for a question whose Choices
								// array is empty, this line never runs.
								listQuestions.setChoices_List(mListChoices);
							}
							mListQuestions.add(listQuestions);
						}
					} catch (Exception e)
					{
						// A malformed response is only printed. The questions parsed before the
						// error are kept, and the time and loadData steps still run.
						e.printStackTrace();
					}

					// E.g. a 1 h duration formats as "01:00:00", which is 3,600,000 ms; with 600 s
					// already spent on the questions, the timer gets 3,000,000 ms.
					mSavedTime = mFormat.format(mLastTime);
					String[] timeArray = mSavedTime.split(":");
					int hour = Integer.parseInt(timeArray[0]);
					int minutes = Integer.parseInt(timeArray[1]);
					int seconds = Integer.parseInt(timeArray[2]);
					// Remaining time = test duration minus time already spent on all questions
					mTimeInMillis = hour * 3600 * 1000 + minutes * 60 * 1000 + seconds * 1000 - mTotalDurationInSeconds * 1000;

					// Splits the remaining milliseconds into hours, minutes within the hour and
					// seconds within the minute, e.g. 3,000,000 ms gives 0 h, 50 min and 0 s,
					// formatted "00:50:00".
					String hms = String.format(
							"%02d:%02d:%02d",
							TimeUnit.MILLISECONDS.toHours(mTimeInMillis),
							TimeUnit.MILLISECONDS.toMinutes(mTimeInMillis)
									- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeInMillis)),
							TimeUnit.MILLISECONDS.toSeconds(mTimeInMillis)
									- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeInMillis)));
					try
					{
						// mLastTime becomes the remaining time, the reference the first save
						// measures elapsed time from.
						mLastTime = mFormat.parse(hms);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					loadData();
				}
				else
				{
					showRetry(getResources().getString(R.string.alert_error));
				}
			}
		};
		
		// Choice row tap: finds which of the shown question's rows was tapped and stores its
		// 1-based row position as the selected choice (the position, not the server's
		// ChoiceNumber). It highlights that row and resets the others to the normal style. The
		// answer stays only in mListQuestions until the next save posts it.
		mOnClickListener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				for(int choices=0;choices<mListChoices.size();choices++)
				{
					if(v == mTextChoiceText[choices])
					{
						mListQuestions.get(mCount).setSelectedChoiceNo(choices+1);
						mTextChoiceText[choices].setBackgroundResource(R.drawable.simulated_selectedchoicetext);
						mTextChoiceNumber[choices].setBackgroundResource(R.drawable.simulated_selectedchoicenumber);
						mTextChoiceNumber[choices].setTextColor(Color.parseColor("#ffffff"));
						mTextChoiceText[choices].setTextColor(Color.parseColor("#0054ae"));
					}
					else
					{
						mTextChoiceText[choices].setBackgroundResource(R.drawable.layoutshape);
						mTextChoiceNumber[choices].setBackgroundResource(R.drawable.layout_choicenumber);
						mTextChoiceText[choices].setTextColor(Color.parseColor("#4d4d4d"));
						mTextChoiceNumber[choices].setTextColor(ContextCompat.getColor(ActivitySimulatedExam.this, R.color.color_login));
					}
				}
			}
		};
		
		// FromScreen must be present, since equals is called on it. On this path mCount is still
		// 0, so the first question's choices are taken.
		if(getIntent().getStringExtra("FromScreen").equals("SimulatedViewAllAnswers"))
		{
			mListQuestions = getIntent().getParcelableArrayListExtra("QuestionsList");
			mListChoices = mListQuestions.get(mCount).getChoices_List();
			mSavedTime = getIntent().getStringExtra("TimeLeft");
			String[] timeArray = mSavedTime.split(":");
			int hour = Integer.parseInt(timeArray[0]);
			int minutes = Integer.parseInt(timeArray[1]);
			int seconds = Integer.parseInt(timeArray[2]);
			// E.g. "00:45:30" gives 2,700,000 + 30,000 = 2,730,000 ms.
			mTimeInMillis = hour * 3600 * 1000 + minutes * 60 * 1000 + seconds * 1000;
			// The time left is also the reference the first save measures the time spent from.
			try
			{
				mLastTime = mFormat.parse(mSavedTime);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			loadData();
		}
	}

	/**
	 * Shows the spinner and requests the questions for the stored CustomerTestId. The response
	 * goes to mCallbackGetMyTestQuestions, which either parses it or shows the retry panel.
	 */
	private void retry()
	{
		showProgressBar();
		new VolleyUtils(this);
		final String URL = getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetMyTestQuestions_Url)
				+ "customerTestId=" + getSharedPreferences("Login", 0).getString("CustomerTestId", "");
		VolleyUtils.GET_METHOD(ActivitySimulatedExam.this, mCallbackGetMyTestQuestions, URL);
	}

	private void showProgressBar()
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}

	/**
	 * Hides the spinner, then shows either a no-data message or the first question with its choice
	 * rows. In both cases it starts the countdown with mTimeInMillis.
	 */
	private void loadData()
	{
		mLayoutProgress.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);

		if (mListQuestions.size() == 0)
		{
			// With no questions, mMarkedStatus 0 shows the no-skipped message; any other value
			// resets the mark label and shows the no-marked message.
			if(mMarkedStatus == 0)
			{
				mTextNoData.setVisibility(View.VISIBLE);
				mTextNoData.setText(getResources().getString(R.string.text_no_skip));
			}
			else
			{
				mTextMark.setText(getResources().getString(R.string.text_mark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_footer_white, 0, 0);

				mTextNoData.setVisibility(View.VISIBLE);
				mTextNoData.setText(getResources().getString(R.string.text_no_mark));
			}
		}
		else
		{
			// Always shows the first question, with its number joined to its HTML description,
			// e.g. "3. " followed by the markup.
			mWebSimulatedQuestion.loadDataWithBaseURL("", mListQuestions.get(0).getQuestionNo() + ". "
					+ mListQuestions.get(0).getQuestionDesc(), "text/html", "UTF-8", null);

			// On a first load mCount is 0, so Previous starts disabled; Next is disabled as well
			// when there is only one question.
			if (mCount == 0)
			{
				mBtnPrevQuestion.setBackgroundResource(R.drawable.greyout);
				mBtnPrevQuestion.setEnabled(false);
			}
			if (mCount == mListQuestions.size() - 1)
			{
				mBtnNextQuestion.setBackgroundResource(R.drawable.greyout);
				mBtnNextQuestion.setEnabled(false);
			}

			mLinearLayout2 = (LinearLayout) findViewById(R.id.layout_simulatedexam);
			// Both LayoutParams objects are shared by every row, so the margins set inside the
			// loop apply to all rows alike.
			LinearLayout.LayoutParams choiceNumberLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams choiceTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// One pair of views per choice of the question with the most choices is created once
			// here; rows past the shown question's choices are hidden. Navigation later indexes
			// into these arrays instead of creating new views.
			mListChoices = mListQuestions.get(0).getChoices_List();
			int mostChoices = 0;
			for (Pojo_Questions question : mListQuestions)
				mostChoices = Math.max(mostChoices, question.getChoices_List().size());
			mTextChoiceText = new TextView[mostChoices];
			mTextChoiceNumber = new TextView[mostChoices];
			// Rows are appended in order, so row i becomes child i of mLinearLayout2, which
			// showChoiceRows depends on. That mapping holds only when the container starts empty
			// and the rows are added once.
			for (int choices = 0; choices < mostChoices; choices++)
			{
				mLinearLayout1 = new LinearLayout(this);
				mLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);

				mTextChoiceNumber[choices] = new TextView(this);
				choiceNumberLayoutParams.topMargin = 5;
				choiceNumberLayoutParams.leftMargin = 30;
				// Row numbers start as the 1-based position; Next and Previous later overwrite
				// them with each choice's ChoiceNumber.
				mTextChoiceNumber[choices].setText("" + (choices+1));
				mTextChoiceNumber[choices].setId(choices + 1);
				mTextChoiceNumber[choices].setLayoutParams(choiceNumberLayoutParams);
				mTextChoiceNumber[choices].setBackgroundResource(R.drawable.layout_choicenumber);
				mTextChoiceNumber[choices].setTextColor(ContextCompat.getColor(this, R.color.color_login));
				mLinearLayout1.addView(mTextChoiceNumber[choices]);

				choiceTextLayoutParams.topMargin = 30;
				choiceTextLayoutParams.leftMargin = 40;
				choiceTextLayoutParams.rightMargin = 30;
				mTextChoiceText[choices] = new TextView(this);
				// Rows beyond the first question's choices start with empty text, and
				// showChoiceRows hides them.
				mTextChoiceText[choices].setText(choices < mListChoices.size() ? mListChoices.get(choices).getChoiceValue() : "");
				mTextChoiceText[choices].setId(choices + 2);
				mTextChoiceText[choices].setLayoutParams(choiceTextLayoutParams);
				mTextChoiceText[choices].setBackgroundResource(R.drawable.layoutshape);
				mLinearLayout1.addView(mTextChoiceText[choices]);

				mLinearLayout2.addView(mLinearLayout1);

				// The buttons, the timer label and the footer become visible only inside this
				// loop, so they stay hidden when no question has any choices.
				mLayoutSimulatedExamButtons.setVisibility(View.VISIBLE);
				mTextSimulatedTimeLeft.setVisibility(View.VISIBLE);
				mFooterLayout.setVisibility(View.VISIBLE);
				mTextChoiceText[choices].setOnClickListener(mOnClickListener);
			}
			showChoiceRows();

			// getSelectedChoiceNo is a 1-based row position, with 0 meaning unanswered; e.g. 2
			// highlights row index 1.
			if (mListQuestions.get(0).getSelectedChoiceNo() != 0)
			{
				mTextChoiceText[mListQuestions.get(0).getSelectedChoiceNo() - 1].setBackgroundResource(R.drawable.simulated_selectedchoicetext);
				mTextChoiceNumber[mListQuestions.get(0).getSelectedChoiceNo() - 1].setBackgroundResource(R.drawable.simulated_selectedchoicenumber);
				mTextChoiceNumber[mListQuestions.get(0).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#ffffff"));
				mTextChoiceText[mListQuestions.get(0).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#0054ae"));
			}
			// Marked 1 shows the Unmark label and sets mMarked, which the mark button toggles
			// from.
			if (mListQuestions.get(0).getMarked() == 1)
			{
				mTextMark.setText(getResources().getString(R.string.text_unmark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmark, 0, 0);
				mMarked = true;
			}
			else
			{
				mTextMark.setText(getResources().getString(R.string.text_mark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mark, 0, 0);
				mMarked = false;
			}

		}
		// The timer is one shared instance. It writes the time left into mTextSimulatedTimeLeft,
		// which updateMyTestAnswer parses back.
		mSingletonCountDownTimer = SingletonCountDownTimer.getInstance();
		mSingletonCountDownTimer.setTimer(mTimeInMillis, ActivitySimulatedExam.this, mTextSimulatedTimeLeft);
	}

	/**
	 * Handles the header, retry, navigation, mark, view-all and end-exam taps; choice rows use
	 * mOnClickListener instead.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_previousPage:
			onBackPressed();
			break;

		case R.id.btn_retry:
			retry();
			break;

		// Styles are cleared and the current question is saved before mCount is incremented, so
		// the post and the elapsed time go to the question being left. Next is disabled on the
		// last question, which keeps ++mCount within the list.
		case R.id.btn_simulatednext:
			mScrollView.fullScroll(ScrollView.FOCUS_UP);
			for (int choices = 0; choices < mTextChoiceText.length; choices++)
			{
				mTextChoiceText[choices].setBackgroundResource(R.drawable.layoutshape);
				mTextChoiceNumber[choices].setBackgroundResource(R.drawable.layout_choicenumber);
				mTextChoiceText[choices].setTextColor(Color.parseColor("#4d4d4d"));
				mTextChoiceNumber[choices].setTextColor(ContextCompat.getColor(this, R.color.color_login));
			}
			updateMyTestAnswer();

			mBtnPrevQuestion.setBackgroundResource(R.drawable.roundedprogree_blue);
			mBtnPrevQuestion.setEnabled(true);

			if (mListQuestions.get(++mCount).getSelectedChoiceNo() != 0)
			{
				mTextChoiceText[mListQuestions.get(mCount).getSelectedChoiceNo() - 1]
						.setBackgroundResource(R.drawable.simulated_selectedchoicetext);
				mTextChoiceNumber[mListQuestions.get(mCount).getSelectedChoiceNo() - 1]
						.setBackgroundResource(R.drawable.simulated_selectedchoicenumber);
				mTextChoiceNumber[mListQuestions.get(mCount).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#ffffff"));
				mTextChoiceText[mListQuestions.get(mCount).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#0054ae"));
			}
			if (mListQuestions.get(mCount).getMarked() != 1)
			{
				mTextMark.setText(getResources().getString(R.string.text_mark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mark, 0, 0);
				mMarked = false;
			}
			else
			{
				mTextMark.setText(getResources().getString(R.string.text_unmark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmark, 0, 0);
				mMarked = true;
			}
			if (mCount == mListQuestions.size() - 1)
			{
				mBtnNextQuestion.setBackgroundResource(R.drawable.greyout);
				mBtnNextQuestion.setEnabled(false);
			}
			mWebSimulatedQuestion.loadDataWithBaseURL("", mListQuestions.get(mCount).getQuestionNo() + ". "
					+ mListQuestions.get(mCount).getQuestionDesc(), "text/html", "UTF-8", null);
			// Only the first size() rows are rewritten. showChoiceRows then hides the rest, so
			// leftover text from a question with more choices is never seen.
			for (int choices = 0; choices < mListQuestions.get(mCount).getChoices_List().size(); choices++)
			{
				mTextChoiceText[choices].setText(mListQuestions.get(mCount).getChoices_List().get(choices).getChoiceValue().trim());
				mTextChoiceNumber[choices].setText(""+mListQuestions.get(mCount).getChoices_List().get(choices).getChoiceNumber());
			}
			// mListChoices must follow the shown question, since the choice listener and
			// showChoiceRows both iterate over it.
			mListChoices = mListQuestions.get(mCount).getChoices_List();
			showChoiceRows();
			break;

		// Mirrors Next: it saves at the old mCount, then steps back. Previous is disabled at index
		// 0, which keeps --mCount from going negative.
		case R.id.btn_simulatedprevious:
			mScrollView.fullScroll(ScrollView.FOCUS_UP);
			for (int choices = 0; choices < mTextChoiceText.length; choices++)
			{
				mTextChoiceText[choices].setBackgroundResource(R.drawable.layoutshape);
				mTextChoiceNumber[choices].setBackgroundResource(R.drawable.layout_choicenumber);
				mTextChoiceText[choices].setTextColor(Color.parseColor("#4d4d4d"));
				mTextChoiceNumber[choices].setTextColor(ContextCompat.getColor(this, R.color.color_login));
			}
			updateMyTestAnswer();
			mBtnNextQuestion.setBackgroundResource(R.drawable.roundedprogree_blue);
			mBtnNextQuestion.setEnabled(true);
			if (mListQuestions.get(--mCount).getSelectedChoiceNo() != 0)
			{
				mTextChoiceText[mListQuestions.get(mCount).getSelectedChoiceNo() - 1]
						.setBackgroundResource(R.drawable.simulated_selectedchoicetext);
				mTextChoiceNumber[mListQuestions.get(mCount).getSelectedChoiceNo() - 1]
						.setBackgroundResource(R.drawable.simulated_selectedchoicenumber);
				mTextChoiceNumber[mListQuestions.get(mCount).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#ffffff"));
				mTextChoiceText[mListQuestions.get(mCount).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#0054ae"));
			}
			if (mListQuestions.get(mCount).getMarked() != 1)
			{
				mTextMark.setText(getResources().getString(R.string.text_mark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mark, 0, 0);
				mMarked = false;
			}
			else
			{
				mTextMark.setText(getResources().getString(R.string.text_unmark));
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmark, 0, 0);
				mMarked = true;
			}
			if (mCount == 0)
			{
				mBtnPrevQuestion.setBackgroundResource(R.drawable.greyout);
				mBtnPrevQuestion.setEnabled(false);
			}

			mWebSimulatedQuestion.loadDataWithBaseURL("", mListQuestions.get(mCount).getQuestionNo() + ". "
					+ mListQuestions.get(mCount).getQuestionDesc(), "text/html", "UTF-8", null);
			for (int choices = 0; choices < mListQuestions.get(mCount).getChoices_List().size(); choices++)
			{
				mTextChoiceText[choices].setText(mListQuestions.get(mCount).getChoices_List().get(choices).getChoiceValue().trim());
				mTextChoiceNumber[choices].setText(""+mListQuestions.get(mCount).getChoices_List().get(choices).getChoiceNumber());
			}
			mListChoices = mListQuestions.get(mCount).getChoices_List();
			showChoiceRows();
			break;

		// Only toggles the mark in mListQuestions and on the label; the server learns of it at the
		// next updateMyTestAnswer.
		case R.id.txt_mark:
			if (mMarked)
			{
				mListQuestions.get(mCount).setMarked(0);
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mark, 0, 0);
				mTextMark.setText(getResources().getString(R.string.text_mark));
				mMarked = false;
			}
			else
			{
				mListQuestions.get(mCount).setMarked(1);
				mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmark, 0, 0);
				mTextMark.setText(getResources().getString(R.string.text_unmark));
				mMarked = true;
			}
			break;

		// The flag makes the answer-post callback open the all-answers screen once the post
		// returns, with this question's state already saved.
		case R.id.txt_viewanswers:
			mViewAllAnswersSelected = true;
			updateMyTestAnswer();
			break;

		// Counts questions that have a selected choice. With none, only an alert is shown;
		// otherwise a confirm dialog leads to the evaluation screen.
		case R.id.txt_endexam:
			for(int countForAnswered=0;countForAnswered<mListQuestions.size();countForAnswered++)
			{
				if(mListQuestions.get(countForAnswered).getSelectedChoiceNo() != 0)
				{
					mAnsweredCount++;
				}
			}
			if(mAnsweredCount == 0)
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(ActivitySimulatedExam.this);
				alertbox.setTitle(getResources().getString(R.string.dailog_alert));
				alertbox.setMessage(getResources().getString(R.string.alert_mes));
				alertbox.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
				alertbox.show();
			}
			else
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				alertbox.setTitle(getResources().getString(R.string.dailog_alert));
				alertbox.setMessage(getResources().getString(R.string.dailog_text));
				alertbox.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// Saves the shown question first; the post runs before the evaluation's.
						updateMyTestAnswer();
						Intent intent = new Intent(ActivitySimulatedExam.this, ActivitySimulatedEvaluateAnswers.class);
						intent.putExtra("CustomerTestId", getSharedPreferences("Login", 0).getString("CustomerTestId", ""));
						startActivity(intent);
						// finish removes this screen, so onDestroy cancels the shared timer.
						finish();
					}
				});

				alertbox.setNegativeButton(getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});

				alertbox.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Charges the time since the last reading to the shown question and posts its state. Elapsed
	 * time is mLastTime minus the time now on the label, plus what the question already had. E.g.
	 * mLastTime 00:50:00, label 00:48:30 and 20 s stored gives 90,000 + 20,000 = 110,000 ms, so
	 * 110 is stored and posted. Each question's duration only grows, so their sum is the total
	 * time spent, which the question callback subtracts on the next fetch.
	 */
	private void updateMyTestAnswer()
	{
		// Picks the stored duration of the question at mCount, converted to milliseconds.
		for(int count=0;count<mListQuestions.size();count++)
		{
			if(mCount == count)
			{
				mAlreadySpentTimeInMilliSeconds = mListQuestions.get(count).getDurationSeconds() * 1000;
			}
		}
		
		// The label is split on spaces, and its third word must be the HH:mm:ss time left, so the
		// timer's label text has to keep that shape.
		String[] mLeftOverTime = mTextSimulatedTimeLeft.getText().toString().split(" ");
		
		try
		{
			mCurrentTime = mFormat.parse(mLeftOverTime[2]);
		} catch (Exception e)
		{

			// A failed parse is only printed; mCurrentTime keeps its earlier value.
			e.printStackTrace();
		}
		
		mSecondsTaken = mLastTime.getTime() - mCurrentTime.getTime();

		mSecondsTaken += mAlreadySpentTimeInMilliSeconds;
		mListQuestions.get(mCount).setDurationSeconds((int) (mSecondsTaken / 1000));
		
		
		mNameValuePairs = new ArrayList<NameValuePair>();
		mNameValuePairs.add(new BasicNameValuePair("CustomerTestId", getSharedPreferences("Login", 0).getString("CustomerTestId", "")));
		mNameValuePairs.add(new BasicNameValuePair("QuestionId", "" + mListQuestions.get(mCount).getQuestionId()));
		mNameValuePairs.add(new BasicNameValuePair("Marked", "" + mListQuestions.get(mCount).getMarked()));
		mNameValuePairs.add(new BasicNameValuePair("DurationSeconds", "" + mSecondsTaken / 1000));
		mNameValuePairs.add(new BasicNameValuePair("SelectedChoiceNo", "" + mListQuestions.get(mCount).getSelectedChoiceNo()));
		// Moves the reference forward so the next save counts only the time after this one.
		mLastTime = mCurrentTime;
		// The post's reply goes to mCallbackUpdateMyTestAnswer.
		mLongRunningOperationPost = new LongRunningOperationPost(this, mCallbackUpdateMyTestAnswer, getResources().getString(
				R.string.App_Server)
				+ getResources().getString(R.string.UpdateMyTestAnswer_Url), mNameValuePairs);

		mLongRunningOperationPost.execute();
	}

	@Override
	public void onBackPressed()
	{
		// A save is sent only once the questions have arrived; before that, while the spinner or the
		// retry view is shown, there is no question to save.
		if (mListQuestions != null)
			updateMyTestAnswer();
		super.onBackPressed();
		// Replaces the default exit animation with a slide.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	/**
	 * Takes back the list from the all-answers screen, which may hold changed answers or marks,
	 * and restarts the timer from the time left that screen reports. With BackPressed set, the
	 * same question stays and only mListChoices is refreshed; otherwise the screen jumps to the
	 * returned Index. A null data shows the no-network retry panel instead.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(data != null)
		{
			mScrollView.fullScroll(ScrollView.FOCUS_UP);
			mListQuestions = data.getParcelableArrayListExtra("QuestionsList");
			if(data.getBooleanExtra("BackPressed", false))
			{
				mListChoices = mListQuestions.get(mCount).getChoices_List();
			}
			else
			{
				mIndex = data.getIntExtra("Index", 0);
				mListChoices = mListQuestions.get(mIndex).getChoices_List();
				mWebSimulatedQuestion.loadDataWithBaseURL("", mListQuestions.get(mIndex).getQuestionNo() + ". " + mListQuestions.get(mIndex).getQuestionDesc(), "text/html", "UTF-8", null);
				if(mIndex==0)
				{
					mBtnPrevQuestion.setBackgroundResource(R.drawable.greyout);
					mBtnPrevQuestion.setEnabled(false);
				}
				else
				{
					mBtnPrevQuestion.setBackgroundResource(R.drawable.roundedprogree_blue);
					mBtnPrevQuestion.setEnabled(true);
				}
				if (mIndex == mListQuestions.size() - 1)
				{
					mBtnNextQuestion.setBackgroundResource(R.drawable.greyout);
					mBtnNextQuestion.setEnabled(false);
				}
				// Resets the rows for the jumped-to question before its saved choice is
				// highlighted.
				for(int choices=0;choices<mListChoices.size();choices++)
				{
					mTextChoiceText[choices].setText(mListChoices.get(choices).getChoiceValue());
					mTextChoiceText[choices].setBackgroundResource(R.drawable.layoutshape);
					mTextChoiceNumber[choices].setBackgroundResource(R.drawable.layout_choicenumber);
					mTextChoiceText[choices].setTextColor(Color.parseColor("#4d4d4d"));
					mTextChoiceNumber[choices].setTextColor(ContextCompat.getColor(this, R.color.color_login));
				}
				showChoiceRows();
				if (mListQuestions.get(mIndex).getSelectedChoiceNo() != 0)
				{
					mTextChoiceText[mListQuestions.get(mIndex).getSelectedChoiceNo() - 1]
							.setBackgroundResource(R.drawable.simulated_selectedchoicetext);
					mTextChoiceNumber[mListQuestions.get(mIndex).getSelectedChoiceNo() - 1]
							.setBackgroundResource(R.drawable.simulated_selectedchoicenumber);
					mTextChoiceNumber[mListQuestions.get(mIndex).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#ffffff"));
					mTextChoiceText[mListQuestions.get(mIndex).getSelectedChoiceNo() - 1].setTextColor(Color.parseColor("#0054ae"));
				}
				if (mListQuestions.get(mIndex).getMarked() == 1)
				{
					mTextMark.setText(getResources().getString(R.string.text_unmark));
					mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmark, 0, 0);
					mMarked = true;
				}
				else
				{
					mTextMark.setText(getResources().getString(R.string.text_mark));
					mTextMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mark, 0, 0);
					mMarked = false;
				}
				
				// From here on, saves and navigation work on the jumped-to question.
				mCount = mIndex;
			}
				
			mSavedTime = data.getStringExtra("TimeLeft");
			String[] timeArray = mSavedTime.split(":");
			int hour = Integer.parseInt(timeArray[0]);
			int minutes = Integer.parseInt(timeArray[1]);
			int seconds = Integer.parseInt(timeArray[2]);
			// E.g. TimeLeft "00:30:15" gives 1,800,000 + 15,000 = 1,815,000 ms for the restarted
			// timer.
			mTimeInMillis = hour * 3600 * 1000 + minutes * 60 * 1000 + seconds * 1000;
			mSingletonCountDownTimer.setTimer(mTimeInMillis, ActivitySimulatedExam.this, mTextSimulatedTimeLeft);
			super.onActivityResult(requestCode, resultCode, data);
		}
		else
		{
			showRetry(getResources().getString(R.string.alert_nonetwork));
		}
			
	}
	
	/**
	 * On the choose-test path, fetches the questions while no choices are loaded yet. mListChoices
	 * starts empty and is filled once a question list is parsed or shown, so later reconnects do
	 * not fetch again.
	 */
	@Override
	public void networkAvailable()
	{
		mCheckNetworkStatus = true;
		if (getIntent().getStringExtra("FromScreen").equals("SimulatedChooseTest"))
		{
			if (mListChoices.size() <= 0)
				retry();
		}
	}

	/**
	 * Shows the no-network panel only before any choices are loaded; once questions are shown,
	 * losing the network leaves the screen as it is.
	 */
	@Override
	public void networkUnavailable()
	{
		mCheckNetworkStatus = false;
		if (mListChoices.size() <= 0)
		{
			showRetry(getResources().getString(R.string.alert_nonetwork));
		}
	}

	/** Shows one choice row for each choice of mListChoices, the shown question's, and hides the rest. */
	private void showChoiceRows()
	{
		for (int choices = 0; choices < mTextChoiceText.length; choices++)
			mLinearLayout2.getChildAt(choices).setVisibility(choices < mListChoices.size() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Undoes the listener and receiver registration done in onCreate.
		networkStateReceiver.removeListener(this);
		unregisterReceiver(networkStateReceiver);
		// The countdown is app-wide; it must not end the test after this screen is gone.
		if (mSingletonCountDownTimer != null)
			mSingletonCountDownTimer.cancelTimer();
	}
	
	/**
	 * Shows the progress area with the spinner hidden and the retry panel showing message; the
	 * retry button then calls retry to fetch again.
	 */
	public void showRetry(String message)
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(message);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
}
