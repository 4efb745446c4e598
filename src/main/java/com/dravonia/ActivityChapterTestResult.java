/*
 * Shows a chapter test's results, which are passed in as intent extras, and offers three ways out.
 * The title finishes the screen, and the home icon opens HomePage or ActivityClp depending on the
 * stored ProviderType. The button reopens ActivityChapterTestHome and passes the footer back on. A
 * percentage of 75 or more replaces the feedback text and hides the prompt to score more.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.LocaleHelper;

public class ActivityChapterTestResult extends Activity implements View.OnClickListener {

    /**
     * Read from the "Footer" extra, shown at the bottom of the screen and passed on to
     * ActivityChapterTestHome.
     */
    private String mFooter;

    /**
     * A value of 4 sends the home icon to HomePage; any other value sends it to ActivityClp.
     */
    private int mProviderType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mPref = getSharedPreferences("Login",MODE_PRIVATE);
        UILApplication.getInstance();
        setContentView(R.layout.resultscreen);

        Intent intent = getIntent();
        mFooter = intent.getStringExtra("Footer");

        mPref.getInt("CourseId",0);
        mPref.getInt("Course_LanguageId",0);

        // Any missing key yields 0. The key "Total Questions" contains a space and must match the
        // sender's spelling exactly.
        int totalquestions  = intent.getExtras().getInt("Total Questions");
        int answeredcorrectly= intent.getExtras().getInt("Answered_Correctly");
        int percentage = intent.getExtras().getInt("Percentage");
        int questionsattempted = intent.getExtras().getInt("Questions_Attempted");

        String chaptername = intent.getStringExtra("ChapterName");

        mProviderType = getSharedPreferences("Login",MODE_PRIVATE).getInt("ProviderType", 0);

            TextView title_previousPage = findViewById(R.id.title_previousPage);
            title_previousPage.setText(getResources().getString(R.string.title_chaptertestresultpage));

        TextView text_courseName = findViewById(R.id.text_courseName);
        TextView text_totalquestion = findViewById(R.id.text_totalquestion);
        TextView text_attemptquestion = findViewById(R.id.text_attemptquestion);
        TextView text_answeredcorrectly = findViewById(R.id.text_answeredcorrectly);
        TextView text_percentage = findViewById(R.id.text_percentage);
        TextView hownamypercentage = findViewById(R.id.hownamypercentage);
        TextView scoremore = findViewById(R.id.scoremore);
        Button btn_workonquestions = findViewById(R.id.btn_workonquestions);
        View headerlayout = findViewById(R.id.headerlayout);
        ImageView icon_home = headerlayout.findViewById(R.id.icon_home);
        ImageView icon_chapters = headerlayout.findViewById(R.id.icon_chapters);
        icon_chapters.setVisibility(View.GONE);

        text_courseName.setText(chaptername);
        text_totalquestion.setText(totalquestions+"");
        text_attemptquestion.setText(questionsattempted+"");
        text_answeredcorrectly.setText(answeredcorrectly+"");
        text_percentage.setText(percentage+"%");

        TextView footer_chaptertest = findViewById(R.id.footer_chaptertest);
        // The footer is shown only when it is non-null, not the literal text "null" and not empty;
        // otherwise it is blanked.
        if (mFooter != null && !mFooter.equals("null")&& !mFooter.equals("")) {
            footer_chaptertest.setText(mFooter);
        } else {
            footer_chaptertest.setText("");
        }
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        // Exactly 75 and above 75 get different texts. Below 75, for example 60, the layout's own
        // text and the scoremore view stay as they are; 80 takes the second branch.
        if (percentage == 75) {
            hownamypercentage.setText(getResources().getString(R.string.text_75percentage));
            scoremore.setVisibility(View.GONE);
        } else if (percentage > 75) {
            hownamypercentage.setText(getResources().getString(R.string.text_morethan75percentage));
            scoremore.setVisibility(View.GONE);
        }
        icon_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomePage is opened with CLEAR_TOP and SINGLE_TOP, which reuse an instance
                // already on the back stack. ActivityClp is opened in a new, cleared task.
                if (mProviderType == 4) {

                    Intent freeUser =  new Intent(ActivityChapterTestResult.this, HomePage.class);
                    freeUser.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    freeUser.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                    startActivity(freeUser);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    Intent verified =  new Intent(ActivityChapterTestResult.this, ActivityClp.class);
                    verified.putExtra("FromScreen", "HomePage");
                    verified.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                    startActivity(verified);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        });
        btn_workonquestions.setOnClickListener(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_workonquestions) {
            Intent intent = new Intent(ActivityChapterTestResult.this, ActivityChapterTestHome.class);
            intent.putExtra("Footer", mFooter);
            // CLEAR_TOP with SINGLE_TOP brings back an existing chapter test home, and finish
            // removes this result screen so Back does not return to it.
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
            startActivity(intent);
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide animation as the other exits from this screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
