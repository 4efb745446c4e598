/*
 * Shows the chapters of one case study as a list grouped by phase, with a looping background video
 * behind it. onCreate reads the selected case study and navigation extras from the launching
 * Intent and wires the views. loadData requests the phase tree from the server and hands the reply
 * to mCallback. The callback parses phases, chapters, questions and hints into model objects,
 * builds one adapter row per chapter and a flat chapter list whose index matches the tapped row. A
 * tap then opens a follow-up screen chosen by the From_Screen extra and finishes this one.
 * mCallback, mPref and mPojoCaseStudyModel must be set before the first loadData call, and the
 * retry button depends on them too.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.util.ApiResultCallback;
import com.util.CustomAdapter;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;
import com.util.PojoCaseStudyModel.CaseStudyPhaseModel;
import com.util.PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel;
import com.util.PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel;
import com.util.PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list, progress spinner and retry panel share one screen area; showProgressBar, showRetry,
 * showNoChapterAvailable and showListView each set all of their visibilities together, so only one
 * state shows at a time.
 */
public class ActivityCasestudyChapters extends Activity {
	private CustomAdapter mAdapter;
	private ListView mListViewCaseStudies;
	private TextView mTextNumChapters;
	/**
	 * Row position passed from the previous screen; it is handed to the CustomAdapter constructor.
	 */
	int currentposition;
	private View mLayoutProgress;
	private LinearLayout mLayoutRetry;
	private TextView mTextRetry;
	private ProgressBar mProgressbar;
	private Button mBtnRetry;
	private ApiResultCallback mCallback;
	/**
	 * Holds the phases parsed from the last successful reply; each phase receives the same
	 * mListChaptersObjects instance as its chapter list.
	 */
	private ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel> mListPhaseObjects;
	private CaseStudyPhaseModel mPojo;
	/**
	 * Flat list of the chapters of all phases in parse order, so an index here lines up with the
	 * list row that was tapped.
	 */
	private ArrayList<CaseStudyChapterModel> mListChaptersObjects;
	/**
	 * mPojoQuestion, mPojoHint, mPojo and mPojoChapter are scratch fields that the parsing loops
	 * overwrite on every pass.
	 */
	private CaseStudyQuestionModel mPojoQuestion;
	private ArrayList<CaseStudyQuestionModel> mListQuestionObjects;
	private CaseStudyHintModel mPojoHint;
	private List<CaseStudyHintModel> mListHintObjects;
	private String mFromScreen;
	/**
	 * Keeps the most recent alert so its OK button can dismiss it; each show_dialog call replaces
	 * it.
	 */
	private Dialog mDialog;
	private VideoView mVideoView;
	private SharedPreferences mPref;
	private CaseStudyChapterModel mPojoChapter;
	private PojoCaseStudyModel mPojoCaseStudyModel;
	/**
	 * The phase and chapter positions received from the launching Intent, with 0 as the default;
	 * only the default tap branch and the home icon forward them.
	 */
	private int mPhaseIndex;
	private int mChapterIndexPhase;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Server query ids (customerCourseId, UserId, CourseId) are read from this store in
		// loadData, each defaulting to 0 when absent.
		mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		setContentView(R.layout.activity_casestudies1);

		ProgressBar lProgressBarContentCoverage = (ProgressBar) findViewById(R.id.progressbar);
		TextView mTextCourseName = (TextView) findViewById(R.id.text_courseName);
		mTextNumChapters = (TextView) findViewById(R.id.text_numchapters);
		TextView mTextPercentageComplete = (TextView) findViewById(R.id.text_percentagecomplete);
		TextView mTextTitlePrevPage = (TextView) findViewById(R.id.title_previousPage);
		mTextTitlePrevPage.setText(getResources().getString(R.string.title_casestudychaptersListpage));
		mListViewCaseStudies = (ListView) findViewById(R.id.list_casestudies);
		ImageView mImgViewPageIcon = (ImageView) findViewById(R.id.icon_chapters);
		ImageView mImgViewHomePageIcon = (ImageView) findViewById(R.id.icon_home);
		// The chapter icon and course title block are hidden, so the page header shows only the
		// back title and the course name.
		mImgViewPageIcon.setVisibility(View.GONE);
		LinearLayout mLayoutTitle = (LinearLayout) findViewById(R.id.title_course);
		mLayoutTitle.setVisibility(View.GONE);

		mPhaseIndex=getIntent().getIntExtra("phaseIndex", 0);
		mChapterIndexPhase=getIntent().getIntExtra("chapterIndex_Phase", 0);

		mLayoutProgress = (View) findViewById(R.id.layout_progressinfo);
		mLayoutRetry = (LinearLayout) mLayoutProgress
				.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress
				.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
		mBtnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});

		// The case study model is required: its name fills the header here, its ids go into the
		// request URL, and it is forwarded to every next screen.
		mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("SelectedCaseStudy");
		currentposition = getIntent().getIntExtra("currentposition", 0);
		mFromScreen = getIntent().getStringExtra("From_Screen");

		mTextCourseName.setText(mPojoCaseStudyModel.getCaseStudyName());
		mTextPercentageComplete.setVisibility(View.GONE);
		lProgressBarContentCoverage.setVisibility(View.GONE);

		mVideoView = (VideoView) findViewById(R.id.surfaceview);  
		mVideoView.setMediaController(null);
		// Screens whose smallest width is 600dp or more get one packaged video, smaller screens
		// get the other; onResume repeats this choice.
		if(getResources().getConfiguration().smallestScreenWidthDp >= 600)
			mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558404"));
		else
			mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558400"));
		mVideoView.requestFocus();  
		mVideoView.start();

		// Built before loadData runs, because loadData passes this object to
		// VolleyUtils.GET_METHOD to receive the reply text and status code.
		mCallback = new ApiResultCallback() {
			@Override
			public void getResult_Callback(String result,int resultCode) {
				// On a non-200 result the dialog is shown and the progress layout switches to the
				// retry option.
				if(resultCode != 200){
					show_dialog(getResources().getString(R.string.alert_error),getResources().getString(R.string.dailog_alert));
					showRetry(getResources().getString(R.string.alert_error));
				}else{

					try {
						// A fresh adapter is created on every successful reply, so a retry does
						// not append rows to the old list.
						mAdapter=new CustomAdapter(ActivityCasestudyChapters.this, currentposition);
						// The reply must be a JSON array of phase objects; if it is not, the outer
						// catch shows the retry panel and returns without touching the list.
						JSONArray lJsonArray=new JSONArray(result);
						mListPhaseObjects=new ArrayList<CaseStudyPhaseModel>();
						mListChaptersObjects = new ArrayList<CaseStudyChapterModel>();

						// A phase with a missing or mistyped field is still added below, carrying
						// whatever fields were set before the exception.
						for (int p=0;p<lJsonArray.length();p++){
							try{
							mPojo = new CaseStudyPhaseModel();
							JSONObject jsonObjectChaptersPhase = lJsonArray.getJSONObject(p);
							mPojo.setPhaseId(jsonObjectChaptersPhase.getInt("PhaseId"));
							mPojo.setPhaseSeqNo(jsonObjectChaptersPhase.getInt("PhaseSeqNo"));
							mPojo.setPhaseName(jsonObjectChaptersPhase.getString("PhaseName"));
							mPojo.setPhaseScenario(jsonObjectChaptersPhase.getString("PhaseScenario"));
							mPojo.setPhaseVideo(jsonObjectChaptersPhase.getString("PhaseVideo"));
							mPojo.setPhaseIOSVideo(jsonObjectChaptersPhase.getString("PhaseIOSVideo"));
							try{
							JSONArray jsonArrayChapters = jsonObjectChaptersPhase.getJSONArray("ChaptersList");

							for (int i = 0; i < jsonArrayChapters.length(); i++) {
									mPojoChapter = new CaseStudyChapterModel();
									JSONObject jsonObjectChapters = jsonArrayChapters.getJSONObject(i);
									mPojoChapter.setChapterId(jsonObjectChapters.getInt("ChapterId"));
									mPojoChapter.setChapterSeqNo(jsonObjectChapters.getInt("ChapterSeqNo"));
									mPojoChapter.setChapterName(jsonObjectChapters.getString("ChapterName"));
									mPojoChapter.setChapterScenario(jsonObjectChapters.getString("ChapterScenario"));
									mPojoChapter.setChapterVideo(jsonObjectChapters.getString("ChapterVideo"));
									mPojoChapter.setChapterIOSVideo(jsonObjectChapters.getString("ChapterIOSVideo"));

									// If QuestionsList is missing or a question fails to parse, no
									// adapter row is added for this chapter, and the chapter
									// itself is skipped as well.
									try{
									JSONArray jsonArrayQuestions = jsonObjectChapters.getJSONArray("QuestionsList");
									// A new question list per chapter, so chapters never share
									// questions.
									mListQuestionObjects = new ArrayList<CaseStudyQuestionModel>();
									for (int j = 0; j < jsonArrayQuestions.length(); j++) {
										mPojoQuestion = new CaseStudyQuestionModel();
										JSONObject jsonObjectQuestions = jsonArrayQuestions.getJSONObject(j);
										mPojoQuestion.setQuestionId(jsonObjectQuestions.getInt("QuestionId"));
										mPojoQuestion.setQuestionSeqNo(jsonObjectQuestions.getInt("QuestionSeqNo"));
										mPojoQuestion.setQuestionText(jsonObjectQuestions.getString("QuestionText"));
										mPojoQuestion.setRecommendedAnswer(jsonObjectQuestions.getString("RecommendedAnswer"));
										mPojoQuestion.setCustomerAnswer(jsonObjectQuestions.getString("CustomerAnswer"));
										try{
										JSONArray jsonArrayHintsList = jsonObjectQuestions.getJSONArray("HintsList");
										mListHintObjects = new ArrayList<CaseStudyQuestionModel.CaseStudyHintModel>();
										for (int k = 0; k < jsonArrayHintsList.length(); k++) {
											mPojoHint = new CaseStudyHintModel();
											JSONObject jsonObjectHints = jsonArrayHintsList.getJSONObject(k);
											mPojoHint.setHintSeqNo(jsonObjectHints.getInt("HintSeqNo"));
											mPojoHint.setHintText(jsonObjectHints.getString("HintText"));
											mListHintObjects.add(mPojoHint);
											// The same list object is set after every hint, so the
											// question ends up holding all hints; with an empty
											// HintsList the setter is never called.
											mPojoQuestion.setHintsList(mListHintObjects);
										}
										
										}catch(Exception e){
											e.printStackTrace();
										}
										mListQuestionObjects.add(mPojoQuestion);
										mPojoChapter.setQuestionsList(mListQuestionObjects);
									}
									
									// Counts answered questions. A JSON null comes back from
									// getString as the text "null", so it, an empty string and a
									// single space all count as unanswered; for answers "yes",
									// "null" and "" the count is 1.
									int lQuestionsAnswered=0;
									for (int j = 0; j < mListQuestionObjects.size(); j++) {
										if (!(mListQuestionObjects.get(j).getCustomerAnswer().equalsIgnoreCase("null")) 
												&& !(mListQuestionObjects.get(j).getCustomerAnswer().equalsIgnoreCase(""))
												&& !(mListQuestionObjects.get(j).getCustomerAnswer().equalsIgnoreCase(" "))) {
											lQuestionsAnswered=lQuestionsAnswered + 1;
										}else{
											lQuestionsAnswered=lQuestionsAnswered + 0;
										}
									}
									

									// The first chapter of each phase becomes a section header
									// carrying the phase name, for example "Plan_Intro_3_2" for
									// phase Plan, chapter Intro, 3 questions, 2 answered. If that
									// first chapter fails to parse, the phase gets no header.
									if (i == 0) {
										mAdapter.addSectionHeaderItem(jsonObjectChaptersPhase.getString("PhaseName")+"_"+jsonObjectChapters.getString("ChapterName")+"_"+jsonArrayQuestions.length()+"_"+lQuestionsAnswered);
									} else {
										// Later chapters use a plain row whose question count is
										// followed by the localized questions label before the
										// answered count, a format different from the header's.
										mAdapter.addItem(jsonObjectChapters.getString("ChapterName") 
												+ "_" + jsonArrayQuestions.length()
												+ getResources().getString(R.string.title_questions)+"_"+lQuestionsAnswered);
									}
									// Appended only after the row was added, so every chapter in
									// the list has exactly one row and the click position can
									// index this list directly.
									mListChaptersObjects.add(mPojoChapter);
									
									}catch(Exception e){
									e.printStackTrace();
								}

							}
							}catch(Exception e){
								e.printStackTrace();
							}

						}catch(Exception e){
							e.printStackTrace();
						}

							// Runs even when the phase threw, so the phase list always gets one
							// entry per element of the array.
							mPojo.setChaptersList(mListChaptersObjects);
							mListPhaseObjects.add(mPojo);
						}

					} catch (Exception e) {
						e.printStackTrace();
						showRetry(getResources().getString(R.string.alert_error));
						return;
					}

					// The list is shown even if a phase threw part way, with whatever rows were
					// added before the failure.
					showListView();

					mListViewCaseStudies.setAdapter(mAdapter);
					// The count covers the chapters of all phases that parsed, e.g. 5 followed by
					// the localized chapters label.
					mTextNumChapters.setText(mListChaptersObjects.size()+ getResources().getString(R.string.title_chapters));
				}
			}
		};


		loadData();

		mVideoView.setOnPreparedListener(
				new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Makes the background video repeat instead of stopping after one play.
						mp.setLooping(true);
					}

				});

		//----- Listview Onclick method-----//
		mListViewCaseStudies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// From_Screen decides the next screen; every branch passes the case study model
				// and the tapped position as selectedChapter, then finishes this activity.
				if (mFromScreen.equalsIgnoreCase("Review")) {
					Intent lIntentReview=new Intent(ActivityCasestudyChapters.this, ActivityBubbleManReview.class);

					// In this branch the phase and chapter positions come from the tapped chapter
					// model, not from this activity's own extras.
					int lChapterIndexPhase=mListChaptersObjects.get(position).getChapterIndex_Phase();
					int lPhaseIndex=mListChaptersObjects.get(position).getPhaseIndex();

					lIntentReview.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
					lIntentReview.putExtra("phaseIndex", lPhaseIndex);
					lIntentReview.putExtra("chapterIndex_Phase", lChapterIndexPhase);
					lIntentReview.putExtra("selectedChapter", position);
					lIntentReview.putParcelableArrayListExtra("ChaptersList", mListChaptersObjects);
					startActivity(lIntentReview);
					finish();
				
				
				} else if (mFromScreen.equalsIgnoreCase("QuestionAttempt")) {
					Intent lIntentReview=new Intent(ActivityCasestudyChapters.this, ActivityBubbleManQuestionSelector.class);

					int lChapterIndexPhase=mListChaptersObjects.get(position).getChapterIndex_Phase();
					int lPhaseIndex=mListChaptersObjects.get(position).getPhaseIndex();

					lIntentReview.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
					lIntentReview.putExtra("phaseIndex", lPhaseIndex);
					lIntentReview.putExtra("chapterIndex_Phase", lChapterIndexPhase);
					lIntentReview.putExtra("ChapterName", mListChaptersObjects.get(position).getChapterName());
					lIntentReview.putExtra("QuestionSize", mListChaptersObjects.get(position).getQuestionsList().size());
					lIntentReview.putExtra("FromScreen", mFromScreen);
					lIntentReview.putExtra("selectedChapter", position);
					startActivity(lIntentReview);
					finish();
				
				
				}else if (mFromScreen.equalsIgnoreCase("QuestionSelector")) {
					Intent lIntentReview=new Intent(ActivityCasestudyChapters.this, ActivityBubbleManQuestionSelector.class);

					int lChapterIndexPhase=mListChaptersObjects.get(position).getChapterIndex_Phase();
					int lPhaseIndex=mListChaptersObjects.get(position).getPhaseIndex();

					lIntentReview.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
					lIntentReview.putExtra("phaseIndex", lPhaseIndex);
					lIntentReview.putExtra("chapterIndex_Phase", lChapterIndexPhase);
					lIntentReview.putExtra("ChapterName", mListChaptersObjects.get(position).getChapterName());
					lIntentReview.putExtra("QuestionSize", mListChaptersObjects.get(position).getQuestionsList().size());
					lIntentReview.putExtra("FromScreen", mFromScreen);
					lIntentReview.putExtra("selectedChapter", position);
					startActivity(lIntentReview);
					finish();
				
				} else {
					// Any other origin opens the scenario screen, forwarding the phase and chapter
					// positions this activity was started with instead of those of the tapped
					// chapter.
					Intent mIntent = new Intent(ActivityCasestudyChapters.this, ActivityBubbleManScenario.class);
					
					mIntent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
					mIntent.putExtra("phaseIndex", mPhaseIndex);
					mIntent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
					mIntent.putExtra("selectedChapter", position);
					mIntent.putExtra("ChapterName", mListChaptersObjects.get(position).getChapterName());
					mIntent.putExtra("QuestionSize", mListChaptersObjects.get(position).getQuestionsList().size());
					mIntent.putParcelableArrayListExtra("ChaptersList", mListChaptersObjects);
					startActivity(mIntent);
					finish();
				
				}

				// Runs after finish and startActivity so the left slide animation replaces the
				// default transition.
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

		//----- Previous Page OnClick-----//
		mTextTitlePrevPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		mImgViewHomePageIcon.setImageResource(R.drawable.nav_review_icon);
		// The home icon is hidden, so its click handler below can only fire if it is made visible
		// again.
		mImgViewHomePageIcon.setVisibility(View.GONE);

		mImgViewHomePageIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the question selector on the first chapter with FromScreen set to
				// "Review-Questions"; it reads index 0, so it needs at least one parsed chapter.
				Intent lIntentReview=new Intent(ActivityCasestudyChapters.this, ActivityBubbleManQuestionSelector.class);

				int lChapterIndexPhase=mChapterIndexPhase;
				int lPhaseIndex=mPhaseIndex;

				lIntentReview.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
				lIntentReview.putExtra("phaseIndex", lPhaseIndex);
				lIntentReview.putExtra("chapterIndex_Phase", lChapterIndexPhase);
				lIntentReview.putExtra("selectedChapter", 0);
				lIntentReview.putExtra("FromScreen", "Review-Questions");
				lIntentReview.putExtra("ChapterName", mListChaptersObjects.get(0).getChapterName());
				lIntentReview.putExtra("QuestionSize", mListChaptersObjects.get(0).getQuestionsList().size());
				// Here the chapter list goes through the Serializable putExtra overload, while the
				// other branches use putParcelableArrayListExtra.
				lIntentReview.putExtra("ChaptersList", mListChaptersObjects);
				// CLEAR_TOP brings an existing selector instance to the top, clearing the
				// activities above it, instead of stacking a new one.
				lIntentReview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(lIntentReview);
			}
		});


	}

	//----- Apply the saved locale to the base context -----//
	@Override
	protected void attachBaseContext(Context newBase) {
		// attachBaseContext runs before onCreate, so every string looked up in onCreate and the
		// callbacks comes from the context LocaleHelper returns.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	//----- Load data-----//
	private void loadData() {

		// The list is hidden while the request is pending, so a tap cannot reach the chapter list
		// before it is filled.
		showProgressBar();
		// The instance is never used; only the static GET_METHOD call below sends the request.
		@SuppressWarnings("unused")
		VolleyUtils volleyUtils= new VolleyUtils(this);
		// Builds the query from stored ids and the case study, e.g.
		// customerCourseId=12&custId=34&courseId=5&languageId=1&caseStudyId=7&caseStudyTypeId=2;
		// the language id is always 1.
		VolleyUtils.GET_METHOD(this, mCallback, getResources().getString(R.string.App_Server)
				+ getResources().getString(R.string.CaseStudyPhase_Url)
				+"customerCourseId="+mPref.getInt("customerCourseId", 0)+"&custId="+mPref.getInt("UserId", 0)
				+"&courseId="+mPref.getInt("CourseId", 0)+"&languageId="+1
				+"&caseStudyId="+mPojoCaseStudyModel.getCaseStudyId()+"&caseStudyTypeId="+mPojoCaseStudyModel.getCaseStudyTypeId());
	}	
	//----- Show Progress Bar -----//
	public void showProgressBar() {
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewCaseStudies.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}

	//----- Show Retry Option -----//
	public void showRetry(String lErrorMsg) {
		// Error state: the spinner is hidden and the message is shown with the retry button, which
		// calls loadData again.
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewCaseStudies.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(lErrorMsg);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
	//----- Show no data for chapters -----//
	public void showNoChapterAvailable() {
		// Same panel as the error state, but with the no-data message and no retry button.
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewCaseStudies.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
		mBtnRetry.setVisibility(View.GONE);
	}

	//----- Show List View -----//
	public void showListView() {
		// Only hides the progress layout; the spinner and retry panel inside it keep their last
		// visibility.
		mLayoutProgress.setVisibility(View.GONE);
		mListViewCaseStudies.setVisibility(View.VISIBLE);
	}

	//----- Show alert dialog method-----//
	public void show_dialog(String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCasestudyChapters.this);
		// The title gets " !!" appended; the caller passes the error text as msg and the alert
		// caption as title.
		builder.setTitle(title + " !!");
		builder.setMessage(msg);

		builder.setPositiveButton(getResources().getString(R.string.alert_button_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismisses through the field, which points to the dialog built in the
						// latest call.
						mDialog.dismiss();
					}
				});

		mDialog = builder.create();
		mDialog.show();
	}



	//-----Overriding Back Press method-----//
	@Override
	public void onBackPressed() {

		// Only a screen opened from CaseStudyHome requests the slide-right transition before going
		// back; other origins use the default.
		if(mFromScreen.equalsIgnoreCase("CaseStudyHome")){

			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);

		}
		super.onBackPressed();

	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so on first launch the video URI is set and
		// start is called a second time; on later resumes this restarts the background video.
		mVideoView = (VideoView) findViewById(R.id.surfaceview);         
		mVideoView.setMediaController(null);
		if(getResources().getConfiguration().smallestScreenWidthDp >= 600)
			mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558404"));
		else
			mVideoView.setVideoURI(Uri.parse("android.resource://com.dravonia/2131558400"));
		mVideoView.requestFocus();  
		mVideoView.start();  
		super.onResume();
	}
}
