/*
 * Displays the main scenario of a selected case study, with the case study name as a scrolling
 * header and most shared header widgets hidden. The name, the scenario markup and the case study
 * model all come from intent extras. The Go button passes the model on to
 * ActivityCasestudyChapters, starting from position "0".
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;

import java.util.ArrayList;

public class ActivityCaseStudyMainScenario  extends AppCompatActivity {
    private TextView mTextCourseName,text_question,mTextPercentageComplete,mTextNumChapters,mTitlePreviousPage,mTextScenario;
    private Button mBtnGo;
    private int mProviderType, mQuestionSize,mPhaseIndex,mChapterIndexPhase,mSelectedChapter;
    private String mVideoUrl = "";
    private ProgressBar mProgressbarCourse;
    private FrameLayout mFrameLayoutVideo;
    private SharedPreferences mPref;
    /**
     * Holds the scenario text and header name read from the "MainScenario" and "CaseStudyNamme"
     * extras; the extra key is spelled exactly as the caller must send it.
     */
    private String mCaseStudyMainScenario,getmPojoCaseStudyModel,mChapterName;
    private ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> mListChapters;
    private PojoCaseStudyModel.CaseStudyPhaseModel mPojoPhaseModel;
    private PojoCaseStudyModel caseStudyModel;
    private View view_seperator2, seperator_scorm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPref = getSharedPreferences("Login",
                MODE_PRIVATE);
        setContentView(R.layout.activity_bubbleman_scenario);
        mFrameLayoutVideo = findViewById(R.id.framelayout_video);
        mBtnGo = findViewById(R.id.btn_go);
        mPojoPhaseModel =new PojoCaseStudyModel.CaseStudyPhaseModel();
        mCaseStudyMainScenario= getIntent().getStringExtra("MainScenario");
        getmPojoCaseStudyModel= getIntent().getStringExtra("CaseStudyNamme");
        // The model is only passed on to the chapters screen here; this screen reads none of its
        // fields.
        caseStudyModel= (PojoCaseStudyModel) getIntent().getSerializableExtra("SelectedCaseStudy");
        mProviderType = getSharedPreferences(
                "Login", MODE_PRIVATE).getInt("ProviderType",0);
        mTextScenario=findViewById(R.id.text_scenario);
        View imageViewChapter = findViewById(R.id.icon_chapters);
        imageViewChapter.setVisibility(View.GONE);
        mTextCourseName = findViewById(R.id.text_courseName);
        text_question=findViewById(R.id.text_question);
        text_question.setVisibility(View.GONE);
        seperator_scorm = findViewById(R.id.seperator_scorm);
        view_seperator2 = findViewById(R.id.view_seperator2);
        // Shows the SCORM-style separator and hides the second one so the header layout fits a
        // screen without chapter counts.
        seperator_scorm.setVisibility(View.VISIBLE);
        view_seperator2.setVisibility(View.GONE);
        mTextNumChapters = findViewById(R.id.text_numchapters);
        mTextPercentageComplete = findViewById(R.id.text_percentagecomplete);
        mTitlePreviousPage = findViewById(R.id.title_previousPage);
        mProgressbarCourse = findViewById(R.id.progressbar);
        mTitlePreviousPage.setText(getResources().getString(R.string.text_scenario));
        mProgressbarCourse.setVisibility(View.GONE);
        // The video frame is hidden while mVideoUrl is empty, which is its starting value.
        if (mVideoUrl.equals("")) {
            mFrameLayoutVideo.setVisibility(View.GONE);
        }
        mTextPercentageComplete.setVisibility(View.GONE);
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View icon_home = findViewById(R.id.icon_home);
        icon_home.setVisibility(View.GONE);
        // A marquee only scrolls on a single-line, focused TextView, so the header is made
        // focusable and requests focus; the scroll repeats 10 times.
        mTextCourseName.setText(getmPojoCaseStudyModel);
        mTextCourseName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextCourseName.setSingleLine();
        mTextCourseName.setMarqueeRepeatLimit(10);
        mTextCourseName.setFocusable(true);
        mTextCourseName.setHorizontallyScrolling(true);
        mTextCourseName.setFocusableInTouchMode(true);
        mTextCourseName.requestFocus();
        mTextNumChapters.setVisibility(View.GONE);
        // The scenario is rendered as HTML, so markup in the text appears formatted rather than as
        // raw tags.
        mTextScenario.setText(Html.fromHtml(mCaseStudyMainScenario));
        // Opens the chapters screen on top of this one, marking the caller as "CaseStudyHome" and
        // passing the start position as the string "0" rather than an int.
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(ActivityCaseStudyMainScenario.this, ActivityCasestudyChapters.class);
                    intent.putExtra("SelectedCaseStudy",caseStudyModel);
                intent.putExtra("From_Screen", "CaseStudyHome");
                intent.putExtra("currentposition", "0");
                    startActivity(intent);
            }
        });
    }
    /**
     * Wraps the base context through LocaleHelper so that resource lookups on this screen resolve
     * through the context it returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the platform slide-in and slide-out animations when leaving this screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
