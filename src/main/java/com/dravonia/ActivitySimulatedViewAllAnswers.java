/*
 * Takes the question list and the time left from the exam screen's intent. It restarts the shared
 * countdown from that time so it ticks into this screen's label, then builds one row per question.
 * Both exits go through result(), which cancels the countdown and reads the remaining time back
 * out of the label, so the exam screen can continue from it.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.util.LocaleHelper;
import com.util.PojoGetMyTestQuestions.Pojo_Questions;

import java.util.ArrayList;

/**
 * Every question of the running simulated test with its state (answered, marked, skipped), while
 * the exam's countdown goes on here. A tap returns the list, the question's "Index" and "TimeLeft"
 * (HH:mm:ss) to ActivitySimulatedExam; back returns "BackPressed" instead of "Index".
 */
public class ActivitySimulatedViewAllAnswers extends Activity {
    /**
     * The list is handed back as received; this screen only reads it.
     */
    private ArrayList<Pojo_Questions> mListQuestions;
    private TextView mTextTimeLeft;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulated_view_all_answers);
        mListQuestions = getIntent().getParcelableArrayListExtra("QuestionsList");
        mTextTimeLeft = (TextView) findViewById(R.id.txt_timeleft);
        // The label is the title text, a space, then the time; result() reads the time back from
        // this text by its position among the words.
        mTextTimeLeft.setText(getString(R.string.text_timeleft) + " " + getIntent().getStringExtra("TimeLeft"));
        // TimeLeft must be HH:mm:ss; for example "00:12:30" gives (0*3600 + 12*60 + 30) * 1000 =
        // 750000 ms. A missing extra or another format throws here.
        String[] time = getIntent().getStringExtra("TimeLeft").split(":");
        SingletonCountDownTimer.getInstance().setTimer((Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60
                + Integer.parseInt(time[2])) * 1000L, this, mTextTimeLeft);
        ArrayList<String> rows = new ArrayList<String>();
        for (Pojo_Questions question : mListQuestions) {
            // Marked takes precedence, so a marked question that also has a choice shows as
            // marked; a SelectedChoiceNo of 0 means no choice, so the question shows as skipped.
            int state = question.getMarked() == 1 ? R.string.text_marked
                    : question.getSelectedChoiceNo() != 0 ? R.string.text_answered_row : R.string.text_skipped;
            rows.add(question.getQuestionNo() + ". " + getString(state));
        }
        ListView listQuestions = (ListView) findViewById(R.id.list_questions);
        listQuestions.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listQuestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = result();
                // The rows follow mListQuestions' order, so the position is the question's index
                // in that list.
                data.putExtra("Index", position);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent data = result();
        data.putExtra("BackPressed", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Stops the countdown and hands back the list and the time left (the third word of "Time left: HH:MM:SS"). */
    private Intent result() {
        SingletonCountDownTimer.getInstance().cancelTimer();
        Intent data = new Intent();
        data.putExtra("QuestionsList", mListQuestions);
        data.putExtra("TimeLeft", mTextTimeLeft.getText().toString().split(" ")[2]);
        return data;
    }
}
