/*
 * Shows the chapters of a case study and opens the question selector for the one the user taps.
 * The chapter list, the case-study model, the selected index and FromScreen all arrive as intent
 * extras. The list and selected index are handed to AdapterCasestudyChapters for display. On a
 * tap, the same model and list are forwarded with the tapped position, the chapter's name and its
 * question count. Tapping the title behaves like back.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.AdapterCasestudyChapters;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;

import java.util.ArrayList;

public class ActivityListOfCasestudyChapters extends Activity {

    private PojoCaseStudyModel mPojoCaseStudyModel;
    private ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> mListCaseStudyChapters;
    private String mFromScreen;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSharedPreferences(
                "Login", 0);


        setContentView(R.layout.list_casestudychapters);

        TextView mTitleCaseStudy = (TextView) findViewById(R.id.title_caseStudy);
        mTitleCaseStudy.setText(getResources().getString(
                R.string.title_chaptersListpage));
        ListView mListViewCaseStudyChapters = (ListView) findViewById(R.id.listViewCaseStudyChapters);
        Intent intent = getIntent();
        mListViewCaseStudyChapters.setVisibility(View.VISIBLE);

        // Defaults to 0 when the caller gives no selected chapter. It is passed to the adapter
        // only.
        int selectedChapter = intent.getIntExtra("selectedChapter", 0);
        mFromScreen = intent.getStringExtra("FromScreen");
        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("Pojo_casestudyModel");
        // The list is read as a parcelable list and later forwarded unchanged, so the next screen
        // gets the same chapters.
        mListCaseStudyChapters = intent.getParcelableArrayListExtra("ChaptersList");
        AdapterCasestudyChapters adapter = new AdapterCasestudyChapters(
                this, mListCaseStudyChapters, selectedChapter);
        mListViewCaseStudyChapters.setAdapter(adapter);

        mListViewCaseStudyChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent i = new Intent(ActivityListOfCasestudyChapters.this,
                        ActivityBubbleManQuestionSelector.class);

                i.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                // The tapped position becomes the new selected index. It indexes the same list
                // that the name and question count are read from.
                i.putExtra("selectedChapter", position);

                i.putExtra("ChaptersList",
                        mListCaseStudyChapters);
                i.putExtra("ChapterName",
                        mListCaseStudyChapters.get(position).getChapterName());
                // QuestionSize is the number of questions in the tapped chapter. The chapter's
                // question list must not be null.
                i.putExtra(
                        "QuestionSize",
                        mListCaseStudyChapters.get(position).getQuestionsList()
                                .size());

                i.putExtra("FromScreen", mFromScreen);
                // With CLEAR_TOP, an existing question selector in the task is reused and the
                // activities above it are removed, so repeated picks do not pile up.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.slider1, R.anim.slider2);


            }
        });

        mTitleCaseStudy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The title tap goes through onBackPressed, so it gets the same closing animation.
                onBackPressed();
            }
        });

    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    public void onBackPressed() {
        // The transition is set right after super.onBackPressed(), which finishes the activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.slider1, R.anim.slider2);
    }


}
