/*
 * Sorts the test records passed in the launching intent into two spinners by status: tests still
 * in progress and finished tests. Begin posts the course and certificate ids from the "Login"
 * preferences to the server, and the callback adds the returned id to the in-progress list.
 * Continue reads the chosen id, and both paths then open a confirmation dialog whose button saves
 * the id in preferences and starts the exam screen. Finished saves the chosen id and opens the
 * evaluation screen. mCustomerTestId is the state that the callback, the continue branch and the
 * dialog share, and the dialog reads it when it is shown and again when its button is pressed.
 */
package com.dravonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.util.ApiResultCallback;
import com.util.PojoSimulatedTestHome;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ActivitySimulatedChooseTest extends Activity implements View.OnClickListener {
	private View mHeaderLayout, mSeparator;
	private TextView mTitlePreviousPage, mTxtTestName, mTxtContinueTest, mTxtFinishedTests;
	private Button mBtnBeginTest, mBtnContinueTest, mBtnFinishedTest;
	private SharedPreferences mPref;
	private ArrayList<PojoSimulatedTestHome.Pojo_TestList> mListTests;
	private Spinner mSpinnerContinueTest, mSpinnerFinishedTest;
	private ArrayAdapter mArrayAdapterContinueTest, mArrayAdapterFinishedTest;
	/**
	 * Each list holds the prompt string at index 0 followed by test ids as strings, so size() - 1
	 * is the number of real tests shown in the labels.
	 */
	private ArrayList<String> mArrayListContinueTest, mArrayListFinishedTest;
	/**
	 * Set by the add-test callback or by the continue button, and read later by ViewDialog.
	 */
	private int mCustomerTestId;
	private ApiResultCallback mCallbackAddMyTest;
	private LongRunningOperationPost mLongRunningOperationPost;
	private List<NameValuePair> mNameValuePairs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulatedchoosetest);

		//Header View
		mHeaderLayout = (View)findViewById(R.id.headerlayout);
		mTitlePreviousPage = (TextView)mHeaderLayout.findViewById(R.id.title_previousPage);

		mTxtTestName = (TextView)findViewById(R.id.txt_contentName);
		mTxtContinueTest = (TextView)findViewById(R.id.txt_continueTest);
		mTxtFinishedTests = (TextView)findViewById(R.id.txt_finishedTest);
		mSeparator = (View)findViewById(R.id.seperatorlebowlist);

		mTitlePreviousPage.setText(R.string.text_header_simulated);
		mTitlePreviousPage.setOnClickListener(this);
		// Mode 0 is MODE_PRIVATE.
		mPref = getSharedPreferences("Login", 0);
		mListTests = new ArrayList<PojoSimulatedTestHome.Pojo_TestList>();
		// This replaces the empty list built on the line above; getParcelableArrayListExtra
		// returns null when the "TestList" extra is absent, which the loop below checks for.
		mListTests = this.getIntent().getParcelableArrayListExtra("TestList");

		mBtnBeginTest = (Button)findViewById(R.id.btn_beginTest);
		mTxtTestName.setText(mPref.getString("TestName", ""));

		mBtnBeginTest.setOnClickListener(this);

		mBtnContinueTest = (Button)findViewById(R.id.btn_continueTest);
		mBtnContinueTest.setOnClickListener(this);

		mBtnFinishedTest = (Button)findViewById(R.id.btn_finishedTest);
		mBtnFinishedTest.setOnClickListener(this);

		mSpinnerContinueTest = (Spinner)findViewById(R.id.spinner_ContinueTest);
		mSpinnerFinishedTest = (Spinner)findViewById(R.id.spinner_finishedTest);

		// Only a 200 response is handled; any other code is ignored without feedback. A parse
		// failure is caught before the id is added, so the lists stay unchanged.
		mCallbackAddMyTest = new ApiResultCallback() {
			public void getResult_Callback(String result, int responsecode) {
				if (responsecode == 200) {
					try {
						JSONObject obj_AddTest = new JSONObject(result);
						mCustomerTestId = obj_AddTest.getInt("CustomerTestId");
						// The new id goes after the prompt and any existing ids; with the prompt
						// and two ids already present, size becomes 4 and the label shows 3.
						mArrayListContinueTest.add(Integer.toString(mCustomerTestId));
						mTxtContinueTest.setText(getResources().getString(R.string.text_continue_test) + "(" + (mArrayListContinueTest.size() - 1) + getResources().getString(R.string.text_tests));
						mArrayAdapterContinueTest = new ArrayAdapter(ActivitySimulatedChooseTest.this, android.R.layout.simple_spinner_item, mArrayListContinueTest);
						mSpinnerContinueTest.setAdapter(mArrayAdapterContinueTest);
						// These views may have been set to GONE in onCreate when the list held
						// only the prompt, so they are made visible again here.
						mTxtContinueTest.setVisibility(View.VISIBLE);
						mSpinnerContinueTest.setVisibility(View.VISIBLE);
						mBtnContinueTest.setVisibility(View.VISIBLE);
						// The separator is shown again here only when the finished section also holds
						// ids, because either empty section may have hidden it when the screen was created.
						if ((mArrayListFinishedTest.size() - 1) > 0) {
							mSeparator.setVisibility(View.VISIBLE);
						}
						new ViewDialog().showDialog(ActivitySimulatedChooseTest.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		// The prompt sits first so each spinner starts on it, and the buttons reject it.
		mArrayListContinueTest = new ArrayList<String>();
		mArrayListContinueTest.add(getResources().getString(R.string.text_Choose_a_Test));

		mArrayListFinishedTest = new ArrayList<String>();
		mArrayListFinishedTest.add(getResources().getString(R.string.text_Choose_a_Test));

		if (mListTests != null){
			for (int i = 0 ; i < mListTests.size() ; i++){
				// A status of 0 counts as in progress; every other value goes to the finished
				// list.
				if(mListTests.get(i).getTestStatus() == 0){
					mArrayListContinueTest.add(Integer.toString(mListTests.get(i).getCustomerTestId()));
				}else{
					mArrayListFinishedTest.add(Integer.toString(mListTests.get(i).getCustomerTestId()));
				}
			}
		}

		// Example: two records with status 0 give a size of 3, so this branch is skipped and the
		// label reads "(2" followed by the tests text.
		if((mArrayListContinueTest.size()-1) == 0){
			mTxtContinueTest.setVisibility(View.GONE);
			mSpinnerContinueTest.setVisibility(View.GONE);
			mBtnContinueTest.setVisibility(View.GONE);
			// The separator is hidden if either section is empty, because this block and the one
			// below can each hide it.
			mSeparator.setVisibility(View.GONE);
		}else {
			mTxtContinueTest.setText(getResources().getString(R.string.text_continue_test) + "(" + (mArrayListContinueTest.size() - 1) + getResources().getString(R.string.text_tests));
			mArrayAdapterContinueTest = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mArrayListContinueTest);
			mSpinnerContinueTest.setAdapter(mArrayAdapterContinueTest);
		}

		if ((mArrayListFinishedTest.size() - 1) == 0){
			mTxtFinishedTests.setVisibility(View.GONE);
			mSpinnerFinishedTest.setVisibility(View.GONE);
			mBtnFinishedTest.setVisibility(View.GONE);
			mSeparator.setVisibility(View.GONE);
		}else {
			mTxtFinishedTests.setText(getResources().getString(R.string.text_finished) + "(" + (mArrayListFinishedTest.size() - 1) + getResources().getString(R.string.text_tests));
			mArrayAdapterFinishedTest = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mArrayListFinishedTest);
			mSpinnerFinishedTest.setAdapter(mArrayAdapterFinishedTest);
		}
	}

	public void onClick(View target) {
		switch (target.getId()) {
			case R.id.title_previousPage:
				this.onBackPressed();
				break;
			case R.id.btn_beginTest:
				// The server gets two form fields; any missing preference value is sent as "0".
				mNameValuePairs = new ArrayList<NameValuePair>(2);
				mNameValuePairs.add(new BasicNameValuePair("CustomerCourseId", "" + mPref.getInt("customerCourseId", 0)));
				mNameValuePairs.add(new BasicNameValuePair("CertTestId", "" + mPref.getInt("CertTestId", 0)));
				// The URL is the server base string followed by the add-test path string.
				mLongRunningOperationPost = new LongRunningOperationPost(ActivitySimulatedChooseTest.this, mCallbackAddMyTest, getResources().getString(R.string.App_Server) + getResources().getString(R.string.AddMyTest_Url), mNameValuePairs);
				mLongRunningOperationPost.execute();
				break;
			case R.id.btn_continueTest:
				// The text is compared with R.string.text_Choose_a_Test, so choosing the prompt
				// never reaches parseInt.
				if (!mSpinnerContinueTest.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.text_Choose_a_Test))) {
					// Every entry other than the prompt comes from Integer.toString, so parseInt
					// gets a valid number here.
					mCustomerTestId = Integer.parseInt(mSpinnerContinueTest.getSelectedItem().toString());
					new ViewDialog().showDialog(ActivitySimulatedChooseTest.this);
				} else {
					Toast.makeText(ActivitySimulatedChooseTest.this, getResources().getString(R.string.text_pleaseselect), Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.btn_finishedTest:
				if (!mSpinnerFinishedTest.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.text_Choose_a_Test))) {
					Intent IntentEvaluate = new Intent(ActivitySimulatedChooseTest.this, ActivitySimulatedEvaluateAnswers.class);
					SharedPreferences.Editor prefEditor = mPref.edit();
					// The finished id is stored as the spinner text without parsing, under the
					// same key the dialog uses.
					prefEditor.putString("CustomerTestId", mSpinnerFinishedTest.getSelectedItem().toString());
					prefEditor.apply();
					startActivity(IntentEvaluate);
				} else {
					Toast.makeText(ActivitySimulatedChooseTest.this, getResources().getString(R.string.text_pleaseselect), Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * A non-static inner class, so it reads the activity's resources, mPref and mCustomerTestId
	 * directly.
	 */
	public class ViewDialog {

		public void showDialog(Activity activity) {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Not cancelable, so the back key and outside taps do not close it; only the close
			// icon or the button do.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.alert_simulated_choosetest);

			TextView mTxtTestNo = (TextView) dialog.findViewById(R.id.test_no);
			TextView mTxtContent = (TextView) dialog.findViewById(R.id.txt_content);
			Button mBtnOk = (Button) dialog.findViewById(R.id.btn_Continue);
			ImageView mImgCancel = (ImageView) dialog.findViewById(R.id.img_closefeedback);

			// mCustomerTestId is read when the dialog opens, so callers must set it before calling
			// showDialog.
			mTxtTestNo.setText(getResources().getString(R.string.text_textno) + mCustomerTestId);
			mTxtContent.setText(getResources().getString(R.string.text_message_simulated));

			mImgCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Closing stores nothing and starts no screen.
					dialog.dismiss();
				}
			});

			mBtnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The dialog is dismissed before the exam screen starts so it does not stay
					// attached to this activity.
					dialog.dismiss();
					Intent intent = new Intent(ActivitySimulatedChooseTest.this, ActivitySimulatedExam.class);
					intent.putExtra("FromScreen", "SimulatedChooseTest");
					SharedPreferences.Editor prefEditor = mPref.edit();
					// The id is read again when the button is pressed and saved before
					// startActivity, so the saved id is the field's current value.
					prefEditor.putString("CustomerTestId",Integer.toString(mCustomerTestId));
					prefEditor.apply();
					intent.putExtra("Marked", "2");
					startActivity(intent);
				}
			});
			dialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		// The transition is set right after the finish that super triggers, so it goes with it.
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
