/*
 * Shows the terms of one chapter in a list and lets the user open a term, switch to another
 * chapter or leave. onCreate wires the views and a shared result callback. It then either restores
 * the terms from saved state or calls retry, which resets mListTerms, shows the progress bar and
 * sends a GET for the current chapter. The response goes through mCallback to
 * fetchChaptersFromjson, which fills mListTerms. After that the screen shows the list with its
 * footer, a no-data message or a retry message. The adapter reads mListTerms directly, and a
 * chapter picked in ActivityListOfChapters comes back through onActivityResult and starts a new
 * request.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.PojoTermsData;
import com.util.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTerms extends Activity {
    private int mLanguageId, mBrandId, mCourseId, mCertificationId;
    private Dialog mDialog;
    private ArrayList<PojoTermsData> mListTerms;
    private ListView mListViewTerms;
    private ProgressBar mProgressbar;
    private ApiResultCallback mCallback;
    private LinearLayout mLayoutRetry;
    private Button mBtnRetry;
    private TextView mTextRetry;
    /**
     * Value of mErrorType meaning the last parse succeeded. fetchChaptersFromjson sets 2 on
     * failure, and mCallback resets the field to this value before each parse so an earlier
     * failure cannot hide a later good result.
     */
    private final int mNoError = 0;
    private int mErrorType = mNoError;
    private View mLayoutProgress, mSeperatorBelowList;
    private TextView mTextCourseName;
    /**
     * mListIndex is the position in mListChapters of the chapter shown. mListIndexOld is the
     * position last requested, and onActivityResult compares the two so that picking the same
     * chapter again does not reload it.
     */
    private int mListIndex, mListIndexOld, mProviderType;
    /**
     * Extra text from the launching intent. It is shown in the list footer and appended to every
     * definition unless it is null, the literal "null" or empty.
     */
    private String mFooter;
    private TextView mTextNumberRecord;
    private Intent mIntent;
    private SharedPreferences mPref;
    private ArrayList<PojoChaptersList> mListChapters;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These preferences supply language (default 1), course and provider type on every start.
        // On a fresh start they also supply brand and certification, which default to 0.
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        setContentView(R.layout.fragment_contentunderchapter);
        mIntent = getIntent();
        mFooter = mIntent.getStringExtra("Footer");
        mLanguageId = mPref.getInt("Course_LanguageId", 1);
        mCourseId = mPref.getInt("CourseId", 0);
        findViewById(R.id.seperator_scorm).setVisibility(View.GONE);
        findViewById(R.id.progresslayout_excludeseperator).setVisibility(View.GONE);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mLayoutRetry = mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = mLayoutProgress.findViewById(R.id.text_retry);
        ImageView iconChapters = findViewById(R.id.icon_chapters);
        ImageView iconHome = findViewById(R.id.icon_home);
        TextView titlePreviousPage = findViewById(R.id.title_previousPage);
        mTextCourseName = findViewById(R.id.text_courseName);
        mTextNumberRecord = findViewById(R.id.text_numchapters);
        mTextNumberRecord.setVisibility(View.VISIBLE);
        titlePreviousPage.setText(getResources().getString(R.string.title_TermsPage));
        mSeperatorBelowList = findViewById(R.id.seperatorbelowlist);
        mListViewTerms = findViewById(R.id.list_contentunderchapter);
        mProviderType = mPref.getInt("ProviderType", 0);
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        mCallback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responsecode) {
                mErrorType = mNoError;
                // The literal "error" means no response arrived at all, so it is checked before
                // the status code.
                if (result.equals("error")) {
                    showRetry("No Network Connection");
                } else {
                    if (responsecode != 200) {
                        showRetry("Error occurred");
                    } else {
                        try {
                            // The heading is the 1-based chapter number plus the chapter title, so
                            // index 2 gives "3. " followed by the title. It is set before parsing,
                            // so it matches the requested chapter even when parsing fails.
                            mTextCourseName.setText((mListIndex + 1) + ". " +mListChapters.get(mListIndex).getAreaTitle());
                            fetchChaptersFromjson(result);
                            // On a parse failure the retry view is already showing, so the list
                            // must not replace it.
                            if (mErrorType == mNoError) {
                                if (mListTerms.size() > 0) {
                                    mSeperatorBelowList.setVisibility(View.VISIBLE);
                                    showListView();
                                    // The adapter is built with no items of its own. getCount and
                                    // getView read mListTerms, so a new adapter is attached after
                                    // every successful load.
                                    Adapter_EnrolledCouses adapter = new Adapter_EnrolledCouses(ActivityTerms.this, R.layout.list_enrolledcoursepattern);
                                    mListViewTerms.setAdapter(adapter);
                                } else {
                                    showNoChapterAvailable();
                                    mSeperatorBelowList.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // On restore the saved terms are shown, and a request that was still loading is sent again. Brand and certification come
        // from the bundle here, not from preferences.
        if (savedInstanceState != null) {
            mBrandId = savedInstanceState.getInt("BrandId");
            mCertificationId = savedInstanceState.getInt("CertificationId");
            mListIndex = savedInstanceState.getInt("List_Index");
            mListIndexOld = savedInstanceState.getInt("List_Index_Old");
            mListTerms = (ArrayList<PojoTermsData>) savedInstanceState.getSerializable("List_Terms");
            mListChapters = (ArrayList<PojoChaptersList>) savedInstanceState.getSerializable("list_chapterlist");
            mTextCourseName.setText((mListIndex + 1) + ". " +mListChapters.get(mListIndex).getAreaTitle());
            // The singular label is used only for exactly one term. Zero and every larger count
            // get the plural label.
            if (mListTerms.size() == 1) {
                mTextNumberRecord.setText(mListTerms.size() + getResources().getString(R.string.title_term));
            } else {
                mTextNumberRecord.setText(mListTerms.size() + getResources().getString(R.string.title_terms));
            }
            if (mListTerms.size() > 0) {
                mSeperatorBelowList.setVisibility(View.VISIBLE);
                showListView();
                Adapter_EnrolledCouses adapter = new Adapter_EnrolledCouses(ActivityTerms.this, R.layout.list_enrolledcoursepattern);
                mListViewTerms.setAdapter(adapter);
            } else {
                showNoChapterAvailable();
                mSeperatorBelowList.setVisibility(View.GONE);
            }
            // "Loading" was saved as true only while the progress bar showed. In that case the
            // saved list is the empty one retry created, so the code above has just shown the
            // no-data view. retry then replaces that view with the progress bar and reloads.
            if (savedInstanceState.getBoolean("Loading")) {
                retry();
            }
        } else {
            mBrandId = mPref.getInt("BrandId", 0);
            mCertificationId = mPref.getInt("CertificationId", 0);
            mListIndex = mIntent.getIntExtra("List_Index", 0);
            mListIndexOld = mListIndex;
            mListChapters = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
            mTextCourseName.setText((mListIndex + 1) + ". " +mListChapters.get(mListIndex).getAreaTitle());
            retry();
        }
        iconChapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTerms.this, ActivityListOfChapters.class);
                intent.putExtra("List_Index", mListIndex);
                intent.putExtra("list_chapterlist", mListChapters);
                // The request code is 1, but onActivityResult does not check it and reads
                // List_Index from any non-null result.
                startActivityForResult(intent, 1);
            }
        });
        iconHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Provider type 4 returns to an existing HomePage and clears the activities above
                // it. Every other type starts ActivityClp in a new task that replaces the current
                // one.
                if (mProviderType == 4) {
                    intent = new Intent(ActivityTerms.this, HomePage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    intent = new Intent(ActivityTerms.this, ActivityClp.class);
                    intent.putExtra("FromScreen", "HomePage");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        titlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIntent != null) {
                    // The current chapter index is written onto the intent that started this
                    // screen, so the caller learns which chapter was shown last. onBackPressed
                    // does the same.
                    mIntent.putExtra("List_Index", mListIndex);
                    setResult(1, mIntent);
                }
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        mListViewTerms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= mListTerms.size()) return;        //Footer row is not a term
                Intent intent = new Intent(ActivityTerms.this, ActivityTerms1.class);
                // The whole list and the tapped position are passed so the next screen knows which
                // term was chosen among all of them.
                intent.putExtra("List_Terms", mListTerms);
                intent.putExtra("List_Index", mListIndex);
                intent.putExtra("Term_Index", position);
                intent.putExtra("CallFrom", 2);
                intent.putExtra("ChapterName", mListChapters.get(mListIndex).getAreaTitle());
                intent.putExtra("ChapterId", mListChapters.get(mListIndex).getChapterId());
                intent.putExtra("Footer", mFooter);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Expects a JSON array of objects, each with "Term" and "Definition" strings. Input that is
     * not an array, or an entry without a key, throws; the catch then sets mErrorType to 2 and
     * shows the retry view. Entries are appended one at a time, so terms parsed before the failure
     * stay in mListTerms. The count label is updated only when every entry parsed.
     */
    protected void fetchChaptersFromjson(String jsonstr) {
        try {
            JSONArray j = new JSONArray(jsonstr);
            for (int i = 0; i < j.length(); i++) {
                JSONObject jsonObject = j.getJSONObject(i);
                PojoTermsData pojo = new PojoTermsData();
                pojo.setTerm(jsonObject.getString("Term"));
                if (mFooter != null && !mFooter.equals("null") && !mFooter.equals("")) {
                    // The footer follows the definition after one blank line, so "Def" with footer
                    // "F" becomes "Def\n\nF".
                    pojo.setDefinition(jsonObject.getString("Definition") + "\n\n" + mFooter);
                } else {
                    pojo.setDefinition(jsonObject.getString("Definition"));
                }
                mListTerms.add(pojo);
            }
            // Three parsed entries give "3" followed by the plural title_terms string.
            if (mListTerms.size() == 1) {
                mTextNumberRecord.setText(mListTerms.size() + getResources().getString(R.string.title_term));
            } else {
                mTextNumberRecord.setText(mListTerms.size() + getResources().getString(R.string.title_terms));
            }
        } catch (Exception e) {
            mErrorType = 2;
            showRetry("Error occurred");
        }
    }

    public void onBackPressed() {
        if (mIntent != null) {
            mIntent.putExtra("List_Index", mListIndex);
            setResult(1, mIntent);
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // A result without the extra falls back to index 0, the first chapter.
            mListIndex = data.getIntExtra("List_Index", 0);
            if (mListIndex != mListIndexOld) {
                // retry builds its URL from mListIndex, so the new index must be stored first.
                // mListIndexOld is updated only after the request is sent.
                retry();
                mListIndexOld = mListIndex;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title gets " !!" appended. Pressing OK dismisses the dialog and runs onBackPressed, so
     * the activity closes and hands back the current chapter index.
     */
    public void show_dialog(String msg, String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(title + " !!");
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                onBackPressed();
            }
        });
        mDialog = dialogBuilder.create();
        mDialog.show();
    }

    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("List_Index", mListIndex);
        outState.putInt("List_Index_Old", mListIndexOld);
        outState.putInt("BrandId", mBrandId);
        outState.putInt("CertificationId", mCertificationId);
        outState.putSerializable("List_Terms", mListTerms);
        outState.putSerializable("list_chapterlist", mListChapters);
        // Both the progress layout and the bar must be visible. The retry and no-data states show
        // the layout with the bar gone, so they save false and are not reloaded on restore.
        outState.putBoolean("Loading", mLayoutProgress.getVisibility() == View.VISIBLE
                && mProgressbar.getVisibility() == View.VISIBLE);
        super.onSaveInstanceState(outState);
    }

    /**
     * Loading, retry and no-data share mLayoutProgress and hide the list. This state shows only
     * the spinner.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mListViewTerms.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }

    /**
     * Unlike showNoChapterAvailable, this state keeps the retry button visible so the user can
     * send the request again.
     */
    public void showRetry(String errorText) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mListViewTerms.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(errorText);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Shown after a successful response with zero terms. The retry button is hidden because
     * repeating the same request would return the same empty result.
     */
    public void showNoChapterAvailable() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mListViewTerms.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
        mBtnRetry.setVisibility(View.GONE);
    }

    public void showListView() {
        // The footer is added only once per ListView, so later loads reuse it. Both callers run
        // this before setAdapter, so the footer is in place when the adapter is attached. Footer
        // positions lie past mListTerms.size(), which is why the item click listener checks the
        // bound.
        if(mListViewTerms.getFooterViewsCount()==0){
            View footerView = LayoutInflater.from(this).inflate(
                    R.layout.footer_layout, null);
            TextView text=footerView.findViewById(R.id.footer_text);
            text.setText(mFooter);
            mListViewTerms.addFooterView(footerView);

        }
        mLayoutProgress.setVisibility(View.GONE);
        mListViewTerms.setVisibility(View.VISIBLE);
    }

    public void retry() {
        // A fresh list is created on every call, and its identity acts as the token for this
        // request.
        mListTerms = new ArrayList<PojoTermsData>();
        final ArrayList<PojoTermsData> requestList = mListTerms;
        showProgressBar();
        VolleyUtils volleyUtils = new VolleyUtils(this);
        // The URL is the server base and terms path followed by brand, certification, the chapter
        // id at mListChapters[mListIndex], language and course. mListIndex must therefore be a
        // valid index into mListChapters before this call.
        volleyUtils.GET_METHOD(this, new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responsecode) {
                // Only the response to the newest request is handled. For example, picking chapter
                // 3 creates list A and picking chapter 5 then creates list B. When A's response
                // arrives, A is no longer mListTerms, so it is dropped and cannot overwrite
                // chapter 5's terms or add entries to list B.
                if (requestList == mListTerms) {
                    mCallback.getResult_Callback(result, responsecode);
                }
            }
        }, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getTerms_Url)
                + "BrandId=" + mBrandId
                + "&certificationId=" + mCertificationId
                + "&chapterId=" + mListChapters.get(mListIndex).getChapterId()
                + "&languageId=" + mLanguageId + "&courseId=" + mCourseId);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Although typed on chapter lists, the adapter holds no items of its own. Its row count and
     * row text come from the activity's current mListTerms.
     */
    public class Adapter_EnrolledCouses extends ArrayAdapter<ArrayList<PojoChaptersList>> {

        Context context;

        public Adapter_EnrolledCouses(Context context, int resourceId) {
            super(context, resourceId);
            this.context = context;
        }

        @Override
        public int getPosition(ArrayList<PojoChaptersList> item) {
            return super.getPosition(item);
        }

        @Override
        public int getCount() {
            // The count covers only terms. The footer is counted by the ListView's own wrapper,
            // not here.
            return mListTerms.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            // When convertView is null a list_default row is inflated and its holder is stored as
            // the tag. Otherwise the recycled row's holder is read back, which relies on every
            // recycled row having come from this branch.
            if (row == null && convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                holder = new ViewHolder();
                row = inflater.inflate(R.layout.list_default, null);
                holder.text_chapterName = row.findViewById(R.id.text_chapterName);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows only the term. The definition is passed on through the click
            // listener.
            holder.text_chapterName.setText(mListTerms.get(position).getTerm());
            return row;
        }

        private class ViewHolder {
            TextView text_chapterName;
        }
    }

}
