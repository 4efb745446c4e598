/*
 * Shows one case-study question with an editable answer, lets the user page through that
 * question's hints in a full-screen dialog, and on Continue posts the answer and moves on to the
 * question-attempt screen. The question is picked in onCreate from intent extras: the chapter
 * list, the selected chapter index and the question index, and every other method reads it through
 * mListChapters with those same indexes. The hints dialog, its pager adapter and its indicator
 * dots share activity fields, so CallDialog must build the adapter and dots before the page-change
 * listener uses them. Continue first calls updateAnswer, which builds the payload with
 * Retry_forPostCaseStudy and starts the background post, then writes the trimmed answer into the
 * chapter list and forwards the whole list to the next screen.
 */
package com.dravonia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.util.ApiResultCallback;
import com.util.CaseStudyAnswerInputModel;
import com.util.LocaleHelper;
import com.util.PojoCaseStudyModel;
import com.util.PojoCaseStudyModel.CaseStudyPhaseModel;

import java.util.ArrayList;

public class ActivityBubbleManAnswer extends AppCompatActivity {

    private int mQuestionNumber;
    private TextView text_questionNumber, mTitlePreviousPage, text_question;
    private EditText edttext_answer;
    private int mQuestionSize;
    private ViewPager mPager;
    private LinearLayout llPagerDots;
    private ImageView mIcon_chapters, mIcon_home;
    /**
     * Both are only read from the intent and passed back out unchanged on Continue.
     */
    private int mPhaseIndex, mChapterIndexPhase;
    private Button btn_Continue, btn_hints;
    Dialog dialog;
    /**
     * Pager Indicator bullets
     */
    private ImageView[] ivArrayDotsPager;
    NetworkImageView imageView, imageroundtick;
    TextView txt_title, txt_info, txt_desc, txt_descr, txt_hintno;
    private ImageView img_closefeedback;
    private CustomPagerAdapter mPagerAdapter;
    private LongRunningOperationPost1 mLongtaskAddCaseStudy;
    private ApiResultCallback mCallbackPost;
    /**
     * Stays false here and is handed to the post task as its progress-dialog flag.
     */
    private boolean mProgressDialog = false;
    private PojoCaseStudyModel mPojoCaseStudyModel;
    /**
     * Received from the intent, updated with the user's answer on Continue, and passed on to the
     * next screen.
     */
    private ArrayList<CaseStudyPhaseModel.CaseStudyChapterModel> mListChapters;
    private int mSelectedChapter;
    private String mChapterName;
    private ImageLoader mImageLoader;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble_man_answer);
        // Each index defaults to 0 when its extra is absent. The chapter list extra must be
        // present, because the question lookups below dereference it.
        mPojoCaseStudyModel = (PojoCaseStudyModel) getIntent().getSerializableExtra("Pojo_casestudyModel");
        mListChapters = getIntent().getParcelableArrayListExtra("ChaptersList");
        mChapterIndexPhase = getIntent().getIntExtra("chapterIndex_Phase", 0);
        mPhaseIndex = getIntent().getIntExtra("phaseIndex", 0);
        mSelectedChapter = getIntent().getIntExtra("selectedChapter", 0);
        mChapterName = getIntent().getStringExtra("ChapterName");
        mQuestionSize = getIntent().getIntExtra("QuestionSize", 0);
        mQuestionNumber = getIntent().getIntExtra("Index", 0);
        text_questionNumber = (TextView) findViewById(R.id.text_questionNumber);
        text_question = (TextView) findViewById(R.id.text_question);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mIcon_home = (ImageView) findViewById(R.id.icon_home);
        mIcon_chapters = (ImageView) findViewById(R.id.icon_chapters);
        btn_Continue = (Button) findViewById(R.id.btn_Continue);
        btn_hints = (Button) findViewById(R.id.btn_hints);
        // The hints button is wired only when the question has a hint list; otherwise it is
        // hidden. Clicking it always opens the dialog on the first hint, position 0.
        if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getHintsList() != null) {
            btn_hints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallDialog(0);
                }
            });
        } else {
            btn_hints.setVisibility(View.GONE);
        }
        edttext_answer = (EditText) findViewById(R.id.edttext_answer);
        // Stored answers equal to the string "null", or to "NOT ANSWERED" in any case, are shown
        // as a single space. Because updateAnswer trims, such a field posts nothing unless the
        // user types an answer.
        if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getCustomerAnswer().equals("null") ||
                mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getCustomerAnswer() == " "
                || mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getCustomerAnswer().equalsIgnoreCase("NOT ANSWERED")
        ) {
            edttext_answer.setText(" ");
        } else {
            edttext_answer.setText(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getCustomerAnswer());
        }
        mIcon_home.setVisibility(View.GONE);
        mIcon_chapters.setVisibility(View.GONE);
        // Single-digit numbers get a "0" prefix, so question 3 shows as "03".
        text_questionNumber.setText((mQuestionNumber < 9 ? "0" : "") + (mQuestionNumber + 1));
        text_question.setText(Html.fromHtml(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getQuestionText()));
        mTitlePreviousPage.setText(getResources().getString(R.string.answer));
        // The post's result is not used: the callback body is empty, and Continue leaves the
        // screen right after starting the request.
        mCallbackPost = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String result, int requestCode) {

            }
        };
        btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateAnswer reads the edit text itself, so the posted payload and the stored
                // answer both use the same trimmed text. For example, "  yes " is posted and
                // stored as "yes".
                updateAnswer();
                mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber)
                        .setCustomerAnswer(edttext_answer.getText().toString().trim());
                // Forwards the same extras with Index unchanged, plus FromScreen set to this
                // screen's title text. finish() removes this screen, so going back from the next
                // screen does not return here.
                Intent intent = new Intent(ActivityBubbleManAnswer.this, ActivityBubbleManQuestionAttempt.class);
                intent.putExtra("Pojo_casestudyModel", mPojoCaseStudyModel);
                intent.putExtra("phaseIndex", mPhaseIndex);
                intent.putExtra("chapterIndex_Phase", mChapterIndexPhase);
                intent.putExtra("selectedChapter", (mSelectedChapter));
                intent.putExtra("QuestionSize", mQuestionSize);
                intent.putExtra("Index", mQuestionNumber);
                intent.putExtra("FromScreen", mTitlePreviousPage.getText().toString());
                intent.putExtra("ChaptersList", mListChapters);
                intent.putExtra("ChapterName", mChapterName);
                startActivity(intent);
                finish();
            }
        });
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources used below, such as R.string.answer and the hint label, are resolved through
        // the context returned by LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * A new dialog is built on each call, so mPager, llPagerDots and the dot array are replaced
     * and dots from an earlier opening never pile up. clickedPosition sets both the starting page
     * and the highlighted dot, so it must be below the hint count.
     */
    private void CallDialog(int clickedPosition) {
        dialog = new Dialog(ActivityBubbleManAnswer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back dismisses the dialog but an outside touch does not; the close icon on each page
        // also dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_abouthints);
        mPager = (ViewPager) dialog.findViewById(R.id.pager);
        llPagerDots = (LinearLayout) dialog.findViewById(R.id.pager_dots);
        imageroundtick = (NetworkImageView) dialog.findViewById(R.id.imageroundtick);
        if (mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getHintsList() != null) {
            // Casting through Object hands the hint list over as the adapter's ArrayList type; the
            // runtime object must really be an ArrayList, or this line throws ClassCastException.
            mPagerAdapter = new CustomPagerAdapter(ActivityBubbleManAnswer.this, (ArrayList<CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel>) (Object) mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getHintsList(), 0);
            mPager.setAdapter(mPagerAdapter);
            // The length check guards an empty hint list, where index clickedPosition would not
            // exist in the dot array.
            setupPagerIndidcatorDots(clickedPosition);
            if (ivArrayDotsPager.length > 0) {
                ivArrayDotsPager[clickedPosition].setImageResource(R.drawable.page_indicator_selected);
                ivArrayDotsPager[clickedPosition].setScaleType(ImageView.ScaleType.FIT_XY);
            }
            mPager.setCurrentItem(clickedPosition);
        } else {
            btn_hints.setVisibility(View.GONE);
        }
        // ivArrayDotsPager here is the one last set by setupPagerIndidcatorDots. The txt_ fields
        // are looked up again from the selected page by its tag, because the pager also builds
        // neighbouring pages.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // All dots are reset to unselected before the one at position is marked. For example,
            // moving to page 2 of 3 leaves dots 0 and 2 unselected and dot 1 selected.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
                    ivArrayDotsPager[0].setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected);
                ivArrayDotsPager[0].setScaleType(ImageView.ScaleType.FIT_XY);
                View page = mPager.findViewWithTag(position);
                // If no page carries the tag, the text fields last assigned by instantiateItem are
                // updated instead.
                if (page != null) {
                    txt_hintno = (TextView) page.findViewById(R.id.txt_hintno);
                    txt_info = (TextView) page.findViewById(R.id.txt_info);
                    txt_desc = (TextView) page.findViewById(R.id.txt_desc);
                }
                txt_hintno.setText("HINT" + " " + (position + 1));
                txt_info.setText(Html.fromHtml(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getHintsList().get(position).getHintText()));
                txt_desc.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The current window attributes are copied, then only size and gravity are overridden, so
        // the dialog fills the screen. The transparent background means only the dialog layout's
        // own drawing is visible.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * This method is used for to set the ImageView of pager indicator page*
     */
    private void setupPagerIndidcatorDots(int CallDialog) {
        // One dot per hint. The hint list must be non-null, which CallDialog checks before calling
        // this method.
        ivArrayDotsPager = new ImageView[mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getHintsList().size()];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets 5-pixel side margins. bringToFront keeps the dot row drawn above the
            // pager.
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);

            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only sets the dot fully opaque; it does not change the pager's page.
                    v.setAlpha((float) 1.0);

                }
            });

            llPagerDots.addView(ivArrayDotsPager[i]);
            llPagerDots.bringToFront();

        }
    }

    /**
     * This class is used for to display the hints of the question to user.
     */
    public class CustomPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        int clicked_position;
        private ArrayList<CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> mListAboutCourseInfoAdapter;

        public CustomPagerAdapter(Context context, ArrayList<CaseStudyPhaseModel.CaseStudyChapterModel.CaseStudyQuestionModel.CaseStudyHintModel> listVideos, int clickedPosition) {
            mContext = context;
            mListAboutCourseInfoAdapter = listVideos;
            mLayoutInflater = LayoutInflater.from(mContext);
            clicked_position = clickedPosition;

        }

        @Override
        public int getCount() {
            return mListAboutCourseInfoAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches each page to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.dialog_hint, container, false);
            // The position tag lets onPageSelected find this page with findViewWithTag.
            itemView.setTag(position);
            // These lines assign activity fields, not locals, so after the pager builds
            // neighbouring pages the fields point to whichever page was built last.
            imageView = (NetworkImageView) itemView.findViewById(R.id.img_videos);
            txt_info = (TextView) itemView.findViewById(R.id.txt_info);
            txt_desc = (TextView) itemView.findViewById(R.id.txt_desc);
            txt_hintno = (TextView) itemView.findViewById(R.id.txt_hintno);
            img_closefeedback = (ImageView) itemView.findViewById(R.id.img_closefeedback);
            txt_hintno.setText(getString(R.string.text_hint) + " " + (position + 1));
            // Every page shows the hint at its own position.
            txt_info.setText(Html.fromHtml(mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getHintsList().get(position).getHintText()));
            int lineCount = txt_info.getText().toString().length();
            txt_desc.setVisibility(View.GONE);
            img_closefeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the same view object that instantiateItem returned for this position.
            ViewPager vpPager = (ViewPager) container;
            View view = (View) object;
            vpPager.removeView(view);
        }


    }


    /**
     * In this method payload data is prepared and sent to the server for updating the case study answer.
     */
    protected void updateAnswer() {
        // The URL is the server base string followed by the update endpoint string. A blank answer
        // sends no request, but Continue still stores "" for the question.
        String url = this.getString(R.string.App_Server) + getResources().getString(R.string.UpdateCaseStudyAnswer);
        Gson gson = new Gson();
        CaseStudyAnswerInputModel mCaseStudyAddAnswer = Retry_forPostCaseStudy();
        if (!edttext_answer.getText().toString().trim().equals("")) {
            mLongtaskAddCaseStudy = new LongRunningOperationPost1(this, mCallbackPost,
                    url, gson.toJson(mCaseStudyAddAnswer), mProgressDialog);
            mLongtaskAddCaseStudy.execute();
        }
    }


    /**
     * Builds the request payload from the case study's two ids, the trimmed answer, and the
     * current question's id. customerCourseId comes from the "Login" preferences and is 0 if
     * absent.
     */
    protected CaseStudyAnswerInputModel Retry_forPostCaseStudy() {
        CaseStudyAnswerInputModel AddCasestudyPojo = new CaseStudyAnswerInputModel();
        AddCasestudyPojo.CaseStudyId = mPojoCaseStudyModel.CaseStudyId;
        AddCasestudyPojo.CaseStudyTypeId = mPojoCaseStudyModel.CaseStudyTypeId;
        AddCasestudyPojo.CustomerAnswer = edttext_answer.getText().toString().trim();
        AddCasestudyPojo.CustomerCourseId = getSharedPreferences("Login", 0).getInt("customerCourseId", 0);
        AddCasestudyPojo.QuestionId = mListChapters.get(mSelectedChapter).getQuestionsList().get(mQuestionNumber).getQuestionId();
        return AddCasestudyPojo;
    }

}
