/*
 * Lists the simulated tests available for the current course and opens the test chooser for the
 * one tapped. The list is requested by retry, which builds a GET from ids stored in the Login
 * preferences; the request is triggered by networkAvailable or by the retry button. mCallback
 * deserialises the JSON with Gson, may cut the list to its first entry for a level 1 course, and
 * binds it to the ListView through AdapterSimulatedTestHome. A tap stores the chosen test's id,
 * duration and name in the same preferences and passes its tests list to
 * ActivitySimulatedChooseTest. Connectivity callbacks act only while mListSimulatedTestHome is
 * empty.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterSimulatedTestHome;
import com.util.ApiResultCallback;
import com.util.PojoSimulatedTestHome;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ActivitySimulatedTestHome extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {

    private ListView mListViewCourses;

    private AdapterSimulatedTestHome mAdapterSimulatedTestHome;

    /**
     * Read again from the ListCourseIds string set on each successful response; only the first
     * element its iterator returns is compared.
     */
    private Set<String> mCourseIds;

    private View mHeaderLayout, mLayoutProgress;

    private TextView mTitlePreviousPage, mTextRetry;

    private LinearLayout mLayoutRetry;

    private SharedPreferences mPref;

    /**
     * Replaced by the deserialised list on each 200 response, and indexed by ListView position
     * when an item is clicked.
     */
    private ArrayList<PojoSimulatedTestHome> mListSimulatedTestHome;

    private ProgressBar mProgressbar;

    private ApiResultCallback mCallback;

    private Button mBtnRetry;

    private NetworkStateReceiver networkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulatedtesthome);

        mHeaderLayout = findViewById(R.id.headerlayout);
        mTitlePreviousPage = (TextView) mHeaderLayout.findViewById(R.id.title_previousPage);

        mTitlePreviousPage.setText(R.string.text_header_simulated);

        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mListViewCourses = (ListView) findViewById(R.id.listview_Courses);

        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
        // The retry button sends the request directly, independent of the connectivity callbacks.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        mPref = getSharedPreferences("Login",MODE_PRIVATE);
        // Starts empty rather than null, so the network callbacks can call size() before any
        // response and the first networkAvailable fetches.
        mListSimulatedTestHome = new ArrayList<PojoSimulatedTestHome>();

        mCallback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                // Any status other than 200 shows the retry prompt with the error message.
                if(statusCode == 200) {
                        try {
                            mListSimulatedTestHome = new ArrayList<PojoSimulatedTestHome>();
                            Gson gson = new Gson();
                            Type listType = new TypeToken<ArrayList<PojoSimulatedTestHome>>(){}.getType();
                            // The TypeToken supplies the generic ArrayList type so Gson builds
                            // PojoSimulatedTestHome elements; malformed JSON throws into the
                            // catch, which shows the retry prompt.
                            mListSimulatedTestHome = gson.fromJson(result, listType);

                            mCourseIds = mPref.getStringSet("ListCourseIds",null);

                            // For a level 1 course matching the first stored course id, only the first test is kept
                            Iterator<String> iterator = mCourseIds.iterator();
                            // CourseId is converted to its decimal string, e.g. 12 becomes 12 as
                            // text, so it can be compared with the stored string ids.
                            if (iterator != null && iterator.hasNext()
                                    && mPref.getInt("CourseLevel",0) == 1
                                    && (Integer.toString(mPref.getInt("CourseId", 0))).equals(iterator.next())){
                                // Removing index 1 repeatedly keeps only element 0: a list of 4
                                // loses three items and ends with size 1, while a list of 0 or 1
                                // is left untouched.
                                while (1 < mListSimulatedTestHome.size()) {
                                    mListSimulatedTestHome.remove(1);
                                }
                            }

                            // A new adapter is built for each response instead of updating the old
                            // one.
                            mAdapterSimulatedTestHome = new AdapterSimulatedTestHome(ActivitySimulatedTestHome.this, R.layout.list_simulatedtesthome, mListSimulatedTestHome);
                            mListViewCourses.setAdapter(mAdapterSimulatedTestHome);
                            // The progress panel is hidden only after the adapter is set; on
                            // failure, showRetry hides the spinner instead.
                            mLayoutProgress.setVisibility(View.GONE);
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            showRetry(getResources().getString(R.string.alert_error));
                        }
                } else {
                    showRetry(getResources().getString(R.string.alert_error));
                }
            }
        };

        mListViewCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                        // position indexes mListSimulatedTestHome directly,
                                                        // so the adapter must show that same list in the
                                                        // same order.
                                                        Intent intent = new Intent(ActivitySimulatedTestHome.this, ActivitySimulatedChooseTest.class);

                                                        SharedPreferences.Editor editor = mPref.edit();
                                                        editor.putInt("CertTestId",mListSimulatedTestHome.get(position).getCertTestId());

                                                        // The TestList extra is attached only for a
                                                        // non-empty list, so the receiving activity may find
                                                        // it absent.
                                                        if(mListSimulatedTestHome.get(position).getTests_List().size() != 0){
                                                            intent.putParcelableArrayListExtra("TestList", mListSimulatedTestHome.get(position).getTests_List());
                                                        }

                                                        // Integer division by 60 drops the remainder, e.g.
                                                        // 5400 gives 90 and 150 gives 2.
                                                        editor.putInt("TestDuration", mListSimulatedTestHome.get(position).getTest_Duation()/60);
                                                        editor.putString("TestName", mListSimulatedTestHome.get(position).getSimulatedTestName());
                                                        // apply updates the in-memory preferences at once
                                                        // and writes to disk in the background, so the
                                                        // activity started next can already read these
                                                        // values.
                                                        editor.apply();

                                                        startActivity(intent);
                                                        // Uses the app's own left_in and left_out pair,
                                                        // which mirrors the slide used by onBackPressed.
                                                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                                    }
                                                }
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void networkAvailable() {
        // Only fetches while no list is loaded, so a reconnect does not reload a list that is
        // already shown.
        if (mListSimulatedTestHome.size() <= 0) {
            retry();
        }
    }

    @Override
    public void networkUnavailable() {
        // When a list is already shown, losing the network leaves it in place without a prompt.
        if (mListSimulatedTestHome.size() <= 0) {
            showRetry(getResources().getString(R.string.alert_nonetwork));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
    }

    public void retry(){

        showProgressBar();
        VolleyUtils _VolleyUtils = new VolleyUtils(this);
        // customerCourseId and CourseId come from the Login preferences, and each defaults to 0
        // when missing.
        _VolleyUtils.GET_METHOD(this,mCallback,getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.GetMyCourseSimulatedTests_Url)
                +"customerCourseId=" + mPref.getInt("customerCourseId",0) +"&courseId=" +mPref.getInt("CourseId",0));
    }


    /**
     * Shows the progress panel and spinner and hides the retry row, before each request.
     */
    public void showProgressBar()
    {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }



    /**
     * Shows the message with the retry button so the user can call retry again; the progress
     * panel's own visibility is left unchanged.
     */
    private void showRetry(String message) {
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(message);
        mBtnRetry.setVisibility(View.VISIBLE);
    }
}
