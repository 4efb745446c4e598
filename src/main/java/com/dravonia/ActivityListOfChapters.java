/*
 * Shows a full-screen list that is either the course's chapters or, when the launching intent
 * carries a FromScreen extra, a list of questions, and hands the user's choice back to the caller
 * through setResult. The list and selected index come from the saved state bundle after a
 * recreation, otherwise from the intent, while the course name and level are read from the Login
 * preferences. In chapter mode a row tap returns its position under List_Index with result code 1,
 * unless that chapter's level is above the stored course level. In question mode the adapter
 * reports a pick through currentPosition, which returns it under result with RESULT_OK.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.AdapterChapterStyleList;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.PojoQuestions;

import java.util.ArrayList;

/**
 * Display List of chapters
 * ActivityListOfChapters
 */
public class ActivityListOfChapters extends Activity implements AdapterChapterStyleList.ItemClickListener {

    /**
     * Chapters shown in chapter mode; also written to and read from the saved state so a recreated
     * activity keeps the same list.
     */
    private ArrayList<PojoChaptersList> mListChapters;
    /**
     * mListIndex is the highlighted row passed to the adapter and sent back unchanged on back or
     * title tap; mCourseLevel is the highest chapter level the user may open, defaulting to 1.
     */
    private int mListIndex, mCourseLevel;
    private String mCourseName;
    /**
     * Launching intent, reused as the result data so the caller gets its own extras back along
     * with List_Index.
     */
    private Intent mIntent;
    private Dialog mDialog;
    /**
     * Filled only in question mode, from the same list_chapterlist extra that chapter mode reads
     * as chapters.
     */
    private ArrayList<PojoQuestions> pojoDisplayNewQuestionArrayList;
    private String currentQNo;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_chapters);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mIntent = getIntent();
        String mSubLine = mIntent.getStringExtra("Footer");//Footer text (Getting from extra)

        ImageView mChapters;
        ImageView mIconHome;

        mChapters = (ImageView) findViewById(R.id.icon_chapters);
        mChapters.setVisibility(View.GONE);

        mIconHome = (ImageView) findViewById(R.id.icon_home);
        mIconHome.setVisibility(View.GONE);

        View learnerGuide = findViewById(R.id.layout_progressinfo);
        learnerGuide.setVisibility(View.GONE);

        TextView course_name;
        course_name = (TextView) findViewById(R.id.text_courseName);

        // Course name and level are read from preferences on every create, even after recreation;
        // only the title text comes from the saved bundle.
        SharedPreferences pref = getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        mCourseName = pref.getString("CourseName", "");//Getting from shared preference
        mCourseLevel = pref.getInt("CourseLevel", 1);//Getting from shared preference

        TextView mCourseTitle = (TextView) findViewById(R.id.title_previousPage);
        mCourseTitle.setText(getResources().getString(R.string.title_changechapterpage));
        ListView mList = (ListView) findViewById(R.id.list_chapterundercourses);
        mList.setVisibility(View.VISIBLE);

        // A non-null bundle means the activity is being recreated, so the list and index saved by
        // onSaveInstanceState take priority over the intent's original values.
        if (savedInstanceState != null) {

            mListIndex = savedInstanceState.getInt("List_Index");
            course_name.setText(savedInstanceState.getString("CourseName", "")); //Setting the title on top

            mListChapters = (ArrayList<PojoChaptersList>) savedInstanceState
                    .getSerializable("list_chapterlist");
        } else {

            mListIndex = mIntent.getIntExtra("List_Index", 0);
            mListChapters = (ArrayList<PojoChaptersList>) mIntent
                    .getSerializableExtra("list_chapterlist");
            course_name.setText(mCourseName); //Setting the title on top

        }

        // Question mode: the title text changes and the row click listener below is not installed,
        // because the adapter reports picks through currentPosition instead.
        if (getIntent().hasExtra("FromScreen")) {

            pojoDisplayNewQuestionArrayList = (ArrayList<PojoQuestions>) getIntent().getSerializableExtra("list_chapterlist");
            currentQNo = getIntent().getStringExtra("CurrentQuestionNo");
            mCourseTitle.setText(getString(R.string.text_list_of_questions));

        }

        // Tapping the title closes the screen without changing the selection, returning the index
        // it was opened with.
        mCourseTitle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mIntent.putExtra("List_Index", mListIndex);
                setResult(1, mIntent);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        if (!getIntent().hasExtra("FromScreen")) {

            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer added below sits after the last chapter, so its position equals
                    // the list size; with 5 chapters a footer tap gives position 5 and is ignored
                    // here.
                    if (position >= mListChapters.size()) {
                        return;
                    }
                    // Chapters above the user's course level need a subscription
                    if (mListChapters.get(position).getCourseLevel() > mCourseLevel) {

                        // The dialog appears only when the stored PackageId is 31 or 0, where 0 is
                        // also the default when none is stored; for any other value tapping a
                        // locked chapter does nothing.
                        if (pref.getInt("PackageId", 0) == 31 || pref.getInt("PackageId", 0) == 0)
                            show_dialog(getResources().getString(R.string.alert_message)
                                            + "<a href=\"http://courses.example/apply\">"
                                            + getResources().getString(R.string.alert_click)
                                            + "</a>"
                                            + getResources().getString(
                                            R.string.alert_subscribe),
                                    getResources().getString(R.string.dailog_alert));
                    } else {
                        // Back and the title also return result code 1, so the caller tells a new
                        // pick apart by the List_Index value.
                        mIntent.putExtra("List_Index", position);
                        setResult(1, mIntent);
                        finish();
                        overridePendingTransition(R.anim.slider1, R.anim.slider2);
                    }
                }
            });

        }

        if (getIntent().hasExtra("FromScreen")) {

            mList.setAdapter(new AdapterChapterStyleList(this, pojoDisplayNewQuestionArrayList,
                    R.layout.list_enrolledcoursepattern, mListIndex, mCourseLevel, "questionsList", currentQNo, this));


        } else {

            mList.setAdapter(new AdapterChapterStyleList(this, R.layout.list_enrolledcoursepattern,
                    mListChapters, mListIndex, mCourseLevel, "chapterList"));

        }

        // Checked so the footer holding the Footer extra text is attached only once to this list.
        if (mList.getFooterViewsCount() == 0) {

            LayoutInflater inflater = LayoutInflater.from(this);
            View footerView = inflater.inflate(R.layout.footer_layout, null);
            TextView mCourseFooter = (TextView) footerView.findViewById(R.id.footer_text);
            mCourseFooter.setText(mSubLine);
            mList.addFooterView(footerView);

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for the one LocaleHelper.onAttach returns before any
        // resources are loaded, so strings here come from that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it is in place
        // when the caller is resumed.
        mIntent.putExtra("List_Index", mListIndex);
        setResult(1, mIntent);
        super.onBackPressed();
        overridePendingTransition(R.anim.slider1, R.anim.slider2);
    }

    //Save instance of the activity
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The question list and current question number are not saved; in question mode they are
        // read again from the intent on recreation.
        outState.putInt("List_Index", mListIndex);
        outState.putString("CourseName", mCourseName);//save course name
        outState.putSerializable("list_chapterlist", mListChapters);
        super.onSaveInstanceState(outState);
    }

    /**
     * The message is parsed as HTML, and after show the message TextView gets LinkMovementMethod
     * so its link can be tapped; that view lookup only works once the dialog has been shown and
     * its views exist.
     */
    public void show_dialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityListOfChapters.this);

        builder.setTitle(title + " !!");

        builder.setMessage(Html.fromHtml(message)); // dialog description is displayed here

        builder.setPositiveButton(getResources()
                .getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // mDialog holds the most recently created dialog, which is the one this button
                // belongs to.
                mDialog.dismiss();
            }
        });

        mDialog = builder.create();
        mDialog.show();

        ((TextView) mDialog.findViewById(android.R.id.message))
                .setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void currentPosition(int pos) {
        // Called by the adapter in question mode; unlike the chapter path it sends a fresh intent
        // with RESULT_OK and the picked position under result.
        Intent iResult = new Intent();
        iResult.putExtra("result", pos);
        setResult(RESULT_OK, iResult);
        finish();
    }
}
