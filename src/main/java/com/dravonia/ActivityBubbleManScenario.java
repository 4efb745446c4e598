/*
 * Shows one case-study chapter as a grid of numbered question circles, laid out four per table
 * row, plus the case and chapter scenario texts. It builds everything in onCreate from the
 * launching intent's extras. Each circle is colored by whether its question already holds a
 * customer answer, and a tap opens the attempt screen (finishing this one) or the answer screen,
 * forwarding the same extras. The case scenario starts cut to two lines with a clickable [+]/[-]
 * marker; makeTextViewResizable and addClickablePartTextViewResizable call each other to toggle
 * it. Back navigation and the title link both reopen the chapters screen at the selected chapter.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;

import java.util.ArrayList;

public class ActivityBubbleManScenario extends Activity {

    private Button mBtnGo;
    private TextView mTextScenario, mTextCourseName, mTextNumChapters, mTextPercentageComplete, mTitlePreviousPage, txt_mainscenario;
    private View view_seperator1;
    private TableRow mTableRow;
    private TableLayout mTableLayout;
    private FrameLayout mFrameLayoutVideo;

    private ProgressBar mProgressbarCourse;

    /**
     * Starts empty so the later equals("") check hides the video frame when neither the case study
     * nor the phase supplies a video.
     */
    private String mVideoUrl = "";
    boolean expand = false;

    private Animation mAnimSlideUp, mAnimSlideDown;

    private PojoCaseStudyModel mPojoCaseStudyModel;
    /**
     * A fresh, empty phase model rather than one from the intent, so its PhaseVideo is only the
     * fallback source for the video URL.
     */
    private PojoCaseStudyModel.CaseStudyPhaseModel mPojoPhaseModel;

    private SharedPreferences mPref;

    private ArrayList<PojoCaseStudyModel.CaseStudyPhaseModel.CaseStudyChapterModel> mListChapters;

    //Data read from the intent object
    private int mSelectedChapter;
    /**
     * The chapter indices below are forwarded unchanged to the screens opened from here;
     * mSelectedChapter also indexes mListChapters.
     */
    private int mPhaseIndex;
    private int mChapterIndexPhase;
    private String mChapterName;
    private int mProviderType;
    private int mQuestionSize;

    // Cuts the text after maxLine lines and appends a clickable expand/collapse marker
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The tag keeps the full, untruncated text from the first call only, so later calls made
        // from the marker's click can restore it.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Waits for layout so getLayout() and getLineCount() are valid; the listener removes
        // itself so it runs once per call.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // maxLine 0 cuts at the end of the first line, dropping expandText.length() -
                    // 1 characters to make room for the marker.
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else {
                    // Reached when the text has fewer lines than maxLine or maxLine is negative
                    // (the expanded state uses -1), so the whole text is kept and only the marker
                    // is appended.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                tv.setText(text);
                // LinkMovementMethod is needed for the clickable span set below to receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The string form is reparsed as HTML and wrapped with the clickable marker;
                // SPANNABLE keeps the span editable.
                tv.setText(
                        addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * Returns an unchanged copy when the marker text is absent; otherwise the span covers the
     * first occurrence of the marker, even if the same characters also occur earlier in the body
     * text.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            ssb.setSpan(new MySpannable(false) {
                            @Override
                            public void onClick(View widget) {
                                // Restores the full text from the tag, then re-truncates in the
                                // opposite state: collapsed (viewMore true) expands with "[-]" and
                                // no limit, expanded collapses back to two lines with "[+]".
                                tv.setLayoutParams(tv.getLayoutParams());
                                tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                                tv.invalidate();
                                if (viewMore) {
                                    makeTextViewResizable(tv, -1, "[-]", false);
                                } else {
                                    makeTextViewResizable(tv, 2, "[+]", true);
                                }
                            }
                        }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(),
                    0);

        }
        return ssb;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPref = getSharedPreferences("Login", MODE_PRIVATE);
        setContentView(R.layout.activity_bubbleman_scenario);

        mFrameLayoutVideo = findViewById(R.id.framelayout_video);
        mBtnGo = findViewById(R.id.btn_go);
        mBtnGo.setVisibility(View.GONE);
        mPojoPhaseModel = new PojoCaseStudyModel.CaseStudyPhaseModel();

        // These extras must be present: a missing case study or chapter list makes the
        // dereferences below throw.
        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("Pojo_casestudyModel");
        mListChapters = getIntent().getParcelableArrayListExtra("ChaptersList");

        mChapterIndexPhase = getIntent().getIntExtra("chapterIndex_Phase", 0);
        mPhaseIndex = getIntent().getIntExtra("phaseIndex", 0);
        mSelectedChapter = getIntent().getIntExtra("selectedChapter", 0);

        mChapterName = getIntent().getStringExtra("ChapterName");
        mQuestionSize = getIntent().getIntExtra("QuestionSize", 0);

        // Reads the same "Login" preferences file as mPref; ProviderType defaults to 0 when unset.
        SharedPreferences mSharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        mProviderType = mSharedPreferences.getInt("ProviderType", 0);

        mTextScenario = findViewById(R.id.text_scenario);
        findViewById(R.id.icon_chapters).setVisibility(View.GONE);
        mTextCourseName = findViewById(R.id.text_courseName);
        view_seperator1 = findViewById(R.id.view_seperator1);
        txt_mainscenario = findViewById(R.id.txt_mainscenario);

        mTextNumChapters = findViewById(R.id.text_numchapters);
        mTextPercentageComplete = findViewById(R.id.text_percentagecomplete);
        mTitlePreviousPage = findViewById(R.id.title_previousPage);

        mProgressbarCourse = findViewById(R.id.progressbar);

        //Setting button Text through language
        mTitlePreviousPage.setText(getResources().getString(R.string.title_questions));
        mProgressbarCourse.setVisibility(View.GONE);

        if (mPojoCaseStudyModel.CaseStudyVideo != null) {
            mVideoUrl = mPojoCaseStudyModel.CaseStudyVideo;
        } else if (mPojoPhaseModel.PhaseVideo != null) {
            mVideoUrl = mPojoPhaseModel.PhaseVideo;
        }

        if (mVideoUrl.equals("")) {
            mFrameLayoutVideo.setVisibility(View.GONE);
        }
        mTextPercentageComplete.setVisibility(View.GONE);
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.icon_home).setVisibility(View.GONE);


        mTableLayout = findViewById(R.id.tablelayout);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Each of the four columns gets a quarter of the display width; margin is 10% of that and
        // the circle padding a fifth of the rest. Example: width 1080 gives eachwidth 270, margin
        // 27, padding (270 - 27) / 5 = 48.
        int eachwidth = width / 4;

        int margin = eachwidth * 10 / 100;
        int width_circle_question = (eachwidth - margin) / 5;

        // Runs QuestionSize times, so the selected chapter's question list must have at least that
        // many entries.
        for (int i = 0; i < mQuestionSize; i++) {
            // A new row starts at indexes 0, 4, 8, and so on; later circles go into that same row
            // object.
            if (i % 4 == 0) {
                mTableRow = new TableRow(this);
            }
            final LinearLayout mLinQuestion = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bubbleman_questioncircle, null);
            TextView mTextCircle = mLinQuestion.findViewById(R.id.text_questioncircle);
            // Two-digit labels: indexes 0 to 8 show "01" to "09", from index 9 on the plain
            // number.
            if (i < 9) {
                mTextCircle.setText("0" + (i + 1));
            } else {
                mTextCircle.setText("" + (i + 1));
            }

            // Answered means the stored answer is neither the literal string "null" nor blank
            // after trimming; a real null answer would throw here.
            if (!mListChapters.get(mSelectedChapter).getQuestionsList().get(i).getCustomerAnswer().equals("null") && !mListChapters.get(mSelectedChapter).getQuestionsList().get(i).getCustomerAnswer().trim().equalsIgnoreCase("")) {
                mTextCircle.setBackground(ContextCompat.getDrawable(this, R.drawable.borderblue));
                mTextCircle.setTextColor(ContextCompat.getColor(this, R.color.color_colorwhite));
            } else {
                mTextCircle.setBackground(ContextCompat.getDrawable(this, R.drawable.borderlightblue));
                mTextCircle.setTextColor(ContextCompat.getColor(this, R.color.color_text_small_blue));
            }

            mTextCircle.setPadding(width_circle_question, width_circle_question, width_circle_question, width_circle_question);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            mLinQuestion.setLayoutParams(params);
            mTableRow.addView(mLinQuestion);
            mTableRow.setPadding(margin, 10, margin, 10);
            // The view id is the question index, which the click handler uses to look up the
            // question and pass as "Index".
            mLinQuestion.setId(i);

            // The row joins the table when its first circle is added, so circles added afterwards
            // appear in an already attached row.
            if (i % 4 == 0) {
                //Adding table row to table layout
                mTableLayout.addView(mTableRow);
            }

            if (i >= mQuestionSize) {
                mLinQuestion.setVisibility(View.INVISIBLE);
            }
            mLinQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Answered questions open the attempt screen and finish this one; unanswered
                    // ones open the answer screen and leave this screen in the back stack.
                    if (!mListChapters.get(mSelectedChapter).getQuestionsList().get(view.getId()).getCustomerAnswer().equals("null") && !mListChapters.get(mSelectedChapter).getQuestionsList().get(view.getId()).getCustomerAnswer().trim().equalsIgnoreCase("")) {
                        Intent intent = new Intent(ActivityBubbleManScenario.this, ActivityBubbleManQuestionAttempt.class);

                        intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                        intent.putExtra("phaseIndex", mPhaseIndex);
                        intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                        intent.putExtra("selectedChapter", mSelectedChapter);
                        intent.putExtra("QuestionSize", mQuestionSize);
                        intent.putExtra("Index", view.getId());
                        // FromScreen carries the current title text, which was set from
                        // R.string.title_questions.
                        intent.putExtra("FromScreen", mTitlePreviousPage.getText().toString());
                        intent.putExtra("ChaptersList", mListChapters);
                        intent.putExtra("ChapterName", mChapterName);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ActivityBubbleManScenario.this, ActivityBubbleManAnswer.class);
                        intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                        intent.putExtra("phaseIndex", mPhaseIndex);
                        intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                        intent.putExtra("selectedChapter", mSelectedChapter);
                        intent.putExtra("ChapterName", mChapterName);
                        intent.putExtra("QuestionSize", mQuestionSize);
                        intent.putExtra("Index", view.getId());
                        intent.putExtra("FromScreen", mTitlePreviousPage.getText().toString());
                        intent.putExtra("ChaptersList", mListChapters);
                        startActivity(intent);
                    }

                }
            });

        }

        //Setting screen data

        mTextCourseName.setText((mSelectedChapter + 1) + ". " + mChapterName);
        mTextNumChapters.setText(mQuestionSize + getResources().getString(R.string.title_questions));
        mTextNumChapters.setVisibility(View.GONE);
        // The marquee settings are applied after three seconds; requestFocus is what lets the
        // single-line title start scrolling.
        mTextCourseName.postDelayed(new Runnable() {
            public void run() {
                mTextCourseName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mTextCourseName.setSingleLine();
                mTextCourseName.setMarqueeRepeatLimit(10);
                mTextCourseName.setFocusable(true);
                mTextCourseName.setHorizontallyScrolling(true);
                mTextCourseName.setFocusableInTouchMode(true);
                mTextCourseName.requestFocus();
            }
        }, 3000);

        // A case scenario of exactly one space counts as absent. The inner fromHtml result is
        // concatenated as a string, so its markup becomes plain text before the outer parse.
        if (mPojoCaseStudyModel.getCaseStudyScenario() != null && !mPojoCaseStudyModel.getCaseStudyScenario().equals(" ")) {
            txt_mainscenario.setText(Html.fromHtml(getString(R.string.txt_SCENARIO) + Html.fromHtml(mPojoCaseStudyModel.getCaseStudyScenario())));
            makeTextViewResizable(txt_mainscenario, 2, "[+]", true);
        } else {
            txt_mainscenario.setVisibility(View.GONE);
            view_seperator1.setVisibility(View.GONE);
        }
        // The chapter scenario is hidden when null, empty, the literal "null" or a single space;
        // either hidden scenario also hides the shared separator.
        if (mListChapters.get(mSelectedChapter).getChapterScenario() != null && !mListChapters.get(mSelectedChapter).getChapterScenario().equals("") && !mListChapters.get(mSelectedChapter).getChapterScenario().equals("null") && !mListChapters.get(mSelectedChapter).getChapterScenario().equals(" ")) {
            mTextScenario.setText(Html.fromHtml(getString(R.string.txt_SUB) + Html.fromHtml(mListChapters.get(mSelectedChapter).getChapterScenario())));

        } else {
            mTextScenario.setVisibility(View.GONE);
            view_seperator1.setVisibility(View.GONE);
        }

    }

    @Override
    protected void attachBaseContext(Context context) {
        // Resources for this activity are resolved through the context returned by
        // LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }


    @Override
    public void onBackPressed() {
        // Reopens the chapters screen at the current chapter; super.onBackPressed() then finishes
        // this activity.
        Intent intent = new Intent(ActivityBubbleManScenario.this, ActivityCasestudyChapters.class);
        intent.putExtra("SelectedCaseStudy", mPojoCaseStudyModel);
        intent.putExtra("From_Screen", "CaseStudyHome");
        intent.putExtra("currentposition", mSelectedChapter);
        startActivity(intent);
        super.onBackPressed();
    }
}
