/*
 * Shows per-chapter scores for the test whose CustomerTestId is stored in the Login preferences.
 * The scores are fetched with a GET through VolleyUtils and listed with
 * AdapterSimulatedPercentageScores. As on the evaluate screen, onCreate sends no request: retry
 * runs from the Retry button, or from networkAvailable while the chapter list is still empty. The
 * header title and the Home button both leave through RedirectToHomePage to the test home screen,
 * and onDestroy releases the receiver that onCreate registered.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.util.AdapterSimulatedPercentageScores;
import com.util.ApiResultCallback;
import com.util.PojoSimulatedPercentageScores;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySimulatedPercentageScores extends Activity implements View.OnClickListener,NetworkStateReceiver.NetworkStateReceiverListener
{
	private TextView mTxtHeaderTitle,mTxtTitle,mTxtRetry;
	private Button mBtnHome,mBtnRetry;
	/**
	 * Filled from the Chapters array on a 200 reply; an empty list means not loaded, which gates
	 * both network callbacks.
	 */
	private List<PojoSimulatedPercentageScores> mListPojoSimulatedPercentageScores;
		
	private ListView mListViewPercentageScores;
	
	private AdapterSimulatedPercentageScores mAdapterSimulatedPercentageScores;
	
	private LinearLayout mLayoutRetry;
	private ProgressBar mProgressbar;
	private View mLayoutProgress;
	
	private NetworkStateReceiver networkStateReceiver;
	
	private ApiResultCallback mCallbackGetMyTestQuestions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulated_percentagescores);
		mLayoutProgress=findViewById(R.id.layout_progressinfo);
		mProgressbar=(ProgressBar)mLayoutProgress.findViewById(R.id.progressBar1);
		
		mLayoutRetry=(LinearLayout)mLayoutProgress.findViewById(R.id.layout_retry);
		mBtnRetry=(Button)mLayoutProgress.findViewById(R.id.btn_retry);
		mBtnRetry.setOnClickListener(this);
		mTxtRetry=(TextView)mLayoutProgress.findViewById(R.id.text_retry);
		
		mListPojoSimulatedPercentageScores=new ArrayList<PojoSimulatedPercentageScores>();
		mListViewPercentageScores=(ListView)findViewById(R.id.listview_PercentageScores);
	
		mTxtTitle=(TextView)findViewById(R.id.txt_title);		
		mTxtHeaderTitle=(TextView)findViewById(R.id.title_previousPage);
		mTxtHeaderTitle.setOnClickListener(this);
		mBtnHome=(Button)findViewById(R.id.btn_home);
		mBtnHome.setOnClickListener(this);
		
		
		networkStateReceiver = new NetworkStateReceiver();
		networkStateReceiver.addListener(this);
		this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		
		mTxtHeaderTitle.setText(getSharedPreferences("Login", 0).getString("TestName", "") );		
		
		// Handles the GetMyTestSummaryData response; status 200 updates the screen, other codes
		// show the retry with the error message.
		mCallbackGetMyTestQuestions = new ApiResultCallback() 
		{
			@Override
			public void getResult_Callback(String result, int statuscode) {
				
					// No Success flag is checked here, so any 200 body must hold
					// TestSummaryData.Chapters.
					if(statuscode==200)
					{
						try
						{	
							
							// The progress area is hidden before parsing, so a JSONException below
							// leaves neither spinner nor retry panel on screen.
							mLayoutProgress.setVisibility(View.GONE);
							mProgressbar.setVisibility(View.GONE);
							
							JSONObject mObjectQuestion=new JSONObject(result);
							
							mObjectQuestion=mObjectQuestion.getJSONObject("TestSummaryData");
							
							JSONArray mArray= mObjectQuestion.getJSONArray("Chapters");
							
							for (int i = 0; i < mArray.length(); i++) 
							{		
								mObjectQuestion=mArray.getJSONObject(i);
								
								// Every chapter field is read as a string, so numbers such as
								// PctCorrect pass through as text; a missing key ends the loop in
								// the catch.
								PojoSimulatedPercentageScores mItem=new PojoSimulatedPercentageScores(
										mObjectQuestion.getString("ChapterNo"),
										mObjectQuestion.getString("ChapterName"), mObjectQuestion.getString("TimeTaken"), 
										mObjectQuestion.getString("PctCorrect"), mObjectQuestion.getString("AvgTimeTaken"), mObjectQuestion.getString("TotalQuestions"));
								
								mListPojoSimulatedPercentageScores.add(mItem);
							}
							
							// The adapter, title, list and Home button are set only after all
							// chapters parse.
							mAdapterSimulatedPercentageScores=new AdapterSimulatedPercentageScores(ActivitySimulatedPercentageScores.this, R.layout.list_simulated_percentagescores, mListPojoSimulatedPercentageScores);
							mListViewPercentageScores.setAdapter(mAdapterSimulatedPercentageScores);	
							
							mTxtTitle.setVisibility(View.VISIBLE);
							mListViewPercentageScores.setVisibility(View.VISIBLE);

							mBtnHome.setVisibility(View.VISIBLE);	
							
							
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					else
					{
						showRetry(getResources().getString(R.string.alert_error));
					}
			}
		};
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// The header tap does the same as the Home button here, not a plain Back.
		case R.id.title_previousPage:
			RedirectToHomePage();
			break;
		case R.id.btn_home:
			RedirectToHomePage();
			break;
		case R.id.btn_retry:
			retry();
			break;
		}
	}
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen forward and clears the activities
	 * above it; finish also ends this one.
	 */
	private void RedirectToHomePage()
	{
		Intent mIntent=new Intent(ActivitySimulatedPercentageScores.this,ActivitySimulatedTestHome.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
		finish();
	}
	@Override
	public void networkAvailable() 
	{
		if(mListPojoSimulatedPercentageScores.size()<=0)
			retry();
	}
	/**
	 * Builds the GET URL by appending "customerTestId=" and the stored id (empty if none) directly
	 * to App_Server plus GetMyTestSummaryData_Url; a VolleyUtils is constructed with this activity
	 * before the static GET_METHOD call.
	 */
	private void retry()
	{
		showProgressBar(); 
		
		new VolleyUtils(ActivitySimulatedPercentageScores.this);
		VolleyUtils.GET_METHOD(ActivitySimulatedPercentageScores.this, mCallbackGetMyTestQuestions, getResources().getString(R.string.App_Server)
                +getResources().getString(R.string.GetMyTestSummaryData_Url)+"customerTestId="+getSharedPreferences("Login", 0).getString("CustomerTestId", ""));
	}
	@Override
	public void networkUnavailable() 
	{
		if(mListPojoSimulatedPercentageScores.size()<=0)
			 showRetry(getResources().getString(R.string.alert_nonetwork));
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Detaches the listener and unregisters the receiver registered in onCreate.
		networkStateReceiver.removeListener(this);
		unregisterReceiver(networkStateReceiver);
	}
	/**
	 * Unlike showProgressBar, this does not make mLayoutProgress visible, so the retry panel
	 * appears only while that container is already shown.
	 */
	private void showRetry(String error)
	{
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTxtRetry.setText(error);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
	/**
	 * Called at the start of each request; it also shows again the container that a successful
	 * reply hides.
	 */
	public void showProgressBar() 
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}
}
