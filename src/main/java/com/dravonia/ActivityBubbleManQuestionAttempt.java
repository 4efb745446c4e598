/*
 * Shows one case-study question taken from a chapter list passed in the Intent, lets the user type
 * an answer or review a stored one, and moves between questions and chapters. onCreate reads the
 * chapter list, the selected chapter and the question index from extras. It then picks an
 * answering layout when the FromScreen extra matches the question title string, or otherwise a
 * review layout that shows the stored answer, recommended answer and hints. Every check or
 * navigation click first stores the current answer on the question object and sets mAnswer, then
 * calls updateAnswer, which builds its request from mAnswer and mQuestionIndex through
 * Retry_forPostCaseStudy. Moving to a question with no stored answer, or to another chapter,
 * starts another activity and forwards mListChapters instead of redrawing this screen.
 */
package com.dravonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.util.AdapterCasestudyHints;
import com.util.ApiResultCallback;
import com.util.CaseStudyAnswerInputModel;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds view references, the navigation indexes and the last collected answer, all shared by the
 * click listeners registered in onCreate. The listeners change these fields in place, so each
 * handler reads whatever state the previous click left behind.
 */
public class ActivityBubbleManQuestionAttempt extends Activity{
    private TextView mTextHint,
            mTextPrevQuestion,
            mTextNextQuestion,
            mTitlePreviousPage,
            mTextCheck,
            mTextNumQuestions,
            mTextScenario,
            mTextPercentageComplete,
            mTextHintsNotAvailable;
    private TextView mtxtUserAnswer,
            mTextRecommendedAnswer,
            mTextQuestion,
            mTextChapterName,
            mTextEdit,
            num_question;
    private EditText mEditUserAnswered;
    private LinearLayout mLayoutCheckAnswer,
            mLayoutUserAnswered,
            mQuestionDescriptionView,
            mLayoutRecommendedAnswer,
            nextquestionlayout,
            prevquestionlayout,
            title_course;

    private ProgressBar mProgressbarCourse;
    private ImageView mIconHome, mIconReview, mIconChapter;

    /**
     * mSelectedChapter indexes mListChapters and mQuestionIndex indexes that chapter's question
     * list. mPhaseIndex and mChapterIndexPhase are only read from the Intent and forwarded
     * unchanged. mQuestionSize is forwarded, recomputed on a chapter change and saved in
     * onSaveInstanceState.
     */
    private int mChapterIndexPhase, mQuestionIndex,  mPhaseIndex,mSelectedChapter,mQuestionSize;

    /**
     * mAnswer starts as the empty string. It holds the answer most recently collected by a click
     * handler, and it is the value that updateAnswer tests and that Retry_forPostCaseStudy puts
     * into the request.
     */
    private String mScreenTitle, mAnswer=""+"", mChapterName;
    private String mQuestionText;
    /**
     * Supplies CaseStudyId and CaseStudyTypeId for each posted answer and is forwarded to every
     * activity started from here.
     */
    private PojoCaseStudyModel mPojoCaseStudyModel;
    private ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> mListChapters;
    private List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel> mListQuestions;
    /**
     * Passed as the last constructor argument of every LongRunningOperationPost1 created in
     * updateAnswer, and never changed in this class.
     */
    private boolean mProgressDialog=false;
    /**
     * Replaced by a new task on each updateAnswer call that passes the not-answered test, so it
     * refers only to the latest post.
     */
    private LongRunningOperationPost1 mLongtaskAddCaseStudy;
    private ApiResultCallback mCallbackPost;
    /**
     * Opened in onCreate from the "Login" preferences and read only for customerCourseId when a
     * request is built.
     */
    private SharedPreferences mPref;
    /**
     * Not reassigned in this class, so when a question has exactly one hint the dialog shows the
     * hint at index 0.
     */
    private int mHintIndex = 0;

    /**
     * Sets up views and reads the navigation state from the Intent. It picks answering or review
     * mode and the labels of the previous and next buttons, then registers every click handler.
     * The labels set here drive the handlers later, because each handler compares its button text
     * with string resources to choose a branch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any listener can call updateAnswer, which reads customerCourseId from it
        // through Retry_forPostCaseStudy.
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_bubbleman_attempquestion);

        mTextPrevQuestion = findViewById(R.id.text_previousquestion);
        mTextCheck = findViewById(R.id.text_checkans);
        mTextNextQuestion = findViewById(R.id.text_nextques);
        // Both navigation buttons use the same drawable and white, upper-case text. Their
        // backgrounds are later faded with setAlpha to show the disabled state.
        mTextPrevQuestion.setTextColor(getResources().getColor(R.color.white));
        mTextNextQuestion.setTextColor(getResources().getColor(R.color.white));
        mTextNextQuestion.setAllCaps(true);
        mTextPrevQuestion.setAllCaps(true);
        nextquestionlayout = (LinearLayout) findViewById(R.id.nextquestionlayout);
        prevquestionlayout = (LinearLayout) findViewById(R.id.prevquestionlayout);
        nextquestionlayout.setBackground(getResources().getDrawable(R.drawable.design_loginbutton));
        prevquestionlayout.setBackground(getResources().getDrawable(R.drawable.design_loginbutton));

        mTextEdit = (TextView) findViewById(R.id.text_edit);
        title_course = (LinearLayout) findViewById(R.id.title_course);
        title_course.setVisibility(View.GONE);

        mLayoutUserAnswered = (LinearLayout) findViewById(R.id.layout_useranswered);

        mtxtUserAnswer = (TextView) findViewById(R.id.txt_useranswer);
        num_question = (TextView) findViewById(R.id.num_question);
        mQuestionDescriptionView = (LinearLayout) findViewById(R.id.question_descriptionview);
        mTextRecommendedAnswer = (TextView) findViewById(R.id.text_recommendedanswer);

        mEditUserAnswered = (EditText) findViewById(R.id.edit_useranswered);
        mTextQuestion = findViewById(R.id.text_question);
        mTextChapterName = findViewById(R.id.text_courseName);
        mTextChapterName.setVisibility(View.GONE);
        mTextPercentageComplete = findViewById(R.id.text_percentagecomplete);
        mTitlePreviousPage = findViewById(R.id.title_previousPage);
        mTextHintsNotAvailable = findViewById(R.id.text_HintsNotAvailable);
        mTextHint = findViewById(R.id.btn_hint);
        mTextScenario = (TextView) findViewById(R.id.text_scenario);
        mProgressbarCourse = findViewById(R.id.progressbar);
        mLayoutCheckAnswer = findViewById(R.id.checkanswerlayout);
        mLayoutRecommendedAnswer = findViewById(R.id.recommendedanslayout);
        mIconHome = findViewById(R.id.icon_home);

        // The icon_chapters view is reused as the review icon and hidden. The click handler
        // registered on it below does not run while the view is GONE.
        mIconReview = findViewById(R.id.icon_chapters);
        mIconReview.setImageResource(R.drawable.nav_review_icon);
        mIconReview.setVisibility(View.GONE);
        mIconHome.setVisibility(View.GONE);
        mProgressbarCourse.setVisibility(View.GONE);
        // These extras must be present. mListChapters must be non-null, and mSelectedChapter and
        // mQuestionIndex must be valid indexes, or the get calls below throw.
        mListChapters = getIntent().getParcelableArrayListExtra("ChaptersList");
        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("Pojo_casestudyModel");
        mChapterIndexPhase = getIntent().getIntExtra("chapterIndex_Phase", 0);
        mPhaseIndex = getIntent().getIntExtra("phaseIndex", 0);
        mQuestionIndex = getIntent().getIntExtra("Index", 0);
        mSelectedChapter = getIntent().getIntExtra("selectedChapter", 0);
        mChapterName = getIntent().getStringExtra("ChapterName");
        // Defaults to 0 when absent. It is only forwarded to other activities and is not used to
        // bound mQuestionIndex.
        mQuestionSize = getIntent().getIntExtra("QuestionSize",0);
        mListQuestions=mListChapters.get(mSelectedChapter).getQuestionsList();
        mQuestionText=mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getQuestionText();
        mTextQuestion.setText(mQuestionText);
        // The label is the title_questions string, a space, the one-based question number and a
        // colon. For example, mQuestionIndex 2 shows the number 3.
        num_question.setText(getResources().getString(R.string.title_questions)+" "+(mQuestionIndex+1)+":");
        num_question.setTextColor(getResources().getColor(R.color.colorBlack));
        num_question.setTypeface(Typeface.DEFAULT_BOLD);
        // The hint button is hidden only when the hint list is null. An empty but non-null list
        // keeps the button visible.
        if(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList()==null)
        {
            mTextHint.setVisibility(View.GONE);
        }
        // FromScreen must be non-null, since equals is called on it. Matching the title_question
        // resource selects answering mode, and any other value selects review mode. The navigation
        // handlers below test the literal "Questions" instead of this resource.
        mScreenTitle = getIntent().getStringExtra("FromScreen");
        if (mScreenTitle.equals(getResources().getString(R.string.title_question))) {

            // In answering mode the back title becomes the title_questions text. The edit and
            // unanswered-question paths later forward this title as FromScreen.
            mTitlePreviousPage.setText(getResources().getString(R.string.title_questions));
            // A stored answer equal to the text "null" marks an unanswered question, so it shows
            // the tap hint instead of pre-filling the input. getCustomerAnswer must not return a
            // null reference here.
            if(!(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getCustomerAnswer().equals("null"))) {

                mEditUserAnswered.setText("" + mListQuestions.get(mQuestionIndex).getCustomerAnswer());
            }
            else
            {
                mEditUserAnswered.setHint(getResources().getString(R.string.hint_tap));
            }
        }
        else
        {
            // Review mode hides the input area and the check button, shows the recommended answer
            // and the edit link, and sets the back title to text_review, which is later forwarded
            // as FromScreen.
            mIconReview.setVisibility(View.GONE);
            mTextEdit.setVisibility(View.VISIBLE);
            mLayoutUserAnswered.setVisibility(View.GONE);
            mTitlePreviousPage.setText(R.string.text_review);
            mTextCheck.setVisibility(View.GONE);
            mQuestionDescriptionView.setVisibility(View.VISIBLE);
            mLayoutRecommendedAnswer.setVisibility(View.VISIBLE);
            // The regex removes anything shaped like an HTML tag. For example, "<p>Plan
            // <b>early</b></p>" becomes "Plan early". Entities such as &amp; are left as they are.
            mTextRecommendedAnswer.setText(mListQuestions.get(mQuestionIndex).getRecommendedAnswer().replaceAll("\\<[^>]*>", ""));
             // The main-screen hint pager gets an adapter only when there is more than one hint. A
             // single hint or a null list hides it, and the hint button stays hidden either way in
             // review mode.
             final ViewPager pager = findViewById(R.id.pager);
            mTextHint.setVisibility(View.GONE);
            if(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList()!=null) {
                if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList().size() > 1) {
                    AdapterCasestudyHints mAdapterCasestudyHints = new AdapterCasestudyHints(this, mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList(), 1);

                    pager.setAdapter(mAdapterCasestudyHints);
                }
                else
                {
                    pager.setVisibility(View.GONE);
                }
            }
            else
            {

                pager.setVisibility(View.GONE);
                mTextHint.setVisibility(View.GONE);
            }
            // An answer of "null", the empty string or a single space counts as unanswered and
            // shows the not-answered label. For example, a stored value of two spaces does not
            // match any of these and is shown as an answer.
            if (!(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getCustomerAnswer().equals("null")||mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getCustomerAnswer().equals("")||mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getCustomerAnswer().equals(" ")))
            {
                mtxtUserAnswer.setText("" + mListQuestions.get(mQuestionIndex).getCustomerAnswer());
                // Both branches leave the same layout state and differ only in the text shown.
                mtxtUserAnswer.setEnabled(true);
                mLayoutCheckAnswer.setVisibility(View.GONE);

            }
            else
            {
                mtxtUserAnswer.setText(R.string.text_Notanswered);
                mtxtUserAnswer.setEnabled(true);
                mLayoutCheckAnswer.setVisibility(View.GONE);
            }
        }
        // On the first question of the first chapter, the previous button is disabled and drawn at
        // 153 of 255 alpha, about 60 percent. On the first question of a later chapter it gets the
        // chapter label, which sends the previous handler into its chapter branch.
        if (mQuestionIndex == 0) {
            if(mSelectedChapter==0) {
                mTextPrevQuestion.setText(getResources().getString(R.string.text_prevquestion));
                prevquestionlayout.setEnabled(false);
                prevquestionlayout.getBackground().setAlpha(153);
            }
            else
            {
                mTextPrevQuestion.setText(getResources().getString(R.string.text_prevquestionchapter));

            }
        }else{

            mTextPrevQuestion.setText(getResources().getString(R.string.text_prevquestion));
        }

        // On a chapter's last question, the next label becomes the go-next text, which sends the
        // next handler into its chapter branch. In the last chapter the button is also disabled
        // and faded to 153 alpha. On other questions the label keeps its layout text.
        if (mQuestionIndex == mListChapters.get(mSelectedChapter).getQuestionsList().size()-1) {
            if(mSelectedChapter==mListChapters.size()-1) {
                mTextNextQuestion.setText(getResources().getString(R.string.text_gonext));

                nextquestionlayout.setEnabled(false);
                nextquestionlayout.getBackground().setAlpha(153);
            }
            else
            {
                mTextNextQuestion.setText(getResources().getString(R.string.text_gonext));
            }
        }

        mTextPercentageComplete.setVisibility(View.GONE);
        // Opens the answer screen for the same question with the full navigation state and
        // finishes this activity. overridePendingTransition(0, 0) around finish and startActivity
        // suppresses both transition animations. FromScreen is the current back title, which in
        // review mode is text_review.
        mTextEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityBubbleManAnswer.class);
                intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                intent.putExtra("phaseIndex", mPhaseIndex);
                intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                intent.putExtra("selectedChapter",mSelectedChapter);
                intent.putExtra("ChapterName",mChapterName);
                intent.putExtra("QuestionSize",mQuestionSize);
                intent.putExtra("Index",mQuestionIndex);
                intent.putExtra("FromScreen",mTitlePreviousPage.getText().toString());
                intent.putExtra("ChaptersList", mListChapters);

                ActivityBubbleManQuestionAttempt.this.finish();
                ActivityBubbleManQuestionAttempt.this.overridePendingTransition(0, 0);
                ActivityBubbleManQuestionAttempt.this.startActivity(intent);
                ActivityBubbleManQuestionAttempt.this.overridePendingTransition(0, 0);

            }
        });
        // Records the answer, switches the screen into its review look and posts the answer. This
        // order matters, because updateAnswer reads mAnswer and mQuestionIndex, and both must
        // describe the question being checked.
        mTextCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Take the typed answer while the input layout is shown
                if (mLayoutUserAnswered.getVisibility() == View.VISIBLE) {

                    mtxtUserAnswer.setText("" + mEditUserAnswered.getText().toString());
                }
                // mAnswer is read from the read-only answer view. When the input layout was
                // hidden, this holds whatever text that view already showed.
                mAnswer = mtxtUserAnswer.getText().toString();
                mListQuestions.get(mQuestionIndex).setCustomerAnswer(""+mAnswer);

                // These steps build the same recommended-answer and hint-pager state as review
                // mode in onCreate, so a checked question looks like a reviewed one.
                mQuestionDescriptionView.setVisibility(View.VISIBLE);
                mLayoutRecommendedAnswer.setVisibility(View.VISIBLE);
                mTextRecommendedAnswer.setText(mListQuestions.get(mQuestionIndex).getRecommendedAnswer().replaceAll("\\<[^>]*>", ""));
                 mLayoutUserAnswered.setVisibility(View.GONE);
                     final ViewPager pager = findViewById(R.id.pager);
                mTextHint.setVisibility(View.GONE);
                if(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList()!=null) {
                    if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList().size() > 1) {
                        AdapterCasestudyHints mAdapterCasestudyHints = new AdapterCasestudyHints(ActivityBubbleManQuestionAttempt.this, mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList(), 1);

                        pager.setAdapter(mAdapterCasestudyHints);
                    }
                    else
                    {
                        pager.setVisibility(View.GONE);
                    }
                }
                else
                {

                    pager.setVisibility(View.GONE);
                    mTextHint.setVisibility(View.GONE);
                }
                mtxtUserAnswer.setEnabled(true);
                mLayoutCheckAnswer.setVisibility(View.GONE);

                updateAnswer();


            }
        });

     // The callback body is empty, so the response text and status code of a post do not change
     // this screen.
     mCallbackPost = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int nStatusCode) {
            }
        };

        // Opens the question selector with FromScreen set to "Review-Questions".
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing selector in the task and removes the
        // activities above it. This activity does not call finish here.
        mIconReview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityBubbleManQuestionSelector.class);
                intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                intent.putExtra("phaseIndex", mPhaseIndex);
                intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                intent.putExtra("selectedChapter", mSelectedChapter);
                intent.putExtra("FromScreen", "Review-Questions");
                intent.putExtra("ChapterName", mChapterName);
                intent.putExtra("QuestionSize", mQuestionSize);
                intent.putExtra("ChaptersList", mListChapters);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The chapter icon is hidden. Its handler opens the chapter list with slide animations and
        // passes the chapter index under ChaptersList_Index rather than selectedChapter.
        mIconChapter=findViewById(R.id.icon_add);
        mIconChapter.setImageResource(R.drawable.nav_chapter_icon);
        mIconChapter.setVisibility(View.GONE);
        mIconChapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityListOfCasestudyChapters.class);
                intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                intent.putExtra("FromScreen", mScreenTitle);
                intent.putExtra("ChaptersList", mListChapters);
                intent.putExtra("ChaptersList_Index", mSelectedChapter);
                intent.putExtra("ChapterName", mChapterName);
                intent.putExtra("QuestionSize", mQuestionSize);
                ActivityBubbleManQuestionAttempt.this.startActivity(intent);
                overridePendingTransition(R.anim.slider1, R.anim.slider2);
            }
        });
        // Builds a full-screen hint dialog each time the button is tapped. It shows a hint pager
        // when there are several hints, or the single hint's text when there is only one.
        mTextHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Initialize the dialog
                View layout = getLayoutInflater().inflate(R.layout.layout_hintdialog, null);
                // The translucent, title-less theme plus MATCH_PARENT layout lets the dialog cover
                // the whole screen over this activity.
                final Dialog dialog = new Dialog(ActivityBubbleManQuestionAttempt.this, android.R.style.Theme_Translucent_NoTitleBar);
                Window mWindow = dialog.getWindow();
                mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Any touch on the dialog's root view closes it. Returning false leaves the event
                // unconsumed, so it can continue to other handlers.
                layout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        dialog.cancel();
                        dialog.dismiss();
                        return false;
                    }
                });
                final ImageView mImageviewMobileAnimation = layout.findViewById(R.id.myanimation);

                // Screens with a smallest width of 600dp or more get the anim_android animation,
                // and narrower ones get anim_android_mobile.
                if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                    mImageviewMobileAnimation.setImageResource(R.anim.anim_android);
                } else {
                    mImageviewMobileAnimation.setImageResource(R.anim.anim_android_mobile);
                }
                // The cast requires the chosen resource to inflate to an AnimationDrawable. start
                // is posted to the view's queue so it runs after the view has been attached.
                final AnimationDrawable myAnimationDrawable = (AnimationDrawable) mImageviewMobileAnimation.getDrawable();
                mImageviewMobileAnimation.post(new Runnable() {
                    public void run() {
                        myAnimationDrawable.start();
                    }
                });

                final ViewPager pagerHint = (ViewPager) layout.findViewById(R.id.pager);
                if(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList()!=null) {
                    if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList().size() > 1) {
                        List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> mArrayList = mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList();

                        AdapterCasestudyHints mAdapterCasestudyHints = new AdapterCasestudyHints(ActivityBubbleManQuestionAttempt.this,mArrayList ,1);
                        pagerHint.setAdapter(mAdapterCasestudyHints);

                        // The page indicator is bound only when the adapter reports more than one
                        // page, and otherwise stays unbound.
                        if (mAdapterCasestudyHints.getCount() > 1) {
                            CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);
                            indicator.setViewPager(pagerHint);
                        }
                    } else {
                        // A non-null list that reaches this branch has at most one hint. It must
                        // hold at least one, since the hint at mHintIndex, index 0, is read,
                        // trimmed and rendered from HTML.
                        pagerHint.setVisibility(View.GONE);
                        TextView textHintsNotAvailable = layout.findViewById(R.id.text_HintsNotAvailable);
                        textHintsNotAvailable.setVisibility(View.VISIBLE);

                        textHintsNotAvailable.setText(Html.fromHtml(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList().get(mHintIndex).getHintText().trim()));
                    }
                }
                else
                {
                    // With a null hint list the dialog shows no hint content, and the main hint
                    // button is hidden.
                    pagerHint.setVisibility(View.GONE);
                    mTextHint.setVisibility(View.GONE);
                }

                // The content view is set only after the pager and animation are prepared.
                // setCanceledOnTouchOutside lets a touch outside the content close the dialog.
                dialog.setContentView(layout);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // The button label picks the branch. The previous-question text steps back within the
        // chapter, and any other label, such as the chapter text set on a chapter's first
        // question, goes to the previous chapter's scenario screen.
        prevquestionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTextPrevQuestion.getText().toString().equals(getResources().getString(R.string.text_prevquestion))) {

                    // The answer comes from the input box when it is visible, and otherwise from
                    // the read-only answer view.
                    if (mLayoutUserAnswered.getVisibility() == View.VISIBLE) {
                        mAnswer = mEditUserAnswered.getText().toString();
                    } else {
                        mAnswer = mtxtUserAnswer.getText().toString();

                    }
                    // The not-answered label is display text only, so it is never stored as the
                    // customer answer.
                    if (!mAnswer.equals(getResources().getString(R.string.text_Notanswered))) {
                        mListQuestions.get(mQuestionIndex).setCustomerAnswer(""+mAnswer);
                    }
                    // The post is sent before the index moves, so the request carries the
                    // QuestionId of the question being left.
                    updateAnswer();
                    // Both answer views are cleared so the previous question's text does not
                    // remain when the new one is drawn.
                    mEditUserAnswered.setText("");
                    mtxtUserAnswer.setText("");


                    // Steps to the previous question, for example from index 3 to 2. The button is
                    // only enabled to reach here with a non-zero index or on a later chapter,
                    // where the label differs.
                    mQuestionIndex--;
                    // A question that already has an answer is redrawn in place. An unanswered one
                    // is opened in the answer screen at the new index, and this activity finishes.
                    if ( !(mListQuestions.get(mQuestionIndex).getCustomerAnswer().equals("null")||mListQuestions.get(mQuestionIndex).getCustomerAnswer().equals("")||mListQuestions.get(mQuestionIndex).getCustomerAnswer().equals(" ")) )
                     {
                        mTextQuestion.setText(mListQuestions.get(mQuestionIndex).getQuestionText());
                        num_question.setText(getResources().getString(R.string.title_questions)+" "+(mQuestionIndex+1)+":");
                        num_question.setTextColor(getResources().getColor(R.color.colorBlack));
                        num_question.setTypeface(Typeface.DEFAULT_BOLD);
                         if(!mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getCustomerAnswer().equals("null"))
                         {
                            mEditUserAnswered.setText("" + mListQuestions.get(mQuestionIndex).getCustomerAnswer());
                             mtxtUserAnswer.setText("" + mListQuestions.get(mQuestionIndex).getCustomerAnswer());
                         } else {
                            mEditUserAnswered.setHint(getResources().getString(R.string.hint_tap));
                         }


                        // This compares against the literal "Questions" rather than a string
                        // resource. Any other title, including a localized one, draws the review
                        // look.
                        if (!mScreenTitle.equals("Questions")) {

                            mTextEdit.setVisibility(View.VISIBLE);
                            mLayoutUserAnswered.setVisibility(View.GONE);
                            mTitlePreviousPage.setText(R.string.text_review);
                            mTextCheck.setVisibility(View.GONE);
                            mQuestionDescriptionView.setVisibility(View.VISIBLE);
                            mLayoutRecommendedAnswer.setVisibility(View.VISIBLE);
                            mTextRecommendedAnswer.setText(mListQuestions.get(mQuestionIndex).getRecommendedAnswer().replaceAll("\\<[^>]*>", ""));
                            final ViewPager pager = findViewById(R.id.pager);
                            mTextHint.setVisibility(View.GONE);
                            if(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList()!=null) {
                                if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList().size() > 1) {
                                    List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> mArrayList = mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList();
                                    AdapterCasestudyHints mAdapterCasestudyHints = new AdapterCasestudyHints(ActivityBubbleManQuestionAttempt.this, mArrayList, 1);
                                    pager.setAdapter(mAdapterCasestudyHints);
                                }
                            else
                                {
                                    pager.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                pager.setVisibility(View.GONE);
                                mTextHint.setVisibility(View.GONE);
                            }
                            mtxtUserAnswer.setEnabled(true);
                            mLayoutCheckAnswer.setVisibility(View.GONE);
                        } else {
                            // For a title equal to "Questions" the question stays answerable. The
                            // check button is shown and the recommended answer is hidden until it
                            // is pressed.
                            mLayoutCheckAnswer.setVisibility(View.VISIBLE);
                            mLayoutRecommendedAnswer.setVisibility(View.GONE);
                        }
                        // Recomputes the previous label for the new index. It disables the button
                        // on the very first question overall, or switches to the chapter label on
                        // the first question of a later chapter.
                        if (mQuestionIndex == 0) {
                            if(mSelectedChapter==0) {
                                prevquestionlayout.getBackground().setAlpha(153);
                                prevquestionlayout.setEnabled(false);
                            }
                            else
                            {
                                mTextPrevQuestion.setText(getResources().getString(R.string.text_prevquestionchapter));


                            }
                        } else {
                            mTextPrevQuestion.setText(getResources().getString(R.string.text_prevquestion));

                        }
                        // After stepping back there is always a later question in this chapter, so
                        // the next button is enabled at full alpha and gets the next-question
                        // label.
                        mTextNextQuestion.setVisibility(View.VISIBLE);
                        nextquestionlayout.setEnabled(true);
                        nextquestionlayout.getBackground().setAlpha(255);
                        mTextNextQuestion.setText(getResources().getString(R.string.text_nextquestion));
                    } else {

                        Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityBubbleManAnswer.class);
                        intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                        intent.putExtra("phaseIndex", mPhaseIndex);
                        intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                        intent.putExtra("selectedChapter",mSelectedChapter);
                        intent.putExtra("ChapterName",mChapterName);
                        intent.putExtra("QuestionSize",mQuestionSize);
                        intent.putExtra("Index",mQuestionIndex);
                        intent.putExtra("FromScreen",mTitlePreviousPage.getText().toString());
                        intent.putExtra("ChaptersList", mListChapters);

                        ActivityBubbleManQuestionAttempt.this.finish();
                        ActivityBubbleManQuestionAttempt.this.overridePendingTransition(0, 0);
                        ActivityBubbleManQuestionAttempt.this.startActivity(intent);
                        ActivityBubbleManQuestionAttempt.this.overridePendingTransition(0, 0);


                    }
                }
                else
                {
                    // Before leaving the chapter the current answer is stored and posted, while
                    // mSelectedChapter and mQuestionIndex still point at that question.
                    mAnswer = mLayoutUserAnswered.getVisibility() == View.VISIBLE ? mEditUserAnswered.getText().toString() : mtxtUserAnswer.getText().toString();
                    if (!mAnswer.equals(getResources().getString(R.string.text_Notanswered))) {
                        mListQuestions.get(mQuestionIndex).setCustomerAnswer(""+mAnswer);
                    }
                    updateAnswer();
                    // Moves to the previous chapter and takes its name and question count. For
                    // example, going from chapter 2 to 1 sets mQuestionSize to the size of chapter
                    // 1's question list.
                    mSelectedChapter--;
                    mChapterName=mListChapters.get(mSelectedChapter).getChapterName();
                    mQuestionSize = mListChapters.get(mSelectedChapter).getQuestionsList().size();
                    Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityBubbleManScenario.class);
                    intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                    intent.putExtra("phaseIndex", mPhaseIndex);
                    intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                    intent.putExtra("selectedChapter",mSelectedChapter);
                    intent.putExtra("ChapterName",mChapterName);
                    intent.putExtra("QuestionSize",mQuestionSize);
                    intent.putExtra("FromScreen",mScreenTitle);
                    intent.putExtra("ChaptersList", mListChapters);



                    // The scenario screen for the new chapter is opened with CLEAR_TOP. Unlike the
                    // answer-screen paths, this path does not finish this activity itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }

        });

        nextquestionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping forward within the chapter happens unless the label reads the go-next
                // text set on a chapter's last question. That label takes the else branch and
                // moves to the next chapter.
                if (!mTextNextQuestion.getText().toString().equals(getResources().getString(R.string.text_gonext))) {

                    // Same collection rule as the previous handler: the visible layout decides
                    // whether the input box or the read-only view supplies the answer.
                    if (mLayoutUserAnswered.getVisibility() == View.VISIBLE) {
                        mAnswer = mEditUserAnswered.getText().toString();
                    } else {
                        mAnswer = mtxtUserAnswer.getText().toString();

                    }
                    if (!mAnswer.equals(getResources().getString(R.string.text_Notanswered))) {
                        mListQuestions.get(mQuestionIndex).setCustomerAnswer(""+mAnswer);
                    }
                    // Posted before the index is incremented, so the request carries the question
                    // being left.
                    updateAnswer();
                    mEditUserAnswered.setText("");
                    mtxtUserAnswer.setText("");
                    // Steps to the next question, for example from index 1 to 2. The go-next label
                    // on a chapter's last question sends clicks to the chapter branch instead.
                    mQuestionIndex++;

                    // A stored answer redraws the next question in place, while an unanswered
                    // question opens the answer screen at the new index.
                    if ( !(mListQuestions.get(mQuestionIndex).getCustomerAnswer().equals("null")||mListQuestions.get(mQuestionIndex).getCustomerAnswer().equals("")||mListQuestions.get(mQuestionIndex).getCustomerAnswer().equals(" ")) )
                            {
                        mTextQuestion.setText(mListQuestions.get(mQuestionIndex).getQuestionText());
                        num_question.setText(getResources().getString(R.string.title_questions)+" "+(mQuestionIndex+1)+":");
                        num_question.setTextColor(getResources().getColor(R.color.colorBlack));
                        num_question.setTypeface(Typeface.DEFAULT_BOLD);
                        if(!mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getCustomerAnswer().equals("null"))
                        {
                            mEditUserAnswered.setText("" + mListQuestions.get(mQuestionIndex).getCustomerAnswer());
                            mtxtUserAnswer.setText("" + mListQuestions.get(mQuestionIndex).getCustomerAnswer());
                        } else {
                            mEditUserAnswered.setHint(getResources().getString(R.string.hint_tap));
                        }


                        if (!mScreenTitle.equals("Questions")) {

                            mTextEdit.setVisibility(View.VISIBLE);
                            mLayoutUserAnswered.setVisibility(View.GONE);
                            mTitlePreviousPage.setText(R.string.text_review);
                            mTextCheck.setVisibility(View.GONE);
                            mQuestionDescriptionView.setVisibility(View.VISIBLE);
                            mLayoutRecommendedAnswer.setVisibility(View.VISIBLE);
                            mTextRecommendedAnswer.setText(mListQuestions.get(mQuestionIndex).getRecommendedAnswer().replaceAll("\\<[^>]*>", ""));
                            final ViewPager pager = findViewById(R.id.pager);
                            mTextHint.setVisibility(View.GONE);
                            if(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList()!=null) {
                                if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList().size() > 1) {
                                    List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> mArrayList = mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionIndex).getHintsList();
                                    AdapterCasestudyHints mAdapterCasestudyHints = new AdapterCasestudyHints(ActivityBubbleManQuestionAttempt.this, mArrayList, 1);
                                    pager.setAdapter(mAdapterCasestudyHints);
                                }
                                else
                                {
                                    pager.setVisibility(View.GONE);
                                }
                            }
                            else
                            {

                                pager.setVisibility(View.GONE);
                                mTextHint.setVisibility(View.GONE);
                            }
                            mtxtUserAnswer.setEnabled(true);
                            mLayoutCheckAnswer.setVisibility(View.GONE);
                        } else {
                            mLayoutCheckAnswer.setVisibility(View.VISIBLE);
                            mLayoutRecommendedAnswer.setVisibility(View.GONE);
                        }
                        // Arriving at the chapter's last question switches the label to go-next.
                        // In the last chapter the button is also disabled and faded.
                        if (mQuestionIndex == mListChapters.get(mSelectedChapter).getQuestionsList().size()-1) {
                            if(mSelectedChapter==mListChapters.size()-1) {
                                mTextNextQuestion.setText(getResources().getString(R.string.text_gonext));

                                nextquestionlayout.setEnabled(false);
                                nextquestionlayout.getBackground().setAlpha(153);
                            }
                            else
                            {
                                mTextNextQuestion.setText(getResources().getString(R.string.text_gonext));
                            }
                        }
                        // After stepping forward there is always an earlier question, so the
                        // previous button is re-enabled at full alpha with the previous-question
                        // label.
                        mTextPrevQuestion.setVisibility(View.VISIBLE);
                        prevquestionlayout.setEnabled(true);
                        prevquestionlayout.getBackground().setAlpha(255);
                        mTextPrevQuestion.setText(getResources().getString(R.string.text_prevquestion));

                    } else {
                        Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityBubbleManAnswer.class);
                        intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                        intent.putExtra("phaseIndex", mPhaseIndex);
                        intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                        intent.putExtra("selectedChapter",mSelectedChapter);
                        intent.putExtra("ChapterName",mChapterName);
                        intent.putExtra("QuestionSize",mQuestionSize);
                        intent.putExtra("Index",mQuestionIndex);
                        intent.putExtra("FromScreen",mTitlePreviousPage.getText().toString());
                        intent.putExtra("ChaptersList", mListChapters);

                        ActivityBubbleManQuestionAttempt.this.finish();
                        ActivityBubbleManQuestionAttempt.this.overridePendingTransition(0, 0);
                        ActivityBubbleManQuestionAttempt.this.startActivity(intent);
                        ActivityBubbleManQuestionAttempt.this.overridePendingTransition(0, 0);
                    }


                } else {
                    mAnswer = mLayoutUserAnswered.getVisibility() == View.VISIBLE ? mEditUserAnswered.getText().toString() : mtxtUserAnswer.getText().toString();
                    if (!mAnswer.equals(getResources().getString(R.string.text_Notanswered))) {
                        mListQuestions.get(mQuestionIndex).setCustomerAnswer(""+mAnswer);
                    }
                    updateAnswer();
                    // Moves to the next chapter. This branch runs when the label is the go-next
                    // text, on the last question of a chapter.
                    mSelectedChapter++;
                    // The chapter index has already been incremented, so the name and question
                    // count come from the next chapter and are forwarded to its scenario screen.
                    mChapterName=mListChapters.get(mSelectedChapter).getChapterName();
                    mQuestionSize = mListChapters.get(mSelectedChapter).getQuestionsList().size();
                    Intent intent = new Intent(ActivityBubbleManQuestionAttempt.this, ActivityBubbleManScenario.class);
                    intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                    intent.putExtra("phaseIndex", mPhaseIndex);
                    intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                    intent.putExtra("selectedChapter",mSelectedChapter);
                    intent.putExtra("ChapterName",mChapterName);
                    intent.putExtra("QuestionSize",mQuestionSize);
                    intent.putExtra("FromScreen",mScreenTitle);
                    intent.putExtra("ChaptersList", mListChapters);



                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }
        });
        // Tapping the back title behaves like the system back action.
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Wraps the base context with LocaleHelper.onAttach. Resource strings read for labels and for
     * the label comparisons in the click handlers therefore come from the same configuration, and
     * those comparisons can match.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    /**
     * Posts the current answer to the server. The URL joins the App_Server and
     * UpdateCaseStudyAnswer string resources, and Gson serializes the request body built from the
     * current fields. The post runs in a LongRunningOperationPost1 with mCallbackPost, and nothing
     * is returned to the caller.
     */
    protected void updateAnswer() {

        String mServerUrl = getString(R.string.App_Server) + getResources().getString(R.string.UpdateCaseStudyAnswer);
        Gson gson = new Gson();
        // Built before the not-answered test, so a request object is created even when nothing is
        // posted.
        CaseStudyAnswerInputModel mPojoCaseStudyAnswerSave = Retry_forPostCaseStudy();

        final String mRequestBody = gson.toJson(mPojoCaseStudyAnswerSave);

        // A value equal to "NOT ANSWERED", in any letter case, or to the not-answered label is
        // never posted. Every other value, including an empty string, is sent.
        if(!mAnswer.equalsIgnoreCase("NOT ANSWERED") && !mAnswer.equals(getResources().getString(R.string.text_Notanswered))){
            // A new task is created for each post and started with execute. Any earlier task
            // referenced by the field is not touched.
            mLongtaskAddCaseStudy = new LongRunningOperationPost1(ActivityBubbleManQuestionAttempt.this, mCallbackPost, mServerUrl, mRequestBody, mProgressDialog);
            mLongtaskAddCaseStudy.execute();
        }
    }

    /**
     * Only delegates to the default back handling. The back title click calls this method.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Builds the request model from the shared state: the case-study ids from mPojoCaseStudyModel,
     * mAnswer, the stored customerCourseId and the QuestionId at mQuestionIndex in mListQuestions.
     * It must be called while the index still points at the answered question.
     */
    protected CaseStudyAnswerInputModel Retry_forPostCaseStudy() {


        CaseStudyAnswerInputModel mObjCaseStudyAnswerSave = new CaseStudyAnswerInputModel();
        mObjCaseStudyAnswerSave.CaseStudyId = mPojoCaseStudyModel.CaseStudyId;
        mObjCaseStudyAnswerSave.CaseStudyTypeId = mPojoCaseStudyModel.CaseStudyTypeId;
        mObjCaseStudyAnswerSave.CustomerAnswer = mAnswer;
        // customerCourseId falls back to 0 when the preference has no such key.
        mObjCaseStudyAnswerSave.CustomerCourseId = mPref.getInt("customerCourseId", 0);
        mObjCaseStudyAnswerSave.QuestionId = mListQuestions.get(mQuestionIndex).QuestionId;
        return mObjCaseStudyAnswerSave;
    }
    /**
     * Saves the chapter index, chapter name and question count. onCreate reads its state from the
     * Intent extras and does not read this bundle back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("ChaptersList_Index", mSelectedChapter);
        outState.putString("ChapterName", mChapterName);
        outState.putInt("QuestionSize", mQuestionSize);
        super.onSaveInstanceState(outState);
    }
}
