/*
 * Lets the user swipe through the questions of one case-study chapter in review form, with a page
 * indicator, a counter of the form position of total, and a button that shows or hides the
 * case-study scenario text. The model and the chapter come from intent extras, and that chapter's
 * question list feeds AdapterCasestudyReview. Icons lead to the chapter screen or back to the
 * previous screen.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.util.AdapterCasestudyReview;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;

import java.util.List;

public class ActivityBubbleManReview extends Activity {

    private TextView mTextScenario,mTextChapterName, mTextNumQuestions, mBtnScenario, mTitlePreviousPage;
    private SharedPreferences mPref;
    private ViewPager mPager;

    private List<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel> mListQuestions;
    private PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel mChapterObject;
    private ImageView mIconReview;


    private PojoCaseStudyModel mPojoCaseStudyModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPref = getSharedPreferences("Login",
                Context.MODE_PRIVATE);

        setContentView(R.layout.activity_bubbelman_review);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);

        mPager=(ViewPager) findViewById(R.id.pager);
        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("Pojo_casestudyModel");
        // The chapter picked on the chapter list: "selectedChapter" indexes its "ChaptersList".
        mChapterObject = getIntent().<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel>getParcelableArrayListExtra("ChaptersList").get(getIntent().getIntExtra("selectedChapter", 0));

        // The pager adapter and the counter share this list, and its size is the total shown in
        // the counter.
        mListQuestions = mChapterObject.QuestionsList;





        mBtnScenario = (TextView) findViewById(R.id.btn_scenario);

        mTextScenario = (TextView) findViewById(R.id.text_scenario);
        mTextScenario.setText(mPojoCaseStudyModel.CaseStudyScenario);

        mTextChapterName = (TextView) findViewById(R.id.text_courseName);
        mTextNumQuestions = (TextView) findViewById(R.id.text_numchapters);

        mTextChapterName.setText(mChapterObject.getChapterName());
        // The pager opens on the first page, so the counter starts with the fixed one-of text
        // before any page change.
        mTextNumQuestions.setText(getResources().getString(R.string.text_1_of)+mListQuestions.size()+getResources().getString(R.string.title_questions));

        AdapterCasestudyReview mAdapterReview = new AdapterCasestudyReview(ActivityBubbleManReview.this, mListQuestions);
        mPager.setAdapter(mAdapterReview);

        // The indicator is bound to the pager, so its dots follow the current page.
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Positions are zero-based, so the third page shows 3, then the of text, the total
                // and the label.
                mTextNumQuestions.setText((position+1)+ getResources().getString(R.string.text_of)+mListQuestions.size()+getResources().getString(R.string.title_questions));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each tap flips the scenario text between visible and gone, so two taps restore the
        // starting state.
        mBtnScenario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTextScenario.getVisibility()==View.VISIBLE){
                    mTextScenario.setVisibility(View.GONE);
                }else {
                    mTextScenario.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.icon_chapters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chapter screen gets the model under SelectedCaseStudy and a From_Screen
                // value of Review, keys that differ from those the question selector sends.
                Intent mIntentChapters = new Intent(ActivityBubbleManReview.this, ActivityCasestudyChapters.class);
                mIntentChapters.putExtra("SelectedCaseStudy", mPojoCaseStudyModel);
                mIntentChapters.putExtra("From_Screen", "Review");
                startActivity(mIntentChapters);
            }
        });

        // The home icon is hidden on this screen.
        findViewById(R.id.icon_home).setVisibility(View.GONE);

        // The icon_add view is reused as a resume button and has the same effect as back.
        mIconReview = (ImageView) findViewById(R.id.icon_add);
        mIconReview.setImageResource(R.drawable.nav_resume_icon);
        mIconReview.setVisibility(View.VISIBLE);

        mIconReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The header title also acts as a back button.
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {

        // The slide transition is set right after finishing, so the close animates from left to right.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }
}
