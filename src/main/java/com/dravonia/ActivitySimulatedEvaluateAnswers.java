/*
 * Shows the result of a finished simulated test. It posts the stored CustomerTestId to the
 * evaluate endpoint and fills the summary figures and a per-question list from the JSON reply.
 * From there the user can open one question or continue to the chapter scores screen. Requests
 * start only from retry, which the Retry button and networkAvailable call; onCreate itself never
 * sends one. The question list doubles as the loaded flag: while it is empty, connectivity changes
 * reported by the registered NetworkStateReceiver either refetch or show the no-network message.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.util.AdapterSimulatedEvaluateAnswers;
import com.util.ApiResultCallback;
import com.util.PojoSimulatedEvaluateAnswers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySimulatedEvaluateAnswers extends Activity implements View.OnClickListener,NetworkStateReceiver.NetworkStateReceiverListener
{
	private TextView mTxtEvaluateAnswers,mTxtSummaryTestResults,mTxtKnowledgeTestResults,mTxtAnsweredCorrectlyValue,mTxtNoOfQuestionsValue,mTxtNoOfDummyQuestionsValue,mTxtTimeTakenValue,mTxtPercentageCorrectValue,mTxtHeaderTitle,mTxtQuestionsAnsweredValue,mTxtRetry;
	private Button mBtnContinue,mBtnRetry;
	
	private ScrollView mScrollView;
	
	private LinearLayout mLayoutRetry,mLinearLayoutHeader;
	private ProgressBar mProgressbar;
	private View mLayoutProgress,mViewSeperator;
	
	/**
	 * Filled from the Questions array of a successful reply and shared with the adapter;
	 * networkAvailable and networkUnavailable treat an empty list as not loaded yet.
	 */
	private List<PojoSimulatedEvaluateAnswers> mListPojoSimulatedEvaluateAnswers;

	private AdapterSimulatedEvaluateAnswers mAdapterSimulatedEvaluateAnswers;
	
	/**
	 * POST body for the evaluate request, built at the end of onCreate and reused unchanged by
	 * every retry.
	 */
	private List<NameValuePair> mNameValuePairs;
	
	private ListView mListViewEvaluateAnswers;
	
	private LongRunningOperationPost mLongRunningOperationPost;
	
	private NetworkStateReceiver networkStateReceiver;
	
	private ApiResultCallback mCallbackEvaluateMyTest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulated_evaluate_answers);
		
		mListPojoSimulatedEvaluateAnswers=new ArrayList<PojoSimulatedEvaluateAnswers>();
		mListViewEvaluateAnswers=(ListView)findViewById(R.id.listview_EvaluateAnswers);
		
		mScrollView=(ScrollView)findViewById(R.id.scrollview);
		
		mTxtEvaluateAnswers=(TextView)findViewById(R.id.txt_evaluateanswers);
		mTxtSummaryTestResults=(TextView)findViewById(R.id.txt_summarytestresults);
		mTxtKnowledgeTestResults=(TextView)findViewById(R.id.txt_knowledgetestresults);
		
		mTxtAnsweredCorrectlyValue=(TextView)findViewById(R.id.txt_answeredCorrectlyValue); //correct answers
		mTxtNoOfQuestionsValue=(TextView)findViewById(R.id.txt_noOfQuestionsValue); //no of questions
		mTxtNoOfDummyQuestionsValue=(TextView)findViewById(R.id.txt_noOfDummyQuestionsValue); //No of dummy Qs
		mTxtQuestionsAnsweredValue=(TextView)findViewById(R.id.txt_questionsAnsweredValue); //Questions answered
		mTxtTimeTakenValue=(TextView)findViewById(R.id.txt_timeTakenValue);
		mTxtPercentageCorrectValue=(TextView)findViewById(R.id.txt_percentageCorrectValue);
		mTxtHeaderTitle=(TextView)findViewById(R.id.title_previousPage);
		
		// The receiver reports connectivity to networkAvailable and networkUnavailable; onDestroy
		// unregisters it, so the two calls must stay paired.
		networkStateReceiver = new NetworkStateReceiver();
		networkStateReceiver.addListener(this);
		this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		
		mViewSeperator=findViewById(R.id.viewseperator);
		
		mLinearLayoutHeader=(LinearLayout)findViewById(R.id.linearlayout_header);
		
		mBtnContinue=(Button)findViewById(R.id.btn_Continue);	
		
		mBtnContinue.setOnClickListener(this); 
		
		mLayoutProgress=findViewById(R.id.layout_progressinfo);
		mProgressbar=(ProgressBar)mLayoutProgress.findViewById(R.id.progressBar1);
		
		mLayoutRetry=(LinearLayout)mLayoutProgress.findViewById(R.id.layout_retry);
		mBtnRetry=(Button)mLayoutProgress.findViewById(R.id.btn_retry);
		mBtnRetry.setOnClickListener(this);
		mTxtRetry=(TextView)mLayoutProgress.findViewById(R.id.text_retry);
		
		// Header shows the test name stored under Login/TestName, or an empty string if none was
		// stored; tapping it acts as Back.
		mTxtHeaderTitle.setText(getSharedPreferences("Login", 0).getString("TestName", "") );
		
		mTxtHeaderTitle.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				onBackPressed();
			}
		});
		
		mCallbackEvaluateMyTest = new ApiResultCallback() 
		{
			
			@Override
			public void getResult_Callback(String result, int statuscode) 
			{
				// A response other than 200 shows the progress area again with the retry text.
				mLayoutProgress.setVisibility(View.GONE);
				mProgressbar.setVisibility(View.GONE);
				
				// Only a 200 reply is parsed; inside it, Success still decides between showing
				// results and showing the refusal message.
				if(statuscode==200)
				{
					try 
					{
						JSONObject object = new JSONObject(result);
						if(object.getBoolean("Success"))
						{
							object = object.getJSONObject("TestSummaryData");
							
							mTxtNoOfQuestionsValue.setText(object.getString("NoOfQuestions")); //no of questions
							mTxtNoOfDummyQuestionsValue.setText(object.getString("NoOfDummyQuestions")); //no of dummy question
							mTxtAnsweredCorrectlyValue.setText(object.getString("NoOfCorrectQuestions")); //correct answers.
							mTxtQuestionsAnsweredValue.setText(object.getString("NoOfAnsweredQuestions")); //Questions answered
							
							// TimeTaken is shown as sent, with the text_min resource appended.
							mTxtTimeTakenValue.setText(object.getString("TimeTaken")+getResources().getString(R.string.text_min));
							
							// This inner catch takes any Exception, so a missing or non-integer
							// PctCorrectQuestions leaves the percentage and summary texts
							// unchanged while the question list below is still built.
							try
							{
								mTxtPercentageCorrectValue.setText(object.getInt("PctCorrectQuestions")+" %");
								// Three bands split at exactly 75: 60 takes the scrored/lessthan
								// texts, 80 takes the morescored/more_than texts, and only 75
								// itself falls to the else branch.
								if(object.getInt("PctCorrectQuestions")<75)
								{
									mTxtSummaryTestResults.setText(getResources().getString(R.string.text_scrored)+object.getInt("PctCorrectQuestions")+"%!");
									mTxtKnowledgeTestResults.setText(getResources().getString(R.string.text_lessthan)+object.getInt("PctCorrectQuestions")+getResources().getString(R.string.text_mes_ques));
								}
								else if(object.getInt("PctCorrectQuestions")>75)
								{
									mTxtSummaryTestResults.setText(getResources().getString(R.string.text_morescored)+object.getInt("PctCorrectQuestions")+"%!");
									mTxtKnowledgeTestResults.setText(getResources().getString(R.string.text_more_than)+object.getInt("PctCorrectQuestions")+getResources().getString(R.string.text_mes_well));	

								}
								else
								{
									mTxtSummaryTestResults.setText(getResources().getString(R.string.text_you_scored)+object.getInt("PctCorrectQuestions")+"%!");
									mTxtKnowledgeTestResults.setText(getResources().getString(R.string.text_answered)+object.getInt("PctCorrectQuestions")+getResources().getString(R.string.text_mes_well));
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							
							// From here on, object points at each question entry rather than
							// TestSummaryData. Each entry needs integer QuestionNo,
							// SelectedChoiceNo, CorrectAnsNo and QuestionId plus a string
							// TimeTaken. One missing key throws to the outer catch and skips the
							// adapter and visibility steps below.
							JSONArray array = object.getJSONArray("Questions");
							
							for (int i = 0; i < array.length(); i++) 
							{	
								object=array.getJSONObject(i);
								PojoSimulatedEvaluateAnswers mPojoSimulatedEvaluateAnswers = new PojoSimulatedEvaluateAnswers(
										object.getInt("QuestionNo"),object.getInt("SelectedChoiceNo"),object.getInt("CorrectAnsNo"),object.getString("TimeTaken")
										,object.getInt("QuestionId") );

								mListPojoSimulatedEvaluateAnswers.add(mPojoSimulatedEvaluateAnswers);
							}
								
							// The adapter is created only after the list is complete and shares
							// the same list object that onItemClick indexes by position.
							mAdapterSimulatedEvaluateAnswers=new AdapterSimulatedEvaluateAnswers(ActivitySimulatedEvaluateAnswers.this, R.layout.list_simulated_evaluateanswers, mListPojoSimulatedEvaluateAnswers);
							mListViewEvaluateAnswers.setAdapter(mAdapterSimulatedEvaluateAnswers);
							
							// Content views are revealed only on success, after the data is in
							// place.
							mScrollView.setVisibility(View.VISIBLE);
							
							mTxtEvaluateAnswers.setVisibility(View.VISIBLE);
							mTxtSummaryTestResults.setVisibility(View.VISIBLE);
							mTxtKnowledgeTestResults.setVisibility(View.VISIBLE);

							mViewSeperator.setVisibility(View.VISIBLE);
							
							mLinearLayoutHeader.setVisibility(View.VISIBLE);
							mListViewEvaluateAnswers.setVisibility(View.VISIBLE);

							mBtnContinue.setVisibility(View.VISIBLE);							
						}					
						else
						{
							// Refusal path: the spinner stays hidden from the top of the callback,
							// so only the message panel shows inside the progress area.
							mLayoutProgress.setVisibility(View.VISIBLE);
							mLayoutRetry.setVisibility(View.VISIBLE);
							mBtnRetry.setVisibility(View.GONE);
							
							// Only the text after the first ':' is shown; a message with no ':'
							// is shown whole.
							String[] str=object.getString("ErrorMessage").split(":");
							
							// With "A:B:C" the split gives three parts and only "B" is shown, so
							// any text after a second ':' is dropped too.
							mTxtRetry.setText(str.length > 1 ? str[1] : str[0]);
						}
					} 
					catch (JSONException e) 
					{
						// A parse error is only logged; the progress area was already hidden at
						// the top, so nothing new appears.
						e.printStackTrace();
					}
				}
				else
				{
					showRetry(getResources().getString(R.string.alert_error));
				}
				
			}
		};
		
		// Opens the detail screen for the tapped row, passing its QuestionId and QuestionNo;
		// position indexes the same list the adapter shows.
		mListViewEvaluateAnswers.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) 
			{	
				Intent mIntent=new Intent(ActivitySimulatedEvaluateAnswers.this,ActivitySimulatedQuestionDetails.class);
				
				mIntent.putExtra("QuestionId", mListPojoSimulatedEvaluateAnswers.get(position).getQuestionId());
				mIntent.putExtra("QuestionNo", mListPojoSimulatedEvaluateAnswers.get(position).getQuestionNo());
				startActivity(mIntent);
				
			}
		});
		
		mNameValuePairs = new ArrayList<NameValuePair>();
		// CustomerTestId comes from the Login preferences, or an empty string if absent;
		// LanguageId is always sent as "1".
		mNameValuePairs.add(new BasicNameValuePair("CustomerTestId", getSharedPreferences("Login", 0).getString("CustomerTestId", "")));
		mNameValuePairs.add(new BasicNameValuePair("LanguageId", "1"));
	}
	/**
	 * Starts the request; triggered from the Retry button and from networkAvailable, so it runs
	 * whenever connectivity returns and the list is still empty.
	 */
	public void retry() 
	{
		showProgressBar();
	 	// A new task is built for each call, using App_Server plus EvaluateMyTest_Url and the
	 	// shared parameter list; its reply reaches mCallbackEvaluateMyTest.
	 	mLongRunningOperationPost = new LongRunningOperationPost(this, mCallbackEvaluateMyTest, getResources().getString(R.string.App_Server)
	 			+getResources().getString(R.string.EvaluateMyTest_Url), mNameValuePairs);
		mLongRunningOperationPost.execute(new String[0]);
	}	

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// Continue writes back the CustomerTestId value already stored, then opens the chapter
		// scores screen, which reads that key to build its own request. FLAG_ACTIVITY_CLEAR_TOP
		// removes any activities above an existing instance of that screen in the task.
		case R.id.btn_Continue:
			Intent mHomeIntent=new Intent(ActivitySimulatedEvaluateAnswers.this,ActivitySimulatedPercentageScores.class);
			SharedPreferences.Editor editor=getSharedPreferences("Login", 0).edit();
			editor.putString("CustomerTestId", getSharedPreferences("Login", 0).getString("CustomerTestId", ""));
			editor.apply();
			mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mHomeIntent);
			break;
		case R.id.btn_retry:
			retry();
			break;
		}
	}

	@Override
	public void networkAvailable() 
	{
		// Refetches only while nothing has loaded, so a connectivity change after success does not
		// replace the shown results.
		if(mListPojoSimulatedEvaluateAnswers.size()<=0)
			retry();
	}

	@Override
	public void networkUnavailable() 
	{
		// Same empty-list guard: losing the network after results are shown leaves them in place.
		if(mListPojoSimulatedEvaluateAnswers.size()<=0)
			 showRetry(getResources().getString(R.string.alert_nonetwork));
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Detaches this listener before unregistering the receiver that onCreate registered.
		networkStateReceiver.removeListener(this);
		unregisterReceiver(networkStateReceiver);
	}
	/**
	 * Shows an error with the retry button visible, unlike a refusal (Success false), which hides it.
	 */
	private void showRetry(String error)
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTxtRetry.setText(error);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
	/**
	 * Shows the spinner inside the progress container and hides the retry panel; retry calls it at
	 * the start of every request.
	 */
	public void showProgressBar() 
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}
}
