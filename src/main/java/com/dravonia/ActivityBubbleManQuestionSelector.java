/*
 * Shows the questions of one case-study chapter as a grid of numbered circles, four to a row, and
 * colours a circle green when its question already has a customer answer. Everything shown comes
 * from intent extras: the case-study model, the chapter list with the selected chapter index, the
 * phase indexes, the chapter name and the question count. Tapping a circle opens
 * ActivityBubbleManQuestionAttempt with these values plus the tapped index. The chapter icon opens
 * the chapter list, and back returns to ActivityBubbleManScenario. A looping course video plays on
 * the page and is restarted on every resume.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;

import java.util.ArrayList;

public class ActivityBubbleManQuestionSelector extends Activity {

    private VideoView mVideoView;
    private TextView mTextNumChapters, mTextCourseName, mTextPercentageComplete, mTitlePreviousPage;
    private ImageView mIconChapter, mIconHome;
    private SharedPreferences mPref;

    private PojoCaseStudyModel mPojoCaseStudyModel;
    private  TableLayout mTableLayout;
    private  TableRow mTableRow;
    /**
     * Indexes and count received from the caller; they are passed on unchanged in every outgoing
     * intent so the next screen can locate the same chapter.
     */
    private int mPhaseIndex, mSelectedChapter, mQuestionSize, mChapterIndexPhase;
    private String mFromScreen, mChapterName;
    private ProgressBar mProgressbarCourse;
    /**
     * Chapters of the phase; the entry at mSelectedChapter supplies the answer state of every
     * circle.
     */
    private ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> mListChapters;



    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mPref = getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        setContentView(R.layout.activity_bubbleman_questionselect);
        // Zero animation resources make the screen appear without a transition.
        ActivityBubbleManQuestionSelector.this.overridePendingTransition(0, 0);

        mTextNumChapters = (TextView) findViewById(R.id.text_numchapters);
        mTextPercentageComplete = (TextView) findViewById(R.id.text_percentagecomplete);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);



        mProgressbarCourse = (ProgressBar) findViewById(R.id.progressbar);
        mProgressbarCourse.setVisibility(View.GONE);

        // This extra must be present, since the comparison below is called on it; its value picks
        // the header title, which is later forwarded as the attempt screen's FromScreen.
        mFromScreen = getIntent().getStringExtra("FromScreen");

        if (mFromScreen.equals(getResources().getString(R.string.title_ReviewQuestions))) {
            mTitlePreviousPage.setText(getResources().getString(R.string.title_ReviewQuestions));
        } else {
            mTitlePreviousPage.setText(getResources().getString(R.string.title_questions));
        }


        mTextCourseName = (TextView) findViewById(R.id.text_courseName);


        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("Pojo_casestudyModel");

        mListChapters = getIntent().getParcelableArrayListExtra("ChaptersList");
        mChapterIndexPhase = getIntent().getIntExtra("chapterIndex_Phase", 0);

        mPhaseIndex = getIntent().getIntExtra("phaseIndex",0);
        mSelectedChapter = getIntent().getIntExtra("selectedChapter",0);

        mChapterName = getIntent().getStringExtra("ChapterName");
        mQuestionSize = getIntent().getIntExtra("QuestionSize", 0);

        // The count and the localized label are joined directly, with no separator added here.
        mTextNumChapters.setText(mQuestionSize+getResources().getString(R.string.title_questions));

        mTextCourseName.setText(mChapterName);
        mTextCourseName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextCourseName.setSelected(true);
        mTextCourseName.setSingleLine(true);


        // The icon_home view is the one given the chapter drawable and the chapter click handler,
        // while the icon_chapters view is hidden.
        mIconHome = (ImageView) findViewById(R.id.icon_chapters);
        mIconChapter = (ImageView) findViewById(R.id.icon_home);

        mIconChapter.setImageResource(R.drawable.nav_chapter_icon);
        mIconChapter.setVisibility(View.VISIBLE);


        mIconHome.setVisibility(View.GONE);

        mTextPercentageComplete.setVisibility(View.GONE);

        mVideoView = (VideoView) findViewById(R.id.surfaceview);
        mVideoView.setMediaController(null);

        // Smallest width in dp; 600 or more picks the tablet clip, anything smaller the phone
        // clip.
        int screenSize = getResources().getConfiguration().smallestScreenWidthDp;

        if (screenSize>=600){
            mVideoView.setVideoURI(Uri.parse("android.resource://"+"com.dravonia"+"/" + R.raw.tablet_course));
        }else {
            mVideoView.setVideoURI(Uri.parse("android.resource://"+"com.dravonia"+"/" + R.raw.phone_course));

        }
        mVideoView.requestFocus();
        mVideoView.start();
        // Looping is set on the MediaPlayer handed to this callback once the clip is prepared.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });

        // Opens the chapter list, passing the selected chapter under ChaptersList_Index rather
        // than selectedChapter.
        mIconChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntentChapters = new Intent(ActivityBubbleManQuestionSelector.this, ActivityListOfCasestudyChapters.class);

                mIntentChapters.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                mIntentChapters.putExtra("FromScreen", mFromScreen);
                mIntentChapters.putExtra("ChaptersList", mListChapters);
                mIntentChapters.putExtra("ChaptersList_Index", mSelectedChapter);
                mIntentChapters.putExtra("ChapterName", mChapterName);
                mIntentChapters.putExtra("QuestionSize", mQuestionSize);

                startActivity(mIntentChapters);
                ActivityBubbleManQuestionSelector.this.overridePendingTransition(R.anim.slider1, R.anim.slider2);

            }
        });





        // The header title acts as a back button and follows the same path as the system back key.
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });




        mTableLayout = (TableLayout) findViewById(R.id.tablelayout);

        // getting the screen size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;


        // Each circle gets a quarter of the width, the margin is 10% of that, and the padding is a
        // fifth of what remains; on a 1080 px wide display this gives 270, 27 and (270-27)/5 = 48
        // after integer division.
        int circleplace = width/4;
        int margin = circleplace*10/100;
        int padding = (circleplace-margin)/5;





        // A new row starts at every fourth index, so indexes 0-3 share the first row and 4-7 the
        // second; a question count of zero builds no rows.
        for (int i = 0; i < mQuestionSize; i++) {
            if(i%4 == 0) {
                mTableRow = new TableRow(this);
            }

            LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.layout_bubbleman_questioncircle, null);





            TextView mTextCircle = (TextView) mLinearLayout.findViewById(R.id.text_questioncircle);
            // Labels are two digits up to nine: index 0 shows 01, index 8 shows 09 and index 9
            // shows 10.
            if (i<9){
                mTextCircle.setText("0"+(i+1));
            }else {
                mTextCircle.setText(""+(i+1));
            }


            // A question counts as answered when its customer answer is neither the literal text
            // null nor blank after trimming; answered circles are green with white text. The
            // selected chapter must hold at least mQuestionSize questions.
            if (!mListChapters.get(mSelectedChapter).getQuestionsList().get(i).getCustomerAnswer().equals("null") && !mListChapters.get(mSelectedChapter).getQuestionsList().get(i).getCustomerAnswer().trim().equalsIgnoreCase("")){
                mTextCircle.setBackground(ContextCompat.getDrawable(ActivityBubbleManQuestionSelector.this, R.drawable.round_circle_green));
                mTextCircle.setTextColor(ContextCompat.getColor(ActivityBubbleManQuestionSelector.this, R.color.color_colorwhite));
            }else {
                mTextCircle.setBackground(ContextCompat.getDrawable(ActivityBubbleManQuestionSelector.this, R.drawable.roundcircle_notanswered));
                mTextCircle.setTextColor(ContextCompat.getColor(ActivityBubbleManQuestionSelector.this, R.color.color_xsmall));
            }


            mTextCircle.setPadding(padding,padding,padding,padding);

            TableRow.LayoutParams tableRowgParams = new TableRow.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT

            );



            tableRowgParams.setMargins(margin,margin,margin,margin);
            mLinearLayout.setLayoutParams(tableRowgParams);


            mTableRow.addView(mLinearLayout);
            // Row padding uses the circle margin horizontally and 10 px vertically; it is set
            // again for each cell added.
            mTableRow.setPadding(margin,10,margin,10);



            // The view id carries the question index, which the click handler reads back through
            // view.getId().
            mLinearLayout.setId(i);

            // A row is added to the table once, when it is created; the later cells of that row go
            // into the same object, which is already in the table.
            if(i%4 == 0){
                mTableLayout.addView(mTableRow);
            }

            if (i>=mQuestionSize){
                mLinearLayout.setVisibility(View.INVISIBLE);
            }


            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntentQuestionAttempt = new Intent(ActivityBubbleManQuestionSelector.this, ActivityBubbleManQuestionAttempt.class);
                    mIntentQuestionAttempt.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                    mIntentQuestionAttempt.putExtra("phaseIndex", mPhaseIndex);
                    mIntentQuestionAttempt.putExtra("chapterIndex_Phase",mChapterIndexPhase);
                    mIntentQuestionAttempt.putExtra("selectedChapter", mSelectedChapter);
                    mIntentQuestionAttempt.putExtra("ChapterName", mChapterName);
                    mIntentQuestionAttempt.putExtra("QuestionSize", mQuestionSize);
                    mIntentQuestionAttempt.putExtra("Index", view.getId());
                    // The header text set earlier is forwarded, so the attempt screen receives
                    // either the review title or the plain questions title.
                    mIntentQuestionAttempt.putExtra("FromScreen", mTitlePreviousPage.getText().toString());
                    mIntentQuestionAttempt.putExtra("ChaptersList",mListChapters);
                    startActivity(mIntentQuestionAttempt);

                }
            });

        }





    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Starts the scenario screen with CLEAR_TOP, so if that screen is already in the task the
     * activities above it are closed. All indexes are passed back, and the default back handling
     * then finishes this screen.
     */
    @Override
    public void onBackPressed() {
            Intent mIntentBubbleman = new Intent(ActivityBubbleManQuestionSelector.this, ActivityBubbleManScenario.class);

            mIntentBubbleman.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);

            mIntentBubbleman.putExtra("phaseIndex",mPhaseIndex);
            mIntentBubbleman.putExtra("chapterIndex_Phase", mChapterIndexPhase);
            mIntentBubbleman.putExtra("selectedChapter", mSelectedChapter);
            mIntentBubbleman.putExtra("ChapterName", mChapterName);
            mIntentBubbleman.putExtra("QuestionSize", mQuestionSize);
            mIntentBubbleman.putExtra("ChaptersList",mListChapters);
            mIntentBubbleman.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntentBubbleman);
            overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            super.onBackPressed();

    }

    /**
     * Reloads the clip for the current screen width and starts it each time the screen comes to
     * the front, which includes the resume right after onCreate.
     */
    @Override
    protected void onResume() {
        mVideoView = (VideoView) findViewById(R.id.surfaceview);
        mVideoView.setMediaController(null);

        int screenSize = getResources().getConfiguration().smallestScreenWidthDp;

        if (screenSize>=600){
            mVideoView.setVideoURI(Uri.parse("android.resource://"+"com.dravonia"+"/" + R.raw.tablet_course));
        }else {
            mVideoView.setVideoURI(Uri.parse("android.resource://"+"com.dravonia"+"/" + R.raw.phone_course));

        }
        mVideoView.requestFocus();
        mVideoView.start();
        super.onResume();
    }
}
